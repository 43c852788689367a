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
 * Stand-in for the app's API server: the room's pops - the trumpet of the chat input
 * (TrumpetPublishPop: trumpet/*, bought with the user's diamonds and shown in the room's details' trumpet queue), the
 * invitations of a user's card (BaseNewUserDetailsPop: Game/werewolfInvite, userinvite/sendfleetInvite; the invited
 * user's answer, Game/groupOperating), the room
 * menu's screen share (BaseRoomSetPop: sharescreen/apply) and the looks of a room's pet (RoomSwitchPetPop:
 * PetChange/*).
 * This part's own state is kept here, per State.
 */
public final class RoomPopsEndpoints {

    /** The seeded room whose details offer the trumpet entry and the screen share (no request sets them). */
    static final String POPS_ROOM = "闲聊小屋";

    /** The trumpets: type, name, price in diamonds, who sees it (TrumpetPublishPop: 7 and 255 the room, others all). */
    static final Object[][] TRUMPETS = {
            {7, "房间喇叭", 10, "房间喇叭：本厅可见，10钻石一个"},
            {1, "金喇叭", 100, "金喇叭：全站可见，100钻石一个"}};

    /**
     * The looks of a room's pet (RoomSwitchPetPop): id, name, quality, price in diamonds (0: every pet has it), levels.
     * A look is bought by the room's owner or paid for together by the room's users (salesType 2).
     */
    static final Object[][] SWITCH_PETS = {{1, "原本模样", 1, 0, 3}, {2, "火焰狐", 2, 100, 3}, {3, "星光鹿", 3, 500, 3}};
    /** The amounts offered for a gift to a look, in diamonds. */
    static final List<String> PET_GIFTS = List.of("10", "50", "100");

    /** How long a trumpet stays in the room's trumpet queue, in seconds. */
    static final int TRUMPET_LIFE = 600;

    private static final class PopsState {
        /** uid -> trumpet type -> trumpets held (none is given away; posting spends one before buying). */
        final Map<Integer, Map<Integer, Integer>> trumpets = new LinkedHashMap<>();
        /** cid -> the trumpets posted in the room: {uid, type, content, time}. */
        final Map<Integer, List<Object[]>> posted = new LinkedHashMap<>();
        /** "kind:from:to:cid" of the invitations sent from a user's card, and the invited users' answers (1 agree, 2 refuse). */
        final Set<String> invites = new LinkedHashSet<>();
        final Map<String, Integer> answers = new LinkedHashMap<>();
        /** cid -> the looks (SWITCH_PETS ids) the room's pet owns, the look and level it wears, the diamonds given. */
        final Map<Integer, Set<Integer>> petLooks = new LinkedHashMap<>();
        final Map<Integer, int[]> petWorn = new LinkedHashMap<>();
        final Map<Integer, Map<Integer, Integer>> petCrowd = new LinkedHashMap<>();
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
        r.get("Game/groupOperating", req -> answerInvite(req, s));
        // BaseRoomSetPop (the room menu's 屏幕分享, shown where the room's details give the user the right)
        r.get("sharescreen/apply", req -> applyShare(req, s));
        // RoomSwitchPetPop (RoomPetPop's switch, shown for a room's pet): the looks, wearing one (the room's owner; the
        // room's pet then shows it, RoomPetEndpoints), buying one (the owner: editCheck, then buyPay) or giving diamonds
        // towards one (the room's users: crowdPay)
        r.get("PetChange/getList", req -> petRoom(req, s, (me, room) -> petLooks(s, me, room)));
        r.get("PetChange/wear", req -> petRoom(req, s, (me, room) -> wearLook(req, s, me, room)));
        r.get("PetChange/editCheck", req -> petRoom(req, s, (me, room) -> checkLookBuy(req, s, me, room)));
        r.get("PetChange/buyPay", req -> petRoom(req, s, (me, room) -> buyLook(req, s, me, room)));
        r.get("PetChange/crowdPay", req -> petRoom(req, s, (me, room) -> giveToLook(req, s, me, room)));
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

    /** The room details' screen share right (RoomTopBtnView: the menu's 屏幕分享 for user): a user in the seeded room. */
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
        // the invited user is asked in the room (typeid 33 type 87: RoomListEvenBusUtils' invitation pop, answered with
        // Game/groupOperating)
        UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, me.uid);
        RoomSocket.messageToUser(s, cid, to, Json.obj("typeid", 33, "type", 87, "cid", cid, "data", Json.obj(
                "invite_uid", String.valueOf(me.uid), "nickname", me.nickname, "avatar", face.avatar, "sex", me.sex,
                "msg", "game".equals(kind) ? "邀请你一起玩游戏" : "邀请你加入车队")));
        return Envelope.ok(null);
    }

    /**
     * The invited user's answer in the invitation pop (invite_type 1 agree, 2 refuse), once: the invitation is
     * answered and its sender told in the room (typeid 33 type 88, a toast).
     */
    private static Object answerInvite(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int from = req.intParam("invite_uid", 0);
        int cid = req.intParam("cid", 0);
        int answer = req.intParam("invite_type", 0);
        if (answer != 1 && answer != 2) {
            return Envelope.fail(1, "参数错误");
        }
        PopsState p = pops(s);
        synchronized (s) {
            String invite = null;
            for (String kind : new String[]{"game", "fleet"}) {
                String k = kind + ":" + from + ":" + me.uid + ":" + cid;
                if (p.invites.contains(k) && !p.answers.containsKey(k)) {
                    invite = k;
                }
            }
            if (invite == null) {
                return Envelope.fail(1, "邀请已失效");
            }
            p.answers.put(invite, answer);
        }
        RoomSocket.messageToUser(s, cid, from, Json.obj("typeid", 33, "type", 88, "cid", cid, "data", Json.obj(
                "msg", me.nickname + (answer == 1 ? "同意了你的邀请" : "拒绝了你的邀请"))));
        return Envelope.ok(null);
    }

    /** Asks to share the screen in the room: a user who holds the right shares (state 2: the app starts capturing). */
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
        }
        // the room is told (typeid 33 type 143 "agree": every user in it gets the share's channel key, the sharer
        // starts capturing); the hall's row of the room shows the share (sharingIn)
        RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 143, "cid", cid, "platform", 0, "data", Json.obj(
                "typeid", "agree", "channelKey", "share-" + cid + "-" + me.uid, "nickname", me.nickname, "uid", me.uid,
                "is_show_chat_floating_window", 0, "mute", 0, "frameRate", List.of())));
        return Envelope.ok(Json.obj("state", 2));
    }

    /** Whether someone in the room shares his screen (a sharer who left the room shares no more); under s's lock. */
    static boolean sharingIn(State s, State.Room room) {
        for (int uid : pops(s).sharing.getOrDefault(room.cid, Set.of())) {
            if (room.members.contains(uid)) {
                return true;
            }
        }
        return false;
    }

    private interface PetAnswer {
        Object answer(State.User me, State.Room room);
    }

    /** A signed-in user in a room that keeps a pet (RoomPetEndpoints), answered under the lock of s. */
    private static Object petRoom(Req req, State s, PetAnswer a) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            if (room == null || !room.members.contains(me.uid)) {
                return Envelope.fail(1, "请先进入房间");
            }
            if (RoomPetEndpoints.petName(s, room.cid) == null) {
                return Envelope.fail(1, "房间还没有宠物");
            }
            return a.answer(me, room);
        }
    }

    private static Object[] look(int id) {
        for (Object[] p : SWITCH_PETS) {
            if ((Integer) p[0] == id) {
                return p;
            }
        }
        return null;
    }

    private static Set<Integer> looksOwned(State s, int cid) {
        return pops(s).petLooks.computeIfAbsent(cid, k -> new LinkedHashSet<>(Set.of(1)));
    }

    /** The look and level the room's pet wears. */
    private static int[] worn(State s, int cid) {
        return pops(s).petWorn.computeIfAbsent(cid, k -> new int[]{1, 1});
    }

    private static Object petLooks(State s, State.User me, State.Room room) {
        Set<Integer> owned = looksOwned(s, room.cid);
        int[] worn = worn(s, room.cid);
        Map<Integer, Integer> crowd = pops(s).petCrowd.getOrDefault(room.cid, Map.of());
        List<Object> list = new ArrayList<>();
        for (Object[] p : SWITCH_PETS) {
            int id = (Integer) p[0];
            int levels = (Integer) p[4];
            boolean has = owned.contains(id);
            List<Object> source = new ArrayList<>();
            for (int level = 1; level <= levels; level++) {
                // 3: may be worn (by the owner), 0: worn now, 1: to be unlocked (bought first)
                int button = !has ? 1 : worn[0] == id && worn[1] == level ? 0 : 3;
                source.add(Json.obj("level", level, "icon", level, "buttonStatus", button,
                        "petAnimation", List.of(), "speed", "亲密度+" + level * 10));
            }
            list.add(Json.obj("id", id, "name", p[1], "quality", p[2], "max_level", levels,
                    "salesType", has ? 0 : 2, "moneyList", PET_GIFTS, "moneyType", "diamond", "moneyIcon", "",
                    "crowdMoney", crowd.getOrDefault(id, 0), "money", p[3], "icon", "", "bgImg", "",
                    "source", source, "starSource", List.of(),
                    "pick", worn[0] == id ? 1 : has ? 0 : -1,
                    "petNowLevel", has ? levels : 0, "petUnlockLevel", has ? levels : 0,
                    "petShowLevel", worn[0] == id ? worn[1] : 1));
        }
        return Envelope.ok(Json.obj("checkPetChangePower", me.uid == room.ownerUid, "isCrowdNotice", 0,
                "petList", list));
    }

    private static Object wearLook(Req req, State s, State.User me, State.Room room) {
        Object[] p = look(req.intParam("petId", 0));
        int level = req.intParam("level", 0);
        if (me.uid != room.ownerUid) {
            return Envelope.fail(1, "只有房主可以设置宠物形象");
        }
        if (p == null || !looksOwned(s, room.cid).contains((Integer) p[0]) || level < 1 || level > (Integer) p[4]) {
            return Envelope.fail(1, "该形象还未解锁");
        }
        pops(s).petWorn.put(room.cid, new int[]{(Integer) p[0], level});
        // the room's pet on the seats wears it (33/127), and the pet's pop, open, asks its info again (33/125)
        RoomSocket.messageToRoom(s, room.cid, Json.obj("typeid", 33, "type", 127, "cid", room.cid,
                "data", RoomPetEndpoints.roomPet(s, room.cid, req.baseUrl())));
        RoomSocket.messageToRoom(s, room.cid, Json.obj("typeid", 33, "type", 125, "cid", room.cid));
        return Envelope.ok(null);
    }

    /** What the owner still pays for a look (its price less what the room's users gave), or an error answer. */
    private static Object lookToBuy(Req req, State s, State.User me, State.Room room) {
        Object[] p = look(req.intParam("petId", 0));
        if (me.uid != room.ownerUid) {
            return Envelope.fail(1, "只有房主可以购买宠物形象");
        }
        if (p == null || looksOwned(s, room.cid).contains((Integer) p[0])) {
            return Envelope.fail(1, "该形象已拥有");
        }
        return p;
    }

    private static int leftToPay(State s, State.Room room, Object[] p) {
        return (Integer) p[3] - pops(s).petCrowd.getOrDefault(room.cid, Map.of()).getOrDefault((Integer) p[0], 0);
    }

    private static Object checkLookBuy(Req req, State s, State.User me, State.Room room) {
        Object got = lookToBuy(req, s, me, room);
        if (!(got instanceof Object[])) {
            return got;
        }
        Object[] p = (Object[]) got;
        int left = leftToPay(s, room, p);
        return Envelope.ok(Json.obj("content", "花费" + left + "钻石为宠物购买形象“" + p[1] + "”？", "moneyType", "diamond",
                "moneyTitle", "钻石", "money", left, "checkPetChangePower", true));
    }

    private static Object buyLook(Req req, State s, State.User me, State.Room room) {
        Object got = lookToBuy(req, s, me, room);
        if (!(got instanceof Object[])) {
            return got;
        }
        Object[] p = (Object[]) got;
        int left = leftToPay(s, room, p);
        if (UsercenterEndpoints.profile(s, me.uid).diamonds < left) {
            return Envelope.fail(-2, "钻石不足，请先充值");
        }
        UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "宠物形象" + p[1], -left);
        looksOwned(s, room.cid).add((Integer) p[0]);
        return Envelope.result(0, "已购买形象“" + p[1] + "”", null);
    }

    /** A user gives diamonds towards a look; the room's pet has it once its price is given. */
    private static Object giveToLook(Req req, State s, State.User me, State.Room room) {
        Object[] p = look(req.intParam("petId", 0));
        int money = req.intParam("money", 0);
        if (p == null || looksOwned(s, room.cid).contains((Integer) p[0])) {
            return Envelope.fail(1, "该形象已拥有");
        }
        int left = leftToPay(s, room, p);
        if (money <= 0) {
            return Envelope.fail(1, "请选择捐赠数量");
        }
        money = Math.min(money, left);
        if (UsercenterEndpoints.profile(s, me.uid).diamonds < money) {
            return Envelope.fail(-2, "余额不足");
        }
        UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "捐赠宠物形象" + p[1], -money);
        int given = pops(s).petCrowd.computeIfAbsent(room.cid, k -> new LinkedHashMap<>())
                .merge((Integer) p[0], money, Integer::sum);
        if (given >= (Integer) p[3]) {
            looksOwned(s, room.cid).add((Integer) p[0]);
            return Envelope.result(0, "捐赠成功，宠物获得了形象“" + p[1] + "”", Json.obj("money", given));
        }
        return Envelope.result(0, "捐赠成功", Json.obj("money", given));
    }

    /** The looks the room's pet owns (SWITCH_PETS ids) and the one it wears. */
    public static Set<Integer> petLooks(State s, int cid) {
        synchronized (s) {
            return new LinkedHashSet<>(looksOwned(s, cid));
        }
    }

    /** The animation of the look the room's pet wears, or null while it wears its own (look 1). */
    static String wornAnimation(State s, int cid, String baseUrl) {
        synchronized (s) {
            int[] worn = worn(s, cid);
            return worn[0] == 1 ? null : baseUrl + "static/pet/look" + worn[0] + "_" + worn[1] + ".svga";
        }
    }
}
