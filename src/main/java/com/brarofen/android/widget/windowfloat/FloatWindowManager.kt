/*
 * Shows one app-wide floating window, either a chat-room card with a spinning icon or a meeting
 * timer badge, and leaves the display itself to WindowFloat. initFLoatView picks a builder by type
 * and returns early if that type is already current. Each builder closes the current float and
 * builds a new one with its size, position, blacklist and view factory. Click handlers and content
 * are set in a resume callback. The rotation animator is shared state: releaseAnim cancels it
 * before a rebuild or close, and the resume callback creates it again if it is null.
 */
package com.brarofen.android.widget.windowfloat

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Reached through instant, so the animator and cached meeting time below belong to whichever float
 * was built last.
 */
class FloatWindowManager {
    private var timeJob: Job?=null
    private var rotateValueAnimator:ValueAnimator?=null
    private var coroutineScope:CoroutineScope?=null
    /**
     * Last value passed to flushMeetingFloat, written into the meeting badge on each resume; it is
     * "00:00" until the first call.
     */
    private var curentMeetingTime="00:00"
    private var recordTime:Int=0
    private object SingletonHolder {
        val holder = FloatWindowManager()
    }

    companion object {
        @JvmStatic
        val instant: FloatWindowManager = SingletonHolder.holder
    }

