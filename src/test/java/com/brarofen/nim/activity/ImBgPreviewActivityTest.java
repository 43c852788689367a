package com.brarofen.nim.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brarofen.nim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The chat background preview (ImBgPreviewActivity, opened from a background of the chat-background list with its
 * name and preview link): an SVGA link plays in the SVGA view, any other link shows in the image view.
 */
@RunWith(RobolectricTestRunner.class)
public class ImBgPreviewActivityTest {

    private static ImBgPreviewActivity open(String name, String url) {
        // as NimMessageChatBgFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImBgPreviewActivity.class)
                .putExtra("BG_NAME_EXT", name).putExtra("BG_URL_EXT", url);
        return Robolectric.buildActivity(ImBgPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void anSvgaLinkPlaysAndAnImageLinkShows() {
        ImBgPreviewActivity svga = open("星空", "http://127.0.0.1:9/bg/star.SVGA?v=2");
        assertEquals("星空", ((TextView) svga.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, svga.findViewById(R.id.svgaPreview).getVisibility());
        assertEquals(View.GONE, svga.findViewById(R.id.ivPreview).getVisibility());

        ImBgPreviewActivity image = open("海边", "http://127.0.0.1:9/bg/sea.png");
        assertEquals(View.GONE, image.findViewById(R.id.svgaPreview).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.ivPreview).getVisibility());
    }
}
