/*
 * Shows one category of network background-music songs as a paged list, with pull-to-refresh and
 * load-more, and lets the user add a song to a list or play it. setUpView reads the arguments and
 * asks the view model for the first page. The listeners ask for more data, and observeState
 * applies whatever state comes back. That state is filtered by type, then handled by reqType:
 * replace the list, append to it, or start mixing a fetched song. Playback takes one of two paths,
 * depending on BGMNetPlayManager.instance.bgmUseYsd. EventBus delivery runs from onAttach to
 * onDetach.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.BGMNetMusicListAdapter
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetRecomSubBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BGMNetRecomSubFragment : BaseBindingFragment<FragmentBgmNetRecomSubBinding>() {
    companion object {
        /**
         * setUpView reads these values back under the same keys, "type", "navid" and
         * "isLikeNeedRefresh", so the keys must stay in step.
         */
        fun instance(

            type: String,
            navid: String,
            isLikeNeedRefresh: Boolean
        ): BGMNetRecomSubFragment {
            val bundle: Bundle =
                Bundle().apply {
                    putString("type", type)
                    putString("navid", navid)
                    putBoolean("isLikeNeedRefresh", isLikeNeedRefresh)
                }
            return BGMNetRecomSubFragment().apply {
                arguments = bundle
            }

        }
    }

    /**
     * type 为 -1 时，首次加载是否强制刷新
     */
    private var isLikeNeedRefresh: Boolean = false

    /**
     * 上个页面传过来的navid
     */
    private var navid: String? = null


    var type: String? = null
    lateinit var mAdapter: BGMNetMusicListAdapter
    private val viewModel: BGMNetSubViewModel by viewModels()

    /**
     * Read from MMKV in setUpView and passed as the channel to startAudioMixingForBGM; it is empty
     * until then.
     */
    var curentRoomChannel: String = ""


    override fun setUpView() {


        arguments?.let {
            type = it.getString("type")
            navid = it.getString("navid")
            isLikeNeedRefresh = it.getBoolean("isLikeNeedRefresh", false)
        }
        curentRoomChannel = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)

        initRecyclerView()
        binding.emptyStatusView.setEmptyDataDesc("空空如也~")
        // Defaulting to "-1" here gives every later type!! a non-null value when no type argument
        // was supplied.
        if (type == null) {
            type = "-1"
        }
        // The first argument is the paging anchor id: empty for the first page, the last item's id
        // on load-more. The third argument is "1" only for type "-1" with isLikeNeedRefresh true,
        // for example a liked list opened with forced refresh; type "5" sends "0".
        viewModel.getSongListByType(
            "",
            type!!,
            if (type == "-1" && isLikeNeedRefresh) "1" else "0"
        )
    }

    override fun setUpListener() {
        // The "-1" list is marked as having no more data from the start, so it is never paged.
        if (type == "-1") {
            binding.smartRefresh.finishLoadMoreWithNoMoreData()
        }

        // Refresh asks for the first page again with an empty anchor and "1".
        binding.smartRefresh.setOnRefreshListener {
            viewModel.getSongListByType("", type!!, "1")
        }
        binding.smartRefresh.setOnLoadMoreListener {

            // The anchor is the id of the last loaded song. With an empty list there is nothing to
            // page from, so the load-more spinner is closed at once.
            if (mAdapter.data.isNotEmpty()) {
                viewModel.getSongListByType(
                    mAdapter.data[mAdapter.data.size - 1].id,
                    type!!,
                    "1"
                )
            } else {
                binding.smartRefresh.finishLoadMore()
            }
        }
        // Only taps on ivAddSongToList open the add popup, shifted 53dp right and 22dp up from the
        // tapped view.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItemOrNull(position)
            if (entity is BgmNetSongsResp) {
                if (view.id == R.id.ivAddSongToList) {
                    activity?.let { act ->
                        BaseBgmCommonManagePop(
                            act,
                            PopType.TUI_JIAN_ADD,
                            entity!!.song_code ?: "",
                            bgmBean = entity
                        ).apply {
                            setOffsetX(DimensionUtil.dp2px(53f))
                            setOffsetY(-DimensionUtil.dp2px(22f))
                            showPopupWindow(view)
                        }
                    }

                }
            }

        }

        // Each tap first reports a "play" event. When bgmUseYsd is false, song info is fetched and
        // playback continues in observeState under reqType 10. When it is true, the whole list and
        // the song go straight to the play manager.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.getItemOrNull(position)
            if (entity is BgmNetSongsResp) {
                BGMNetPlayManager.instance.addReport(
                    "play",
                    entity!!.name,
                    type!!,
                    entity!!.singer,
                    "yes",
                    "network",
                    entity!!.song_code ?: ""
                )
                //使用易嘉星的伴奏
                if (!BGMNetPlayManager.instance.bgmUseYsd) {

                    //获取歌曲的信息
                    viewModel.getBgmSongInfoYjx(
                        type,
                        entity!!.song_code ?: "",
                        entity!!.token
                    )
                } else {
                    //使用 ysd的伴奏
                    BGMNetPlayManager.instance.setCurrentPlayList(mAdapter.data)
                    BGMNetPlayManager.instance.saveCurrentSong(entity)
                    activity?.let {
                        BGMNetPlayManager.instance.playNetYsdMusicSong(it, entity)
                    }

                }
            }
        }
    }


    override fun observeState() {
        // flowWithLifecycle stops collection while the view is below STARTED and resumes it
        // afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { iState ->
                val reqType = iState.reqType
                val type = iState.type
                val bgmMusicList = iState.bgmMusicList
                val ktvMusicSongInfo = iState.ktvMusicSongInfo
                // States for another type are skipped without being cleared; only states whose
                // type matches this fragment are handled.
                if (!this@BGMNetRecomSubFragment.type.isNullOrEmpty()) {
                    if (type == this@BGMNetRecomSubFragment.type) {
                        when (reqType) {
                            // reqType 0 replaces the list; an empty result shows the empty view
                            // but still leaves the list visible.
                            0 -> {
                                if (!bgmMusicList.isNullOrEmpty()) {
                                    binding.emptyStatusView.hideEmptyDataView()
                                    mAdapter.setNewInstance(bgmMusicList.toMutableList());
                                    binding.recyclerView.visibility = View.VISIBLE
                                } else {
                                    binding.emptyStatusView.showEmptyDataView()
                                    binding.recyclerView.visibility = View.VISIBLE
                                }
                                binding.smartRefresh.finishRefresh()
                            }//正常获取数据
                            // reqType 1 appends a page; an empty page only closes the load-more
                            // spinner.
                            1 -> {
                                if (!bgmMusicList.isNullOrEmpty()) {
                                    mAdapter.addData(bgmMusicList.toMutableList())

                                }
                                binding.smartRefresh.finishLoadMore()

                            }//加载更多

                            10 -> {//获取歌曲的信息
                                // An empty playUrl clears the state, shows a toast and returns
                                // early, which also skips the clearUiState call at the end.
                                if (ktvMusicSongInfo != null) {
                                    if (ktvMusicSongInfo!!.playUrl.isNullOrEmpty()) {
                                        viewModel.clearUiState()
                                        BaseToastUtils.getInstance()
                                            .showToast("获取歌曲信息异常")
                                        return@collect
                                    }
                                    // 启动混音
                                    var fullPath =
                                        BGMNetPlayManager.instance.getPlayUrl(ktvMusicSongInfo!!.playUrl)
                                    if (fullPath.isNotEmpty()) {
                                        //有可能是空列表。。
                                        BGMNetPlayManager.instance.setCurrentPlayList(mAdapter.data)
                                        // The first song with a matching song_code keeps the
                                        // fetched URL in playUrlSave and becomes the current song;
                                        // if no song matches, none is saved, but mixing still
                                        // starts.
                                        for (i in mAdapter.data) {
                                            if (i.song_code == ktvMusicSongInfo!!.song_code) {
                                                i.playUrlSave = ktvMusicSongInfo!!.playUrl.orEmpty()
                                                BGMNetPlayManager.instance.saveCurrentSong(i)
                                                break
                                            }
                                        }

                                        // Mixes the resolved file into the channel read in
                                        // setUpView.
                                        AudioHelper.getInstance()
                                            .startAudioMixingForBGM(curentRoomChannel, fullPath, false, true,1, 997, 0)

                                    }
                                }


                            }
                        }
                        // Every matching state is cleared once handled, whatever its reqType.
                        viewModel.clearUiState()
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = BGMNetMusicListAdapter()
        // With no item animator, the full refresh in onEventMainThread redraws rows without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager =
            LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
    }


    //订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        // Only state 1 redraws the rows; every other state is ignored.
        when (bgmStatusBean.state) {
            1 -> {
                mAdapter.notifyDataSetChanged()
            }

            else -> return
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with the unregister in onDetach, so events arrive for as
        // long as the fragment stays attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }


}
