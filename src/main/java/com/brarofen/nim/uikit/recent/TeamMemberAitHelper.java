package com.brarofen.nim.uikit.recent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.brarofen.nim.uikit.core.NimUIKitImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @mentions in team messages: a message mentions me when its force-push list holds my account, or
 * when it goes to all members (no list); a conversation with such messages is marked "有人@我".
 */
public class TeamMemberAitHelper {

    private static final String KEY_AIT = "ait";

    /**
     * A team message from someone else that mentions me (by name or as "all members").
     */
    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team) {
            return false;
        }
        String me = NimUIKitImpl.getAccount();
        if (me == null || me.equals(message.getFromAccount())) {
            return false;
        }
        MemberPushOption option = message.getMemberPushOption();
        if (option == null || !option.isForcePush()) {
            return false;
        }
        List<String> list = option.getForcePushList();
        return list == null || list.contains(me);
    }

    /**
     * A message that mentions me by name only (not "all members").
     */
    public static boolean isOnlyAitMessage(IMMessage message) {
        return isAitMessage(message) && message.getMemberPushOption().getForcePushList() != null;
    }

    /**
     * Marks the conversation as mentioning me when one of the messages (there since it was last
     * read) does, and saves the mark with the recent contact.
     */
    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        if (recent == null || messages == null || messages.isEmpty()) {
            return;
        }
        Map<String, Object> ext = recent.getExtension();
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(KEY_AIT, true);
        recent.setExtension(ext);
        NIMClient.getService(MsgService.class).updateRecent(recent);
    }

    /**
     * A message whose remote extension carries the mentioned uids under "at" (MessageFragment puts
     * the whole list there when the forced push list alone cannot hold it).
     */
    public static boolean isAitAllExtension(IMMessage message) {
        Map<String, Object> ext = message == null ? null : message.getRemoteExtension();
        return ext != null && ext.get("at") instanceof List;
    }

    public static boolean hasAitExtension(RecentContact recent) {
        Map<String, Object> ext = recent == null ? null : recent.getExtension();
        return ext != null && Boolean.TRUE.equals(ext.get(KEY_AIT));
    }
}
