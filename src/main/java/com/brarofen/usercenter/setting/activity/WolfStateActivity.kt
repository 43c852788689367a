/*
 * Shows a review result from the "states" intent extra, where 1 means success and any other value
 * means pending, with a description line whose tap opens the platform rules page through the
 * chat-room service.
 */
package com.brarofen.usercenter.setting.activity

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityStateWolfBinding

class WolfStateActivity : BaseBindingActivity<UcActivityStateWolfBinding>() {

    override fun setUpView() {
        setCurrentBarType(3)
        // The default is 1, so opening without the extra shows the success text.
        val status = intent.getIntExtra("states", 1)
        binding.tvStateReview.text =
            if (status == 1) {
                "审核成功"
            } else {
                "审核中..."
            }

        binding.tvTital.text = if (status == 1) {
            "审核成功"
        } else {
            "审核中"
        }

        SpanUtils.with(binding.tvStateReviewDesc)
            .append("申请资质后请联系运营,")
            .append("等待期间可阅读")
            .append("《平台规则》")
            .setForegroundColor(ResUtil.getColor(R.color.uc_color_d49c49))
            .create()
    }

    override fun setUpListener() {
        binding.tvStateReviewDesc.setOnClickListener {
            // navigationChatRoomService can return null, and then the safe call makes the tap do
            // nothing; the platform value is appended as a query parameter.
            ARouterUtil.navigationChatRoomService()?.startWebActivity(
                "https://help.example/ddkhhelp?platform=" + PlatformUtil.getPlatform(),
                false
            )
        }

        // Back only finishes this screen.
        binding.ivBack.setOnClickListener { this.finish() }
    }

    override fun observeState() {
    }
}
