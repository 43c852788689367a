package net.lanrorel.mojito.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.MojitoBuilder
import net.lanrorel.mojito.R
import net.lanrorel.mojito.interfaces.IMojitoActivity
import net.lanrorel.mojito.interfaces.IMojitoFragment
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.ContentLoader
import net.lanrorel.mojito.loader.ImageLoader
import net.lanrorel.mojito.loader.OnTapCallback
import net.lanrorel.mojito.loader.glide.GlideImageLoader
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory
import java.io.File

/**
 * The viewer screen: one page per url, swiped with a ViewPager. Each page shows its first url
 * at once, then loads its full content (target url) with progress; a tap or back closes.
 */
class MojitoActivity : Activity(), IMojitoActivity {

    companion object {
        /** What Mojito.start asked to show. */
        internal var pending: MojitoBuilder? = null
    }

    private lateinit var options: MojitoBuilder
    private lateinit var viewPager: ViewPager
    private lateinit var root: FrameLayout
    private lateinit var imageLoader: ImageLoader
    private val pages = HashMap<Int, Page>()
    private var closing = false

    override val context: Context
        get() = this

    override val currentFragment: IMojitoFragment?
        get() = pages[viewPager.currentItem]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val opts = pending
        if (opts == null || opts.originUrls.isEmpty()) {
            finish()
            return
        }
        options = opts
        imageLoader = Mojito.imageLoader() ?: GlideImageLoader.with(this)
        setContentView(R.layout.mojito_activity)
        root = requireViewById(R.id.mojito_root)
        viewPager = requireViewById(R.id.viewPager)
        val total = options.originUrls.size
        val start = options.position.coerceIn(0, total - 1)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = total

            override fun isViewFromObject(view: View, obj: Any): Boolean = (obj as Page).container === view

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = Page(position)
                container.addView(page.container)
                pages[position] = page
                page.load()
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                val page = obj as Page
                page.release()
                container.removeView(page.container)
                pages.remove(position)
            }
        }
        viewPager.currentItem = start
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                pages.forEach { (i, page) -> page.loader.pageChange(i != position) }
                options.indicator?.onPageChange(total, position)
                options.activityCoverLoader?.pageChange(total, position)
            }
        })
        options.indicator?.let {
            it.attach(root)
            it.onShow(total, start)
        }
        options.activityCoverLoader?.let {
            it.attach(this)
            root.addView(it.providerView(), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            it.pageChange(total, start)
        }
    }

    override fun onBackPressed() {
        close()
    }

    /** Closes the viewer from the current page. */
    fun close() {
        if (closing) return
        closing = true
        val position = viewPager.currentItem
        pages.values.forEach { it.loader.beginBackToMin(true) }
        options.activityCoverLoader?.startFinish()
        val params = options.viewParams.getOrNull(position)
        val moved = params != null && options.releaseCallback?.onRelease(params.left, params.top) == true
        // the original view has moved: close without the window animation instead of toward it
        if (moved) window.setWindowAnimations(0)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            pending = null
        }
        pages.values.forEach { it.release() }
        pages.clear()
    }

    private fun uriOf(url: String): Uri =
        if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)

    /** One page: its content loader, its progress and its two loads. */
    private inner class Page(val position: Int) : IMojitoFragment {
        val container = FrameLayout(this@MojitoActivity)
        val factory: ImageViewLoadFactory = options.multiContentLoader?.providerLoader(position)
            ?: Mojito.imageViewFactory() ?: SketchImageLoadFactory()
        private val enableTarget = options.multiContentLoader?.providerEnableTargetLoad(position) ?: options.autoLoadTarget
        private val originUrl = options.originUrls[position]
        private val targetUrl = options.targetUrls.getOrNull(position)
        val loader: ContentLoader = factory.newContentLoader()
        private val progress: IProgress? = options.progressLoader?.providerInstance()
        private var targetShown = false

        init {
            loader.init(this@MojitoActivity, originUrl, targetUrl, options.autoPlayNext, null)
            container.addView(loader.providerView(), FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            loader.onTapCallback(object : OnTapCallback {
                override fun onTap(view: View, x: Float, y: Float) {
                    backToMin()
                }
            })
            progress?.attach(position, container)
        }

        fun load() {
            if (originUrl.isNotEmpty()) {
                imageLoader.loadImage(position * 2, uriOf(originUrl), object : ImageLoader.Callback {
                    override fun onStart() {}
                    override fun onProgress(progress: Int) {}
                    override fun onSuccess(image: File) {
                        if (!targetShown) factory.loadSillContent(loader.providerRealView(), Uri.fromFile(image))
                    }

                    override fun onFail(error: Exception?) {
                        if (!enableTarget || targetUrl.isNullOrEmpty()) {
                            factory.loadContentFail(loader.providerRealView(), android.R.drawable.ic_menu_report_image)
                        }
                    }
                })
            }
            if (enableTarget && !targetUrl.isNullOrEmpty() && targetUrl != originUrl) {
                imageLoader.loadImage(position * 2 + 1, uriOf(targetUrl), object : ImageLoader.Callback {
                    override fun onStart() {
                        progress?.onStart(position)
                    }

                    override fun onProgress(progress: Int) {
                        this@Page.progress?.onProgress(position, progress)
                    }

                    override fun onSuccess(image: File) {
                        targetShown = true
                        progress?.onProgress(position, 100)
                        factory.loadSillContent(loader.providerRealView(), Uri.fromFile(image))
                    }

                    override fun onFail(error: Exception?) {
                        progress?.onFailed(position)
                        factory.loadContentFail(loader.providerRealView(), android.R.drawable.ic_menu_report_image)
                    }
                })
            }
            container.post {
                loader.loadAnimFinish()
                if (position != viewPager.currentItem) loader.pageChange(true)
            }
        }

        fun release() {
            imageLoader.cancel(position * 2)
            imageLoader.cancel(position * 2 + 1)
        }

        override fun backToMin() {
            close()
        }

        override fun obtainOriginalUrl(): String? = originUrl

        override fun obtainTargetUrl(): String? = targetUrl
    }
}
