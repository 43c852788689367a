// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the game part's daily sign-in
 * (sign_in/gift_list, sign_in/gift_list_v2, sign_in/gift_give; the werewolf / leyuan sign pops). A week of
 * seven days per user and gift_type: one day can be signed a calendar day, in order; after day 7 a new week
 * starts. Day d gives d*10 gold coins (day 7 one more reward). Everything is kept per State.
 */
public final class GameEndpoints {

    private GameEndpoints() {
    }

    /** One user's sign-in week for one gift_type. */
    static final class Week {
        int signedDays;
        LocalDate lastSigned;
    }

    private static final Map<State, Map<String, Week>> STATES = new IdentityHashMap<>();

    static Week week(State s, int uid, int giftType) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new HashMap<>()).computeIfAbsent(uid + ":" + giftType, k -> new Week());
        }
    }

    public static void register(Router r, State s) {
        r.get("sign_in/gift_list", req -> giftList(req, s, false));
        r.get("sign_in/gift_list_v2", req -> giftList(req, s, true));
        r.post("sign_in/gift_give", req -> giftGive(req, s));
        r.get("h5/wolfSign", req -> wolfSignPage(req, s));
        registerGameSdk(r, s);
        registerGameScreens(r, s);
        registerGameTables(r, s);
        registerTableBuilding(r, s);
        registerReturn(r, s);
        registerRoomGames(r, s);
    }

    // ---- game SDK (com.brarofen.gamesdk: HttpHelper posts forms to the SDK's own hosts) ----

    /** The game SDK's account, captcha and order calls. */
    static void registerGameSdk(Router r, State s) {
        // LoginManager / GetSmsViewMode: an SMS code for the phone (printed, as LoginEndpoints does)
        r.post("account/getSmscode", req -> {
            String phone = req.param("mobile");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Envelope.fail(-1, "手机号码不正确");
            }
            String code = s.randomDigits(6);
            synchronized (s) {
                s.smsCodes.put(phone, code);
            }
            System.out.println("[stub] SMS code " + code + " issued for phone " + phone + " (game sdk)");
            return Envelope.ok(null);
        });
        // GetSmsViewMode.loginFromServer: the code issued for the phone signs in (or creates) its account
        r.post("account/smslogin", req -> {
            String phone = req.param("mobile");
            String code = req.param("smscode");
            State.User user;
            synchronized (s) {
                String issued = phone == null ? null : s.smsCodes.get(phone);
                if (issued == null || !issued.equals(code)) {
                    return Envelope.fail(-2, "验证码错误");
                }
                s.smsCodes.remove(phone);
                user = s.userByPhone(phone);
                if (user == null) {
                    user = s.addUser(phone, null);
                }
            }
            return Envelope.ok(Json.obj("token", s.signIn(user), "uid", user.uid));
        });
        // QQLogin / WeiXinLogin: the account of that platform's openid (created on first sign-in)
        r.post("account/thirdlogin", req -> {
            String openid = req.param("openid");
            String platform = req.param("appname");
            if (openid == null || openid.isEmpty() || platform == null || platform.isEmpty()) {
                return Envelope.fail(-1, "授权登录失败");
            }
            String key = "openid:" + platform + ":" + openid;
            State.User user;
            synchronized (s) {
                user = s.userByPhone(key);
                if (user == null) {
                    user = s.addUser(key, req.param("name"));
                }
            }
            return Envelope.ok(Json.obj("token", s.signIn(user), "uid", user.uid));
        });
        // GeetestUtils.getSlider: the captcha's api1 data (a fresh challenge)
        r.get("api/getSlider.ashx", req -> Json.obj("success", 1, "gt", s.randomHex(16), "challenge", s.randomHex(16), "new_captcha", true));
        // PurchaseManager: payment is a billing service; this stand-in takes no payment, so the
        // order stays unpaid
        r.post("order/createPrePayOrder", req -> {
            s.report("pay_request", Json.obj("device", req.deviceKey(), "orderNo", req.param("orderNo"), "payType", req.param("payType")));
            return Envelope.fail(-1, "支付未完成");
        });
    }

    // ---- the game screens: wolf shop, rank (dan) test, paradise daily tasks, loading tips, table room ----

    /** A product of the wolf shop: type 7 pack, 4 diamonds, 3 gold coins, 8 dress-up. */
    static final class Product {
        final int id;
        final int type;
        final String name;
        /** Yuan for packs and diamonds (paid from the 点点币 balance, one a yuan), diamonds otherwise. */
        final int price;
        /** What it gives: diamonds (type 4 and packs) or gold coins (type 3); dress-ups give themselves. */
        final int amount;

        Product(int id, int type, String name, int price, int amount) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.price = price;
            this.amount = amount;
        }
    }

    /** The game screens' state of one server run. */
    static final class Screens {
        final Map<Integer, Product> products = new java.util.LinkedHashMap<>();
        /** uid -> "type:taskId" of tasks whose prize was taken (daily ones carry the day). */
        final Map<Integer, java.util.Set<String>> claimed = new HashMap<>();
        final List<String> tips = new ArrayList<>();

        Screens() {
            add(new Product(701, 7, "狼人新手礼包", 6, 60));
            add(new Product(401, 4, "60钻石", 6, 60));
            add(new Product(402, 4, "300钻石", 30, 300));
            add(new Product(301, 3, "1000金币", 10, 1000));
            add(new Product(302, 3, "5000金币", 45, 5000));
            add(new Product(801, 8, "月夜头像框", 50, 1));
            tips.add("狼人要学会隐藏自己的身份");
            tips.add("预言家每晚可以查验一名玩家");
            tips.add("女巫的解药和毒药各只有一瓶");
            tips.add("守卫不能连续两晚守护同一人");
        }

        private void add(Product p) {
            products.put(p.id, p);
        }
    }

    private static final Map<State, Screens> SCREENS = new IdentityHashMap<>();

    static Screens screens(State s) {
        synchronized (SCREENS) {
            return SCREENS.computeIfAbsent(s, k -> new Screens());
        }
    }

    /** The rank test: ten questions, answer ids q*10+1..3, the right one q*10 + (q % 3) + 1. */
    static final int QUESTIONS = 10;
    static final int PASS_COUNT = 8;

    static boolean rightAnswer(int answerId) {
        int q = answerId / 10;
        return q >= 1 && q <= QUESTIONS && answerId == q * 10 + (q % 3) + 1;
    }

    static void registerGameScreens(Router r, State s) {
        // KChatRoomCallApiService.getWolfShopsInfo: the shop's products by type
        r.get("product/products", req -> {
            Screens sc = screens(s);
            Map<Integer, List<Object>> byType = new java.util.LinkedHashMap<>();
            for (Product p : sc.products.values()) {
                List<Object> goods = new ArrayList<>();
                goods.add(Json.obj("icon", "", "title", p.type == 3 ? "金币" : p.type == 8 ? p.name : "钻石",
                        "intro", p.type == 8 ? "" : "x" + p.amount));
                byType.computeIfAbsent(p.type, k -> new ArrayList<>()).add(Json.obj("productId", p.id, "productName", p.name,
                        "productIcon", "", "productPrice", String.valueOf(p.price), "goodSet", goods));
            }
            List<Object> data = new ArrayList<>();
            byType.forEach((type, list) -> data.add(Json.obj("productType", type, "product", list)));
            return Envelope.ok(data);
        });
        // ChatRoomService.getUserBalanceInfo: the user's diamonds and gold coins
        r.get("wallet/info", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            synchronized (s) {
                UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
                return Envelope.ok(Json.obj("diamonds", String.valueOf(p.diamonds), "coins", String.valueOf(p.coins)));
            }
        });
        // ChatRoomService.hasEnoughBalance / buyProductByBalance: a pack or diamonds paid from the 点点币
        // balance (one a yuan, as YuewanEndpoints' POST form pays the coin pack); code 1 when it does not cover it
        r.get("recharge/canPayedByTicket", req -> payByTicket(req, s, false));
        r.get("recharge/payByTicket", req -> payByTicket(req, s, true));
        // ChatRoomService.createProductOrder: payment is a billing service; this stand-in takes no
        // payment, so the order stays unpaid
        r.get("recharge/createOrder", req -> {
            s.report("pay_request", Json.obj("device", req.deviceKey(), "goodsId", req.param("goodsId")));
            return Envelope.fail(-1, "支付未完成");
        });
        // ChatRoomService.buyProductUserDimond: gold coins or a dress-up bought with diamonds
        r.get("product/buyProduct", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            Product pr = screens(s).products.get(req.intParam("productId", 0));
            if (pr == null || (pr.type != 3 && pr.type != 8)) return Envelope.fail(-1, "商品不存在");
            synchronized (s) {
                UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
                if (p.diamonds < pr.price) return Envelope.fail(1, "钻石不足");
                p.diamonds -= pr.price;
                if (pr.type == 3) {
                    p.coins += pr.amount;
                } else {
                    p.worn.putIfAbsent(pr.id, 0);
                }
            }
            return Envelope.ok(Json.obj());
        });
        // ChatRoomService.getDanUpgradeQuestions: the rank test's questions
        // (the twelve-rank test, roomType 12, is graded by the server: questionType 2; the nine-rank one on the phone)
        r.get("howToPlay/tests", req -> {
            int questionType = req.intParam("roomType", 0) == 12 ? 2 : 1;
            List<Object> list = new ArrayList<>();
            for (int q = 1; q <= QUESTIONS; q++) {
                List<Object> answers = new ArrayList<>();
                for (int k = 1; k <= 3; k++) {
                    answers.add(Json.obj("id", q * 10 + k, "answer", "选项" + (char) ('A' + k - 1)));
                }
                list.add(Json.obj("id", q, "level", req.intParam("roomType", 0), "rightAnswerId", q * 10 + (q % 3) + 1,
                        "questionType", questionType, "subject", "第" + q + "题", "answers", answers));
            }
            return Envelope.ok(list);
        });
        // ChatRoomService.submitWolfDanUpgradeAnswers: answers = {"position": answerId, ...}; passed with
        // PASS_COUNT right answers
        r.post("howToPlay/submit", req -> {
            String answers = req.param("answers");
            int right = 0;
            if (answers != null) {
                try {
                    for (Map.Entry<String, com.google.gson.JsonElement> e : com.google.gson.JsonParser.parseString(answers).getAsJsonObject().entrySet()) {
                        if (rightAnswer(e.getValue().getAsInt())) right++;
                    }
                } catch (RuntimeException e) {
                    return Envelope.fail(-1, "答案格式错误");
                }
            }
            return right >= PASS_COUNT ? Envelope.ok(Json.obj()) : Envelope.fail(1, "答对至少" + PASS_COUNT + "题才能通过测试， 重测一下吧~");
        });
        // ChatRoomService.submitNineAnswer: the nine-rank test decided on the phone (ispass 1)
        r.post("howToPlay/result", req -> req.intParam("ispass", 0) == 1
                ? Envelope.ok(Json.obj()) : Envelope.fail(1, "答对至少" + PASS_COUNT + "题才能通过测试， 重测一下吧~"));
        // WebGameService.getLoadingTips: the loading screens' tips, in order
        r.get("app/tips", req -> {
            List<String> tips = screens(s).tips;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < tips.size(); i++) {
                list.add(Json.obj("id", i + 1, "title", tips.get(i), "showTime", 3));
            }
            return Envelope.ok(Json.obj("tips", list, "orderNum", tips.size()));
        });
        // ChatRoomService.getRoomInfoByfid: the room of a game table (the table id is the room's cid here)
        r.get("gamesource/getRoomInfoByfid", req -> {
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("fid", 0));
            }
            if (room == null) return Envelope.fail(-1, "房间不存在");
            return Envelope.ok(Json.obj("channelName", String.valueOf(room.cid), "typeId", room.typeid));
        });
        // ChatRoomService.getDailyTask / getDailyTaskReceivePrize: the paradise's daily and weekly tasks,
        // counted from the paradise sign-in week (gift_type 2)
        r.get("dailyTask/userList", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            return Envelope.ok(Json.obj("dailyTaskList", tasks(s, u.uid, 1), "weekTaskList", tasks(s, u.uid, 2),
                    "banners", new ArrayList<>()));
        });
        r.get("dailyTask/receivePrize", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            int type = req.intParam("type", 0);
            int taskId = req.intParam("taskId", 0);
            synchronized (s) {
                int[] pr = progress(s, u.uid, type, taskId);
                if (pr == null) return Envelope.fail(-1, "任务不存在");
                if (pr[0] < pr[1]) return Envelope.fail(1, "任务未完成");
                if (!screens(s).claimed.computeIfAbsent(u.uid, k -> new java.util.HashSet<>()).add(claimKey(type, taskId))) {
                    return Envelope.fail(2, "奖励已领取");
                }
                int coins = type == 1 ? 50 : 300;
                UsercenterEndpoints.profile(s, u.uid).coins += coins;
                List<Object> prizes = Json.list(Json.obj("count", coins, "icon", "", "name", "金币"));
                return Envelope.ok(Json.obj("taskList", Json.list(Json.obj("prizes", prizes, "taskId", taskId))));
            }
        });
    }

    private static Object payByTicket(Req req, State s, boolean pay) {
        State.User u = req.user();
        if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        Product pr = screens(s).products.get(req.intParam("goodsId", 0));
        if (pr == null || (pr.type != 4 && pr.type != 7)) return Envelope.fail(-1, "商品不存在");
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            int cost = pr.price;
            if (p.money < cost) return Envelope.fail(1, "余额不足");
            if (pay) {
                p.money -= cost;
                p.diamonds += pr.amount;
            }
        }
        return Envelope.ok(Json.obj());
    }

    static String claimKey(int type, int taskId) {
        return type == 1 ? type + ":" + taskId + ":" + LocalDate.now() : type + ":" + taskId;
    }

    /** {progress, total} of a task: type 1 daily (task 1: signed in today), 2 weekly (task 2: days signed this week). */
    static int[] progress(State s, int uid, int type, int taskId) {
        Week w = week(s, uid, 2);
        LocalDate today = LocalDate.now();
        if (type == 1 && taskId == 1) return new int[]{today.equals(w.lastSigned) ? 1 : 0, 1};
        if (type == 2 && taskId == 2) return new int[]{Math.min(w.signedDays, 7), 7};
        return null;
    }

    static List<Object> tasks(State s, int uid, int type) {
        int taskId = type;
        int[] pr;
        boolean claimed;
        synchronized (s) {
            pr = progress(s, uid, type, taskId);
            claimed = screens(s).claimed.getOrDefault(uid, java.util.Collections.emptySet()).contains(claimKey(type, taskId));
        }
        int status = claimed ? 2 : pr[0] >= pr[1] ? 1 : 0;
        List<Object> prizes = Json.list(Json.obj("count", type == 1 ? 50 : 300, "icon", "", "name", "金币"));
        return Json.list(Json.obj("currentProgress", pr[0], "desc", type == 1 ? "完成今日乐园签到" : "本周乐园签到7天",
                "prizes", prizes, "taskId", taskId, "taskStatus", status, "totalProgress", pr[1]));
    }

    /** Whether the week may be signed today (not signed today already). */
    static boolean canSignToday(Week w, LocalDate today) {
        return w.lastSigned == null || w.lastSigned.isBefore(today);
    }

    /** A new week begins once all seven days were signed on an earlier day. */
    static void rollWeek(Week w, LocalDate today) {
        if (w.signedDays >= 7 && canSignToday(w, today)) {
            w.signedDays = 0;
        }
    }

    static List<Object> rewards(int day) {
        List<Object> list = new ArrayList<>();
        list.add(Json.obj("gift_name", "金币", "icon_url", "", "count", String.valueOf(day * 10), "_svga_url", "", "width", 0, "height", 0));
        if (day == 7) {
            list.add(Json.obj("gift_name", "七日礼盒", "icon_url", "", "count", "1", "_svga_url", "", "width", 0, "height", 0));
        }
        return list;
    }

    private static Object giftList(Req req, State s, boolean v2) {
        State.User user = req.user();
        if (user == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        int giftType = req.intParam("gift_type", 0);
        LocalDate today = LocalDate.now();
        List<Object> days = new ArrayList<>();
        boolean canSign;
        synchronized (s) {
            Week w = week(s, user.uid, giftType);
            rollWeek(w, today);
            canSign = canSignToday(w, today) && w.signedDays < 7;
            for (int day = 1; day <= 7; day++) {
                int status = day <= w.signedDays ? 1 : (day == w.signedDays + 1 && canSign ? 2 : 0);
                days.add(Json.obj("day", day, "status", status, "gift_list", rewards(day)));
            }
        }
        if (!v2) return Envelope.ok(days);
        // the werewolf app (new wolf UI) shows the week as the server's page (h5/wolfSign)
        return Envelope.ok(Json.obj("list", days, "popup", canSign,
                "h5_url", req.baseUrl() + "h5/wolfSign?uid=" + user.uid + "&gift_type=" + giftType));
    }

    /** The sign-in week as the server's page shows it (h5_url of sign_in/gift_list_v2): a line a day. */
    private static Object wolfSignPage(Req req, State s) {
        int uid = req.intParam("uid", 0);
        LocalDate today = LocalDate.now();
        StringBuilder page = new StringBuilder("签到\n");
        synchronized (s) {
            if (!s.users.containsKey(uid)) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            Week w = week(s, uid, req.intParam("gift_type", 0));
            rollWeek(w, today);
            boolean canSign = canSignToday(w, today) && w.signedDays < 7;
            for (int day = 1; day <= 7; day++) {
                page.append("第").append(day).append("天 ");
                for (Object gift : rewards(day)) {
                    Map<?, ?> g = (Map<?, ?>) gift;
                    page.append(g.get("gift_name")).append("x").append(g.get("count")).append(' ');
                }
                page
                        .append(day <= w.signedDays ? "已领取" : day == w.signedDays + 1 && canSign ? "可领取" : "未到")
                        .append('\n');
            }
        }
        return page.toString();
    }

    private static Object giftGive(Req req, State s) {
        State.User user = req.user();
        if (user == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        int giftType = req.intParam("gift_type", 0);
        LocalDate today = LocalDate.now();
        synchronized (s) {
            Week w = week(s, user.uid, giftType);
            rollWeek(w, today);
            if (!canSignToday(w, today) || w.signedDays >= 7) {
                return Envelope.fail(1, "今天已经签到过了");
            }
            w.signedDays++;
            w.lastSigned = today;
            UsercenterScreensEndpoints.changeBalance(s, user.uid, 2, "签到", w.signedDays * 10);
            List<Object> given = new ArrayList<>();
            given.add(w.signedDays);
            return Envelope.ok(Json.obj("give_days", given, "gift_list", rewards(w.signedDays)));
        }
    }

    // ---- game tables: entering a game (JoinGameUtils / ChatRoomRouter / GameEnterUtils) ----

    /** Places at one game table: those in its game room (the room lists' seats). */
    static final int TABLE_PLACES = YuewanEndpoints.TABLE_SEATS;

    /** How long a game at a table runs on this server: a player seated longer ago has finished it. */
    static final long GAME_MILLIS = 30 * 60 * 1000L;

    /** A game table; it stands in a game room (room type 3): its fid is the room's cid. */
    static final class Table {
        final int fid;
        final int gameType;
        final java.util.Set<Integer> players = new java.util.LinkedHashSet<>();
        /** uid -> when the player sat down (ms). */
        final Map<Integer, Long> seatedAt = new HashMap<>();

        Table(int fid, int gameType) {
            this.fid = fid;
            this.gameType = gameType;
        }
    }

    private static final Map<State, Map<Integer, Table>> TABLES = new IdentityHashMap<>();

    static Map<Integer, Table> tables(State s) {
        synchronized (TABLES) {
            return TABLES.computeIfAbsent(s, k -> new java.util.LinkedHashMap<>());
        }
    }

    /** Who sits at the table of this game room (empty if none). */
    public static java.util.Set<Integer> playersAt(State s, int fid) {
        synchronized (s) {
            Table t = tables(s).get(fid);
            return t == null ? java.util.Collections.emptySet() : new java.util.LinkedHashSet<>(t.players);
        }
    }

    /** Can this user sit down at the room's table for this game? null if so, else why not. */
    static String refusal(State s, State.Room room, int gameType, int uid) {
        if (room == null || room.typeid != 3) return "游戏桌不存在";
        if (room.members.contains(uid)) return null;
        Table t = tables(s).get(room.cid);
        if (t != null && !t.players.isEmpty() && gameType > 0 && t.gameType != gameType) return "该游戏桌正在进行其他游戏";
        return room.members.size() >= TABLE_PLACES ? "游戏桌已满" : null;
    }

    /** The user sits down at the table, and so is in its game room (the room lists count the room's members). */
    static void seat(State s, Table t, int uid) {
        t.players.add(uid);
        t.seatedAt.put(uid, System.currentTimeMillis());
        State.Room room = s.rooms.get(t.fid);
        if (room != null) room.members.add(uid);
    }

    /** The tables where this user sat down and whose game still runs. */
    static List<Table> unfinished(State s, int uid) {
        List<Table> running = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Table t : tables(s).values()) {
            Long since = t.seatedAt.get(uid);
            if (since != null && now - since < GAME_MILLIS) running.add(t);
        }
        return running;
    }

    /** Does uid sit at the table of this game room (gamesource/runGame) while its game runs? */
    public static boolean inGameAt(State s, int uid, int fid) {
        synchronized (s) {
            Table t = tables(s).get(fid);
            Long since = t == null || !t.players.contains(uid) ? null : t.seatedAt.get(uid);
            return since != null && System.currentTimeMillis() - since < GAME_MILLIS;
        }
    }

    /** Rooms that may be built (buildRoom/getInfoV2 roomTypes): id, name. */
    static final Object[][] BUILD_ROOM_TYPES = {{1, "9人标准局"}, {2, "9人预女猎"}, {3, "6人新手局"}};
    /** Build types: typeId, name, cost type (1 diamonds, 2 gold coins), cost. */
    static final Object[][] BUILD_TYPES = {{1, "普通版", 2, 0}, {3, "奢华版", 1, 100}};
    /** Background pictures a built room can take (imageAttachments ids). */
    static final int[] BUILD_BACKGROUNDS = {1, 2, 3};

    static Object[] buildType(int typeId) {
        for (Object[] b : BUILD_TYPES) if ((int) b[0] == typeId) return b;
        return null;
    }

    /** A user whose home had not started for this long is back (home/v2/isReturn). */
    static final long RETURN_AFTER_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /** The return reward a user gets on coming back to the app (before the week of sign-in gifts). */
    static void registerReturn(Router r, State s) {
        // ChatRoomService.gameUserReturn (GameSignManager, asked at each home start): a user whose home last started
        // RETURN_AFTER_MILLIS ago or more is back, and the return rewards (100 gold coins, 10 diamonds) go to the balance
        r.post("home/v2/isReturn", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            long now = System.currentTimeMillis();
            List<Object> rewards = new ArrayList<>();
            synchronized (s) {
                Long last = s.homeStarts.put(u.uid, now);
                if (last != null && now - last >= RETURN_AFTER_MILLIS) {
                    UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
                    p.coins += 100;
                    p.diamonds += 10;
                    rewards.add(Json.obj("id", 1, "type", 3, "propType", 0, "title", "金币", "intro", "金币x100", "desc", "",
                            "icon", req.baseUrl() + "static/game/return_coins.png", "num", 100));
                    rewards.add(Json.obj("id", 2, "type", 4, "propType", 0, "title", "钻石", "intro", "钻石x10", "desc", "",
                            "icon", req.baseUrl() + "static/game/return_diamonds.png", "num", 10));
                }
            }
            return Envelope.ok(Json.obj("userReturn", !rewards.isEmpty(), "returnRewards", rewards));
        });
    }

    /** The werewolf game's own rooms: what a user may build (GameCreateTablesManager, BaseGameCreatPop). */
    static void registerTableBuilding(Router r, State s) {
        // ChatRoomService.checkInGames (GameCreateTablesManager): the user's tables whose game still runs;
        // the app offers to go back to them before building a new one
        r.get("gamesource/checkInGames", req -> {
            int uid = req.intParam("uids", 0);
            if (uid <= 0 && req.user() != null) uid = req.user().uid;
            List<Object> running = new ArrayList<>();
            synchronized (s) {
                for (Table t : unfinished(s, uid)) {
                    State.Room room = s.rooms.get(t.fid);
                    running.add(Json.obj("fid", t.fid, "cid", t.fid, "gameid", t.gameType, "is_u3d", t.gameType == 1 ? 1 : 0,
                            "title", room == null ? "" : "是否回到未结束的「" + room.title + "」", "type_icon", "",
                            "channel_name", String.valueOf(t.fid), "game_position", 1));
                }
            }
            return Envelope.ok(running);
        });
        // ChatRoomService.getGameNewCreateInfo: the build types with their costs, room types and backgrounds,
        // and the user's defaults (the name is the user's own)
        r.get("buildRoom/getInfoV2", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            List<Object> roomTypes = new ArrayList<>();
            for (Object[] t : BUILD_ROOM_TYPES) roomTypes.add(Json.obj("id", t[0], "name", t[1]));
            List<Object> pictures = new ArrayList<>();
            for (int id : BUILD_BACKGROUNDS) pictures.add(Json.obj("id", id, "fileName", req.baseUrl() + "static/game/room_bg" + id + ".png"));
            List<Object> types = new ArrayList<>();
            for (Object[] b : BUILD_TYPES) {
                types.add(Json.obj("typeId", b[0], "typeName", b[1], "checkStatus", 1,
                        "costDesc", (int) b[3] == 0 ? "免费" : b[3] + ((int) b[2] == 1 ? "钻石" : "金币"),
                        "costInfo", Json.list(Json.obj("costType", b[2], "costNum", b[3])),
                        "imageAttachments", pictures, "roomTypes", roomTypes));
            }
            String name = (u.nickname == null || u.nickname.isEmpty() ? String.valueOf(u.uid) : u.nickname) + "的房间";
            return Envelope.ok(Json.obj("buildTypeInfos", types, "roomInfo", Json.obj("roomName", name, "roomBgImg", 0,
                    "roomType", BUILD_ROOM_TYPES[0][0], "roomTypes", roomTypes, "pushTeacher", false, "hidePushTeacher", true,
                    "rewardInfo", Json.obj("costType", 2, "money", 0, "limits", Json.obj()))));
        });
        // ChatRoomService.buildGameRoom (BaseGameCreatPop): builds a werewolf room (a game room with its table) for the
        // user, who sits down at it; the build type's cost is taken from the balance (-2: the diamonds missing)
        r.post("buildRoom/buildV2", req -> buildRoom(s, req));
    }

    /**
     * Builds a werewolf room (a game room with its table) for the signed-in user of the request, who sits down at it; the
     * body's build type's cost is taken from the balance (-2: the diamonds missing). The answer of buildRoom/buildV2 (and of
     * RoomGiftEndpoints' buildRoom/buildOffline).
     */
    static Object buildRoom(State s, Req req) {
        State.User u = req.user();
        if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        com.google.gson.JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Envelope.fail(-1, "参数错误");
        }
        Object[] type = body.has("buildTypeId") ? buildType(body.get("buildTypeId").getAsInt()) : null;
        com.google.gson.JsonObject info = body.has("roomInfo") ? body.getAsJsonObject("roomInfo") : null;
        String name = info != null && info.has("roomName") ? info.get("roomName").getAsString().trim() : "";
        int roomType = info != null && info.has("roomType") ? info.get("roomType").getAsInt() : 0;
        boolean knownRoomType = false;
        for (Object[] t : BUILD_ROOM_TYPES) knownRoomType |= (int) t[0] == roomType;
        if (type == null || !knownRoomType) return Envelope.fail(-1, "房间类型不存在");
        if (name.isEmpty()) return Envelope.fail(-1, "请输入房间名称");
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            int cost = (int) type[3];
            boolean diamonds = (int) type[2] == 1;
            int balance = diamonds ? p.diamonds : p.coins;
            if (balance < cost) {
                return Envelope.result(-2, diamonds ? "钻石不足" : "金币不足", Json.obj("rechargeDiamonds",
                        diamonds ? cost - balance : 0));
            }
            if (diamonds) p.diamonds -= cost; else p.coins -= cost;
            State.Room room = s.addRoom(3, name, u.uid);
            Table t = new Table(room.cid, 1);
            tables(s).put(room.cid, t);
            seat(s, t, u.uid);
            BUILT_ROOM_TYPES.computeIfAbsent(s, k -> new HashMap<>()).put(room.cid, roomType);
            return Envelope.ok(Json.obj("cid", room.cid, "gameType", t.gameType, "roomId", t.fid, "roomName", name,
                    "roomType", roomType, "userId", u.uid, "rechargeDiamonds", 0, "is_u3d", 1));
        }
    }

    /** The room type (BUILD_ROOM_TYPES) each built room was built with, per server state. */
    private static final Map<State, Map<Integer, Integer>> BUILT_ROOM_TYPES = new IdentityHashMap<>();

    /** The room type the room was built with (buildRoom), or null when it was not built by a user. */
    public static Integer builtRoomType(State s, int cid) {
        synchronized (s) {
            Map<Integer, Integer> built = BUILT_ROOM_TYPES.get(s);
            return built == null ? null : built.get(cid);
        }
    }

    static void registerGameTables(Router r, State s) {
        // ChatRoomService.checkUserVerified (ChatRoomRouter.checkVerified): -1006 until the user has
        // passed the real-name check (Card/set)
        r.get("gamesource/checkUserCert", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            return BaseEndpoints.isVerified(s, u.uid) ? Envelope.ok(Json.obj("is_auth", 1))
                    : Envelope.fail(-1006, "根据国家相关规定，进入游戏前请先完成实名认证");
        });
        // ChatRoomService.enterGameCheck (JoinGameUtils.checkRunGameState): the table of fid (a game room),
        // or with no fid the first game room that has a place for this game; canJoin 1 seats the user there
        r.get("gamesource/runGame", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            int fid = req.intParam("fid", 0);
            int gameType = req.intParam("gameType", 0);
            State.Room room = null;
            String refusal;
            synchronized (s) {
                if (fid > 0) {
                    room = s.rooms.get(fid);
                    refusal = refusal(s, room, gameType, u.uid);
                } else {
                    refusal = gameType > 0 ? "暂无可加入的游戏桌" : "游戏桌信息加载失败";
                    if (gameType > 0) {
                        for (State.Room g : s.rooms.values()) {
                            if (refusal(s, g, gameType, u.uid) == null) {
                                room = g;
                                refusal = null;
                                break;
                            }
                        }
                    }
                }
                if (refusal != null) {
                    return Envelope.ok(Json.obj("canJoin", 0, "content", refusal, "button", new ArrayList<>(),
                            "type_icon", "", "gameArea", ""));
                }
                Table t = tables(s).get(room.cid);
                if (t == null || t.players.isEmpty()) {
                    if (gameType <= 0) {
                        return Envelope.ok(Json.obj("canJoin", 0, "content", "游戏桌信息加载失败",
                                "button", new ArrayList<>(), "type_icon", "", "gameArea", ""));
                    }
                    t = new Table(room.cid, gameType);
                    tables(s).put(room.cid, t);
                }
                seat(s, t, u.uid);
                return Envelope.ok(Json.obj("canJoin", 1, "fid", t.fid, "cid", room.cid, "gameType", t.gameType,
                        "typeid", room.typeid, "channel_name", String.valueOf(room.cid),
                        "gameArea", "table-" + t.fid, "playersType", req.intParam("playersType", 0),
                        "gameVersion", "1.0." + t.gameType, "is_u3d", t.gameType == 1 ? 1 : 0,
                        "button", new ArrayList<>(), "type_icon", "", "title", "", "content", ""));
            }
        });
        // ChatRoomService.showPopReport (WerewolfAppDanUpgradeAnswerTipPop): the rank test's invitation
        // was shown to the user; counted per user
        r.get("howToPlay/showPop", req -> {
            State.User u = req.user();
            if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            s.report("dan_test_pop", Json.obj("uid", u.uid, "roomType", req.intParam("roomType", 0),
                    "roomNum", req.intParam("roomNum", 0)));
            return Envelope.ok(Json.obj("shown", s.countReports("dan_test_pop")));
        });
    }

    // ---- the games of the game rooms (the room's details' game_info and game_custom, RoomEndpoints.roomDetails) ----

    /**
     * The games the rooms of the game kinds play: game id, name, the game area's width to height (game_info.ratio).
     * Game 5 is a web page the room loads (game_url: WebViewManager.startGameWebView); game 8's files the app fetches
     * from its manifest (remoteGameMinifestUrl: WebViewManager.checkGameSrc, rooms 51 and play 17); 谁是卧底 (4) is a
     * game the app carries itself (its packaged game folders, game/gameFolders.json), whose manifest the app asks here
     * for the game's current version.
     */
    static final Object[][] ROOM_GAMES = {{4, "谁是卧底", 1.6f}, {5, "速配游戏", 1.6f}, {8, "全民小游戏", 1.5f}};

    /**
     * The game a room of a game kind plays: by its typeid (typeid 5 by its play, as 1000 + live). No request of the
     * app sets a room's game: a room plays its kind's from its creation.
     */
    static final Map<Integer, Integer> KIND_GAMES = Map.of(46, 4, 48, 5, 51, 8, 1017, 8);

    /** The national game's games (room 43's game_custom.game_list, its three steps): game_id, name, what it asks. */
    static final Object[][] NATIONAL_GAMES = {{1, "团队赛", "两队齐心答题得分"}, {2, "对决赛", "两队各派一人对决"}, {3, "呐喊赛", "为本队加油比音量"}};

    /** game_info of the room's details, or null when the room plays no game. */
    public static Map<String, Object> roomGame(State.Room room, String base) {
        Integer id = KIND_GAMES.get(room.typeid == 5 ? 1000 + room.live : room.typeid);
        Object[] game = id == null ? null : find(ROOM_GAMES, id);
        if (game == null) return null;
        String files = base + "static/roomgame/" + id + "/";
        // the game's table is the room itself (as a game room's, Table): its fleetid is the room's cid
        return Json.obj("gameid", id, "fleetid", room.cid, "ratio", game[2], "is_u3d", 0,
                "game_url", id == 5 ? base + "h5/roomGame?cid=" + room.cid : "",
                "remoteGameMinifestUrl", id == 8 ? files + "project.manifest" : "",
                "def_img", files + "bg.png", "but_img", files + "retry.png", "butBottomDimension", 0, "explain_url", "");
    }

    static Object[] find(Object[][] rows, int id) {
        for (Object[] row : rows) if ((int) row[0] == id) return row;
        return null;
    }

    /**
     * A plain stand-in for a game's page (the game itself is not part of the app): its name and the room's; as a game
     * it tells the app it is ready (the bridge's type 11, which takes the game's loading screen away).
     */
    static String gamePage(String name, String room) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body style=\"background:#1e1e2e;color:#eeeeee\">"
                + "<h3>" + name + "</h3><p>" + room + "</p>"
                + "<script>window.CocosWebBridge && CocosWebBridge.cocosWebCallNative('{\"type\":11}')</script></body></html>";
    }

    static void registerRoomGames(Router r, State s) {
        // the page of a room that is a web page (game_info.game_url of game 5, game_custom.h5_url of rooms 47 and 54)
        r.get("h5/roomGame", req -> {
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("cid", 0));
            }
            if (room == null) return Envelope.fail(1, "房间不存在");
            Map<String, Object> game = roomGame(room, req.baseUrl());
            return gamePage(game == null ? "" : (String) find(ROOM_GAMES, (int) game.get("gameid"))[1], room.title);
        });
        // games 4's and 8's files (GameAssetManager.getRemoteGameMinifest, then each file of its assets beside the
        // manifest); no request of the app changes a game's version
        for (int id : new int[]{4, 8}) {
            String dir = "static/roomgame/" + id + "/";
            byte[] index = gamePage((String) find(ROOM_GAMES, id)[1], "").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            r.get(dir + "project.manifest", req -> Json.obj("version", "1.0." + id,
                    "remoteManifestUrl", req.baseUrl() + dir + "project.manifest", "packageUrl", req.baseUrl() + dir,
                    "assets", Json.obj("index.html", Json.obj("md5", UsercenterScreensEndpoints.md5(index), "size", index.length))));
            r.get(dir + "index.html", req -> index);
        }
    }
}
