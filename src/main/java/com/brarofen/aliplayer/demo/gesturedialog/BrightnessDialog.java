package com.brarofen.aliplayer.demo.gesturedialog;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness for the player's brightness gesture, as a percentage (0..100).
 */
public class BrightnessDialog {

    /**
     * The window's own brightness when the activity set one; otherwise (the window follows the
     * system) the system brightness, 0..255 scaled to 0..100.
     */
    public static int getActivityBrightness(Activity activity) {
        if (activity != null) {
            float windowValue = activity.getWindow().getAttributes().screenBrightness;
            if (windowValue != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE && windowValue >= 0f) {
                return Math.round(windowValue * 100);
            }
            try {
                int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                return Math.round(system * 100f / 255);
            } catch (Settings.SettingNotFoundException ignored) {
                // no system value: fall through
            }
        }
        return 50;
    }
}
