/*
 * Plugs app-specific behaviour into the chat UI kit. registerViewHolders maps each custom
 * attachment class to the view holder that draws it. shouldMsgIgnore runs every message through a
 * chain of attachment checks: some notifications are turned into floating popups, EventBus events
 * or toasts and then hidden, and the rest are kept. loadMsgAvator picks a fixed or loaded avatar.
 * It uses a sender id it reads from MMKV once and then caches. The static getters build one shared
 * conversation-digest customization and one avatar click listener on first use, and every later
 * call returns those same objects.
 */
package com.brarofen.nim;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.brarofen.android.base.AppManager;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DeviceUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.nim.bean.ImEvenTagBean;
import com.brarofen.nim.bean.ImHelperQuestResp;
import com.brarofen.nim.constant.ImConstants;
import com.brarofen.nim.custommsg.extension.AppEvaluationAttachment;
import com.brarofen.nim.custommsg.extension.AuthenticationAttachment;
import com.brarofen.nim.custommsg.extension.BookMeetingAttachment;
import com.brarofen.nim.custommsg.extension.BookMeetingTipAttachment;
import com.brarofen.nim.custommsg.extension.CaptainNewcomerTaskRemindAttachment;
import com.brarofen.nim.custommsg.extension.FollowBackAttachment;
import com.brarofen.nim.custommsg.extension.GameInviteAttachment;
import com.brarofen.nim.custommsg.extension.GiftAttachment;
import com.brarofen.nim.custommsg.extension.GivePresentAttachment;
import com.brarofen.nim.custommsg.extension.GlobalH5PopNotificationAttachment;
import com.brarofen.nim.custommsg.extension.ImHelperAnswerAttachment;
import com.brarofen.nim.custommsg.extension.JoinTeamInviteAttachment;
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.LoginDeviceDelAttachment;
import com.brarofen.nim.custommsg.extension.MeetingEndingAttachment;
import com.brarofen.nim.custommsg.extension.MeetingStartAttachment;
import com.brarofen.nim.custommsg.extension.NoticeAttachment;
import com.brarofen.nim.custommsg.extension.OpenBoxAttachment;
import com.brarofen.nim.custommsg.extension.OrderAttachment;
import com.brarofen.nim.custommsg.extension.PrivilegeAttachment;
import com.brarofen.nim.custommsg.extension.RedAttachment;
import com.brarofen.nim.custommsg.extension.SafetyTipsAttachment;
import com.brarofen.nim.custommsg.extension.SendBoxAttachment;
import com.brarofen.nim.custommsg.extension.ShareImBgAttachment;
import com.brarofen.nim.custommsg.extension.SystemPush99Attachment;
import com.brarofen.nim.custommsg.extension.SystemPushAttachment;
import com.brarofen.nim.custommsg.extension.TeacherDynamicAttachment;
import com.brarofen.nim.custommsg.extension.TeacherTipsAttachment;
import com.brarofen.nim.custommsg.extension.TeamAnnounceAttachment;
import com.brarofen.nim.custommsg.extension.TeamFileAttachment;
import com.brarofen.nim.custommsg.extension.TeamJoinExitAttachment;
import com.brarofen.nim.custommsg.extension.TeamRedPackageAttachment;
import com.brarofen.nim.custommsg.extension.TeanInviteAttachment;
import com.brarofen.nim.custommsg.extension.VipUpgradeAttachment;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsAnswerAttachment;
import com.brarofen.nim.custommsg.extension.WhiteLieTipsQuestionAttachment;
import com.brarofen.nim.custommsg.viewholder.BookMeetingMsgHolder;
import com.brarofen.nim.custommsg.viewholder.BookMeetingMsgTipHolder;
import com.brarofen.nim.custommsg.viewholder.CaptainNewcomerTaskRemindMsgViewHolder;
import com.brarofen.nim.custommsg.viewholder.FollowBackMsgHolder;
import com.brarofen.nim.custommsg.viewholder.ImHelperAnswerMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MeetingEndingMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MeetingStartMsgHolder;
import com.brarofen.nim.custommsg.viewholder.MsgHolderAppEvaluation;
import com.brarofen.nim.custommsg.viewholder.MsgKnighthoodUpgrade;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldeJoinTeamInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldePrivilege;
import com.brarofen.nim.custommsg.viewholder.MsgViewHoldeVipUpgradeNotify;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGameInvite;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGift;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGivePresent;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderGlobalH5PopNotification;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderOpenBox;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderOrder;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSafetyTip;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSendBox;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderShareBg;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemNotice;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemPush;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemPush99;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderSystemRed;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeacherDynamic;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeacherTips;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeamFile;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderTeamRedPackage;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderWhiteLieAnwser;
import com.brarofen.nim.custommsg.viewholder.MsgViewHolderWhiteLieQuestion;
import com.brarofen.nim.custommsg.viewholder.TeamAnnounceHolder;
import com.brarofen.nim.custommsg.viewholder.TeamJoinExitHolder;
import com.brarofen.nim.demo.config.DemoCache;
import com.brarofen.nim.demo.session.extension.DefaultCustomAttachment;
import com.brarofen.nim.demo.session.viewholder.MsgViewHoldeCommonNotify;
import com.brarofen.nim.fragment.MessageFragment;
import com.brarofen.nim.mmkv.MmkvImUtils;
import com.brarofen.nim.mmkv.key.MmkvImKey;
import com.brarofen.nim.ui.data.model.ConversationInfo;
import com.brarofen.nim.uikit.NimUIKit;
import com.brarofen.nim.uikit.cache.TeamDataCache;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;
import com.brarofen.nim.uikit.core.NimUIKitImpl;
import com.brarofen.nim.uikit.core.BrarofenInitManager;
import com.brarofen.nim.uikit.custom.DefaultRecentCustomization;
import com.brarofen.nim.uikit.recent.ImHelperExtKt;
import com.brarofen.nim.uikit.session.RecentCustomization;
import com.brarofen.nim.uikit.session.SessionEventListener;
import com.brarofen.nim.utils.ARouterUtil;
import com.brarofen.nim.utils.CommonImFloatPopManger;
import com.brarofen.nim.utils.FloatPopManger;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class BrarofenInitManagerImpl implements BrarofenInitManager {
    /**
     * The context argument is neither stored nor used, so an instance starts with no state except
     * viperUid at its default of zero.
     */
    public BrarofenInitManagerImpl(Context context) {
    }

    /**
     * Each call binds an attachment class to the holder class the kit uses to render messages
     * carrying it. AuthenticationAttachment, TeanInviteAttachment and LoginDeviceDelAttachment all
     * share MsgViewHoldeCommonNotify. Registering a type does not mean its rows are listed:
     * shouldMsgIgnore returns true for several registered types, such as JoinTeamInviteAttachment,
     * VipUpgradeAttachment and PrivilegeAttachment.
     */
    @Override
    public void registerViewHolders() {
        //自定义消息展示
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(SystemPush99Attachment.class, MsgViewHolderSystemPush99.class);
        NimUIKit.registerMsgItemViewHolder(SystemPushAttachment.class, MsgViewHolderSystemPush.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderSystemNotice.class);
        NimUIKit.registerMsgItemViewHolder(RedAttachment.class, MsgViewHolderSystemRed.class);
        NimUIKit.registerMsgItemViewHolder(SendBoxAttachment.class, MsgViewHolderSendBox.class);
        NimUIKit.registerMsgItemViewHolder(OpenBoxAttachment.class, MsgViewHolderOpenBox.class);
        NimUIKit.registerMsgItemViewHolder(JoinTeamInviteAttachment.class, MsgViewHoldeJoinTeamInvite.class);
        NimUIKit.registerMsgItemViewHolder(VipUpgradeAttachment.class, MsgViewHoldeVipUpgradeNotify.class);
        NimUIKit.registerMsgItemViewHolder(PrivilegeAttachment.class, MsgViewHoldePrivilege.class);
        NimUIKit.registerMsgItemViewHolder(AuthenticationAttachment.class, MsgViewHoldeCommonNotify.class);
        NimUIKit.registerMsgItemViewHolder(TeacherDynamicAttachment.class, MsgViewHolderTeacherDynamic.class);
        NimUIKit.registerMsgItemViewHolder(GameInviteAttachment.class, MsgViewHolderGameInvite.class);
        NimUIKit.registerMsgItemViewHolder(TeacherTipsAttachment.class, MsgViewHolderTeacherTips.class);
        NimUIKit.registerMsgItemViewHolder(WhiteLieTipsQuestionAttachment.class, MsgViewHolderWhiteLieQuestion.class);
        NimUIKit.registerMsgItemViewHolder(WhiteLieTipsAnswerAttachment.class, MsgViewHolderWhiteLieAnwser.class);
        NimUIKit.registerMsgItemViewHolder(SafetyTipsAttachment.class, MsgViewHolderSafetyTip.class);
        NimUIKit.registerMsgItemViewHolder(FollowBackAttachment.class, FollowBackMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(ShareImBgAttachment.class, MsgViewHolderShareBg.class);
        NimUIKit.registerMsgItemViewHolder(TeamRedPackageAttachment.class, MsgViewHolderTeamRedPackage.class);
        NimUIKit.registerMsgItemViewHolder(TeamAnnounceAttachment.class, TeamAnnounceHolder.class);
        NimUIKit.registerMsgItemViewHolder(TeamJoinExitAttachment.class, TeamJoinExitHolder.class);
        NimUIKit.registerMsgItemViewHolder(TeamFileAttachment.class, MsgViewHolderTeamFile.class);
        NimUIKit.registerMsgItemViewHolder(KnighthoodUpgradeAttachment.class, MsgKnighthoodUpgrade.class);
        NimUIKit.registerMsgItemViewHolder(CaptainNewcomerTaskRemindAttachment.class, CaptainNewcomerTaskRemindMsgViewHolder.class);
        NimUIKit.registerMsgItemViewHolder(GlobalH5PopNotificationAttachment.class, MsgViewHolderGlobalH5PopNotification.class);
        NimUIKit.registerMsgItemViewHolder(AppEvaluationAttachment.class, MsgHolderAppEvaluation.class);
        NimUIKit.registerMsgItemViewHolder(TeanInviteAttachment.class, MsgViewHoldeCommonNotify.class);
        NimUIKit.registerMsgItemViewHolder(LoginDeviceDelAttachment.class, MsgViewHoldeCommonNotify.class);
        //语音会议start
        NimUIKit.registerMsgItemViewHolder(BookMeetingAttachment.class, BookMeetingMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(BookMeetingTipAttachment.class, BookMeetingMsgTipHolder.class);
        NimUIKit.registerMsgItemViewHolder(MeetingStartAttachment.class, MeetingStartMsgHolder.class);
        NimUIKit.registerMsgItemViewHolder(MeetingEndingAttachment.class, MeetingEndingMsgHolder.class);
        // im助手
        NimUIKit.registerMsgItemViewHolder(ImHelperAnswerAttachment.class, ImHelperAnswerMsgHolder.class);

        NimUIKit.registerMsgItemViewHolder(GivePresentAttachment.class, MsgViewHolderGivePresent.class);
    }

    /**
     * The checks are instanceof tests in a fixed order, and most matching branches return at once,
     * so the first branch that matches decides the result. A result of true means the message is
     * ignored. Many branches act before returning true: they show a popup, post an EventBus event
     * or show a toast, so the notification is handled without becoming a chat row. Any attachment
     * that no branch claims reaches the final false and is kept.
     */
    @Override
    public boolean shouldMsgIgnore(IMMessage message) {
        if (message.getAttachment() instanceof DefaultCustomAttachment) {
            // A DefaultCustomAttachment whose type is 0 is dropped no matter who sent it. The
            // sender check that follows calls startsWith on getFromAccount, so it needs a non-null
            // account. The prefix match is case-sensitive: for example, "Brarofen1" skips the
            // whitelist test entirely.
            if (((DefaultCustomAttachment) message.getAttachment()).getType() == 0) {
                return true;
            }
            //brarofen 开头的账号只接收白名单内的消息
            if (message.getFromAccount().startsWith("brarofen")) {
                // Accounts starting with "brarofen" must match a white list entry exactly. Otherwise
                // their custom messages are ignored.
                if (!Arrays.stream(ImConstants.TwWhiteList).anyMatch(s -> s.equals(message.getFromAccount()))) {
                    return true;
                }
            }
        }

        // Only the account named in the tip keeps it. The branch returns false when the attachment
        // uid equals the logged-in account and true for everyone else, so getUid() must not be
        // null.
        if (message.getAttachment() instanceof BookMeetingTipAttachment) {
            BookMeetingTipAttachment attachment = (BookMeetingTipAttachment) message.getAttachment();
            return !attachment.getUid().equals(NimUIKitImpl.getAccount());
        }

        //语音房邀请
        if (message.getAttachment() instanceof JoinTeamInviteAttachment) {
            // The current account comes from DemoCache here, while the meeting-tip and teacher
            // branches use NimUIKitImpl.getAccount().
            String myUid = DemoCache.getAccount();
            JoinTeamInviteAttachment joinTeamInviteAttachment = (JoinTeamInviteAttachment) message.getAttachment();
            // Attachment times are compared in seconds, so the millisecond clock is divided by
            // 1000 first.
            long currentTime = System.currentTimeMillis() / 1000;

            //客户端判断在十秒之内
            if (joinTeamInviteAttachment.getTime() > 0 && (currentTime - joinTeamInviteAttachment.getTime()) < 10
                    && (joinTeamInviteAttachment.getUid() + "").equals(myUid)) {
                // The invite is added to the queue before showPopList, so it is already there when
                // display starts.
                FloatPopManger.getInstance().addPopList(joinTeamInviteAttachment);
                FloatPopManger.getInstance().showPopList();
            }
            // This branch returns true whether or not a popup was queued, so these invites are
            // never listed as chat rows.
            return true;
        }

        if (message.getAttachment() instanceof VipUpgradeAttachment) {
            VipUpgradeAttachment vipUpgradeAttachment = (VipUpgradeAttachment) message.getAttachment();
            // The popup needs a non-empty data list. The tag 5042 event is posted only together
            // with that popup and only when the uid is positive, and it carries the uid as its
            // value.
            if (vipUpgradeAttachment != null && vipUpgradeAttachment.getData() != null && vipUpgradeAttachment.getData().size() > 0) {
                CommonImFloatPopManger.getInstance().showVipUpgradePopup(vipUpgradeAttachment);
                if (vipUpgradeAttachment.getUid() > 0) {
                    BaseEvenTagBean evenTagBean = new BaseEvenTagBean(5042);
                    evenTagBean.setValue(vipUpgradeAttachment.getUid());
                    EventBus.getDefault().post(evenTagBean);
                }
            }
            return true;
        }
        //特权变更
        if (message.getAttachment() instanceof PrivilegeAttachment) {
            PrivilegeAttachment privilegeAttachment = (PrivilegeAttachment) message.getAttachment();
            // This works like the VIP branch but without an event: a non-empty data list shows the
            // popup, and the message is hidden either way.
            if (privilegeAttachment != null && privilegeAttachment.getData() != null && privilegeAttachment.getData().size() > 0) {
                CommonImFloatPopManger.getInstance().showPrivilegePopup(privilegeAttachment);
            }
            return true;
        }

        // 实名认证
        if (message.getAttachment() instanceof AuthenticationAttachment) {
            AuthenticationAttachment authenticationAttachment = (AuthenticationAttachment) message.getAttachment();
            long currentTime = System.currentTimeMillis() / 1000;
            // All three conditions must hold: a positive id, a positive time and an age under 60
            // seconds. For example, time 500 is shown at clock 559 but not at 560.
            if (authenticationAttachment != null && authenticationAttachment.getId() > 0 && authenticationAttachment.getTime() > 0
                    && (currentTime - authenticationAttachment.getTime()) < 60) {
                CommonImFloatPopManger.getInstance().showAuthenticationPopup(authenticationAttachment);
            }
            return true;
        }

        //导师动态提醒 仅显示别人的，自己的不显示
        if (message.getAttachment() instanceof TeacherTipsAttachment) {
            // Teacher tips from the user's own account are dropped here. Tips from other accounts
            // do not return here; they fall through the remaining checks and, with no later match,
            // end at false.
            if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                return true;
            }
        } else if (message.getAttachment() instanceof TeacherDynamicAttachment) {

            if (message.getFromAccount().equals(NimUIKitImpl.getAccount())) {
                return true;
            }
        }
        // The attachment decides two things separately: isInOneMinute controls the popup and
        // isIgnoreMessage is the return value. A popup can therefore appear while the message is
        // still kept in the list.
        if (message.getAttachment() instanceof KnighthoodUpgradeAttachment) {
            KnighthoodUpgradeAttachment data = (KnighthoodUpgradeAttachment) message.getAttachment();
            if (data != null) {
                if (data.isInOneMinute()) {
                    CommonImFloatPopManger.getInstance().showKnighthoodUpgrade(data);
                }
                return data.isIgnoreMessage();
            }
        }
        if (message.getAttachment() instanceof CaptainNewcomerTaskRemindAttachment) {
            CaptainNewcomerTaskRemindAttachment data = (CaptainNewcomerTaskRemindAttachment) message.getAttachment();

            // All four conditions are needed for the popup: the attachment exists, its gift list
            // exists, the list is not empty and isInOneMinute is true. The message is hidden
            // whether or not the popup shows.
            if (data != null && data.getGiftInfoList() != null && data.getGiftInfoList().size() > 0 && data.isInOneMinute()) {
                CommonImFloatPopManger.getInstance().showCaptainNewcomerTaskRemind(data);
            }
            return true;
        }
        //H5 浮层
        if (message.getAttachment() instanceof GlobalH5PopNotificationAttachment) {
            GlobalH5PopNotificationAttachment data = (GlobalH5PopNotificationAttachment) message.getAttachment();
            if (data != null) {
                // The home H5 popup is shown only when getIs_socket() is 0. Any other value just
                // drops the message without a popup.
                if (data.getIs_socket() == 0) {
                    CommonImFloatPopManger.getInstance().showHomeH5Pop(data);
                }
            }
            return true;
        }
        //app评价弹窗
        if (message.getAttachment() instanceof AppEvaluationAttachment) {
            AppEvaluationAttachment data = (AppEvaluationAttachment) message.getAttachment();
            if (data != null) {
                // Unlike the other popup branches, this one has no time window or flag check.
                // Every such message opens the evaluation popup and is then hidden.
                CommonImFloatPopManger.getInstance().showAppEvaluationPop(data);
            }
            return true;
        }
        //团队邀请
        if (message.getAttachment() instanceof TeanInviteAttachment) {
            TeanInviteAttachment data = (TeanInviteAttachment) message.getAttachment();
            // The popup needs getIsSocket() equal to 0, the invite uid matching this account as
            // text, a positive time and an age under 60 seconds. For example, time 2000 passes at
            // clock 2059 and fails at 2060.
            if (data.getIsSocket() == 0) {
                String myUid = DemoCache.getAccount();
                long currentTime = System.currentTimeMillis() / 1000;
                if (data != null && (data.getUid() + "").equals(myUid) && data.getTime() > 0
                        && (currentTime - data.getTime()) < 60) {
                    CommonImFloatPopManger.getInstance().showTeamInvitePop(data);
                }
            }
            return true;
        }

        // 登录变更设备删除通知
        if (message.getAttachment() instanceof LoginDeviceDelAttachment) {
            LoginDeviceDelAttachment attachment = (LoginDeviceDelAttachment) message.getAttachment();
            if (attachment != null) {
                // The event tagged 5004 is posted only while the notice is within its expiry
                // window and its client MAC equals DeviceUtils.getNewMac(). After the event, the
                // message text is shown as a toast unless it is empty. getClientMac() must not be
                // null for the comparison.
                if (attachment.isInExpires()) {
                    if (attachment.getClientMac().equals(DeviceUtils.getNewMac())) {
                        EventBus.getDefault().post(new BaseEvenTagBean(5004));
                        if (!TextUtils.isEmpty(attachment.getMsg())) {
                            BaseToastUtils.getInstance().showToast(attachment.getMsg());
                        }
                    }
                }
            }
            return true;
        }

        //语音会议结束
        if (message.getAttachment() instanceof MeetingEndingAttachment) {
            // This branch posts a refresh event that carries only the string value2. It then
            // returns false, unlike the popup branches, so the meeting-ending message stays in the
            // list.
            ImEvenTagBean evenTagBean = new ImEvenTagBean();
            evenTagBean.setValue2("refresh_voice_meeting_ending_event");
            EventBus.getDefault().post(evenTagBean);
            return false;
        }

        // 指定渠道不显示魔法盒消息
        if (message.getAttachment() instanceof SendBoxAttachment ||
                message.getAttachment() instanceof OpenBoxAttachment) {
            // Box messages are hidden only for the two channel codes compared here. For every
            // other channel these messages reach the final false and are shown.
            String channelCode = AppUtil.getUMChannelCode();
            if (channelCode.equals("005") || AppUtil.getUMChannelCode().equals("5006")) {
                return true;
            }
        }
        // Any attachment not claimed above, including plain text and media, is kept.
        return false;
    }

    /**
     * This caches the account id read from MMKV under KEY_IM_VIP_UID. While it is 0 or negative,
     * each avatar load reads storage again. Once a positive value is stored it is not read again
     * by this class, so a later change in storage is not picked up.
     */
    private int viperUid;

    /**
     * 加载消息头像
     *
     * @param message 消息
     * @param view    头像控件
     * @return 始终为 true
     */
    @Override
    public boolean loadMsgAvator(IMMessage message, HeadImageView view) {
        if (viperUid <= 0) {
            viperUid = MmkvImUtils.getInstance().readInt(MmkvImKey.KEY_IM_VIP_UID, 0);
        }
        // The sender is compared as text against viperUid + "": for example, viperUid 1234 matches
        // account "1234". This check comes before the IM helper check, so it wins if both would
        // match.
        if (!TextUtils.isEmpty(message.getFromAccount()) && message.getFromAccount().equals(viperUid + "")) {
            view.setImageResource(R.drawable.nim_ic_avart_session_viper);
        } else if (ImHelperExtKt.isImHelper(message.getFromAccount())) {
            view.setImageResource(R.drawable.nim_ic_im_helper);
        } else {
            // Only senders that are neither the cached account nor the IM helper get a loaded
            // avatar; the other two cases use fixed drawables.
            view.loadBuddyAvatar(message);
        }
        return true;
    }

    /**
     * The field is static, so a single customization serves every caller in the process once
     * getRecentCustomization first creates it.
     */
    private static DefaultRecentCustomization recentCustomization;

    /**
     * The object is built lazily the first time this is called. It is an anonymous
     * DefaultRecentCustomization that overrides only getDefaultDigest, the text shown for a
     * conversation's last message.
     */
    public static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            recentCustomization = new DefaultRecentCustomization() {

                /**
                 * 默认的摘要提示
                 */
                @Override
                public String getDefaultDigest(ConversationInfo imRecent) {
                    // Only custom messages get app-specific digests. Other message types, and
                    // custom attachments that no branch handles, fall to the superclass digest at
                    // the end.
                    if (imRecent.getMsgType() == MsgTypeEnum.custom) {
                        MsgAttachment attachment = imRecent.getAttachment();
                        if (attachment instanceof GiftAttachment) {
                            GiftAttachment giftAttachment = (GiftAttachment) attachment;
                            // In a P2P session the text depends on who sent it. For example, title
                            // "Rose" with number 3 gives "您送出Rose*3" when the current account is
                            // the sender and "送给您Rose*3" otherwise. Team sessions show only the
                            // title.
                            if (imRecent.getSessionType() == SessionTypeEnum.P2P) {
                                if (imRecent != null && imRecent.getFromAccount() != null && DemoCache.getAccount() != null
                                        && DemoCache.getAccount().equals(imRecent.getFromAccount())) {
                                    return "您送出" + giftAttachment.title + "*" + giftAttachment.number;
                                } else {
                                    return "送给您" + giftAttachment.title + "*" + giftAttachment.number;
                                }
                            } else {
                                return giftAttachment.title;
                            }
                        } else if (attachment instanceof OpenBoxAttachment) {
                            return "打开魔法";
                        } else if (attachment instanceof SendBoxAttachment) {
                            // The sender rule is the same as for gifts, but with fixed text and no
                            // title. Team sessions get the plain "魔法".
                            if (imRecent.getSessionType() == SessionTypeEnum.P2P) {
                                if (imRecent != null && imRecent.getFromAccount() != null && DemoCache.getAccount() != null
                                        && DemoCache.getAccount().equals(imRecent.getFromAccount())) {
                                    return "您送出魔法";
                                } else {
                                    return "送给您魔法";
                                }
                            } else {
                                return "魔法";
                            }
                        } else if (attachment instanceof NoticeAttachment) {
                            NoticeAttachment noticeAttachment = (NoticeAttachment) attachment;
                            return noticeAttachment.title;
                        } else if (attachment instanceof OrderAttachment) {
                            OrderAttachment orderAttachment = (OrderAttachment) attachment;
                            return orderAttachment.title;
                        } else if (attachment instanceof SystemPushAttachment) {
                            SystemPushAttachment systemPushAttachment = (SystemPushAttachment) attachment;
                            // System push content goes through convertMsgRemoveYw, so welcome
                            // texts show the current app name instead of the name they arrived
                            // with.
                            return convertMsgRemoveYw(systemPushAttachment.content);
                        } else if (attachment instanceof SystemPush99Attachment) {
                            SystemPush99Attachment systemPush99Attachment = (SystemPush99Attachment) attachment;
                            return systemPush99Attachment.title;
                        } else if (attachment instanceof RedAttachment) {
                            RedAttachment redAttachment = (RedAttachment) attachment;
                            return redAttachment.title;
                        } else if (attachment instanceof TeacherDynamicAttachment) {
                            // The digest depends only on whether the current DemoCache account
                            // sent the message; the session type plays no part here.
                            if (imRecent != null && imRecent.getFromAccount() != null && DemoCache.getAccount() != null
                                    && DemoCache.getAccount().equals(imRecent.getFromAccount())) {
                                return "已发送新动态";
                            } else {
                                return "收到导师新动态";
                            }
                        } else if (attachment instanceof GameInviteAttachment) {
                            if (imRecent != null && imRecent.getFromAccount() != null && DemoCache.getAccount() != null
                                    && DemoCache.getAccount().equals(imRecent.getFromAccount())) {
                                return "已发送游戏邀请";
                            } else {
                                return "收到游戏邀请";
                            }
                        } else if (attachment instanceof TeacherTipsAttachment) {
                            TeacherTipsAttachment tipsAttachment = (TeacherTipsAttachment) attachment;
                            // isEmpty treats null the same as empty, so a tip with no content
                            // shows "" rather than null.
                            if (TextUtils.isEmpty(tipsAttachment.getContent())) {
                                return "";
                            }
                            return tipsAttachment.getContent();
                        } else if (attachment instanceof WhiteLieTipsQuestionAttachment || attachment instanceof WhiteLieTipsAnswerAttachment) {
                            return "白色谎言消息";
                        } else if (attachment instanceof ShareImBgAttachment) {
                            return "[共享背景]";
                        } else if (attachment instanceof FollowBackAttachment) {
                            // Building this digest has a side effect. When isLeYuan() is true and
                            // the current activity implements OnFollowBackMessage, that activity
                            // is told to refresh its follow status every time the digest is
                            // computed.
                            if (ModelImUtils.isLeYuan()) {
                                Activity activity = AppManager.getAppManager().getCurrentActivity();
                                if (activity instanceof MessageFragment.OnFollowBackMessage) {
                                    MessageFragment.OnFollowBackMessage instance = ((MessageFragment.OnFollowBackMessage) activity);
                                    instance.refreshFollowStatus();
                                }
                            }
                            return "对方关注了你";
                        } else if (attachment instanceof TeamRedPackageAttachment) {
                            String myUid = NimUIKitImpl.getAccount();
                            TeamRedPackageAttachment data = ((TeamRedPackageAttachment) attachment);
                            // msg_type 1 shows the description with a prefix, msg_type 2 builds a
                            // text about who claimed the packet, and any other value gets the
                            // generic "红包信息".
                            if (data.getMsg_type() == 1) {
                                return "[点点红包]" + data.getDesc();
                            } else if (data.getMsg_type() == 2) {
                                StringBuilder tips = new StringBuilder();

                                int uid = data.getUid();//发放的人
                                int giveUid = data.getGive_uid();//领取人
                                String giveNickName = data.getGive_nickname();
                                String nickName = data.getNickname();
                                // The four cases depend on whether the current account is the
                                // sender (uid), the claimer (give_uid), both or neither. For
                                // example, myUid "7", uid 7, give_uid 9 and give_nickname "Ann"
                                // produce "Ann领取了你的红包".
                                if (myUid.equals(uid + "") && myUid.equals(giveUid + "")) {
                                    tips.append("你领取了自己的红包");
                                } else if (myUid.equals(uid + "")) {
                                    tips.append(giveNickName + "领取了你的红包");
                                } else if (myUid.equals(giveUid + "")) {
                                    tips.append("你领取了" + nickName + "的红包");
                                } else {
                                    tips.append(giveNickName + "领取了" + nickName + "的红包");
                                }

                                return tips.toString();

                            } else {
                                return "红包信息";
                            }
                        } else if (attachment instanceof TeamAnnounceAttachment) {
                            // Line breaks are removed so the digest stays on one line. A null or
                            // empty announcement leaves only the "[群公告]" prefix.
                            String teamAnnounceJsonArray = ((TeamAnnounceAttachment) attachment).getTeamAnnounceJsonArray();
                            return "[群公告]" + (!TextUtils.isEmpty(teamAnnounceJsonArray) ? teamAnnounceJsonArray.replace("\n", "") : "");
                        } else if (attachment instanceof BookMeetingAttachment) {
                            return "[会议邀请]" + ((BookMeetingAttachment) attachment).getNickname() + "邀请你加入语音会议";
                        } else if (attachment instanceof BookMeetingTipAttachment) {
                            return "你发起的会议已经到开始时间，请求做好准备";
                        } else if (attachment instanceof MeetingEndingAttachment) {
                            return ((MeetingEndingAttachment) attachment).getNickname() + "发起的语音会议已结束";
                        } else if (attachment instanceof MeetingStartAttachment) {
                            return ((MeetingStartAttachment) attachment).getNickname() + "发起了一个语音会议";
                        } else if (attachment instanceof TeamFileAttachment) {
                            TeamFileAttachment data = (TeamFileAttachment) attachment;
                            // The sender's display name is looked up in TeamDataCache using the
                            // attachment's group_id rather than the conversation id.
                            String nickName = TeamDataCache.getInstance().getDisplayNameWithoutMe(data.getGroup_id(), imRecent.getFromAccount());
                            return "[有新文件] " + nickName + "：" + data.getFile_name();
                        } else if (attachment instanceof ImHelperAnswerAttachment) {
                            ImHelperQuestResp imHelperQuestResp = ((ImHelperAnswerAttachment) attachment).getImAnswerData();
                            // The digest is the helper answer's description, or "" when the answer
                            // data or its description is missing.
                            if (imHelperQuestResp != null && !TextUtils.isEmpty(imHelperQuestResp.getDesc())) {
                                return imHelperQuestResp.getDesc();
                            } else {
                                return "";
                            }
                        } else if (attachment instanceof GivePresentAttachment) {
                            String myUid = NimUIKitImpl.getAccount();
                            GivePresentAttachment data = ((GivePresentAttachment) attachment);
                            int uid = data.getUid();//赠送对象
                            String title = data.getTitle();
                            // The uid here is the recipient. When it equals the current account,
                            // the digest invites the user to look at the present; everyone else
                            // sees only "赠送【title】".
                            if (myUid.equals(uid + "")) {
                                return "我送了你一件【" + title + "】快去看看吧";
                            }
                            return "赠送【" + title + "】";

                        } else if (attachment instanceof TeamJoinExitAttachment) {
                            return "[群内系统消息通知]";
                        }
                    }
                    // This fallback covers non-custom messages and any custom attachment not
                    // matched above.
                    return super.getDefaultDigest(imRecent);
                }
            };
        }
        return recentCustomization;
    }

    /*
     * 以“欢迎来到”开头的消息改为“欢迎来到”加当前应用名
     *
     * **/
    public static String convertMsgRemoveYw(String content) {
        // Null or empty content becomes "". Content that begins with the key is replaced entirely:
        // "欢迎来到" followed by any text becomes "欢迎来到" plus PlatformUtil.getAppName(). Any other
        // content is returned unchanged.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String welcomeKey = "欢迎来到";
        boolean isBool = content.startsWith(welcomeKey);
        if (isBool) {
            return welcomeKey + PlatformUtil.getAppName();
        }
        return content;
    }

    /**
     * The field is static like recentCustomization: one listener is created on first request and
     * then shared.
     */
    private static SessionEventListener sessionEventListener;

    public static SessionEventListener getSessionEventListener() {
        if (sessionEventListener == null) {
            sessionEventListener = new SessionEventListener() {
                @Override
                public void onAvatarClicked(Context context, IMMessage message) {
                    // Taps are ignored on incoming robot messages that the robot itself sent. The
                    // cast assumes every robot-type message carries a RobotAttachment.
                    if (message.getMsgType() == MsgTypeEnum.robot && message.getDirect() == MsgDirectionEnum.In &&
                            ((RobotAttachment) message.getAttachment()).isRobotSend()) {
                        return;
                    }
                    try {
                        // When the sender is the IM helper and the session is not itself a helper
                        // session, the tap opens a P2P chat with the helper. Any other sender's
                        // account is parsed as an int and opens the user center. A non-numeric
                        // account throws NumberFormatException, which the empty catch absorbs, so
                        // the tap then does nothing.
                        if (ImHelperExtKt.isImHelper(message.getFromAccount()) && !ImHelperExtKt.isImHelper(message.getSessionId())) {
                            // Each navigation service is looked up and checked for null before
                            // use, so if a service is unavailable the tap simply does nothing.
                            if (ARouterUtil.navigationImService() != null)
                                ARouterUtil.navigationImService().startP2PMessageActivity(false, message.getFromAccount());
                        } else {
                            int account = Integer.parseInt(message.getFromAccount());
                            if (ARouterUtil.navigationCommonUserCenterService() != null)
                                ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(account);

                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onAvatarLongClicked(Context context, IMMessage message) {
                    try {
                        // Long presses do something only in team sessions with a non-empty session
                        // id. In any other session type the method returns without effect.
                        if (message != null && message.getSessionId() != null && !TextUtils.isEmpty(message.getSessionId())
                                && message.getSessionType() != null &&
                                message.getSessionType() == SessionTypeEnum.Team) {
                            String uid = message.getFromAccount();
                            // The display name is looked up before the self-check, so it is
                            // computed even when the user long-presses their own avatar.
                            String nickname = TeamDataCache.getInstance().getDisplayNameWithoutMe(message.getSessionId(), uid);
                            // Long-pressing your own avatar, or a sender with an empty account,
                            // posts nothing.
                            if (!NimUIKitImpl.getAccount().equals(uid)) {
                                if (!TextUtils.isEmpty(uid)) {
                                    ImEvenTagBean evenTagBean = new ImEvenTagBean();
                                    // The event carries messageStr "msg_at_user", the sender's
                                    // numeric uid in value1 and the display name in value2.
                                    // EventBus subscribers tell it apart by messageStr.
                                    evenTagBean.setMessageStr("msg_at_user");
                                    evenTagBean.setValue1(Integer.parseInt(uid));
                                    evenTagBean.setValue2(nickname);
                                    EventBus.getDefault().post(evenTagBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A non-numeric uid makes parseInt throw. The exception ends up here, and
                        // no event is posted.
                        e.printStackTrace();
                    }
                }
            };
        }
        return sessionEventListener;
    }
}
