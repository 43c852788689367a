/*
 * Builds the game home screen: a background chosen by the view model's home-background type, five
 * bottom game entries, a user header and a column of right-side buttons that is rebuilt only when
 * its data changes. setUpView sets the background and view sizes, then calls flushHome; the home
 * data comes back through the view model and observeState passes it to dealBottomGameEntry,
 * dealYjWanFaEntry, dealUserInfo and buildRightButton in that order. onResume and onPause start
 * and stop the ExoPlayer background and the home music, and EventBus tags and messages trigger
 * reloads or stop the music. The isResumed flag is shared by the music event handling and by the
 * right buttons, which read it through curFragmentIsVisible.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.loadSvgaAssets
import com.brarofen.common.utils.extensionfile.loadSvgaFile
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.common.utils.loadSvgaNet
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentHomePageBinding
import com.brarofen.yuewan.entity.HomeHotDogBean
import com.brarofen.yuewan.entity.NewWolfHomeData
import com.brarofen.yuewan.entity.WolfGameTypeItem
import com.brarofen.yuewan.entity.WolfUserInfo
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.GameHotPanelActivity
import com.brarofen.yuewan.ui.activity.YJGameActivity
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity
import com.brarofen.yuewan.utils.homebg.HomeBgResType
import com.brarofen.yuewan.view.KShouRightWolfHomeBtnView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseBindingFragment<FragmentHomePageBinding>(),
    OnCurIsVisible {

    /**
     * Stays null unless loadVideo starts a player; it is paused in onPause, resumed in onResume
     * and released in onDestroy.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Lets the first onResume skip flushHome, since setUpView already asked for the home page;
     * every later resume reloads the data.
     */
    private var isFirstLoad = true

    //为true时下次收到用户信息才重新加载头像
    private var refreshAvatar = true
    /**
     * Each pair is an entry background and its label image; position i is filled from items[i] in
     * dealBottomGameEntry, so the list must be set in setUpView before any home data arrives.
     */
    private lateinit var gameEntryViewPair: List<Pair<ImageView, ImageView>>

    /**
     * Set in buildRightButton to the right button whose buttonId is 14.
     */
    private var ivSmallWorld: View? = null
    private val viewModel: NewHomeFragmentViewModel by viewModels()
    override fun setUpView() {
        // The isRegistered check stops a second setUpView from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // bgResType decides which of ivBg, ivBgRale and flVideoBg are shown and whether a video
        // player is started.
        val homeBg = viewModel.getHomeBg()
        when (homeBg.bgResType) {
            HomeBgResType.VIDEO -> {
                binding.ivBg.isVisible = false
                binding.ivBgRale.isVisible = true
                binding.flVideoBg.isVisible = true

                // decodeFile returns null when the cover file is missing or cannot be decoded, and
                // the cover view is then hidden.
                val coverBitmap: Bitmap? = BitmapFactory.decodeFile(
                    homeBg.bottomVideoCover
                )

                if (coverBitmap != null) {
                    binding.ivVideoBgCover.isVisible = true
                    binding.ivVideoBgCover.setImageBitmap(coverBitmap)
                } else {
                    binding.ivVideoBgCover.isVisible = false
                }
                // loadVideo reads this field, so it has to be assigned before the call.
                videoBgPath = homeBg.videoFilePath
                loadVideo()
            }

            HomeBgResType.SVGA_PLUS_VIDEO -> {
                binding.ivBg.isVisible = false
                binding.ivBgRale.isVisible = true
                binding.flVideoBg.isVisible = true

                val coverBitmap: Bitmap? = BitmapFactory.decodeFile(
                    homeBg.bottomVideoCover
                )
                if (coverBitmap != null) {
                    binding.ivVideoBgCover.isVisible = true
                    // Unlike the VIDEO branch, the cover here is set as the view's background
                    // drawable instead of its image.
                    binding.ivVideoBgCover.background = BitmapDrawable(resources, coverBitmap)
                } else {
                    binding.ivVideoBgCover.isVisible = false
                }
                videoBgPath = homeBg.videoFilePath

                loadVideo()
                // The SVGA animation plays in ivBgRale on top of the video.
                binding.ivBgRale.loadSvgaFile(homeBg.svgaFilePath)
            }

            HomeBgResType.IMAGE_PLUS_SVGA -> {
                binding.ivBg.isVisible = true
                binding.ivBgRale.isVisible = true
                binding.flVideoBg.isVisible = false
                val bitmap = BitmapFactory.decodeFile(homeBg.imgFilePath)
                if (bitmap != null) {
                    binding.ivBg.setImageBitmap(bitmap)
                } else {
                    binding.ivBg.setImageResource(R.drawable.bg_home_three)
                }
                binding.ivBgRale.loadSvgaFile(homeBg.svgaFilePath)
                // The path is stored but loadVideo is not called and flVideoBg is hidden, so no
                // player starts in this branch.
                videoBgPath = homeBg.videoFilePath
            }

            HomeBgResType.IMAGE -> {
                binding.ivBg.isVisible = true
                binding.ivBgRale.isVisible = false
                binding.flVideoBg.isVisible = false
                val bitmap = BitmapFactory.decodeFile(homeBg.imgFilePath)
                if (bitmap == null) {
                    binding.ivBg.setImageResource(R.drawable.bg_home_two)
                } else {
                    binding.ivBg.setImageBitmap(bitmap)
                }

                // Clearing the path makes any later loadVideo call do nothing.
                videoBgPath = null
            }

            HomeBgResType.UNSUPPORTED -> {
                binding.ivBg.isVisible = true
                binding.ivBgRale.isVisible = false
                binding.flVideoBg.isVisible = false
                binding.ivBg.setImageResource(R.drawable.bg_home_two)

                videoBgPath = null
            }
        }


        // Starts with a bundled animation; dealYjWanFaEntry may later swap in one loaded from the
        // network.
        binding.ivGameWanFa.loadSvgaAssets("game_home_yj_wanfa.svga")


        // The order of these pairs fixes which data item each slot shows and which position number
        // it reports.
        gameEntryViewPair = listOf(
            Pair(binding.ivGameEntryOne, binding.ivOneEntryTag),
            Pair(binding.ivGameEntryTwo, binding.ivTwoEntryTag),
            Pair(binding.ivGameEntryThree, binding.ivThreeEntryTag),
            Pair(binding.ivGameEntryFour, binding.ivFourEntryTag),
            Pair(binding.ivGameEntryFive, binding.ivFiveEntryTag),
        )


        // Width over real height: 1080x1920 gives 0.5625 and keeps the default width, while
        // 1200x1920 gives 0.625 and pins the bottom container to 375dp.
        val rate = DimensionUtil.screenWidth().toFloat() / DimensionUtil.getRealScreenHeight()
        if (rate > 0.6f) {
            binding.clBottomParent.updateLayoutParams {
                width = DimensionUtil.dp2px(375f)
            }
        }

        // post waits until the entry has been laid out; before that its width would read 0.
        binding.ivGameEntryFive.post {
            val fiveWidth = binding.ivGameEntryFive.width.toFloat()

            binding.ivGameWanFa.updateLayoutParams {
                // A 110 px entry makes the play-mode view 120 px wide.
                width = (fiveWidth * 1.0909091f).toInt()
            }

            // For a 110 px entry: parentWidth = 249, and topMargin = -(249 * 1.2 * 0.82) = -245,
            // which lifts ivBgRale up by almost its own width.
            val parentWidth = (fiveWidth * 2.27f).toInt()
            binding.ivBgRale.updateLayoutParams { width = parentWidth }

            val topMargin = -((parentWidth * 1.2f) * 0.82f).toInt()
            binding.ivBgRale.updateLayoutParams<ConstraintLayout.LayoutParams> {
                this.topMargin = topMargin
            }
        }

        flushHome()
    }

    private fun initPlayer(videoBgPath: String) {
        val context = binding.videoBg.context
        // Turns off asynchronous MediaCodec buffer queueing for the renderers of this player.
        val renderersFactory = DefaultRenderersFactory(context).apply {
            forceDisableMediaCodecAsynchronousQueueing()
        }
        // The video is muted and loops. It stays fully transparent until the first frame is
        // rendered, so whatever lies beneath shows instead of an empty player surface. A player
        // from an earlier setUpView is released first.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(context, renderersFactory)
            .build().also {
                it.volume = 0f

                binding.videoBg.player = it

                // Hides the playback controls; RESIZE_MODE_FILL stretches the video to the view's
                // bounds without keeping its aspect ratio.
                binding.videoBg.useController = false
                binding.videoBg.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

                val uri = Uri.parse(videoBgPath)
                val mediaItem = MediaItem.fromUri(uri)

                it.setMediaItem(mediaItem)

                it.repeatMode = Player.REPEAT_MODE_ONE
                binding.videoBg.alpha = 0f
                it.addListener(object : Player.Listener {
                    override fun onRenderedFirstFrame() {
                        super.onRenderedFirstFrame()
                        binding.videoBg.alpha = 1f
                    }
                })

                it.prepare()
                it.play()
            }
    }

    override fun setUpListener() {
        // Pull to refresh reloads the home page; finishRefresh is called once the data or a
        // failure comes back in observeState.
        binding.swipeRefresh.setOnRefreshListener {
            flushHome()
        }

        // The avatar, the user name and the whole top bar all open the same user space screen,
        // each after the button click sound.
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

        binding.viewQuickCoin.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ARouterUtil.navigationCommonUserCenterService()?.showGameGlodRechargePop(context)
        }

        binding.viewDiamond.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
        }

        binding.ivFollow.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ModelYue.routerToRoomsList()
        }
        binding.ivMore.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            activity?.let {
                val intent = Intent(it, GameHotPanelActivity::class.java)
                // Request code 100 is matched in onActivityResult, which reloads the home page
                // when this screen returns.
                startActivityForResult(intent, 100)
            }
        }
        binding.ivGameWanFa.setOnDebouncedClickListener {
            activity?.let {
                val intent = Intent(it, YJGameActivity::class.java)
                startActivity(intent)
            }
            // Reports position "6"; the five bottom entries report positions 1 to 5.
            addReport("6", "")
        }
    }

    private var videoBgPath: String? = null

    /**
     * A null or empty path starts no player; the !! follows the emptiness check on the same field.
     */
    private fun loadVideo() {
        if (!videoBgPath.isNullOrEmpty()) {
            initPlayer(videoBgPath!!)
        }
    }


    /**
     * Only requests the data; the screen is updated when the view model emits to the observers set
     * in observeState.
     */
    fun flushHome() {
        viewModel.getHomePage()
    }

    override fun observeState() {
        collectLastLifecycleFlow(this, viewModel.leftBtnData) {
            binding.llLeftBtn.setBtnData(it)
        }
        // A failed load still stops the pull-to-refresh state and closes any open CommonDialog.
        viewModel.failureLiveData.observe(this) {
            binding.swipeRefresh.finishRefresh()
            CommonDialog.cancelDialog()
        }
        // Each successful load refills the entries, the play-mode animation, the header and the
        // right buttons, in this order.
        viewModel.wolfHomeData.observe(this) {
            binding.swipeRefresh.finishRefresh()
            dealBottomGameEntry(it.homeItemGameTypes)
            dealYjWanFaEntry(it.beyondStyleIcon)
            dealUserInfo(it.homeUser)
            buildRightButton(it)
        }
    }

    private fun dealYjWanFaEntry(url: String?) {
        // Only URLs ending in "svga" or "SVGA" are loaded, and only while the view has no tag;
        // success stores the URL in the tag so later refreshes skip it, failure clears it so the
        // next refresh tries again.
        if (!url.isNullOrEmpty() && (url.endsWith("svga") || url.endsWith("SVGA")) && binding.ivGameWanFa.tag == null) {
            binding.ivGameWanFa.loadSvgaNet(url, onSuccess = {
                binding.ivGameWanFa.tag = url
            }, onFail = {
                binding.ivGameWanFa.tag = null
            })
        }
    }

    private fun dealBottomGameEntry(items: List<WolfGameTypeItem>) {
        // The three fixed buttons stay hidden in the layout until the first home data arrives.
        binding.ivGameWanFa.isVisible = true
        binding.ivFollow.isVisible = true
        binding.ivMore.isVisible = true
        // Always walks all five slots: extra items past the fifth are ignored, and slots with no
        // item are blanked.
        gameEntryViewPair.forEachIndexed { index, pair: Pair<ImageView, ImageView> ->
            val imgBg = pair.first
            val imgTag = pair.second


            val dataItem = items.getOrNull(index)
            imgBg.loadRectImg(dataItem?.gameTypeBackground, com.brarofen.android.R.color.base_transparent)

            // With three items, slots 4 and 5 show a transparent image, lose their click listener
            // and load a null label, which shows only the transparent placeholder.
            if (dataItem == null) {
                imgBg.setOnClickListener(null)
                imgTag.isVisible = true
                imgTag.loadRectImg(null, com.brarofen.android.R.color.base_transparent)
            } else {
                if (dataItem.labelUrl.isNullOrEmpty()) {
                    imgTag.isVisible = false
                } else {
                    imgTag.isVisible = true
                    imgTag.loadRectImg(dataItem.labelUrl, com.brarofen.android.R.color.base_transparent)
                }
            }

            // The click listener is set only for slots that have an item; it reports the one-based
            // slot number with the game area.
            dataItem?.apply {
                imgBg.setOnDebouncedClickListener {
                    addReport("${index + 1}", gameArea.toString())
                    // Both paths pass -1, -1, gameType, roomType, the game area as text and
                    // entrance type 33; isNewJoinGame picks between the builder call and the
                    // JSON-based info check.
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()
                            ?.joinGame(
                                activity,
                                JoinGameBean.configGameEntryParams(
                                    -1,
                                    -1,
                                    gameType,
                                    roomType
                                ).gameArea(gameArea.toString()).entranceType(33)
                            )
                    } else {
                        val joinGameBean = JoinCocosRoomBean(-1, -1, gameType, roomType, "")
                        joinGameBean.gameArea = gameArea.toString()
                        joinGameBean.entrance_type = 33

                        ARouterUtil.navigationChatRoomService()
                            ?.onGameInfoCheck(
                                activity,
                                GsonUtil.toJson(joinGameBean),
                                null,
                                -1,
                                true
                            )
                    }
                }
            }
        }
    }

    private fun dealUserInfo(userInfo: WolfUserInfo?) {
        // A null user leaves the header as it was.
        if (userInfo != null) {
            binding.tvUserName.text = userInfo.userName
            binding.tvRatingName.text = userInfo.ratingFullName
            binding.tvQuickDiamond.text = userInfo.diamonds
            binding.tvQuickCoin.text = userInfo.coins

            // A season rating name replaces the full rating name and icon; the star and count show
            // only for a positive level, e.g. level 3 shows "x3".
            if (!userInfo.seasonRatingName.isNullOrEmpty()) {
                binding.ivRatingIcon.loadCropRectImg(
                    userInfo.seasonRatingIcon,
                    com.brarofen.android.R.color.base_transparent
                )
                binding.tvRatingName.text = userInfo.seasonRatingName
                if (userInfo.seasonRankLevel > 0) {
                    binding.ivSeasonStar.isVisible = true
                    binding.tvSeasonRatingCount.isVisible = true
                    binding.tvSeasonRatingCount.text = "x${userInfo.seasonRankLevel}"
                } else {
                    binding.ivSeasonStar.isVisible = false
                    binding.tvSeasonRatingCount.isVisible = false
                }
            } else {
                binding.tvRatingName.text = userInfo.ratingFullName

                binding.ivRatingIcon.loadCropRectImg(userInfo.ratingIcon, com.brarofen.android.R.color.base_transparent)
                binding.ivSeasonStar.isVisible = false
                binding.tvSeasonRatingCount.isVisible = false
            }
            // The flag goes back to true only through the "refreshAvatar" message in
            // eventTagBeanMessage.
            if (refreshAvatar) {
                binding.ivAvatar.loadCropRectImg(
                    userInfo.headImg,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
                refreshAvatar = false
            }
            binding.ivLevel.loadCropRectImg(userInfo.vipIcon, com.brarofen.android.R.color.base_transparent)
        }
    }

    /**
     * 因为右侧有动画 因此需要判断按钮是否有变化 有变化时才全部重建
     */
    private fun buildRightButton(homeData: NewWolfHomeData) {
        // Rebuilds when there are no buttons yet, when the right list is null, or when the number
        // of buttons differs from the number of children.
        var homeBtnRebuild = binding.llRightBtn.childCount == 0
        if (!homeBtnRebuild) {
            homeBtnRebuild =
                homeData.buttons?.right
                    ?.let { binding.llRightBtn.childCount != it.size }
                    ?: true
        }
        if (!homeBtnRebuild) {

            // With equal counts each button is compared by index with the child holding the same
            // position.
            homeData.buttons?.right?.forEachIndexed { index, leftButton ->
                try {
                    val ityeSvr = binding.llRightBtn.getChildAt(index)
                    // Every exception in these checks is caught per button, so the remaining
                    // checks for that button are skipped and the loop goes on.
                    val tagUrl = if (ityeSvr?.tag != null) ityeSvr.tag as String else ""
                    // Uses the same rule as the tag set during the rebuild: urlSvga when not
                    // empty, else url, so unchanged data compares equal.
                    val currUrl =
                        if (leftButton.urlSvga != null && !TextUtils.isEmpty(leftButton.urlSvga)) leftButton.urlSvga else leftButton.url
                    if (!TextUtils.equals(currUrl, tagUrl)) {
                        homeBtnRebuild = true
                    }

                    //判断右侧按钮上的红点状态变化
                    if (ityeSvr != null && !homeBtnRebuild) {
                        var lastRedDot =
                            if (null != ityeSvr.findViewById<TextView>(R.id.tvUnread)
                                    ?.getTag()
                            ) ityeSvr.findViewById<TextView>(
                                R.id.tvUnread
                            )
                                .getTag() as? Boolean else null
                        // A child view without a Boolean tag never forces a rebuild in this check
                        // or the next two.
                        if (lastRedDot != null && lastRedDot != leftButton.redDot) {
                            homeBtnRebuild = true
                        }
                    }

                    //判断右侧按钮上的热状态变化
                    if (ityeSvr != null && !homeBtnRebuild) {
                        var lastRedDot =
                            if (null != ityeSvr.findViewById<ImageView>(R.id.ivHot)
                                    ?.getTag()
                            ) ityeSvr.findViewById<ImageView>(
                                R.id.ivHot
                            ).getTag() as? Boolean else null
                        if (lastRedDot != null && lastRedDot != leftButton.hot) {
                            homeBtnRebuild = true
                        }
                    }

                    //判断右侧按钮上的新手引导点击状态变化
                    if (ityeSvr != null && !homeBtnRebuild) {
                        var lastRedDot =
                            if (null != ityeSvr.findViewById<View>(R.id.vIsGuide)
                                    ?.getTag()
                            ) ityeSvr.findViewById<View>(
                                R.id.vIsGuide
                            ).getTag() as? Boolean else null
                        if (lastRedDot != null && lastRedDot != leftButton.isGuide) {
                            homeBtnRebuild = true
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // A rebuild clears all children; a null or empty list then hides the container.
        if (homeBtnRebuild) {
            binding.llRightBtn.removeAllViews()
            binding.llRightBtn.visibility =
                if (homeData.buttons?.right.isNullOrEmpty()) View.GONE else View.VISIBLE

            homeData.buttons?.right?.forEachIndexed { index, leftButton ->
                var hbtn = KShouRightWolfHomeBtnView(
                    activity!!
                ) { flushHome() }
                // Each button gets flushHome as its callback and this fragment as the source it
                // can ask for visibility.
                hbtn.setCurFragmentIsVisible(this)

                if (leftButton.buttonId == 14) {
                    ivSmallWorld = hbtn
                }
                hbtn.setData(leftButton)

                try {
                    // This tag is what the next refresh compares against the new URL.
                    hbtn.tag =
                        if (leftButton.urlSvga != null && !TextUtils.isEmpty(leftButton.urlSvga)) leftButton.urlSvga else leftButton.url
                } catch (e: Exception) {
                }
                binding.llRightBtn.addView(hbtn)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the background video paused in onPause.
        exoPlayer?.let {
            if (!it.isPlaying) {
                it.play()
            }
        }

        // Set before anything else that may ask curFragmentIsVisible during this resume.
        isResumed = true

        if (!isFirstLoad) {
            flushHome()
        }
        isFirstLoad = false

        startPlayWolfBgm()
        // The hot dot and main task data are fetched on every resume, separately from the home
        // page.
        flushHotDot()
        viewModel.getMainTaskInfo()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("werewolf_kill")
        }
    }

    override fun onPause() {
        super.onPause()
        exoPlayer?.pause()
        // Clearing the flag makes a later "floatWindowClose" message leave the music off while the
        // page is not shown.
        isResumed = false
        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
    }

    private fun flushHotDot() {
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .myUCenterHomeList()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<HomeHotDogBean>() {
                override fun onNext(homeHotDogBean: HomeHotDogBean) {
                    // A response that arrives after the activity is gone or finishing is dropped,
                    // so the binding is not touched.
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }

                    // Only error code 0 updates the dot and caches the whole response as JSON
                    // under "wolf_hot_dog".
                    if (homeHotDogBean.error == 0) {
                        binding.tvHotDot.isVisible = homeHotDogBean.data.isMyTabRedDot
                        MmkvDataUtils.getInstance().writeString(
                            "wolf_hot_dog",
                            GsonUtil.toJson(homeHotDogBean)
                        )
                    }
                }
            })
    }


    /**
     * True between onResume and onPause; read by curFragmentIsVisible and by the
     * "floatWindowClose" handling.
     */
    private var isResumed: Boolean = false
    /**
     * Does nothing without a chat room service; plays the music only when no float window is
     * showing, the host is a HomeActivity on the wolf page and the stored game-running flag is
     * false; every other case stops it.
     */
    fun startPlayWolfBgm() {
        val chatRoomService = ARouterUtil.navigationChatRoomService()
        if (chatRoomService != null) {
            if (chatRoomService.ifShowingFloatWindow()) {
                HomeBgmUtils.getInstance()?.stopBgSoundPlay()
            } else {
                val home = activity
                if (home is HomeActivity && home.isCurrentWolfPage()) {
                    val gaming = MmkvCocosUtils.getInstance()
                        .readBoolean(MmkvCocosKey.COCOSKEY_GAME_RUNNING_STATU, false)
                    if (!gaming) {
                        HomeBgmUtils.getInstance()?.startBgmPlay()
                        return
                    }
                }
                HomeBgmUtils.getInstance()?.stopBgSoundPlay()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's decoder and other resources.
        exoPlayer?.release()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    /**
     * Runs on the main thread; the tag checks come first, so a matching tag wins over any message
     * text, and only "refreshShoppingPage" is matched by prefix while every other message must
     * match exactly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        if (5060 == event.tag || 5044 == event.tag) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (5080 == event.tag) {
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr) && event.messageStr.startsWith(
                "refreshShoppingPage"
            )
        ) {
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr) && "stopWolfBgm" == event.messageStr) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (!TextUtils.isEmpty(event.messageStr) && "gameSigndSuccess" == event.messageStr) {
            // Stores today's date in Beijing time in yyyyMMdd form under "game_sign_gift_get"
            // before reloading.
            val currDayStr = TimeUtil.getBeijingNowTime("yyyyMMdd")
            MmkvDataUtils.getInstance().writeString("game_sign_gift_get", currDayStr)
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr) && "refreshMainTask" == event.messageStr) {
            viewModel.getMainTaskInfo()
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr) && "floatWindowClose" == event.messageStr) {
            // Music restarts only if the page is resumed, so a closed float window does not start
            // it behind another screen.
            if (isResumed) {
                startPlayWolfBgm()
            }
        } else if (!TextUtils.isEmpty(event.messageStr) && "gameRefreshBalance" == event.messageStr) {
            flushHome()
        } else if (!TextUtils.isEmpty(event.messageStr) && "refreshAvatar" == event.messageStr) {
            // Only marks the avatar for reload; the new image is loaded with the next user info.
            refreshAvatar = true
        }
    }

    /**
     * Sends nothing when reporting is off; any exception while reporting is printed and not thrown
     * on.
     */
    fun addReport(position_id: String, template_id: String = "") {
        if (ReportUtils.isAppCanReport()) {
            try {
                val values: HashMap<String, String> = HashMap()
                values["position_id"] = position_id
                values["template_id"] = template_id
                ReportEvenUtils.reportEven(
                    values
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same guard as the overload above, but reports a single "action" value.
     */
    fun addReport(action: String) {
        if (ReportUtils.isAppCanReport()) {
            try {
                val values: HashMap<String, String> = HashMap()
                values["action"] = action
                ReportEvenUtils.reportEven(
                    values
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lets the right buttons ask whether the page is between onResume and onPause.
     */
    override fun curFragmentIsVisible(): Boolean {
        return isResumed
    }

    companion object {
        /**
         * Returns a new fragment on every call, with no arguments set.
         */
        fun getInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads after returning from the hot panel opened by ivMore, whatever the result code.
        if (100 == requestCode) {
            flushHome()
        }
    }
}
