/*
 * Shows either a fans list or a follow list in one screen, chosen by the integer "fragmentType"
 * intent extra. initViews styles the status bar, picks the fragment and its title, then adds the
 * fragment under a fixed tag. initListener uses the lateinit ivBack, so it works only after
 * initViews has assigned it.
 */
package com.brarofen.commonlist.fragment.fans

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.commonlist.R

class FansOrFollowActivity : BaseAppActivity() {
    override fun getContentViewId(): Int {
        return R.layout.cl_activity_fans_or_follow
    }

    private var fragment: Fragment? = null

    override fun initViews() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(com.brarofen.android.R.color.base_white)
            .statusBarDarkFont(true)
            .init()
        ivBack = findViewById(R.id.ivBack)
        val tvTitle: TextView = findViewById(R.id.tv_title)
        if (fragment == null) {
            val fragmentType = intent.getIntExtra("fragmentType", 0)
            // Any other value, including the default 0, leaves fragment null, so nothing is added
            // and the title keeps its layout text.
            when (fragmentType) {
                1 -> {
                    fragment = FansFragment()
                    tvTitle.text = "粉丝"
                }

                2 -> {
                    tvTitle.text = "关注"
                    fragment =
                        FollowFragment()

                }
            }
            fragment?.let {
                addFragment(
                    R.id.fragment_container,
                    it, "fansOrFollowFragment"
                )
            }
        }
    }

    private lateinit var ivBack: View
    override fun initListener() {
        ivBack.setOnClickListener { finish() }
    }
}
