/*
 * Links an ImageView with an int locationType so that the two values travel together and can be
 * replaced independently.
 */
package com.brarofen.chatroom.bean.seats;

import android.widget.ImageView;

import java.io.Serializable;

public class HeaderAndPositioinBean implements Serializable {
    private ImageView image;
    private int locationType;

    /**
     * Keeps a direct reference to the view, so that view stays reachable for as long as this bean
     * does.
     */
    public HeaderAndPositioinBean(ImageView image, int locationType) {
        this.image = image;
        this.locationType = locationType;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
