// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the commonlist part
 * (com.brarofen.commonlist: CommonListService, CommonListNetworkApi) - the room hall on the home
 * screen: its tabs (one per room kind that has rooms) and the room list of each tab, both
 * computed from the rooms in State, and following a room's host.
 */
public final class CommonlistEndpoints {

    /** Names of the room kinds (State.Room.typeid) as tabs. */
    private static final Map<Integer, String> KIND_NAMES = new TreeMap<>(Map.of(
            1, "聊天", 3, "游戏", 4, "音乐"));

    private CommonlistEndpoints() {
    }

    public static void register(Router r, State s) {
        // CommonListService.getAppNavV4 (HomeNewChatRoomFragment): tabs with their sub tags
        r.get("chatroom/getAppNavv4", req -> nav(s));
        // CommonListNetworkApi.getHallListCommonData (HallListComFragment): rooms of one tab
        r.get("Chatroom/getAppNewListV3", req -> hallList(req, s));
        // CommonListService.reortClickNav / reortPullNav: tab clicks are counted
        r.get("chatroom/reortClickNav", req -> {
            s.report("click_nav", Json.obj("navid", req.param("navid")));
            return Envelope.ok(Json.obj("count", s.countReports("click_nav")));
        });
        r.get("chatroom/reortPullNav", req -> {
            s.report("pull_nav", Json.obj("device", req.deviceKey()));
            return Envelope.ok(Json.obj("count", s.countReports("pull_nav")));
        });
        // CommonListService.add_Attention (follow a room's host from the list)
        r.get("Attention/add", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int target = req.intParam("touid", req.intParam("uid", 0));
            synchronized (s) {
                if (!s.users.containsKey(target) || target == u.uid) {
                    return Envelope.fail(-1, "用户不存在");
                }
                s.follow(u.uid, target);
                return Envelope.ok(Json.obj("uid", target, "fans", s.followerCount(target)));
            }
        });
    }

    private static Object nav(State s) {
        Map<Integer, Integer> members = new TreeMap<>();
        int active = 0;
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                members.merge(room.typeid, room.members.size(), Integer::sum);
                active += room.members.size();
            }
        }
        List<Object> nav = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : members.entrySet()) {
            int kind = e.getKey();
            String name = KIND_NAMES.getOrDefault(kind, "房间");
            Map<String, Object> allTag = Json.obj(
                    "id", kind * 100 + 1, "gameid", 0, "name", "全部", "icon", "", "tagType", 1,
                    "selected", 1, "is_jump", 0);
            nav.add(Json.obj("id", kind, "gameid", 0, "name", name, "icon", "", "tagType", 1,
                    "num", e.getValue(), "tag", Json.list(allTag)));
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("active_num", active);
        answer.put("is_show_banner", 0);
        answer.put("open", 1);
        answer.put("banner", Json.list());
        answer.put("banner2", Json.list());
        answer.put("nav", nav);
        return answer;
    }

    /** Open rooms (with people) in "data", fullest first; empty rooms in "hots". */
    private static Object hallList(Req req, State s) {
        int navid = req.intParam("navid", 0);
        State.User me = req.user();
        List<Object> open = new ArrayList<>();
        List<Object> empty = new ArrayList<>();
        synchronized (s) {
            Set<Integer> following = me != null ? s.following(me.uid) : Set.of();
            List<State.Room> rooms = new ArrayList<>(s.rooms.values());
            rooms.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
            for (State.Room room : rooms) {
                if (navid != 0 && room.typeid != navid) {
                    continue;
                }
                State.User host = s.users.get(room.ownerUid);
                String avatar = host != null && host.avatar != null ? host.avatar : State.avatarUrl(req.baseUrl(), room.ownerUid);
                Map<String, Object> item = Json.obj(
                        "cid", room.cid,
                        "title", room.title,
                        "title_simple", room.title,
                        "typeid", room.typeid,
                        "channel_name", String.valueOf(room.cid),
                        "num", room.members.size(),
                        "img", avatar,
                        "view_pic", avatar,
                        "tags", KIND_NAMES.getOrDefault(room.typeid, ""),
                        "uid", room.ownerUid,
                        "nickname", host != null ? host.nickname : "",
                        "avatar", avatar,
                        "host", host != null ? host.nickname : "",
                        "is_attention", following.contains(room.ownerUid) ? 1 : 0);
                (room.members.isEmpty() ? empty : open).add(item);
            }
        }
        Map<String, Object> answer = Envelope.ok(open);
        answer.put("hots", empty);
        answer.put("banner", Json.list());
        return answer;
    }
}
