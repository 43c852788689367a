// Stand-in for ByteDance AlphaPlayer (com.ss.ugc.android.alpha_player), used because no reachable registry
// serves it. The player (a GL renderer that blends a video's alpha half over its colour half) is not rebuilt:
// this plain stand-in only carries the calls the app makes; the app's controller plays the video as is.
package com.ss.ugc.android.alpha_player.model;

import android.content.res.Configuration;
import android.text.TextUtils;

/** A video for portrait and one for landscape (relative to baseDir), each with its scale type. */
public class DataSource {
    private String baseDir = "";
    private String portraitPath;
    private ScaleType portraitScaleType = ScaleType.ScaleToFill;
    private String landscapePath;
    private ScaleType landscapeScaleType = ScaleType.ScaleToFill;
    private boolean looping;

    public DataSource setBaseDir_2(String baseDir) {
        this.baseDir = baseDir == null ? "" : baseDir;
        return this;
    }

    public DataSource setPortraitPath(String path, int alignMode) {
        this.portraitPath = path;
        this.portraitScaleType = ScaleType.of(alignMode);
        return this;
    }

    public DataSource setLandscapePath(String path, int alignMode) {
        this.landscapePath = path;
        this.landscapeScaleType = ScaleType.of(alignMode);
        return this;
    }

    public DataSource setLooping_2(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /** The full path for the orientation (Configuration.ORIENTATION_*). */
    public String getPath(int orientation) {
        String path = orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapePath : portraitPath;
        if (TextUtils.isEmpty(baseDir) || path == null || path.startsWith(baseDir)) {
            return path;
        }
        return baseDir.endsWith("/") ? baseDir + path : baseDir + "/" + path;
    }

    public ScaleType getScaleType(int orientation) {
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeScaleType : portraitScaleType;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath);
    }
}
