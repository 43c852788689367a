/*
 * Holds one payload that combines a KtvMusicSong, KtvChorusUserInfo entries and AudioVolumeBean
 * entries with stage, countdown, song code, score, rank, text, sub-channel and BGM key fields,
 * plus several integer uids. It has no methods beyond those a data class generates.
 */
package com.brarofen.chatroom.bean.typebean

import com.brarofen.chatroom.bean.KtvChorusUserInfo
import com.brarofen.chatroom.bean.KtvMusicSong
import com.brarofen.chatroom.utils.agora.bean.AudioVolumeBean

/**
 * Every parameter has a default, so the class can be built from a partial payload. Nullable
 * strings and lists default to empty values, but a null passed in explicitly stays null.
 */
data class TypeId33Type108Data(
    val mark: String? = "",
    val stage: Int = 1,
    val countdown: Long = 0,
    val song_code: String? = "",
    val song_info: KtvMusicSong? = null,
    val song_list: ArrayList<Long>? = arrayListOf(),
    val user_list: ArrayList<KtvChorusUserInfo>? = arrayListOf(),
    val volume_list: ArrayList<AudioVolumeBean>? = arrayListOf(),
    val uid_list: ArrayList<Int>? = arrayListOf(),
    val total_score: Int = 0,
    val rank: Int = 0,
    val text: String? = "",
    val robot_uid: Int = 0,//机器人的uid
    val sub_channel: String? = "",
    val sub_channel_key: String? = "",
    val subscribe_num: Int = 7,
    val host_bgm_uid: Int = 0,//房主的BGM-UID
    val host_bgm_channel_key: String? = "",//房主的BGM秘钥
    val report_interval: Int = 0,
    val host_progress_uid: Int = 0
)
