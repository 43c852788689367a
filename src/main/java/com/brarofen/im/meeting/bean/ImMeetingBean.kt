/*
 * Holds a meeting id and group id as mutable strings, both required.
 */
package com.brarofen.im.meeting.bean

class ImMeetingBean(var meeting_id : String, var group_id : String) {
}
