package com.brarofen.nim.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.nim.R
import razerdp.basepopup.BasePopupWindow

/**
 * A centred question of the team screens: the text, a confirm button (confirmStr) and, unless
 * showCancel is false, a close button (closeStr). Confirm runs the confirm action the caller gave
 * (cancelClick, onConfirm, confirmAction or confirmListener); close runs action. Both close the popup.
 */
class ConfirmActionTeamPop(
    context: Context,
    content: String,
    confirmStr: String,
    showCancel: Boolean = true,
    closeStr: String = "取消",
    cancelClick: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmAction: (() -> Unit)? = null,
    action: (() -> Unit)? = null,
    confirmListener: (() -> Unit)? = null,
) : BasePopupWindow(context) {

    init {
        setContentView(createPopupById(R.layout.nim_pop_confirm_team_remove))
        popupGravity = Gravity.CENTER
        findViewById<TextView>(R.id.tvContent).text = content
        val confirm = findViewById<TextView>(R.id.tvConfirm)
        confirm.text = confirmStr
        confirm.setOnClickListener {
            dismiss()
            cancelClick?.invoke()
            onConfirm?.invoke()
            confirmAction?.invoke()
            confirmListener?.invoke()
        }
        val cancel = findViewById<TextView>(R.id.tvCancel)
        cancel.text = closeStr
        cancel.visibility = if (showCancel) View.VISIBLE else View.GONE
        cancel.setOnClickListener {
            dismiss()
            action?.invoke()
        }
    }
}
