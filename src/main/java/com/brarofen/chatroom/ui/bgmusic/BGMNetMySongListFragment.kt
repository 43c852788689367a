/*
 * Shows the user's own song playlists as swipeable pages under a tab strip, one
 * BGMNetMySongSubFragment per playlist. setUpView installs an empty pager adapter and requests the
 * playlists. observeState rebuilds the parallel fragments and titleList lists from each non-empty
 * tab list, then clears the view model state. EventBus events of types 1, 2 and 6, and the empty
 * view's retry, trigger the same reload.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetSongListBinding
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.fragment.BGMSongListFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 个人点歌列表展示
 */
class BGMNetMySongListFragment : BaseBindingFragment<FragmentBgmNetSongListBinding>() {
    /**
     * Parallel to titleList: the page at index i is titled titleList[i], and both lists are
     * cleared and refilled together on each reload.
     */
    val fragments = ArrayList<Fragment>()
    val titleList = ArrayList<String>()
    private val viewModel by viewModels<BGMNetMySongListViewModel>()
    /**
     * Created once in setUpView with the fragments list; later reloads pass new pages through
     * updatePage instead of replacing the adapter.
     */
    private var mVPAdapter: BGMSongListFragment.CommonPageAdapter? = null

    /**
     * Index of the visible page, kept by onPageSelected so that onResume can forward the resume
     * call to that page.
     */
    private var currentPosition: Int = 0
    /**
     * Registering here and unregistering in onDetach limits event delivery to the time the
     * fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun setUpView() {
        initTabRecyclerView()
        mVPAdapter = BGMSongListFragment.CommonPageAdapter(childFragmentManager, fragments)
        binding.vpContent.adapter = mVPAdapter
        binding.vpContent.setCurrentItem(0)
        binding.vpContent.setOffscreenPageLimit(5)
        viewModel.getPlaylist()
    }

    override fun setUpListener() {
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (fragments.size > 0 && fragments.size > position) {
                    // Calls the page's onResume directly when it is selected; the size check skips
                    // this while the list is empty or shorter than the index.
                    fragments[position].onResume()
                }
                currentPosition=position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        binding.rlSongListIcon.let {
            it.setOnClickListener {
                context?.let {
                    val pop = BaseBgmCommonManagePop(it, PopType.MY_SONG_ORD_MANAGE)
                    pop.setOffsetX(DimensionUtil.dp2px(31F))
                    pop.setOffsetY(DimensionUtil.dp2px(4F))
                    pop.showPopupWindow(binding.rlSongListIcon)
                }
            }
        }
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getPlaylist()
        }
    }

    private fun initTabRecyclerView() {

    }

    override fun onResume() {
        super.onResume()
        // Resuming this fragment also resumes the last selected page, guarded the same way as in
        // onPageSelected.
        if(fragments.size >0 && fragments.size>currentPosition){
            fragments[currentPosition].onResume()
        }
    }

    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect {
                // A non-empty tab list rebuilds every page from scratch; for example, three
                // playlists give three sub fragments, each built from its item's id and default
                // value as strings.
                if (!it.bgmMusicMySongListTab.isNullOrEmpty()) {
                    fragments.clear()
                    titleList.clear()
                    binding.emptyStatusView.hideNetErrorView()
                    for (item in it.bgmMusicMySongListTab!!) {
                        fragments.add(
                            BGMNetMySongSubFragment.instance(
                                item.id.toString(),
                                item.default.toString()
                            )
                        )
                        titleList.add(item.name)
                    }
                    mVPAdapter?.updatePage(fragments)
                    val titles = titleList.toTypedArray()
                    binding.rvTab.setViewPager(binding.vpContent, titles)
                    // With four playlists the limit is 3, so every page stays created while the
                    // user swipes.
                    binding.vpContent.setOffscreenPageLimit(fragments.size - 1)
                    binding.vpContent.setCurrentItem(0)
                } else if (titleList.size == 0) {
                    binding.emptyStatusView.showNetErrorView()
                }
                // Called after each emission, whichever branch ran, so the consumed result is
                // dropped.
                viewModel.clearUiState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Types 1, 2 and 6 reload the playlists; any other type is ignored here.
        when (event.type) {
            1, 2, 6 -> {
                viewModel.getPlaylist()
            }
        }
    }
}
