/*
 * Implements the NIM SDK RecentContact interface with constant results and ignores every setter,
 * so no state is kept between calls.
 */
package com.brarofen.nim.ui.data.model

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.brarofen.nim.demo.session.extension.DefaultCustomAttachment

//占位最近联系人，返回固定值
class SimpleRecentContact : RecentContact {
    override fun getContactId(): String = "wolftoplay"

    override fun getFromAccount(): String = "wolftoplay"

    override fun getFromNick(): String = "wolftoplay"

    override fun getSessionType(): SessionTypeEnum = SessionTypeEnum.None

    override fun getRecentMessageId(): String = "wolftoplay"

    override fun getMsgType(): MsgTypeEnum = MsgTypeEnum.text

    override fun getMsgStatus(): MsgStatusEnum = MsgStatusEnum.success

    /**
     * The new status is discarded, so getMsgStatus keeps returning success.
     */
    override fun setMsgStatus(msgStatus: MsgStatusEnum) {}

    override fun getContent(): String = "wolftoplay"

    /**
     * A new attachment object is made on each call.
     */
    override fun getAttachment(): MsgAttachment = DefaultCustomAttachment()

    /**
     * A new empty map is built on each call, so entries put into it are not kept.
     */
    override fun getExtension(): MutableMap<String, Any> = mutableMapOf()

    override fun setExtension(extension: MutableMap<String, Any>?) {}

    /**
     * The message is not stored and false is returned.
     */
    override fun setLastMsg(message: IMMessage?): Boolean = false

    override fun getUnreadCount(): Int = 0

    override fun getTime(): Long = 0L

    override fun getTag(): Long = 2L

    /**
     * Ignored, so getTag always returns 2.
     */
    override fun setTag(tag: Long) {}

}
