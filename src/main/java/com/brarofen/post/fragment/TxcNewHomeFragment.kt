/*
 * Builds a home screen that loads first-page data through a fragment-scoped view model and shows
 * it in four lists: a banner grid, a horizontal row of team-play tags, the team-play room list and
 * a two-column hall grid, plus a one-tab pager holding a season lineup page. Adapters are created
 * once in setUpView over mutable lists owned here, and every later load clears and refills those
 * same lists before notifying. Results arrive as events from the view model's flow collected in
 * observeState, and tag switches refetch only the room list. Clicks lead to rooms, web pages or
 * EventBus messages, and exposure reports go through ReportEvenUtils, with mLastVisiblePosition
 * recording how much of the hall list has already been reported. EventBus registration happens in
 * setUpView and is undone in onDestroy.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.flyco.roundview.RoundTextView
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.AppNewGangUpQuickBean
import com.brarofen.group.databinding.FragmentGroupTxcNewHomeBinding
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.HallFleetItem
import com.brarofen.post.bean.HallFleetTagItem
import com.brarofen.post.bean.JavaLineUpSeasonTag
import com.brarofen.post.bean.JavaTxcHomeBannerData
import com.brarofen.post.bean.MainConfig
import com.brarofen.post.bean.RecHallListItemBean
import com.brarofen.post.pop.BaseTxcSeasonTagChangePop
import com.brarofen.post.utils.AudioManager
import com.brarofen.commonlist.wiget.CenterSmoothScroller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description:TXC新首页
 */
class TxcNewHomeFragment : BaseBindingFragment<FragmentGroupTxcNewHomeBinding>() {

    /**
     * Hall exposure progress: -1 means nothing has been reported since the last full load, 1 means
     * the first two halls were reported, and 3 means the whole list was reported.
     */
    private var mLastVisiblePosition = -1
    /**
     * Index into teamPlayListData of the item whose voice is playing, or -1; public, and
     * stopPlayVoice uses it to clear that item's flag before resetting it.
     */
    var lastPlayingAudioPos = -1
    /**
     * Only cancelled here, by stopPlayVoice; nothing in this class starts it.
     */
    var countdownTimer: CountDownTimer? = null

    private val viewModel: TxcNewHomeFragmentViewModel by viewModels()

    /**
     * Index into teamPlayTagListData of the highlighted tag; changed by tag clicks, recomputed
     * from the selected flags on each full load, and read by addReport.
     */
    var selectTagPosition = 0

    /**
     * Banner payload last passed to updateBannerView; the top-right click reads its first
     * new_home_right_top entry.
     */
    var mDataBanner: JavaTxcHomeBannerData? = null


    private var mRecRankAdapter: CommonAdapter<MainConfig>? = null
    var mTeamPlayAdapter: CommonAdapter<HallFleetItem>? = null

    /**
     * Left-column banner entries kept so that clickTopSmallBanner can index them with 0 and 1.
     */
    private var mainHomeLeftList:List<MainConfig>?=null

    private var mTeamPlayTagAdapter: CommonAdapter<HallFleetTagItem>? = null
    private var mRecHallAdapter: CommonAdapter<RecHallListItemBean>? = null
    /**
     * Pager pages; holds at most one TxcLineUpPageFragment, and whether it is empty decides if a
     * load builds the pager or only refreshes the existing page.
     */
    val subFragments = arrayListOf<Fragment>()
    /**
     * The four adapter lists are handed to the adapters by reference, so they are always refilled
     * in place with clear and addAll and never reassigned.
     */
    private val recRankListData: MutableList<MainConfig> = mutableListOf()
    private val teamPlayTagListData: MutableList<HallFleetTagItem> = mutableListOf()
    val teamPlayListData: MutableList<HallFleetItem> = mutableListOf()
    private val recHallListData: MutableList<RecHallListItemBean> = mutableListOf()

    /**
     * Filled once, when the pager is first built; while it is empty the season switch click does
     * nothing.
     */
    private val seasonTagListData: MutableList<JavaLineUpSeasonTag> = mutableListOf()

    /**
     * Read back from MMKV in setUpView, under the same key that getHomeDataSuccess writes when it
     * falls back to the first season.
     */
    var txcHomeLineUpSeasonTag ="" //用户当前选择的赛季tag id

