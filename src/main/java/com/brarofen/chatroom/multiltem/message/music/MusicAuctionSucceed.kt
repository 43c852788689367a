/*
 * Renders chat messages of type 27 as a one-line HTML congratulation naming two people. The
 * adapter asks isForViewType to pick this delegate, inflates the layout it returns, then calls
 * convert to fill tv_notice from the item's typeId33Type64 payload.
 */
package com.brarofen.chatroom.multiltem.message.music

import android.content.Context
import android.text.Html
import android.widget.TextView

import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean

class MusicAuctionSucceed(context: Context) : ItemViewDelegate<ChatMessageBean>{

    override fun getItemViewLayoutId(): Int {
        return R.layout.room_message_auction_succeed
    }

    override fun isForViewType(item: ChatMessageBean, position: Int): Boolean {
        return item.type == 27
    }

    override fun convert(holder: ViewHolder, item: ChatMessageBean?, position: Int) {
        if (null == item) return
        var dataBeanX = item.typeId33Type64.data
        // Null or empty names become empty strings, so the HTML never shows null. boss_name is
        // placed first in the sentence and host_name second.
        var buyName = if (dataBeanX.host_name.isNullOrEmpty()) "" else dataBeanX!!.host_name
        var soldName = if (dataBeanX.boss_name.isNullOrEmpty()) "" else dataBeanX!!.boss_name
        var tv_notice = holder.getView<TextView>(R.id.tv_notice)
        tv_notice.text = Html.fromHtml("恭喜 <font color='#8382ff'>" + soldName + "</font> 与 <font color='#8382ff'>" + buyName + "</font> 牵手成功")
    }
}
