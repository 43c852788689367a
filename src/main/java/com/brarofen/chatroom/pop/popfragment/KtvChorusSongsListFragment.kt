/*
 * Shows a chorus song picker that has two modes: category tabs, each holding a
 * KtvChorusSongsComFragment page, and a flat search result list driven by the text box. setUpView
 * reads cid and typeId from the arguments, builds the search adapter and requests the categories.
 * observeState then builds the pager and its tab strip when categories arrive, or fills the list
 * when search results arrive. The text watcher, the result observers and the retry button share
 * searchStr and errorType, and retry uses errorType to choose between repeating the search and
 * repeating the category request.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ChorusSongListAdapter
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter as CommonFragmentAdapter
import com.brarofen.chatroom.bean.KtvSongsTypeBean
import com.brarofen.chatroom.databinding.FragmentKtvChorusSongsListBinding
import com.brarofen.chatroom.utils.RoomConditionUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class KtvChorusSongsListFragment : BaseBindingFragment<FragmentKtvChorusSongsListBinding>() {

    /**
     * Both stay 0 when arguments are missing or lack the keys, since Bundle.getInt returns 0 for
     * an absent key.
     */
    private var cid = 0
    /**
     * Only read to work out the three room-condition flags passed to every searchSongChorus call.
     */
    private var typeId = 0
    private var songsListAdapter: ChorusSongListAdapter? = null
    private val viewModel: ChorusSongsListViewModel by viewModels()
    /**
     * Rebuilt on each category response; the text watcher checks whether it is empty to decide if
     * there are tabs to bring back.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var searchStr = ""
    /**
     * Every failure event sets it to 1, whichever request failed, and only clearing the search box
     * sets it back to 0.
     */
    private var errorType = 0     //0 标签加载失败   1搜索加载失败

    companion object {

        /**
         * The bundle keys must match the ones setUpView reads back.
         */
        fun getInstance(cid: Int, typeId: Int): KtvChorusSongsListFragment {
            val ktvChorusSongsListFragment = KtvChorusSongsListFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("typeId", typeId)
            ktvChorusSongsListFragment.arguments = bundle
            return ktvChorusSongsListFragment
        }
    }

    override fun setUpView() {
        // Arguments are read before initRecycleView because the adapter is built with cid.
        arguments?.run {
            cid = getInt("cid")
            typeId = getInt("typeId")
        }
        initRecycleView()
        // The result comes back through songsTypesLiveData.
        viewModel.getSongsType(cid)
    }

    private fun initRecycleView() {
        // This adapter serves search results only; category pages show songs through their own
        // fragments.
        songsListAdapter = ChorusSongListAdapter(1, cid)
        binding.recyclerView.adapter = songsListAdapter
    }

    override fun setUpListener() {
        // With errorType 1 it repeats the search with the current searchStr and the same flags as
        // the text watcher; otherwise it requests the categories again.
        binding.emptyStatusView.setRetryLoadListener {
            if (errorType == 1) {
                viewModel.searchSongChorus(cid, searchStr, RoomConditionUtils.isZegoChorusRoom(typeId),RoomConditionUtils.isAgoraYsdChorusRoom(typeId,0),RoomConditionUtils.isTencentYsdChorusRoom(typeId,0))
            } else {
                viewModel.getSongsType(cid)
            }
        }

        binding.etSongSrarch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes input of only spaces, such as "  ", count as empty, which returns
                // to tab mode.
                searchStr = s.toString().trim()
                // The empty path sends no request. It clears the adapter's search word, hides the
                // list, and restores the tabs only if a category response has built pages;
                // otherwise it shows the status view left from before.
                if (TextUtils.isEmpty(searchStr)) {
                    errorType = 0
                    songsListAdapter?.setSearchStr("")
                    binding.recyclerView.visibility = View.GONE
                    if (fragments.isNotEmpty()) {
                        binding.magicIndicator.visibility = View.VISIBLE
                        binding.viewPager.visibility = View.VISIBLE
                        binding.emptyStatusView.hideEmptyDataView()
                        binding.emptyStatusView.hideNetErrorView()
                    } else {
                        binding.emptyStatusView.visibility = View.VISIBLE
                    }
                } else {
                    // Each non-empty edit sends its own search, so typing "ab" sends one request
                    // for "a" and then one for "ab".
                    viewModel.searchSongChorus(cid, searchStr,RoomConditionUtils.isZegoChorusRoom(typeId),RoomConditionUtils.isAgoraYsdChorusRoom(typeId,0),RoomConditionUtils.isTencentYsdChorusRoom(typeId,0))
                }
            }
        })

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Hides the keyboard whenever the page changes, by swipe or by tapping a tab.
            override fun onPageSelected(position: Int) {
                hideKeyboard()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun observeState() {
        // A null value means the category request failed and shows the network error plus a toast.
        // A response whose sub_tab is null or empty shows the empty view instead. The pager is
        // built before the strip because initMagicIndicator ends by binding the strip to the
        // pager.
        viewModel.songsTypesLiveData.observe(this) {
            if (it != null) {
                if (it.sub_tab.isNullOrEmpty()) {
                    binding.emptyStatusView.setEmptyDataDesc("空空如也")
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.emptyStatusView.hideEmptyDataView()
                    binding.emptyStatusView.hideNetErrorView()
                    initViewPager(it.sub_tab)
                    initMagicIndicator(it.sub_tab)
                }
            } else {
                binding.emptyStatusView.showNetErrorView()
                BaseToastUtils.show("曲库列表请求失败")
            }
        }

        viewModel.songsListLiveData.observe(this) {
            // Results that arrive after the box was cleared are dropped, so they cannot hide tabs
            // that have just been restored.
            if (TextUtils.isEmpty(searchStr)) return@observe
            // Any search result that arrives while the box holds text, even an empty one, hides
            // the tabs. Only clearing the search text brings them back.
            binding.magicIndicator.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            // A null list and an empty list lead to the same "not found" state; only a non-null
            // list updates the adapter's search word.
            if (it == null) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.setEmptyDataDesc("没有搜到该歌曲呢")
                binding.emptyStatusView.showEmptyDataView()
                binding.recyclerView.visibility = View.GONE
            } else {
                songsListAdapter?.setSearchStr(searchStr)
                if (it.isNotEmpty()) {
                    binding.emptyStatusView.hideEmptyDataView()
                    binding.emptyStatusView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    songsListAdapter?.setNewData(it)
                } else {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.setEmptyDataDesc("没有搜到该歌曲呢")
                    binding.emptyStatusView.showEmptyDataView()
                    binding.recyclerView.visibility = View.GONE
                }
            }
        }

        // Any failure makes the next retry repeat the search. A payload of 1 also hides the tabs,
        // pager and list; null or other values leave them in place behind the error view.
        viewModel.failureLiveData.observe(this) {
            errorType = 1
            if (it != null) {
                if (1 == it) {
                    binding.magicIndicator.visibility = View.GONE
                    binding.viewPager.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                }
            }
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    private fun initMagicIndicator(subTab: List<KtvSongsTypeBean>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // One title per category; each index matches the pager page of the same index.
            override fun getCount(): Int {
                return subTab.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val customLayout = LayoutInflater.from(context)
                    .inflate(R.layout.panel_songs_center_indicator_item, null)
                val tvText = customLayout.findViewById<TextView>(R.id.tvText)
                tvText.text = subTab[index].name
                commonPagerTitleView.contentView = customLayout

                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Selection only swaps text colour and background. onLeave and onEnter are
                        // empty, so nothing fades during a swipe.
                        override fun onSelected(index: Int, totalCount: Int) {
                            tvText.setTextColor(Color.WHITE)
                            tvText.setBackgroundResource(R.drawable.room_ff6691_noline_round16)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            tvText.setTextColor(ResUtil.getColor(R.color.room_99333333))
                            tvText.setBackgroundResource(R.drawable.room_99ebebeb_noline_round16)
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }

                // A tap moves the pager, and the binding made by ViewPagerHelper then reports the
                // change back to the strip, which calls onSelected.
                commonPagerTitleView.setOnClickListener {
                    binding.viewPager.currentItem = index
                }

                return commonPagerTitleView
            }

            // No indicator line is drawn; the title background alone marks the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initViewPager(subTab: List<KtvSongsTypeBean>) {
        // Clearing first keeps a repeated response, for example after retry, from adding duplicate
        // pages. Each category becomes one page built from cid and its sub_type.
        fragments.clear()
        subTab.forEach {
            fragments.add(KtvChorusSongsComFragment.getInstance(cid, 1, it.sub_type, ""))
        }
        // Without a context the page list is still filled, so the text watcher sees pages, but no
        // adapter is set.
        context ?: return
        val adapter = CommonFragmentAdapter(childFragmentManager, fragments)
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
    }

    /**
     * Does nothing once the activity is gone or destroyed, and uses the search box's window token
     * to close the keyboard.
     */
    fun hideKeyboard() {
        activity?.apply {
            if (!this.isDestroyed) {
                val imm =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSongSrarch.windowToken, 0)
            }
        }
    }
}
