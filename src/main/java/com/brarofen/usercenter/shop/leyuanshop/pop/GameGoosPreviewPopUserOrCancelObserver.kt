/*
 * Handles the reply to a wear or cancel-wear request from the preview popup. On error 0 it shows a
 * toast chosen by status, posts the popup's refresh event and dismisses the popup; any other code
 * or a failure shows an error toast and leaves the popup open.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.usercenter.mine.entity.ErrorBean

/**
 * Description:装戴或者取消
 *
 */
class GameGoosPreviewPopUserOrCancelObserver(
    private val status: Int,
    private val pop: GameGoosPreviewPop
) : CommonObserver<ErrorBean>() {
    override fun onNext(resp: ErrorBean) {
        super.onNext(resp)
        if (resp.error == 0) {
            // Only status 1 counts as wearing; every other status shows the cancel text.
            if (status == 1) {
                BaseToastUtils.getInstance().showToast("佩戴成功")
            } else {
                BaseToastUtils.getInstance().showToast("取消佩戴成功")
            }
            pop.sendRefresEvent()

            pop.dismiss()
        } else {
            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.error_msg)) "操作失败" else resp.error_msg)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        BaseToastUtils.getInstance().showToast("操作失败")
    }
}
