/*
 * Hosts three tab pages titled 消息, 好友 and 最近 in a ViewPager bound to the tab layout, and reports
 * which tab is shown. The page-change listener keeps the position in curTabPosition, and onResume
 * reads it again and reports it once per resume, with isReported cleared in onPause. On resume it
 * also requests the IM login when the client is neither logged in nor logging in.
 */
package com.brarofen.nim.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.widget.RelativeLayout
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.SystemUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.nim.databinding.NimLyFraSessionBinding
import com.brarofen.nim.ui.friend.LYFriendFragment
import com.brarofen.nim.ui.friend.LyRecentFriendFragment
import com.brarofen.nim.utils.ARouterUtil

class LYNimSessionFragment : BaseBindingFragment<NimLyFraSessionBinding>() {
    internal var curTabPosition = 0

    private var isReported = false

    override fun observeState() {

    }

    override fun setUpListener() {

    }

    override fun setUpView() {
        // With a navigation bar present, the pager gets a 67dp bottom margin.
        if (SystemUtil.hasNav(activity)) {
            val layoutParams = binding.vpContent.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = DimensionUtil.dp2px(67f)
        }

        val recentContactFragment = BraroFenRecentContactsFragment2()
        val lyFriendFragment = LYFriendFragment()
        // A limit of 2 keeps all three pages in memory while switching.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {//移动
            }

            override fun onPageScrollStateChanged(state: Int) {//滚动状态改变

            }

            // Both held fragments are notified on every selection, whichever page was picked;
            // index 0 is reported as message, 1 as friends, anything else as recently.
            override fun onPageSelected(position: Int) {
                recentContactFragment.onOuterTabSelect()
                lyFriendFragment.onOuterTabSelect()
                curTabPosition = position

                ReportEvenUtils.reportEven("friends", mapOf(
                        "action" to "switch",
                        "title" to when (curTabPosition) {
                            0 -> "message"
                            1 -> "friends"
                            else -> "recently"
                        }
                ))
            }
        })
        val tabTitles = arrayOf("消息", "好友", "最近")
        binding.tabLayout.setViewPager(binding.vpContent, tabTitles, requireActivity(), arrayListOf<Fragment>(recentContactFragment, lyFriendFragment, LyRecentFriendFragment()))
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("friends")
        // The flag limits the report to one per resume; onPause clears it so the next resume
        // reports again.
        if (!isReported) {
            try {
                curTabPosition.let {
                    ReportEvenUtils.reportEven("friends", mapOf(
                            "title" to when (it) {
                                0 -> "message"
                                1 -> "friends"
                                else -> "recently"
                            }
                    ))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isReported = true
        }

        // Login is requested only when the status is neither LOGINED nor LOGINING, so a login
        // already under way is not started again.
        if (NIMClient.getStatus() != StatusCode.LOGINED && NIMClient.getStatus() != StatusCode.LOGINING) {
            ARouterUtil.navigationImService().moduleImLogin(null)
        }
    }

    override fun onPause() {
        super.onPause()
        isReported = false
    }
}
