/*
 * Shows background-music categories as swipeable pages. It asks the view model for the category
 * list. When a state that is not yet consumed arrives, it rebuilds one BGMNetRecomSubFragment per
 * category into the shared fragments list, hands that list to the pager adapter and binds the tab
 * strip to the pager with the category names, then calls clearUiState so the same result is not
 * applied twice. An EventBus event of type 7 requests the list again, and events are received only
 * between onAttach and onDetach.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetRecommendBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseNetBgmTagPop
import com.brarofen.chatroom.ui.activity.BGMNetSearchActivity
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.launch

class BGMNetRecommendFragment : BaseBindingFragment<FragmentBgmNetRecommendBinding>() {

    /**
     * Built over the same fragments list that observeState clears and refills, so updatePage is
     * handed that list after each rebuild.
     */
    var mVPAdapter: BGMSongListFragment.CommonPageAdapter? = null

    //刷新我喜欢列表
    var isLikeNeedRefresh = false

    private var currentPosition = 0

    private val viewModel by viewModels<BGMNetRecommendViewModel>()

    private val fragments = ArrayList<Fragment>()

    private val titleList = ArrayList<String>()

    override fun setUpView() {
        mVPAdapter = BGMSongListFragment.CommonPageAdapter(childFragmentManager, fragments)
        binding.vpContent.adapter = mVPAdapter
        binding.vpContent.currentItem = 0
        // Replaced by fragments.size - 1 once categories load.
        binding.vpContent.offscreenPageLimit = 5
        initTabRecyclerView()

        //更新数据
        viewModel.getSongTypeList()
    }

    override fun setUpListener() {
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Calls onResume on the selected page by hand; the size checks skip this while the
            // list is empty or shorter than the position.
            override fun onPageSelected(position: Int) {
                if (fragments.size > 0 && fragments.size > position) {
                    fragments[position].onResume()
                }
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tvSearch.setOnClickListener {
            activity?.let {
                // Under the Activity API, a negative request code means no result is delivered
                // back.
                it.startActivityForResult(Intent(it, BGMNetSearchActivity::class.java), -1, null)
            }
        }

        // Retry from the error view repeats the same request as setUpView.
        binding.emptyStatusView.setRetryLoadListener { viewModel.getSongTypeList() }
        binding.ivMusicSettingTag.setOnClickListener {
            activity?.let {
                BaseNetBgmTagPop(
                    it,
                ).showPopupWindow()
            }
        }
        // The flag is read before the write below, so the tag popup opens on its own only the
        // first time this runs; the user can still open it from ivMusicSettingTag.
        if (!MmkvDataUtils.getInstance()
                .readBoolean(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW, false)
        ) {
            activity?.let {
                BaseNetBgmTagPop(
                    it,
                ).showPopupWindow()
            }
        }
        MmkvDataUtils.getInstance()
            .writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_BGM_TAG_SELF_SHOW, true)
    }

    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // reqType -1 marks an already consumed state
                if (it.reqType != -1) {
                    val types = it.bgmMusicTypeList
                    // A failure sets the list to null, so failures and empty results both land in
                    // the else branch.
                    if (!types.isNullOrEmpty()) {
                        // Every page is rebuilt from scratch, so a refresh replaces old pages
                        // rather than adding to them.
                        fragments.clear()
                        titleList.clear()
                        binding.emptyStatusView.visibility = View.GONE
                        binding.emptyStatusView.hideNetErrorView()
                        for (index in types.indices) {
                            fragments.add(
                                BGMNetRecomSubFragment.instance(
                                    types[index].type.toString(),
                                    types[index].id.toString(),
                                    isLikeNeedRefresh
                                )
                            )
                            titleList.add(types[index].name)
                        }
                        mVPAdapter!!.updatePage(fragments)
                        binding.rvTab.setViewPager(
                            binding.vpContent,
                            titleList.toTypedArray()
                        )
                        // Keeps every page alive: with 4 categories the limit is 3. With one
                        // category it is 0, which ViewPager raises to its minimum of 1.
                        binding.vpContent.offscreenPageLimit = fragments.size - 1
                        binding.vpContent.setCurrentItem(0)
                    } else {
                        // The error view appears only when no pages were ever loaded; a failed
                        // refresh keeps the old tabs.
                        if (titleList.size == 0) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showNetErrorView()
                        }
                    }
                    // Marks this state as consumed so that a new collection, for example after the
                    // view comes back to STARTED, does not rebuild the pages again.
                    viewModel.clearUiState()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Type 7 is the favourite change; other types are ignored here.
        if (event.type == 7) {
            //收藏刷新列表
            isLikeNeedRefresh = true
            viewModel.getSongTypeList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister in onDetach, so events arrive only while attached; the
        // @Subscribe method above is what EventBus calls.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    private fun initTabRecyclerView() {
    }
}
