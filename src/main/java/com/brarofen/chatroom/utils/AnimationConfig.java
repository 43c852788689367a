/*
 * Animation constants: View property names for alpha, translation, rotation and scale, plus
 * per-phase durations for two chat-room animations. Each nested class gives three durations named
 * for the right-to-center, center-to-left and center-stop phases.
 */
package com.brarofen.chatroom.utils;

public class AnimationConfig {

    public final static String ALPHA_ANIMATION_PROPERTY_NAME = "alpha";
    public final static String TRANSLATIONX_ANIMATION_PROPERTY_NAME = "translationX";
    public final static String TRANSLATIONY_ANIMATION_PROPERTY_NAME = "translationY";
    public final static String ROTATION_ANIMATION_PROPERTY_NAME = "rotation";
    public final static String SCALEX_ANIMATION_PROPERTY_NAME = "scaleX";
    public final static String SCALEY_ANIMATION_PROPERTY_NAME = "scaleY";


    /**
     * All three phases here share the value 1500; the floating-screen variant below differs only
     * in its first two phases, which are 1000.
     */
    public static class ChatRoomApproachAnimation {
        public static final int TIME_RIGHT_CENTER = 1500;
        public static final int TIME_CENTER_LEFT = 1500;
        public static final int TIME_CENTER_STOP = 1500;
    }

    public static class ChatRoomBoxFloatingScreenAnimation {
        public static final int TIME_RIGHT_CENTER = 1000;
        public static final int TIME_CENTER_LEFT = 1000;
        public static final int TIME_CENTER_STOP = 1500;
    }
}
