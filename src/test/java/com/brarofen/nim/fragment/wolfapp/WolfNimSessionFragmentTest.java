package com.brarofen.nim.fragment.wolfapp;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarofen.nim.ImTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.brarofen.host.HostSupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's message tab (WolfNimSessionFragment, as ImExportInterImpl hands it to HomeActivity): a text
 * another account sent shows in the "消息" page's recent contacts once the receiver opens the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class WolfNimSessionFragmentTest extends ImTestSupport {
    private ActivityController<FragmentActivity> controller;

    /**
     * The tab ends with its screen, as in the app: its recent-contact observers stay registered with the IM (one for
     * the JVM) until the fragment is destroyed, and a later test's IM events would reach its list.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    @Test
    public void aReceivedTextShowsInTheMessagePage() {
        imWithTextsFrom("3002", "3001", "今晚来一局狼人杀");

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        Fragment tab = new WolfNimSessionFragment(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = tab.requireView();

        assertTrue("the chat with the sender shows its last text",
                HostSupport.waitFor(() -> ImTestSupport.laidOutAndShows(root, "今晚来一局狼人杀")));
    }

    /** The message page's 一起玩过 row (WolfToplayViewHolder): the users the signed-in user shared a game table with. */
    @Test
    public void thePlayedWithRowShowsTheUsersPlayedWith() {
        stubserver.State state = server.state();
        stubserver.State.User me = ImTestSupport.user(state, "13800000001");   // 小狼 sits at "狼人杀 9人局" with 阿月
        stubserver.State.User moon = ImTestSupport.user(state, "13800000002");
        signIn(me);
        HostSupport.routerContext();
        ImTestSupport.onInternet();
        imSignIn();

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        Fragment tab = new WolfNimSessionFragment(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = tab.requireView();

        assertTrue("the user played with shows in the row", HostSupport.waitFor(() -> {
            ImTestSupport.laidOutAndShows(root, moon.nickname);
            View row = root.findViewById(com.brarofen.nim.R.id.rlWolfContent);
            return row != null && row.isShown() && ImTestSupport.shows(row, moon.nickname);
        }));
    }
}
