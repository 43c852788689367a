/*
 * Implements the Unicorn image loader with Glide, using the context passed at construction. The
 * synchronous path blocks on a Glide future and returns the bitmap or null. The asynchronous path
 * loads into a CustomTarget and reports the bitmap or a failure to the SDK listener.
 */
package com.brarofen.nim.qiyukf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader

class QiYuImageLoadImp(context: Context) : UnicornImageLoader {
    private var context: Context

    init {
        this.context = context
    }

    /**
     * Blocks the calling thread until Glide finishes. Width and height are ignored, so the image
     * comes back at its decoded size. Any exception is printed and yields null.
     */
    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Glide.with(context).asBitmap().load(uri).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    override fun loadImage(
        uri: String?,
        width: Int,
        height: Int,
        listener: ImageLoaderListener?
    ) {
        var width = width
        var height = height
        // A non-positive size becomes Target.SIZE_ORIGINAL. For example, loadImage(uri, 0, 200)
        // asks Glide for the original width and a height of 200.
        if (width <= 0) {
            width = Target.SIZE_ORIGINAL
        }
        if (height <= 0) {
            height = Target.SIZE_ORIGINAL
        }
        Glide.with(context).asBitmap().load(uri).into(object :
            CustomTarget<Bitmap>(width, height) {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                listener?.onLoadComplete(resource)
            }

            // Nothing is released here, because the bitmap goes to the listener rather than into a
            // view.
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The failure carries the uri in its message, and Glide's error drawable is
                // dropped.
                listener?.onLoadFailed(Exception("Image load failed: $uri"))
            }
        })
    }

}
