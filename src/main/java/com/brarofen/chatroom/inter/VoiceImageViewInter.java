/*
 * Callback that asks the implementer to store an ImageView under an int uid in its own map.
 */
package com.brarofen.chatroom.inter;

import android.widget.ImageView;

public interface VoiceImageViewInter {
    void addImageViewToMap(int uid,ImageView mView);
}
