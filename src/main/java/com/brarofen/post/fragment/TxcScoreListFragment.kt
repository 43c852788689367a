/*
 * Loads the score tabs and shows one page per tab. Setting up the view and tapping retry both ask
 * the view model for the tab list. The fragment collects the view model's flow: a success builds
 * one sub fragment and title per tab into a pager tied to the tab strip, and a failure shows a
 * toast and the network error view. The empty status view also acts as the retry trigger, which
 * onResume clicks again when the error view is up and the network is back.
 */
package com.brarofen.post.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter
import com.brarofen.group.databinding.FragmentJavaScoreListBinding
import com.brarofen.post.bean.TxcHomeTabInfo
import kotlinx.coroutines.launch

/**
 * Score list screen: loads the score tabs and shows one sub page per tab.
 */
class TxcScoreListFragment : BaseBindingFragment<FragmentJavaScoreListBinding>() {

    companion object {
        fun getInstance(): TxcScoreListFragment {
            return TxcScoreListFragment()
        }
    }

    private val viewModel: JavaScoreListViewModel by viewModels()

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getJavaScoreTabList()
        }
    }

    override fun setUpView() {
        viewModel.getJavaScoreTabList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the page report is sent again each time the user comes back.
        ReportEvenUtils.setPageNameAndReport("score")
        // Retry automatically when the network error view is showing and the network is back
        if (binding.emptyStatusView!!.visibility == View.VISIBLE
            && binding.emptyStatusView!!.emptyMode == 1 &&
            NetworkUtil.isAvailable(
                activity
            )
        ) {
            binding.emptyStatusView!!.emptyPerformClick()
        }
    }

    private fun initViewPager(list: List<TxcHomeTabInfo>) {
        val titleNamesList: MutableList<String> = mutableListOf()
        val fragmentList: MutableList<Fragment> = mutableListOf()
        list.forEachIndexed { _, it ->
            titleNamesList.add(it.title)
            fragmentList.add(
                TxcScoreSubFragment.getInstance(
                    it.id,
                    it.defaultComment,
                    it.canAdd
                )
            )
        }
        // Keeps every tab page loaded, so swiping between pages does not recreate them. With four
        // tabs the limit is four.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding!!.groupTab!!.setFragmentLifecycleBehavior(1)
        // Using childFragmentManager ties the sub pages to this fragment's lifecycle.
        binding!!.viewPager!!.adapter =
            TabFragmentPagerAdapter(
                childFragmentManager,
                fragmentList,
                titleNamesList
            )
        binding!!.groupTab!!.setViewPager(binding!!.viewPager)

    }

    override fun observeState() {
        lifecycleScope.launch {
            // Each emission is handled in order while the lifecycle scope is alive.
            viewModel.javaScoreListFlow.collect {
                if (it is JavaScoreListViewModel.JavaScoreListEven.ScoreTabSuccess) {
                    if (it.tabs.isNullOrEmpty()) {
                        binding.emptyStatusView!!.visibility = View.VISIBLE
                        binding.emptyStatusView!!.showEmptyDataView()
                    } else {
                        binding.emptyStatusView!!.visibility = View.GONE
                        binding.emptyStatusView!!.hideAllView()
                    }
                    // Runs for an empty list too, so an empty pager sits behind the empty view.
                    // Each success replaces the adapter and its fragments.
                    initViewPager(it.tabs)
                } else if (it is JavaScoreListViewModel.JavaScoreListEven.ScoreTabFail) {
                    // The error text from the failure event is shown before the network error
                    // view.
                    BaseToastUtils.getInstance().showToast(it.errorMsg)
                    binding.emptyStatusView!!.visibility = View.VISIBLE
                    binding.emptyStatusView!!.showNetErrorView()
                }

            }
        }
    }

}
