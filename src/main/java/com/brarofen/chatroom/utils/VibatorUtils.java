/*
 * Starts device vibration from an Activity or a Context: a fixed duration, an on/off pattern, or
 * one of the click effects the platform predefines. Each method looks up the vibrator service and
 * does nothing when it is missing or reports no vibrator hardware.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class VibatorUtils {

    public static void vibrate(final Activity act, long milliseconds) {
        Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            vib.vibrate(milliseconds);
        }
    }

    public static void vibrate(final Activity act, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) act.getSystemService(Context.VIBRATOR_SERVICE);
        if (vib != null && vib.hasVibrator()) {
            // In the pattern the first value is a delay and the rest alternate on and off. Repeat
            // index 1 loops from the second value, so the initial delay is not repeated, and -1
            // plays the pattern once.
            vib.vibrate(pattern, isRepeat ? 1 : -1);
        }
    }
    /**
     * 模拟轻微点击效果
     * 注意：需要Build.VERSION_CODES.Q
     */
    public static void vibrateClick(Context context){
        // VibrationEffect.createPredefined and EFFECT_CLICK need API level 29, so on older devices
        // the call does nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null && vib.hasVibrator()) {
                vib.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
            }
        }
    }
    /**
     * 模拟重度点击效果
     * 注意：需要Build.VERSION_CODES.Q
     */
    public static void vibrateHeavyClick(Context context){
        // The heavy click effect needs the same API level check, and older devices get no
        // vibration.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null && vib.hasVibrator()) {
                vib.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
            }
        }
    }
    /**
     * 模拟两次点击效果
     * 注意：需要Build.VERSION_CODES.Q
     */
    public static void vibrateDoubleClick(Context context){
        // The double click effect is gated the same way, and older devices get no vibration.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vib != null && vib.hasVibrator()) {
                vib.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK));
            }
        }
    }

}
