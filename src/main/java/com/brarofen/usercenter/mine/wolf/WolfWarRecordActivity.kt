/*
 * Shows a werewolf game record screen: a header with the user's avatar, name, rating and four stat
 * numbers, above a paged list of past games. The activity asks the view model for data on start,
 * on pull-to-refresh and on load-more, and draws the results by collecting its uiState flow while
 * resumed. Toggling the record type changes the header stats through a separate event flow.
 * curGameRecordsType is shared by the toggle and the uiState renderer, which uses it as an index.
 * Tapping a game opens either an H5 popup or a native review dialog fed by LiveData.
 */
package com.brarofen.usercenter.mine.wolf

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.databinding.UcActivityWolfWarRecordBinding
import com.brarofen.usercenter.databinding.UcItemHeadviewWolfWarBinding
import com.brarofen.usercenter.mine.popwindow.BaseWerewolfReviewGame
import com.brarofen.usercenter.mine.wolf.adapter.WarRecordsAdapter
import com.brarofen.usercenter.mine.wolf.bean.WardRecordEntity
import kotlinx.coroutines.launch

/**
 * 狼人杀战绩页面
 */
class WolfWarRecordActivity : BaseBindActivity<UcActivityWolfWarRecordBinding>() {

    /**
     * Scoped to this activity by viewModels(), so one instance serves every fetch, toggle and
     * click made from this screen.
     */
    private val viewModel by viewModels<WolfWarRecordViewModel>()

