// Stand-in for PhotoView (com.github.chrisbanes.photoview), used because no reachable registry serves it.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** A tap on the view outside the picture. */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
