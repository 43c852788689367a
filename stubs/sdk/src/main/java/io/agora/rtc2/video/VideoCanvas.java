// Stand-in for the Agora RTC SDK (io.agora.rtc:full-sdk), used because its voice engine is native code and a cloud service that cannot run on the JVM here.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;
    public static final int RENDER_MODE_ADAPTIVE = 3;

    public View view;
    public int renderMode;
    public int uid;

    public int mirrorMode;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }

    public VideoCanvas(View view, int renderMode, int mirrorMode, int uid) {
        this(view, renderMode, uid);
        this.mirrorMode = mirrorMode;
    }
}
