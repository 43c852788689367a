/*
 * Shows a tab strip over a ViewPager of live-list pages, with the tabs taken from a server
 * response. initViews binds both views and sets the strip height by platform. initData requests
 * the nav data, and initPager builds one HallLiveListFragment per entry and wires up the adapter
 * and tabs. mTabFragmentList stays null until then, and its indexes match pager positions. The
 * lifecycle forwarding and the public refreshData, resetPosition and
 * parentPagerSelectCurrentFragment therefore act only on the current page, and only once the list
 * exists.
 */
package com.brarofen.commonlist.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.brarofen.android.entity.base.BaseBean1
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.common.adapter.viewpager.TabFragmentPagerAdapter
import com.brarofen.commonlist.CommonListFragment
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.HomeLiveDataEntity
import com.brarofen.commonlist.entity.LiveNavEntity
import com.brarofen.commonlist.home.list.HallLiveListFragment
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

class HomeLiveFragment : BaseAppFragment() {
    /**
     * 控件
     */
    private lateinit var mTlPagerTitle: SlidingTabLayout
    private lateinit var mVpContent: ViewPager

    /**
     * 缓存Fragment的集合
     */
    private var mTabFragmentList: ArrayList<Fragment>? = null

    override fun getContentViewId(): Int {
        return R.layout.cl_fragment_main_home_live
    }

    override fun initViews() {
        super.initViews()
        mTlPagerTitle = rootView.findViewById(R.id.tl_title)
        mVpContent = rootView.findViewById(R.id.vp_content)
        val platform = PlatformUtil.getPlatform()
        // Platform "64" gets a 41dp strip, while "14" and every other value get 44dp. dp2px
        // converts the dp value to pixels before it is set as the height.
        if (platform == "14") {
            val layoutParams = mTlPagerTitle.layoutParams
            layoutParams.height = DimensionUtil.dp2px(44f)
            mTlPagerTitle.layoutParams = layoutParams
        } else if (platform == "64") {
            val layoutParams: ViewGroup.LayoutParams = mTlPagerTitle.layoutParams
            layoutParams.height = DimensionUtil.dp2px(41f)
            mTlPagerTitle.layoutParams = layoutParams
        } else {
            val layoutParams: ViewGroup.LayoutParams = mTlPagerTitle.layoutParams
            layoutParams.height = DimensionUtil.dp2px(44f)
            mTlPagerTitle.layoutParams = layoutParams
        }
    }

    override fun initData() {
        super.initData()
        val mService = CommonServiceFactory.getInstance()
            .createCommonService(CommonListService::class.java)
        // initPager runs only when the response is ok and navList is non-null and non-empty. An
        // empty list therefore leaves the pager with no adapter and mTabFragmentList null.
        mService.getMainHomeLiveData(0)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<HomeLiveDataEntity>>() {
                override fun onNext(response: BaseBean1<HomeLiveDataEntity>) {
                    super.onNext(response)
                    if (response.isOk) {
                        val data = response.data
                        val list = data.navList
                        if (list != null && !list.isEmpty()) {
                            initPager(list)
                        }
                    }
                }

                // Only defers to CommonObserver and makes no retry, so a failed request also
                // leaves the pager unbuilt.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume only to the visible child page. A null list skips it, and the size check
        // guards a currentItem beyond the list.
        mTabFragmentList?.run {
            val currentItem = mVpContent.currentItem
            if (currentItem < size) {
                get(currentItem).onResume()
            }
        }
    }

    fun refreshData() {
        val currentItem = mVpContent.currentItem
        // Requires initPager to have run, because the !! throws while the list is null. The cast
        // also throws unless the current page is a CommonListFragment.
        if (currentItem < mTabFragmentList!!.size) {
            val fragment = mTabFragmentList!![currentItem] as CommonListFragment
            fragment.refreshData()
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, pausing only the visible child page.
        mTabFragmentList?.run {
            val currentItem = mVpContent.currentItem
            if (currentItem < size) {
                get(currentItem).onPause()
            }
        }
    }

    fun resetPosition() {
        mTabFragmentList?.run {
            val currentItem = mVpContent.currentItem
            // There is no bounds check here. It relies on currentItem staying inside the list,
            // which holds because the adapter is built from this same list.
            val fragment = get(currentItem)
            if (fragment is CommonListFragment) {
                // Pages that are not a CommonListFragment, or that have a null fragmentDelegate,
                // are skipped without effect.
                fragment.fragmentDelegate?.resetPosition()
            }
        }
    }

    /**
     * 此方法用来选中当前的fragment，调用其setUserVisibleHint方法。
     */
    fun parentPagerSelectCurrentFragment() {
        mTabFragmentList?.run {
            val currentItem = mVpContent.currentItem
            if (size > currentItem) {
                get(currentItem).userVisibleHint = true
            }
        }
    }

    private fun initPager(navList: List<LiveNavEntity>) {
        val tabTitleList = ArrayList<String>()
        // A fresh list replaces any earlier one. Titles and fragments are added in the same loop,
        // so index n of both lists refers to the same nav entry.
        mTabFragmentList = ArrayList()
        for (bean in navList) {
            tabTitleList.add(bean.title)
            val fragment: Fragment
            val platform = PlatformUtil.getPlatform()
            // Only the "64" branch passes the extra false argument; other platforms use the
            // shorter overload. Each page receives its nav entry's id and title along with the
            // same 363 and label.
            fragment = if (platform == "14") {
                HallLiveListFragment.getInstance(bean.id, bean.title, 363, "开黑")
            } else if (platform == "64") {
                HallLiveListFragment.getInstance(bean.id, bean.title, 363, "开黑", false)
            } else {
                HallLiveListFragment.getInstance(bean.id, bean.title, 363, "开黑")
            }
            mTabFragmentList!!.add(fragment)
        }

        // the served SlidingTabLayout has no lifecycle-behaviour option: the pager gets an adapter that resumes
        // only the current page (behaviour 1), and the tab layout takes the pager with its titles
        mVpContent.adapter = TabFragmentPagerAdapter(childFragmentManager, mTabFragmentList, tabTitleList)
        // The strip gets the same titles as the adapter, so tab n labels page n.
        mTlPagerTitle.setViewPager(mVpContent, tabTitleList.toTypedArray())
    }
}
