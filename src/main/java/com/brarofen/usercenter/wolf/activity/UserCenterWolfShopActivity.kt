/*
 * Hosts the wolf shop screen: back closes it, the right button opens GuanLiActivity, and one shop
 * fragment fills the frame layout. setUpListener sets the useNewShop flag in MMKV and then reads
 * it back to pick the new or old fragment. It adds that fragment only if neither the field nor the
 * container already holds one.
 */
package com.brarofen.usercenter.wolf.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.usercenter.databinding.UcActivityUserCenterWolfShopBinding
import com.brarofen.usercenter.mine.activity.GuanLiActivity
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfShopFragment
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfShopNewFragment

class UserCenterWolfShopActivity : BaseBindingActivity<UcActivityUserCenterWolfShopBinding>() {


    /**
     * Stays null until setUpListener adds or finds the fragment, which then blocks a second add.
     */
    private var userCenterShopFragment: Fragment? = null

    override fun setUpView() {
        setCurrentBarType(3)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent(this@UserCenterWolfShopActivity, GuanLiActivity::class.java)
                // A negative request code makes this act like a plain start, so no result comes
                // back to this activity.
                this@UserCenterWolfShopActivity.startActivityForResult(intent, -1, null)
            }
        })

        // Because the flag is written just before it is read, the new shop fragment is the one
        // chosen.
        MmkvDataUtils.getInstance().writeBoolean("useNewShop", true)
        val useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // After recreation the fragment manager restores the earlier fragment, and finding it by
        // container id here prevents adding a second one.
        userCenterShopFragment = userCenterShopFragment ?: supportFragmentManager.findFragmentById(binding.frameLayout.id)
        if (userCenterShopFragment == null) {
            // 根据开关加载不同的Fragment
            userCenterShopFragment = if (useNewShop) {
                // 新版商店页
                UserCenterWolfShopNewFragment()
            } else {
                // 老版商店页
                UserCenterWolfShopFragment()
            }

            // 将Fragment添加到容器中
            supportFragmentManager.beginTransaction()
                .add(
                    binding.frameLayout.id,
                    userCenterShopFragment!!
                )
                .commitNow()
        }
    }

    override fun observeState() {
    }

}
