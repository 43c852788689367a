package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/*
* 提交歌曲得分,直接上报服务端
* */
class Type52SeatViewCommitSongScoreObserver : CommonObserver<ErrorMsgBean>() {
}
