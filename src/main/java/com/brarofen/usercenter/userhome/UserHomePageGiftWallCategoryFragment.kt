/*
 * Hosts the gift-wall tabs of a user home page: a ViewPager with two child pages, all gifts and
 * suits, titled by tabTitle. setUpView reads the viewed uid from the arguments and the signed-in
 * uid from MMKV. onResume then builds the pager once per view, and onDestroyView clears isLoadData
 * so that a recreated view is built again. The page listener and the all-gifts red-dot callback
 * share currentPage and isShowRed to decide the dot on tab 1. currentAllSort and currentSuitSort
 * choose the sort label shown for the selected page, and onLoadSuccess forwards data only to the
 * child of the current page.
 */
package com.brarofen.usercenter.userhome

import com.brarofen.usercenter.mine.adapter.TabFragmentPagerAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallCategoryBinding
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

/**
 * 个人主页——礼物墙-分类
 */
class UserHomePageGiftWallCategoryFragment : BaseBindingFragment<UcFragmentUserGiftWallCategoryBinding>(), OnLoadDataSuccess {
    /**
     * Child pages in tab order, with index 0 for all gifts and 1 for suits; kept across view
     * recreation so the same two instances are reused.
     */
    private val subFragments = ArrayList<Fragment>()

    private var isLoadData = false
    private var uid: Int = 0
    /**
     * Signed-in user's uid; compared with uid to tell whether the page is the viewer's own, which
     * gates the red dot and is passed to both children.
     */
    private var currUid = 0
    internal var currentPage = 0//当前页码
    private var isShowRed = false//是否显示红点

    //全部礼物页面引入
    internal var mUserHomePageGiftWallAllFragment: UserHomePageGiftWallAllFragment? = null

    //套装礼物页面引入
    internal var mUserHomePageGiftWallFragment: UserHomePageGiftWallFragment? = null

