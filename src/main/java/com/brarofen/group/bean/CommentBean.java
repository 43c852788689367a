package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * A comment shown under a post: its author, text, and the name it replies to.
 */
public class CommentBean implements Serializable {
    private int commentId;
    private UserInfo userInfo;
    private String content;
    private boolean reply;
    private String replyUserName;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isReply() {
        return reply;
    }

    public void setReply(boolean reply) {
        this.reply = reply;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

}
