/*
 * Hosts a shop screen that shows coin, diamond and other balances above a row of tabs, each tab
 * backed by a child page built from the navigation list the view model delivers. setUpView
 * registers for EventBus and asks the view model for data, or shows the network error view when
 * offline. observeState takes each non-empty result, stores it in shopIndexData and the shared
 * ShopDataManager instance, and refreshes the balance labels. Only a result flagged isFirstGetData
 * builds the tab strip and pager. After that, page changes, the debris button and EventBus refresh
 * messages all read the stored result to update the view.
 */
package com.brarofen.usercenter.wolf.fragment

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserCenterWolfShopNewBinding
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.mine.activity.GuanLiActivity
import com.brarofen.usercenter.shop.ShopDataManager
import com.brarofen.usercenter.shop.commonshop.UserCenterSubCommonShopViewModel
import com.brarofen.usercenter.shop.commonshop.pop.ShopDebrisDetailPop
import com.brarofen.usercenter.shop.entity.CommonShopIndexData
import com.brarofen.usercenter.shop.entity.NavSub
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterWolfShopNewFragment : BaseBindingFragment<UcFragmentUserCenterWolfShopNewBinding>() {

    /**
     * Scoped to this fragment, so the index data and the car and role activity info survive
     * configuration changes along with it.
     */
    val viewModel: UserCenterSubCommonShopViewModel by viewModels()

    /**
     * Holds the last non-empty result and stays null until one arrives; the page listener, the
     * debris click and setFragmentText all read it, so each of them checks for null and for index
     * range first.
     */
    private var shopIndexData: CommonShopIndexData? = null

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setUpView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // When offline, no request is sent; the retry listener set in setUpListener is the only
        // later path that loads the page, apart from a refresh event.
        if (NetworkUtil.isAvailable(context)) {
            viewModel.getCommonShopIndexData(true)
        } else {
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }
    }

    override fun setUpListener() {
        binding.ivRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                activity?.let {
                    val intent = Intent(it, GuanLiActivity::class.java)
                    // A negative request code means no result is delivered back, so this works
                    // like a plain start.
                    it.startActivityForResult(intent, -1, null)
                }
            }
        })
        binding.ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                activity?.finish()
            }
        })
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getCommonShopIndexData(true)
        }
        binding.viewQuickCoin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                activity?.let {
                    GameWolfGlodRechargePop(it).showPopupWindow()
                }
            }
        })
        binding.viewQuickDiamond.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                activity?.let {
                    val intent = Intent(it, WolfDiamondsActivity::class.java)
                    it.startActivityForResult(intent, -1, null)
                }
            }
        })
        binding.viewQuickNumber.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                activity?.let {
                    val intent = Intent(it, WolfDiamondsActivity::class.java)
                    // Opens the same activity as the diamond button, and the extra is the only
                    // difference between the two entries.
                    intent.putExtra("rechargeType", 1)
                    it.startActivityForResult(intent, -1, null)
                }
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Keeps the debris row matched to the new tab and reports the switch; for example,
            // with three tabs, selecting position 2 reports navList[2].type.
            override fun onPageSelected(position: Int) {
                setFragmentText(position)
                val count = shopIndexData?.navList?.size ?: 0
                if (position < count) {
                    // count is only above zero when shopIndexData and its navList are non-null, so
                    // the assertion here follows from the check above.
                    addReport(shopIndexData!!.navList[position].type)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.viewQuickDebris.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // getOrNull covers the case where the pager index has no matching entry. Only car
                // and role tabs open the detail popup, each with its own activity info; other tab
                // types do nothing, and setFragmentText already hides the row for them.
                val subItem = shopIndexData?.navList?.getOrNull(binding.viewPager.currentItem)
                if (subItem != null) {
                    if (subItem.type == "car") {
                        activity?.let {
                            ShopDebrisDetailPop(it, "坐骑", viewModel.getCarFragmentActivitiesInfo()).showPopupWindow()
                        }
                    } else if (subItem.type == "role") {
                        activity?.let {
                            ShopDebrisDetailPop(it, "角色", viewModel.getRoleFragmentActivitiesInfo()).showPopupWindow()
                        }
                    }
                }
            }
        })
    }

    override fun observeState() {
        viewModel.commonShopIndexData.observe(this) {
            // An empty or missing list shows the empty view and returns early, so the previous
            // shopIndexData, balances and pager stay as they were.
            if (it?.navList == null || it.navList.isEmpty()) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
                return@observe
            }
            shopIndexData = it
            // The balances are copied into the ShopDataManager singleton so that code outside this
            // fragment can read them without this fragment's result.
            ShopDataManager.instance.shopCoin = it.coin
            ShopDataManager.instance.shopDiamond = it.diamond
            ShopDataManager.instance.shopFragment = it.fragment
            ShopDataManager.instance.roleFragment = it.roleFragment
            binding.tvQuickDiamond.text = it.diamond
            binding.tvQuickCoin.text = it.coin
            binding.llQuickNumber.visibility = if (it.number_show == 1) View.VISIBLE else View.GONE
            binding.tvQuickNumber.text = it.number
            binding.viewQuickNumber.isEnabled = it.number_recharge
            // The fragment and roleFragment counts may have changed, so the debris row for the
            // visible tab is redrawn on every delivery.
            setFragmentText(binding.viewPager.currentItem)
            binding.emptyStatusView.visibility = View.GONE
            binding.emptyStatusView.hideEmptyDataView()
            binding.emptyStatusView.hideNetErrorView()
            // Later deliveries only refresh balances. The tabs and pages built on the first
            // delivery are kept, so a changed navList is not shown until the fragment is rebuilt.
            if (!it.isFirstGetData) {
                return@observe
            }
            initMagicIndicator(it.navList)
            val titles = it.navList.map { item -> item.title }.toTypedArray()
            // The tab of type rec gets the recommendation page, and every other type gets a sub
            // tab page that receives its NavSub.
            val fragments = it.navList.map { item ->
                if ("rec" == item.type) {
                    UserCenterShopRecommendFragment.instance()
                } else {
                    UserCenterWolfSubTabNewFragment.instance(item)
                }
            }
            val pagerAdapter = AdapterViewPager(childFragmentManager, fragments, titles)
            // With the limit equal to the page count, no page is destroyed while swiping; for
            // example, 4 tabs give a limit of 4.
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.viewPager.adapter = pagerAdapter
        }
        // Once the pager has any pages, a failed refresh leaves the loaded content on screen
        // instead of covering it.
        viewModel.failureLiveData.observe(this) {
            // Only show the error view when no pages have been loaded yet
            if ((binding.viewPager.adapter?.count ?: 0) == 0) {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showNetErrorView()
            }
        }
    }

    /**
     * Builds one custom title view per navList entry with no indicator line, then binds the
     * navigator to the pager so that swiping and tapping stay in step.
     */
    private fun initMagicIndicator(navList: ArrayList<NavSub>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return navList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // The item is inflated without a parent, but flContent sits inside a FrameLayout
                // in that layout, so its layout params can be cast and changed.
                val view = LayoutInflater.from(context).inflate(R.layout.uc_wolf_shop_tab_item, null)
                val flContent = view.findViewById<ViewGroup>(R.id.flContent)
                val flContentLayoutParams = flContent.layoutParams as FrameLayout.LayoutParams
                // Gives the strip 11dp of outer padding: the first tab gets a left margin and the
                // last gets a right margin. The when takes the first matching branch, so with a
                // single tab only the left margin is set.
                when (index) {
                    0 -> {
                        flContentLayoutParams.leftMargin = DimensionUtil.dp2px(11f)
                        flContentLayoutParams.rightMargin = 0
                    }
                    navList.size - 1 -> {
                        flContentLayoutParams.leftMargin = 0
                        flContentLayoutParams.rightMargin = DimensionUtil.dp2px(11f)
                    }
                    else -> {
                        flContentLayoutParams.leftMargin = 0
                        flContentLayoutParams.rightMargin = 0
                    }
                }

                val textView = view.findViewById<TextView>(R.id.tvText)
                textView.text = navList[index].title
                commonPagerTitleView.contentView = view
                // Selection is shown only by text color and background. onLeave and onEnter ignore
                // scroll progress, so the style changes all at once when a tab becomes selected.
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.setTextColor(ColorUtils.parseColor("#695F49"))
                            flContent.setBackgroundResource(R.drawable.uc_bg_wolf_shop_tab_selected)
                        }

                        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.setTextColor(ColorUtils.parseColor("#FFFAEE"))
                            flContent.setBackgroundResource(R.drawable.uc_bg_wolf_shop_tab_default)
                        }

                    }
                // Tapping a title moves the pager, and the binding below carries the pager's
                // scroll and selection back to the navigator.
                commonPagerTitleView.setOnClickListener {
                    binding.viewPager.setCurrentItem(index)
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Without an indicator, no underline is drawn; the selected background in
                // onSelected is the only mark of the current tab.
                return null
            }

        }
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun setFragmentText(position: Int) {
        // Returns without changes when there is no data or the position is past the list, so the
        // debris row keeps whatever state it had.
        if (shopIndexData?.navList == null || shopIndexData?.navList!!.isEmpty() || shopIndexData?.navList!!.size <= position) {
            return
        }
        val type = shopIndexData?.navList!![position].type
        when {
            // Car tabs show the fragment count and role tabs show the roleFragment count, using
            // the same icon; any other type hides the row.
            type == "car" -> {
                binding.llQuickDebris.visibility = View.VISIBLE
                binding.ivDebris.setImageResource(R.drawable.uc_ic_wolf_goods_value_unit)
                binding.tvQuickDebris.text = shopIndexData!!.fragment
            }
            type == "role" -> {
                binding.ivDebris.setImageResource(R.drawable.uc_ic_wolf_goods_value_unit)
                binding.llQuickDebris.visibility = View.VISIBLE
                binding.tvQuickDebris.text = shopIndexData!!.roleFragment
            }
            else -> {
                binding.llQuickDebris.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread, so the refresh request and the view updates that follow start
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: BaseEvenTagBean?) {
        if (bean == null || TextUtils.isEmpty(bean.messageStr)) {
            return
        }
        // This is a prefix match, so any message that begins with this text triggers a refresh,
        // including one with a suffix after it. The false argument differs from the true used on
        // first load and on retry.
        if (bean.messageStr.startsWith("refreshShoppingPage")) {
            viewModel.getCommonShopIndexData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setUpView. The subscription lasts until the fragment itself
        // is destroyed, not only its view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The store page name is reported on every resume, including when returning from the
        // activities and popups opened here.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("store")
        }
    }

    /**
     * 上报
     * @param title 当前标签的类型
     */
    fun addReport(title: String) {
        // Tab switch reports are sent only for these two platform codes. Any exception while
        // building or sending one is caught and printed, so a reporting failure cannot break page
        // selection.
        if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144") {
            try {
                if (ReportUtils.isAppCanReport()) {
                    val setMap = HashMap<String, String>()
                    setMap["action"] = "switch"
                    setMap["title"] = title
                    ReportEvenUtils.reportEven(setMap)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
