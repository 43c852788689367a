/*
 * Shows a centred feeding confirm dialog with a message, an optional ask-again checkbox, and
 * cancel and confirm buttons. The init block binds the views and then attaches the handlers, which
 * use the lateinit fields set by initView. The checkbox state lives only in the selected flag of
 * ivConfirmChecked. Tapping viewFeedingConfirm toggles that flag, and it is handed to clickConfirm
 * when the user confirms.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import java.lang.ref.WeakReference
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 *
 *@Description: 房间宠物喂养的确认弹窗
 */
class RoomPetFeedingConfirmPop(
    mFragment: WeakReference<Fragment>?,
    content: String,
    callBack: ConfirmBack?
) : BasePopupWindow(mFragment?.get()) {

    /**
     * Stays null if no callback is given; confirm then only dismisses.
     */
    private var mCallBack : ConfirmBack? = null
    private lateinit var tvContent: TextView
    private lateinit var ivConfirmChecked: ImageView
    private lateinit var tvConfirmChecked: View
    private lateinit var viewFeedingConfirm: View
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
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)).toShow()

    }

    //布局文件
    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.room_pet_feeding_confirm_pop)
    }

    private fun initView(content: String) {
        tvContent = findViewById(com.brarofen.chatroom.R.id.tvContent)
        tvContent.text = content
        ivConfirmChecked = findViewById(com.brarofen.chatroom.R.id.ivConfirmChecked)
        tvConfirmChecked = findViewById(com.brarofen.chatroom.R.id.tvConfirmChecked)
        viewFeedingConfirm = findViewById(com.brarofen.chatroom.R.id.viewFeedingConfirm)
        ivCancel = findViewById(com.brarofen.chatroom.R.id.ivCancel)
        ivConfirm = findViewById(com.brarofen.chatroom.R.id.ivConfirm)
    }

    /**
     * Shows or hides the checkbox image, its label and its tap area together. The views are bound
     * in init, so this can be called any time after construction. Hiding the views does not reset
     * the selected flag.
     */
    fun showAskAgainView(isShow: Boolean){
        ivConfirmChecked.isVisible = isShow
        tvConfirmChecked.isVisible = isShow
        viewFeedingConfirm.isVisible = isShow
    }

    private fun initListener() {
        viewFeedingConfirm.setOnClickListener {
            // The flag starts unselected, so confirming without a tap reports false.
            ivConfirmChecked.isSelected = !ivConfirmChecked.isSelected
        }
        ivCancel.setOnClickListener {
            // Cancel only dismisses; it never calls clickCancel.
            dismiss()
        }
        ivConfirm.setOnClickListener(object :NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                mCallBack?.clickConfirm(ivConfirmChecked.isSelected)
            }

        })
    }

    private fun getPayType(payType: Int) : String{
        return when(payType){
            1 -> "金币"
            2 -> "钻石"
            3 -> "点点币"
            4 -> "紫晶"
            else -> {""}
        }
    }

    interface ConfirmBack {
        /**
         * Neither method has a default here, so implementers must supply clickCancel even though
         * this popup never calls it.
         */
        fun clickCancel()
        fun clickConfirm(isCheck: Boolean)
    }
}
