package com.brarofen.gamesdk;

import com.brarofen.host.ServerTestSupport;
import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.brarofen.host.HostSupport;
import com.brarofen.pay.IPayCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The game SDK's pay dialog (GameSdkManager.pay -> PurchaseManager): Alipay is preselected, the two ways
 * exclude each other, and paying asks the SDK server for a pre-pay order; the stand-in server takes no
 * payment, so the callback hears the failure and never success.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest extends ServerTestSupport {
    @Test
    public void payStaysUnpaid() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> outcome = new AtomicReference<>();
        GameSdkManager.getInstance().pay(game, "game-order-1", new IPayCallback() {
            @Override
            public void onSuccess() {
                outcome.set("paid");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                outcome.set(errorCode + ":" + message);
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox ali = dialog.findViewById(R.id.cb_ali_pay);
        CheckBox weChat = dialog.findViewById(R.id.cb_we_chat_pay);
        assertTrue(ali.isChecked());
        dialog.findViewById(R.id.round_rl_we_chat_pay).performClick();
        assertTrue(weChat.isChecked());
        assertFalse(ali.isChecked());

        dialog.findViewById(R.id.btn_pay).performClick();
        assertTrue("answered", HostSupport.waitFor(() -> outcome.get() != null));
        assertEquals("-1:支付未完成", outcome.get());
    }
}
