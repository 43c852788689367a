/*
 * Displays one song's chorus ranking for a cid and song code, plus a summary row for the viewer's
 * own room. setUpView reads both arguments, resets the summary row, attaches a
 * ChorusRoomRankAdapter and asks ChorusSongsRankViewModel to load. observeState then renders
 * whatever the view model publishes on chorusRankLiveData, switching between the list and the
 * empty status view.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.brarofen.android.R
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.adapter.ChorusRoomRankAdapter
import com.brarofen.chatroom.databinding.FragmentKtvChorusSongsRankBinding

class ChorusSongsRankFragment : BaseBindingFragment<FragmentKtvChorusSongsRankBinding>() {

    private val viewModel: ChorusSongsRankViewModel by viewModels()

    private var songsRankAdapter: ChorusRoomRankAdapter? = null
    private var cid: Int = 0
    private var songCode: String? = ""
    override fun setUpView() {
        cid = arguments?.getInt("cid") ?: 0
        songCode = arguments?.getString("songCode")
        // Clears the rank badge until data arrives; the observer later sets one of two backgrounds
        // depending on the rank.
        binding.flRoomInfoSelf.tvNumber.setBackgroundResource(0)
        binding.emptyStatusView.setEmptyDataDesc("即将揭晓")
        binding.emptyStatusView.setEmptyDataColor(ResUtil.getColor(R.color.base_white))
        initRecycleView()
        // The load starts here, and its result only reaches the screen through the observer
        // registered in observeState.
        viewModel.getSongsRank(cid, songCode)
    }

    private fun initRecycleView() {
        songsRankAdapter = ChorusRoomRankAdapter(type = 1, cid = cid)
        binding.recyclerView.adapter = songsRankAdapter
    }

    override fun setUpListener() {}

    override fun observeState() {
        // A failed load publishes nothing, so this observer only runs with data from a successful
        // response.
        viewModel.chorusRankLiveData.observe(this) {
            if (it != null) {
                // An empty list shows the placeholder, but the own-room row below is still filled
                // from the same response.
                if (it.list.isEmpty()) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    songsRankAdapter?.setNewData(it.list)
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyStatusView.visibility = View.GONE
                }
                // A missing room_info leaves the room name blank.
                binding.flRoomInfoSelf.tvRoomName.text = it.self_data.room_info?.title ?: ""
                // A rank of 0 or less means the own room is unranked. For example, rank 3 with
                // score 87 shows "3" and "87 分", while rank 0 shows a blank badge, the
                // unknown-rank background and the pending text.
                if (it.self_data.rank > 0) {
                    binding.flRoomInfoSelf.tvNumber.text = it.self_data.rank.toString()
                    binding.flRoomInfoSelf.tvNumber.setBackgroundResource(com.brarofen.chatroom.R.drawable.room_33ffffff_line7_000000_round90)
                    binding.flRoomInfoSelf.tvRoomScore.text = "${it.self_data.score} 分"
                } else {
                    binding.flRoomInfoSelf.tvNumber.text = ""
                    binding.flRoomInfoSelf.tvNumber.setBackgroundResource(com.brarofen.chatroom.R.drawable.bg_room_chorus_unknow)
                    binding.flRoomInfoSelf.tvRoomScore.text = "即将揭晓"
                }
            } else {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            }
        }
    }

    companion object {

        fun getInstance(cid: Int, songCode: String): ChorusSongsRankFragment {
            val fragment = ChorusSongsRankFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putString("songCode", songCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
