package com.brarofen.chatroom.utils.agora;

/**
 * The type Constants.
 */
public class Constants {

    /**
     * The constant VIDEO_MIRROR_MODES.
     */
    public static int[] VIDEO_MIRROR_MODES = {
            0,
            1,
            2,
    };

}
