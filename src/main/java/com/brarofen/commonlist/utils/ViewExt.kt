/*
 * Loads two images from the network with Glide and combines them into a StateListDrawable, so the
 * ImageView shows one bitmap when unselected and the other when selected. The selected image is
 * requested only after the unselected one is ready, and the drawable is applied only once both
 * have arrived.
 */
package com.brarofen.commonlist.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.uitl.isAvailable

fun ImageView.loadNetSelector(picSelect: String?, picSelected: String?) {
    if (context.isAvailable()) {
        // If either address is null or empty, nothing is loaded and the view keeps its current
        // image.
        if (picSelect.isNullOrEmpty() || picSelected.isNullOrEmpty()) return

        val stateDrawable = StateListDrawable()

        // The second request is nested inside this callback, so the two downloads run one after
        // the other rather than in parallel.
        Glide.with(context)
            .asBitmap()
            .load(picSelect)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, trans: Transition<in Bitmap>?) {
                    val notSelectedDrawable = BitmapDrawable(bitmap)
                    // A negated attribute matches when the view is not selected, so the two states
                    // added here never overlap.
                    stateDrawable.addState(
                        intArrayOf(-android.R.attr.state_selected),
                        notSelectedDrawable
                    )

                    Glide.with(context).asBitmap().load(picSelected)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(bitmap: Bitmap, trans: Transition<in Bitmap>?) {
                               val selectedDrawable = BitmapDrawable(bitmap)
                                stateDrawable.addState(
                                    intArrayOf(android.R.attr.state_selected),
                                    selectedDrawable
                                )
                                // The image is set only after both bitmaps are ready; if either
                                // load never completes, the view is left unchanged.
                                setImageDrawable(stateDrawable)
                            }
                        })

                }
            })

    }
}
