package net.lanrorel.mojito.loader

import android.view.View

interface OnTapCallback {
    fun onTap(view: View, x: Float, y: Float)
}
