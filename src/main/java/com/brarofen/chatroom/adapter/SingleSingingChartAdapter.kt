/*
 * Binds one ranked entry of a singing chart: the singer's name, avatar and best score, and a rank
 * marker. The first three positions show a medal image over a masking background with a 10dp
 * bottom margin. Later rows show a plain number and no margin. Every view is set in both branches,
 * so a recycled holder does not keep a top-three look or an old avatar.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.HiSingingChartSongRank

class SingleSingingChartAdapter : BaseQuickAdapter<HiSingingChartSongRank, BaseViewHolder>(R.layout.room_item_single_singing_chart) {
    override fun convert(holder: BaseViewHolder, hiSingingChartSongRank: HiSingingChartSongRank) {
        // Positions are zero-based, so 0, 1 and 2 get the first, second and third medals.
        if (holder.position < 3) {
            holder.setVisible(R.id.ivMaskingOutBg, true)
            holder.setVisible(R.id.ivTopRanking, true)
            holder.setVisible(R.id.tvRanking, false)
            var resId = R.drawable.room_hi_singing_chart_first
            if (holder.position == 1) {
                resId = R.drawable.room_hi_singing_chart_second
            } else if (holder.position == 2) {
                resId = R.drawable.room_hi_singing_chart_third
            }
            holder.setImageResource(R.id.ivTopRanking, resId)
        } else {
            holder.setVisible(R.id.ivMaskingOutBg, false)
            holder.setVisible(R.id.ivTopRanking, false)
            holder.setVisible(R.id.tvRanking, true)
            // The shown rank is the position plus one, so position 4 shows "5".
            holder.setText(R.id.tvRanking, (holder.position + 1).toString())
        }
        val clRoot = holder.getView<View>(R.id.clRoot)
        // The cast needs clRoot to be the item root placed directly in the RecyclerView; any other
        // parent's LayoutParams would make it fail.
        val layoutParams = clRoot.layoutParams as RecyclerView.LayoutParams
        if (holder.position < 3) {
            layoutParams.bottomMargin = DimensionUtil.dp2px(10f)
        } else {
            layoutParams.bottomMargin = 0
        }
        // The params are assigned back so the changed margin takes effect on a holder being
        // rebound.
        clRoot.layoutParams=layoutParams
        val userInfo = hiSingingChartSongRank.user_info
        hiSingingChartSongRank.song_info
        // The name and avatar are set when user_info is present, and cleared otherwise.
        if (userInfo != null) {
            holder.setText(R.id.tvSingerName,userInfo.nickname)
            GlideTools.loadImageCenterCrop(context,userInfo.avatar,holder.getView<ImageView>(R.id.ivHeader),1,com.brarofen.android.R.color.base_transparent)
        } else {
            holder.setText(R.id.tvSingerName, "")
            holder.setImageDrawable(R.id.ivHeader, null)
        }
        // max_score is shown through toString, with no formatting.
        holder.setText(R.id.tvHiSingingScore,hiSingingChartSongRank.max_score.toString())
    }
}
