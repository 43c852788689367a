package com.brarofen.chatroom.seatview.ktv

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.brarofen.chatroom.R
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.EdgeShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import kotlin.random.Random

/**
 * The chorus stage of the KTV room (type 55). The chorus singers' avatars are children of this
 * layout and fall as jbox2d bodies under a light gravity, inside walls on the layout's edges; a
 * child tagged R.id.mobike_position "left"/"right" drops in over that side, and an untagged child
 * (the centred lead singer) is a fixed body the others pile around. A child tagged
 * R.id.mobike_view_circle_tag true is a round body, any other a box.
 */
class MobikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var world: World? = null
    private val bodies = HashMap<View, Body>()

    init {
        // A FrameLayout skips onDraw unless told otherwise; the world steps from onDraw.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // New walls: the world is built again, and every child gets a new body on the next layout.
        world = null
        bodies.clear()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (width <= 0 || height <= 0) {
            return
        }
        val physics = world ?: createWorld().also { world = it }
        var added = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (!bodies.containsKey(child) && child.width > 0) {
                bodies[child] = createBody(physics, child)
                added = true
            }
        }
        if (added) {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val physics = world ?: return
        physics.step(STEP_SECONDS, VELOCITY_ITERATIONS, POSITION_ITERATIONS)
        var moving = false
        for ((child, body) in bodies) {
            child.x = toPixels(body.position.x) - child.width / 2f
            child.y = toPixels(body.position.y) - child.height / 2f
            if (body.type == BodyType.DYNAMIC && body.isAwake) {
                moving = true
            }
        }
        // Keeps stepping while anything moves; resting bodies fall asleep and the loop stops.
        if (moving) {
            postInvalidateOnAnimation()
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        bodies.remove(child)?.let { body ->
            world?.destroyBody(body)
            // The others may fall into the gap.
            bodies.values.forEach { it.isAwake = true }
            invalidate()
        }
    }

    /**
     * Removes the avatar whose view tag is [uid] (the chorus item views keep their singer's uid there).
     */
    fun removeMobikeViewByTag(uid: Int) {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child.tag == uid) {
                removeView(child)
            }
        }
    }

    fun removeAllMobikeView() {
        removeAllViews()
    }

    private fun createWorld(): World {
        val physics = World(Vec2(0f, GRAVITY))
        val w = toMeters(width.toFloat())
        val h = toMeters(height.toFloat())
        val walls = physics.createBody(BodyDef())
        val corners = arrayOf(Vec2(0f, 0f), Vec2(w, 0f), Vec2(w, h), Vec2(0f, h))
        for (i in corners.indices) {
            val edge = EdgeShape()
            edge.set(corners[i], corners[(i + 1) % corners.size])
            walls.createFixture(edge, 0f)
        }
        return physics
    }

    private fun createBody(physics: World, child: View): Body {
        val side = child.getTag(R.id.mobike_position) as? String
        val def = BodyDef()
        def.fixedRotation = true
        if (side.isNullOrEmpty()) {
            def.type = BodyType.STATIC
            def.position.set(toMeters(child.left + child.width / 2f), toMeters(child.top + child.height / 2f))
        } else {
            def.type = BodyType.DYNAMIC
            // Drops in from the top over its own side, a little apart from the last one.
            val column = if ("left" == side) width / 4f else width * 3 / 4f
            val x = column + (Random.nextFloat() - 0.5f) * child.width
            def.position.set(toMeters(x), toMeters(child.height / 2f))
        }
        val body = physics.createBody(def)
        val fixture = FixtureDef()
        if (child.getTag(R.id.mobike_view_circle_tag) == true) {
            fixture.shape = CircleShape().apply { m_radius = toMeters(child.width / 2f) }
        } else {
            fixture.shape = PolygonShape().apply { setAsBox(toMeters(child.width / 2f), toMeters(child.height / 2f)) }
        }
        fixture.density = 1f
        fixture.friction = 0.3f
        fixture.restitution = 0.3f
        body.createFixture(fixture)
        return body
    }

    private fun toMeters(pixels: Float) = pixels / PIXELS_PER_METER

    private fun toPixels(meters: Float) = meters * PIXELS_PER_METER

    private companion object {
        const val PIXELS_PER_METER = 50f
        const val GRAVITY = 10f
        const val STEP_SECONDS = 1f / 60f
        const val VELOCITY_ITERATIONS = 6
        const val POSITION_ITERATIONS = 2
    }
}
