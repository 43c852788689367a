/*
 * Shows SVGA entries from the user-center service either as category tabs, one list page per tab,
 * or as a search result panel that replaces the tabs. Setup loads the categories, which builds the
 * pager and adds the search fragment. The search button then queries by tab position and keyword
 * and feeds that fragment. mode and the view visibilities switch between the two panels, and
 * clearing the search text switches back.
 */
package com.brarofen.usercenter.setting.develop

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.getContent
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcActivitySvgaListBinding

class SvgaNetListActivity : BaseBindingActivity<UcActivitySvgaListBinding>() {

    // 1表示列表，2表示搜索
    private var mode = 1

    // 搜索结果的页码
    private var searchPage = 1
    /**
     * Created and added only after the category request returns a non-empty tab list, so it stays
     * uninitialized if that request fails or comes back empty.
     */
    private lateinit var svgaSearchResultFragment: SvgaSearchResultFragment

    override fun setUpView() {
        setToolbar(this, "SVGA列表")

        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)

        obtainSvgaCategory()
    }

    /**
     * On code 0 with a non-empty tab list, puts one SvgaCategoryListFragment per tab into the
     * pager, titled by each item's name in the same order; a null or empty list leaves the screen
     * without tabs or search fragment.
     */
    private fun obtainSvgaCategory() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .obtainSvgaCategory()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<TabLayoutItemData>>() {
                override fun onNext(response: BaseResp<TabLayoutItemData>) {
                    super.onNext(response)
                    if (response.code == 0) {
                        response.data?.tab?.let {
                            if (it.isNotEmpty()) {
                                binding.tabLayout.setViewPager(
                                    binding.vpContent,
                                    it.map { tabLayoutItem -> tabLayoutItem.name }.toTypedArray(),
                                    this@SvgaNetListActivity,
                                    ArrayList<Fragment>(it.map { tabLayoutItem ->
                                        SvgaCategoryListFragment.factory(
                                            tabLayoutItem.id
                                        )
                                    }))

                                svgaSearchResultFragment = SvgaSearchResultFragment()
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        binding.flSearchResultContent.id,
                                        svgaSearchResultFragment,
                                        "searchFragment"
                                    ).commit()
                                // Seeds the fragment with the 1-based position of the current tab,
                                // so position 0 gives id 1; if its adapter doesn't exist yet, only
                                // the stored id changes.
                                svgaSearchResultFragment.setId(binding.vpContent.currentItem + 1)

                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun setUpListener() {
        binding.btnSearch.setOnClickListener {
            if (binding.etSearch.getContent().isEmpty()) {
                BaseToastUtils.getInstance().showToast("输入搜索内容为空~")
                return@setOnClickListener
            }

            // The category argument is the tab position plus one, not the tab item's id, so the
            // second tab searches category 2; searchPage is the page number and 50 the page size.
            CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .searchSvga(
                    binding.vpContent.currentItem + 1,
                    binding.etSearch.getContent(),
                    searchPage,
                    50
                )
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<TabLayoutItemData>>() {
                    override fun onNext(response: BaseResp<TabLayoutItemData>) {
                        super.onNext(response)
                        // Results are dropped unless the search fragment exists, which needs the
                        // category request to have succeeded first.
                        if (response.code == 0 && this@SvgaNetListActivity::svgaSearchResultFragment.isInitialized) {
                            // A null list leaves the current panel as it is; any non-null list,
                            // even an empty one, switches to search mode and hides the tabs and
                            // pager.
                            response.data?.list?.let {
                                this@SvgaNetListActivity.mode = 2
                                binding.tabLayout.visibility = View.GONE
                                binding.vpContent.visibility = View.GONE
                                binding.flSearchResultContent.visibility = View.VISIBLE

                                // Page 1 replaces the adapter contents; later pages append to
                                // them.
                                if (searchPage == 1) {
                                    svgaSearchResultFragment.setNewData(it)
                                } else {
                                    svgaSearchResultFragment.addData(it)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }
                })
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only text cleared to empty while in search mode brings back the tab panel; editing
            // to other text keeps the search results shown.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty() && mode != 1) {
                    mode = 1
                    binding.tabLayout.visibility = View.VISIBLE
                    binding.vpContent.visibility = View.VISIBLE
                    binding.flSearchResultContent.visibility = View.GONE
                }
            }
        })

        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the fragment's id at the selected position plus one, the same value the search
            // request sends as its category.
            override fun onPageSelected(position: Int) {
                svgaSearchResultFragment.setId(position + 1)
            }
        })
    }

    override fun observeState() {
    }
}
