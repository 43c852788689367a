/*
 * Shows a background-music control popup for a chat room. It displays the current song and
 * forwards previous, next and play/pause clicks to the owner's BGMChatRoomBack, and it also
 * switches between the original-vocal and accompaniment versions itself. On construction it binds
 * views, then chains two network requests: the user's song lists, then recommended/custom tags.
 * From both results and the local playlists it builds one pager tab per source. While shown it is
 * registered on EventBus so BGMStatusBean events refresh the song info and play/pause icon, and
 * dismissal unregisters it and restores the report page name.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.lxj.xpopup.core.BasePopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter
import com.brarofen.chatroom.bean.BGMStatusBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.BGMNetActivity
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.BGMNetPopSubFragment
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetRecCustomTagResp
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * mTypeid only decides which page name is restored on dismiss, mCid is passed to every
 * sub-fragment, and bgmChatRoomBack receives the transport-button clicks.
 */
class BaseChatRoomBGMNetPop(
    private val context: Context,
    private val mTypeid: Int,
    private val mCid: Int,
    private val bgmChatRoomBack: BGMChatRoomBack
) :
    BasePopupView(context), View.OnClickListener {
    /**
     * Given to every BGMNetPopSubFragment; each implementation built here dismisses this popup, so
     * a tab can close the whole panel.
     */
    interface OnCallBack {
        fun onDissmiss()
    }

    /**
     * Holds the song code passed to the most recent updataUI call.
     */
    private var pathLocation: String? = ""
    private lateinit var iv_header_bgm: ImageView
    private lateinit var tv_name_song: TextView
    private lateinit var tv_author_song: TextView
    private lateinit var rl_next: RelativeLayout
    private lateinit var rl_start_or_pause: RelativeLayout
    private lateinit var rl_up: RelativeLayout
    private lateinit var tabLayout: TwTabLayout
    private lateinit var vpContent: ViewPager
    /**
     * Loaded in initData and replayed on the cover image by startAnimation.
     */
    private var animation: Animation? = null
    private lateinit var iv_start_or_pause: ImageView
    private lateinit var ivVolumeSettings: ImageView
    private lateinit var ivSongSettings: ImageView
    private lateinit var tvSongModel: TextView
    private lateinit var ivPlayList: ImageView
    /**
     * Room channel read from MMKV in initView; every AudioHelper call in onClick targets this
     * channel.
     */
    private var curentRoomChannel = ""

    /**
     * fragments and titles are parallel lists: titles[i] labels the tab for fragments[i]. They are
     * filled only by setTabFragmentList and nothing in this class clears them, so a second call
     * would append a second set of tabs.
     */
    val fragments: ArrayList<Fragment> = ArrayList()
    val titles: ArrayList<String> = ArrayList()

    /**
     * Order matters: initListener and initData use lateinit views that only initView assigns, and
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    init {
        initView()
        initListener()
        initData()
    }

    override fun getPopupLayoutId(): Int {
        return R.layout.pop_chatroom_bgm_net
    }

    private fun initView() {
        // Read before any click can happen, because the song-mode toggle passes this channel to
        // AudioHelper.
        curentRoomChannel = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)
        iv_header_bgm = findViewById(R.id.iv_header_bgm)
        rl_next = findViewById(R.id.rl_next)
        rl_start_or_pause = findViewById(R.id.rl_start_or_pause)
        rl_up = findViewById(R.id.rl_up)
        iv_start_or_pause = findViewById(R.id.iv_start_or_pause)
        tv_name_song = findViewById(R.id.tv_name_song)
        tv_author_song = findViewById(R.id.tv_author_song)
        tabLayout = findViewById(R.id.tabLayout)
        vpContent = findViewById(R.id.vpContent)
        tvSongModel = findViewById(R.id.tvSongModel)
        ivVolumeSettings = findViewById(R.id.ivVolumeSettings)
        ivSongSettings = findViewById(R.id.ivSongSettings)
        ivPlayList = findViewById(R.id.ivPlayList)
    }

    private fun initListener() {
        rl_next.setOnClickListener(this)
        rl_start_or_pause.setOnClickListener(this)
        rl_up.setOnClickListener(this)
        tvSongModel.setOnClickListener(this)
        ivVolumeSettings.setOnClickListener(this)
        ivSongSettings.setOnClickListener(this)
        ivPlayList.setOnClickListener(this)
    }

    /**
     * Sets the song-mode label first so it is correct before any data arrives, then makes the
     * rotation uniform and starts the request chain.
     */
    private fun initData() {
        initSongModel()
        animation = AnimationUtils.loadAnimation(context, R.anim.img_animation)
        // 运动的方式为匀速运动
        val interpolator = LinearInterpolator()
        animation?.interpolator = interpolator
        // Requests run on the io scheduler and results are observed on the main thread, because
        // the callbacks end in setTabFragmentList, which touches views.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .mySongPlaylist
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<List<BgmNetMySongTypeResp>>>() {
                override fun onNext(ktvMusicSongListBean: BaseResp<List<BgmNetMySongTypeResp>>) {
                    super.onNext(ktvMusicSongListBean)
                    getRecommendedTabName(ktvMusicSongListBean)
                }

                // A failed song-list request still continues with null, so tabs are still built
                // from recommended tags and local playlists.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    getRecommendedTabName(null)
                }
            })
    }

    /**
     * Only carries the first response through unchanged; the second request decides whether
     * recommended tabs exist.
     */
    fun getRecommendedTabName(ktvMusicSongListBean: BaseResp<List<BgmNetMySongTypeResp>>?) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .recommendAndCustomTabs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<List<BgmNetRecCustomTagResp>>>() {
                override fun onNext(bgmNetRecCustomTagResp: BaseResp<List<BgmNetRecCustomTagResp>>) {
                    super.onNext(bgmNetRecCustomTagResp)
                    val bgmNetRecCustomTagList = bgmNetRecCustomTagResp.data
                    // Null or empty tag data is treated the same as an error: null is passed on
                    // and no recommended tabs are created.
                    if (bgmNetRecCustomTagList.isNullOrEmpty()){
                        setTabFragmentList(ktvMusicSongListBean, null)
                        return
                    }
                    setTabFragmentList(ktvMusicSongListBean, bgmNetRecCustomTagList)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setTabFragmentList(ktvMusicSongListBean, null)
                }
            })

    }

    /**
     * All four branches produce the same tab order, with absent parts skipped: recommended/custom
     * tags (category "-1" plus tabId), then server song lists (their id, empty tab id), then local
     * playlists (category "-2" plus the playlist object). Example: 2 tags, 3 song lists and local
     * playlists of types 1 and 0 give 2 + 3 + 1 = 6 tabs.
     */
    fun setTabFragmentList(
        ktvMusicSongListBean: BaseResp<List<BgmNetMySongTypeResp>>?,
        bgmNetRecCustomTagList: List<BgmNetRecCustomTagResp>?
    ) {
        val playListManager = LocalMusicManager.getInstance()
        val playLists = playListManager.availablePlayLists
        // Null when the first request failed, since null was passed in place of the response.
        val songList = ktvMusicSongListBean?.data
        if (bgmNetRecCustomTagList.isNullOrEmpty()) {
            if (!songList.isNullOrEmpty()) {
                for (data in songList) {
                    titles.add(data.name)
                    fragments.add(BGMNetPopSubFragment.instance(data.id.toString(),"",mCid.toString(),null).apply {
                        setOnCallBack(object : OnCallBack {
                            override fun onDissmiss() {
                                this@BaseChatRoomBGMNetPop.dismiss()
                            }
                        })
                    })
                }
                if (playLists != null && playLists.size > 0) {
                    for (playList in playLists) {
                        // Local playlists of type 1 never get a tab; every other type does.
                        if (playList.type != 1) {
                            titles.add(playList.getName())
                            fragments.add(BGMNetPopSubFragment.instance("-2","",mCid.toString(),playList).apply {
                                setOnCallBack(object : OnCallBack {
                                    override fun onDissmiss() {
                                        this@BaseChatRoomBGMNetPop.dismiss()
                                    }
                                })
                            })
                        }
                    }
                }
            } else {
                if (playLists != null && playLists.size > 0) {
                    for (playList in playLists) {
                        if (playList.type != 1) {
                            titles.add(playList.getName())
                            fragments.add(BGMNetPopSubFragment.instance("-2","",mCid.toString(),playList).apply {
                                setOnCallBack(object : OnCallBack {
                                    override fun onDissmiss() {
                                        this@BaseChatRoomBGMNetPop.dismiss()
                                    }
                                })
                            })
                        }

                    }
                }
            }
        } else {
            for (data in bgmNetRecCustomTagList) {
                titles.add(data.name)
                fragments.add(BGMNetPopSubFragment.instance("-1",data.tabId.toString(),mCid.toString(),null).apply {
                    setOnCallBack(object : OnCallBack {
                        override fun onDissmiss() {
                            this@BaseChatRoomBGMNetPop.dismiss()
                        }
                    })
                })
            }
            if (!songList.isNullOrEmpty()) {
                for (data in songList) {
                    titles.add(data.name)
                    fragments.add(BGMNetPopSubFragment.instance(data.id.toString(),"",mCid.toString(),null).apply {
                        setOnCallBack(object : OnCallBack {
                            override fun onDissmiss() {
                                this@BaseChatRoomBGMNetPop.dismiss()
                            }
                        })
                    })
                }
                if (playLists != null && playLists.size > 0) {
                    for (playList in playLists) {
                        if (playList.type != 1) {
                            titles.add(playList.getName())
                            fragments.add(BGMNetPopSubFragment.instance("-2","",mCid.toString(),playList).apply {
                                setOnCallBack(object : OnCallBack {
                                    override fun onDissmiss() {
                                        this@BaseChatRoomBGMNetPop.dismiss()
                                    }
                                })
                            })
                        }
                    }
                }
            } else {
                if (playLists != null && playLists.size > 0) {
                    for (playList in playLists) {
                        if (playList.type != 1) {
                            titles.add(playList.getName())
                            fragments.add(BGMNetPopSubFragment.instance("-2","",mCid.toString(),playList).apply {
                                setOnCallBack(object : OnCallBack {
                                    override fun onDissmiss() {
                                        this@BaseChatRoomBGMNetPop.dismiss()
                                    }
                                })
                            })
                        }
                    }
                }
            }

        }
        // Keeps every page alive instead of rebuilding pages on swipe; with 6 tabs the limit is 5.
        vpContent.offscreenPageLimit = titles.size - 1 //预加载所有页面
        vpContent.adapter =
            TabFragmentStatePagerAdapter(
                (context as FragmentActivity).supportFragmentManager,
                fragments,
                titles
            )
        // Bound after the adapter is set so the tab strip can read the titles from it.
        tabLayout.setViewPager(vpContent)
    }


    /**
     * statue 1 shows the icon_music_start1 image and any other value shows icon_music_pause1. An
     * empty name shows the "nothing playing" placeholder and an empty author shows blank text.
     */
    fun updataUI(pathLocation: String, name: String?, author: String?, statue: Int) {
        this.pathLocation = pathLocation
        tv_name_song.text = if (TextUtils.isEmpty(name)) "暂无播放" else name
        tv_author_song.text = if (TextUtils.isEmpty(author)) "" else author
        val mRes = if (statue == 1) R.drawable.icon_music_start1 else R.drawable.icon_music_pause1
        iv_start_or_pause.setImageResource(mRes)
    }

    /**
     * Clearing first makes a repeated call restart the rotation from its beginning.
     */
    fun startAnimation() {
        iv_header_bgm.clearAnimation()
        iv_header_bgm.startAnimation(animation)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_next -> {
                bgmChatRoomBack.clickNextSongNet()
            }
            R.id.rl_start_or_pause -> {
                bgmChatRoomBack.clickStopOrPauseNet()
            }
            R.id.rl_up -> {
                bgmChatRoomBack.clickUpSongNet()
            }
            R.id.tvSongModel -> {
                // Nothing happens when no song is current or when the current song is a local
                // file, identified by LOCAL_SONG_CODE.
                val currentSong = BGMNetPlayManager.instance.currentSong
                currentSong?.let {
                    if (currentSong.song_code != BGMNetPlayManager.instance.LOCAL_SONG_CODE) {
                        // In this branch the flag is flipped and the channel's audio mode is
                        // switched in place, mode 2 for original vocals on and 1 for off, without
                        // restarting playback.
                        if (BGMNetPlayManager.instance.bgmUseYsd) {  //用过YSD，证明是YSD版本，直接切换原唱
                            BGMNetPlayManager.instance.current_play_original_bgm =
                                !BGMNetPlayManager.instance.current_play_original_bgm
                            AudioHelper.getInstance().setAudioMode(
                                curentRoomChannel,
                                0,
                                if (BGMNetPlayManager.instance.current_play_original_bgm) 2 else 1
                            )
                            initSongModel()
                        } else {  //此处判断 不是YSD版本，不能直接设置channel的模式，直接播放另一个版本的歌曲
                            // The playback position is captured before the asynchronous lookup so
                            // the other version can resume at the same point once its URL arrives.
                            var positon: Long = AudioHelper.getInstance().getAudioCurrentPosition(
                                curentRoomChannel, 997
                            )
                            // The flag is flipped only in the success callback. When the lookup
                            // fails a "cannot switch for now" toast is shown and the mode and
                            // label stay unchanged.
                            BGMNetPlayManager.instance.getNetMusicSongInfo(currentSong,object :BGMNetPlayManager.BGMSongInfoBack{
                                override fun onSongInfo(
                                    playUrl: String?,
                                    song_code: String?
                                ) {
                                    // The current track is stopped before mixing starts on the
                                    // same channel, so the two versions are not mixed together.
                                    AudioHelper.getInstance().stopAudioMixingForBGM(curentRoomChannel) //停止播放本歌
                                    BGMNetPlayManager.instance.current_play_original_bgm =
                                        !BGMNetPlayManager.instance.current_play_original_bgm
                                    val playUrl =
                                        BGMNetPlayManager.instance
                                            .getPlayUrl(playUrl)
                                    // A negative position, such as -1 when nothing valid is
                                    // reported, restarts the song from 0.
                                    if (positon < 0) {
                                        positon = 0
                                    }
                                    AudioHelper.getInstance().startAudioMixingForBGM(
                                        curentRoomChannel,
                                        playUrl,
                                        false,
                                        true,
                                        1,
                                        997,
                                        positon.toInt()
                                    )
                                    // Refreshes the label only after the flag has actually
                                    // flipped.
                                    initSongModel()
                                }
                                override fun onSongInfoError(song_code: String) {
                                    BaseToastUtils.getInstance().showToast("暂不能切换")
                                }
                            })
                        }
                    }
                }
            }
            R.id.ivVolumeSettings -> {
                // Volume controls open as a separate popup anchored to the volume icon.
                BaseBGMVoicePop(context).showPopupWindow(ivVolumeSettings)
            }
            R.id.ivSongSettings -> {
                // Opens the full music screen and closes this panel.
                Intent(context, BGMNetActivity::class.java)
                    .also { context.startActivity(it, null) }
                dismiss()
            }
            R.id.ivPlayList -> {
                // Playlist popup is placed above its anchor icon.
                BaseNetBgmPlayListPop(context,true).apply {
                    setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP)
                }.showPopupWindow(ivPlayList)
            }
        }
    }

    /**
     * The label shows the original-vocal state at full opacity when on and half opacity when off.
     * It is called at init and after every successful toggle so the label follows
     * current_play_original_bgm.
     */
    private fun initSongModel(){
        val currentBGMOriginal = BGMNetPlayManager.instance.current_play_original_bgm
        if (currentBGMOriginal) {
            tvSongModel.text = "原声：开"
            tvSongModel.alpha = 1f
        } else {
            tvSongModel.text = "原声：关"
            tvSongModel.alpha = 0.5f
        }
    }

    /**
     * Runs on the main thread because it updates views, and receives events only between onShow
     * and onDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bgmStatusBean: BGMStatusBean) {
        // States 1 and 2 differ only in the status passed on, so 1 shows the start icon and 2 the
        // pause icon. Every other state is ignored.
        when (bgmStatusBean.state) {
            1 -> {
                val currentSong = BGMNetPlayManager.instance.currentSong
                // Defaults used when no song is current: empty code, a "file error" name and an
                // "unknown" singer. The same placeholders replace null fields of the current song.
                var song_code: String? = ""
                var song: String? = "文件错误"
                var singer: String? = "未知"
                    currentSong?.apply {
                        song_code = currentSong.song_code ?: ""
                        song = currentSong.name ?: "文件错误"
                        singer = currentSong.singer ?: "未知"
                    }
                // song_code cannot be null here, because both its initial value and its fallback
                // are non-null strings.
                updataUI(song_code!!, song, singer, 1)
            }
            2 -> {
                val currentSong = BGMNetPlayManager.instance.currentSong
                var song_code: String? = ""
                var song: String? = "文件错误"
                var singer: String? = "未知"
                currentSong?.apply {
                    song_code = currentSong.song_code ?: ""
                    song = currentSong.name ?: "文件错误"
                    singer = currentSong.singer ?: "未知"
                }
                updataUI(song_code!!, song, singer, 2)
            }
            else -> {
            }
        }
    }

    /**
     * Implemented by the popup's owner; onClick forwards the next, previous and play/pause buttons
     * to it.
     */
    interface BGMChatRoomBack {
        fun clickNextSongNet()
        fun clickUpSongNet()
        fun clickStopOrPauseNet()
        fun clickNextSongErrorNet()
    }

    override fun onShow() {
        super.onShow()
        ReportEvenUtils.setPageName("music_play")
        // Registration is paired with unregister in onDismiss, so status events reach the popup
        // only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        EventBus.getDefault().unregister(this)
        // Restores the report page name to "small_room" when mTypeid is 5 and to "room" for any
        // other type.
        ReportEvenUtils.setPageName(if (mTypeid == 5) "small_room" else "room")
    }
}
