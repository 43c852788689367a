/*
 * Displays a centered, scale-in popup that lets the user draw a king-team reward and shows a
 * running countdown. The owner passes in state through setData, which decides whether the draw
 * image is enabled, and through updateCountdown, which refreshes the timer label and closes the
 * popup when time runs out in stage 2. Tapping the draw image calls getPopReward. If the user is
 * flagged as needing a bound phone, it opens a phone-binding popup instead of drawing; otherwise
 * it requests a draw result for the reward's cid. A successful draw opens a separate result popup,
 * and when no draws remain it also posts an event to EventBus.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.brarofen.android.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.KingTeamFloatRewardData
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultData
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * @desc:王者战队领奖入口Pop
 */
class BaseKingTeamRewardPop(context: Context) : BasePopupWindow(context) {
    /**
     * Holds the last value passed to updateCountdown; the label is built from the parameter, not
     * from this field.
     */
    private var countdown: Int = 60
    private lateinit var ivRewardJoin: ImageView
    private var rewardData: KingTeamFloatRewardData? = null
    private lateinit var tvTimer: TextView
    /**
     * Set while a draw request is in flight, so repeated taps send only one request; every path
     * out of getPopReward and its callbacks clears it.
     */
    private var isGetData = false
    private var currentUid = 0

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_transparent)
        initView()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1F, 1.0F).duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_layout_king_team_reward)
    }

    private fun initView() {
        currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        ivRewardJoin = findViewById(com.brarofen.chatroom.R.id.ivRewardJoin)
        // Taps on the content container and on the close icon both dismiss the popup.
        findViewById<View>(com.brarofen.chatroom.R.id.clPopContent)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(com.brarofen.chatroom.R.id.ivPopClose)?.setOnClickListener {
            dismiss()
        }
        tvTimer = findViewById(com.brarofen.chatroom.R.id.tvTimer)
        ivRewardJoin.setOnClickListener {
            getPopReward()
        }
    }

    fun setData(data: KingTeamFloatRewardData?) {
        rewardData = data
        // Only stage 2 enables drawing; null data or any other stage disables the image.
        ivRewardJoin.isEnabled = data != null && data.stage == 2
    }

    fun updateCountdown(countdown: Int) {
        this.countdown = countdown
        val data = rewardData
        // For example, null or empty text with countdown 15 shows the fallback label followed by
        // ":15S", while text "X" with 15 shows "X:15S".
        val str = if (TextUtils.isEmpty(data?.text)) "倒计时" else data?.text
        tvTimer.text = "${str}:${countdown}S"
        // At zero the popup closes only in stage 2; in any other stage it stays open with the
        // timer at 0S.
        if (countdown == 0) {
            if (data != null && data.stage == 2) {
                dismiss()
            }
        }
    }

    private fun getPopReward() {
        if (isGetData) return
        isGetData = true
        // When the stored flag says a phone must be bound, the guard is released at once and no
        // draw is made. The flag is cleared after a successful binding, so the user's next tap
        // goes on to the draw.
        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
            isGetData = false
            BaseBindPhonePop(
                context,
                object : BaseBindPhonePop.BindPhoneBack {
                    override fun sucessYanZheng() {
                        MmkvDataUtils.getInstance()
                            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false)
                    }

                    override fun failYanZheng(msg: String?) {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(msg)) "绑定手机失败" else msg)
                    }
                }
            ).showPopupWindow()
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .drawRewardResult(rewardData?.cid ?: 0).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<KingTeamFloatRewardResultData>>() {
                override fun onNext(response: BaseResp<KingTeamFloatRewardResultData>) {
                    isGetData = false
                    // Success needs both code 0 and a non-null payload; the result popup is shown
                    // before remaining draws are checked.
                    if (response.code == 0 && response.data != null) {
                        val pop = BaseKingTeamRewardResultPop(context)
                        pop.setData(response.data?.award_list)
                        pop.showPopupWindow()
                        // A remain_num of zero or less shows the server message or a fallback, and
                        // broadcasts a BaseEvenTagBean with messageStr "hasNoRemainNum" to its
                        // subscribers.
                        if (response.data!!.remain_num <= 0) {
                            //抽奖次数已经用光
                            BaseToastUtils.getInstance()
                                .showToast(if (TextUtils.isEmpty(response.message)) "没有抽奖次数了" else response.message)
                            val baseEvenTagBean = BaseEvenTagBean()
                            baseEvenTagBean.messageStr = "hasNoRemainNum"
                            EventBus.getDefault().post(baseEvenTagBean)
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(response.message)) "抽奖失败" else response.message)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isGetData = false
                    BaseToastUtils.getInstance().showToast("抽奖失败")
                }
            })
    }

    /**
     * Removes itself as an observer of a lifecycle-owning context before calling onDestroy, the
     * same teardown the invite popup uses.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        onDestroy()
    }
}
