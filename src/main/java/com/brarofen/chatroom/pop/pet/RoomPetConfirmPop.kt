/*
 * Shows a centred confirm dialog with a message and cancel and confirm buttons, reporting the
 * choice through ConfirmBack. The init block sets the popup behaviour, then binds the views from
 * the content layout, then attaches the click handlers. Binding must come first because the
 * handlers use the lateinit view fields. Each button dismisses the popup before calling back.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import java.lang.ref.WeakReference
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 *
 *@Description: 房间宠物的确认弹窗
 */
class RoomPetConfirmPop(
    mFragment: WeakReference<Fragment>?,
    content: String,
    callBack: ConfirmBack?
) : BasePopupWindow(mFragment?.get()) {

    /**
     * Nullable, so a popup built without a callback still closes on either button.
     */
    private var mCallBack : ConfirmBack? = null
    private lateinit var tvContent: TextView
    private lateinit var ivCancel: View
    private lateinit var ivConfirm: View

    init {
        //显示在屏幕中心
        popupGravity = Gravity.CENTER
        //设置popupwindow的背景
        setBackground(R.color.base_transparent)
        //设置点击外部是否消失
        outSideDismiss = true
        //返回键是否可用
        backPressEnable = true

        mCallBack = callBack
        initView(content)
        initListener()
    }

    //弹窗开始的动画  自定义动画
    override fun onCreateShowAnimation(): Animation {
        // Grows from a tenth of full size to full size about the centre over 200 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)).toShow()

    }

    //布局文件
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.room_pet_confirm_pop)
    }

    private fun initView(content: String) {
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent)
        tvContent.text = content
        ivCancel = findViewById(com.brarofen.chatroom.R.id.ivCancel)
        ivConfirm = findViewById(com.brarofen.chatroom.R.id.ivConfirm)
    }

    private fun initListener() {
        ivCancel.setOnClickListener {
            dismiss()
            mCallBack?.clickCancel()
        }
        ivConfirm.setOnClickListener(object :NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                mCallBack?.clickConfirm()
            }

        })
    }

    interface ConfirmBack {
        /**
         * clickCancel has an empty default, so implementers only have to supply clickConfirm.
         */
        fun clickCancel(){}
        fun clickConfirm()
    }
}
