/*
 * Shows an idiom-chain round: the current idiom, the mic seat the chain starts from, and a
 * punishment button. Every setData call rewrites all three. A click on the button is not handled
 * here; it is passed to onChildViewClickListener together with gameId, gameStatus and
 * gameSubStatus.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData

class GameIdiomReceiveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseGameView(context, attrs) {
    private lateinit var tvIdiomIndex: TextView
    private lateinit var tvIdiomName: TextView
    private lateinit var tvMicIndex: TextView
    private lateinit var tvChoosePunish: TextView

    override fun getGameLayoutId() = R.layout.layout_room_idiom_receive_view

    override fun initView() {
        tvIdiomIndex = findViewById(R.id.tv_idiom_index)
        tvIdiomName = findViewById(R.id.tv_idiom_name)
        tvMicIndex = findViewById(R.id.tv_mic_index)
        tvChoosePunish = findViewById(R.id.tv_choose_punish)
    }

    override fun initListener() {
        tvChoosePunish.setOnClickListener {
            // Safe call: when no listener is set, the click is dropped.
            onChildViewClickListener?.onChildViewClick(
                it!!,
                gameId,
                gameStatus,
                gameSubStatus
            )
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        tvIdiomName.text = gameData.game_value
        tvMicIndex.text = "从" + gameData.start_wheat + "号麦开始,依次接龙"
        // Only role 0 in gameData sees the punishment button. Its width is set to 101dp, converted
        // to pixels, on every call.
        tvChoosePunish.visibility = if (gameData.role == 0) View.VISIBLE else View.GONE
        tvChoosePunish.layoutParams.width = DimensionUtil.dp2px(101F)
    }
}
