package com.brarofen.nim.pop

import android.content.Context
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import com.brarofen.nim.R
import razerdp.basepopup.BasePopupWindow

/**
 * Asks for the name of a new team: the server's hint (msg) and its rules (msgList) above the box;
 * a non-empty name goes on to onName.
 */
class InputTeamNamePop(
    context: Context,
    msg: String?,
    msgList: List<String>?,
    private val onName: (String) -> Unit,
) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.nim_pop_input_team_name))
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tvTitle).text = msg ?: ""
        findViewById<TextView>(R.id.tvTip).text = msgList?.joinToString("\n") ?: ""
        val input = findViewById<EditText>(R.id.etContent)
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            val name = input.text.toString().trim()
            if (name.isNotEmpty()) {
                dismiss()
                onName(name)
            }
        }
        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
