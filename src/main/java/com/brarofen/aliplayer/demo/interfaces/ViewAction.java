package com.brarofen.aliplayer.demo.interfaces;

/**
 * A part of the player that can be hidden and shown again (its controls).
 */
public interface ViewAction {

    /** Why the view is hidden: Normal is a plain hide (a tap, or another panel taking the place). */
    enum HideType {
        Normal
    }

    void hide(HideType hideType);

    void show();
}
