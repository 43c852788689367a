/*
 * A RelativeLayout that picks one IWebViewLoading implementation from the platform code, inflates
 * a container and hands it to that implementation. Loading is shown as soon as the view is
 * constructed. Reload requests from the implementation go to whichever NewWebLoadingCallBack is
 * registered, and the owner later calls showLoadUrlError or hideLoadingView.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.utils.webview.IWebViewLoading
import com.brarofen.chatroom.utils.webview.LeYuanWebLoading
import com.brarofen.chatroom.utils.webview.OtherWebLoading
import com.brarofen.chatroom.utils.webview.TxcWebLoading
import com.brarofen.chatroom.utils.webview.WolfWebLoading

class NewWebLoadingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private var rlContainer: RelativeLayout? = null
    private var webViewLoading: IWebViewLoading? = null
    private var callBack: NewWebLoadingCallBack? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Any platform code not listed here falls through to OtherWebLoading.
        webViewLoading = when {
            PlatformUtil.getPlatform() == "124" -> LeYuanWebLoading()
            PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154" || PlatformUtil.getPlatform() == "174" -> WolfWebLoading()
            PlatformUtil.getPlatform() == "164" -> TxcWebLoading()
            else -> OtherWebLoading()
        }
        val rootView = inflate(context, R.layout.chat_room_layout_new_web_loading, this)
        rlContainer = rootView.findViewById(R.id.rlContainer)

        // The context must be a FragmentActivity, otherwise this cast throws during construction.
        webViewLoading?.init(context as FragmentActivity, rlContainer)
        webViewLoading?.showLoading()
        // The lambda reads callBack only when a reload is requested, so a callback registered
        // after construction still receives it; with none set the request does nothing.
        webViewLoading?.setReLoadWebUrl { callBack?.reloadWebUrl() }
    }

    fun setOnNewWebLoadingCallBack(callBack: NewWebLoadingCallBack) {
        this.callBack = callBack
    }

    fun showLoadUrlError() {
        webViewLoading?.showLoadUrlError()
    }

    fun hideLoadingView() {
        webViewLoading?.hideLoading()
        // Clears whatever the loading implementation placed in the container once it has been
        // hidden.
        rlContainer?.removeAllViews()
    }
}
