package com.brarofen.chatroom.bean.seats;

/**
 * One volume sample of the room host's microphone; RoomListEvenBusUtils collects them and reports them as JSON.
 */
public class HostVoiceBean {
    private int volume;

    public HostVoiceBean(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
