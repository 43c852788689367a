/*
 * Shows the server's error message as a toast when the next-or-start response has error equal to
 * 1. Other error values and network errors show nothing.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.commonnet.CommonObserver

/**
 * 下一步或开始接口返回观察者
 */
class Type41ClickNextOrStartObserver : CommonObserver<BaseBean>() {

    override fun onNext(baseBean: BaseBean) {
        super.onNext(baseBean)
        if (baseBean.error==1)
        BaseToastUtils.getInstance().showToast(baseBean.error_msg)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
