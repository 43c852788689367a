package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * 提交歌曲评分 结果
 */
class CommitSongScoreObserver : CommonObserver<ErrorMsgBean>() {}