    /**
     * The old animator is released and a fresh one created before the previous float closes, so
     * the first resume callback finds one ready.
     */
    private fun initChatRoomFloatWindow(onClickFloatView:(()->Unit),onClickClose:(()->Unit)?){
        releaseAnim()
        rotateValueAnimator=createAnim()
        WindowFloat.get()?.closeFloatView(true)
        val inflate = LayoutInflater.from(AppContext.mAppContext)
        WindowFloat.build(AppContext.mAppContext){
            windowFloatType(FloatWindowType.CHAT_ROOM)
            floatViewWidth(156)
            floatViewHeight(64)
            setMoveStyle(500L, BounceInterpolator())
            // Puts the view flush against the right edge; for example, a 1080 px screen and
            // dp2px(156f)=468 at density 3 give x=612.
            initialPositionX(DimensionUtil.screenWidth()-DimensionUtil.dp2px(156f))
            // Three quarters of the way down; a 2400 px screen gives y=1800.
            initialPositionY((DimensionUtil.screenHeight()*0.75f).toInt())
            floatViewFactory { inflate.inflate(R.layout.con_wf_chat_room, null) }
            setBlackListActivities("com.brarofen.chatroom.ui.activity.CommonChatRoomActivity","com.brarofen.rebuildroom.activity.NewCommonChatRoomActivity","com.brarofen.im.meeting.MeetingActivity")
            // This runs on every resume, so listeners are attached only when the view has none and
            // the text is set only when it changed.
            onActivityOnResumeListener { ctx, floatViewData, floatView ->
                floatView?.apply {
                    var closeView=this.findViewById<RelativeLayout>(R.id.rlClose)
                    if(closeView.hasOnClickListeners().not()){
                       // Stops the rotation before closing, then calls the optional caller
                       // callback.
                       closeView.setOnClickListener {
                           releaseAnim()
                           closeCurWindowFloat()
                           onClickClose?.invoke()
                       }
                   }
                    if(this.hasOnClickListeners().not()){
                        this.setOnClickListener{
                            onClickFloatView()
                        }
                    }
                    var textContent=this.findViewById<TextView>(R.id.textContent)
                    val ivRotate=this.findViewById<ImageView>(R.id.ivRotate)
                    if(floatViewData is RoomWindowFloatData){
                       if(textContent.text?.toString()!=floatViewData.roomTextContent){
                           textContent.text=floatViewData.roomTextContent
                       }
                        // Loads the icon again unless the view's tag already equals roomIconUrl.
                        if(ivRotate.tag==null || (ivRotate.tag !=null &&ivRotate.tag!=floatViewData.roomIconUrl)){
                            GlideTools.loadImageCenterCrop(ctx,floatViewData.roomIconUrl,ivRotate,1,-1)
                        }
                    }
                    // A close through releaseAnim leaves this null, so it is rebuilt here.
                    if(rotateValueAnimator==null){
                        rotateValueAnimator=createAnim()
                    }
                    rotateValueAnimator?.apply {
                        // Drops listeners from earlier resumes so only the current ivRotate is
                        // turned, then start() runs the rotation again from 0.
                        removeAllUpdateListeners()
                        addUpdateListener {
                            // animatedValue is a Float from 0 to 360, used directly as degrees.
                            ivRotate.rotation = it.animatedValue as Float
                        }
                        this.start()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no animator exists. Afterwards the field is null until createAnim runs
     * again.
     */
    private fun releaseAnim(){
        rotateValueAnimator?.apply {
            removeAllUpdateListeners()
            this.cancel()
            rotateValueAnimator=null
        }
    }

    /**
     * This square badge has no animator, but releaseAnim still stops a rotation left over from a
     * chat-room float.
     */
    private fun initImMeetingFloatWindow(onClickFloatView:(()->Unit)){
        releaseAnim()
        val inflate = LayoutInflater.from(AppContext.mAppContext)
        WindowFloat.get()?.closeFloatView(true)
        WindowFloat.build(AppContext.mAppContext){
            windowFloatType(FloatWindowType.IM_VOICE_CHAT)
            floatViewWidth(75)
            floatViewHeight(75)
            setBlackListActivities("com.brarofen.chatroom.ui.activity.CommonChatRoomActivity","com.brarofen.rebuildroom.activity.NewCommonChatRoomActivity","com.brarofen.im.meeting.MeetingActivity")
            setMoveStyle(500L, BounceInterpolator())
            // Right-aligned as in the chat-room float: 1080 − dp2px(75f)=225 at density 3 gives
            // x=855.
            initialPositionX(DimensionUtil.screenWidth()-DimensionUtil.dp2px(75f))
            initialPositionY((DimensionUtil.screenHeight()*0.75f).toInt())
            floatViewFactory { inflate.inflate(R.layout.con_wf_im_chat, null) }
            // Receives the pushes from flushMeetingFloat while the float is live.
            immediateUpdateFloatViewDataListener { floatView, floatViewData->
                if(floatViewData is ImChatWindowFloatData){
                    floatView?.findViewById<TextView>(R.id.tvMeetingTime)?.text=floatViewData.showTimeStr
                }
            }
            onActivityOnResumeListener { ctx, floatViewData, floatView ->
                floatView?.apply {
                    if(this.hasOnClickListeners().not()){
                        this.setOnClickListener{
                            onClickFloatView()
                        }
                    }
                    // Restores the cached time so the badge matches the last flush.
                    findViewById<TextView>(R.id.tvMeetingTime).text=curentMeetingTime
                }
            }
        }
    }

    /**
     * The time is cached even when no float exists, because the get() chain then skips the push.
     * Exceptions are swallowed.
     */
    fun flushMeetingFloat(time:String){
        try {
            curentMeetingTime=time
            if(WindowFloat.get()?.getCurWindowFloatType()!=FloatWindowType.CHAT_ROOM){
                WindowFloat.get()?.immediateUpdateFloatViewData(ImChatWindowFloatData(time))
            }
        } catch (e: Exception) {}
    }

    /**
     * Goes from 0 to 360 linearly over 3000 ms and repeats forever, one full turn every 3 s. It is
     * not started here.
     */
    private fun createAnim():ValueAnimator{
        var animator =  ValueAnimator.ofFloat(0f, 360f)
        animator.apply {
            duration=3000
            interpolator= LinearInterpolator()
            repeatMode=ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        return animator
    }

    /**
     * When this type is already current, the existing float and its first callbacks are kept. Both
     * NONE and CHAT_ROOM build the chat-room float.
     */
    fun initFLoatView(floatWindowType: FloatWindowType, onClickFloatView:(()->Unit),onClickClose:(()->Unit)?=null){
        if(WindowFloat.get()?.getCurWindowFloatType()==floatWindowType){
            return
        }
        when(floatWindowType){
            FloatWindowType.IM_VOICE_CHAT->{
                initImMeetingFloatWindow(onClickFloatView)
            }
            else->{
                initChatRoomFloatWindow(onClickFloatView,onClickClose)
            }
        }
    }

    /**
     * Returns false when no WindowFloat exists or when another type is current.
     */
    fun isShowingChatRoom():Boolean{
        if(WindowFloat.get()?.getCurWindowFloatType()!=FloatWindowType.CHAT_ROOM){
            return false
        }
        return WindowFloat.get()?.isShowing()?:false
    }

    fun isShowMeeting():Boolean{
        if(WindowFloat.get()?.getCurWindowFloatType()!=FloatWindowType.IM_VOICE_CHAT){
            return false
        }
        return WindowFloat.get()?.isShowing()?:false
    }



    fun showFloatView(){
        WindowFloat.get()?.showFloatView()
    }

    /**
     * With the NONE default, any float is closed; otherwise only a float of the given type is
     * closed. Both paths stop the animator first.
     */
    @JvmOverloads
    fun closeFloatView(floatWindowType: FloatWindowType= FloatWindowType.NONE){
        val curFloatWindowType = WindowFloat.get()?.getCurWindowFloatType()
        if(floatWindowType==FloatWindowType.NONE || curFloatWindowType==floatWindowType){
            releaseAnim()
            WindowFloat.get()?.closeFloatView(true)
        }
    }
}
