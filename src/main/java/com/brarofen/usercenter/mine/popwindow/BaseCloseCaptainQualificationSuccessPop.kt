/*
 * Shows a centered success notice that the user can leave only through its Confirm button, because
 * outside touches and Back are both disabled. The content layout depends on the same platform flag
 * as the confirm popup.
 */
package com.brarofen.usercenter.mine.popwindow

import android.content.Context
import android.view.Gravity
import android.view.View

import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.usercenter.R

import razerdp.basepopup.BasePopupWindow

class BaseCloseCaptainQualificationSuccessPop(context: Context, onConfirm: () -> Unit) :
    BasePopupWindow(context) {

    init {
        this.setPopupGravity(Gravity.CENTER)
        setAllowDismissWhenTouchOutside(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            // Unlike the confirm popup, the callback runs here before dismiss.
            onConfirm()
            dismiss()
        }
    }

    override fun onCreateContentView(): View {
        val layout: Int = if (PlatformUtil.isUseNewWolfUiUMenCode()){
            R.layout.uc_pop_tip_close_captain_qualificaiton_success_wolf
        }else{
            R.layout.uc_pop_tip_close_captain_qualificaiton_success
        }
        return createPopupById(layout)
    }


}
