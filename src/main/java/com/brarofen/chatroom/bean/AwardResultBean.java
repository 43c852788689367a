package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * One row of the task-award list: type 1 = the title row (today award), 2 = a task (progress text, is_finish 1 = done).
 */
public class AwardResultBean implements Serializable {
    private int type;
    private String title;
    private String text;
    private String progress;
    private int is_finish;

    public AwardResultBean(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public AwardResultBean(String title, String text, String progress, int is_finish) {
        this.title = title;
        this.text = text;
        this.progress = progress;
        this.is_finish = is_finish;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getProgress() {
        return progress;
    }

    public int getIs_finish() {
        return is_finish;
    }
}
