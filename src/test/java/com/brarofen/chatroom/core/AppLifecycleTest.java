package com.brarofen.chatroom.core;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room module's start (AppLifecycle): when the system runs low on memory, Fresco's memory caches are cleared. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void lowMemoryWhileRunningClearsFrescosMemoryCache() {
        // on as on a new install: an earlier test's home screen stores the server's user_memory_optimize, 0 from the stub
        MmkvDataUtils.getInstance().writeBoolean("memoryOptimize", true);
        MemoryCache<CacheKey, CloseableImage> cache = ImagePipelineFactory.getInstance().getImagePipeline().getBitmapMemoryCache();
        CacheKey key = new SimpleCacheKey("picture");
        CloseableReference.closeSafely(cache.cache(key, CloseableReference.of(new CloseableStaticBitmap(
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0))));
        assertTrue("a picture is cached", cache.contains(key));

        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertFalse("it is let go", cache.contains(key));
    }
}
