/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here. One recent contact of the signed-in account, as ImCloud computes it from the messages.
 */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

class RecentImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private ImMessageImpl last;
    private final int unread;
    private long time;
    private long tag;
    private Map<String, Object> extension;
    private MsgStatusEnum msgStatus;

    RecentImpl(String contactId, SessionTypeEnum sessionType, ImMessageImpl last, int unread, long tag,
               Map<String, Object> extension, MsgStatusEnum msgStatus, long emptyTime) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.last = last;
        this.unread = unread;
        this.tag = tag;
        this.extension = extension;
        this.msgStatus = msgStatus;
        this.time = last != null ? last.getTime() : emptyTime;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public String getFromAccount() {
        return last == null ? null : last.getFromAccount();
    }

    @Override
    public String getFromNick() {
        return last == null ? null : last.getFromNick();
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return last == null ? null : last.getUuid();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last == null ? MsgTypeEnum.undef : last.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus != null ? msgStatus : last == null ? MsgStatusEnum.success : last.getStatus();
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    @Override
    public String getContent() {
        return last == null ? "" : last.getContent();
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return last == null ? null : last.getAttachment();
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    /** Shows message as this contact's last one when it belongs here and is not older. */
    @Override
    public boolean setLastMsg(IMMessage message) {
        if (!(message instanceof ImMessageImpl) || message.getSessionType() != sessionType
                || !contactId.equals(message.getSessionId()) || (last != null && message.getTime() < last.getTime())) {
            return false;
        }
        last = (ImMessageImpl) message;
        time = message.getTime();
        return true;
    }
}
