/*
 * Observes an ErrorMsgBean network response with CommonObserver's default handling and no
 * overrides.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class Type1024SeatViewCommitSongPlayEndObserver : CommonObserver<ErrorMsgBean>()
