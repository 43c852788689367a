/*
 * Checks whether typed text ends in an @-mention and, if so, returns the partial name after the
 * last @ as the query.
 */
package com.brarofen.chatroom.utils.message

import android.text.TextUtils
import com.brarofen.chatroom.bean.QueryStatusBean

object MarkUtils {
    private val LOG_KEY = "MARK_KEY_LOG"
    private val MARK_STRING = "@"

    fun getLOG_KEY(): String {
        return LOG_KEY
    }

    fun getMARK_STRING(): String {
        return MARK_STRING
    }

    fun editQueryStatus(currentEditTextStr: String): QueryStatusBean {
        if (currentEditTextStr.contains(MARK_STRING)) {
            // A trailing @ starts an empty query.
            if (currentEditTextStr.endsWith(MARK_STRING)) {
                return QueryStatusBean(true, "")
            }
            val messageArray = currentEditTextStr.split(MARK_STRING)
            if (messageArray.isNotEmpty()
                    && !TextUtils.isEmpty(messageArray[messageArray.size - 1])
                    && !messageArray[messageArray.size - 1].contains(" ")
                    && messageArray[messageArray.size - 1].length <= 10) {
                return QueryStatusBean(true, messageArray[messageArray.size - 1])
            } else {
                return QueryStatusBean()
            }
        } else {
            return QueryStatusBean()
        }
    }
}
