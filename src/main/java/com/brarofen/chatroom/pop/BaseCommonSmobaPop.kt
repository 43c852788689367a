/*
 * Shows a web page in a dimmed popup that closes on outside taps and has close and copy controls.
 * initView registers with EventBus and wires the buttons. It then loads the URL into the web view,
 * or dismisses when the view or URL is missing. The copy button puts the URL on the clipboard; a
 * "dimissSmobaPop" event, or a tap on the close icon or content area, dismisses. onDismiss
 * notifies the listener, destroys the web view and unregisters.
 */
package com.brarofen.chatroom.pop

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 赛宝PopH5
 */
class BaseCommonSmobaPop constructor(
    context: Context, url: String,
    h5OtherOperateBean: H5OtherOperateBean?
) : BaseH5Pop(
    context, url, h5OtherOperateBean
) {
    private var comForPopWebView: ComForPopWebView? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_common_smoba)
    }

    override fun initView() {
        // Registration happens before the early dismiss below, so onDismiss has to unregister even
        // when no page was loaded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setBackground(R.color.room_30000000)
        setOutSideDismiss(true)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.clContent).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvCopy).setOnClickListener {
            // Copies the URL as a plain-text clip and confirms with a toast; mContext must be
            // non-null here.
            mContext!!.getSystemService(Context.CLIPBOARD_SERVICE).let {
                (it as ClipboardManager).setPrimaryClip(ClipData.newPlainText("点点开黑", url))
                BaseToastUtils.getInstance().showToast("复制成功")
            }
        }
        if (comForPopWebView == null || TextUtils.isEmpty(
                url
            )
        ) {
            dismiss()
            return
        }
        comForPopWebView?.initViewData(
            url!!, ComForPopWebView.COMMON_SAIBAO_TYPE,
            mH5ParameterBean, showPopAfterLoad,
            popId, popTipsLogId
        )
        comForPopWebView?.setStartInterceptor(true)
        // The loading indicator is hidden when goneProgreeIcon is set.
        comForPopWebView?.setReFreshLoadingVisibility(
            !goneProgreeIcon
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(baseEvenTagBean: BaseEvenTagBean?) {
        if ("dimissSmobaPop" == baseEvenTagBean?.messageStr) {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        try {
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
            // Unregistering comes last inside the try, so an exception from the listener or
            // callDestroy leaves this popup subscribed.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
        }
    }

}
