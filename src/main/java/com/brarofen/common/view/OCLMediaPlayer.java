/*
 * Lets several completion listeners share one MediaPlayer: a single internal listener is
 * registered with the player and passes each completion on to every listener in the set.
 */
package com.brarofen.common.view;

import android.media.MediaPlayer;

import java.util.ArrayList;

public class OCLMediaPlayer extends MediaPlayer {


    ArrayList<OnCompletionListener> listeners = new ArrayList<>();
    private OnCompletionListener onCompletionListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Iterates a copy so a listener may add or remove listeners while it is being called;
            // null entries are skipped.
            for (OnCompletionListener listener : new ArrayList<>(listeners)) {
                if (listener!=null){
                    listener.onCompletion(mediaPlayer);
                }
            }
        }
    };



    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if(!listeners.contains(listener))
            listeners.add(listener);
        super.setOnCompletionListener(onCompletionListener);
    }

    public void removeAllCompletionListener(){
        listeners.clear();
    }

    public void removeCompletionListener(OnCompletionListener listener){
        if(listeners.contains(listener))
        listeners.remove(listener);
        // Once the last listener is removed the internal listener is unregistered, and the next
        // setOnCompletionListener registers it again.
        if (listeners.size() == 0){
            super.setOnCompletionListener(null);
        }
    }
}
