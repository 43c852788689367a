/*
 * Reports the outcome of a picture save as a toast: a success message from onSuccess and a failure
 * message from onFailure.
 */
package com.brarofen.chatroom.utils.webview

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.OnResultCallback

class SavePictureCallback :OnResultCallback{
    override fun onSuccess() {
        BaseToastUtils.getInstance().showToast("保存成功")
    }

    override fun onFailure() {
        BaseToastUtils.getInstance().showToast("保存失败")
    }
}
