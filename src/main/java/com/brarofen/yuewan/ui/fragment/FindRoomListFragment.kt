/*
 * Shows a tabbed room-finding screen. The view model's tab request ends in an Event that either
 * shows the retry view or rebuilds both the pager pages and the title strip. setUpView wraps the
 * shared tabFragments list in an adapter before any event arrives, so later loads only refill that
 * list and notify the adapter. initMagicIndicator builds one title view per tab entry, binds it to
 * the same ViewPager, and passes each selected index to every page fragment. The scan and search
 * buttons open the camera scan after a permission request or a room-search popup, and both clicks
 * send a report event through addReport.
 */
package com.brarofen.yuewan.ui.fragment

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.R
import com.brarofen.common.pop.BaseSearchWolfRoomPop
import com.brarofen.common.router.ARouterUtil
import com.brarofen.common.utils.extensionfile.collectLastLifecycleFlow
import com.brarofen.common.utils.extensionfile.setOnDebouncedClickListener
import com.brarofen.commonservice.usercenter.CommonUserCenterService
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.yuewan.databinding.FragmentTabFindRoomListBinding
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.ui.fragment.FindRoomListViewModel.Event
import com.brarofen.yuewan.utils.CocosResHelper
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 找房栏目
 */
class FindRoomListFragment : BaseBindingFragment<FragmentTabFindRoomListBinding>() {

    /**
     * viewModels() scopes the model to this fragment, so the first request and later retries go
     * through one instance and one uiEvent stream.
     */
    private val viewModel: FindRoomListViewModel by viewModels()

    /**
     * The adapter receives this list by reference in setUpView. It is cleared and refilled in
     * place, never replaced, so the adapter keeps seeing the current pages.
     */
    val tabFragments = arrayListOf<WolfFollowRoomFragment>()
    private var tabFragmentAdapter : ClCommonFragmentsAdapter? = null
    /**
     * Holds the last loaded tab list. It stays null until the first LoadSuccess, which is why
     * addReport checks it before reading.
     */
    private var bannerList:List<FindRoomTabIndexInfo>? = null

    /**
     * Kept as a field so the clickSure callback can dismiss the same popup it was created with.
     */
    var baseSearchWolfRoomPop: BaseSearchWolfRoomPop? = null

    override fun setUpView() {
        // The result is not returned here; it arrives as an Event on uiEvent and is handled in
        // observeState.
        viewModel.getFindRoomTopTab()
        tabFragmentAdapter = ClCommonFragmentsAdapter(childFragmentManager, tabFragments)
        // Keeps up to two pages on each side of the current one alive, so nearby tabs are not
        // recreated on every swipe.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = tabFragmentAdapter
    }

