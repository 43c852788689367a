/*
 * Hosts a tab strip whose pages are TxcNewLineUpFragment instances, one per tag returned by the
 * view model, all built with the current season tag. setUpView requests the tag list, or shows the
 * error view when there is no network. observeState collects the resulting events: success
 * rebuilds the tab and page lists and binds them to the pager, and failure shows the error view.
 * Later calls from outside either refresh the visible page or push a new season to the pages. A
 * page with no tag list reloads it first.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.group.databinding.FragmentGroupTxcNewLineUpPageBinding
import com.brarofen.post.fragment.TxcLineUpPageFragmentViewModel.JavaTxcNewLineUpEven
import kotlinx.coroutines.launch

class TxcLineUpPageFragment : BaseBindingFragment<FragmentGroupTxcNewLineUpPageBinding>() {
    private val viewModel by viewModels<TxcLineUpPageFragmentViewModel>()
    private val tabNameList = ArrayList<String>()
    private val tabFragmentList = ArrayList<Fragment>()
    private var seasonTag = ""
    /**
     * Stays null until the first successful load; onSwitchSeason uses null to mean the tabs have
     * not been built yet.
     */
    var tagData: JavaTxcNewLineUpEven.TagDataSuccess? = null
    private var selectId = ""
    private var selectName = ""

    companion object {
        /**
         * The season is stored under "tagType" and read back in setUpView, so the key must match
         * in both places.
         */
        fun getInstance(currentSeasonTag: String): TxcLineUpPageFragment {
            val args = Bundle()
            args.putString("tagType", currentSeasonTag)
            val fragment = TxcLineUpPageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUpView() {
        arguments?.run {
            seasonTag = getString("tagType", "")
        }
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getFirstHomeData()
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyScroll.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        // Retry asks the view model again without the network check that setUpView and
        // onSwitchSeason make.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getFirstHomeData()
        }
    }

    fun onRefreshData() {
        try {
            // Before any successful load there are no pages, so there is nothing to refresh.
            if (tabNameList.size == 0 || tabFragmentList.size == 0) return
            val currentItem = binding.viewPager.currentItem
            // Only the page at the pager's current index is refreshed. For example, with three
            // tabs and currentItem 1, only the second fragment gets onRefreshData.
            repeat(tabFragmentList.size) {
                if (currentItem == it) {
                    val fragment: TxcNewLineUpFragment? = tabFragmentList[it] as TxcNewLineUpFragment?
                    fragment?.onRefreshData()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.javaNewHomeFlow.collect {
                if (it is JavaTxcNewLineUpEven.TagDataSuccess) {
                    getHomeDataSuccess(it)
                } else if (it is JavaTxcNewLineUpEven.TagDataFail) {
                    binding.emptyStatusView.showNetErrorView()
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyScroll.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun getHomeDataSuccess(event: JavaTxcNewLineUpEven.TagDataSuccess) {
        // A detached fragment has no usable childFragmentManager, so a late event is dropped.
        if (!isAdded) return
        tagData = event
        // Clearing first means a repeated success event replaces the tabs instead of appending a
        // second copy.
        tabNameList.clear()
        tabFragmentList.clear()
        if (event.dataTagList.isNullOrEmpty()) {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
            binding.emptyScroll.visibility = View.VISIBLE
        } else {
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideAllView()
            binding.emptyScroll.visibility = View.GONE
            for (temp in event.dataTagList) {
                tabNameList.add(temp.name)
                tabFragmentList.add(TxcNewLineUpFragment.getInstance(temp.id, seasonTag))
            }
            // A limit equal to the page count keeps every page retained rather than recreated when
            // it goes off screen.
            binding.viewPager.offscreenPageLimit = tabFragmentList.size
            binding.tabLayout.setFragmentLifecycleBehavior(1)
            binding.tabLayout.setViewPager(
                binding.viewPager,
                tabNameList.toTypedArray(),
                childFragmentManager,
                tabFragmentList
            )
            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // The tab position indexes dataTagList directly, which holds because the tabs
                    // were added in that list's order.
                    selectId = event.dataTagList[position].id
                    selectName = event.dataTagList[position].name
                    addReport("switch", selectId, selectName)
                }

                override fun onTabReselect(position: Int) {

                }

                fun updateTabSelection(view: View, selected: Boolean) {

                }
            })
            // The first tag starts selected. Its report passes an empty action, so addReport
            // leaves the "action" key out.
            selectId = event.dataTagList[0].id
            selectName = event.dataTagList[0].name
            addReport("", selectId, selectName)
        }
    }

    /**
     * Builds the report fields with fixed type_id "1" and a fixed type_title, plus the given
     * sub-type pair. "action" is added only when it is non-empty. Any exception is printed and not
     * rethrown.
     */
    fun addReport(action: String, below_type_id: String, below_type_title: String) {
        try {
            var field_map = HashMap<String, String>()
            if (!TextUtils.isEmpty(action)) {
                field_map["action"] = action
            }
            field_map["type_id"] = "1"
            field_map["type_title"] = "阵容"

            field_map["below_type_id"] = below_type_id
            field_map["below_type_title"] = below_type_title

            ReportEvenUtils.reportEven(field_map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onSwitchSeason(seasonId: String) {
        // The tag is stored before any reload, so pages created by the next success event use the
        // new season.
        this.seasonTag = seasonId
        if (this.tagData == null) {
            if (NetworkUtil.isAvailable(context)) {
                viewModel.getFirstHomeData()
            } else {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyScroll.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        } else {
            // Once tabs exist, the new season is forwarded to every page, not just the visible
            // one.
            for (temp in tabFragmentList) {
                (temp as TxcNewLineUpFragment).onSwitchSeason(seasonTag)
            }
        }
    }

    fun addSwitchReport() {
        // Reports the most recently selected tab again, or empty strings if no load has succeeded
        // yet.
        addReport("switch", selectId.toString(), selectName)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
