/*
 * Callback registering an ImageView against a list position in the implementer's map.
 */
package com.brarofen.yuewan.inter;

import android.widget.ImageView;

public interface VoiceImageViewInter {

    void addImageViewToMap(int position, ImageView imageView);
}
