/*
 * Converts NIM SDK objects (conversations, user info, messages) into the app's Tw* beans, taking
 * display names and avatars from the UIKit user and team caches. Each list method loops and
 * delegates to its single-item overload. Every single-item converter returns a new bean, blank if
 * the input can't be used, and never null.
 */
package com.brarofen.nim.service;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.brarofen.nim.bean.TwImUserInfo;
import com.brarofen.nim.bean.TwMessage;
import com.brarofen.nim.bean.TwRecentContact;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.NimUserInfoCache;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TwImObjectHelp {
    /**
     * Skips null entries and the contact id "wolftoplay". Every other entry becomes one bean in
     * input order, even one with an empty id, which yields a blank bean.
     */
    public static List<TwRecentContact> recentContactConvert(List<ConversationInfo> conversationInfos){
        List<TwRecentContact> data = new ArrayList<>();
        for (ConversationInfo conversationInfo:conversationInfos) {
            if(conversationInfo==null || "wolftoplay".equals(conversationInfo.getContactId())){
                continue;
            }
            TwRecentContact twim =TwImObjectHelp.recentContactConvert(conversationInfo);
            data.add(twim);
        }
        return data;
    }
    public static TwRecentContact recentContactConvert(ConversationInfo recentContact){
        TwRecentContact contact = new TwRecentContact();
        // A null or empty contact id returns the bean with no fields set.
        if(recentContact!=null && !StringUtils.isEmpty(recentContact.getContactId())) {
            // Name and avatar come from the user cache for P2P and from the team cache for Team.
            // On a cache miss or another session type they stay unset, while the remaining fields
            // are still copied.
            if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                NimUserInfo userInfo1 = NimUserInfoCache.getInstance().getUserInfo(recentContact.getContactId());
                if (userInfo1 != null) {
                    contact.setNick_name(userInfo1.getName());
                    contact.setAvatar_url(userInfo1.getAvatar());
                }
            } else if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                Team team = TeamDataCache.getInstance().getTeamById(recentContact.getContactId());
                if(team!=null) {
                    contact.setNick_name(team.getName());
                    contact.setAvatar_url(team.getIcon());
                }
            }
            contact.setSession_id(recentContact.getContactId());
            contact.setSession_type( recentContact.getSessionType().getValue());
            contact.setUnread_count( recentContact.getUnreadCount());
            contact.setFrom_account( recentContact.getFromAccount());
            contact.setMsg_type( recentContact.getMsgType().getValue());

            contact.setUpdate_time(recentContact.getTime());
            contact.setAttachment(recentContact.getAttachment());

            // For message type value 10 the conversation's content is not used; the text is read
            // from the recent message itself, looked up by its uuid.
            if(contact.getMsg_type()==10){
                // Outcomes: no id and no match gives the placeholder label, an id with no match
                // gives "", and any match gives that message's content.
                String recentMessageId = "";
                if(recentContact.getRecentMessageId()==null){
                    recentMessageId="[通知提醒]";
                }

                List<String> uuids = new ArrayList<>();
                uuids.add(recentContact.getRecentMessageId());
                // Synchronous SDK query on the calling thread; only the first returned message is
                // read.
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if(msgs!=null && msgs.size()>0){
                    recentMessageId = msgs.get(0).getContent();
                }
                contact.setLast_message(recentMessageId);
            }else{
                contact.setLast_message(recentContact.getContent());
            }
        }
        return contact;
    }



    /**
     * One bean per id, in order; unknown ids give blank beans, so the result is the same size as
     * the input.
     */
    public static List<TwImUserInfo> nimUserInfosConvert(List<String> userIds){
        List<TwImUserInfo> data = new ArrayList<>();
        for(String accid:userIds) {
            TwImUserInfo twim = TwImObjectHelp.nimUserInfoConvert(accid);
            data.add(twim);
        }
        return data;
    }
    public static TwImUserInfo nimUserInfoConvert(String accid){
        TwImUserInfo twim = new TwImUserInfo();
        // Resolves through the UIKit user info provider; if that returns null, the bean comes back
        // empty.
        UserInfo userInfo= NimUIKit.getUserInfoProvider().getUserInfo(accid);
        if(userInfo!=null){
            twim.setAccount(userInfo.getAccount());
            twim.setNickName(userInfo.getName());
            twim.setAvatar(userInfo.getAvatar());
        }
        return twim;
    }
    /**
     * Same mapping as the id overload, but for an already fetched NimUserInfo; null gives an empty
     * bean.
     */
    public static TwImUserInfo nimUserInfoConvert( NimUserInfo userInfo){
        TwImUserInfo twim = new TwImUserInfo();
        if(userInfo!=null){
            twim.setAccount(userInfo.getAccount());
            twim.setNickName(userInfo.getName());
            twim.setAvatar(userInfo.getAvatar());
        }
        return twim;
    }

    public static List<TwMessage> iMMessageListConvert(List<IMMessage> msgs){
        List<TwMessage> list = new ArrayList<>();
        for(IMMessage msg : msgs){
            TwMessage twmsg = iMMessageConvert(msg);
            list.add(twmsg);
        }
        return list;
    }
    /**
     * A null message returns an empty bean; otherwise enum fields are stored as their integer
     * values.
     */
    public static TwMessage iMMessageConvert(IMMessage msg){
        TwMessage twmsg = new TwMessage();
        if(msg!=null) {
            twmsg.setUuid(msg.getUuid());
            twmsg.setSession_id(msg.getSessionId());
            twmsg.setMsg_type(msg.getMsgType().getValue());
            twmsg.setMsg_content(msg.getContent());
            twmsg.setFrom_nick(msg.getFromNick());
            twmsg.setDeliveryState(msg.getStatus().getValue());//发送状态
            twmsg.setFrom_account(msg.getFromAccount());
            twmsg.setUpdate_time(msg.getTime());
            twmsg.setAttachment(msg.getAttachment());
        }
        return twmsg;
    }
}
