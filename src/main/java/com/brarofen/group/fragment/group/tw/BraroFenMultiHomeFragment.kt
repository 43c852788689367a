/*
 * Builds a multi-tab home screen: a header with avatar, nickname, diamond and coin balances,
 * search and a release button, above a ViewPager whose pages come from a server tab list. initData
 * registers with EventBus, shows the cached profile, then requests the tabs. A successful response
 * goes to initViewPager, which creates one page per tab and fills parallel color and background
 * lists that the page-change listener reads to restyle the header. onResume and onPause toggle
 * playback on the chat-room page and refresh the profile from the server, while two EventBus
 * subscribers drive an upload-status bar and balance refreshes.
 */
package com.brarofen.group.fragment.group.tw

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.flyco.roundview.RoundLinearLayout
import com.brarofen.android.widget.TwTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.base.BaseListBean2
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.ReleaseNewsActivity
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.IndexInfoBean
import com.brarofen.group.bean.TwLabelItemBean
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 多标签 首页
 */
class BraroFenMultiHomeFragment : BaseAppFragment() {

    /*** 顶部*/
    private lateinit var topBgView: View
    /**
     * Shown only while the selected tab has a non-empty background image URL, otherwise set to
     * GONE in onPageSelected.
     */
    private lateinit var topBgImage: ImageView

    /** 搜索*/
    private lateinit var rllSearch: RoundLinearLayout
    private lateinit var tvSearch: TextView
    private lateinit var ivSearch: ImageView

    /** 钻石余额*/
    private lateinit var rllBalance: RoundLinearLayout
    private lateinit var tvDiamond: TextView
    private lateinit var ivRecharge: ImageView

    /** 金币余额*/
    private lateinit var rllCoinBalance: RoundLinearLayout
    private lateinit var tvCoin: TextView
    private lateinit var ivCoinRecharge: ImageView

    /**头像、等级、昵称*/
    private lateinit var ivAvatar: ImageView
    private lateinit var ivLevel: ImageView
    private lateinit var tvNikename: TextView

    /** 发布动态*/
    private lateinit var ivRelease: ImageView

    /**  上传发布状态布局  */
    private lateinit var rl_upload_status: RelativeLayout
    private lateinit var tv_upload_close: TextView
    private lateinit var tv_upload_progress: TextView
    private lateinit var tv_upload_try_again: TextView
    private lateinit var tv_upload_status: TextView

    /**
     * Shows the network error state when the tab list cannot be requested or fails; its retry
     * listener calls loadVpData again.
     */
    private lateinit var emptyStatusView: EmptyStatusView

    /**
     * Stays 0 until read from MMKV or returned by getIndexInfo; the avatar click only opens the
     * user center when it is above 0.
     */
    private var uid = 0



    /*** viewpage*/
    private lateinit var tabLayout: TwTabLayout
    private lateinit var vpContent: ViewPager
    /**
     * Obtained from a routed service in initViewPager's callers, so it can be null; it is the page
     * used for tab id -1 and the target of the play, report and switchTab calls.
     */
    private var mRoomFragment: Fragment? = null
    /**
     * Raw color string per tab, in tab order; entries may be null or empty and are only resolved
     * to a color in onPageSelected.
     */
    private var mThemeColor = java.util.ArrayList<String>()
    private var mThemeBgImg = java.util.ArrayList<String>()
    /**
     * Pages handed to tabLayout.setViewPager, looked up by the pager's current index for reports
     * and the release icon.
     */
    private var parentFragmentLists = ArrayList<Fragment>()
    /**
     * Null until the first successful tab response; every read checks it is non-empty and longer
     * than the index used.
     */
    private var mTabListData: List<TwLabelItemBean>? = null



    /**
     * Set to true only at the end of initViewPager, so onResume sends no page report before the
     * pages exist.
     */
    private var isFirstInit: Boolean = false

    override fun getContentViewId() = R.layout.fragment_tw_home_group

