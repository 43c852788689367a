/*
 * Shows and hides a web loading overlay inflated from its own layout, switching between a loading
 * group and an error group of ConstraintLayout. Each showLoading call finds the views again,
 * replaces the back listener (finish the activity) and the retry listener (run the reload
 * callback), and resets to the loading group.
 */
package com.brarofen.chatroom.utils.webview

import android.view.View

import androidx.constraintlayout.widget.Group

import com.brarofen.chatroom.R

class TxcWebLoading:IWebViewLoading(){
    private var ivLoadingGiftIcon: View? = null
    private var ivLoadingBack:View?=null
    private var llLoadingFail:View?=null
    private var tvLoadingRetry:View?=null
    private var groupLoading: Group?=null
    private var groupLoadingError: Group?=null

    override fun loadingLayout(): Int {
        return R.layout.web_loading_txc
    }

    override fun showLoading() {
        loadingContent?.apply {
            visibility=View.VISIBLE
            ivLoadingGiftIcon = this.findViewById(R.id.ivLoadingGiftIcon)


            ivLoadingBack = findViewById(R.id.ivLoadingBack)
            llLoadingFail = findViewById(R.id.llLoadingFail)
            tvLoadingRetry = findViewById(R.id.tvLoadingRetry)
            groupLoading = findViewById(R.id.groupLoading)
            groupLoadingError = findViewById(R.id.groupLoadingError)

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
        // Relies on the group references cached by showLoading; before that first call both are
        // null and only the container becomes visible.
        loadingContent?.apply {
            visibility=View.VISIBLE
            groupLoading?.visibility=View.GONE
            groupLoadingError?.visibility=View.VISIBLE
        }
    }

    /**
     * Hides the container only; the group states are left as they were and are reset on the next
     * showLoading.
     */
    override fun hideLoading() {
        loadingContent?.apply {
            visibility=View.GONE
        }
    }
}
