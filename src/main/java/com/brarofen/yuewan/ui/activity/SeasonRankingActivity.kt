/*
 * Shows two ranking fragments in a ViewPager with two title tabs, white for the selected title and
 * half-transparent white for the other. Title taps call setTab, which recolors the titles and
 * moves the pager. Page swipes call setTab with isSetPager false, so the pager's own callback does
 * not set the page again.
 */
package com.brarofen.yuewan.ui.activity

import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.yuewan.databinding.ActivitySeasonRankingBinding
import com.brarofen.yuewan.ui.fragment.SeasonRankMineFragment
import com.brarofen.yuewan.ui.fragment.SeasonRankServerFragment

/**
 * 排位赛排行榜
 */
class SeasonRankingActivity : BaseBindingActivity<ActivitySeasonRankingBinding>() {

    private lateinit var vpAdapter: AdapterViewPager

    override fun setUpView() {
        ImmersionBar.with(this).statusBarDarkFont(false).transparentNavigationBar().init()
        // Page order decides the tabs: SeasonRankMineFragment is page 0 (tvTitle1) and
        // SeasonRankServerFragment is page 1 (tvTitle2).
        vpAdapter = AdapterViewPager(supportFragmentManager, listOf(SeasonRankMineFragment(), SeasonRankServerFragment()))
        binding.vpContent.adapter = vpAdapter
    }

    override fun setUpListener() {
        // Highlights the first title and shows page 0 before any listener fires.
        setTab(0)
        binding.tvTitle1.setOnClickListener { setTab(0) }
        binding.tvTitle2.setOnClickListener { setTab(1) }
        binding.vpContent.onPageSelected { setTab(it, false) }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Any index other than 0 highlights the second title, so only 0 and 1 are meaningful.
     */
    private fun setTab(tabIndex: Int, isSetPager: Boolean = true) {
        if (tabIndex == 0) {
            binding.tvTitle1.setTextColor(ResUtil.getColor(R.color.base_white))
            binding.tvTitle2.setTextColor(ResUtil.getColor(R.color.base_50white))
        } else {
            binding.tvTitle1.setTextColor(ResUtil.getColor(R.color.base_50white))
            binding.tvTitle2.setTextColor(ResUtil.getColor(R.color.base_white))
        }
        if (isSetPager) {
            binding.vpContent.setCurrentItem(tabIndex)
        }
    }

    /**
     * This screen has no state to observe, so the override is empty.
     */
    override fun observeState() {
    }
}
