/*
 * Implements the PictureSelector library's engine factory. Every engine and loader factory method
 * returns null, so this class supplies no engine of its own. The only behaviour it adds is a
 * result listener that logs selections and cancellations.
 */
package com.brarofen.common.utils.selectpic;

import android.util.Log;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureSelectorEngineImp implements PictureSelectorEngine {
    /**
     * Log tag used by both callbacks below.
     */
    private static final String TAG = "PictureSelectorEngineImp";

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    @Override
    public ImageEngine createImageLoaderEngine() {
        return null;
    }

    @Override
    public CompressEngine createCompressEngine() {
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        return null;
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return null;
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // A new anonymous listener is built on each call, so two calls return distinct objects.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // This only logs how many items were picked; result must not be null, because
                // size() is called on it directly.
                Log.i(TAG, "onResult:" + result.size());
            }

            @Override
            public void onCancel() {
                // Cancellation is only logged; no state is reset or passed on anywhere else.
                Log.i(TAG, "PictureSelector onCancel");
            }
        };
    }
}
