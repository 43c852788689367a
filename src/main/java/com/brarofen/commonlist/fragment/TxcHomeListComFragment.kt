/*
 * Hosts a two-page home list made of a search icon, a tab strip and a ViewPager that holds a
 * live-list page and a hall-list page. setUpView builds the titles and fragments in matching order
 * and wires the pager adapter and the tabs. setUpListener routes search clicks and reports page
 * switches. onResume sets the report page name, sends a report and passes the resume on to the
 * page on screen. The fragment list is set only in setUpView, so onResume and selectDefaultTab
 * both treat a null list as empty.
 */
package com.brarofen.commonlist.fragment

import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.databinding.ClFragmentTxcConListBinding
import com.brarofen.commonlist.home.list.TxcHallListComFragment
import com.brarofen.commonlist.home.list.TxcHallLiveListFragment
import com.brarofen.commonlist.utils.ARouterUtil

class TxcHomeListComFragment : BaseBindingFragment<ClFragmentTxcConListBinding>() {
    /**
     * This stays null until setUpView runs, and its order must match the tab titles.
     */
    private var mFragments: ArrayList<Fragment>? = null

    companion object{
        /**
         * This lets Java callers call getInstance as a static method; each call returns a new
         * fragment with no arguments.
         */
        @JvmStatic
        fun getInstance(): Fragment {
            return TxcHomeListComFragment()
        }
    }

    override fun setUpListener() {
        binding.ivHomeSearch.setOnClickListener {
            // The safe call means a click does nothing when the service cannot be resolved.
            ARouterUtil.navigationCommonListService()?.routerToSearchPage()
        }
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Position 0 reports "team" and any other position reports "chatroom".
                addReport("switch", if(position == 0) "team" else "chatroom")
            }

        })
    }

    override fun setUpView() {
        val mTitles = arrayListOf<String>()
        mTitles.apply {
            // The title order must match the fragment order below, or the tabs would label the
            // wrong pages.
            add("组队")
            add("大厅")
        }
        mFragments = ArrayList<Fragment>().apply {
            add(TxcHallLiveListFragment.getInstance())
            add(TxcHallListComFragment.getInstance())
        }

        // 设置fragment滑动切换，否则无法触发Fragment的Resume/Pause状态 (the served SlidingTabLayout has no
        // lifecycle-behaviour option: the pager's adapter resumes only the current page)
        binding.viewpager.adapter = TabFragmentPagerAdapter(childFragmentManager, mFragments, mTitles)
        // The tab strip gets the same titles as an array, so tab clicks and swipes stay in step
        // with the pager.
        binding.tabLayout.setViewPager(binding.viewpager, mTitles.toTypedArray())

    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("team")
        // Empty strings add no keys, so this reports an empty map under the page name set just
        // before.
        addReport("", "")
        val fragment = mFragments ?: return
        val position = binding.viewpager.currentItem
        // This guards against a current index beyond the list.
        if(position < fragment.size){
            // The current page's onResume is called directly so it reacts to this fragment's
            // resume as well.
            fragment[position].onResume()
        }
    }

    /**
     * Only non-empty values go into the map. Any exception while reporting is printed and not
     * thrown to the caller.
     */
    private fun addReport(action: String, type: String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                // For example, ("switch", "team") produces {action=switch, type=team}.
                val pMap: MutableMap<String, String> = HashMap()
                if (!TextUtils.isEmpty(action)) {
                    pMap["action"] = action
                }
                if (!TextUtils.isEmpty(type)) {
                    pMap["type"] = type
                }
                ReportEvenUtils.reportEven(pMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {

    }

    // 参数未使用，有多个tab时固定选中第一个
    fun selectDefaultTab(firstTabId: Int, secondTabId: Int) {
        // The first tab is selected only when there is more than one page; a null list counts as
        // zero.
        if ((mFragments?.size ?: 0) > 1) {
            binding.viewpager.currentItem = 0
        }
    }

}
