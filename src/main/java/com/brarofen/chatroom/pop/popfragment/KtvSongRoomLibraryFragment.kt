/*
 * Shows a KTV room's song library: a strip of category tabs bound to a pager of sub-library pages,
 * and a search box that swaps the pager for a flat result list. setUpView reads the arguments,
 * registers with EventBus, builds the result adapter and asks the view model for categories.
 * observeState turns category results into pager pages and tabs, search results into the list, and
 * failures into the error view. errorType is shared between the failure observer, the search
 * watcher and the retry listener, and it decides what retry reloads. EventBus order events update
 * the result adapter until onDestroy unregisters.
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
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter as CommonFragmentAdapter
import com.brarofen.chatroom.adapter.KtvSongRoomSongsListAdapter
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.bean.KtvRoomSongsTypeBean
import com.brarofen.chatroom.databinding.FragmentKtvSongRoomLibraryBinding
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *  KTV房间 曲库
 *
 **/
class KtvSongRoomLibraryFragment: BaseBindingFragment<FragmentKtvSongRoomLibraryBinding>() {

    /**
     * Scoped to this fragment by viewModels(), so its LiveData survive view rebuilds and feed the
     * three observers below.
     */
    private val viewModel: KtvSongRoomLibraryViewModel by viewModels()
    /**
     * cid, typeId and songCode are filled from the arguments in setUpView and stay at these
     * defaults when there are no arguments.
     */
    private var cid: Int = 0
    private var typeId: Int = 0
    private var songCode: String = ""
    /**
     * Rebuilt on every category result; when the search box is cleared, its emptiness decides
     * between showing the pager and the empty view.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Holds the trimmed query; the result observer drops results while it is empty, so a reply
     * that arrives after clearing does not hide the pager again.
     */
    private var searchStr = ""
    private var songsListAdapter: KtvSongRoomSongsListAdapter? = null
    private var errorType = 0 // 0:se_songs_type  1:search

