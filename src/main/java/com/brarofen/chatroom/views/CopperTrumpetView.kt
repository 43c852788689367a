/*
 * Renders one trumpet message inside a host that drives it through the TrumpetView methods.
 * setTrumpet fills in the name, content, avatar and styled background. runMarquee then decides
 * whether the content text should scroll. A coroutine on the main scope delays the scroll and is
 * cancelled on each new call and on detach.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.bumptech.glide.request.RequestOptions
import com.brarofen.android.uitl.glide.CustomGlideExtension
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.Trumpet

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 小喇叭
 * */
internal class CopperTrumpetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), TrumpetView {

    private lateinit var tvUserName: TextView
    private lateinit var tvContent: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var ivAvatarOut: SVGAImageView
    private lateinit var ivBg: ImageView

    private val mainScope = MainScope()
    private var job: Job? = null

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_room_copper_trumpet, this, true)
        // 默认透明
        alpha = 0F
        initView()
    }

    private fun initView() {
        tvUserName = this.findViewById(R.id.tvUserName)
        tvContent = this.findViewById(R.id.tvContent)
        ivAvatar = this.findViewById(R.id.ivAvatar)
        ivAvatarOut = this.findViewById(R.id.ivAvatarOut)
        ivBg = this.findViewById(R.id.ivBg)
    }

    /**
     * Passes the trumpet style, the SVGA avatar frame, a default asset name and the background
     * with its default drawable to loadNetAssertTrumpet. The callback is forwarded unchanged.
     */
    override fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit) {
        tvUserName.text = String.format("%s：", nextTrumpet.nickname)
        tvContent.text = nextTrumpet.content
        GlideApp.with(context)
            .load(nextTrumpet.avatar)
            .apply(CustomGlideExtension.randomPlaceHolderAll(RequestOptions()))
            .into(ivAvatar)
        loadNetAssertTrumpet(
            context, nextTrumpet.trumpet_style, ivAvatarOut, "trumpet_copper_avatar.svga",
            ivBg, R.drawable.bg_room_copper_trumpet, null, null, loadSVGACallback
        )
    }

    /**
     * Scrolls only when the measured text is wider than the view. For example, text of 420 px in a
     * 300 px view starts scrolling 2 s later.
     */
    override fun runMarquee(nextTrumpet: Trumpet) {
        if (nextTrumpet.content.isNullOrEmpty()) {
            return
        }
        val tvContentWidth = tvContent.width

        val paint = tvContent.paint
        val width = paint.measureText(nextTrumpet.content.toString())
        // Clearing the selection and cancelling the old job first means each new trumpet restarts
        // the 2 s wait.
        tvContent.isSelected = false
        job?.cancel()

        if (width > tvContentWidth) {
            // 跑马灯
            job = mainScope.launch {
                delay(2000)
                // A TextView set to marquee ellipsizing scrolls only while it is selected.
                tvContent.isSelected = true
            }
        }
    }

    /**
     * Cancelling here keeps the delayed job from touching the view after it leaves the window.
     */
    override fun onDetachedFromWindow() {
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }

}
