/*
 * Binds RankItem rows of the follow ranking list: a crown image or rank number, avatar, owner
 * name, score, and a star bar for room level. The rank display lives in the companion's
 * setItemRankNum, so it can be called without an adapter instance.
 */
package com.brarofen.yuewan.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.RankItem

class FollowRankItemAdapter :
    BaseQuickAdapter<RankItem, BaseViewHolder>(R.layout.item_follow_rank) {
    override fun convert(holder: BaseViewHolder, item: RankItem) {
        val ivCrownRank = holder.getView<ImageView>(R.id.ivCrownRank)
        val tvRank = holder.getView<TextView>(R.id.tvRank)
        setItemRankNum(item.rank, ivCrownRank, tvRank)
        holder.getView<ImageView>(R.id.ivAvatar)
            .loadCropRectImg(item.ownerAvatar)
        holder.setText(R.id.tvName, item.ownerUserName)
        holder.setText(R.id.tvScore, item.score)
        val viewStar = holder.getView<WolfStarRatingBar>(R.id.viewStar)
        // A roomLevel of 0 hides the stars with INVISIBLE, which keeps their space so rows stay
        // aligned. Both branches set visibility because views are recycled.
        if (item.roomLevel == 0) {
            viewStar.visibility = View.INVISIBLE
        } else {
            viewStar.setCountNum(0, item.roomLevel)
            viewStar.visibility = View.VISIBLE
        }
    }

    companion object {
        fun setItemRankNum(rank: Int, ivCrownRank: ImageView, tvRank: TextView) {
            // Ranks 1 to 3 show a crown and hide the number. For example, rank 2 sets
            // ic_follow_rank_second, while rank 7 hides the crown and shows "7".
            if (rank <= 3) {
                when (rank) {
                    1 -> ivCrownRank.setImageResource(R.drawable.ic_follow_rank_first)
                    2 -> ivCrownRank.setImageResource(R.drawable.ic_follow_rank_second)
                    3 -> ivCrownRank.setImageResource(R.drawable.ic_follow_rank_third)
                }
                ivCrownRank.visibility = View.VISIBLE
                tvRank.visibility = View.GONE
            } else {
                tvRank.visibility = View.VISIBLE
                ivCrownRank.visibility = View.INVISIBLE
                tvRank.text = String.format("%s", rank)
            }
        }
    }
}
