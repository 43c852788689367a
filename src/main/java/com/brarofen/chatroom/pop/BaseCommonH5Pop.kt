/*
 * Shows a general web page in a popup and lets the page resize an input area above the keyboard.
 * initView wires the web view and its callbacks, and reports the URL when page reporting is
 * enabled; if the web view or URL is missing it dismisses instead. Each show registers with
 * EventBus, reports a show and enables the bottom close view after one second. onDismiss
 * unregisters, notifies the dismiss listener and destroys the web view. Other code can close the
 * popup by posting a "dismissCommonH5Pop" message.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseCommonH5Pop : BaseH5Pop {

    constructor(context: Context, url: String, h5OtherOperateBean: H5OtherOperateBean) : super(
        context,
        url,
        h5OtherOperateBean
    ) {
    }

    constructor(context: Context, url: String,popId:Int,popTipsLogId:Int,h5OtherOperateBean: H5OtherOperateBean) : super(
        context,
        url,
        h5OtherOperateBean
    ) {
        // These ids are passed to the web view in initView and to its addReport calls on show and
        // close.
        this.popId = popId
        this.popTipsLogId = popTipsLogId
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_common_h5)
    }

    private var view_bottom_close: View? = null
    private var comForPopWebView: ComForPopWebView? = null
    private var viewEditTop: View? = null

    override fun initView() {
        view_bottom_close = findViewById(R.id.view_bottom_close)
        viewEditTop = findViewById(R.id.viewEditTop)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        if (comForPopWebView != null && !TextUtils.isEmpty(url)) {
            comForPopWebView?.initViewData(
                url!!, ComForPopWebView.COMMON_TYPE, mH5ParameterBean, showPopAfterLoad,
                popId, popTipsLogId
            )
            // The loading indicator is hidden when goneProgreeIcon is set.
            comForPopWebView?.setReFreshLoadingVisibility(!goneProgreeIcon)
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
                    if (!isShowing) {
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
                    // For type 51 the id carries a height in thousandths of the screen height, or
                    // -1; a null or non-numeric id throws and the catch below ignores it.
                    if (type == 51) {
                        try {
                            val height = id!!.toInt()
                            if (viewEditTop != null) {
                                // -1 turns keyboard adjustment off and leaves the current height
                                // of viewEditTop unchanged.
                                if (height == -1) {
                                    setAdjustInputMethod(false)
                                    return
                                }
                                val layoutParams = viewEditTop!!.layoutParams
                                // The cast needs viewEditTop to sit in a RelativeLayout; any other
                                // parent throws ClassCastException, which the catch swallows.
                                val rules =
                                    layoutParams as RelativeLayout.LayoutParams
                                // The height scales with the screen: id "400" on a 2000-pixel
                                // screen gives 2000 * 0.4 = 800 pixels, and the cast drops any
                                // fraction.
                                rules.height =
                                    (DimensionUtil.screenHeight() * (height * 1.0 / 1000)).toInt();
                                viewEditTop!!.layoutParams = rules
                                // Keyboard adjustment is turned on only after the new height is
                                // applied, anchored on viewEditTop.
                                setAdjustInputMethod(true)
                                setAdjustInputMode(
                                    R.id.viewEditTop,
                                    589824
                                )
                            }
                        } catch (e: java.lang.Exception) {
                        }
                    }
                }
            })
            try {
                // The URL is reported only when setPageName returns true, and a reporting
                // exception does not stop initView.
                if (ReportEvenUtils.setPageName("web_html")) {
                    addReport()
                }
            } catch (e: Exception) {
            }
        } else {
            dismiss()
        }
    }

    /**
     * Sends the URL under the key "url"; a null URL sends nothing.
     */
    fun addReport() {
        val pageUrl = url
        if (pageUrl != null) {
            val params = HashMap<String, String>()
            params["url"] = pageUrl
            ReportEvenUtils.reportEven(params)
        }
    }

    override fun onShowing() {
        super.onShowing()
        // The check is needed because onShowing runs on every show, and EventBus throws when the
        // same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        comForPopWebView!!.addReport(popId, popTipsLogId, 2, 0)
        view_bottom_close?.let {
            // The close listener is attached only after one second, so taps on view_bottom_close
            // before then do nothing.
            it.postDelayed({
                view_bottom_close!!.setOnClickListener {
                    comForPopWebView!!.addReport(popId, popTipsLogId, 4, 0)
                    if (isShowing) {
                        dismiss()
                    }
                }
            }, 1000)
        }
    }

    /**
     * Runs on the main thread for every BaseEvenTagBean posted; only the "dismissCommonH5Pop"
     * message acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventVolcAudioStream(baseEvenTagBean: BaseEvenTagBean?) {
        if (baseEvenTagBean != null) {
            if ("dismissCommonH5Pop" == baseEvenTagBean?.messageStr) {
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering here means no later event reaches a dismissed popup; exceptions from the
        // listener or the web view teardown are swallowed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        try {
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
        } catch (e: Exception) {
        }
    }
}
