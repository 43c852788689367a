/*
 * Supplies an open no-op implementation of the GeeTest captcha success listener, so subclasses
 * override onSuccess only where they need the result.
 */
package com.brarofen.usercenter.setting.bindaccount.data

import com.geetest.captcha.GTCaptcha4Client

/**
 * @Description GeeTest 的envent
 */
open class GT4ListenerAdapter : GTCaptcha4Client.OnSuccessListener {
    override fun onSuccess(acc: Boolean, msg: String) {

    }
}
