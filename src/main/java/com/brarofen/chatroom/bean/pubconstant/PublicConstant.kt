/*
 * Defines seven distinct integer codes, 0 through 6, that name kinds of handling actions in the
 * chat room.
 */
package com.brarofen.chatroom.bean.pubconstant

const val HANDLE_TYPE_OPEN_CHAT = 0
const val HANDLE_TYPE_OPEN_GIFT = 1
const val HANDLE_TYPE_OPEN_PRIVATE = 2
const val HANDLE_TYPE_ATTENTION = 3
const val HANDLE_TYPE_CLOSE_GIFT = 4
const val HANDLE_TYPE_REFRESH_FLOW = 5
const val HANDLE_TYPE_CLOSE_SCREEN_SHARE = 6
