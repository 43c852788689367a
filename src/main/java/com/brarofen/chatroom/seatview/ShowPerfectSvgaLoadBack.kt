/*
 * SVGA load callback that hides the given SVGAImageView when loading fails and does nothing when
 * loading finishes.
 */
package com.brarofen.chatroom.seatview

import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils

class ShowPerfectSvgaLoadBack(private val svga: SVGAImageView) : SvgnImageUtils.SvgaLoadBack {
    override fun onLoadFinish() {}

    override fun onLoadError() {
        svga.setVisibility(View.GONE)
    }
}
