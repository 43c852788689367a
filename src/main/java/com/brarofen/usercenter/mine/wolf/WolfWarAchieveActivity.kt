/*
 * Shows the user's achievement list in a pull-to-refresh, paged list, styled differently per
 * platform. setUpView settles the platform, with a non-empty intent extra winning over the
 * PlatformUtil default, then styles the views and requests the first page. Back, refresh,
 * load-more and retry all call the view model's fetchWolfWarAchieveData with that same platform.
 * observeState collects uiState and routes each emission to replacing or appending adapter data,
 * then ends the matching refresh or load-more animation. Dian9LoadUtils.clearDrawable runs before
 * the first fetch and again on destroy.
 */
package com.brarofen.usercenter.mine.wolf

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityWolfWarRecordBinding
import com.brarofen.usercenter.mine.wolf.adapter.WarAchieveAdapter
import com.brarofen.usercenter.util.Dian9LoadUtils

import kotlinx.coroutines.launch

class WolfWarAchieveActivity : BaseBindingActivity<UcActivityWolfWarRecordBinding>() {

    private val viewModel: WolfWarAchieveViewModel by viewModels()
    /**
     * Starts as the global platform and may be replaced in setUpView; the adapter and every fetch
     * use this value, so it has to be settled before initViews runs.
     */
    private var platform: String = PlatformUtil.getPlatform()
    /**
     * Assigned only in initViews; observeState reads it, so an emission handled before initViews
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var curAdapter: WarAchieveAdapter

    override fun setUpView() {
        // A null or empty extra keeps the default, while an extra such as "124" overrides it for
        // the whole screen.
        val tempPlatform = intent.getStringExtra("platform")
        if (!tempPlatform.isNullOrEmpty()) {
            platform = tempPlatform
        }
        // Bar type 3 is used for "124" or when the new wolf UI flag is on, and 1 otherwise.
        val curBarType = if ("124" == platform || PlatformUtil.isUseNewWolfUiUMenCode())
            3
        else 1
        setCurrentBarType(curBarType)
        // initViews must run before initData so the adapter exists when the first result arrives.
        initViews()
        initData()
    }

    fun initViews() {
        // 状态栏占位高度
        val lp = binding.fakeStatusBar.layoutParams as RelativeLayout.LayoutParams
        lp.height = ImmersionBar.getStatusBarHeight(this)
        binding.fakeStatusBar.layoutParams = lp

        binding.tvTitle.text = "我的成就"

        // "24" always gets this style; any other platform gets it only when the new wolf UI flag
        // is on, which also routes "124" here and skips the branch below.
        val isWL = when (platform) {
            "24" -> true
            else -> PlatformUtil.isUseNewWolfUiUMenCode()
        }

        if (isWL) {
            binding.rlContent.setBackgroundColor(ColorUtils.parseColor("#FFFDF7", "#ffffff"))
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dp2px(19f).toFloat())
            binding.fakeStatusBar.setBackgroundColor(ResUtil.getColor(R.color.uc_color_fbf7ec))
            binding.rlToolbar.setBackgroundColor(
                ResUtil.getColor(
                    R.color.uc_color_fbf7ec
                )
            )
            binding.ivBack.setImageResource(com.brarofen.android.R.drawable.con_ic_back_wolf)
            binding.ivBack.setPadding(
                DimensionUtil.dp2px(7f), DimensionUtil.dp2px(7f), DimensionUtil.dp2px(7f),
                DimensionUtil.dp2px(7f)
            )
            binding.tvTitle.setTextColor(ColorUtils.parseColor("#3F372F", "#1a1a1a"))
            val wlPlatformFont = ResourcesCompat.getFont(this, com.twaun.commonres.R.font.wl_platform_font)
            // The weight-based Typeface.create overload exists only from API 28, so older devices
            // use the font unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.tvTitle.setTypeface(Typeface.create(wlPlatformFont, 400, false))
            } else {
                binding.tvTitle.setTypeface(wlPlatformFont)
            }


        } else if ("124" == platform) {
            binding.fakeStatusBar.setVisibility(View.GONE)
            binding.ivBackground.setVisibility(View.VISIBLE)
            val topLp = binding.rlToolbar.layoutParams as RelativeLayout.LayoutParams
            topLp.topMargin = DimensionUtil.dp2px(40f)
            topLp.height = DimensionUtil.dp2px(40f)
            binding.tvTitle.setTextSize(20f)
            binding.tvTitle.setTextColor(Color.WHITE)
            binding.tvTitle.setShadowLayer(3F, 0F, 0F, ColorUtils.parseColor("#4c000000"))
            val typeface = ResUtil.getResFont(com.twaun.commonres.R.font.ly_platform_font)
            binding.tvTitle.setTypeface(typeface)

            binding.ivBack.setImageResource(0)
            binding.ivBack.setImageResource(R.drawable.uc_ic_ly_back)
            val llp = binding.ivBack.layoutParams as RelativeLayout.LayoutParams
            llp.width = DimensionUtil.dp2px(60f)
            llp.setMarginStart(DimensionUtil.dp2px(0f))
            binding.ivBack.setPadding(
                DimensionUtil.dp2px(10f),
                DimensionUtil.dp2px(0f),
                DimensionUtil.dp2px(10f),
                DimensionUtil.dp2px(0f)
            )
            binding.rlContent.setBackgroundColor(ColorUtils.parseColor("#F3F3EE"))
            // This checks the global platform, not the resolved field, so a "124" intent extra on
            // a device with another global platform gets 10dp top padding instead of 5dp.
            if (PlatformUtil.getPlatform() == "124")
                binding.smartRefresh.setPadding(
                    0,
                    DimensionUtil.dp2px(5f),
                    0,
                    DimensionUtil.dp2px(15f)
                )
            else
                binding.smartRefresh.setPadding(
                    0,
                    DimensionUtil.dp2px(10f),
                    0,
                    DimensionUtil.dp2px(15f)
                )
            // Reassigning layoutParams makes the view pick up the changed top margin.
            val smrLp = binding.smartRefresh.layoutParams as RelativeLayout.LayoutParams
            smrLp.topMargin = DimensionUtil.dp2px(10f)
            binding.smartRefresh.layoutParams = smrLp
        }




        // Built with the resolved platform and attached to the list at once.
        curAdapter =WarAchieveAdapter(platform).apply {
            binding.rvList.adapter = this
        }


        //调整下空页面
        val emptyContainerLayoutParams =
            binding.emptyStatusView.layoutParams as RelativeLayout.LayoutParams
        // Centering the empty view and zeroing its top margin keeps it in the middle of the
        // content area.
        emptyContainerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        emptyContainerLayoutParams.topMargin = 0

        val header = binding.smartRefresh.refreshHeader
        // Only a NewClassicsHeader gets its text recolored; other header types keep their own
        // colors.
        if (header is NewClassicsHeader) {
            header.setTextColor(ResUtil.getColor(R.color.uc_color_333333))
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.smartRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // On "124", observeState turns load-more off when there are no more pages, so each
                // refresh turns it back on before asking for page one.
                binding.smartRefresh.setEnableLoadMore(true)
                viewModel.fetchWolfWarAchieveData(AchieveUIAction.RefreshAction, platform)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarAchieveData(AchieveUIAction.LoadMoreAction, platform)
            }


        })

        // Retrying from the empty or error view starts again from the first page.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.fetchWolfWarAchieveData(AchieveUIAction.RefreshAction, platform)
        }
    }


    fun initData() {
        // Cleared before the first fetch as well as in onDestroy.
        Dian9LoadUtils.clearDrawable()
        viewModel.fetchWolfWarAchieveData(AchieveUIAction.RefreshAction, platform)
    }


    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiState.collect {
                // A finished refresh shows the empty view for an empty success and the error view
                // for an empty failure, and hides both when there is data.
                if (it.isFinishRefresh) {
                    if (it.isDataEmpty) {
                        if (it.isSuccess) {
                            binding.emptyStatusView.showEmptyDataView()
                        } else {
                            binding.emptyStatusView.showNetErrorView()
                        }
                    } else {
                        binding.emptyStatusView.hideEmptyDataView()
                        binding.emptyStatusView.hideNetErrorView()
                    }
                    // On the global "124" platform, load-more is switched off when there are no
                    // more pages; elsewhere it stays on and a no-more-data footer is shown.
                    if (PlatformUtil.getPlatform() == "124") {
                        binding.smartRefresh.setEnableLoadMore(it.isCanLoadMore)
                    } else {
                        binding.smartRefresh.setNoMoreData(!it.isCanLoadMore)
                    }
                    // The adapter's list is replaced with a mutable copy, even after a failed
                    // refresh.
                    curAdapter.setNewInstance(it.achieves.toMutableList())
                    binding.smartRefresh.finishRefresh()
                }
                // A failed load-more appends nothing and keeps the load-more state, but still ends
                // the animation so the user can pull again.
                if (it.isFinishLoadMore) {
                    if (it.isSuccess) {
                        curAdapter.addData(it.achieves)
                        if (PlatformUtil.getPlatform() == "124") {
                            binding.smartRefresh.setEnableLoadMore(it.isCanLoadMore)
                        } else {
                            binding.smartRefresh.setNoMoreData(!it.isCanLoadMore)
                        }
                    }
                    binding.smartRefresh.finishLoadMore()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Dian9LoadUtils.clearDrawable()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when returning from another screen, so the page is
        // reported again each time.
        ReportEvenUtils.setPageNameAndReport("achieve")
    }
}
