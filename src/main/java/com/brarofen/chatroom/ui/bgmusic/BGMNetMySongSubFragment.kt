/*
 * Shows the songs of one network playlist in a refreshable list and lets the user play a song or
 * open a manage popup for it. The playlist id from the arguments drives every load: the view model
 * fetches its detail on resume, on pull-to-refresh and on matching EventBus events. Results come
 * back through uiViewState and are handled only when their type equals this playlist id. A tapped
 * song is either played through the view model's song-info request and then mixed into the room
 * audio, or handed straight to BGMNetPlayManager when bgmUseYsd is set. EventBus delivery runs
 * from onAttach to onDetach.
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
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetMySongSubBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BGMNetEventBean
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BGMNetMySongSubFragment : BaseBindingFragment<FragmentBgmNetMySongSubBinding>() {
    private var playlistId: String? = null
    private var defaultValue: String? = null
    private var isResume = false
    private val viewModel: BGMNetMySongListSubViewModel by viewModels()
    private lateinit var mAdapter: BGMNetMusicListAdapter
    /**
     * Room channel read once in setUpView and used as the target channel when BGM mixing starts.
     */
    private var curentRoomChannel = ""

    companion object {
        /**
         * The bundle keys "playlistId" and "default" must match the keys read back in setUpView.
         */
        fun instance(playlistId: String, default: String): BGMNetMySongSubFragment {
            val args = Bundle()
            args.putString("playlistId", playlistId)
            args.putString("default", default)
            val fragment = BGMNetMySongSubFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.let {
            playlistId = it.getString("playlistId")
            defaultValue = it.getString("default")
        }
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        initRecyclerView()

        binding.emptyStatusView.setEmptyDataDesc("")
    }

    /**
     * Reloads on every resume so the list reflects changes made while the fragment was hidden.
     * Nothing loads while playlistId is null.
     */
    override fun onResume() {
        super.onResume()
        // 获取最新列表
        playlistId?.let {
            viewModel.getPlaylistDetail(it)
        }
    }

    override fun setUpListener() {
        // The refresh indicator is stopped only in the reqType 0 branch of observeState, so it
        // keeps spinning until a list result for this playlist arrives.
        binding.smartRefresh.setOnRefreshListener {
            playlistId?.let {
                viewModel.getPlaylistDetail(it)
            }
        }
        binding.tvAddSong.setOnClickListener {
            EventBus.getDefault().post(BGMNetEventBean(1))
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            // Only the ivAddSongToList child view opens the popup. Clicks on other child views are
            // ignored.
            if (item is BgmNetSongsResp && view.id == R.id.ivAddSongToList) {
                context?.let {
                    playlistId?.let { id->
                        if (id.isNotEmpty()) {
                            val popType = PopType.MY_SONG_ADD
                            val songCode = item.song_code ?: ""
                            val playListId = playlistId!!
                            val bgmAddSongToListPop =
                                BaseBgmCommonManagePop(
                                    it,
                                    popType,
                                    songCode,
                                    playListId,
                                    item
                                )
                            // Shifts the popup 53dp to the right and, through the negated value,
                            // 22dp upward from the anchor view.
                            bgmAddSongToListPop.offsetX =
                                DimensionUtil.dp2px(53f)
                            bgmAddSongToListPop.offsetY =
                                (DimensionUtil.dp2px(22f)) * -1
                            bgmAddSongToListPop.showPopupWindow(view)

                        }
                    }

                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItemOrNull(position)?.let {
                if (it is BgmNetSongsResp) {
                    // The play report is sent before either playback path runs. It throws if
                    // playlistId is null.
                    BGMNetPlayManager.instance.addReport(
                        "play",
                        it.name,
                        playlistId!!,
                        it.singer,
                        "yes",
                        "network",
                        it.song_code ?: ""
                    )
                    // Without bgmUseYsd, playback is deferred: the view model fetches the song
                    // info, and the reqType 1 branch of observeState starts the mix.
                    if(!BGMNetPlayManager.instance.bgmUseYsd){
                        viewModel.getBgmSongInfoYjx(
                            playlistId,
                            it.song_code ?: "",
                            it.token
                        )
                    }else{
                        // The manager gets the whole adapter list as the current playlist before
                        // the tapped song is saved and played.
                        BGMNetPlayManager.instance
                            .setCurrentPlayList(mAdapter.data)
                        // 记录播放歌曲
                        BGMNetPlayManager.instance.saveCurrentSong(it)
                        context?.let { context ->
                            BGMNetPlayManager.instance.playNetYsdMusicSong(context, it)
                        }
                    }

                }
            }

        }
    }

    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is bound to the view lifecycle and pauses while the view is below
            // STARTED.
            viewModel.uiViewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { uiState ->
                if (playlistId?.isNotEmpty() == true && playlistId == uiState.type) {
                    // reqType 0 carries the playlist's song list, reqType 1 carries song info for
                    // playback.
                    when (uiState.reqType) {
                        0 -> {
                            val songList = uiState.bgmMusicMySongList
                            if (!songList.isNullOrEmpty()) {
                                binding.emptyStatusView.hideEmptyDataView()
                                // Copied into a mutable list because the adapter's setNewInstance
                                // takes a MutableList.
                                val list = songList.toMutableList()
                                mAdapter.setNewInstance(list)
                                binding.recyclerView.visibility = View.VISIBLE
                                binding.tvAddSong.visibility = View.GONE
                            } else {
                                // A null or empty list hides the list and shows the empty view
                                // together with the add-song button.
                                binding.emptyStatusView.showEmptyDataView()
                                binding.recyclerView.visibility = View.GONE
                                binding.tvAddSong.visibility = View.VISIBLE
                            }
                            binding.smartRefresh.finishRefresh()
                        }

                        1 -> {
                            uiState.ktvMusicSongInfo?.let {
                                // An empty play URL clears the state and shows a toast.
                                // return@collect then skips the clear at the end of the block,
                                // since the state is already cleared.
                                if(it.playUrl.isNullOrEmpty()){
                                    viewModel.clearUiState()
                                    BaseToastUtils.getInstance().showToast("获取歌曲信息异常")
                                    return@collect
                                }
                                val currentKtvPlayUrl =
                                    BGMNetPlayManager.instance.getPlayUrl(it.playUrl)
                                // If the manager yields an empty URL, nothing plays and no error
                                // is shown.
                                if (currentKtvPlayUrl.isNotEmpty()) {
                                    BGMNetPlayManager.instance
                                        .setCurrentPlayList(mAdapter.data)
                                    // The first adapter item with the same song_code gets the URL
                                    // and becomes the saved current song. If none matches, nothing
                                    // is saved but mixing still starts.
                                    for (s in mAdapter.data) {
                                        if (s.song_code == it.song_code) {
                                            // 记录播放歌曲
                                            s.playUrlSave = it.playUrl
                                            BGMNetPlayManager.instance.saveCurrentSong(s)
                                            break
                                        }
                                    }
                                    // Starts mixing the resolved URL into the channel read in
                                    // setUpView.
                                    AudioHelper.getInstance().startAudioMixingForBGM(
                                        curentRoomChannel,
                                        currentKtvPlayUrl,
                                        false,
                                        true,
                                        1,
                                        997,
                                        0
                                    )
                                }
                            }
                        }

                    }
                    // Clears the state after every emission that matches this playlist, so a state
                    // is handled only once.
                    viewModel.clearUiState()
                }
            }
        }
    }

    /**
     * 初始化 recyclerview
     */
    private fun initRecyclerView() {
        mAdapter = BGMNetMusicListAdapter()
        // With no item animator, the full refreshes from onEventMainThread redraw rows without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * 播放器状态
     *
     * @param mBGMStatusBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(mBGMStatusBean: BGMStatusBean) {
        // Player state 1 redraws every row. Every other state is ignored.
        when (mBGMStatusBean.state) {
            1 -> mAdapter.notifyDataSetChanged()
            else -> {}
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration is tied to attach and detach rather than to the view, so events still
        // arrive while the view is torn down.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        // Event types 3, 4 and 5 reload the list, but only when the event names this playlist.
        if (event.type == 3
            || event.type == 4
            || event.type == 5
        ) {
            event.playListId?.let {
                if (it == playlistId) {
                    viewModel.getPlaylistDetail(playlistId!!)
                }
            }
        }
    }
}
