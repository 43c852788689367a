package com.brarofen.android.uitl.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brarofen.android.R;
import com.brarofen.commonui.preview.ImageData;
import com.brarofen.commonui.preview.MediaType;
import com.brarofen.commonui.preview.PreviewMediaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media viewer, as the search results' post rows open it (PreviewMediaActivity.launchActivity). */
@RunWith(RobolectricTestRunner.class)
public class PreviewMediaActivityTest {

    private static Activity launched() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the viewer was started", intent);
        Activity page = Robolectric.buildActivity(PreviewMediaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void opensAtTheTappedPictureAndCountsThem() {
        ArrayList<PreviewMediaEntity> media = new ArrayList<>();
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("http://127.0.0.1/a.png")));
        media.add(new PreviewMediaEntity(MediaType.Image, new ImageData("http://127.0.0.1/b.png")));
        PreviewMediaActivity.launchActivity(1, media);
        Activity page = launched();
        ViewPager pager = page.findViewById(R.id.vpPreview);
        assertEquals("a page per picture", 2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", ((TextView) page.findViewById(R.id.tvNumber)).getText().toString());
    }

    @Test
    public void nothingToShowCloses() {
        PreviewMediaActivity.launchActivity(0, new ArrayList<>());
        assertTrue(launched().isFinishing());
    }
}
