/*
 * Shows a paged list of live rooms with pull-to-refresh and load-more, a header holding up to two
 * game-entry buttons and, on platform "164", a row of sub-tabs that filter the list and a voice
 * clip per item that can be played. setUpView reads the arguments from getInstance, builds the
 * adapter and header, and schedules the first requests. observeState collects the view model's
 * list-state, event and game-entry flows and writes them into the views. Item and entry clicks
 * lead to joinRoom/joinTeamFleet/goChatRoom or to a game join through the chat room service.
 * mLastVisiblePosition is shared by refresh, tab switching and exposure reporting, and
 * lastPlayingAudioPos with countdownTimer tracks the one clip that is playing.
 */
package com.brarofen.commonlist.home.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.AreaTag
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.data.model.ReportHallListLiveItem
import com.brarofen.commonlist.databinding.ClFragmentConListBinding
import com.brarofen.commonlist.databinding.ClRRvHeaderGameEnterBinding
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.commonlist.entity.JoinCocosRoomBean
import com.brarofen.commonlist.home.adapter.HallListLiveAdapter
import com.brarofen.commonlist.home.adapter.HallLiveItemNewAdapter
import com.brarofen.commonlist.home.adapter.IHallLiveAdapter
import com.brarofen.commonlist.home.adapter.TwjHallLiveItemAdapter
import com.brarofen.commonlist.home.adapter.TxcSubTabAdapter
import com.brarofen.commonlist.home.adapter.isTxcApp
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonlist.utils.AudioManager
import com.brarofen.commonlist.utils.ModuleReportUtil
import com.brarofen.commonlist.utils.ReportUtil
import com.brarofen.commonlist.utils.subListInclusive
import com.brarofen.commonlist.wiget.CenterSmoothScroller
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import kotlinx.coroutines.launch

/*
    厅列表页展示fragment
 */
class HallLiveListFragment : BaseBindingFragment<ClFragmentConListBinding>() {

    /**
     * Serves list pages, game-entry info and join requests. Its results come back only through the
     * flows collected in observeState.
     */
    private val viewModel: HallListViewModel by viewModels()
    private var typeId = 0
    /**
     * This default applies only when no arguments bundle is set. With a bundle, setUpView
     * overwrites it with getInt, which gives 0 if the key is missing.
     */
    private var subTypeId = 363
    /**
     * The two names are passed unchanged to every chat room navigation made from this list.
     */
    private var typeName = ""
    private var subTypeName = ""
    /**
     * Turns off pull-to-refresh only. Load-more is always enabled in setUpView.
     */
    private var isEnableRefresh = true

    /**
     * Data index (header excluded) of the last item already reported for exposure. -1 means
     * nothing has been reported, so the next report starts at index 0. Refresh, tab switching and
     * the later resumes reset it to -1.
     */
    private var mLastVisiblePosition = -1
    /**
     * Adapter position (as given to getViewByPosition/notifyItemChanged) of the item whose clip is
     * playing. -1 when nothing is playing.
     */
    private var  lastPlayingAudioPos = -1
    /**
     * Rewrites the remaining-seconds label of the playing row. It is cancelled whenever playback
     * stops or a new clip starts.
     */
    private var  countdownTimer: CountDownTimer?= null
    private var txcSubTabAdapter: TxcSubTabAdapter? = null
    /**
     * Index of the selected sub-tab. initTxcSubTab can set it to -1 when no tab arrives with
     * selected == 1.
     */
    private var lastTxcSubTabPosition: Int = 0
    /**
     * Only the first TxcSubTab state fills the tab adapter. Later emissions only make the row
     * visible.
     */
    private var isFirstInitTxcSubTab = true
    /**
     * Its type and id are passed to every refresh and load-more. When it is null, type is null and
     * id is 0.
     */
    private var curSelectTxcTabItemData: AreaTag?= null
    /**
     * Assigned in setUpView. The header setup, the listeners and exposure reporting all use it, so
     * it must be set before them.
     */
    internal lateinit var adapter: IHallLiveAdapter

