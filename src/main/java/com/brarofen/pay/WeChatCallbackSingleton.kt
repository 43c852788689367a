package com.brarofen.pay

/**
 * Holds the callback of the WeChat payment in progress: WeChatPay stores it before it opens WeChat,
 * and WXPayEntryActivity reads it when WeChat answers.
 */
class WeChatCallbackSingleton private constructor() {
    private var callback: IPayCallback? = null

    fun setPayCallBack(callback: IPayCallback?) {
        this.callback = callback
    }

    fun payCallBack(): IPayCallback? = callback

    companion object {
        private val instance = WeChatCallbackSingleton()

        @JvmStatic
        fun getInstance(): WeChatCallbackSingleton = instance
    }
}
