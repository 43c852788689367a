/*
 * Groups two callback base classes for match animations; every method has an empty body, so a
 * listener overrides only the events it needs.
 */
package com.brarofen.common.utils;

import android.animation.Animator;

/**
 * @describe 播放动画监听
 */
public class AnimationCallBack {
    public static abstract class MatchCenterHeaderAnimationBack {
        public void onAnimationChangeHeader(Animator animator) {
        }

        public void onAnimationEnd(Animator animator) {
        }
    }

    public static abstract class MatchRoundAnimationBack {
        public void onAnimationEnd(Animator animator) {
        }

        public void onAnimation2End(Animator animator) {
        }
    }
}
