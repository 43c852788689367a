/*
 * Hosts two tab pages, followed rooms and followed users, in a view pager. It reports tab switches
 * and each page visit through the analytics helpers, and forwards activity results to the user
 * page. initViews fills the fragment list that onActivityResult later indexes.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.databinding.UcActivityFollowManagerBinding

/**
 *  desc   : 关注管理
 */
class FollowManagerActivity : BaseBindActivity<UcActivityFollowManagerBinding>() {

    private val fragments = ArrayList<Fragment>()


    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityFollowManagerBinding =
        UcActivityFollowManagerBinding.inflate(layoutInflater)

    override fun initViews() {

        // Clearing first keeps a repeated initViews from adding duplicate pages; index 0 is rooms
        // and index 1 is users, matching the two tab titles.
        fragments.clear()
        fragments.add(MineFollowRoomFragment())
        fragments.add(MineFollowUserFragment())
        binding.tabLayout.setViewPager(binding.vpContent, arrayOf("大厅", "用户"), this, fragments)
    }

    override fun initListener() {

        binding.ivBack.setOnClickListener {

            this.finish()
        }
        binding.tabLayout.currentTab
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {

                // Position 1 is the user tab; every other position is reported as room.
                addReport("switch", if (position == 1) "user" else "room")

            }

            override fun onTabReselect(position: Int) {

            }

        })

    }



    override fun onResume() {
        super.onResume()

        ReportEvenUtils.setPageName("follow_manage") //执行页面name
        // Every resume reports a room-typed visit with no action key, because addReport drops an
        // empty action.
        addReport("", "room")

    }

    fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {

                val params: HashMap<String, String> = HashMap()

                // With an empty action only the type entry is sent, e.g. addReport("", "room")
                // sends just type=room.
                if (!TextUtils.isEmpty(action))
                    params["action"] = action
                params["type"] = type
                ReportEvenUtils.reportEven(params)
            }
        } catch (e: Exception) {
            // Reporting errors are printed and swallowed, so analytics cannot break the page.
            e.printStackTrace();
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the user page at index 1 receives the result; the size check skips forwarding while
        // the list holds fewer than two pages.
        if (fragments.size > 1)
            fragments[1].onActivityResult(requestCode, resultCode, data)

    }

}
