/*
 * Hosts three child fragments in a ViewPager tied to a tab layout, with an optional bottom margin
 * taken from the arguments. Pager setup can be held back by 3000 ms when delay is true. Page
 * switches are reported through addReport. onResume sends a page-name report.
 */
package com.brarofen.nim.fragment.wolfapp

import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.nim.databinding.NimWolfFraSessionBinding
import com.brarofen.nim.fragment.BraroFenRecentContactsFragment2
import com.brarofen.nim.ui.friend.WolfFriendFragment
import com.brarofen.nim.ui.friend.WolfTogetherPlayFragment

//消息
class WolfNimSessionFragment(var delay :Boolean = false) : BaseBindingFragment<NimWolfFraSessionBinding>() {


    /**
     * Built once per instance. The order must match the tab titles and the report positions 0, 1
     * and 2.
     */
    val arrayListOf = arrayListOf<Fragment>(BraroFenRecentContactsFragment2(), WolfFriendFragment(), WolfTogetherPlayFragment())

    override fun setUpView() {
        // Optional bottom margin for the pager, passed in through the arguments
        val bottom = arguments?.getInt("vpBottomMargin")
        // getInt gives 0 for a missing key, so a missing or zero value keeps the layout's own
        // margin.
        if(bottom !=null && bottom != 0){
            val layoutParams = (binding.vpContent.layoutParams as RelativeLayout.LayoutParams).apply {
                bottomMargin = bottom
            }

            binding.vpContent.layoutParams = layoutParams
        }

        // Setup runs after the post. The guard skips it if the fragment was detached or its view
        // destroyed before then.
        binding.vpContent.postDelayed({
            if (!isAdded || view == null) return@postDelayed

            // A limit of 2 keeps all three pages alive beside the current one.
            binding.vpContent.offscreenPageLimit = 2
            binding.tabLayout.setViewPager(binding.vpContent, arrayOf("消息", "好友", "玩过"),
                    requireActivity(),
                    arrayListOf
            )

        }, if(delay) 3000L else 0L)
    }

    override fun observeState() {

    }

    override fun setUpListener() {
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Unknown positions fall back to "message".
                addReport("switch",when(position){
                    0->"message"
                    1->"friends"
                    2->"havePlay"
                    else->"message"
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("friends")
        arrayListOf.forEach {
            it.onResume()
        }
    }

    private fun addReport(action: String, title: String) {
        // Reporting errors are caught and printed, so page switching still goes on.
        try {
            val report: HashMap<String, String> = HashMap()
            report["action"] = action
            report["title"] = title
            ReportEvenUtils.reportEven(report)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
