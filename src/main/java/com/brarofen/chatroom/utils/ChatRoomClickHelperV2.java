/*
 * Builds the chat room's input dialog and wires its callbacks so that text, emoji,
 * collected-emotion and picture actions are checked against the mute flag and the stored
 * phone-binding flag before anything is sent. Text and emoji sends fetch the current user's info,
 * wrap it with the content into a message bean, pick the recipients, serialize the bean with Gson
 * and post it on the EventBus as a "message" room socket event. MMKV holds state shared across
 * calls: the phone-binding flag, which flushBindPhoneStatu can clear after a server check, and the
 * last sent text with its send time, which hold back repeats. Custom emotion images and the
 * play-face follow-up request go out through separate static methods.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;
import android.widget.EditText;

import com.brarofen.android.uitl.AppUtil;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.apm.dot.ApmDotHelper;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.AtUserBean;
import com.brarofen.common.bean.ChatEmotionBean;
import com.brarofen.chatroom.bean.ChatUserArray;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.room.ChatDialogParamBean;
import com.brarofen.chatroom.bean.socket.ImageMsgBean;
import com.brarofen.chatroom.bean.socket.SocketTextMsgBean;
import com.brarofen.chatroom.bean.socket.TextMsgBean;
import com.brarofen.chatroom.inter.ChatRoomClickInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.pop.message.InputBoxCommentDialog;
import com.brarofen.chatroom.seatview.BaseSeatView;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.message.AtRoomUserHelper;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室一系列点击事件，以及广播
 */

public class ChatRoomClickHelperV2 {


