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
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room's gift panel (XpopNewChatRoomGiftPanel
 * and its pages). The gift catalogue and its tabs (Teacher/giftLists), the user's packet
 * (Teacher/haveGift), the diamond balance (Teacher/getMoney, the user-centre's diamonds), sending bought
 * gifts (Diamond/giftMore) and packet gifts (Teacher/giveGift), opening boxes (Treasure/buy,
 * treasure/blindBox), a blind box's pictures (gift/blindBoxImgList) and the newcomer pack
 * (usernew/receivePack), and the catalogue the room loads before it opens the panel (Teacher/getGiftList).
 * Prices are in tenths of a diamond, as the app shows price / 10. A send costing
 * CONFIRM_DIAMONDS or more waits for the user's confirmation (-1100) unless the user said not to be
 * reminded; a balance that does not cover it answers -2.
 * Also the room's other pops that pay or build: the chat emoji panel (EmojiChartletView: its tabs,
 * the user's collected emoji, the emoji packs bought with diamonds - playface/*), the werewolf offline room build
 * (buildRoom/buildOffline) and the luxurious room's help (permanent/resume).
 */
public final class RoomGiftEndpoints {

    static final int ERROR_NEED_CONFIRM = -1100;
    static final int ERROR_NO_MONEY = -2;
    static final int CONFIRM_DIAMONDS = 1000;
    /** The newcomer pack: id, typeid, price (yuan), and what it puts into the packet. */
    static final int PACK_ID = 1;
    static final int PACK_TYPEID = 30;
    static final float PACK_PRICE = 6f;

    /** A gift of the catalogue. */
    static final class Gift {
        final int id;
        final int tab;
        final int type;
        final String title;
        final int price;
        final int worth;

        Gift(int id, int tab, int type, String title, int price, int worth) {
            this.id = id;
            this.tab = tab;
            this.type = type;
            this.title = title;
            this.price = price;
            this.worth = worth;
        }
    }

    /** The gift panel's state of one server run. */
    static final class GiftState {
        final Map<Integer, String> tabs = new LinkedHashMap<>();
        final Map<Integer, Gift> gifts = new LinkedHashMap<>();
        /** uid -> gift id -> count held. */
        final Map<Integer, Map<Integer, Integer>> packets = new LinkedHashMap<>();
        /** uid -> gifts come into the packet since it was last looked at. */
        final Map<Integer, Integer> packetNew = new LinkedHashMap<>();
        final Set<Integer> packBought = new LinkedHashSet<>();
        final Set<Integer> noRemind = new LinkedHashSet<>();
        /** Gifts sent in rooms, oldest first: {cid, from uid, to uid, diamonds, time in s} (the room's boards rank them). */
        final List<long[]> sentInRooms = new ArrayList<>();
        /** Gifts given in chats (no room), oldest first: {from uid, to uid, diamonds, time in s} (the captain's summary). */
        final List<long[]> sentInChats = new ArrayList<>();
        /** Boxes opened, oldest first: {opener uid, box id, prize id, count, time in s} (the box's record, TreasureV3/getRecord). */
        final List<long[]> opened = new ArrayList<>();
        final Random random = new Random(7);

        Map<Integer, Integer> packet(int uid) {
            return packets.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        }

        void addToPacket(int uid, int giftId, int num) {
            packet(uid).merge(giftId, num, Integer::sum);
            packetNew.merge(uid, num, Integer::sum);
        }

        /** uid -> the ids of the emoji the user collected, first shown first. */
        final Map<Integer, List<Integer>> collectedEmoji = new LinkedHashMap<>();
        /** Collected emoji id -> its picture. */
        final Map<Integer, String> emojiUrls = new LinkedHashMap<>();
        int nextEmojiId = 1;

        List<Integer> collected(int uid) {
            return collectedEmoji.computeIfAbsent(uid, k -> new ArrayList<>());
        }

        /** uid -> the pack emoji the user bought. */
        final Map<Integer, Set<Integer>> unlockedEmoji = new LinkedHashMap<>();

        Set<Integer> unlockedEmoji(int uid) {
            return unlockedEmoji.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        }

        /** The user collects the picture, shown first; its emoji id. */
        int collect(int uid, String url) {
            int id = nextEmojiId++;
            emojiUrls.put(id, url);
            collected(uid).add(0, id);
            return id;
        }
    }

    private static final Map<State, GiftState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomGiftEndpoints() {
    }

    static GiftState gifts(State s) {
        return STATES.computeIfAbsent(s, k -> {
            GiftState g = new GiftState();
            g.tabs.put(0, "礼物");
            g.tabs.put(4, "活动");
            for (Gift gift : new Gift[]{
                    new Gift(1, 0, 1, "玫瑰", 10, 0),
                    new Gift(2, 0, 1, "棒棒糖", 100, 0),
                    new Gift(3, 0, 1, "告白气球", 520, 0),
                    new Gift(4, 0, 1, "跑车", 10000, 0),
                    new Gift(5, 0, 7, "宝箱", 200, 1),
                    new Gift(6, 0, 24, "盲盒", 300, 3),
                    new Gift(10, 4, 1, "活动之星", 50, 0)}) {
                g.gifts.put(gift.id, gift);
            }
            return g;
        });
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getGiftTabs / KChatRoomCallApiService.getNewGiftListTabs: the tabs and one tab's gifts
        r.get("Teacher/giftLists", signedIn(s, RoomGiftEndpoints::giftLists));
        // KChatRoomCallApiService.getNewGiftPackets (mode 2): the packet
        r.get("Teacher/haveGift", signedIn(s, RoomGiftEndpoints::packet));
        // TeacherRepository.getBoxGiftList (the room's gift button, before it opens the panel): the catalogue and balance
        r.get("Teacher/getGiftList", signedIn(s, RoomGiftEndpoints::catalogue));
        // ChatRoomService.getMoney: the diamond balance
        r.get("Teacher/getMoney", signedIn(s, RoomGiftEndpoints::money));
        // ChatRoomService.giftNewMore / sendNormalGift: send bought gifts
        r.get("Diamond/giftMore", signedIn(s, RoomGiftEndpoints::sendGift));
        // ChatRoomService.giftPacketNewMore / sendPacketGift: send packet gifts
        r.get("Teacher/giveGift", signedIn(s, RoomGiftEndpoints::sendPacketGift));
        // ChatRoomService.openGiftBox: buy and open boxes for receivers
        r.get("Treasure/buy", signedIn(s, (req, st, me, g) -> openBox(req, st, me, g, false)));
        // ChatRoomService.openBlindBox: open boxes from the packet
        r.get("treasure/blindBox", signedIn(s, (req, st, me, g) -> openBox(req, st, me, g, true)));
        // ChatRoomService.getBlindBoxImgList: a blind box's pictures
        r.get("gift/blindBoxImgList", req -> blindBoxImages(req, s));
        // ChatRoomService.buyNewcomerGiftPack: the newcomer pack, paid from the balance
        r.get("usernew/receivePack", signedIn(s, RoomGiftEndpoints::buyPack));
        // ChatRoomService.getCollectEmotionMenu (EmojiChartletView, the chat's emoji panel): its tabs - the default emoji
        // (type 3, Chatroom/getEmotion's) for everyone, the collected ones (type 4) for a signed-in user, the packs
        r.get("playface/showmenu", req -> {
            List<Object> tabs = new ArrayList<>();
            for (int type : req.user() == null ? new int[]{3} : new int[]{3, 4}) {
                tabs.add(menuTab(req, type, 0));
            }
            for (EmojiPack pack : EMOJI_PACKS) {
                tabs.add(menuTab(req, pack.typeId, pack.charge));
            }
            return Envelope.ok(tabs);
        });
        // ChatRoomService.getCollectEmotion / addCollectEmotion / setCollectEmotionTop / collectEmotionDel (the panel's
        // 收藏 tab, EmotionCollectFragment and its EmotionManagerPop): the user's collected emoji, a page at a time, the
        // latest or the one put on top first
        r.get("playface/getlist", signedIn(s, (req, st, me, g) -> collected(req, me, g)));
        r.get("playface/add", signedIn(s, (req, st, me, g) -> {
            String url = req.param("url");
            if (url == null || url.trim().isEmpty()) {
                return Envelope.fail(-1, "图片地址不能为空");
            }
            g.collect(me.uid, url.trim());
            return Envelope.ok(null);
        }));
        r.get("playface/top", signedIn(s, (req, st, me, g) -> {
            Integer id = req.intParam("id", 0);
            if (!g.collected(me.uid).remove(id)) {
                return Envelope.fail(-1, "表情不存在");
            }
            g.collected(me.uid).add(0, id);
            return Envelope.ok(null);
        }));
        r.get("playface/del", signedIn(s, (req, st, me, g) -> g.collected(me.uid).remove(Integer.valueOf(req.intParam("id", 0)))
                ? Envelope.ok(null) : Envelope.fail(-1, "表情不存在")));
        // ChatRoomService.getCollectEmotionByType (EmotionOthersFragment): a pack's emoji, locked until the user bought them
        r.get("playface/getlistbytype", signedIn(s, (req, st, me, g) -> packEmoji(req, me, g, pack(req.intParam("type_id", 0)))));
        // ChatRoomService.buyOneEmoji / buyAllEmoji (BuyClockEmojiDialog): one emoji, or the pack's others, for diamonds
        // (-2: the diamonds do not cover it)
        r.get("playface/buyEmoji", signedIn(s, (req, st, me, g) -> {
            int id = req.intParam("emojiId", 0);
            EmojiPack pack = null;
            for (EmojiPack p : EMOJI_PACKS) {
                pack = id > p.typeId * 100 && id <= p.typeId * 100 + p.titles.length ? p : pack;
            }
            if (pack == null || g.unlockedEmoji(me.uid).contains(id)) {
                return Envelope.fail(-1, pack == null ? "表情不存在" : "已拥有该表情");
            }
            return unlock(st, me, g, Collections.singletonList(id), pack.fee);
        }));
        r.get("playface/buyAllSetEmoji", signedIn(s, (req, st, me, g) -> {
            EmojiPack pack = pack(req.intParam("typeid", 0));
            if (pack == null) {
                return Envelope.fail(-1, "表情包不存在");
            }
            List<Integer> locked = new ArrayList<>();
            for (int i = 1; i <= pack.titles.length; i++) {
                if (!g.unlockedEmoji(me.uid).contains(pack.typeId * 100 + i)) {
                    locked.add(pack.typeId * 100 + i);
                }
            }
            return locked.isEmpty() ? Envelope.fail(-1, "已全部拥有") : unlock(st, me, g, locked, pack.allSetFee);
        }));
        // ChatRoomService.getResume (BaseGameCreatHelpTipPop): what a luxurious room is
        r.get("permanent/resume", req -> luxuriousRoomHelp());
        // ChatRoomService.buildOffline (BaseWolfOfflineGameCreatePop, the room list's 创建线下房间): a werewolf room of the
        // room type chosen in CreateWolfSelectListPop, built as buildRoom/buildV2 builds one
        r.post("buildRoom/buildOffline", req -> GameEndpoints.buildRoom(s, req));
    }

    /**
     * ChatRoomService.getResume (BaseGameCreatHelpTipPop, the create pop's 奢华版 icon): what a luxurious room is, a line
     * each, from the build types the create pop offers (GameEndpoints.BUILD_TYPES).
     */
    private static Object luxuriousRoomHelp() {
        List<String> lines = new ArrayList<>();
        for (Object[] b : GameEndpoints.BUILD_TYPES) {
            String cost = (int) b[3] == 0 ? "免费创建" : "创建需花费" + b[3] + ((int) b[2] == 1 ? "钻石" : "金币");
            lines.add(b[1] + "：" + cost);
        }
        lines.add("创建者直接入座自己房间的游戏桌");
        return Envelope.ok(String.join("\n", lines));
    }

    /** One answer of the panel for the signed-in user, computed while the server's state is held. */
    private interface GiftAnswer {
        Object answer(Req req, State s, State.User me, GiftState g);
    }

    /** The handler giving the signed-in user the answer (or asking to sign in first), the state held meanwhile. */
    private static Router.Handler signedIn(State s, GiftAnswer a) {
        return req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            GiftState g = gifts(s);
            synchronized (s) {
                return a.answer(req, s, me, g);
            }
        };
    }

    static String pic(Req req, int giftId) {
        return req.baseUrl() + "static/gift/" + giftId + ".png";
    }

    private static Map<String, Object> giftJson(Req req, Gift g) {
        return Json.obj("id", g.id, "type", g.type, "title", g.title, "pic", pic(req, g.id), "price", g.price,
                "worth", g.worth, "explain_url", g.type == 24 ? req.baseUrl() + "static/gift/blindbox.html" : "");
    }

    private static Object giftLists(Req req, State s, State.User me, GiftState g) {
        int navid = req.intParam("navid", 0);
        if (!g.tabs.containsKey(navid)) {
            return Envelope.fail(1, "没有这个礼物分类");
        }
        List<Object> list = new ArrayList<>();
        for (Gift gift : g.gifts.values()) {
            if (gift.tab == navid) {
                list.add(giftJson(req, gift));
            }
        }
        List<Object> nav = new ArrayList<>();
        for (Map.Entry<Integer, String> tab : g.tabs.entrySet()) {
            nav.add(Json.obj("id", tab.getKey(), "name", tab.getValue(), "unread", 0));
        }
        Map<String, Object> answer = Envelope.ok(list);
        answer.put("nav", nav);
        answer.put("packet_num", g.packetNew.getOrDefault(me.uid, 0));
        if (!g.packBought.contains(me.uid)) {
            answer.put("newcomer_pack", Json.obj("id", PACK_ID, "typeid", PACK_TYPEID, "price", PACK_PRICE, "title", "新人礼包"));
        }
        return answer;
    }

    /** The whole catalogue with the user's diamonds (GiftListBean: diamond, data). */
    private static Object catalogue(Req req, State s, State.User me, GiftState g) {
        List<Object> list = new ArrayList<>();
        for (Gift gift : g.gifts.values()) {
            Map<String, Object> item = giftJson(req, gift);
            item.put("num", g.packet(me.uid).getOrDefault(gift.id, 0));
            item.put("show_type", 1);
            list.add(item);
        }
        Map<String, Object> answer = Envelope.ok(list);
        answer.put("diamond", UsercenterEndpoints.profile(s, me.uid).diamonds);
        return answer;
    }

    private static Object packet(Req req, State s, State.User me, GiftState g) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> held : g.packet(me.uid).entrySet()) {
            Gift gift = g.gifts.get(held.getKey());
            if (gift == null || held.getValue() <= 0) {
                continue;
            }
            Map<String, Object> item = giftJson(req, gift);
            item.put("num", held.getValue());
            item.put("tag", gift.type == 24 ? "盲盒" : "");
            item.put("priority_display", 0);
            list.add(item);
        }
        g.packetNew.remove(me.uid);
        return Envelope.ok(list);
    }

    private static Object money(Req req, State s, State.User me, GiftState g) {
        UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("diamond", p.diamonds);
        answer.put("diamond_str", "钻石");
        answer.put("money", String.valueOf(p.money));
        answer.put("money_str", "点点币");
        return answer;
    }

    /**
     * Each receiver's gift wall, guards and charm (the user home page) count the gift; sent in a room, the room is told
     * each receiver's charm there (socket typeid 33 type 1, which his seat shows).
     */
    private static void received(State s, int cid, State.User from, List<State.User> to, Gift gift, int num) {
        long now = System.currentTimeMillis() / 1000;
        for (State.User u : to) {
            UsercenterHomeEndpoints.giftReceived(s, from.uid, u.uid, gift.id, num);
            if (cid > 0) {
                synchronized (s) {
                    gifts(s).sentInRooms.add(new long[]{cid, from.uid, u.uid, gift.price / 10 * num, now});
                }
                RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 1, "cid", cid,
                        "data", Json.obj("uid", u.uid, "charm", String.valueOf(charm(s, cid, u.uid)))));
            } else {
                synchronized (s) {
                    gifts(s).sentInChats.add(new long[]{from.uid, u.uid, gift.price / 10 * num, now});
                }
            }
        }
    }

    /** A user's charm in a room (his seat shows it): the diamonds of the gifts he has received there. */
    public static long charm(State s, int cid, int uid) {
        long sum = 0;
        synchronized (s) {
            for (long[] g : gifts(s).sentInRooms) {
                if (g[0] == cid && g[2] == uid) {
                    sum += g[3];
                }
            }
        }
        return sum;
    }

    /**
     * A room's board of the last days (Chatroom/giftCidRank): uid -> diamonds, best first; "charm" counts what users
     * received in the room, any other type what they sent.
     */
    static List<Map.Entry<Integer, Long>> roomBoard(State s, int cid, int days, boolean charm) {
        long since = System.currentTimeMillis() / 1000 - days * 86400L;
        Map<Integer, Long> score = new LinkedHashMap<>();
        synchronized (s) {
            for (long[] g : gifts(s).sentInRooms) {
                if (g[0] == cid && g[4] >= since) {
                    score.merge((int) (charm ? g[2] : g[1]), g[3], Long::sum);
                }
            }
        }
        List<Map.Entry<Integer, Long>> board = new ArrayList<>(score.entrySet());
        board.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey() - b.getKey() : Long.compare(b.getValue(), a.getValue()));
        return board;
    }

    /** The receivers named by a comma list of uids; null when one is not a user. */
    private static List<State.User> receivers(State s, String uids) {
        List<State.User> list = new ArrayList<>();
        if (uids == null || uids.trim().isEmpty()) {
            return null;
        }
        for (String part : uids.split(",")) {
            try {
                State.User u = s.users.get(Integer.parseInt(part.trim()));
                if (u == null) {
                    return null;
                }
                list.add(u);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return list;
    }

    /** -1100 with the tip when the send needs the user's yes; null when it may go on. */
    private static Map<String, Object> confirm(Req req, GiftState g, int uid, int diamonds) {
        int paySure = req.intParam("pay_sure", 0);
        int remind = req.intParam("remind", paySure);
        if (paySure > 0 && remind == 2) {
            g.noRemind.add(uid);
        }
        if (paySure > 0 || diamonds < CONFIRM_DIAMONDS || g.noRemind.contains(uid)) {
            return null;
        }
        return Envelope.result(ERROR_NEED_CONFIRM, "请确认",
                Json.list(Json.obj("tips", "本次赠送将花费<font color='#FF6691'>" + diamonds + "</font>钻石，确定赠送吗？",
                        "remark", "不再提醒")));
    }

    /** Pays from the user's diamonds; false (nothing paid) when they do not cover it. */
    static boolean pay(State s, int uid, int diamonds) {
        UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, uid);
        if (p.diamonds < diamonds) {
            return false;
        }
        p.diamonds -= diamonds;
        AppLeftoverEndpoints.spent(s, uid, diamonds);
        return true;
    }

    /** Takes n of the gift from the user's packet; false (nothing taken) when it holds fewer. */
    private static boolean takeFromPacket(GiftState g, int uid, int giftId, int n) {
        Map<Integer, Integer> packet = g.packet(uid);
        if (packet.getOrDefault(giftId, 0) < n) {
            return false;
        }
        packet.merge(giftId, -n, Integer::sum);
        return true;
    }

    /** An emoji pack of the panel: its tab (type id), charge 2 (diamonds), each emoji's price and the whole pack's. */
    static final class EmojiPack {
        final int typeId;
        final int charge;
        final int fee;
        final int allSetFee;
        final String[] titles;

        EmojiPack(int typeId, int charge, int fee, int allSetFee, String... titles) {
            this.typeId = typeId;
            this.charge = charge;
            this.fee = fee;
            this.allSetFee = allSetFee;
            this.titles = titles;
        }
    }

    /** The packs on offer; emoji i (from 1) of a pack has the id typeId * 100 + i. */
    static final EmojiPack[] EMOJI_PACKS = {new EmojiPack(5, 2, 10, 30, "萌宠打招呼", "萌宠比心", "萌宠晚安", "萌宠加油")};

    static EmojiPack pack(int typeId) {
        for (EmojiPack p : EMOJI_PACKS) {
            if (p.typeId == typeId) {
                return p;
            }
        }
        return null;
    }

    private static Map<String, Object> menuTab(Req req, int type, int charge) {
        return Json.obj("type_id", type, "charge", charge, "img", req.baseUrl() + "static/emotion/menu" + type + ".png",
                "select_img", req.baseUrl() + "static/emotion/menu" + type + "_selected.png");
    }

    /** A pack's emoji, each locked (1) until the user bought it. */
    private static Object packEmoji(Req req, State.User me, GiftState g, EmojiPack pack) {
        if (pack == null) {
            return Envelope.fail(-1, "表情包不存在");
        }
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= pack.titles.length; i++) {
            int id = pack.typeId * 100 + i;
            list.add(Json.obj("id", id, "title", pack.titles[i - 1], "url", req.baseUrl() + "static/emotion/" + id + ".png",
                    "locked", g.unlockedEmoji(me.uid).contains(id) ? 0 : 1, "type", 1, "menuTypeId", pack.typeId,
                    "fee", pack.fee, "allSetFee", pack.allSetFee, "desc", "钻石购买后永久使用", "ratio", 1));
        }
        return Envelope.ok(list);
    }

    /** Unlocks the emoji for the user once the diamonds are paid; -2 when they do not cover it. */
    private static Object unlock(State s, State.User me, GiftState g, List<Integer> ids, int diamonds) {
        if (!pay(s, me.uid, diamonds)) {
            return Envelope.fail(ERROR_NO_MONEY, "钻石不足");
        }
        g.unlockedEmoji(me.uid).addAll(ids);
        return Envelope.ok(null);
    }

    /** The user's diamonds now (what the panels pay from). */
    public static int diamonds(State s, int uid) {
        synchronized (s) {
            return UsercenterEndpoints.profile(s, uid).diamonds;
        }
    }

    /** The pack emoji the user has bought. */
    public static Set<Integer> unlockedEmoji(State s, int uid) {
        synchronized (s) {
            return new LinkedHashSet<>(gifts(s).unlockedEmoji(uid));
        }
    }

    /** A page (of COLLECTED_PAGE) of the user's collected emoji (playface/getlist). */
    private static Object collected(Req req, State.User me, GiftState g) {
        List<Integer> all = g.collected(me.uid);
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * COLLECTED_PAGE; i < Math.min(all.size(), page * COLLECTED_PAGE); i++) {
            int id = all.get(i);
            list.add(Json.obj("id", id, "title", "", "url", g.emojiUrls.get(id), "locked", 0, "type", 4, "menuTypeId", 4,
                    "fee", 0, "allSetFee", 0, "desc", "", "ratio", 1));
        }
        Map<String, Object> answer = Envelope.ok(list);
        answer.put("page", page);
        answer.put("totalPage", Math.max(1, (all.size() + COLLECTED_PAGE - 1) / COLLECTED_PAGE));
        return answer;
    }

    static final int COLLECTED_PAGE = 20;

    /** Collects the picture for the user, as the 收藏 tab's add does; its emoji id. */
    public static int collectEmoji(State s, int uid, String url) {
        synchronized (s) {
            return gifts(s).collect(uid, url);
        }
    }

    /** The ids of the emoji the user has collected, first shown first. */
    public static List<Integer> collectedEmoji(State s, int uid) {
        synchronized (s) {
            return new ArrayList<>(gifts(s).collected(uid));
        }
    }

    /** Puts n of the gift (by its title) into the user's packet, as a won box or the newcomer pack does; its id. */
    public static int toPacket(State s, int uid, String title, int n) {
        synchronized (s) {
            GiftState g = gifts(s);
            for (Gift gift : g.gifts.values()) {
                if (gift.title.equals(title)) {
                    g.addToPacket(uid, gift.id, n);
                    return gift.id;
                }
            }
        }
        throw new IllegalArgumentException(title);
    }

    /** How many of the gift the user's packet holds. */
    public static int inPacket(State s, int uid, int giftId) {
        synchronized (s) {
            return gifts(s).packet(uid).getOrDefault(giftId, 0);
        }
    }

    /** A send's answer (the gift info the room shows), once the receivers have counted it. */
    private static Object sent(Req req, State s, State.User me, Send send, int diamonds) {
        int cid = req.intParam("cid", 0);
        received(s, cid, me, send.to, send.gift, send.num);
        if (cid > 0) {
            // the room shows the gift (typeid 36, data type 101): its banner and its line in the message list
            List<Object> to = Json.list();
            for (State.User u : send.to) {
                to.add(Json.obj("userid", u.uid, "username", u.nickname));
            }
            RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 36, "cid", cid,
                    "uid", String.valueOf(me.uid), "data", Json.obj("type", 101, "version", "1", "giftid", send.gift.id,
                            "giftname", send.gift.title, "pathpic", pic(req, send.gift.id), "count", send.num, "from", me.uid,
                            "showtype", 1, "userinfo", Json.obj("uid", me.uid, "nickname", me.nickname), "touserinfo", to)));
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("giftinfo", giftInfo(req, send.gift, send.num, send.to, diamonds));
        ((Map<String, Object>) answer.get("giftinfo")).put("tips_type", ImEndpoints.giftSent(cid, me.uid, send.to, send.gift.title));
        return answer;
    }

    private static Map<String, Object> giftInfo(Req req, Gift gift, int num, List<State.User> to, int diamonds) {
        StringBuilder uids = new StringBuilder();
        for (State.User u : to) {
            if (uids.length() > 0) {
                uids.append(',');
            }
            uids.append(u.uid);
        }
        return Json.obj("id", gift.id, "title", gift.title, "pic", pic(req, gift.id), "num", num, "uids", uids.toString(),
                "showtype", 1, "giftime", 3, "diamond", diamonds, "is_show", 1, "svga", "", "gif", "");
    }

    /** A send the request names: the gift, its receivers and how many each gets. */
    private static final class Send {
        final Gift gift;
        final List<State.User> to;
        final int num;

        private Send(Gift gift, List<State.User> to, int num) {
            this.gift = gift;
            this.to = to;
            this.num = num;
        }

        /** The send named by the gift and receiver parameters (and "num"); null when one of them is not there. */
        static Send of(Req req, State s, GiftState g, String giftParam, String toParam) {
            Gift gift = g.gifts.get(req.intParam(giftParam, 0));
            List<State.User> to = receivers(s, req.param(toParam));
            int num = req.intParam("num", 1);
            return gift == null || to == null || num <= 0 ? null : new Send(gift, to, num);
        }
    }

    private static Object sendGift(Req req, State s, State.User me, GiftState g) {
        Object[] guard = RoomGuardEndpoints.guardOfGift(req.intParam("id", 0));
        if (guard != null) { // a radio room's guard (XPopOpenGuard), bought as its gift to the host
            return RoomGuardEndpoints.open(req, s, me, guard);
        }
        Send send = Send.of(req, s, g, "id", "uids");
        if (send == null) {
            return Envelope.fail(1, "礼物或赠送对象不存在");
        }
        int diamonds = send.gift.price / 10 * send.num * send.to.size();
        Map<String, Object> ask = confirm(req, g, me.uid, diamonds);
        if (ask != null) {
            return ask;
        }
        if (!pay(s, me.uid, diamonds)) {
            return Envelope.fail(ERROR_NO_MONEY, "余额不足");
        }
        return sent(req, s, me, send, diamonds);
    }

    private static Object sendPacketGift(Req req, State s, State.User me, GiftState g) {
        Send send = Send.of(req, s, g, "giftid", "teacherid");
        if (send == null) {
            return Envelope.fail(1, "礼物或赠送对象不存在");
        }
        if (!takeFromPacket(g, me.uid, send.gift.id, send.num * send.to.size())) {
            return Envelope.fail(2, "背包礼物数量不足");
        }
        return sent(req, s, me, send, 0);
    }

    private static Object openBox(Req req, State s, State.User me, GiftState g, boolean fromPacket) {
        Gift box = g.gifts.get(req.intParam("giftid", 0));
        String uidText = req.param("uids");
        List<State.User> to = uidText == null || uidText.isEmpty() ? Collections.singletonList(me) : receivers(s, uidText);
        int num = req.intParam("num", 1);
        if (box == null || (box.type != 7 && box.type != 24) || to == null || num <= 0) {
            return Envelope.fail(1, "宝箱不存在");
        }
        int boxes = num * to.size();
        if (fromPacket) {
            if (!takeFromPacket(g, me.uid, box.id, boxes)) {
                return Envelope.fail(2, "背包宝箱数量不足");
            }
        } else {
            int diamonds = box.price / 10 * boxes;
            Map<String, Object> ask = req.intParam("pay_confirm", 0) == 1 ? confirm(req, g, me.uid, diamonds) : null;
            if (ask != null) {
                return ask;
            }
            if (!pay(s, me.uid, diamonds)) {
                return Envelope.fail(ERROR_NO_MONEY, "余额不足");
            }
        }
        // Each box gives each receiver one plain gift of the catalogue, drawn at random; it goes to the packet.
        List<Gift> prizes = new ArrayList<>();
        for (Gift gift : g.gifts.values()) {
            if (gift.type == 1) {
                prizes.add(gift);
            }
        }
        List<Object> opened = new ArrayList<>();
        for (State.User u : to) {
            Map<Integer, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < num; i++) {
                won.merge(prizes.get(g.random.nextInt(prizes.size())).id, 1, Integer::sum);
            }
            for (Map.Entry<Integer, Integer> w : won.entrySet()) {
                Gift prize = g.gifts.get(w.getKey());
                g.addToPacket(u.uid, prize.id, w.getValue());
                g.opened.add(new long[]{me.uid, box.id, prize.id, w.getValue(), System.currentTimeMillis() / 1000});
                opened.add(Json.obj("id", prize.id, "title", prize.title, "pic", pic(req, prize.id), "price", prize.price,
                        "box_num", w.getValue(), "box_name", box.title, "gift_type", 0,
                        "uids", Json.list(Json.obj("uid", u.uid, "nickname", u.nickname, "num", w.getValue()))));
            }
        }
        // bought in a team's chat: the team gets the send's card (ImEndpoints)
        ImEndpoints.boxSentInTeam(req, s, me, req.param("group_id", ""), box.id, box.title, pic(req, box.id), num, opened);
        return Envelope.ok(opened);
    }

    private static Object blindBoxImages(Req req, State s) {
        Gift box = gifts(s).gifts.get(req.intParam("gift_id", 0));
        if (box == null || box.type != 24) {
            return Envelope.fail(1, "盲盒不存在");
        }
        List<Object> list = new ArrayList<>();
        String[] kinds = {"box_front_img", "box_bg_img", "box_open_img"};
        for (int i = 0; i < kinds.length; i++) {
            list.add(Json.obj("id", i + 1, "type", kinds[i], "img_url", req.baseUrl() + "static/blindbox/" + box.id + "/" + kinds[i] + ".png",
                    "md5", "", "color", "#8382FF"));
        }
        return Envelope.ok(Json.obj("list", list));
    }

    private static Object buyPack(Req req, State s, State.User me, GiftState g) {
        if (req.intParam("id", 0) != PACK_ID) {
            return Envelope.fail(1, "礼包不存在");
        }
        if (g.packBought.contains(me.uid)) {
            return Envelope.fail(2, "已经领取过新人礼包");
        }
        if (!pay(s, me.uid, Math.round(PACK_PRICE * 10))) {
            return Envelope.fail(ERROR_NO_MONEY, "余额不足");
        }
        g.packBought.add(me.uid);
        g.addToPacket(me.uid, 1, 10);
        g.addToPacket(me.uid, 5, 1);
        return Envelope.ok(null);
    }
}
