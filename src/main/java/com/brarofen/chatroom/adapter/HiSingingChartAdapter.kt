/*
 * Binds hi-singing chart entries into rank rows. The first three positions get medal images, a
 * masked background and a 10dp bottom margin. Later rows show their 1-based rank as text and get
 * no margin. The typeRank given at construction chooses the layout. It also chooses the fields:
 * type 3 shows the song with its play count, and other types show the singer's nickname and avatar
 * with the song on the second line. Max score appears in both modes.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.HiSingingChartSongRank

/**
 * typeRank 3 selects the personal chart layout; every other value uses the shared chart layout,
 * and the same value later picks the binding branch.
 */
class HiSingingChartAdapter(val typeRank:Int) : BaseQuickAdapter<HiSingingChartSongRank, BaseViewHolder>(if(typeRank==3) R.layout.room_item_hi_singing_chart_my else R.layout.room_item_hi_singing_chart) {

    override fun convert(holder: BaseViewHolder, hiSingingChartSongRank: HiSingingChartSongRank) {
        // Position 0 keeps the first-place image, position 1 switches to second and position 2 to
        // third.
        if (holder.position < 3) {
            holder.setVisible(R.id.ivMaskingOutBg, true)
            holder.setVisible(R.id.ivTopRanking, true)
            holder.setVisible(R.id.tvRanking, false)
            var imgId = R.drawable.room_hi_singing_chart_first
            if (holder.position == 1) {
                imgId = R.drawable.room_hi_singing_chart_second
            } else if (holder.position == 2) {
                imgId = R.drawable.room_hi_singing_chart_third
            }
            holder.setImageResource(R.id.ivTopRanking, imgId)
        } else {
            holder.setVisible(R.id.ivMaskingOutBg, false)
            holder.setVisible(R.id.ivTopRanking, false)
            holder.setVisible(R.id.tvRanking, true)
            // Rows from position 3 on show position + 1 as text, e.g. position 3 shows "4".
            holder.setText(R.id.tvRanking, (holder.position + 1).toString())
        }

        // The cast assumes clRoot is the item's root view inside the RecyclerView; the else branch
        // resets the margin to 0 so recycled top rows do not pass their spacing on.
        val rl: View = holder.getView<View>(R.id.clRoot)
        val rlParams =
            rl.layoutParams as RecyclerView.LayoutParams
        if (holder.position < 3) {
            rlParams.bottomMargin = DimensionUtil.dp2px(10f)
        } else {
            rlParams.bottomMargin = 0
        }
        rl.layoutParams = rlParams

        // For typeRank 3 the title reads 《name》-singer, e.g. 《Song》-Singer, and the author line
        // shows the play count as 演唱N次.
        if(typeRank==3){
            val song_info = hiSingingChartSongRank.song_info
            val user_info = hiSingingChartSongRank.user_info
            if (song_info != null) {
                val songInfo ="《" + song_info.name +"》"+"-" + song_info.singer
              holder.setText(R.id.tvSongName,songInfo)
            } else {
                holder.setText(R.id.tvSongName, "")
            }
            holder.setText(R.id.tvHiSingingScore,hiSingingChartSongRank.max_score.toString())
            holder.setText(R.id.tvAuthorName,"演唱" + hiSingingChartSongRank.play_num +"次")
        }else{
            val song_info = hiSingingChartSongRank.song_info
            val user_info = hiSingingChartSongRank.user_info
            // When user_info is null, the header image is cleared so a recycled row does not keep
            // another singer's avatar.
            if(user_info != null){
                holder.setText(R.id.tvSongName, user_info.nickname)
                GlideTools.loadImageCenterCrop(
                    context, user_info.avatar,
                    holder.getView(R.id.ivHeader),1,
                    com.brarofen.android.R.color.base_transparent
                )
            } else {
                holder.setText(R.id.tvSongName, "")
                holder.setImageDrawable(R.id.ivHeader, null)
            }
            if (song_info != null) {
                val songInfo = "《" + song_info.name +"》"+ "-" + song_info.singer
                holder.setText(R.id.tvAuthorName, songInfo)
            } else {
                holder.setText(R.id.tvAuthorName, "")
            }

            // Score and play count are written on both branches, even when song or user info is
            // missing.
            holder.setText(R.id.tvHiSingingScore,hiSingingChartSongRank.max_score.toString())
            holder.setText(R.id.tvHiSingingNum,"演唱" + hiSingingChartSongRank.play_num + "次")
        }
    }
}
