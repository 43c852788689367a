/*
 * Shows a centred tip popup that offers a dan-upgrade answer test and sends the user to it.
 * Callers pass the target room and an optional web URL through setData before showing it.
 * onViewCreated wires the buttons, and onBeforeShow fills in the message and reports the display
 * for the room. On confirm, a non-empty h5Url opens a web page; otherwise
 * WolfAppDanUpgradeAnswerActivity is started with the room fields as extras. Every button ends by
 * dismissing the popup.
 */
package com.brarofen.game.pop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeAnswerTipStyleOneBinding
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.ui.answer.WolfAppDanUpgradeAnswerActivity

import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfAppDanUpgradeAnswerTipPop(context: Context) :
    BaseLazyPopupWindow(context) {

    private var msgHint: String? = null
    private lateinit var binding: PopWerewolfDanUpgradeAnswerTipStyleOneBinding
    /**
     * The -1 defaults are what get reported and sent as extras if setData is never called.
     */
    private var roomNum = -1
    private var roomType = -1
    private var gameArea = ""
    private var is_u3d = 0
    private var h5Url: String? = null
    override fun onCreateContentView() =
        createPopupById(R.layout.pop_werewolf_dan_upgrade_answer_tip_style_one)

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
    }

    //num 跳转房间号
    //type 跳转房间类型
    //area 跳转房间area
    fun setData(
        msgHint: String, roomType: Int, roomNum: Int, gameArea: String?, is_u3d: Int, h5Url: String?
    ) {
        this.msgHint = msgHint
        this.roomType = roomType
        this.roomNum = roomNum
        // A null area is stored as an empty string, so the area extra is never null.
        this.gameArea = gameArea ?: ""
        this.is_u3d = is_u3d
        this.h5Url = h5Url
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // onBeforeShow reads this binding, so it relies on this method having run first.
        binding = PopWerewolfDanUpgradeAnswerTipStyleOneBinding.bind(contentView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvSure.setOnClickListener {

            // The web route takes priority, and the room fields are then not used.
            if (!h5Url.isNullOrEmpty()) {
                // The parameter is joined with '&', so h5Url is expected to already carry a query
                // string.
                // isLive, isOutWeb, isKeepOff, isDoId (the Java interface takes no named arguments)
                ARouterUtil.navigationChatRoomService()?.startWebActivity(
                    "$h5Url&entrance_type=76", false, true,
                    false, true
                )
            } else {
                val intent =
                    Intent(
                        context,
                        WolfAppDanUpgradeAnswerActivity::class.java
                    )
                // Room type, area, number and the is_u3d flag are passed to the activity under
                // these string keys.
                intent.putExtra("BUNDLE_ROOM_TYPE", roomType)
                intent.putExtra("BUNDLE_ROOM_AREA", gameArea)
                intent.putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                intent.putExtra("is_u3d", is_u3d)
                context.startActivity(intent)
            }
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        // A null or empty hint leaves the layout's own text in place.
        if (!msgHint.isNullOrEmpty()) {
            binding.tvContent.text = msgHint
        }
        // The report is sent on every show, not once, and the anonymous observer adds no handling
        // of its own.
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .showPopReport(roomType, roomNum)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<EmptyBean>() {})
        return super.onBeforeShow()
    }
}
