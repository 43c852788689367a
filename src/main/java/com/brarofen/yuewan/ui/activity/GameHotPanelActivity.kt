/*
 * Shows the hot-panel screen as a tab strip over a view pager, with one GameHotPanelListFragment
 * per tab. setUpView asks the view model for tabs. The tabs arrive through a TabDataEvent
 * collected in observeState, which builds the fragments and titles. A separate uiState stream
 * toggles the loading and empty/error views. The tab list is kept so a page selection can report
 * the description of the tab at that position.
 */
package com.brarofen.yuewan.ui.activity

import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.onOnlyPageSelected
import com.brarofen.yuewan.databinding.ActivityGameHotPanelBinding
import com.brarofen.yuewan.entity.HotTabBean
import com.brarofen.yuewan.ui.fragment.GameHotPanelListFragment

/**
 * 热门面板页面
 */
class GameHotPanelActivity : BaseBindingActivity<ActivityGameHotPanelBinding>() {

    companion object {
        const val REQUEST_CODE_HOME_REFRESH = 100
    }

    private val viewModel: GameHotPanelViewModel by viewModels()
    private var hotTabLists: List<HotTabBean>? = null
    /**
     * Rebuilt on each tab event. Its order matches hotTabLists because both come from the same
     * list.
     */
    private var tabFragments: MutableList<GameHotPanelListFragment> = mutableListOf()

    override fun setUpView() {
        setCurrentBarType(2)
        // The result is not returned here. It arrives later through viewModel.event and
        // viewModel.uiState.
        viewModel.getHotPanelTab()
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // getOrNull covers a selection before tabs load or past the list's end, and reports a null
        // type instead of throwing.
        binding.viewPager.onOnlyPageSelected { position ->
            // 上报换tab埋点
            addReport(hotTabLists?.getOrNull(position)?.des)
        }

        // Registers the page name "hot_type" with the reporting utility when listeners are set up.
        ReportEvenUtils.setPageNameAndReport(
            "hot_type",
        )
    }

    override fun observeState() {
        collectLastLifecycleFlow(viewModel.event) { event ->
            when (event) {
                is GameHotPanelViewModel.Event.TabDataEvent -> initViewPager(event.bannerList)
            }
        }
        // isEmpty is checked before isError, so if both are true the empty view wins over the
        // network-error view.
        collectLastLifecycleFlow(viewModel.uiState) { state ->
            // 加载状态
            binding.loadingView.isVisible = state.isLoading
            // 数据空状态
            if (state.isEmpty) {
                binding.emptyStatusView.isVisible = true
                binding.emptyStatusView.showEmptyDataView()
            } else if (state.isError) {
                // 页面接口错误
                binding.emptyStatusView.isVisible = true
                binding.emptyStatusView.showNetErrorView()
            } else {
                binding.emptyStatusView.isVisible = false
            }
        }
    }

    private fun initViewPager(bannerList: List<HotTabBean>) {
        // Stored before the pager is built, so page-selected callbacks can look up a tab by
        // position.
        hotTabLists = bannerList
        tabFragments = bannerList.map { tabInfo ->
            GameHotPanelListFragment.getInstance(tabInfo)
        }.toMutableList()
        // Tabs with a null des get an empty title, so this array matches tabFragments in size.
        val tabTextList = bannerList.map { it.des ?: "" }
        binding.tabLayout.setViewPager(
            binding.viewPager,
            tabTextList.toTypedArray(),
            this,
            tabFragments
        )
    }

    /**
     * The report is wrapped in a try so a failing report only prints a stack trace and does not
     * break tab switching.
     */
    private fun addReport(type: String?) {
        try {
            val map = HashMap<String, String?>()
            map["action"] = "switch"
            map["type"] = type
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
