package com.brarofen.chatroom.musicpusher.beans;

/**
 * When a song was added to each of the five play lists (0 = not added). Stored embedded in the
 * music table as timestamp0..timestamp4.
 */
public class MusicAddedTimestamp {
    private long timestamp0;
    private long timestamp1;
    private long timestamp2;
    private long timestamp3;
    private long timestamp4;

    public long getTimestamp0() {
        return timestamp0;
    }

    public void setTimestamp0(long timestamp0) {
        this.timestamp0 = timestamp0;
    }

    public long getTimestamp1() {
        return timestamp1;
    }

    public void setTimestamp1(long timestamp1) {
        this.timestamp1 = timestamp1;
    }

    public long getTimestamp2() {
        return timestamp2;
    }

    public void setTimestamp2(long timestamp2) {
        this.timestamp2 = timestamp2;
    }

    public long getTimestamp3() {
        return timestamp3;
    }

    public void setTimestamp3(long timestamp3) {
        this.timestamp3 = timestamp3;
    }

    public long getTimestamp4() {
        return timestamp4;
    }

    public void setTimestamp4(long timestamp4) {
        this.timestamp4 = timestamp4;
    }
}
