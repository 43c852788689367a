package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A team's voice level in the tug-of-war game: ten bars, as many lit as the level (0-10) set with
 * setVolume, in the team's colour (blue or red); the rest stay dim.
 */
class TugWarVolume @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Team(val color: Int) {
        BLUE(Color.parseColor("#3F8CFF")),
        RED(Color.parseColor("#FF4F5E"))
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bar = RectF()
    private var team = Team.BLUE
    private var volume = 0

    fun setCurTeam(team: Team) {
        this.team = team
        invalidate()
    }

    fun setVolume(volume: Int) {
        this.volume = volume.coerceIn(0, BARS)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val gap = w / (BARS * 3)
        val barWidth = (w - gap * (BARS - 1)) / BARS
        for (i in 0 until BARS) {
            val left = i * (barWidth + gap)
            val barHeight = h * (i + 1) / BARS
            bar.set(left, h - barHeight, left + barWidth, h)
            paint.color = if (i < volume) team.color else DIM
            canvas.drawRoundRect(bar, barWidth / 2, barWidth / 2, paint)
        }
    }

    private companion object {
        const val BARS = 10
        val DIM = Color.parseColor("#33FFFFFF")
    }
}
