package com.brarofen.nim.uikit.custom;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.session.RecentCustomization;

/**
 * Digest by message type: the text itself, or a bracketed word for other kinds.
 */
public class DefaultRecentCustomization implements RecentCustomization {

    @Override
    public String getDefaultDigest(ConversationInfo recent) {
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return "[图片]";
            case video:
                return "[视频]";
            case audio:
                return "[语音消息]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case tip:
                return recent.getContent();
            case notification:
                return "[通知]";
            case robot:
                return "[机器人消息]";
            case undef:
                return "";
            default:
                return recent.getMsgStatus() == MsgStatusEnum.fail ? "[发送失败]" : "[自定义消息]";
        }
    }
}
