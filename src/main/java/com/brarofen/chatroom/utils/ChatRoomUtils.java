/*
 * Static helpers for the chat room: they read room and user state from MMKV stores, build socket
 * payloads, order the room's user list, prepare Agora channel options, start and stop a keep-alive
 * service and cycle confession backgrounds and text colours. The seat-closing helpers read the
 * room type, team fid, uid and cid from MMKV, serialize a JoinTeamBean with Gson, reparse it as a
 * JSONObject and emit it as "setfleet" on the room socket only when that socket exists. The
 * confession helpers share two static cursors: getConfessionBgRes advances a cursor and
 * getConfessionTextColor reads the same cursor without advancing it, so calling them in that order
 * pairs a background with the colour at the same position. Many public static fields here hold
 * process-wide state that other callers read and write directly.
 */
package com.brarofen.chatroom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.brarofen.android.core.AppContext;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvConfigUtils;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.GiftNumBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.KeepLifeStateBean;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.PkCountDownBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.componentservice.RoomListEvenBusUtils;
import com.brarofen.chatroom.core.AppStatusManager;
import com.brarofen.chatroom.floatwindow.FloatWindowUtils;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.KeepAppLifeService;
import com.brarofen.chatroom.utils.agora.AudioHelper;
import com.brarofen.socket.chatroom.RoomSocketUtils;

import io.agora.rtc2.ChannelMediaOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：房间需要的工具类
 */
public class ChatRoomUtils {

