/*
 * Shows a user's war record screen: a header of profile stats above a paged list, both fed by
 * LYWarRecordViewModel. setUpView chooses the platform, restyles the page for platform "24",
 * requests the first load and attaches the adapter with its header. The refresh layout's pull and
 * load-more gestures are forwarded to the view model as UIAction values. observeState collects
 * three flows: header fields, list load results, and a loading flag that toggles a dialog. Because
 * bindingHeadView and curAdapter are lateinit and set in setUpView, that method must run before
 * any collector receives data.
 */
package com.brarofen.usercenter.mine.wolf

import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loaddata.LoadDataAction
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.databinding.UcLyActivityWolfWarRecordBinding
import com.brarofen.usercenter.databinding.UcLyItemHeadviewWolfWarBinding
import com.brarofen.usercenter.mine.wolf.adapter.LyWarRecordsAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LYWolfWarRecordActivity : BaseBindingActivity<UcLyActivityWolfWarRecordBinding>() {

    lateinit var curAdapter: LyWarRecordsAdapter
    lateinit var bindingHeadView: UcLyItemHeadviewWolfWarBinding
    private val viewModel: LYWarRecordViewModel by viewModels()
    /**
     * Starts from PlatformUtil's value and is replaced in setUpView only by a non-empty "platform"
     * intent extra.
     */
    private var platform: String = PlatformUtil.getPlatform()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page name is reported each time the screen returns to the
        // foreground, but only when ReportUtils permits reporting.
        if (ReportUtils.isAppCanReport()) ReportEvenUtils.setPageNameAndReport("record")
    }

    override fun setUpView() {
        setCurrentBarType(3)
        val intExtra = intent.getStringExtra("platform")
        if (intExtra != null && intExtra.isNotEmpty()) {
            platform = intExtra
        }

        // Only platform "24" gets this styling; any other value keeps the layout's own colours,
        // icon and font.
        if ("24" == platform) {
            binding.llContent.setBackgroundColor(
                ColorUtils.parseColor(
                    "#FBF7EC",
                    "#ffffff"
                )
            )
            // 19dp is converted to pixels first, which is why the unit passed is COMPLEX_UNIT_PX.
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.dp2px(19f).toFloat())
            binding.ivBack.setImageResource(com.brarofen.android.R.drawable.con_ic_back_wolf)
            val dp2px7 = DimensionUtil.dp2px(7f)
            binding.ivBack.setPadding(dp2px7, dp2px7, dp2px7, dp2px7)
            binding.tvTitle.setTextColor(ColorUtils.parseColor("#3F372F", "#1a1a1a"))
            val typeface = ResourcesCompat.getFont(this, com.twaun.commonres.R.font.wl_platform_font)
            // Typeface.create with a numeric weight exists only from API 28, so older devices use
            // the loaded font as is; weight 400 is the normal weight.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.tvTitle.typeface = Typeface.create(typeface, 400, false)
            } else {
                binding.tvTitle.typeface = typeface
            }
            binding.ivBack.setColorFilter(
                ColorUtils.parseColor(
                    "#82715F",
                    "#000000"
                )
            )
        }

        // The first load is requested before the adapter exists; its results reach the screen only
        // through the flows collected in observeState.
        viewModel.fetchWolfWarRecordsData(UIAction.InitData)
        curAdapter = LyWarRecordsAdapter()

        // Inflated with rvList for layout params but not attached, so the adapter places the
        // header as its first item.
        bindingHeadView =
            UcLyItemHeadviewWolfWarBinding.inflate(layoutInflater, binding.rvList, false)
        curAdapter.addHeaderView(bindingHeadView.root)
        binding.rvList.adapter = curAdapter
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.LoadMoreAction)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.fetchWolfWarRecordsData(UIAction.RefreshAction)
            }
        })
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle stops collecting while the activity is below STARTED and
                // restarts afterwards; each emission rewrites every header field, with the numeric
                // counts shown through toString.
                viewModel.uiState.flowWithLifecycle(lifecycle).collect { warRecordUIState ->
                    bindingHeadView.ivAvatar.loadCropRectImg(warRecordUIState.avatar)
                    bindingHeadView.ivUserLevel.loadCropRectImg(warRecordUIState.userLevelIcon)
                    bindingHeadView.tvName.text = warRecordUIState.userName
                    bindingHeadView.tvUserLevel.text = warRecordUIState.userLevel
                    bindingHeadView.tvNumberOne.text = warRecordUIState.gameCount.toString()
                    bindingHeadView.tvNumberTwo.text = warRecordUIState.windPercent
                    bindingHeadView.tvNumberThree.text = warRecordUIState.mvpCount.toString()
                    bindingHeadView.tvNumberFour.text = warRecordUIState.score.toString()
                }
            }
            launch {
                viewModel.loadDataUiSate.flowWithLifecycle(lifecycle).collect { uiState ->
                    val action = uiState.loadAction
                    val currentDataList = uiState.itemsData
                    // Refresh replaces the whole list and hides the empty view; Empty shows the
                    // empty view and leaves the adapter's current items in place; any other action
                    // leaves the list unchanged.
                    when (action) {
                        LoadDataAction.Refresh -> {
                            binding.emptyStatusView.visibility = View.GONE
                            curAdapter.setNewInstance(currentDataList)
                        }

                        LoadDataAction.Empty -> {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.emptyStatusView.showEmptyDataView()
                        }

                        else -> {}
                    }
                    // Both calls run after every emission, whatever its action, so whichever
                    // indicator the user started is stopped.
                    binding.smartRefresh.finishLoadMore()
                    binding.smartRefresh.finishRefresh()
                }
            }
            launch {
                // Mapping to isLoading and dropping repeats means the dialog is shown or hidden
                // only when the flag flips, not on each header update from the same state flow.
                viewModel.uiState.flowWithLifecycle(lifecycle).map { it.isLoading }
                    .distinctUntilChanged().collect {
                        if (it) showLoading() else hideLoading()
                    }
            }
        }
    }

    private fun showLoading() {
        CommonDialog.show(this@LYWolfWarRecordActivity, "", false, null)
    }

    private fun hideLoading() {
        CommonDialog.cancelDialog()
    }
}
