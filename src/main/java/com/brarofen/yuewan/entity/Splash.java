package com.brarofen.yuewan.entity;

import java.io.Serializable;

/**
 * The splash picture for the next start (Api/splash): the picture (data.ip3x), where a tap leads
 * (url, jump), how long it shows (countdown, time), its id, and the game page url (exts.game).
 * Kotlin callers read the fields directly.
 */
public class Splash implements Serializable {
    public int error;
    public int id;
    public String url;
    public int countdown;
    public int jump;
    public int time;
    public DataBean data;
    public ExtsBean exts;

    public static class DataBean implements Serializable {
        public String ip3x;
    }

    public static class ExtsBean implements Serializable {
        public GameBean game;
    }

    public static class GameBean implements Serializable {
        public String url;
    }
}
