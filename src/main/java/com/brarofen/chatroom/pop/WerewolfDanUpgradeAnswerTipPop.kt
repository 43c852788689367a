/*
 * Shows a centered confirmation popup that leads to a werewolf rank-upgrade answer flow,
 * configured through setData before it is shown. Views are bound lazily in onViewCreated, and
 * onBeforeShow fills in the message and sends a display report with the stored room type and
 * number. Confirming opens the H5 page when a URL is set, and otherwise a native answer activity
 * chosen by a platform flag, then dismisses. Cancelling only dismisses.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.databinding.PopWerewolfDanUpgradeAnswerTipBinding
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerActivity
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.ui.answer.WolfAppDanUpgradeAnswerActivity
import razerdp.basepopup.BaseLazyPopupWindow

class WerewolfDanUpgradeAnswerTipPop(
    context: Context
) : BaseLazyPopupWindow(context) {
    /**
     * Assigned in onViewCreated, so it can be used only once the lazily created content view
     * exists.
     */
    private lateinit var binding: PopWerewolfDanUpgradeAnswerTipBinding
    private var msgHint: String? = null
    /**
     * These -1 defaults are what gets reported and passed to the activity when setData was never
     * called.
     */
    private var roomType: Int = -1
    private var gameArea: String = ""
    private var roomNum: Int = -1
    private var is_u3d: Int = 0
    private var h5Url: String? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_80000000)
    }

    override fun onCreateContentView(): View {
        val popView = createPopupById(R.layout.pop_werewolf_dan_upgrade_answer_tip)
        return popView
    }

    fun setData(msgHint: String, roomType: Int, roomNum: Int, gameArea: String?, is_u3d: Int, h5Url: String?) {
        this.msgHint = msgHint
        this.roomType = roomType
        this.roomNum = roomNum
        // A null gameArea is stored as empty text.
        this.gameArea = gameArea ?: ""
        this.is_u3d = is_u3d
        this.h5Url = h5Url
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopWerewolfDanUpgradeAnswerTipBinding.bind(contentView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            // Both UI branches open the same web page when h5Url is set. The flag only decides
            // which native activity starts when there is no URL.
            if (PlatformUtil.isUseNewWolfUiUMenCode()) {
                //显示新的ui
                if (!h5Url.isNullOrEmpty()) {
                    // entrance_type=76 is added after an "&" to h5Url as given. If the service
                    // lookup returns null, nothing opens.
                    ARouterUtil.navigationChatRoomService()
                        ?.startWebActivity("$h5Url&entrance_type=76", false, true, false, true)
                } else {
                    // Room type, room number and is_u3d travel as extras under these keys.
                    context.startActivity(Intent(context, WolfAppDanUpgradeAnswerActivity::class.java).apply {
                        putExtra("BUNDLE_ROOM_TYPE", roomType)
                        putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                        putExtra("is_u3d", is_u3d)
                    })
                }
            } else {
                //显示旧ui
                if (!h5Url.isNullOrEmpty()) {
                    ARouterUtil.navigationChatRoomService()
                        ?.startWebActivity("$h5Url&entrance_type=76", false, true, false, true)
                } else {
                    context.startActivity(Intent(context, WolfDanUpgradeAnswerActivity::class.java).apply {
                        putExtra("BUNDLE_ROOM_TYPE", roomType)
                        putExtra("BUNDLE_ROOM_NUMBER", roomNum)
                        putExtra("is_u3d", is_u3d)
                    })
                }
            }
            // Runs after either navigation, including when the service lookup returned null.
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        // An empty hint leaves the layout's default text in place.
        if (!msgHint.isNullOrEmpty()) {
            binding.tvContent.text = msgHint
        }
        //弹窗展示时上报
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .showPopReport(roomType, roomNum)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<EmptyBean>() {})

        // Returning the parent's result leaves the decision on whether showing continues to it.
        return super.onBeforeShow()
    }
}
