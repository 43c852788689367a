/*
 * Shows a tabbed screen of room lists. On setup it asks the view model for the top tabs, and each
 * successful load rebuilds one fragment per tab plus a matching title strip bound to the same
 * pager. A failed load shows the network error view, whose retry sends the same request again. The
 * search button opens a room-search popup and the scan button requests camera and storage
 * permissions before opening the scan screen. Searches, scans and page switches are reported
 * through addReport, which looks up tab titles in the most recently loaded tab list.
 */
package com.brarofen.yuewan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.R
import com.brarofen.common.pop.BaseSearchWolfRoomPop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.onOnlyPageSelected
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.yuewan.databinding.ActivityWolfRoomsListBinding
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.ui.fragment.FindRoomListViewModel
import com.brarofen.yuewan.ui.fragment.FollowRankListFragment
import com.brarofen.yuewan.ui.fragment.WolfFollowRoomFragment
import com.brarofen.yuewan.utils.CocosResHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 狼人房间列表
 * **/
@Route(path = "/yuewan/rooms_list")
class WolfRoomsListActivity : BaseBindingActivity<ActivityWolfRoomsListBinding>(), View.OnClickListener {

    /**
     * Wraps the tabFragments list itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged changes the pages the pager shows.
     */
    private var tabFragmentAdapter: ClCommonFragmentsAdapter? = null
    internal var tabFragments: ArrayList<Fragment> = arrayListOf()
    private val viewModel: FindRoomListViewModel by viewModels()
    internal var baseSearchWolfRoomPop: BaseSearchWolfRoomPop? = null
    /**
     * Tab list from the latest successful load; it stays null until then, so addReport adds no
     * title before the first load.
     */
    private var bannerList: List<FindRoomTabIndexInfo>? = null

