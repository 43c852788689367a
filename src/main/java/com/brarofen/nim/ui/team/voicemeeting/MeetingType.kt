/*
 * Meeting kinds, each carrying the numeric code given in its constructor.
 */
package com.brarofen.nim.ui.team.voicemeeting

enum class MeetingType(val num: Int) {
    PUBLISH_MEETING(1),
    BOOK_MEETING(2)//预约会议
}
