/*
 * Holds a snapshot of song, channel, volume, participant and scoring values as read-only
 * properties with data-class equality and copy.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean

/**
 * Only id_list has no default, so every construction must pass it; the nullable lists start empty,
 * not null, and stage and sound_track_switch default to 1.
 */
data class TypeId33Type117KtvData(
    val song_info:KtvMusicSong? = null,
    val score_switch:Int = 0,
    val settlement_sign:Int = 0,
    val original_switch:Int = 0,
    val stage:Int = 1,
    val robot_uid:Int = 0,
    val bgm_host_uid:Int = 0,
    val bgm_player_uid:Int = 0,
    val sub_channel:String? = "",
    val sub_channel_key:String? = "",
    val bgm_host_channel_key:String? = "",
    val volume_list:ArrayList<AudioVolumeBean>? = arrayListOf(),
    val uid_list:ArrayList<Int>? = arrayListOf(),
    val join_list:ArrayList<KtvChorusUserInfo>? = arrayListOf(),
    val score:Int = 0,
    val grade:Int = 0,
    val report_interval:Int = 0,
    val id_list:List<Int>,
    val order_id:Int = 0,
    val countdown:Int = 0,
    val sound_track_switch:Int = 1
)
