/*
 * Shows a chorus room ranking for one cid. getInstance stores the cid in the fragment arguments,
 * and setUpView reads it back, builds the adapter and asks the view model for the total rank.
 * observeState watches roomRankLiveData: self_data fills the self row, the first three list
 * entries fill fixed podium slots, and any remaining entries go to the RecyclerView adapter. A
 * slot with no entry or no room_info shows a placeholder through setRoomEmpty.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ChorusRoomRankAdapter
import com.brarofen.chatroom.databinding.FragmentChorusAllRoomRankBinding

class ChorusAllRoomRankFragment : BaseBindingFragment<FragmentChorusAllRoomRankBinding>() {

    private var adapter: ChorusRoomRankAdapter? = null
    private val viewModel by viewModels<ChorusSongsRankDialogFragmentViewModel>()

    /**
     * Stays 0 until setUpView reads the argument, and both the adapter and getTotalRank use it.
     */
    private var cid = 0

    companion object {
        /**
         * Stores cid under the "cid" key, which setUpView reads back.
         */
        fun getInstance(cid: Int) = ChorusAllRoomRankFragment().apply {
            arguments = Bundle().apply {
                putInt("cid", cid)
            }
        }
    }

    override fun setUpListener() {
    }

    override fun setUpView() {
        // Without arguments, cid keeps its default of 0.
        arguments?.let {
            cid = it.getInt("cid")
        }
        // The order matters: cid must be read before the adapter is built with it and before
        // initData requests the rank.
        initRecycleView()
        initData()
    }

    private fun initRecycleView() {
        adapter = ChorusRoomRankAdapter(0, cid)
        binding.recyclerView.adapter = adapter
    }

    fun initData(){
        viewModel.getTotalRank(cid)
    }


    override fun observeState() {
        // A null result shows the empty status view and skips every slot update.
        viewModel.roomRankLiveData.observe(this, { data ->
            if (data == null) {
                binding.emptyStatusView.showEmptyDataView()
                return@observe
            }
            data.apply {
                this.self_data?.apply {
                    // A rank of 0 or below counts as not yet ranked, so a question mark and
                    // pending text replace the number and score.
                    if (rank > 0) {
                        binding.flRoomInfoSelf.tvNumber.text = rank.toString()
                        binding.flRoomInfoSelf.tvRoomScore.text = "$score 分"
                    } else {
                        binding.flRoomInfoSelf.tvNumber.text = "？"
                        binding.flRoomInfoSelf.tvRoomScore.text = "即将揭晓"
                    }
                    // The room name is set only when room_info exists; otherwise the earlier text
                    // stays.
                    if (room_info != null)
                        binding.flRoomInfoSelf.tvRoomName.text = room_info?.title
                }
                if (this.list.isNotEmpty()) {
                    // Works on a copy, so each removeAt(0) consumes the next entry without
                    // changing data.list. For example, with 5 entries slots 1 to 3 take the first
                    // three and the adapter gets the other 2.
                    val temp = this.list.toMutableList()
                    var first = temp.removeAt(0)
                    val firstifo = first.room_info
                    firstifo?.apply {
                        binding.ivRoomIcon1.loadCropRoundImg(pic, DimensionUtil.dp2px(5F))
                        binding.tvRoomName1.text = title
                        binding.tvRoomScore1.text = "${first.score}分"
                    } ?: kotlin.run { setRoomEmpty(1) }
                    // second
                    if (temp.isNotEmpty()) {
                        val second = temp.removeAt(0)
                        val secondInfo = second.room_info
                        secondInfo?.apply {
                            binding.tvRoomScore2.text = "${second.score}分"
                            binding.ivRoomIcon2.loadCropRoundImg(pic, DimensionUtil.dp2px(5F))
                            binding.tvRoomName2.text = title
                        } ?: kotlin.run { setRoomEmpty(2) }
                    } else {//index 越界
                        setRoomEmpty(2)
                    }
                    //third
                    if (temp.isNotEmpty()) {
                        val three = temp.removeAt(0)
                        val threeInfo = three.room_info
                        threeInfo?.apply {
                            binding.tvRoomScore3.text = "${three.score}分"
                            binding.ivRoomIcon3.loadCropRoundImg(pic, DimensionUtil.dp2px(5F))
                            binding.tvRoomName3.text = title
                        } ?: kotlin.run { setRoomEmpty(3) }
                    } else {
                        setRoomEmpty(3)
                    }
                    // With three or fewer entries, setNewData is not called, so the adapter keeps
                    // its earlier items.
                    if (temp.isNotEmpty()) {
                        adapter?.setNewData(temp)
                    }
                }
            }
        })
    }

    /**
     * which picks podium slot 1, 2 or 3, and any other value does nothing. The slot gets the
     * empty-rank background, placeholder name and "--" score, and its icon is left as it was.
     */
    private fun setRoomEmpty(which: Int) {
        when (which) {
            1 -> {
                binding.ivRoomRank1.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank1)
                binding.tvRoomName1.text = "虚位以待"
                binding.tvRoomScore1.text = "--"
            }
            2 -> {
                binding.ivRoomRank2.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank2)
                binding.tvRoomName2.text = "虚位以待"
                binding.tvRoomScore2.text = "--"
            }
            3 -> {
                binding.ivRoomRank3.setBackgroundResource(R.drawable.room_ic_chorus_empty_rank3)
                binding.tvRoomName3.text = "虚位以待"
                binding.tvRoomScore3.text = "--"
            }
        }
    }
}
