/*
 * Shows the control panel for a screen share that is running, with buttons to switch shared audio,
 * pick a frame rate and end the share. setData must be called first, because mCid and mChannel are
 * used by the server request and by every capture update. The audio flag and the frame-rate index
 * are kept together, and each change sends both to AudioHelper.updateScreenCaptureParameters.
 * Ending the share asks the server first and stops capture only after a zero error code; after
 * that the view removes itself and hides the float window. updateShareVoiceState brings in the
 * host mute state, which the audio toggle checks before it does anything.
 */
package com.brarofen.chatroom.views.room

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.bean.typebean.FrameRateData
import com.brarofen.chatroom.floatwindow.ScreenShareFloatWindowUtils
import com.brarofen.chatroom.pop.ScreenShareFrameSelectListPop
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.ColorUtils
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.chatroom.utils.getCurUid
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

class ScreenSharePopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Id sent to closeShareScreen; it stays 0 until setData runs.
     */
    private var mCid: Int = 0
    /**
     * Channel name passed to every AudioHelper capture call; it stays empty until setData runs.
     */
    private var mChannel: String = ""
    private var tvFrame: TextView? = null
    private var tvConfirm: TextView? = null//是否显示共享音频
    private var ivFrame: ImageView? = null
    private var tvQuxiao: View? = null
    /**
     * Starts true, is flipped by the confirm button and is forced to false when
     * updateShareVoiceState gets mute 1.
     */
    private var openScreenShareAudio = true
    /**
     * Only updateShareVoiceState sets this; a value of 1 blocks the audio toggle.
     */
    private var voiceMute: Int = 0
    /**
     * Index into AudioHelper's frame list; every read checks it against the list size, so a
     * shorter list gives null instead of a crash.
     */
    private var frameRateDataIndex = 0

    init {
        setContentView()
    }

    private fun setContentView() {
        // Passing this as the root attaches the inflated layout directly under this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_screen_share_sure_view
    }

    fun initView() {
        val contentView = findViewById<View>(R.id.flContent)
        // The empty listener makes the content area clickable, so taps on it are used up there and
        // do not reach views underneath.
        contentView.setOnClickListener { }

        tvQuxiao = findViewById(R.id.tv_quxiao)
        tvQuxiao?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                closeScreenShare()
            }
        })

        tvConfirm = findViewById(R.id.tv_queding)
        tvConfirm?.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // While muted by the host, the toggle shows a toast and returns before changing
                // any state.
                if (voiceMute == 1) {
                    BaseToastUtils.getInstance().showToast("已被主持静音")
                    return
                }
                openScreenShareAudio = !openScreenShareAudio
                // This is the current frame entry, or null when the list is null or the index is
                // past its end (index 2 on a two-item list gives null); the call is still made so
                // the new audio flag is applied.
                var data: FrameRateData? =
                    AudioHelper.getInstance().getScreenShareFrame()
                        ?.let { if (it.size > frameRateDataIndex) it[frameRateDataIndex] else null }
                AudioHelper.getInstance().updateScreenCaptureParameters(mChannel, data, openScreenShareAudio)
                tvConfirm?.text = "共享音频:" + if (openScreenShareAudio) "开" else "关"
                // Full opacity means audio is on and half opacity means off; updateShareVoiceState
                // reuses this look.
                tvConfirm?.alpha = if (openScreenShareAudio) 1f else 0.5f


            }
        })

        val llFrame = findViewById<View>(R.id.ll_frame)
        tvFrame = findViewById<TextView>(R.id.tv_frame)
        ivFrame = findViewById<ImageView>(R.id.iv_frame)
        val list = AudioHelper.getInstance().getScreenShareFrame()
        // The first frame option is the default; with a null or empty list the label keeps its
        // layout text.
        if (list != null && list.size > 0) {
            frameRateDataIndex = 0
            tvFrame?.text = list.get(0).title
        }
        llFrame?.setOnClickListener {
            // The popup gets the selected index and the row width; its callback receives the
            // chosen index as it.
            var pop = ScreenShareFrameSelectListPop(
                context, frameRateDataIndex, llFrame.width,
            ) {
                val list = AudioHelper.getInstance().getScreenShareFrame()
                // A chosen index outside the current list is ignored, so the label and the capture
                // settings stay as they were.
                if (list != null && list.size > it) {
                    frameRateDataIndex = it
                    tvFrame?.text = list.get(it).title
                    val data = list[it]
                    AudioHelper.getInstance().updateScreenCaptureParameters(mChannel,
                        data, openScreenShareAudio)
                }
            }
            // A negative offsetY of 40dp moves the popup upward relative to the row.
            pop.offsetY=-DimensionUtil.dp2px(40f)
            pop.setBackgroundColor(ColorUtils.parseColor("#03000000", "#03000000"))
            pop.linkTo(llFrame)
            pop.showPopupWindow(llFrame)
        }
    }

    /**
     * Call this before any button is used; otherwise the server gets id 0 and AudioHelper gets an
     * empty channel.
     */
    fun setData(cid: Int, channel: String) {
        mCid = cid
        mChannel = channel
    }

    fun closeScreenShare() {
        var observable = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .closeShareScreen(
                mCid,
                0
            )
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    // A nonzero error shows the server message, or a fallback text when it is
                    // empty, and leaves the share and the view in place so the user can try again.
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(dataBean.error_msg)) "结束共享失败" else dataBean.error_msg)
                        return
                    }
                    // Capture is stopped with the screen-share uid derived from the current user's
                    // uid, not with the user's own uid.
                    AudioHelper.getInstance()
                        .stopScreenCapture(
                            mChannel,
                            ChatUtil.getScreenShareUid(getCurUid()),
                            true
                        )
                    removeFromParent()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On a request failure only a toast is shown; capture keeps running and the
                    // view stays.
                    BaseToastUtils.getInstance().showToast("服务异常，稍后再次尝试")
                }
            })
    }

    //同步麦位的静音状态 0有权利 ，1无此权利
    fun updateShareVoiceState(mute: Int) {
        // With mute 1 the button turns grey in every case, and audio is also switched off if it
        // was on.
        if (mute == 1) {
            if (openScreenShareAudio) {
                // Share audio is turned off here directly, not through the confirm listener, whose
                // double-click filter could drop the change. This pushes the new capture parameters.
                openScreenShareAudio = false
                val data: FrameRateData? =
                    AudioHelper.getInstance().getScreenShareFrame()
                        ?.let { if (it.size > frameRateDataIndex) it[frameRateDataIndex] else null }
                AudioHelper.getInstance().updateScreenCaptureParameters(mChannel, data, openScreenShareAudio)
                tvConfirm?.text = "共享音频:关"
            }
            tvConfirm?.setBackgroundResource(R.drawable.room_ededed_noline_round22)
            tvConfirm?.setTextColor(ResUtil.getColor(R.color.room_999999))
            // Alpha may be 0.5 from an earlier toggle, so it is reset and the grey drawable alone
            // shows the disabled look.
            tvConfirm?.alpha = 1f
        } else {
            // The pink style comes back only when audio is off and mute is 0; audio stays off
            // after unmuting until the user taps again. Values other than 0 and 1 change no style
            // and are only stored.
            if (!openScreenShareAudio && mute == 0) {
                tvConfirm?.setBackgroundResource(R.drawable.room_ff6691_noline_round22)
                tvConfirm?.setTextColor(Color.WHITE)
                tvConfirm?.alpha = 0.5f
            }
        }
        // Stored last, after the share audio state above has been synced.
        voiceMute = mute
    }

    /**
     * If the view has no ViewGroup parent, only the float window is hidden.
     */
    fun removeFromParent() {
        val toParent = parent as? ViewGroup
        toParent?.removeView(this)

        ScreenShareFloatWindowUtils.getInstance()
            .hideFloatWindow(true)
    }

}
