/*
 * Serializable description of an audio file to play, identified either by file path or by mix id,
 * together with its duration in milliseconds.
 */
package com.brarofen.chatroom.utils.agora.bean;

import java.io.Serializable;

public class TwAudioFileInfo implements Serializable {
    public String filePath;
    public int mixId;
    public int durationMs;

    public TwAudioFileInfo() {
    }

    /**
     * Sets only the path, so mixId stays 0.
     */
    public TwAudioFileInfo(String filePath, int durationMs) {
        this.filePath = filePath;
        this.durationMs = durationMs;
    }

    /**
     * Sets only the mix id, so filePath stays null. Which constructor runs depends on the static
     * type of the first argument.
     */
    public TwAudioFileInfo(int mixId, int durationMs) {
        this.mixId = mixId;
        this.durationMs = durationMs;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public void setDurationMs(int durationMs) {
        this.durationMs = durationMs;
    }

    public int getMixId() {
        return mixId;
    }

    public void setMixId(int mixId) {
        this.mixId = mixId;
    }
}
