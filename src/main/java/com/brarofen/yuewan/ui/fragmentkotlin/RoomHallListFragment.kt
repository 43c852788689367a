/*
 * Hosts two pages in a ViewPager under a tab strip: a chat room hall list and a room list. It also
 * wires the search and ranking buttons. Tab switches are sent as report events through addReport,
 * and resuming the fragment records the page name, both only when the app allows reporting.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.commonlist.fragment.HomeNewChatRoomFragment
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonservice.commonlist.CommonListService
import com.brarofen.yuewan.databinding.FragmentRoomHallListBinding
import com.brarofen.yuewan.ui.activity.GameRankingActivity
import com.brarofen.yuewan.ui.fragment.WolfRoomCommonListFragment

class RoomHallListFragment : BaseBindingFragment<FragmentRoomHallListBinding>() {
    override fun observeState() {
    }

    override fun setUpView() {
        var newChatRoomFragment = HomeNewChatRoomFragment()
        newChatRoomFragment.setHideMode(1,3,4)
        var fragments = arrayListOf<Fragment>()
        fragments.add(newChatRoomFragment)
        // Page order must match the titles array: index 0 is the hall and index 1 the recommended
        // list. The tab listener relies on this when it maps position 1 to recommend.
        fragments.add(WolfRoomCommonListFragment.getInstance(0,"9人局"))
        binding!!.vpContent.adapter = AdapterViewPager(childFragmentManager, fragments)
        val titles = arrayOf("大厅", "推荐")
        binding!!.tabLayout.setViewPager(binding!!.vpContent, titles)
        // With only two pages, a limit of 2 keeps both fragments alive while switching.
        binding!!.vpContent.offscreenPageLimit = 2
    }



    override fun setUpListener() {
        // Reports the chatroom tab once at setup, since the listener is attached only after the
        // tabs are built and fires on later selections.
        addReport("switch", "chatroom")
        binding!!.tabLayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Any position other than 1 is reported as chatroom.
                addReport("switch", if (position == 1) "recommend" else "chatroom")
            }
            override fun onTabReselect(position: Int) {}
        })

        binding.ivSearch.setOnClickListener{
            // If the routed service is unavailable, the call yields null and the tap does nothing.
            val commonListService: CommonListService? = ARouterUtil.navigationCommonListService()
            commonListService?.routerToSearchPage()
        }

        binding.ivRank.setOnClickListener{
            // The tap is skipped when the fragment is detached and has no context.
            context?.let{
                var intent = Intent(it, GameRankingActivity::class.java)
                it.startActivity(intent, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()){
            ReportEvenUtils.setPageNameAndReport(  "wolf_room_home")
        }
    }

    fun addReport(action: String?, title: String?) {
        // The action key is added only for a non-empty action, while title is put even when it is
        // null. Any exception while reporting is printed and swallowed, so it does not reach the
        // caller.
        val map: MutableMap<String, String?> = HashMap()
        try {
            if (ReportUtils.isAppCanReport()) {
                if (!TextUtils.isEmpty(action)) {
                    map["action"] = action
                }
                map["title"] = title
                ReportEvenUtils.reportEven(map)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
