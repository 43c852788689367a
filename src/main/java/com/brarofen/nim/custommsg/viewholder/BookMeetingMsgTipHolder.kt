/*
 * Renders a custom voice-meeting tip message in the chat list and handles its two button actions.
 * bindContentView reads a BookMeetingTipAttachment from the bound message. When
 * MsgViewHolderFactory.mSource is positive it shows only a short HTML prompt; otherwise it fills
 * the meeting card and opens MeetingDetailActivity when the card is tapped. The organiser (the
 * account matching the attachment's uid) gets a start-meeting button handled by
 * createVoiceMeeting, and everyone else gets a reminder button handled by alarmMeeting. The
 * reminder state is kept in the message's localExtension under is_voice_meeting_alarm and is read
 * back on every bind to restore the button label.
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
import com.brarofen.nim.custommsg.extension.BookMeetingTipAttachment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.voicemeeting.MeetingDetailActivity
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory
import com.brarofen.nim.utils.VoiceMeetingUtils

import org.greenrobot.eventbus.EventBus

/**
 * Desction:云信语音会议系统通知
 */
class BookMeetingMsgTipHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgViewHolderBase(adapter) {

    override fun getContentResId(): Int {
        return R.layout.nim_message_book_meeting
    }

    override fun isNotShowBubbleAndMiddle(): Boolean {
        return true
    }

    /**
     * Left empty because bindContentView looks up every view with findViewById on each bind
     * instead of caching views here.
     */
    override fun inflateContentView() {

    }

    override fun bindContentView() {
        val attachment = message.attachment as BookMeetingTipAttachment
        val tvMeetingName = findViewById<TextView>(R.id.tvMeetingName)
        val tvMeetingTime = findViewById<TextView>(R.id.tvMeetingTime)
        val tvMeetingDesc = findViewById<TextView>(R.id.tvMeetingDesc)
        val btnMeeting = findViewById<RoundTextView>(R.id.btnMeeting)
        val root = findViewById<View>(R.id.root)
        val tvContent = findViewById<TextView>(R.id.tvContent)

        // A positive mSource switches to the compact form. The early return skips all card, button
        // and click setup, so in this mode taps are handled by onItemClick.
        if (MsgViewHolderFactory.mSource > 0) {
            root.visibility = View.GONE
            tvContent.visibility = View.VISIBLE
            tvContent.text = Html.fromHtml("会议消息,<font color=${sourceTextColor}>立刻前去查看<font/>")
            return
        } else {
            root.visibility = View.VISIBLE
            tvContent.visibility = View.GONE
        }
        val account = NimUIKitImpl.getAccount()

        tvMeetingName.text = attachment.getSubject()
        tvMeetingTime.text = attachment.getDurationText()
        tvMeetingDesc.text = "会议简介：%s".format(attachment.getDetail())
        root.setOnClickListener {
            val intent = Intent(context, MeetingDetailActivity::class.java).apply {
                putExtra("TEAM_ID_EXT", attachment.getCid())
                putExtra("MEETING_ID_EXT", attachment.getMeeting_id())
                putExtra("USER_AVATAR_URL_EXT", attachment.getAvatar())
            }
            context.startActivity(intent, null)
        }

        // A missing extension, a missing key or a false flag all fall back to the not-yet-reminded
        // label. A flag stored as a non-Boolean value would make the cast throw.
        if (attachment.getUid() == account) {
            btnMeeting.text = "直接发起会议"
            enable(btnMeeting, true)
        } else {
            if (!message.localExtension.isNullOrEmpty()){
                if (message.localExtension.get("is_voice_meeting_alarm") as Boolean? == true) {
                    alreadyAddedReminder(btnMeeting, true)
                } else {
                    alreadyAddedReminder(btnMeeting, false)
                }
            } else {
                alreadyAddedReminder(btnMeeting, false)
            }
        }
        // The uid check is repeated at click time, so the action matches the label set above. A
        // reminder request is skipped when the meeting id is empty.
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
     * 会议开始，发起人进入会议
     */
    private fun createVoiceMeeting(meetingId: String,teamId:String) {
        // Joins the meeting through VoiceMeetingUtils only when the response code is 0 or 6. Any
        // other code toasts the server message, using an empty string if it is null, and a
        // transport error toasts a generic failure.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .createVoiceMeeting(meetingId)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(t: BaseResp<RespNoData>) {
                        super.onNext(t)
                        if (t.code == 0 || t.code == 6) {
                            VoiceMeetingUtils.joinVoiceMeeting(meetingId,teamId)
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

    /**
     * 会议提醒
     */
    private fun alarmMeeting(meetingId: String, btnMeeting: RoundTextView) {
        // The message is captured before the request because the holder may be rebound to another
        // message while the call is in flight. The flag is written to the captured message, and
        // the button is relabelled only if the holder still shows that same message, compared by
        // uuid.
        val alarmMessage = message
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .alarmMeeting(meetingId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(t: BaseResp<RespNoData>) {
                    super.onNext(t)
                    if (t.code == 0) {
                        // This write is persisted with updateIMMessage, which lets a later
                        // bindContentView restore the reminded label. The assignment replaces the
                        // whole extension map.
                        alarmMessage.localExtension = mapOf("is_voice_meeting_alarm" to true)
                        NIMClient.getService(MsgService::class.java).updateIMMessage(alarmMessage)
                        if (message.uuid == alarmMessage.uuid) {
                            alreadyAddedReminder(btnMeeting, true)
                        }
                    }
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
            button.delegate.strokeColor = ResUtil.getColor(R.color.nim_bg_d18124)
        } else {
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_666666))
            button.delegate.strokeColor = ResUtil.getColor(R.color.nim_bg_d5d5d7)
        }
    }

    /**
     * Text and both colours are reset on every call, since a recycled holder keeps the previous
     * message's styling.
     */
    private fun alreadyAddedReminder(button: RoundTextView, addedReminder: Boolean) {
        if (addedReminder) {
            button.text = "已加入提醒"
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_666666))
            button.delegate.strokeColor = ResUtil.getColor(R.color.nim_bg_d5d5d7)
        } else {
            button.text = "提醒我"
            button.setTextColor(ResUtil.getColor(R.color.nim_bg_d18124))
            button.delegate.strokeColor = ResUtil.getColor(R.color.nim_bg_d18124)
        }
    }


    override fun onItemClick() {
        super.onItemClick()
        // In compact mode a tap posts a P2PChatEvent with a source of 0 for P2P sessions or 1 for
        // team sessions. Other session types post nothing.
        if (MsgViewHolderFactory.mSource > 0) {
            val source = if (message.sessionType == SessionTypeEnum.P2P) {
                0
            } else if (message.sessionType == SessionTypeEnum.Team) {
                1
            } else {
                -1
            }
            if (source != -1) {
                EventBus.getDefault().post(P2PChatEvent(message.fromNick, message.sessionId, source))
            }
        }

    }
}
