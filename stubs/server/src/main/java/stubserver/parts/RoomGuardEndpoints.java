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
 * Stand-in for the app's API server: a radio room's guards (XPopOpenGuard, opened by a radio room's guest
 * seat). Chatroom/getGuardGifts lists the guard kinds; opening one is a Diamond/giftMore of its gift to the room's host
 * (RoomGiftEndpoints hands it here), paid from the user's diamonds as gifts are (-2 when short); the user's info
 * (Chatroom/getUserInfo) then carries his guards ("guard": cid, hostuid, typeids with the days left).
 * This part's own state is kept here, per State.
 */
public final class RoomGuardEndpoints {

    /** The guard kinds: typeid (XPopOpenGuard's page i is typeid i + 1), gift id, name, price in diamonds, days. */
    static final Object[][] GUARDS = {
            {1, 901, "骑士守护", 100, 30},
            {2, 902, "公爵守护", 500, 30},
            {3, 903, "国王守护", 900, 30}};

    private static final long DAY = 24 * 3600;

    /** uid -> "cid:hostuid" -> guard typeid -> until (s). */
    private static final Map<State, Map<Integer, Map<String, Map<Integer, Long>>>> STATES =
            Collections.synchronizedMap(new WeakHashMap<>());

    private RoomGuardEndpoints() {
    }

    private static Map<Integer, Map<String, Map<Integer, Long>>> guards(State s) {
        return STATES.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getGuardGifts (XPopOpenGuard): the guard kinds, a page each
        r.get("Chatroom/getGuardGifts", req -> {
            List<Object> list = new ArrayList<>();
            for (Object[] g : GUARDS) {
                String pic = req.baseUrl() + "static/guard/" + g[0];
                list.add(Json.obj("typeid", g[0], "giftid", g[1], "title", g[2], "giftTitle", g[2], "diamond", g[3],
                        "day", g[4], "giftType", 2, "showType", 1, "giftime", 3, "giftPic", pic + ".png",
                        "seat_title", g[2] + "专属座驾", "trea_title", g[2] + "全服公告",
                        "seat_pic", pic + "_seat.png", "seat_normal_pic", pic + "_seat_gray.png",
                        "trea_pic", pic + "_trea.png", "trea_normal_pic", pic + "_trea_gray.png",
                        "trea_icon", pic + ".png"));
            }
            return Envelope.ok(list);
        });
    }

    /** The guard kind whose gift this is, or null. */
    static Object[] guardOfGift(int giftId) {
        for (Object[] g : GUARDS) {
            if ((int) g[1] == giftId) {
                return g;
            }
        }
        return null;
    }

    /**
     * Diamond/giftMore of a guard's gift (GuardItemFragment.clickBuy, uids = the room's host): the user guards the host
     * in the room cid for the kind's days more, paid as a gift is. The state is held by the caller.
     */
    static Object open(Req req, State s, State.User me, Object[] guard) {
        int cid = req.intParam("cid", 0);
        int host = req.intParam("uids", 0);
        if (s.rooms.get(cid) == null || s.users.get(host) == null) {
            return Envelope.fail(1, "参数错误");
        }
        if (host == me.uid) {
            return Envelope.fail(3, "不能给自己开通");
        }
        if (!RoomGiftEndpoints.pay(s, me.uid, (int) guard[3])) {
            return Envelope.fail(RoomGiftEndpoints.ERROR_NO_MONEY, "余额不足");
        }
        long now = System.currentTimeMillis() / 1000;
        long days = (int) guard[4] * DAY;
        guards(s).computeIfAbsent(me.uid, k -> new LinkedHashMap<>())
                .computeIfAbsent(cid + ":" + host, k -> new LinkedHashMap<>())
                .merge((int) guard[0], now + days, (until, more) -> Math.max(until, now) + days);
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("giftinfo", Json.obj("id", guard[1], "title", guard[2], "num", 1, "uids", String.valueOf(host),
                "pic", req.baseUrl() + "static/guard/" + guard[0] + ".png", "showtype", 1, "giftime", 3,
                "diamond", guard[3], "svga", "", "gif", ""));
        return answer;
    }

    /** The user's guards still running, as Chatroom/getUserInfo carries them (ChatUserInfo.guard). */
    public static List<Object> guardList(Req req, State s, int uid) {
        long now = System.currentTimeMillis() / 1000;
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            Map<String, Map<Integer, Long>> mine = guards(s).getOrDefault(uid, Collections.emptyMap());
            for (Map.Entry<String, Map<Integer, Long>> e : mine.entrySet()) {
                List<Object> kinds = new ArrayList<>();
                e.getValue().forEach((typeid, until) -> {
                    if (until > now) {
                        kinds.add(Json.obj("typeid", typeid, "pic", req.baseUrl() + "static/guard/" + typeid + ".png",
                                "eday", "剩余" + ((until - now + DAY - 1) / DAY) + "天"));
                    }
                });
                String[] key = e.getKey().split(":");
                out.add(Json.obj("cid", Integer.parseInt(key[0]), "hostuid", Integer.parseInt(key[1]),
                        "typeids", kinds));
            }
        }
        return out;
    }
}
