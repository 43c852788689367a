/*
 * Shows one ranking list, chosen by the subType integer passed through getInstance, together with
 * a row for the current user's own entry. setUpView reads subType from the arguments and styles
 * the self row. It then builds the recycler adapter over dataSet, shows the loading layer and asks
 * the view model for the list. observeState reacts to the view model's two streams. A result
 * either refills dataSet and the list or swaps in the empty view, and a failure swaps in the
 * network-error view, whose retry listener repeats the same request.
 */
package com.brarofen.chatroom.ui.lyhome.rank

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.LeyuanGameRank
import com.brarofen.chatroom.databinding.FragmentGameLeyuanRankBinding

class GameLeyuanRankFragment : BaseBindingFragment<FragmentGameLeyuanRankBinding>() {

    // 不同类型榜单的独立Vm
    private val viewModel: GameLeyuanRankViewModel by viewModels()

    companion object {
        // Stores subType in the arguments bundle under the same key that setUpView reads back, so
        // the value is available when the view is set up.
        fun getInstance(subType: Int): GameLeyuanRankFragment {
            val fragment = GameLeyuanRankFragment()
            val bundle = Bundle()
            bundle.putInt("subType", subType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initRecycleView runs; the safe call in the observer skips the refresh if a
     * result arrives before then.
     */
    private var mAdapter: CommonAdapter<LeyuanGameRank>? = null

    //榜单类型
    private var subType: Int = 0

    /**
     * Handed to the adapter in initRecycleView and refilled in place by the observer rather than
     * replaced, before notifyDataSetChanged is called.
     */
    private val dataSet = ArrayList<LeyuanGameRank>()

    override fun setUpListener() {
        // Retries with the same subType that setUpView used, so an empty or failed list can be
        // requested again without rebuilding the fragment.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.geRankList(subType)
        }
    }

    override fun observeState() {
        // Every result hides the loading layer and the self row's divider first. A null result
        // takes the same empty-view path as an empty rankList. The self row is filled only when
        // the result carries a self entry; otherwise it keeps what an earlier result or setUpView
        // left there.
        viewModel.gameRankLiveData.observe(this) {
            binding.rlLoadingRecommend.visibility = View.GONE
            binding.flUserInfoSelf.viewLine.visibility = View.GONE
            if (it != null) {
                if (it.rankList.isEmpty()) {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    // notifyDataSetChanged 不严谨
                    dataSet.clear()
                    dataSet.addAll(it.rankList)
                    mAdapter?.notifyDataSetChanged()
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyStatusView.visibility = View.GONE
                }

                // 榜单自己的信息
                it.self?.let { self ->
                    if (-1 == self.rank) {
                        // A rank of -1 marks a user outside the list. The text becomes the
                        // not-ranked label at 12sp with the badge background removed. Any other
                        // rank, for example 7, is printed as "7" on the round badge.
                        binding.flUserInfoSelf.tvRank.text = "未上榜"
                        binding.flUserInfoSelf.tvRank.textSize = 12f
                        binding.flUserInfoSelf.tvRank.setBackgroundResource(0)
                    } else {
                        binding.flUserInfoSelf.tvRank.text = self.rank.toString()
                        binding.flUserInfoSelf.tvRank.setBackgroundResource(R.drawable.room_bg_33ffffff_line7_000000_round90)
                    }
                    // Avatar and level images are loaded with the same GlideTools calls and
                    // arguments as the list rows in convert, so the self row matches the rows
                    // above it.
                    GlideTools.loadImageCenterCrop(
                        context,
                        self.avatar,
                        binding.flUserInfoSelf.ivAvatar,
                        1,
                        com.brarofen.android.R.color.base_transparent
                    )

                    GlideTools.loadImageFitXy(
                        context,
                        self.lvImg,
                        binding.flUserInfoSelf.ivLevel,
                    )

                    binding.flUserInfoSelf.tvUserName.text = self.nickName
                    binding.flUserInfoSelf.tvScore.text = self.score.toString()
                    binding.flUserInfoSelf.tvLevel.text = self.gameLv
                }
            } else {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
                binding.recyclerView.visibility = View.GONE
            }
        }

        // Any failure hides the loading layer and shows the network-error view in place of the
        // list; dataSet and the self row are left untouched.
        viewModel.failureLiveData.observe(this) {
            binding.rlLoadingRecommend.visibility = View.GONE
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun setUpView() {
        // subType must be set before the request at the end of this method; when there are no
        // arguments it stays 0.
        arguments?.let {
            subType = it.getInt("subType")
        }
        // The self row's rank text starts with no background, the bold font and the light colour.
        // The observer later sets the badge background according to the rank.
        binding.flUserInfoSelf.apply {

            tvRank.setBackgroundResource(0)
            tvRank.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
            tvRank.setTextColor(ColorUtils.parseColor("#E2DAF2"))
        }

        binding.emptyStatusView.setEmptyDataDesc("这里什么都没有你")
        binding.emptyStatusView.setEmptyDataColor(Color.WHITE)

        // The adapter is built before the request is sent, so the observer's notify has a target
        // when the first result arrives.
        initRecycleView()
        binding.rlLoadingRecommend.visibility = View.VISIBLE
        viewModel.geRankList(subType)
    }

    private fun initRecycleView() {
        mAdapter = object : CommonAdapter<LeyuanGameRank>(
            context,
            R.layout.room_item_leyuan_rank,
            dataSet
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: ViewHolder?, rankBean: LeyuanGameRank?, position: Int) {
                // A null holder or row skips binding altogether, so that view keeps whatever it
                // showed before.
                if (holder == null) return
                if (rankBean == null) return
                // The rank shown comes from the row position, not from the row data. Positions 0
                // to 2 show medal drawables with empty text. From position 3 on, the text is
                // position + 1, so position 3 shows "4". The background is reset to 0 there
                // because a recycled view may still carry a medal from an earlier top-three row.
                if (0 == position) {
                    holder.setText(R.id.tvRank, "")
                    holder.setBackgroundRes(R.id.tvRank, R.drawable.room_ic_leyuan_rank1)
                } else if (1 == position) {
                    holder.setText(R.id.tvRank, "")
                    holder.setBackgroundRes(R.id.tvRank, R.drawable.room_ic_leyuan_rank2)
                } else if (2 == position) {
                    holder.setText(R.id.tvRank, "")
                    holder.setBackgroundRes(R.id.tvRank, R.drawable.room_ic_leyuan_rank3)
                } else {
                    holder.setText(R.id.tvRank, (position + 1).toString())
                    holder.setBackgroundRes(R.id.tvRank, 0)
                }
                GlideTools.loadImageCenterCrop(
                    context,
                    rankBean.avatar,
                    holder.getView(R.id.ivAvatar),
                    1,
                    com.brarofen.android.R.color.base_transparent
                )
                holder.setText(R.id.tvUserName, rankBean.nickName)
                holder.setText(R.id.tvScore, rankBean.score.toString())
                GlideTools.loadImageFitXy(context, rankBean.lvImg, holder.getView(R.id.ivLevel))

                holder.setText(R.id.tvLevel, rankBean.gameLv)
            }
        }
        binding.recyclerView.adapter = mAdapter
    }
}
