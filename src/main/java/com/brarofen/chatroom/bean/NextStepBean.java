package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of ChatRoomService.weddingRoomNextStep.
 */
public class NextStepBean implements Serializable {
    private DataBean data;
    private int error;
    private String error_msg;
    private int position;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class DataBean implements Serializable {
        private Bride_infoBean bride_info;
        private Groom_infoBean groom_info;
        private int type;
        /** The couples invited to the wedding challenge (BaseInviteBrideAndGroomPop). */
        private List<ListPersonBean> list;

        public List<ListPersonBean> getList() {
            return list;
        }

        public void setList(List<ListPersonBean> list) {
            this.list = list;
        }

        /** One couple: status 2 is in the challenge, 3 finished. */
        public static class ListPersonBean implements Serializable {
            private int id;
            private int status;
            private Bride_infoBean bride_info;
            private Groom_infoBean groom_info;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Bride_infoBean getBride_info() {
                return bride_info;
            }

            public void setBride_info(Bride_infoBean bride_info) {
                this.bride_info = bride_info;
            }

            public Groom_infoBean getGroom_info() {
                return groom_info;
            }

            public void setGroom_info(Groom_infoBean groom_info) {
                this.groom_info = groom_info;
            }
        }

        public Bride_infoBean getBride_info() {
            return bride_info;
        }

        public void setBride_info(Bride_infoBean bride_info) {
            this.bride_info = bride_info;
        }

        public Groom_infoBean getGroom_info() {
            return groom_info;
        }

        public void setGroom_info(Groom_infoBean groom_info) {
            this.groom_info = groom_info;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static class Bride_infoBean implements Serializable {
            private String avatar;
            private String nickname;
            /** 0 when the user is offline. */
            private int is_online;

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class Groom_infoBean implements Serializable {
            private String avatar;
            private String nickname;
            /** 0 when the user is offline. */
            private int is_online;

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
