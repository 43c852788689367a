package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

/**
 * Result card of a seat game round (stage 1, sub stage 3): the game, the result text and the
 * user who lost (fail_user). The host (role 0) gets the button that ends the round.
 */
class GameResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseGameView(context, attrs) {
    private lateinit var ivGame: ImageView
    private lateinit var tvGameTitle: TextView
    private lateinit var tvGameResultDesp: TextView
    private lateinit var ivFailAvatar: ImageView
    private lateinit var tvFailName: TextView
    private lateinit var tvGameBegin: TextView

    override fun getGameLayoutId() = R.layout.layout_room_game_result_view

    override fun initView() {
        ivGame = findViewById(R.id.iv_game)
        tvGameTitle = findViewById(R.id.tv_game_title)
        tvGameResultDesp = findViewById(R.id.tv_game_result_desp)
        ivFailAvatar = findViewById(R.id.iv_fail_avatar)
        tvFailName = findViewById(R.id.tv_fail_name)
        tvGameBegin = findViewById(R.id.tv_game_begin)
    }

    override fun initListener() {
        tvGameBegin.setOnClickListener {
            if (role == 0) onChildViewClickListener?.onChildViewClick(it, gameId, gameStatus, gameSubStatus)
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        GlideTools.loadImageCenterCrop(context, gameData.game_icon, ivGame, 0, com.brarofen.android.R.color.base_transparent)
        tvGameTitle.text = gameData.game_name
        // The round's own result text, else the game's description.
        tvGameResultDesp.text = gameData.desc.ifEmpty { gameData.game_desc }
        val failUser = gameData.fail_user
        if (failUser == null) {
            ivFailAvatar.visibility = View.GONE
            tvFailName.visibility = View.GONE
        } else {
            GlideTools.loadImageCenterCrop(
                context, failUser.avatar, ivFailAvatar, 1,
                R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer
            )
            tvFailName.text = failUser.nickname
            ivFailAvatar.visibility = View.VISIBLE
            tvFailName.visibility = View.VISIBLE
        }
        tvGameBegin.visibility = if (role == 0) View.VISIBLE else View.GONE
    }
}
