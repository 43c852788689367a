/*
 * Relays a comment input dialog's events to the web game as JSON, sent through manager with
 * gameType and backType. The emoji, picture and plain-text callbacks do nothing, and live edits
 * are forwarded only when needTextChanged is set. newInputCallBack decides how the finished text
 * arrives. When it is false, onExtendText sends the text and dismisses the dialog. When it is
 * true, onExtendText only dismisses, and onDimiss sends the text with an "isClosed" flag.
 */
package com.brarofen.game.utils

import android.text.TextUtils
import android.widget.EditText
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.common.bean.ChatEmotionBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.pop.message.InputBoxCommentDialog
import com.brarofen.game.bean.NativeToCocosData
import java.util.HashMap

/**
 * description：评论输入框回调
 */
class InputBoxCommentCallBack constructor(
        private val needTextChanged: Boolean,
        private val manager: WebViewManager,
        private val gameType: Int,
        private val backType: String?,
        private val newInputCallBack: Boolean) : InputBoxCommentDialog.OnTextCallBackListener {

    override fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean) {

    }

    override fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean) {

    }

    override fun onPic() {

    }

    override fun onGetEmoji() {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int, editText: EditText) {
        if (needTextChanged) {
            val map = HashMap<String, String>()
            // Reads the whole field rather than the changed slice s, so each event carries the
            // full trimmed text; for example, "  hi " is sent as "hi".
            val text = editText.text.toString().trim { it <= ' ' }
            map["textChanged"] = text
            manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
        }
    }

    override fun onText(text: String, atUsers: List<TextMsgBean.AtUser>?) {
    }

    override fun onExtendText(text: String, extend: String) {
        if (!newInputCallBack) {
            // Blank text or an empty backType sends nothing and leaves the dialog open. Game type
            // 1 sends the text under "message" plus an optional "title" taken from extend; other
            // types send it under "result".
            if (!TextUtils.isEmpty(text.trim { it <= ' ' }) && !TextUtils.isEmpty(backType)) {
                val map = HashMap<String, String>()
                if (gameType == 1) {
                    map["message"] = text.trim { it <= ' ' }
                } else {
                    map["result"] = text.trim()
                }
                if (gameType == 1 && !TextUtils.isEmpty(extend)) {
                    map["title"] = extend
                }
                manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
                manager.commentDialog?.dismiss()
            }
        } else {
            manager.commentDialog?.dismiss()
        }
    }

    override fun onDimiss(text: String?) {
        super.onDimiss(text)
        try {
            if (newInputCallBack) {
                val map = HashMap<String, String>()
                // For type 1, the trimmed text goes under "message" and, when it is non-empty, the
                // untrimmed text goes under "title". A null text becomes an empty string in both
                // cases.
                if (gameType == 1) {
                    val message = text?.trim { it <= ' ' }
                    map["message"] = message.orEmpty()
                    if (!TextUtils.isEmpty(text)) {
                        map["title"] = text.orEmpty()
                    }
                } else {
                    map["result"] = text?.trim().orEmpty()
                }
                map["isClosed"] = "1"
                manager.onWebCallBack(gameType, GsonUtil.toJson(NativeToCocosData(backType, 0, map)))
            }
        } catch (e: Exception) {
        }
    }
}