    /**
     * Fills every lateinit view field; touching one of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        super.initViews()

        val status_bar = rootView.findViewById<View>(R.id.status_bar)
        // Lets ImmersionBar size the status_bar placeholder to the system status bar so the header
        // sits below it.
        ImmersionBar.setStatusBarView(this@BraroFenMultiHomeFragment, status_bar)

        topBgView = rootView.findViewById(R.id.top_bg)
        topBgImage = rootView.findViewById(R.id.top_bg_image)

        rllSearch = rootView.findViewById(R.id.rll_search)
        ivSearch = rootView.findViewById(R.id.iv_search)
        tvSearch = rootView.findViewById(R.id.tv_search)

        tabLayout = rootView.findViewById(R.id.tab_layout)
        vpContent = rootView.findViewById(R.id.vp_content)
        emptyStatusView = rootView.findViewById(R.id.empty_status_View)

        rl_upload_status = rootView.findViewById(R.id.rl_upload_status)
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status)
        tv_upload_progress = rootView.findViewById(R.id.tv_upload_progress)
        tv_upload_try_again = rootView.findViewById(R.id.tv_upload_try_again)
        tv_upload_close = rootView.findViewById(R.id.tv_upload_close)

        ivAvatar = rootView.findViewById(R.id.iv_avatar)
        ivLevel = rootView.findViewById(R.id.iv_level)
        tvNikename = rootView.findViewById(R.id.tv_user_nikename)
        rllBalance = rootView.findViewById(R.id.rll_balance)
        tvDiamond = rootView.findViewById(R.id.tv_diamond)
        ivRecharge = rootView.findViewById(R.id.iv_recharge)
        rllCoinBalance = rootView.findViewById(R.id.rll_coin_balance)
        tvCoin = rootView.findViewById(R.id.tv_coin)
        ivCoinRecharge = rootView.findViewById(R.id.iv_coin_recharge)

        ivRelease = rootView.findViewById(R.id.iv_release)

        // The routed service may be absent, so this can be null; initViewPager then adds an empty
        // Fragment for tab id -1 instead.
        mRoomFragment = ARouterUtil.navigationCommonListService()?.obtainHomeChatRoomFragment(24)


    }

    /**
     * Registration is guarded because EventBus throws when the same subscriber registers twice.
     * The cached profile is shown first so the header is filled before any network reply.
     */
    override fun initData() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        initUserInfo()