    /**
     * The tab request is sent before the adapter is attached; its result comes back through
     * observeState, which fills the still-empty fragment list.
     */
    override fun setUpView() {
        setCurrentBarType(3)
        ImmersionBar.with(this).statusBarView(com.brarofen.yuewan.R.id.statusBar).navigationBarColor(com.brarofen.common.R.color.white).init()

        viewModel.getFindRoomTopTab()
        tabFragmentAdapter = ClCommonFragmentsAdapter(supportFragmentManager, tabFragments)
        // Keeps up to three pages on each side of the current one alive, so tab fragments are not
        // rebuilt on every swipe between nearby tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = tabFragmentAdapter

    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // A new popup is built on every tap, and the field is reassigned so the callback can
        // dismiss the popup currently showing.
        binding.ivSearch.setOnDebouncedClickListener {
            baseSearchWolfRoomPop = BaseSearchWolfRoomPop(this@WolfRoomsListActivity, false) { roomId, cid ->
                CommonDialog.show(this@WolfRoomsListActivity, "", false, null)
                // Called with the picked roomId and cid after a dialog is shown; the popup is then
                // dismissed.
                CocosResHelper.joinWolfItemRoom(this@WolfRoomsListActivity, roomId, cid, 0, 36)
                baseSearchWolfRoomPop?.dismiss()
            }
            baseSearchWolfRoomPop?.showPopupWindow()

            // A position of -1 tells addReport to add no tab title.
            addReport("search", "", -1)
        }
        binding.ivScan.setOnDebouncedClickListener {
            val perms: MutableList<String> = ArrayList()
            perms.add(Manifest.permission.CAMERA)
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // The scan screen opens only from onGranted, and the all flag is not checked there.
            XXPermissions.with(this)
                    // 申请多个权限。
                    .permission(perms)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            val instance = ARouterUtil.navigationCommonUserCenterService()
                            // If the user-center service is not found, the safe call skips the
                            // jump.
                            instance?.jumpToCameraScan()
                        }

                    })

            addReport("scan", "", -1)
        }
        // Retry repeats the same tab request; a later LoadSuccess hides this view again.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getFindRoomTopTab()
        }

        // The selected page index is passed as the position, so the report carries that tab's
        // title.
        binding.viewPager.onOnlyPageSelected {
            addReport("switch", "", it)
        }
    }

    override fun observeState() {
        // Both the pager and the indicator are rebuilt from the same list, so tab index i matches
        // page i in each.
        collectLastLifecycleFlow(viewModel.uiEvent) {
            when (it) {
                is FindRoomListViewModel.Event.LoadSuccess -> {
                    binding.emptyStatusView.visibility = View.GONE
                    initViewPager(it.bannerList)
                    initMagicIndicator(it.bannerList)
                }
                FindRoomListViewModel.Event.LoadError -> {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showNetErrorView()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page name is reported every time the screen returns to the foreground, not only when
        // it is first created.
        ReportEvenUtils.setPageNameAndReport("follow_list")
    }

    /**
     * Routes clicks by view id to the same search and scan behaviour that setUpListener attaches
     * to these buttons.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.brarofen.yuewan.R.id.iv_back -> {
                finish()
            }
            com.brarofen.yuewan.R.id.iv_search -> {
                baseSearchWolfRoomPop = BaseSearchWolfRoomPop(this@WolfRoomsListActivity, false) { roomId, cid ->
                    CommonDialog.show(this@WolfRoomsListActivity, "", false, null)
                    CocosResHelper.joinWolfItemRoom(this@WolfRoomsListActivity, roomId, cid, 0, 36)
                    baseSearchWolfRoomPop?.dismiss()
                }
                baseSearchWolfRoomPop?.showPopupWindow()

                addReport("search", "", -1)
            }
            com.brarofen.yuewan.R.id.iv_scan -> {
                val perms: MutableList<String> = ArrayList()
                perms.add(Manifest.permission.CAMERA)
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                perms.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                XXPermissions.with(this)
                        // 申请多个权限。
                        .permission(perms)
                        .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                        .request { permissions, all ->
                            val instance = ARouterUtil.navigationCommonUserCenterService()
                            instance?.jumpToCameraScan()
                        }

                addReport("scan", "", -1)
            }
        }
    }


    /**
     * Clears the old fragments and saves the list for later report lookups. A tab with itemType 18
     * becomes a rank list page and any other type becomes a room page. For example, types [18, 5]
     * give a rank page at index 0 and a room page at index 1.
     */
    private fun initViewPager(bannerList: List<FindRoomTabIndexInfo>) {
        tabFragments.clear()
        this@WolfRoomsListActivity.bannerList = bannerList
        for (bean in bannerList) {
            if (bean.itemType == 18) {
                tabFragments.add(FollowRankListFragment.getInstance(bean))
            } else {
                tabFragments.add(WolfFollowRoomFragment.getInstance(bean))
            }
        }
        tabFragmentAdapter?.notifyDataSetChanged()
    }

    /**
     * A fresh navigator and adapter are created on each load, replacing any title strip from an
     * earlier load.
     */
    private fun initMagicIndicator(bannerList: List<FindRoomTabIndexInfo>) {
        val commonNavigator = CommonNavigator(this)
        val mNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return bannerList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val inflate: View = LayoutInflater.from(context).inflate(R.layout.layout_follow_item_title, null)
                val tvTitle = inflate.findViewById<TextView>(R.id.tv_title)
                // A null or empty des is shown as an empty title.
                tvTitle.text =  if(TextUtils.isEmpty(bannerList[index].des)) "" else  bannerList[index].des

                commonPagerTitleView.setContentView(inflate)
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Every WolfFollowRoomFragment receives the selected index, whether or not it
                    // is the selected page, and the title's background then switches to the
                    // selected style.
                    override fun onSelected(index: Int, totalCount: Int) {
                        for (fragment in tabFragments) {
                            if (fragment is WolfFollowRoomFragment) {
                                fragment.onSelected(index)
                            }
                        }

                        tvTitle.setBackgroundResource(com.brarofen.yuewan.R.drawable.ic_follow_top_selected)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {

                        tvTitle.setBackgroundResource(com.brarofen.yuewan.R.drawable.ic_follow_top_unselected)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

                    }
                })

                // Tapping a title jumps straight to that page with no scroll animation.
                commonPagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return commonPagerTitleView
            }

            // Returning null draws no indicator line, so only the title backgrounds show which tab
            // is selected.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.adapter = mNavigatorAdapter
        binding.magicIndicator.navigator = commonNavigator
        // Binding forwards the pager's scroll and selection events to the title strip; the pager
        // is then reset to the first tab after every reload.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        binding.viewPager.currentItem = 0
    }

    /**
     * Builds the event map sent by ReportEvenUtils.reportEven. The action is always included, nums
     * only when it is non-empty, and a title only for a position of 0 or more after a load. For
     * example, ("switch", "", 1) with two tabs loaded sends action=switch and title set to the
     * second tab's des. Any exception, such as a position past the end of the list, is printed and
     * no report is sent.
     */
    private fun addReport(action: String, nums: String, position : Int) {
        try {
            val map = HashMap<String, String?>()
            map["action"] = action
            if(!TextUtils.isEmpty(nums)){
                map["nums"] = nums
            }
            if(position > -1){
                bannerList?.let { map["title"] = it[position].des }
            }
            ReportEvenUtils.reportEven(map)
        }catch (e : Exception) {
            e.printStackTrace();
        }
    }
}
