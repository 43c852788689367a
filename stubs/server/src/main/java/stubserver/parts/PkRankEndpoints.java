// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.State;
import stubserver.Router;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the app's API server: the PK room's (typeid 58) team boards (BaseChatRoom58PkRankPop
 * and its pages, BaseChatRoom58PkRankFragment). A team is its side of the guest seats, as Type58SeatView lays them out:
 * red (team 1) on 3, 5, 7, 9, blue (team 2) on 4, 6, 8, 10. From the gifts sent in the room (RoomGiftEndpoints) to the
 * users who sit on its seats now: the contribution board (chatroom.pk/getDevoteList) ranks the senders by the diamonds
 * they gave, with the asker's own row (rank 0 when he gave none); the talent board (chatroom.pk/getSkillList) ranks the
 * team's seated players by the diamonds they received. A score is in diamonds. The PK rules page the room's help
 * button opens (BaseCommonH5Pop on BASE_URL_Y's pkRulesNew) tells these rules.
 */
public final class PkRankEndpoints {

    private PkRankEndpoints() {
    }

    static void register(Router r, State s) {
        r.get("chatroom.pk/getDevoteList", req -> board(req, s, true));
        r.get("chatroom.pk/getSkillList", req -> board(req, s, false));
        r.get("BASE_URL_Y", "pkRulesNew", req -> RULES_PAGE);
    }

    static final String RULES_PAGE = "<html><head><meta charset=\"utf-8\"><title>PK规则</title></head><body>"
            + "<h3>红蓝PK规则</h3><p>红队坐3、5、7、9号麦，蓝队坐4、6、8、10号麦。</p>"
            + "<p>贡献榜：给本队麦上玩家送礼的钻石数排名。才艺榜：本队玩家收到礼物的钻石数排名。</p></body></html>";

    /** The uids on the team's seats (team 1: odd guest seats, team 2: even ones). */
    private static Set<Integer> players(State s, State.Room room, int team) {
        Set<Integer> on = new TreeSet<>();
        for (Map.Entry<Integer, Integer> e : RoomSeatEndpoints.seats(s, room).entrySet()) {
            int position = e.getKey();
            if (position >= RoomSeatEndpoints.FIRST_GUEST_SEAT && position % 2 == (team == 1 ? 1 : 0)) {
                on.add(e.getValue());
            }
        }
        return on;
    }

    private static Object board(Req req, State s, boolean devote) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int team = req.intParam("team_id", 0);
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(req.intParam("cid", 0));
        }
        if (room == null || room.typeid != 58) {
            return Envelope.fail(1, "房间不存在");
        }
        if (team != 1 && team != 2) {
            return Envelope.fail(1, "参数错误");
        }
        Set<Integer> players = players(s, room, team);
        Map<Integer, Long> score = new LinkedHashMap<>();
        List<Map.Entry<Integer, Long>> board = new ArrayList<>();
        synchronized (s) {
            for (long[] g : RoomGiftEndpoints.gifts(s).sentInRooms) {
                if (g[0] == room.cid && players.contains((int) g[2])) {
                    score.merge((int) (devote ? g[1] : g[2]), g[3], Long::sum);
                }
            }
            board.addAll(score.entrySet());
            board.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey() - b.getKey() : Long.compare(b.getValue(), a.getValue()));
            List<Object> ranks = new ArrayList<>();
            int myRank = 0;
            for (int i = 0; i < board.size(); i++) {
                State.User u = s.users.get(board.get(i).getKey());
                if (u == null) {
                    continue;
                }
                ranks.add(Json.obj("rank", i + 1, "score", board.get(i).getValue(), "user_info", user(u)));
                if (u.uid == me.uid) {
                    myRank = i + 1;
                }
            }
            return Envelope.ok(Json.obj("rank_list", ranks, "self_data", Json.obj("rank", myRank,
                    "score", score.getOrDefault(me.uid, 0L), "user_info", user(me))));
        }
    }

    private static Map<String, Object> user(State.User u) {
        return Json.obj("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar);
    }
}
