/*
 * Binds each hall room card: cover and host avatar images with a default placeholder, a title, the
 * host label and the member count.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.widget.ImageView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.RecHallListItemBean

class RecHallAdapter(
    context: Context,
    layoutId: Int,
    list: MutableList<RecHallListItemBean>?
) : CommonAdapter<RecHallListItemBean>(context, layoutId, list) {
    override fun convert(holder: ViewHolder, bean: RecHallListItemBean, position: Int) {
        holder.getView<ImageView>(R.id.riv_item_header)
            .loadWebpCropRectImg(bean.img, R.drawable.group_bg_default_txc)
        holder.getView<ImageView>(R.id.ivItemUserHeader)
            .loadWebpCropRectImg(bean.host_avatar, R.drawable.group_bg_default_txc)

        // An empty or null title_simple falls back to a fixed default title.
        holder.setText(
            R.id.tv_room_name,
            if (bean.title_simple.isNullOrEmpty()) "聊天室房间" else bean.title_simple
        )

        val host = bean.host
        // Without a host the icon is hidden and a fixed placeholder label is shown; otherwise the
        // name gets a prefix, so "abc" renders as 主持·abc.
        holder.setVisible(R.id.iv_gif_room, !host.isNullOrEmpty())
        holder.setText(R.id.tv_room_host_name, if (host.isNullOrEmpty()) "暂无主持" else "主持·$host")
        holder.setText(R.id.tv_num_persons, bean.num.toString())
    }
}
