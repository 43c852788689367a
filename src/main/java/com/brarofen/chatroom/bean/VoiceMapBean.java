/*
 * Holds a timeVoice int together with timeEnd and value strings. Callers can fill all three at
 * once through the three-argument constructor, or start from the empty constructor, which leaves
 * timeVoice at 0 and both strings null until their setters run.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VoiceMapBean implements Serializable {


    private int timeVoice;
    private String timeEnd;
    private String value;


    public VoiceMapBean(int timeVoice, String timeEnd, String value) {
        this.timeVoice = timeVoice;
        this.timeEnd = timeEnd;
        this.value = value;
    }

    public VoiceMapBean() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTimeVoice() {
        return timeVoice;
    }

    public void setTimeVoice(int timeVoice) {
        this.timeVoice = timeVoice;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
