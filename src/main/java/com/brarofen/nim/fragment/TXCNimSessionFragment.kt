package com.brarofen.nim.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils
import com.brarofen.nim.databinding.NimTxcFraSessionBinding
import com.brarofen.nim.search.SearchSessionActivity
import com.brarofen.nim.ui.friend.TogetherPlayFragment

/**
 * The message page of the "164" platform (TxcImChatActivity): the chats and the played-with list
 * as two tabs, a search button and the notification banner that the home session page shows.
 */
class TXCNimSessionFragment : BaseBindingFragment<NimTxcFraSessionBinding>() {

    private val pages = arrayListOf<Fragment>(TwRecentContactsFragment(), TogetherPlayFragment())

    override fun setUpView() {
        binding.vpContent.offscreenPageLimit = 2
        binding.tabLayout.setViewPager(binding.vpContent, arrayOf("聊天", "玩过"), requireActivity(), pages)
        // The banner stays hidden for the rest of the day it was closed (same key as the home page).
        val lastDay = MmkvConfigUtils.getInstance().readString("notification_day_time")
        val nowDay = TimeUtils.getBeijingNowTime("yyyyMMdd")
        binding.rlNotification.visibility = if (nowDay == lastDay) View.GONE else View.VISIBLE
    }

    override fun observeState() {
    }

    override fun setUpListener() {
        binding.ivSearch.setOnClickListener {
            val intent = Intent(requireContext(), SearchSessionActivity::class.java)
            intent.putExtra("SEARCH_TYPE", 0)
            startActivity(intent)
        }
        binding.ivNotificationNotShow.setOnClickListener {
            binding.rlNotification.visibility = View.GONE
            MmkvConfigUtils.getInstance().writeString("notification_day_time", TimeUtils.getBeijingNowTime("yyyyMMdd"))
        }
    }
}
