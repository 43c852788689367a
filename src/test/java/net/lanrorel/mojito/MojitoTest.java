package net.lanrorel.mojito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lanrorel.mojito.impl.NumIndicator;
import net.lanrorel.mojito.loader.glide.GlideImageLoader;
import net.lanrorel.mojito.ui.MojitoActivity;
import net.lanrorel.mojito.view.sketch.SketchImageLoadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import kotlin.Unit;

/** The image viewer as the post and chat screens open it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MojitoTest {

    @Test
    public void startOpensTheViewerOnThePositionWithItsPages() {
        Mojito.initialize(GlideImageLoader.with(RuntimeEnvironment.getApplication()), new SketchImageLoadFactory());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Mojito.Companion.start(host, builder -> {
            builder.urls(Arrays.asList("/a.png", "/b.png", "/c.png"), null);
            builder.position(1);
            builder.setIndicator(new NumIndicator());
            return Unit.INSTANCE;
        });
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MojitoActivity.class.getName(), intent.getComponent().getClassName());
        MojitoActivity viewer = Robolectric.buildActivity(MojitoActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(containsText(viewer.findViewById(R.id.mojito_root), "2/3"));
        pager.setCurrentItem(2);
        assertTrue(containsText(viewer.findViewById(R.id.mojito_root), "3/3"));
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void startWithoutUrlsOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Mojito.Companion.start(host, builder -> Unit.INSTANCE);
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
    }

    private static boolean containsText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
