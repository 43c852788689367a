/*
 * Gives default styling for the chat-room task popup: tab buttons swap background and text color
 * with selection, and the left button's text color follows its enabled state.
 */
package com.brarofen.chatroom.xflavor

import android.widget.TextView
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R

interface IFlavorDiffService {
    /**
     * 全部聊天室任务弹窗 tab按钮点击样式处理
     */
    fun setAllChatRoomTaskPopClickTabSelected(tabView: TextView, isSelected: Boolean) {
        if (isSelected) {
            tabView.background = ResUtil.getDrawable(R.drawable.room_322b4c_noline_topround10)
            tabView.setTextColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            // Clearing the background drops the selected drawable, leaving an unselected tab
            // without one.
            tabView.background = null
            tabView.setTextColor(ResUtil.getColor(R.color.room_ffffff))
        }
    }

    /**
     * Only the text color changes here, chosen by isEnable; the background stays as it is.
     */
    fun setAllChatRoomTaskPopLeftBtnEnable(textView: TextView, buttonStatus: Int, isEnable: Boolean) {
        if (isEnable) {
            textView.setTextColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            textView.setTextColor(ResUtil.getColor(R.color.room_cccccc))
        }
    }
}
