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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AtUserBean
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.chatroom.bean.socket.TextMsgBean
import com.brarofen.chatroom.databinding.RoomDialogInputBoxCommentWolfBinding
import com.brarofen.chatroom.pop.TrumpetPublishPop
import com.brarofen.chatroom.seatview.BaseSeatView
import com.brarofen.common.bean.ChatEmotionBean
import org.json.JSONArray

/**
 * The text input box at the bottom of the screen, as a dialog over the keyboard.
 * Room chat (first constructor): an @-mentioned user starts the text; send hands the text and the @-users to onText;
 * its emoji panel, picture and trumpet entries go to onsendEmoji / onSendCollectEmotion, onPic and TrumpetPublishPop.
 * Web games (second constructor): the game sets hint, length, single line, send label, keyboard, its own buttons
 * and whether the box shows; send hands the text and the label (a button: its title) to onExtendText; each change
 * goes to onTextChanged. Closing reports the text left in the box to onDimiss.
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
    private var openEmoji = false
    private var showTrumpetEntry = false
    private var emojiLoaded = false
    private var singleLine = false
    private var titleArray: JSONArray? = null

    constructor(
        cid: Int, seatView: BaseSeatView?, atUserBean: AtUserBean?, openEmoji: Boolean,
        showTrumpetEntry: Boolean, showSendWxCode: Boolean
    ) : this() {
        this.cid = cid
        this.atUserBean = atUserBean
        this.openEmoji = openEmoji
        this.showTrumpetEntry = showTrumpetEntry
    }

    constructor(
        inputMode: String, maxLength: Int, placeHoder: String, jsArray: JSONArray?, gameType: Int,
        inputLabel: String, sendText: String, hideEdit: Boolean, keyboardType: Int
    ) : this() {
        this.gameMode = true
        this.singleLine = "single".equals(inputMode, ignoreCase = true)
        this.titleArray = jsArray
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
        input.isSingleLine = singleLine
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
        // Room chat: the emoji panel (room, collected and other emoji), a picture, and the trumpet when the room offers it.
        b.root.findViewById<View>(R.id.rl_open_Emoji).setOnClickListener { showEmoji(b, b.panelContainer.visibility != View.VISIBLE) }
        b.root.findViewById<View>(R.id.rl_open_pic).setOnClickListener { onTextCallBackListener?.onPic() }
        b.root.findViewById<View>(R.id.llTrumpet).apply {
            visibility = if (showTrumpetEntry && !gameMode) View.VISIBLE else View.GONE
            setOnClickListener {
                dismiss()
                TrumpetPublishPop(requireContext(), cid).showPopupWindow()
            }
        }
        if (gameMode) {
            // A web game's own buttons (titleArray): each sends the text with its title.
            val row = b.root.findViewById<ViewGroup>(R.id.cl_coodinator)
            row.removeAllViews()
            for (i in 0 until (titleArray?.length() ?: 0)) {
                val title = titleArray!!.optString(i)
                row.addView(TextView(requireContext()).apply {
                    text = title
                    setPadding(12, 6, 12, 6)
                    setOnClickListener { onTextCallBackListener?.onExtendText(input.text.toString(), title) }
                })
            }
        }
        showEmoji(b, openEmoji && !gameMode)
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

    private fun showEmoji(b: RoomDialogInputBoxCommentWolfBinding, show: Boolean) {
        b.panelContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (!show || emojiLoaded) return
        emojiLoaded = true
        EmojiChartletView(requireContext()).setParamsInitView(childFragmentManager, b.root.findViewById(R.id.vp_emotion),
            b.root.findViewById(R.id.magic_indicator), object : EmojiChartletView.OnEmojiChartletCallBackListener {
                override fun onSendCollectEmotion(messageBean: CollectEmotionBean.DataBean) {
                    onTextCallBackListener?.onSendCollectEmotion(messageBean)
                }

                override fun onsendEmoji(messageBean: ChatEmotionBean.DataBean) {
                    onTextCallBackListener?.onsendEmoji(messageBean)
                }
            })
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
