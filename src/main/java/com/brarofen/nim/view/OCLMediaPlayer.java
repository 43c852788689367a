/*
 * Lets several completion listeners share one MediaPlayer. Each listener passed to
 * setOnCompletionListener is added to a list, and a single internal listener is registered with
 * MediaPlayer. That internal listener calls every stored listener in order.
 */
package com.brarofen.nim.view;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * 支持多个播放完成监听器的MediaPlayer
 */
public class OCLMediaPlayer extends MediaPlayer {

    ArrayList<OnCompletionListener> listeners = new ArrayList<>();

    private OnCompletionListener onCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Iterates over a copy so a listener can remove itself during its callback without
            // breaking the loop.
            for (OnCompletionListener listener : new ArrayList<>(listeners)) {
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        }
    };

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) { //添加到监听集合中
        // Duplicates are ignored; a null argument can be stored, but it is skipped when called.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        super.setOnCompletionListener(onCompletionListener);
    }

    public void removeAllCompletionListener() {
        listeners.clear();
    }

    public void removeCompletionListener(OnCompletionListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
        // Once the list is empty, the internal listener is unregistered from MediaPlayer.
        if (listeners.size() == 0){
            super.setOnCompletionListener(null);
        }
    }

}