    override fun setUpView() {
        arguments?.let {
            typeId = it.getInt("typeId")
            subTypeId = it.getInt("subTypeId")
            typeName = it.getString("typeName") ?: ""
            subTypeName = it.getString("subTypeName") ?: ""
            // A typeId of 1 is stored as 0. Both therefore get the refresh-on-resume that onResume
            // limits to typeId 0.
            if (1 == typeId) {
                typeId = 0
            }
            isEnableRefresh = it.getBoolean("isEnableRefresh", true)
        }
        if ("14" == PlatformUtil.getPlatform()) {
            binding.clContent.setBackgroundColor(ResUtil.getColor(R.color.cl_color_f8f8fb))
        }
        // Only this platform builds the sub-tab row. Elsewhere it starts hidden, although a
        // TxcSubTab state would still make it visible.
        if ("164" == PlatformUtil.getPlatform()) {
            initTxcSubTabRv()
        } else {
            binding.rvTabSegment.visibility = View.GONE
        }
        //下拉刷新开关
        binding.smartRefresh.setEnableRefresh(isEnableRefresh)
        // The list's own RecyclerView is handed over together with two item adapters.
        // prepareReportExposureCaptains casts adapter back to HallListLiveAdapter, so this must
        // stay that type.
        val adapterNew =
            HallListLiveAdapter(binding.rvList,  TwjHallLiveItemAdapter(), HallLiveItemNewAdapter())
        adapter = adapterNew
        // The first list and game-entry requests run 400 ms later. That list request passes only
        // typeId, with no sub-tab type or id.
        binding.smartRefresh.setEnableLoadMore(true)

        //延时请求数据
        binding.smartRefresh.postDelayed({
            //数据请求
            viewModel.onHallLiveListRefresh(typeId)
            viewModel.getTabGameEnterInfo(typeId, subTypeId)
        }, 400)
        // Called after adapter is assigned, because the header is attached through it.
        addRecycleViewHeaderView()
    }

    /**
     * Set by addRecycleViewHeaderView. The game-entry collector writes titles, images and click
     * listeners into it.
     */
    internal lateinit var gameEntryBinding: ClRRvHeaderGameEnterBinding

    /**
     * Inflates the header against rvList without attaching it, then lets the adapter own it.
     */
    private fun addRecycleViewHeaderView() {
         gameEntryBinding =  ClRRvHeaderGameEnterBinding.inflate(layoutInflater,binding.rvList,false)

        // Clearing old headers keeps exactly one header. That header takes adapter position 0,
        // which is why other methods shift positions by one when hasHeaderLayout() is true.
        if ( adapter.adapter.hasHeaderLayout()){
            adapter.adapter.removeAllHeaderView()
        }

        adapter.adapter.addHeaderView(gameEntryBinding.root)
    }

    /**
     * The first call only reports exposure and marks that the first resume has happened. Later
     * calls reload the list with the current sub-tab filter and reload the game entries, but only
     * when typeId is 0.
     */
    override fun onResume() {
        super.onResume()
        // 第一次onResume不进行刷新请求
        if (!isFirstResume) {
            prepareReportExposureCaptains()
            isFirstResume = true
            return
        }
        if (typeId == 0) {
                // Restarts exposure reporting from the first item of the reloaded list.
                mLastVisiblePosition = -1
                viewModel.onHallLiveListRefresh(
                    typeId,
                    curSelectTxcTabItemData?.type,
                    curSelectTxcTabItemData?.id ?: 0
                )
                viewModel.getTabGameEnterInfo(typeId, subTypeId)
            }
    }

    /**
     * 设置点击事件，包括 点击列表对应的条目 以及 刷新 事件
     */
    override fun setUpListener() {

        //下拉刷新 和 加载先 回调接口
        binding.smartRefresh.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            // Resets exposure tracking and reloads page one with the selected sub-tab's type and
            // id, then reloads the game entries. When isTxcApp() is true, it also stops any
            // playing clip before the list is replaced.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mLastVisiblePosition = -1
                //重置分页参数并且刷新数据
                 viewModel.onHallLiveListRefresh(
                    typeId,
                    curSelectTxcTabItemData?.type,
                    curSelectTxcTabItemData?.id ?: 0
                 )
                //刷新游戏入口
                viewModel.getTabGameEnterInfo(typeId, subTypeId)
                if (isTxcApp()) {
                    stopCurItemAudioPlay()
                }
            }

