/*
 * Hides the SVGA view when its animation fails to load; a successful load leaves it as it is.
 */
package com.brarofen.chatroom.seatview

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.chatroom.utils.SvgnImageUtils

class Type52SeatViewSvgaLoadCallback(val svga: SVGAImageView) : SvgnImageUtils.SvgaLoadBack {
    override fun onLoadFinish() {
    }

    override fun onLoadError() {
        svga.visibility = View.GONE
    }
}
