/*
 * Read-only nesting of a post id and a User record under a public data field. Apart from data and
 * headerImage, which are public, every field is private with a getter only, so nothing here sets
 * them. User is nested directly in WebPostInfo, not in Data.
 */
package com.brarofen.chatroom.bean;

public class WebPostInfo {

    public Data data;


    public static class Data {

        private int postId;
        private User userInfo;

        public int getPostId() {
            return postId;
        }

        public User getUserInfo() {
            return userInfo;
        }

    }

    public static class User {

        public String headerImage;
        private String userName;
        private int userSex;
        private int userAge;
        private int uid;

        public String getHeaderImage() {
            return headerImage;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserSex() {
            return userSex;
        }

        public int getUserAge() {
            return userAge;
        }

        public int getUid() {
            return uid;
        }

    }
}