    companion object {
        //排序参数
        //公用 价值排序
        const val SORT_GIFT_VALUE_TYPE = 1

        //公用 点亮时间排序
        const val SORT_LIGHT_TIME_TYPE = 2

        //全部礼物排序 收到数量排序
        const val SORT_COLLECTION_COUNT_TYPE = 3

        //全部礼物排序 上线时间排序
        const val SORT_COLLECTION_ONLINE_TYPE = 4

        //套装价值排序
        const val SORT_SUIT_GIFT_VALUE_TYPE = 1

        //套装点亮时间排序
        const val SORT_SUIT_LIGHT_TIME_TYPE = 2

        //套装上线时间排序
        const val SORT_SUIT_LIGHT_ONLINE_TYPE = 4

        /**
         * Stores userId under "userUid", the key setUpView reads back; a missing key leaves uid at
         * 0.
         */
        fun getInstance(userId: Int): UserHomePageGiftWallCategoryFragment {
            val mUserHomePageGiftWallCategoryFragment = UserHomePageGiftWallCategoryFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userId)
            mUserHomePageGiftWallCategoryFragment.arguments = bundle
            return mUserHomePageGiftWallCategoryFragment
        }
    }

    private var tabTitle: Array<String> = arrayOf()
    /**
     * Read by the label switch in onPageSelected; the suit codes are 1, 2 and 4, and a value
     * matching no branch leaves the label text unchanged.
     */
    internal var currentAllSort = SORT_GIFT_VALUE_TYPE//全部当前排序方式
    internal var currentSuitSort = SORT_SUIT_GIFT_VALUE_TYPE//套装当前排序方式

    override fun setUpView() {
        val args = arguments
        if (args != null) {
            uid = args.getInt("userUid", 0)
        }
        currUid = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)
    }

    override fun observeState() {

    }

    override fun onResume() {
        super.onResume()


        // initView must run once per view; the two child pages are created only on the first call
        // so that subFragments never holds more than two fragments.
        if (!isLoadData) {
            initView()
            isLoadData = true
        }
    }


    /**
     * 刷新数据
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        // Only page 0 routes to the all-gifts child; any other page index goes to the suit child,
        // and the child not shown gets nothing.
        if (0 == currentPage) {
            mUserHomePageGiftWallAllFragment?.onLoadSuccess(userInf)
        } else {
            mUserHomePageGiftWallFragment?.onLoadSuccess(userInf)
        }
    }

    override fun onRefresh() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onResume rebuild the pager for the new view binding.
        isLoadData = false
    }

    override fun setUpListener() {
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Example: on the viewer's own page with isShowRed true, selecting page 0 hides tab
            // 0's message and shows the dot on tab 1; selecting page 1 hides tab 1's message, and
            // neither branch below restores it.
            override fun onPageSelected(position: Int) {
                currentPage = position
                binding.tabLayout.hideMsg(position)
                if (1 != currentPage && isShowRed && currUid == uid) {
                    binding.tabLayout.showDot(1)
                }else if(!isShowRed){
                    binding.tabLayout.hideMsg(1)
                }
                if (0==currentPage) {
                    when (currentAllSort) {
                        SORT_GIFT_VALUE_TYPE -> {
                            //礼物价值排序
                            binding.tvSortDes.text = "礼物价值排序"
                        }
                        SORT_LIGHT_TIME_TYPE -> {
                            //点亮时间排序
                            binding.tvSortDes.text = "点亮时间排序"
                        }
                        SORT_COLLECTION_COUNT_TYPE -> {
                            //收到数量排序
                            binding.tvSortDes.text = "收到数量排序"
                        }
                        SORT_COLLECTION_ONLINE_TYPE -> {
                            //上线时间排序
                            binding.tvSortDes.text = "上线时间排序"
                        }
                    }
                }else if (1 == currentPage) {
                    when (currentSuitSort) {
                        SORT_SUIT_GIFT_VALUE_TYPE -> {
                            //套装价值排序
                            binding.tvSortDes.text = "套装价值排序"
                        }
                        SORT_SUIT_LIGHT_TIME_TYPE -> {
                            //点亮时间排序
                            binding.tvSortDes.text = "点亮时间排序"
                        }
                        SORT_SUIT_LIGHT_ONLINE_TYPE -> {
                            //上线时间排序
                            binding.tvSortDes.text = "上线时间排序"
                        }
                    }
                }
            }
        })
        binding.rllSortLayout.setOnClickListener(SortClickListener(this@UserHomePageGiftWallCategoryFragment))
    }

    private fun initView() {
        tabTitle = arrayOf("全部", "套装")
        // True only on the first build; after onDestroyView the same two children are reused, and
        // only the adapter and tab binding are recreated.
        if (subFragments.isEmpty()) {
            mUserHomePageGiftWallAllFragment = UserHomePageGiftWallAllFragment.getInstance(uid,currUid == uid)
            mUserHomePageGiftWallFragment = UserHomePageGiftWallFragment.getInstance(uid,currUid == uid)
            subFragments.add(mUserHomePageGiftWallAllFragment!!)
            subFragments.add(mUserHomePageGiftWallFragment!!)
        }
        // With two pages, a limit of 2 keeps both pages alive while the other is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = TabFragmentPagerAdapter(childFragmentManager, subFragments, tabTitle.toList())
        binding.tabLayout.setViewPager(binding.viewPager, tabTitle)
        // Only the all-gifts child reports the dot; redot 1 sets isShowRed, and any other value
        // clears it and hides tab 1's message.
        mUserHomePageGiftWallAllFragment?.setOnCallBackRedot(object : CallBackRedot {
            override fun onCallBack(redot: Int) {
                isShowRed = redot == 1
                if (1 != currentPage && isShowRed  && currUid == uid) {
                    binding.tabLayout.showDot(1)
                }else if(!isShowRed){
                    binding.tabLayout.hideMsg(1)
                }
            }
        })
    }


}
