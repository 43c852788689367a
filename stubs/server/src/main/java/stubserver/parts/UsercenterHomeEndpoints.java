// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: a user's home page tabs of the usercenter part (UserHomePageActivity) -
 * the profile material (user/getUserMaterial: birthday, height, weight, the labels the user saved, charm from
 * gifts received, contribution from gifts given), the gift wall (gift_wall/giftList, gift_wall/suitList,
 * gift_wall/receiveSuitAward, gift_wall/giftData) and the guards (user/getUserEuDemon: the givers, most diamonds first). All of it
 * is computed from the gifts a user received, kept here per server State ({@link #giftReceived}); and the
 * werewolf games a user played ({@link #gamePlayed}), which the record screens and the mine page's game info
 * (user/getUserGameInfo) read.
 */
public final class UsercenterHomeEndpoints {

    /** One gift received: from whom, to whom, which catalogue gift, how many, its diamonds, when (s). */
    static final class GiftRecord {
        final int from;
        final int to;
        final int giftId;
        final int num;
        final int diamonds;
        final long time = System.currentTimeMillis() / 1000;

        GiftRecord(int from, int to, int giftId, int num, int diamonds) {
            this.from = from;
            this.to = to;
            this.giftId = giftId;
            this.num = num;
            this.diamonds = diamonds;
        }
    }

    /** One werewolf game of a user: role, won, MVP, when (ms). */
    static final class WolfGame {
        final String role;
        final boolean win;
        final boolean mvp;
        final long time = System.currentTimeMillis();

        WolfGame(String role, boolean win, boolean mvp) {
            this.role = role;
            this.win = win;
            this.mvp = mvp;
        }
    }

    /** The gift suits: id, name, award diamonds, then the catalogue gift ids (RoomGiftEndpoints) to collect. */
    private static final int[][] SUITS = {{1, 0, 50, 1, 2, 3}, {2, 0, 200, 4, 5}};
    private static final String[] SUIT_NAMES = {"浪漫套装", "豪华套装"};
    private static final String GUARD_RULE = "在房间里给TA送礼物即可成为TA的守护，贡献的钻石越多排名越靠前";
    private static final String GAME_TYPE = "9人标准局";

    private static final Map<State, List<GiftRecord>> GIFTS = new WeakHashMap<>();
    /** uid -> suit ids whose award the user took. */
    private static final Map<State, Map<Integer, List<Integer>>> AWARDS = new WeakHashMap<>();
    private static final Map<State, Map<Integer, List<WolfGame>>> GAMES = new WeakHashMap<>();

    private UsercenterHomeEndpoints() {
    }

    public static void register(Router r, State s) {
        // UserHomePageInfoFragment: a user's profile material
        r.get("user/getUserMaterial", req -> material(req, s));
        // UserHomePageGiftWallAllFragment / UserHomePageGiftWallFragment: the gifts lit for a user; the suits
        r.get("gift_wall/giftList", req -> giftList(req, s));
        r.get("gift_wall/suitList", req -> suitPage(req, s));
        // UserGiftWallShowOnePop (a gift tapped on the wall): the gift as lit for the user - its value, the last giver, how many
        r.get("gift_wall/giftData", req -> giftData(req, s));
        // UserGiftWallAwardsPop: taking a complete suit's award (diamonds)
        r.get("gift_wall/receiveSuitAward", req -> receiveAward(req, s));
        // UserHomePageGuardFragment: a user's guards, most diamonds given first, ten a page
        r.get("user/getUserEuDemon", req -> guards(req, s));
        // UserCenterActivity (werewolf mine page): the signed-in user's game record, rank and coins
        r.get("BASE_URL_GAME_SERVER", "user/getUserGameInfo", req -> gameInfo(req, s));
    }

    /** Keeps a gift received (a room's gift sending calls this), worth the catalogue price per gift. */
    public static void giftReceived(State s, int from, int to, int giftId, int num) {
        RoomGiftEndpoints.Gift gift = RoomGiftEndpoints.gifts(s).gifts.get(giftId);
        if (gift == null || num <= 0) {
            throw new IllegalArgumentException("no gift " + giftId);
        }
        synchronized (GIFTS) {
            GIFTS.computeIfAbsent(s, k -> new ArrayList<>()).add(new GiftRecord(from, to, giftId, num, gift.price / 10 * num));
        }
    }

    /** The gifts received so far, oldest first (a copy; the yuewan part's ranking boards read it). */
    static List<GiftRecord> giftRecords(State s) {
        synchronized (GIFTS) {
            return new ArrayList<>(GIFTS.computeIfAbsent(s, k -> new ArrayList<>()));
        }
    }

    /** Keeps a werewolf game the user played (a game's end calls this). */
    public static void gamePlayed(State s, int uid, String role, boolean win, boolean mvp) {
        synchronized (GAMES) {
            GAMES.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>())
                    .add(new WolfGame(role, win, mvp));
        }
    }

    /** The user's games, newest first. */
    static List<WolfGame> games(State s, int uid) {
        List<WolfGame> list;
        synchronized (GAMES) {
            list = new ArrayList<>(GAMES.computeIfAbsent(s, k -> new LinkedHashMap<>()).getOrDefault(uid, List.of()));
        }
        java.util.Collections.reverse(list);
        return list;
    }

    /** Win rate in whole percent of these games. */
    static int winPercent(List<WolfGame> games) {
        int wins = 0;
        for (WolfGame g : games) {
            wins += g.win ? 1 : 0;
        }
        return games.isEmpty() ? 0 : wins * 100 / games.size();
    }

    static int mvpCount(List<WolfGame> games) {
        int mvp = 0;
        for (WolfGame g : games) {
            mvp += g.mvp ? 1 : 0;
        }
        return mvp;
    }

    /** A user's werewolf rank name from their score (10 a win). */
    static String rankName(List<WolfGame> games) {
        int score = score(games);
        return score >= 100 ? "黄金" : score >= 30 ? "白银" : "青铜";
    }

    static int score(List<WolfGame> games) {
        int score = 0;
        for (WolfGame g : games) {
            score += g.win ? 10 : 0;
        }
        return score;
    }

    /** The row of one game as WardRecordEntity.WardRecord reads it. */
    static Map<String, Object> wardRecord(State.User u, WolfGame g, int index) {
        return Json.obj("gameId", String.valueOf(g.time) + index, "outcome", g.win ? 1 : 2, "mvp", g.mvp ? 1 : 0,
                "unity", 0, "roleNewIcon", "", "roleName", g.role, "wofVictory", g.win ? 1 : 0, "createTime", g.time,
                "roomId", "", "gameTypeDesc", GAME_TYPE, "gameType", 1, "headImg", u.avatar != null ? u.avatar : "",
                "nickname", u.nickname != null ? u.nickname : "");
    }

    /** The row of one game as ItemLYKillRecord reads it. */
    static Map<String, Object> killRecord(WolfGame g) {
        String when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(new java.util.Date(g.time));
        return Json.obj("result", g.win, "isMvp", g.mvp, "professions", 0, "professionsImg", "",
                "professionsName", g.role, "professionsColor", "#333333", "templateId", 1, "templateName", GAME_TYPE,
                "gameStartTime", when, "gameEndTime", when);
    }

    private static List<GiftRecord> received(State s, int uid) {
        List<GiftRecord> list = new ArrayList<>();
        synchronized (GIFTS) {
            for (GiftRecord g : GIFTS.computeIfAbsent(s, k -> new ArrayList<>())) {
                if (g.to == uid) {
                    list.add(g);
                }
            }
        }
        return list;
    }

    private static int given(State s, int uid) {
        int diamonds = 0;
        synchronized (GIFTS) {
            for (GiftRecord g : GIFTS.computeIfAbsent(s, k -> new ArrayList<>())) {
                diamonds += g.from == uid ? g.diamonds : 0;
            }
        }
        return diamonds;
    }

    private static Object material(Req req, State s) {
        State.User me = req.user();
        int uid = UsercenterEndpoints.askedUid(req);
        synchronized (s) {
            State.User u = s.users.get(uid);
            if (u == null) {
                return Envelope.fail(-1, "用户不存在");
            }
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, uid);
            int charm = 0;
            for (GiftRecord g : received(s, uid)) {
                charm += g.diamonds;
            }
            int devote = given(s, uid);
            List<Object> labels = new ArrayList<>();
            for (String[] label : UsercenterScreensEndpoints.savedLabels(s, uid)) {
                labels.add(Json.obj("label_id", Integer.parseInt(label[0]), "label_name", label[1], "itemType", 1));
            }
            Map<String, Object> info = Json.obj("birthday", p.year + "-" + p.month + "-" + p.day,
                    "height", number(p.height), "weight", number(p.weight), "profession", "",
                    "constellation", constellation(p.month, p.day), "interest", p.interest);
            return Envelope.ok(Json.obj("skill", new ArrayList<>(), "user_info", info, "is_uid", me != null && me.uid == uid ? 1 : 0,
                    "is_teacher", s.captains.contains(uid) ? 1 : 0, "charm", level(charm, "魅力"), "vip_info", devote(devote), "award", new ArrayList<>(),
                    "label_list", labels));
        }
    }

    /** Levels every 100 diamonds. */
    private static Map<String, Object> level(int score, String name) {
        int level = score / 100;
        return Json.obj("charmBaseScore", level * 100, "charmScore", score, "charmIcon", "", "charmLevel", level,
                "tempCharmLevel", "", "nextCharmIconNew", "", "nextTotal", (level + 1) * 100, "nextcharmIcon", "",
                "nextcharmLevel", level + 1, "nextCharmName", name + "Lv." + (level + 1));
    }

    private static Map<String, Object> devote(int score) {
        int level = score / 100;
        return Json.obj("devoteBaseScore", level * 100, "devoteLevel", level, "devoteLevelIcon", "",
                "nextLevelName", "骑士Lv." + (level + 1), "devoteScore", score, "nextDevoteLevel", level + 1,
                "nextDevoteLevelIcon", "", "nextDevoteScore", (level + 1) * 100);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座"};
    private static final int[] SIGN_START_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    private static String constellation(int month, int day) {
        int m = Math.max(1, Math.min(12, month));
        return day < SIGN_START_DAY[m - 1] ? SIGNS[(m - 1) % 12] : SIGNS[m % 12];
    }

    /** Per catalogue gift: how many the user received, their diamonds, the last giver and when. */
    private static Map<Integer, GiftRecord[]> byGift(List<GiftRecord> received) {
        Map<Integer, GiftRecord[]> map = new LinkedHashMap<>();
        for (GiftRecord g : received) {
            GiftRecord[] sum = map.get(g.giftId);
            GiftRecord total = sum == null ? g : new GiftRecord(g.from, g.to, g.giftId, sum[0].num + g.num, sum[0].diamonds + g.diamonds);
            map.put(g.giftId, new GiftRecord[]{total, g});
        }
        return map;
    }

    /** One page ("page" from 1, "limit") of a gift wall list: limit, list, page. */
    private static Map<String, Object> wallPage(Req req, List<Object> all, int defaultLimit) {
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", defaultLimit));
        int from = Math.min(all.size(), (page - 1) * limit);
        return Json.obj("limit", limit, "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit))), "page", page);
    }

    private static Object giftList(Req req, State s) {
        int uid = req.intParam("uid", 0);
        synchronized (s) {
            if (!s.users.containsKey(uid)) {
                return Envelope.fail(-1, "用户不存在");
            }
            Map<Integer, GiftRecord[]> got = byGift(received(s, uid));
            List<Object> all = new ArrayList<>();
            List<RoomGiftEndpoints.Gift> catalogue = new ArrayList<>(RoomGiftEndpoints.gifts(s).gifts.values());
            // lit gifts first, most received first
            catalogue.sort(Comparator.comparingInt(g -> got.containsKey(g.id) ? -got.get(g.id)[0].num : 1));
            int lit = 0;
            for (RoomGiftEndpoints.Gift g : catalogue) {
                GiftRecord[] r = got.get(g.id);
                lit += r != null ? 1 : 0;
                State.User last = r == null ? null : s.users.get(r[1].from);
                all.add(Json.obj("diamond", r == null ? 0 : r[0].diamonds, "gift_id", g.id,
                        "last_gift_user", Json.obj("avatar", last != null && last.avatar != null ? last.avatar : "", "uid", last != null ? last.uid : 0),
                        "light_time", r == null ? 0 : r[1].time, "num", r == null ? 0 : r[0].num,
                        "pic", req.baseUrl() + "static/gift/" + g.id + ".png", "sort_grade", all.size() + 1, "title", g.title));
            }
            Map<String, Object> answer = wallPage(req, all, 48);
            answer.putAll(Json.obj("reddot", 0, "light_num", lit, "no_light_num", catalogue.size() - lit, "suit_list", suits(req, s, uid)));
            return Envelope.ok(answer);
        }
    }

    private static List<Integer> awardsTaken(State s, int uid) {
        synchronized (AWARDS) {
            return AWARDS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** The suits as GiftWallSuitData: status 1 collecting, 2 complete (award waiting), 3 award taken. */
    private static List<Object> suits(Req req, State s, int uid) {
        Map<Integer, GiftRecord[]> got = byGift(received(s, uid));
        Map<Integer, RoomGiftEndpoints.Gift> catalogue = RoomGiftEndpoints.gifts(s).gifts;
        List<Integer> taken = awardsTaken(s, uid);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SUITS.length; i++) {
            int[] suit = SUITS[i];
            List<Object> gifts = new ArrayList<>();
            int have = 0;
            int diamonds = 0;
            long lit = 0;
            for (int k = 3; k < suit.length; k++) {
                RoomGiftEndpoints.Gift g = catalogue.get(suit[k]);
                GiftRecord[] r = got.get(suit[k]);
                have += r != null ? 1 : 0;
                diamonds += g.price / 10;
                lit = r != null ? Math.max(lit, r[1].time) : lit;
                gifts.add(Json.obj("id", String.valueOf(g.id), "is_collect", r != null ? 1 : 0,
                        "pic", req.baseUrl() + "static/gift/" + g.id + ".png", "title", g.title));
            }
            int num = suit.length - 3;
            int status = have < num ? 1 : taken.contains(suit[0]) ? 3 : 2;
            List<Object> awards = new ArrayList<>();
            awards.add(Json.obj("id", suit[0], "intro", suit[2] + "钻石", "label_type", 0, "num", suit[2], "pic", "",
                    "simple_title", "钻石", "title", "钻石", "type", "diamond", "type_name", "钻石", "unit", "个"));
            list.add(Json.obj("award_list", awards, "bg_app", "", "bg_pc", "", "desc", "点亮" + SUIT_NAMES[i] + "全部礼物",
                    "diamond", diamonds, "gift_list", gifts, "id", suit[0], "light_time", have == num ? lit : 0,
                    "name", SUIT_NAMES[i], "now_num", have, "num", num, "sort_grade", i + 1, "status", status));
        }
        return list;
    }

    /** One catalogue gift as lit on a user's wall (GiftWallSingleData): its price in diamonds, the last giver, the count. */
    private static Object giftData(Req req, State s) {
        int uid = req.intParam("uid", 0);
        synchronized (s) {
            RoomGiftEndpoints.Gift g = RoomGiftEndpoints.gifts(s).gifts.get(req.intParam("gift_id", 0));
            if (!s.users.containsKey(uid) || g == null) {
                return Envelope.fail(-1, g == null ? "礼物不存在" : "用户不存在");
            }
            GiftRecord[] r = byGift(received(s, uid)).get(g.id);
            State.User last = r == null ? null : s.users.get(r[1].from);
            return Envelope.ok(Json.obj("id", g.id, "title", g.title, "pic", req.baseUrl() + "static/gift/" + g.id + ".png",
                    "diamond", g.price / 10, "unit", "钻石", "gift_user_id", last != null ? last.uid : 0, "is_rebroadcast", 0,
                    "intro", "送出" + g.title + "即可点亮", "source", "礼物面板", "gift_bg", "", "gift_grade", 0,
                    "last_user", Json.obj("avatar", last != null && last.avatar != null ? last.avatar : "",
                            "nickname", last != null ? last.nickname : "", "uid", last != null ? last.uid : 0),
                    "light_time", r == null ? 0 : r[1].time, "num", r == null ? 0 : r[0].num));
        }
    }

    private static Object suitPage(Req req, State s) {
        int uid = req.intParam("uid", 0);
        synchronized (s) {
            if (!s.users.containsKey(uid)) {
                return Envelope.fail(-1, "用户不存在");
            }
            return Envelope.ok(wallPage(req, suits(req, s, uid), 100));
        }
    }

    private static Object receiveAward(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int id = req.intParam("suit_id", 0);
        synchronized (s) {
            for (Object o : suits(req, s, me.uid)) {
                @SuppressWarnings("unchecked") Map<String, Object> suit = (Map<String, Object>) o;
                if (Integer.valueOf(id).equals(suit.get("id"))) {
                    int status = (Integer) suit.get("status");
                    if (status != 2) {
                        return Envelope.fail(1, status == 3 ? "奖励已领取" : "尚未集齐该套装");
                    }
                    awardsTaken(s, me.uid).add(id);
                    for (int[] row : SUITS) {
                        if (row[0] == id) {
                            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, suit.get("name") + "集齐奖励", row[2]);
                        }
                    }
                    return Envelope.ok(null);
                }
            }
            return Envelope.fail(1, "套装不存在");
        }
    }

    private static Object guards(Req req, State s) {
        int uid = req.intParam("uid", 0);
        Map<Integer, Integer> byGiver = new LinkedHashMap<>();
        synchronized (s) {
            if (!s.users.containsKey(uid)) {
                return Envelope.fail(-1, "用户不存在");
            }
            for (GiftRecord g : received(s, uid)) {
                byGiver.merge(g.from, g.diamonds, Integer::sum);
            }
            List<Map.Entry<Integer, Integer>> order = new ArrayList<>(byGiver.entrySet());
            order.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> all = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : order) {
                State.User giver = s.users.get(e.getKey());
                if (giver != null) {
                    all.add(Json.obj("uid", giver.uid, "name", giver.nickname, "avatar", giver.avatar != null ? giver.avatar : "",
                            "vip_icon", "", "medal", "", "score", String.valueOf(e.getValue())));
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            int from = Math.min(all.size(), (page - 1) * 10);
            Map<String, Object> answer = Envelope.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
            answer.put("rule_desc", GUARD_RULE);
            return answer;
        }
    }

    private static Object gameInfo(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<WolfGame> games = games(s, me.uid);
        int wins = 0;
        for (WolfGame g : games) {
            wins += g.win ? 1 : 0;
        }
        int coins;
        synchronized (s) {
            coins = UsercenterEndpoints.profile(s, me.uid).coins;
        }
        String rank = rankName(games);
        int score = score(games);
        return Envelope.ok(Json.obj(
                // SeasonRankMineFragment (我的段位): the rank's span of score (青铜 0-30, 白银 30-100, 黄金 100-200), its bar
                "userSeasonInfo", Json.obj("score", score, "curRankBeginScore", score >= 100 ? 100 : score >= 30 ? 30 : 0,
                        "nextRankBeginScore", score >= 100 ? 200 : score >= 30 ? 100 : 30, "rankName", rank, "rankIcon", "",
                        "starCount", -1),
                "ratingInfo", Json.obj("score", score(games), "ratingId", 1, "ratingName", rank, "ratingScore", score(games),
                        "seasonsScore", score(games), "seasonRankLevel", 1, "seasonCurLevelScore", score(games),
                        "seasonRatingIcon", "", "seasonRatingLevel", 1, "seasonRatingName", rank),
                "gameRecordInfo", Json.obj("seasonId", 1, "likedCount", "0", "mvpCount", String.valueOf(mvpCount(games)),
                        "count", String.valueOf(games.size()), "winCount", String.valueOf(wins),
                        "winRate", String.valueOf(winPercent(games))),
                "coinsInfo", Json.obj("coins", coins, "lendCoins", 0),
                "creditInfo", Json.obj("score", 100, "creditUrl", "")));
    }
}
