/*
 * Shows the shop list pages for one NavSub inside a ViewPager. There is one
 * UserCenterWolfSubListFragment per entry in twoNavList, and a TabLayout is bound to the pager. If
 * there are no second-level entries, it shows a single page for the NavSub itself and hides the
 * tabs. The NavSub travels in the fragment arguments, set by instance() and read back in
 * setUpView. Pages and titles come from the same branch condition, so they match by index.
 */
package com.brarofen.usercenter.wolf.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.usercenter.databinding.UcWolfFragmentSubTabBinding
import com.brarofen.usercenter.shop.entity.NavSub

class UserCenterWolfSubTabNewFragment : BaseBindingFragment<UcWolfFragmentSubTabBinding>() {

    companion object {
        private const val NAV_SUB_EXT = "NAV_SUB_EXT"

        /**
         * Creates the fragment and stores navSub in the argument Bundle under NAV_SUB_EXT. Because
         * it goes in the arguments, it is still there after the framework recreates the fragment,
         * and setUpView can read it again.
         */
        fun instance(navSub: NavSub): Fragment {
            val fragment = UserCenterWolfSubTabNewFragment()
            val bundle = Bundle()
            bundle.putSerializable(NAV_SUB_EXT, navSub)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        // If the argument is missing or is not a NavSub, the method returns before any adapter is
        // set, so the pager stays empty and the tab visibility stays as the layout defines it.
        val navSub = arguments?.getSerializable(NAV_SUB_EXT) as? NavSub ?: return
        // One page per second-level nav entry, or a single page for the nav itself
        val tabFragments: List<Fragment> = if (!navSub.twoNavList.isNullOrEmpty()) {
            binding.tabLayout.visibility = View.VISIBLE
            navSub.twoNavList?.map {
                UserCenterWolfSubListFragment.getInstance(navSub.type, it.navid)
            }.orEmpty()
        } else {
            binding.tabLayout.visibility = View.GONE
            arrayListOf(UserCenterWolfSubListFragment.getInstance(navSub.type, navSub.navid))
        }
        // This uses the same test as the page list, so the counts always match. For example, three
        // twoNavList entries give three pages and three titles. The visibility assignment repeats
        // the value the first branch already set.
        val tabTitles = if (!navSub.twoNavList.isNullOrEmpty()) {
            binding.tabLayout.visibility = View.VISIBLE
            navSub.twoNavList?.map { it.title }.orEmpty()
        } else {
            binding.tabLayout.visibility = View.GONE
            arrayListOf(navSub.title)
        }
        // Asks the pager to keep every page beside the current one. With three pages the limit is
        // 2; with a single page it is 0.
        binding.vpContent.offscreenPageLimit = tabFragments.size - 1
        // Pages belong to the child fragment manager, so they follow this fragment's lifecycle.
        // With this behavior flag, only the page on screen is resumed.
        binding.vpContent.adapter = AdapterViewPager(
            childFragmentManager,
            tabFragments,
            tabTitles.toTypedArray(),
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        )

        binding.tabLayout.apply {
            // Builds the tabs from the pager's adapter and keeps tab selection and the current
            // page in step in both directions.
            setupWithViewPager(binding.vpContent)
        }
    }

    /**
     * Sets the tab label to bold or normal. It takes the child at index 1 of the tab's view as a
     * TextView; if there is no such child, it gets null and does nothing.
     */
    private fun setTabBold(tab: TabLayout.Tab, bold: Boolean) {
        if (bold) {
            ((tab.view as ViewGroup).getChildAt(1) as TextView?)?.setTypeface(null, Typeface.BOLD)
        } else {
            ((tab.view as ViewGroup).getChildAt(1) as TextView?)?.setTypeface(null, Typeface.NORMAL)
        }
    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }

}
