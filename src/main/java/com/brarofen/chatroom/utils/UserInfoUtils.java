/*
 * Converts between the user models seen in chat room sockets and those kept for room members, and
 * applies partial profile updates from JSON to a member already in the room. The static isupdate
 * flag links the two paths. updataUserInfoByJson sets it to 1 after changing a member, and the
 * next convertChatUserInfoToSocketUserInfo call with sendSocket true copies it out and resets it
 * to -1. The list converters switch bean types by a Gson round trip.
 */
package com.brarofen.chatroom.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.chatroom.bean.MikePersonsListBean;
import com.brarofen.chatroom.bean.SocketUserInfo;
import com.brarofen.chatroom.bean.typebean.TypeId33Type4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoUtils {
    /**
     * Shared across all callers and not synchronized. -1 means no pending change and 1 means a
     * profile change is waiting to be sent.
     */
    public static int isupdate = -1;

    /**
     * SocketUserInfo转ChatUserInfo
     */
    public static ChatUserInfo convertSocketUserInfoToChatUserInfo(SocketUserInfo info) {
        ChatUserInfo userInfo = new ChatUserInfo();
        if (info == null) {
            return userInfo;
        }
        userInfo.setUid(info.getUid());
        userInfo.setNickname(info.getNickname());
        userInfo.setViplevel(info.getViplevel());
        userInfo.setVipuid(info.getVipuid());
        userInfo.setTeacher(info.getTeacher());
        userInfo.setMedal(info.getMedal());
        userInfo.setVipicon(info.getVipicon());
        userInfo.setColor(info.getColor());
        userInfo.setPendant(info.getPendant());
        userInfo.setBubble(info.getBubble());
        userInfo.setBubble_app(info.getBubble_app());
        userInfo.setPlatforms(info.getPlatforms());
        userInfo.setIsupdate(info.getIsupdate());
        userInfo.setGuard(info.getGuard());
        userInfo.setAvatar(info.getAvatar());
        userInfo.setSex(info.getSex());
        userInfo.setTime(info.getTime());

        return userInfo;
    }
    /**
     * ChatUserInfo转SocketUserInfo
     *
     * @param sendSocket true 发送socket专用 需要赋值当前检测到的全部修改 false 其他情况下使用
     */
    public static SocketUserInfo convertChatUserInfoToSocketUserInfo(ChatUserInfo info, boolean sendSocket) {
        // Unlike the reverse conversion, a null source yields null.
        SocketUserInfo userInfo = new SocketUserInfo();
        if (info == null) {
            return null;
        }
        userInfo.setUid(info.getUid());
        userInfo.setNickname(info.getNickname());
        userInfo.setViplevel(info.getViplevel());
        userInfo.setVipuid(info.getVipuid());
        userInfo.setTeacher(info.getTeacher());
        userInfo.setMedal(info.getMedal());
        userInfo.setVipicon(info.getVipicon());
        userInfo.setColor(info.getColor());
        userInfo.setPendant(info.getPendant());
        userInfo.setBubble(info.getBubble());
        userInfo.setBubble_app(info.getBubble_app());
        userInfo.setPlatforms(info.getPlatforms());
        userInfo.setGuard(info.getGuard());
        userInfo.setAvatar(info.getAvatar());
        userInfo.setSex(info.getSex());
        // An empty time is filled with the current local time in "yyyy-MM-dd HH:mm:ss".
        userInfo.setTime(TextUtils.isEmpty(info.getTime()) ? TimeUtil.getNowTime() : info.getTime());
        userInfo.setFace(info.getFace());
        userInfo.setMatch_user_icon(info.getMatch_user_icon());
        // The flag is consumed once. Only a socket send picks up the pending value and resets it,
        // and every other call sends -1 and leaves the flag alone.
        if (sendSocket) {
            userInfo.setIsupdate(isupdate);
            isupdate = -1;
        } else {
            userInfo.setIsupdate(-1);
        }

        return userInfo;
    }

    /**
     * TypeId33Type4转SocketUserInfo
     */
    public static SocketUserInfo convertTypeId33Type4ToSocketUserInfo(TypeId33Type4 info) {
        // info and info.getData() must be non-null. Only identity, display and share fields are
        // copied, so isupdate keeps whatever default SocketUserInfo gives it.
        SocketUserInfo userInfo = new SocketUserInfo();
        userInfo.setUid(info.getData().getUid());
        userInfo.setNickname(info.getData().getNickname());
        userInfo.setAvatar(info.getData().getAvatar());
        userInfo.setVipicon(info.getData().getVipicon());
        userInfo.setMedal(info.getData().getMedal());
        userInfo.setColor(info.getData().getColor());
        userInfo.setTeacher(info.getData().getTeacher());
        userInfo.setFace(info.getData().getFace());
        userInfo.setShare_desc(info.getData().getShare_desc());
        userInfo.setShare_nickname(info.getData().getShare_nickname());
        userInfo.setShare_color(info.getData().getShare_color());
        userInfo.setName_color(info.getData().getName_color());
        return userInfo;
    }

    public static void updataUserInfoByJson(JSONObject obj, int uid) {
        // A uid of 0 or below is ignored.
        if (uid > 0) {
            // Members are keyed by the uid as a decimal string.
            ChatUserInfo userInfo = RoomUsersHelp.getInstance().getUsersJoinedMap().get(uid + "");

            if (userInfo == null) {
                //还没加入房间，主动获取用户信息
                RoomUtils.getUsersInfo(uid + "", true, new GetUsersInter() {
                    @Override
                    public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                        super.getUserInfoSuccess(chatUserInfo);
                        RoomUsersHelp.getInstance().replaceUserInfo(chatUserInfo);
                        isupdate = 1;
                    }
                });

                return;
            }
            //已加入房间，自更新
            try {
                // Each key is matched by name, and each setter has its own try, so a value of the
                // wrong type skips just that field. For example, an (int) cast of a Long or Double
                // throws ClassCastException and is ignored.
                Map<String, Object> map = getMap(obj);
                if (map == null || map.size() == 0) return;
                Iterator<String> it = map.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();

                    try {
                        if (key.equals("nickname"))
                            userInfo.setNickname((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("viplevel"))
                            userInfo.setViplevel((int) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("teacher"))
                            userInfo.setTeacher((int) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("medal"))
                            userInfo.setMedal((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("vipicon"))
                            userInfo.setVipicon((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("pendant"))
                            userInfo.setPendant((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("bubble"))
                            userInfo.setBubble((int) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        // The raw value's toString text is parsed again by Gson into the bubble
                        // type.
                        if (key.equals("bubble_app"))
                            userInfo.setBubble_app(GsonUtil.fromJson(map.get(key).toString(), ChatUserInfo.BubbleApp.class));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("avatar"))
                            userInfo.setAvatar((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("sex"))
                            userInfo.setSex((int) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("face"))
                            userInfo.setFace((int) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("color"))
                            userInfo.setColor((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("skin_bg_app_new"))
                            userInfo.setSkin_bg_app_new((String) map.get(key));
                    } catch (Exception e) {
                    }

                    try {
                        if (key.equals("skin_frame_app"))
                            userInfo.setSkin_frame_app((String) map.get(key));
                    } catch (Exception e) {
                    }
                    try {
                        if (key.equals("skin_avatar_frame_app"))
                            userInfo.setSkin_avatar_frame_app((String) map.get(key));
                    } catch (Exception e) {
                    }

                    // Runs once per key, including keys no setter matched, each time storing the
                    // same mutated object and setting the flag.
                    RoomUsersHelp.getInstance().replaceUserInfo(userInfo);
                    isupdate = 1;
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * 将JSONObject转换为Map
     */
    public static Map<String, Object> getMap(JSONObject object) {
        if (object == null) return null;
        Iterator<String> keysItr;
        Map<String, Object> valueMap = null;
        try {
            keysItr = object.keys();
            valueMap = new HashMap<String, Object>();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = object.get(key);
                valueMap.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return valueMap;
    }

    public static List<MikePersonsListBean.DataBean.ServicesBean> convertChatUserSerivceToMikePersonChatUserSerivce(List<ChatUserInfo.ChatUserSerivce> chatUserSerivces) {
        List<MikePersonsListBean.DataBean.ServicesBean> services = new ArrayList<>();
        try {
            // Serializes and reparses to move between bean classes whose JSON field names match.
            // Any exception leaves the empty list.
            services = GsonUtil.fromJson(GsonUtil.toJson(chatUserSerivces), new TypeToken<ArrayList<MikePersonsListBean.DataBean.ServicesBean>>() {
            }.getType());
        } catch (Exception e) {

        }
        return services;
    }

    public static List<MikePersonsListBean.ChatUserGuard> convertChatUserGuardToMikePersonChatUserGuard(List<ChatUserInfo.ChatUserGuard> chatUserGuardBeans) {
        List<MikePersonsListBean.ChatUserGuard> services = new ArrayList<>();
        try {
            // Uses the same round trip as the services converter, with an empty list on any
            // exception.
            services = GsonUtil.fromJson(GsonUtil.toJson(chatUserGuardBeans), new TypeToken<ArrayList<MikePersonsListBean.ChatUserGuard>>() {
            }.getType());
        } catch (Exception e) {

        }
        return services;
    }

}
