package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Result handler for progress reports, with plain CommonObserver behaviour.
 */
class Type1024SeatViewReportProgressObserver : CommonObserver<ErrorMsgBean>()
