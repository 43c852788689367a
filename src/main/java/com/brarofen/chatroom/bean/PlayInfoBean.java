package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getPlayInfo (BlockGiftSettingPop): the room's gift-animation blocking -
 * typeid 1 when the original animations are blocked, the times left to change it (0 = none), the time
 * text and the remark shown.
 */
public class PlayInfoBean {
    private int error;
    private String error_msg = "";
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private long times;
        private String time_str;
        private String remark;
        private int typeid;

        public long getTimes() {
            return times;
        }

        public void setTimes(long times) {
            this.times = times;
        }

        public String getTime_str() {
            return time_str;
        }

        public void setTime_str(String time_str) {
            this.time_str = time_str;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }
}
