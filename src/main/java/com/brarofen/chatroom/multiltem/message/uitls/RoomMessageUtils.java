/*
 * Holds a regex matching one bracketed run of Chinese characters, letters or digits.
 */
package com.brarofen.chatroom.multiltem.message.uitls;

public class RoomMessageUtils {

    public static String MESSAGE_REGULAR_MATCH = "(\\[)[\u4e00-\u9fa5a-zA-Z0-9]{1,}(\\])";
}
