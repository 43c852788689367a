/*
 * Renders one home-screen button from a WolfHomeButton. Init inflates the layout and wires the
 * click listener. setData then shows either an SVGA animation or a center-cropped Glide image,
 * toggles the unread and hot badges, and stores the flags as view tags. A debounced click plays
 * the button sound and hands the last data given to setData, plus callBack, to
 * HomeBtnClickEventUtil. For button id 14 with isGuide, a guide is shown after 2 seconds, but only
 * if setCurFragmentIsVisible has supplied a checker that reports the fragment as visible.
 */
package com.brarofen.yuewan.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.common.utils.SvgnImageUtils
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.ui.fragmentkotlin.OnCurIsVisible
import com.brarofen.yuewan.utils.GuideUtil
import com.brarofen.yuewan.utils.HomeBtnClickEventUtil

/**
 * The constructor lacks an AttributeSet, so this view cannot be inflated from XML and is only
 * built in code.
 */
@SuppressLint("ViewConstructor")
class BaseWolfHomeBtnView @JvmOverloads constructor(
    context: Context,
    val callBack: (() -> Unit)? = null
) :
    ConstraintLayout(context) {

    private var ivHomeBtn: SVGAImageView? = null
    private var tvUnread: TextView? = null
    private var ivHot: ImageView? = null
    private var vIsGuide: View? = null

    /**
     * Stays -1 until setData receives a non-null button.
     */
    private var mButtonId = -1
    /**
     * Read when the click happens, so a click always uses the data from the latest setData call,
     * or null if none was set.
     */
    private var mHomeBtn: WolfHomeButton? = null
    private var onCurIsVisible: OnCurIsVisible? = null


    init {
        setContentView()
    }

    private fun setContentView() {
        // Turning off clipping lets the child badges draw outside their own bounds.
        clipChildren = false
        clipToPadding = false
        // The layout is attached to this view before initView, because initView looks up its
        // children with findViewById.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    open fun getGameLayoutId() = R.layout.view_wolf_home_btn

    open fun initView() {
        ivHomeBtn = findViewById(R.id.ivHomeBtn)
        tvUnread = findViewById(R.id.tvUnread)
        ivHot = findViewById(R.id.ivHot)
        vIsGuide = findViewById(R.id.vIsGuide)
    }

    open fun initListener() {
        ivHomeBtn?.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            // The safe cast passes null instead of throwing when the context is not an Activity.
            HomeBtnClickEventUtil.btnClick(context as? Activity, mHomeBtn, callBack)
        }
    }

    /**
     * A null button is stored but leaves every child view unchanged.
     */
    fun setData(homeBtn: WolfHomeButton?) {
        this.mHomeBtn = homeBtn
        homeBtn?.let {
            mButtonId = it.buttonId
            // This tag is never cleared, so reusing the view for a different id keeps
            // "gameBlessingBag".
            if (4 == mButtonId) ivHomeBtn?.tag = "gameBlessingBag"
            if (14 == mButtonId && homeBtn.isGuide) {
                // Visibility is checked when the delayed task runs, not when setData is called;
                // with no checker set, null == true is false and no guide appears.
                postDelayed({
                    //仅在当前Fragment可见时展示引导
                    if (onCurIsVisible?.curFragmentIsVisible() == true) {
                        GuideUtil.showSmallWorldGuide(context as Activity, this)
                    }
                }, 2000)
            }
            // The match is case-sensitive: "a.svga" and "a.SVGA" take the SVGA path, while
            // "a.Svga" falls through to the image branch, which loads url rather than urlSvga.
            if (!TextUtils.isEmpty(homeBtn.urlSvga) && (homeBtn.urlSvga
                    .endsWith("svga") || homeBtn.urlSvga.endsWith("SVGA"))
            ) {
                SVGAParser(context).also { svgaParser ->
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            svgaParser,
                            ivHomeBtn,
                            homeBtn.urlSvga,
                            0,
                            SVGAImageView.FillMode.Forward
                        )
                }
            } else {
                // The placeholder and both error images are transparent, so a failed load leaves
                // the button blank.
                GlideTools.loadImageCenterCrop(
                    context, homeBtn.url, ivHomeBtn, 0, com.brarofen.android.R.color.base_transparent,
                    com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent
                )
            }
            tvUnread?.run {
                visibility = if (homeBtn.redDot) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The badge flags are also stored as tags so they can be read back from the views
                // later.
                tag = homeBtn.redDot
            }
            ivHot?.run {
                visibility = if (homeBtn.hot) View.VISIBLE else View.GONE
                tag = homeBtn.hot
            }
            // Only the tag is updated here; the visibility of vIsGuide is left as the layout
            // defines it.
            vIsGuide?.tag = homeBtn.isGuide
        }
    }


    open fun setCurFragmentIsVisible(onCurIsVisible: OnCurIsVisible) {
            this.onCurIsVisible = onCurIsVisible
    }
}
