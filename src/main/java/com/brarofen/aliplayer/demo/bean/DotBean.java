/*
 * Serializable holder for a time string and a content string, exposed through getters only.
 */
package com.brarofen.aliplayer.demo.bean;

import java.io.Serializable;

public class DotBean implements Serializable {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
