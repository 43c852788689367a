/*
 * Shows a pageable, searchable list of songs and lets the user queue each one for download. The
 * constructor's userYjxSongs value picks which ChatRoomService endpoints serve both the paged list
 * and the search. Results arrive on the main thread and are written into mListData, the same list
 * the inner adapter renders. Pull-to-refresh and initData reload page 1, load-more fetches the
 * next page and appends it, and typing in the search box swaps in search results, or returns to
 * page 1 when the box is cleared. Tapping a row's load button hands the song to
 * KtvMusicDownLoadManager, whose shared lists and download flag the adapter reads to label each
 * button. EventBus events, received only while the fragment is attached, redraw rows or show
 * download messages.
 */
package com.brarofen.chatroom.pop.popfragment

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.CommonClearEditText
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.bean.KtvMusicSongListBean
import com.brarofen.chatroom.ktvmusic.KtvMusicDownLoadManager
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicAlreadyRefresh
import com.brarofen.chatroom.ktvmusic.bean.KtvMusicDownLoadMsg
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * userYjxSongs chooses the backend: 1, 2, and 3 or 4 each map to their own list and search calls,
 * and any other value uses getSongList and getSongTargetList. The same value is also stamped on
 * each song sent for download.
 */
class KtvMusicSongsListFragment(var cid: Int, var userYjxSongs: Int) : BaseAppFragment(),
    OnRefreshLoadMoreListener {
    /**
     * Page number sent with each list request. It is reset to 1 before every refresh and advanced
     * by onLoadMore, so after pages 1 and 2 have loaded, the next load-more asks for page 3.
     */
    private var pager = 1

    /**
     * Mode flags for flushPagerData: REFLUSH_LIST replaces the contents of mListData, and
     * LOADMORE_LIST appends to it.
     */
    private val REFLUSH_LIST = 0
    private val LOADMORE_LIST = 1
    /**
     * Backing list handed to the adapter through setNewInstance. The code mutates it in place and
     * then calls a notify method, so the rows only follow changes made to this same instance.
     */
    private val mListData = ArrayList<KtvMusicSong>()
    private var songsListAdapter: MusicSongsListAdapter? = null
    private var mCurrentUid: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.fragment_ktv_music_songs_list
    }

    override fun initViews() {
        super.initViews()
        mCurrentUid =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.rv_list)
        ll_music_empty = rootView.findViewById(R.id.ll_music_empty)
        et_ktv_music_srarch = rootView.findViewById(R.id.et_ktv_music_srarch)
        mRefreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_refresh)
        (mRefreshLayout?.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        mRefreshLayout!!.setFooterHeight(48f)
        (mRefreshLayout?.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        mRefreshLayout?.setEnableAutoLoadMore(true)
        songsListAdapter = MusicSongsListAdapter()
        recyclerView!!.adapter = songsListAdapter
        songsListAdapter?.setNewInstance(mListData)
        // Only the load button is registered for child clicks, so the listener below receives taps
        // from tv_ktv_load alone, though it still checks the view id.
        songsListAdapter?.addChildClickViewIds(R.id.tv_ktv_load)
        songsListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data
            if (data != null) {
                val currentData = data.get(position) as KtvMusicSong
                if (view.id == R.id.tv_ktv_load) {
                    //加下载拦截
                    var musicMaxCount = KtvMusicDownLoadManager.ktvMusicHasDownList.size + KtvMusicDownLoadManager.ktvMusicSongDownList.size
                    if (KtvMusicDownLoadManager.isDownLoading) {
                        musicMaxCount += 1
                    }
                    if (musicMaxCount >= 30){
                        BaseToastUtils.getInstance().showToast("最多30个歌曲，删除部分歌曲后再加载")
                        return@setOnItemChildClickListener
                    }
                    // The song is stamped with this fragment's userYjxSongs before queueing, so
                    // the download manager receives that value together with the song.
                    currentData.userYjxSongs = userYjxSongs
                    KtvMusicDownLoadManager.getInstance().addMusicSongData(currentData)
                }
            }

        }
    }

    override fun initData() {
        super.initData()
        // initData always starts from page 1 in replace mode.
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    private var et_ktv_music_srarch: CommonClearEditText? = null
    private var ll_music_empty: View? = null

    override fun initListener() {
        super.initListener()
        et_ktv_music_srarch?.clearFocus()
        mRefreshLayout!!.setOnRefreshLoadMoreListener(this)
        // afterTextChanged fires after each edit, so every keystroke that leaves text in the box
        // starts a new search request. Clearing the box reloads page 1 of the normal list instead.
        et_ktv_music_srarch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString())) {
                    getTargetSongs(s.toString())
                } else {
                    pager = 1
                    flushPagerData(REFLUSH_LIST)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int, before: Int, count: Int
            ) {
            }
        })

        // actionId 3 is the keyboard's search action
        et_ktv_music_srarch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == 3) {
                // The trimmed text is what gets searched; blank or space-only input only shows a
                // toast.
                val s = et_ktv_music_srarch!!.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(s)) {
                    BaseToastUtils.getInstance().showToast("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                getTargetSongs(s)
            }
            // Returning false in every branch leaves the editor action unconsumed, so the system's
            // default handling for it still runs.
            false
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pager = 1
        flushPagerData(REFLUSH_LIST)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // An empty list restarts at page 1 instead of advancing, so a load-more after an empty or
        // failed first load does not skip page 1. Otherwise the page advances by one.
        if (mListData.isEmpty()) {
            pager = 1
        } else {
            pager += 1
        }
        flushPagerData(LOADMORE_LIST)
    }

    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * Searches for the given text on the endpoint chosen by userYjxSongs and replaces the list
     * with the results. It sends no page number and ends only the load-more state, never the
     * refresh state.
     */
    private fun getTargetSongs(status: String) {
        var songListXDS:Observable<KtvMusicSongListBean>
        when(userYjxSongs){
            1 ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).searchSongListYjx(status)
            }
            2 ->{ // 即构
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).searchZegoSong(status)
            }
            3, 4 ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).searchYsdSong(status)
            }
            else ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).getSongTargetList(status)
            }
        }
        // The request runs on the IO scheduler and its callbacks run on the main thread, which
        // lets them change mListData and the views.
        songListXDS.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<KtvMusicSongListBean>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog();
                    // On failure the list keeps its previous rows; the empty view appears only if
                    // nothing is listed.
                    if (mListData.isEmpty()) {
                        songsListAdapter?.notifyDataSetChanged()
                        ll_music_empty?.visibility = View.VISIBLE
                    } else {
                        ll_music_empty?.visibility = View.GONE
                    }
                    mRefreshLayout!!.finishLoadMore()
                }

                override fun onNext(ktvMusicSongListBean: KtvMusicSongListBean) {
                    super.onNext(ktvMusicSongListBean)
                    // A response with null data leaves the list unchanged. With data, the list is
                    // cleared and refilled only when error is 0, so a nonzero error empties the
                    // list and shows the empty view.
                    if(ktvMusicSongListBean.data != null){
                        mListData.clear()
                        if (ktvMusicSongListBean.error == 0 && ktvMusicSongListBean.data != null) {
                            mListData.addAll(ktvMusicSongListBean.data)
                        }
                        songsListAdapter?.notifyDataSetChanged()
                    }
                    mRefreshLayout!!.finishLoadMore()
                    if(mListData.size == 0){
                        ll_music_empty?.visibility = View.VISIBLE
                    }else{
                        ll_music_empty?.visibility = View.GONE
                    }
                    // Load-more stays enabled only while the response's page is below totalPage:
                    // page 2 of 5 keeps it on, and page 5 of 5 turns it off.
                    if (ktvMusicSongListBean.page < ktvMusicSongListBean.totalPage) {
                        mRefreshLayout!!.setEnableLoadMore(true)
                    } else {
                        mRefreshLayout!!.setEnableLoadMore(false)
                    }
                }
            })

    }

    /**
     * Fetches page pager from the endpoint chosen by userYjxSongs and either replaces or extends
     * mListData depending on status. On both success and error it ends the refresh and load-more
     * animations.
     */
    private fun flushPagerData(status: Int) {
        // The empty view is hidden at the start of every page request, and nothing in this method
        // shows it again.
        ll_music_empty?.visibility = View.GONE
        var songListXDS:Observable<KtvMusicSongListBean>
        when(userYjxSongs){
            1 ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).getSongListYjx("json",pager)
            }
            2 ->{ // 即构
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).getZegoSongList("json",pager)
            }
            3, 4 ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).getYsdSongList("json",pager)
            }
            else ->{
                songListXDS = CommonServiceFactory.getInstance().createCommonService(
                    ChatRoomService::class.java
                ).getSongList("json",pager)
            }
        }
        songListXDS.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<KtvMusicSongListBean>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog();
                    if (mListData.isEmpty()) {
                        songsListAdapter?.notifyDataSetChanged()
                    }
                    mRefreshLayout!!.finishLoadMore()
                    mRefreshLayout!!.finishRefresh()
                }

                override fun onNext(ktvMusicSongListBean: KtvMusicSongListBean){
                    super.onNext(ktvMusicSongListBean)
                    if (ktvMusicSongListBean.data != null) {
                            if (status == REFLUSH_LIST) {
                                mListData.clear()
                                // In replace mode a nonzero error still clears the list and leaves
                                // it empty.
                                if (ktvMusicSongListBean.error == 0 && ktvMusicSongListBean.data != null) {
                                    mListData.addAll(ktvMusicSongListBean.data)
                                }
                                songsListAdapter?.notifyDataSetChanged()
                            } else {
                                // Append mode adds the page whatever its error value and notifies
                                // only the new range. For example, with 20 rows already shown and
                                // 20 new songs, it inserts positions 20 to 39.
                                val startIndex: Int = mListData.size
                                val addCount: Int = ktvMusicSongListBean.data.size
                                mListData.addAll(ktvMusicSongListBean.data)
                                songsListAdapter?.notifyItemRangeInserted(
                                    startIndex,
                                    addCount
                                )
                            }
                    }
                    mRefreshLayout!!.finishLoadMore()
                    mRefreshLayout!!.finishRefresh()
                    if (ktvMusicSongListBean.page < ktvMusicSongListBean.totalPage) {
                        mRefreshLayout!!.setEnableLoadMore(true)
                    } else {
                        mRefreshLayout!!.setEnableLoadMore(false)
                    }
                }
            })
    }

    /**
     * Renders one song per row and sets the row's load button from the download manager's shared
     * state each time the row is bound.
     */
    inner class MusicSongsListAdapter :
        BaseQuickAdapter<KtvMusicSong, BaseViewHolder>(R.layout.item_pop_ktv_music_song) {
        override fun convert(holder: BaseViewHolder, item: KtvMusicSong) {
            val tv_ktv_load: TextView = holder.getView(R.id.tv_ktv_load)
            // Holders are reused across rows, so each bind first resets the button to enabled,
            // clickable and the default label before the checks below override it.
            holder.setEnabled(R.id.tv_ktv_load,true)
            tv_ktv_load?.isClickable = true
            holder.setText(R.id.tv_ktv_load, "加载")
            val currentDownSong: KtvMusicSong? = KtvMusicDownLoadManager.getInstance().getCurrentDownSong()
            // The checks run in order and a later match overwrites an earlier one. A song in the
            // downloaded list shows the finished label and is disabled even if it is also the
            // current download, and a queued song shows the in-progress label again.
            if (KtvMusicDownLoadManager.isDownLoading && currentDownSong != null) {
                if( currentDownSong.song_code.equals(item.song_code)) {
                    holder.setText(R.id.tv_ktv_load, "加载中")
                    holder.setEnabled(R.id.tv_ktv_load,true)
                    tv_ktv_load?.isClickable = false
                }
            }
            if (KtvMusicDownLoadManager.ktvMusicHasDownList.size > 0) {
                for (ktvAlreadyMusic in KtvMusicDownLoadManager.ktvMusicHasDownList) {
                    if (ktvAlreadyMusic.song_code.equals(item.song_code)) {
                        // The finished label has two wordings, chosen by the bgmUseYsd flag of
                        // BGMNetPlayManager.
                        if (BGMNetPlayManager.instance.bgmUseYsd){
                            holder.setText(R.id.tv_ktv_load, "已点")
                        }else{
                            holder.setText(R.id.tv_ktv_load, "已加载")
                        }
                        holder.setEnabled(R.id.tv_ktv_load,false)
                        tv_ktv_load?.isClickable = false
                    }

                }
            }
            if (KtvMusicDownLoadManager.ktvMusicSongDownList.size > 0) {
                for (ktvMusicItem in KtvMusicDownLoadManager.ktvMusicSongDownList) {
                    if (ktvMusicItem.song_code.equals(item.song_code)) {
                        holder.setText(R.id.tv_ktv_load, "加载中")
                        holder.setEnabled(R.id.tv_ktv_load,true)
                        tv_ktv_load?.isClickable = false
                    }

                }
            }

            holder.setText(R.id.tv_ktv_song_name, item.name)
            holder.setText(R.id.tv_ktv_song_singer, item.singer)
        }
    }


    /**
     * Redraws every row so the button labels follow the download manager. A null event also
     * triggers a redraw, and only an event with state 4 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvRefresh: KtvMusicAlreadyRefresh?) {
        if (ktvRefresh ==null || ktvRefresh.state != 4){
            songsListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows the download manager's message as a toast; null events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ktvMusicDownLoadMsg: KtvMusicDownLoadMsg?) {
        if (ktvMusicDownLoadMsg !=null ){
            BaseToastUtils.getInstance().showToast(ktvMusicDownLoadMsg.msg)
        }
    }

    /**
     * Registering in onAttach and unregistering in onDetach limits event delivery to the time the
     * fragment is attached. The isRegistered checks keep a repeated attach or detach from
     * registering twice or unregistering a subscriber that was never registered.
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
}
