/*
 * Wraps a single driveTime string for the main screen's team notice. It is read and replaced
 * through getRoomannouncement and setRoomannouncement.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

/**
 * 文件名：RoomDriveTimeBean
 * 描述：主界面车队提示信息实体类
 */

public class RoomDriveTimeBean implements Serializable {
    private String driveTime;



    public RoomDriveTimeBean(String driveTime) {
        this.driveTime = driveTime;
    }

    public String getRoomannouncement() {
        return driveTime;
    }

    public void setRoomannouncement(String driveTime) {
        this.driveTime = driveTime;
    }
}
