/*
 * Assigns each system message layout its integer code, numbered 1 to 7.
 */
package com.brarofen.nim.ui.sysmsg

enum class SystemMsgType(val value: Int) {
    MSG_TEXT(1),
    MSG_TEXT_TITLE(2),
    MSG_TEXT_LINK(3),
    MSG_TEXT_TITLE_LINK(4),
    MSG_TEXT_TITLE_IMAGE(5),
    MSG_TEXT_TITLE_IMAGE_POP(6),
    MSG_TEXT_TITLE_IMAGE_LINK(7)
}
