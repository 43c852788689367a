/*
 * Builds a home screen that combines an image banner, a horizontal chat-room strip and a tabbed
 * pager of list pages under a collapsing app bar. initViews binds the views. onViewCreated then
 * wires the listeners and calls initDatas, which sizes the header, registers with EventBus and
 * starts two network requests. The recommend request fills the banner and room strip. The label
 * request builds the pager tabs. Pull-to-refresh repeats both requests. EventBus messages trigger
 * a refresh or update the publish-progress panel. Banner taps, some tab selections and some clicks
 * all go through dealQuickData, which opens a screen based on the item's page code.
 */
package com.brarofen.group.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.CommonNewsListActivity
import com.brarofen.group.activity.NewsDetailActivity
import com.brarofen.group.adapter.HotChatRoomAdapter
import com.brarofen.yuewan.view.ItemDecoration.ItemNewWolfDecoration
import com.brarofen.common.adapter.banner.chatroom.ImageBannerAdapter
import com.brarofen.commonlist.entity.BannerBean
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.HomeHotsLabelListBean
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.bean.LabelTitleBean
import com.brarofen.group.bean.RecommendIndexListBean
import com.brarofen.group.inter.HomeNewsListInter
import com.brarofen.group.popup.BaseNewsReleasePop
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页判断上下滑动改变样式
 *
 */
class HomeHotsFragment : BaseAppFragment(), HomeNewsListInter, View.OnClickListener {

    private lateinit var rl_chat_room: RelativeLayout
    private lateinit var bn_hots_banner: Banner<BannerBean, ImageBannerAdapter>
    private lateinit var rv_room_item: RecyclerView
    private lateinit var ll_app_tittle: LinearLayout
    private lateinit var tab_layout: TwTabLayout
    private lateinit var vp_content: ViewPager
    private lateinit var refreshHeader: NewClassicsHeader
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var appbar: AppBarLayout
    private lateinit var ll_app_top: LinearLayout
    private lateinit var tv_app_tittle: TextView
    private lateinit var tv_app_tittle2: TextView
    private lateinit var fl_search: FrameLayout
    private lateinit var toolbar: Toolbar
    private lateinit var rl_upload_status: RelativeLayout
    private lateinit var tv_upload: TextView
    private lateinit var iv_upload_cancel: ImageView
    private lateinit var iv_upload_success: ImageView
    private lateinit var tv_upload_retry: TextView
    private lateinit var ll_banner_top: LinearLayout
    private lateinit var progress_upload: ProgressBar
    private lateinit var tv_upload_status: TextView
    private lateinit var tv_room_more: TextView
    private lateinit var iv_release: ImageView

    /**
     * Counts app bar offset callbacks; the offset listener ignores the first two calls and only
     * fades the header from the third on.
     */
    private var i = 0
    /**
     * Created in initRoomRecycleView and filled from the chatroom list of the recommend response.
     */
    private var mHotChatRoomItemAdapter: HotChatRoomAdapter? = null // 聊天室适配器

    /**
     * Holds one HomeNewsListFragment per label whose labelType is not 3, so it can be shorter than
     * labelTitles; both lists are cleared and rebuilt together when the tabs are rebuilt.
     */
    private val fragmentList= ArrayList<Fragment>()
    /**
     * Holds one entry for every label in server order, including labelType 3 entries that have no
     * page; onPageSelected indexes it by pager position.
     */
    private val labelTitles= ArrayList<LabelTitleBean>()

    private var llOffDistance = 0f
    /**
     * Banner height in pixels, set in initDatas to 43% of the screen width; the offset listener
     * also uses it to work out how far the header fades.
     */
    private var heightBanner = 0
    /**
     * Guards getRecommendIndexData. It is set before the request starts and is cleared only on a
     * non-zero error code or a network error, so after a successful load later calls, including
     * pull-to-refresh, return without a new request.
     */
    private var isGetRecommendIndexComplete = false
    private var newsReleasePop: BaseNewsReleasePop? = null
    /**
     * App bar offset in pixels past which the second title replaces the first; 94dp when the
     * chat-room block is shown, otherwise 62dp.
     */
    private var maxOffset = 0//最大滚动距离



    override fun getContentViewId(): Int {
        return R.layout.home_fragment_hots
    }

