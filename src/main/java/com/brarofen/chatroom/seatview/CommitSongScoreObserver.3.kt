package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Adds no handling of its own; all results go through CommonObserver's default behavior.
 */
class CommitSongScoreObserver : CommonObserver<ErrorMsgBean?>() {

}
