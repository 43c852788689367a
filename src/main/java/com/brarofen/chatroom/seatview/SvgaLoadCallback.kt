/*
 * Hides the given SVGA image view when its animation fails to load; a successful load changes
 * nothing.
 */
package com.brarofen.chatroom.seatview

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils

class SvgaLoadCallback(private val svga: SVGAImageView) : SvgnImageUtils.SvgaLoadBack {
    override fun onLoadFinish() {

    }

    override fun onLoadError() {
        svga.visibility = View.GONE
    }
}
