/*
 * Supplies the guide pager with one page per drawable id in the list: each page inflates the item
 * layout and shows the image at its position.
 */
package com.quamedex.autologin.qrscan.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.autologin.qrscan.R

internal class UpperGuidAdapter(private val listPic: ArrayList<Int>) :
    RecyclerView.Adapter<UpperGuidAdapter.PicViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PicViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return PicViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.qs_rv_item_upper_guide, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PicViewHolder, position: Int) {
        holder.imageView.setImageResource(listPic[position])
    }

    override fun getItemCount(): Int {
        return listPic.size
    }


    /**
     * The image view is looked up once per holder and reused on every bind.
     */
    class PicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_pic_image)
    }
}
