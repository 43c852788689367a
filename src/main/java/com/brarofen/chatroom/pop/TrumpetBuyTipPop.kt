/*
 * A popup that shows the tip text with cancel and confirm buttons. Cancel only dismisses the
 * popup. Confirm dismisses it and then runs onClickConfirm.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

class TrumpetBuyTipPop(
    context: Context,
    private val tip :String?,
    private val onClickConfirm: () -> Unit,
): BasePopupWindow(context) {

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_trumpet_buy_tips)

    }
    
    private lateinit var tvContent:TextView
    private lateinit var tvCancel:TextView
    private lateinit var tvConfirm:TextView

    /**
     * initView must run before initListener, because initListener uses the lateinit views it
     * assigns.
     */
    init {
        initView()
        initListener()
    }

    private fun initView(){
        tvContent = findViewById(R.id.tvContent)
        tvCancel = findViewById(R.id.tvCancel)
        tvConfirm = findViewById(R.id.tvConfirm)

    }

    private fun initListener(){
        // A null tip leaves the text view empty.
        tvContent.text = tip
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvConfirm.setOnClickListener {
            // The popup is dismissed before the callback, so the callback runs after the popup has
            // closed.
            dismiss()
            onClickConfirm()
        }

    }
    
}
