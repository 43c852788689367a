/*
 * Shows one tab of songs in the background-music popup and starts playback when a song is tapped.
 * The `type` argument decides the source. "-1" (also used when no type is given) loads recommended
 * and custom-tag songs through the view model. "-2" asks LocalMusicManager for the songs of the
 * passed PlayList, which come back in onResponse. Any other value loads that playlist's detail.
 * View-model results arrive in observeState, which fills the list or plays a fetched song URL. An
 * EventBus subscription, held between attach and detach, refreshes the rows when playback status
 * changes.
 */
package com.brarofen.chatroom.ui.bgmusic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.adapter.BGMNetPopAdapter
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.databinding.FragmentBgmNetPopSubBinding
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.musicpusher.beans.MusicItem
import com.brarofen.chatroom.musicpusher.beans.PlayList
import com.brarofen.chatroom.pop.BaseChatRoomBGMNetPop
import com.brarofen.chatroom.ui.activity.BGMNetActivity
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音乐列表
 */
class BGMNetPopSubFragment :
    BaseBindingFragment<FragmentBgmNetPopSubBinding>(),
    LocalMusicManager.ResponseMusicList {
    companion object {
        /**
         * Builds the arguments bundle; its keys must match the ones setUpView reads back. The
         * playList may be null and is only used for the "-2" local tab.
         */
        fun instance(type: String, recId: String, mCid: String, playList: PlayList?): BGMNetPopSubFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("recId", recId)
            bundle.putString("cid", mCid)
            bundle.putSerializable("playList", playList)
            val fragment = BGMNetPopSubFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<BGMNetPopSubViewModel>()
    private var type: String? = null
    private var recId: String? = null
    private var cid: String? = null
    private var playList: PlayList? = null
    /**
     * Room channel read from MMKV in setUpView and passed to every AudioHelper mixing call as the
     * target channel.
     */
    var curentRoomChannel: String = ""
    lateinit var mAdapter: BGMNetPopAdapter
    /**
     * Must be set through setOnCallBack before the add-song button is tapped, since reading an
     * unset lateinit throws.
     */
    private lateinit var onCallBack: BaseChatRoomBGMNetPop.OnCallBack
    override fun setUpView() {
        val argument = arguments
        if (null !== argument) {
            type = argument.getString("type")
            recId = argument.getString("recId")
            cid = argument.getString("cid")
            playList = argument.getSerializable("playList") as? PlayList
        }
        //从mmkv读取当前房间频道
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        // Creates mAdapter here, so setUpListener, observeState and onResponse all depend on
        // setUpView running first.
        initRecyclerView()
        //空页面
        binding.emptyStatusView.setEmptyDataDesc("")
        // A missing type falls back to "-1", so the default tab loads recommended songs.
        if (type == null) {
            type = "-1"
        }
        if (type == "-1") {
            // The recommend request is only made when a cid was passed; without one the list stays
            // untouched.
            cid?.let {
                viewModel.getRecommendAndCustomTagSongs(it, type!!, recId!!)
            }
        } else if (type != "-2") {
            viewModel.getPlaylistDetail(type!!)
        } else {
            // With no PlayList nothing is requested, so the "-2" tab shows no songs.
            playList?.let {
                //获取本地歌曲列表
                LocalMusicManager.getInstance().requestMusicListByPlayList(playList, this)
            }
        }
    }

    fun setOnCallBack(onCallBack: BaseChatRoomBGMNetPop.OnCallBack) {
        this.onCallBack = onCallBack
    }

    override fun setUpListener() {
        // Chooses one of three playback routes for a tapped song with a non-empty song_code. With
        // bgmUseYsd on, it plays through the network player. A local song is mixed directly from
        // its file path. Otherwise it requests song info, whose result is handled as reqType 10 in
        // observeState.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val obj = adapter.getItemOrNull(position)
            if (obj is BgmNetSongsResp) {
                if (!obj.song_code.isNullOrEmpty()) {
                    BGMNetPlayManager.instance.addReport(
                        "play", obj.name, type!!,
                        obj.singer, "yes", "network", obj.song_code
                    )
                    //使用ysd音乐播放
                    if (BGMNetPlayManager.instance.bgmUseYsd) {
                        // Registers the whole visible list as the current playlist before saving
                        // the song, the same order the other two routes use.
                        BGMNetPlayManager.instance.setCurrentPlayList(mAdapter.data)
                        BGMNetPlayManager.instance.saveCurrentSong(obj)
                        activity?.let {
                            BGMNetPlayManager.instance.playNetYsdMusicSong(it, obj)
                        }
                    } //使用yjx音乐播放
                    else if (obj.song_code == BGMNetPlayManager.instance.LOCAL_SONG_CODE) {
                        //使用本地歌曲直接播放,
                        BGMNetPlayManager.instance.setCurrentPlayList(mAdapter.data)
                        BGMNetPlayManager.instance.saveCurrentSong(obj)
                        AudioHelper.getInstance()
                            .startAudioMixing(curentRoomChannel, obj.localPlayPath, false, false, 1, 997)
                    } else {
                        // Songs without a token are ignored on this route, and nothing is
                        // requested.
                        if (!obj.token.isNullOrEmpty()) {
                            viewModel.getBgmSongInfoYjx(type, obj.song_code, obj.token)
                        }
                    }
                }
            }
        }

        // Opens the full music screen and then dismisses the popup through the callback.
        binding.tvAddSong.setOnClickListener {
            context?.let {
                it.startActivity(Intent(it, BGMNetActivity::class.java))
            }
            onCallBack.onDissmiss()
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState
                .flowWithLifecycle(this@BGMNetPopSubFragment.lifecycle)
                .collect { uiState ->
                    val reqType = uiState.reqType
                    val type = uiState.type
                    val bgmMusicList = uiState.bgmMusicList
                    val ktvMusicSongInfo = uiState.ktvMusicSongInfo
                    // Acts only on states whose type equals this fragment's type. States for any
                    // other type are neither handled nor cleared.
                    if (!this@BGMNetPopSubFragment.type.isNullOrEmpty() && type.equals(this@BGMNetPopSubFragment.type, false)) {
                        when (reqType) {
                            // reqType 0 carries a song list. An empty or null list shows the empty
                            // view and the add-song button instead.
                            0 -> {
                                if (!bgmMusicList.isNullOrEmpty()) {
                                    binding.emptyStatusView.hideEmptyDataView()
                                    binding.tvAddSong.visibility = View.GONE
                                    mAdapter.setNewInstance(bgmMusicList.toMutableList())
                                    binding.recyclerView.visibility = View.VISIBLE
                                } else {
                                    binding.emptyStatusView.showEmptyDataView()
                                    binding.tvAddSong.visibility = View.VISIBLE
                                    binding.recyclerView.visibility = View.VISIBLE
                                }
                            }
                            // reqType 10 carries fetched song info for a song tapped on the token
                            // route.
                            10 -> {
                                if (ktvMusicSongInfo != null) {
                                    // An empty URL clears the state and shows an error toast.
                                    // Because return@collect skips the clear at the end, clearing
                                    // has to happen here.
                                    if (ktvMusicSongInfo.playUrl.isNullOrEmpty()) {
                                        viewModel.clearUiState()
                                        BaseToastUtils.getInstance().showToast("获取歌曲信息异常")
                                        return@collect
                                    }
                                    // The raw URL is passed through getPlayUrl. If the result is
                                    // empty, nothing plays, but the state is still cleared below.
                                    val playUrl = BGMNetPlayManager.instance.getPlayUrl(ktvMusicSongInfo.playUrl)
                                    if (playUrl.isNotEmpty()) {
                                        //播放
                                        BGMNetPlayManager.instance.setCurrentPlayList(mAdapter.data)
                                        // Stores the raw URL on the first row whose song_code
                                        // matches and saves that row as the current song.
                                        for (item in mAdapter.data) {
                                            if (item.song_code == ktvMusicSongInfo.song_code) {
                                                item.playUrlSave = ktvMusicSongInfo.playUrl
                                                BGMNetPlayManager.instance.saveCurrentSong(item)
                                                break
                                            }
                                        }
                                        AudioHelper.getInstance().startAudioMixingForBGM(
                                            curentRoomChannel,
                                            playUrl, false, true, 1, 997,
                                            0
                                        )
                                    }
                                }
                            }
                        }
                        // Resets the view-model state after each matching emission.
                        viewModel.clearUiState()
                    }
                }
        }
    }

    private fun initRecyclerView() {
        mAdapter = BGMNetPopAdapter()
        // Turns off item animations so the full refresh in onEventMainThread redraws rows without
        // them.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = mAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        // Only status 1 rebinds every row; any other status is ignored.
        if (bgmStatusBean.state == 1) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration here is paired with the unregister in onDetach, which keeps the
        // subscription matched to the fragment's attachment.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives local songs for the "-2" tab. A null or empty result shows the empty view and the
     * add-song button.
     */
    override fun onResponse(result: MutableList<MusicItem>?) {
        if (result.isNullOrEmpty()) {
            binding.emptyStatusView.showEmptyDataView()
            binding.tvAddSong.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            return
        }
        val tmpList: MutableList<BgmNetSongsResp> = ArrayList<BgmNetSongsResp>()
        for (musicItem in result) {
            // Turns each MusicItem into a row. Integer division of period by 1000 truncates, so a
            // period of 215400 becomes 215. Missing ID3 title or artist falls back to placeholder
            // text. LOCAL_SONG_CODE and the file path let the click handler mix the song directly.
            tmpList.add(
                BgmNetSongsResp(
                    "-1",
                    musicItem.period.toInt() / 1000,
                    false,
                    musicItem.id3name ?: "未知歌曲",
                    "",
                    musicItem.id3artist ?: "未知艺术家",
                    BGMNetPlayManager.instance.LOCAL_SONG_CODE,
                    "", "", false, 0, musicItem.path
                )
            )
        }
        binding.emptyStatusView.hideEmptyDataView()
        binding.tvAddSong.visibility = View.GONE
        mAdapter.setNewInstance(tmpList.toMutableList())
        binding.recyclerView.visibility = View.VISIBLE
    }
}
