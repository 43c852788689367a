package com.brarofen.chatroom.bean.apptypeidbean;

import java.util.List;

/**
 * Socket push type 20: one team (fid) in room cid changed. With operate 1 the member count, uids,
 * type and room status changed; with operate 2 the team's picture changed.
 */
public class AppTeamTypeid20Bean {
    private int cid;
    private int fid;
    private DataBean data;

    public int getCid() {
        return cid;
    }

    public int getFid() {
        return fid;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int operate;
        private int num;
        private List<Integer> uids;
        private int type;
        private int roomStatus;
        private String pic;

        public int getOperate() {
            return operate;
        }

        public int getNum() {
            return num;
        }

        public List<Integer> getUids() {
            return uids;
        }

        public int getType() {
            return type;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public String getPic() {
            return pic;
        }
    }
}
