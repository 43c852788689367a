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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room's pops, part A (issue 50) - the trumpet of the chat input
 * (TrumpetPublishPop: trumpet/*, bought with the user's diamonds and shown in the room's details' trumpet queue), the
 * invitations of a user's card (BaseNewUserDetailsPop: Game/werewolfInvite, userinvite/sendfleetInvite) and the room
 * menu's screen share (BaseRoomSetPop: sharescreen/apply). This part's own state is kept here, per State.
 */
public final class RoomPopsEndpoints {

    /** The seeded room whose details offer the trumpet entry and, to its owner, the screen share (no request sets them). */
    static final String POPS_ROOM = "闲聊小屋";

    /** The trumpets: type, name, price in diamonds, who sees it (TrumpetPublishPop: 7 and 255 the room, others all). */
    static final Object[][] TRUMPETS = {
            {7, "房间喇叭", 10, "房间喇叭：本厅可见，10钻石一个"},
            {1, "金喇叭", 100, "金喇叭：全站可见，100钻石一个"}};

    /** How long a trumpet stays in the room's trumpet queue, in seconds. */
    static final int TRUMPET_LIFE = 600;

    private static final class PopsState {
        /** uid -> trumpet type -> trumpets held (none is given away; posting spends one before buying). */
        final Map<Integer, Map<Integer, Integer>> trumpets = new LinkedHashMap<>();
        /** cid -> the trumpets posted in the room: {uid, type, content, time}. */
        final Map<Integer, List<Object[]>> posted = new LinkedHashMap<>();
        /** "kind:from:to:cid" of the invitations sent from a user's card. */
        final Set<String> invites = new LinkedHashSet<>();
        /** cid -> uids sharing their screens. */
        final Map<Integer, Set<Integer>> sharing = new LinkedHashMap<>();
    }

    private static final Map<State, PopsState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomPopsEndpoints() {
    }

    private static PopsState pops(State s) {
        return STATES.computeIfAbsent(s, k -> new PopsState());
    }

    public static void register(Router r, State s) {
        // TrumpetPublishPop (the chat input's trumpet, shown where the room's details offer it): the trumpets, what
        // the user holds and his diamonds; how one is bought; posting one (bought with diamonds when none is held)
        r.get("trumpet/getAllBalanceWithBroadcast", req -> trumpetBalance(req, s));
        r.get("trumpet/getPayType", req -> trumpetPayType(req, s));
        r.get("trumpet/buyTrumpetAndPostMessage", req -> postTrumpet(req, s));
        // BaseNewUserDetailsPop (a user's card in the room): inviting him to the room's game or to the fleet
        r.get("Game/werewolfInvite", req -> invite(req, s, "game"));
        r.get("userinvite/sendfleetInvite", req -> invite(req, s, "fleet"));
        // BaseRoomSetPop (the room menu's 屏幕分享, shown where the room's details give the user the right)
        r.get("sharescreen/apply", req -> applyShare(req, s));
        // BaseGiftConfessionPop's 放弃 (a chat's confession gift): the confession (ids, ImEndpoints' checkConfessionV1) is given up
        r.get("Teacher/cancelConfessionV1", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return ImEndpoints.dropConfession(me.uid, req.param("ids", "")) ? Envelope.ok(null) : Envelope.fail(1, "表白不存在");
        });
    }

    /** Whether this room is the one seeded with the trumpet entry and the screen share. */
    private static boolean popsRoom(State.Room room) {
        return room != null && POPS_ROOM.equals(room.title);
    }

    /**
     * The room details' trumpet (CommonChatPresenter.updateRoomTrumpet): the entry in the seeded room, with the
     * trumpets posted there that are still alive; null elsewhere (the app then shows no entry).
     */
    public static Map<String, Object> roomTrumpet(State s, State.Room room, String baseUrl) {
        if (!popsRoom(room)) {
            return null;
        }
        PopsState p = pops(s);
        long now = System.currentTimeMillis() / 1000;
        List<Object> queue = new ArrayList<>();
        synchronized (s) {
            for (Object[] t : p.posted.getOrDefault(room.cid, List.of())) {
                long left = (long) t[3] + TRUMPET_LIFE - now;
                State.User u = s.users.get((Integer) t[0]);
                if (left > 0 && u != null) {
                    queue.add(Json.obj("content", t[2], "trumpet_type", t[1], "life_duration", left, "switch", true,
                            "uid", u.uid, "nickname", u.nickname, "avatar", State.avatarUrl(baseUrl, u.uid)));
                }
            }
        }
        Map<String, Object> trumpet = Json.obj("show_trumpet_entry", true, "is_support_trumpet", true);
        if (!queue.isEmpty()) {
            trumpet.put("trumpet_queue", queue);
        }
        return trumpet;
    }

    /** The room details' screen share right (RoomTopBtnView: the menu's 屏幕分享 for user): a signed-in user in the seeded room. */
    public static Map<String, Object> shareScreenPower(State.Room room, State.User u) {
        if (!popsRoom(room) || u == null) {
            return null;
        }
        return Json.obj("room", false, "user", true);
    }

    private static Object[] trumpet(int type) {
        for (Object[] t : TRUMPETS) {
            if ((Integer) t[0] == type) {
                return t;
            }
        }
        return null;
    }

    private static Object trumpetBalance(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            if (!popsRoom(s.rooms.get(req.intParam("cid", 0)))) {
                return Envelope.fail(1, "本房间不能发喇叭");
            }
            Map<Integer, Integer> held = pops(s).trumpets.getOrDefault(me.uid, Map.of());
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
            List<Object> list = new ArrayList<>();
            for (Object[] t : TRUMPETS) {
                list.add(Json.obj("trumpet_type", t[0], "name", t[1], "price", t[2], "payType", 1, "payName", "钻石",
                        "balance", held.getOrDefault((Integer) t[0], 0), "desc", t[3]));
            }
            return Envelope.ok(Json.obj("trumpet", list, "diamond", p.diamonds, "coin", p.coins, "money", p.money,
                    "number", held.values().stream().mapToInt(Integer::intValue).sum()));
        }
    }

    /** How a trumpet is bought: with diamonds, the pop confirming the price first. */
    private static Object trumpetPayType(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Object[] t = trumpet(req.intParam("trumpetType", 0));
        if (t == null) {
            return Envelope.fail(1, "喇叭不存在");
        }
        synchronized (s) {
            int diamonds = UsercenterEndpoints.profile(s, me.uid).diamonds;
            return Envelope.ok(Json.obj("payType", 1, "price", t[2], "payName", "钻石", "showTips", true,
                    "tips", "将花费" + t[2] + "钻石购买一个" + t[1] + "并发布（您有" + diamonds + "钻石）"));
        }
    }

    /** Posts a trumpet in the room: one held is spent, else one is bought with diamonds (-2: not enough, recharge). */
    private static Object postTrumpet(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Object[] t = trumpet(req.intParam("trumpetType", 0));
        String content = req.param("content", "").trim();
        int cid = req.intParam("cid", 0);
        if (t == null) {
            return Envelope.fail(1, "喇叭不存在");
        }
        if (content.isEmpty() || content.length() > 30) {
            return Envelope.fail(1, "喇叭内容为1到30个字");
        }
        PopsState p = pops(s);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (!popsRoom(room)) {
                return Envelope.fail(1, "本房间不能发喇叭");
            }
            if (!room.members.contains(me.uid)) {
                return Envelope.fail(1, "请先进入房间");
            }
            Map<Integer, Integer> held = p.trumpets.computeIfAbsent(me.uid, k -> new LinkedHashMap<>());
            int type = (Integer) t[0];
            if (held.getOrDefault(type, 0) > 0) {
                held.merge(type, -1, Integer::sum);
            } else {
                UsercenterEndpoints.Profile profile = UsercenterEndpoints.profile(s, me.uid);
                int price = (Integer) t[2];
                if (profile.diamonds < price) {
                    return Envelope.fail(-2, "钻石不足，请先充值");
                }
                UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "购买" + t[1], -price);
            }
            p.posted.computeIfAbsent(cid, k -> new ArrayList<>())
                    .add(new Object[]{me.uid, type, content, System.currentTimeMillis() / 1000});
        }
        return Envelope.result(0, t[1] + "已发布", null);
    }

    /** The trumpets posted in a room: "nickname: content", oldest first. */
    public static List<String> postedTrumpets(State s, int cid) {
        List<String> out = new ArrayList<>();
        synchronized (s) {
            for (Object[] t : pops(s).posted.getOrDefault(cid, List.of())) {
                State.User u = s.users.get((Integer) t[0]);
                out.add((u == null ? "" : u.nickname) + ": " + t[2]);
            }
        }
        return out;
    }

    /** An invitation from a user's card to another user of the room (once each). */
    private static Object invite(Req req, State s, String kind) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int to = req.intParam("uid", 0);
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || !room.members.contains(me.uid)) {
                return Envelope.fail(1, "请先进入房间");
            }
            if (to == me.uid || !s.users.containsKey(to)) {
                return Envelope.fail(1, "不能邀请该用户");
            }
            if (!room.members.contains(to)) {
                return Envelope.fail(1, "对方已不在房间");
            }
            if (!pops(s).invites.add(kind + ":" + me.uid + ":" + to + ":" + cid)) {
                return Envelope.fail(1, "已经邀请过了，请等待对方回应");
            }
        }
        return Envelope.ok(null);
    }

    /** Whether a user invited another in a room from his card (kind: game or fleet). */
    public static boolean invited(State s, String kind, int from, int to, int cid) {
        synchronized (s) {
            return pops(s).invites.contains(kind + ":" + from + ":" + to + ":" + cid);
        }
    }

    /** Asks to share the screen in the room: the user who holds the right shares (state 2: the app starts capturing). */
    private static Object applyShare(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("id", 0);
        PopsState p = pops(s);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || !room.members.contains(me.uid)) {
                return Envelope.fail(1, "请先进入房间");
            }
            if (shareScreenPower(room, me) == null) {
                return Envelope.fail(1, "没有屏幕分享权限");
            }
            p.sharing.computeIfAbsent(cid, k -> new LinkedHashSet<>()).add(me.uid);
            return Envelope.ok(Json.obj("state", 2));
        }
    }

    /** Whether the user shares his screen in the room. */
    public static boolean sharing(State s, int cid, int uid) {
        synchronized (s) {
            return pops(s).sharing.getOrDefault(cid, Set.of()).contains(uid);
        }
    }
}
