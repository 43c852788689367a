/*
 * Shows the songs listed in KtvMusicDownLoadManager.ktvMusicHasDownList, lets the user play,
 * delete or re-download each one, and shows a bar for the song the current singer is playing.
 * initViews finds the views, copies the shared downloaded list into mListData and hands that same
 * list to the adapter. A row click checks the local files and the engine's preload state before
 * the song is sent on EventBus for playback. deleteData removes a song from the shared list, the
 * local list and the engine cache, then clears its database row and file off the main thread.
 * EventBus events, received between onAttach and onDetach, keep the rows and the play bar current.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.KtvMusicPlayer
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicHandleSong
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicItem
import com.brarofen.chatroom.ktvmusic.database.KtvMusicDatabase
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.pop.BaseBGMVoicePop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.utils.agora.AudioHelper

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * userYjxSongs picks the source label, which file checks a row click needs, and whether deleting a
 * song also clears the engine cache.
 */
class KtvMusicAlreadySongsListFragment(var cid: Int, var userYjxSongs: Int) : BaseAppFragment() {
    private var songsListAdapter: MusicSongsListAdapter? = null
    private var ll_music_empty: View? = null
    private var rlSingerPlayPop: View? = null
    private var rl_voice: View? = null
    private var tv_name_song: TextView? = null
    private var tv_author_song: TextView? = null
    private var rl_stop: View? = null
    private var tv_song_source_desp: TextView? = null
    /**
     * Read from MMKV in initViews and passed to every AudioHelper call here, so it stays empty
     * until initViews has run.
     */
    private var curentRoomChannel: String = ""
    /**
     * A copy of the shared downloaded list, and the very list the adapter shows (set with
     * setNewInstance). Removing from it and calling notifyItemRemoved therefore updates the screen
     * without a full rebind.
     */
    private var mListData: MutableList<KtvMusicItem> = arrayListOf()
    override fun getContentViewId(): Int {
        return R.layout.fragment_ktv_music_already_songs_list
    }

