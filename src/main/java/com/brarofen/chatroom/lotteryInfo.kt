package com.brarofen.chatroom

//活动宝箱信息
data class lotteryInfo (val updateTime:Long,val updateBoxs:List<Int>)
