package net.lanrorel.mojito.view.sketch

import android.content.Context
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import net.lanrorel.mojito.interfaces.OnMojitoViewCallback
import net.lanrorel.mojito.loader.ContentLoader
import net.lanrorel.mojito.loader.OnLongTapCallback
import net.lanrorel.mojito.loader.OnTapCallback

/**
 * Picture page: a PhotoView (pinch to zoom) filling the page.
 */
class SketchContentLoaderImpl : ContentLoader {
    private lateinit var frameLayout: FrameLayout
    private lateinit var photoView: PhotoView

    override fun init(context: Context, originUrl: String, targetUrl: String?, videoAutomaticNext: Boolean,
                      onMojitoViewCallback: OnMojitoViewCallback?) {
        frameLayout = FrameLayout(context)
        photoView = PhotoView(context)
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        frameLayout.addView(photoView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun providerView(): View = frameLayout

    override fun providerRealView(): View = photoView

    override fun useTransitionApi(): Boolean = false

    override fun getDisplayRect(): RectF? = RectF(0f, 0f, photoView.width.toFloat(), photoView.height.toFloat())

    override fun beginBackToMin(isResetSize: Boolean) {
    }

    override fun loadAnimFinish() {
    }

    override fun backToNormal() {
    }

    /** Taller than three screens' width ratio counts as a long picture. */
    override fun isLongImage(width: Int, height: Int): Boolean = width > 0 && height > width * 3

    override fun dispatchTouchEvent(isDrag: Boolean, isActionUp: Boolean, isDown: Boolean, isHorizontal: Boolean): Boolean = false

    override fun onLongTapCallback(onLongTapCallback: OnLongTapCallback) {
        photoView.setOnLongClickListener {
            onLongTapCallback.onLongTap(it, 0f, 0f)
            true
        }
    }

    override fun onTapCallback(onTapCallback: OnTapCallback) {
        photoView.setOnClickListener { onTapCallback.onTap(it, 0f, 0f) }
    }

    override fun dragging(width: Int, height: Int, ratio: Float) {
    }

    override fun needReBuildSize(): Boolean = false

    override fun pageChange(isHidden: Boolean) {
    }
}
