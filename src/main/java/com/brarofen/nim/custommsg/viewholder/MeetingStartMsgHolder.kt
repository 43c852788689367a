/*
 * Binds a meeting-start custom message into a chat row, reading every field from a
 * MeetingStartAttachment. The row has two forms, chosen by MsgViewHolderFactory.mSource. When
 * mSource is positive, only a one-line HTML prompt is shown, and tapping the item posts a
 * P2PChatEvent on EventBus. Otherwise a card shows the avatar, subject, description and status,
 * and its taps open MeetingDetailActivity or join the voice meeting. Both forms switch visibility
 * on the same inflated layout, so each bind must set both root and tvContent.
 */
package com.brarofen.nim.custommsg.viewholder

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.flyco.roundview.RoundTextView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.MeetingStartAttachment
import com.brarofen.nim.ui.team.voicemeeting.MeetingDetailActivity
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.utils.VoiceMeetingUtils

import org.greenrobot.eventbus.EventBus

class MeetingStartMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    override fun getContentResId(): Int {
        return R.layout.nim_message_meeting_start
    }

    /**
     * Nothing is cached here; bindContentView looks up its views again on every bind.
     */
    override fun inflateContentView() {
    }

    override fun bindContentView() {
        val attachment: MeetingStartAttachment = message.attachment as MeetingStartAttachment
        val tvStatus: TextView = findViewById(R.id.tvMeetingStatus)
        val tvDesc: TextView = findViewById(R.id.tvMeetingDesc)
        val ivAvatar: ImageView = findViewById(R.id.ivAvatar)
        val btnMeeting: RoundTextView = findViewById(R.id.btnMeeting)
        val tvName: TextView = findViewById(R.id.tvMeetingName)
        val root: View = findViewById(R.id.root)
        val tvContent: TextView = findViewById(R.id.tvContent)

        // mSource is checked on every bind, and both branches set visibility, so a recycled row
        // does not keep showing its previous form.
        if (MsgViewHolderFactory.mSource > 0) {
            root.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            tvContent.text = Html.fromHtml("会议消息,<font color=${getSourceTextColor()}>立刻前去查看<font/>")

        } else {
            root.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
            ivAvatar.loadCropRectImg(attachment.avatar)
            tvDesc.text = String.format("会议简介：%s", attachment.detail)
            tvName.text = attachment.subject

            // Status 0, 1 and 2 map to fixed labels; any other value leaves tvStatus with the text
            // from its last bind.
            when (attachment.status) {
                0 -> tvStatus.text = "未开始"

                1 -> tvStatus.text = "进行中"

                2 -> tvStatus.text = "已结束"
            }

            // Listeners are replaced on each bind and capture this message's attachment, so a
            // recycled card opens the meeting of the message it now shows.
            root.setOnClickListener {
                val intent = Intent(context, MeetingDetailActivity::class.java)
                intent.putExtra("TEAM_ID_EXT", attachment.cid)
                intent.putExtra("MEETING_ID_EXT", attachment.meeting_id)
                intent.putExtra("USER_AVATAR_URL_EXT", attachment.avatar)
                context.startActivity(intent, null)
            }

            btnMeeting.setOnClickListener {
                // Joining is skipped when either cid or meeting_id is empty.
                if (attachment.cid.isNotEmpty() && attachment.meeting_id.isNotEmpty()) {
                    VoiceMeetingUtils.joinVoiceMeeting(attachment.meeting_id, attachment.cid)
                }
            }
        }
    }

    override fun isNotShowBubbleAndMiddle(): Boolean {
        return true
    }

    override fun onItemClick() {
        super.onItemClick()
        // Only the compact form posts an event; in card form the click goes only to super and the
        // card's own listeners.
        if (MsgViewHolderFactory.mSource > 0) {
            // 0 = P2P, 1 = Team, -1 = unsupported session type
            var chatType = when {
                message.sessionType == SessionTypeEnum.P2P -> {
                    0
                }

                message.sessionType == SessionTypeEnum.Team -> {
                    1
                }

                else -> {
                    -1
                }
            }

            // Session types other than P2P and Team post nothing.
            if (chatType != -1) {
                EventBus.getDefault().post(
                    P2PChatEvent(
                        message.fromNick,
                        message.sessionId,
                        chatType
                    )
                )
            }
        }
    }
}
