/*
 * Replaces a container's contents with one view, first detaching the view from any parent. A null
 * container or a null view does nothing.
 */
package com.brarofen.post.utils

import android.view.View
import android.view.ViewGroup

fun ViewGroup?.removeAndAddView(childView: View?) {
    if (this == null || childView == null) return
    if (childView.parent != null || this.childCount != 0) {
        (childView.parent as? ViewGroup)?.removeView(childView)
        this.removeAllViews()
    }
    this.addView(childView)
}
