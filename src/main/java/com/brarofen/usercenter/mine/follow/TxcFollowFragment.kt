/*
 * Builds a two-tab follow screen in which a tab strip drives a pager holding a room list and a
 * user list, and reports each tab switch. initViews fills the page list and wires it to the pager
 * adapter and the tab strip. initListener then attaches the selection callback, which sends its
 * event through addReport.
 */
package com.brarofen.usercenter.mine.follow

import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.databinding.UcFragmentFollowTxcBinding

import java.util.ArrayList
import java.util.HashMap

class TxcFollowFragment : BaseBindFragment<UcFragmentFollowTxcBinding>() {
    /**
     * Rebuilt in initViews. Index 0 is the room list and index 1 the user list, matching the tab
     * titles and the position mapping in initListener.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun initData() {

    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UcFragmentFollowTxcBinding? {
        return UcFragmentFollowTxcBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        // Clearing first keeps a repeated initViews call from doubling the pages.
        fragments.clear()
        fragments.add(MineFollowRoomFragment())
        fragments.add(MineFollowUserFragment())
        // The titles are passed to both the adapter and the tab strip, so both lists must keep the
        // same length and order as fragments.
        binding.vpContent.adapter = TabFragmentPagerAdapter(childFragmentManager, fragments, listOf("大厅", "用户"))
        binding.tabLayout.setViewPager(binding.vpContent, arrayOf("大厅", "用户"))
    }

    override fun initListener() {
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 1 reports "user"; every other position, including 0, reports "room".
                addReport("switch", if (position == 1) "user" else "room")
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }


    /**
     * Sends only when ReportUtils allows it. Both keys are always set, even when empty. Any
     * exception is printed and not rethrown.
     */
    fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val map: MutableMap<String, String> = HashMap()
                map["action"] = action
                map["type"] = type
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
