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
 * Stand-in for the app's API server: the usercenter part's shop (UserCenterWolfShop screens, the sub-shop
 * lists and CommonGoodsBuyConfirmPop) - the dress-up goods of one kind (shop/indexByType) with the user's
 * balances, and buying one (shop/buy, shop/buyV2) for oneself or for another user: the price is paid from
 * the diamonds (UsercenterScreensEndpoints.changeBalance keeps the record) and the item goes into the
 * receiver's dress-up list (UsercenterEndpoints' user/getUserWearAttr) for the bought days ({@link #expiry}); the 推荐 tab (shop/indexV2) with its pack, bought
 * once a day for diamonds, bringing gold and a mount. Item ids are kind * 1000 + n, as the
 * dress-up list reads them.
 */
public final class UsercenterShopEndpoints {

    /** The dress-up goods: id, kind (type), name. */
    private static final String[][] GOODS = {
            {"1001", "1", "疾风摩托"}, {"1002", "1", "星际飞船"},
            {"2001", "2", "月光头像框"}, {"2002", "2", "黄金头像框"},
            {"3001", "3", "粉色气泡"}};
    private static final String[] KIND_NAMES = {"坐骑", "头像框", "聊天气泡"};
    /** The kinds' type words as the shop's code tells them apart ("car": mounts - their debris row, the car gift popup). */
    private static final String[] KIND_TYPES = {"car", "2", "3"};
    /** The price options of every item: days, diamonds for an item of price class 1 (doubled for the second item). */
    private static final int[][] PRICES = {{7, 60}, {30, 200}};
    static final int ERROR_NO_MONEY = -2;
    /** Goods previewed by a spine animation (GameGoosSpinePreviewtPop): id, the animation's name, its tag. */
    private static final String[][] SPINES = {{"1002", "ship", "限定"}};

    private UsercenterShopEndpoints() {
    }

    public static void register(Router r, State s) {
        // UserCenterSubCommonShopViewModel / UserCenterWolfSubListFragment: the goods of a kind (type) and the balances
        r.get("shop/indexByType", req -> withUser(req, u -> goodsPage(req, s, u)));
        // UserCenterWolfShopActivity (the werewolf shop's front, UserCenterWolfShopNewFragment): the kinds as tabs, balances
        r.get("shop/getNavList", req -> withUser(req, u -> navList(s, u)));
        // GameWolfGlodRechargePop / GameWolfGlodRechargeDetailPop (the mine page's 金币 box, the shop's gold): the gold
        // packs, and buying one (money gold for price diamonds; -2 when the diamonds are short)
        r.get("shop/coinsList", req -> withUser(req, u -> goldPacks(req, s, u)));
        r.get("shop/buyCoins", req -> withUser(req, u -> buyGold(req, s, u)));
        // CommonGoosSendPop (giving an item): the friends one may give to (the users one follows), and the item as that
        // friend (uid) would get it - not to be given when the friend owns it already
        r.get("shop/getFriendList", req -> withUser(req, u -> friends(s, u)));
        r.get("shop/getInfoV2", req -> withUser(req, u -> giveInfo(req, s)));
        // UserCenterWolfSubListFragment (a page of the werewolf shop's front): the goods of a kind as a bare list
        r.get("shop/indexByTypeV2", req -> withUser(req, u -> {
            synchronized (s) {
                return Envelope.ok(goods(req, kind(req), UsercenterEndpoints.profile(s, u.uid)));
            }
        }));
        // CommonGoodsBuyConfirmPop / GameGoodsBuyConfirmPop: buying one price option of an item (uid: for that user)
        // UserCenterShopRecommendFragment (the werewolf shop's 推荐 tab): some goods and the packs with their rewards and the
        // user's buys of them today
        r.get("shop/indexV2", req -> withUser(req, u -> recommend(req, s, u)));
        r.get("shop/buy", req -> withUser(req, u -> buy(req, s, u)));
        r.get("shop/buyV2", req -> withUser(req, u -> buy(req, s, u)));
    }

    private interface UserAnswer {
        Object answer(State.User u);
    }

    private static Object withUser(Req req, UserAnswer a) {
        State.User u = req.user();
        return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : a.answer(u);
    }

    private static String[] goods(int id) {
        for (String[] g : GOODS) {
            if (Integer.parseInt(g[0]) == id) {
                return g;
            }
        }
        return null;
    }

    /** The shop's name of an owned item (the dress-up list names it so), or null when the shop has no such item. */
    static String name(int id) {
        String[] g = goods(id);
        return g == null ? null : g[2];
    }

    private static int price(String[] goods, int option) {
        return PRICES[option][1] * (Integer.parseInt(goods[0]) % 1000);
    }

    /** Per profile: owned item id -> when it runs out (epoch s). */
    private static final Map<UsercenterEndpoints.Profile, Map<Integer, Long>> EXPIRES = new java.util.WeakHashMap<>();

    /** When the owned item runs out (epoch seconds; what the dress-up list can show and renew), 0 when not bought here. */
    static long expiry(UsercenterEndpoints.Profile p, int item) {
        synchronized (EXPIRES) {
            return EXPIRES.getOrDefault(p, Map.of()).getOrDefault(item, 0L);
        }
    }

    /** Adds bought days to the item: from now, or from its running end when it has not run out. */
    static void extend(UsercenterEndpoints.Profile p, int item, int days) {
        long now = System.currentTimeMillis() / 1000;
        synchronized (EXPIRES) {
            EXPIRES.computeIfAbsent(p, k -> new java.util.HashMap<>())
                    .merge(item, now + days * 86400L, (end, fresh) -> Math.max(end, now) + days * 86400L);
        }
    }

    /** A renewal option of an owned item (the dress-up list's 续费): {days, diamonds} of price option i, null when none. */
    static int[] renewal(int item, int option) {
        String[] g = goods(item);
        return g == null || option < 0 || option >= PRICES.length ? null : new int[]{PRICES[option][0], price(g, option)};
    }

    /** One item as SubShoppingServiceData; owned and worn from the user's dress-up list. */
    private static Map<String, Object> goodsJson(Req req, String[] g, UsercenterEndpoints.Profile p) {
        int id = Integer.parseInt(g[0]);
        List<Object> money = new ArrayList<>();
        for (int i = 0; i < PRICES.length; i++) {
            int diamonds = price(g, i);
            money.add(Json.obj("icon", "", "id", i + 1, "money", diamonds, "original_money", diamonds, "num", PRICES[i][0],
                    "unit", "天", "title", PRICES[i][0] + "天", "typeid", 1, "limitBuyCount", "1", "isPermanent", 0,
                    "real_pay_money", String.valueOf(diamonds), "real_pay_title", "钻石", "real_pay_type", 1));
        }
        Integer worn = p.worn.get(id);
        Map<String, Object> item = Json.obj("button", worn == null ? "购买" : "续费", "buttonColor", "#FF6691", "buttonType", worn == null ? 1 : 2,
                "icon", req.baseUrl() + "static/shop/" + id + ".png", "id", id, "intro", g[2], "is_preview", 0,
                "is_wear", worn != null && worn == 1 ? 1 : 0, "level", "", "levelIcon", "", "moneyGiveList", money,
                "moneyList", money, "moneyIndexShowList", money, "payType", worn == null ? 1 : 2,
                "payTypeTitle", worn == null ? "购买" : "续费",
                "specialList", new ArrayList<>(), "spine", "", "animationName", "", "spineName", "", "version", "",
                "is_give", 1, "is_give_msg", 0, "state", worn == null ? 0 : 1, "buttonOperateType", 1,
                "stateTitle", worn == null ? "" : "已拥有", "svga_app", "", "attr", new ArrayList<>(), "vap_app_url", "",
                "vap_app_md5", "", "timelength", 0, "etime", worn == null ? 0 : expiry(p, id), "title", g[2], "type", KIND_TYPES[Integer.parseInt(g[1]) - 1],
                "typeTitle", KIND_NAMES[Integer.parseInt(g[1]) - 1], "unit", "天", "userPorpId", worn == null ? 0 : id,
                "isPermanent", 0, "vip", 0, "vipTitle", "", "moneyTypeid", 1, "money_empty_title", "钻石不足",
                "rewardList", new ArrayList<>(), "money_empty_url", "", "allowBuyNum", 0, "todayBuyNum", 0,
                "isAttachToWindow", true, "reddot", false);
        for (String[] spine : SPINES) {
            if (spine[0].equals(g[0])) {
                item.putAll(Json.obj("is_preview", 1, "spine", req.baseUrl() + "static/spine/" + spine[1] + ".zip",
                        "spineName", spine[1], "version", "1", "animationName", "", "specialList", List.of(Json.obj("color", "#FF6691", "title", spine[2]))));
            }
        }
        return item;
    }

    /** The goods of a kind (type; a tab's navid, when given, is its own kind) and the one tab of that kind. */
    /** The kind a goods call asks for: navid, else type (a type word is its kind's number). */
    private static String kind(Req req) {
        String type = req.param("navid", "");
        if (!type.isEmpty()) {
            return type;
        }
        type = req.param("type", "1");
        for (int i = 0; i < KIND_TYPES.length; i++) {
            if (KIND_TYPES[i].equals(type)) {
                return String.valueOf(i + 1);
            }
        }
        return type;
    }

    /** The goods of that kind with the user's ownership; the caller holds the State's lock. */
    private static List<Object> goods(Req req, String type, UsercenterEndpoints.Profile p) {
        List<Object> list = new ArrayList<>();
        for (String[] g : GOODS) {
            if (g[1].equals(type)) {
                list.add(goodsJson(req, g, p));
            }
        }
        return list;
    }

    private static Object goodsPage(Req req, State s, State.User u) {
        String type = kind(req);
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            List<Object> list = goods(req, type, p);
            List<Object> nav = new ArrayList<>();
            for (int i = 0; i < KIND_NAMES.length; i++) {
                if (String.valueOf(i + 1).equals(type)) {
                    nav.add(nav(i, 1));
                }
            }
            return Envelope.ok(Json.obj("avtar", u.avatar != null ? u.avatar : "", "coin", String.valueOf(p.coins),
                    "dataList", list, "fragment", "0", "diamond", String.valueOf(p.diamonds), "navList", nav, "uid", u.uid));
        }
    }

    /** The kind i (0-based) as a shop tab (NavSub): navid and type are the kind, as shop/indexByType takes them. */
    private static Map<String, Object> nav(int i, int selected) {
        String kind = String.valueOf(i + 1);
        return Json.obj("icon", "", "navid", kind, "title", KIND_NAMES[i], "alias", KIND_NAMES[i], "type", KIND_TYPES[i],
                "selected", selected, "twoNavList", new ArrayList<>(), "reddot", false, "typeid", i + 1);
    }

    /** The shop's front (CommonShopIndexData): one tab per kind, the first chosen, and the user's balances. */
    private static Object navList(State s, State.User u) {
        List<Object> nav = new ArrayList<>();
        for (int i = 0; i < KIND_NAMES.length; i++) {
            nav.add(nav(i, i == 0 ? 1 : 0));
        }
        nav.add(Json.obj("icon", "", "navid", "0", "title", "推荐", "alias", "推荐", "type", "rec", "selected", 0,
                "twoNavList", new ArrayList<>(), "reddot", false, "typeid", 0));
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            return Envelope.ok(Json.obj("uid", u.uid, "avtar", u.avatar != null ? u.avatar : "", "coin", String.valueOf(p.coins),
                    "diamond", String.valueOf(p.diamonds), "fragment", "0", "roleFragment", "0", "navList", nav,
                    "fragmentActive", new ArrayList<>(), "roleFagmentActive", new ArrayList<>()));
        }
    }

    /**
     * Buys the price option (num days for money diamonds) of item id for the signed-in user, or for uid when given.
     * A price not on offer is refused; a balance short of it answers -2.
     */
    private static Object buy(Req req, State s, State.User me) {
        if (req.intParam("id", 0) == PACK_ID) {
            return buyPack(req, s, me);
        }
        String[] g = goods(req.intParam("id", 0));
        if (g == null) {
            return Envelope.fail(1, "商品不存在");
        }
        int option = -1;
        for (int i = 0; i < PRICES.length; i++) {
            if (PRICES[i][0] == req.intParam("num", 0) && price(g, i) == req.intParam("money", -1)) {
                option = i;
            }
        }
        if (option < 0) {
            return Envelope.fail(1, "价格已变动，请刷新");
        }
        String to = req.param("uid", "");
        synchronized (s) {
            State.User receiver = to.isEmpty() ? me : s.users.get(parseUid(to));
            if (receiver == null) {
                return Envelope.fail(1, "赠送对象不存在");
            }
            UsercenterEndpoints.Profile mine = UsercenterEndpoints.profile(s, me.uid);
            int cost = price(g, option);
            if (mine.diamonds < cost) {
                return Envelope.fail(ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, (receiver == me ? "购买" : "赠送") + g[2], -cost);
            UsercenterEndpoints.Profile theirs = UsercenterEndpoints.profile(s, receiver.uid);
            theirs.worn.putIfAbsent(Integer.parseInt(g[0]), 0);
            extend(theirs, Integer.parseInt(g[0]), PRICES[option][0]);
            return Envelope.ok(goodsJson(req, g, mine));
        }
    }

    /** The recommend tab's pack: its id, price in diamonds (original price), gold and mount days it gives, buys a day. */
    static final int PACK_ID = 9001;
    private static final int PACK_PRICE = 60;
    private static final int PACK_ORIGINAL_PRICE = 100;
    private static final int PACK_GOLD = 100;
    private static final int PACK_MOUNT = 1001;
    private static final int PACK_MOUNT_DAYS = 7;
    private static final int PACK_BUYS_A_DAY = 1;
    /** Per server State: "uid/day" -> packs bought that day. */
    private static final Map<State, Map<String, Integer>> PACKS_BOUGHT = new java.util.WeakHashMap<>();

    private static String today(int uid) {
        return uid + "/" + java.time.LocalDate.now();
    }

    private static int packsBoughtToday(State s, int uid) {
        synchronized (PACKS_BOUGHT) {
            return PACKS_BOUGHT.computeIfAbsent(s, k -> new java.util.HashMap<>()).getOrDefault(today(uid), 0);
        }
    }

    /** The pack as SubShoppingServiceData: its one price, its rewards (PackRewardData), the user's buys today. */
    private static Map<String, Object> packJson(Req req, State s, State.User u) {
        Map<String, Object> pack = goodsJson(req, goods(PACK_MOUNT), UsercenterEndpoints.profile(s, u.uid));
        List<Object> money = new ArrayList<>();
        money.add(Json.obj("icon", "", "id", 1, "money", PACK_PRICE, "original_money", PACK_ORIGINAL_PRICE, "num", 1, "unit", "个",
                "title", "1个", "typeid", 1, "limitBuyCount", "1", "isPermanent", 0, "real_pay_money", String.valueOf(PACK_PRICE),
                "real_pay_title", "钻石", "real_pay_type", 1));
        List<Object> rewards = new ArrayList<>();
        rewards.add(Json.obj("id", 1, "type", "coin", "icon", req.baseUrl() + "static/shop/gold.png", "bg_color", "#FFE9B0",
                "svga_app", "", "name", "金币", "num", String.valueOf(PACK_GOLD), "unit", "个"));
        rewards.add(Json.obj("id", PACK_MOUNT, "type", "car", "icon", req.baseUrl() + "static/shop/" + PACK_MOUNT + ".png",
                "bg_color", "#D8E8FF", "svga_app", "", "name", name(PACK_MOUNT) + "坐骑", "num", String.valueOf(PACK_MOUNT_DAYS), "unit", "天"));
        pack.putAll(Json.obj("id", PACK_ID, "title", "新手礼包", "intro", "新手礼包", "type", "gift", "typeTitle", "礼包",
                "button", "购买", "buttonType", 1, "payType", 1, "payTypeTitle", "购买", "state", 0, "stateTitle", "", "is_give", 0,
                "moneyList", money, "moneyGiveList", money, "moneyIndexShowList", money, "rewardList", rewards,
                "allowBuyNum", PACK_BUYS_A_DAY, "todayBuyNum", packsBoughtToday(s, u.uid), "userPorpId", 0, "is_wear", 0));
        return pack;
    }

    /** The recommend tab (RecommendListData): the mounts as recommended goods, and the pack. */
    private static Object recommend(Req req, State s, State.User u) {
        synchronized (s) {
            List<Object> packs = new ArrayList<>();
            packs.add(packJson(req, s, u));
            return Envelope.ok(Json.obj("dataList", Json.obj("title", "热门推荐", "data", goods(req, "1", UsercenterEndpoints.profile(s, u.uid))),
                    "pack", Json.obj("title", "超值礼包", "data", packs), "bannerPopupList", new ArrayList<>()));
        }
    }

    /** Buys the pack for the user: its price from the diamonds, its gold and mount days to the user, once a day. */
    private static Object buyPack(Req req, State s, State.User me) {
        if (req.intParam("num", 0) != 1 || req.intParam("money", -1) != PACK_PRICE) {
            return Envelope.fail(1, "价格已变动，请刷新");
        }
        synchronized (s) {
            if (packsBoughtToday(s, me.uid) >= PACK_BUYS_A_DAY) {
                return Envelope.fail(1, "今日该礼包已达限购数");
            }
            if (UsercenterEndpoints.profile(s, me.uid).diamonds < PACK_PRICE) {
                return Envelope.fail(ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "购买新手礼包", -PACK_PRICE);
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 2, "新手礼包", PACK_GOLD);
            UsercenterEndpoints.profile(s, me.uid).worn.putIfAbsent(PACK_MOUNT, 0);
            extend(UsercenterEndpoints.profile(s, me.uid), PACK_MOUNT, PACK_MOUNT_DAYS);
            synchronized (PACKS_BOUGHT) {
                PACKS_BOUGHT.computeIfAbsent(s, k -> new java.util.HashMap<>()).merge(today(me.uid), 1, Integer::sum);
            }
            return Envelope.ok(packJson(req, s, me));
        }
    }

    /** The gold packs: diamonds asked, gold given (ten gold a diamond). */
    private static final int[][] GOLD_PACKS = {{10, 100}, {60, 600}, {300, 3000}};

    private static Object goldPacks(Req req, State s, State.User me) {
        List<Object> list = new ArrayList<>();
        for (int[] pack : GOLD_PACKS) {
            list.add(Json.obj("icon", req.baseUrl() + "static/shop/gold.png", "price", pack[0], "money", pack[1],
                    "moneyTitle", pack[1] + "金币"));
        }
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
            return Envelope.ok(Json.obj("diamond", String.valueOf(p.diamonds), "diamond_icon", "", "coin", String.valueOf(p.coins),
                    "explain", "1钻石=10金币", "list", list));
        }
    }

    private static Object buyGold(Req req, State s, State.User me) {
        int gold = req.intParam("money", 0);
        int diamonds = req.intParam("price", -1);
        boolean onOffer = false;
        for (int[] pack : GOLD_PACKS) {
            onOffer |= pack[0] == diamonds && pack[1] == gold;
        }
        if (!onOffer) {
            return Envelope.fail(1, "金币套餐已变动，请刷新");
        }
        synchronized (s) {
            if (UsercenterEndpoints.profile(s, me.uid).diamonds < diamonds) {
                return Envelope.fail(ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 1, "兑换金币", -diamonds);
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 2, "钻石兑换", gold);
        }
        return Envelope.ok(null);
    }

    private static Object friends(State s, State.User me) {
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (int uid : s.following(me.uid)) {
                State.User f = s.users.get(uid);
                if (f != null) {
                    UsercenterEndpoints.Face face = UsercenterEndpoints.face("", s, f.uid);
                    list.add(Json.obj("teacherid", String.valueOf(f.uid), "teacherInfoId", String.valueOf(f.uid),
                            "nickname", f.nickname, "avatar", f.avatar != null ? f.avatar : "", "sex", f.sex, "city", face.city,
                            "onlinetime", 0, "onlinetimeShow", "", "RefreshTime", "", "channel", "", "icons", new ArrayList<>(),
                            "typeid", 0));
                }
            }
        }
        return Envelope.ok(Json.obj("page", 1, "totalPage", 1, "data", list));
    }

    private static Object giveInfo(Req req, State s) {
        String[] g = goods(req.intParam("id", 0));
        if (g == null) {
            return Envelope.fail(1, "商品不存在");
        }
        synchronized (s) {
            State.User to = s.users.get(parseUid(req.param("uid", "")));
            if (to == null) {
                return Envelope.fail(1, "赠送对象不存在");
            }
            UsercenterEndpoints.Profile theirs = UsercenterEndpoints.profile(s, to.uid);
            Map<String, Object> item = goodsJson(req, g, theirs);
            item.put("is_give", theirs.worn.containsKey(Integer.parseInt(g[0])) ? 0 : 1);
            return Envelope.ok(item);
        }
    }

    private static int parseUid(String uid) {
        try {
            return Integer.parseInt(uid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
