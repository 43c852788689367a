/*
 * Team-room floating view anchored bottom-right in a FrameLayout and filled from a HasGoTeamBean.
 * It shows the room name, loads the room icon with Glide, and starts the img_animation resource on
 * that icon. Its leave button forwards to OnClickFloatView.leavelTeamRoom. The close and open
 * methods toggle the right-side corner radii of the rounded container.
 */
package com.brarofen.chatroom.views.floating

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.flyco.roundview.RoundRelativeLayout
import com.flyco.roundview.RoundViewDelegate
import com.imuxuan.floatingview.FloatingMagnetView
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.HasGoTeamBean
import com.brarofen.nim.view.MarqueeText

/**
 * @Description: 车队房间悬浮窗
 */
class GameChatRootFloatingView(context: Context, var hasGoTeamBean: HasGoTeamBean, var onClickCloseListener: OnClickFloatView) : FloatingMagnetView(context) {

    private lateinit var riv_header_room: ImageView
    private lateinit var tv_name_room: MarqueeText
    private lateinit var rl_leave_room: View
    private lateinit var round_relative_layout: RoundRelativeLayout
    private lateinit var delegate: RoundViewDelegate

    init {
        inflate(context, R.layout.chat_room_game_floating, this)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.END or Gravity.BOTTOM
        // A fresh LayoutParams has zero margins, so this in effect sets only a 500-pixel bottom
        // margin.
        params.setMargins(0, params.topMargin, params.rightMargin, 500)
        layoutParams = params
        initView()
    }

    private fun initView() {
        tv_name_room = findViewById(R.id.tv_name_room)
        riv_header_room = findViewById(R.id.riv_header_room)
        rl_leave_room = findViewById(R.id.rl_leave_room)
        round_relative_layout = findViewById(R.id.round_relative_layout)
        delegate = round_relative_layout.delegate
        // An empty or null room_name falls back to the fixed label.
        tv_name_room.text = if (TextUtils.isEmpty(hasGoTeamBean.room_name)) {
            "车队"
        } else {
            hasGoTeamBean.room_name
        }

        GlideTools.loadImageCenterCrop(AppContext.mAppContext, hasGoTeamBean.room_icon, riv_header_room, 1, -1)

        // Replaces the resource's interpolator with a linear one so the animation runs at constant
        // speed.
        val animation = AnimationUtils.loadAnimation(context, R.anim.img_animation)
        animation.interpolator = LinearInterpolator()
        riv_header_room.startAnimation(animation)

        rl_leave_room.setOnClickListener { onClickCloseListener.leavelTeamRoom() }
    }

    /**
     * Squares the top-right and bottom-right corners; open sets both back to 26dp.
     */
    fun close() {
        delegate.cornerRadius_TR = 0
        delegate.cornerRadius_BR = 0
    }

    fun open() {
        delegate.cornerRadius_TR = DimensionUtil.dp2px(26f)
        delegate.cornerRadius_BR = DimensionUtil.dp2px(26f)
    }

    interface OnClickFloatView {

        fun joinTeamRoom()

        fun leavelTeamRoom()
    }

}
