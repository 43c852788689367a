/*
 * Shows the guest seats in a RecyclerView as exactly four equal-width items, filled from at most
 * the first four beans. onBindViewHolder gives each position its bean or null. The holder fills
 * the avatar, name and a 1-based number, and a click passes the bound bean, which may be null, to
 * onItemClickListener.
 */
package com.brarofen.chatroom.seatview

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsListBean

/**
 * 嘉宾位适配器
 */
class GustAdapter(context: Context, gustWheatList: List<MikePersonsListBean.DataBean>) : RecyclerView.Adapter<GustAdapter.GustItemViewHolder>() {

    /**
     * Receives null when an empty slot is tapped.
     */
    var onItemClickListener: ((MikePersonsListBean.DataBean?) -> Unit)? = null
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val finalWheatList: List<MikePersonsListBean.DataBean>
    private val dataSize: Int

    init {
        // For example, 6 beans keep the first 4, while 2 beans leave positions 2 and 3 without
        // data.
        finalWheatList = gustWheatList.take(4)
        dataSize = finalWheatList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GustItemViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_type28_gust, parent, false)
        // Each item takes a quarter of the parent's width; for example, a 1080 px parent gives 270
        // px items.
        val itemWidth = parent.width / 4
        return GustItemViewHolder(view, itemWidth)
    }

    override fun onBindViewHolder(holder: GustItemViewHolder, position: Int) {
        // For example, with 2 beans, positions 0 and 1 get beans and positions 2 and 3 get null.
        // An empty list gives null everywhere.
        val bean = if (finalWheatList.isNotEmpty() && (dataSize >= 4 || position < dataSize)) finalWheatList[position] else null
        holder.bind(bean, position)
        // Set again on every bind so the lambda captures the bean for this position.
        holder.itemRoot?.setOnClickListener {
            onItemClickListener?.invoke(bean)
        }
    }

    override fun getItemCount(): Int {
        // Fixed at four, whatever the data size, so missing guests show as empty slots.
        return 4
    }

    class GustItemViewHolder(itemView: View, itemWidth: Int) : RecyclerView.ViewHolder(itemView) {
        val itemRoot = itemView.findViewById<ConstraintLayout>(R.id.item_root)
        private val imageView = itemView.findViewById<ImageView>(R.id.image)
        private val tvName = itemView.findViewById<TextView>(R.id.tv_host_name)
        private val image_line = itemView.findViewById<ImageView>(R.id.image_line)
        private val title = itemView.findViewById<TextView>(R.id.iv_title)

        init {
            // The view was inflated against the parent without attaching, so its layout params
            // exist and only the width is overridden.
            itemView.layoutParams.width = itemWidth
        }

        @SuppressLint("SetTextI18n")
        fun bind(dataBean: MikePersonsListBean.DataBean?, position: Int) {
            if (dataBean != null) {
                // Avatar and name are set only when there is a bean.
                GlideTools.loadImageCenterCrop(imageView.context, dataBean.avatar, imageView,
                    1, R.drawable.anim_header_loading, R.drawable.sendorders_btn_join, R.drawable.sendorders_btn_join)
                tvName.text = dataBean.nickname
            }
            if (dataBean == null) {
                // An empty slot hides the line image with INVISIBLE, which keeps its space.
                image_line?.visibility = View.INVISIBLE
            }
            // Numbers are 1-based; for example, position 0 shows "1".
            title.text = "${position + 1}"
        }
    }
}
