package com.brarofen.login.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.brarofen.android.uitl.BaseToastUtils

/**
 * Shows the text a message carries (msg.obj) as a toast, on the main thread.
 */
class ToastHandler : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        val text = msg.obj as? String ?: return
        BaseToastUtils.getInstance().showToast(text)
    }
}
