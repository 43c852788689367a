/*
 * Shows one gold trumpet broadcast: the sender's name, the message text, an avatar and several
 * SVGA animations over a background. setTrumpet binds a Trumpet's fields and starts the asset
 * loads, passing the caller's callback on to loadNetAssertTrumpet. runMarquee then waits two
 * seconds before letting long text scroll and playing the wipe animation once. One coroutine job
 * tracks that delayed step; it is replaced on each runMarquee call and cancelled on detach.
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

internal class GoldTrumpetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), TrumpetView {

    private lateinit var tvUserName: TextView
    internal lateinit var tvContent: TextView
    private lateinit var ivAvatar: ImageView
    internal lateinit var svgaWipes: SVGAImageView
    private lateinit var svgaStarts: SVGAImageView
    private lateinit var ivAvatarOut: SVGAImageView
    private lateinit var ivTrumpetTail: ImageView
    private lateinit var ivBg: ImageView
    /**
     * Runs on the main dispatcher, so launched code can touch views directly.
     */
    private val mainScope = MainScope()
    /**
     * The pending delayed step from runMarquee; at most one is kept.
     */
    private var job: Job? = null

    init {
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_room_gold_trumpet, this, true)
        // Starts fully transparent, and nothing in this class makes it visible.
        alpha = 0f
        initView()
    }

    private fun initView() {
        // 初始化
        tvUserName = findViewById(R.id.tvUserName)
        tvContent = findViewById(R.id.tvContent)
        ivAvatar = findViewById(R.id.ivAvatar)
        svgaWipes = findViewById(R.id.svgaWipes)
        svgaStarts = findViewById(R.id.svgaStarts)
        ivAvatarOut = findViewById(R.id.ivAvatarOut)
        ivTrumpetTail = findViewById(R.id.ivTrumpetTail)
        ivBg = findViewById(R.id.ivBg)
    }

    // 金喇叭动画
    override fun setTrumpet(nextTrumpet: Trumpet, loadSVGACallback: () -> Unit) {
        // A full-width colon follows the nickname, so "abc" becomes "abc：".
        tvUserName.text = String.format("%s：", nextTrumpet.nickname)
        tvContent.text = nextTrumpet.content
        GlideApp.with(context)
            .load(nextTrumpet.avatar)
            .apply(CustomGlideExtension.randomPlaceHolderAll(RequestOptions()))
            .into(ivAvatar)

        // The stars animation comes from bundled assets through the shared parser.
        SvgnImageUtils.getInstance().loadSvgnAssets(
            SVGAParser.shareParser(),
            "trumpet_gold_stars.svga",
            svgaStarts
        )
        // Passes the trumpet's style together with a default SVGA asset and drawables for the
        // avatar frame, background and tail; the callback is passed on unchanged.
        loadNetAssertTrumpet(
            context,
            nextTrumpet.trumpet_style,
            ivAvatarOut, "trumpet_gold_avatar.svga",
            ivBg,
            R.drawable.bg_room_gold_trumpet,
            ivTrumpetTail,
            R.drawable.room_ic_gold_trumpet_end_icon, loadSVGACallback
        )
    }

    override fun runMarquee(nextTrumpet: Trumpet) {
        // Empty or null content has nothing to scroll, so neither the marquee nor the wipe runs.
        if (nextTrumpet.content.isNullOrEmpty()) return

        // The width is read at call time, so it is only meaningful after layout. For a 300px view
        // and 450px of text, textWidth exceeds contentWidth and the text scrolls.
        val contentWidth = tvContent.width
        val textWidth = tvContent.paint.measureText(nextTrumpet.content.toString())
        // Clearing the selection stops any earlier scroll until the new check runs.
        tvContent.isSelected = false
        // Cancelling the earlier job makes repeated calls restart the two-second wait instead of
        // stacking.
        job?.cancel()
        job = mainScope.launch {
            delay(2_000L)
            if (textWidth > contentWidth) {
                // The selected state is what a marquee-ellipsized TextView needs before it
                // scrolls.
                tvContent.isSelected = true
            }
            // The wipe plays once whether or not the text scrolls, and its load callbacks do
            // nothing.
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(
                "trumpet_gold_wipes.svga",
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
