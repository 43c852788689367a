package com.brarofen.usercenter.setting.bindaccount

/**
 * 手机号短信验证事件
 */
sealed class PhoneMsgCheckSingEvent {

    /**
     * toast错误信息
     */
    data class ToastMsg(val toastMsg: String): PhoneMsgCheckSingEvent()

    /**
     * 结束页面
     */
    object Finish: PhoneMsgCheckSingEvent()

    /**
     * 到阿里身份验证页面
     */
    object ToAliIdentifyPage: PhoneMsgCheckSingEvent()

    /**
     * 到客服页面
     */
    object ToCustomServicePage : PhoneMsgCheckSingEvent()

    /**
     * 到输入短信页面
     */
    data class ToInputPhoneMsgPage(val phoneNumber: String): PhoneMsgCheckSingEvent()
}
