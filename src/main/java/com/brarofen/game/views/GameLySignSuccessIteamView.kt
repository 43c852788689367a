/*
 * Plays the sign-in success reward: the count label fades in while the gift graphic either runs
 * once as an SVGA animation or loads as a static image. The constructor calls initView to inflate
 * the layout and find the child views, and setData must come after it. setData picks a branch from
 * the URL suffix, then prefers a pre-parsed SVGAVideoEntity over a network load through
 * SvgnImageUtils. The fade is posted to the view's queue, so it starts after setData returns.
 */
package com.brarofen.game.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * 签到成功奖励展示
 */
class GameLySignSuccessIteamView : FrameLayout {

    /**
     * The same SVGAImageView target is used for the SVGA animation and for the Glide-loaded static
     * image.
     */
    private var sivGift: SVGAImageView? = null
    private var tvGiftNum: TextView? = null
    private var flGift: RoundFrameLayout? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     *  初始化
     */
    fun initView(context: Context?) {
        val rootView = inflate(
            context,
            R.layout.layout_room_game_ly_sign_success_item,
            this
        )
        flGift = rootView.findViewById(R.id.fl_gift)
        sivGift = rootView.findViewById(R.id.siv_gift)
        tvGiftNum = rootView.findViewById(R.id.tv_gift_num)
    }

    /**
     * count 奖励数量
     * svga_url 以 svga 结尾时播放动画，否则按图片加载
     */
    fun setData(count: String, svga_url: String, svgaParser: SVGAParser, videoItem: SVGAVideoEntity?) {
        // Empty or null count still clears the label, and the fade-in below runs either way.
        if (!TextUtils.isEmpty(count)) {
            tvGiftNum?.run {
                text = count
            }
        } else {
            tvGiftNum?.run {
                text = ""
            }
        }
        startTitleAnimation(tvGiftNum)

        // The suffix test is case-sensitive and only matches all-lowercase or all-uppercase, so
        // "gift.svga" animates and "gift.Svga" or "gift.png" goes to Glide. No dot is required, so
        // any URL that ends in those letters also counts.
        if(svga_url.endsWith("svga") || svga_url.endsWith("SVGA")){
            // A caller that already parsed the animation skips the network load, and in that case
            // svgaParser is not used.
            if (videoItem != null) {
                val drawable = SVGADrawable(videoItem)
                sivGift?.setImageDrawable(drawable)
                sivGift?.run {
                    // Plays a single pass, holds the last frame instead of clearing, and releases
                    // the drawable when the view leaves the window.
                    loops = 1
                    fillMode = SVGAImageView.FillMode.Forward
                    clearsAfterDetached = true
                }
                sivGift?.startAnimation()
            } else {
                // With no pre-parsed entity, the URL is handed with the caller's parser to
                // SvgnImageUtils, which targets the same sivGift view.
                SvgnImageUtils.getInstance()
                    .loadSvgaNetOnce(svgaParser, sivGift, svga_url)
            }
        }else{
            //加载成功图标
            GlideTools.loadImageByRound(
                context,
                svga_url,
                sivGift,0,
                com.brarofen.android.R.color.base_transparent
            )
        }
    }

    /**
     * 动画
     */
    private fun startTitleAnimation(animView: View?) {
        if (animView != null) {
            // post defers the animation to the view's message queue, so it runs on the UI thread
            // after the current setData call finishes.
            post {
                val alphaAnim: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
                // A 240 ms fade from alpha 0 to 1, with fillAfter keeping full opacity after it
                // ends so the label does not snap back.
                alphaAnim.duration = 240
                alphaAnim.fillAfter = true
                // Clearing first cancels a fade still running from an earlier setData, so each
                // call restarts from alpha 0.
                animView.clearAnimation()
                animView.startAnimation(alphaAnim)
                val animationListener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Forces the label visible once the fade starts, so a label hidden in the
                        // layout still appears.
                        animView.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                }
                alphaAnim.setAnimationListener(animationListener)
            }
        }
    }
}
