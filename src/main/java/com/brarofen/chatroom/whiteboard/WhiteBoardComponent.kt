package com.brarofen.chatroom.whiteboard

/**
 * ConstraintLayout dimension ratios; "h," derives the height from the width, written width:height.
 */
private const val BigRoomWhiteBoardRadio = "h,353:253"
private const val SmallRoomWhiteBoardRadio = "h,321:253"
