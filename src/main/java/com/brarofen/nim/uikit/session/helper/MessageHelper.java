/*
 * Builds chat messages that exist only on this device with the NIM SDK's MessageBuilder, and saves
 * them to the local message store without sending them. onRevokeMessage turns a revoked message
 * into a tip whose wording depends on the session type, the team creator, and who revoked whose
 * message. The send*ToLocal helpers wrap builder output and pass it through sendMsgTolocal, which
 * marks the message as succeeded and keeps it out of unread counts. Static fields hold
 * process-wide state: the id of the latest revoke tip for the user's own text message, and
 * screenshot data that clearScreenShotData resets.
 */
package com.brarofen.nim.uikit.session.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.brarofen.nim.custommsg.extension.TeamFileAttachment;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MessageHelper {

    /**
     * Set only in onRevokeMessage, to the uuid of the tip created when the current account's own
     * text message is revoked; it stays empty until then.
     */
    public static String lastTipsMessageId = "";
    public static boolean isOpenImCamera = false;//当前是否在调用im相机
    public static String screenShotImgPath = ""; //截屏时拍下的照片路径
    public static long screenShotImgTime = 0;//截屏快照的时间戳

    /**
     * Holder idiom: InstanceHolder is loaded on the first call here, so the shared instance is
     * created lazily and class initialization runs only once.
     */
    public static MessageHelper getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        final static MessageHelper instance = new MessageHelper();
    }

    /**
     * 撤销消息提示文本
     */
    public void onRevokeMessage(IMMessage message, String revokeAccount) {
        // A null message produces no tip, and nothing is saved.
        if (null == message) {
            return;
        }
        // The tip goes into the same session as the revoked message, so it appears in that
        // conversation.
        IMMessage revokeNotifyMessage = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        if (message.getSessionType() == SessionTypeEnum.Team) {//如果是在群里，那么直接显示备注，没有就显示群昵称，
            String nickName = TeamDataCache.getInstance().getTeamMemberDisplayNameYou(message.getSessionId(), message.getFromAccount());
            String fromAccount = message.getFromAccount();
            Team team = TeamDataCache.getInstance().getTeamById(message.getSessionId());
            // If the team is not cached, no content is set in the team branch, but the tip is
            // still saved below.
            if (team != null) {
                // isManager is true only when the current account created the team.
                boolean isManager = TextUtils.equals(NimUIKitImpl.getAccount(), team.getCreator());
                // The current account both sent and revoked the message.
                if (TextUtils.equals(NimUIKit.getAccount(), fromAccount) && TextUtils.equals(NimUIKit.getAccount(), revokeAccount)) {
                    //自己撤回
                    revokeNotifyMessage.setContent("你撤回了一条消息");
                } else if (isManager) {
                    //自己是群主
                    if (TextUtils.equals(revokeAccount, NimUIKitImpl.getAccount())) {
                        // For example, when the creator revokes a member's message, the tip reads
                        // "你撤回了 <nickName> 一条消息".
                        revokeNotifyMessage.setContent("你撤回了 " + nickName + " 一条消息");
                    } else if (TextUtils.equals(fromAccount, team.getCreator())) {
                        revokeNotifyMessage.setContent("群主撤回了 " + nickName + " 一条消息");
                    } else {
                        revokeNotifyMessage.setContent(nickName + "撤回了一条消息");
                    }
                } else {
                    //自己不是群主
                    if (TextUtils.equals(fromAccount, team.getCreator())) {
                        revokeNotifyMessage.setContent("群主撤回了  一条消息");
                    } else if (TextUtils.equals(revokeAccount, fromAccount)) {
                        revokeNotifyMessage.setContent(nickName + "撤回了一条消息");
                    } else {
                        revokeNotifyMessage.setContent("群主撤回了 " + nickName + " 一条消息");
                    }
                }
            }

        } else if (message.getSessionType() == SessionTypeEnum.P2P) {
            // A P2P tip names only "you" or "the other side" and never a display name; any other
            // session type leaves the content unset.
            String nickName = message.getFromAccount().equals(NimUIKit.getAccount()) ? "你" : "对方";
            revokeNotifyMessage.setContent(nickName.concat("撤回了一条消息"));
        }
        // Only the current account's own text messages keep their original text and a save time in
        // the tip's local extension. An existing extension map is added to, not replaced.
        if (MsgTypeEnum.text == message.getMsgType() && message.getFromAccount().equals(NimUIKit.getAccount())) {
            Map<String, Object> content = revokeNotifyMessage.getLocalExtension();
            if (null == content) {
                content = new HashMap<>();
            }
            content.put("textMsgContent", message.getContent());
            content.put("msgSaveTime", TimeUtil.currentTimeMillis());
            revokeNotifyMessage.setLocalExtension(content);
        }

        // Marked as succeeded, with unread counting turned off, so the tip does not add to the
        // session's unread count.
        revokeNotifyMessage.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        revokeNotifyMessage.setConfig(config);
        //自己发送的文本消息被撤回时，记录该撤回提示消息的id
        if (message.getFromAccount().equals(NimUIKit.getAccount()) && MsgTypeEnum.text == message.getMsgType()) {
            lastTipsMessageId = revokeNotifyMessage.getUuid();
        }
        // Passing the revoked message's time places the tip at that message's spot in the
        // timeline, not at the moment of the revoke.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(revokeNotifyMessage, true, message.getTime());
    }

    public void sendTipsToLocal(String account, SessionTypeEnum sessionTypeEnum, String tipsStr) {
        IMMessage tempMessage = MessageBuilder.createTipMessage(account, sessionTypeEnum);
        tempMessage.setContent(tipsStr);
        sendMsgTolocal(tempMessage);
    }

    public void sendTextToLocal(String account, SessionTypeEnum sessionTypeEnum, String tipsStr) {
        sendMsgTolocal(MessageBuilder.createTextMessage(account, sessionTypeEnum, tipsStr));
    }

    public void sendImgToLocal(String account, SessionTypeEnum sessionTypeEnum, File file) {
        // The file name becomes the image's display name, so file must not be null.
        sendMsgTolocal(MessageBuilder.createImageMessage(account, sessionTypeEnum, file, file.getName()));
    }

    public void sendVoiceToLocal(String account, SessionTypeEnum sessionTypeEnum,File file,long length) {
        sendMsgTolocal(MessageBuilder.createAudioMessage(account, sessionTypeEnum, file,length));
    }

    /**
     * Every send*ToLocal helper ends here. Unlike onRevokeMessage, no explicit timestamp is given
     * to the save.
     */
    public void sendMsgTolocal(IMMessage tempMessage) {
        tempMessage.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tempMessage.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tempMessage, true);
    }

    /**
     * Puts both screenshot fields back to their initial values.
     */
    public static void clearScreenShotData() {
        screenShotImgPath = "";
        screenShotImgTime = 0;
    }

    /**
     * 群文件自定义消息记录到本地
     */
    public IMMessage insertTeamFileCustomMessageToLocal(String account, SessionTypeEnum sessionType, TeamFileAttachment teamfile) {
        // Unlike sendMsgTolocal, this leaves status and config as the builder set them. The
        // message is returned so the caller can use it.
        IMMessage fileMessage = MessageBuilder.createCustomMessage(account, sessionType, teamfile);
        // 插入本地DB
        NIMClient.getService(MsgService.class).saveMessageToLocal(fileMessage, true);
        return fileMessage;
    }
}
