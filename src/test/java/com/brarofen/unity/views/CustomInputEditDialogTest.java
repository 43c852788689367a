package com.brarofen.unity.views;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game's input box (UnityRoomProcessHelper opens it for the Unity room with the request JSON under "dataJson"):
 * it shows the asked hint and send word, and hands the typed text back once; blank text sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomInputEditDialogTest {

    @Test
    public void sendsTheTypedTextBackOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> sent = new ArrayList<>();
        CustomInputEditDialog dialog = new CustomInputEditDialog();
        Bundle args = new Bundle();
        args.putString("dataJson", "{\"tag\":3,\"inputMode\":\"single\",\"maxLength\":20,\"placeHolder\":\"说点什么\",\"sendText\":\"发言\"}");
        dialog.setArguments(args);
        dialog.setOnClickSend(text -> {
            sent.add(text);
            return kotlin.Unit.INSTANCE;
        });
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "customInputEditDialog").commitAllowingStateLoss();
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.getView().findViewById(com.brarofen.chatroom.R.id.etInput);
        TextView send = dialog.getView().findViewById(com.brarofen.chatroom.R.id.tvSend);
        assertEquals("说点什么", input.getHint().toString());
        assertEquals("发言", send.getText().toString());
        input.setText("   ");
        send.performClick();
        assertEquals("blank text is not sent", 0, sent.size());
        input.setText(" 预言家跳了 ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[预言家跳了]", sent.toString());
        assertFalse(dialog.isAdded());
    }
}
