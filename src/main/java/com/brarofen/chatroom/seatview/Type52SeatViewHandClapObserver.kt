package com.brarofen.chatroom.seatview

import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonnet.CommonObserver

/*
* 上报拍手
* */
class Type52SeatViewHandClapObserver : CommonObserver<ErrorMsgBean>() {
}
