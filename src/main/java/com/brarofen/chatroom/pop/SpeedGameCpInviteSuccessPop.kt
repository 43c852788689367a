/*
 * Shows a centered notice that two users have paired. The user_info from the given
 * TypeId33Type104Data fills the left avatar and name, and its teammate_info fills the right. The
 * only action is the confirm button, which dismisses the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.typebean.TypeId33Type104Data
import razerdp.basepopup.BasePopupWindow

/**
 *
 * CP邀请成功弹窗
 */
class SpeedGameCpInviteSuccessPop(
    context: Context,
    type104Data: TypeId33Type104Data,
) : BasePopupWindow(context) {

    private val btnConfirm: Button

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        val ivAvatarLeft = findViewById<ImageView>(R.id.ivAvatarLeft)
        val ivAvatarRight = findViewById<ImageView>(R.id.ivAvatarRight)
        val tvUserNameLeft = findViewById<TextView>(R.id.tvUserNameLeft)
        val tvUserNameRight = findViewById<TextView>(R.id.tvUserNameRight)
        btnConfirm = findViewById(R.id.btnConfirm)
        // Either info may be null. The ?. operator then passes null as the avatar and sets a null
        // nickname, which leaves that name empty.
        val userInfo = type104Data.user_info
        val teamInfo = type104Data.teammate_info
        // Both avatars use the same 0.5 dp border in room_C842FF as the invite popup.
        ivAvatarLeft.loadCropCircleImgWithBoard(
            userInfo?.avatar,
            DimensionUtil.dp2px(0.5f),
            ResUtil.getColor(R.color.room_C842FF)
        )
        ivAvatarRight.loadCropCircleImgWithBoard(
            teamInfo?.avatar,
            DimensionUtil.dp2px(0.5f),
            ResUtil.getColor(R.color.room_C842FF)
        )
        tvUserNameLeft.text = userInfo?.nickname
        tvUserNameRight.text = teamInfo?.nickname
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_speed_game_cp_invite_success)
    }

    private fun initListener() {
        // Confirm only closes the popup and sends no request.
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

}
