/*
 * Callback interface reporting whether sending a single message succeeded.
 */
package com.brarofen.nim.uikit.session.module

/**
 * 单条消息是否发送成功回调事件
 */
interface IMessageCallback {
    fun onResult(isSuccessSend: Boolean)
}
