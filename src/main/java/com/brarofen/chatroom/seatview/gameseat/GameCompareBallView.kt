/*
 * Shows a fixed card for the ball-count comparison game. The first setData call loads the game
 * icon and shows its name and description. Later calls change nothing on screen.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * 比谁球多页面
 */
class GameCompareBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseGameView(context, attrs) {
    private lateinit var tvGameTitle: TextView
    private lateinit var ivGame: ImageView
    private lateinit var tvGameResultDesp: TextView

    // 是否已初始化过数据
    private var isInitData = false
    /**
     * Icon URL taken from the first setData; it is not refreshed afterwards.
     */
    private var imageUrl = ""

    override fun getGameLayoutId() = R.layout.layout_room_game_compare_ball_view

    override fun initView() {
        ivGame = findViewById<ImageView>(R.id.iv_game)
        tvGameTitle = findViewById<TextView>(R.id.tv_game_title)
        tvGameResultDesp = findViewById<TextView>(R.id.tv_game_result_desp)
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        if (!isInitData) {
            imageUrl = gameData.game_icon
            GlideTools.loadImageCenterCrop(context, imageUrl, ivGame, 0, com.brarofen.android.R.color.base_transparent)
            tvGameTitle.text = gameData.game_name
            tvGameResultDesp.text = gameData.game_desc
        }
        // Set after the header fill, so every later setData only runs the base class update.
        isInitData = true
    }

    /**
     * No listeners are attached, so none of the views found in initView react to clicks.
     */
    override fun initListener() {
    }
}
