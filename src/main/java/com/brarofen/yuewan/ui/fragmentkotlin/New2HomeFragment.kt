/*
 * Drives the home page of the werewolf game section: a user header with rating and currencies, a
 * list of hot party rooms, image and text game entry tiles, and a column of server-defined
 * right-side buttons. setUpView registers for EventBus, builds the room adapter and asks the view
 * model for home data. observeState then routes each result into the header, the list, the tiles
 * and the buttons. Home data is requested again on pull-to-refresh, on every resume after the
 * first, on several EventBus messages, on return from request 100, and from the right buttons'
 * callbacks. mLiveList backs the adapter, and isResumed feeds both curFragmentIsVisible and the
 * background music decisions.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.GsonUtil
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
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentHomeNew2PageBinding
import com.brarofen.yuewan.entity.HomeHotDogBean
import com.brarofen.yuewan.entity.HotParty
import com.brarofen.yuewan.entity.WolfGameTypeItem
import com.brarofen.yuewan.entity.WolfHomeItem
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.entity.WolfUserInfo
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.GameHotPanelActivity
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity
import com.brarofen.yuewan.view.ItemDecoration.HomeWolfDecoration
import com.brarofen.yuewan.view.KShouRightWolfHomeBtnView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * Implements OnCurIsVisible so each right-side button built in buildRightButton can ask whether
 * this fragment is currently resumed.
 */
