package com.brarofen.im.meeting.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.common.DoubleConfirmPop
import com.brarofen.im.meeting.bean.GlobalMeetingCallMessage
import com.brarofen.im.meeting.helper.JOINMEETING_OUT_GAME
import com.brarofen.im.meeting.helper.inMultiGaming
import com.unity3d.player.bridge.UnityBridgeHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Top-anchored incoming meeting call banner: it shows the caller's avatar and nickname, and
 * tapping ivStartCall joins the meeting through the chat-room service. If a Unity multi-process
 * game is running, the tap instead asks for confirmation to end the game. The banner closes itself
 * on ivCloseCall, after 44 seconds, or when a global socket hang-up for the same meeting arrives.
 * It subscribes to EventBus during construction and unsubscribes in onDismiss.
 */
class IMNotifyMeetingStartPop(
    context: Context,
    private val data: GlobalMeetingCallMessage,
) : BasePopupWindow(context) {
    init {
        popupGravity = Gravity.TOP
        this.setBackground(R.color.room_transparent)
        val btn_accept = findViewById<ImageView>(R.id.ivAvatar)
        val tv_nikename = findViewById<TextView>(R.id.tvMeetingName)
        // Despite its name, btn_accept is the avatar image, and it also hosts the delayed
        // auto-dismiss below.
        btn_accept.loadCropRectImg(data.avatar)
        tv_nikename.text = data.nickname
        var tv_accept = findViewById<ImageView>(R.id.ivCloseCall)
        var tv_cancel = findViewById<ImageView>(R.id.ivStartCall)
        // ivCloseCall only dismisses the banner; nothing is sent to the server.
        tv_accept.setOnClickListener {
            this.dismiss()
        }
        tv_cancel.setOnClickListener {

            try {
                // Not in a Unity game: join right away with the meeting id as a string plus the
                // cid, then close the banner.
                if (!inMultiGaming()){
                    ARouterUtil.navigationChatRoomService()?.meetingJoin(data.meetingId.toString(),data.cid)
                    this.dismiss()
                }else{


                    var doubleConfirmPop = DoubleConfirmPop(context, "${JOINMEETING_OUT_GAME}", object : DoubleConfirmPop.DoubleConfirmBack {
                        override fun clickRight() {
                            // Confirming only tells the Unity activity to finish; this banner
                            // stays open and no join is made on this path.
                            UnityBridgeHelper.callUnityActivity(4, "finishActivity")
                        }

                        override fun clickLeft() {

                        }
                    })
                    doubleConfirmPop.showPopupWindow()
                }



            }catch (e : Exception){}

        }
        try {
            // After 44000 ms the banner dismisses itself; the isShowing check makes this harmless
            // if it was already closed.
            btn_accept.postDelayed({
                if (isShowing) {
                    this.dismiss()
                }
            }, 44000)
            // No hang-up events are listened for while a Unity game runs. onDismiss unregisters
            // whenever the popup is registered.
            if (!inMultiGaming()&&!EventBus.getDefault().isRegistered(this) ){
                EventBus.getDefault().register(this)
            }

        }catch (e : Exception){}
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_notify_global_meeting_start)

    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP.duration(200))
            .toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // The registration check keeps this from throwing when the banner was built during a Unity
        // game and never registered.
        if (EventBus.getDefault().isRegistered(this) ){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reacts only to global socket events with typeId 2000 whose JSON has type 4, and dismisses
     * the banner when data.meeting_id equals this call's meetingId. optInt gives 0 for a missing
     * id, so such a message matches only a meetingId of 0. Malformed JSON or a missing "data"
     * object throws inside the try and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: GlobalSocketReceiveEvent) {
        try {
            if (event.typeId?.toInt() == 2000) {
                if (event.message.isNullOrEmpty())
                    return;
                val json = JSONObject(event.message)
                val type = json.getInt("type")
                if (type==4){
                    var jsonObject = json.getJSONObject("data");
                    if (jsonObject !=null){

//                        需要判断挂断通知一致
                        if(jsonObject.optInt("meeting_id")==data.meetingId){
                            if (this.isShowing) {
                                this.dismiss();
                            }
                        }
                    }

                }
            }
        }catch (e : Exception){

        }

    }

}
