/*
 * Hosts a page in a popup web view and connects it both ways with the app. The init block
 * registers this popup on the default EventBus and looks up the top bar and web view. When the web
 * view exists and the url is non-empty, it loads the page and routes the page's callbacks back
 * into the popup; otherwise it undoes the registration and dismisses. While registered, onEvent
 * passes bus messages tagged 30001 or 30002 to the page. onDismiss unregisters, notifies the
 * dismiss listener and destroys the web view.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.chatroom.R
import com.brarofen.chatroom.views.ComForPopWebView
import com.brarofen.chatroom.views.ComForPopWebViewCallBack
import com.brarofen.chatroom.views.NewWebPopTopView
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 通用交互webview
 * @param url 加载的url
 * @param popType 弹窗类型，传给顶部栏
 */
class BaseUnityH5Pop(context: Context?, url: String?, private val popType: Int, private val title: String, h5OtherOperateBean: H5OtherOperateBean?) :
    BaseH5Pop(context, url, h5OtherOperateBean) {
    private var newWebPopTopView: NewWebPopTopView? = null
    private var comForPopWebView: ComForPopWebView? = null
    private var onThirdShareClickListener: OnThirdShareClickListener? = null
    private var rlParent: RelativeLayout? = null

    /**
     * Runs after the BaseH5Pop constructor has finished, so url, mH5ParameterBean,
     * showPopAfterLoad, popId and popTipsLogId are already set when initUnityView reads them.
     */
    init {
        initUnityView()
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_room_cocos_h5)
    }

    /**
     * Left empty; all view setup happens in initUnityView, called from the init block.
     */
    override fun initView() {}

    private fun initUnityView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        rlParent = findViewById(R.id.rl_parent)
        newWebPopTopView = findViewById(R.id.newWebPopTopView)
        comForPopWebView = findViewById(R.id.comForPopWebView)
        //触发加载才初始化
        if (null != comForPopWebView && !TextUtils.isEmpty(url)) {
            newWebPopTopView?.initViewData(url!!, this, popType, title)
            comForPopWebView?.initViewData(
                url!!,
                ComForPopWebView.COMMON_COCOS_TYPE,
                mH5ParameterBean,
                showPopAfterLoad,
                popId,
                popTipsLogId
            )
            // Requests from the page to close or show are checked against isShowing, so a repeated
            // request does not dismiss or show the popup a second time.
            comForPopWebView?.setOnComForPopWebViewCallBack(object : ComForPopWebViewCallBack {
                override fun publicInteraction(eventCode: Int, operateResult: String?) {
                    mOtherInteractionInter?.publicInteraction(eventCode, operateResult)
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

                override fun onShareClick(platform: Int, url: String?) {
                    // The listener takes a non-null id, so a null url from the page arrives as an
                    // empty string.
                    onThirdShareClickListener?.onClick(platform, url ?: "")
                }

                override fun callTopTitleText(title: String?) {
                    newWebPopTopView?.setUnityTopTitleText(title)
                }

            })
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            dismiss()
        }
    }


    /**
     * 设置第三方分享回调
     *
     * @param onThirdShareClickListener
     */
    fun setOnThirdShareClickListener(onThirdShareClickListener: OnThirdShareClickListener?) {
        this.onThirdShareClickListener = onThirdShareClickListener
    }


    /**
     * 第三方分享回调
     */
    interface OnThirdShareClickListener {
        fun onClick(platform: Int, shareId: String)
    }


    /**
     * 将事件消息转发给网页
     *
     * @param eventBusTagBean
     */
    @Subscribe
    fun onEvent(eventBusTagBean: BaseEvenTagBean?) {
        // Only tags 30001 and 30002 with a non-empty messageStr reach the page, always under code
        // 55100; all other events are ignored.
        if (null != eventBusTagBean) {
            if (eventBusTagBean.tag == 30001 ||
                eventBusTagBean.tag == 30002
            ) {
                val messageStr = eventBusTagBean.messageStr
                if (null != messageStr && messageStr.isNotEmpty()) {
                    comForPopWebView?.callWebViewJavaScript(55100, messageStr)
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // super.onDismiss runs first; any exception during unregistering, the dismiss callback or
        // web view teardown is swallowed, so later steps are skipped once one throws.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            mDissmissH5Inter?.dissmiss()
            comForPopWebView?.callDestroy()
        } catch (e: Exception) {
        }
    }


}
