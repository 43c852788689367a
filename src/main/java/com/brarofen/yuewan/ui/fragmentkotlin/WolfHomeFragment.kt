/*
 * Drives a home screen made of a muted, looping background video, a horizontal strip of hot
 * parties, a profile header, quick-game tiles in one of two layouts, and a column of right-side
 * buttons. flushHome asks the view model for the home page, and the wolfHomeData observer spreads
 * the result over dealUserInfo, the shared party list, newQuickGame or oldQuickGame with
 * initHomeBtn, and buildRightButton. Swipe refresh, later resumes, EventBus messages, request code
 * 100 and right-button callbacks all call flushHome again. onResume and onPause start and stop the
 * video and background music and flip isResumed, which curFragmentIsVisible reports to the
 * buttons. onDestroy unregisters from EventBus and releases the player.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hume.readapk.HumeSDK
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.loadSvgaOrImg
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentHomeWolfPageBinding
import com.brarofen.yuewan.entity.HomeHotDogBean
import com.brarofen.yuewan.entity.HotParty
import com.brarofen.yuewan.entity.WolfGameTypeItem
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.entity.WolfHomeItem
import com.brarofen.yuewan.entity.WolfUserInfo
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.GameHotPanelActivity
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity
import com.brarofen.yuewan.view.BaseWolfHomeBtnView
import com.brarofen.yuewan.view.ItemDecoration.HomeWolfDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * Acts as the OnCurIsVisible provider handed to every right-side button view; its answer is the
 * isResumed flag kept by onResume and onPause.
 */
class WolfHomeFragment : BaseBindingFragment<FragmentHomeWolfPageBinding>(), OnCurIsVisible {

    /**
     * Replaced on each initPlayer call, paused in onPause, resumed in onResume and released in
     * onDestroy; null until setUpView first runs.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * True between onResume and onPause. It answers curFragmentIsVisible and decides whether a
     * "floatWindowClose" event may restart the background music.
     */
    private var isResumed: Boolean = false
    /**
     * Points at the right-side button view whose buttonId is 14; reassigned whenever
     * buildRightButton rebuilds the column.
     */
    private var ivSmallWorld: View? = null
    private val viewModel: WolfHomeFragmentViewModel by viewModels()
    /**
     * The adapter holds this same list instance, so the observer refills it in place and then
     * calls notifyDataSetChanged; the item click handler indexes it by adapter position.
     */
    private val mLiveList: ArrayList<HotParty> = arrayListOf()
    private var commonAdapter: CommonAdapter<HotParty>? = null
    /**
     * Read from HumeSDK in setUpView. When it equals "auto_100061", oldQuickGame shows fixed
     * labels and the center and left buttons join hard-coded game areas.
     */
    private var douYinSubChannel: String? = null
    /**
     * Lets the first onResume skip flushHome because setUpView has already requested the page;
     * every later resume refreshes.
     */
    private var isFirstLoad = true

    companion object {
        /**
         * Returns a new fragment on each call; no instance is cached.
         */
        fun getInstance(): Fragment {
            return WolfHomeFragment()
        }
    }

