/*
 * Centered popup on a dimmed background that asks the user to confirm replaying a gift, showing
 * the gift picture and the message. Confirm calls the DiamondCallBack registered through
 * addDiamondCallBack and then closes. A "don't show again" check box, which can also be toggled by
 * tapping its label, stores the REPLAY_GIFT_HINT flag in MMKV only when the user confirms.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R

import razerdp.basepopup.BasePopupWindow

class ReplayDiamondGiftPop(val title: String,val pic: String,val msg: String,var roomContext: Context): BasePopupWindow(roomContext) {
    private lateinit var cb_no_show: CheckBox
    private lateinit var tv_no_show: TextView
    private lateinit var iv_hint: TextView
    private lateinit var iv_gift: ImageView
    private lateinit var tv_sure: TextView
    private lateinit var tv_diss: TextView
    private var diamondCallBack: DiamondCallBack? = null

    /**
     * initViews must run first, because initListener and initData use the lateinit views it
     * assigns.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_80000000)
        initViews()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_replay_diamond)
    }


    private fun initViews() {
        iv_gift = findViewById(R.id.iv_gift)
        tv_no_show = findViewById(R.id.tv_no_show)
        iv_hint = findViewById(R.id.tv_hint)
        cb_no_show = findViewById(R.id.cb_no_show)
        tv_diss = findViewById(R.id.tv_diss)
        tv_sure = findViewById(R.id.tv_sure)


        tv_diss.setOnClickListener {
            dismiss()
        }
        tv_sure.setOnClickListener {
            // With no callback registered, the tap is ignored and the popup stays open.
            if (diamondCallBack != null){
                if(cb_no_show.isChecked){
                    // The flag is only ever written as true, and only on confirm; dismissing with
                    // the box ticked stores nothing.
                    MmkvDataUtils.getInstance().writeBoolean("REPLAY_GIFT_HINT",true)
                }
                diamondCallBack!!.play()
                dismiss()
            }
        }
    }

    private fun initListener() {
        // Tapping the label flips the check box, so label and box act as one control.
        tv_no_show.setOnClickListener {
            cb_no_show.isChecked = !cb_no_show.isChecked
        }
    }

    private fun initData() {
        GlideTools.loadImageCenterCropByDefault(roomContext,pic,iv_gift,2,R.color.room_c3c4d6);
        iv_hint.text = msg
    }

    /**
     * play() is called once per confirming tap, before the popup dismisses.
     */
    interface DiamondCallBack {
        fun play()
    }

    /**
     * 添加回调的观察者
     */
    fun addDiamondCallBack(diamondCallBack: DiamondCallBack) {
        // Only one callback is kept; a later call replaces the earlier one.
        this.diamondCallBack = diamondCallBack
    }
}
