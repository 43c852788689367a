// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the captain's newcomer reminder (a history row of the
 * captain task page, HistoryMultiItem, for a teammate who is a new user: usernew/getZPack): what the newcomer has spent
 * in diamonds (RoomGiftEndpoints.pay counts it here) against the pack's levels, each giving the captain and the
 * newcomer a gift. The chats page's VIP service account (Nobility/info): the operator's staff, none on this stand-in.
 */
public final class AppLeftoverEndpoints {

    /** The newcomer pack's levels: diamonds the newcomer spends, the captain's gift, the newcomer's gift. */
    private static final Object[][] LEVELS = {
            {100, "队长小礼包", "新人小礼包"}, {500, "队长中礼包", "新人中礼包"}, {1000, "队长大礼包", "新人大礼包"}};

    /** Diamonds each user has spent (per server). */
    private static final Map<State, Map<Integer, Integer>> SPENT = Collections.synchronizedMap(new WeakHashMap<>());

    private AppLeftoverEndpoints() {
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getUserNewPacket (HistoryMultiItem's row -> CaptainNewcomerTaskRemindPop)
        r.get("usernew/getZPack", req -> newcomerPack(req, s));
        // BrarofenImService.getVipMsgInfo (the chats page): no user has a VIP service account here (viper 0)
        r.get("Nobility/info", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj("viper", 0));
        });
    }

    /** Counts diamonds a user paid (RoomGiftEndpoints.pay). */
    static void spent(State s, int uid, int diamonds) {
        synchronized (SPENT) {
            SPENT.computeIfAbsent(s, k -> new LinkedHashMap<>()).merge(uid, diamonds, Integer::sum);
        }
    }

    private static int spent(State s, int uid) {
        synchronized (SPENT) {
            return SPENT.getOrDefault(s, Collections.emptyMap()).getOrDefault(uid, 0);
        }
    }

    private static Object newcomerPack(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.User newcomer;
        synchronized (s) {
            newcomer = s.users.get(req.intParam("uid", 0));
            boolean mate = false;
            for (State.Room room : s.rooms.values()) {
                mate |= room.ownerUid == me.uid && newcomer != null && room.members.contains(newcomer.uid);
            }
            if (!mate || !newcomer.newUser || newcomer.uid == me.uid) {
                return Envelope.fail(1, "该用户不是你带的新人");
            }
        }
        int money = spent(s, newcomer.uid);
        List<Object> gifts = new ArrayList<>();
        for (Object[] level : LEVELS) {
            gifts.add(Json.obj("money", level[0], "complet", money >= (Integer) level[0] ? 1 : 0,
                    "captain_gift", Json.obj("title", level[1], "icon", ""),
                    "user_gift", Json.obj("title", level[2], "icon", "", "num", 1)));
        }
        return Envelope.ok(Json.obj("uid", String.valueOf(newcomer.uid), "captain_nickname", me.nickname,
                "captain_avtar", me.avatar != null ? me.avatar : "", "nickname", newcomer.nickname,
                "avtar", newcomer.avatar != null ? newcomer.avatar : "", "money", money, "gift", gifts));
    }
}
