package com.brarofen.chatroom.views

import android.content.Context
import android.widget.ImageView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.bean.TrumpetStyle
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * description: 加载喇叭头像、背景和尾部，网络资源为空或失败时使用本地资源
 * params:
 * @param ivTrumpetBackgroundFailDrawable:喇叭背景加载失败图片资源
 */
fun loadNetAssertTrumpet(
    context: Context,
    trumpetStyle: TrumpetStyle?,
    svgaAvatarOut: SVGAImageView,
    svgaAvatarOutFailPath: String,
    ivTrumpetBackground: ImageView,
    ivTrumpetBackgroundFailDrawable: Int,
    ivTrumpetTail: ImageView? = null,
    ivTrumpetTailPathDrawable: Int? = null,
    loadSVGACallback: (() -> Unit)? = null
) {
    // A null style and an empty head both use the local asset, and the callback still fires, so
    // the caller is told the avatar step ended.
    if (trumpetStyle?.head.isNullOrEmpty()) {
        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), svgaAvatarOutFailPath, svgaAvatarOut)
        loadSVGACallback?.invoke()
    } else {
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaAvatarOut, trumpetStyle?.head, object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                // The callback fires before the local fallback is requested, so it marks the end
                // of the network attempt, not a shown image.
                loadSVGACallback?.invoke()
                SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), svgaAvatarOutFailPath, svgaAvatarOut)
            }

            override fun onLoadFinish() {
                loadSVGACallback?.invoke()
            }
        })

    }
    // A null style or empty background URL shows the local drawable directly. The same drawable is
    // also passed as the Glide placeholder.
    if (trumpetStyle?.background.isNullOrEmpty()) {
        ivTrumpetBackground.setImageResource(ivTrumpetBackgroundFailDrawable)
    } else {
        GlideApp.with(context)
            .load(trumpetStyle?.background)
            .centerCrop()
            .placeHolderAll(ivTrumpetBackgroundFailDrawable)
            .into(ivTrumpetBackground)
    }
    // The tail is changed only when both the view and its fallback drawable are given. Otherwise
    // the tail view is left untouched.
    if (ivTrumpetTail != null && ivTrumpetTailPathDrawable != null) {
        if (trumpetStyle?.tail.isNullOrEmpty()) {
            ivTrumpetTail.setImageResource(ivTrumpetTailPathDrawable)
        } else {
            GlideApp.with(context)
                .load(trumpetStyle?.tail)
                .centerCrop()
                .placeHolderAll(ivTrumpetTailPathDrawable)
                .into(ivTrumpetTail)
        }
    }

}