class New2HomeFragment : BaseBindingFragment<FragmentHomeNew2PageBinding>(),
    OnCurIsVisible {
    /**
     * Scoped to this fragment through viewModels(), so the same instance serves every getHomeData
     * call and the observers registered in observeState.
     */
    private val viewModel: New2HomeViewModel by viewModels()

    companion object {
        fun getInstance(): New2HomeFragment {
            return New2HomeFragment()
        }
    }

    /**
     * Keeps the first onResume from requesting home data, because setUpView already issues that
     * first request.
     */
    private var isFirstLoad: Boolean = true
    /**
     * The avatar image is loaded only while this is true, and it is cleared after the load. A
     * later data refresh therefore keeps the current avatar until a "refreshAvatar" event sets the
     * flag again.
     */
    private var refreshAvatar: Boolean = true
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place only when the server
     * returns a non-empty hotParty list, so an empty or missing list keeps the rooms already
     * shown.
     */
    private val mLiveList: MutableList<HotParty> = mutableListOf()
    private var commonAdapter: CommonAdapter<HotParty>? = null
    /**
     * True between onResume and onPause; read by curFragmentIsVisible and by the
     * "floatWindowClose" event.
     */
    private var isResumed = false
    /**
     * Set to the right-column button built for buttonId 14.
     */
    private var ivSmallWorld: View? = null

    /**
     * Image entry slots; slot i shows homeItems[i], for i from 0 to 2. The list is lazy so binding
     * is read only after the view exists.
     */
    private val gameEntryViewPair by lazy {
        listOf(
            binding.ivGameEntryOne,
            binding.ivGameEntryTwo,
            binding.ivGameEntryThree
        )
    }
    /**
     * Background image, name text and tag image for each text tile; triple i shows
     * homeItemGameTypes[i].
     */
    private val gameEntryTextViewTriple by lazy {
        listOf(
            Triple(
                binding.ivBottomOne,
                binding.tvBottomOne,
                binding.ivTextTagOne
            ),
            Triple(
                binding.ivBottomTwo,
                binding.tvBottomTwo,
                binding.ivTextTagTwo
            ),
            Triple(
                binding.ivBottomThree,
                binding.tvBottomThree,
                binding.ivTextTagThree
            )
        )
    }

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The adapter is attached before the first request so the first result has an adapter to
        // notify.
        initLivingRoom()
        getHomeData()
    }

    private fun getHomeData() {
        // Results arrive asynchronously through wolfHomeData or failureLiveData, both observed in
        // observeState.
        viewModel.getHomeData()
    }

    override fun setUpListener() {
        binding.swipeRefresh.setOnRefreshListener {
            getHomeData()
        }

        // The avatar, the user name and the top bar all play the button sound and open the same
        // space page.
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
        // handleHomeStyleThree binds these two buttons again each time home data arrives; its
        // ivMore listener also reports "template".
        binding.ivFollow.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ModelYue.routerToRoomsList()
        }
        binding.ivMore.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            activity?.let {
                // Request code 100 makes onActivityResult reload home data when the panel closes,
                // whatever result it returns.
                startActivityForResult(Intent(it, GameHotPanelActivity::class.java), 100)
            }
        }

    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.leftBtnData) {
            binding.llLeftBtn.setBtnData(it)
        }
        // On failure, the refresh animation stops and any common dialog is closed; the content
        // already shown stays as it is.
        viewModel.failureLiveData.observe(this) {
            binding.swipeRefresh.finishRefresh()
            CommonDialog.cancelDialog()
        }
        // Every successful result ends the refresh, then updates the header, the room list, the
        // tiles and, last, the right buttons.
        viewModel.wolfHomeData.observe(this) {
            binding.swipeRefresh.finishRefresh()
            dealUserInfo(it?.homeUser)
            it?.hotParty?.let { list ->
                if (list.isNotEmpty()) {
                    mLiveList.clear()
                    mLiveList.addAll(list)
                    commonAdapter?.notifyDataSetChanged()
                }
            }

            handleHomeStyleThree(it.homeItems, it.homeItemGameTypes)


            // buildRightButton compares the new button data against the views it built earlier, so
            // most refreshes leave the column untouched.
            buildRightButton(it!!)
        }

    }

    private fun initLivingRoom() {
        commonAdapter = object : CommonAdapter<HotParty>(
            activity, R.layout.item_home_wolf_wolf, mLiveList
        ) {
            override fun convert(viewHolder: ViewHolder?, hotParty: HotParty, position: Int) {
                viewHolder?.let {
                    // The same placeholder drawable serves both while the room cover loads and
                    // when it fails.
                    GlideTools.loadImageCenterCrop(
                        this@New2HomeFragment.activity,
                        hotParty.img,
                        viewHolder.getView(R.id.iv_recommend_host_header) as ImageView,
                        1,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                    )
                    val title = hotParty.title
                    if (!TextUtils.isEmpty(title)) {
                        // The title is written only when it is non-empty.
                        viewHolder.setText(R.id.tv_recommend_host_name, title)
                    }
                }
            }
        }
        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Ignores a position that falls outside the current list.
                if (mLiveList.size <= position) {
                    return
                }
                val hotParty = mLiveList[position]
                // Reported with position id "chatroom" and the room cid as template id.
                addReport("chatroom", hotParty.cid.toString())
                // Routing by dataType: 1 joins typeId/channelName directly. 2 joins a fleet room,
                // using the fleet type, channel and live flag for typeIds 27, 30 and 31, and type
                // 5 with live 0 otherwise. Any other value opens a private chat with the host when
                // hostUid is positive. Example: dataType 2, typeId 30, fleetTypeId 5, live 1 calls
                // joinInChatRoom(5, fleetChannelName, 1), and live is kept only because the type
                // is 5.
                if (hotParty.dataType == 1) {
                    joinInChatRoom(hotParty.typeId, hotParty.channelName, 0)
                } else if (hotParty.dataType == 2) { // 舰队房
                    if (hotParty.typeId == 27 || hotParty.typeId == 30 || hotParty.typeId == 31) {
                        joinInChatRoom(hotParty.fleetTypeId, hotParty.fleetChannelName, hotParty.live)
                    } else {
                        joinInChatRoom(5, hotParty.fleetChannelName, 0)
                    }
                } else {
//                  点对点联系Ta
                    if (hotParty.hostUid > 0) {
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, hotParty.hostUid.toString())
                    }
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        binding.recycleHostLiving.addItemDecoration(HomeWolfDecoration())
        // Item changes are not expected to resize the RecyclerView, so it skips re-measuring
        // itself on adapter updates.
        binding.recycleHostLiving.setHasFixedSize(true)
        binding.recycleHostLiving.adapter = commonAdapter
    }

    private fun dealUserInfo(userInfo: WolfUserInfo?) {
        // A null userInfo leaves the whole header as it was.
        userInfo?.apply {
            binding.tvUserName.text = this.userName
            binding.tvRatingName.text = this.ratingFullName
            binding.tvQuickDiamond.text = this.diamonds
            binding.tvQuickCoin.text = this.coins
            // A non-empty season rating name takes precedence, replacing the full rating name set
            // above and supplying the icon. Otherwise the regular rating icon and name are used
            // and the star count is hidden.
            if (seasonRatingName.isNullOrEmpty().not()) {
                binding.ivRatingIcon.loadCropRectImg(
                    this.seasonRatingIcon,
                    com.brarofen.android.R.color.base_transparent
                )
                binding.tvRatingName.text = this.seasonRatingName
                // The star and count show only for a positive level; for example, seasonRankLevel
                // 3 displays "x3".
                if (this.seasonRankLevel > 0) {
                    binding.ivSeasonStar.isVisible = true
                    binding.tvSeasonRatingCount.isVisible = true
                    binding.tvSeasonRatingCount.text = "x${this.seasonRankLevel}"
                } else {
                    binding.ivSeasonStar.isVisible = false
                    binding.tvSeasonRatingCount.isVisible = false
                }
            } else {
                binding.tvRatingName.text = this.ratingFullName
                binding.ivRatingIcon.loadCropRectImg(
                    this.ratingIcon,
                    com.brarofen.android.R.color.base_transparent
                )
                binding.ivSeasonStar.isVisible = false
                binding.tvSeasonRatingCount.isVisible = false
            }

            // The avatar reloads only when refreshAvatar is set, so ordinary data refreshes do not
            // reload it.
            if (refreshAvatar) {
                binding.ivAvatar.loadCropRectImg(
                    this.headImg,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
                refreshAvatar = false
            }
            binding.ivLevel.loadCropRectImg(this.vipIcon, com.brarofen.android.R.color.base_transparent)
        }
    }

    /**
     * Maps server slots to views: homeItems indices 0 to 2 fill the image tiles, index 3 the
     * follow button and index 4 the more button. homeItemGameTypes indices 0 to 2 fill the text
     * tiles. A missing index yields a null item, and therefore a null image URL.
     */
    private fun handleHomeStyleThree(
        homeItems: List<WolfHomeItem>,
        homeItemGameTypes: List<WolfGameTypeItem>
    ) {
        val followData = homeItems.getOrNull(3)
        binding.ivFollow.loadRectImgTrans(
            followData?.itemBackground
        )
        // Rebinds the listener set in setUpListener with the same action.
        binding.ivFollow.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            ModelYue.routerToRoomsList()
        }


        val homeIVData = homeItems.getOrNull(4)
        binding.ivMore.loadRectImgTrans(
            homeIVData?.itemBackground
        )
        binding.ivMore.setOnDebouncedClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            activity?.let {
                startActivityForResult(Intent(it, GameHotPanelActivity::class.java), 100)
            }
            // With a single argument this resolves to the action overload of addReport.
            addReport("template")
        }



        gameEntryViewPair.forEachIndexed { index, imageView ->
            val homeIVData = homeItems.getOrNull(index)

            imageView.loadRectImgTrans(
                homeIVData?.itemBackground
            )
            // A click listener is attached only when an item exists for that slot; an empty slot
            // loses the listener of an earlier item.
            if (homeIVData == null) imageView.setOnClickListener(null)
            homeIVData?.apply {
                imageView.setOnDebouncedClickListener {
                    // Both paths join the tile's gameType and roomType with ids -1 and entrance
                    // type 33. joinGame receives a builder, while onGameInfoCheck receives a
                    // JoinCocosRoomBean serialized to JSON.
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.joinGame(activity, JoinGameBean.configGameEntryParams(-1, -1, this.gameType, this.roomType)
                            .entranceType(33))
                    } else {
                        val joinRoomParams = JoinCocosRoomBean(-1, -1, this.gameType, this.roomType, "")
                        joinRoomParams.entrance_type = 33
                        ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(joinRoomParams), null, -1, true)
                    }
                }
            }
        }


        gameEntryTextViewTriple.forEachIndexed { index, triple ->
            val textItemBg = triple.first
            val textItem = triple.second
            val tagItem = triple.third
            val textHomeItem = homeItemGameTypes.getOrNull(index)

            textItemBg.loadBackground(
                textHomeItem?.gameTypeBackground
            )
            textItem.text = textHomeItem?.gameTypeName
            // Net effect: the tag shows only when the item has a non-empty labelUrl. For a missing
            // item, the run branch makes the tag visible, but loadRectTag(null) hides it again at
            // once.
            textHomeItem?.apply {
                if (this.labelUrl.isNullOrEmpty()) {
                    tagItem.isVisible = false
                } else {
                    tagItem.isVisible = true
                    tagItem.loadRectTag(this.labelUrl)
                }
            } ?: run {
                tagItem.isVisible = true
                tagItem.loadRectTag(textHomeItem?.labelUrl)
            }


            textHomeItem?.apply {
                textItemBg.setOnDebouncedClickListener {
                    // The report position is the one-based tile number ("1", "2" or "3"), and the
                    // template id is the item's gameArea. The same gameArea is then passed to both
                    // join paths.
                    addReport((index + 1).toString(), this.gameArea.toString())
                    if (AppUtil.isNewJoinGame()) {
                        ARouterUtil.navigationChatRoomService()?.joinGame(activity, JoinGameBean.configGameEntryParams(-1, -1, this.gameType, this.roomType)
                            .gameArea(this.gameArea.toString())
                            .entranceType(33))
                    } else {
                        val joinRoomParams = JoinCocosRoomBean(-1, -1, this.gameType, this.roomType, "")
                        joinRoomParams.gameArea = this.gameArea.toString()
                        joinRoomParams.entrance_type = 33
                        ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(joinRoomParams), null, -1, true)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the button column only when something visible changed: a different button count, an
     * empty column, or, per index, a different image URL (the SVGA URL takes precedence over url)
     * or a changed red dot, hot or guide flag. For example, three existing buttons with only the
     * second URL changed rebuild all three. A null right list with existing children also
     * rebuilds, because null differs from the child count, and leaves the column hidden.
     */
    private fun buildRightButton(homeData: WolfHomeData) {
        // 按钮数量或内容有变化时才重新创建
        var isBuildBtn = binding.llRightBtn.childCount == 0 ||
                homeData.buttons?.right?.size != binding.llRightBtn.childCount

        if (isBuildBtn.not()) {
            homeData.buttons?.right?.forEachIndexed { index, data ->
                try {
                    val btnTarget = binding.llRightBtn.getChildAt(index)
                    // The tag holds the URL stored at build time; a child without a tag compares
                    // as "".
                    var oldUrl = btnTarget?.tag ?: ""
                    val url = if (data.urlSvga != null && !TextUtils.isEmpty(data.urlSvga)) data.urlSvga else data.url
                    // An exception for an index, such as a tag that is not a String, is swallowed,
                    // and that index counts as unchanged.
                    if (TextUtils.equals(url, oldUrl as String).not()) {
                        isBuildBtn = true
                    }

                    if (btnTarget != null && isBuildBtn.not()) {
                        val tvUnread: TextView? = btnTarget.findViewById<TextView>(R.id.tvUnread)
                        // Each flag check is skipped when the child view is absent or its tag is
                        // null or not a Boolean.
                        if (tvUnread?.tag != null) {
                            val lastRed = tvUnread.tag as? Boolean
                            if (lastRed != null && lastRed != data.redDot) {
                                isBuildBtn = true
                            }
                        }
                    }
                    if (btnTarget != null && isBuildBtn.not()) {
                        val ivRightHot: ImageView? = btnTarget.findViewById<ImageView>(R.id.ivHot)
                        if (ivRightHot?.tag != null) {
                            val lastHot = ivRightHot.tag as? Boolean
                            if (lastHot != null && lastHot != data.hot) {
                                isBuildBtn = true
                            }
                        }
                    }

                    if (btnTarget != null && isBuildBtn.not()) {
                        val vIsGuide: View? = btnTarget.findViewById<View>(R.id.vIsGuide)
                        if (vIsGuide?.tag != null) {
                            val lastIsGuide = vIsGuide.tag as? Boolean
                            if (lastIsGuide != null && lastIsGuide != data.isGuide) {
                                isBuildBtn = true
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        if (isBuildBtn) {
            binding.llRightBtn.removeAllViews()
            // The column is hidden when there are no right buttons.
            binding.llRightBtn.isVisible = homeData.buttons?.right.isNullOrEmpty().not()
            homeData.buttons?.right?.forEach {
                // The lambda reloads home data whenever the button invokes it.
                val btn = KShouRightWolfHomeBtnView(
                    activity!!
                ) {
                    getHomeData()
                }
                // Lets the button query curFragmentIsVisible, which returns isResumed.
                btn.setCurFragmentIsVisible(this)
                if (it.buttonId == 14) {
                    ivSmallWorld = btn
                }
                btn.setData(it)
                try {
                    // Stores the URL under the same SVGA-first rule that the comparison above
                    // reads back.
                    btn.setTag(if (it.urlSvga != null && !TextUtils.isEmpty(it.urlSvga)) it.urlSvga else it.url)
                } catch (e: Exception) {
                }
                binding.llRightBtn.addView(btn)
            }
        }
    }


    /**
     * Each resume after the first reloads home data; every resume also re-evaluates the music,
     * refreshes the hot dot and reports the page name.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true

        if (!isFirstLoad) {
            getHomeData()
        }
        isFirstLoad = false

        startPlayWolfBgm()

        flushHotDot()
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("werewolf_kill")
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
    }

    private fun flushHotDot() {
        // Requests the hot-dot state on an IO thread and delivers it on the main thread.
        CommonServiceFactory.getInstance().createService(
            YueWanService::class.java
        )
            .myUCenterHomeList().compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<HomeHotDogBean>() {
                override fun onNext(t: HomeHotDogBean) {
                    // Results arriving after the activity is gone, destroyed or finishing are
                    // dropped.
                    if (activity != null) {
                        if (activity?.isDestroyed == true) {
                            return
                        }
                        if (activity?.isFinishing == true) {
                            return
                        }
                        // Only error code 0 updates the dot, and that response is cached as JSON
                        // under "wolf_hot_dog".
                        if (t.error == 0) {
                            binding.tvHotDot.isVisible = t.data.isMyTabRedDot
                            MmkvDataUtils.getInstance().writeString("wolf_hot_dog", GsonUtil.toJson(t))
                        }
                    }
                }

            })
    }

    // 判断狼人主页是否显示
    fun startPlayWolfBgm() {
        // Without a chat room service the music state is left unchanged.
        val chatRoomService = ARouterUtil.navigationChatRoomService() ?: return
        // The music plays only when no float window is showing, the host is HomeActivity on its
        // wolf page, and the stored game-running flag is false; every other case stops it.
        if (chatRoomService.ifShowingFloatWindow()) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (activity is HomeActivity && (activity as HomeActivity).isCurrentWolfPage() && MmkvCocosUtils.getInstance().readBoolean(MmkvCocosKey.COCOSKEY_GAME_RUNNING_STATU, false).not()) {
            HomeBgmUtils.getInstance()?.startBgmPlay()
        } else {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setUpView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        // Event tags are checked before the message string. Tags 5060 and 5044 stop the music, and
        // 5080 reloads home data.
        if (5060 == event.tag || 5044 == event.tag) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (5080 == event.tag) {
            getHomeData()
        } else if (!TextUtils.isEmpty(event.messageStr)) {
            // Matches by prefix, so any message beginning with "refreshShoppingPage" reloads home
            // data.
            if (event.messageStr.startsWith("refreshShoppingPage")) {
                getHomeData()
            } else {
                when (event.messageStr) {
                    "refreshMainTask" -> {
                        getHomeData()
                    }

                    "floatWindowClose" -> {
                        // The music restarts only while the fragment is resumed, so a closing
                        // float window does not start it in the background.
                        if (isResumed) {
                            startPlayWolfBgm()
                        }
                    }

                    "gameRefreshBalance" -> {
                        getHomeData()
                    }

                    "refreshAvatar" -> {
                        // Only sets the flag; the avatar reloads when the next home data arrives.
                        refreshAvatar = true
                    }

                    "stopWolfBgm" -> {
                        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
                    }

                    "gameSigndSuccess" -> {
                        // Stores today's Beijing date in yyyyMMdd form under "game_sign_gift_get",
                        // then reloads home data.
                        val nowTime: String = TimeUtil.getBeijingNowTime("yyyyMMdd")
                        MmkvDataUtils.getInstance().writeString("game_sign_gift_get", nowTime)
                        getHomeData()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Sends position and template ids as one report event when reporting is allowed, and prints
     * any exception instead of rethrowing it.
     */
    fun addReport(position_id: String, template_id: String = "") {
        if (!ReportUtils.isAppCanReport()) {
            return
        }
        try {
            val map = HashMap<String, String>()
            map["position_id"] = position_id
            map["template_id"] = template_id
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A single-argument call resolves here rather than to the overload above, because Kotlin
     * prefers the candidate that needs no default arguments.
     */
    fun addReport(action: String) {
        if (!ReportUtils.isAppCanReport()) {
            return
        }
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun curFragmentIsVisible(): Boolean {
        return isResumed
    }


    private fun joinInChatRoom(typeId: Int, channelName: String?, live: Int) {
        // Returns without navigating when the chat room service cannot be resolved.
        if (ARouterUtil.navigationChatRoomService() == null) {
            return
        }
        val joinInRoomBean = JoinInRoomBean(typeId, channelName, 0, true)
        // The live flag is sent only for type 5; other types keep the value set by the
        // constructor.
        if (typeId == 5) {
            joinInRoomBean.live = live
        }
        // Rooms joined from this list use entrance type 30, while the game tiles use 33.
        joinInRoomBean.entrance_type = 30

        ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(activity, null, GsonUtil.toJson(joinInRoomBean))
    }

    private fun ImageView.loadRectImgTrans(url: String?) {
        // Images load with a transparent placeholder.
        this.loadRectImg(url, com.brarofen.android.R.color.base_transparent)
    }

    private fun ImageView.loadRectTag(url: String?) {
        // A null or empty URL hides the view instead of loading anything.
        if (url.isNullOrEmpty()) {
            this.isVisible = false
            return
        }
        this.isVisible = true
        this.loadRectImgTrans(url)
    }

    private fun ImageView.loadBackground(url: String?) {
        try {
            // The image is set as the view's background rather than its source, so the view can
            // draw its own content on top. SimpleTarget requests the original size. A failed or
            // null load never reaches onResourceReady, so the previous background stays.
            GlideApp.with(this.context).load(url).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    this@loadBackground.background = resource
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 100 is the hot game panel; returning from it reloads home data whatever the
        // result code.
        if (100 == requestCode) {
            getHomeData()
        }
    }
}
