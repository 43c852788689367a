/*
 * Shows a stage layout with two host seat containers and two buttons, giving BaseGameView its
 * layout id and view lookups through overrides. getPunishedAndPunisherSeatView hands the two seat
 * containers to callers and looks them up again if initView has not filled them yet.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import com.brarofen.chatroom.R

/**
 * @Desc：上台展示（领取惩罚） gameEnd前的2个人
 */
class PunishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseGameView(context, attrs) {

    private lateinit var btnPleasure: TextView
    private lateinit var btnDispleasure: TextView
    private var rlHostOne: RelativeLayout? = null
    private var rlHostTwo: RelativeLayout? = null

    override fun getGameLayoutId(): Int {
        return R.layout.layout_type_40_punish_stage
    }

    override fun initView() {
        btnPleasure = findViewById(R.id.btnPleasure)
        btnDispleasure = findViewById(R.id.btnDispleasure)
        rlHostOne = findViewById(R.id.rlHostOne)
        rlHostTwo = findViewById(R.id.rlHostTwo)
    }

    /**
     * Returns the two containers in a fixed order, rlHostOne first. Each null field is looked up
     * again first, and the !! throws if the inflated layout lacks either id.
     */
    fun getPunishedAndPunisherSeatView(): Array<RelativeLayout> {

        if (rlHostOne == null) {
            rlHostOne = findViewById(R.id.rlHostOne)
        }

        if (rlHostTwo == null) {
            rlHostTwo = findViewById(R.id.rlHostTwo)
        }

        return arrayOf(rlHostOne!!, rlHostTwo!!)
    }

    override fun initListener() {
        btnPleasure.setOnClickListener {

        }

        btnDispleasure.setOnClickListener {

        }
    }

}
