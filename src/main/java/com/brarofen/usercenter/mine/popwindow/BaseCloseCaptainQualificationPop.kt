/*
 * Shows a centered confirm popup whose content layout is picked by a platform flag when the view
 * is created. Cancel only closes it, while Confirm closes it and then runs the caller's callback.
 */
package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R

import razerdp.basepopup.BasePopupWindow

class BaseCloseCaptainQualificationPop(context: Context, onConfirmClick: () -> Unit) :
    BasePopupWindow(context) {

    init {
        this.setPopupGravity(Gravity.CENTER)
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Dismissal starts before the callback, so the callback runs while the popup is
            // already closing.
            dismiss()
            onConfirmClick()
        }
    }

    override fun onCreateContentView(): View {
        val layout: Int = if (PlatformUtil.isUseNewWolfUiUMenCode()){
            R.layout.uc_pop_tip_close_captain_qualificaiton_wolf
        }else{
            R.layout.uc_pop_tip_close_captain_qualificaiton
        }
        return createPopupById(layout)
    }


}
