/*
 * Shows a team-invite card for a chat message inside a RelativeLayout parent. Construction
 * inflates the layout and binds the child views, so initData may only run after that. initData
 * fills the name, avatar, sex, level icon and description, starts a countdown on the join label,
 * attaches the card under the seat area and plays a slide animation whose hold time equals the
 * invite duration. When the animation ends the card removes itself, and leaving the window stops
 * the countdown.
 */
package com.brarofen.chatroom.views.room

import android.animation.Animator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.message.ChatMessageBean
import com.brarofen.chatroom.utils.AnimationUtils

import org.greenrobot.eventbus.EventBus

import kotlin.math.min

class RoomAdSpaceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {


    private lateinit var ivAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var ivSex: ImageView
    private lateinit var tvDesc: TextView

    /**
     * Holds the running countdown so a restart or detach can cancel it; null when none runs.
     */
    private var teamInviteCd: CountDownTimer? = null
    private var mTypeId = 0
    private var mFleetNum = 0
    private lateinit var ivLevel: ImageView
    internal lateinit var tvJoin: TextView
    init {
        setContentView()
    }

    /**
     * Inflating into this before initView is required, because the lateinit views are looked up
     * among the inflated children.
     */
    private fun setContentView() {
        LayoutInflater.from(getContext()).inflate(getViewLayoutId(), this)
        initView()
        initListener()
    }

    private fun getViewLayoutId(): Int {
        return R.layout.layout_room_ad_space_view
    }

    private fun initListener() {
    }


    fun initView() {

        ivAvatar = findViewById(R.id.ivAvatar)
        ivSex = findViewById(R.id.ivSex)
        ivLevel = findViewById(R.id.ivLevel)
        tvUserName = findViewById(R.id.tvUserName)
        tvDesc = findViewById(R.id.tvDesc)
        tvJoin = findViewById(R.id.tvJoin)

    }


    /**
     * Nothing is shown when chatMessageBean is null. When only its user info, invite bean or team
     * info is missing, the card is still added and animated with the default duration, but its
     * texts and images stay unset.
     */
    fun initData(typeId: Int, fleetNum: Int, chatMessageBean: ChatMessageBean?, parentView: RelativeLayout) {

        mTypeId = typeId
        mFleetNum = fleetNum
        // Five seconds is kept only on the paths that skip team info; otherwise the team's
        // duration replaces it, or 0 when that is absent.
        var duration: Int = 5

        if (null != chatMessageBean) {
            val chatUserInfo = chatMessageBean.chatUserInfo
            val creatTeamLolMsgBean = chatMessageBean.creatTeamLolMsgBean
            if (chatUserInfo != null && creatTeamLolMsgBean != null) {
                creatTeamLolMsgBean.teaminfo?.let {
                    tvUserName.text = if (TextUtils.isEmpty(chatUserInfo.nickname)) "" else chatUserInfo.nickname

                    GlideTools.loadImageCenterCrop(context, chatUserInfo.avatar
                            , ivAvatar, 1, com.brarofen.android.R.color.base_transparent, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)

                    // 性别：1 男，其他按女显示
                    if (1 == chatUserInfo.sex) {
                        //男
                        ivSex.setImageResource(R.drawable.room_ic_ad_boy)
                    } else {
                        //女
                        ivSex.setImageResource(R.drawable.room_ic_ad_girl)
                    }

                    GlideTools.loadImageCenterCrop(context, chatUserInfo.vipicon ?: "", ivLevel, 0,
                            com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)

                    tvDesc.text = creatTeamLolMsgBean.teaminfo.desc

                    duration = creatTeamLolMsgBean?.teaminfo?.duration ?: 0

                    tvJoin.text = "接受邀请" + duration + "S"

                    // The countdown starts 200 ms after the call, and any previous timer is
                    // cancelled first so only one updates tvJoin.
                    postDelayed({

                        teamInviteCd?.cancel()
                        teamInviteCd = object : CountDownTimer((duration * 1000).toLong(), 1000) {
                            override fun onTick(millisUntilFinished: Long) {

                                // Whole seconds are rounded up and capped at 5: with 2400 ms left,
                                // 2400 / 1000 + 1 gives 3, so the label reads 接受邀请3S.
                                tvJoin.text = "接受邀请" + min(5L, millisUntilFinished / 1000 + 1) + "S"
                            }

                            override fun onFinish() {
                                tvJoin.text = "接受邀请0S"
                            }
                        }.also { it.start() }

                    }, 200)

                }
            }

            // The card is 290 by 50 dp, pinned to the parent's right edge just below the view with
            // id rl_seatConent, 2 dp down.
            val param = RelativeLayout.LayoutParams(DimensionUtil.dp2px(290f), DimensionUtil.dp2px(50f))
            param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            param.addRule(RelativeLayout.BELOW, R.id.rl_seatConent)
            param.topMargin = DimensionUtil.dp2px(2f)
            parentView.addView(this, param)

            //广告界面动画：从右侧滑入，停留 duration 秒后滑出，结束时移除自身
            AnimationUtils.ChatRoomAnimation.startRightCenterLeftAnimation(
                    this, DimensionUtil.screenWidth(), 0, DimensionUtil.screenWidth(), 800, duration * 1000, 800,
                    object : AnimationUtils.AnimationUtilsBack() {
                        override fun onAnimationEnd(animator: Animator) {
                            super.onAnimationEnd(animator)
                            setGoneAndRemove()
                        }
                    })
        }

    }

    /**
     * Removing an attached card from its parent also detaches it from the window, which runs
     * onDetachedFromWindow and stops the countdown.
     */
    fun setGoneAndRemove() {
        this.visibility = View.GONE
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Cancelling here keeps the timer from writing to tvJoin after the card is gone.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        teamInviteCd?.cancel()
        teamInviteCd = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
