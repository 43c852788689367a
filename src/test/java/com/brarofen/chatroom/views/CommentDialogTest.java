package com.brarofen.chatroom.views;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.RoomUsersHelp;
import com.brarofen.common.bean.ChatEmotionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's comment input (CommentDialog): its emotion button opens the emotion panel only once the
 * room's emotions are loaded; before that it asks for them and the panel stays closed. A second tap
 * closes the panel again.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {

    /** Also before: an earlier room test may have loaded the room's emotions. */
    @Before
    @After
    public void clearEmotions() {
        RoomUsersHelp.getInstance().getmListEmotion().clear();
    }

    @Test
    public void emotionButtonWaitsForTheEmotions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> asked = new ArrayList<>();
        CommentDialog dialog = new CommentDialog(activity);
        dialog.setOnTextCallBackListener(new CommentDialog.OnTextCallBackListener() {
            @Override
            public void onPic() {
            }

            @Override
            public void onText(String text) {
            }

            @Override
            public void onsendEmoji(ChatEmotionBean.DataBean emojiBean) {
            }

            @Override
            public void onGetEmoji() {
                asked.add("emoji");
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View button = dialog.findViewById(R.id.rl_open_Emoji);
        View panel = dialog.findViewById(R.id.fl_emotionview_layout);

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no emotions yet: they are asked for", 1, asked.size());
        assertFalse(panel.getVisibility() == View.VISIBLE);

        RoomUsersHelp.getInstance().getmListEmotion().add(new ChatEmotionBean.DataBean());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue("the button shows the keyboard face while the panel is open", button.isSelected());

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.getVisibility() == View.VISIBLE);
        assertEquals(1, asked.size());
    }
}
