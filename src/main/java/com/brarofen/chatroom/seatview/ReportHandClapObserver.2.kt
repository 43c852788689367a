package com.brarofen.chatroom.seatview

import com.brarofen.chatroom.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/**
 * Leaves all response and error handling to CommonObserver.
 */
class ReportHandClapObserver : CommonObserver<ErrorMsgBean>() {
}
