/*
 * Centered confirmation popup on a dimmed background for replaying a free gift. Cancel just
 * dismisses. Confirm calls the FreeCallBack registered through addFreeCallBack and then dismisses.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

class ReplayFreeGiftPop(roomContext: Context): BasePopupWindow(roomContext) {
    private var freeCallBack: FreeCallBack? = null

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_80000000)
        initViews()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_replay_free)
    }


    private fun initViews() {
        val tv_diss: TextView = findViewById(R.id.tv_diss)
        val tv_sure: TextView = findViewById(R.id.tv_sure)


        tv_diss.setOnClickListener {
            dismiss()
        }
        tv_sure.setOnClickListener {
            // If no callback has been registered, the confirm tap does nothing and the popup stays
            // open.
            if (freeCallBack!= null){
                freeCallBack!!.play()
                dismiss()
            }
        }
    }

    private fun initListener() {
    }

    private fun initData() {
    }

    interface FreeCallBack {
        fun play()
    }

    /**
     * 添加回调的观察者
     */
    fun addFreeCallBack(freeCallBack: FreeCallBack) {
        // Only one callback is held; registering again replaces the previous one.
        this.freeCallBack = freeCallBack
    }
}
