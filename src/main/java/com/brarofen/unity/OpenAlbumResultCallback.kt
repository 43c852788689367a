/*
 * Receives picture-selector results and sends the first chosen item's size in pixels, resolved
 * path, extension, byte size and MD5 to Unity as JSON through the shared ReturnResult. An empty
 * result or a cancel only shows a short toast; Unity gets no message in those cases.
 */
package com.brarofen.unity

import androidx.fragment.app.FragmentActivity

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.unity.bean.CommonData
import com.brarofen.unity.bean.ReturnResult

import com.brarofen.android.uitl.toastShort

class OpenAlbumResultCallback(
    private val curActivity: FragmentActivity,
    private val returnResult: ReturnResult
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: java.util.ArrayList<LocalMedia>) {
        if (result.isEmpty()) {
            curActivity.toastShort("资源获取失败")
            return
        }
        // Only the first item is used; any further selections are ignored.
        val select = result[0]
        val picPath = SelectPicUtils.getResultPicPath(result[0], curActivity)
        // width, height and size come from the LocalMedia itself, while fileExtension and md5 are
        // derived from the resolved picPath.
        returnResult.data = CommonData(
            width = select.width,
            height = select.height,
            path = picPath,
            fileExtension = picPath.postSuffix(),
            fileSize = select.size,
            md5 = picPath.fileMd5()
        )
        UnityRoomProcessHelper.nativeCallUnity?.invoke(
            GsonUtil.toJson(returnResult)
        )
    }

    override fun onCancel() {
        curActivity.toastShort("资源取消")
    }
}
