package com.brarofen.android.uitl

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.brarofen.android.R
import com.brarofen.android.uitl.glide.GlideCircleBorderTransform

/**
 * Placeholders picked at random for images that have none of their own (light greys and beige).
 */
val drawableIn = intArrayOf(R.color.base_f2f2f2, R.color.base_f2f0f2, R.color.base_faf3ed)

/**
 * Image loading into ImageViews with Glide. url may be a link, a file path, a Uri or a resource
 * id; placeholder (a drawable or colour resource, 0 = none) shows while loading, on error and for a
 * null url. Nothing loads into a view whose activity is already gone.
 */
private fun ImageView.request(url: Any?, placeholder: Int): RequestBuilder<android.graphics.drawable.Drawable>? {
    val activity = context as? android.app.Activity
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return null
    var builder = Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
    if (placeholder != 0) {
        builder = builder.placeholder(placeholder).error(placeholder).fallback(placeholder)
    }
    return builder
}

fun ImageView.loadImage(url: Any?) {
    request(url, 0)?.into(this)
}

@JvmOverloads
fun ImageView.loadRectImg(url: Any?, placeholder: Int = 0) {
    request(url, placeholder)?.into(this)
}

@JvmOverloads
fun ImageView.loadCropRectImg(url: Any?, placeholder: Int = 0) {
    request(url, placeholder)?.transform(CenterCrop())?.into(this)
}

@JvmOverloads
fun ImageView.loadWebpCropRectImg(url: Any?, placeholder: Int = 0) = loadCropRectImg(url, placeholder)

@JvmOverloads
fun ImageView.loadCropCircleImg(url: Any?, placeholder: Int = 0) {
    request(url, placeholder)?.transform(CenterCrop(), CircleCrop())?.into(this)
}

/** A circle image with a ring of borderWidth px in borderColor. */
@JvmOverloads
fun ImageView.loadCropCircleImgWithBoard(url: Any?, borderWidth: Int = 0, borderColor: Int = Color.WHITE, placeholder: Int = 0) {
    request(url, placeholder)?.transform(CenterCrop(), GlideCircleBorderTransform(borderWidth.toFloat(), borderColor))?.into(this)
}

/** Rounded corners of radius px. */
@JvmOverloads
fun ImageView.loadCropRoundImg(url: Any?, radius: Int = DimensionUtil.dp2px(5f)) {
    request(url, 0)?.transform(CenterCrop(), RoundedCorners(maxOf(radius, 1)))?.into(this)
}

fun ImageView.loadCropRoundWithPlaceholderRes(url: Any?, placeholder: Int, radius: Int) {
    request(url, placeholder)?.transform(CenterCrop(), RoundedCorners(maxOf(radius, 1)))?.into(this)
}

/** A circle image with a ring of borderWidth px (fractional) in borderColor. */
fun ImageView.loadCropCircleImgWithBoard(url: Any?, borderWidth: Float, borderColor: Int = Color.WHITE, placeholder: Int = 0) {
    request(url, placeholder)?.transform(CenterCrop(), GlideCircleBorderTransform(borderWidth, borderColor))?.into(this)
}

/*
 * The same loads with the view passed first, as many callers write them: loadCropRectImg(view, url).
 */

@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, url: Any?) = imageView.loadImage(url)

@JvmName("loadRectImgInto")
fun loadRectImg(imageView: ImageView, url: Any?, placeholder: Int = 0) = imageView.loadRectImg(url, placeholder)

@JvmName("loadCropRectImgInto")
fun loadCropRectImg(imageView: ImageView, url: Any?, placeholder: Int = 0) = imageView.loadCropRectImg(url, placeholder)

@JvmName("loadWebpCropRectImgInto")
fun loadWebpCropRectImg(imageView: ImageView, url: Any?, placeholder: Int = 0) = imageView.loadWebpCropRectImg(url, placeholder)