        loadVpData()
    }

    /**
     * Runs on every return to the screen: restarts chat-room playback, refreshes balances, and
     * reapplies the status bar mode for the visible tab because another screen may have changed
     * it.
     */
    override fun onResume() {
        super.onResume()
        ARouterUtil.navigationCommonListService()?.homeChatRoomFragmentControlPlay(mRoomFragment, true)

        getUserInfo()

        if (!mTabListData.isNullOrEmpty() && mTabListData!!.size > vpContent.currentItem) {
            val tabItem = mTabListData!![vpContent.currentItem]
            // Ids -1 and -2 use the light header, matching configPageTheme(true) in
            // onPageSelected; all other ids use dark mode.
            if (tabItem.id == -1 || tabItem.id == -2) {
                StatusBarUtil.setLightMode(getFragmentActivity())
            } else {
                StatusBarUtil.setDarkMode(getFragmentActivity())
            }
        }

        ReportEvenUtils.setPageName("room_home")

        // Reports the visible page with an empty source, unlike onPageSelected which passes
        // "switch".
        if (isFirstInit) {
            if (parentFragmentLists.size > vpContent.currentItem) {
                if (vpContent.currentItem == 0 && parentFragmentLists[0] is BraroFenRecommendInvitationListFragment) {
                    (parentFragmentLists[0] as BraroFenRecommendInvitationListFragment).addReport("", "")
                } else if (vpContent.currentItem == 1 && parentFragmentLists[vpContent.currentItem].hashCode() == (mRoomFragment?.hashCode()
                        ?: 0)
                ) {
                    // Reached only when page 1's hash code equals the chat-room fragment's; with a
                    // null mRoomFragment it compares against 0.
                    ARouterUtil.navigationCommonListService()?.addFragmentSwitchReport(mRoomFragment, "")
                } else if (parentFragmentLists[vpContent.currentItem] is BraroFenSubHomeFragment) {
                    (parentFragmentLists[vpContent.currentItem] as BraroFenSubHomeFragment).addReport("")
                }
            }
        }

    }

    /**
     * Pairs with onResume so the chat-room page stops playing while this screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        ARouterUtil.navigationCommonListService()?.homeChatRoomFragmentControlPlay(mRoomFragment, false)
    }

    /**
     * Reads values saved by earlier getUserInfo calls; an empty avatar or name leaves the view as
     * inflated, and a missing uid reads as 0.
     */
    private fun initUserInfo() {
        val avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
        if (!TextUtils.isEmpty(avatar)) {
            GlideTools.loadImageCenterCrop(getFragmentActivity() as Context, avatar, ivAvatar, 1, 0)
        }

        val userName = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
        if (!TextUtils.isEmpty(userName)) {
            // The nickname is parsed as HTML, so markup in it is rendered rather than shown as
            // text.
            tvNikename.text = Html.fromHtml(userName)
        }

        uid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

    }

    /**
     * Results are delivered on the main thread; only onNext is overridden, so failures go to
     * CommonObserver's own handling and the header keeps its cached values.
     */
    private fun getUserInfo() {
        CommonServiceFactory.getInstance().createService(GroupService::class.java)
                .getIndexInfo("json", "app", "android", 1, 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<IndexInfoBean>() {

                    override fun onNext(indexInfoBean: IndexInfoBean) {
                        super.onNext(indexInfoBean)
                        // The reply can arrive after the host activity is gone, and the views
                        // below must not be touched then.
                        if (getFragmentActivity().isDestroyed) {
                            return
                        }

                        // Only a reply with data and error 0 updates the cache, uid and header;
                        // the balance rows stay in their inflated visibility until such a reply
                        // arrives.
                        if (indexInfoBean.data != null && indexInfoBean.error == 0) {
                            MmkvDataUtils.getInstance().writeInt(MmkvDataKey.DATAKEY_CURENT_UID, indexInfoBean.data.uid)
                            uid = indexInfoBean.data.uid
                            //用户数据缓存
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_CURENT_AVATOR, indexInfoBean.data.avatar)
                            MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_USER_NAME, indexInfoBean.data.nickname)
                            rllBalance.visibility = View.VISIBLE
                            tvDiamond.text = indexInfoBean.data.diamond.toString()
                            tvNikename.text = Html.fromHtml(indexInfoBean.data.nickname)

                            rllCoinBalance.visibility = View.VISIBLE
                            tvCoin.text = indexInfoBean.data.coins_str

                            // The vipicon URL fills the level image next to the avatar.
                            GlideTools.loadImageCenterCrop(getFragmentActivity() as Context, indexInfoBean.data.vipicon, ivLevel, 0, 0)
                            GlideTools.loadImageCenterCrop(getFragmentActivity() as Context, indexInfoBean.data.avatar, ivAvatar, 1, 0)

                        }
                    }
                })

    }

    /**
     * 加载 viewpage 数据
     */
    private fun loadVpData() {
        // With no network the request is skipped and the error view is shown straight away.
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).getBraroFenHomeTabData()
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<BaseListBean2<TwLabelItemBean>>() {
                        override fun onNext(data: BaseListBean2<TwLabelItemBean>) {
                            super.onNext(data)
                            // An OK reply with an empty list changes nothing on screen: the error
                            // view is neither shown nor hidden.
                            if (data.isOk && !data.data.isEmpty()) {
                                emptyStatusView.hideNetErrorView()
                                rllSearch.visibility = View.VISIBLE
                                initViewPager(data.data)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // A failed request hides search and shows the error view so the user
                            // can retry.
                            handleNetError()
                        }
                    })
        } else {
            handleNetError()
        }

    }

    /**
     * Search is hidden together with the pager content because it has nothing to search until tabs
     * load.
     */
    private fun handleNetError() {
        rllSearch.visibility = View.GONE
        emptyStatusView.showNetErrorView()
    }

    /**
     * Turns the tab list into pages and fills the color, background image and title lists that
     * onPageSelected reads by position.
     */
    private fun initViewPager(data: List<TwLabelItemBean>) {

        val title = ArrayList<String>()
        mThemeColor.clear()
        mThemeBgImg.clear()
        this.mTabListData = data
        // Each tab becomes exactly one page, in the same order. Index i in mTabListData,
        // parentFragmentLists, mThemeColor, mThemeBgImg and title always refers to the same tab.
        // Id -2 gets the recommend list, id -1 the chat-room fragment, and any other id a
        // BraroFenSubHomeFragment.
        data.forEach {
            if (it.id == -2) {
                // The recommend page can ask to jump to another tab by its id through these
                // callbacks.
                parentFragmentLists.add(BraroFenRecommendInvitationListFragment.getInstance(it.id).apply {
                    this.setCallBackClickMore(object : BraroFenRecommendInvitationListFragment.CallBackClickMore {
                        // Finds the first tab whose id equals tab and selects it; only when one is
                        // found does it also ask the chat-room fragment to switch, with fixed
                        // arguments 1 and 356.
                        override fun clickHotActMore(tab: Int) {
                            mTabListData?.run {
                                var hasFind = false
                                // return@lit leaves this run block, so the loop stops at the first
                                // match; with ids [-2, -1, 7] and tab 7 the pager moves to index
                                // 2.
                                run lit@ {
                                    this.forEachIndexed { index, item ->
                                        if (tab == item.id) {
                                            vpContent.currentItem = index
                                            hasFind = true
                                            return@lit
                                        }
                                    }
                                }
                                if (hasFind) {
                                    ARouterUtil.navigationCommonListService()?.switchTab(mRoomFragment, 1, 356)
                                }
                            }
                        }

                        // Same lookup as clickHotActMore, but it only moves the pager and makes no
                        // chat-room call.
                        override fun clickEveryDayPicMore(tab: Int) {
                            mTabListData?.run {
                                run lit@{
                                    this.forEachIndexed { index, item ->
                                        if (tab == item.id) {
                                            vpContent.currentItem = index
                                            return@lit
                                        }
                                    }

                                }

                            }
                        }

                    })

                })
            } else if (it.id == -1) {

                /*** 首页聊天 Fragment*/
                parentFragmentLists.add(mRoomFragment ?: Fragment())
            } else {
                // A tab with a null or empty color passes "#ff6691" to its page, while mThemeColor
                // below still stores the raw value.
                parentFragmentLists.add(BraroFenSubHomeFragment.newInstance(it.id, it.labelName, it.navid, it.subLabels, it.roomlist,
                        if (it.color.isNullOrEmpty()) "#ff6691" else it.color).apply {
                    setCallBackSwitchTab(object : CallBackSwitchTab {
                        override fun switchTab(tab: Int, subTab: Int) {
                            if (mTabListData != null) {
                                // indexOf(mRoomFragment) is -1 when the chat-room fragment was
                                // null, because the list then holds an empty Fragment instead, so
                                // nothing happens.
                                val index = parentFragmentLists.indexOf(mRoomFragment)
                                if (index >= 0) {
                                    vpContent.currentItem = index
                                    ARouterUtil.navigationCommonListService()?.switchTab(mRoomFragment, tab, subTab)
                                }
                            }
                        }

                        // Changes the icon directly; the next onPageSelected sets it again from
                        // canShowIvReleaseIcon.
                        override fun isShowIvReleaseIcon(isShow: Boolean) {
                            ivRelease.visibility = if (isShow) View.VISIBLE else View.GONE
                        }
                    })
                }
                )
            }

            // These three adds run for every tab, keeping the lists the same length as the data.
            mThemeColor.add(it.color)
            mThemeBgImg.add(it.bgImg)
            title.add(it.labelName)
        }
        tabLayout.setFragmentLifecycleBehavior(1)
        // Setting the limit to the page count keeps every page alive, so switching tabs never
        // recreates a page.
        vpContent.offscreenPageLimit = parentFragmentLists.size
        tabLayout.setViewPager(vpContent, title.toTypedArray(), getFragmentActivity() as FragmentActivity, parentFragmentLists)
        // From here onResume may report the visible page.
        isFirstInit = true
    }

    /**
     * Wires the pager, header buttons and upload-bar buttons; the pager listener applies the
     * theme, release icon and report for each selected page.
     */
    override fun initListener() {
        super.initListener()

        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            var first = true
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // ViewPager does not call onPageSelected for the page shown at start, so the first
                // settled scroll callback calls it once for page 0 to apply that page's theme.
                if (first && positionOffset == 0.0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    first = false
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip in step when the page changes by swipe or by a callback
                // setting currentItem.
                tabLayout.currentTab = position
                if (!mTabListData.isNullOrEmpty() && mTabListData!!.size > position) {
                    val tabItem = mTabListData!![position]

                    // Ids -1 and -2 get the light palette; every other id gets the
                    // white-on-translucent one.
                    configPageTheme(tabItem.id == -1 || tabItem.id == -2)
                    // The icon shows only on sub-home pages whose canShowIvReleaseIcon returns
                    // true; the recommend and chat-room pages always hide it.
                    ivRelease.visibility = if (tabItem.id != -1 && tabItem.id != -2 && vpContent.currentItem < parentFragmentLists.size && parentFragmentLists[vpContent.currentItem] is BraroFenSubHomeFragment
                            && (parentFragmentLists[vpContent.currentItem] as BraroFenSubHomeFragment).canShowIvReleaseIcon()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                }

                if (mThemeColor.size > position) {
                    var themeColor = mThemeColor[position]
                    // An empty color falls back to white; an unparsable one such as "ff6691"
                    // without '#' makes parseColor throw, and the catch uses #FF6691.
                    themeColor = if (themeColor.isNullOrEmpty()) "#FFFFFF" else themeColor
                    topBgView.setBackgroundColor(try {
                        Color.parseColor(themeColor)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        Color.parseColor("#FF6691")
                    })

                    var hadShow = false
                    // Both an out-of-range position and an empty URL leave hadShow false, so the
                    // old image is hidden rather than kept.
                    if (mThemeBgImg.size > position && mThemeBgImg[position] != null && mThemeBgImg[position].isNotEmpty()) {
                        GlideTools.loadImageCenterCrop(activity as Context, mThemeBgImg[position], topBgImage,
                                0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                                com.brarofen.android.R.color.base_transparent)
                        topBgImage.visibility = View.VISIBLE
                        hadShow = true
                    }

                    if (!hadShow) {
                        topBgImage.visibility = View.GONE
                    }
                }

                // The chat-room match again relies on position 1 and equal hash codes, as in
                // onResume.
                if (parentFragmentLists.size > position) {
                    if (position == 0 && parentFragmentLists[0] is BraroFenRecommendInvitationListFragment) {
                        (parentFragmentLists[0] as BraroFenRecommendInvitationListFragment).addReport("switch", "")
                    } else if (position == 1 && parentFragmentLists[position].hashCode() == (mRoomFragment?.hashCode()
                            ?: 0)
                    ) {
                        ARouterUtil.navigationCommonListService()?.addFragmentSwitchReport(mRoomFragment, "switch")
                    } else if (parentFragmentLists[position] is BraroFenSubHomeFragment) {
                        (parentFragmentLists[position] as BraroFenSubHomeFragment).addReport("switch")
                    }
                }


            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        rllSearch.setOnClickListener {
            ARouterUtil.navigationCommonListService()?.routerToSearchPage()
        }
        // Retrying requests the tab list again; on success the error view is hidden and the pager
        // built.
        emptyStatusView.setRetryLoadListener {
            loadVpData()
        }

        //点击头像，跳到个人主页
        ivAvatar.setOnClickListener {
            // Uid 0 means no known user yet, so the tap does nothing.
            if (uid > 0) {
                ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(uid)
            }

        }

        rllBalance.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
        }
        rllCoinBalance.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()?.startCoinRechargeActivity()
        }

        // Opens the release screen with group_id -1 and release_from 1 as extras.
        ivRelease.setOnClickListener {
            val intent = Intent(activity, ReleaseNewsActivity::class.java)
            intent.putExtra("group_id", -1)
            intent.putExtra("release_from", 1)
            startActivity(intent)
        }
        // Reruns the current upload task after a failure state (event 5017) showed this button.
        tv_upload_try_again.setOnClickListener {
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(getFragmentActivity() as Context)

        }
        // Ends the current task, then posts tag 5036, which this fragment's own subscriber
        // receives and uses to hide the upload bar.
        tv_upload_close.setOnClickListener {
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask()
            // 发送关闭消息
            EventBus.getDefault().post(BaseEvenTagBean(5036))
        }

    }

    /**
     * true applies dark text and icons on light backgrounds with a light status bar; false applies
     * white text and translucent white backgrounds with a dark status bar.
     */
    private fun configPageTheme(isWhiteColor: Boolean) {

        if (isWhiteColor) {
            tabLayout.setTextSelectColor(ResUtil.getColor(R.color.group_bg_ff6691))
            tabLayout.setTextUnselectColor(ResUtil.getColor(R.color.group_bg_8289a5))
            tabLayout.setIndicatorColor(ResUtil.getColor(R.color.group_bg_ff6691))
            ivSearch.setImageResource(R.drawable.group_ic_meet_search)
            rllSearch.delegate.setBackgroundColor(Color.parseColor("#F8F9FD"))
            tvSearch.setTextColor(Color.parseColor("#8288A5"))
            StatusBarUtil.setLightMode(getFragmentActivity())

            tvNikename.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_333333))
            tvDiamond.setTextColor(Color.parseColor("#464646"))
            ivRecharge.setImageResource(R.drawable.group_ic_balance_add_white)
            rllBalance.delegate.setBackgroundColor(Color.parseColor("#144354A9"))
            tvCoin.setTextColor(Color.parseColor("#464646"))
            ivCoinRecharge.setImageResource(R.drawable.group_ic_balance_add_white)
            rllCoinBalance.delegate.setBackgroundColor(Color.parseColor("#144354A9"))
        } else {
            tabLayout.setTextSelectColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            tabLayout.setTextUnselectColor(ResUtil.getColor(R.color.group_bg_ccffffff))
            tabLayout.setIndicatorColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            ivSearch.setImageResource(R.drawable.group_ic_search_white)
            tvSearch.setTextColor(Color.parseColor("#66FFFFFF"))
            rllSearch.delegate.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
            StatusBarUtil.setDarkMode(getFragmentActivity())

            tvNikename.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            tvDiamond.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            ivRecharge.setImageResource(R.drawable.group_ic_balance_add_trans)
            rllBalance.delegate.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
            tvCoin.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            ivCoinRecharge.setImageResource(R.drawable.group_ic_balance_add_trans)
            rllCoinBalance.delegate.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
        }

    }

    /**
     * Unregisters so EventBus stops delivering to this fragment once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 用于动态发布， 处理上传状态栏
     * @param evenTagBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {

        // Tag 5036 hides the upload bar; a messageStr of "gameSigndSuccess" reloads the profile so
        // the balances update.
        if (evenTagBean != null) {
            if (evenTagBean.tag == 5036) {
                rl_upload_status.visibility = View.GONE
            } else if (!TextUtils.isEmpty(evenTagBean.messageStr) && evenTagBean.messageStr == "gameSigndSuccess") {
                getUserInfo()
            }
        }

    }

    /**
     * 用于动态发布， 处理上传状态栏
     * @param evenTagBean
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: EvenReleseBean?) {

        // Only events with layout_type 1 are handled; 5015 starts at 0%, 5016 updates progress,
        // 5017 shows failure with retry, and 5019 shows success.
        if (evenTagBean != null && evenTagBean.layout_type == 1) {
            if (evenTagBean.evenCode == 5015) {
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布中"
                tv_upload_progress.text = "0%"
                tv_upload_close.visibility = View.VISIBLE
                tv_upload_try_again.visibility = View.GONE
                tv_upload_progress.setTextColor(resources.getColor(R.color.group_bg_4f9eff))
            } else if (evenTagBean.evenCode == 5016) {

                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布中"
                tv_upload_close.visibility = View.VISIBLE
                tv_upload_try_again.visibility = View.GONE
                // The event's progress value is divided by ten before the percent sign is
                // appended.
                tv_upload_progress.text = (evenTagBean.currentProgressValues / 10).toString() + "%"

            } else if (evenTagBean.evenCode == 5017) {
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布失败"
                tv_upload_progress.text = ""
                tv_upload_close.visibility = View.VISIBLE
                tv_upload_try_again.visibility = View.VISIBLE
                tv_upload_progress.setTextColor(resources.getColor(R.color.group_bg_ff6691))
            } else if (evenTagBean.evenCode == 5019) {
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布成功"
                tv_upload_progress.text = "100%"
                tv_upload_progress.setTextColor(resources.getColor(R.color.group_bg_2ddb83))
                tv_upload_close.visibility = View.GONE
                tv_upload_try_again.visibility = View.GONE
                // After success the bar stays visible for 1000 ms and is then hidden.
                rl_upload_status.postDelayed({
                    rl_upload_status.visibility = View.GONE
                }, 1000)
            }
        }

    }

    /**
     * Lets a BraroFenSubHomeFragment ask this fragment to jump to the chat-room page with a tab and
     * sub-tab, and to show or hide the release icon.
     */
    interface CallBackSwitchTab {
        /**
         * Implemented in initViewPager: moves the pager to the chat-room page and then forwards
         * tab and subTab to it.
         */
        fun switchTab(tab: Int, subTab: Int)
        /**
         * Implemented in initViewPager by showing or hiding ivRelease directly.
         */
        fun isShowIvReleaseIcon(isShow: Boolean)
    }

}
