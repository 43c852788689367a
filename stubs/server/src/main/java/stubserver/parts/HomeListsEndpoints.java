// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server: the home lists' calls - the hall's two game entries above the rooms on
 * air (Gamesource/gameTypeList: the room kinds where most people are), the room such an entry enters
 * (Gamesource/getTypeFleet: the fullest open room of the kind, through a fleet of it that has a free seat) and the lists'
 * team join (Fleet/add: a seat of a room's fleet, FleetEndpoints), and the werewolf tab's filters
 * (roomList/bannerJoinRoomSearchV2), the 一起玩过 row atop the chats (togetherPlay/togetherLeaderList), the host list's
 * rooms' hosts (Chatroom/getUserListV3). Answers come from State's rooms and the rooms' fleets.
 */
public final class HomeListsEndpoints {

    private HomeListsEndpoints() {
    }

    public static void register(Router r, State s) {
        // CommonListNetworkApi.getHomeTabGameEnterInfo (HallLiveListFragment's header: shown when there are two) and
        // CommonListService.getHomeTabGameEnterInfo: the two room kinds with the most people in their rooms, each
        // entered as a room (click_type 2: getTypeFleet); the werewolf tables are found through their own tab
        r.get("Gamesource/gameTypeList", req -> {
            Map<Integer, Integer> people = new TreeMap<>();
            synchronized (s) {
                for (State.Room room : s.rooms.values()) {
                    if (room.typeid != YuewanEndpoints.GAME_ROOM && room.password.isEmpty()
                            && CommonlistEndpoints.KIND_NAMES.containsKey(room.typeid)) {
                        people.merge(room.typeid, room.members.size(), Integer::sum);
                    }
                }
            }
            List<Map.Entry<Integer, Integer>> kinds = new ArrayList<>(people.entrySet());
            kinds.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> entries = new ArrayList<>();
            for (Map.Entry<Integer, Integer> kind : kinds.subList(0, Math.min(2, kinds.size()))) {
                entries.add(Json.obj("title", CommonlistEndpoints.KIND_NAMES.get(kind.getKey()) + "速配",
                        "typeid", String.valueOf(kind.getKey()), "total", kind.getValue(), "icon", "", "icon_type", 1,
                        "click_type", 2, "gameType", 0, "is_u3d", 0));
            }
            return Envelope.ok(entries);
        });
        // CommonListNetworkApi.getRoomInfo (HallListViewModel.joinRoom, a game entry tapped): the open room of the kind
        // with the most people; data_type 2 when it has a fleet with a free seat, which the app joins first (Fleet/add)
        r.get("Gamesource/getTypeFleet", req -> {
            int typeid = req.intParam("typeid", -1);
            synchronized (s) {
                State.Room best = null;
                for (State.Room room : s.rooms.values()) {
                    if (room.typeid == typeid && room.password.isEmpty()
                            && (best == null || room.members.size() > best.members.size())) {
                        best = room;
                    }
                }
                if (best == null) {
                    return Envelope.fail(1, "暂无可进入的房间");
                }
                int[] fleet = FleetEndpoints.freeFleet(s, best.cid);
                return Envelope.ok(Json.obj("fid", fleet != null ? fleet[0] : best.ownerUid, "cid", best.cid,
                        "title", best.title, "channel", String.valueOf(best.cid), "typeid", best.typeid,
                        "fleet_num", fleet != null ? fleet[1] : 0, "token", "", "data_type", fleet != null ? 2 : 0));
            }
        });
        // CommonListNetworkApi.addFeet, CommonListService/GroupService/BrarofenImService.addTeamInPop (a list's team join,
        // then the room is entered): the user takes a seat of fleet fid of room cid
        r.get("Fleet/add", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", 0);
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(cid);
            }
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            String refusal = FleetEndpoints.join(s, u.uid, cid, req.intParam("fid", 0));
            return refusal != null ? Envelope.fail(1, refusal)
                    : Envelope.ok(Json.obj("typeid", room.typeid, "channel_name", String.valueOf(cid), "cid", cid,
                    "fid", req.intParam("fid", 0), "data_type", 2, "live", room.live));
        });
        // BrarofenImService.gameTogetherLeaderList (WolfToplayViewHolder, the 一起玩过 row atop the chats): the users the
        // signed-in user shared game tables with (ImEndpoints.togetherRows), most games together first
        r.get("togetherPlay/togetherLeaderList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> rows;
            synchronized (s) {
                rows = ImEndpoints.togetherRows(req, s, u);
            }
            rows.sort((a, b) -> (Integer) ((Map<?, ?>) b).get("togetherCount") - (Integer) ((Map<?, ?>) a).get("togetherCount"));
            return Envelope.ok(rows);
        });
        // CommonListServiceKt.getFollowRoomConditional (SubTabWolfRoomFragment): the werewolf tables' filters; the
        // tables list (roomList/roomsV2) takes none, so there are none (null: the page shows no filter tags)
        r.get("roomList/bannerJoinRoomSearchV2", req -> Envelope.ok(null));
        // YueWanService.getUserListV3 (TeacherNewPagerItemFragment): the hosts of the open rooms, ten a page, each with
        // the room to enter (typeid, channel) and its people as hot; navid 1 (the picks tab) gives the page as hots; a
        // request without a session has 请先登录
        r.get("Chatroom/getUserListV3", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int page = Math.max(1, req.intParam("page", 1));
            int size = 10;
            List<Object> hosts = new ArrayList<>();
            synchronized (s) {
                for (State.Room room : hostRooms(s)) {
                    State.User host = s.users.get(room.ownerUid);
                    hosts.add(Json.obj("typeid", room.typeid, "channel", String.valueOf(room.cid),
                            "uid", String.valueOf(host.uid), "nickname", host.nickname, "avatar", "", "sex", host.sex,
                            "hot", String.valueOf(room.members.size())));
                }
            }
            List<Object> shown = new ArrayList<>(hosts.subList(Math.min(hosts.size(), (page - 1) * size),
                    Math.min(hosts.size(), page * size)));
            boolean picks = req.intParam("navid", 0) == 1;
            return Json.obj("error", 0, "data", picks ? new ArrayList<>() : shown, "hots", picks ? shown : new ArrayList<>(),
                    "totalPage", Math.max(1, (hosts.size() + size - 1) / size), "is_show_nav", 0);
        });
    }

    /** The open rooms whose hosts Chatroom/getUserListV3 lists: fullest first, then by number. */
    public static List<State.Room> hostRooms(State s) {
        List<State.Room> rooms = new ArrayList<>();
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.password.isEmpty() && s.users.containsKey(room.ownerUid)) {
                    rooms.add(room);
                }
            }
            rooms.sort((a, b) -> a.members.size() != b.members.size() ? b.members.size() - a.members.size() : a.cid - b.cid);
        }
        return rooms;
    }
}
