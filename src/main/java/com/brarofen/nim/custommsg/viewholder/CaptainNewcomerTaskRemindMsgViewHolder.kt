/*
 * Shows a newcomer-task reminder message with the nim_message_item_rts layout. It hides the
 * sender-name row only when that view exists, and it binds no data from the message.
 */
package com.brarofen.nim.custommsg.viewholder

import android.view.View

import com.brarofen.nim.R
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase

class CaptainNewcomerTaskRemindMsgViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_rts
    }

    override fun inflateContentView() {
        view.findViewById<View>(R.id.message_item_name_layout)?.run {
            this.visibility = View.GONE
        }
    }

    override fun bindContentView() {

    }
}
