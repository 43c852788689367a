package com.brarofen.chatroom.bean;

/**
 * Answer of ChatRoomService.getAttentionStatus (RoomTopBtnView's follow button): whether the signed-in
 * user follows the asked uid.
 */
public class AttentionStatusBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private boolean isFollow;

        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }
    }
}
