package com.brarofen.post.pop;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.group.GroupTestSupport;
import com.brarofen.group.R;
import com.brarofen.host.HostSupport;
import com.brarofen.post.activity.JavaPostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A comment sent from a post's details (JavaPostDetailActivity's bottom bar; post 1001, by the signed-in first user): while it is published
 * (content-web/jcc/comment/publishCommentV2) the detail shows the upload progress card (正在发布中), which closes once
 * the server took the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUploadProgressPopTest extends GroupTestSupport.ScreenTest {
    @Test
    public void theProgressCardShowsWhileACommentIsPublishedAndClosesAfter() {
        State state = server.state();
        synchronized (state) {
            MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + state.signIn(state.users.values().iterator().next()));
        }
        Activity page = GroupTestSupport.open(GroupTestSupport.intent(JavaPostDetailActivity.class).putExtra("postId", "1001"));
        assertTrue(GroupTestSupport.lists(page, 1));

        page.findViewById(R.id.tvCommon).performClick();
        ((EditText) page.findViewById(R.id.etPostReplay)).setText("阵容写得真清楚");
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        page.findViewById(R.id.btnPostReply).performClick();
        assertTrue("the progress card", HostSupport.waitFor(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return now != null && now != before;
        }));
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView des = card.getContentView().findViewById(R.id.tv_dec);
        assertEquals("正在发布中", des.getText().toString());
        assertTrue("closed once published", HostSupport.waitFor(() -> !card.isShowing()));
        assertTrue("the server took the comment", HostSupport.waitFor(() -> ShadowToast.getLatestToast() != null
                && GroupTestSupport.showsNow(ShadowToast.getLatestToast().getView(), "评论发布成功")));
    }
}
