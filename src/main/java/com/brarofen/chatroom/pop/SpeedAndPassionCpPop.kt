package com.brarofen.chatroom.pop

import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.R
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * Null or empty clears the view through Glide. A ".svga" URL goes through the SVGA parser, and
 * without a parser the view is left unchanged. Any other URL loads as an image.
 */
fun SVGAImageView.loadGift(url: String?, svgaParser: SVGAParser?) {
    if (url.isNullOrEmpty()) {
        GlideTools.loadImageCenterFitCenter(context, null, this, 0, R.color.base_transparent)
        return
    }
    if (url.endsWith(".svga")) {
        svgaParser?.let {
            SvgnImageUtils.getInstance().loadSvgnNet(svgaParser, this, url)
        }
    } else {
        GlideTools.loadImageCenterFitCenter(context, url, this, 0, R.color.base_transparent)
    }

}

/**
 * For example, a score of 35 renders "心动距离:35米", with only the number in the highlight colour.
 */
fun TextView.distanceHeartBeatText(score: Int) {
    SpanUtils.with(this)
        .append("心动距离:")
        .setForegroundColor(ResUtil.getColor(R.color.base_white))
        .append("${score}")
        .setForegroundColor(ResUtil.getColor(com.brarofen.chatroom.R.color.room_FFFA64))
        .append("米")
        .setForegroundColor(ResUtil.getColor(R.color.base_white))
        .create()
}

fun ImageView.loadAvatar(url:String?){
    loadCropCircleImg(url, com.brarofen.chatroom.R.drawable.ic_wheat_placeholer)
}
