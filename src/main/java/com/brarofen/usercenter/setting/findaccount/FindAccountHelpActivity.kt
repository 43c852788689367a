/*
 * Shows a help screen for recovering an account, with a toolbar and two buttons. setUpView styles
 * the buttons, with a separate style when PublicUtils.isTXCApp() is true. setUpListener sends one
 * button to a customer-service page from the IM service and the other to
 * FindAccountIdCardActivity.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.commonservice.im.IMService
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityFindAccountHelpBinding
import com.brarofen.usercenter.util.PublicUtils

class FindAccountHelpActivity : BaseBindingActivity<UcActivityFindAccountHelpBinding>() {

    override fun setUpView() {
        setToolbar(this, "帮助", NavBtnType.ICON)
        //TXC app 使用专属的按钮样式
        if (PublicUtils.isTXCApp()){
            binding.btnToService.setTextColor(ResUtil.getColor(R.color.uc_color_2dc1e2))
            binding.btnToService.setBackgroundResource(R.drawable.uc_bg_transparent_line1_2dc1e2_round50)
            binding.btnToFindAccount.setBackgroundResource(R.drawable.uc_bg_2dc1e2_noline_round50)
            // Only the horizontal padding is set, to 20dp on each side; the vertical padding is
            // zero. Other apps keep the layout's own style.
            binding.btnToService.setPadding(DimensionUtil.dp2px(20f),0,DimensionUtil.dp2px(20f),0)
            binding.btnToFindAccount.setPadding(DimensionUtil.dp2px(20f),0,DimensionUtil.dp2px(20f),0)
        }
    }

    override fun setUpListener() {
        binding.btnToService.setOnClickListener {
            // The route lookup may return null, and then the tap does nothing.
            val service: IMService? = ARouterUtil.navigationImService()
            //启动七鱼客户服务界面
            service?.launchQiYuKfPage(this, "我的客服", false)
        }

        binding.btnToFindAccount.setOnClickListener {
            val intent = Intent(this, FindAccountIdCardActivity::class.java)
            // A negative request code acts like a plain startActivity, so this screen gets no
            // result back.
            startActivityForResult(intent, -1, null)
        }
    }

    override fun observeState() {

    }
}
