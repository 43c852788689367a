package com.brarofen.usercenter.mine.wolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The werewolf profile's field editor as WolfMineEditPageActivity opens it for the nickname (request 200,
 * at most 8 characters): it opens on the current name, refuses a longer one and returns the new name
 * as the "result" extra.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfInfoEditActivityTest {

    private Activity openNicknameEditor() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WolfInfoEditActivity.launchActivity(caller, "老狼", "修改昵称", "请输入修改后的昵称", "昵称", 0,
                InputType.TYPE_CLASS_TEXT, 60, 8, "昵称不可超过8个字符", 200);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        return Robolectric.buildActivity(WolfInfoEditActivity.class, started.intent).setup().get();
    }

    @Test
    public void returnsTheEditedNickname() {
        Activity editor = openNicknameEditor();
        EditText input = editor.findViewById(R.id.etInput);
        assertEquals("老狼", input.getText().toString());
        assertEquals("修改昵称", ((TextView) editor.findViewById(R.id.conTvTitle)).getText().toString());

        input.setText("新的狼王");
        editor.findViewById(R.id.conTvRight).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(1, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("新的狼王", result.getStringExtra("result"));
    }

    @Test
    public void capsTheNicknameAtItsLimit() {
        Activity editor = openNicknameEditor();
        EditText input = editor.findViewById(R.id.etInput);
        input.setText("一二三四五六七八九");
        assertEquals("一二三四五六七八", input.getText().toString());
        assertEquals("8/8", ((TextView) editor.findViewById(R.id.tvDesc2)).getText().toString());
    }
}
