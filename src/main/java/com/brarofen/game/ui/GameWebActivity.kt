package com.brarofen.game.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.pop.BaseComRechargePop

/**
 * 网页/Cocos游戏的宿主页：把启动时带来的参数（"joinInRoomBean"）原样交给 GameWebFragment。
 * JoinGameUtils.goH5Game 和 ChatRoomRouter 经 ARouter 的 ChatRoomHub.CHATROOM_GAME_WEB 打开它。
 */
@Route(path = "/common_chat_room/game_web_activity")
class GameWebActivity : BaseActivity(R.layout.activity_game_web) {

    /**
     * 游戏要求的状态栏样式（1 浅色底深色字，2 深色底浅色字），设置时立即生效。
     * The setter's JVM name differs from BaseActivity.setCurrentBarType(Int), which it calls.
     */
    var currentBarType: Int = 2
        @JvmName("applyCurrentBarType")
        set(value) {
            field = value
            setCurrentBarType(value)
        }

    override fun setUpView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_game_web_content) == null) {
            val fragment = GameWebFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_game_web_content, fragment)
                .commitNow()
        }
    }

    /**
     * 充值弹窗（游戏页的"充值大厅"）：rechargeDiamonds > 0 时按狼人杀所需钻石打开，与
     * GameCreateTablesManager.showRechargePop 相同。
     */
    fun showRechargePop(rechargeDiamonds: Int) {
        if (isFinishing) return
        BaseComRechargePop(
            this,
            null,
            if (PlatformUtil.userWolfRechargeMode() || rechargeDiamonds > 0) 2003 else 2001
        ).apply {
            setCreateWolfNeedDiamond(rechargeDiamonds)
        }.showPopupWindow()
    }
}
