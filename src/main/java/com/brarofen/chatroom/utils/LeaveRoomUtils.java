/*
 * Leaves a room's mic and team seat by posting socket messages through EventBus. If the user holds
 * a host or guest seat, a "setwheat" message is sent. If the user has a team (fid > 0), a
 * "setfleet" leave is sent, or a "publishOper" when the user is a leader outside room type 10. The
 * first overload reads the seat, team id and leader flag from MMKV. The second takes them as
 * arguments and reads only the uid and live value.
 */
package com.brarofen.chatroom.utils;

import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.bean.JieSanOrZhiDingTeanBean;
import com.brarofen.chatroom.bean.JoinTeamBean;
import com.brarofen.chatroom.bean.TeacherUpMikeBean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.socket.chatroom.RoomSocketEvent;

import org.greenrobot.eventbus.EventBus;

public class LeaveRoomUtils {
    /**
     * The bean's typeid is the stored MMKV_ROOM_TYPEID. currentRoomid only chooses the sub-type
     * and the team branch.
     */
    public static void leaveRoomDownWeat(int cid, int currentRoomid) {
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        int typeid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TYPEID);
        int live = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE);
        boolean inHostOrGuests = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_HOSTS_WEAT, false);
        if (inHostOrGuests) {
            TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(currentUid, 0, cid, -1);
            teacherUpMikeBean.setTypeid(typeid);
            // Sub-type 1 is set for room 35, and for room 5 when live is 4 or 5. For example, room
            // 5 with live 3 keeps the default.
            if (currentRoomid == 35 ||
                    (currentRoomid == 5 && (live == 4 || live == 5))) {
                teacherUpMikeBean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
        }
        // The default of -1 means no stored team, so nothing is sent.
        int teamFid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_TEAM_FID, -1);
        if (teamFid > 0) {
            boolean inteamLeader = MmkvDataUtils.getInstance().readBoolean(MmkvRoomConfigKey.MMKV_ROOM_IN_TEAM_LEADER, false);
            // Members, and anyone in room type 10, send "setfleet" with role 1 for a leader or 2
            // for a member. A leader in any other room sends "publishOper" with operation 2 and
            // the socket cookie string.
            if (currentRoomid == 10 || !inteamLeader) {
                JoinTeamBean joinTeamBean = new JoinTeamBean(cid, teamFid, currentUid, -1, inteamLeader ? 1 : 2);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            } else {
                JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(cid, teamFid, 2, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanOrZhiDingTeanBean));
            }
        }

    }


    /**
     * Here currentRoomid is also used as the bean's typeid, unlike the first overload.
     */
    public static void leaveRoomDownWeat(int cid, int currentRoomid, boolean inHostOrGuests, int teamFid, boolean inteamLeader) {
        int currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        if (inHostOrGuests) {
            TeacherUpMikeBean teacherUpMikeBean = new TeacherUpMikeBean(currentUid, 0, cid, -1);
            teacherUpMikeBean.setTypeid(currentRoomid);
            int live = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_LIVE);
            if (currentRoomid == 35 ||
                    (currentRoomid == 5 && (live == 4 || live == 5))) {
                teacherUpMikeBean.setSubType(1);
            }
            EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean));
        }
        if (teamFid > 0) {
            // The team branch matches the first overload but uses the supplied teamFid and leader
            // flag.
            if (currentRoomid == 10 || !inteamLeader) {
                JoinTeamBean joinTeamBean = new JoinTeamBean(cid, teamFid, currentUid, -1, inteamLeader ? 1 : 2);
                EventBus.getDefault().post(RoomSocketEvent.createMessage("setfleet", joinTeamBean));
            } else {
                JieSanOrZhiDingTeanBean jieSanOrZhiDingTeanBean = new JieSanOrZhiDingTeanBean(cid, teamFid, 2, PublicUtils.getSocketCookieStr());
                EventBus.getDefault().post(RoomSocketEvent.createMessage("publishOper", jieSanOrZhiDingTeanBean));
            }
        }

    }
}
