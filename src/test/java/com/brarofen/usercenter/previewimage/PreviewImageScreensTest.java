package com.brarofen.usercenter.previewimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.UcScreensAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/**
 * The image preview (PreviewImageActivity, started by its launchActivity with the images and the picked one):
 * it opens on the picked image, one page an image, and its counter follows the page shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageScreensTest extends UcScreensAccess {

    @Test
    public void previewOpensOnThePickedImageAndCountsPages() {
        List<ImageDataEntity> images = new ArrayList<>();
        for (State.User u : server.state().users.values()) {
            String url = State.avatarUrl(server.baseUrl(), u.uid);
            images.add(new ImageDataEntity(url, url));
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PreviewImageActivity.launchActivity(from, new PreviewImagesDataEntity(1, images));
        Intent started = shadowOf(from).getNextStartedActivity();
        PreviewImageActivity screen = Robolectric.buildActivity(PreviewImageActivity.class, started).setup().get();
        TextView counter = screen.findViewById(R.id.tvNumber);
        ViewPager pager = screen.findViewById(R.id.vpPic);

        assertEquals(images.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/" + images.size(), counter.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/" + images.size(), counter.getText().toString());
        assertTrue("an image a page", fragmentClasses(screen.getSupportFragmentManager()).contains(PreViewItemImageFragment.class));
    }
}
