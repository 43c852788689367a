package net.lanrorel.mojito

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.lanrorel.mojito.bean.ViewParams
import net.lanrorel.mojito.interfaces.ActivityCoverLoader
import net.lanrorel.mojito.interfaces.IIndicator
import net.lanrorel.mojito.interfaces.IProgress
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.interfaces.OnReleaseOriginViewParamsChangeCallback
import net.lanrorel.mojito.loader.InstanceLoader
import net.lanrorel.mojito.loader.MultiContentLoader

/**
 * What one opening of the viewer shows: the urls (first shown / full content), the views they
 * open from, the start page and the loaders.
 */
class MojitoBuilder {
    internal var originUrls: List<String> = emptyList()
    internal var targetUrls: List<String?> = emptyList()
    internal var viewParams: List<ViewParams> = emptyList()
    internal var position: Int = 0
    internal var indicator: IIndicator? = null
    internal var progressLoader: InstanceLoader<IProgress>? = null
    internal var activityCoverLoader: ActivityCoverLoader? = null
    internal var multiContentLoader: MultiContentLoader? = null
    internal var releaseCallback: OnReleaseOriginViewParamsChangeCallback? = null
    internal var autoPlayNext: Boolean = false
    /** Whether the large (target) image loads by itself when a page opens; a content loader may decide per page. */
    internal var autoLoadTarget: Boolean = true

    fun urls(originUrl: String?, targetUrl: String? = null): MojitoBuilder {
        originUrls = listOf(originUrl ?: "")
        targetUrls = listOf(targetUrl)
        return this
    }

    fun urls(originUrls: List<String>?, targetUrls: List<String>? = null): MojitoBuilder {
        this.originUrls = originUrls ?: emptyList()
        this.targetUrls = targetUrls ?: emptyList()
        return this
    }

    /** The views the pages open from, in page order. */
    fun views(vararg views: View?): MojitoBuilder {
        viewParams = views.map { paramsOf(it) }
        return this
    }

    /** The views with id [imageId] in the list's items, one a page by adapter position. */
    fun views(recyclerView: RecyclerView, imageId: Int): MojitoBuilder {
        val count = recyclerView.adapter?.itemCount ?: 0
        viewParams = (0 until count).map { i ->
            val item = recyclerView.layoutManager?.findViewByPosition(i)
            paramsOf(item?.findViewById(imageId))
        }
        return this
    }

    fun viewParams(params: List<ViewParams>?): MojitoBuilder {
        viewParams = params ?: emptyList()
        return this
    }

    fun viewParams(params: ViewParams?): MojitoBuilder {
        viewParams = if (params == null) emptyList() else listOf(params)
        return this
    }

    fun position(position: Int): MojitoBuilder {
        this.position = position
        return this
    }

    fun setIndicator(indicator: IIndicator?): MojitoBuilder {
        this.indicator = indicator
        return this
    }

    fun setProgressLoader(loader: InstanceLoader<IProgress>?): MojitoBuilder {
        progressLoader = loader
        return this
    }

    fun progressLoader(loader: () -> IProgress): MojitoBuilder {
        progressLoader = object : InstanceLoader<IProgress> {
            override fun providerInstance(): IProgress = loader()
        }
        return this
    }

    fun setActivityCoverLoader(loader: ActivityCoverLoader?): MojitoBuilder {
        activityCoverLoader = loader
        return this
    }

    fun setMultiContentLoader(loader: MultiContentLoader?): MojitoBuilder {
        multiContentLoader = loader
        return this
    }

    fun multiContentLoader(
        loader: (Int) -> ImageViewLoadFactory,
        enableTargetLoad: (Int) -> Boolean
    ): MojitoBuilder {
        multiContentLoader = object : MultiContentLoader {
            override fun providerLoader(position: Int): ImageViewLoadFactory = loader(position)
            override fun providerEnableTargetLoad(position: Int): Boolean = enableTargetLoad(position)
        }
        return this
    }

    fun setOnReleaseOriginViewParamsChangeCallback(callback: OnReleaseOriginViewParamsChangeCallback?): MojitoBuilder {
        releaseCallback = callback
        return this
    }

    /** Videos go on to the next page when they end. */
    fun autoLoadTarget(autoLoadTarget: Boolean): MojitoBuilder {
        this.autoLoadTarget = autoLoadTarget
        return this
    }

    fun autoPlayNext(autoPlayNext: Boolean): MojitoBuilder {
        this.autoPlayNext = autoPlayNext
        return this
    }

    private fun paramsOf(view: View?): ViewParams {
        val params = ViewParams()
        if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            params.left = location[0]
            params.top = location[1]
            params.width = view.width
            params.height = view.height
        }
        return params
    }
}
