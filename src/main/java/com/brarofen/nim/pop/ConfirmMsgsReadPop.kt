package com.brarofen.nim.pop

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.brarofen.nim.R
import razerdp.basepopup.BasePopupWindow

/**
 * Asks whether to mark every conversation read; confirming clears the unread count of each recent
 * contact.
 */
class ConfirmMsgsReadPop(context: Context, content: String, confirmStr: String) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.nim_pop_confirm_msg_read))
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tvContent).text = content
        val confirm = findViewById<TextView>(R.id.tvConfirm)
        confirm.text = confirmStr
        confirm.setOnClickListener {
            val service = NIMClient.getService(MsgService::class.java)
            service.queryRecentContactsBlock().forEach {
                if (it.unreadCount > 0) {
                    service.clearUnreadCount(it.contactId, it.sessionType)
                }
            }
            dismiss()
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
