/*
 * Pairs a time at which speech was checked with the volume measured then; both values stay mutable
 * through setters.
 */
package com.brarofen.chatroom.bean.seats;

import java.io.Serializable;

public class CheckVoiceBean implements Serializable {
    //检查说话时间
    private Long locationTime;
    //检查说话音量
    private int volume;

    /**
     * locationTime is a boxed Long and may be null, and unboxing a null returned by
     * getLocationTime into a long throws NullPointerException.
     */
    public CheckVoiceBean(Long locationTime, int volume) {
        this.locationTime = locationTime;
        this.volume = volume;
    }

    public Long getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(Long locationTime) {
        this.locationTime = locationTime;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
