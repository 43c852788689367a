/*
 * Loads a web page with its view hidden and shows the popup only when the page asks, or as an
 * error view after five seconds without a successful load. initView starts loading and posts that
 * timeout to a Handler. Callbacks let the page show or close the popup and pass other interactions
 * on. The onDismiss flag, set in onDismiss, stops both the timeout and late show requests from
 * reopening a dismissed popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

class BaseCommonSocketH5Pop constructor(
    context: Context,
    url: String,
    h5OtherOperateBean: H5OtherOperateBean
) : BaseH5Pop(context, url, h5OtherOperateBean) {
    private var comForPopWebView: ComForPopWebView? = null
    private var handler: Handler? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_common_socket_h5)
    }

    override fun initView() {
        // Outside taps do not dismiss, so only the page, its error layout or code calling dismiss
        // can close the popup.
        setOutSideDismiss(false)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        if (comForPopWebView == null || TextUtils.isEmpty(
                url
            )
        ) {
            dismiss()
            return
        }
        comForPopWebView?.setWebViewVisibility(false)
        comForPopWebView?.initViewData(
            url!!, ComForPopWebView.COMMON_SOCKET_TYPE,
            mH5ParameterBean, showPopAfterLoad,
            popId, popTipsLogId
        )
        Log.d("H5PopUrl", "BaseCommonSocketH5Pop - Url：$url")
        // Show the error layout if the page has not loaded within 5 seconds
        handler = Handler().apply {
            postDelayed({
                // After 5000 ms, if the popup is not dismissed and the load has not succeeded, the
                // error layout is set and the popup shown; a popup already showing is left alone.
                if (!onDismiss && !comForPopWebView!!.getIsWebViewloadSuccess()) {
                    this@BaseCommonSocketH5Pop?.run {
                        if (!isShowing) {
                            comForPopWebView!!.setShowErrorLayout()
                            showPopupWindow()
                        }
                    }
                }
            }, 5000)
        }
        comForPopWebView?.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
            override fun onShareClick(
                platform: Int,
                id: String?
            ) {
            }

            override fun callClosePop() {
                if (isShowing) {
                    dismiss()
                }
            }

            override fun callShowPop() {
                // Checking onDismiss keeps a page that finishes loading after dismissal from
                // showing the popup again.
                if (this@BaseCommonSocketH5Pop != null && !isShowing && !onDismiss) {
                    showPopupWindow()
                }
            }

            override fun callTopTitleText(text: String?) {
            }

            override fun publicInteraction(
                type: Int,
                id: String?
            ) {
                mOtherInteractionInter?.publicInteraction(type, id)
            }
        })
    }

    /**
     * Set only in onDismiss and never reset, so once dismissed this instance is not shown again by
     * the timeout or the page.
     */
    var onDismiss = false
    override fun onDismiss() {
        super.onDismiss()
        try {
            onDismiss = true
            // Removing all callbacks cancels the pending five-second check.
            handler?.removeCallbacksAndMessages(null)
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
        } catch (e: Exception) {
        }
    }
}
