// Stand-in for DanmakuFlameMaster (master.flame.danmaku), used because no reachable registry serves it.
package master.flame.danmaku.danmaku.model.android;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** Lays out a comment's text, spans (e.g. images) included, as a single line. */
public class SpannedCacheStuffer {

    public StaticLayout layout(CharSequence text, TextPaint paint) {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setIncludePad(false)
                .build();
    }
}
