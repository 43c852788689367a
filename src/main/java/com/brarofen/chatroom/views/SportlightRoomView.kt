package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.brarofen.android.uitl.DimensionUtil

/**
 * The spotlight mask of the talk rooms (Type33SeatView, Type37SeatView): dims the seat area and
 * throws a beam of light on the talking guest and one on the host seat. The seat views raise the
 * two lit seats above this mask and hand in their centres in window coordinates.
 */
class SportlightRoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val maskPaint = Paint().apply { color = Color.argb(153, 0, 0, 0) }
    private val lightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(90, 255, 244, 190) }
    private val beamPath = Path()
    private val lightRadius = DimensionUtil.dp2px(36f).toFloat()
    private var guestPoint: PointF? = null
    private var guestOnLeft = false
    private var masterPoint: PointF? = null

    /**
     * Lights the talking guest whose centre is at ([x], [y]) in the window; [isLeft] is true for
     * the seats on the left half, whose beam comes from the left.
     */
    fun showGuestView(isLeft: Boolean, x: Int, y: Int) {
        guestOnLeft = isLeft
        guestPoint = toLocal(x, y)
        invalidate()
    }

    /**
     * Lights the host seat whose centre is at ([x], [y]) in the window, with a beam from the top
     * centre.
     */
    fun showMasterView(x: Int, y: Int) {
        masterPoint = toLocal(x, y)
        invalidate()
    }

    private fun toLocal(x: Int, y: Int): PointF {
        val own = IntArray(2)
        getLocationInWindow(own)
        return PointF((x - own[0]).toFloat(), (y - own[1]).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        guestPoint?.let { drawBeam(canvas, if (guestOnLeft) width / 4f else width * 3 / 4f, it) }
        masterPoint?.let { drawBeam(canvas, width / 2f, it) }
    }

    /** A beam widening from the top edge at [sourceX] to a round light on [target]. */
    private fun drawBeam(canvas: Canvas, sourceX: Float, target: PointF) {
        val narrow = lightRadius / 4
        beamPath.reset()
        beamPath.moveTo(sourceX - narrow, 0f)
        beamPath.lineTo(sourceX + narrow, 0f)
        beamPath.lineTo(target.x + lightRadius, target.y)
        beamPath.lineTo(target.x - lightRadius, target.y)
        beamPath.close()
        canvas.drawPath(beamPath, lightPaint)
        canvas.drawCircle(target.x, target.y, lightRadius, lightPaint)
    }
}