    override fun initViews() {
        super.initViews()
        val rvList = rootView.findViewById<RecyclerView>(R.id.rv_list)
        ll_music_empty = rootView.findViewById(R.id.ll_music_empty)
        rlSingerPlayPop = rootView.findViewById<View>(R.id.rlSingerPlayPop)
        rl_voice = rootView.findViewById<View>(R.id.rl_voice)
        tv_name_song = rootView.findViewById<TextView>(R.id.tv_name_song)
        tv_author_song = rootView.findViewById<TextView>(R.id.tv_author_song)
        rl_stop = rootView.findViewById<View>(R.id.rl_stop)
        tv_song_source_desp = rootView.findViewById<TextView>(R.id.tv_song_source_desp)
        // Values above 2 get one source label and values 1 or 2 get the other. For 0 or below the
        // text in the layout is left as it is.
        if (userYjxSongs > 0) {
            if (userYjxSongs > 2) {
                tv_song_source_desp?.text = "歌曲来自音速达"
            } else {
                tv_song_source_desp?.text = "歌曲来自音集协"
            }
        }
        curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        rvList.adapter = MusicSongsListAdapter().also { songsListAdapter = it }
        // Runs before setNewInstance, so it only fills mListData and sets the empty view; the
        // adapter gets the filled list on the next line.
        refreshData()
        songsListAdapter?.setNewInstance(mListData)
        songsListAdapter?.addChildClickViewIds(R.id.tv_ktv_delete)
        // Delete asks for confirmation first. If the row is the song now playing, the player is
        // stopped before the data goes, so it is not left playing a removed song.
        songsListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as KtvMusicItem
            when (view.id) {
                R.id.tv_ktv_delete -> {
                    val baseSureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
                        override fun clickSure() {
                            if (KtvMusicPlayer.getInstance().isPlaying && KtvMusicPlayer.getInstance().isPlayingSongCode() == item.song_code) {
                                KtvMusicPlayer.getInstance().stop()
                            }
                            deleteData(item.song_code)
                        }

                        override fun clickNo() {
                        }
                    })
                    baseSureTextPop.updataUi("确认删除《${item.name}》？", "取消", "确定")
                    baseSureTextPop.showPopupWindow()
                }
            }
        }
        songsListAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as KtvMusicItem
            // Outside bgmUseYsd mode the song must have a lyric path and an existing lyric file.
            // When userYjxSongs is 0 the resource file under resourceRoot must exist too; any
            // failure offers deletion as a damaged file.
            if (!BGMNetPlayManager.instance.bgmUseYsd) {
                val file = File(KtvMusicDownLoadManager.resourceRoot, item.song_code)
                val lrcFilePath: String? = KtvMusicDownLoadManager.getInstance().getLrcFilePath(item.song_code, 0)
                if (TextUtils.isEmpty(lrcFilePath)) {
                    showFileMiss(item)
                    return@setOnItemClickListener
                } else {
                    val lrc = File(lrcFilePath!!)
                    // Trace: userYjxSongs 1 with no resource file but a lyric file passes, because
                    // the first part is only false for 0. userYjxSongs 0 with no resource file
                    // fails and goes to showFileMiss.
                    if (!(userYjxSongs == 0 && !file.exists()) && lrc.exists()) {
                        if (userYjxSongs == 1) {
                            // For 1, any non-zero preload result offers a reload. For 2 (below), a
                            // reload is offered only when the item also has an empty resource_id.
                            if (AudioHelper.getInstance().isSongPreLoad(curentRoomChannel, item.song_code) != 0) {
                                showFileReLoadPop(item)
                                return@setOnItemClickListener
                            }
                        } else if (userYjxSongs == 2) {
                            if (AudioHelper.getInstance().isSongPreLoad(curentRoomChannel, item.song_code) != 0) {
                                if (TextUtils.isEmpty(item.resource_id)) {
                                    showFileReLoadPop(item)
                                    return@setOnItemClickListener
                                }
                            }
                        }
                        // When is_bgm is 1, background music is still mixing. The item is parked
                        // in prePareMusic, mixing is stopped and nothing is posted here. Otherwise
                        // the item is posted at once for playback.
                        if (KtvMusicPlayer.is_bgm == 1) {
                            KtvMusicPlayer.prePareMusic = item
                            AudioHelper.getInstance().stopAudioMixing(curentRoomChannel)
                            LocalMusicManager.getInstance().setClearPlayList()
                        } else {
                            LocalMusicManager.getInstance().setClearPlayList()
                            EventBus.getDefault().post(item)
                        }
                        return@setOnItemClickListener
                    } else {
                        showFileMiss(item)
                        return@setOnItemClickListener
                    }
                }
            } else {
                // In bgmUseYsd mode no file checks run. If background music is active, it is
                // stopped and both playlists are cleared. The item is posted after 1000 ms through
                // rl_voice, so if rl_voice is null nothing is posted.
                if (KtvMusicPlayer.is_bgm == 1) {
                    AudioHelper.getInstance().stopYsdMusicPlay(curentRoomChannel, true)
                    LocalMusicManager.getInstance().setClearPlayList()
                    BGMNetPlayManager.instance.setClearPlayList()
                    rl_voice?.postDelayed({
                        EventBus.getDefault().post(item)
                    }, 1000)
                } else {
                    EventBus.getDefault().post(item)
                }
            }
        }
        rl_voice?.setOnClickListener {
            val popBgVoice = BaseBGMVoicePop(activity)
            popBgVoice.setSource(1)
            popBgVoice.showPopupWindow(rl_voice)
        }
        // Stops only when something is playing; the bar itself is refreshed later by the refresh
        // events.
        rl_stop?.setOnClickListener {
            if (KtvMusicPlayer.getInstance().isPlaying) {
                KtvMusicPlayer.getInstance().stop()
            }
        }
        // Sets the singer bar once at start; later changes come through onEventMainThread.
        updateMusicPlayerPop()
    }


    /**
     * Only choosing delete removes the song; cancelling leaves the row as it is.
     */
    private fun showFileMiss(itemData: KtvMusicItem) {
        val baseSureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                deleteData(itemData.song_code)
            }

            override fun clickNo() {
            }

        })
        baseSureTextPop.updataUi("该歌曲文件已损坏", "取消", "删除")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * If the song is the one downloading now, or while no download runs it sits in the waiting
     * queue, only a toast is shown. While another song downloads, the queue is not checked.
     */
    private fun showFileReLoadPop(itemData: KtvMusicItem) {
        val currentDownSong: KtvMusicSong? = KtvMusicDownLoadManager.getInstance().currentDownSong
        if (KtvMusicDownLoadManager.isDownLoading && currentDownSong != null) {
            if (currentDownSong.song_code == itemData.song_code) {
                BaseToastUtils.getInstance().showToast("歌曲正在加载中...")
                return
            }
        } else {
            if (KtvMusicDownLoadManager.ktvMusicSongDownList.size > 0) {
                for (song in KtvMusicDownLoadManager.ktvMusicSongDownList) {
                    if (song.song_code == itemData.song_code) {
                        BaseToastUtils.getInstance().showToast("歌曲正在加载中...")
                        return
                    }
                }
            }
        }
        val baseSureTextPop = BaseSureTextPop(context, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                // Puts the song at the front of the download queue. It is rebuilt from the row's
                // fields, with the current userYjxSongs as the last argument.
                KtvMusicDownLoadManager.getInstance().addMusicSongData2First(
                    KtvMusicSong(
                        itemData.song_code,
                        itemData.name,
                        "",
                        itemData.singer,
                        0,
                        "99",
                        itemData.type,
                        userYjxSongs
                    )
                )
            }

            override fun clickNo() {
                // Declining the reload deletes the song rather than just closing the prompt.
                deleteData(itemData.song_code)
            }

        })
        baseSureTextPop.updataUi("该歌曲已过期，是否重新加载", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * The same song code is dropped from the shared list, the local list, the engine cache (when
     * userYjxSongs > 0), the database and the resource file.
     */
    fun deleteData(songCode: String) {
        var positionStext = -1
        // Keeps the last matching index, so if a code appears twice only its last copy is removed
        // in each list.
        for (i in 0 until KtvMusicDownLoadManager.ktvMusicHasDownList.size) {
            if (KtvMusicDownLoadManager.ktvMusicHasDownList[i].song_code == songCode) {
                positionStext = i
            }
        }
        if (positionStext > -1) {
            KtvMusicDownLoadManager.ktvMusicHasDownList.removeAt(positionStext)
        }
        positionStext = -1
        for (i in 0 until mListData.size) {
            if (mListData[i].song_code == songCode) {
                positionStext = i
            }
        }
        if (positionStext > -1) {
            mListData.removeAt(positionStext)
            songsListAdapter?.notifyItemRemoved(positionStext)
        }
        // songCode must be numeric here, because toLong throws NumberFormatException otherwise.
        if (userYjxSongs > 0) {
            AudioHelper.getInstance().removeCacheSong(curentRoomChannel, songCode.toLong())
        }
        // This fragment subscribes to this event itself. State 3 falls into the refreshData
        // branch, which rebuilds mListData from the shared list and updates the empty view and
        // singer bar. Posting on the main thread to a MAIN subscriber delivers it at once.
        EventBus.getDefault().post(KtvMusicAlreadyRefresh(3))
        // Database and file work runs on a plain thread so the UI is not blocked. The list has
        // already been updated by then, so a failure here goes unseen.
        Thread {
            KtvMusicDatabase.getInstance(AppContext.mAppContext).ktvMusicDao().deleteBySongCode(songCode)
            val resourcePath = File(KtvMusicDownLoadManager.resourceRoot, songCode)
            if (resourcePath.exists()) {
                resourcePath.delete()
            }
        }.start()
    }

    /**
     * Replaces the local copy with the shared list and shows the empty view only when no songs
     * remain, e.g. 0 items means VISIBLE.
     */
    private fun refreshData() {
        mListData.clear()
        mListData.addAll(KtvMusicDownLoadManager.ktvMusicHasDownList)
        songsListAdapter?.notifyDataSetChanged()
        ll_music_empty?.apply {
            visibility = if (mListData.size == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * State 1 only redraws rows, and only when userYjxSongs > 0; it returns before the singer bar
     * update. State 4 redraws rows. Null or any other state reloads from the shared list. Both of
     * these last two paths then update the singer bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvRefresh: KtvMusicAlreadyRefresh?) {
        if (ktvRefresh != null && ktvRefresh.state == 1) {
            if (userYjxSongs > 0) {
                songsListAdapter?.notifyDataSetChanged()
            }
            return
        }
        if (ktvRefresh != null && ktvRefresh.state == 4) {
            songsListAdapter?.notifyDataSetChanged()
        } else {
            refreshData()
        }
        updateMusicPlayerPop()
    }

    /**
     * Only state 1 with a non-empty song code deletes; anything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvMusicHandleSong: KtvMusicHandleSong?) {
        if (ktvMusicHandleSong != null && ktvMusicHandleSong.state == 1) {
            if (ktvMusicHandleSong.songCode.isNotEmpty()) {
                deleteData(ktvMusicHandleSong.songCode)
            }
        }
    }


    /**
     * The bar shows only while the current user is the singer. Missing song info, or an empty name
     * or singer, shows the placeholder texts.
     */
    private fun updateMusicPlayerPop() {
        if (KtvMusicPlayer.getInstance().currentIsSinger) {
            rlSingerPlayPop?.visibility = View.VISIBLE
            val playingSongInfo: KtvMusicItem? = KtvMusicPlayer.getInstance().isPlayingSongInfo()
            if (playingSongInfo != null) {
                if (TextUtils.isEmpty(playingSongInfo.name) || TextUtils.isEmpty(playingSongInfo.singer)) {
                    tv_name_song?.text = "暂无歌曲"
                    tv_author_song?.text = "无"
                } else {
                    tv_name_song?.text = playingSongInfo.name
                    tv_author_song?.text = playingSongInfo.singer
                }
            } else {
                tv_name_song?.text = "暂无歌曲"
                tv_author_song?.text = "无"
            }
        } else {
            rlSingerPlayPop?.visibility = View.GONE
            tv_name_song?.text = "暂无歌曲"
            tv_author_song?.text = "无"
        }
    }

    /**
     * Registration is guarded by isRegistered, so attaching again does not register twice; it is
     * undone in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Each row's name and colours come from the shared download and player state, so the callers
     * redraw it with notifyDataSetChanged when that state changes.
     */
    inner class MusicSongsListAdapter : BaseQuickAdapter<KtvMusicItem, BaseViewHolder>(R.layout.item_pop_ktv_music_already_song) {
        override fun convert(holder: BaseViewHolder, item: KtvMusicItem) {
            val currentDownSong: KtvMusicSong? = KtvMusicDownLoadManager.getInstance().currentDownSong
            // While a download is active, only the song being downloaded gets the loading suffix;
            // the waiting queue is checked only when no download is running.
            if (KtvMusicDownLoadManager.isDownLoading && currentDownSong != null) {
                if (currentDownSong.song_code == item.song_code) {
                    holder.setText(R.id.tv_ktv_song_name, "${item.name}(加载中...)")
                } else {
                    holder.setText(R.id.tv_ktv_song_name, item.name)
                }
            } else {
                // Songs still waiting in the download queue are marked as loading
                var isQueued = false
                if (KtvMusicDownLoadManager.ktvMusicSongDownList.size > 0) {
                    for (song in KtvMusicDownLoadManager.ktvMusicSongDownList) {
                        if (song.song_code == item.song_code) {
                            holder.setText(R.id.tv_ktv_song_name, "${item.name}(加载中...)")
                            isQueued = true
                            break
                        }
                    }
                }
                if (!isQueued) {
                    holder.setText(R.id.tv_ktv_song_name, item.name)
                }
            }
            holder.setText(R.id.tv_ktv_song_singer, item.singer)
            val tv_ktv_song_name = holder.getView<TextView>(R.id.tv_ktv_song_name)
            val tv_ktv_song_singer = holder.getView<TextView>(R.id.tv_ktv_song_singer)
            val currSongCode = KtvMusicPlayer.getInstance().currSongCode

            // The playing row gets a gradient from the text view's current width and text size,
            // and the loading icon is shown. A view not yet measured has width 0.
            if (KtvMusicPlayer.getInstance().currentIsSinger && KtvMusicPlayer.getInstance().isPlaying && currSongCode == item.song_code) {
                var shader: Shader = LinearGradient(0F, 0F, tv_ktv_song_name.width.toFloat(), tv_ktv_song_name.paint.textSize, ResUtil.getColor(R.color.room_6478FF), ResUtil.getColor(R.color.room_8E47FC), Shader.TileMode.CLAMP)
                tv_ktv_song_name.paint.setShader(shader)
                shader = LinearGradient(0F, 0F, tv_ktv_song_singer.width.toFloat(), tv_ktv_song_singer.paint.textSize, ResUtil.getColor(R.color.room_6478FF), ResUtil.getColor(R.color.room_8E47FC), Shader.TileMode.CLAMP)
                tv_ktv_song_singer.paint.setShader(shader)
                holder.setVisible(R.id.giv_loading, true)
            } else {
                // Rows are recycled, so the shader must be cleared and plain colours set. Without
                // this, the gradient would stay on rows reused for songs that are not playing.
                holder.setVisible(R.id.giv_loading, false)
                tv_ktv_song_name.paint.setShader(null)
                tv_ktv_song_singer.paint.setShader(null)
                tv_ktv_song_name.setTextColor(ResUtil.getColor(R.color.room_333333))
                tv_ktv_song_singer.setTextColor(ResUtil.getColor(R.color.room_c5c5c5))
            }
        }
    }
}
