/*
 * Shows a result card with the game's icon, name and description, plus a button for role 0.
 * setData fills the icon and texts on its first call only, and it updates the button's visibility
 * on every call. A click on the button is passed up through onChildViewClickListener together with
 * the current gameId, gameStatus and gameSubStatus, so the listener decides what happens next.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

class GrabRedPocketFailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        BaseGameView(context, attrs) {
    private lateinit var ivGame: ImageView
    private lateinit var tvGameTitle: TextView
    private lateinit var tvGameBegin: TextView// 下一局 再来一局
    private lateinit var tvGameResultDesp: TextView

    private var isInitData = false
    override fun getGameLayoutId() = R.layout.layout_room_red_packet_fail_view

    override fun initView() {
        ivGame = findViewById(R.id.iv_game)
        tvGameTitle = findViewById(R.id.tv_game_title)
        tvGameBegin = findViewById(R.id.tv_game_begin)
        tvGameResultDesp = findViewById(R.id.tv_game_result_desp)
    }


    override fun initListener() {
        tvGameBegin.setOnClickListener {
            // The role check repeats the visibility rule, so only role 0 forwards the click.
            // Nothing happens if no listener is set.
            if (role == 0) onChildViewClickListener?.onChildViewClick(
                    it,
                    gameId,
                    gameStatus,
                    gameSubStatus
            )
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        // Icon, title and description are fixed after the first update. Later updates with
        // different values do not change them.
        if (!isInitData) {
            GlideTools.loadImageCenterCrop(
                    context,
                    gameData.game_icon,
                    ivGame,
                    0,
                    com.brarofen.android.R.color.base_transparent
            )
            tvGameTitle.text = gameData.game_name

            tvGameResultDesp.text = gameData.game_desc
        }

        //step3 更新再来一局
        tvGameBegin.visibility = if (role == 0) View.VISIBLE else View.GONE


        isInitData = true
    }

}
