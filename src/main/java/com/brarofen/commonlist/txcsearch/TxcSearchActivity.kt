/*
 * Runs a search screen: a default results fragment sits in a container under a panel of saved
 * search tags, and searching swaps that area for a tabbed pager of result fragments. The view
 * model's config flow supplies the tab list and hint, which must arrive before the first search,
 * since the pager is built from tabIdsList on that first search and only re-queried afterwards.
 * Search history lives in searchHistory, is reloaded from MMKV when the config loads, and is
 * written back as JSON on pause. A tagged EventBus message can switch the pager to the tab whose
 * id it carries.
 */
package com.brarofen.commonlist.txcsearch

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.reflect.TypeToken
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.commonlist.R
import com.brarofen.commonlist.databinding.ClActivitySearchTxcBinding
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTab
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TxcSearchActivity : BaseBindActivity<ClActivitySearchTxcBinding>() {
    /**
     * Instance shown in fragment_container when the query is empty; it is separate from the first
     * page of the results pager.
     */
    private var searchAllFragment: TxcSearchAllFragment? = null//综合
    private val searchHistory: MutableList<String> = ArrayList()
    /**
     * Filled in step with mTitles, so the same index gives a tab's id and its title; index 0
     * becomes the combined-results page.
     */
    private val tabIdsList: MutableList<TxcSearchTab> = ArrayList()
    private val mTitles: MutableList<String> = ArrayList()
    /**
     * Stays empty until the first search with tabs loaded builds the pager, so its size tells
     * whether the pager exists.
     */
    private val mFragments = ArrayList<Fragment>()
    private val viewModel: TxcSearchActivityViewModel by viewModels()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ClActivitySearchTxcBinding {
        return ClActivitySearchTxcBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager has already restored the fragment, so it is looked up
        // by tag rather than added a second time.
        if (savedInstanceState == null) {
            if (searchAllFragment == null) {
                searchAllFragment = TxcSearchAllFragment.getInstance(1, 0, "")
                addFragment(R.id.fragment_container, searchAllFragment!!, "TxcSearchAllFragment")
            }
        } else {
            searchAllFragment = supportFragmentManager.findFragmentByTag("TxcSearchAllFragment") as TxcSearchAllFragment?
        }
    }

    override fun initExtra() {
        super.initExtra()
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.emptyStatusView.showLoadingView()
        binding.etSearch.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("search")
        // Empty arguments add no keys, so this page-view report carries only the type field.
        addReport("", "", "")
    }

    override fun initListener() {
        binding.ivTopBack.setOnClickListener { finish() }
        binding.ivDeleteHistory.setOnClickListener {//删除历史搜索
            KeyboardUtils.hideSoftInput(binding.etSearch)
            // Emptying the in-memory list matters too: onPause skips writing an empty list, so the
            // removed key is not restored.
            searchHistory.clear()
            setSearchHistory(false)
            MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_SEARCH_HISTORY)
        }
        binding.flTags.setOnTagClickListener { tag ->//流布局标签点击
            binding.etSearch.setText(tag)
            binding.etSearch.setSelection(tag.length)//光标移动最后
            getSearchLables(tag)
        }
        binding.emptyStatusView.setRetryLoadListener { //重新加载
            viewModel.getTxcSearchConfigInfo()
            // Retry reloads the config and also refreshes the default results fragment.
            searchAllFragment?.setOnRefresh()
        }
        binding.tvSearch.setOnClickListener {
            // Trimming drops spaces and control characters, so a query of only blanks counts as
            // empty.
            val string = binding.etSearch.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(string)) {
                BaseToastUtils.getInstance().showToast("请输入搜索内容")
            } else {
                getSearchLables(string)
            }
        }
        binding.etSearch.afterTextChanged {
            // Clearing the box returns to history plus the default fragment; the results pager is
            // only hidden, so its fragments are kept for the next search.
            if (TextUtils.isEmpty(it.toString())) {
                initFlowLayoutSearch()
                binding.emptyStatusView.hideAllView()
                binding.fragmentContainer.visibility = View.VISIBLE
                binding.llSearchResult.visibility = View.GONE
            }
        }

        /**
         * 点击键盘搜索
         */
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val string = binding.etSearch.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(string)) {
                    BaseToastUtils.getInstance().showToast("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                getSearchLables(string)
                // The search is run but the action is still reported as not consumed.
                return@setOnEditorActionListener false
            }
            false
        }
    }

    override fun initData() {
        viewModel.getTxcSearchConfigInfo()
        lifecycleScope.launch {
            // Collects for the activity's lifecycle, so a retry's new result also lands here.
            viewModel.txcSearchConfig.collect { even ->
                if (even is TxcSearchActivityViewModel.TxcSearchEven.SearchConfigSuccess) {
                    val txcSearchConfigData = even.txcSearchConfigData
                    if (txcSearchConfigData == null) {
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        val searchTabList = txcSearchConfigData.searchTabList
                        // A missing or empty tab list is shown as no data, the same as a null
                        // config.
                        if (searchTabList.isNullOrEmpty()) {
                            binding.emptyStatusView.showEmptyDataView()
                        } else {
                            binding.emptyStatusView.hideAllView()
                            binding.etSearch.hint = txcSearchConfigData.defaultText
                            searchHistory.clear()
                            // Replaces the in-memory history with the stored copy before drawing
                            // the tags.
                            searchHistory.addAll(getSearchHistory())
                            initFlowLayoutSearch() //初始化历史tag
                            for (tab in searchTabList) {
                                tabIdsList.add(tab)
                                mTitles.add(tab.name)
                            }
                        }
                    }
                } else if (even is TxcSearchActivityViewModel.TxcSearchEven.SearchConfigDetailFail) {
                    binding.emptyStatusView.showNetErrorView()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Writes only a non-empty list, so clearing history leaves the stored key absent.
        if (searchHistory.size > 0) {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY, GsonUtil.toJson(searchHistory))
        }
    }

    /**
     * 获取搜索记录
     *
     * @return
     */
    fun getSearchHistory(): List<String> {
        val json = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_SEARCH_HISTORY)
        var list: MutableList<String> = ArrayList()
        try { //判空，防止空指针
            // If parsing throws, the empty list is returned and the screen shows no history.
            if ("" != json) {
                list = GsonUtil.fromJson(json, object : TypeToken<ArrayList<String?>?>() {}.type)
            }
        } catch (e: Exception) {
        }
        return list
    }

    /**
     * 流布局添加搜索标签
     */
    fun initFlowLayoutSearch() {
        if (searchHistory.size > 0) {
            setSearchHistory(true)
            binding.flTags.setColorful(false)
            // The rebuild is posted to the view's queue; removing old views first keeps tags from
            // being drawn twice.
            binding.flTags.post {
                binding.flTags.removeAllViews()
                binding.flTags.setSearchListData(searchHistory)
            }
        } else {
            setSearchHistory(false)
        }
    }

    /**
     * 设置搜索历史的显示隐藏
     *
     * @param isVisiable
     */
    private fun setSearchHistory(isVisiable: Boolean) {
        binding.tvHistory.visibility = if (isVisiable) View.VISIBLE else View.GONE
        binding.ivDeleteHistory.visibility = if (isVisiable) View.VISIBLE else View.GONE
        binding.flTags.visibility = if (isVisiable) View.VISIBLE else View.GONE
    }

    /**
     * 添加搜索记录(去重,保留10条)
     */
    private fun addSearchHistory(str: String) {
        // The history panel stays hidden while results are shown.
        setSearchHistory(false)
        // A repeated query is moved to the front: [a, b, c] with b gives [b, a, c]. A new query on
        // a full list of 10 drops the last entry first, so the size stays at 10; a repeat in a
        // full list removes its old copy instead.
        if (searchHistory.size > 0 && searchHistory.contains(str)) {
            searchHistory.remove(str)
        } else if (searchHistory.size >= 10) {
            searchHistory.removeAt(9)
        }
        searchHistory.add(0, str)
    }

    /**
     * 搜索结果
     *
     * @param search
     */
    private fun getSearchLables(search: String) {
        //点击搜索后关闭输入法
        KeyboardUtils.hideSoftInput(binding.etSearch)
        //设置搜索历史的显示隐藏
        setSearchHistory(false)
        binding.fragmentContainer.visibility = View.GONE
        binding.llSearchResult.visibility = View.VISIBLE
        //search是搜索输入框输入的话
        addSearchHistory(search)
        // First search: page 0 is a combined fragment built with type 2 and the query, every other
        // page a category fragment keyed by its tab id. If no tabs are loaded yet, nothing is
        // built and the results area stays empty.
        if (tabIdsList.isNotEmpty() && mFragments.size == 0) {
            for (i in tabIdsList.indices) {
                if (i == 0) {
                    mFragments.add(TxcSearchAllFragment.getInstance(2, 0, search))
                } else {
                    mFragments.add(TxcSearchCategorizeFragment.getInstance(tabIdsList[i].id, search))
                }
            }
            val titles = mTitles.toTypedArray<CharSequence>()
            val mPageAdapter = AdapterViewPager(supportFragmentManager, mFragments, titles)
            binding.vpSearchType.adapter = mPageAdapter
            binding.tlSearchType.setViewPager(binding.vpSearchType)
            //设置最小的缓存界面，默认是1，如果不设置会进行重绘
            binding.vpSearchType.offscreenPageLimit = tabIdsList.size
            binding.tlSearchType.currentTab = 0
            // Selecting tab 0 both on the layout and through onPageSelected keeps the indicator in
            // step with page 0.
            binding.tlSearchType.onPageSelected(0)
            binding.tlSearchType.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Maps the tab position to a report label; position 2 gives "content", and 0
                    // or anything above 4 gives "synthesize".
                    val reportType = when (position) {
                        1 -> "lineup"
                        2 -> "content"
                        3 -> "user"
                        4 -> "chat"
                        else -> "synthesize"
                    }
                    addReport("switch", "", reportType)
                }

                override fun onTabReselect(position: Int) {}
            })
        } else if (mFragments.size > 0) {
            // Later searches reuse the pages; the casts depend on the build order above, with
            // index 0 the combined fragment and the rest category fragments.
            for (i in mFragments.indices) {
                if (i == 0) {
                    val fragment = mFragments[i] as TxcSearchAllFragment
                    fragment.setSearch(search)
                } else {
                    val fragment = mFragments[i] as TxcSearchCategorizeFragment
                    fragment.setSearch(search)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (null == event) {
            return
        }
        // Only tag 5030 is handled, and its value is a tab id, not a position: with ids [3, 7, 9]
        // and value 9 the pager moves to tab 2. Values of 0 or below, or ids not in the list,
        // change nothing.
        if (tabIdsList.size != 0 && event.tag == 5030) {
            for (i in tabIdsList.indices) {
                if (tabIdsList[i].id == event.value && event.value > 0) {
                    binding.tlSearchType.currentTab = i
                    return
                }
            }
        }
    }

    private fun addReport(action: String, content: String, below_type: String) {
        try {
            // Nothing is sent when reporting is not allowed, and any exception while building or
            // sending is only printed.
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = "universal" //必传
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                if (!TextUtils.isEmpty(content)) {
                    map["content"] = content
                }
                if (!TextUtils.isEmpty(below_type)) {
                    map["below_type"] = below_type
                }
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initExtra so the destroyed activity stops receiving
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
