/*
 * Receives text from the shared web input dialog and passes it to
 * mOtherInteractionInter.publicInteraction as a type 110 JSON string, or, when files are attached,
 * hands the text and files to AndroidNewJs for an OSS upload. State is shared through fields on
 * the given AndroidNewJs instance.
 */
package com.brarofen.chatroom.utils.webview

import android.text.TextUtils
import android.widget.EditText

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.common.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.ReportFileBean
import com.brarofen.chatroom.bean.WebJsInputSoftBean
import com.brarofen.chatroom.pop.common.WebInputCommonDialog

import org.json.JSONObject

/**
 * 公共弹出软键盘
 */
class PublicInteractionTextListener(private val webJsInputSoftBean: WebJsInputSoftBean, private val androidNewJs: AndroidNewJs) : WebInputCommonDialog.OnTextCallBackListener {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int, editText: EditText?) {

    }

    override fun onSendText(status: Int, text: String, fileList: List<ReportFileBean>) {
        // Status 0 or no files sends at once; for example, text "hi" with status 0 gives
        // {"type":110,"data":{"inputValue":"hi","status":0,"extraDate":...}}.
        if (status == 0 || fileList.isEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("inputValue", text)
            jsonObject.put("status", status)
            jsonObject.put("extraDate", webJsInputSoftBean.extraDate)

            val result=JSONObject()
            result.put("type", 110)//软键盘
            result.put("data", jsonObject)
            val parm = result.toString()
            androidNewJs.mOtherInteractionInter?.publicInteraction(110,parm)

        } else {
            // The bean and text are stored on androidNewJs first, and the files are appended to
            // its type72FileList, so they persist across calls; if the OSS check below fails, the
            // files stay in that list.
            androidNewJs.mWebJsInputSoftBean = webJsInputSoftBean
            androidNewJs.textString = text
            if (fileList.isNotEmpty()) {
                androidNewJs.type72FileList.addAll(fileList)
            }
            if (androidNewJs.type72FileList.isNotEmpty()) {
                val mOss = webJsInputSoftBean.oss
                if (mOss == null || TextUtils.isEmpty(mOss.accessKeySecret) || TextUtils.isEmpty(mOss.accessKeyId) || TextUtils.isEmpty(mOss.endpoint)) {
                    BaseToastUtils.getInstance().showToast("浏览器参数错误 请重新打开输入框")
                    return
                }
                androidNewJs.initOss(mOss)
            }
            androidNewJs.startUpLoadTask()
        }
    }

    override fun onSendCollectEmotion(emotion: CollectEmotionBean.DataBean?) {
    }

    override fun onsendEmoji(emotion: ChatEmotionBean.DataBean) {
    }
}
