/*
 * Popup that asks for a room number and passes it as an Int to the callback supplied by the
 * caller, then closes. The views are looked up in onViewCreated, after the layout from
 * onCreateContentView has been inflated, so the lateinit fields must not be touched before then.
 */
package com.brarofen.chatroom.ui.lyhome.pop

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.chatroom.R

import razerdp.basepopup.BaseLazyPopupWindow

class SearchFollowUpRoomPop(context: Context, private val onInputContent: ((Int) -> Unit)) :
    BaseLazyPopupWindow(context) {
    private lateinit var ivClose: ImageView
    private lateinit var etInput: EditText
    private lateinit var btnConfirm: TextView

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pop_search_ly_room)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        ivClose = findViewById(R.id.ivClose)
        etInput = findViewById(R.id.etInput)
        btnConfirm = findViewById(R.id.btnConfirm)

        ivClose.setOnClickListener { dismiss() }
        btnConfirm.setOnClickListener {
            try {
                // Empty input shows a toast and keeps the popup open.
                if (etInput.getContent().isNotEmpty()) {
                    // toInt throws on text that is not numeric or is outside the Int range. The
                    // callback then never runs, and the popup stays open.
                    onInputContent.invoke(etInput.getContent().toInt())
                    dismiss()
                } else {
                    BaseToastUtils.getInstance().showToast("房间号输入为空~")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
