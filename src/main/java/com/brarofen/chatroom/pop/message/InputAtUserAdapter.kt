/*
 * Binds each AtUserBean into an item_at_list row: the nickname text, the avatar loaded through
 * loadCropRectImg, and a tag TextView that is shown only for host or team members.
 */
package com.brarofen.chatroom.pop.message

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AtUserBean

class InputAtUserAdapter : BaseQuickAdapter<AtUserBean, BaseViewHolder>(R.layout.item_at_list) {

    override fun convert(holder: BaseViewHolder, item: AtUserBean) {
        holder.setText(R.id.tv_at_nick_name, item.name)
        holder.getView<ImageView>(R.id.iv_at_avatar).loadCropRectImg(item.avatar)
        holder.getView<TextView>(R.id.tv_tag).apply {
            // Host wins over team: an item that is both gets the host label, and an item that is
            // neither gets GONE, so the tag takes no space in the row.
            if (item.isHost || item.isTeam()) {
                visibility = View.VISIBLE
                if (item.isHost) {
                    text = "主持"
                } else if (item.isTeam()) {
                    text = "小队"
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}
