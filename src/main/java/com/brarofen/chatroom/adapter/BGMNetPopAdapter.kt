/*
 * Binds network background-music songs for a popup list with the same name and duration text as
 * the main list. Its playing indicator also handles local files. All indicator state is read from
 * the BGMNetPlayManager singleton on each bind, so rows only update when the adapter is notified.
 * Taps on the add-to-list button are delivered as child clicks.
 */
package com.brarofen.chatroom.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DateUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

class BGMNetPopAdapter : BaseQuickAdapter<BgmNetSongsResp, BaseViewHolder>(R.layout.room_item_bgm_net_pop) {

    init {
        addChildClickViewIds(R.id.ivAddSongToList)
    }

    override fun convert(holder: BaseViewHolder, bgmNetSong: BgmNetSongsResp) {
        val currentSong = BGMNetPlayManager.instance.currentSong
        holder.setText(R.id.tvSongName, bgmNetSong.name)
        val formatDurationTime = DateUtils.formatDurationTime(bgmNetSong.duration * 1000L)
        holder.setText(R.id.tvAuthorName, bgmNetSong.singer + " " + formatDurationTime)
        val topSongCode = BGMNetPlayManager.instance.getTopSongCode()
        // The top-song icon is shown only when the top code is non-null, non-empty and equal to
        // this row's song code.
        if (topSongCode == null || TextUtils.isEmpty(topSongCode) || topSongCode != bgmNetSong.song_code) {
            holder.setGone(R.id.ivSongIc, true)
        } else {
            holder.setGone(R.id.ivSongIc, false)
        }

        if (currentSong != null) {
            // Local songs all carry the manager's LOCAL_SONG_CODE, so code equality cannot tell
            // them apart; they are matched by local play path instead.
            if(currentSong.song_code == BGMNetPlayManager.instance.LOCAL_SONG_CODE){
                if(currentSong.localPlayPath == bgmNetSong.localPlayPath){
                    holder.setVisible(R.id.ivSongPlaying, true)
                }else{
                    holder.setVisible(R.id.ivSongPlaying, false)
                }
            }else if (currentSong.song_code == bgmNetSong.song_code) {
                holder.setVisible(R.id.ivSongPlaying, true)
            } else {
                holder.setVisible(R.id.ivSongPlaying, false)
            }

        } else {
            // With nothing playing, both indicators are made invisible, which overrides the
            // top-song icon state set above.
            holder.setVisible(R.id.ivSongPlaying, false)
            holder.setVisible(R.id.ivSongIc, false)
        }
    }
}
