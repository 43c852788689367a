/*
 * Glide request option presets that each return the options they were given, after chaining onto
 * them. The three shape modes share immediate priority and DiskCacheStrategy.ALL, which caches
 * both the source data and the transformed result. The border mode adds a
 * GlideCircleBorderTransform instead.
 */
package com.brarofen.android.uitl.glide

import android.graphics.Color
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.brarofen.android.uitl.drawableIn

object CustomGlideExtension {

    @JvmStatic
    fun rectMode(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
        return options
            .optionalCenterCrop()
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    @JvmStatic
    fun circleMode(options: BaseRequestOptions<*>): BaseRequestOptions<*> {

        // CircleCrop is chained after the center crop. As an optional transform, it is skipped for
        // resource types it cannot handle rather than failing the load.
        return options
            .optionalCenterCrop()
            .optionalTransform(
                CircleCrop()
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    /**
     * From Java, JvmOverloads also creates roundMode(options), which uses an 8 pixel corner
     * radius.
     */
    @JvmStatic
    @JvmOverloads
    fun roundMode(
        options: BaseRequestOptions<*>,
        roundingRadius: Int = 8
    ): BaseRequestOptions<*> {

        return options
            .optionalCenterCrop()
            .optionalTransform(
                RoundedCorners(roundingRadius)
            )
            .priority(Priority.IMMEDIATE)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    @JvmStatic
    @JvmOverloads
    fun border(
        options: BaseRequestOptions<*>,
        borderWidth: Float,
        borderColor: Int = Color.WHITE
    ): BaseRequestOptions<*> {

        // borderColor defaults to white. Both width and color feed the transformation's cache key,
        // so each combination is cached separately.
        return options.transform(GlideCircleBorderTransform(borderWidth, borderColor))
    }

    @JvmStatic
    fun placeHolderAll(options: BaseRequestOptions<*>, res: Int): BaseRequestOptions<*> {

        return options
            .placeholder(res)
            .error(res)
            .fallback(res)
    }

    @JvmStatic
    fun randomPlaceHolderAll(options: BaseRequestOptions<*>): BaseRequestOptions<*> {

        // drawableIn.random() picks a resource id on every call, so repeated loads may show
        // different placeholders. random() throws if drawableIn is empty.
        return placeHolderAll(options, drawableIn.random())
    }
}
