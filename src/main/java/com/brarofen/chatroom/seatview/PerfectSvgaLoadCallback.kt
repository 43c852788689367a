/*
 * Load callback for an SVGA view: a failed load hides the view with GONE, while a finished load
 * does nothing.
 */
package com.brarofen.chatroom.seatview

import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils

class PerfectSvgaLoadCallback(private val svga: SVGAImageView) : SvgnImageUtils.SvgaLoadBack {
    override fun onLoadFinish() {

    }

    override fun onLoadError() {
        svga.visibility = View.GONE
    }
}
