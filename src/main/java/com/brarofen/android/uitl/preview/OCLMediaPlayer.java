/*
 * Lets several completion callbacks share one MediaPlayer. Each listener passed to
 * setOnCompletionListener is kept once in a list, and a single internal listener registered with
 * the base class calls them all in order. The remove methods drop entries, and removing the last
 * one unregisters the internal listener.
 */
package com.brarofen.android.uitl.preview;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 防止同时多个歌曲播放时候 onCompletion 发生相互覆盖
 */
public class OCLMediaPlayer extends MediaPlayer {

	ArrayList<MediaPlayer.OnCompletionListener> listeners = new ArrayList<MediaPlayer.OnCompletionListener>();
	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Iterates a copy so a callback may add or remove listeners during dispatch without
			// breaking the loop.
			Iterator<MediaPlayer.OnCompletionListener> it = new ArrayList<>(listeners).iterator();
			while (it.hasNext()) {
				MediaPlayer.OnCompletionListener l = it.next();
				if (l != null)
					l.onCompletion(mp);
			}
		}
	};

	@Override
	public void setOnCompletionListener(OnCompletionListener mCompletionListener) {
		if (!listeners.contains(mCompletionListener))
			listeners.add(mCompletionListener);
		super.setOnCompletionListener(onCompletionListener);
	}

	public void removeAllCompletionListener() {
		listeners.clear();
	}

	public void removeCompletionListener(OnCompletionListener mCompletionListener) {
		if (listeners.contains(mCompletionListener))
			listeners.remove(mCompletionListener);
		if (listeners.size() == 0)
			super.setOnCompletionListener(null);
	}
}
