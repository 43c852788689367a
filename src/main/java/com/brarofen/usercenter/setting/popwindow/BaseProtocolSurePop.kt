/*
 * Centered agreement popup with a dimmed background whose text links to two agreement pages and
 * whose confirm button reports acceptance. The init block sets appearance and outside-tap
 * dismissal, binds views, builds the linked text and attaches listeners. Only the confirm button
 * calls onSure; the decline button and outside taps just close the popup.
 */
package com.brarofen.usercenter.setting.popwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.brarofen.android.R
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.util.UrlConfig
import razerdp.basepopup.BasePopupWindow

/**
 * onSure runs once per confirm tap, just before the popup dismisses.
 */
class BaseProtocolSurePop(
    context: Context,
    private val onSure:()->Unit
) : BasePopupWindow(context) {
    private lateinit var tvNotSure: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvSure: TextView

    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.base_50black)
        // Tapping outside closes the popup without calling onSure, the same as declining.
        setOutSideDismiss(true)
        initView()
        initListener()
        initData()
    }

    /**
     * Scale X, scale Y and alpha run together, so the view grows from 10% size and fades in from
     * transparent over 360 ms.
     */
    override fun onCreateShowAnimator(): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
        ObjectAnimator.ofFloat(displayAnimateView,"scaleX",0.1f,1f).setDuration(360)
            ,ObjectAnimator.ofFloat(displayAnimateView,"scaleY",0.1f,1f).setDuration(360)
            ,ObjectAnimator.ofFloat(displayAnimateView,"alpha",0f,1f).setDuration(360)
        )
        return animatorSet
    }

    override fun onCreateContentView(): View {
        // The imported R belongs to the core android module, so this module's layout and ids need
        // the full name.
        return createPopupById(com.brarofen.usercenter.R.layout.uc_pop_protocol_sure_text)
    }



    private fun initView() {
        tvContent = findViewById(com.brarofen.usercenter.R.id.tv_content)
        tvSure = findViewById(com.brarofen.usercenter.R.id.tv_sure)
        tvNotSure = findViewById(com.brarofen.usercenter.R.id.tvNotSure)
        // Transparent highlight stops the clickable spans from flashing a background color when
        // tapped.
        tvContent.highlightColor = Color.TRANSPARENT
        // Builds "《用户协议》和《隐私协议》" with both titles clickable in the same color and only the joining
        // character left plain.
        SpanUtils.with(tvContent)
            .append("《用户协议》")
            .setClickSpan(ResUtil.getColor(R.color.base_ff6691), false) {
                // If the service lookup returns null, tapping the link does nothing.
                val server = ARouterUtil.navigationChatRoomService()
                server?.startWebActivity(UrlConfig.UserAgreementUrl, false)
            }
            .append("和")
            .append("《隐私协议》")
            .setClickSpan(ResUtil.getColor(R.color.base_ff6691), false) {
                val server = ARouterUtil.navigationChatRoomService()
                server?.startWebActivity(UrlConfig.PrivacyAgreementUrl, false)
            }
            .create()
    }

    private fun initListener() {
        tvSure.setOnClickListener {
            onSure.invoke()
            dismiss()
        }
        tvNotSure.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
    }
}
