/*
 * Hides the given SVGA view when its animation fails to load and does nothing when loading
 * finishes.
 */
package com.brarofen.chatroom.seatview

import android.view.View

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils

class Type1024SeatViewPerfectSvgaLoadBack(private val svga: SVGAImageView) :
    SvgnImageUtils.SvgaLoadBack {
    override fun onLoadError() {
        svga.visibility = View.GONE
    }

    override fun onLoadFinish() {
    }
}
