/*
 * Binds team-play fleet cards: a cover, an optional rank badge, the self description, a
 * filled/total member count, room tags and a voice intro row. The fragment is shared state: it
 * renders the tags and, through the click listener built on each bind, owns the current playing
 * position and the countdown timer. Each item's isItemAudioPlaying flag decides which play icon a
 * rebind shows.
 */
package com.brarofen.post.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.group.R
import com.brarofen.post.bean.HallFleetItem

class TeamPlayAdapter(
    layoutId: Int,
    private val fragment: TxcNewHomeFragment,
    context: Context,
    list: List<HallFleetItem>
) : CommonAdapter<HallFleetItem>(
    context,
    layoutId, list as MutableList<HallFleetItem?>?
) {
    override fun convert(
        holder: ViewHolder,
        item: HallFleetItem?,
        position: Int
    ) {
        // Null entries leave the holder as it was.
        if (item == null) return
        holder.getView<ImageView>(R.id.iv_cover)
            .loadWebpCropRectImg(item.cover_img, R.drawable.group_bg_default_txc)
        holder.setVisible(R.id.iv_game_icon, false)

        val flLevel = holder.getView<LinearLayout>(R.id.llLevel)
        val gameRole = item.game_role
        // The rank badge needs both tier_icon and tier; if either is empty it is made INVISIBLE
        // rather than GONE, so it still takes its layout space.
        if (TextUtils.isEmpty(gameRole?.tier_icon)) {
            flLevel.visibility = View.INVISIBLE
        } else {
            if (TextUtils.isEmpty(gameRole?.tier)) {
                flLevel.visibility = View.INVISIBLE
            } else {
                flLevel.visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.ivLevel)
                    .loadRectImg(gameRole?.tier_icon)
                holder.setText(R.id.tvLeveName, gameRole?.tier)
            }
        }

        holder.setText(R.id.tvSelfDesc, item.self_desc)

        // Shows members as number/fleet_num, for example 3/5.
        holder.setText(R.id.tv_room_user_count, String.format("%d/%d", item.number, item.fleet_num))
        holder.setText(R.id.tv_room_name, item.intro)
        fragment.showRoomDescView(holder.getView(R.id.ll_room_desc), item.unionTags)

        if (item.speech_durtion > 0) {
            holder.setVisible(
                R.id.llSpeech,
                true
            )
            holder.setText(R.id.tvSpeedDuration, "${item.speech_durtion}\"")
        } else {
            holder.setVisible(
                R.id.llSpeech,
                false
            )
        }
        // Written for every item, so the duration text is reset after a recycled holder showed a
        // countdown; a value of 15 shows as 15".
        holder.setText(R.id.tvSpeedDuration, String.format("%d\"", item.speech_durtion))
        val ivAudioStatus = holder.getView<ImageView>(R.id.ivSpeechBtn)
        if (item.isItemAudioPlaying) {
            ivAudioStatus.setImageResource(R.drawable.group_bg_txc_live_audio_btn_playing)
        } else {
            ivAudioStatus.setImageResource(R.drawable.group_bg_txc_live_audio_btn)
        }
        holder.setOnClickListener(
            R.id.llSpeech,
            TeamPlaySpeechClickListener(item, fragment, ivAudioStatus, holder, position)
        )
    }
}
