/*
 * Binds network background-music songs into list rows, showing the name, and the singer followed
 * by the formatted duration. Two indicators read state from the shared BGMNetPlayManager singleton
 * at bind time. One icon marks the row whose code equals the manager's top song code, while a
 * playing icon and a purple title mark the current song. Taps on the add-to-list button reach the
 * adapter's child click listener.
 */
package com.brarofen.chatroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DateUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

class BGMNetMusicListAdapter : BaseQuickAdapter<BgmNetSongsResp, BaseViewHolder>(R.layout.room_item_bgm_net_music) {

    init {
        addChildClickViewIds(R.id.ivAddSongToList)
    }

    override fun convert(holder: BaseViewHolder, bgmNetSong: BgmNetSongsResp) {
        val currentSong = BGMNetPlayManager.instance.currentSong
        holder.setText(R.id.tvSongName, bgmNetSong.name)
        // Duration is multiplied by 1000 into milliseconds before formatting, e.g. 185 becomes
        // 185000L.
        val formatDurationTime = DateUtils.formatDurationTime(bgmNetSong.duration * 1000L)
        holder.setText(R.id.tvAuthorName, bgmNetSong.singer + " " + formatDurationTime)
        val topSongCode = BGMNetPlayManager.instance.getTopSongCode()
        // An empty top code hides the icon on every row, so an unset code never matches a song
        // whose code is also empty.
        if (topSongCode.isEmpty() || topSongCode != bgmNetSong.song_code) {
            holder.setGone(R.id.ivSongIc, true)
        } else {
            holder.setGone(R.id.ivSongIc, false)
        }

        // Both branches set the color and the visibility, so a recycled row never keeps the
        // playing style of the song it showed before.
        if (currentSong != null && currentSong.song_code == bgmNetSong.song_code) {
            holder.setVisible(R.id.ivSongPlaying, true)
            holder.setTextColorRes(
                R.id.tvSongName, R.color.room_color_7d4bf5
            )
        } else {
            holder.setTextColorRes(
                R.id.tvSongName, com.brarofen.android.R.color.base_333333
            )
            holder.setVisible(R.id.ivSongPlaying, false)
        }

    }

}
