/*
 * Shows the user a toast for the outcome of a save: one message on success and another on failure.
 */
package com.brarofen.unity

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.OnResultCallback

class DispatchResultCallback : OnResultCallback {
    override fun onSuccess() {
        BaseToastUtils.getInstance().showToast("保存成功")
    }

    override fun onFailure() {
        BaseToastUtils.getInstance().showToast("保存失败")
    }
}
