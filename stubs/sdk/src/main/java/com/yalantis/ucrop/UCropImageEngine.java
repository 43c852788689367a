// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector edition), used because no reachable registry serves it.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** Image loading the crop screen uses, handed in by the app. */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    /** Loads url at most maxWidth x maxHeight and hands the bitmap (or null on failure) to call. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
