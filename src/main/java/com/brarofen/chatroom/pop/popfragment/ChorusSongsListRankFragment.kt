/*
 * Shows a room's chorus song ranking as swipeable tabs, one page per song. setUpView reads cid and
 * asks ChorusSongsRankDialogFragmentViewModel for the list. observeState then shows the empty view
 * for an empty list, or else builds a MagicIndicator tab strip and a ViewPager whose pages match
 * the tabs index for index. Each page is a ChorusSongsRankFragment made from cid and that song's
 * song_code.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter as CommonFragmentAdapter
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.databinding.FragmentKtvChorusSongsListRankBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ChorusSongsListRankFragment : BaseBindingFragment<FragmentKtvChorusSongsListRankBinding>() {
    companion object {
        /**
         * Stores cid under the "cid" key that setUpView reads back. Arguments survive fragment
         * recreation, which a plain field would not.
         */
        fun getInstance(cid: Int): ChorusSongsListRankFragment {
            val fragment = ChorusSongsListRankFragment()
            val args = Bundle()
            args.putInt("cid", cid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This stays 0 when no arguments were set, and that 0 is then sent with the request.
     */
    private var cid: Int = 0
    private val viewModel: ChorusSongsRankDialogFragmentViewModel by viewModels()
    /**
     * These are the page fragments given to the adapter, cleared and rebuilt on each list
     * emission.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun setUpView() {
        arguments?.let {
            cid = it.getInt("cid")
        }
        binding.emptyStatusView.setEmptyDataDesc("即将揭晓")
        binding.emptyStatusView.setEmptyDataColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        // LiveData hands its latest value to a new observer, so the result is not lost if it
        // arrives before observeState subscribes.
        initData()
    }

    override fun setUpListener() {

    }

    fun initData() {
        viewModel.getPlaySongList(cid)
    }

    override fun observeState() {
        // Each non-empty emission rebuilds both the tabs and the pages.
        viewModel.playSongListLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                binding.emptyStatusView.showEmptyDataView()
            } else {
                binding.emptyStatusView.hideEmptyDataView()
                initMagicIndicator(it)
                initViewPager(it)
            }

        }
    }

    /**
     * 初始化上面导航
     */
    private fun initMagicIndicator(songsRanks: List<KtvMusicSong>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // There is one tab per song, the same count of pages that initViewPager builds.
            override fun getCount(): Int = songsRanks.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val inflate =
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.panel_songs_center_indicator_item,
                            null
                        )
                val titleText: TextView = inflate.findViewById(R.id.tvText)
                titleText.text = songsRanks[index].name
                commonPagerTitleView.setContentView(inflate)
                // The selected tab gets white text and a filled background, and a deselected tab
                // reverts. The scroll callbacks are empty, so the style switches without a gradual
                // change.
                commonPagerTitleView.onPagerTitleChangeListener = object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleText.setTextColor(Color.WHITE)
                        titleText.setBackgroundResource(R.drawable.room_ff6691_line1_80ffffff_round16)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleText.setTextColor(ResUtil.getColor(R.color.room_99ffffff))
                        titleText.setBackgroundResource(R.drawable.room_transparent_line1_80ffffff_round16)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

                }
                commonPagerTitleView.setOnClickListener {
                    // The tab index is also the page index, because both come from the same
                    // songsRanks.
                    binding.viewPager.currentItem = index
                }

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A null indicator draws no sliding marker, so only the title styling marks the
                // selection.
                return null
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        // This forwards ViewPager scroll and selection events to the indicator, so swiping also
        // moves the selected tab.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initViewPager(songsRanks: List<KtvMusicSong>) {
        fragments.clear()
        for (songsRank in songsRanks) {
            fragments.add(ChorusSongsRankFragment.getInstance(cid, songsRank.song_code))
        }
        // The page list is rebuilt even when context is null, but no adapter is attached in that
        // case.
        context ?: return
        val adapter = CommonFragmentAdapter(childFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
    }
}
