/*
 * Gives the web loading overlay an animated GIF with a back button and a retry panel. showLoading
 * must run first, because it looks up the views and wires back to finishing the activity and retry
 * to the reload callback; showLoadUrlError and hideLoading then only toggle visibility.
 */
package com.brarofen.chatroom.utils.webview

import android.view.View

import com.brarofen.android.uitl.ImageUtil
import com.brarofen.chatroom.R

import pl.droidsonroids.gif.GifImageView

class LeYuanWebLoading:IWebViewLoading(){
    private var ivLoadingGiftIcon: GifImageView? = null
    private var ivLoadingBack:View?=null
    private var llLoadingFail:View?=null
    private var tvLoadingRetry:View?=null

    override fun loadingLayout(): Int {
        return R.layout.web_loading_leyuan
    }

    override fun showLoading() {
        loadingContent?.apply {
            visibility=View.VISIBLE
            ivLoadingGiftIcon = this.findViewById(R.id.ivLoadingGiftIcon)
            // When the lookup returns zero or less, the fallback GIF from the com.brarofen.android
            // resources is used instead.
            var loadingGif = ImageUtil.getImageIdentifierId(context, "gif_leyuan_running")
            if (loadingGif<=0){//兼容
                loadingGif=com.brarofen.android.R.drawable.gif_diandian_running
            }
            ivLoadingGiftIcon?.setImageResource(loadingGif)
            ivLoadingGiftIcon?.visibility=View.VISIBLE

            ivLoadingBack = findViewById(R.id.ivLoadingBack)
            llLoadingFail = findViewById(R.id.llLoadingFail)
            tvLoadingRetry = findViewById(R.id.tvLoadingRetry)
            ivLoadingBack?.setOnClickListener {
                webActivity?.finish()
            }
            tvLoadingRetry?.setOnClickListener {
                onReLoadWebUrl?.invoke()
            }
            ivLoadingBack?.visibility=View.VISIBLE
            llLoadingFail?.visibility=View.GONE
        }
    }

    override fun showLoadUrlError() {
        // The back button stays visible here; only the GIF is swapped for the failure panel, whose
        // retry button calls the callback given to setReLoadWebUrl.
        loadingContent?.apply {
            visibility=View.VISIBLE
            ivLoadingGiftIcon?.visibility=View.GONE
            llLoadingFail?.visibility=View.VISIBLE
        }
    }

    override fun hideLoading() {
        loadingContent?.apply {
            visibility=View.GONE
        }
    }
}
