package com.brarofen.chatroom.bean;

/**
 * EventBus event for the background-music mixer: the audio engine's mixing state and the reason
 * code it reported with it, as received in onAudioMixingStateChanged.
 */
public class BGMStatusBean {
    private int state;
    private int reason;

    public BGMStatusBean(int state, int reason) {
        this.state = state;
        this.reason = reason;
    }

    public int getState() {
        return state;
    }

    public int getReason() {
        return reason;
    }
}
