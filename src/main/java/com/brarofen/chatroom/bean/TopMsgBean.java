/*
 * Carries a permission flag and a duration fixed at construction, plus an optional BackgroundBean
 * that holds two strings, app and appIcon.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TopMsgBean implements Serializable {

    /**
     * This is the only constructor, and it takes just these two values. Background stays null
     * until setBackground is called, so callers of getBackground must handle null.
     */
    public TopMsgBean(boolean hasPermission, int duration) {
        this.hasPermission = hasPermission;
        this.duration = duration;
    }

    private boolean hasPermission;
    private int duration;
    private BackgroundBean background;

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public BackgroundBean getBackground() {
        return background;
    }

    public void setBackground(BackgroundBean background) {
        this.background = background;
    }

    /**
     * This nested holder is itself Serializable, so a TopMsgBean with a background set can still
     * be serialized as a whole.
     */
    public static class BackgroundBean implements Serializable {

        private String app;
        private String appIcon;

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }
    }
}
