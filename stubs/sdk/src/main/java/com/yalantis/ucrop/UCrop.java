// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector edition), used because no reachable registry serves it.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Starts UCropActivity for one image (srcUri into destinationUri) or, when dataSource holds several, for each
 * of them in turn. The activity answers in the extras PictureSelector reads (see UCropActivity).
 */
public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_DATA_SOURCE = "com.yalantis.ucrop.DataSource";
    static final String EXTRA_OPTIONS = "com.yalantis.ucrop.Options";

    /** Engine of the crop in progress; the activity reads it, as an engine cannot travel in an Intent. */
    static UCropImageEngine imageEngine;

    private final Intent intent = new Intent();
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
        extras.putStringArrayList(EXTRA_DATA_SOURCE, dataSource != null ? dataSource : new ArrayList<>());
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        extras.putBundle(EXTRA_OPTIONS, options.bundle);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        intent.setClass(context, UCropActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Crop settings; those the simple crop screen has no use for are only kept. */
    public static class Options {

        static final String ASPECT_X = "aspectX";
        static final String ASPECT_Y = "aspectY";
        static final String MAX_WIDTH = "maxWidth";
        static final String MAX_HEIGHT = "maxHeight";
        static final String SHOW_FRAME = "showFrame";
        static final String SHOW_GRID = "showGrid";
        static final String CIRCLE = "circle";
        static final String SKIP_MIME = "skipMime";
        static final String FORBID_GIF_WEBP = "forbidGifWebp";
        static final String TOOLBAR_COLOR = "toolbarColor";
        static final String STATUS_BAR_COLOR = "statusBarColor";
        static final String TOOLBAR_WIDGET_COLOR = "toolbarWidgetColor";

        final Bundle bundle = new Bundle();

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("hideBottomControls", hide);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean(SHOW_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean(SHOW_GRID, show);
        }

        /** A ratio x:y; zero or less on either side leaves the ratio free (the whole image). */
        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            bundle.putInt(MAX_WIDTH, width);
            bundle.putInt(MAX_HEIGHT, height);
        }

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean(CIRCLE, circle);
        }

        public void isCropDragSmoothToCenter(boolean smooth) {
            bundle.putBoolean("dragSmoothToCenter", smooth);
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            bundle.putStringArray(SKIP_MIME, mimeTypes);
        }

        public void isForbidCropGifWebp(boolean forbid) {
            bundle.putBoolean(FORBID_GIF_WEBP, forbid);
        }

        public void isForbidSkipMultipleCrop(boolean forbid) {
            bundle.putBoolean("forbidSkipMultipleCrop", forbid);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat("maxScaleMultiplier", multiplier);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(TOOLBAR_WIDGET_COLOR, color);
        }
    }
}