    override fun setUpListener() {
        binding.ivScan.setOnDebouncedClickListener {
            val permissions = arrayListOf<String>()
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Camera and both storage permissions are requested together, and the interceptor is
            // given the combined description constant.
            XXPermissions.with(this@FindRoomListFragment)
                .permission(permissions)
                .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_CAMERA))
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // The safe call skips the jump when the service lookup returns null.
                        ARouterUtil.navigationCommonUserCenterService()?.jumpToCameraScan()
                    }
                })
            // Runs on every click, whatever the permission outcome. Passing -1 keeps addReport
            // from adding a title.
            addReport("scan", "", -1)
        }

        binding.ivSearch.setOnDebouncedClickListener {
            activity?.let { fragmentActivity ->
                baseSearchWolfRoomPop =
                    BaseSearchWolfRoomPop(
                        fragmentActivity,
                        false,
                        object : BaseSearchWolfRoomPop.BaseSureBack {
                            override fun clickSure(roomId: Int, cid: Int) {
                                // Opens a dialog, starts joining the chosen room and id, then
                                // dismisses the popup through the field.
                                CommonDialog.show(fragmentActivity, "", false, null)
                                CocosResHelper.joinWolfItemRoom(
                                    fragmentActivity,
                                    roomId,
                                    cid,
                                    0,
                                    36
                                )
                                baseSearchWolfRoomPop?.dismiss()
                            }
                        })
                baseSearchWolfRoomPop?.showPopupWindow()
                addReport("search", "", -1)
            }
        }

        // Retry repeats the same tab request. A later LoadSuccess rebuilds the pages and titles
        // from scratch.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getFindRoomTopTab()
        }
    }

    override fun observeState() {
        collectLastLifecycleFlow(this,viewModel.uiEvent) {
            when(it){
                // Only the error view is shown here; pages from an earlier success are left in
                // place.
                Event.LoadError -> {
                    binding.emptyStatusView.visibility=View.VISIBLE
                    binding.emptyStatusView.showNetErrorView()
                }
                is Event.LoadSuccess ->{
                    binding.emptyStatusView.visibility=View.GONE
                    // Pages are rebuilt before the indicator so the titles bind to a filled pager.
                    // For example, a list of three entries gives three WolfFollowRoomFragment
                    // pages and three title views.
                    initViewPager(it.bannerList)
                    initMagicIndicator(it.bannerList)
                }
            }
        }
    }

    private fun initViewPager(bannerList:List<FindRoomTabIndexInfo>){
        // Clearing first means a repeated success replaces the pages instead of adding to them.
        tabFragments.clear()
        this.bannerList = bannerList
        bannerList.forEach {
            tabFragments.add(WolfFollowRoomFragment.getInstance(it))
        }
        // The adapter is null only if setUpView has not run yet.
        tabFragmentAdapter?.notifyDataSetChanged()
    }

    private fun initMagicIndicator(bannerList:List<FindRoomTabIndexInfo>){
        // When the fragment has no activity this whole step is skipped, and the indicator stays
        // unbound.
        activity?.let {
            val commonNavigator = CommonNavigator(it)
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return bannerList.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    val customLayout =
                            LayoutInflater.from(context).inflate(R.layout.layout_follow_item_title, null)
                    val tvTitle = customLayout.findViewById<TextView>(R.id.tv_title)
                    // A null or empty des shows as an empty title.
                    tvTitle.text = if (TextUtils.isEmpty(bannerList[index].des)) "" else bannerList[index].des
                    commonPagerTitleView.contentView = customLayout
                    commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            // Every page is told the new index, not only the page being shown.
                            for (item in tabFragments) {
                                item.onSelected(index)
                            }
                            tvTitle.setTextColor(Color.parseColor("#FFFAEE"))
                            tvTitle.setBackgroundResource(R.drawable.bg_follow_title_select)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            // Reverses the selected styling applied in onSelected.
                            tvTitle.setTextColor(Color.parseColor("#7E7060"))
                            tvTitle.setBackgroundResource(R.drawable.bg_follow_title_unselsect)
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                    }
                    commonPagerTitleView.setOnClickListener(View.OnClickListener {
                        // Passing false switches pages without the scroll animation.
                        binding.viewPager.setCurrentItem(index, false)
                    })
                    return commonPagerTitleView
                }


                override fun getIndicator(context: Context): IPagerIndicator? {
                    // Returning null draws no indicator line, so selection shows only through the
                    // title colours and backgrounds.
                    return null
                }

            }

            binding.magicIndicator.navigator = commonNavigator
            ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
            // Every rebuild resets the pager to the first tab.
            binding.viewPager!!.currentItem = 0
        }
    }
    /**
     * Builds a flat string map. action is always set, nums only when it is non-empty, and title
     * only when position is above -1 and a tab list has loaded. For example, addReport("search",
     * "", -1) sends only action=search.
     */
    private fun addReport(action: String, nums: String, position: Int) {
        try {
            val eventInfo: MutableMap<String, String> = HashMap()
            eventInfo["action"] = action
            if (!TextUtils.isEmpty(nums)) {
                eventInfo["nums"] = nums
            }
            if (position > -1) {
                if (bannerList != null) {
                    // Each entry writes the same title key, so after the loop it holds the last
                    // entry's des, or empty text if that des is null.
                    for (item in bannerList!!) {
                        val title = item.des ?: ""
                        eventInfo["title"] = title
                    }
                }
            }
            ReportEvenUtils.reportEven(eventInfo)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
