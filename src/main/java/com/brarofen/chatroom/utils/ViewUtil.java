package com.brarofen.chatroom.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * View tree helpers.
 */
public class ViewUtil {

    /**
     * Depth-first search of the group's descendants for the first view of the given type (the
     * type itself or a subclass); null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewByType(ViewGroup group, Class<T> type) {
        if (group == null || type == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return (T) child;
            }
            if (child instanceof ViewGroup) {
                T found = findChildViewByType((ViewGroup) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
