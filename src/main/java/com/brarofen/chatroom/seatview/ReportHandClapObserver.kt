/*
 * Observer for an ErrorMsgBean reply that adds nothing to CommonObserver's default handling.
 */
package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

class ReportHandClapObserver : CommonObserver<ErrorMsgBean>() {}
