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

/**
 * Stand-in for the app's API server: the day board of a typeid 5 room (TemporaryRankingFragment, the
 * first tab of the room's users pop XPopChatUserList there): who sent gifts in the room in the last day, the most
 * diamonds first (RoomGiftEndpoints' board of the gifts sent in rooms).
 */
public final class GiftUserEndpoints {

    static final String RULE = "按24小时内在本房间送出礼物的钻石价值排名";

    private GiftUserEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getGiftUser
        r.get("Usermusic/getGiftUser", req -> senders(req, s));
    }

    /** GiftUserBean: the senders, at most limit of them, with the rule the board ranks by. */
    private static Object senders(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        int limit = Math.max(1, req.intParam("limit", 20));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : RoomGiftEndpoints.roomBoard(s, cid, 1, false)) {
            if (list.size() == limit) {
                break;
            }
            synchronized (s) {
                State.User u = s.users.get(e.getKey());
                if (u != null) {
                    list.add(Json.obj("uid", u.uid, "username", u.nickname, "sex", u.sex, "totalScore", e.getValue(),
                            "avatar", u.avatar == null ? State.avatarUrl(req.baseUrl(), u.uid) : u.avatar, "medal", "",
                            "playicon", ""));
                }
            }
        }
        Map<String, Object> answer = Envelope.ok(list);
        answer.put("rule_desc", RULE);
        return answer;
    }

    /** Records a gift sent in a room as the gift panel's send does (RoomGiftEndpoints), for tests to begin from. */
    public static void sentInRoom(State s, int cid, int from, int to, long diamonds) {
        synchronized (s) {
            RoomGiftEndpoints.gifts(s).sentInRooms.add(new long[]{cid, from, to, diamonds, System.currentTimeMillis() / 1000});
        }
    }
}
