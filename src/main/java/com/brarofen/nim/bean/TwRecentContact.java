/*
 * Serializable snapshot of one recent conversation: session id and type, message type, the peer's
 * nickname and avatar, unread count, sender account, last message text, update time and an
 * optional custom attachment. It has no logic beyond getters and setters; callers copy values in
 * and read them back.
 */
package com.brarofen.nim.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * 最近会话信息
 */

public class TwRecentContact implements Serializable {
    private String session_id;//会话ID
    private int session_type;//会话类型
    private int msg_type;
    private String nick_name;
    private String avatar_url;//昵称或者头像发生变化时用到
    /**
     * Starts at 0, so a new contact shows no unread messages until setUnread_count is called.
     */
    private int unread_count;//未读消息数
    private String from_account;//消息来源
    private String last_message;//最后一条消息
    private long update_time;//更新消息时间
    /**
     * Typed as the NIM SDK's MsgAttachment. When this object is serialized with a non-null
     * attachment, the attachment's runtime class must also be Serializable, or Java serialization
     * throws NotSerializableException.
     */
    private MsgAttachment attachment;//消息自定义类型

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getSession_type() {
        return session_type;
    }

    public void setSession_type(int session_type) {
        this.session_type = session_type;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public String getFrom_account() {
        return from_account;
    }

    public void setFrom_account(String from_account) {
        this.from_account = from_account;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }
}
