/*
 * A developer menu with entries for checking local SVGA resources and platform SVGA resources. The
 * intent's "tag" extra decides which entries are visible, and each entry opens its own list
 * screen.
 */
package com.brarofen.usercenter.setting.develop

import android.content.Intent
import android.view.View
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.usercenter.databinding.UcActivityDevelopBinding

/**
 * 
 * @Description: 开发者选项
 */
class DeveloperActivity : BaseBindingActivity<UcActivityDevelopBinding>() {




    override fun setUpView() {
        setToolbar(this,"开发者")
    }
    override fun setUpListener() {
        //检测本地svga
        when ( intent.getIntExtra("tag",1)) {
            2 -> {
                //展示本地svga资源
                binding.rlCheckLocalSvga.visibility =  View.VISIBLE
                //展示平台svga资源
                binding.rlCheckPlatformAllSvga.visibility =  View.VISIBLE
            }
            1 ->{
                //展示本地svga资源
                binding.rlCheckLocalSvga.visibility =  View.VISIBLE
                //隐藏平台svga资源
                binding.rlCheckPlatformAllSvga.visibility =  View.GONE
            }
        }

        binding.rlCheckLocalSvga.setOnClickListener {
            startActivity(Intent(this, SelectLocalSvgaActivity::class.java))
        }

        binding.rlCheckPlatformAllSvga.setOnClickListener {
            startActivity(Intent(this, SvgaNetListActivity::class.java))
        }
    }

    override fun observeState() {
    }



}
