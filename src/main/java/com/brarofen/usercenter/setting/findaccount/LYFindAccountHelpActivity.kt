/*
 * Help screen for account recovery: the back icon closes it, one button opens the customer service
 * page, and the other starts the ID-card recovery screen.
 */
package com.brarofen.usercenter.setting.findaccount

import android.content.Intent
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcLyActivityFindAccountHelpBinding

class LYFindAccountHelpActivity : BaseBindingActivity<UcLyActivityFindAccountHelpBinding>() {
    override fun setUpView() {
        setCurrentBarType(3)
    }

    override fun setUpListener() {
        binding.apply {
            ivBack.setOnClickListener { finish() }
            // If navigationImService returns null, the tap does nothing.
            btnToService.setOnClickListener { ARouterUtil.navigationImService()?.launchQiYuKfPage(this@LYFindAccountHelpActivity, "我的客服", false) }
            btnToFindAccount.setOnClickListener {
                val intent = Intent(this@LYFindAccountHelpActivity, LYFindAccountIdCardActivity::class.java)
                // A negative request code makes this act like startActivity, so onActivityResult
                // gets no result for it.
                startActivityForResult(intent, -1, null)
            }
        }
    }

    override fun observeState() {

    }
}
