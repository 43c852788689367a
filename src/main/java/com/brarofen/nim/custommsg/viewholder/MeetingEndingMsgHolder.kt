/*
 * Shows a meeting-ending message from its MeetingEndingAttachment in one of two forms, chosen by
 * whether MsgViewHolderFactory.mSource is positive. In the positive case the card is hidden and a
 * single HTML line is shown, and tapping the item posts a P2PChatEvent. Otherwise the card shows
 * the avatar, description and subject, and tapping it opens MeetingDetailActivity. All views are
 * looked up in bindContentView, since inflateContentView does nothing.
 */
package com.brarofen.nim.custommsg.viewholder

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.MeetingEndingAttachment
import com.brarofen.nim.ui.team.voicemeeting.MeetingDetailActivity
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory

import org.greenrobot.eventbus.EventBus

/**
 * 会议ending
 */
class MeetingEndingMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    override fun getContentResId(): Int {
        return R.layout.nim_message_meeting_end
    }

    override fun inflateContentView() {}
    override fun bindContentView() {
        // This cast throws if the attachment is null or of another type.
        val attachment = message.attachment as MeetingEndingAttachment
        val tvMeeting = findViewById<TextView>(R.id.tvMeetingDesc)
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvMeetingName = findViewById<TextView>(R.id.tvMeetingName)
        val rootView = findViewById<View>(R.id.root)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        // Each branch sets both rootView and tvContent visibility, so a recycled holder never
        // shows both forms at once.
        if (MsgViewHolderFactory.mSource > 0) {
            rootView.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            // Colors the second half of the text with sourceTextColor through an HTML font tag
            // parsed by Html.fromHtml.
            tvContent.text = Html.fromHtml("会议消息," + "<font color=" + sourceTextColor + ">立刻前去查看<font/>")
        } else {
            rootView.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
            ivAvatar.loadCropRectImg(attachment.avatar)
            // The detail is placed after a fixed label, and a null detail shows as the text null.
            tvMeeting.text = String.format("会议简介：%s", attachment.detail)
            tvMeetingName.text = attachment.subject
            // The listener captures this bind's attachment and passes its cid, meeting_id and
            // avatar under the extra keys shown.
            rootView.setOnClickListener {
                val intent = Intent(context, MeetingDetailActivity::class.java)
                intent.putExtra("TEAM_ID_EXT", attachment.cid)
                intent.putExtra("MEETING_ID_EXT", attachment.meeting_id)
                intent.putExtra("USER_AVATAR_URL_EXT", attachment.avatar)
                context.startActivity(intent, null)
            }
        }
    }

    /**
     * Posts 0 for P2P sessions and 1 for Team sessions only while mSource is positive. Other
     * session types post nothing.
     */
    override fun onItemClick() {
        super.onItemClick()
        if (MsgViewHolderFactory.mSource > 0) {
            val source = when {
                message!!.sessionType == SessionTypeEnum.P2P -> 0
                message!!.sessionType == SessionTypeEnum.Team -> 1
                else -> -1
            }
            if (source != -1) {
                EventBus.getDefault().post(P2PChatEvent(message.fromNick, message.sessionId, source))
            }
        }
    }

    override fun isNotShowBubbleAndMiddle(): Boolean {
        return true
    }
}
