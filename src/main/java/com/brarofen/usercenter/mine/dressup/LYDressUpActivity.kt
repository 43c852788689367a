/*
 * Shows a tabbed screen with one page per dress-up category returned by the view model. setUpView
 * requests the tabs only when the network is available, and otherwise shows the network-error
 * view. observeState runs two collectors on uiState. The first builds the ViewPager once, from the
 * first non-empty tab list. The second turns the loading flag into a blocking dialog. mTitles is
 * filled by initViewPager and then read by addReport, so page-switch and resume reports send the
 * title of the current page.
 */
package com.brarofen.usercenter.mine.dressup

import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.onPageSelected
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.databinding.UcLyActDressUpBinding
import com.brarofen.usercenter.mine.entity.ZuoQiListBean
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LYDressUpActivity : BaseBindingActivity<UcLyActDressUpBinding>() {

    private val viewModel by viewModels<DressUpViewModel>()

    /**
     * 派对上-我的装扮-坐骑等 界面
     */

    private val mTitles: MutableList<String> = mutableListOf()
    override fun setUpView() {
        setCurrentBarType(3)
        // When offline no request is made, so the page stays on the error view until the retry
        // listener below asks again.
        if (NetworkUtil.isAvailable(this)) {
            viewModel.getDressUpTabs()
        } else {
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Retry requests the tabs again without checking the network first.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getDressUpTabs()
        }
        // Each page change sends a "switch" report with the title at the newly selected position.
        binding.vpContent.onPageSelected {
            addReport("switch", it)

        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // The tabCount == 0 check means only the first non-empty tab list builds the pager.
            // Later emissions, such as loading-flag changes, leave the existing tabs and fragments
            // alone.
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle)
                    .collect { uiState ->
                        //获取数据以后给界面设置
                        if (binding.tabLayout.tabCount == 0 && uiState.tabs.isNotEmpty()) {
                            binding.emptyStatusView.hideEmptyDataView()
                            initViewPager(uiState.tabs)
                        }
                    }
            }

            // distinctUntilChanged shows or cancels the dialog only when the loading flag actually
            // flips, not on every state emission.
            launch {
                viewModel.uiState
                    .flowWithLifecycle(lifecycle)
                    .map { it.isLoading }
                    .distinctUntilChanged()
                    .collect { isLoading ->
                        if (isLoading) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }
            }
        }
    }

    fun showLoading() {
        CommonDialog.show(this, "", false, null)
    }

    fun hideLoading() {
        CommonDialog.cancelDialog()
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("personalized_dress")
        // Before the tabs load, mTitles is empty and nothing is reported here; initViewPager sends
        // the first report itself.
        if (mTitles.size > 0) {
            addReport("", binding.vpContent.currentItem)
        }
    }

    private fun initViewPager(nav: List<ZuoQiListBean.DataNavBean>) {

        // Titles are rebuilt in nav order so that pager position n maps to mTitles[n] when
        // addReport looks up the title.
        mTitles.clear()
        for (navbean in nav) {
            mTitles.add(navbean.name)
        }

        val mFragments = mutableListOf<Fragment>()

        // One fragment per nav entry, in the same order as the titles, so tab n shows the fragment
        // for nav[n].
        for (navbean in nav) {
            val fragment =
                LYBrarofenGuanliFragment.instance(navbean.type, navbean.pay_id, navbean.name)
            mFragments.add(fragment)
        }

        binding.vpContent.currentItem = 0
        binding.tabLayout.setViewPager(
            binding.vpContent,
            mTitles.toTypedArray(),
            this,
            mFragments as ArrayList<Fragment>
        )
        // Initial report with no action and the title of page 0.
        addReport("", 0)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Builds the report map. The "action" key is omitted when action is empty, and
     * "personalised_type" is omitted when the position is outside mTitles. For example, position 3
     * with 2 titles reports only the action. Any exception is printed and swallowed.
     */
    fun addReport(action: String, position: Int) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val hashMap = HashMap<String, String>()
                if (!TextUtils.isEmpty(action)) {
                    hashMap["action"] = action
                }
                if (mTitles.size > position) {
                    hashMap["personalised_type"] =
                        mTitles[position]
                }
                ReportEvenUtils.reportEven(hashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
