/*
 * Events a login flow can emit: success, failure, a toast message, or new countdown-button text.
 */
package com.brarofen.login.activity

sealed interface LoginEvent {
    //    登录成功
    object LoginSuccess: LoginEvent

    //    登录失败
    object LoginFailure: LoginEvent

    //    Toast提示
    data class Toast(val msg: String): LoginEvent

    //    修改倒计时按钮文字
    data class CountDownButton(val buttonText: String): LoginEvent
}
