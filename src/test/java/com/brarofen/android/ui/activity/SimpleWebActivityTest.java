package com.brarofen.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.R;
import com.brarofen.android.widget.dialogfragment.UserVerifiedDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plain web page, as the verification dialog opens it for its terms; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {

    @Test
    public void showsTheTermsPageAndGoesBack() {
        FragmentActivity top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserVerifiedDialogFragment dialog = new UserVerifiedDialogFragment(top);
        dialog.showDialog("verify");
        top.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.tv_underage_url).performClick();
        Intent started = shadowOf(top).getNextStartedActivity();
        assertNotNull("the terms page was started", started);
        String url = started.getStringExtra("url");
        assertTrue(url, url != null && url.startsWith("http"));

        Activity page = Robolectric.buildActivity(SimpleWebActivity.class, started).setup().get();
        ViewGroup root = page.findViewById(R.id.ll_root);
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.rl_back_room).performClick();
        assertTrue(page.isFinishing());
    }
}