    //点击聊天图标调用逻辑
    public static InputBoxCommentDialog clickRoomChatIcon(ChatDialogParamBean chatDialogParamBean) {
        // typeid and live together choose the room-specific behaviour further down: the text
        // subtype mark and the mute-based narrowing of recipients.
        int typeid = chatDialogParamBean.getTypeid();
        int live = chatDialogParamBean.getLive();
        //房间座位信息
        BaseSeatView seatView = chatDialogParamBean.getSeatView();//房间座位信息
        // Only the requirement itself is captured here; whether the user is still unbound is read
        // from MMKV each time a callback fires.
        boolean needBindPhone = chatDialogParamBean.getNeedBindPhone(); //是否需要绑手机号
        // Captured once when the dialog is built, so a mute change made while the dialog is open
        // does not reach the callbacks.
        boolean ifAllowChat = chatDialogParamBean.getIfAllowChat();
        int currentUid = chatDialogParamBean.getCurrentUid();
        final AtUserBean atUserBean = chatDialogParamBean.getAtUser();
        final ChatRoomClickInter chatRoomClickInter = chatDialogParamBean.getChatRoomClickInter();
        boolean openEmoji = chatDialogParamBean.getOpenEmoji();
        // Only consulted when typeid is 51, or typeid is 5 with live 17 or 18; in every other room
        // it has no effect.
        final boolean muteMessage = chatDialogParamBean.getIfMuteMessage(); //是否开启了静音

        // When binding is required and the stored flag still says unbound, the server is asked
        // once per dialog opening. A nonzero mobile clears the flag so later sends can skip
        // bindPhone. The request is asynchronous, so the dialog is returned before the answer
        // arrives.
        if (needBindPhone) {
            if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
                flushBindPhoneStatu(new FlushBindPhoneStatu() {
                    @Override
                    public void flushBack(int mobile) {
                        if (mobile != 0) {
                            MmkvDataUtils.getInstance().writeBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE, false);
                        }
                    }
                });
            }
        }

        final InputBoxCommentDialog commentDialog = new InputBoxCommentDialog(chatDialogParamBean.getCid(), seatView, atUserBean, openEmoji, chatDialogParamBean.isShowTrumpetEntry(), chatDialogParamBean.isShowSendWxCode());
        commentDialog.setOnTextCallBackListener(new InputBoxCommentDialog.OnTextCallBackListener() {
            @Override
            public void onText(final String mess, List<TextMsgBean.AtUser> at_users) {
                // Whitespace-only input is dropped silently: the dialog stays open and no toast is
                // shown. Calling trim requires mess to be non-null.
                if (TextUtils.isEmpty(mess.trim())) {
                    return;
                } else {
                    //关闭输入框
                    if (commentDialog != null && commentDialog.isVisible()) {
                        commentDialog.dismiss();
                    }

                    // The flag is re-read at send time rather than cached, so the refresh started
                    // when the dialog opened takes effect if it has already completed.
                    boolean needBind = false;
                    if (needBindPhone) {
                        if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
                            needBind = true;
                        }
                    }

                    // The mute check comes before the binding check, so a muted user who is also
                    // unbound only sees the toast and bindPhone is not called.
                    if (!ifAllowChat) {
                        BaseToastUtils.getInstance().showToast("您已被禁言");
                        return;
                    } else {
                        if (needBind) {
                            //需要绑定手机号
                            chatRoomClickInter.bindPhone();
                        } else {
                            // The input is cleared before the user lookup starts, whatever that
                            // lookup's outcome.
                            commentDialog.clearText();
                            // Everything after this point runs inside the success callback. If
                            // that callback is not invoked, nothing is posted and onSendMsg is not
                            // called.
                            RoomUtils.getUsersInfoV2("" + currentUid, true, true, new GetUsersInter() {
                                @Override
                                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                                    super.getUserInfoSuccess(chatUserInfo);
                                    final String map = mess.trim();
                                    SocketUserInfo socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                                    // The body is the trimmed text, so "  hi " goes out as "hi".
                                    // The at_users list is attached to the message unchanged.
                                    TextMsgBean msgBean = new TextMsgBean("1", map, socketUserInfo, ChatRoomUtils.getMsgSessionID(), at_users);
                                    // A null or empty list skips the loop. Otherwise each
                                    // mentioned user id is passed to AtRoomUserHelper with false
                                    // after the message has been built.
                                    if (at_users != null && at_users.size() > 0) {
                                        for (TextMsgBean.AtUser item : at_users) {
                                            AtRoomUserHelper.getInstance().updateAtUserBeanList(item.getUserId(), false);
                                        }
                                    }

                                    // Only the text path sets this subtype. The emoji path below
                                    // builds its bean without it.
                                    if (typeid == 35 || (typeid == 5 && (live == 4 || live == 5))) {
                                        msgBean.setSubType(1);
                                    }

                                    //开启静音时消息只发给指定的人
                                    if (typeid == 51 || (typeid == 5 && (live == 17 || live == 18))) {
                                        // With mute on, the recipients come from getToUids for
                                        // this room and user. With mute off, and in all other
                                        // rooms, To is set to an empty string.
                                        if (muteMessage) {
                                            msgBean.setTo(RoomUtils.getToUids(typeid, live, currentUid, true));
                                        } else {
                                            msgBean.setTo("");
                                        }
                                    } else {
                                        msgBean.setTo("");
                                    }
                                    // The whole bean is serialized to JSON, and that JSON string
                                    // becomes the payload of the socket text message.
                                    String sendMess = GsonUtil.toJson(msgBean);
                                    SocketTextMsgBean messBean = new SocketTextMsgBean(sendMess);
                                    //重复消息警告提示
                                    String previousText = MmkvDataUtils.getInstance().readString("ChatRoomText");
                                    // Both keys are shared with the emoji path, so an emoji mark
                                    // and then an identical text, or the reverse, are also treated
                                    // as a repeat.
                                    String previousTime = MmkvDataUtils.getInstance().readString("ChatRoomTime");
                                    // If either stored value is empty, as on the first send, the
                                    // message is posted without any repeat check.
                                    if (!TextUtils.isEmpty(previousText) && !TextUtils.isEmpty(previousTime)) {
                                        // The comparison uses the untrimmed mess, and the value
                                        // stored below is also untrimmed, while the body sent is
                                        // trimmed. So "hi" followed by "hi " counts as different
                                        // content.
                                        if (TextUtils.equals(previousText, mess)) {
                                            //内容相同判断时间 如果3分钟之内弹提示
                                            if (TimeUtil.ifIn3Min(previousTime, TimeUtil.getNowTime())) {
                                                //小于3分钟 弹窗提示
                                                BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                                            } else {
                                                //大于3分钟 发送消息 覆盖保存内容
                                                ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + mess);
                                                // Example: "hi" is sent and stored with its time. If
                                                // "hi" is entered again and ifIn3Min reports the two
                                                // times as within its window, only the toast
                                                // appears. Once ifIn3Min returns false, it is posted
                                                // and the stored time is replaced.
                                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                                MmkvDataUtils.getInstance().writeString("ChatRoomText", mess);
                                                MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                                // Only a message that is actually posted clears the
                                                // saved last-input entry. The emoji path never
                                                // removes it.
                                                MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                            }
                                        } else {
                                            //内容不相同 发送消息 覆盖保存内容
                                            ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + mess);
                                            EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                            MmkvDataUtils.getInstance().writeString("ChatRoomText", mess);
                                            MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                            MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                        }
                                    } else {
                                        //无内容 发送消息 覆盖保存内容
                                        ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + mess);
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                        MmkvDataUtils.getInstance().writeString("ChatRoomText", mess);
                                        MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                        // After this branch onSendMsg runs on every path through
                                        // the callback, including the one where the repeat toast
                                        // blocked posting.
                                        MmkvInfoUtils.getInstance().removeValueForKey(MmkvInfoKey.INFOKEY_LAST_INPUT);
                                    }
                                    //输入框消息发送成功 调用外面的回调
                                    chatRoomClickInter.onSendMsg();
                                }
                            });
                        }
                    }
                }
            }

            // Dismisses first, then applies the same mute and binding checks as text. Picking and
            // sending the picture is left to clickSendRoomPic.
            @Override
            public void onPic() {
                //弹起图库功能
                if (commentDialog != null && commentDialog.isVisible()) {
                    commentDialog.dismiss();
                }
                boolean needBind = false;
                if (needBindPhone) {
                    if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
                        needBind = true;
                    }
                }
                if (!ifAllowChat) {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                    return;
                }
                if (needBind) {
                    chatRoomClickInter.bindPhone();
                } else {
                    chatRoomClickInter.clickSendRoomPic();
                }
            }

            // The same checks as for pictures apply here. Sending the collected emotion is left
            // entirely to onSendEmotionMsg on the caller's side.
            @Override
            public void onSendCollectEmotion(CollectEmotionBean.DataBean emojiBean) {
                //点击发送收藏的表情
                if (commentDialog != null && commentDialog.isVisible()) {
                    commentDialog.dismiss();
                }
                boolean needBind = false;
                if (needBindPhone) {
                    if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
                        needBind = true;
                    }
                }
                if (!ifAllowChat) {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                    return;
                }
                if (needBind) {
                    chatRoomClickInter.bindPhone();
                } else {
                    chatRoomClickInter.onSendEmotionMsg(emojiBean);
                }
            }


            // Text edits and extended @ text need no handling here.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count, EditText editText) {
            }

            @Override
            public void onExtendText(String atName, String atId) {
            }

            // Sends the emoji's mark string as a text message. It looks the user up with
            // getUsersInfo instead of getUsersInfoV2, carries no @ users and sets no subtype.
            @Override
            public void onsendEmoji(final ChatEmotionBean.DataBean emojiBean) {
                if (commentDialog != null && commentDialog.isVisible()) {
                    commentDialog.dismiss();
                }

                boolean needBind = false;
                if (needBindPhone) {
                    if (MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_NEED_BIND_PHONE)) {
                        needBind = true;
                    }
                }
                if (!ifAllowChat) {
                    BaseToastUtils.getInstance().showToast("您已被禁言");
                    return;
                }
                if (needBind) {
                    //需要绑定手机号
                    chatRoomClickInter.bindPhone();
                } else {
                    RoomUtils.getUsersInfo("" + currentUid, true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);
                            SocketUserInfo socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                            // This constructor takes no at-user list, unlike the text path.
                            TextMsgBean textBean = new TextMsgBean("1", emojiBean.getMark(), socketUserInfo, ChatRoomUtils.getMsgSessionID());
                            //开启静音时消息只发给指定的人
                            if (typeid == 51 || (typeid == 5 && (live == 17 || live == 18))) {
                                if (muteMessage) {
                                    textBean.setTo(RoomUtils.getToUids(typeid, live, currentUid, true));
                                } else {
                                    textBean.setTo("");
                                }
                            } else {
                                textBean.setTo("");
                            }
                            String sendMess = GsonUtil.toJson(textBean);
                            SocketTextMsgBean messBean = new SocketTextMsgBean(sendMess);
                            //重复消息警告提示
                            String previousText = MmkvDataUtils.getInstance().readString("ChatRoomText");
                            String previousTime = MmkvDataUtils.getInstance().readString("ChatRoomTime");
                            if (!TextUtils.isEmpty(previousText) && !TextUtils.isEmpty(previousTime)) {
                                // Compared against the same stored text as typed messages, so a
                                // repeat is detected across both paths.
                                if (TextUtils.equals(previousText, emojiBean.getMark())) {
                                    //内容相同判断时间 如果3分钟之内弹提示
                                    if (TimeUtil.ifIn3Min(previousTime, TimeUtil.getNowTime())) {
                                        //小于3分钟 弹窗提示
                                        BaseToastUtils.getInstance().showToast("您说的太快，请稍微休息一下~");
                                    } else {
                                        //大于3分钟 发送消息 覆盖保存内容
                                        ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + emojiBean.getMark());
                                        EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                        MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                        // Only content and time are updated here; the saved last
                                        // input is left in place.
                                        MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                    }
                                } else {
                                    //内容不相同 发送消息 覆盖保存内容
                                    ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + emojiBean.getMark());
                                    EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                    MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                    MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                                }
                            } else {
                                //无内容 发送消息 覆盖保存内容
                                ApmDotHelper.dotUserPath("RoomModule", "Click_Send_RoomMsg_" + emojiBean.getMark());
                                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
                                MmkvDataUtils.getInstance().writeString("ChatRoomText", emojiBean.getMark());
                                MmkvDataUtils.getInstance().writeString("ChatRoomTime", TimeUtil.getNowTime());
                            }
                            // Like the text path, onSendMsg runs whether or not the repeat check
                            // blocked the post.
                            chatRoomClickInter.onSendMsg();
                        }
                    });
                }
            }

            // Skips the mute and binding checks entirely: it only closes the dialog and asks the
            // caller to load the emoji again.
            @Override
            public void onGetEmoji() {
                if (commentDialog.isVisible()) {
                    commentDialog.dismiss();
                }
                chatRoomClickInter.reGetEmoji();
            }
        });
        // The dialog is returned unshown; this method never displays it.
        return commentDialog;
    }

    //定义一个刷新状态的interface
    public interface FlushBindPhoneStatu {
        /**
         * Receives the server's mobile value for the current user; any nonzero value is taken as
         * bound.
         */
        void flushBack(int mobile);//0表示没有绑定手机号 非0表示已绑定手机号
    }


    //定义一个刷新状态的方法
    public static void flushBindPhoneStatu(final FlushBindPhoneStatu flushBindPhoneStatu) {
        // The uid comes from MMKV, not from the dialog parameters, so the check runs for whichever
        // user is stored under that key.
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        // The request runs on the io scheduler, and the result is delivered on the Android main
        // thread, so the callback runs on the UI thread.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getUserInfo(currentUid + "", "json", AppUtil.getVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ChatUserArray>() {
                    @Override
                    public void onNext(ChatUserArray chatUserArray) {
                        super.onNext(chatUserArray);
                        // The callback is only invoked from onNext, so a failed request leaves the
                        // stored binding flag as it was.
                        flushBindPhoneStatu.flushBack(chatUserArray.getMobile());
                    }
                });
    }



    /**
     * @param emojiBean  表情类
     * @param currentUid 当前用户登录的Uid
     * @param typeid     房间类型
     * @param live       房间子类型
     */
    //发送自定义表情的消息
    public static void sendEmotionSocket(CollectEmotionBean.DataBean emojiBean, int currentUid, final int typeid,
                                         final int live, final boolean muteMeessage) {
        // The thumbnail and the full image are given the same URL.
        final String thumb = emojiBean.getUrl();
        final String image = emojiBean.getUrl();
        final float ratio = emojiBean.getRatio();
        final boolean payEmoji;
        // Only a strictly positive fee marks a paid emoji. A fee of 0 or less gives false.
        if (emojiBean.getFee() > 0) {
            payEmoji = true;
        } else {
            payEmoji = false;
        }
        // Posting happens only inside the lookup's success callback. Unlike the dialog paths,
        // there is no repeat check here and no onSendMsg callback.
        RoomUtils.getUsersInfo("" + currentUid, true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);
                SocketUserInfo socketUserInfo = UserInfoUtils.convertChatUserInfoToSocketUserInfo(chatUserInfo, true);
                // The "2" type string and the version "1" below are passed through as given.
                ImageMsgBean imageBean = new ImageMsgBean(socketUserInfo, "2", thumb, image, ratio, ChatRoomUtils.getMsgSessionID());
                imageBean.setVersion("1");
                imageBean.setPayEmoji(payEmoji);
                // In these room kinds the recipients are narrowed by getToUids when mute is on. In
                // all other cases the target is empty.
                if (typeid == 51 || (typeid == 5 && (live == 17 || live == 18))) {
                    // The same room rule as for text: narrowed recipients only when mute is on in
                    // room 51, or room 5 with live 17 or 18.
                    if (muteMeessage) {
                        imageBean.setTo(RoomUtils.getToUids(typeid, live, currentUid, true));
                    } else {
                        imageBean.setTo("");
                    }
                } else {
                    imageBean.setTo("");
                }
                String sendMess = GsonUtil.toJson(imageBean);
                SocketTextMsgBean messBean = new SocketTextMsgBean(sendMess);
                // Posted on the EventBus under the same "message" event name as text, so the same
                // socket path delivers it.
                EventBus.getDefault().post(RoomSocketEvent.createMessage("message", messBean));
            }
        });
    }

    /**
     * Sends id, cid and menuTypeId to the play-face follow-up endpoint. The response only reaches
     * the base CommonObserver handling and nothing is returned to the caller.
     */
    public static void sendPlayfaceAfter(int id, int cid, int menuTypeId) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .sendPlayfaceAfter(id, cid, menuTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                               @Override
                               public void onNext(ErrorMsgBean errorMsgBean) {
                                   super.onNext(errorMsgBean);
                               }
                           }
                );
    }
}
