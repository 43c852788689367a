/*
 * Single click callback carrying the tapped view, its position and two strings.
 */
package com.brarofen.commonservice.chartroom.callback;

import android.view.View;

public interface EmojiChatItemClickBack {
    void onItemClick(View view, int position, String data, String type);
}
