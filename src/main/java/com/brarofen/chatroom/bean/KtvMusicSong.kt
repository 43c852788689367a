package com.brarofen.chatroom.bean

data class KtvMusicSong @JvmOverloads constructor(
    val song_code: String,       //歌曲ID
    val name: String,            //名称
    val times: String,           //演唱次数
    val singer: String,          //歌手
    val lyric_type: Int,         //歌词类型
    val token: String,           //播放需要用到的token密钥
    val type: Int,               //歌曲类型
    var userYjxSongs: Int = 0,   //用户是否购买过该歌曲 0:未购买 1:已购买
    val duration: Int = 0,       //时长
    val poster: String = "",     //歌曲海报
    var order_status: Int =2,    //0待伴奏合成 1伴奏合成中 2伴奏合成成功可演唱
    val lyric_url: String = "",  //歌词地址
    val score: Int = 0,          //分数
    var resource_id: String = "",  //资源ID
    var order_id: Int = 0,         //排麦列表的顺序id
    val nickname: String = "" ,    //昵称
    val avatar: String = "",        //头像
    val progress: Long = 0,         //歌曲播放进度
    var status: Int = 0,             //上麦演唱状态
    var uid: String = "",          //上麦演唱用户id
    var grade_1: String = "",
    var grade_2: String = "",
    var grade_3: String = "",
    var grade_4: String = "",
)
