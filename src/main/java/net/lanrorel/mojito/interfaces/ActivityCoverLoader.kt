package net.lanrorel.mojito.interfaces

import android.view.View

/** A view laid over the whole viewer (title bar, page number, ...). */
interface ActivityCoverLoader {
    fun attach(context: IMojitoActivity)

    fun providerView(): View

    fun startFinish()

    fun pageChange(totalSize: Int, position: Int)

    fun move(moveX: Float, moveY: Float)

    fun fingerRelease(isToMax: Boolean, isToMin: Boolean)
}
