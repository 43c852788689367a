/*
 * Plays the sign-in success reward: the count label fades in while the gift view runs an SVGA
 * animation once. The constructor inflates the layout and binds the views through initView before
 * any setData call. setData prefers a pre-parsed SVGAVideoEntity and otherwise hands svga_url to
 * SvgnImageUtils. There is no suffix check or static-image branch, so every URL is treated as
 * SVGA. A null videoItem with a ".png" URL still goes to loadSvgaNetOnce.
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
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.SvgnImageUtils

/**
 * 签到成功展示
 */
class GameSignSuccessIteamView : FrameLayout {

    private var sivGift: SVGAImageView? = null
    private var tvGiftNum: TextView? = null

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
            R.layout.layout_room_game_sign_success_item,
            this
        )
        sivGift = rootView.findViewById(R.id.siv_gift)
        tvGiftNum = rootView.findViewById(R.id.tv_gift_num)
    }

    /**
     * count 奖励数量
     * videoItem 已解析的动画，为空时从 svga_url 加载
     */
    fun setData(count: String, svga_url: String, svgaParser: SVGAParser, videoItem: SVGAVideoEntity?) {
        // Empty or null count clears the label, and the fade still runs afterwards.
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

        // A non-null entity is played directly without network access, and svgaParser goes unused
        // on this path.
        if (videoItem != null) {
            val drawable = SVGADrawable(videoItem)
            sivGift?.setImageDrawable(drawable)
            sivGift?.run {
                // One pass, stop on the last frame, and release the drawable on detach.
                loops = 1
                fillMode = SVGAImageView.FillMode.Forward
                clearsAfterDetached = true
            }
            sivGift?.startAnimation()
        } else {
            // Loads from svga_url with the caller's parser into the same sivGift target.
            SvgnImageUtils.getInstance()
                .loadSvgaNetOnce(svgaParser, sivGift, svga_url)
        }
    }

    /**
     * 动画
     */
    private fun startTitleAnimation(animView: View?) {
        if (animView != null) {
            // Posting defers the fade to the UI queue until after setData returns.
            post {
                val alphaAnim: AlphaAnimation = AlphaAnimation(0.0f, 1.0f)
                // 240 ms from alpha 0 to 1, with fillAfter holding full opacity once it ends.
                alphaAnim.duration = 240
                alphaAnim.fillAfter = true
                // Cancels any fade still running so a repeated setData restarts from transparent.
                animView.clearAnimation()
                animView.startAnimation(alphaAnim)
                val animationListener = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // Makes the label visible when the fade begins, even if the layout started
                        // it hidden.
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
