/*
 * Plays queued trumpet banners one at a time. triggerTrumpetQueue starts only when the container
 * is empty and the queue has an item. It then builds a view for the trumpet type, binds the data,
 * and once binding reports ready, slides the banner from the right edge to the center and off to
 * the left. The marquee starts when the banner reaches the center. When the animation ends, the
 * banner is removed and the method calls itself, which drains the queue in order. The top-level
 * loadNetAssertTrumpet loads a trumpet's SVGA head, background and optional tail from the network,
 * falling back to local resources.
 */
package com.brarofen.chatroom.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.brarofen.android.uitl.DimensionUtil
import com.bumptech.glide.request.RequestOptions
import com.brarofen.android.uitl.glide.CustomGlideExtension
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.bean.TrumpetStyle
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TrumpetQueueManager
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

/**
 * Description: 喇叭特效管理页面
 * 思路：
 * 1、view的移动动画
 * 2、文字跑马灯
 */
class TrumpetAnimContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Supplies a banner view for each trumpet_type value.
     */
    private val trumpetFactory: TrumpetFactory
    /**
     * Read once at construction; it serves as the off-screen start offset and, negated, as the
     * exit offset.
     */
    private var screenWidth: Int

    init {
        // Banners move outside the container's bounds during the animation, so clipping is turned
        // off to keep them visible.
        clipChildren = false
        clipToPadding = false
        trumpetFactory = TrumpetFactory(context)
        screenWidth = DimensionUtil.screenWidth()
    }

    /**
     * 触发喇叭队列
     */
    fun triggerTrumpetQueue() {
        // Stops the chain when the hosting activity is going away, so no views are added to a
        // dying window.
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
            if ((context as Activity).isDestroyed) return
        }
        // childCount == 0 allows only one banner at a time. Calls made while a banner is playing
        // are ignored, and the playing banner triggers the next one when it finishes. Peeking
        // first means nothing is taken from an empty queue.
        if (childCount == 0
            && TrumpetQueueManager.peekTrumpet() != null
        ) {
            removeAllViews()
            // nextTrumpet is nullable, so the block is skipped if it yields nothing.
            TrumpetQueueManager.nextTrumpet()?.also { trumpet ->
                val view = trumpetFactory.get(trumpet.trumpet_type)
                addView(view as View)
                // The animation starts only inside the callback given to setTrumpet, so the banner
                // waits until binding says it is ready.
                view.setTrumpet(trumpet) {
                    // Offsets screenWidth, 0 and -screenWidth mean start, rest and exit. With a
                    // 1080 px screen, the banner enters at +1080, stops at 0 and leaves at -1080.
                    AnimationUtils.ChatRoomAnimation.startRightCenterLeftOvershootAnimation(
                        view as View,
                        screenWidth,
                        0,
                        -screenWidth,
                        object : AnimationUtils.NoticeAnimatorListener {
                            override fun startCenter() {
                                // The text marquee starts only once the banner reaches the center.
                                view.runMarquee(trumpet)
                            }

                            override fun leaveCenter() {}
                            override fun overAnimation() {
                                removeAllViews()
                                // Removing the banner first makes childCount 0, so this recursive
                                // call passes the emptiness check and starts the next item.
                                triggerTrumpetQueue()
                            }
                        })
                }

            }
        }
    }
}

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
    // A null style or an empty head url goes straight to the local SVGA asset, and the callback
    // fires at once.
    if (trumpetStyle?.head.isNullOrEmpty()) {
        SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), svgaAvatarOutFailPath, svgaAvatarOut)
        loadSVGACallback?.invoke()
    } else {
        // Network head: the callback fires exactly once from either onLoadError or onLoadFinish.
        // On error, the local asset is loaded after the callback.
        SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaAvatarOut, trumpetStyle?.head, object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadError() {
                loadSVGACallback?.invoke()
                SvgnImageUtils.getInstance().loadSvgnAssets(SVGAParser.shareParser(), svgaAvatarOutFailPath, svgaAvatarOut)
            }

            override fun onLoadFinish() {
                loadSVGACallback?.invoke()
            }
        })

    }
    // An empty background url uses the local drawable directly; otherwise Glide loads the url with
    // that same drawable passed into its placeholder options.
    if (trumpetStyle?.background.isNullOrEmpty()) {
        ivTrumpetBackground.setImageResource(ivTrumpetBackgroundFailDrawable)
    } else {
        GlideApp.with(context)
            .load(trumpetStyle?.background)
            .centerCrop()
            .apply(CustomGlideExtension.placeHolderAll(RequestOptions(), ivTrumpetBackgroundFailDrawable))
            .into(ivTrumpetBackground)
    }
    // The tail is handled only when both the view and its fallback drawable are supplied;
    // otherwise it is left untouched.
    if (ivTrumpetTail != null && ivTrumpetTailPathDrawable != null) {
        if (trumpetStyle?.tail.isNullOrEmpty()) {
            ivTrumpetTail.setImageResource(ivTrumpetTailPathDrawable)
        } else {
            GlideApp.with(context)
                .load(trumpetStyle?.tail)
                .centerCrop()
                .apply(CustomGlideExtension.placeHolderAll(RequestOptions(), ivTrumpetTailPathDrawable))
                .into(ivTrumpetTail)
        }
    }

}