    /**
     * Assigned in initViews; the listeners and observeState dereference it, so they must run after
     * initViews or lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var bindingHeadView: UcItemHeadviewWolfWarBinding
    lateinit var curAdapter: WarRecordsAdapter

    // 当前游戏战绩类型，对应 gameInfoSimpleList 的下标
    var curGameRecordsType = 0


    /**
     * The passed inflater is ignored; the activity's own layoutInflater is used instead.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityWolfWarRecordBinding {
        return UcActivityWolfWarRecordBinding.inflate(this.layoutInflater);
    }

    /**
     * A translucent bar is used only with the new wolf UI; otherwise the bar is black.
     */
    override fun setBarType(): Int {
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return TYPE_BAR_TRANSLATION
        } else {
            return TYPE_BAR_BLACK
        }
    }

    /**
     * The placeholder view takes the real status bar height so content starts below the bar when
     * it is translucent.
     */
    override fun initViews() {
        binding.fakeStatusBar.apply {
            val lp = this.layoutParams as RelativeLayout.LayoutParams
            lp.height = ImmersionBar.getStatusBarHeight(this@WolfWarRecordActivity)
            this.layoutParams = lp
        }
        if ("24" == PlatformUtil.getPlatform() || PlatformUtil.isUseNewWolfUiUMenCode()) {
            binding.rlContent.setBackgroundColor(ColorUtils.parseColor("#FFFDF7", "#ffffff"))
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dp2px(19f).toFloat())
            binding.ivBack.setImageResource(com.brarofen.android.R.drawable.con_ic_back_wolf)
            val padding = DimensionUtil.dp2px(7f)
            binding.ivBack.setPadding(padding, padding, padding, padding)
            binding.tvTitle.setTextColor(ColorUtils.parseColor("#3F372F", "#1a1a1a"))
            // On API 28+ the font family is re-created at weight 400, non-italic; older versions
            // apply the loaded font as is.
            ResourcesCompat.getFont(this, com.twaun.commonres.R.font.wl_platform_font).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    binding.tvTitle.typeface = Typeface.create(this, 400, false)
                } else {
                    binding.tvTitle.typeface = this
                }
            }
            binding.ivBack.setColorFilter(ColorUtils.parseColor("#82715F", "#000000"))
        }
        // 拉取数据
        viewModel.fetchWolfWarRecordsData(UIAction.RefreshAction)
        // 列表
        curAdapter = WarRecordsAdapter()
        // The RecyclerView is passed as parent only so the header gets matching layout params;
        // attachToRoot is false because the adapter attaches it as a header.
        bindingHeadView = UcItemHeadviewWolfWarBinding.inflate(layoutInflater, binding.rvList, false)
        curAdapter.addHeaderView(bindingHeadView.root)
        binding.rvList.adapter = curAdapter
    }

    override fun onResume() {
        super.onResume()
        // 上报PV
        if (ReportUtils.isAppCanReport()) {
            // Runs in onResume, so a page view is reported on every return to this screen, but
            // only when reporting is allowed.
            ReportEvenUtils.setPageNameAndReport(
                "record",
            )
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Refresh reloads from the start and load-more asks for the next page; both results come
        // back through uiState, not through these callbacks.
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.RefreshAction)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.LoadMoreAction)
            }
        })

        // If the chat room service is null, the safe call makes this tap do nothing.
        bindingHeadView.ivDoubt.setOnClickListener {
            ARouterUtil.navigationChatRoomService()?.startWebActivity("https://y.example/activity/916C54b61em?full_screen=1&platform=1#/", false)
        }

        // 初始化
        bindingHeadView.tvNumberNameFour.text = "总星级"

        // 切换战绩类型
        bindingHeadView.ivSwitchRecords.setOnClickListener {
            // Flips between type 0 (label 总星级) and type 1 (label 总积分); the icon set is the one for
            // the other type.
            if (curGameRecordsType == 0) {
                bindingHeadView.ivSwitchRecords.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_history_records)
                curGameRecordsType = 1
                bindingHeadView.tvNumberNameFour.text = "总积分"
            } else {
                curGameRecordsType = 0
                bindingHeadView.tvNumberNameFour.text = "总星级"
                bindingHeadView.ivSwitchRecords.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_season_records)
            }
            // The view model answers with Event.SwitchGameRecord, which observeState writes into
            // the four header numbers.
            viewModel.switchGameRecords(curGameRecordsType)
        }

        // Called here rather than in initViews because the collectors write into bindingHeadView
        // and the list adapter.
        observeState()
        // 列表点击事件
        curAdapter.setOnItemClickListener { adapter, _, position ->
            val curItem = adapter.data.getOrNull(position)
            // 如果是复盘链接
            if (curItem is WardRecordEntity.WardRecord && curItem.gameId != null && curItem.roomId != null) {
                // 复用H5实现的页面
                if (curItem.unity == 1) {
                    // Items with unity == 1 open the H5 review popup, built from the stored uid
                    // and the gameId; the return skips the native review request below.
                    val curUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                    val reviewModuleUrl = "${DomainManager.fetchDomainUrl("BASE_URL_Y")}events/wolfhistory?uid=$curUid&battleId=${curItem.gameId}"
                    ARouterUtil.navigationChatRoomService()?.openCommonH5Pop(this, reviewModuleUrl, null)
                    return@setOnItemClickListener
                }
                // 复盘旧逻辑
                viewModel.fetchWolfWarResult(curItem.gameId, curItem.roomId)
            }
        }
    }

    /**
     * 观察State
     */
    private fun observeState() {
        // 监听对局复盘数据结果
        viewModel.werewolfReviewGame.observe(this) { warReviewGameInfo ->
            val gameWarReviewDialog = BaseWerewolfReviewGame(this)
            // The data is set before showDialog so the dialog has data when it shows.
            gameWarReviewDialog.setRequestData(warReviewGameInfo)
            // The dialog is shown with its class simple name as tag; it already holds the data set
            // on the line above.
            gameWarReviewDialog.showDialog(BaseWerewolfReviewGame::class.java.simpleName)
        }
        // 监听事件
        lifecycleScope.launch {
            // Started with launch, so this collector keeps running while paused and stops only
            // when the lifecycle is destroyed.
            viewModel.event.collect { event ->
                when (event) {
                    is WolfWarRecordViewModel.Event.SwitchGameRecord -> {
                        bindingHeadView.tvNumberOne.text = "${event.gameRecord.count}"
                        bindingHeadView.tvNumberTwo.text = event.gameRecord.winning
                        bindingHeadView.tvNumberThree.text = "${event.gameRecord.mvpCount}"
                        bindingHeadView.tvNumberFour.text = "${event.gameRecord.userTotalScore}"
                    }
                }
            }
        }
        // 监听UIState
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed suspends this collector whenever the activity leaves the resumed
            // state and continues it on return.
            viewModel.uiState.collect { state ->
                state.userGameInfo?.let { gameInfo ->
                    // 头像
                    bindingHeadView.ivAvatar.loadCropRectImg(gameInfo.headImg)
                    // 昵称
                    bindingHeadView.tvName.text = gameInfo.userName
                    // 赛季等级
                    if (gameInfo.seasonRatingName.isNullOrEmpty()) {
                        // Without a season name the plain rating name is shown, and the star views
                        // keep whatever visibility they had before.
                        bindingHeadView.tvUserLevel.text = gameInfo.ratingName
                    } else {
                        bindingHeadView.tvUserLevel.text = gameInfo.seasonRatingName
                        // For example, seasonRankLevel 3 shows the star and "x3"; 0 or a negative
                        // value hides both.
                        if (gameInfo.seasonRankLevel > 0) {
                            bindingHeadView.ivSeasonStar.visibility = View.VISIBLE
                            bindingHeadView.tvSeasonRatingCount.visibility = View.VISIBLE
                            bindingHeadView.tvSeasonRatingCount.text = "x${gameInfo.seasonRankLevel}"
                        } else {
                            bindingHeadView.ivSeasonStar.visibility = View.GONE
                            bindingHeadView.tvSeasonRatingCount.visibility = View.GONE
                        }
                    }
                    // 对局信息
                    gameInfo.gameInfoSimpleList?.getOrNull(curGameRecordsType)?.let {
                        // If the list is shorter than curGameRecordsType + 1, getOrNull returns
                        // null and the four numbers keep their previous text.
                        bindingHeadView.tvNumberOne.text = "${it.count}"
                        bindingHeadView.tvNumberTwo.text = it.winning
                        bindingHeadView.tvNumberThree.text = "${it.mvpCount}"
                        bindingHeadView.tvNumberFour.text = "${it.userTotalScore}"
                    }
                }
                // 拉取结果
                if (state.isFinishRefresh) {
                    // On refresh, gameRecords is the full list: it replaces the adapter's data,
                    // and the empty view follows isDataEmpty.
                    if (state.isDataEmpty) {
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.emptyStatusView.hideEmptyDataView()
                    }
                    binding.smartRefresh.setEnableLoadMore(state.isCanLoadMore)
                    // toMutableList gives the adapter its own list, so later addData calls never
                    // change the state's list.
                    curAdapter.setNewInstance(state.gameRecords.toMutableList())
                    binding.smartRefresh.finishRefresh()
                }
                // 加载更多结果
                if (state.isFinishLoadMore) {
                    // Here gameRecords is only the new page and is appended. On failure nothing is
                    // added and load-more stays as it was, but the footer is still stopped. A
                    // state with both flags set runs both branches.
                    if (state.isSuccess) {
                        curAdapter.addData(state.gameRecords)
                        binding.smartRefresh.setEnableLoadMore(state.isCanLoadMore)
                    }
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
    }
}