    /**
     * 设置 ijk 解码器使用状态
     */
    public static boolean userIJKPlayer(){
        // Reads the flag from the config store, not the room data store that most other helpers
        // here use.
        return MmkvConfigUtils.getInstance().readBoolean("IJKPLAYER_USERED");
    }
    // 网络状态判断
    public static boolean isAvailable(Context context) {

        // A null context is reported as no network instead of throwing.
        if (context == null) {
            return false;
        }
        try {
            // Any exception here, such as a null manager from getSystemService, is caught and
            // reported as no network.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Only an active network that also reports itself available counts; with no active
            // network info the method falls through to false.
            if (info != null && info.isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 手动断开麦位 悬浮条移除
     */
    public static void closeSeat() {

        // 检测是否存在麦位
        if (FloatWindowUtils.getInstance().ifShowing()) {

            // 获取当前房间 类型
            int roomTypeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);

            // Only room types 10 and 12 send a leave message; every other type does nothing. Both
            // cases read uid and cid from MMKV at call time.
            switch (roomTypeid) {

                case 10:
                    // Type 10 goes straight to the team disconnect, which always sends both the
                    // leader and the member message when a team fid is stored.
                    closeDownSeatInTeam(
                            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID),
                            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID));
                    break;
                case 12:
                    closeAppSeat(
                            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID),
                            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID));
                    break;
                default:
            }
        }
    }

    /**
     * app 退出房间
     * @param uid , cid
     */
    public static void closeAppSeat(int uid, int cid) {

        // When "ifInItemTeam" is set, exactly one message is sent, picked by "ifInItemTeamFirst":
        // true sends 1 as the fifth JoinTeamBean argument, false sends 2. When it is not set, the
        // call falls back to closeDownSeatInTeam, which sends both.
        if (MmkvDataUtils.getInstance().readBoolean("ifInItemTeam")) {

            // The fid defaults to -1 when nothing is stored, and messages go out only for fid > 0,
            // so without a stored team this branch emits nothing.
            int fid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);

            boolean isFirstTeamIn = MmkvDataUtils.getInstance().readBoolean("ifInItemTeamFirst");

            if (isFirstTeamIn) {

                if (fid > 0) {

                    JoinTeamBean joinTeamBean = new JoinTeamBean(cid, fid, uid, -1, 1, 1);

                    String pushCloseSeat = GsonUtil.toJson(joinTeamBean);

                    // If parsing fails obj stays null and the emit below is skipped rather than
                    // sending an empty payload.
                    JSONObject obj = null;

                    try {
                        obj = new JSONObject(pushCloseSeat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj != null && RoomSocketUtils.getInstance().getmSocket() != null) {
                        RoomSocketUtils.getInstance().getmSocket().emit("setfleet", obj);
                    }
                }
            } else {
                // Same payload as the branch above except the fifth constructor argument is 2
                // instead of 1.
                if (fid > 0) {

                    JoinTeamBean joinOutTeamBean = new JoinTeamBean(cid, fid, uid,
                            -1, 2, 1);
                    String pushCloseSeat = GsonUtil.toJson(joinOutTeamBean);

                    JSONObject obj = null;

                    try {
                        obj = new JSONObject(pushCloseSeat);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (obj != null && RoomSocketUtils.getInstance().getmSocket() != null) {
                        RoomSocketUtils.getInstance().getmSocket().emit("setfleet", obj);
                    }
                }
            }
        } else {
            ChatRoomUtils.closeDownSeatInTeam(uid, cid);
        }
    }


    //断开队伍
    public static void closeDownSeatInTeam(int uid, int cid) {

        // A missing or non-positive fid means no team, so no message is sent.
        int fid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);

        if (fid > 0) {

            //队长处理
            ChatRoomUtils.closeLeaderDownSeatInTeam(uid, cid, fid);

            //非队长处理
            ChatRoomUtils.closeOtherDownSeatInTeam(uid, cid, fid);
        }
    }

    //队长断开队伍
    public static void closeLeaderDownSeatInTeam(int uid, int cid, int fid) {

        // Arguments in constructor order are cid, fid, uid, -1, 1, 1; the same payload as the
        // first-in branch of closeAppSeat.
        JoinTeamBean joinTeamBean = new JoinTeamBean(cid, fid, uid, -1,
                1, 1);
        String pushCloseSeat = GsonUtil.toJson(joinTeamBean);

        JSONObject obj = null;

        try {
            obj = new JSONObject(pushCloseSeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The emit is skipped when parsing failed or the socket has not been created.
        if (obj != null && RoomSocketUtils.getInstance().getmSocket() != null) {
            RoomSocketUtils.getInstance().getmSocket().emit("setfleet", obj);
        }
    }


    //非队长断开队伍
    public static void closeOtherDownSeatInTeam(int uid, int cid, int fid) {

        // Differs from the leader payload only in the fifth argument, 2 instead of 1.
        JoinTeamBean joinOutTeamBean = new JoinTeamBean(cid, fid, uid, -1,
                2, 1);

        String pushOutCloseSeat = GsonUtil.toJson(joinOutTeamBean);

        JSONObject obj1 = null;

        try {
            obj1 = new JSONObject(pushOutCloseSeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (obj1 != null && RoomSocketUtils.getInstance().getmSocket() != null) {
            RoomSocketUtils.getInstance().getmSocket().emit("setfleet", obj1);
        }
    }

    public static int maxWidTextView = 121;
    /**
     * The hint strings carry trailing spaces; their full length is part of the value, so trimming
     * them changes what is shown.
     */
    public static String maxWidTextViewToast = "说点什么...                                               ";
    public static int maxWidHideEllipsis = 94;
    public static String maxWidHideEllipsisToast = "说点什么                                                  ";

    public static String maxWidHideIconToast = "说点什么...                                                  ";


    /**
     * 将uid列表拼接为逗号分隔的字符串
     * @param uidList uid列表
     */
    public static String getUidsStrByInter(List<Integer> uidList) {
        // Appends each id plus a comma, then drops the last comma; [3, 15, 7] gives "3,15" then
        // "3,15,7". A null or empty list gives "", and a null element appears as "null".
        String uidsStr;
        if (uidList != null && uidList.size() > 0) {
            uidsStr = "";
            for (int i = 0; i < uidList.size(); i++) {
                uidsStr += String.valueOf(uidList.get(i)) + ",";
            }
            if (uidsStr.length() > 0) {
                uidsStr = uidsStr.substring(0, uidsStr.length() - 1);
                return uidsStr;
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * 针对房间用户列表进行排序
     * @param data            房间用户列表
     * @param anchorIdsList 房主 和 主播列表
     * @param waiterIdsList 管家ID列表
     * @param roomHostId     房主id
     */
    public static List<ChatUserInfo> getRoomUserSort1(List<ChatUserInfo> data, int roomHostId, List<String> anchorIdsList, List<String> waiterIdsList) {

        // Both maps are used as id sets; only containsKey is read below.
        Map<Integer, Integer> mapA = new HashMap<>();
        Map<Integer, Integer> mapW = new HashMap<>();

        // Parsing stops at the first non-numeric id, keeping ids already parsed and dropping the
        // rest; a null list throws at once, is caught and leaves the map empty.
        try {
            for (int i = 0; i < anchorIdsList.size(); i++) {
                int tmpId = Integer.parseInt(anchorIdsList.get(i));
                mapA.put(tmpId, tmpId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same partial-parse behaviour as the anchor loop, for the waiter ids.
        try {
            for (int i = 0; i < waiterIdsList.size(); i++) {
                int tmpId = Integer.parseInt(waiterIdsList.get(i));
                mapW.put(tmpId, tmpId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<ChatUserInfo> roomHostList = new ArrayList<>();
        List<ChatUserInfo> roomAnchorList = new ArrayList<>();
        List<ChatUserInfo> roomWaiterLists = new ArrayList<>();
        List<ChatUserInfo> roomUserLists = new ArrayList<>();
        List<ChatUserInfo> roomUserListsTea = new ArrayList<>();

        // 根据vip等级排序
        Collections.sort(data, (o1, o2) -> {

            if (o1.getVip() < o2.getVip()) {
                return 1;
            } else if (o1.getVip() > o2.getVip()) {
                return -1;
            }
            return 0;
        });

        // The anchor set is checked first, so a uid present in both the anchor and waiter lists is
        // treated as an anchor. The host is recognised only if its uid is also in the anchor list;
        // otherwise it lands in the waiter or user buckets.
        for (int i = 0; i < data.size(); i++) {

            if (mapA.containsKey(data.get(i).getUid())) {

                // 主播(房主)
                if (roomHostId == data.get(i).getUid()) {

                    ChatUserInfo chatUserInfo1 = data.get(i);
                    // setShenfen changes the objects in the caller's list: 3 for host and anchors,
                    // 2 for waiters, 0 for users with teacher 0, and 1 for the remaining users.
                    chatUserInfo1.setShenfen(3);

                    roomHostList.add(chatUserInfo1);
                } else {
                    // 主播
                    ChatUserInfo chatUserInfo1 = data.get(i);
                    chatUserInfo1.setShenfen(3);

                    roomAnchorList.add(chatUserInfo1);
                }
            } else if (mapW.containsKey(data.get(i).getUid())) {

                // 房管
                ChatUserInfo chatUserInfo1 = data.get(i);
                chatUserInfo1.setShenfen(2);

                roomWaiterLists.add(chatUserInfo1);
            } else {
                // 用户  teacher!=0 陪玩
                ChatUserInfo chatUserInfo1 = data.get(i);

                if (chatUserInfo1.getTeacher() == 0) {

                    chatUserInfo1.setShenfen(0);

                    roomUserLists.add(chatUserInfo1);
                } else {

                    chatUserInfo1.setShenfen(1);

                    roomUserListsTea.add(chatUserInfo1);
                }
            }
        }

        // The result is a new list holding the same objects, ordered host, anchors, waiters, users
        // with teacher 0, then the rest; for example a waiter with vip 9 still comes after an
        // anchor with vip 1.
        List<ChatUserInfo> roomUserList =  new ArrayList<>();

        if (roomHostList.size() > 0) {
            roomUserList.addAll(roomHostList);
        }

        if (roomAnchorList.size() > 0) {
            roomUserList.addAll(roomAnchorList);
        }

        if (roomWaiterLists.size() > 0) {
            roomUserList.addAll(roomWaiterLists);
        }

        if (roomUserLists.size() > 0) {
            roomUserList.addAll(roomUserLists);
        }

        if (roomUserListsTea.size() > 0) {
            roomUserList.addAll(roomUserListsTea);
        }

        return roomUserList;
    }

    public static final String USERLIST_POP_BOSS_SEAT_URL = "http://img3.tuwandata.com/uploads/chatroom/20181127/1575171543313504.png";


    /**
     * Null or empty gives false; otherwise true only when the string contains one of two host
     * fragments anywhere in it, a substring match rather than a parsed host check.
     */
    public static boolean ifCanShowImage(String img) {
        if (TextUtils.isEmpty(img)) {
            return false;
        }

        if (img.contains("brarofen.com")) {
            return true;
        }

        return img.contains("tuwandata.com");

    }

    public static boolean ifAudoShowNewTaskPop = false;

    /**
     * Returns -1 when the list is null, empty, or the position is at or past its end.
     */
    public static int getClickTypeid(List<WebRoomDetailsBean.DataBean.WheatBgs> wheatBgs, int position){

        if(wheatBgs == null || wheatBgs.size() == 0 || wheatBgs.size() <= position){
            return -1;
        }

        return wheatBgs.get(position).getTypeid();
    }

    /**
     * 礼物数量列表
     * @return List
     */
    public static List<GiftNumBean> getGiftNumList() {

        // A fresh list is built on each call, so callers may change it; counts are listed in
        // ascending order.
        List<GiftNumBean> numberList = new ArrayList<>();

        numberList.add(new GiftNumBean(1, "一心一意"));
        numberList.add(new GiftNumBean(10, "十全十美"));
        numberList.add(new GiftNumBean(66, "一切顺利"));
        numberList.add(new GiftNumBean(188, "要抱抱"));
        numberList.add(new GiftNumBean(520, "我爱你"));
        numberList.add(new GiftNumBean(1314, "一生一世"));

        return numberList;
    }

    /**
     * startKeepLifeService stores state 1 here, and stopKeepLifeService stops the service only
     * when this bean holds state 2.
     */
    public static KeepLifeStateBean keepLifeStateBean = null;
    /**
     * 上次默认选中的表情id
     */
    public static int lastEmotionId = 0;

    public static String getMsgSessionID(){
        // Math.random() is in [0, 1), so (r * 9 + 1) is in [1, 10) and the product is a six-digit
        // number from 100000 to 999999; r = 0.5 gives 550000. The id reads "sessionid_<uid>_<epoch
        // millis>_<random>".
        int rondomInt = (int) ((Math.random() * 9 + 1) * 100000);
        return "sessionid_"+ MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID) + "_" + new Date().getTime()+"_"+rondomInt;
    }

    public static void getAppStatusInitArgo(FragmentActivity context, int typeId, String uidsStr){
        // Runs only when the app status is -1 and the init flag is still false; the flag is set
        // afterwards, so repeat calls do nothing until it is cleared elsewhere.
        if(AppStatusManager.getInstance().getAppStatus() == -1){
            if(!AppStatusManager.getInstance().isHaveArgoInitStatus()){
                ARouterUtil.navigationChatRoomService().registerRoomEvenBus(context);
                //重新加入房间静麦处理
                boolean ifCloseMSg = RoomConditionUtils.getMutedStatus(typeId,0);

                // The muted status is computed with ifHost 0, and a null or empty uid string is
                // passed on as "".
                AudioHelper.getInstance().roomReInitStatus(TextUtils.isEmpty(uidsStr) ? "" : uidsStr,ifCloseMSg);
                AppStatusManager.getInstance().setHaveArgoInitStatus(true);
            }
        }
    }

    /**
     * These lists start empty and are filled lazily by the getters below on first use.
     */
    public static  List<Integer> confessionBgRes = new ArrayList<>();
    public static List<ConfessionMsgBean.LyConfessionBgData> confessionBgResLy = new ArrayList<>();
    public static List<String> confessionTextColors = new ArrayList<>();

    /**
     * 8 columns in landscape, 5 in portrait.
     */
    public static int getGiftPagerColumnCount(){return SystemUtil.isHorizontalScreen()?8:5;}

    public static int getGiftPagerRowCount(int currTypeid){
        // The row count is 2 for every room type; the argument is not read.
        return 2;
    }

    /**
     * 开麦默认音量
     * @param night 1为夜间音质
     */
    public static int getLowVoiceNum(int night) {
        // Any value other than 1, including 0, gives the daytime level 4.
        return night == 1 ? 2 : 4;
    }

    public static ChannelMediaOptions getFirstJoinChannelOptions(int currTypeid,int ifHost){
        // The subscribe flags are the inverse of the muted status, and the microphone track is
        // always published.
        boolean ifCloseMSg= RoomConditionUtils.getMutedStatus(currTypeid,ifHost);
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = !ifCloseMSg;
        options.autoSubscribeVideo = !ifCloseMSg;
        options.publishMicrophoneTrack = true;
        // && binds tighter than ||, so type 31 publishes the camera for any ifHost, while type 5
        // needs ifHost == 1.
        options.publishCameraTrack = (currTypeid == 31 || currTypeid == 5 && ifHost == 1);
        return  options;
    }

    public static ChannelMediaOptions getCustomizeJoinChannelOptions(boolean closeMsg,boolean openMic){
        // Here the subscribe flags follow closeMsg directly, true meaning subscribe, and the
        // camera is never published.
        ChannelMediaOptions options = new ChannelMediaOptions();
        options.autoSubscribeAudio = closeMsg;
        options.autoSubscribeVideo = closeMsg;
        options.publishMicrophoneTrack = openMic;
        options.publishCameraTrack = false;
        return  options;
    }


    public static void startKeepLifeService(Activity context, String roomTitle){

        // When this setting is 1 nothing starts and the state bean is left as it was.
        if(MmkvInfoUtils.getInstance().readInt("forbidRoomFrontService",0) == 1){
            return;
        }

        // From Android O a background app must use startForegroundService, and the service then
        // has to call startForeground quickly; older versions use a plain startService. Both paths
        // record state 1 for the title.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent intent = new Intent(context, KeepAppLifeService.class);
            intent.putExtra("roomName",roomTitle);
            keepLifeStateBean = new KeepLifeStateBean(roomTitle,1);
            context.startForegroundService(intent);
        }else {
            Intent intent = new Intent(context, KeepAppLifeService.class);
            intent.putExtra("roomName",roomTitle);
            keepLifeStateBean = new KeepLifeStateBean(roomTitle,1);
            context.startService(intent);
        }
    }

    public static KeepLifeStateBean getKeepLifeStateBean(){
        return keepLifeStateBean;
    }

    public static void stopKeepLifeService(){
        try {
            // The same setting that blocks starting also blocks stopping, so the two calls stay
            // symmetrical.
            if(MmkvInfoUtils.getInstance().readInt("forbidRoomFrontService",0) == 1){
                return;
            }
            KeepLifeStateBean bean = ChatRoomUtils.getKeepLifeStateBean();
            // A missing bean counts as status 0, so nothing is stopped.
            int status = bean != null ? bean.getState() : 0;
            if(status == 2){
                // Uses the application context so no live activity is needed; any exception in
                // this method is swallowed.
                Intent intent = new Intent(AppContext.mAppContext, KeepAppLifeService.class);
                AppContext.mAppContext.stopService(intent);
            }
        }catch (Exception e){

        }

    }

    public static  <T> T getTheConcreteObject(String neededKey, Class<T> tClass){

        try {
            // Looks up the value stored under the key in the shared room socket map; a missing key
            // gives null.
            Object o = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(neededKey);

            if (o == null) {
                return null;
            }else { //强转为EventBus中指定的类型
                // Because of type erasure this cast is not checked at runtime; a value of the
                // wrong type fails only later, where the caller uses it, outside this try block.
                return (T)o;
            }
        }catch (Exception e){
            return null;
        }

    }


    public static  <T> List<T> getTheConcreteList(String neededKey, Class<T> tClass){

        try {
            Object o = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(neededKey);

            if (o == null) {
                return null;
            }else { //强转为EventBus中指定的列表类型
                // The element type is unchecked as well, so a list of another element type passes
                // here and fails when an element is read.
                return (List<T>)o;
            }

        }catch (Exception e){
            return null;
        }
    }


    public static  int getTheConcreteInt(String neededKey){
        try {
            Object o = RoomListEvenBusUtils.getInstanse().getRoomSocketInfoByMapKey(neededKey);
            if (o == null) {
                return -1;
            }else { //强转为int
                // The Object is cast to Integer and unboxed; a non-Integer value throws
                // ClassCastException, which is caught and returned as -1, the same as a missing
                // key or a stored -1.
                return (int) o;
            }
        }catch (Exception e){
            return -1;
        }
    }
    /**
     * Both cursors start at -1 so the first background request advances to index 0.
     */
    public static int currFessionMsgIndex = -1;
    public static int currFessionListIndex = -1;

    /**
     * Unlike the reset methods below, this sets 0, so the next background request advances to
     * index 1, the second entry.
     */
    public static void reSetConfessionResIndex(){
        currFessionMsgIndex = 0;
        currFessionListIndex = 0;
    }

    /**
     * forWhoUse 0 uses the message cursor and any other value uses the list cursor. The five
     * backgrounds are added only when the list is empty.
     */
    public static int getConfessionBgRes(int forWhoUse){
        if(confessionBgRes == null){
            confessionBgRes = new ArrayList<>();
        }
        if(confessionBgRes.isEmpty()){
            confessionBgRes.add(R.drawable.bg_room_confession1);
            confessionBgRes.add(R.drawable.bg_room_confession2);
            confessionBgRes.add(R.drawable.bg_room_confession3);
            confessionBgRes.add(R.drawable.bg_room_confession4);
            confessionBgRes.add(R.drawable.bg_room_confession5);
        }

        if(0 == forWhoUse){
            // The cursor is advanced before it is read: from -1 it becomes 0 and returns the first
            // background; from 4 it becomes 5 and wraps to 5 % 5 = 0.
            ++currFessionMsgIndex ;
            if(currFessionMsgIndex >= confessionBgRes.size()){
                currFessionMsgIndex = currFessionMsgIndex % confessionBgRes.size();
            }else if(currFessionMsgIndex < 0){
                currFessionMsgIndex = 0;
            }
            return (int) confessionBgRes.get(currFessionMsgIndex);
        }else {
            ++currFessionListIndex;
            if(currFessionListIndex >= confessionBgRes.size()){
                currFessionListIndex = currFessionListIndex % confessionBgRes.size();
            }else if(currFessionListIndex < 0){
                currFessionMsgIndex = 0;
            }
            return (int) confessionBgRes.get(currFessionListIndex);
        }
    }

    public static ConfessionMsgBean.LyConfessionBgData getConfessionBgResLy(int currIndex){
        try {
            if(confessionBgResLy == null){
                confessionBgResLy = new ArrayList<>();
            }
            if(confessionBgResLy.isEmpty()){
                ConfessionMsgBean.LyConfessionBgData confessionBgData1 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession1,R.drawable.room_ly_bg_confession1_txt);
                ConfessionMsgBean.LyConfessionBgData confessionBgData2 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession2,R.drawable.room_ly_bg_confession2_txt);
                ConfessionMsgBean.LyConfessionBgData confessionBgData3 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession3,R.drawable.room_ly_bg_confession3_txt);
                ConfessionMsgBean.LyConfessionBgData confessionBgData4 = new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession4,R.drawable.room_ly_bg_confession4_txt);

                confessionBgResLy.add(confessionBgData1);
                confessionBgResLy.add(confessionBgData2);
                confessionBgResLy.add(confessionBgData3);
                confessionBgResLy.add(confessionBgData4);
            }
            // currIndex 6 gives 6 % 4 = 2, the third pair. A negative currIndex gives a negative
            // index, the get throws, and the catch returns the first pair.
            int index = currIndex % confessionBgResLy.size();
            return confessionBgResLy.get(index);
        }catch (Exception e){
            return new ConfessionMsgBean.LyConfessionBgData(R.drawable.room_ly_bg_confession1,R.drawable.room_ly_bg_confession1_txt);
        }




    }

    /**
     * Reads the cursor that getConfessionBgRes has just advanced, without moving it; the five
     * colours line up with the five backgrounds by position.
     */
    public static String getConfessionTextColor(int forWhoUse){
        if(confessionTextColors == null){
            confessionTextColors = new ArrayList<>();
        }
        if(confessionTextColors.isEmpty()){
            confessionTextColors.add("#E7CDFF");
            confessionTextColors.add("#CCC7FF");
            confessionTextColors.add("#F9D5FF");
            confessionTextColors.add("#FFEBBA");
            confessionTextColors.add("#B5E8F3");
        }

        if(0 == forWhoUse){
            // The cursor is normalised and written back; before any background call it is -1 and
            // becomes 0 here, the first colour.
            if(currFessionMsgIndex >= confessionTextColors.size()){
                currFessionMsgIndex = currFessionMsgIndex % confessionTextColors.size();
            }else if(currFessionMsgIndex < 0){
                currFessionMsgIndex = 0;
            }
            return confessionTextColors.get(currFessionMsgIndex);
        }else {
            if(currFessionListIndex >= confessionTextColors.size()){
                currFessionListIndex = currFessionListIndex % confessionTextColors.size();
            }else if(currFessionListIndex < 0){
                currFessionListIndex = 0;
            }
            return confessionTextColors.get(currFessionListIndex);
        }
    }

    public static void resetConfessionMsgIndex(){
        // Back to -1, so the next background request on this cursor returns the first entry.
        currFessionMsgIndex = -1;
    }

    public static void resetConfessionListIndex(){
        currFessionListIndex = -1;
    }

    public static boolean  isNewUser(){
        // Only a stored value of 1 counts as a new user; a missing value reads as 0.
        return 1 == MmkvDataUtils.getInstance().readInt("newUser",0);
    }

    /**
     * 新手引导只展示一次
     * @param typeId 房间类型 1、车队房 2、唱歌房自荐 3、唱歌房点歌 4、唱歌房上麦 5、唱歌房发送消息
     * @return
     */
    public static boolean hasShowGuideAnim(int typeId){
        int isShowing = MmkvDataUtils.getInstance().readInt("show_new_user_guide", 0);
        // When the global flag is 1 every guide counts as already shown, whatever the type.
        if( 1 == isShowing){
            return true;
        }

        String mmkvKey = getGuideMmkvDataKey( typeId);
        if(TextUtils.isEmpty(mmkvKey)){
            return true;
        }
        // The per-guide flag lives in the config store, while the uid and the global flag come
        // from the data store.
        return 1 == MmkvConfigUtils.getInstance().readInt(mmkvKey, 0);
    }
    public static void saveGuideAnim(int typeId){
        String mmkvKey = getGuideMmkvDataKey(typeId);
        if(TextUtils.isEmpty(mmkvKey)){
            return;
        }
        // Writes 1 so later hasShowGuideAnim calls for the same type and uid return true.
        MmkvConfigUtils.getInstance().writeInt(mmkvKey,1);
    }

    private static String getGuideMmkvDataKey(int typeId){
        String mmkvKey = "";
        // For a typeId outside 1 to 5 the prefix stays empty and the key is the uid digits alone.
        if(1 == typeId){
            //车队
            mmkvKey = "new_user_chedui_guide";
        }else if(2 == typeId){
            //唱歌房自荐
            mmkvKey = "new_user_song1_guide";
        }else if(3 == typeId){
            //唱歌房点歌
            mmkvKey = "new_user_song2_guide";
        }else if(4 == typeId){
            //唱歌房上麦
            mmkvKey = "new_user_up_mic_guide";
        }else if(5 == typeId){
            //唱歌房发送消息
            mmkvKey = "new_user_send_msg";
        }
        // The uid suffix makes each flag per user; type 1 with uid 123 gives
        // "new_user_chedui_guide123".
        mmkvKey += MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);

        return mmkvKey;
    }

    public static Location getControllerPoint(Location start, Location end) {
        // The result's x is half of end.x minus start.x and its y half of end.y minus start.y,
        // each shifted by a fixed offset picked by the branch. Equal y is checked first, so
        // identical points give (0, -100).
        if(start.getY() == end.getY()){
            return new Location(-(start.getX() - end.getX()) / 2, -100);
        }else if(start.getX() == end.getX()){
            // For a vertical pair the x value is 200 when the start is in the left half of the
            // screen and -200 in the right half.
            if(start.getX() < DimensionUtil.screenWidth()/2){
                return new Location(200,-(start.getY() - end.getY()) / 2);
            }else {
                return new Location(-200,-(start.getY() - end.getY()) / 2);
            }

        }else if(start.getY() > end.getY()){
            if(start.getX() <= DimensionUtil.screenWidth()/2){
                return new Location(-(start.getX() - end.getX()) / 2 + 30, -(start.getY() - end.getY()) / 2 - 100);
            }else {
                return new Location(-(start.getX() - end.getX()) / 2 - 30, -(start.getY() - end.getY()) / 2 - 100);
            }

        }else {
            // When the start is above the end, y gets +100 instead of -100; the x shift of +30 or
            // -30 follows the same screen-half rule.
            if(start.getX() <= DimensionUtil.screenWidth()/2){
                return new Location(-(start.getX() - end.getX()) / 2 + 30, -(start.getY() - end.getY()) / 2 + 100);
            }else {
                return new Location(-(start.getX() - end.getX()) / 2 - 30, -(start.getY() - end.getY()) / 2 + 100);
            }

        }
    }

    public static List<PkCountDownBean> getPkCountDownList(){
        // Values are in seconds; 0 means end immediately and is listed last.
        List<PkCountDownBean> dataList = new ArrayList<>();
        dataList.add(new PkCountDownBean(10,"10秒后"));
        dataList.add(new PkCountDownBean(30,"30秒后"));
        dataList.add(new PkCountDownBean(60,"60秒后"));
        dataList.add(new PkCountDownBean(0,"立即结束"));
        return dataList;
    }

    public static int getRoomTeamType(int typeid, int ptype, int ctype, int pGameId) {
        int teamType;
        // Branches are tested in order and the first match wins: type 25 or 32 in typeid or ptype
        // gives 1, 36 gives 2, 44 gives 3, and anything else 4. For typeid 5 with ctype 10,
        // pGameId 15 gives 1 and pGameId 24 gives 3; typeid 5 with ctype 9 gives 4.
        if (typeid == 25 ||
                typeid == 32 ||
                ptype == 25 ||
                ptype == 32 ||
                typeid == 5 && ctype == 10 && pGameId == 15) {


            teamType = 1;

        } else if (typeid == 36 ||
                ptype == 36) {


            teamType = 2;

        } else if (typeid == 44 ||
                ptype == 44 ||
                typeid == 5 && ctype == 10 && pGameId == 24) {


            teamType = 3;

        } else {
            teamType = 4;
        }
        return teamType;
    }


}
