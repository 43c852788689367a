package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class SwitchItem implements Serializable {

    public static class DataBean implements Serializable {

        public static class TecheridsBean implements Serializable {
            private String nickname;
            private String city;
            private String refreshTime;
            private String age;
            private int sex;
            private String avatar;
            private List<String> icons;
            private int cid;
            private String chatname;
            private String channel;
            private int typeid;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getRefreshTime() {
                return refreshTime;
            }

            public void setRefreshTime(String refreshTime) {
                this.refreshTime = refreshTime;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<String> getIcons() {
                return icons;
            }

            public void setIcons(List<String> icons) {
                this.icons = icons;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getChatname() {
                return chatname;
            }

            public void setChatname(String chatname) {
                this.chatname = chatname;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }
        }

        public static class ChatsBean implements Serializable {
        }
    }
}