    /**
     * Runs before onViewCreated, so every lateinit view below is bound before initListeners and
     * initDatas use it.
     */
    override fun initViews() {
        super.initViews()
        rl_chat_room = rootView.findViewById(R.id.rl_chat_room)
        bn_hots_banner = rootView.findViewById(R.id.bn_hots_banner)

        rv_room_item = rootView.findViewById(R.id.rv_room_item)
        ll_app_tittle = rootView.findViewById(R.id.ll_app_tittle)

        tab_layout = rootView.findViewById(R.id.tab_layout)
        vp_content = rootView.findViewById(R.id.vp_content)
        refreshHeader = rootView.findViewById(R.id.refreshHeader)
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout)

        appbar = rootView.findViewById(R.id.appbar)
        ll_app_top = rootView.findViewById(R.id.ll_app_top)
        tv_app_tittle = rootView.findViewById(R.id.tv_app_tittle)
        tv_app_tittle2 = rootView.findViewById(R.id.tv_app_tittle2)
        fl_search = rootView.findViewById(R.id.fl_search)
        toolbar = rootView.findViewById(R.id.toolbar)

        rl_upload_status = rootView.findViewById(R.id.rl_upload_status)
        tv_upload = rootView.findViewById(R.id.tv_upload)
        iv_upload_cancel = rootView.findViewById(R.id.iv_upload_cancel)
        iv_upload_success = rootView.findViewById(R.id.iv_upload_success)
        tv_upload_retry = rootView.findViewById(R.id.tv_upload_retry)
        ll_banner_top = rootView.findViewById(R.id.ll_banner_top)

