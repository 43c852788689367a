/*
 * Provides a web loading overlay that plays an animated GIF inside a loading group and swaps to an
 * error group on failure. showLoading has to run before showLoadUrlError, since it is where the
 * views and both groups are found and the back and retry listeners are attached; hideLoading only
 * hides the container.
 */
package com.brarofen.chatroom.utils.webview

import android.view.View

import androidx.constraintlayout.widget.Group

import com.brarofen.android.uitl.ImageUtil
import com.brarofen.chatroom.R

import pl.droidsonroids.gif.GifImageView

class WolfWebLoading:IWebViewLoading(){
    private var ivLoadingGiftIcon: GifImageView? = null
    private var ivLoadingBack:View?=null
    private var llLoadingFail:View?=null
    private var tvLoadingRetry:View?=null
    private var groupLoading: Group?=null
    private var groupLoadingError: Group?=null

    override fun loadingLayout(): Int {
        return R.layout.web_loading_wolf
    }

    override fun showLoading() {
        loadingContent?.apply {
            visibility=View.VISIBLE
            ivLoadingGiftIcon = this.findViewById(R.id.ivLoadingGiftIcon)
            // A lookup result of zero or less is replaced by the fallback GIF id from the
            // com.brarofen.android resources before it reaches setImageResource.
            var loadingGif = ImageUtil.getImageIdentifierId(context, "gif_wolf_running")
            if (loadingGif<=0){//兼容
                loadingGif=com.brarofen.android.R.drawable.gif_diandian_running
            }
            ivLoadingGiftIcon?.setImageResource(loadingGif)

            ivLoadingBack = findViewById(R.id.ivLoadingBack)
            llLoadingFail = findViewById(R.id.llLoadingFail)
            tvLoadingRetry = findViewById(R.id.tvLoadingRetry)
            groupLoading = findViewById(R.id.groupLoading)
            groupLoadingError = findViewById(R.id.groupLoadingError)

            // Back finishes the hosting activity; retry calls whatever callback was passed to
            // setReLoadWebUrl and does nothing if none was set.
            ivLoadingBack?.setOnClickListener {
                webActivity?.finish()
            }
            tvLoadingRetry?.setOnClickListener {
                onReLoadWebUrl?.invoke()
            }
            groupLoading?.visibility=View.VISIBLE
            groupLoadingError?.visibility=View.GONE
        }
    }

    override fun showLoadUrlError() {
        loadingContent?.apply {
            visibility=View.VISIBLE
            groupLoading?.visibility=View.GONE
            groupLoadingError?.visibility=View.VISIBLE
        }
    }

    override fun hideLoading() {
        loadingContent?.apply {
            visibility=View.GONE
        }
    }
}
