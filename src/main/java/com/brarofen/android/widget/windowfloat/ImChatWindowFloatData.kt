/*
 * Data for the meeting badge: the time text it displays.
 */
package com.brarofen.android.widget.windowfloat

class ImChatWindowFloatData(val showTimeStr:String):WindowFloatData
