/*
 * Shows a team join or exit notice as a centered label with no avatar, bubble or background. The
 * label is hidden when the attachment text is null or empty. It is also hidden whenever the
 * factory's shared mSource counter is positive, whatever the message holds.
 */
package com.brarofen.nim.custommsg.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.TeamJoinExitAttachment
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory

class TeamJoinExitHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(adapter) {
    private lateinit var notificationTextView: TextView

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_safe_tips
    }

    override fun inflateContentView() {
        notificationTextView = view.findViewById(R.id.message_item_notification_label)
    }

    override fun bindContentView() {
        val attachment = message.attachment as TeamJoinExitAttachment
        // TextUtils.isEmpty treats both null and "" as empty, so either case hides the label.
        val isEmpty = TextUtils.isEmpty(attachment.msg)
        if (!isEmpty) {
            notificationTextView.text = attachment.msg
            notificationTextView.visibility = View.VISIBLE
        } else {
            notificationTextView.text = ""
            notificationTextView.visibility = View.GONE
        }
        // Runs after the first branch so it overrides it: with mSource at 1, even a non-empty
        // message ends up blank and GONE.
        if (MsgViewHolderFactory.mSource > 0) {
            notificationTextView.text = ""
            notificationTextView.visibility = View.GONE
        }
    }

    override fun isMiddleItem(): Boolean {
        return true
    }

    override fun isShowHeadImage(): Boolean {
        return false
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * Zero for both sides means no bubble background resource is applied to this item.
     */
    override fun leftBackground(): Int {
        return 0
    }

    override fun rightBackground(): Int {
        return 0
    }
}
