package net.lanrorel.mojito.loader.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import net.lanrorel.mojito.loader.ImageLoader
import java.io.File

/**
 * ImageLoader that downloads with Glide into Glide's disk cache.
 */
class GlideImageLoader private constructor(context: Context) : ImageLoader {
    private val appContext = context.applicationContext
    private val requests = HashMap<Int, CustomTarget<File>>()

    override fun loadImage(requestId: Int, uri: Uri, callback: ImageLoader.Callback) {
        val target = object : CustomTarget<File>() {
            override fun onLoadStarted(placeholder: Drawable?) {
                callback.onStart()
            }

            override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                requests.remove(requestId)
                callback.onProgress(100)
                callback.onSuccess(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                requests.remove(requestId)
                callback.onFail(IllegalStateException("load failed: $uri"))
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        cancel(requestId)
        requests[requestId] = target
        Glide.with(appContext).downloadOnly().load(uri).into(target)
    }

    override fun cancel(requestId: Int) {
        requests.remove(requestId)?.let { Glide.with(appContext).clear(it) }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): GlideImageLoader = GlideImageLoader(context)
    }
}
