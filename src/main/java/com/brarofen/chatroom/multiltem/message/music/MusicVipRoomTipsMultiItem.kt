/*
 * Renders type-26 chat messages as a VIP room notice whose styling depends on the payload's times
 * field. Values 1 and 2 treat msg as HTML, and value 3 builds coloured spans from the optional
 * nickname and msg. No other value sets any text.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.text.Html
import android.widget.TextView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean

/**
 * VIP房间提示消息
 */
class MusicVipRoomTipsMultiItem(context: Context) : ItemViewDelegate<ChatMessageBean> {
    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_vip_room_tips
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 26
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (null == item) return
        val data = item.typeId33Type56.data
        val tvNotice = holder.getView<TextView>(R.id.tv_notice)
        // A null payload leaves tv_notice untouched.
        data?.let {
            // Branches 1 and 2 render identically, so msg may carry its own font markup.
            if (it.times == 1) {
                tvNotice.text = Html.fromHtml(it.msg)
            } else if (it.times == 2) {
                tvNotice.text = Html.fromHtml(it.msg)
            } else if (it.times == 3) {
                // Without a nickname only the message is shown, in base_white.
                if (data.nikeName.isNullOrEmpty()) {
                    SpanUtils.with(tvNotice)
                        .append(it.msg)
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        .create()
                } else {
                    // With a nickname, the nickname is shown in room_8382ff, then a space and the
                    // message in base_white; for example, nickname A and msg B yield "A B".
                    SpanUtils.with(tvNotice)
                        .append(data.nikeName)
                        .setForegroundColor(ResUtil.getColor(R.color.room_8382ff))
                        .append(" ")
                        .append(it.msg)
                        .setForegroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                        .create()
                }
            }
        }
    }
}
