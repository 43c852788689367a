/*
 * Serves as the base for centered popups that show a web page. It holds the url, and its init
 * block unpacks an optional H5OtherOperateBean into protected fields for subclasses. When the bean
 * is absent, the ids become 0, the flags false, and the callbacks and parameters stay null.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity

import com.brarofen.android.R
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import com.brarofen.commonservice.chartroom.bean.H5ParameterBean
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.commonservice.im.DissmissH5Inter

import razerdp.basepopup.BasePopupWindow

abstract class BaseH5Pop(context: Context?, protected var url: String?, h5OtherOperateBean: H5OtherOperateBean?) : BasePopupWindow(context) {
    protected var mContext: Activity? = null
    protected var popId: Int
    protected var popTipsLogId: Int
    protected var mOtherInteractionInter: OtherInteractionInter? = null
    protected var mDissmissH5Inter: DissmissH5Inter? = null
    protected var mH5ParameterBean: H5ParameterBean? = null
    protected var goneProgreeIcon: Boolean
    protected var showPopAfterLoad: Boolean

    init {
        // The Context must be an Activity or null, or this cast throws.
        mContext = context as Activity?
        popId = h5OtherOperateBean?.id ?: 0
        popTipsLogId = h5OtherOperateBean?.tipsLogId ?: 0
        if (h5OtherOperateBean != null && h5OtherOperateBean.otherInteractionInter != null) {
            mOtherInteractionInter = h5OtherOperateBean.otherInteractionInter
        }
        if (h5OtherOperateBean != null && h5OtherOperateBean.dissmissH5Inter != null) {
            mDissmissH5Inter = h5OtherOperateBean.dissmissH5Inter
        }
        if (h5OtherOperateBean != null && h5OtherOperateBean.h5ParameterBean != null) {
            mH5ParameterBean = h5OtherOperateBean.h5ParameterBean
        }
        goneProgreeIcon = h5OtherOperateBean?.isGoneProgressIcon ?: false
        showPopAfterLoad = h5OtherOperateBean?.isShowPopAfterLoad ?: false
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_transparent)
        setOutSideDismiss(true)
        // initView runs inside the base class's init block, before any subclass property
        // initializers. A subclass's initView therefore cannot rely on its own initialized fields.
        initView()
    }

    protected abstract fun initView()
}
