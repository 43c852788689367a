package com.brarofen.yuewan.service;

import android.content.Intent;

import com.brarofen.usercenter.util.PublicUtils;
import com.brarofen.yuewan.YuewanTestSupport;
import com.brarofen.yuewan.ui.activitykotlin.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.brarofen.host.HostSupport;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way a new account reaches the werewolf home: the supplement screen's save calls PublicUtils.arouterHomeActivity,
 * which for this app goes through /diandian_wolf_home (HomeExportInterImpl); it asks the server whether the account
 * is new and opens the home with that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExportInterImplTest extends YuewanTestSupport {
    @Test
    public void aNewAccountsSaveOpensTheHomeAsNew() {
        State.User me = server.state().addUser("13900000070", "新来的");
        signIn(me);

        PublicUtils.arouterHomeActivity(true, false);
        assertTrue("the server's answer opens the home", HostSupport.waitFor(() ->
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("a new account", next.getBooleanExtra("directJoinGame", false));
        assertTrue(next.getBooleanExtra("fromlogin", false));
    }
}
