/*
 * Shows five season ranking lists behind a tab bar with one shared pull-to-refresh. Each child is
 * created with a type number from 1 to 5 and reports back through onLoadComplete, which ends the
 * refresh animation. Selecting a tab shows its child and hides the rest; a refresh reloads only
 * the child at the current tab.
 */
package com.brarofen.yuewan.ui.fragment

import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.FragmentChangeManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentSeasonRankServerBinding

class SeasonRankServerFragment : BaseBindingFragment<FragmentSeasonRankServerBinding>(),
    OnLoadComplete {

    /**
     * Titles pair with fragments by index, so the two lists must stay the same length and order.
     */
    private val tabTitles = arrayOf("巅峰榜", "段位榜", "好人榜", "狼人榜", "中立榜")
    private val fragments = arrayListOf<Fragment>(
        SeasonChildRankServerFragment.getInstance(1),
        SeasonChildRankServerFragment.getInstance(2),
        SeasonChildRankServerFragment.getInstance(3),
        SeasonChildRankServerFragment.getInstance(4),
        SeasonChildRankServerFragment.getInstance(5)
    )

    override fun setUpView() {
        // The children live in this fragment's own manager, so they go with it. One that already
        // holds them (its view made again, or the system recreating it) keeps them instead of
        // adding them again.
        val kept = childFragmentManager.fragments.filterIsInstance<SeasonChildRankServerFragment>()
        if (kept.isNotEmpty()) {
            fragments.clear()
            fragments.addAll(kept)
        }
        // Every entry is cast, so the list may hold only SeasonChildRankServerFragment instances.
        fragments.forEach { (it as SeasonChildRankServerFragment).setOnLoadComplete(this) }
        binding.tabLayout.setTabData(tabTitles)
        if (kept.isEmpty()) {
            // The manager is built only to add the children into vpContent; the reference is not
            // kept.
            FragmentChangeManager(childFragmentManager, R.id.vpContent, fragments)
        }
    }

    override fun observeState() {}

    override fun setUpListener() {
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                childFragmentManager.beginTransaction().apply {
                    // Tab position 2, for example, shows the third child (type 3) and hides the
                    // other four.
                    fragments.forEachIndexed { i, f -> if (i == position) show(f) else hide(f) }
                }.commit()
            }
            override fun onTabReselect(position: Int) {}
        })
        // Pull-to-refresh reloads only the currently selected ranking tab
        binding.swipeRefresh.setOnRefreshListener {
            (fragments.getOrNull(binding.tabLayout.currentTab) as? SeasonChildRankServerFragment)?.refresh()
        }
    }

    override fun onLoadComplete() {
        // Any child that finishes loading stops the animation, even one not on the current tab.
        binding.swipeRefresh.finishRefresh()
    }
}
