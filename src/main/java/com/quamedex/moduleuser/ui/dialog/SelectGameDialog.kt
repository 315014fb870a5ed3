/*
 * Shows a titled bottom-sheet list from whichever adapter is set and hands the tapped row's
 * position to a callback, then closes. `setList` has to run before the view is built, because
 * `initData` reads the title, adapter and callback only then. Without it, `SelectGameAdapter` is
 * shown with a null title, and a tap only closes the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogGameLoginTypeBinding
import com.quamedex.moduleuser.ui.adapter.SelectGameAdapter

class SelectGameDialog : QuameDexAppDialogFragment<UserDialogGameLoginTypeBinding>() {

    /**
     * Set only through `setList`; while it is null the title view shows no text.
     */
    private var title: String? = null
    /** The rows shown and what a tap on one does; the game list unless the caller gives its own. */
    private var listAdapter: BaseQuickAdapter<*, BaseViewHolder> = SelectGameAdapter()
    private var onPicked: ((Int) -> Unit)? = null

    /** Shows [adapter]'s rows under [title]; a tapped row's position goes to [picked], then it closes. */
    fun setList(title: String, adapter: BaseQuickAdapter<*, BaseViewHolder>, picked: (Int) -> Unit): SelectGameDialog {
        this.title = title
        listAdapter = adapter
        onPicked = picked
        return this
    }

    override fun setupViews() {

        setGravity(Gravity.BOTTOM)

        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogGameLoginTypeBinding {

        return UserDialogGameLoginTypeBinding.inflate(inflater, container, false)

    }

    override fun initData() {

        getViewBinding().tvTitle.text = title

        getViewBinding().rvGame.layoutManager = LinearLayoutManager(getDialogContext())

        val adapter = listAdapter

        getViewBinding().rvGame.adapter = adapter

        // The callback runs before `dismiss`, and a null callback means a tap only closes the
        // dialog.
        adapter.setOnItemClickListener { _, _, position ->
            onPicked?.invoke(position)
            dismiss()
        }

        val list = ArrayList<String>()

        list.add("王者荣耀")

        list.add("PUBG")

        list.add("FREE FIRE")

    }

}
