/*
 * Keeps the latest volume and voice-activity values for one position: upData overwrites both
 * together and reset sets both back to 0.
 */
package com.brarofen.chatroom.bean.seats;

import java.io.Serializable;

public class LocationVoiceBean implements Serializable {

    private int vol; //音量
    private int vad; //静音-1  说话1

    public LocationVoiceBean() {

    }

    public LocationVoiceBean(int vol, int vad) {
        this.vol = vol;
        this.vad = vad;
    }


    public int getVol() {
        return vol;
    }

    public int getVad() {
        return vad;
    }

    public void upData(int vol, int vad) {
        this.vol = vol;
        this.vad = vad;
    }

    /**
     * After a reset vad is 0, which matches neither the mute value nor the speaking value.
     */
    public void reset() {
        this.vol = 0;
        this.vad = 0;
    }
}
