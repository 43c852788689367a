package com.brarofen.nim.uikit.common.ui.drop;

/**
 * The dragged unread badge of the recent contacts list.
 */
public class DropCover {

    public interface IDropCompletedListener {
        void onCompleted(Object id, boolean explosive);
    }
}
