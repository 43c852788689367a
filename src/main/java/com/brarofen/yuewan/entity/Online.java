package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class Online implements Serializable {
    private int error;
    private int nowtime;
    private int onlinetime;
    private int online;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getNowtime() {
        return nowtime;
    }

    public void setNowtime(int nowtime) {
        this.nowtime = nowtime;
    }

    public int getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(int onlinetime) {
        this.onlinetime = onlinetime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