    /**
     * The isRegistered guard keeps a repeated setUpView from registering twice, which EventBus
     * rejects with an exception.
     */
    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Sets a static drawable on flHomeVideo; initPlayer keeps homeVideoView at alpha 0 until
        // the first frame renders, so only what lies beneath it shows until then.
        binding.flHomeVideo.setBackgroundResource(com.brarofen.common.R.drawable.wolf_home_pic)
        // The channel is read again on every setUpView, and oldQuickGame compares against this
        // value when the data arrives.
        douYinSubChannel = HumeSDK.getChannel(AppContext.mAppContext)
        // Starts the player on every setUpView. A previous player is released before a new one is built.
        flushHomeVideo()
        // The adapter is created and attached before the first home request, so the observer's
        // commonAdapter?.notifyDataSetChanged has a target.
        initLivingRoom()
        flushHome()
    }

    /**
     * Public way to rebuild the background player, for example after the view is recreated.
     */
    fun flushHomeVideo() {
        initPlayer()
    }

    /**
     * Builds a fresh ExoPlayer for the raw video and binds it to homeVideoView with no controller
     * and fill scaling. It loops one item silently and reveals the view only after the first
     * frame.
     */
    private fun initPlayer() {
        val context = binding.homeVideoView.context
        val factory = DefaultRenderersFactory(context)
        // Makes the renderers use synchronous MediaCodec buffer queueing instead of the
        // asynchronous mode.
        factory.forceDisableMediaCodecAsynchronousQueueing()
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(context, factory).build()
        // Muted, so the looping video never competes with HomeBgmUtils music or button sounds.
        exoPlayer?.volume = 0F
        binding.homeVideoView.player = exoPlayer
        binding.homeVideoView.useController = false
        // RESIZE_MODE_FILL stretches the frame to the view bounds and ignores the aspect ratio, so
        // no letterbox bars appear.
        binding.homeVideoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        val uri = RawResourceDataSource.buildRawResourceUri(com.brarofen.common.R.raw.wolf_home_video)
        exoPlayer?.setMediaItem(MediaItem.fromUri(uri))
        // 循环播放
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
        //首帧渲染完成之前，将播放view设置透明
        binding.homeVideoView.alpha = 0F
        // 监听播放器状态事件
        exoPlayer?.addListener(object : Player.Listener {
            // The listener is attached to this new player only; a previous player is released
            // together with its listener.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                //首帧视频数据渲染结束后，将播放view设置为不透明
                binding.homeVideoView.alpha = 1F
            }
        })
        // prepare must come before play; play only marks the player ready to play, and frames
        // start once buffering finishes.
        exoPlayer?.prepare()
        exoPlayer?.play()
    }

    /**
     * The avatar, name and top bar all open the same profile screen, and each click plays the
     * button sound before navigating.
     */
    override fun setUpListener() {
        binding.swipeRefresh.setOnRefreshListener {
            flushHome()
        }
        binding.ivAvatar.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ARouterUtil.navigationCommonUserCenterService()?.startLeyuanMineSpaceActivity(activity)
        }
        binding.tvUserName.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ARouterUtil.navigationCommonUserCenterService()?.startLeyuanMineSpaceActivity(activity)
        }
        binding.llTop.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ARouterUtil.navigationCommonUserCenterService()?.startLeyuanMineSpaceActivity(activity)
        }

        // The coin, diamond and tab buttons use NoDoubleClickListener, so rapid repeat taps do not
        // open the same screen twice.
        binding.viewQuickCoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                ARouterUtil.navigationCommonUserCenterService()
                    ?.showGameGlodRechargePop(context)
            }
        })
        binding.viewDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
            }
        })
        binding.icTabs.ivTabFollow.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                ModelYue.routerToRoomsList()
            }
        })
        binding.icTabs.ivTabHotGame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                activity?.let {
                    // Request code 100 is matched in onActivityResult, which reloads the home page
                    // whatever the result code.
                    startActivityForResult(Intent(it, GameHotPanelActivity::class.java), 100)
                }
                // Reports the action "template" through addReport, which sends nothing when
                // reporting is disabled.
                addReport("template")
            }
        })
    }

    /**
     * Sets up the horizontal hot-party strip. Its adapter renders mLiveList, and a tap routes to a
     * chat room or a private chat according to the item's dataType.
     */
    private fun initLivingRoom() {
        val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        commonAdapter = object : CommonAdapter<HotParty>(
            activity, R.layout.item_home_wolf_wolf,
            mLiveList
        ) {
            // Loads the cover with placeholder drawables; the title text is written only when it
            // is non-empty.
            override fun convert(holder: ViewHolder?, hotParty: HotParty, position: Int) {
                holder?.let {
                    GlideTools.loadImageCenterCrop(
                        activity, hotParty.img,
                        holder.getView(R.id.iv_recommend_host_header), 1,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                    )
                    if (!TextUtils.isEmpty(hotParty.title)) {
                        holder.setText(R.id.tv_recommend_host_name, hotParty.title)
                    }
                }
            }
        }
        // Routing by dataType: 1 joins typeId and channelName with live 0. 2 with typeId 27, 30 or
        // 31 joins fleetTypeId and fleetChannelName and passes live. Any other 2 joins type 5 on
        // the fleet channel with live 0. Any other dataType opens a private chat when hostUid > 0.
        // Example: dataType 2, typeId 30, fleetTypeId 5, live 1 gives a room bean with typeId 5
        // and live 1.
        commonAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                viewHolder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                if (mLiveList.size >= position) {
                    val hotParty: HotParty = mLiveList[position]
                    // The click is reported with the party's cid before routing.
                    addReport("chatroom", hotParty.cid.toString())
                    if (hotParty.dataType == 1) {
                        joinInChatRoom(hotParty.typeId, hotParty.channelName, 0)
                    } else if (hotParty.dataType == 2) {
                        if (hotParty.typeId == 27 || hotParty.typeId == 30 || hotParty.typeId == 31) {
                            joinInChatRoom(hotParty.fleetTypeId, hotParty.fleetChannelName, hotParty.live)
                        } else {
                            joinInChatRoom(5, hotParty.fleetChannelName, 0)
                        }
                    } else {
                        if (hotParty.hostUid > 0) {
                            ARouterUtil.navigationImService()
                                ?.startP2PMessageActivity(false, hotParty.hostUid.toString())
                        }
                    }
                }
            }

            override fun onItemLongClick(
                view: View?,
                viewHolder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        binding.recycleHostLiving.addItemDecoration(HomeWolfDecoration())
        binding.recycleHostLiving.layoutManager = manager
        // setHasFixedSize tells RecyclerView that content changes do not alter the strip's own
        // size, so it skips re-measuring itself.
        binding.recycleHostLiving.setHasFixedSize(true)
        binding.recycleHostLiving.adapter = commonAdapter
    }

    /**
     * Only starts the request; the result comes back through wolfHomeData or failureLiveData in
     * observeState.
     */
    fun flushHome() {
        viewModel.getHomePage()
    }

    /**
     * Binds view-model outputs to the views. The left buttons follow a lifecycle-aware flow, and
     * failure and home data come from LiveData tied to this fragment.
     */
    override fun observeState() {
        collectLastLifecycleFlow(viewModel.leftBtnData, action = { data ->
            binding.icTabs.llLeftBtn.setBtnData(data)
        })
        // A failed request only stops the refresh spinner and dismisses any CommonDialog; the
        // views keep their previous content.
        viewModel.failureLiveData.observe(this, Observer<Throwable> { t ->
            binding.swipeRefresh.finishRefresh()
            CommonDialog.cancelDialog()
        })
        viewModel.wolfHomeData.observe(this, Observer<WolfHomeData> { data ->
            binding.swipeRefresh.finishRefresh()
            dealUserInfo(data?.homeUser)
            val hotParty = data?.hotParty
            // A null or empty hotParty leaves the strip as it was instead of clearing it.
            if (!hotParty.isNullOrEmpty()) {
                mLiveList.clear()
                mLiveList.addAll(hotParty)
                commonAdapter?.notifyDataSetChanged()
            }
            // homeItemType 2 shows the one-style layout filled by newQuickGame. Any other value
            // shows the two-style layout filled by oldQuickGame and the bottom buttons from
            // initHomeBtn. The three-style layout is hidden in both branches, and buildRightButton
            // runs in both.
            if (data.homeItemType == 2) {
                binding.icTabs.clTwoStyleLayout.visibility = View.GONE
                binding.icTabs.clThreeStyleLayout.visibility = View.GONE
                binding.icTabs.clOneStyleLayout.visibility = View.VISIBLE
                newQuickGame(data)
            } else {
                binding.icTabs.clOneStyleLayout.visibility = View.GONE
                binding.icTabs.clTwoStyleLayout.visibility = View.VISIBLE
                binding.icTabs.clThreeStyleLayout.visibility = View.GONE
                oldQuickGame(data)
                initHomeBtn(data)
            }
            buildRightButton(data)
        })
    }

    /**
     * Nothing happens when the chat-room service cannot be obtained. live is copied only when
     * typeId is 5, so the fleet path with typeId 27 and fleetTypeId 3 sends the bean's default
     * live. entrance_type is fixed at 30 and the bean travels as JSON.
     */
    private fun joinInChatRoom(typeId: Int, channelName: String?, live: Int) {
        if (ARouterUtil.navigationChatRoomService() != null) {
            val joinInRoomBean = JoinInRoomBean(typeId, channelName, 0, true)
            if (typeId == 5) {
                joinInRoomBean.live = live
            }
            joinInRoomBean.entrance_type = 30
            ARouterUtil.navigationChatRoomService()
                ?.jumpChatRoomActivity(activity, null, GsonUtil.toJson(joinInRoomBean))
        }
    }

    /**
     * Fills up to five tiles from homeItemGameTypes at indices 0 to 4; a tile with no matching
     * entry keeps whatever it showed before. The click listeners are replaced on every call and
     * capture this list, so taps always use the latest data.
     */
    private fun newQuickGame(homeData: WolfHomeData) {
        val homeItems = homeData.homeItemGameTypes
        if (homeItems.isNotEmpty()) {
            val item = homeItems[0]
            loadImg(item.gameTypeBackground, binding.icTabs.ivTopQuickLeft)
            loadImg(item.gameTypeIcon, binding.icTabs.ivTopLeftIcon)
            // The recent-play marker exists only for the first tile; it is visible when recentPlay
            // is true.
            item.recentPlay.let {
                binding.icTabs.ivTopLeftLastTab.visibility = if (!it) View.GONE else View.VISIBLE
            }
            // The online count is the gamingPlayers integer followed by a fixed suffix, so 12
            // becomes "12人在线".
            binding.icTabs.tvTopLeftNum.text = item.gamingPlayers.toString() + "人在线"
            binding.icTabs.tvTopLeftName.text = " ${item.gameTypeName}"
        }
        if (homeItems.size > 1) {
            val item = homeItems[1]
            loadImg(item.gameTypeBackground, binding.icTabs.ivTopQuickRight)
            loadImg(item.gameTypeIcon, binding.icTabs.ivTopRightIcon)
            binding.icTabs.tvTopRightNum.text = item.gamingPlayers.toString() + "人在线"
            binding.icTabs.tvTopRightName.text = " ${item.gameTypeName}"
        }
        if (homeItems.size > 2) {
            val item = homeItems[2]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickLeft)
            binding.icTabs.tvBottomLeftNum.text = item.gamingPlayers.toString() + "人在线"
            binding.icTabs.tvBottomLeftName.text = " ${item.gameTypeName}"
            // The three bottom tiles outline their names with the item's color, or with "#524F39"
            // when color is null or empty; that same value is also passed to parseColor as its
            // fallback.
            binding.icTabs.tvBottomLeftName.changeOutColor(
                ColorUtils.parseColor(
                    if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"
                )
            )
        }
        if (homeItems.size > 3) {
            val item = homeItems[3]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickCenter)
            binding.icTabs.tvBottomCenterNum.text = item.gamingPlayers.toString() + "人在线"
            binding.icTabs.tvBottomCenterName.text = " ${item.gameTypeName}"
            binding.icTabs.tvBottomCenterName.changeOutColor(
                ColorUtils.parseColor(
                    if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"
                )
            )
        }
        if (homeItems.size > 4) {
            val item = homeItems[4]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickRight)
            binding.icTabs.tvBottomRightNum.text = item.gamingPlayers.toString() + "人在线"
            binding.icTabs.tvBottomRightName.text = " ${item.gameTypeName}"
            binding.icTabs.tvBottomRightName.changeOutColor(
                ColorUtils.parseColor(
                    if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"
                )
            )
        }

        // Each listener checks the list size again because the listeners are set even when fewer
        // than five items arrived.
        binding.icTabs.ivTopQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.isNotEmpty()) {
                clickNewQuickGame(homeItems[0])
            }
        }

        binding.icTabs.ivTopQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 1) {
                clickNewQuickGame(homeItems[1])
            }
        }

        binding.icTabs.ivBottomQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 2) {
                clickNewQuickGame(homeItems[2])
            }
        }

        binding.icTabs.ivBottomQuickCenter.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 3) {
                clickNewQuickGame(homeItems[3])
            }
        }

        binding.icTabs.ivBottomQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 4) {
                clickNewQuickGame(homeItems[4])
            }
        }
    }

    /**
     * Fills the three two-style buttons from homeItems at indices 0, 1 and 2, or uses fixed labels
     * for the special channel, then rebinds their clicks to this data.
     */
    private fun oldQuickGame(homeData: WolfHomeData) {
        val homeItems = homeData.homeItems
        // On this channel the server names are ignored and the three labels are constants.
        if (douYinSubChannel == "auto_100061") {
            binding.icTabs.tvQuickCenter.text = "4人血染"
            binding.icTabs.tvQuickLeft.text = "9人血染"
            binding.icTabs.tvQuickRight.text = "12人其他"
        } else {
            if (homeItems.isNotEmpty()) {
                binding.icTabs.tvQuickCenter.text = homeItems[0].roomTypeName
            }

            if (homeItems.size > 1) {
                binding.icTabs.tvQuickLeft.text = homeItems[1].roomTypeName
            }

            if (homeItems.size > 2) {
                binding.icTabs.tvQuickRight.text = homeItems[2].roomTypeName
            }
        }

        // On the special channel the center button joins game area "85" with entrance 33 and u3d
        // 1. Otherwise it opens homeItems[0] with entrance 33.
        binding.icTabs.tvQuickCenter.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (douYinSubChannel == "auto_100061") {
                // AppUtil.isNewJoinGame picks the builder-based joinGame path; otherwise an
                // equivalent JoinCocosRoomBean goes to the Cocos route as JSON. Both carry the
                // same area, entrance and u3d values.
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        null,
                        JoinGameBean.configGameEntryParams(-1, -1, 1, 1)
                            .isCheckRunGame(false)?.entranceType(33)?.gameArea("85")
                            ?.isU3d(1)
                    )
                } else {
                    val entity = JoinCocosRoomBean(-1, -1, 1, 1, "")
                    entity.is_u3d = 1
                    entity.entrance_type = 33
                    entity.gameArea = "85"
                    entity.setIs_u3d(1)
                    ARouterUtil.navigationChatRoomService()
                        ?.routerToCocosAppActivityFromRoom(GsonUtil.toJson(entity))
                }
            } else {
                if (homeItems.isNotEmpty()) {
                    clickOldQuickGame(homeItems[0], 33)
                }
            }
        }

        // Same as the center button, but with game area "77", and homeItems[1] on other channels.
        binding.icTabs.tvQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (douYinSubChannel == "auto_100061") {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        null,
                        JoinGameBean.configGameEntryParams(-1, -1, 1, 1).isCheckRunGame(false)
                            ?.isU3d(1)?.entranceType(33)?.gameArea("77")
                    )
                } else {
                    val entity = JoinCocosRoomBean(-1, -1, 1, 1, "")
                    entity.is_u3d = 1
                    entity.entrance_type = 33
                    entity.gameArea = "77"
                    entity.setIs_u3d(1)
                    ARouterUtil.navigationChatRoomService()
                        ?.routerToCocosAppActivityFromRoom(GsonUtil.toJson(entity))
                }
            } else {
                if (homeItems.size > 1) {
                    clickOldQuickGame(homeItems[1], 33)
                }
            }
        }

        // The right button has no channel case: even when its label is the fixed text, a tap opens
        // homeItems[2] if it exists.
        binding.icTabs.tvQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 2) {
                clickOldQuickGame(homeItems[2], 33)
            }
        }
    }

    /**
     * Center-crop load with transparent placeholder, error and fallback colors, so a missing URL
     * leaves the view transparent.
     */
    private fun loadImg(url: String?, imageView: ImageView) {
        GlideTools.loadImageCenterCrop(
            context, url, imageView, 0,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.color.base_transparent,
            com.brarofen.android.R.color.base_transparent
        )
    }

    /**
     * The avatar is loaded only while this is true. The first successful load clears it, and a
     * "refreshAvatar" event sets it again, so routine refreshes do not reload the head image.
     */
    private var refreshAvatar = true
    /**
     * Does nothing for a null user. Otherwise it writes name, balances, rating and VIP icon on
     * every refresh.
     */
    private fun dealUserInfo(userInfo: WolfUserInfo?) {
        userInfo?.let {
            binding.tvUserName.text = it.userName
            binding.tvRatingName.text = it.ratingFullName
            binding.tvQuickDiamond.text = it.diamonds
            binding.tvQuickCoin.text = it.coins
            // A non-empty season rating name replaces the plain rating name and icon. The star and
            // "xN" count appear only when seasonRankLevel > 0, so level 3 shows "x3" and level 0
            // hides both.
            if (!it.seasonRatingName.isNullOrEmpty()) {
                binding.ivRatingIcon.loadCropRectImg(
                    it.seasonRatingIcon, com.brarofen.android.R.color.base_transparent
                )
                binding.tvRatingName.text = it.seasonRatingName
                if (userInfo.seasonRankLevel > 0) {
                    binding.ivSeasonStar.visibility = View.VISIBLE
                    binding.tvSeasonRatingCount.visibility = View.VISIBLE
                    binding.tvSeasonRatingCount.text = "x${userInfo.seasonRankLevel}"
                } else {
                    binding.ivSeasonStar.visibility = View.GONE
                    binding.tvSeasonRatingCount.visibility = View.GONE
                }
            } else {
                binding.tvRatingName.text = it.ratingFullName
                binding.ivRatingIcon.loadCropRectImg(
                    it.ratingIcon, com.brarofen.android.R.color.base_transparent
                )
                binding.ivSeasonStar.visibility = View.GONE
                binding.tvSeasonRatingCount.visibility = View.GONE
            }
            if (refreshAvatar) {
                binding.ivAvatar.loadCropRectImg(
                    it.headImg, com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
                refreshAvatar = false
            }
            // The VIP icon is reloaded on every refresh, unlike the avatar.
            binding.ivLevel.loadCropRectImg(
                it.vipIcon, com.brarofen.android.R.color.base_transparent
            )
        }
    }

    /**
     * Skipped when the fragment has no activity. It sets the hot-game tab and its red dot from
     * recGameTypeBtn, and the follow tab from the bottom button whose index is 1.
     */
    private fun initHomeBtn(homeData: WolfHomeData) {
        if (activity == null) {
            return
        }
        val wolfButtons = homeData.buttons
        // associateBy keeps the last button when two share an index; a null buttons or bottom
        // gives an empty map, which hides the follow tab.
        val leftBtnMap = (wolfButtons?.bottom?.associateBy { it.index } ?: emptyMap())
        // Only an exact true shows the red dot or the tab, so a null recGameTypeBtn hides both.
        binding.icTabs.tvTabHotGameUnread.visibility =
            if (homeData.recGameTypeBtn?.redDot == true) View.VISIBLE else View.GONE
        binding.icTabs.flTabHotGame.visibility =
            if (homeData.recGameTypeBtn?.show == true) View.VISIBLE else View.GONE

        leftBtnMap[1]?.let {
            binding.icTabs.ivTabFollow.loadSvgaOrImg(it.url)
        }
        binding.icTabs.ivTabFollow.visibility =
            if (leftBtnMap[1] != null) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the right column only when something changed. An empty column always rebuilds.
     * Otherwise the child count must equal the number of buttons, and each child's key and its
     * red-dot, hot and guide tags must match the new data. Example: three children and three
     * buttons, where button 2's redDot turns true while its tvUnread tag is false, causes a
     * rebuild.
     */
    private fun buildRightButton(homeData: WolfHomeData) {
        var homeButton = true
        if (binding.icTabs.llRightBtn.childCount != 0) {
            val right = homeData.buttons?.right
            // A null button list or a different count forces a rebuild without comparing items.
            homeButton =
                right == null || binding.icTabs.llRightBtn.childCount != right.size
        }
        if (!homeButton) {
            // Reached only when right was non-null and matched the child count, so both assertions
            // hold.
            val right: List<WolfHomeButton> = homeData.buttons!!.right!!
            for (i in right.indices) {
                // Any exception while inspecting one index is swallowed, and that index counts as
                // unchanged; a tag that is not a String, for example, throws here.
                try {
                    val rightTemp: WolfHomeButton = right[i]
                    val childAt: View? = binding.icTabs.llRightBtn.getChildAt(i)
                    val tag =
                        if (childAt?.tag == null) "" else childAt.tag as String
                    // The view's key is urlSvga when it is non-empty, otherwise url; the same rule
                    // sets the tag during a rebuild.
                    val svg = if (rightTemp.urlSvga == null
                        || TextUtils.isEmpty(rightTemp.urlSvga)
                    ) rightTemp.url else rightTemp.urlSvga
                    if (!TextUtils.equals(svg, tag)) {
                        homeButton = true
                    }
                    if (childAt != null && !homeButton) {
                        val tvRedDot = childAt.findViewById<TextView?>(R.id.tvUnread)

                        // Each flag is compared only when its sub-view exists and carries a
                        // Boolean tag; a missing or non-Boolean tag counts as a match.
                        if (tvRedDot?.tag != null) {
                            val reDot = tvRedDot.tag as? Boolean
                            if (reDot != null && reDot != rightTemp.redDot) {
                                homeButton = true
                            }
                        }
                    }
                    if (childAt != null && !homeButton) {
                        val ivHot = childAt.findViewById<ImageView>(R.id.ivHot)
                        if (ivHot?.tag != null) {
                            val hot = ivHot.tag as? Boolean
                            if (hot != null && hot != rightTemp.hot) {
                                homeButton = true
                            }
                        }
                    }
                    // 检测是都是新引导状态
                    if (childAt != null && !homeButton) {
                        val view = childAt.findViewById<View>(R.id.vIsGuide)
                        if (view?.tag != null) {
                            val status = view.tag as? Boolean
                            if (status != null && status != rightTemp.isGuide) {
                                homeButton = true
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        if (homeButton) {
            // Clears all views and hides the column when right is null or empty; otherwise it adds
            // one view per button, in list order.
            binding.icTabs.llRightBtn.removeAllViews()
            binding.icTabs.llRightBtn.visibility = if (homeData.buttons?.right.isNullOrEmpty())
                View.GONE else View.VISIBLE
            if (homeData.buttons?.right != null) {
                for (wolfHomeButton in homeData.buttons!!.right!!) {
                    val baseWolfHomeBtnView =
                        BaseWolfHomeBtnView(activity!!) { flushHome() }
                    baseWolfHomeBtnView.setCurFragmentIsVisible(this)
                    if (wolfHomeButton.buttonId == 14) {
                        ivSmallWorld = baseWolfHomeBtnView
                    }
                    baseWolfHomeBtnView.setData(wolfHomeButton)
                    try {
                        // Stores the same svga-or-url key that the next call compares for reuse.
                        baseWolfHomeBtnView.tag = if (wolfHomeButton.urlSvga == null
                            || TextUtils.isEmpty(wolfHomeButton.urlSvga)
                        ) wolfHomeButton.url else wolfHomeButton.urlSvga
                    } catch (ignored: Exception) {
                    }
                    binding.icTabs.llRightBtn.addView(baseWolfHomeBtnView)
                }
            }
        }
    }

    /**
     * Reports the gameType, then stops with a toast when playLimit.lock is non-zero and lockToast
     * is non-empty; a lock with an empty toast still proceeds. It joins through the builder with
     * the tile's gameArea, or sends a JoinCocosRoomBean through onGameInfoCheck.
     */
    private fun clickNewQuickGame(wolfHomeItem: WolfGameTypeItem?) {
        if (wolfHomeItem != null) {
            addReport(wolfHomeItem.gameType.toString())
            // playLimit is nullable here, so a missing limit skips the lock check entirely.
            if (wolfHomeItem.playLimit != null && wolfHomeItem.playLimit.lock != 0) {
                if (!TextUtils.isEmpty(wolfHomeItem.playLimit.lockToast)) {
                    BaseToastUtils.getInstance()
                        .showToast(wolfHomeItem.playLimit.lockToast)
                    return
                }
            }
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParams(
                        -1,
                        -1,
                        wolfHomeItem.gameType,
                        wolfHomeItem.roomType
                    )?.gameArea(wolfHomeItem.gameArea.toString())

                )
            } else {
                val entity = JoinCocosRoomBean(
                    -1, -1, wolfHomeItem.gameType,
                    wolfHomeItem.roomType, ""
                )
                entity.gameArea = wolfHomeItem.gameArea.toString()
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                    activity, GsonUtil.toJson(entity),
                    null, -1, true
                )
            }
        }
    }

    /**
     * Uses the same lock check. canPlay 1 joins directly with the given entrance type. Any other
     * value still joins, but sends canPlay 3 with questToast and is_u3d, in either the builder or
     * the bean form.
     */
    private fun clickOldQuickGame(wolfHomeItem: WolfHomeItem?, entranceType: Int) {
        if (wolfHomeItem != null) {
            addReport(wolfHomeItem.roomType.toString())
            if (wolfHomeItem.playLimit.lock != 0) {
                if (!TextUtils.isEmpty(wolfHomeItem.playLimit.lockToast)) {
                    BaseToastUtils.getInstance()
                        .showToast(wolfHomeItem.playLimit.lockToast)
                    return
                }
            }
            if (wolfHomeItem.playLimit.canPlay == 1) {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        activity,
                        JoinGameBean.configGameEntryParams(
                            -1,
                            -1,
                            wolfHomeItem.gameType,
                            wolfHomeItem.roomType
                        )?.entranceType(entranceType)

                    )
                } else {
                    val entity = JoinCocosRoomBean(
                        -1, -1, wolfHomeItem.gameType,
                        wolfHomeItem.roomType, ""
                    )
                    entity.entrance_type = entranceType
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                        activity, GsonUtil.toJson(entity),
                        null, -1, true
                    )
                }

            } else {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        activity,
                        JoinGameBean.configGameEntryParams(
                            -1,
                            -1,
                            wolfHomeItem.gameType,
                            wolfHomeItem.roomType
                        )?.isU3d(wolfHomeItem.is_u3d)
                            ?.entranceType(entranceType)?.canPlay(3)
                            ?.questToast(wolfHomeItem.playLimit.questToast)
                    )
                } else {
                    val entity = JoinCocosRoomBean(
                        -1, -1, wolfHomeItem.gameType,
                        wolfHomeItem.roomType, ""
                    )
                    entity.questToast = wolfHomeItem.playLimit.questToast
                    entity.canPlay = 3
                    entity.is_u3d = wolfHomeItem.is_u3d
                    entity.entrance_type = entranceType
                    ARouterUtil.navigationChatRoomService()
                        ?.onGameInfoCheck(
                            activity, GsonUtil.toJson(entity),
                            null, -1, true
                        )
                }
            }
        }
    }


    /**
     * Resumes the video if paused, refreshes the page on all but the first resume, restarts the
     * music, refreshes the hot dot and task info, and reports the page name when reporting is
     * allowed.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer?.let {
            if (!it.isPlaying) {
                it.play()
            }
        }
        isResumed = true
        // The first resume follows setUpView's own request, so it only clears the flag.
        if (!isFirstLoad) {
            flushHome()
        }
        isFirstLoad = false
        startPlayWolfBgm()
        flushHotDot()
        viewModel.getMainTaskInfo()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("werewolf_kill")
        }
    }

    /**
     * Clearing isResumed first makes curFragmentIsVisible report false before the music and video
     * stop.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        exoPlayer?.pause()
    }

    /**
     * Fetches the hot-dot state on the IO thread and handles it on the main thread. The result is
     * ignored when the activity is gone or finishing. Only error 0 updates tvHotDot and caches the
     * whole response as JSON under "wolf_hot_dog".
     */
    private fun flushHotDot() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .myUCenterHomeList()
            .compose(RxUtil.io_main<HomeHotDogBean>())
            .subscribe(object : CommonObserver<HomeHotDogBean>() {
                override fun onNext(homeHotDogBean: HomeHotDogBean) {
                    activity?.let {
                        if (it.isDestroyed || it.isFinishing) {
                            return
                        }
                    } ?: return
                    if (homeHotDogBean.error == 0) {
                        binding.tvHotDot.visibility =
                            if (homeHotDogBean.data.isMyTabRedDot) View.VISIBLE else View.GONE
                        MmkvDataUtils.getInstance().writeString(
                            "wolf_hot_dog",
                            GsonUtil.toJson(homeHotDogBean)
                        )
                    }
                }
            })
    }

    /**
     * Without the chat-room service it changes nothing. A showing float window stops the music.
     * The music starts only when the host is HomeActivity on its wolf page and the MMKV
     * game-running flag is false, with absent counting as false; every other case stops it.
     */
    fun startPlayWolfBgm() {
        val chatRoomService = ARouterUtil.navigationChatRoomService() ?: return
        if (chatRoomService.ifShowingFloatWindow()) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (activity is HomeActivity && (activity as HomeActivity).isCurrentWolfPage()
            && !MmkvCocosUtils.getInstance()
                .readBoolean(MmkvCocosKey.COCOSKEY_GAME_RUNNING_STATU, false)
        ) {
            HomeBgmUtils.getInstance()?.startBgmPlay()
        } else {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        }
    }

    /**
     * The EventBus check mirrors setUpView, so unregistering never targets a subscriber that is
     * not registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The player is created in setUpView and the last one is released here.
        exoPlayer?.release()
    }

    /**
     * Delivered on the main thread, so it can touch views and call flushHome directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        // The numeric tags are checked first; messageStr is read only when the tag matches none of
        // 5060, 5044 or 5080.
        if (5060 == event.tag || 5044 == event.tag) {
            //停止首页背景音乐
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (5080 == event.tag) {
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr)) {
            // Any message starting with "refreshShoppingPage" reloads the page, whatever follows
            // the prefix.
            if (event.messageStr.startsWith("refreshShoppingPage")) {
                flushHome()
            } else {
                when (event.messageStr) {
                    "stopWolfBgm" -> HomeBgmUtils.getInstance()
                        ?.stopBgSoundPlay()

                    //浮窗关闭后恢复背景音乐
                    "floatWindowClose" -> {
                        // Music restarts only while this fragment is resumed, so closing the float
                        // window does not start it on another screen.
                        if (isResumed) {
                            startPlayWolfBgm()
                        }
                    }

                    "refreshAvatar" -> {
                        refreshAvatar = true
                    }

                    "refreshMainTask" -> {
                        viewModel.getMainTaskInfo()
                        flushHome()
                    }

                    "gameSigndSuccess" -> {
                        // Stores today's Beijing-time date in yyyyMMdd form under
                        // "game_sign_gift_get" before reloading.
                        val date: String = TimeUtil.getBeijingNowTime("yyyyMMdd")
                        MmkvDataUtils.getInstance().writeString("game_sign_gift_get", date)
                        flushHome()
                    }

                    "gameRefreshBalance" -> {
                        flushHome()
                    }
                }
            }
        }
    }

    /**
     * Sends the action, plus cid only when cid is non-empty, and only when reporting is allowed; a
     * failure is printed, not thrown.
     */
    fun addReport(action: String, cid: String = "") {
        if (ReportUtils.isAppCanReport()) {
            try {
                val reportMap = HashMap<String, String>()
                reportMap["action"] = action
                if (!TextUtils.isEmpty(cid)) {
                    reportMap["cid"] = cid
                }
                ReportEvenUtils.reportEven(reportMap)
            } catch (ignore: java.lang.Exception) {
                ignore.printStackTrace()
            }
        }
    }

    override fun curFragmentIsVisible(): Boolean {
        return isResumed
    }

    /**
     * Request 100 comes from the hot-game panel; any result code reloads the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (100 == requestCode) {
            flushHome()
        }
    }

    /**
     * [mImageView] 加载图片 Url，占位图透明
     */
    private fun loadRectImgTrans(mImageView: ImageView, url: String?) {
        mImageView.loadRectImg(url, com.brarofen.android.R.color.base_transparent)
    }

    /**
     * [iv] 图片控件
     * [url] 为空时隐藏控件，否则显示并加载图片
     */
    private fun loadRectTag(iv: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            iv.visibility = View.GONE
            return
        }
        iv.visibility = View.VISIBLE
        loadRectImgTrans(iv, url)
    }
}
