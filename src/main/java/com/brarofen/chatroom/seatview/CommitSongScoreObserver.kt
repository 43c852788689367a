package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Adds no handling of its own; all response behaviour comes from CommonObserver.
 */
class CommitSongScoreObserver : CommonObserver<ErrorMsgBean>() {
}
