/*
 * Ranking row that adds a song's top score and play count to its song and user details.
 */
package com.brarofen.chatroom.bean

data class HiSingingChartSongRank (
    //最高分数
    val max_score:Int,
    //演唱次数
    val play_num:Int,
    val song_info: SongInfo,
    val user_info: UserInfo
)
