package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A button the server adds to a fleet room (room details' button_list): its title and the page it
 * opens.
 */
public class ServerButtonList implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
