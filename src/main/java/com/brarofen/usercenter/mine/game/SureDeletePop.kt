/*
 * Shows a confirmation popup centered over a dimmed background. The sure button dismisses the
 * popup and then runs the onClickSure callback, while the cancel button only dismisses it.
 */
package com.brarofen.usercenter.mine.game

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.usercenter.R
import razerdp.basepopup.BasePopupWindow

class SureDeletePop(context: Context) : BasePopupWindow(context) {
    private lateinit var tvCancel: TextView
    private lateinit var tvSure: TextView
    /**
     * Left null, the sure button only dismisses the popup.
     */
    var onClickSure: (() -> Unit)? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_bind_game_delete)
    }

    private fun initView() {
        tvSure = findViewById(R.id.tvSure)
        tvCancel = findViewById(R.id.tvCancel)

        tvCancel.setOnClickListener { dismiss() }
        tvSure.setOnClickListener {
            // Dismissal comes first, so the popup is already closing when the callback runs.
            dismiss()
            onClickSure?.invoke()
        }
    }
}
