/*
 * Observer for the song-play-end request result; all handling comes from CommonObserver.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class CommitSongPlayEndObserver : CommonObserver<ErrorMsgBean>() {
}
