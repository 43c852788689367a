/*
 * Renders a booked-meeting chat message from its BookMeetingAttachment. When
 * MsgViewHolderFactory.mSource is positive, binding shows only a short link text and onItemClick
 * posts a P2PChatEvent. Otherwise it fills the meeting card, which opens MeetingDetailActivity on
 * click. The card button lets the account matching the attachment uid start the meeting through
 * createVoiceMeeting, and lets others request a reminder through alarmMeeting. A successful
 * reminder is kept in the message's local extension for later binds.
 */
package com.brarofen.nim.custommsg.viewholder

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import com.flyco.roundview.RoundTextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.im.bean.P2PChatEvent
import com.brarofen.nim.R
import com.brarofen.nim.custommsg.extension.BookMeetingAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.voicemeeting.MeetingDetailActivity
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.utils.VoiceMeetingUtils
import org.greenrobot.eventbus.EventBus

class BookMeetingMsgHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {
    override fun getContentResId(): Int = R.layout.nim_message_book_meeting

    override fun inflateContentView() {
    }

    override fun isNotShowBubbleAndMiddle(): Boolean {
        return true
    }

    override fun bindContentView() {
        val attachment = message.attachment as BookMeetingAttachment
        val tvName = findViewById<TextView>(R.id.tvMeetingName)
        val tvTime = findViewById<TextView>(R.id.tvMeetingTime)
        val tvDesc = findViewById<TextView>(R.id.tvMeetingDesc)
        val btnMeeting = findViewById<RoundTextView>(R.id.btnMeeting)
        val root = findViewById<View>(R.id.root)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        // The mode is read from the factory's shared mSource, not from this message, so every
        // holder bound while it is positive shows the link text.
        val source: Int = MsgViewHolderFactory.mSource
        if (source > 0) {
            root.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            tvContent.text = Html.fromHtml("会议消息,<font color=${getSourceTextColor()}>立刻前去查看<font/>")
            return
        }
        // Both visibilities are set again because a recycled holder may last have been bound in
        // the other mode.
        root.visibility = View.VISIBLE
        tvContent.visibility = View.GONE
        val account = NimUIKitImpl.getAccount()
        tvName.text = attachment.getSubject()
        tvTime.text = attachment.getDurationText()
        tvDesc.text = String.format("会议简介：%s", attachment.getDetail())

        // Passes the attachment's cid, meeting id and avatar as extras; this listener is set only
        // in the full-card mode.
        root.setOnClickListener {
            val context = context
            context.startActivity(Intent(context, MeetingDetailActivity::class.java).apply {
                putExtra("TEAM_ID_EXT", attachment.getCid())
                putExtra("MEETING_ID_EXT", attachment.getMeeting_id())
                putExtra("USER_AVATAR_URL_EXT", attachment.getAvatar())
            }, null)
        }

        // When the attachment uid equals the current account, the button offers to start the
        // meeting, in accent colors.
        if (attachment.getUid() == account) {
            btnMeeting.text = "直接发起会议"
            enable(btnMeeting, true)
        } else {
            // For other accounts the label depends only on the is_voice_meeting_alarm flag: a null
            // or empty map, a missing key or false all show the not-added state.
            val localExtension = message.localExtension
            if (localExtension != null && localExtension.isNotEmpty()) {
                if (localExtension["is_voice_meeting_alarm"] as Boolean? == true) {
                    alreadyAddedReminder(btnMeeting, true)
                } else {
                    alreadyAddedReminder(btnMeeting, false)
                }
            } else {
                alreadyAddedReminder(btnMeeting, false)
            }
        }


        // Ownership is checked again at click time; a non-owner click with an empty meeting id
        // does nothing.
        btnMeeting.setOnClickListener {
            if (attachment.getUid() == account) {
                createVoiceMeeting(attachment.getMeeting_id(), attachment.getCid())
            } else {
                if (attachment.getMeeting_id().isNotEmpty()) {
                    alarmMeeting(attachment.getMeeting_id(), btnMeeting)
                }
            }
        }

    }


    /**
     * Creates the meeting on the server and joins it when the reply code is 0 or 6; any other code
     * toasts the server message, and a failure toasts a fixed text.
     */
    private fun createVoiceMeeting(meetingId: String, teamId: String) {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .createVoiceMeeting(meetingId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(t: BaseResp<RespNoData>) {
                    super.onNext(t)
                    if (t.code == 0 || t.code == 6) {
                        VoiceMeetingUtils.joinVoiceMeeting(meetingId, teamId)
                    } else {
                        BaseToastUtils.show(t.message ?: "")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("进入会议异常~")
                }
            })
    }

    private fun alarmMeeting(meetingId: String, btnMeeting: RoundTextView) {
        // Captured before the request because the holder can be rebound to another message while
        // it runs, and the result must go to the tapped message.
        val msg = message
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .alarmMeeting(meetingId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(t: BaseResp<RespNoData>) {
                    super.onNext(t)
                    if (t.code == 0) {
                        // Replaces the local extension with a one-key map, and updateIMMessage
                        // stores it so later binds of this message read the flag.
                        msg.localExtension = mapOf<String, Any>("is_voice_meeting_alarm" to true)
                        NIMClient.getService(MsgService::class.java).updateIMMessage(msg)
                        // The button is restyled only if this holder still shows the same message;
                        // otherwise the stored flag takes effect on the next bind.
                        if (message === msg) alreadyAddedReminder(btnMeeting, true)
                    }
                    // Toasted whatever the code, so success and rejection both show the server
                    // text, or an empty string when it is null.
                    BaseToastUtils.show(t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("会议提醒失败~")
                }
            })
    }

    private fun enable(button: RoundTextView, enable: Boolean) {
        if (enable) {
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_d18124))
            button.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_d18124))
        } else {
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_666666))
            button.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_d5d5d7))
        }
    }

    /**
     * Sets the label and colors together; the added state uses greyed colors, but the click
     * listener stays attached in both states.
     */
    private fun alreadyAddedReminder(button: RoundTextView, alreadyAdded: Boolean) {
        if (alreadyAdded) {
            button.text = "已加入提醒"
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_666666))
            button.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_d5d5d7))
        } else {
            button.text = "提醒我"
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_d18124))
            button.delegate.setStrokeColor(ResUtil.getColor(R.color.nim_bg_d18124))
        }
    }


    /**
     * 项点击事件
     */
    override fun onItemClick() {
        super.onItemClick()
        val source: Int = MsgViewHolderFactory.mSource
        // A tap posts an event only in the mSource > 0 mode; sourceType is 0 for P2P and 1 for
        // Team, and other session types post nothing.
        if (source > 0) {
            var sourceType = -1
            if (message.sessionType == SessionTypeEnum.P2P) {
                sourceType = 0
            } else if (message.sessionType == SessionTypeEnum.Team) {
                sourceType = 1
            }
            if (sourceType != -1) EventBus.getDefault()
                .post(P2PChatEvent(message.fromNick, message.sessionId, sourceType))
        }
    }
}
