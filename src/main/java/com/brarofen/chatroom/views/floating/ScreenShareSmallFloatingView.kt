/*
 * Shows a remote screen share as a small floating video that docks to the left or right edge and
 * can shrink into a side handle. The base floating view reports drags and edge snaps.
 * moveToEdgeFinish records the side, onHorizontalMove starts a collapse when the view is dragged
 * further toward that side, and the handles start the reverse expand. Animation callbacks then
 * swap visibility between the video container and the handles, with type 1 meaning collapse and
 * type 2 meaning expand. showVideoLive attaches the RTC video for a uid, and closing or first
 * decoding posts tagged EventBus messages carrying the real screen-share uid.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.chatroom.utils.agora.AudioHelper
import org.greenrobot.eventbus.EventBus

class ScreenShareSmallFloatingView(context: Context, channel:String) : ScreenShareFloatingView(context,channel) {
    /**
     * Edge the view last snapped to. Only moveToEdgeFinish sets it, and it decides which handle
     * and which collapse direction apply.
     */
    private var isShowOnLeft = true
    private lateinit var flVideoLive:FrameLayout
    private lateinit var ivExtendLeft:View
    private lateinit var ivExtendRight:View
    private lateinit var ivShowBig:View
    /**
     * Time of the previous tap on the video, used for the 200 ms double-tap check.
     */
    private var lastClickTime:Long=0
    private lateinit var tvScreenShareName:TextView

    init{
        TwFloatingMagnetView.inflate(context, R.layout.chat_room_screen_share_small_floating, this)
        // Starts docked at the left edge and vertically centred, which matches isShowOnLeft
        // starting as true.
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        layoutParams = params
        initView()
    }
    
    private fun initView(){
        TOUCH_MAX_X = DimensionUtil.dp2px(50f)
        flVideoLive = findViewById(R.id.flVideoLive)
        flVideoLive.setOnClickListener {
            // Two taps less than 200 ms apart open the big view. Every tap updates lastClickTime,
            // so a third quick tap opens it again.
            if(TimeUtil.currentTimeMillis() - lastClickTime < 200){
            //双击 打开
                switchFloatView(2)
            }
            lastClickTime = TimeUtil.currentTimeMillis()
        }
        ivShowBig = findViewById(R.id.ivShowBig)
        ivShowBig.setOnClickListener {
            switchFloatView(2)
        }
        ivExtendLeft = findViewById(R.id.ivExtendLeft)
        ivExtendLeft.setOnClickListener {
            if(isShowOnLeft){
                // Expands from the left edge: the video slides from 145dp off to the left back to
                // 0 while scaling from 0.1 to 1. Type 2 tells the animation callbacks this is an
                // expand.
                startTransMove(flVideoLive,-DimensionUtil.dp2px(145f).toFloat(),0f,0.1f,1f,2)
            }
        }
        ivExtendRight = findViewById(R.id.ivExtendRight)
        ivExtendRight.setOnClickListener {
            if(!isShowOnLeft){
                startTransMove(flVideoLive,DimensionUtil.dp2px(145f).toFloat(),0f,0.1f,1f,2)
            }
        }
        findViewById<View>(R.id.ivVideoClose).setOnClickListener {
            // Setting isViewGone makes later showVideoLive calls return early. The remote stream
            // is muted, and tag 120 reports the close.
            visibility = GONE
            isViewGone = true
             AudioHelper.getInstance().muteRemoteScreenShareStream(channel,remoteUerId,true,true)
            val bean = BaseEvenTagBean()
            bean.setMessageStr("screenShareFloatViewClick")
            bean.setTag(120)
            bean.setValue(ChatUtil.getRealScreenShareUid(remoteUerId) )
            EventBus.getDefault().post(bean)
        }
        tvScreenShareName = findViewById(R.id.tvScreenShareName)
    }


    override fun moveToEdgeFinish(isLeft: Boolean) {
        super.moveToEdgeFinish(isLeft)
        isShowOnLeft = isLeft
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the video child from this container once the view leaves the window.
        flVideoLive.removeAllViews()
    }
    override fun showVideoLive(remoteUid: Int,remoteVideoDecoded:Boolean,muteAudio:Boolean) {
        if(isViewGone) return //隐藏状态下 不做重新打开处理
        // Computed before remoteUerId is updated at the end of this method. The posted block runs
        // later, so by then remoteUerId already holds remoteUid, and the mute call at the end uses
        // that new value.
        val userChanged = remoteUerId != remoteUid
        flVideoLive.post {
            // A view can have only one parent, so the existing video is detached before it is
            // added here.
            if(rtcVideo?.parent != null && rtcVideo?.parent is ViewGroup){
                (rtcVideo?.parent as ViewGroup).removeView(rtcVideo)
            }
            screenShareVoiceOpen = muteAudio
            //换了用户或还没有视频时 才重新创建视频
            if(userChanged || rtcVideo == null){
                rtcVideo = AudioHelper.getInstance().prepareRtcVideo(channel,remoteUid,false,context)
                if(rtcVideo != null){
                    flVideoLive.addView(rtcVideo,0,
                        FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
                }
                // Tag 100 is posted only when a new video is created for a stream that is already
                // decoded.
                if(remoteVideoDecoded){
                    val bean = BaseEvenTagBean()
                    bean.setMessageStr("screenShareFloatViewClick")
                    bean.setTag(100)
                    bean.setValue(ChatUtil.getRealScreenShareUid(remoteUid))
                    EventBus.getDefault().post(bean)
                }
            }else{
                flVideoLive.addView(rtcVideo,0,
                    FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT))
            }
            AudioHelper.getInstance().setRemoteRenderMode(channel,remoteUid,2,0)
            AudioHelper.getInstance().muteAudioFromRoom(channel,currUid,remoteUerId,screenShareVoiceOpen)
        }
        //获取共享者信息
        RoomUtils.getUsersInfo(ChatUtil.getRealScreenShareUid(remoteUid).toString(),true,object : GetUsersInter(){
            override fun getUserInfoSuccess(chatUserInfo: ChatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo)
                // The label is the sharer's name followed by the screen-share suffix, set whenever
                // the lookup succeeds.
                tvScreenShareName.text = "${chatUserInfo.name}的屏幕共享"
            }
        })
        remoteUerId = remoteUid
    }

    override fun onHorizontalMove(moveLeft:Boolean):Boolean {
        // Dragging further toward the docked edge collapses the video toward it: it translates
        // from 0 to -145dp on the left or +145dp on the right and scales from 1 to 0.1 with type
        // 1, then returns false. Any other direction returns true to the base class.
        if(isShowOnLeft && moveLeft){
            //拖回去
            startTransMove(flVideoLive,0f,-DimensionUtil.dp2px(145f).toFloat(),1f,0.1f,1)
            return false
        }else if(!isShowOnLeft && !moveLeft){
            startTransMove(flVideoLive,0f,DimensionUtil.dp2px(145f).toFloat(),1f,0.1f,1)
            return false
        }
        return true
    }

    override fun onAnimationStart(type: Int) {
        // When an expand starts, the video is shown, both handles are hidden, and edge snapping is
        // allowed again.
        if(2 == type){
            flVideoLive.visibility = VISIBLE
            ivExtendLeft.visibility = View.INVISIBLE
            ivExtendRight.visibility = View.INVISIBLE
            updateAllowMoveToEdge(true)
        }
    }

    override fun onAnimationEnd(type: Int) {
        // After a collapse, the video is hidden and only the handle on the docked side shows. For
        // example, a view docked left shows ivExtendLeft.
        if(1 == type){
            if(isShowOnLeft){
                ivExtendLeft.visibility = VISIBLE
                ivExtendRight.visibility = View.INVISIBLE
            }else{
                ivExtendRight.visibility = VISIBLE
                ivExtendLeft.visibility = View.INVISIBLE
            }
            flVideoLive.visibility = View.INVISIBLE
        }

    }

}
