/*
 * Shows a competition page with a looping image banner above a tab strip whose pages are fragments
 * in a ViewPager. initViews binds the views, sizes the banner and, when the network is available,
 * asks CompetitionViewModel for the page data. initData collects the view model's state flow and
 * routes each state: banner data fills the banner, tab data builds the pager and tabs, and popup
 * data opens a CompetitionPop after two seconds. The retry listener repeats the same request, and
 * onResume reports a page name that depends on the platform value.
 */
package com.brarofen.group.fragment.group.wolf.competition

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.group.R
import com.brarofen.common.adapter.banner.chatroom.ImageBannerAdapter
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.group.utils.ARouterUtil
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CompetitionNewActivity : BaseAppActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var vpContent: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var banner: Banner<BannerBean, ImageBannerAdapter>
    private lateinit var rlBanner: RelativeLayout
    private lateinit var emptyStatusView: EmptyStatusView
    private lateinit var imageBannerAdapter: ImageBannerAdapter
    private lateinit var llBannerContainer: RelativeLayout
    private lateinit var immersionBar: ImmersionBar
    /**
     * Nothing in the code shown adds to this list; the pager receives the locally built fragment
     * list instead.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    private val viewModel: CompetitionViewModel by viewModels()

    override fun getContentViewId(): Int {
        // When PlatformUtil returns "124", a different page layout is used; the same check chooses
        // the tab item layout and the report name.
        return if ("124" == PlatformUtil.getPlatform()) R.layout.activity_new_competition_ly else R.layout.activity_new_competition
    }

    override fun initViews() {
        super.initViews()
        val statusBarView: View = findViewById(R.id.status_bar)
        immersionBar = ImmersionBar.with(this)
        // The status bar is hidden on the normal path; only the offline branch below attaches the
        // status bar view with dark font.
        immersionBar.navigationBarColor(com.brarofen.android.R.color.base_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()

        findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }
        emptyStatusView = findViewById<EmptyStatusView>(R.id.empty_status_view)
        llBannerContainer = findViewById(R.id.ll_banner_container)
        rlBanner = findViewById(R.id.rl_banner)
        banner = findViewById(R.id.banner)
        tabLayout = findViewById(R.id.tabLayout)
        vpContent = findViewById(R.id.vpContent)
        ivBack = findViewById(R.id.ivBack)
        initBanner()
        // With no network, no request is made and the error view is shown instead; its retry
        // listener, set in initListener, is the way to load the data later.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            emptyStatusView.hideNetErrorView()
            viewModel.getCompetitionPageData()

        } else {
            ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(true).init()
            emptyStatusView.showNetErrorView()

        }

    }

    /**
     * Starts the adapter with null data, so the banner stays empty until setBannerData supplies
     * items.
     */
    private fun initBanner() {
        imageBannerAdapter = ImageBannerAdapter(null, this)
        //初始化banner
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
            .isAutoLoop(true)
            .setLoopTime(3500)
            .setAdapter(imageBannerAdapter)
            .setIndicator(CircleIndicator(this))
            .setOnBannerListener { data, _ ->
                if (data != null) {
                    // If the clicked data is not a BannerBean, the cast yields null through the
                    // safe cast and the click is ignored.
                    val item = data as BannerBean? ?: return@setOnBannerListener
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        // Passes the item's typeid, its value and the whole item serialized by
                        // GsonUtil to the chat room service, which handles the navigation.
                        chatRoomService!!.clickItemBaner(item.typeid, item.value, GsonUtil.toJson(item))
                    }
                }
            }
        val linearParams = rlBanner.layoutParams as RelativeLayout.LayoutParams
        // The banner height tracks the screen width, for example 1080 px wide gives 1080 × 0.5387
        // = 581.8, truncated to 581 px.
        linearParams.height = (DimensionUtil.screenWidth() * 0.5387f).toInt()
        rlBanner.layoutParams = linearParams

    }

    /**
     * The container becomes visible only once data arrives, and the start position resets the
     * carousel to the first item.
     */
    fun setBannerData(item: List<BannerBean>) {
        llBannerContainer.visibility = View.VISIBLE
        banner.setDatas(item)
        banner.setStartPosition(0)
    }

    override fun initListener() {
        super.initListener()
        emptyStatusView.setRetryLoadListener {
            viewModel.getCompetitionPageData()

        }
    }

    override fun initData() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle stops collecting while the activity is below STARTED and
                // resumes on return, so states are not applied to a stopped screen.
                viewModel.uiViewSate.flowWithLifecycle(lifecycle).collect { viewState ->
                    when (viewState) {
                        is CompetitionPageUiState.BannerData -> {

                            setBannerData(viewState.data)
                        }
                        is CompetitionPageUiState.TabLayoutData -> {

                            initViewPager(viewState.data)
                        }
                        is CompetitionPageUiState.PopData -> {
                            //延时两秒显示
                            delay(2000)
                            showCompetitionPop(viewState.data)
                        }
                    }
                }
            }
        }
    }

    fun showCompetitionPop(data: PopWindowVo) {
        CompetitionPop(this, data).showPopupWindow()
    }

    /**
     * The tab type selects the page: 1 gives CompetitionEventFragment, 2 gives
     * HistoryAnnounceFragment, and any other value gives AnnounceFragment, each built from the
     * tab's id.
     */
    fun initViewPager(list: List<TabTag>) {
        mFragments.clear()
        val fragments = list.map {
            when (it.type) {
                1 -> {
                    CompetitionEventFragment.getInstance(it.id)
                }
                2 -> {
                    //往届赛事
                   HistoryAnnounceFragment.getInstance(it.id)
                }
                else -> {
                    // 公告
                    AnnounceFragment.getInstance(it.id)
                }
            }
        }
        val tabNames = list.map { it.name }
        val pagerAdapter = TabFragmentPagerAdapter(supportFragmentManager, fragments, tabNames)
        vpContent.adapter = pagerAdapter
        // setupWithViewPager creates one tab per adapter page, so the custom views below must be
        // set after this call.
        tabLayout.setupWithViewPager(vpContent)
        // Keeps every page alive once it is created, so switching tabs does not rebuild the
        // fragments.
        vpContent.offscreenPageLimit = fragments.size - 1
        val tabCount = pagerAdapter.count
        var mWidth = 0
        if (tabCount > 3) {
            val mScreenWith = DimensionUtil.screenWidth()
            val mMargin = DimensionUtil.dp2px(12.0f)
            // With more than three tabs, about three fit across the screen. For example, at 3 px
            // per dp on a 1080 px screen: (1080 − 2 × 36) / 3 − 54 = 282 px per tab label.
            mWidth = (mScreenWith - mMargin * 2) / 3 - DimensionUtil.dp2px(18.0f)
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        }

        // getTabAt returns null for an index past the last tab, and the null check skips it.
        for (i in 0..tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(if ("124" == PlatformUtil.getPlatform()) R.layout.group_tab_competition_item_ly else R.layout.group_tab_competition_item)
                val customView = tab.customView
                val mTextView = customView?.findViewById<TextView>(R.id.tabText)
                if (i == 0 && mTextView != null) {
                    // Only the first tab starts selected so its custom label shows the selected
                    // style before any tab change.
                    mTextView.isSelected = true
                }
                if (mTextView != null) {
                    mTextView.text = tabNames[i]
                }

                if (tabCount > 3 && mTextView != null) {
                    val layoutParams = mTextView.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = mWidth
                    mTextView.layoutParams = layoutParams
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reporting happens only when ReportUtils allows it, and it runs on every resume, not only
        // on first open.
        if (ReportUtils.isAppCanReport()) {
            if ("124" == PlatformUtil.getPlatform()) {
                ReportEvenUtils.setPageNameAndReport("contest")
            } else {
                ReportEvenUtils.setPageNameAndReport("contest_page")
            }
        }
    }
}
