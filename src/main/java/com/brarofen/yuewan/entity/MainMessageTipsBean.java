/*
 * Carries an unread count and a list of MessageBean entries, each with public user, comment and
 * post fields plus a private read flag.
 */
package com.brarofen.yuewan.entity;

import java.util.List;

public class MainMessageTipsBean {
    public int        unreadCount;
    public List<MessageBean> remindList;

    public static class MessageBean {

        public long id;
        public String headImg;
        public String userId;
        public String nickName;
        public String age;
        public int sex;
        public String commentTime;
        public String commentContent;
        public int commentType;
        public int firstCommentId;
        public int secondCommentId;
        public int thirdCommentId;
        public int postId;
        public String postImg;
        public int sourceType;
        /**
         * Kept private and exposed only as a boolean: messageIsRead is true only when it equals 1,
         * and setMessageRead moves it to 1 with no way back to unread.
         */
        private int isRead;

        public boolean messageIsRead() {
            return isRead == 1;
        }

        public void setMessageRead() {
            isRead = 1;
        }
    }
}
