/*
 * Generic item click callback carrying the view, its position and an untyped data object.
 */
package com.brarofen.chatroom.inter;

import android.view.View;

public interface OnItemListener {
    void onItemClick(View view, int position, Object data);
}
