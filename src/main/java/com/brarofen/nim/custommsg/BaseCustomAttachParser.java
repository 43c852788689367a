/*
 * Turns the JSON text of a custom IM message into a typed MsgAttachment and, through packData,
 * writes a type key into outgoing payloads. parse first defers to the inherited
 * CustomAttachParser.parse and keeps its result unless that result is null or a
 * DefaultCustomAttachment. Only then does it read the integer "type" key, pick an attachment class
 * from the BaseCustomAttachmentType constants and hand that attachment the whole parsed object.
 * The type constants tie the two directions together: the value packData stores is the value parse
 * later switches on.
 */
package com.brarofen.nim.custommsg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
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
import com.brarofen.nim.demo.session.extension.CustomAttachParser;
import com.brarofen.nim.demo.session.extension.CustomAttachment;
import com.brarofen.nim.demo.session.extension.DefaultCustomAttachment;

/**
 * 自定义消息解析器
 */

public class BaseCustomAttachParser extends CustomAttachParser {

    /*
     *  json格式：
     *  {
     *      "type":0,
     *      ……
     *  }
     */

    private static final String KEY_TYPE = "type";

    /**
     * Returns the parent parser's attachment when it is a specific type. Otherwise it returns a
     * newly chosen CustomAttachment, or null when the JSON cannot be read at all. A
     * DefaultCustomAttachment from the parent is dropped and rebuilt here, so a type known to both
     * parsers resolves to the parent's class. A type known to neither still ends up as a new
     * DefaultCustomAttachment built in this method.
     */
    @Override
    public MsgAttachment parse(String json) {

        // Runs the inherited parser first so that the types it recognises take precedence over the
        // mapping below.
        MsgAttachment msgAttachment = super.parse(json);
        // A null result and a DefaultCustomAttachment both mean the parent did not recognise the
        // type, so either case falls through to this class's own switch.
        if (msgAttachment != null) {
            if (!(msgAttachment instanceof DefaultCustomAttachment)) {
                return msgAttachment;
            }
        }

        // Stays null if anything fails before a case is chosen, and that null is what the method
        // returns for unreadable input.
        CustomAttachment attachment = null;
        int type = -1;
        try {
            // Malformed or null input ends in an exception here or on the next line, and the empty
            // catch below then leaves attachment null.
            JSONObject object = JSON.parseObject(json);
            // getInteger returns an Integer. When the type key is missing it is null, and unboxing
            // it into the int throws NullPointerException, which the catch turns into a null
            // result.
            type = object.getInteger(KEY_TYPE);
            // Only GIFT is matched at this level; every other value goes to the nested switch in
            // the default branch, which behaves like one flat switch. For example, type 11 yields
            // a GiftAttachment, 18 an AuthenticationAttachment and 403 a LoginDeviceDelAttachment.
            switch (type) {
                case BaseCustomAttachmentType.GIFT: {
                    attachment = new GiftAttachment();
                    break;
                }
                default: {
                    switch (type) {
                        case BaseCustomAttachmentType.ORDER: {
                            attachment = new OrderAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.SYSTEM_PUSH: {
                            attachment = new SystemPushAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.Red: {
                            attachment = new RedAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.Push99: {
                            attachment = new SystemPush99Attachment();
                            break;
                        }
                        case BaseCustomAttachmentType.NOTICE: {
                            attachment = new NoticeAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.SEND_BOX: {
                            attachment = new SendBoxAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.OPEN_BOX: {
                            attachment = new OpenBoxAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.JOIN_TIME_INVITE: {
                            attachment = new JoinTeamInviteAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.VIP_LEVEL_UPGRADE: {
                            attachment = new VipUpgradeAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.PRIVILEGE: {
                            attachment = new PrivilegeAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.AUTHENTICATION: {
                            attachment = new AuthenticationAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEACHER_DYNAMIC: {
                            attachment = new TeacherDynamicAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.GAME_INVITE: {
                            attachment = new GameInviteAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEACHER_TIPS: {
                            attachment = new TeacherTipsAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.WHITE_LIE_QUESTION: {
                            attachment = new WhiteLieTipsQuestionAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.WHITE_LIE_ANSWER: {
                            attachment = new WhiteLieTipsAnswerAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.KNIGHTHOOD_UPGRADE: {
                            attachment = new KnighthoodUpgradeAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.CAPTAIN_NEWCOMER_TASK_REMIND: {
                            attachment = new CaptainNewcomerTaskRemindAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.GLOBAL_H5_NOTIFICATION: {
                            attachment = new GlobalH5PopNotificationAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.APP_EVALUATION: {
                            attachment = new AppEvaluationAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.APP_TEAM_INVITE: {
                            attachment = new TeanInviteAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.SAFETY_TYPE_MESSAGE: {
                            attachment = new SafetyTipsAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.SHARE_BG_TYPE_MESSAGE: {
                            attachment = new ShareImBgAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.FOLLOW_BACK_MESSAGE: {
                            attachment = new FollowBackAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_RED_PACKAGE_MESSAGE: {
                            attachment = new TeamRedPackageAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_ANNOUNCE_MESSAGE: {
                            attachment = new TeamAnnounceAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_JOIN_EXIT_TIP: {
                            attachment = new TeamJoinExitAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_BOOK_MEETING: {
                            attachment = new BookMeetingAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_VOICE_MEETING_START: {
                            attachment = new MeetingStartAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_VOICE_MEETING_ENDING: {
                            attachment = new MeetingEndingAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_BOOK_TIME_UP_MEETING: {
                            attachment = new BookMeetingTipAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.TEAM_FILE_MESSAGE: {
                            attachment = new TeamFileAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.APP_IM_HELPER: {
                            attachment = new ImHelperAnswerAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.LOGIN_DEVICE_DEL: {
                            attachment = new LoginDeviceDelAttachment();
                            break;
                        }
                        case BaseCustomAttachmentType.APP_IM_GIVE_PRESENT: {
                            attachment = new GivePresentAttachment();
                            break;
                        }
                        // Values with no case, such as 4 (EACH_BACK_FOLLOW) or 8, become a
                        // DefaultCustomAttachment, so a readable message with any integer type
                        // still produces a non-null attachment.
                        default: {
                            attachment = new DefaultCustomAttachment();
                            break;
                        }
                    }

                    // Ends the outer default branch once the inner switch has chosen an
                    // attachment.
                    break;
                }
            }

            // type 8 is returned without parsing its payload
            if (type != 8)
                attachment.fromJson(object);

        } catch (Exception e) {
        }
        // If fromJson throws, the catch is silent and the attachment created above is still
        // returned, holding whatever fields were set before the exception. Only failures before
        // the switch give null.
        return attachment;
    }

    /**
     * 打包方法
     */
    public static String packData(int type, JSONObject data) {
        // jsonObject is the same object as data, so the caller's object gains the type key. A null
        // data throws NullPointerException at the put.
        JSONObject jsonObject = data;
        // Overwrites any existing type key. Example: packData(18, {"message":"hi"}) returns text
        // containing both "message":"hi" and "type":18, which parse would map to
        // AuthenticationAttachment.
        jsonObject.put(KEY_TYPE, type);
        return jsonObject.toJSONString();
    }
}
