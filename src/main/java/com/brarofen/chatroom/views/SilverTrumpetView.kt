/*
 * Renders one silver trumpet broadcast: the sender's name and message, an avatar loaded with
 * Glide, a star SVGA, and a style-dependent avatar frame, background and tail set through
 * loadNetAssertTrumpet. The view starts fully transparent, so it stays invisible until something
 * else raises its alpha. setTrumpet fills the content. runMarquee measures the message against the
 * text view's current width, waits two seconds, enables scrolling only for text too wide to fit,
 * and plays the wipe animation once. At most one coroutine job is kept: a new runMarquee call or
 * detaching from the window cancels the pending one.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.bumptech.glide.request.RequestOptions
import com.brarofen.android.uitl.glide.CustomGlideExtension
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.Trumpet
import com.brarofen.chatroom.utils.SvgnImageUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Desscription: 银喇叭
 * @Package com.brarofen.chatroom.views
 */
internal class SilverTrumpetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), TrumpetView {
    private val mainScope = MainScope()
    private lateinit var tvUserName: TextView
    lateinit var tvContent: TextView
    private lateinit var ivAvatar: ImageView
    lateinit var svgaWipes: SVGAImageView
    private lateinit var svgaStarts: SVGAImageView
    private lateinit var ivAvatarOut: SVGAImageView
    private lateinit var ivTrumpetTail: ImageView
    private lateinit var ivBg: ImageView

    private var job: Job? = null

    init {
        // Disabling clipping lets children such as the avatar frame and the animations draw
        // outside this layout's bounds.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_room_silver_trumpet, this, true)
        alpha = 0f
        initView()
    }

    private fun initView() {
        tvUserName = findViewById(R.id.tvUserName)
        tvContent = findViewById(R.id.tvContent)
        ivAvatar = findViewById(R.id.ivAvatar)
        svgaWipes = findViewById(R.id.svgaWipes)
        svgaStarts = findViewById(R.id.svgaStarts)
        ivAvatarOut = findViewById(R.id.ivAvatarOut)
        ivTrumpetTail = findViewById(R.id.ivTrumpetTail)
        ivBg = findViewById(R.id.ivBg)
    }
    
    override fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit) {
        // The separator is a full-width colon, so a nickname "abc" shows as "abc：" before the
        // message.
        tvUserName.text = String.format("%s：", nextTrumpet.nickname)
        tvContent.text = nextTrumpet.content
        GlideApp.with(context)
            .load(nextTrumpet.avatar)
            .apply(CustomGlideExtension.randomPlaceHolderAll(RequestOptions()))
            .into(ivAvatar)

        SvgnImageUtils.getInstance().loadSvgnAssets(
            SVGAParser.shareParser(),
            "trumpet_silver_stars.svga",
            svgaStarts
        )
        
        // The silver defaults (the avatar frame asset, the background drawable and the tail
        // drawable) are passed with trumpet_style into loadNetAssertTrumpet, which also receives
        // the caller's callback.
        loadNetAssertTrumpet(context, nextTrumpet.trumpet_style, ivAvatarOut, "trumpet_silver_avatar.svga",
            ivBg, R.drawable.bg_room_silver_trumpet, ivTrumpetTail,
            R.drawable.room_ic_silver_trumpet_end_icon, loadSVGACallback)
    }

    override fun runMarquee(nextTrumpet: Trumpet) {
        val content = nextTrumpet.content
        if (content.isNullOrEmpty()) {
            return
        }
        // Both widths are taken now, before the delay. For example, text measuring 500px in a
        // 300px-wide view turns the marquee on after two seconds, while 200px of text never does.
        val tvContentWidth = tvContent.width
        val rundTextWidth = tvContent.paint.measureText(nextTrumpet.content.toString())

        // Deselecting first stops a marquee still running from the previous trumpet, because a
        // marquee TextView scrolls only while it is selected.
        tvContent.isSelected = false

        // Cancelling the previous job stops a quick second call from enabling the marquee or
        // replaying the wipe for stale text.
        job?.cancel()

        job = mainScope.launch {
            delay(2000)
            if (rundTextWidth > tvContentWidth) {
                tvContent.isSelected = true
            }
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                "trumpet_silver_wipes.svga",
                SVGAParser.shareParser(),
                svgaWipes,
                false,
                object : SvgnImageUtils.SvgaLoadBack {
                    override fun onLoadFinish() {
                    }

                    override fun onLoadError() {

                    }
                })
        }
    }

    override fun onDetachedFromWindow() {
        // A pending delayed start does not outlive the window.
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
    }
}
