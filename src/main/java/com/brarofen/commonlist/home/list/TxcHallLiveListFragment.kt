/*
 * Shows a pull-to-refresh, pageable list of hall live items under a sized banner and a two-slot
 * game-entry header, all fed by flows from HallListViewModel. setUpView builds the adapter,
 * schedules the first load and attaches the header and banner. setUpListener turns refresh,
 * load-more, retry, scroll-idle and item clicks into view-model calls or navigation, and
 * observeState pushes each flow's emissions into the views. adapter and gameEntryBinding are
 * lateinit and set in setUpView, so listener wiring and the top-game collector need it to have run
 * first. Exposure reporting shares mLastVisiablePosition, which only a pull-to-refresh resets, so
 * positions already reported are skipped until then.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.adapter.TxcBannerAdapter
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.data.model.ReportHallListLiveItem
import com.brarofen.commonlist.databinding.ClFragmentConListTxcBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListLiveAdapter
import com.brarofen.commonlist.home.adapter.HallLiveItemNewAdapter
import com.brarofen.commonlist.home.adapter.IHallLiveAdapter
import com.brarofen.commonlist.home.adapter.TwjHallLiveItemAdapter
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.ReportUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.BaseBanner
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * Fragment bound to ClFragmentConListTxcBinding whose list state, banner data, header entries and
 * one-shot events all come from a fragment-scoped HallListViewModel.
 */
class TxcHallLiveListFragment : BaseBindingFragment<ClFragmentConListTxcBinding>() {

    /**
     * Wrapper whose inner `adapter` carries the header; prepareReportExposureCaptains casts this
     * to HallListLiveAdapter, so another IHallLiveAdapter here makes that cast throw inside its
     * try block and no exposure is reported.
     */
    lateinit var adapter: IHallLiveAdapter
    /**
     * Set to true after the first onResume so that resume-time exposure report runs once per
     * fragment instance.
     */
    private var isFirstResume: Boolean = false

    /**
     * Created with null data in initBanner; the banner's data is filled later through setDatas
     * when a Banner state arrives.
     */
    private lateinit var txcBannerAdapter: TxcBannerAdapter

    /**
     * Header view for the two game-entry slots; the top-game collector writes into it, so it must
     * be inflated before that flow emits.
     */
    lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding

    /**
     * Inflated with rvList as parent but not attached, so it gets RecyclerView layout params while
     * the adapter owns attachment; clearing old headers first keeps one header, which the exposure
     * math offsets by exactly 1.
     */
    private fun addRecycleViewHeaderView() {
        gameEntryBinding = ClRRvHeaderGameEnterBinding.inflate(
            layoutInflater,
            binding.clContent.rvList, false
        )
        if (adapter.adapter.hasHeaderLayout()) {
            adapter.adapter.removeAllHeaderView()
        }
        adapter.adapter.addHeaderView(gameEntryBinding.root)

    }

