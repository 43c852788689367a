/*
 * Builds a music home screen: a pull-to-refresh list of hot rooms whose header holds four top room
 * cards and a list of singers, all filled from LiveData and flows on MusicHomeViewModel. initViews
 * requests all data, inflates the header, sizes the cards and wires the adapters. observeState
 * routes each emitted value into views, and initListener turns taps and refresh gestures back into
 * view model calls. The top cards share one VideoView from SingletonVideoManager that moves from
 * card to card, playing each card's cached clip muted in turn while isStartVideo is true. Playback
 * position and state live in the companion object, so every instance of this fragment shares them.
 */
package com.brarofen.commonlist.fragment.music

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonlist.R
import com.brarofen.commonlist.fragment.OnClickSearchListener
import com.brarofen.commonlist.fragment.music.entity.HotRoomItemEntity
import com.brarofen.commonlist.fragment.music.entity.MostInSingerEntity
import com.brarofen.commonlist.fragment.music.entity.SongRoomTopItemEntity
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.NoHorizontalScrollableRv
import java.io.File
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MusicHomeFragment : BaseAppFragment() {

    companion object {
        /**
         * Index of the card that currently holds the shared VideoView; it wraps back to 0 after
         * the last card.
         */
        var curItemPos = 0
        /**
         * Guards startTopItemVideo against starting a second cycle; it is cleared on stop or on a
         * playback error.
         */
        var isVideoPlaying = false
        /**
         * Directory of the downloaded card clips under the external cache; each clip's file name
         * comes from an entity's bg_icon_key.
         */
        val ITEM_DOWNLOAD_PATH = AppContext.mAppContext.externalCacheDir?.absolutePath + File.separator + "homeItemVideos"
    }

    private val viewModel: MusicHomeViewModel by viewModels()
    /**
     * Keeps the 166:70 ratio; for example, a 475px width gives 475 * 70 / 166 = 200.3, truncated
     * to 200px.
     */
    private val itemHeight = (getItemWidth() * 70 / 166F).toInt()
    /**
     * Header card views in on-screen order; index i pairs with entry i of
     * topVideoCardItemsListData.
     */
    private val topVideoCardItems: ArrayList<View> = ArrayList()

    private lateinit var srlRefreshLayout: SmartRefreshLayout
    private lateinit var rvHotSongRoom: RecyclerView
    private lateinit var ivHomeSearch: ImageView

    private lateinit var emptyStatusView: EmptyStatusView
    private lateinit var llChangeSingers: LinearLayout
    private lateinit var rvInSingers: RecyclerView
    private var onSearchClickListener: OnClickSearchListener? = null
    /**
     * Latest top-room entities, kept so click handlers and playback can look up a card's entity by
     * index.
     */
    private var topVideoCardItemsListData = ArrayList<SongRoomTopItemEntity>()
    private val itemMostInSingers: MostInSingersAdapter = MostInSingersAdapter()
    private val itemHotRoomAdapter: HotRoomItemAdapter = HotRoomItemAdapter()
    /**
     * Number of cards in the playback cycle; initViews resets it to topVideoCardItems.size.
     */
    private var topVideoMaxCount = 4

    /**
     * 卡片宽度：屏幕宽度减去两侧 15dp 边距和中间 13dp 间距后平分
     *
     * width : height = 166 : 70
     */
    private fun getItemWidth(): Int {
        // Example: on a 1080px screen where 15dp is 45px and 13dp is 39px, the width is (1080 - 90
        // - 39) / 2 = 475px, using integer division.
        return (DimensionUtil.screenWidth() - DimensionUtil.dp2px(15F) * 2 - DimensionUtil.dp2px(13F)) / 2
    }

    override fun getContentViewId(): Int {
        // A platform value of "124" selects an alternative layout; initViews checks the same value
        // to tint the background.
        return if (PlatformUtil.getPlatform().equals("124"))
            R.layout.cl_music_home_fragment_leyuan
        else
            R.layout.cl_music_home_fragment
    }

    override fun initViews() {
        super.initViews()
        // Data is requested before the views are bound; the results arrive through the flows
        // collected in observeState, which starts at the end of this method.
        viewModel.getMusicHomeAllData()

        val parent = rootView.findViewById<ViewGroup>(R.id.rl_parent_tuijian)
        if (PlatformUtil.getPlatform().equals("124")) {
            parent.setBackgroundColor(ResUtil.getColor(R.color.cl_color_f5f4f0))
        }
        ivHomeSearch = rootView.findViewById(R.id.ivHomeSearch)
        srlRefreshLayout = rootView.findViewById(R.id.srlRefreshLayout)
        rvHotSongRoom = rootView.findViewById(R.id.rvHotSongRoom)
        emptyStatusView = rootView.findViewById(R.id.emptyStatusView)

        // The header is inflated without a parent and attached to the hot-room adapter, so it
        // scrolls with that list; its child views are looked up on vTopList, not rootView.
        val vTopList = layoutInflater.inflate(R.layout.cl_music_home_rv_top, null, false)
        llChangeSingers = vTopList.findViewById(R.id.llChangeSingers)
        rvInSingers = vTopList.findViewById(R.id.rvInSingers)
        itemHotRoomAdapter.addHeaderView(vTopList)

        topVideoCardItems.clear()
        topVideoCardItems.add(vTopList.findViewById(R.id.itemCardOne))
        topVideoCardItems.add(vTopList.findViewById(R.id.itemCardTwo))
        topVideoCardItems.add(vTopList.findViewById(R.id.itemCardThree))
        topVideoCardItems.add(vTopList.findViewById(R.id.itemCardFour))
        topVideoMaxCount = topVideoCardItems.size

        // Each card gets the computed width and height, with 4.5dp side and 5dp vertical margins;
        // the cast requires each card's layoutParams to be MarginLayoutParams.
        topVideoCardItems.forEach {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.width = getItemWidth()
            params.height = itemHeight
            // 设置 margin
            params.setMargins(DimensionUtil.dp2px(4.5f), DimensionUtil.dp2px(5.0f), DimensionUtil.dp2px(4.5f), DimensionUtil.dp2px(5.0f))
            it.layoutParams = params
        }

        rvInSingers.layoutManager = NoHorizontalScrollableRv(fragmentActivity)
        rvInSingers.adapter = itemMostInSingers

        rvHotSongRoom.adapter = itemHotRoomAdapter

        // 打开之后初始化 VideoView
        SingletonVideoManager.instance.setUpVideo(fragmentActivity)

        observeState()
    }

    private fun observeState() {
        // Each UI state ends the matching refresh or load-more animation; LoadError hides the list
        // and shows the network error view, and a later songRoomTopItems emission reverses that.
        viewModel.uiState.observe(viewLifecycleOwner, {
            when (it) {
                UIState.RefreshAction -> {
                    srlRefreshLayout.finishRefresh()
                }
                UIState.LoadMoreAction -> {
                    srlRefreshLayout.finishLoadMore()
                }
                UIState.RefreshOrLoadMoreAction -> {
                    srlRefreshLayout.finishLoadMore()
                    srlRefreshLayout.finishRefresh()
                }
                UIState.LoadError -> {
                    srlRefreshLayout.visibility = View.GONE
                    emptyStatusView.showNetErrorView()
                }
                else -> {}
            }
        })

        // Collected only while the fragment is started; null errors are dropped before the toast.
        lifecycleScope.launchWhenStarted {
            viewModel.error.filterNotNull().collect {
                toastShort(it.message)
            }
        }

        lifecycleScope.launch {
            // A new top list replaces the stored entities before the cards are redrawn, and its
            // arrival also hides any network error view.
            viewModel.songRoomTopItems.collect {
                topVideoCardItemsListData.clear()
                topVideoCardItemsListData.addAll(it)
                srlRefreshLayout.visibility = View.VISIBLE
                emptyStatusView.hideNetErrorView()
                updateTopVideoCardItems(it)
            }
        }

        lifecycleScope.launch {
            // Each room info emitted after a quick-find request opens that chat room.
            viewModel.joinRoomInfo.collect {
                ARouterUtil.goChatRoom(fragmentActivity, it.typeid, it.channel_name, it.live, 1)
            }
        }

        lifecycleScope.launch {
            viewModel.mostInSingerItems.collect {
                itemMostInSingers.setNewInstance(it.toMutableList())
            }
        }

        lifecycleScope.launch {
            viewModel.hotRoomItems.collect {
                // RefreshAction replaces the hot-room list and LoadMoreAction appends to it; other
                // states leave it untouched.
                when (it.uiState) {
                    is UIState.RefreshAction -> {
                        itemHotRoomAdapter.setNewInstance(it.data.toMutableList())
                    }
                    is UIState.LoadMoreAction -> {
                        itemHotRoomAdapter.addData(it.data.toMutableList())
                    }
                    else -> {}
                }
            }
        }

        // Collected only while the fragment is resumed, so the video starts or stops with
        // isStartVideo only while the screen is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.isStartVideo.collect {
                if (it) startTopItemVideo()
                else stopTopItemVideo()
            }
        }
    }

    private fun updateTopVideoCardItems(list: List<SongRoomTopItemEntity>) {
        // The entity at index i fills card i: cover image with a placeholder, title, and num shown
        // as text.
        list.forEachIndexed { index, entity ->
            val cardItem = topVideoCardItems[index]
            val cover = cardItem.findViewById<ImageView>(R.id.ivCover)
            val tvHotSongRoomName = cardItem.findViewById<TextView>(R.id.tvHotSongRoomName)
            val tvText = cardItem.findViewById<TextView>(R.id.tvText)

            cover.loadCropRectImg(
                entity.icon,
                R.drawable.cl_music_sp_top_placeholder_item_song_room
            )
            tvHotSongRoomName.text = entity.title
            tvText.text = entity.num.toString()
        }
    }

    override fun initListener() {
        super.initListener()
        srlRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getMusicHomeAllData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreHotRoomList()
            }
        })
        ivHomeSearch.setOnClickListener { onSearchClickListener?.onClick() }

        // Negative positions are ignored; the final goChatRoom argument differs per entry point: 1
        // for quick-find, 2 for singers, 3 for hot rooms.
        itemHotRoomAdapter.setOnItemClickListener { adapter, view, position ->
            if (position < 0) return@setOnItemClickListener
            val entity = adapter.data[position] as HotRoomItemEntity
            ARouterUtil.goChatRoom(
                fragmentActivity,
                entity.typeid,
                entity.channel_name,
                entity.live,
                3
            )
        }

        itemMostInSingers.setOnItemClickListener { adapter, view, position ->
            if (position < 0) return@setOnItemClickListener
            val entity = adapter.data[position] as MostInSingerEntity
            ARouterUtil.goChatRoom(
                fragmentActivity,
                entity.typeid,
                entity.channel_name,
                entity.live,
                2
            )
        }

        // Taps on a card whose index has no entity yet are ignored; otherwise the room id goes to
        // quickFindChatRoom, whose result comes back through joinRoomInfo.
        topVideoCardItems.forEachIndexed { index, view ->
            view.setOnClickListener {
                val entity = topVideoCardItemsListData.getOrNull(index) ?: return@setOnClickListener
                viewModel.quickFindChatRoom(entity.id)
            }
        }

        llChangeSingers.setOnClickListener {
            viewModel.changeMostInSingers()
        }

        emptyStatusView.setRetryLoadListener {
            viewModel.getMusicHomeAllData()
        }
    }

    /**
     * 开始播放视频
     */
    private fun startTopItemVideo() {
        if (isVideoPlaying) return
        isVideoPlaying = true
        val videoView = SingletonVideoManager.instance.videoInstance ?: return
        // Each start restarts the cycle at the first card and attaches the VideoView there; the
        // listeners below then drive playback.
        curItemPos = 0
        // cover is a var captured by the listeners, so after each completion the info listener
        // hides the newly current card's cover.
        var cover: View? = nextItemVideoPrepared(videoView)

        // On error the cycle stops and the flag is cleared, so a later true from isStartVideo can
        // start it again; returning true marks the error as handled.
        SingletonVideoManager.instance.videoInstance?.setOnErrorListener { _, _, _ ->
            isVideoPlaying = false
            SingletonVideoManager.instance.videoInstance?.stopPlayback()
            true
        }

        SingletonVideoManager.instance.videoInstance?.setOnPreparedListener { player ->
            if (CommonConfigUtils.ifIsSilent) {
                return@setOnPreparedListener
            }
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            player.setOnInfoListener(object : MediaPlayer.OnInfoListener {
                override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    // The cover is hidden only when the first video frame renders, so the card
                    // shows the image until a picture is ready.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        cover?.visibility = View.GONE
                    }
                    return true
                }
            })
            // Playback is muted and does not keep the screen on.
            player.setScreenOnWhilePlaying(false)
            player.setVolume(0f, 0f)
            player.start()
        }

        // On completion the finished card's cover comes back and the index advances and wraps:
        // with 4 cards, position 3 becomes 4, which exceeds 3, so it resets to 0; then the next
        // clip is loaded.
        SingletonVideoManager.instance.videoInstance?.setOnCompletionListener {
            cover?.visibility = View.VISIBLE
            curItemPos++
            if (curItemPos > topVideoMaxCount - 1) {
                curItemPos = 0
            }
            cover = nextItemVideoPrepared(videoView)
        }
    }

    private fun nextItemVideoPrepared(videoView: VideoView): View? {
        // removeAllViews on the current parent detaches the VideoView so it can join another
        // container; it also removes any other children of that container.
        val vp = videoView.parent as ViewGroup?
        vp?.removeAllViews()
        val videoPath = getAdapterItemVideoPath(curItemPos)
        val videoContainer = getAdapterItemVideoContainer(curItemPos)
        val cover = getAdapterItemVideoCover(curItemPos)
        videoContainer?.addView(videoView)
        // Setting the path makes the VideoView prepare the clip, which fires the prepared listener
        // set in startTopItemVideo.
        videoView.setVideoPath(ITEM_DOWNLOAD_PATH + File.separator + videoPath)
        return cover
    }

    /**
     * 获取当前 recycler view 的 卡片 item 的视频路径
     */
    private fun getAdapterItemVideoPath(itemPos: Int): String {
        // Indexing past the stored list throws; the exception is logged and an empty name is
        // returned instead.
        return try {
            topVideoCardItemsListData[itemPos].bg_icon_key
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取当前 recycler view 的 卡片 item  的封面
     */
    private fun getAdapterItemVideoCover(itemPos: Int): View? {
        // Positions past the last card return null, so the callers' null-safe calls skip the view.
        if (itemPos > topVideoMaxCount - 1) {
            return null
        }
        return topVideoCardItems[itemPos].findViewById(R.id.ivCover)
    }

    /**
     * 获取当前 recycler view 的 卡片 item  的视频容器
     */
    private fun getAdapterItemVideoContainer(itemPos: Int): ViewGroup? {
        if (itemPos > topVideoMaxCount - 1) {
            return null
        }
        return topVideoCardItems[itemPos].findViewById(R.id.flVideoContent)
    }

    /**
     * 停止当前播放
     */
    private fun stopTopItemVideo() {
        // Shows the current card's cover again, stops playback, and removes the completion and
        // prepared listeners so no further clip is loaded; the error listener stays set.
        isVideoPlaying = false
        getAdapterItemVideoCover(curItemPos)?.visibility = View.VISIBLE
        SingletonVideoManager.instance.videoInstance?.stopPlayback()
        SingletonVideoManager.instance.videoInstance?.setOnCompletionListener(null)
        SingletonVideoManager.instance.videoInstance?.setOnPreparedListener(null)
    }

    /**
     * Receiver of search icon taps; while none is set, taps do nothing.
     */
    fun setOnSearchClickListener(listener: OnClickSearchListener) {
        onSearchClickListener = listener
    }
}
