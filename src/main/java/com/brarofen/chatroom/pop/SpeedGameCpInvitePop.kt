/*
 * Shows a centered invitation prompt for one teammate, with their circle-cropped avatar and
 * nickname, and reports the user's choice to the server. The constructor binds the views and then
 * wires the buttons. Each button calls sendTeamOperate, which posts the invite id and an operate
 * code through ChatRoomService and shows the server message as a toast when the response code is
 * not 0.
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
import com.brarofen.chatroom.bean.activityroom.TeammateInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BasePopupWindow

/**
 *
 * CP邀请提示弹窗
 */
class SpeedGameCpInvitePop(
    context: Context,
    private val inviteId: Int, // 邀请id
    private val teammateInfo: TeammateInfo
) : BasePopupWindow(context) {

    private val btnCancel: Button
    private val btnConfirm: Button

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        btnCancel = findViewById(R.id.btnCancel)
        btnConfirm = findViewById(R.id.btnConfirm)
        // The avatar gets a 0.5 dp border in room_C842FF, with the pixel value computed by
        // DimensionUtil when the popup is built.
        ivAvatar.loadCropCircleImgWithBoard(
            teammateInfo.avatar,
            DimensionUtil.dp2px(0.5f),
            ResUtil.getColor(R.color.room_C842FF)
        )
        tvUserName.text = teammateInfo.nickname
        // This must come after btnCancel and btnConfirm are assigned above, because the listeners
        // set here read those fields.
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_speed_game_cp_invite)
    }

    private fun initListener() {
        btnCancel.setOnClickListener {
            // Cancel dismisses first and then sends operate code 2, so the request still goes out
            // after the popup has closed.
            dismiss()
            sendTeamOperate(2)
        }

        // Confirm sends operate code 1, and nothing here dismisses the popup on confirm.
        btnConfirm.setOnClickListener {
            sendTeamOperate(1)
        }
    }

    /**
     * The request runs on the io scheduler and the observer runs on the main thread, so the toast
     * is shown from the UI thread.
     */
    private fun sendTeamOperate(operate: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendSpeedTeamOperate(inviteId, operate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    // Only code 0 counts as success and shows nothing. Any other code, for example
                    // 1, shows response.message as a toast.
                    if (response.code != 0) {
                        BaseToastUtils.getInstance().showToast(response.message)
                    }
                }
            })
    }

    /**
     * Exposes the invited teammate's uid so code holding this popup can compare it with another
     * uid.
     */
    fun getCurrentUid() = teammateInfo.uid
}
