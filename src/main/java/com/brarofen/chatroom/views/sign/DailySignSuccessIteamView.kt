/*
 * Shows one sign-in reward after success: the count text fades in and an SVGA animation plays
 * once. setData uses a pre-parsed SVGAVideoEntity when one is passed, so the animation starts at
 * once. With no entity it hands the URL and parser to SvgnImageUtils.loadSvgaNetOnce to load the
 * animation.
 */
package com.brarofen.chatroom.views.sign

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

class DailySignSuccessIteamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var sivGift: SVGAImageView? = null
    private var tvGiftNum: TextView? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val view = inflate(context, R.layout.layout_room_daily_sign_success_item, this)
        sivGift = view.findViewById<SVGAImageView>(R.id.siv_gift)
        tvGiftNum = view.findViewById(R.id.tv_gift_num)

    }


    fun setData(count: String, svga_url: String, svgaParser: SVGAParser, videoItem: SVGAVideoEntity?) {
        // An empty count sets empty text, so a reused view shows no stale number.
        if (!TextUtils.isEmpty(count)) {
            tvGiftNum?.text = count
        } else {
            tvGiftNum?.text = ""
        }
        startTitleAnimation(tvGiftNum)
        // A non-null entity is played right away, one loop, and Forward fill keeps the last frame
        // on screen. With a null entity the animation is loaded from svga_url instead.
        videoItem?.let {
            var drawable = SVGADrawable(it)
            sivGift?.setImageDrawable(drawable)
            sivGift?.loops = 1
            sivGift?.fillMode = SVGAImageView.FillMode.Forward
            // The drawable is cleared when the view is detached, so a removed item does not keep
            // the animation.
            sivGift?.setClearsAfterDetached(true)
            sivGift?.startAnimation()

        } ?: SvgnImageUtils.getInstance().loadSvgaNetOnce(svgaParser, sivGift, svga_url)


    }

    /**
     * The fade is posted to the view's message queue, so it starts after the current pass and not
     * during setData itself.
     */
    private fun startTitleAnimation(animView: View?) {
        animView?.let { view ->
            post(Runnable {
                // A 240ms fade from 0 to 1 opacity; fillAfter keeps the text fully opaque when it
                // ends.
                var alphaAnimation = AlphaAnimation(0f, 1f).apply {
                    duration = 240
                    fillAfter = true
                }
                // Clearing first cancels a fade that is still running when setData is called
                // again, so the new fade starts from 0.
                view.clearAnimation()
                view.startAnimation(alphaAnimation)
                alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation) {
                        // Visibility is set here so text that was hidden or invisible becomes
                        // visible as the fade begins.
                        view.visibility = View.VISIBLE

                    }

                    override fun onAnimationEnd(p0: Animation) {
                    }


                    override fun onAnimationRepeat(p0: Animation) {
                    }
                })
            })
        }
    }


}
