/*
 * Returns the input unchanged, because raising it to the power 1.0 gives linear timing.
 */
package com.brarofen.chatroom.views

import android.animation.TimeInterpolator
import kotlin.math.pow

class CustomInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return input.toDouble().pow(1.0).toFloat()
    }
}
