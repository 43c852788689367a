package com.brarofen.chatroom.bean;

/**
 * Body of the room socket's "setSongPlay" message (KTV seat): the room, the song and whether it
 * starts (play 1, with its name and singer so listeners load the same lyrics) or stops (play 0).
 */
public class SetSongPlayBean {
    private int cid;
    private String song_code;
    private int platform;
    private String name;
    private String singer;
    private int play;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getSong_code() {
        return song_code;
    }

    public void setSong_code(String song_code) {
        this.song_code = song_code;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getPlay() {
        return play;
    }

    public void setPlay(int play) {
        this.play = play;
    }
}
