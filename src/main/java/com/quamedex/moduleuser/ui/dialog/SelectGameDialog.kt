package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogGameLoginTypeBinding
import com.quamedex.moduleuser.ui.adapter.SelectGameAdapter

/**
 * Bottom-anchored dialog with a vertical list driven by SelectGameAdapter.
 */
class SelectGameDialog : QuameDexAppDialogFragment<UserDialogGameLoginTypeBinding>() {

    private var title: String? = null

    override fun setupViews() {

        setGravity(Gravity.BOTTOM)

        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogGameLoginTypeBinding {

        // attachToRoot is false, so the layout root is returned rather than added to container.
        return UserDialogGameLoginTypeBinding.inflate(inflater, container, false)

    }

    override fun initData() {

        getViewBinding().tvTitle.text = title

        getViewBinding().rvGame.layoutManager = LinearLayoutManager(getDialogContext())

        val adapter = SelectGameAdapter()

        getViewBinding().rvGame.adapter = adapter

        val list = ArrayList<String>()

        list.add("王者荣耀")

        list.add("PUBG")

        list.add("FREE FIRE")

    }

}
