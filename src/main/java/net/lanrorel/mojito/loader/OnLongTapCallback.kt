package net.lanrorel.mojito.loader

import android.view.View

interface OnLongTapCallback {
    fun onLongTap(view: View, x: Float, y: Float)
}
