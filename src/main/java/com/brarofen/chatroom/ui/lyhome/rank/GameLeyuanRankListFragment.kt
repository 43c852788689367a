/*
 * Splits a ranking area into two tabs, each a GameLeyuanRankFragment requested with subType 1 and
 * 2. The pages sit in a view pager under a MagicIndicator tab strip. setUpView reads the type
 * argument, fills the pager with the two child fragments, then builds the tab strip and binds it
 * to the pager, so swipes and tab taps stay in step. Each tab's look is driven only by the
 * navigator's selection callbacks, because no sliding indicator is supplied.
 */
package com.brarofen.chatroom.ui.lyhome.rank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.chatroom.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter as CommonFragmentAdapter
import com.brarofen.chatroom.databinding.FragmentGameLeyuanRankListBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class GameLeyuanRankListFragment : BaseBindingFragment<FragmentGameLeyuanRankListBinding>() {
    companion object {
        /**
         * The value is stored under the "type" key that setUpView reads back; without arguments
         * typeId stays 0.
         */
        fun getInstance(typeId: Int): GameLeyuanRankListFragment {
            val fragment = GameLeyuanRankListFragment()
            val bundle = Bundle()
            bundle.putInt("type", typeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpListener() {
    }

    private var typeId: Int = 0
    private var fragments = ArrayList<Fragment>()
    override fun observeState() {
    }

    override fun setUpView() {
        arguments?.let {
            typeId = it.getInt("type")
        }
        initViewPager()
        initMagicIndicator()
    }

    private fun initMagicIndicator() {

        // The tab order must match the fragment order in initViewPager: index 0 is the subType 1
        // list and index 1 is the subType 2 list.
        val subTab = arrayListOf("周榜", "赛季")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return subTab.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val commonPagerTitleView = CommonPagerTitleView(context)

                // Each tab inflates its own copy of the layout, so the ivBg and tvText captured by
                // the listener below belong to that tab only.
                val rootView: View =
                    LayoutInflater.from(context).inflate(
                        R.layout.room_item_layout_center_indicator,
                        null
                    )
                val ivBg: ImageView = rootView.findViewById(R.id.ivBg)
                val tvText: TextView = rootView.findViewById(R.id.tvText)
                tvText.text = subTab[index]
                commonPagerTitleView.setContentView(rootView)

                commonPagerTitleView.onPagerTitleChangeListener = object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    // A selected tab gets the dark text colour and a background chosen by
                    // position. Index 0 gets the left-hand shape and any other index the
                    // right-hand one, which fits the two-tab strip.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvText.setTextColor(ColorUtils.parseColor("#5A5AB3"))
                        if (0 == index) {
                            ivBg.setImageResource(R.drawable.room_bg_leyuan_rank_title_left)
                        } else {
                            ivBg.setImageResource(R.drawable.room_bg_leyuan_rank_title_right)
                        }
                    }

                    // Deselecting restores the light text colour and removes the background image,
                    // so only the current tab shows one.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvText.setTextColor(ColorUtils.parseColor("#E2DAF2"))
                        ivBg.setImageResource(0)
                    }

                    // The swipe progress callbacks do nothing, so the tab style changes only
                    // through onSelected and onDeselected.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {
                    }
                }
                // Tapping a tab moves the pager; the ViewPagerHelper binding then reports the page
                // change back to the navigator, which fires the selection callbacks.
                commonPagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }

                return commonPagerTitleView
            }

            // Returning null supplies no indicator, so nothing is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and page-selection events to the indicator, which keeps the
        // tab strip in step with swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initViewPager() {
        // Skips building the pager if the fragment has no context yet.
        if (context == null) return
        fragments.clear()
        fragments.add(GameLeyuanRankFragment.getInstance(1))
        fragments.add(GameLeyuanRankFragment.getInstance(2))
        // childFragmentManager is used because these pages are nested inside this fragment. With
        // offscreenPageLimit 1 and only two pages, the page next to the visible one is kept alive
        // as well.
        val adapter = CommonFragmentAdapter(childFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
    }
}
