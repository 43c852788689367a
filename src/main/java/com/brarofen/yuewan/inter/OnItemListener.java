/*
 * Item-click callback carrying the clicked view, its position and an untyped payload.
 */
package com.brarofen.yuewan.inter;

import android.view.View;

public interface OnItemListener {
    /**
     * 当item点击时回调
     */
    void onItemClick(View view, int position, Object o);
}
