package com.brarofen.game.ui

import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.chatroom.R

/**
 * 网页/Cocos游戏的宿主页：把启动时带来的参数（"joinInRoomBean"）原样交给 GameWebFragment。
 */
class GameWebActivity : BaseActivity(R.layout.activity_game_web) {

    /**
     * 游戏要求的状态栏样式（1 浅色底深色字，2 深色底浅色字），设置时立即生效。
     */
    var currentBarType: Int = 2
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
}
