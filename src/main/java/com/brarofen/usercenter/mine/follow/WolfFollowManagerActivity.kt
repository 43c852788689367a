/*
 * Hosts the follow-management screen: a room tab and a user tab in a pager, a back button,
 * page-view and tab-switch reporting, and forwarding of activity results to the user tab.
 * setUpView builds the fragment list before handing it to the tab strip. onActivityResult relies
 * on that list's order to find the user tab.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.databinding.UcWolfActivityFollowManagerBinding

import java.util.ArrayList

class WolfFollowManagerActivity : BaseBindingActivity<UcWolfActivityFollowManagerBinding>() {
    /**
     * Order matters because onActivityResult forwards results only to index 1, which must be the
     * user list.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    override fun observeState() {

    }

    override fun onResume() {
        super.onResume()
        // The page name is set before the report so the event carries it. This runs on every
        // resume, so coming back from another screen reports again.
        ReportEvenUtils.setPageName("follow_manage")
        addReport("", "room")
    }


    override fun setUpView() {
        setCurrentBarType(3)
        fragments.clear()
        fragments.add(LYMineFollowRoomFragment())
        fragments.add(LYMineFollowUserFragment())
        // This setViewPager overload receives the activity and the fragment list directly, so no
        // adapter is built here.
        binding.tabLayout.setViewPager(binding.vpContent, arrayOf("大厅", "用户"), this, fragments)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tabLayout.currentTab
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                addReport("switch", if (position == 1) "user" else "room")
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Unlike the fragment version, an empty action is left out of the map. For example, ("",
     * "room") sends only type=room.
     */
    fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = mutableMapOf<String, String>()
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                map["type"] = type
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The size check guards the index, so nothing is forwarded before setUpView fills the
        // list. Results reach only the user tab, never the room tab.
        if (fragments.size > 1) {
            fragments[1].onActivityResult(requestCode, resultCode, data)
        }
    }


}
