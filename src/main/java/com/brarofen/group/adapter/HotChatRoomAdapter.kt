/*
 * Lists hot chat rooms from an untyped item list and renders only BannerBean entries. The banner's
 * pic and title fill the row and the gif marker is made visible. Tapping the info area asks
 * ARouterUtil for a ChatRoomService and opens the room through it.
 */
package com.brarofen.group.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.group.R
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.utils.ARouterUtil

class HotChatRoomAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.group_chat_room_item) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items of any other type are not bound at all, so a recycled row keeps its previous
        // content.
        if (item is BannerBean) {
            GlideTools.loadImageCenterCrop(
                context,
                item.pic,
                holder.getView<ImageView>(R.id.iv_chat_room_avatar),
                0,
                R.color.group_transparent,
                R.color.group_transparent,
                R.color.group_transparent
            )
            holder.setText(R.id.tv_chat_room_name, item.title)
            holder.setVisible(R.id.iv_gif_room, true)
            holder.getView<LinearLayout>(R.id.ll_room_info).setOnClickListener {
                // If no service is returned the tap does nothing. The room is passed as JSON of a
                // JoinInRoomBean built from chatroom_typeid, which falls back to 0, and
                // channel_name.
                val chatRoomService: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                chatRoomService?.jumpChatRoomActivity(context, null, GsonUtil.toJson(JoinInRoomBean((item as? BannerBean)?.chatroom_typeid
                    ?: 0, (item as? BannerBean)?.channel_name, 0, true)))
            }
        }
    }
}
