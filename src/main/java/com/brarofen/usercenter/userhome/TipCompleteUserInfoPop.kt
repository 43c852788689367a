/*
 * Lazily built popup that shows a stored text message on a transparent background, with outside
 * touches enabled, yet neither an outside touch nor the back key dismisses it. setShowMsg only
 * stores the text, and onBeforeShow copies it into the view bound in onViewCreated, so the message
 * can be set before the content view exists.
 */
package com.brarofen.usercenter.userhome

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brarofen.usercenter.R

import razerdp.basepopup.BaseLazyPopupWindow

class TipCompleteUserInfoPop(context: Context) : BaseLazyPopupWindow(context) {

    private lateinit var tvContent: TextView
    private var msg: String? = null

    init {
        setBackground(R.color.uc_transparent)
        setOutSideTouchable(true)
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_pop_tip_complete_user_info)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        tvContent = contentView.findViewById(R.id.tvContent)
    }

    fun setShowMsg(msg: String) {
        this.msg = msg
    }

    /**
     * With no message set, the text view keeps the layout's own text.
     */
    override fun onBeforeShow(): Boolean {
        msg?.let {
            tvContent.text = it
        }
        return super.onBeforeShow()
    }
}
