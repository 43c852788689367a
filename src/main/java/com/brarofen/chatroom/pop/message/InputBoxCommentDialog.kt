package com.brarofen.chatroom.pop.message

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.databinding.RoomDialogInputBoxCommentWolfBinding
import com.brarofen.chatroom.seatview.BaseSeatView
import com.brarofen.common.bean.ChatEmotionBean
import org.json.JSONArray

/**
 * The text input box at the bottom of the screen, as a dialog over the keyboard.
 * Room chat (first constructor): an @-mentioned user starts the text; send hands the text and the @-users to onText.
 * Web games (second constructor): the game sets hint, length, send label, keyboard and whether the box shows;
 * send hands the text and the label to onExtendText; each change goes to onTextChanged. Closing reports the text
 * left in the box to onDimiss.
 */
class InputBoxCommentDialog() : DialogFragment() {
    private var binding: RoomDialogInputBoxCommentWolfBinding? = null
    private var onTextCallBackListener: OnTextCallBackListener? = null

    private var gameMode = false
    private var cid = 0
    private var atUserBean: AtUserBean? = null
    private var maxLength = -1
    private var placeHolder = ""
    private var inputLabel = ""
    private var sendText = ""
    private var hideEdit = false
    private var keyboardType = 0

    constructor(
        cid: Int, seatView: BaseSeatView?, atUserBean: AtUserBean?, openEmoji: Boolean,
        showTrumpetEntry: Boolean, showSendWxCode: Boolean
    ) : this() {
        this.cid = cid
        this.atUserBean = atUserBean
    }

    constructor(
        inputMode: String, maxLength: Int, placeHoder: String, jsArray: JSONArray?, gameType: Int,
        inputLabel: String, sendText: String, hideEdit: Boolean, keyboardType: Int
    ) : this() {
        this.gameMode = true
        this.maxLength = maxLength
        this.placeHolder = placeHoder
        this.inputLabel = inputLabel
        this.sendText = sendText
        this.hideEdit = hideEdit
        this.keyboardType = keyboardType
    }

    fun setOnTextCallBackListener(listener: OnTextCallBackListener?) {
        onTextCallBackListener = listener
    }

    fun clearText() {
        binding?.etInput?.setText("")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RoomDialogInputBoxCommentWolfBinding.inflate(inflater, container, false)
        binding = b
        val input = b.etInput
        if (placeHolder.isNotEmpty()) input.hint = placeHolder
        if (maxLength > 0) input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        // keyboardType 1: digits only; anything else: plain text.
        input.inputType = if (keyboardType == 1) InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        input.visibility = if (hideEdit) View.GONE else View.VISIBLE
        b.tvSend.text = sendText.ifEmpty { "发送" }
        atUserBean?.let { if (it.name.isNotEmpty()) input.setText("@${it.name} ") }
        input.setSelection(input.text.length)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onTextCallBackListener?.onTextChanged(s, start, before, count, input)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        b.tvSend.setOnClickListener {
            val text = input.text.toString()
            if (gameMode) {
                onTextCallBackListener?.onExtendText(text, inputLabel)
            } else {
                // The @-user counts only while the text still names them.
                val at = atUserBean?.takeIf { it.name.isNotEmpty() && text.contains("@${it.name}") }
                onTextCallBackListener?.onText(text, at?.let { listOf(TextMsgBean.AtUser(it.uid, it.name)) })
            }
        }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding?.etInput?.requestFocus()
    }

    override fun onDestroyView() {
        onTextCallBackListener?.onDimiss(binding?.etInput?.text?.toString())
        binding = null
        super.onDestroyView()
    }

    interface OnTextCallBackListener {
        fun onText(text: String, atUsers: List<@JvmSuppressWildcards TextMsgBean.AtUser>?)

        fun onExtendText(text: String, extend: String)

        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int, editText: EditText)

        fun onsendEmoji(emojiBean: ChatEmotionBean.DataBean)

        fun onSendCollectEmotion(emojiBean: CollectEmotionBean.DataBean)

        fun onPic()

        fun onGetEmoji() {}

        fun onDimiss(text: String?) {}
    }
}
