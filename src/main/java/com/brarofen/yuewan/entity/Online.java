package com.brarofen.yuewan.entity;

import java.io.Serializable;

public class Online implements Serializable {
    private int error;
    private String nowtime;
    private String onlinetime;
    private int online;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getNowtime() {
        return nowtime;
    }

    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    public String getOnlinetime() {
        return onlinetime;
    }

    public void setOnlinetime(String onlinetime) {
        this.onlinetime = onlinetime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
