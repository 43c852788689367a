/*
 * Shows a web game page in a popup whose look is set by flags found in its URL. initView finds the
 * views of pop_room_cocos_h5 and checks the URL for a white background, a loading indicator and
 * full-screen mode. It then passes the final URL to both the top bar and the web view. Web view
 * callbacks drive the popup: close, reshow and title changes act here, while share clicks and
 * other interactions go to listeners. onDismiss notifies the dismiss listener and destroys the web
 * view.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.chatroom.views.NewWebPopTopView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

class BaseCocosH5Pop constructor(
    context: Context,
    url: String,
    // nullable as BaseH5Pop takes it: the web game's call (WebGameCallNativeMethodUtils) passes none
    h5OtherOperateBean: H5OtherOperateBean?
) : BaseH5Pop(context, url, h5OtherOperateBean) {

    private var comForPopWebView: ComForPopWebView? = null
    private var newWebPopTopView: NewWebPopTopView? = null
    private var rlParent: RelativeLayout? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_cocos_h5)
    }

    override fun initView() {
        rlParent = findViewById(R.id.rl_parent)
        newWebPopTopView = findViewById(R.id.newWebPopTopView)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        // Without the web view or a URL there is nothing to show, so the popup closes at once and
        // no callbacks are set.
        if (comForPopWebView == null || TextUtils.isEmpty(url)) {
            dismiss();
            return
        }
        // Flags are plain substring checks, so "&backgroud=write" only matches when it follows
        // another parameter with exactly that spelling.
        if (url!!.contains("&backgroud=write")) {
            rlParent?.let {
                it.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
        }
        if (url!!.contains("&showLoading=true")) {
            comForPopWebView?.setReFreshLoadingVisibility(true)
        }
        // This runs before either initViewData call, so both views get the rewritten URL:
        // "...?id=1&cocosFullScreen=true" becomes "...?id=1&cocosFullScreen=true&full_screen=1".
        if (url!!.contains("cocosFullScreen=true")) {
            url = "$url&full_screen=1"
        }
        newWebPopTopView?.initViewData(url!!, this)
        comForPopWebView?.initViewData(
            url!!, ComForPopWebView.COMMON_COCOS_TYPE,
            mH5ParameterBean, showPopAfterLoad, popId, popTipsLogId
        )
        comForPopWebView?.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
            override fun onShareClick(
                platform: Int,
                id: String?
            ) {
                onThirdShareClickListener?.onClick(platform, id)
            }

            // The isShowing guard means a page asking to close twice, or while hidden, does not
            // dismiss again.
            override fun callClosePop() {
                if (isShowing) {
                    dismiss()
                }
            }

            // Lets the page reveal the popup; a request while the popup is already showing is
            // ignored.
            override fun callShowPop() {
                if (!isShowing) {
                    showPopupWindow()
                }
            }

            override fun callTopTitleText(text: String?) {
                newWebPopTopView?.setTopTitleText(text)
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
     * Receives share clicks from the page; while it is null those clicks are dropped.
     */
    private var onThirdShareClickListener: OnThirdShareClickListener? = null

    fun setOnThirdShareClickListener(listener: OnThirdShareClickListener?) {
        onThirdShareClickListener = listener
    }

    override fun onDismiss() {
        super.onDismiss()
        // Exceptions are swallowed, and one thrown by the dismiss listener skips callDestroy.
        try {
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
        } catch (e: Exception) {
        }
    }


    interface OnThirdShareClickListener {
        fun onClick(platform: Int, params: String?)
    }
}