            // Asks for the next page with the same sub-tab filter. The view model decides the page
            // number, and the result arrives as a Success state with page > 1.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //加载下一页数据
                viewModel.onHallLiveListLoadMore(
                    typeId,
                    curSelectTxcTabItemData?.type,
                    curSelectTxcTabItemData?.id ?: 0
                )
                if (isTxcApp()) {
                    stopCurItemAudioPlay()
                }
            }
        })

        //列表滚动到停止
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Each time scrolling stops, items that have newly become visible are reported.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    prepareReportExposureCaptains()
                }
            }
        })
        // Items that are not HallListLiveItem are ignored. Only the root view and, on platform
        // "164", the speech view are handled.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItemOrNull(position)
            data?.let {
                val itemData = it as? HallListLiveItem ?: return@let
                if (view.id == R.id.root) {
                    // On this platform a root click always goes through joinRoom. On other
                    // platforms, data_type 3 joins a game by gameid with entrance type 11 and
                    // every other type goes through joinRoom.
                    if ("14" == PlatformUtil.getPlatform()) {
                        context?.let { it1 ->
                            joinRoom(it1, itemData)
                        }
                    } else {
                        if (itemData.data_type == 3 && context != null) {
                            // Either the newer joinGame call or onGameInfoCheck with a
                            // JSON-serialized JoinCocosRoomBean is used, chosen by
                            // AppUtil.isNewJoinGame().
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    context as Activity?,
                                    JoinGameBean.configGameEntryParamsByFid(itemData.gameid).entranceType(
                                        11
                                    )
                                )
                            } else {
                                val joinCocosRoomBean = JoinCocosRoomBean(itemData.gameid, -1, 0, -1, "")
                                joinCocosRoomBean.entrance_type = 11
                                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                                    context as Activity?,
                                    GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                                )
                            }

                        } else {
                            context?.let { joinRoom(it, itemData) }
                        }
                    }
                    // Runs for every root click after navigation has started, whichever route was
                    // taken, with the whole item serialized as JSON.
                    ReportUtil.reportTipsClickLog(GsonUtil.toJson(it))
                } else if (view.id == R.id.llSpeech && "164" == PlatformUtil.getPlatform()) {
                    // A click does nothing when the item has no clip or its duration is not
                    // positive.
                    if (itemData.speech.isNullOrEmpty() || itemData.speech_durtion <= 0) {
                        return@setOnItemChildClickListener
                    }
                    // pos is the value used for view lookups and row updates. It adds one when a
                    // header exists, e.g. position 2 with a header gives pos 3.
                    val pos = if (adapter.hasHeaderLayout()) position + 1 else position
                    // Turns the stored position back into a data index by removing the header
                    // offset, e.g. stored 3 with a header gives 2. When nothing was playing, the
                    // value stays -1.
                    val lastPosition = if (lastPlayingAudioPos > 0) {
                        val offset = if (adapter.hasHeaderLayout()) 1 else 0;
                        lastPlayingAudioPos - offset
                    } else {
                        lastPlayingAudioPos
                    }
                    // Looked up before playback starts, so the start callback can reset the
                    // previous item.
                    val lastAudioBean = adapter.getItemOrNull(lastPosition) as? HallListLiveItem
                    // Tapping the item that is playing stops it. The flag and position are
                    // cleared, audio and timer stop, and the duration label and idle icon are
                    // restored on the bound views. If `as?` finds no view, that update is skipped.
                    if (itemData.isItemAudioPlaying) {
                        itemData.isItemAudioPlaying = false
                        lastPlayingAudioPos = -1
                        AudioManager.stop()
                        countdownTimer?.cancel()
                        val tvSpeedDuration = adapter.getViewByPosition(
                            pos,
                            R.id.tvSpeedDuration
                        ) as? TextView
                        val ivSpeechBtn = adapter.getViewByPosition(
                            pos,
                            R.id.ivSpeechBtn
                        ) as? ImageView
                        // Label format is the duration followed by a double quote, e.g. 15 gives
                        // 15".
                        tvSpeedDuration?.text = String.format("%d\"", itemData.speech_durtion)
                        ivSpeechBtn?.setImageResource(R.drawable.cl_bg_txc_live_audio_btn)
                    } else {
                        // Starts the clip. Per the inline comments, the first callback runs when
                        // playback starts and the second when it completes.
                        countdownTimer?.cancel()
                        AudioManager.start(itemData.speech, {
                            itemData.isItemAudioPlaying = true
                            // 播放开始
                            lastAudioBean?.let {
                                countdownTimer?.cancel()
                                it.isItemAudioPlaying = false
                                adapter.notifyItemChanged(
                                    lastPlayingAudioPos,
                                    "stopAudio"
                                )
                            }
                            lastPlayingAudioPos = pos
                            val ivSpeechBtn = adapter.getViewByPosition(
                                pos,
                                R.id.ivSpeechBtn
                            ) as? ImageView
                            ivSpeechBtn?.setImageResource(R.drawable.cl_bg_txc_live_audio_btn_playing)
                            // The timer runs for the duration plus 500 ms and ticks every second.
                            // A 10 s clip gives 10500 ms, and since ms / 1000 truncates, the label
                            // starts at 10 and counts down.
                            countdownTimer = object : CountDownTimer(
                                (itemData.speech_durtion * 1000L) + 500,
                                1000
                            ) {
                                override fun onTick(ms: Long) {
                                    val tvSpeedDuration = adapter.getViewByPosition(
                                        pos,
                                        R.id.tvSpeedDuration
                                    ) as? TextView
                                    tvSpeedDuration?.text = String.format("%d\"", ms / 1000)
                                }

                                // Nothing happens here. The completion callback below resets the
                                // state and the row.
                                override fun onFinish() {
                                }
                            }.start()
                        }, {
                            // On completion the item is marked idle, the stored position and timer
                            // are cleared, and this item's own row is rebound with "stopAudio".
                            itemData.isItemAudioPlaying = false
                            lastPlayingAudioPos = -1
                            AudioManager.stop()
                            countdownTimer?.cancel()
                            // 在播放完成后，刷新自己的Item
                            adapter.notifyItemChanged(pos,"stopAudio")
                        })
                    }
                }
            }
        }
    }


    /**
     * Called on refresh, load-more, sub-tab switch and pause. Subtracts the header offset from the
     * stored position to find the playing item, clears its flag, rebinds its row and then forgets
     * the position. Example: header present, lastPlayingAudioPos 4, item at data index 3.
     */
    fun stopCurItemAudioPlay() {
        AudioManager.stop()
        val lastOffset = if (lastPlayingAudioPos > 0 && adapter.adapter.hasHeaderLayout()) 1 else 0
        val lastItemHall = adapter.getItemOrNull(lastPlayingAudioPos - lastOffset) as? HallListLiveItem
        lastItemHall?.let {
            it.isItemAudioPlaying = false
            adapter.notifyItemChanged(lastPlayingAudioPos,"stopAudio")
        }
        lastPlayingAudioPos = -1
        countdownTimer?.cancel()
    }

    /**
     * Starts four child coroutines in the fragment's lifecycleScope. Each collects through
     * flowWithLifecycle, which by default collects only while the lifecycle is at least STARTED.
     */
    override fun observeState() {
        lifecycleScope.launch {
            launch {
                //收集分页数据
                viewModel.hallListLiveUiState.flowWithLifecycle(lifecycle).collect {
                    // Loading shows the progress bar. Banner is ignored.
                    when (it) {
                        is HallListLiveUiState.Loading -> {
                            //显示列表加载框
                            binding.pbLoading.visibility = View.VISIBLE
                        }
                        is HallListLiveUiState.Banner -> {
                        }
                        is HallListLiveUiState.Success -> {
                            //隐藏列表加载框
                            binding.pbLoading.visibility = View.GONE
                            // An empty page 1 clears the list and shows the empty view. An empty
                            // later page changes nothing. A non-empty page 1 replaces the list,
                            // and later pages are appended.
                            val listIsEmpty = it.data.isEmpty()
                            if (listIsEmpty) {
                                if (it.page == 1) {//第一页数据给空，说明真的没有数据
                                    binding.rvList.visibility = View.GONE
                                    adapter.setList(listOf())
                                    binding.emptyStatusView.visibility = View.VISIBLE
                                }
                            } else {
                                binding.rvList.visibility = View.VISIBLE
                                binding.emptyStatusView.visibility = View.GONE
                                if (it.page == 1) {
                                    adapter.setList(it.data)
                                } else {
                                    adapter.addDataList(it.data)
                                }
                            }
                            // Exposure for the new rows is reported 201 ms later through the
                            // list's message queue, and only while the fragment is resumed.
                            if (isResumed) {
                                binding.rvList.postDelayed({
                                    prepareReportExposureCaptains()
                                }, 201)
                            }
                        }
                        is HallListLiveUiState.TxcSubTab -> {
                            // 二级tab
                            initTxcSubTab(it.data)
                        }
                    }
                }
            }
            // On this event flow only LoadComplete is handled: both refresh and load-more
            // indicators are finished. Other events are ignored here and handled in the
            // hallListEvent collector below.
            launch {
                //收集事件数据
                viewModel.hallListLiveEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        is HallListEvent.LoadComplete -> {
                            //加载完成
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()
                        }
                        else -> {}
                    }
                }
            }

            // Whether the first entry has an icon decides the mode for both entries. Text mode
            // fills the buttons, and picture mode loads images with optional titles. Example: the
            // first entry has an icon and the second does not, so both use picture mode.
            launch {
                //收集游戏入口
                viewModel.hallListTopGameInfoState.flowWithLifecycle(lifecycle).collect {
                    var isIconNull = it.isEmpty() || it[0].icon.isNullOrEmpty()
                    if (it.isNotEmpty()) {
                        it.forEachIndexed { index, entryGameInfo ->
                            if (index == 0) {
                                if (isIconNull) {
                                    gameEntryBinding.btnGameEntryOne?.text = entryGameInfo.title
                                } else {
                                    // With icon_type 2 the title is shown over the picture.
                                    // Otherwise the label is cleared, so a stale title is not left
                                    // from an earlier emission.
                                    if (entryGameInfo.icon_type == 2){
                                        gameEntryBinding.tvGameEntryOne?.text = entryGameInfo.title
                                    }else {
                                        gameEntryBinding.tvGameEntryOne?.text = ""
                                    }

                                    // The first entry passes icon ?: "". The second entry below
                                    // passes its icon as it is.
                                    GlideTools.loadImageCenterCrop(
                                        activity,
                                        entryGameInfo.icon ?: "",
                                        gameEntryBinding.ivGameEntryOne,
                                        0,
                                        -1
                                    )
                                }

                            } else if (index == 1) {
                                if (isIconNull) {
                                    gameEntryBinding.btnGameEntryTwo?.text = entryGameInfo.title
                                } else {

                                    if (entryGameInfo.icon_type == 2){
                                        gameEntryBinding.tvGameEntryTwo?.text = entryGameInfo.title
                                    }else {
                                        gameEntryBinding.tvGameEntryTwo?.text = ""
                                    }
                                    GlideTools.loadImageCenterCrop(
                                        activity,
                                        entryGameInfo.icon,
                                        gameEntryBinding.ivGameEntryTwo,
                                        0,
                                        -1
                                    )
                                }
                            }
                        }
                        // Only one of the text row and the picture area is shown.
                        gameEntryBinding.llText?.visibility = if (isIconNull) View.VISIBLE else View.GONE
                        gameEntryBinding.clPic?.visibility = if (isIconNull) View.GONE else View.VISIBLE
                        // The listeners capture these entries. Clicks on the second entry do
                        // nothing when only one entry arrived. Each click passes the entry's
                        // click_type and typeid plus this fragment's typeId as the nav id.
                        val hallListTopGameInfo = it[0]
                        val hallListTopGameInfo2 = it.getOrNull(1)
                        gameEntryBinding.btnGameEntryOne?.setOnClickListener {
                            joinRoomOrCocosGame(
                                hallListTopGameInfo.click_type,
                                hallListTopGameInfo.typeid,
                                typeId
                            )
                        }
                        gameEntryBinding.ivGameEntryOne?.setOnClickListener {
                            joinRoomOrCocosGame(
                                hallListTopGameInfo.click_type,
                                hallListTopGameInfo.typeid,
                                typeId
                            )
                        }
                        gameEntryBinding.btnGameEntryTwo?.setOnClickListener {
                            if (hallListTopGameInfo2 != null) {
                                joinRoomOrCocosGame(
                                    hallListTopGameInfo2.click_type,
                                    hallListTopGameInfo2.typeid,
                                    typeId
                                )
                            }
                        }
                        gameEntryBinding.ivGameEntryTwo?.setOnClickListener {
                            if (hallListTopGameInfo2 != null) {
                                joinRoomOrCocosGame(
                                    hallListTopGameInfo2.click_type,
                                    hallListTopGameInfo2.typeid,
                                    typeId
                                )
                            }
                        }
                    } else {
                        // With no entries both areas are hidden, and the earlier listeners stay
                        // attached.
                        gameEntryBinding.llText?.visibility = View.GONE
                        gameEntryBinding.clPic?.visibility = View.GONE
                    }

                }
            }
            // Handles the results of join requests. JoinRoom navigates with this fragment's type
            // info, and both JoinRoom and JoinRoomError dismiss the dialog that
            // joinRoomOrCocosGame showed.
            launch {
                //收集事件数据
                viewModel.hallListEvent.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        is HallListEvent.LoadComplete -> {
                            //加载完成
                            binding.smartRefresh.finishRefresh()
                            binding.smartRefresh.finishLoadMore()

                        }
                        is HallListEvent.EntryGame -> {
                            // Joins by the event's roomId and cid with entrance type 11, through
                            // the same new-or-old choice as item clicks.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    activity as Activity?,
                                    JoinGameBean.configGameEntryParams(
                                        it.gameInfo.roomId,
                                        it.gameInfo.cid, 0
                                    ).entranceType(11)
                                )
                            } else {
                                it.gameInfo.run {
                                    val joinCocosRoomBean = JoinCocosRoomBean(roomId, cid, 0, -1, "")
                                    joinCocosRoomBean.entrance_type = 11
                                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                                        activity as Activity?,
                                        GsonUtil.toJson(joinCocosRoomBean),
                                        null,
                                        -1,
                                        true
                                    )
                                }
                            }
                        }
                        is HallListEvent.ToastMessage -> {
                            toastShort(context, it.toastMsg)
                        }
                        is HallListEvent.JoinRoom -> {
                            // Navigation happens only while attached to an activity, but the
                            // dialog is dismissed either way.
                            activity?.also { activity ->
                                ARouterUtil.goChatRoom(
                                    activity, it.typeId, it.channel, 0, it.enterType,
                                    typeId, typeName, subTypeId, subTypeName
                                )
                            }
                            CommonDialog.cancelDialog()
                        }
                        is HallListEvent.JoinRoomError -> {
                            CommonDialog.cancelDialog()
                        }
                    }
                }
            }
        }
    }

    /*
       普通房间需要判断是否是车队
     */
    private fun joinRoom(context: Context, itemData: HallListLiveItem) {
        // Items with a positive fid go through the fleet request first. All others enter directly
        // with entry type 11.
        if (itemData.fid > 0) {
            joinTeamFleet(context, itemData)
        } else {
            goChatRoom(context, itemData, 11)
        }
    }

    /*
      车队房间先请求加入车队，再进入交互间
     */
    private fun joinTeamFleet(context: Context, itemData: HallListLiveItem) {
        // Entry type 81 is used only when the top-right tag is named "秒开" and typeid is 5.
        // Otherwise it is 11.
        val isNeedJoin =
            "秒开" == itemData.rightTopTag?.name && 5 == itemData.typeid
        val enterType = if (isNeedJoin) 81 else 11
        // A non-cancelable loading dialog stays up until the request answers. Both onNext and
        // onError dismiss it before navigating.
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(CommonListService::class.java)
            .addTeamInPop(
                "json",
                itemData.id,
                itemData.fid,
                itemData.fleet_num,
                itemData.token,
                "khlb",
                enterType
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {

                override fun onNext(appQuickBean: AppNewGangUpQuickBean) {
                    super.onNext(appQuickBean)
                    CommonDialog.cancelDialog()
                    // With error 5 and data present, the user is sent to the room in the response
                    // (its typeid and channel_name) instead of the tapped room. Any other answer
                    // uses the tapped item.
                    if (5 == appQuickBean.error && null != appQuickBean.data) {
                        val item = HallListLiveItem()
                        val appQuickBeanData = appQuickBean.data
                        item.typeid = appQuickBeanData?.typeid ?: 0
                        item.channel_name = appQuickBeanData?.channel_name
                        goChatRoom(context, item, enterType)
                        return
                    }
                    goChatRoom(context, itemData, enterType)
                }

                // A failed request still enters the tapped item's room with the same entry type.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(context, itemData, enterType)
                }
            })
    }

    /*
     普通房间进入交互间
     */
    fun goChatRoom(context: Context, itemData: HallListLiveItem, enterType: Int) {
        // Repeats the "秒开" with typeid 5 check, so 81 overrides whatever entry type the caller
        // passed. The item's typeid, channel and live flag are sent along with this fragment's own
        // typeId, typeName, subTypeId and subTypeName. The local typeId shadows the field, hence
        // `this.`.
        val typeId = itemData.typeid
        val channelName = itemData.channel_name
        val isLiveCoupleSeats = itemData.live
        val rightTopTag = itemData.rightTopTag
        val isNeedJoin =
            "秒开" == rightTopTag?.name && 5 == itemData.typeid
        val enterType = if (isNeedJoin) 81 else enterType

        ARouterUtil.goChatRoom(
            context, typeId, channelName, isLiveCoupleSeats, enterType,
            this.typeId, this.typeName, subTypeId, subTypeName
        )
    }


    /**
     * clickType 2 shows a loading dialog and asks the view model to join a room; the result
     * returns as a JoinRoom or JoinRoomError event. Any other value starts a game join with navId
     * as the nav id and typeId as the game area.
     */
    fun  joinRoomOrCocosGame(clickType: Int, typeId: String?, navId: Int ) {
        if (clickType == 2) {//入房
            CommonDialog.show(context, "", false, null)
            viewModel.joinRoom(navId, typeId.orEmpty(), 11)
            return
        } else {
            if (AppUtil.isNewJoinGame()) {
                ARouterUtil.navigationChatRoomService()?.joinGame(
                    activity as Activity?, JoinGameBean.configGameEntryParamsByGameId(0).navid(navId) .gameArea(
                        typeId).entranceType(11)
                )
            } else {
                // The older path sends navId as a string inside the JSON bean.
                val joinCocosRoomBean = JoinCocosRoomBean(-1, -1, 0, -1, "")
                joinCocosRoomBean.navid = navId.toString()
                joinCocosRoomBean.gameArea = typeId
                joinCocosRoomBean.entrance_type = 11
                ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                    activity as Activity?, GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                )
            }
        }

    }

    /**
     * Clicking the tab that is already selected does nothing. A different tab stops audio, swaps
     * the selected flags, rebinds both rows and stores the new selection. It then resets exposure
     * tracking, reloads the list with the tab's type and id, centers the tab and scrolls the list
     * back to the top if needed.
     */
    private fun initTxcSubTabRv() {
        txcSubTabAdapter = TxcSubTabAdapter()
        binding.rvTabSegment.adapter = txcSubTabAdapter
        txcSubTabAdapter?.setOnItemClickListener { adapter, view, clickedPosition ->
            if (clickedPosition != lastTxcSubTabPosition) {
                stopCurItemAudioPlay()
                txcSubTabAdapter?.getItemOrNull(clickedPosition)?.let {
                    val lastAreaTag = txcSubTabAdapter?.getItemOrNull(lastTxcSubTabPosition)

                    it.selected = 1
                    // lastAreaTag is null when the stored index is -1 or out of range, and then
                    // only the new tab is marked.
                    lastAreaTag?.selected = 0
                    adapter.notifyItemChanged(clickedPosition)
                    adapter.notifyItemChanged(lastTxcSubTabPosition)
                    lastTxcSubTabPosition = clickedPosition
                    curSelectTxcTabItemData = it
                    mLastVisiblePosition = -1
                    //更新数据源
                     viewModel.onHallLiveListRefresh(
                         typeId,
                         it.type,
                         it.id
                     )

                    // Positions that are not valid are skipped; CenterSmoothScroller is given the
                    // clicked tab as its target.
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        (binding.rvTabSegment.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                            val centerSmoothScroller =
                                CenterSmoothScroller(binding.rvTabSegment.context)
                            centerSmoothScroller.targetPosition = clickedPosition
                            layoutManager.startSmoothScroll(centerSmoothScroller)
                        }
                    }
                    if (!isRecyclerViewAtTopSimplified(binding.rvList)) {
                        binding.rvList.scrollToPosition(0)
                    }
                }
            }
        }
    }

    /**
     *  游戏列表是否滚动到顶部
     * @param recyclerView RecyclerView
     * @return Boolean true 在顶部 false 未在顶部
     */
    private fun isRecyclerViewAtTopSimplified(recyclerView: RecyclerView): Boolean {
        // The list counts as at the top when position 0 (the header, if present) is completely or
        // partly visible. If the layout manager is not a LinearLayoutManager, both checks are
        // false, so the list is scrolled.
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0 ||
                (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() == 0
    }

    /**
     * Called for each TxcSubTab state. The first call fills the tabs and takes the first tab with
     * selected == 1; if there is none, the index is -1 and the selection is null. Later calls only
     * show the row.
     */
    internal fun initTxcSubTab(data: List<AreaTag>) {
        binding.rvTabSegment.visibility = View.VISIBLE
        if (isFirstInitTxcSubTab) {
            txcSubTabAdapter?.setList(data)
            lastTxcSubTabPosition = data.indexOfFirst { it.selected == 1 }
            curSelectTxcTabItemData = data.getOrNull(lastTxcSubTabPosition)
        }
        isFirstInitTxcSubTab = false
    }


    /**
     * false until the first onResume has run, and true from then on.
     */
    private var isFirstResume: Boolean= false

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the fragment pauses, so a clip never keeps running in the
        // background.
        if (isTxcApp()) {
            stopCurItemAudioPlay()
        }
    }


    /**
     * Reports each item once between resets. Reporting covers data indices from
     * mLastVisiblePosition + 1 through the last visible one, and only when that index has moved
     * forward and is inside the data. Example: mLastVisiblePosition -1, header present, last
     * visible adapter position 5, so indices 0..4 are reported and 4 is stored. Scrolling back up
     * reports nothing.
     */
    internal  fun prepareReportExposureCaptains() {
        try {
            if (ReportUtils.isAppCanReport()) {
                binding?.let {
                    val layoutManager = it?.rvList?.getLayoutManager()
                    if (layoutManager is LinearLayoutManager) {
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition() -
                                    (if (adapter.adapter.hasHeaderLayout()) 1 else 0)
                        val items =
                            (adapter as HallListLiveAdapter).getData()
                        // items.size > lastVisibleItemPosition keeps the inclusive end index
                        // inside the list.
                        if (lastVisibleItemPosition > mLastVisiblePosition && items.size > lastVisibleItemPosition) {
                            val startIndex = mLastVisiblePosition + 1
                            val endEntIndex = lastVisibleItemPosition
                            val subIndex =
                                subListInclusive(items, startIndex, endEntIndex)
                            if (!subIndex.isNullOrEmpty()) {
                                val bo =
                                    subIndex.map {
                                        // The item's id is reported as cid, and the other fields
                                        // are copied under their own names.
                                        ReportHallListLiveItem().apply {
                                            this.cid = it.id
                                            this.channel_name = it.channel_name
                                            this.typeid = it.typeid
                                            this.fid = it.fid
                                            this.unionTags = it.unionTags
                                            this.fleet_num = it.fleet_num
                                            this.gameid = it.gameid
                                        }
                                    }
                                ModuleReportUtil.reportExposureCaptains(
                                    bo
                                )
                            }
                            // Only advances after a report has been attempted, and an exception
                            // thrown earlier leaves it unchanged.
                            mLastVisiblePosition = lastVisibleItemPosition
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception is printed and swallowed, including a failed cast of adapter to
            // HallListLiveAdapter.
            e.printStackTrace()
        }
    }
    companion object {
        @JvmStatic
        @JvmOverloads
        fun getInstance(typeId: Int, typeName: String?, subTypeId: Int, subTypeName: String?, isEnableRefresh: Boolean = true): Fragment {
            val fragment = HallLiveListFragment()
            val bundle = Bundle()
            bundle.putInt("typeId", typeId)
            bundle.putString("typeName", typeName?:"")
            bundle.putInt("subTypeId", subTypeId)
            bundle.putString("subTypeName", subTypeName?:"")
            bundle.putBoolean("isEnableRefresh", isEnableRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }
}
