package com.brarofen.chatroom.seatview

import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R

const val TAG = "Type1003SeatView"

/**
 * Resolved once, when this file's top-level members are first read, so ResUtil must be usable by
 * then.
 */
val whiteBoardColor = ResUtil.getColor(R.color.room_f8f7ff)
val transparentColor = ResUtil.getColor(com.brarofen.android.R.color.base_transparent)

const val ROSE_GIFT_ID = 34//玫瑰礼物id
const val EGG_GIFT_ID = 119// 鸡蛋礼物id
const val DIAMOND_GIFT_ID = 253// 钻石礼物Id
