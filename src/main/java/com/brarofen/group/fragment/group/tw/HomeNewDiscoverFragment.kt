/*
 * Builds a discover screen whose tabs come from the group service. When the network is reachable
 * and the reply holds tabs, each tab gets one child fragment in a ViewPager driven by a
 * TwTabLayout; errors or no network hide the search bar and show a retry view instead. Tab ids -2,
 * -3 and -4 get invitation list fragments, and every other id gets a sub-home fragment. The
 * visible child's addReport is called on page switch, on resume, and once after the first build
 * while resumed. EventBus registration in initData lets publish-progress events drive an upload
 * status bar whose retry and close buttons call UploadAttachmentsAndPublishUtils.
 */
package com.brarofen.group.fragment.group.tw

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.brarofen.android.widget.TwTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.base.BaseListBean2
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.fragment.BaseLazyFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.ReleaseNewsActivity
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.HotParty
import com.brarofen.group.bean.TwLabelItemBean
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeNewDiscoverFragment : BaseLazyFragment() {
    private lateinit var vpContent: ViewPager
    private lateinit var tabLayout: TwTabLayout
    /**
     * Child fragments in tab order, one per tab item, so an index here is also the ViewPager page
     * and the tab position used by currentItem and selectedIndex lookups.
     */
    private val parentFragmentLists = ArrayList<Fragment>()
    private lateinit var rllSearch: FrameLayout
    private lateinit var emptyStatusView: EmptyStatusView
    /**
     * Tab shown after the build; it becomes the position of the last tab with id -2 and stays 0 if
     * there is none.
     */
    private var selectedIndex = 0
    private lateinit var ivRelease: ImageView
    private lateinit var rlUploadStatus: RelativeLayout
    private lateinit var tvUploadStatus: TextView
    private lateinit var tvUploadProgress: TextView
    private lateinit var tvUploadTryAgain: TextView
    private lateinit var tvUploadClose: TextView
    /**
     * Tab list from the last successful load, kept so the -4 tab's callback can find the position
     * of the -2 tab later.
     */
    private var mTabListData: List<TwLabelItemBean>? = null
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home_discover
    }

    /**
     * Views are bound with !!, so a layout missing any of these ids fails here rather than at
     * first use.
     */
    override fun initView() {
        val statusView = rootView?.findViewById<View>(R.id.status_bar)
        ImmersionBar.setStatusBarView(this, statusView)
        rllSearch = rootView?.findViewById(R.id.rll_search)!!
        tabLayout = rootView?.findViewById(R.id.tab_layout)!!
        vpContent = rootView?.findViewById(R.id.vp_content)!!
        ivRelease = rootView?.findViewById(R.id.iv_release)!!
        emptyStatusView = rootView?.findViewById(R.id.empty_status_View)!!
        rlUploadStatus = rootView?.findViewById(R.id.rl_upload_status)!!
        tvUploadStatus = rootView?.findViewById(R.id.tv_upload_status)!!
        tvUploadProgress = rootView?.findViewById(R.id.tv_upload_progress)!!
        tvUploadTryAgain = rootView?.findViewById(R.id.tv_upload_try_again)!!
        tvUploadClose = rootView?.findViewById(R.id.tv_upload_close)!!
        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Pages can be selected before initViewPager has filled the list, so the position
                // is checked against its size first.
                if (parentFragmentLists.size > position) {
                    // Only these two child types report a "switch"; other children, such as the
                    // follow list, report nothing here.
                    if (parentFragmentLists[position] is BraroFenSubHomeFragment) {
                        (parentFragmentLists[position] as BraroFenSubHomeFragment).addReport("switch")
                    } else if (parentFragmentLists[position] is BraroFenInvitationListFragment) {
                        (parentFragmentLists[position] as BraroFenInvitationListFragment).addReport("switch")
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check lets initData run
        // again without an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadVpData()
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("find")
        // Before the tabs load the list is empty and nothing is reported; after that each resume
        // reports the current page with an empty source.
        if (parentFragmentLists.size > 0 && parentFragmentLists.size > vpContent.currentItem) {
            if (parentFragmentLists[vpContent.currentItem] is BraroFenSubHomeFragment) {
                (parentFragmentLists[vpContent.currentItem] as BraroFenSubHomeFragment).addReport("")
            } else if (parentFragmentLists[vpContent.currentItem] is BraroFenInvitationListFragment) {
                (parentFragmentLists[vpContent.currentItem] as BraroFenInvitationListFragment).addReport("")
            }
        }
    }

    /**
     * A reply that is not ok, or is ok but has no tabs, changes no view: neither tabs nor the
     * error view appear.
     */
    fun loadVpData() {
        if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
            CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).getBraroFenDisCoverTabDataWithGo(2).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseListBean2<TwLabelItemBean>>() {
                override fun onNext(data: BaseListBean2<TwLabelItemBean>) {
                    super.onNext(data)
                    if (data.isOk) {
                        if (data.data.isNotEmpty()) {
                            emptyStatusView.hideNetErrorView()
                            rllSearch.visibility = View.VISIBLE
                            initViewPager(data.data)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleNetError()
                }
            })
        } else {
            handleNetError()
        }
    }

    /**
     * Shared by the offline branch and request failures; the retry listener on emptyStatusView
     * calls loadVpData again.
     */
    private fun handleNetError() {
        rllSearch.visibility = View.GONE
        emptyStatusView.showNetErrorView()
    }

    /**
     * Each item adds exactly one fragment and one title, keeping fragments, titles and
     * mTabListData aligned by index.
     */
    private fun initViewPager(data: List<TwLabelItemBean>) {
        val subLabels = ArrayList<String>()
        mTabListData = data
        for (item in data) {
            // Each tab id is logged before its tab is built
            Log.e("HomeDiscover", "initViewPager id " + item.id)
            run {
                var tabItem = item
                // Id -2 uses the invitation list with type 3, falls back to the default color when
                // color is null or empty, and becomes the selected tab.
                if (tabItem.id == -2) {
                    parentFragmentLists.add(BraroFenInvitationListFragment.getInstance(tabItem.parentId, tabItem.id, tabItem.labelName,
                            tabItem.id, tabItem.labelName, if (tabItem.color == null || tabItem.color.isEmpty()) "#ff6691" else item.color, 3
                    ))
                    subLabels.add(item.labelName)
                    selectedIndex = subLabels.size - 1
                } else if (tabItem.id == -3) {
                    parentFragmentLists.add(BraroFenInvitationListFragment.getInstance(tabItem.parentId, tabItem.id, tabItem.labelName,
                            tabItem.id, tabItem.labelName, if (tabItem.color == null || tabItem.color.isEmpty()) "#ff6691" else item.color, 0
                    ))
                    subLabels.add(item.labelName)
                } else if (tabItem.id == -4) {
                    // Id -4 gets the follow list plus a callback that moves both the pager and the
                    // tab bar to the -2 tab.
                    parentFragmentLists.add(BraroFenInvitationFollowListFragment.getInstance(tabItem.parentId, tabItem.id, tabItem.labelName,
                            tabItem.id, tabItem.labelName, if (tabItem.color == null || tabItem.color.isEmpty()) "#ff6691" else item.color, 0
                    ) {
                        // switch to the tab whose id is -2
                        if (mTabListData != null) {
                            // postIndex counts from 1, so the matched page is postIndex - 1; for
                            // ids [5, -4, -2] it reaches 3 at -2 and selects page 2. With no -2
                            // tab nothing moves.
                            var postIndex = 1
                            for (mTabItem in mTabListData!!) {
                                if (-2 == mTabItem.id) {
                                    vpContent.currentItem = postIndex - 1
                                    tabLayout.currentTab = vpContent.currentItem
                                    break
                                }
                                postIndex++
                            }
                        }
                    })
                    subLabels.add(item.labelName)
                } else {
                    // Any other id becomes a sub-home fragment with its sub labels, an empty
                    // HotParty list and source 1.
                    val mParentFragment = BraroFenSubHomeFragment.newInstance(item.id, item.labelName, item.navid, tabItem.subLabels, ArrayList<HotParty>(),
                            if (tabItem.color == null || tabItem.color.isEmpty()) "#ff6691" else item.color)
                    mParentFragment.source = 1
                    parentFragmentLists.add(mParentFragment)
                    subLabels.add(item.labelName)
                }
            }
        }
        // A limit equal to the tab count keeps every page's fragment alive when it is off screen.
        vpContent.offscreenPageLimit = parentFragmentLists.size
        tabLayout.setViewPager(vpContent, subLabels.toTypedArray(), childFragmentManager, parentFragmentLists)
        tabLayout.currentTab = selectedIndex
        // The first report is sent only if the fragment is already resumed; otherwise onResume
        // reports later. The 200 ms delay gives the tab layout time to attach the pages first.
        if (isResumed) {
            vpContent.postDelayed({
                if (parentFragmentLists[selectedIndex] is BraroFenSubHomeFragment) {
                    (parentFragmentLists[selectedIndex] as BraroFenSubHomeFragment).addReport("")
                } else if (parentFragmentLists[selectedIndex] is BraroFenInvitationListFragment) {
                    (parentFragmentLists[selectedIndex] as BraroFenInvitationListFragment).addReport("")
                }
            }, 200)
        }

    }

    override fun initListener() {
        super.initListener()
        // The search bar is only clickable while visible, which loadVpData and handleNetError
        // toggle.
        rllSearch.setOnClickListener {
            ARouterUtil.navigationCommonListService()?.routerToSearchPage()
        }
        emptyStatusView.setRetryLoadListener { loadVpData() }
        ivRelease.setOnClickListener {
            val intent = Intent(activity, ReleaseNewsActivity::class.java)
            // Extras tell ReleaseNewsActivity that no group is chosen (-1) and that the release
            // starts from this screen (1).
            intent.putExtra("group_id", -1)
            intent.putExtra("release_from", 1)
            startActivity(intent)
        }
        tvUploadTryAgain.setOnClickListener {
            // Retry asks the upload helper to run its current task again with the host activity.
            UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(fragmentActivity)
        }
        tvUploadClose.setOnClickListener {
            // After the task is finished, tag 5036 is posted so eventTagBeanMessage below hides
            // the status bar; other subscribers to that tag also receive it.
            UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask()
            EventBus.getDefault().post(BaseEvenTagBean(5036))
        }
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: BaseEvenTagBean?) {
        if (bean != null && bean.tag == 5036) {
            rlUploadStatus.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(tagBean: EvenReleseBean?) {
        // Only events with layout_type 1 are shown here; the other layout types are ignored.
        if (tagBean != null && tagBean.layout_type == 1) {
            // Start: the bar is reset to 0% with only close offered, and the progress text color
            // is reset, since a failure may have left it in another color.
            if (tagBean.evenCode == 5015) {//开始上传
                rlUploadStatus.visibility = View.VISIBLE
                tvUploadStatus.text = "发布中"
                tvUploadProgress.text = "0%"
                tvUploadClose.visibility = View.VISIBLE
                tvUploadTryAgain.visibility = View.GONE
                tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_4f9eff))
            } else if (tagBean.evenCode == 5016) {//上传中
                rlUploadStatus.visibility = View.VISIBLE
                tvUploadStatus.text = "发布中"
                tvUploadClose.visibility = View.VISIBLE
                tvUploadTryAgain.visibility = View.GONE
                tvUploadProgress.text = (tagBean.currentProgressValues / 10).toString() + "%"
            } else if (tagBean.evenCode == 5017) {//上传失败
                rlUploadStatus.visibility = View.VISIBLE
                tvUploadStatus.text = "发布失败"
                tvUploadProgress.text = ""
                tvUploadClose.visibility = View.VISIBLE
                tvUploadTryAgain.visibility = View.VISIBLE
                tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_ff6691))
            } else if (tagBean.evenCode == 5019) {//上传完成
                rlUploadStatus.visibility = View.VISIBLE
                tvUploadStatus.text = "发布成功"
                tvUploadProgress.text = "100%"
                tvUploadProgress.setTextColor(resources.getColor(R.color.group_bg_2ddb83))
                tvUploadClose.visibility = View.GONE
                tvUploadTryAgain.visibility = View.GONE
                rlUploadStatus.postDelayed({ rlUploadStatus.visibility = View.GONE }, 1000)
            }
        }
    }
}