    private fun initBannrGroup(){
        // Height scales with screen width minus 15dp; e.g. a 1080px-wide screen at 3x density
        // gives (1080 - 45) * 0.2029 = 209.9, truncated to 209px.
        val height = ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(15f)) * 0.2029f).toInt()
        val layoutParams = AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, height)
        layoutParams.leftMargin = DimensionUtil.dp2px(7.5f)
        layoutParams.rightMargin = DimensionUtil.dp2px(7.5f)
        layoutParams.topMargin = DimensionUtil.dp2px(9f)
        layoutParams.bottomMargin = DimensionUtil.dp2px(7.5f)
        // AppBarLayout params are used because the banner container sits inside an AppBarLayout;
        // margins are set in pixels from dp.
        binding.flBanner.flBanner.layoutParams = layoutParams
        initBanner()
    }

    private fun initBanner() {
        // Banner autoplay follows the fragment lifecycle through addBannerLifecycleObserver, loops
        // every 3500 ms, and a click forwards a non-null banner to the chat room service when that
        // service is available.
        txcBannerAdapter = TxcBannerAdapter(null, requireContext())
        binding.flBanner.banner.addBannerLifecycleObserver(this)
            .setBannerRound(DimensionUtil.dp2px(5f).toFloat())
            .isAutoLoop(true)
            .setLoopTime(3500)
            .setAdapter(txcBannerAdapter)
            .setIndicator(CircleIndicator(requireContext()))
            .setOnBannerListener(OnBannerListener<BaseBanner> { banner, _ ->
                banner?.let { ARouterUtil.navigationChatRoomService()?.clickItemBaner(requireContext(), it) }
            })
    }

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes but not
     * fragment removal.
     */
    val viewModel: HallListViewModel by viewModels()

    /**
     * Sent as the nav id with every refresh and load-more, as navId for header game entries, and
     * as the extra id argument of goChatRoom.
     */
    var typeId: Int = 1

    /**
     * Builds the list first, then the header (which needs the adapter), then the banner; the first
     * load is delayed rather than run inline.
     */
    override fun setUpView() {

        // 网络环境配置
        val netEnv = SwitchNetEnvUtil.getCurNetEnv()
        // Chooses the isdev flag sent with exposure reports: TEST and PRE_RELEASE give "true",
        // DEFAULT and PRODUCT give "false", any other environment keeps the field's default
        // "true".
        if (netEnv === NetEnv.TEST) {
            isdev = "true"
        } else if (netEnv === NetEnv.DEFAULT || netEnv === NetEnv.PRODUCT) {
            isdev = "false"
        } else if (netEnv === NetEnv.PRE_RELEASE) {
            isdev = "true"
        }

        binding.clContent.smartRefresh.setEnableRefresh(true)
        // rv 设置
        adapter = HallListLiveAdapter(binding.clContent.rvList, TwjHallLiveItemAdapter(), HallLiveItemNewAdapter())
        binding.clContent.smartRefresh.setEnableLoadMore(true)
        // After 400 ms loads the first page if the network is up; otherwise hides the spinner and
        // shows the network-error view, which the retry listener and onResume can later recover
        // from.
        binding.clContent.smartRefresh.postDelayed({
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.onHallLiveListRefresh(typeId)
            } else {
                binding.clContent.pbLoading.visibility = View.GONE
                binding.clContent.emptyStatusView.showNetErrorView()
                binding.clContent.emptyStatusView.visibility = View.VISIBLE
            }
        }, 400L)

        addRecycleViewHeaderView()

        initBannrGroup()
    }

    /**
     * Reports exposure on the first resume only, then retries the load when the empty view is
     * showing in mode 1 and the network is back.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstResume) {
            prepareReportExposureCaptains()
            isFirstResume = true
        }
        if (binding.clContent.emptyStatusView.visibility == View.VISIBLE
            && binding.clContent.emptyStatusView.emptyMode == 1
        ) {
            if (NetworkUtil.isAvailable(activity)) {
                viewModel.onHallLiveListRefresh(typeId)
            }
        }
    }

    /**
     * Wires refresh, load-more, retry, scroll and click handling; all loading goes through the
     * view model with the current typeId.
     */
    override fun setUpListener() {
        binding.clContent.emptyStatusView.setRetryLoadListener { viewModel.onHallLiveListRefresh(typeId) }
        binding.clContent.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to -1 makes the next exposure report start again from data index 0 for
                // the refreshed list.
                mLastVisiablePosition = -1
                viewModel.onHallLiveListRefresh(typeId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.onHallLiveListLoadMore(typeId)
            }
        })

        binding.clContent.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reporting only when scrolling stops avoids building a report for every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //上报
                    prepareReportExposureCaptains()
                }
            }
        })

        // Items that are not HallListLiveItem are ignored; data_type 3 launches a game by gameid
        // through one of two paths chosen by AppUtil.isNewJoinGame, any other item goes to
        // joinRoom, and the click log is sent for every HallListLiveItem even when context is
        // null.
        adapter.setOnItemClickListener { adapter, _, position ->
            val hallListLiveItemOrNull = adapter.getItemOrNull(position)
            if (hallListLiveItemOrNull !is HallListLiveItem) {
                return@setOnItemClickListener
            }
            val context = this@TxcHallLiveListFragment.context
            val tips = hallListLiveItemOrNull
            if (tips.data_type == 3 && context != null) {
                if (AppUtil.isNewJoinGame()) {
                    ARouterUtil.navigationChatRoomService()?.joinGame(
                        context as Activity,
                        JoinGameBean.configGameEntryParamsByFid(tips.gameid).entranceType(11)
                    )
                } else {
                    // Positional arguments mirror the EntryGame path but with gameid first and -1
                    // second; the bean is serialized to JSON for onGameInfoCheck.
                    val cocosBean = JoinCocosRoomBean(tips.gameid, -1, 0, -1, "")
                    cocosBean.entrance_type = 11
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(context as Activity, GsonUtil.toJson(cocosBean), null, -1, true)
                }
            } else if (context != null) {
                joinRoom(context, hallListLiveItemOrNull)
            }
            val reportEvent = GsonUtil.toJson(hallListLiveItemOrNull)
            ReportUtil.reportTipsClickLog(reportEvent)
        }
    }

    /**
     * Runs four child coroutines in lifecycleScope; flowWithLifecycle uses STARTED by default, so
     * each collection stops when the fragment is stopped and restarts when it starts again.
     */
    override fun observeState() {
        lifecycleScope.launch {
            launch {
                viewModel.hallListLiveUiState.flowWithLifecycle(lifecycle).collect { state ->
                    when (state) {
                        is HallListLiveUiState.TxcSubTab -> {}
                        HallListLiveUiState.Loading -> {
                            binding.clContent.pbLoading.visibility = View.VISIBLE
                        }
                        is HallListLiveUiState.Success -> {
                            // Non-empty data shows the list; empty data clears the adapter and
                            // shows the empty-data view so stale rows never remain behind it.
                            binding.clContent.pbLoading.visibility = View.GONE
                            if (state.data.isNotEmpty()) {
                                binding.clContent.rvList.visibility = View.VISIBLE
                                binding.clContent.emptyStatusView.visibility = View.GONE
                                adapter.setList(state.data)
                            } else {
                                binding.clContent.rvList.visibility = View.GONE
                                adapter.setList(emptyList())
                                binding.clContent.emptyStatusView.showEmptyDataView()
                                binding.clContent.emptyStatusView.visibility = View.VISIBLE
                            }

                            //上报
                            if (isResumed) {
                                binding.clContent.rvList.postDelayed({
                                    prepareReportExposureCaptains()
                                }, 201)
                            }
                        }

                        is HallListLiveUiState.Banner -> {
                            // A non-empty banner list replaces the banner data and restarts at
                            // position 0; an empty list hides the whole banner container.
                            if (state.data.isNotEmpty()) {
                                binding.flBanner.flBanner.visibility = View.VISIBLE
                                binding.flBanner.banner.setDatas(state.data)
                                binding.flBanner.banner.setStartPosition(0)
                            } else binding.flBanner.flBanner.visibility = View.GONE
                        }
                    }
                }
            }

            launch {
                viewModel.hallListLiveEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        // Ends both the refresh and the load-more spinners, because the event does
                        // not say which one was running.
                        HallListEvent.LoadComplete -> {
                            binding.clContent.smartRefresh.finishRefresh()
                            binding.clContent.smartRefresh.finishLoadMore()
                        }
                        else -> {}
                    }
                }
            }

            launch {
                viewModel.hallListTopGameInfoState.flowWithLifecycle(lifecycle).collect {
                    if (it.isNotEmpty()) {

                        // The first entry alone decides the mode for both slots: a null or empty
                        // icon switches both to text buttons, otherwise both use images.
                        val txtVisibility: Boolean =
                            (it[0].icon == null || it[0].icon?.isEmpty() == true)
                        // Only indices 0 and 1 have views; entries past the second are ignored.
                        it.forEachIndexed { index, hallListGameEntryBean ->
                            when (index) {
                                0 -> {
                                    if (txtVisibility) {
                                        gameEntryBinding.btnGameEntryOne.text = hallListGameEntryBean.title
                                    } else {
                                        // icon_type 2 puts the title over the image; any other
                                        // value clears the caption so an earlier title does not
                                        // linger.
                                        if (hallListGameEntryBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryOne.text = hallListGameEntryBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryOne.text = ""
                                        }
                                        GlideTools.loadImageCenterCrop(
                                            this@TxcHallLiveListFragment.activity, hallListGameEntryBean.icon,
                                            gameEntryBinding.ivGameEntryOne, 0, -1
                                        )
                                    }
                                }
                                1 -> {
                                    if (txtVisibility) {
                                        gameEntryBinding.btnGameEntryTwo.text = hallListGameEntryBean.title
                                    } else {
                                        if (hallListGameEntryBean.icon_type == 2) {
                                            gameEntryBinding.tvGameEntryTwo.text = hallListGameEntryBean.title
                                        } else {
                                            gameEntryBinding.tvGameEntryTwo.text = ""
                                        }
                                        GlideTools.loadImageCenterCrop(
                                            this@TxcHallLiveListFragment.activity, hallListGameEntryBean.icon,
                                            gameEntryBinding.ivGameEntryTwo, 0, -1
                                        )
                                    }
                                }
                            }
                        }

                        gameEntryBinding.llText.visibility =
                            if (txtVisibility) View.VISIBLE else View.GONE
                        gameEntryBinding.clPic.visibility =
                            if (txtVisibility) View.GONE else View.VISIBLE

                        // Both the first and second entries are read here; the second may be
                        // missing when the list holds only one entry.
                        val game1Info = it[0]
                        val game2Info = it.getOrNull(1)
                        // Listeners are replaced on every emission and capture that emission's
                        // entries; a null typeid is passed as an empty string.
                        gameEntryBinding.btnGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(game1Info.click_type, game1Info.typeid ?: "", typeId)
                        }
                        gameEntryBinding.ivGameEntryOne.setOnClickListener {
                            joinRoomOrCocosGame(game1Info.click_type, game1Info.typeid ?: "", typeId)
                        }

                        gameEntryBinding.btnGameEntryTwo.setOnClickListener {
                            game2Info?.let { g -> joinRoomOrCocosGame(g.click_type, g.typeid ?: "", typeId) }
                        }
                        gameEntryBinding.ivGameEntryTwo.setOnClickListener {
                            game2Info?.let { g -> joinRoomOrCocosGame(g.click_type, g.typeid ?: "", typeId) }
                        }
                    } else {
                        gameEntryBinding.llText.visibility = View.GONE
                        gameEntryBinding.clPic.visibility = View.GONE
                    }

                }
            }

            launch {
                // Handles one-shot results from the view model: load completion, game entry,
                // toasts, and the outcome of joinRoom calls.
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        HallListEvent.LoadComplete -> {
                            binding.clContent.smartRefresh.finishRefresh()
                            binding.clContent.smartRefresh.finishLoadMore()
                        }

                        is HallListEvent.EntryGame -> {
                            // Game entry uses roomId and cid from the event, through the new or
                            // the legacy launch path according to AppUtil.isNewJoinGame.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    activity,
                                    JoinGameBean.configGameEntryParams(
                                        it.gameInfo.roomId,
                                        it.gameInfo.cid,
                                        0
                                    ).entranceType(11)
                                )
                            } else {
                                val cocosBean = JoinCocosRoomBean(it.gameInfo.roomId, it.gameInfo.cid, 0, -1, "")
                                cocosBean.entrance_type = 11
                                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(cocosBean), null, -1, true)
                            }
                        }

                        is HallListEvent.ToastMessage -> {
                            toastShort(it.toastMsg)
                        }
                        is HallListEvent.JoinRoom -> {
                            // Navigates with the event's room typeId and channel, passing this
                            // fragment's typeId as the nav argument, then closes the dialog opened
                            // by joinRoomOrCocosGame.
                            activity?.let { activity ->
                                ARouterUtil.goChatRoom(
                                    activity,
                                    it.typeId,
                                    it.channel,
                                    0,
                                    it.enterType,
                                    typeId,
                                    "",
                                    0,
                                    ""
                                )
                            }
                            CommonDialog.cancelDialog()
                        }
                        // On failure only the dialog is closed; any message shown to the user
                        // comes through a separate ToastMessage event.
                        HallListEvent.JoinRoomError -> {
                            CommonDialog.cancelDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Items with a positive fid belong to a fleet and go through the network join; all others open
     * the chat room directly with enter type 11.
     */
    private fun joinRoom(context: Context, item: HallListLiveItem) {
        if (item.fid > 0) {
            joinTeamFleet(context, item)
        } else {
            goChatRoom(context, item, 11)
        }
    }

    /**
     * Shows a blocking dialog, calls addTeamInPop and closes the dialog in both outcomes; both
     * onNext and onError end in goChatRoom, so the user reaches a room either way.
     */
    private fun joinTeamFleet(context: Context, itemData: HallListLiveItem) {
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance()
            .createCommonService(CommonListService::class.java).addTeamInPop(
                "json", itemData.id, itemData.fid,
                itemData.fleet_num, itemData.token, "khlb", 11
            )
            .compose(RxUtil.io_main())
            .subscribe(object :
                CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    super.onNext(appNewGangUpQuickBean)
                    CommonDialog.cancelDialog()
                    // error 5 with data redirects to the room returned by the server; any other
                    // response falls back to the clicked item's room.
                    if (appNewGangUpQuickBean.error == 5 && appNewGangUpQuickBean.data != null) {
                        // The new item carries only typeid and channel_name; its live value stays
                        // at whatever HallListLiveItem defaults to.
                        val item = HallListLiveItem()
                        item.typeid = appNewGangUpQuickBean.data!!.typeid
                        item.channel_name = appNewGangUpQuickBean.data!!.channel_name
                        goChatRoom(context, item, 11)
                    } else {
                        goChatRoom(context, itemData, 11)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(context, itemData, 11)
                }
            })
    }

    /**
     * Public entry to chat room navigation using the item's room id, channel and live value plus
     * this fragment's typeId.
     */
    fun goChatRoom(context: Context, itemData: HallListLiveItem, enterType: Int) {
        ARouterUtil.goChatRoom(
            context,
            itemData.typeid,
            itemData.channel_name,
            itemData.live,
            enterType,
            typeId,
            "",
            0,
            ""
        )
    }

    /**
     * The String parameter typeId shadows the Int field of the same name; navId is the field value
     * supplied by the caller.
     */
    private fun joinRoomOrCocosGame(clickType: Int, typeId: String, navId: Int) {
        if (clickType == 2) {// 2 进入房间  其他跳转cocos游戏
            CommonDialog.show(context, "", false, null)
            // This dialog is closed by the JoinRoom or JoinRoomError event in the hallListEvent
            // collector, not here.
            viewModel.joinRoom(navId, typeId, 11)
        } else {
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    activity,
                    JoinGameBean.configGameEntryParamsByGameId(0).navid(navId).gameArea(typeId)
                        .entranceType(11)
                )
            } else {
                // -1 for both ids leaves the game to be chosen from navid and gameArea, which are
                // set next.
                val cocosBean = JoinCocosRoomBean(-1, -1, 0, -1, "")
                cocosBean.navid = navId.toString()
                cocosBean.gameArea = typeId
                cocosBean.entrance_type = 11
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(activity, GsonUtil.toJson(cocosBean), null, -1, true)
            }
        }
    }

    /**
     * Highest data index (header excluded) already reported; -1 means nothing is reported yet.
     */
    private var mLastVisiablePosition = -1

    /**
     * Reported as the isdev field of each exposure event; set in setUpView from the network
     * environment.
     */
    private var isdev: String = "true"

    /**
     * Reports only newly revealed rows: with a header and last visible adapter position 6,
     * visibleLast is 5, so indices 0..5 are sent and 5 is stored; scrolling to 9 then sends 6..8.
     * Any exception is printed and dropped.
     */
    private fun prepareReportExposureCaptains() {
        try {
            if (ReportUtils.isAppCanReport()) {
                val lm = binding.clContent.rvList.layoutManager as LinearLayoutManager
                // An empty list makes findLastVisibleItemPosition return -1, so visibleLast is at
                // most -1 and never passes the greater-than check against a reset value.
                val visibleLast = lm.findLastVisibleItemPosition() - (if (adapter.adapter.hasHeaderLayout()) 1 else 0)
                val listData = (adapter as HallListLiveAdapter).getData()
                // Requires growth past the stored index and data long enough to index visibleLast;
                // otherwise nothing is sent and the stored index is unchanged.
                if (visibleLast > mLastVisiablePosition && listData != null && listData.size > visibleLast) {
                    val currReportedItems = mutableListOf<HallListLiveItem>()
                    for (index in (mLastVisiablePosition + 1)..visibleLast) {
                        currReportedItems.add(listData[index])
                    }
                    reportExposureCaptains(currReportedItems)
                    mLastVisiablePosition = visibleLast
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps each item to a ReportHallListLiveItem, with item id sent as cid, serializes them into
     * captain_arr, and sends one event with action "scan" and the isdev flag; an empty list sends
     * nothing.
     */
    private fun reportExposureCaptains(currReportedItems: List<HallListLiveItem>) {
        if (currReportedItems.isNotEmpty()) {
            Log.e("TxcReport", "prepareReportExposureCaptains222")
            val map: MutableMap<String, String> = HashMap()
            val params: MutableList<ReportHallListLiveItem> = mutableListOf()
            for (item in currReportedItems) {
                val reportHallListLiveItem = ReportHallListLiveItem()
                reportHallListLiveItem.cid = item.id
                reportHallListLiveItem.channel_name = item.channel_name
                reportHallListLiveItem.typeid = item.typeid
                reportHallListLiveItem.fid = item.fid
                reportHallListLiveItem.unionTags = item.unionTags
                reportHallListLiveItem.fleet_num = item.fleet_num
                reportHallListLiveItem.gameid = item.gameid
                params.add(reportHallListLiveItem)
            }
            map["captain_arr"] = GsonUtil.toJson(params)
            map["isdev"] = isdev
            map["action"] = "scan"
            ReportEvenUtils.reportEven(map)
        }
    }

    /**
     * getInstance creates the fragment with no arguments; all its state comes from the view model
     * and the fields' defaults.
     */
    companion object {

        @JvmStatic
        fun getInstance(): Fragment {
            return TxcHallLiveListFragment()
        }
    }
}
