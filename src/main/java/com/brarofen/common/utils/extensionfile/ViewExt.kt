/*
 * Extensions for ImageView and View. One builds a selection-state drawable from two network images
 * loaded through Glide; the other wraps a click listener in a time-based debounce.
 */
package com.brarofen.common.utils.extensionfile

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.uitl.isAvailable

fun ImageView.loadNetSelector(picSelect: String?, picSelected: String?) {
    // The function returns early unless isAvailable(context) is true; a null or empty URL in
    // either argument also leaves the view unchanged.
    if (!isAvailable(context)) {
        return
    }
    if (picSelect.isNullOrEmpty()) {
        return
    }
    if (picSelected.isNullOrEmpty()) {
        return
    }
    val stateDrawable = StateListDrawable()
    // The selected image is requested only after the unselected one is ready. The view gets the
    // drawable only once both states are added, so a failed load of either image sets nothing.
    Glide.with(context).asBitmap().load(picSelect).into(object :
        SimpleTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, trans: Transition<in Bitmap>?) {
            val drawable = BitmapDrawable(bitmap)
            // A negated attribute matches any state set where state_selected is absent.
            stateDrawable.addState(intArrayOf(-android.R.attr.state_selected), drawable)

            Glide.with(context).asBitmap().load(picSelected).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, trans: Transition<in Bitmap>?) {
                    val drawable = BitmapDrawable(bitmap)
                    stateDrawable.addState(intArrayOf(android.R.attr.state_selected), drawable)
                    setImageDrawable(stateDrawable)
                }
            })
        }
    })
}

fun View.setOnDebouncedClickListener(interval: Long = 800, action: (View) -> Unit) {
    // lastClick is captured per call of this function, so each listener keeps its own timestamp.
    // Starting at 0 lets the first click through.
    var lastClick = 0L
    this.setOnClickListener {
        val current = System.currentTimeMillis()
        // lastClick moves only when a click fires. With 800 ms, clicks at 1000 and 1500 fire once,
        // and a click at 1800 fires again because 1800-1000 = 800.
        if (current - lastClick >= interval) {
            lastClick = current
            action(it)
        }
    }
}
