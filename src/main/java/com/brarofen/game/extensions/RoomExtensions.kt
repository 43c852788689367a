/*
 * Gives view models a chat room service and a toast that skips empty text, turns a failed network
 * Result into a message or a code with fallbacks, and maps shop goods into success entries.
 * Nothing here keeps state, so the functions can be called in any order.
 */
package com.brarofen.game.extensions

import androidx.lifecycle.ViewModel

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.game.bean.GoodsSuccessfulBean
import com.brarofen.game.bean.ShopsInfoBean

val ViewModel.apiRoomService: ChatRoomService
    get() = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)

fun ViewModel.toast(toastStr: String?) {
    if (!toastStr.isNullOrEmpty())
        BaseToastUtils.getInstance().showToast(toastStr)
}

fun <T> getFailureMessage(result: Result<T>, defaultMessage: String? = ""): String {
    val defaultMessage = if (defaultMessage.isNullOrEmpty()) "" else defaultMessage
    try {
        if (result.isFailure) {
            // If the failure's exception is not a NetAppException, the cast throws, the catch
            // swallows it, and the default message is returned.
            val appException: NetAppException = result.asFailure().exception as NetAppException
            // A null message also falls through to the default.
            appException.message?.let { return it }
        }
    } catch (e: Exception) {
    }

    return defaultMessage
}

fun <T> getFailureCode(result: Result<T>): Int {
    try {
        if (result.isFailure) {
            val appException: NetAppException = result.asFailure().exception as NetAppException
            return appException.code
        }
    } catch (e: Exception) {
    }
    // Returned for a successful result, and also when the failure's exception is not a
    // NetAppException.
    return -999
}


fun getGoodsSuccessfulList(list: List<ShopsInfoBean.GoodSetBean>): List<GoodsSuccessfulBean> {
    val newList = mutableListOf<GoodsSuccessfulBean>()

    if (list.isNotEmpty()) {
        for (bean in list) {
            // Title and intro are joined with no separator; for example, "Gold" and "x10" give
            // "Goldx10".
            newList.add(
                GoodsSuccessfulBean(
                    bean.icon,
                    "${bean.title}${bean.intro}"
                )
            )
        }
    }
    return newList
}