        progress_upload = rootView.findViewById(R.id.progress_upload)
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status)

        tv_room_more = rootView.findViewById(R.id.tv_room_more)
        iv_release = rootView.findViewById(R.id.iv_release)
    }

    /**
     * The order matters: listeners are attached before the first requests go out, so the refresh
     * header and pager callbacks are in place when responses arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initDatas()
    }

    /**
     * Reads stored flags, sizes the header, subscribes to EventBus and sets up the banner and room
     * list; the two requests run only if the network is available, otherwise a toast is shown and
     * the method stops.
     */
    fun initDatas() {
        val isItApproved = MmkvConfigUtils.getInstance().readBoolean("isItApproved", true)
        // The chat-room block is hidden only when isItApproved is true and hasKaiHeiButton is
        // false; if either key is missing its default of true applies, so the block stays visible.
        if (isItApproved && !MmkvConfigUtils.getInstance().readBoolean("hasKaiHeiButton", true)) {
            rl_chat_room.visibility = View.GONE
        } else {
            rl_chat_room.visibility = View.VISIBLE
        }
        maxOffset = DimensionUtil.dp2px(if (rl_chat_room.visibility==View.VISIBLE) 94f else 62f)
        // For example, a 1080-pixel-wide screen gives 1080 * 0.43 = 464.4, truncated to 464.
        heightBanner = (DimensionUtil.screenWidth() * 0.43).toInt()
        // The isRegistered check stops a second registration if the view is created again;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initBanner()
        initRoomRecycleView()
        if (!NetworkUtil.isAvailable(activity)) {
            BaseToastUtils.getInstance().showToast("暂无网络")
            return
        }
        getRecommendIndexData() //热门聚合背景获取
        getGameinfoLabelData()

    }

    /**
     * Assigned in initBanner; the banner starts with a null list and gets its images later through
     * setDatas.
     */
    private lateinit var imageBannerAdapter: ImageBannerAdapter


    /**
     * 顶部Banner
     */
    private fun initBanner() {

        // Applies heightBanner before the adapter is attached. If the banner has no layout params
        // yet, the null is assigned back and the height is left unchanged.
        val layoutParams: ViewGroup.LayoutParams? = bn_hots_banner.layoutParams
        if (null != layoutParams) {
            layoutParams.height = heightBanner
        }
        bn_hots_banner.layoutParams = layoutParams
        imageBannerAdapter = ImageBannerAdapter(null, activity)
        // The banner follows this fragment's lifecycle, loops automatically every 3500 ms and
        // hands each tapped item to dealQuickData; the cast to BannerBean is inside try so a wrong
        // item type only prints a stack trace.
        bn_hots_banner.addBannerLifecycleObserver(this)?.isAutoLoop(true)
            ?.setLoopTime(3500)?.setAdapter(imageBannerAdapter)
            ?.setIndicator(CircleIndicator(activity))?.setOnBannerListener { data: Any?, position: Int ->
                if (null != data) {
                    try {
                        dealQuickData((data as BannerBean))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
    }

    /**
     * 底部聊天室列表
     */
    private fun initRoomRecycleView() {
        mHotChatRoomItemAdapter = HotChatRoomAdapter()
        // Horizontal, not reversed, so the room cards scroll sideways inside the header.
        rv_room_item.layoutManager = LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false)
        rv_room_item.adapter = mHotChatRoomItemAdapter
        rv_room_item.addItemDecoration(ItemNewWolfDecoration())
    }

    //获取首页热门数据
    private fun getRecommendIndexData() {
        // See isGetRecommendIndexComplete: returning here stops repeated or parallel requests for
        // the same data.
        if (isGetRecommendIndexComplete)
            return
        isGetRecommendIndexComplete = true
        // Runs the request on the IO scheduler and delivers the result on the main thread, so
        // onNext and onError can change views directly.
        CommonServiceFactory.getInstance().createCommonService(
            GroupService::class.java
        ).getRecommendIndexlist("json").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<RecommendIndexListBean>() {
                override fun onNext(recommendIndexListBean: RecommendIndexListBean) {
                    super.onNext(recommendIndexListBean)
                    // Error code 0 means success. The header title row is shown even when data is
                    // null, and finishRefresh is called in every branch so the pull-to-refresh
                    // header always stops.
                    if (recommendIndexListBean.error == 0) {
                        ll_app_tittle.visibility = View.VISIBLE
                        if (null != recommendIndexListBean.data) {

                            // The banner list is only replaced when the response has at least one
                            // picture, so an empty list keeps the images already shown.
                            if (null != recommendIndexListBean.data.background_pic &&
                                recommendIndexListBean.data.background_pic.isNotEmpty()
                            ) {
                                //顶部Banner
                                bn_hots_banner.setDatas(recommendIndexListBean.data.background_pic)
                                bn_hots_banner.setStartPosition(0)
                            }
                            if (null != recommendIndexListBean.data && null != recommendIndexListBean.data.chatroom) {
                                mHotChatRoomItemAdapter?.setNewInstance(recommendIndexListBean.data.chatroom.toMutableList())
                            }
                            isGetRecommendIndexComplete = true
                        }
                        finishRefresh()
                    } else {
                        finishRefresh()
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (!TextUtils.isEmpty(recommendIndexListBean.error_msg)
                                ) recommendIndexListBean.error_msg else "首页推荐背景数据加载失败"
                            )

                        // Clearing the flag lets the next pull-to-refresh request this data again.
                        isGetRecommendIndexComplete = false
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    finishRefresh()
                    // Same as the error-code branch: the flag is reset so a later refresh can try
                    // again, and a network-error string from resources is shown.
                    isGetRecommendIndexComplete = false
                    BaseToastUtils.getInstance()
                        .showToast(AppContext.mAppContext.resources.getString(R.string.network_load_error))
                }
            })
    }

    /**
     * 加载图片
     */
    private fun loadImgUrl(imgUrl: String, imageView: ImageView) {
        // Loads the image center-cropped with Glide, using the transparent color for every
        // placeholder slot.
        GlideTools.loadImageCenterCrop(
            activity, imgUrl, imageView, 0,
            R.color.group_transparent, R.color.group_transparent,
            R.color.group_transparent
        )
    }


    /**
     * 获取首页标签数据
     */
    private fun getGameinfoLabelData() {
        // Unlike getRecommendIndexData this request has no guard, so it runs on every initDatas
        // call and every refresh.
        CommonServiceFactory.getInstance().createCommonService(
            GroupService::class.java
        ).getGameinfoLabels("json", 1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                CommonObserver<HomeHotsLabelListBean>() {
                override fun onNext(homeHotsLabelListBean: HomeHotsLabelListBean) {
                    super.onNext(homeHotsLabelListBean)
                    // Success needs code 0 and a non-null data list; otherwise the message, or a
                    // fixed fallback text when it is empty, is shown as a toast.
                    if (homeHotsLabelListBean.code == 0 && null != homeHotsLabelListBean.data) {
                        // If the new label count equals the current non-zero count, the existing
                        // tabs and pages are kept and only the visible list page is refreshed; any
                        // other count, including the first load, rebuilds everything.
                        if (homeHotsLabelListBean.data.size == labelTitles.size && labelTitles.size > 0) {
                            val initLabelTitles = ArrayList<LabelTitleBean>()
                            for (labelBean in homeHotsLabelListBean.data) {
                                initLabelTitles.add(
                                    LabelTitleBean(
                                        if (labelBean.labelType == 2) labelBean.tagType else labelBean.id,
                                        labelBean.labelName,
                                        labelBean.postCount
                                    )
                                )
                            }
                            // The size check guards against a pager position with no entry in
                            // fragmentList, which can happen because labelType 3 labels add no
                            // page.
                            val currentItem = vp_content.currentItem

                            if (currentItem < fragmentList.size) {
                                val fragment = fragmentList[currentItem]
                                if (fragment is HomeNewsListFragment)
                                    fragment.onRefresh()
                            }

                        } else {
                            // Both lists are cleared before the rebuild so that a label from an
                            // earlier response is not kept.
                            fragmentList.clear()
                            labelTitles.clear()
                            for (labelBean in homeHotsLabelListBean.data) {
                                initFragments(
                                    labelBean.labelType,
                                    if (labelBean.labelType == 2) labelBean.tagType else labelBean.id,
                                    labelBean.labelName,
                                    labelBean.postCount,
                                    labelBean.url,
                                    labelBean.urlType
                                )
                            }
                            // Titles come from labelTitles, so labelType 3 labels still get a tab
                            // even though they add no page to fragmentList.
                            val titles = mutableListOf<String>().apply {
                                labelTitles.forEach { add(it.title) }
                            }.toTypedArray()
                            tab_layout.setViewPager(
                                vp_content, titles, getActivity(),
                                fragmentList
                            )
                        }
                        finishRefresh()
                    } else {
                        finishRefresh()
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (!TextUtils.isEmpty(homeHotsLabelListBean.message)
                                ) homeHotsLabelListBean.message else "标签数据加载失败"
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    e.printStackTrace()
                    finishRefresh()
                    BaseToastUtils.getInstance()
                        .showToast(AppContext.mAppContext.resources.getString(R.string.network_load_error))
                }
            })
    }

    /**
     * Adds a title entry for every label. It adds a list page only when labelType is not 3,
     * passing labelType as tagType and id as tagId in the arguments, and sets this fragment as the
     * page's HomeNewsListInter so the page can call finishRefresh.
     */
    private fun initFragments(
        labelType: Int,
        id: Int,
        title: String,
        subTitleNumb: String,
        url: String,
        urlType: Int
    ) {
        if (labelType != 3) {
            val homeNewsListFragment = HomeNewsListFragment()
            homeNewsListFragment.setHomeNewsListInter(this)
            val bundle = Bundle()
            bundle.putInt("tagType", labelType);
            bundle.putInt("tagId", id)
            homeNewsListFragment.setArguments(bundle)
            fragmentList.add(homeNewsListFragment)

        }
        labelTitles.add(
            LabelTitleBean(
                id,
                labelType,
                title,
                subTitleNumb,
                url,
                urlType
            )
        )
    }

    private fun initListeners() {
        // Each of the two requests calls finishRefresh when it completes, so the refresh header
        // closes on whichever response comes back first.
        refreshHeader.setTextWhiteColor()
        smartRefreshLayout.setOnRefreshListener {
            getRecommendIndexData()
            getGameinfoLabelData()
        }

        appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->

            i++
            if (i <= 2) return@addOnOffsetChangedListener
            // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
            // collapses. For example, with dp2px(88f) giving 264 and heightBanner 464,
            // scrollHeight is -200, so an offset of -100 gives alpha 0.5 and -200 gives 1.0.
            val scrollHeight = DimensionUtil.dp2px(88f) - heightBanner
            val alpha: Float = (verticalOffset / scrollHeight.toFloat())
            ll_app_top.alpha = (verticalOffset / scrollHeight.toFloat())
            Log.i(
                "llOffDistance:",
                "$llOffDistance" + "__verticalOffset:" + "$verticalOffset" + "__heightBanner:" + "$heightBanner" + "__alpha:" + "$alpha"
            )
            // For example, with maxOffset 282 an offset of -300 shows the second title, while -200
            // keeps the first.
            if (verticalOffset <= -maxOffset) {
                tv_app_tittle.visibility = View.INVISIBLE
                tv_app_tittle2.visibility = View.VISIBLE
            } else {
                tv_app_tittle.visibility = View.VISIBLE
                tv_app_tittle2.visibility = View.INVISIBLE
            }
        }
        // While the top bar is mostly transparent (alpha below 0.95), touches on the toolbar are
        // forwarded to the banner area under it; returning false leaves the event unconsumed by
        // the toolbar.
        toolbar.setOnTouchListener { v, event ->
            if (ll_app_top.alpha < 0.95f) {
                ll_banner_top.dispatchTouchEvent(event)
            }
            false
        }
        vp_content.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Selecting a tab whose label has labelType 3 builds a BannerBean from that label's
            // url and urlType and opens its target through dealQuickData, the same path a banner
            // tap takes.
            override fun onPageSelected(position: Int) {
                if (position < labelTitles.size && labelTitles[position].labelType==3) {
                    val bannerBean: BannerBean =
                        BannerBean(labelTitles[position].url, labelTitles[position].urlType);
                    dealQuickData(bannerBean)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        fl_search.setOnClickListener(this)
        tv_room_more.setOnClickListener(this)
        iv_release.setOnClickListener(this)
        tv_upload_retry.setOnClickListener(this)
        iv_upload_cancel.setOnClickListener(this)
    }


    /**
     * Any event tag other than 6001, or a null event, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flushPager(baseEvenTagBean: BaseEvenTagBean?) {
        when (baseEvenTagBean?.tag) {
            6001 -> {
                // Starts a refresh, which runs both requests through the refresh listener, then
                // expands the app bar and scrolls the current list page back to its top.
                smartRefreshLayout.autoRefresh()
                appbar.setExpanded(true)
                val currentItem = vp_content.currentItem
                if (currentItem >= 0 && fragmentList.size > currentItem) {
                    val fragment = fragmentList[currentItem]
                    if (fragment is HomeNewsListFragment)
                        fragment.scrollTop()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        // Only events with layout type 1 are handled. The panel shows the upload state: 5015
        // starts it at 0%, 5016 updates progress, 5017 shows failure with retry, 5019 shows
        // success and 5036 hides the panel.
        if (event != null && event.getLayout_type() == 1) {
            when (event.getEvenCode()) {
                5015 -> {
                    // The uploading drawable is applied here. The failure and success branches
                    // swap to the other drawable.
                    run {
                        progress_upload.indeterminateDrawable =
                            resources.getDrawable(R.drawable.news_upload_progress)
                        progress_upload.progressDrawable =
                            resources.getDrawable(R.drawable.news_upload_progress)
                    }
                    rl_upload_status.visibility = View.VISIBLE
                    tv_upload_status.text = "发布中"

                    tv_upload.text = "0%"
                    iv_upload_cancel.visibility = View.VISIBLE
                    iv_upload_success.visibility = View.GONE
                    tv_upload_retry.visibility = View.GONE
                }
                5016 -> {
                    run {
                        progress_upload.indeterminateDrawable =
                            resources.getDrawable(R.drawable.news_upload_progress)
                        progress_upload.progressDrawable =
                            resources.getDrawable(R.drawable.news_upload_progress)
                    }
                    rl_upload_status.visibility = View.VISIBLE
                    tv_upload_status.text = "发布中"

                    iv_upload_cancel.visibility = View.VISIBLE
                    iv_upload_success.visibility = View.GONE
                    tv_upload_retry.visibility = View.GONE
                    // currentProgressValues is divided by 10 for display, so a value of 550 shows
                    // as 55%.
                    tv_upload.text = (event.currentProgressValues / 10).toString() + "%"
                }
                5017 -> {
                    rl_upload_status.visibility = View.VISIBLE
                    tv_upload_status.text = "发布失败"
                    tv_upload.text = "找不到目前图片或视频，请检查"
                    iv_upload_cancel.visibility = View.VISIBLE
                    iv_upload_success.visibility = View.GONE
                    tv_upload_retry.visibility = View.VISIBLE
                    run {
                        progress_upload.indeterminateDrawable =
                            resources.getDrawable(R.drawable.news_ic_upload_progrss)
                        progress_upload.progressDrawable =
                            resources.getDrawable(R.drawable.news_ic_upload_progrss)
                    }
                }
                5019 -> {
                    rl_upload_status.visibility = View.VISIBLE
                    tv_upload_status.text = "发布成功"
                    tv_upload.text = "100%"
                    iv_upload_cancel.visibility = View.GONE
                    iv_upload_success.visibility = View.VISIBLE
                    tv_upload_retry.visibility = View.GONE
                    run {
                        progress_upload.indeterminateDrawable =
                            resources.getDrawable(R.drawable.news_ic_upload_progrss)
                        progress_upload.progressDrawable =
                            resources.getDrawable(R.drawable.news_ic_upload_progrss)
                    }
                    // The success state stays on screen for 1000 ms and then the panel hides
                    // itself.
                    rl_upload_status.postDelayed({ rl_upload_status.visibility = View.GONE }, 1000)

                }
                5036 -> {
                    // Also reached when iv_upload_cancel is clicked, because onClick posts this
                    // same code after ending the current task.
                    rl_upload_status.visibility = View.GONE

                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance whose arguments bundle is built by running the given block on an
         * empty Bundle; with the default block the bundle stays empty.
         */
        fun getInstance(fragmentSetArguments: (Bundle.() -> Unit) = {}): Fragment =
            HomeHotsFragment().apply {
                arguments = Bundle().apply(fragmentSetArguments)
            }

    }

    /**
     * Matches the register call in initDatas, so no events are delivered to this fragment after
     * its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Implements HomeNewsListInter so the list pages, as well as both requests here, can stop the
     * shared refresh header.
     */
    override fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_search -> {
                val service = ARouterUtil.navigationCommonListService()
                if (service != null) {
                    service.routerToSearchPage()
                }
            }
            R.id.tv_room_more -> {
                // Posts tag 100501 on EventBus and does nothing else here; whatever subscribes to
                // that tag decides what happens.
                EventBus.getDefault().post(BaseEvenTagBean(100501))
            }
            R.id.iv_release -> {
                // The popup is created once and reused; showPopupWindow is only called while it is
                // not already showing.
                if (newsReleasePop == null) {
                    newsReleasePop = BaseNewsReleasePop(activity, 0, 1)
                }
                if (newsReleasePop != null && !newsReleasePop!!.isShowing) {
                    newsReleasePop!!.showPopupWindow()
                }
            }
            R.id.tv_upload_retry -> {
                UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(activity);
            }
            R.id.iv_upload_cancel -> {
                UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask();
                // Posts with layout type 1 so that eventTagBeanMessage in this fragment picks it
                // up and hides the upload panel.
                val baseEvenTagBean = EvenReleseBean(5036);
                baseEvenTagBean.setLayout_type(1);
                EventBus.getDefault().post(baseEvenTagBean)
            }

        }
    }

    /**
     * 3：跳转到聊天室 4：跳转到资讯 5：跳转到资讯列表
     */
    fun dealQuickData(bannerBean: BannerBean?) {
        // Routes by page code: 1 opens the value as a web page through the chat-room service, 2
        // opens the value as a URI with an ACTION_VIEW intent, 3 joins a chat room, 4 opens a news
        // detail, 5 opens a news list. Any other code or a null bean does nothing.
        if(null!=bannerBean) {
            val page = bannerBean.page
            if (page == 1) {
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                if(null!=chatRoomService){
                    chatRoomService.startWebActivity(bannerBean.getValue(), false)
                }

            }else if (page == 2) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val content_url = Uri.parse(bannerBean.getValue())
                intent.data = content_url
                activity?.startActivity(intent)
            } else if (page == 3) {
                val chatRoomService= ARouterUtil.navigationChatRoomService()
                if(null!=chatRoomService){
                    chatRoomService.jumpChatRoomActivity(
                    context, null,
                    GsonUtil.toJson(
                        JoinInRoomBean(bannerBean.getChatroom_typeid(), bannerBean.getChannel_name(), 0, true)
                    )
                )
                }
            } else if (page == 4) {
                val intent = Intent(getActivity(), NewsDetailActivity::class.java)
                intent.putExtra("POST_ID", bannerBean.getValue())
                startActivity(intent)
            } else if (page == 5) {
                try {
                    val intent: Intent = Intent(getActivity(), CommonNewsListActivity::class.java)
                    intent.putExtra("source", 8)
                    // toInt throws when the value is not a whole number; the surrounding try
                    // catches it and only prints the stack trace, so the list screen is not
                    // opened.
                    intent.putExtra("tagType", bannerBean.getValue().toInt())
                    intent.putExtra(
                        "tagTypeName", bannerBean.getTitle()
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