    private val colors = arrayOf("#7A7DFC", "#27B5FE", "#FF6691")
    private val txcColors = arrayOf("#FFC861", "#73DAEC", "#FF9EE0", "#77E29E")

    companion object {
        // Returns a new fragment each time, with no arguments attached.
        fun getInstance(): TxcNewHomeFragment {
            return TxcNewHomeFragment()
        }
    }



    /**
     * Re-reports the page name each time the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("room_home")
    }

    /**
     * Stops any team-play voice preview and resets its row so that audio does not keep playing
     * once the page is hidden.
     */
    override fun onPause() {
        super.onPause()
        stopPlayVoice()
    }

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber registers
     * twice.
     */
    override fun setUpView() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Restores the saved season id; when it is empty, getHomeDataSuccess falls back to the
        // first season tag.
        txcHomeLineUpSeasonTag = MmkvDataUtils.getInstance().readString("txcHomeLineUpSeasonTag")

        // Adapters are attached before the first request so that the data callbacks always find
        // adapters to notify.
        initBannerRankRecycleView()
        initTeamPlayTagRecycleView()
        initTeamPlayRecycleView()
        initRecHallRecycleView()


        // When offline, the loading overlay is replaced by the network error view, whose retry
        // listener in setUpListener starts the load again.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getFirstHomeData()
        } else {
            binding.flLoading.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {

        // Shows the overlay again; getHomeDataSuccess hides it at its end.
        binding.emptyStatusView.setRetryLoadListener {
            binding.flLoading.visibility = View.VISIBLE
            viewModel.getFirstHomeData()
        }

        // When offline the refresh indicator is stopped at once; when online, stopping it is left
        // to whoever calls finishRefresh.
        binding.refreshFlush.setOnRefreshListener {
            if (NetworkUtil.isAvailable(context)) {
                viewModel.getFirstHomeData()
            } else {
                BaseToastUtils.getInstance().showToast(resources.getString(R.string.network_is_not_available))
                finishRefresh()
            }
        }

        binding.tvSearch.setOnClickListener(SearchClickListener())
        binding.tvTeamPlayMore.setOnClickListener(SwitchTab363ClickListener())
        binding.tvRecHallMore.setOnClickListener(SwitchTab1ClickListener())

        //第一个banner
        binding.cvTopBannerFirst.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickTopSmallBanner(0)
            }
        })

        //第二个banner
        binding.cvTopBannerSecond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickTopSmallBanner(1)
            }
        })

        //右上角推荐
        binding.clRecInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Only the first top-right entry is used; a null or empty list makes the click do
                // nothing.
                mDataBanner?.configMap?.new_home_right_top?.takeIf { it.isNotEmpty() }?.get(0)?.let { mainConfig ->
                    clickBanner(mainConfig)
                }
            }
        })


        //切换赛季
        binding.tvSeasonChange.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // No season tags have been loaded yet, so there is nothing to choose from.
                if(seasonTagListData.isEmpty()){
                    return
                }
                val context = context ?:return
                // The popup is given the current tag list and the selected id, and the callback is
                // built around this fragment to receive the choice.
                val shareRunnable = SeasonTagSureCallback(this@TxcNewHomeFragment)
                val txcSeasonTagChangePop = BaseTxcSeasonTagChangePop(context, shareRunnable)
                txcSeasonTagChangePop.setData(seasonTagListData,txcHomeLineUpSeasonTag)
                txcSeasonTagChangePop.showPopupWindow()
            }

        })



        //监听 AppBarLayout 的滚动
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //verticalOffset为0表示完全展开，为-totalScrollRange表示完全折叠
            val totalScrollRange = appBarLayout.totalScrollRange
            val alpha = Math.abs(verticalOffset.toFloat() / totalScrollRange)

            // Only offsets between fully expanded and fully collapsed trigger a scroll exposure
            // check; for example, with a totalScrollRange of 600 an offset of -300 calls
            // prepareScrollReportExposureHall, while 0 and -600 only log.
            if (verticalOffset == 0) {
                // 完全展开状态
                Log.d("AppBarLayout", "完全展开")
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                // 完全折叠状态

                Log.d("AppBarLayout", "完全折叠")
            } else {
                // 过渡状态
                prepareScrollReportExposureHall()
            }
        })


    }


    /**
     * Called with 0 or 1 from the two small top banners; a null list or a position past its end is
     * ignored.
     */
    private fun clickTopSmallBanner(pos: Int){
        mainHomeLeftList?.let {leftList->
            if(leftList.size >pos){
                clickBanner(leftList[pos])
            }
        }
    }



    private fun initBannerRankRecycleView() {
        // Takes the screen width minus 40dp and scales it by two fixed factors to get the area's
        // width; w then subtracts three 18dp gaps and halves the rest for each of the two columns.
        // For example, at density 3 with a scaled width of 300px, w = (300 - 162) / 2 = 69px.
        val width = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)) * 0.34946236f * 0.53846157f
        val w = (width - 3 * DimensionUtil.dp2px(18f)) / 2
        mRecRankAdapter = BannerRankAdapter(Ref.FloatRef().apply { element = w }, requireContext(), R.layout.group_layout_txc_rec_rank_item, recRankListData)
        mRecRankAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Position comes straight from the click and indexes the adapter's own backing
                // list.
                val mainConfig = recRankListData[position]
                if (mainConfig != null && context != null) {
                    // The item at index 5 never goes through clickBanner, so its type and URL are
                    // not used here.
                    if (position == 5) {
                        //第六项：收起顶部栏
                        binding.appBarLayout.setExpanded(false, false)
                    } else {
                        clickBanner(mainConfig)
                    }
                }

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        // Two columns, matching the per-column width computed above.
        binding.recyclerViewRecInfo.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerViewRecInfo.itemAnimator = DefaultItemAnimator()
        binding.recyclerViewRecInfo.adapter = mRecRankAdapter
    }

    /**
     * Chooses the action by type: 4 posts a tag event, 5 opens jumpUrl as an H5 popup over the
     * activity, and 1 or any other type opens jumpUrl in a web activity. An empty jumpUrl or a
     * null chat room service means nothing happens.
     */
    private fun clickBanner(mainConfig: MainConfig) {
        if (mainConfig.type == 1) {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(mainConfig.jumpUrl, false)
            }
        } else if (mainConfig.type == 4) {
            // eventTagBeanMessage in this class ignores this message string, so any handling of it
            // happens in another subscriber.
            val tagBean = BaseEvenTagBean()
            tagBean.messageStr = "jump_home_chat_tag"
            tagBean.tag = mainConfig.firstTag
            tagBean.value = mainConfig.secondTag
            EventBus.getDefault().post(tagBean)

        } else if (mainConfig.type == 5) {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.openCommonH5Pop(activity, mainConfig.jumpUrl, null)
            }
        } else {
            if (!TextUtils.isEmpty(mainConfig.jumpUrl)) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                chatRoomService?.startWebActivity(mainConfig.jumpUrl, false)
            }
        }
    }


    /**
     * The adapter receives this fragment, from which it can read selectTagPosition to draw the
     * highlight.
     */
    private fun initTeamPlayTagRecycleView() {
        mTeamPlayTagAdapter = TeamPlayTagAdapter(R.layout.group_layout_txc_team_play_tag_item_ver, this, requireContext(), teamPlayTagListData)
        mTeamPlayTagAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Voice is stopped on every tag click, even when the current tag is tapped again.
                stopPlayVoice()
                // Only a real change refetches; both rows are redrawn so the highlight moves. For
                // example, going from tag 0 to tag 2 notifies rows 0 and 2, requests fleets with
                // tag 2's type as a string and its id, and reports "switch".
                if (selectTagPosition != position) {
                    val lastSelectTagPosition = selectTagPosition
                    selectTagPosition = position
                    mTeamPlayTagAdapter?.notifyItemChanged(lastSelectTagPosition)
                    mTeamPlayTagAdapter?.notifyItemChanged(selectTagPosition)
                    val hallFleetTag = teamPlayTagListData[position]
                    viewModel.reqJccIndexFleetData(hallFleetTag.type.toString(), hallFleetTag.id)
                    addReport("switch")
                }
                // The clicked tag is scrolled toward the center even when it was already selected.
                if (position != RecyclerView.NO_POSITION) {
                    val layoutManager = binding.teamPlayTagRecycle.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val recyclerView = binding.teamPlayTagRecycle
                        val context = recyclerView.context
                        val smoothScroller = CenterSmoothScroller(context)
                        smoothScroller.targetPosition = position
                        layoutManager.startSmoothScroll(smoothScroller)
                    }
                }

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })

        binding.teamPlayTagRecycle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.teamPlayTagRecycle.itemAnimator = DefaultItemAnimator()
        binding.teamPlayTagRecycle.adapter = mTeamPlayTagAdapter
    }


    private fun initTeamPlayRecycleView() {
        // The adapter receives this fragment, which exposes showRoomDescView, lastPlayingAudioPos
        // and countdownTimer.
        mTeamPlayAdapter = TeamPlayAdapter(
            R.layout.group_layout_txc_team_play_item_ver, this, requireContext(),
            teamPlayListData
        )
        mTeamPlayAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                //点击进入房间
                context?.let { joinRoom(it, teamPlayListData[position]) }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.teamPlayRecycle.layoutManager = LinearLayoutManager(context)
        binding.teamPlayRecycle.itemAnimator = DefaultItemAnimator()
        binding.teamPlayRecycle.adapter = mTeamPlayAdapter
    }


    /**
     * 添加描述标签
     */
    fun showRoomDescView(llRoomDesc: LinearLayout, unionTags: List<String>?) {
        llRoomDesc.removeAllViews()
        unionTags?.let { tags ->
            for (tagStr in tags) {
                val tagView = RoundTextView(context)
                tagView.setText(tagStr)
                tagView.setTextSize(12f)
                tagView.setGravity(Gravity.CENTER)
                tagView.setTextColor(ResUtil.getColor(R.color.group_bg_8889a0))
                tagView.delegate.cornerRadius = DimensionUtil.dp2px(2f)
                tagView.delegate.setBackgroundColor(ColorUtils.parseColor("#f4f7f9"))
                tagView.setIncludeFontPadding(false)
                tagView.setPadding(DimensionUtil.dp2px(5.5f), 0, DimensionUtil.dp2px(5f), 0)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                params.rightMargin = DimensionUtil.dp2px(5.0f)
                llRoomDesc.addView(tagView, params)
            }
        }
    }


    /**
     * A positive fid goes through the fleet join request; otherwise the room is opened directly
     * with enter type 92.
     */
    private fun joinRoom(context: Context, hallFleetItem: HallFleetItem) {
        //开黑加入房间
        if (hallFleetItem.fid > 0) {
            joinTeamFleet(context, hallFleetItem)
        } else {
            //进入正常房间
            goChatRoom(context, hallFleetItem, 92)

        }
    }

    /**
     * Shows a blocking dialog, sends the join request on the io scheduler and handles the result
     * on the main thread; both callbacks cancel the dialog. Every outcome opens a room: error 5
     * with data opens the room in the response, while any other response or failure opens the
     * clicked item's room.
     */
    private fun joinTeamFleet(context: Context, itemData: HallFleetItem) {
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).addTeamInPop("json", itemData.id, itemData.fid,
            itemData.fleet_num, itemData.token, "khlb", 92)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<AppNewGangUpQuickBean>() {
                override fun onNext(appNewGangUpQuickBean: AppNewGangUpQuickBean) {
                    super.onNext(appNewGangUpQuickBean)
                    CommonDialog.cancelDialog()
                    if (appNewGangUpQuickBean.error == 5 && appNewGangUpQuickBean.data != null) {
                        // The new item carries only typeid and channel_name, so live keeps
                        // HallFleetItem's default.
                        val item = HallFleetItem()
                        item.typeid = appNewGangUpQuickBean.data!!.typeid
                        item.channel_name = appNewGangUpQuickBean.data!!.channel_name
                        goChatRoom(context, item, 92)
                    } else {
                        goChatRoom(context, itemData, 92)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    goChatRoom(context, itemData, 92)
                }
            })
    }


    /**
     * Passes typeid, channel_name, live and enterType; every remaining argument is a fixed zero or
     * empty string.
     */
    fun goChatRoom(context: Context, itemData: HallFleetItem, enterType: Int) {
        ARouterUtil.goChatRoom(context, itemData.typeid, itemData.channel_name, itemData.live, enterType, 0, "", 0, "")
    }

    /**
     * Clears the playing flag on the tracked item and redraws its row, then resets the index,
     * stops AudioManager and cancels the timer; when the index is -1, only the stop and cancel
     * run.
     */
    private fun stopPlayVoice() {
        val data = if (lastPlayingAudioPos > -1) teamPlayListData[lastPlayingAudioPos] else null
        data?.let {
            it.isItemAudioPlaying = false
            mTeamPlayAdapter?.notifyItemChanged(lastPlayingAudioPos)
        }
        lastPlayingAudioPos = -1
        AudioManager.stop()
        countdownTimer?.cancel()
    }


    /**
     * Hall clicks open the room with live 0 and enter type 93.
     */
    private fun initRecHallRecycleView() {
        mRecHallAdapter = RecHallAdapter(requireContext(), R.layout.group_layout_txc_chat_room_item, recHallListData)
        mRecHallAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                //首页的热门推荐大厅-点击
                val item = recHallListData[position]
                if (item != null) {
                    context?.let {
                        ARouterUtil.goChatRoom(it, item.typeid, item.channel_name, 0, 93, 0, "", 0, "")
                    }
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.RecHallRecycle.layoutManager = GridLayoutManager(context, 2)
        binding.RecHallRecycle.itemAnimator = DefaultItemAnimator()
        binding.RecHallRecycle.adapter = mRecHallAdapter
    }


    /**
     * Collection runs in lifecycleScope, so it is cancelled when the fragment is destroyed; each
     * event is handed to an ObserveStateCollector built around this fragment.
     */
    override fun observeState() {

        //收集首页数据
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect(ObserveStateCollector(this@TxcNewHomeFragment))
        }

    }

    //新首页 - 数据
    fun getHomeDataSuccess(even: TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataSuccess) {
        // Resets the hall exposure progress so that the new list is reported again from the
        // beginning.
        mLastVisiblePosition = -1
        // Banner数据
        even.dataBanner?.let { dataBanner ->
            val centerList = dataBanner.configMap?.new_home_right_bottom
            val rightList = dataBanner.configMap?.new_home_right_top
            val leftList = dataBanner.configMap?.new_home_left
            // The top banner block is shown only when all three lists are non-empty, and a missing
            // payload also hides it; the empty view is hidden only when the payload is present.
            if (centerList.isNullOrEmpty() || rightList.isNullOrEmpty() || leftList.isNullOrEmpty()) {
                binding.clTopBanner.visibility = View.GONE
            } else {
                updateBannerView(dataBanner)
                binding.clTopBanner.visibility = View.VISIBLE
            }
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideAllView()
            binding.tvSearch.setText(dataBanner.defaultText)
        } ?: run {
            binding.clTopBanner.visibility = View.GONE
        }


        // 开黑房间列表数据
        val fleetList = even.dataFleet
        val fleetTagList = even.dataFleetTag
        // The team-play section needs both rooms and tags, otherwise the whole section is hidden.
        if (fleetList.isNullOrEmpty() || fleetTagList.isNullOrEmpty()) {
            binding.clTeamPlay.visibility = View.GONE
        } else {
            binding.clTeamPlay.visibility = View.VISIBLE
            // Voice is stopped before the list is cleared so that lastPlayingAudioPos still
            // indexes the old items.
            stopPlayVoice()
            //列表数据
            teamPlayListData.clear()
            teamPlayListData.addAll(fleetList)
            mTeamPlayAdapter?.notifyDataSetChanged()
            //标签数据
            binding.teamPlayTagRecycle.scrollToPosition(0)
            teamPlayTagListData.clear()
            teamPlayTagListData.addAll(fleetTagList)
            selectTagPosition = 0
            var index = -1
            // return@hf only skips to the next item, so the last tag flagged selected wins; for
            // flags [0, 1, 1], selectTagPosition ends at 2, and with no flag it stays 0.
            teamPlayTagListData.forEach hf@{ item ->
                index += 1
                item.takeIf { it.selected == 1 }?.let {
                    selectTagPosition = index
                    return@hf
                }
            }
            mTeamPlayTagAdapter?.notifyDataSetChanged()
            // An empty action means the report has no action key.
            addReport("")
        }

        // 大厅推荐数据
        val hallList = even.dataRecHall
        if (hallList.isNullOrEmpty()) {
            binding.clRecHall.visibility = View.GONE
        } else {
            binding.clRecHall.visibility = View.VISIBLE
            recHallListData.clear()
            recHallListData.addAll(hallList)
            mRecHallAdapter?.notifyDataSetChanged()
        }

        // Fleet exposure is reported at once, while the hall check runs 201 ms later on the hall
        // container's handler.
        prepareReportExposureFleet()
        binding.clRecHall.postDelayed({ prepareReportExposureHall() }, 201)



        // The pager is built only once, on the first load that carries season tags; later loads
        // refresh page 0 and do not reapply new season tags. If nothing has been built and no tags
        // arrive, neither branch runs.
        if(subFragments.isEmpty() && !even.dataSeasonTag.isNullOrEmpty()){
            //赛季
            seasonTagListData.clear()
            seasonTagListData.addAll(even.dataSeasonTag!!)

            var seasonId = ""
            var seasonName = ""
            // A stored id that matches a tag is kept; otherwise the first tag is used and saved.
            // For example, stored "B" with tags [A, B] selects B, while stored "Z" selects A and
            // writes A.
            if(txcHomeLineUpSeasonTag.isNotEmpty()){
                //从缓存中获取赛季id
                for (i in seasonTagListData.indices) {
                    if(seasonTagListData[i].id ==txcHomeLineUpSeasonTag){
                        //id不变
                        seasonId = seasonTagListData[i].id.toString()
                        seasonName = seasonTagListData[i].name.toString()
                    }
                }
                if(seasonId.isEmpty()){
                    seasonId = seasonTagListData[0].id.toString()
                    seasonName = seasonTagListData[0].name.toString()
                    MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag", seasonId)
                }
            }else{
                seasonId =seasonTagListData[0].id.toString()
                seasonName =seasonTagListData[0].name.toString()
                MmkvDataUtils.getInstance().writeString("txcHomeLineUpSeasonTag", seasonId)
            }
            binding.shadowSeasonChange.visibility = View.VISIBLE
            binding.tvSeasonChange.text ="赛季-$seasonName"

            val seasonTagNameList = arrayOf("阵容")
            // The lineup page is created with the resolved season id.
            subFragments.add(TxcLineUpPageFragment.getInstance(seasonId))

            binding.viewPager.offscreenPageLimit = 1
            binding.tabLayout.setFragmentLifecycleBehavior(1)
            binding.tabLayout.setViewPager(binding.viewPager, seasonTagNameList, childFragmentManager, subFragments)
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Returning to page 0 sends the lineup page's switch report and shows the season
                // button.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        (subFragments[0] as TxcLineUpPageFragment).addSwitchReport()
                        binding.shadowSeasonChange.visibility =View.VISIBLE
                    }
                }
            })

        }else if(subFragments.isNotEmpty()){
            (subFragments[0] as TxcLineUpPageFragment).onRefreshData()
        }

        // The loading overlay is hidden at the end, whichever sections were shown.
        binding.flLoading.visibility = View.GONE
    }


    /**
     * Stores the payload, refills the grid from new_home_right_bottom, takes the title and text
     * from the first top-right entry, and loads up to two left images; any further left entries
     * are ignored for images.
     */
    private fun updateBannerView(dataBanner: JavaTxcHomeBannerData) {
        mDataBanner = dataBanner
        recRankListData.clear()

        dataBanner.configMap?.let { configMap ->
            val centerList = configMap.new_home_right_bottom
            val rightList = configMap.new_home_right_top
            val leftList = configMap.new_home_left
            // When this list is empty, the method returns after clearing the grid's list, before
            // the title and images are set.
            if(centerList.isNullOrEmpty()){
                return
            }
            recRankListData.addAll(centerList)
            mRecRankAdapter?.notifyDataSetChanged()

            mainHomeLeftList  = leftList

            if(!rightList.isNullOrEmpty()){
                //右上角标题 副标题
                binding.tvTopRecTitle.text =rightList[0].mainTitle
                binding.tvTopRecDesc.text =rightList[0].text
            }


            leftList.forEachIndexed { index, mainConfig ->
                when (index) {
                    0 -> binding.ivTopBannerFirst.loadWebpCropRectImg(mainConfig.pictureUrl, R.drawable.group_bg_default_small_banner_txc)
                    1 -> binding.ivTopBannerSecond.loadWebpCropRectImg(mainConfig.pictureUrl, R.drawable.group_bg_default_small_banner_txc)
                    else -> {}
                }
            }

        }



    }

    //新首页 - 房间列表数据
    fun getHomeDataFleetSuccess(even: TxcNewHomeFragmentViewModel.JavaTxcNewHomeEven.HomeDataFleetSuccess) {
        // Handles a tag switch result: an empty list shows a toast and keeps the rooms already
        // shown, otherwise the room list is replaced while the tags stay as they are.
        val fleetList = even.dataFleet
        if (fleetList.isNullOrEmpty()) {
            // 空列表
            BaseToastUtils.getInstance().showToast("未请求到相关数据")
            return
        } else {
            //列表数据
            teamPlayListData.clear()
            teamPlayListData.addAll(fleetList)
            mTeamPlayAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs on the main thread; only "new_txc_home_scroll_top" expands the app bar with animation,
     * and null or other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(even: BaseEvenTagBean?) {
        if (even?.messageStr == "new_txc_home_scroll_top") {
            //展开顶部
            binding.appBarLayout.setExpanded(true)
        }
    }

    /**
     * Public so that code outside this class can end the pull-to-refresh.
     */
    fun finishRefresh() {
        binding.refreshFlush.finishRefresh()
    }


    /**
     * Joins the fleet ids in list order with commas and no trailing comma; for example, fids 11, 0
     * and 7 give "11,0,7". Nothing is sent when reporting is disabled or the list is empty, and
     * exceptions are only printed.
     */
    private fun prepareReportExposureFleet() {
        try {
            if (ReportUtils.isAppCanReport()) {
                var fidArr = ""
                val count = teamPlayListData.size
                if (count == 0) {
                    return
                }
                teamPlayListData.forEachIndexed { index, hallFleetItem ->
                    if (index == count - 1) {
                        fidArr += hallFleetItem.fid
                    } else {
                        fidArr += hallFleetItem.fid.toString() + ","
                    }
                }
                val map = HashMap<String, String>()
                map["fleet_arr"] = fidArr
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    /**
     * After layout, measures the space below the hall grid's top as screen height minus its
     * on-screen top minus 53dp. Over 300dp reports every cid and sets progress 3, over 130dp
     * reports the first two and sets 1, and otherwise nothing is sent. For example, at density 3
     * with a 2400px screen and top 1500: 2400 - 1500 - 159 = 741, which is below 900 and above
     * 390, so two are sent.
     */
    private fun prepareReportExposureHall() {
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportHallList: (position: Int) ->Unit = {
                        var exposureData = ""
                        when (it) {
                            3 -> {
                                if(recHallListData.isNotEmpty()){
                                    val count = recHallListData.size
                                    recHallListData.forEachIndexed { index, recHallListItemBean ->
                                        if (index == count - 1) {
                                            exposureData += recHallListItemBean.cid
                                        } else {
                                            exposureData += recHallListItemBean.cid.toString() + ","
                                        }
                                    }
                                    val map = HashMap<String, String>()
                                    map["chatroom_arr"] = exposureData
                                    ReportEvenUtils.reportEven(map)
                                    mLastVisiblePosition = 3
                                }
                            }

                            1 -> {
                                if(recHallListData.isNotEmpty()){
                                    // Lists of two or fewer halls are reported whole.
                                    var recHall2List=recHallListData.toList()
                                    if(recHallListData.size>2)
                                        recHall2List =recHallListData.subList(0,2)
                                    val count = recHall2List.size
                                    recHall2List.forEachIndexed { index, recHallListItemBean ->
                                        if (index == count - 1) {
                                            exposureData += recHallListItemBean.cid
                                        } else {
                                            exposureData += recHallListItemBean.cid.toString() + ","
                                        }
                                    }
                                    val map = HashMap<String, String>()
                                    map["chatroom_arr"] = exposureData
                                    ReportEvenUtils.reportEven(map)
                                    mLastVisiblePosition = 1
                                }
                            }

                        }
                    }


                binding.RecHallRecycle.post {
                    val location = IntArray(2)
                    binding.RecHallRecycle.getLocationOnScreen(location)
                    val topHeight = location[1]
                    val screenHeight = DimensionUtil.screenHeight()
                    val bottomHeight = screenHeight - topHeight - DimensionUtil.dp2px(53f)

                    if (bottomHeight > DimensionUtil.dp2px(300f)) {
                        reportHallList(3)
                        return@post
                    } else if (bottomHeight > DimensionUtil.dp2px(130f)) {
                        reportHallList(1)
                        return@post
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same measurement during app bar scrolling, adds action "slide", and skips any level
     * already reported. Level 3 sends only the halls after index mLastVisiblePosition: with five
     * halls and progress 1 that is subList(2, 5), the last three; from -1 it sends all of them.
     * With two or fewer halls the list stays empty and chatroom_arr is an empty string.
     */
    private fun prepareScrollReportExposureHall() {
        try {
            if (ReportUtils.isAppCanReport()) {
                val reportDataList: (position: Int) ->Unit = {
                    var exposureData = ""
                    when (it) {
                        3 -> {
                            if (recHallListData.isNotEmpty() && mLastVisiblePosition != 3) {
                                var recHall2List=listOf<RecHallListItemBean>()
                                if(recHallListData.size>2)
                                    recHall2List =recHallListData.subList(mLastVisiblePosition+1,recHallListData.size)
                                val count = recHall2List.size
                                recHall2List.forEachIndexed { index, recHallListItemBean ->
                                    if (index == count - 1) {
                                        exposureData += recHallListItemBean.cid
                                    } else {
                                        exposureData += recHallListItemBean.cid.toString() + ","
                                    }
                                }
                                val map = HashMap<String, String>()
                                map["action"] = "slide"
                                map["chatroom_arr"] = exposureData
                                ReportEvenUtils.reportEven(map)
                                mLastVisiblePosition = 3
                            }
                        }

                        1 -> {
                            if (recHallListData.isNotEmpty() && mLastVisiblePosition != 1) {
                                var recHall2List=recHallListData.toList()
                                if(recHallListData.size>2)
                                    recHall2List =recHallListData.subList(0,2)

                                val count = recHall2List.size
                                recHall2List.forEachIndexed { index, recHallListItemBean ->
                                    if (index == count - 1) {
                                        exposureData += recHallListItemBean.cid
                                    } else {
                                        exposureData += recHallListItemBean.cid.toString() + ","
                                    }
                                }
                                val map = HashMap<String, String>()
                                map["action"] = "slide"
                                map["chatroom_arr"] = exposureData
                                ReportEvenUtils.reportEven(map)
                                mLastVisiblePosition = 1
                            }
                        }

                    }
                }


                binding.RecHallRecycle.post {
                    // Stops when progress equals the last index; for example, with exactly two
                    // halls and progress 1, no further scroll report is sent.
                    if(recHallListData.isNotEmpty() && mLastVisiblePosition ==recHallListData.size-1)return@post
                    val location = IntArray(2)
                    binding.RecHallRecycle.getLocationOnScreen(location)
                    val topHeight = location[1]
                    val screenHeight = DimensionUtil.screenHeight()
                    val bottomHeight = screenHeight - topHeight - DimensionUtil.dp2px(53f)

                    if (bottomHeight > DimensionUtil.dp2px(300f)) {
                        reportDataList(3)
                        return@post
                    } else if (bottomHeight > DimensionUtil.dp2px(130f)) {
                        reportDataList(1)
                        return@post
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



     /**
      * Builds the team-play report: the action only when it is non-empty, a fixed team type id and
      * title, the selected tag's id and title when tags exist, and play_uid defaulting to "0".
      * Exceptions, such as an out-of-range selectTagPosition, are only printed.
      */
     fun addReport(action: String,playUid:String="0") {
        try {
            val map = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                map["action"] = action
            }
            map["team_type_id"] = "0"
            map["team_type_title"] = "组队开黑"
            if (teamPlayTagListData.isNotEmpty()) {
                if (selectTagPosition > -1 && teamPlayTagListData[selectTagPosition] != null) {
                    map["team_below_type_id"] = teamPlayTagListData[selectTagPosition].id.toString()
                    map["team_below_type_title"] = teamPlayTagListData[selectTagPosition].title.toString()
                }
            }
            map["play_uid"] = playUid

            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Unregisters only if registered, matching the guarded registration in setUpView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
