/*
 * Constant holder for animation settings: the property names that property animations drive, plus
 * two nested groups of phase durations for floating-screen banners.
 */
package com.brarofen.common.constant;

/**
 * desc   : 各种动画配置
 */
public class AnimationConfig {
    //各种属性动画
    public static final String TRANSLATIONX_ANIMATION_PROPERTY_NAME = "translationX";
    public static final String TRANSLATIONY_ANIMATION_PROPERTY_NAME = "translationY";
    public static final String ALPHA_ANIMATION_PROPERTY_NAME = "alpha";
    public static final String SCALEX_ANIMATION_PROPERTY_NAME = "scaleX";
    public static final String SCALEY_ANIMATION_PROPERTY_NAME = "scaleY";
    public static final String ROTATION_ANIMATION_PROPERTY_NAME = "rotation";

    /**
     * Durations for the banner shown after the heart value plays. It slides from the right to the
     * center, pauses there, then leaves to the left. The pause is longer than either slide.
     */
    public static class ChatRoomBoxFloatingScreenAnimation {
        public static final int TIME_CENTER_LEFT = 1000;//播放心动值之后，飘屏由中间到左侧
        public static final int TIME_CENTER_STOP = 1500;//播放心动值之后，飘屏停在中间
        public static final int TIME_RIGHT_CENTER = 1000;//飘屏由右侧到中间
    }

    /**
     * Entry banners follow the same three phases, and each phase is 1500.
     */
    public static class ChatRoomApproachAnimation {
        public static final int TIME_CENTER_LEFT = 1500;//进场飘屏中间到左侧
        public static final int TIME_CENTER_STOP = 1500;//进场飘屏停在中间
        public static final int TIME_RIGHT_CENTER = 1500;//进场飘屏由右侧到中间
    }
}
