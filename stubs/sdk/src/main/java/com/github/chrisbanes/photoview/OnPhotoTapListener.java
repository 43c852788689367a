// Stand-in for PhotoView (com.github.chrisbanes.photoview), used because no reachable registry serves it.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
