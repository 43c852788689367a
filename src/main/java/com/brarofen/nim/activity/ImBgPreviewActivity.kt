/*
 * Shows a full-screen preview of a background whose name and URL arrive as intent extras.
 * setUpView reads the extras, binds the views, hides the navigation bar and moves the toolbar
 * below the status bar. It then uses the URL's file extension to choose between an SVGA player and
 * a plain image view, and shows only one of the two. The back button simply closes the screen.
 */
package com.brarofen.nim.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.base.BaseActivity
import com.brarofen.android.uitl.loadImage
import com.brarofen.nim.R
import com.brarofen.nim.utils.SvgnImageUtils
import java.util.Locale

/**
 * 用于全屏预览【导入的闲置背景】
 */
class ImBgPreviewActivity : BaseActivity(R.layout.activity_im_bg_preview) {

    private lateinit var toolbar: RelativeLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvName: TextView
    private lateinit var ivPreview: ImageView
    private lateinit var svgaPreview: SVGAImageView

    private var previewResName: String? = null
    private var previewResUrl: String? = null

    override fun setUpView() {
        previewResName = intent.getStringExtra(BG_NAME_EXT)
        previewResUrl = intent.getStringExtra(BG_URL_EXT)

        // Both extras are required; if either is missing, no view is bound and the activity closes
        // at once.
        if (previewResName == null || previewResUrl == null) {
            finish()
            return
        }

        ivBack = findViewById(R.id.ivBack)
        tvName = findViewById(R.id.tvName)
        ivPreview = findViewById(R.id.ivPreview)
        svgaPreview = findViewById(R.id.svgaPreview)
        toolbar = findViewById(R.id.toolbar)

        tvName.text = previewResName

        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
        // The toolbar's top margin is set to the status bar height so it is not drawn under the
        // status bar.
        val mLayoutParams = toolbar.layoutParams as RelativeLayout.LayoutParams
        mLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        toolbar.layoutParams = mLayoutParams

        // 去掉查询参数后取文件扩展名
        val file: String = previewResUrl!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].substring(previewResUrl!!.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].lastIndexOf(".") + 1)
            .lowercase(Locale.getDefault())
        // For a URL ending in bg.SVGA?v=2, the query is dropped, the text after the last dot
        // lowercases to svga, and this branch runs. Any other extension, or a path with no dot
        // (which yields the whole path), goes to the image loader.
        if ("svga".equals(file, ignoreCase = true)) {
            svgaPreview.visibility = View.VISIBLE
            ivPreview.visibility = View.GONE

            val instance = SvgnImageUtils.getInstance()
            instance.loadSvga(previewResUrl, SVGAParser.shareParser(), svgaPreview)
            // Returning here keeps the image view hidden and skips loadImage.
            return
        }
        svgaPreview.visibility = View.GONE
        ivPreview.visibility = View.VISIBLE

        ivPreview.loadImage(previewResUrl)
    }

    override fun setUpListener() {
        ivBack.setOnClickListener {
            finish()
        }
    }

    override fun observeState() {
    }

    companion object {

        /**
         * 闲置背景图片的名字扩展
         */
        const val BG_NAME_EXT = "BG_NAME_EXT"

        /**
         * 闲置背景图片的链接扩展
         */
        const val BG_URL_EXT = "BG_URL_EXT"
    }
}
