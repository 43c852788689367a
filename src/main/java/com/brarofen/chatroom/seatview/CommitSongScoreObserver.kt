package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * 提交歌曲评分 结果
 * Adds no handling of its own; all response behaviour comes from CommonObserver.
 */
class CommitSongScoreObserver : CommonObserver<ErrorMsgBean>() {
}
