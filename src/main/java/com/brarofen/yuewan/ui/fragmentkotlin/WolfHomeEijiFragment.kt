/*
 * Drives a game home page: the fragment asks its view model for home data, then fills in the user
 * header, the quick-game tiles and the left, right and bottom button rows, and shows a horizontal
 * list of hot party rooms backed by mLiveList. Data comes back through the view model's LiveData
 * in observeState. A reload is started from setUpView, pull-to-refresh, every resume after the
 * first, closing the hot-game popup, the button views' callbacks and several EventBus messages.
 * Taps turn an entry into a JoinInRoomBean or JoinCocosRoomBean, serialize it with GsonUtil and
 * pass the JSON to the chat-room service from ARouterUtil. isResumed, set in onResume and cleared
 * in onPause, is both the visibility answer given to the button views and the gate for restarting
 * background music.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.media.HomeBgmUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.router.yuewan.ModelYue
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.common.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.common.utils.mmkv.MmkvCocosUtils
import com.brarofen.common.utils.mmkv.key.MmkvCocosKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.WolfAnswerQuestionsParmBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentHomeWolfEijiPageBinding
import com.brarofen.yuewan.entity.HomeHotDogBean
import com.brarofen.yuewan.entity.HotParty
import com.brarofen.usercenter.mine.entity.UCenterCPRoomBean
import com.brarofen.yuewan.entity.WolfGameTypeItem
import com.brarofen.yuewan.entity.WolfHomeButton
import com.brarofen.yuewan.entity.WolfHomeData
import com.brarofen.yuewan.entity.WolfHomeItem
import com.brarofen.yuewan.entity.WolfUserInfo
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity
import com.brarofen.yuewan.ui.popupwindow.GameWolfHotPannelPop
import com.brarofen.yuewan.view.BaseWolfHomeBtnView
import com.brarofen.yuewan.view.ItemDecoration.HomeWolfDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

/**
 * Implements OnCurIsVisible so that each BaseWolfHomeBtnView it creates can ask this fragment
 * whether it is showing; the answer is isResumed.
 */
class WolfHomeEijiFragment : BaseBindingFragment<FragmentHomeWolfEijiPageBinding>(), OnCurIsVisible {

    companion object {
        /**
         * Each call builds a new fragment with no arguments; nothing is cached.
         */
        fun getInstance(): WolfHomeEijiFragment {
            return WolfHomeEijiFragment()
        }
    }
    /**
     * Scoped to this fragment by viewModels(), so the same instance serves every reload for the
     * fragment's lifetime.
     */
    private val viewModel: WolfHomeFragmentViewModel by viewModels()
    /**
     * Stays null until initLivingRoom assigns it; only that method touches it in the code shown.
     */
    private var commonAdapter: CommonAdapter<HotParty>? = null

    /**
     * True only between onResume and onPause; curFragmentIsVisible and the "floatWindowClose"
     * event both read it.
     */
    private var isResumed = false

    /**
     * Lets onResume skip flushHome the first time it runs; every later resume reloads the home
     * data.
     */
    private var isFirstLoad = true

    /**
     * The avatar image is reloaded only while this is true. dealUserInfo clears it after one load
     * and the "refreshAvatar" event sets it again, so ordinary refreshes leave the avatar alone.
     */
    private var refreshAvatar = true

    /**
     * Holds the button view whose buttonId is 14 from the most recent rebuild of a button row; the
     * right row is built after the left, so when both rows contain one the right row's view wins.
     */
    private var ivSmallWorld: View? =null

    /**
     * The adapter holds this same list, and the item click handler indexes it directly, so the
     * list and the adapter must be changed together.
     */
    private val mLiveList: MutableList<HotParty> = mutableListOf() // 热门房间数据bean

    /**
     * Registration is guarded by isRegistered because EventBus throws when an object registers
     * twice; onDestroy undoes it with the same guard.
     */
    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        // The room list and its adapter are wired up before the first data requests go out.
        initLivingRoom()

