package net.lanrorel.mojito.interfaces

import android.widget.FrameLayout

/** Page indicator laid over the viewer. */
interface IIndicator {
    fun attach(parent: FrameLayout)

    fun onShow(totalSize: Int, position: Int)

    fun onPageChange(totalSize: Int, position: Int)

    fun move(moveX: Float, moveY: Float)

    fun fingerRelease(isToMax: Boolean, isToMin: Boolean)
}
