/*
 * Builds a tabbed screen from the Banner list passed in the fragment arguments, where each banner
 * gives one tab title (its des) and one WatchWarListFragment page keyed by its itemType, in the
 * same order. Create the fragment through getInstance so setUpView can read the list back.
 * setUpView fills the pager and passes the titles to initMagicIndicator, which builds the tab
 * views and binds the indicator to the pager so that taps and swipes stay in sync.
 */
package com.brarofen.yuewan.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.yuewan.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.yuewan.databinding.FragmentWatchWarBinding
import com.brarofen.yuewan.entity.Banner

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class WatchWarFragment :BaseBindingFragment<FragmentWatchWarBinding>() {
    private var bannerList: List<Banner>? = null

    override fun observeState() {
    }

    override fun setUpListener() {

    }

    override fun setUpView() {
        // If there are no arguments or no list, bannerList stays null and nothing is set up, so
        // the pager is left without an adapter.
        bannerList = arguments?.getParcelableArrayList("bannerList")
        if (bannerList != null) {
            // Titles and pages are mapped from the same list, so tab i always matches page i; for
            // example, three banners give three tabs and three pages.
            val tabTitles = bannerList!!.map {
                it.des
            }.toTypedArray()
            val fragmentList = bannerList!!.map {
                WatchWarListFragment.getInstance(it.itemType)
            }
            // Up to two pages on each side of the current one are kept alive rather than rebuilt.
            binding.vpContent.offscreenPageLimit = 2
            // The child fragment manager nests the pages under this fragment's lifecycle.
            val watchWarFollowFragmentsAdapter = ClCommonFragmentsAdapter(childFragmentManager, fragmentList)
            binding.vpContent.adapter = watchWarFollowFragmentsAdapter
            initMagicIndicator(tabTitles)
        }

    }

    private fun initMagicIndicator(tabTitles: Array<String>) {
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // The layout is inflated without a parent and then attached through setContentView
                // on the title view.
                val inflate = LayoutInflater.from(context).inflate(R.layout.layout_war_follow_item_title, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = tabTitles[index]
                commonPagerTitleView.setContentView(inflate)
                // The tab's state is shown by swapping between the selected and unselected
                // background drawables.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : OnPagerTitleChangeListenerAdapter() {
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvTitle.setTextColor(ColorUtils.parseColor("#7E7060"))
                        tvTitle.setBackgroundResource(R.drawable.bg_war_title_selected)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvTitle.setTextColor(ColorUtils.parseColor("#7E7060"))
                        tvTitle.setBackgroundResource(R.drawable.bg_war_title_unselected)
                    }
                })
                // Each listener captures its own index, so tapping a tab smoothly scrolls to the
                // matching page.
                inflate.setOnClickListener {
                    binding.vpContent.setCurrentItem(index, true)
                }
                return commonPagerTitleView
            }

            // With a null indicator, no separate marker is drawn, so the title backgrounds alone
            // show which tab is selected.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        val magicIndicator = binding.magicIndicator
        magicIndicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and page changes to the navigator, which fires
        // onSelected and onDeselected.
        ViewPagerHelper.bind(magicIndicator, binding.vpContent)
        binding.vpContent.currentItem = 0
    }

    companion object {
        @JvmStatic
        fun getInstance(bannerList: ArrayList<Banner>): WatchWarFragment {
            val fg = WatchWarFragment()
            val bundle = Bundle()
            // This key must match the one read in setUpView.
            bundle.putParcelableArrayList("bannerList", bannerList)
            fg.arguments = bundle
            return fg
        }
    }
}
