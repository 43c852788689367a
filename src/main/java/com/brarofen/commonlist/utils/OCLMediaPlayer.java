/*
 * Extends MediaPlayer so that several completion listeners can be registered at once. Each one is
 * kept in a list, and a single internal dispatcher, registered with the base player, passes
 * completion on to all of them.
 */
package com.brarofen.commonlist.utils;

import android.media.MediaPlayer;

import java.util.ArrayList;

public class OCLMediaPlayer extends MediaPlayer {

	ArrayList< OnCompletionListener > listeners = new ArrayList<>();

	@Override
	public void setOnCompletionListener(final OnCompletionListener onCompletionListener) {
		if (!listeners.contains(onCompletionListener)) {
			listeners.add(onCompletionListener);
		}
		// The base player always holds the dispatcher, never the caller's listener; the check
		// above ignores duplicates.
		super.setOnCompletionListener(this.onCompletionListener);
	}

	public void removeAllCompletionListener() {
		listeners.clear();
	}

	public void removeCompletionListener(OnCompletionListener onCompletionListener) {
		if (listeners.contains(onCompletionListener)) {
			listeners.remove(onCompletionListener);
		}
		// Once no listener remains, the dispatcher is removed from the base player.
		if (listeners.size() == 0) {
			super.setOnCompletionListener(null);
		}
	}

	// 将播放完成事件分发给所有已注册的监听
	private OnCompletionListener onCompletionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(final MediaPlayer mp) {
			// Loops over a copy so a listener can remove itself while completion is being
			// dispatched.
			for (OnCompletionListener listener : new ArrayList<>(listeners)) {
				if (listener != null) {
					listener.onCompletion(mp);
				}
			}
		}
	};
}
