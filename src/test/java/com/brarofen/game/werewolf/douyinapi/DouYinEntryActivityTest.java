package com.brarofen.game.werewolf.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.brarofen.group.GroupTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Douyin hands the share result back to this screen: it names the outcome and closes. */
@RunWith(RobolectricTestRunner.class)
public class DouYinEntryActivityTest {

    @Test
    public void aCancelledShareSaysSoAndCloses() {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class)
                .putExtra("_aweme_open_sdk_params_error_code", -2);
        Activity page = Robolectric.buildActivity(DouYinEntryActivity.class, result).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("a toast was shown", toast);
        assertNotNull("分享取消", GroupTestSupport.text(toast.getView(), "分享取消"));
        assertTrue(page.isFinishing());
    }
}
