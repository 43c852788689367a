/*
 * Shows a BaseSureTextPop over the activity with the caller's tip and confirm label and a fixed
 * cancel label; the callback receives the clicks.
 */
package com.brarofen.chatroom.utils

import android.app.Activity
import com.brarofen.chatroom.pop.BaseSureTextPop
import kotlin.jvm.JvmStatic

object CommonPopUtil {

    @JvmStatic
    fun showSurePop(curActivity: Activity, tipStr: String, sureTipStr: String, sureCallback: BaseSureTextPop.BaseSureBack) {
        val sureTextPop = BaseSureTextPop(curActivity, sureCallback)
        sureTextPop.updataUi(tipStr, "取消", sureTipStr)
        sureTextPop.showPopupWindow()
    }
}
