/*
 * Holds a voice count and a toast string. The only constructor requires both, and the setters can
 * change them afterwards; nothing checks the count's range or the string for null.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VoiceCheckBean implements Serializable {
    private int voiceCount;
    private String toastStr;

    public VoiceCheckBean(int voiceCount, String toastStr) {
        this.voiceCount = voiceCount;
        this.toastStr = toastStr;
    }

    public int getVoiceCount() {
        return voiceCount;
    }

    public void setVoiceCount(int voiceCount) {
        this.voiceCount = voiceCount;
    }

    public String getToastStr() {
        return toastStr;
    }

    public void setToastStr(String toastStr) {
        this.toastStr = toastStr;
    }
}