    companion object{
        /**
         * Packs the values into a Bundle under keys that setUpView reads back, so they survive
         * fragment recreation; the keys must stay identical in both places.
         */
        fun getInstance(cid: Int, typeId: Int, songCode: String): KtvSongRoomLibraryFragment {
            val fragment = KtvSongRoomLibraryFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("typeId", typeId)
            bundle.putString("songCode", songCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            cid = it.getInt("cid", 0)
            typeId = it.getInt("typeId", 0)
            songCode = it.getString("songCode", "")
        }
        // EventBus throws if an object registers twice, so the check keeps repeated setup calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecycleView()
        viewModel.getSongsType(cid)
    }

    private fun initRecycleView() {
        // With no context the adapter stays null, and every later songsListAdapter?. call becomes
        // a no-op.
        songsListAdapter = context?.let { KtvSongRoomSongsListAdapter(it, cid) }
        binding.recyclerView.adapter = songsListAdapter
    }

    override fun setUpListener() {
        // Retry repeats the last kind of request: the typed search when errorType is 1, otherwise
        // the category load.
        binding.emptyStatusView.setRetryLoadListener {
            // 1:search; network retry
            if(1 == errorType) {
                viewModel.searchSongKtv(cid, searchStr)
            }else{
                viewModel.getSongsType(cid)
            }
        }
        binding.etSongSrarch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Trimming makes a whitespace-only entry count as empty; for example "  love "
                // searches for "love".
                searchStr = s.toString().trim()
                // Clearing the box returns to category browsing and resets retry to reload
                // categories.
                if(TextUtils.isEmpty(searchStr)) {
                    errorType = 0
                    songsListAdapter?.setSearchStr("")
                    binding.recyclerView.visibility = View.GONE
                    // A non-empty list means categories have loaded, so the tabs and pager can
                    // come back.
                    if(fragments.isNotEmpty()) {
                        binding.magicIndicator.visibility = View.VISIBLE
                        binding.viewPager.visibility = View.VISIBLE
                        binding.emptyStatusView.hideEmptyDataView()
                        binding.emptyStatusView.hideNetErrorView()
                    }else{
                        binding.emptyStatusView.visibility = View.VISIBLE
                    }
                }else{
                    // Each edit that leaves text sends a new search; nothing here throttles them.
                    viewModel.searchSongKtv(cid, searchStr)
                }
            }

        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // 切换歌曲类型 隐藏键盘
                hideKeyboard()
            }

        })
    }

    override fun observeState() {
        viewModel.songsTypesLiveData.observe(this) {
            // A null value means the category request failed.
            if(it == null) {
                binding.emptyStatusView.showNetErrorView()
                BaseToastUtils.show("曲库列表请求失败")
                return@observe
            }
            if(it.sub_tab.isNullOrEmpty()) {
                binding.emptyStatusView.setEmptyDataDesc("空空如也")
                binding.emptyStatusView.showEmptyDataView()
                return@observe
            }
            binding.emptyStatusView.hideEmptyDataView()
            binding.emptyStatusView.hideNetErrorView()
            // Pages and tabs come from the same list, so tab index N always maps to page N.
            initViewPager(it.sub_tab)
            initMagicIndicator(it.sub_tab)
        }
        viewModel.songsListLiveData.observe(this) {
            if(TextUtils.isEmpty(searchStr)) return@observe
            // Any search result, empty or not, hides the category pager.
            binding.magicIndicator.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            // A null result and an empty list show the same "not found" state.
            if(it == null) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.setEmptyDataDesc("没有搜到该歌曲呢")
                binding.emptyStatusView.showEmptyDataView()
                binding.recyclerView.visibility = View.GONE
                return@observe
            }
            // Attaches the current order users for each song before the adapter renders, so order
            // marks are correct from the first draw.
            for(s in it) {
                s.orderList = KtvSongRoomOrderManager.instance.getCurrentOrderThreeUserList(s.song_code)
            }
            songsListAdapter?.setSearchStr(searchStr)
            if(it.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.setEmptyDataDesc("没有搜到该歌曲呢")
                binding.emptyStatusView.showEmptyDataView()
                binding.recyclerView.visibility = View.GONE
                return@observe
            }
            binding.emptyStatusView.hideEmptyDataView()
            binding.emptyStatusView.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            songsListAdapter?.setNewData(it)
            // A new query starts at the top, not at the previous result's scroll offset.
            binding.recyclerView.scrollToPosition(0)
        }
        viewModel.failureLiveData.observe(this) {
            // A failure switches retry to search mode only while a query is typed.
            // With an empty search box, retry reloads the categories.
            errorType = if(TextUtils.isEmpty(searchStr)) 0 else 1
            // Failure code 1 hides every content view; any other code only shows the error view
            // over what is already on screen.
            if(it != null && 1 ==  it) {
                binding.magicIndicator.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
            }
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    private fun initMagicIndicator(tabs: List<KtvRoomSongsTypeBean>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Tab count follows the same list as the pages, keeping indicator and pager in step.
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val view = LayoutInflater.from(context).inflate(R.layout.panel_songs_center_indicator_item, null)
                val tvText = view.findViewById<TextView>(R.id.tvText)
                tvText.text = tabs[index].name

                commonPagerTitleView.contentView = view
                // Selection is drawn only by text colour and background: white on the pink pill
                // when selected, grey on the light pill when not.
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvText.setTextColor(Color.WHITE)
                        tvText.setBackgroundResource(R.drawable.room_ff6691_noline_round16)
                    }
                    override fun onEnter(
                        index: Int,
                        totalCount: Int,
                        enterPercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onLeave(
                        index: Int,
                        totalCount: Int,
                        leavePercent: Float,
                        leftToRight: Boolean
                    ) {

                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvText.setTextColor(ResUtil.getColor(R.color.room_99333333))
                        tvText.setBackgroundResource(R.drawable.room_99ebebeb_noline_round16)
                    }


                }
                // Tapping a tab moves the pager, which then drives onSelected through the binding
                // below.
                commonPagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return commonPagerTitleView
            }

            // No underline indicator is drawn; the title backgrounds show the selection.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Connects page scroll and selection events to the indicator so both move together.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initViewPager(tabs: List<KtvRoomSongsTypeBean>) {
        // Clearing first keeps old pages from piling up when categories are reloaded after a
        // retry.
        fragments.clear()
        for(tab in tabs) {
            // Each page gets the room cid, the fixed value 1, its category's sub_type and the
            // songCode argument.
            fragments.add(KtvSongRoomSubLibraryFragment.getInstance(cid, 1, tab.sub_type, songCode))
        }
        // Without a context the page list is still filled but no adapter is set, so nothing is
        // shown.
        if(context == null) return
        val adapter = CommonFragmentAdapter(childFragmentManager, fragments)
        // Keeps one page kept on each side of the current one.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
    }

    fun hideKeyboard() {
        // Leaves early when the activity is gone or destroyed, since the system service and window
        // token would be unusable.
        if (activity == null ||
            activity!!.isDestroyed ||
            activity == null
        ) return
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hide the soft keyboard
        imm.hideSoftInputFromWindow(binding.etSongSrarch.windowToken, 0)
    }

    /**
     * MAIN thread mode lets adapter updates touch views directly whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: KtvRoomSongsOrderEvent?) {
        if(event == null) return
        // Types 0 and 2 are handled alike: the row for that song code refreshes its order marks;
        // an event without a song is ignored.
        if(event.type == 0) {
            if (event.song == null) return
            songsListAdapter?.updateOrderSong(event.song.song_code)
        }else if(2 == event.type){
            if (event.song == null) return
            songsListAdapter?.updateOrderSong(event.song.song_code)
        }else if(3 == event.type) {
            if(event.song == null) {
                songsListAdapter?.setCurrSongCode("")
            }else{
                songsListAdapter?.setCurrSongCode(event.song.song_code)
            }
            songsListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter's resources, then unregisters so EventBus holds no reference to the
        // destroyed fragment.
        songsListAdapter?.onDestory()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