        flushHome()
        flushRooms()
    }

    override fun setUpListener() {
        // Pull-to-refresh reloads the home data; the spinner is stopped by the wolfHomeData or
        // failureLiveData observer, whichever fires.
        binding.swipeRefresh.setOnRefreshListener {
            flushHome()
            flushRooms()
        }

        // The avatar, the name and the top bar all play the button sound and then open the same
        // mine-space screen.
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

        binding.viewQuickCoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                // Passes the fragment's context, which is null when the fragment is detached; the
                // diamond handler below takes no context at all.
                ARouterUtil.navigationCommonUserCenterService()?.showGameGlodRechargePop(context)
            }
        })

        binding.viewDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
            }
        })

        binding.icTabs.ivTabFollow.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                ModelYue.routerToRoomsList()
            }
        })

        // The hot-game popup reloads the home data when it is dismissed, so changes made inside it
        // show up on this page.
        binding.icTabs.ivTabHotGame.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                context?.let {
                    GameWolfHotPannelPop(it).setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            flushHome()
                        }
                    }).showPopupWindow()
                }
                // The "template" report is sent even when context is null and no popup is shown.
                addReport("template")
            }
        })
    }

    /**
     * Sets up the horizontal hot-room list: a LinearLayoutManager in HORIZONTAL orientation, a
     * CommonAdapter over mLiveList using item_home_wolf_wolf, and a click handler that routes by
     * item type.
     */
    private fun initLivingRoom() {
        // 房间列表
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val layoutRes = R.layout.item_home_wolf_wolf

        commonAdapter = object : CommonAdapter<HotParty>(activity, layoutRes, mLiveList) {
            // Binds one room card: the cover image is loaded center-crop with type 1 and the wheat
            // placeholder; an empty title leaves the name view's current text as it is.
            override fun convert(viewHolder: ViewHolder?, data: HotParty, position: Int) {
                viewHolder?.let { holder ->
                    GlideTools.loadImageCenterCrop(activity,
                            data.img,
                            holder.getView(R.id.iv_recommend_host_header),
                            1,
                            R.color.transparent,
                            R.drawable.con_ic_wheat_placeholer,
                            R.drawable.con_ic_wheat_placeholer
                    );
                    val name = data.title
                    if (!TextUtils.isEmpty(name)) {
                        holder.setText(R.id.tv_recommend_host_name, name);
                    }
                }
            }
        }.apply {
            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                    // Ignores a click whose position is no longer inside mLiveList.
                    if (mLiveList.size <= position){
                        return
                    }

                    val hotParty = mLiveList[position]

                    // The click is reported with the room's cid before any navigation happens.
                    addReport("chatroom", hotParty.cid.toString())

                    // Routing: dataType 1 joins typeId and channelName with live 0; dataType 2
                    // with typeId 27, 30 or 31 joins the fleet type and channel with the item's
                    // live value; any other dataType 2 joins type 5 on the fleet channel with live
                    // 0; any other dataType opens a private chat when hostUid is positive.
                    // Example: dataType 2, typeId 30, fleetTypeId 5, live 1 calls
                    // joinInChatRoom(5, fleetChannelName, 1), and because the type is 5 the bean
                    // gets live 1.
                    if (hotParty.dataType == 1){
                        joinInChatRoom(hotParty.typeId, hotParty.channelName, 0)
                    } else if (hotParty.dataType == 2){
                        if (hotParty.typeId == 27 || hotParty.typeId == 30 || hotParty.typeId == 31) {
                            joinInChatRoom(hotParty.fleetTypeId, hotParty.fleetChannelName, hotParty.live)
                        } else {
                            // 房间
                            joinInChatRoom(5, hotParty.fleetChannelName, 0)
                        }
                    } else if (hotParty.hostUid > 0) {
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, hotParty.hostUid.toString())
                    }
                }

                // Long clicks are not consumed.
                override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                    return false
                }
            })
        }

        // initLivingRoom runs once from setUpView, so the decoration is added once.
        binding.recycleHostLiving.addItemDecoration(HomeWolfDecoration())
        binding.recycleHostLiving.layoutManager = layoutManager
        binding.recycleHostLiving.setHasFixedSize(true)
        binding.recycleHostLiving.adapter = commonAdapter
    }

    /**
     * Only sends the request; the result reaches the page through the wolfHomeData observer in
     * observeState.
     */
    fun flushHome() {
        viewModel.getEijiHomePage()
    }

    /**
     * Both observers use the fragment itself as the lifecycle owner. Failure stops the refresh
     * spinner and dismisses the CommonDialog that enterQuickCocosRoom shows.
     */
    override fun observeState() {
        viewModel.failureLiveData.observe(this, {
            binding.swipeRefresh.finishRefresh()
            CommonDialog.cancelDialog()
        })

        // On success the order is user header, then button rows, then the quick-game area picked
        // by homeItemType: 3 shows the old layout filled with icons from homeItemGameTypes, 2
        // shows the new five-tile layout, and any other value shows the old layout filled with
        // text from homeItems. Example: homeItemType 2 hides clOldLayout, shows clNewLayout and
        // calls newQuickGame.
        viewModel.wolfHomeData.observe(this, {
            binding.swipeRefresh.finishRefresh()
            dealUserInfo(it?.homeUser)
            initHomeBtn(it)
            if (it!!.homeItemType == 3){
                binding.icTabs.clNewLayout.visibility = View.GONE
                binding.icTabs.clOldLayout.visibility = View.VISIBLE
                quickEijiGame(it)
            }else if (it!!.homeItemType == 2){
                binding.icTabs.clOldLayout.visibility = View.GONE
                binding.icTabs.clNewLayout.visibility = View.VISIBLE
                newQuickGame(it)
            }else {
                binding.icTabs.clNewLayout.visibility = View.GONE
                binding.icTabs.clOldLayout.visibility = View.VISIBLE
                oldQuickGame(it)
            }
        })
    }

    /**
     * Puts the follow tab on the right when the hot-game tab is shown and on the left otherwise;
     * the cast requires ivTabFollow's layout params to be FrameLayout.LayoutParams.
     */
    private fun setFollowLayoutParams(showHotGame: Boolean) {
        val llp = binding.icTabs.ivTabFollow.layoutParams as FrameLayout.LayoutParams
        llp.gravity = if (showHotGame) Gravity.RIGHT else Gravity.LEFT
        binding.icTabs.ivTabFollow.requestLayout()
    }

    /**
     * Does nothing when the chat-room service cannot be obtained. The live value is applied only
     * for typeId 5, and the entrance type is always 30.
     */
    private fun joinInChatRoom(typeId: Int, channelName: String?, live: Int) {
        if (ARouterUtil.navigationChatRoomService() != null) {
            val bean = JoinInRoomBean(typeId, channelName, 0, true)

            if (typeId == 5) {
                bean.setLive(live);
            }

            bean.setEntrance_type(30);

            ARouterUtil.navigationChatRoomService()
                    ?.jumpChatRoomActivity(activity, null, GsonUtil.toJson(bean))
        }
    }

    /**
     * 新的快捷入口设置
     */
    private fun newQuickGame(homeData: WolfHomeData) {
        // Fills up to five tiles in fixed order: index 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-center, 4 bottom-right. A tile with no item keeps whatever it showed before, and
        // only the top-left tile has the recent-play badge.
        val homeItems: List<WolfGameTypeItem> = homeData.homeItemGameTypes
        // 第一个item
        if (!homeItems.isNullOrEmpty()) {
            val item = homeItems[0]
            loadImg(item.gameTypeBackground, binding.icTabs.ivTopQuickLeft)
            loadImg(item.gameTypeIcon, binding.icTabs.ivTopLeftIcon)
            binding.icTabs.ivTopLeftLastTab.visibility = if (item.recentPlay) View.VISIBLE else View.GONE
            // Shows the online player count followed by the online label, for example 120 becomes
            // "120人在线".
            binding.icTabs.tvTopLeftNum.text = "${item.gamingPlayers}人在线"
            binding.icTabs.tvTopLeftName.text = " ${item.gameTypeName}"
        }
        if (homeItems.size > 1) {
            val item = homeItems[1]
            loadImg(item.gameTypeBackground, binding.icTabs.ivTopQuickRight)
            loadImg(item.gameTypeIcon, binding.icTabs.ivTopRightIcon)
            binding.icTabs.tvTopRightNum.text = "${item.gamingPlayers}人在线"
            binding.icTabs.tvTopRightName.text = " ${item.gameTypeName}"
        }
        if (homeItems.size > 2) {
            val item = homeItems[2]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickLeft)
            binding.icTabs.tvBottomLeftNum.text = "${item.gamingPlayers}人在线"
            binding.icTabs.tvBottomLeftName.text = " ${item.gameTypeName}"
            // The bottom tiles color their name outline with item.color, or with "#524F39" when
            // that is null or empty; "#524F39" is also passed as parseColor's second argument.
            binding.icTabs.tvBottomLeftName.changeOutColor(ColorUtils.parseColor(if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"))
        }
        if (homeItems.size > 3) {
            val item = homeItems[3]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickCenter)
            binding.icTabs.tvBottomCenterNum.text = "${item.gamingPlayers}人在线"
            binding.icTabs.tvBottomCenterName.text = " ${item.gameTypeName}"
            binding.icTabs.tvBottomCenterName.changeOutColor(ColorUtils.parseColor(if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"))
        }
        if (homeItems.size > 4) {
            val item = homeItems[4]
            loadImg(item.gameTypeBackground, binding.icTabs.ivBottomQuickRight)
            binding.icTabs.tvBottomRightNum.text = "${item.gamingPlayers}人在线"
            binding.icTabs.tvBottomRightName.text = " ${item.gameTypeName}"
            binding.icTabs.tvBottomRightName.changeOutColor(ColorUtils.parseColor(if (item.color.isNullOrEmpty()) "#524F39" else item.color, "#524F39"))
        }

        // The listeners capture this call's homeItems, so a tap always uses the data from the
        // latest refresh. Each one repeats the size check used for filling, so a tile with no item
        // only plays the sound. All tiles pass entrance type 33.
        binding.icTabs.ivTopQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (!homeItems.isNullOrEmpty()) {
                clickNewQuickGame(homeItems[0], 33)
            }
        }

        binding.icTabs.ivTopQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 1) {
                clickNewQuickGame(homeItems[1], 33)
            }
        }

        binding.icTabs.ivBottomQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 2) {
                clickNewQuickGame(homeItems[2], 33)
            }
        }

        binding.icTabs.ivBottomQuickCenter.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 3) {
                clickNewQuickGame(homeItems[3], 33)
            }
        }
        binding.icTabs.ivBottomQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 4) {
                clickNewQuickGame(homeItems[4], 33)
            }
        }
    }
    /**
     * Fills the old three-slot layout with room type names only: index 0 goes to the center slot,
     * 1 to the left and 2 to the right. These are the same three views quickEijiGame uses, so
     * whichever of the two ran last owns their click handlers; this one routes through
     * clickOldQuickGame.
     */
    private fun oldQuickGame(homeData: WolfHomeData) {
        val homeItems: List<WolfHomeItem> = homeData.homeItems

        // 第一个item
        if (!homeItems.isNullOrEmpty()) {
            binding.icTabs.tvQuickCenter.text = homeItems[0].roomTypeName
        }
        if (homeItems.size > 1) {
            binding.icTabs.tvQuickLeft.text = homeItems[1].roomTypeName
        }
        if (homeItems.size > 2) {
            binding.icTabs.tvQuickRight.text = homeItems[2].roomTypeName
        }
        binding.icTabs.tvQuickCenter.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (!homeItems.isNullOrEmpty()) {
                clickOldQuickGame(homeItems[0], 33)
            }
        }

        binding.icTabs.tvQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 1) {
                clickOldQuickGame(homeItems[1], 33)
            }
        }

        binding.icTabs.tvQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 2) {
                clickOldQuickGame(homeItems[2], 33)
            }
        }
    }

    /**
     * Uses the same three slots as oldQuickGame in the same center, left, right order, but shows
     * game type icons with fit-center loading and routes taps through clickNewQuickGame. It leaves
     * the slots' text unchanged.
     */
    private fun quickEijiGame(homeData: WolfHomeData) {
        val homeItems: List<WolfGameTypeItem> = homeData.homeItemGameTypes

        // 第一个item
        if (!homeItems.isNullOrEmpty()) {
            loadImgUrl(homeItems[0].gameTypeIcon, binding.icTabs.ivQuickCenterText)
        }
        if (homeItems.size > 1) {
            loadImgUrl(homeItems[1].gameTypeIcon, binding.icTabs.ivQuickLeftText)
        }
        if (homeItems.size > 2) {
            loadImgUrl(homeItems[2].gameTypeIcon, binding.icTabs.ivQuickRightText)
        }
        binding.icTabs.tvQuickCenter.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (!homeItems.isNullOrEmpty()) {
                clickNewQuickGame(homeItems[0], 33)
            }
        }

        binding.icTabs.tvQuickLeft.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 1) {
                clickNewQuickGame(homeItems[1], 33)
            }
        }

        binding.icTabs.tvQuickRight.setOnClickListener {
            HomeBgmUtils.getInstance()?.startButtonSoundPlay()
            if (homeItems.size > 2) {
                clickNewQuickGame(homeItems[2], 33)
            }
        }
    }

    /**
     * Center-crop loading with type 0 and transparent placeholders; loadImgUrl below uses
     * fit-center for icons that must not be cropped.
     */
    private fun loadImg(url: String?, view: ImageView) {
        GlideTools.loadImageCenterCrop(context, url, view, 0, R.color.transparent, R.color.transparent, R.color.transparent)
    }

    private fun loadImgUrl(url: String?, view: ImageView) {
        GlideTools.loadImageCenterFitCenter(context, url, view, 0, R.color.transparent)
    }

    /**
     * A null user leaves the header as it was. Name, rating, diamonds and coins are set on every
     * refresh, and the VIP and rating icons are reloaded each time. The avatar is reloaded only
     * while refreshAvatar is set.
     */
    private fun dealUserInfo(userInfo: WolfUserInfo?) {
        if (userInfo != null) {
            binding.tvUserName.text = userInfo.userName
            binding.tvRatingName.text = userInfo.ratingFullName
            binding.tvQuickDiamond.text = userInfo.diamonds
            binding.tvQuickCoin.text = userInfo.coins
            if (refreshAvatar) {
                val avatar = userInfo.headImg
                loadPic(avatar, binding.ivAvatar, 1, R.drawable.con_ic_wheat_placeholer);
                refreshAvatar = false
            }
            loadPic(userInfo.vipIcon, binding.ivLevel) //vip等级
            loadPic(userInfo.ratingIcon, binding.ivRatingIcon) //军衔
        }
    }


    /**
     * Returns at once when the fragment has no activity, which also skips both side rows; that
     * early return is what makes the activity!! calls in buildLeftButton and buildRightButton
     * hold. Bottom buttons are keyed by their own index field, and associateBy keeps the last
     * entry for a duplicate index. Example: indices [0, 1, 0] map index 0 to the third button.
     */
    private fun initHomeBtn(homeData: WolfHomeData) {
        activity ?: return

        val buttons = homeData.buttons?.bottom
        val bottomBtns: Map<Int, WolfHomeButton> = buttons?.associateBy { it.index } ?: mapOf()
        bottomBtns[0]?.run {
            loadPic(url ?: "", binding.icTabs.ivTabWolf)
        }
        binding.icTabs.ivTabWolf.visibility = if (bottomBtns[0] == null) View.GONE else View.VISIBLE
        // The red dot and the hot-game tab are shown only when the flag is exactly true, so a
        // missing recGameTypeBtn hides both.
        binding.icTabs.tvTabHotGameUnread.visibility = if (homeData.recGameTypeBtn?.redDot == true) View.VISIBLE else View.GONE
        binding.icTabs.flTabHotGame.visibility = if (homeData.recGameTypeBtn?.show == true) View.VISIBLE else View.GONE
        // The handler reads the bottomBtns map captured at this refresh. gameType 0 starts game
        // 102 through onGameInfoCheck with enter source "Home". Any other gameType joins the
        // button's room with entrance type 4, but only when channel is non-empty; otherwise the
        // tap only plays the sound.
        binding.icTabs.ivTabWolf.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                HomeBgmUtils.getInstance()?.startButtonSoundPlay()
                bottomBtns[0] ?: return
                bottomBtns[0]?.run {
                    if (gameType == 0) { // 旧狼人杀
                        val coWbean = JoinCocosRoomBean(-1, -1, 102, "")
                        coWbean.setEnterSource("Home")
                        //进入游戏
                        if (ARouterUtil.navigationChatRoomService() != null)
                            ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity,
                                    GsonUtil.toJson(coWbean), null, -1, false);
                    } else if(channel.isNotEmpty()){
                        // 房间
                        val bean = JoinInRoomBean(typeId, channel, 0, true)

                        bean.setEntrance_type(4);
                        ARouterUtil.navigationChatRoomService()
                                ?.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
                    }
                }
            }
        })
        // Index 1 is the follow tab. Only its image and visibility come from here; the click
        // handler set in setUpListener always opens the rooms list.
        val followButton = bottomBtns[1]
        followButton?.run {
            loadPic(url ?: "", binding.icTabs.ivTabFollow)
        }
        binding.icTabs.ivTabFollow.visibility = if (followButton == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The left row is built before the right, which decides which view ivSmallWorld ends up
        // holding.
        buildLeftButton(homeData)
        buildRightButton(homeData)

    }

    /**
     * Rebuilds the left row only when something changed. It rebuilds when the row is empty or the
     * child count differs from the list size; a null list never matches a non-empty row. It also
     * rebuilds when any child's tag differs from the item's key, or when the Boolean tag on an
     * inner red-dot, hot or guide view differs from the item's flag. Example: three children and
     * three items where only the second item's urlSvga changed gives a tag mismatch at index 1, so
     * the row is rebuilt.
     */
    private fun buildLeftButton(homeData: WolfHomeData) {
        val buttons = homeData.buttons?.left
        var isNeedBuild = false
        if (binding.icTabs.llLeftBtn.childCount == 0) {
            isNeedBuild = true
        } else {
            if (binding.icTabs.llLeftBtn.childCount == buttons?.size) {
                buttons?.forEachIndexed { index, item ->
                    try {
                        val child = binding.icTabs.llLeftBtn.getChildAt(index)
                        val tag: String = child?.run {
                            (child.tag ?: "") as String
                        } ?: ""
                        // The key is urlSvga when it is non-empty and url otherwise, the same
                        // expression that tags each button when it is built.
                        if (!TextUtils.equals(if (item.urlSvga != null && !TextUtils.isEmpty(item.urlSvga)) item.urlSvga else item.url, tag)) {
                            isNeedBuild = true
                        }
                        if (child != null && !isNeedBuild) {
                            // 内部 未读数
                            val tvUnread = child.findViewById<TextView?>(R.id.tvUnread)
                            // An inner view that is missing, or whose tag is null or not a
                            // Boolean, counts as matching.
                            if (tvUnread != null && tvUnread.tag != null) {
                                val isRedDotTag = tvUnread.tag as? Boolean
                                if (isRedDotTag != null) {
                                    if (isRedDotTag != item.redDot) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                        if (child != null && !isNeedBuild) {
                            // 内部 hot显示问题
                            val ivHot = child.findViewById<ImageView?>(R.id.ivHot)
                            if (ivHot != null && ivHot.tag != null) {
                                val isHotTag = ivHot.tag as? Boolean
                                if (isHotTag != null) {
                                    if (isHotTag != item.hot) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                        if (child != null && !isNeedBuild) {
                            // 内部 新手引导
                            val vIsGuide = child.findViewById<View?>(R.id.vIsGuide)
                            if (vIsGuide != null && vIsGuide.tag != null) {
                                val isGuideTag = vIsGuide.tag as? Boolean
                                if (isGuideTag != null) {
                                    if (isGuideTag != item.isGuide) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                isNeedBuild = true
            }
        }
        // A rebuild throws away every existing button view and hides the row when the list is null
        // or empty.
        if (isNeedBuild) {
            binding.icTabs.llLeftBtn.removeAllViews()
            binding.icTabs.llLeftBtn.visibility = if (buttons.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            buttons?.forEach {
                // Each button gets a callback that reloads the home data and uses this fragment as
                // its visibility source.
                val btn = BaseWolfHomeBtnView(activity!!) { flushHome() }
                btn.setCurFragmentIsVisible(this)

                if(it.buttonId == 14){
                    ivSmallWorld = btn
                }

                btn.setData(it)
                try {
                    // The tag stores the same key the comparison above reads, so an unchanged list
                    // causes no rebuild on the next refresh.
                    btn.tag = if (it.urlSvga != null && !TextUtils.isEmpty(it.urlSvga)) it.urlSvga else it.url
                } catch (e: Exception) {

                }
                binding.icTabs.llLeftBtn.addView(btn)
            }
        }
    }

    /**
     * Same logic as buildLeftButton, applied to the right row and homeData.buttons?.right.
     */
    private fun buildRightButton(homeData: WolfHomeData) {
        val buttons = homeData.buttons?.right
        var isNeedBuild = false
        if (binding.icTabs.llRightBtn.childCount == 0) {
            isNeedBuild = true
        } else {
            if (binding.icTabs.llRightBtn.childCount == buttons?.size) {
                buttons?.forEachIndexed { index, item ->
                    try {
                        val child = binding.icTabs.llRightBtn.getChildAt(index)
                        // Reads the tag with if/else instead of run, with the same result: an
                        // absent child or absent tag becomes "".
                        val tag = if (child != null) {
                            (child.tag ?: "") as String
                        } else {
                            ""
                        }
                        if (!TextUtils.equals(if (item.urlSvga != null && !TextUtils.isEmpty(item.urlSvga)) item.urlSvga else item.url, tag)) {
                            isNeedBuild = true
                        }
                        if (child != null && !isNeedBuild) {
                            // 内部 未读数
                            val tvUnread = child.findViewById<TextView?>(R.id.tvUnread)
                            if (tvUnread != null && tvUnread.tag != null) {
                                val isRedDotTag = tvUnread.tag as? Boolean
                                if (isRedDotTag != null) {
                                    if (isRedDotTag != item.redDot) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                        if (child != null && !isNeedBuild) {
                            // 内部 hot显示问题
                            val ivHot = child.findViewById<ImageView?>(R.id.ivHot)
                            if (ivHot != null && ivHot.tag != null) {
                                val isHotTag = ivHot.tag as? Boolean
                                if (isHotTag != null) {
                                    if (isHotTag != item.hot) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                        if (child != null && !isNeedBuild) {
                            val vIsGuide = child.findViewById<View?>(R.id.vIsGuide)
                            if (vIsGuide != null && vIsGuide.tag != null) {
                                val isGuideTag = vIsGuide.tag as? Boolean
                                if (isGuideTag != null) {
                                    if (isGuideTag != item.isGuide) {
                                        isNeedBuild = true
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            } else {
                isNeedBuild = true
            }
        }
        if (isNeedBuild) {
            binding.icTabs.llRightBtn.removeAllViews()
            binding.icTabs.llRightBtn.visibility = if (buttons.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            buttons?.forEach {
                val btn = BaseWolfHomeBtnView(activity!!) { flushHome() }
                btn.setCurFragmentIsVisible(this)

                if(it.buttonId == 14){
                    ivSmallWorld = btn
                }

                btn.setData(it)
                try {
                    btn.tag = if (it.urlSvga != null && !TextUtils.isEmpty(it.urlSvga)) it.urlSvga else it.url
                } catch (e: Exception) {

                }
                binding.icTabs.llRightBtn.addView(btn)
            }
        }
    }

    // type 0 默认， 1 头像
    private fun loadPic(url: String, view: ImageView, type: Int = 0, errorResId: Int = R.color.transparent) {
        // SVGA playback is used only when the view is an SVGAImageView and the url ends in "svga"
        // or "SVGA"; a url ending in mixed case such as "Svga" goes to Glide. Each SVGA load
        // creates a new SVGAParser and plays with FillMode.Forward. Every other case loads
        // center-crop with the given type and passes errorResId as both of the last two drawables.
        if (view is SVGAImageView){
            if (!TextUtils.isEmpty(url) && (url.endsWith("svga") || url.endsWith("SVGA"))) {
                val svgaParserUtil = SVGAParser(context)
                SvgnImageUtils.getInstance()?.loadSvgnNet(svgaParserUtil, view, url, 0, SVGAImageView.FillMode.Forward);
            } else {
                GlideTools.loadImageCenterCrop(context, url, view, type, R.color.transparent, errorResId, errorResId)
            }
        }else{
            GlideTools.loadImageCenterCrop(context, url, view, type, R.color.transparent, errorResId, errorResId)
        }
    }

    /**
     * A null item does nothing. The game type is reported first. A locked item (playLimit present
     * and lock not 0) with a non-empty lockToast shows that toast and stops; a locked item with an
     * empty toast still goes on to enter. Entry sends gameType, roomType, gameArea as a string and
     * the entrance type to onGameInfoCheck.
     */
    private fun clickNewQuickGame(wolfHomeItem: WolfGameTypeItem?, entranceType: Int) {
        if (wolfHomeItem != null) {
            addReport(wolfHomeItem.gameType.toString())
            if (wolfHomeItem.playLimit != null && wolfHomeItem.playLimit.lock != 0) {
                if (wolfHomeItem.playLimit.lockToast.isNullOrEmpty()) {

                } else {
                    BaseToastUtils.getInstance().showToast(wolfHomeItem.playLimit.lockToast)
                    return
                }
            }
            val bean = JoinCocosRoomBean(-1, -1, wolfHomeItem.gameType, wolfHomeItem.roomType, "")
            bean.setGameArea(wolfHomeItem.gameArea.toString());
            bean.setEntrance_type(entranceType);
            ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
        }
    }
    /**
     * Three paths: locked with a non-empty toast only shows the toast; canPlay 1 enters, either
     * through onGameInfoCheck when the "useNewGameEnter" preference is true (the default) or
     * directly through enterQuickCocosRoom; everything else, including locked with an empty toast,
     * goes to the questions flow. Example: lock 1, empty lockToast and canPlay 1 takes the second
     * path and enters.
     */
    private fun clickOldQuickGame(wolfHomeItem: WolfHomeItem?, entranceType: Int) {
        if (wolfHomeItem != null) {
            addReport(wolfHomeItem.roomType.toString())
            if (wolfHomeItem.playLimit.lock != 0 && !wolfHomeItem.playLimit.lockToast.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast(wolfHomeItem.playLimit.lockToast)
            } else if (wolfHomeItem.playLimit.canPlay == 1) {
                if(MmkvDataUtils.getInstance().readBoolean("useNewGameEnter",true)){
                    val bean = JoinCocosRoomBean(-1, -1, wolfHomeItem.gameType, wolfHomeItem.roomType, "")
                    bean.setEntrance_type(entranceType);
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
                }else{
                    enterQuickCocosRoom(wolfHomeItem,entranceType)
                }
            } else {
                // With "useNewGameEnter" true the questions flow becomes an onGameInfoCheck call
                // with canPlay 3 and the item's questToast. Otherwise the questions popup opens
                // directly, or the lock toast shows when the chat-room service is unavailable.
                if(MmkvDataUtils.getInstance().readBoolean("useNewGameEnter",true)){
                    val bean = JoinCocosRoomBean(-1, -1, wolfHomeItem.gameType, wolfHomeItem.roomType, "")
                    bean.questToast = wolfHomeItem.playLimit.questToast
                    bean.canPlay = 3
                    bean.is_u3d = wolfHomeItem.is_u3d
                    bean.setEntrance_type(entranceType);
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(bean), null, -1, true)
                }else{
                    val chatRoomService = ARouterUtil.navigationChatRoomService()
                    if (chatRoomService != null) {
                        chatRoomService.showWolfAnswerQuestionsPopRebuild(WolfAnswerQuestionsParmBean(activity, wolfHomeItem.playLimit.questToast, wolfHomeItem.roomType, -1, "0"))
                    } else {
                        BaseToastUtils.getInstance().showToast(wolfHomeItem.playLimit.lockToast)
                    }
                }
            }
        }
    }

    /**
     * Shows the CommonDialog, exits any current chat room, then routes to the Cocos activity with
     * the game, room type, is_u3d flag and entrance type. In this fragment the dialog is dismissed
     * only by the failureLiveData observer.
     */
    fun enterQuickCocosRoom(wolfHomeItem: WolfHomeItem? ,entranceType: Int) {
        if (wolfHomeItem != null) {

            CommonDialog.show(context, "", false) // 开启Dialog
            // 如果之前在房间中，先退出
            ARouterUtil.navigationChatRoomService()?.exitChatRoom()
            val enterBean = JoinCocosRoomBean(-1, -1, wolfHomeItem.gameType, wolfHomeItem.roomType, "")
            enterBean.setIs_u3d(wolfHomeItem.is_u3d)
            enterBean.setEntrance_type(entranceType)
            ARouterUtil.navigationChatRoomService()?.routerToCocosAppActivityFromRoom(GsonUtil.toJson(enterBean));
        }
    }

    /**
     * Every resume except the first reloads the home data. Every resume also re-evaluates
     * background music, refreshes the hot dot and main task info, and reports the page name
     * "werewolf_kill" when reporting is allowed.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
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
     * Music is stopped on every pause; startPlayWolfBgm decides again on the next resume.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
    }

    /**
     * The dot and the cache change only when error is 0, so a failed or erroring request leaves
     * the dot as it was. The whole response is stored as JSON under "wolf_hot_dog".
     */
    private fun flushHotDot() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).myUCenterHomeList().compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<HomeHotDogBean>() {
                    override fun onNext(response: HomeHotDogBean) {
                        if (response.error == 0) { // 请求数据正确才显示
                            binding.tvHotDot.visibility = if (response.data.isMyTabRedDot) View.VISIBLE else View.GONE
                            MmkvDataUtils.getInstance().writeString("wolf_hot_dog", GsonUtil.toJson(response))
                        }
                    }
                })
    }

    /**
     * With no chat-room service the music state is left unchanged. A showing float window stops
     * it. Otherwise music plays only when the host is a HomeActivity on the wolf page and no game
     * is running. A game counts as running only when both the stored running flag is true and the
     * Cocos task is alive, so a stale flag with no live task still lets music start.
     */
    fun startPlayWolfBgm() {
        val chatRoomService = ARouterUtil.navigationChatRoomService() ?: return
        if (chatRoomService.ifShowingFloatWindow()) {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
            return
        }
        if (activity is HomeActivity && (activity as HomeActivity).isCurrentWolfPage()) {
            val isGameRunning = MmkvCocosUtils.getInstance().readBoolean(MmkvCocosKey.COCOSKEY_GAME_RUNNING_STATU, false)
            val exist = PublicUtils.isTaskAlive(AppContext.mAppContext, "com.brarofen.cocos.CocosActivity") //获取当前游戏是否处于游戏状态
            if (isGameRunning && exist) {
                HomeBgmUtils.getInstance()?.stopBgSoundPlay()
            } else {
                HomeBgmUtils.getInstance()?.startBgmPlay()
            }
        } else {
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        }
    }

    /**
     * Unregisters with the same guard used in setUpView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Tags are checked before messageStr, so tag 5060, 5044 or 5080 takes priority over any
     * message. A message starting with "refreshShoppingPage" reloads the home data; the others
     * must match exactly, and an unknown message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean : BaseEvenTagBean){
        if (5060 == baseEvenTagBean.tag || 5044 == baseEvenTagBean.tag) { // 停止背景音
            HomeBgmUtils.getInstance()?.stopBgSoundPlay()
        } else if (5080 == baseEvenTagBean.tag) {
            flushHome()
        } else if (!TextUtils.isEmpty(baseEvenTagBean.messageStr)) {
            if(baseEvenTagBean.messageStr.startsWith("refreshShoppingPage")){
                flushHome()
            }else{
                when(baseEvenTagBean.messageStr){
                    "stopWolfBgm"->{
                        HomeBgmUtils.getInstance()?.stopBgSoundPlay()
                    }
                    "gameSigndSuccess"->{
                        // Records today's date as yyyyMMdd from TimeUtil.getBeijingNowTime under
                        // "game_sign_gift_get" before reloading.
                        val gameSignDataTip = TimeUtil.getBeijingNowTime("yyyyMMdd")
                        MmkvDataUtils.getInstance().writeString("game_sign_gift_get",gameSignDataTip)
                        flushHome()
                    }
                    "refreshMainTask" ->{ // 刷新任务
                        viewModel.getMainTaskInfo()
                        flushHome()
                    }
                    "floatWindowClose"->{
                        // The float window closing restarts music only while the fragment is
                        // resumed; a paused fragment waits for onResume.
                        if (isResumed) {
                            startPlayWolfBgm()
                        }
                    }
                    "gameRefreshBalance"->{// 刷新余额
                        flushHome()
                    }
                    "refreshAvatar"->{
                        // Only sets the flag; the avatar changes on the next home data that
                        // arrives.
                        refreshAvatar = true
                    }
                }
            }
        }
    }
    /**
     * Looks up the CP room for the uid stored under "currentUid" and ignores any response whose
     * error is not 0. An owner (isOwn 1) joins the room with its type, channel, H5 url and live
     * value; anyone else opens the url in a web page, and nothing happens when the url is empty.
     */
    private fun clickCpWorld() {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).getCPRoomInfo(MmkvDataUtils.getInstance().readInt("currentUid")).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<UCenterCPRoomBean>() {
                    override fun onNext(baseCpWorldBean: UCenterCPRoomBean) {
                        super.onNext(baseCpWorldBean)
                        if (baseCpWorldBean.error != 0) {
                           return
                        }
                        val baseCpBean = baseCpWorldBean.data
                        if (baseCpBean != null) {
                            if (baseCpBean.isOwn == 1) {
                                val bean = JoinInRoomBean(baseCpBean.typeid, baseCpBean.channel, 0, true)
                                bean.setCpH5url(baseCpBean.url)
                                bean.setLive(baseCpBean.live);
                                ARouterUtil.navigationChatRoomService()
                                        ?.jumpChatRoomActivity(context, null, GsonUtil.toJson(bean))
                            } else {
                                if (baseCpBean.url.isNullOrEmpty()) {
                                    return
                                }
                                ARouterUtil.navigationChatRoomService()?.startWebActivity(baseCpBean.url, false)
                            }
                        }
                    }
                })
    }

    fun flushRooms() {
    }

    /**
     * Returns when reporting is off. The cid is added only when non-empty, and any exception while
     * building or sending is printed instead of thrown.
     */
    fun addReport(action: String, cid: String = "") {
        if (!ReportUtils.isAppCanReport()) {
            return
        }
        try {
            val actionParms: HashMap<String, String> = HashMap()
            actionParms["action"] = action
            if (!TextUtils.isEmpty(cid)) {
                actionParms["cid"] = cid
            }
            ReportEvenUtils.reportEven(actionParms)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The button views treat this fragment as visible exactly while it is resumed.
     */
    override fun curFragmentIsVisible(): Boolean {
        return isResumed
    }
}
