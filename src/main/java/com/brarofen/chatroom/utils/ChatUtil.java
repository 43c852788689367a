/*
 * Static helpers for the chat room. They turn MikePersonsBean responses into lookup maps and fan a
 * gift or box socket event out into chat messages, passing each one to a callback the caller
 * supplies. They also decide layout, user role, full-screen gift blocking and platform-specific
 * styling, pick a video encoder frame rate, and convert between a uid and its screen-share uid by
 * adding or subtracting 1200000000. No state is kept between calls. The callback helpers deliver
 * every message synchronously and in list order, so the caller decides where each message goes.
 * All platform checks read one string through getPlatform.
 */
package com.brarofen.chatroom.utils;

import android.Manifest;
import android.text.TextUtils;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.FullScreenBean;
import com.brarofen.chatroom.bean.MikePersonsBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.message.ChatMessageBean;
import com.brarofen.chatroom.bean.message.RadioGuardBean;
import com.brarofen.chatroom.bean.message.RoomGiftMsgBean;
import com.brarofen.chatroom.bean.message.RoomGuardMsgBean;
import com.brarofen.chatroom.bean.message.RoomOpenBoxMsgBean;
import com.brarofen.chatroom.bean.message.RoomSendBoxMsgBean;
import com.brarofen.chatroom.bean.socket.SendGiftBean;
import com.brarofen.chatroom.bean.typebean.TypeId33BoxBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatUtil {
    public static final int BGMAUDIOMIXID = 997;
    public static final int KTVAUDIOMIXID = 998;

    /**
     * miek列表接口的数据转为map
     */
    public static Map<Integer, MikePersonsBean.DataBean> mikeBean2Map(MikePersonsBean mikePersonsListBean) {
        Map<Integer, MikePersonsBean.DataBean> map = new HashMap<>();
        // A null bean, null data or an empty list gives back an empty HashMap rather than null, so
        // callers can look up keys without a null check.
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null || mikePersonsListBean.getData().size() <= 0) {
            return map;
        }
        for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
            // Entries are keyed by position. If two entries share a position, the later one in the
            // list replaces the earlier, so the map holds at most one entry per position.
            map.put(mikePersonsListBean.getData().get(i).getPosition(), mikePersonsListBean.getData().get(i));
        }
        return map;
    }

    /**
     * miek列表接口的数据转为map
     */
    public static Map<Integer, Integer> mikeBean3Map(MikePersonsBean mikePersonsListBean) {
        Map<Integer, Integer> map = new HashMap<>();
        if (mikePersonsListBean == null || mikePersonsListBean.getData() == null || mikePersonsListBean.getData().size() <= 0) {
            return map;
        }
        for (int i = 0; i < mikePersonsListBean.getData().size(); i++) {
            // Key and value are both the uid, so the map works as a membership set of uids.
            // Duplicate uids collapse into one entry.
            map.put(mikePersonsListBean.getData().get(i).getUid(), mikePersonsListBean.getData().get(i).getUid());
        }
        return map;
    }

    /**
     * 把List转为Set
     */
    public static Set<Integer> listToSet(List<Integer> list) {
        Set<Integer> Set=new HashSet<Integer>();
        // Null or empty input returns an empty set. Duplicates collapse and list order is not
        // kept, e.g. [3, 3, 5] gives {3, 5}.
        if (list==null||list.size()==0){
            return Set;
        }
        for (int i = 0; i < list.size(); i++) {
            Set.add(list.get(i));
        }
        return Set;
    }

    /**
     * Each call builds a new list holding the camera permission and then the audio-recording
     * permission, so a caller can change the list it gets.
     */
    public static List<String> getVideoPermissionList(){
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.RECORD_AUDIO);
        return list;
    }

    /**
     * 初始化左侧的动画以及添加到底部数据
     */
    public static void initLeftScreenAnimation(final SendGiftBean sendGiftBean
            , boolean ifIsShowRadioIcon, RadioGuardBean radioGuardBean, LeftScreenInterBack leftScreenInterBack) {
        // sendGiftBean and its recipient list must be non-null. For each recipient index i this
        // produces at most one animation callback and at most one bottom message.
        SocketUserInfo currSocketUserInfo=sendGiftBean.getUserinfo();
        for (int i = 0; i < sendGiftBean.getTouserinfo().size(); i++) {
            // The left-side animation starts only when the sender is known. A null sender still
            // lets the chat message below be posted.
            if (currSocketUserInfo!=null){
                ChatUserInfo userInfoBean = new ChatUserInfo();
                userInfoBean.setUid(sendGiftBean.getTouserinfo().get(i).getUserid());
                userInfoBean.setNickname(sendGiftBean.getTouserinfo().get(i).getUsername());
                leftScreenInterBack.interStartLeftGiftAnimation(currSocketUserInfo,userInfoBean,sendGiftBean,i);
            }
            // A type-18 message is posted instead of the gift message only when the radio icon is
            // shown, the guard title is non-empty and radioGuardBean is given. Otherwise the
            // branch below is taken.
            if (ifIsShowRadioIcon && !TextUtils.isEmpty(sendGiftBean.getGuardtital()) && radioGuardBean != null) {
                ChatMessageBean chatmessagebean = new ChatMessageBean(18);
                chatmessagebean.setRoomGuardMsgBean(new RoomGuardMsgBean(currSocketUserInfo, sendGiftBean.getTouserinfo().get(i).getUsername()
                        , sendGiftBean.getGuardtital(), sendGiftBean.getGuardpic(), sendGiftBean.getGuardranking()
                        , sendGiftBean.getGuardtype()));
                chatmessagebean.setChatUserInfo(currSocketUserInfo);
                chatmessagebean.setIndex(i);
                chatmessagebean.setRadioGuardBean(radioGuardBean);
                leftScreenInterBack.interNotifyDataSetChangedToBottom(chatmessagebean);
            } else {
                // When a box name is present, no gift message is posted, so such a gift yields at
                // most the animation callback here.
                if (TextUtils.isEmpty(sendGiftBean.getBoxname())) {
                    ChatMessageBean chatmessagebean = new ChatMessageBean(6);
                    // Color and nickname default to empty strings, so RoomGiftMsgBean gets ""
                    // rather than null when the recipient's field is null or empty.
                    String send_color = "";
                    if (!TextUtils.isEmpty(sendGiftBean.getTouserinfo().get(i).getColor()))
                        send_color = sendGiftBean.getTouserinfo().get(i).getColor();
                    String nickname = "";
                    if (!TextUtils.isEmpty(sendGiftBean.getTouserinfo().get(i).getUsername()))
                        nickname = sendGiftBean.getTouserinfo().get(i).getUsername();
                    chatmessagebean.setRoomGiftMsgBean(new RoomGiftMsgBean(sendGiftBean.getGiftid(), sendGiftBean.getCount()
                            , sendGiftBean.getGiftname(), sendGiftBean.getPathpic(), send_color, nickname));
                    chatmessagebean.setChatUserInfo(currSocketUserInfo);
                    // The index ties the message to recipient i in getTouserinfo(). It is the same
                    // i that is passed to the animation callback.
                    chatmessagebean.setIndex(i);
                    leftScreenInterBack.interNotifyDataSetChangedToBottom(chatmessagebean);
                }
            }
        }

    }

    /**
     * 开百宝盒返回的数据
     */
    public static void sendBoxMessage(TypeId33BoxBean typeId33BoxBean, BoxMessageInterBack boxMessageInterBack) {
        // getData(), getGiftinfo() and each getUsers() must be non-null. One message is posted per
        // gift-and-user pair, so two gifts with three users each give six callbacks.
        final TypeId33BoxBean.DataBean dataBean = typeId33BoxBean.getData();
        // A self value of 1 builds type-17 messages that carry no per-user nickname or color. Any
        // other value builds type-16 messages that carry each user's nickname and color.
        if (dataBean.getSelf() == 1) {
            for (int i = 0; i < dataBean.getGiftinfo().size(); i++) {
                for (int j = 0; j < dataBean.getGiftinfo().get(i).getUsers().size(); j++) {
                    ChatMessageBean chatmessagebean = new ChatMessageBean(17);
                    RoomOpenBoxMsgBean roomOpenBoxMsgBean = new RoomOpenBoxMsgBean(dataBean.getUserinfo(), dataBean.getGiftinfo().get(i).getGiftname()
                            , dataBean.getGiftinfo().get(i).getGiftpic(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNum(),
                            dataBean.getBoxname(), dataBean.getBoxnum(), dataBean.getBox_icon());
                    // The crit flag is copied only onto the type-17 messages.
                    roomOpenBoxMsgBean.setIfACrit(typeId33BoxBean.getData().isIfACrit());
                    chatmessagebean.setRoomOpenBoxMsgBean(roomOpenBoxMsgBean);
                    chatmessagebean.setChatUserInfo(dataBean.getUserinfo());
                    boxMessageInterBack.interNotifyDataSetChangedToBottom(chatmessagebean);
                }
            }
        } else {
            for (int i = 0; i < dataBean.getGiftinfo().size(); i++) {
                for (int j = 0; j < dataBean.getGiftinfo().get(i).getUsers().size(); j++) {
                    ChatMessageBean chatmessagebean = new ChatMessageBean(16);
                    RoomSendBoxMsgBean roomSendBoxMsgBean = new RoomSendBoxMsgBean(dataBean.getUserinfo(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNickname()
                            , dataBean.getGiftinfo().get(i).getGiftname(), dataBean.getGiftinfo().get(i).getGiftpic(), dataBean.getGiftinfo().get(i).getUsers().get(j).getNum(),
                            dataBean.getBoxname(), dataBean.getBoxnum(), dataBean.getGiftinfo().get(i).getUsers().get(j).getColor(), dataBean.getBox_icon());
                    chatmessagebean.setRoomSendBoxMsgBean(roomSendBoxMsgBean);
                    chatmessagebean.setChatUserInfo(dataBean.getUserinfo());
                    boxMessageInterBack.interNotifyDataSetChangedToBottom(chatmessagebean);
                }
            }
        }
    }

    /**
     * Receives the per-recipient results of initLeftScreenAnimation, called synchronously on the
     * caller's thread in recipient order.
     */
    public interface LeftScreenInterBack {
        /**
         * 开启动画
         */
        void interStartLeftGiftAnimation(SocketUserInfo currSocketUserInfo, ChatUserInfo userInfoBean, final SendGiftBean sendGiftBean, int i);

        /**
         * 开启添加到底部消息
         */
        void interNotifyDataSetChangedToBottom(ChatMessageBean chatMessageBean);
    }

    /**
     * Receives each message built by sendBoxMessage, with one call per gift-and-user pair, in gift
     * order and then user order.
     */
    public interface BoxMessageInterBack {
        /**
         * 添加到底部消息
         */
        void interNotifyDataSetChangedToBottom(ChatMessageBean chatMessageBean);
    }


    /**
     * 判断小屏显示或大屏显示
     * @return 宽高比小于0.7或出错时为true
     */
    public static boolean ifShowNormalLayout(){
        try {
            // The ratio is width divided by height. A 1080x2340 screen gives about 0.46, so the
            // result is true, while 1200x1600 gives 0.75, so the result is false. A zero height
            // throws nothing in double division: it gives Infinity and therefore false.
            float xData = (float) (DimensionUtil.screenWidth() * 1.0 / (DimensionUtil.screenHeight() * 1.0));
            if (xData < 0.7){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            // Any exception while reading the screen size falls back to true.
            return true;
        }
    }

    /**
     * 查询当前uid是否在房间管理员列表
     */
    public static boolean ifInRoomManageUser(WebRoomDetailsBean webRoomDetailsBean){
        // The current uid is read from MMKV on every call, so the result follows whatever uid was
        // last stored under MMKV_ROOM_CURRENT_UID.
        int current_uid=MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        boolean ifSelf=false;
        if (webRoomDetailsBean!=null&&webRoomDetailsBean.getData()!=null
                &&webRoomDetailsBean.getData().getManage_user()!=null&&webRoomDetailsBean.getData().getManage_user().size()!=0){
            // The loop scans the whole list even after a match, and any matching entry makes the
            // result true.
            for (int i = 0; i <webRoomDetailsBean.getData().getManage_user().size(); i++) {
                // Empty entries are skipped. A non-numeric entry makes Integer.parseInt throw
                // NumberFormatException, which is not caught here.
                if (!TextUtils.isEmpty(webRoomDetailsBean.getData().getManage_user().get(i))){
                    //如果是则true 如果不是则为false
                    if (current_uid==Integer.parseInt(webRoomDetailsBean.getData().getManage_user().get(i)))
                    {
                        ifSelf=true;
                    }
                }
            }
            return ifSelf;
        }else{
            // Null details, null data, or a null or empty manager list give false.
            return ifSelf;
        }
    }


    /**
     * 根据数值获取画面帧率，其它数值默认24帧
     */
    public static VideoEncoderConfiguration.FRAME_RATE getFrame(int rate) {
        // Only the exact values 1, 7, 10, 15, 24 and 30 map to their matching Agora FRAME_RATE
        // constant. Any other value, e.g. 20 or 60, gives 24 fps.
        if (rate == 1) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_1;
        } else if (rate == 7) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_7;
        } else if (rate == 10) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10;
        } else if (rate == 15) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15;
        } else if (rate == 24) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
        } else if (rate == 30) {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30;
        } else {
            return VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24;
        }
    }



    /**
     * 判断是否屏蔽全屏礼物，自己是赠送者或接收者时不屏蔽
     */
    public static boolean whetherToFullBlockGift(FullScreenBean fullScreenBean,int current_uid,boolean needBlockGift){
        // With blocking switched off, false is returned whatever the bean holds.
        if (!needBlockGift){
            return false;
        }
        // When a recipient list is present, the result is true unless the current uid is sendUid
        // or appears anywhere in toUids. For example, toUids [5, 9] with a current uid of 9 gives
        // false.
        if (fullScreenBean!=null&&fullScreenBean.getToUids() != null&&fullScreenBean.getToUids().size()>0) {
            boolean ifHiddenGift = true;
            List<Integer> toUids = fullScreenBean.getToUids();
            //自己是接收者时不屏蔽
            for (int i = 0; i < toUids.size(); i++) {
                if (toUids.get(i) == current_uid) {
                    ifHiddenGift = false;
                }
            }
            //自己是赠送者时不屏蔽
            if (fullScreenBean.sendUid == current_uid) {
                ifHiddenGift = false;
            }
            return ifHiddenGift;
        }else{
            // A null bean gives true.
            if (fullScreenBean==null){
                return true;
            }
            // Without a recipient list, only gifts can be blocked, and only when the current uid
            // is neither sendUid nor getToUid(). For non-gifts the result is false.
            if (fullScreenBean.isGift()==true){
                boolean ifHiddenGift=true;
                if (fullScreenBean.sendUid==current_uid){
                    ifHiddenGift=false;
                }
                if (fullScreenBean.getToUid()==current_uid){
                    ifHiddenGift=false;
                }
                return ifHiddenGift;
            }else{
                return false;
            }
        }
    }



    /**
     * 判断音乐场是否是礼物层显示音乐图标 false则不显示，true则显示
     */
    public static boolean giftIfUserMusicLayout(int typeid) {
        // The result can be true only when the platform string is "64", and then only for typeid
        // 7, 18 or 27.
        if (getPlatform().equals("64")) {
            return (typeid == 7
                    || typeid == 18
                    || typeid == 27);
        } else {
            return false;
        }
    }

    /**
     * 音乐场
     * 聊天消息层显示标识文件图标
     *
     * 判断音乐场是否是公告或者聊天显示不一样的样式
     */
    public static boolean ifUserMusicLayout(int typeid) {
        // When the platform string is "64", typeids 5, 7, 18, 27, 30, 31 and 39 give true. The
        // three typeids checked in giftIfUserMusicLayout are a subset of these.
        if (getPlatform().equals("64")) {
            return (
                    typeid == 5
                            || typeid == 7
                            || typeid == 18
                            || typeid == 27
                            || typeid == 30
                            || typeid == 31
                            || typeid == 39
            );
        } else {
            return false;
        }
    }

    /**
     * 是否是音乐场平台
     */
    public static boolean ifIsMusicApp(){
        boolean ifAPiMusic=false;
        if (getPlatform().equals("64")){
            ifAPiMusic=true;
        }
        return ifAPiMusic;
    }

    /**
     * 是否是luya
     */
    public static boolean ifIsLyApp(){
        boolean ifAPiMusic=false;
        // This is the same check as ifIsMusicApp but against "124", so the two methods can never
        // both return true.
        if (getPlatform().equals("124")){
            ifAPiMusic=true;
        }
        return ifAPiMusic;
    }


    /**
     * 获取平台号
     */
    public static String getPlatform() {
        // Every platform check in this class goes through this one call, so they all read the same
        // value.
        return PlatformUtil.getPlatform();
    }


    /**
     * 屏幕共享的UID具体的UID（加12亿）
     * @param uid 主播加屏幕共享的uid
     * @return true:屏幕共享的uid
     */
    public static boolean checkScreenShareUid(int uid) {
        // Any value above the 1200000000 offset counts as a share uid. For example, 1200000123
        // gives true, while 123 and exactly 1200000000 give false.
        int checkUid = uid - 1200000000;
        return checkUid > 0;
    }

    /**
     * 获取当前用户的角色
     * 2为超级管理员，1为管理员，3为房间管理员，4为房主，5为主持，0为普通用户
     */
    public static int getCurrentAdminStatus(boolean ifAdminUser,boolean ifSpeAdminUser
            ,boolean ifRoomManager,boolean ifCurentHost,boolean ifTeamLeader){
        // The flags are checked in a fixed priority and the first true one wins: super admin 2,
        // admin 1, room manager 3, host 4, team leader 5. A user who is both admin and room
        // manager therefore gets 1.
        int currentStatus=0;
        if (ifSpeAdminUser){
            currentStatus=2;
        }else{
            if (ifAdminUser){
                currentStatus=1;
            }else{
                if (ifRoomManager){
                    currentStatus=3;
                }else{
                    if (ifCurentHost){
                        //房主
                        currentStatus=4;
                    }else{
                        if (ifTeamLeader){
                            //主持
                            currentStatus=5;
                        }else{
                            //普通用户
                            currentStatus=0;
                        }
                    }
                }
            }
        }
        return currentStatus;
    }

    /**
     * 屏幕共享的UID转为具体的UID （减12亿）
     * @param uid 主播加屏幕共享的uid
     */
    public static int getRealScreenShareUid(int uid) {
        // The offset is subtracted only for values above 1200000000, so a plain uid passes through
        // unchanged. For example, 1200000042 gives 42, and 42 stays 42.
        if (uid>1200000000){
            //12亿
            return (uid - 1200000000);
        }
        return uid;
    }


    /**
     * 获取屏幕共享的UID号（根据具体的UID加12亿，得到屏幕共享UID）
     * @param uid 具体的UID
     */
    public static int getScreenShareUid(int uid) {
        // This inverts getRealScreenShareUid for uids up to 947483647. Larger uids overflow int
        // and wrap to negative values.
        return uid+1200000000;
    }

    /**
     * 判断当前的屏幕共享的uid是不是自己创建的
     * @return true/ 当前的uid是自己的  反之，false
     */
    public static boolean screenShareUidIsMine(int uid,int currUid){
        // The decimal strings match exactly when uid equals currUid plus 1200000000. For example,
        // uid 1200000007 with currUid 7 gives true.
        if (TextUtils.equals(String.valueOf((uid-1200000000)),String.valueOf(currUid))){
            return true;
        }else{
            return false;
        }
    }

}
