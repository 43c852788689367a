/*
 * Inflates its own small layout as soon as it is built and shows a count string, given by the
 * caller, in its one text field.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.brarofen.chatroom.R

class RoomGameQuestionRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var tvRightCount: TextView

    /**
     * Inflation and the lookup run in init, so tvRightCount is assigned before any caller can
     * reach setData.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_question_right_view
    }

    fun initView() {
        tvRightCount = findViewById(R.id.tvRightCount)
    }


    /**
     * Shows the string exactly as given, with no number parsing or formatting.
     */
    fun setData(number: String) {
        tvRightCount.text = number
    }
}
