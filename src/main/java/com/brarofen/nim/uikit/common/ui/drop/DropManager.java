package com.brarofen.nim.uikit.common.ui.drop;

import java.util.ArrayList;
import java.util.List;

/**
 * The drag of an unread badge (drag it off to mark the conversation read): while one is being
 * dragged, the list is not touchable and keeps its updates; when the drag ends the completed
 * listeners are told.
 */
public class DropManager {

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private static final DropManager INSTANCE = new DropManager();

    private final List<DropCover.IDropCompletedListener> completedListeners = new ArrayList<>();

    private IDropListener dropListener;

    private boolean touchable = true;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public void setDropListener(IDropListener listener) {
        this.dropListener = listener;
    }

    public void addDropCompletedListener(DropCover.IDropCompletedListener listener) {
        if (listener != null && !completedListeners.contains(listener)) {
            completedListeners.add(listener);
        }
    }

    public void removeDropCompletedListener(DropCover.IDropCompletedListener listener) {
        completedListeners.remove(listener);
    }

    public void destroy() {
        completedListeners.clear();
        dropListener = null;
        touchable = true;
    }
}
