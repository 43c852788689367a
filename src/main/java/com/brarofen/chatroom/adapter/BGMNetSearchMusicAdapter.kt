/*
 * Binds song search results and highlights the search keyword inside each song name. The keyword
 * is stored by setKeyword and read on every bind. The add-to-list button reports child clicks.
 */
package com.brarofen.chatroom.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.DateUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp

class BGMNetSearchMusicAdapter : BaseQuickAdapter<BgmNetSongsResp, BaseViewHolder>(R.layout.room_item_bgm_net_music_search) {

    /**
     * The current keyword; an empty value matches every name at index 0 and gives an empty span,
     * so no text is colored.
     */
    private var searchSt ="";

    init {
        addChildClickViewIds(R.id.ivAddSongToList)
    }

    override fun convert(holder: BaseViewHolder, bgmNetSong: BgmNetSongsResp) {
       val formatDurationTime = DateUtils.formatDurationTime(bgmNetSong.duration * 1000L)
        holder.setText(R.id.tvAuthorName,bgmNetSong.singer + " " + formatDurationTime)
        // Only the first case-sensitive match is colored, e.g. name "Hello" with keyword "ll"
        // spans indices 2 to 4.
        if(bgmNetSong.name.contains(searchSt)){
            val indexOf = bgmNetSong.name.indexOf(searchSt, 0, false)
            val indexEnd = indexOf +  searchSt.length
            val builder = SpannableString(bgmNetSong.name)
            builder.setSpan(ForegroundColorSpan(ResUtil.getColor(R.color.room_ff6691)),indexOf,indexEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            holder.setText(R.id.tvSongName,builder)
        }else{
            holder.setText(R.id.tvSongName, bgmNetSong.name)
        }
    }

    /**
     * Does not notify the adapter, so rows that are already bound keep their old highlight until
     * the list is refreshed.
     */
    fun  setKeyword(searchSt:String){
        this.searchSt = searchSt
    }
}
