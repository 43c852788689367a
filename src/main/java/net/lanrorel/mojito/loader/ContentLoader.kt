package net.lanrorel.mojito.loader

import android.content.Context
import android.graphics.RectF
import android.view.View
import net.lanrorel.mojito.interfaces.OnMojitoViewCallback

/**
 * The content of one viewer page (an image, a video player, ...).
 */
interface ContentLoader {
    fun init(context: Context, originUrl: String, targetUrl: String?, videoAutomaticNext: Boolean,
             onMojitoViewCallback: OnMojitoViewCallback?)

    /** The page's whole view. */
    fun providerView(): View

    /** The view that shows the content itself. */
    fun providerRealView(): View

    fun useTransitionApi(): Boolean

    fun getDisplayRect(): RectF?

    /** The page is closing. */
    fun beginBackToMin(isResetSize: Boolean)

    /** The opening animation ended. */
    fun loadAnimFinish()

    fun backToNormal()

    fun isLongImage(width: Int, height: Int): Boolean

    fun dispatchTouchEvent(isDrag: Boolean, isActionUp: Boolean, isDown: Boolean, isHorizontal: Boolean): Boolean

    fun onLongTapCallback(onLongTapCallback: OnLongTapCallback)

    fun onTapCallback(onTapCallback: OnTapCallback)

    fun dragging(width: Int, height: Int, ratio: Float)

    fun needReBuildSize(): Boolean

    /** The page left the screen (isHidden) or came back. */
    fun pageChange(isHidden: Boolean)
}
