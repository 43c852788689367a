// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room screen's team and game-room calls (CommonChatPresenter). The fleet
 * lists of the game rooms (typeid 25/32: Chatroom/getKillList, 36: getBombcatList, 44: getUcList) are the room's
 * fleets as chat/getPublishList gives them (FleetEndpoints); a fleet's room (Chatroom/getChannelFid) is the room it set
 * off to; leaving one's team (Chatroom/quitAppTemp) takes the user off the fleet that set off; entering a game room,
 * gamesource/reconnect offers the user's unfinished game tables (GameEndpoints.unfinished). A platform patrol admin
 * (every room's admin_user) reviews the 1v1 teams of a typeid 25/32/44 room (Game/getFleetList): the fleets that set
 * off from it.
 */
public final class RoomTeamEndpoints {

    /** The patrol admin's phone: the seeded user 巡查员, the one patrol admin. */
    public static final String PATROL_PHONE = "13800000099";

    /**
     * The platform's patrol admins (uids): the platform appoints them, which no request of the app does, so one user is
     * seeded as one: 巡查员 (PATROL_PHONE).
     */
    private static final Map<State, List<Integer>> PATROL = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomTeamEndpoints() {
    }

    public static void register(Router r, State s) {
        State.User patrol = s.addUser(PATROL_PHONE, "巡查员");
        patrol.newUser = false;
        patrol.type = "login";
        PATROL.put(s, List.of(patrol.uid));
        // ChatRoomService.getGamePublishList / getGameCatBoomPublishList / getWhosUndercoverPublishList
        // (CommonChatPresenter.getPublishListData in rooms of typeid 25/32, 36 and 44): PublishListBean
        r.get("Chatroom/getKillList", req -> FleetEndpoints.publishList(req, s));
        r.get("Chatroom/getBombcatList", req -> FleetEndpoints.publishList(req, s));
        r.get("Chatroom/getUcList", req -> FleetEndpoints.publishList(req, s));
        // ChatRoomService.getChannelFid (CommonChatPresenter.joinTeamFleetByFid): ChannelFidBean, the room fleet fid
        // set off to, which the app enters as a typeid 5 room
        r.get("Chatroom/getChannelFid", req -> channelFid(req, s));
        // ChatRoomService.quitAppTemp (the team floating view's leave): ErrorMsgBean
        r.get("Chatroom/quitAppTemp", req -> quit(req, s));
        // ChatRoomService.gameReconnect (CommonNetUtils.getGameReconnect, entering a game room): QuickJoinTableBean
        r.get("gamesource/reconnect", req -> reconnect(req, s));
        // ChatRoomService.getAdminUser1v1TeamList (the team bar's 1v1 button, BaseGameAdminUserTeamListPop):
        // AdminUserTeamResp list
        r.get("Game/getFleetList", req -> oneOnOneTeams(req, s));
    }

    /** The patrol admins' uids (room details' admin_user). */
    public static List<Integer> patrolAdmins(State s) {
        return new ArrayList<>(PATROL.getOrDefault(s, List.of()));
    }

    /**
     * AdminUserTeamResp: each fleet that set off from room cid (typeid 5, the room it set off to), its leader as the
     * inviter and its other members as the invited; a patrol admin's 加入 enters that room. A fleet's song room runs
     * no game (is_game 0).
     */
    private static Map<String, Object> oneOnOneTeams(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        if (!patrolAdmins(s).contains(u.uid)) {
            return Envelope.fail(1, "没有巡查权限");
        }
        int cid = req.intParam("cid", -1);
        List<Object> teams = new ArrayList<>();
        FleetEndpoints.setOffFrom(s, cid).forEach((room, f) -> {
            int live = SongFleetEndpoints.live(s, room);
            synchronized (s) {
                State.Room r = s.rooms.get(room);
                State.User leader = s.users.get(f.leader);
                List<String> uids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (int uid : f.members) {
                    State.User m = s.users.get(uid);
                    if (uid != f.leader && m != null) {
                        uids.add(String.valueOf(uid));
                        names.add(m.nickname);
                    }
                }
                teams.add(Json.obj("cid", room, "pcid", cid, "channel_name", String.valueOf(room), "typeid", 5,
                        "invite_uid", String.valueOf(f.leader), "uid", String.join(",", uids),
                        "ctime", String.valueOf(r == null ? 0 : r.createtime), "is_game", 0,
                        "invite_nickname", leader == null ? "" : leader.nickname,
                        "invite_avatar", leader == null || leader.avatar == null ? "" : leader.avatar,
                        "nickname", String.join("、", names), "invite_sex", leader == null ? 0 : leader.sex,
                        "live", live));
            }
        });
        return Envelope.ok(teams);
    }

    private static Map<String, Object> channelFid(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int fid = req.intParam("fid", -1);
        int room = FleetEndpoints.setOffRoomOf(s, fid);
        if (room < 0) {
            return Envelope.fail(1, FleetEndpoints.isPublished(s, fid) ? "车队还未发车" : "车队不存在");
        }
        return Envelope.ok(Json.obj("channel", String.valueOf(room), "live", SongFleetEndpoints.live(s, room)));
    }

    private static Map<String, Object> quit(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int channel;
        try {
            channel = Integer.parseInt(req.param("channel", "").trim());
        } catch (NumberFormatException e) {
            return Envelope.fail(1, "队伍不存在");
        }
        return FleetEndpoints.leaveSetOff(s, channel, u.uid) ? Envelope.ok(null) : Envelope.fail(1, "您不在该队伍中");
    }

    /** GameRoomBean: each table whose game the user sat down to and that still runs (game_position 1: a game). */
    private static Map<String, Object> reconnect(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object> games = new ArrayList<>();
        synchronized (s) {
            for (GameEndpoints.Table t : GameEndpoints.unfinished(s, u.uid)) {
                State.Room room = s.rooms.get(t.fid);
                games.add(Json.obj("fid", t.fid, "cid", t.fid, "type", t.gameType, "gameid", t.gameType,
                        "typeid", room == null ? 0 : room.typeid, "channel_name", String.valueOf(t.fid),
                        "title", room == null ? "" : "是否回到未结束的「" + room.title + "」", "type_icon", "",
                        "game_position", 1, "gameVersion", "1.0." + t.gameType, "is_u3d", t.gameType == 1 ? 1 : 0));
            }
        }
        return Envelope.ok(games);
    }
}
