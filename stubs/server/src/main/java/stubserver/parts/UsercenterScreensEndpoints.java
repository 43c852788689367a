// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the usercenter screens' own calls that UsercenterEndpoints does not
 * answer - the transaction history (BalanceHistory / LyBalanceHistory / WolfBalanceHistory screens; each
 * change of a user's diamonds, gold coins or 点点币 made through {@link #changeBalance} is kept as a record per State) and
 * the profile labels (AddUserLabelActivity: the labels on offer, the ones each user saved) and the werewolf
 * achievements (WolfWarAchieveActivity: this server holds no games, so a user has none), and the basic
 * information a new user completes (SupplementInformationActivity; saving it is LoginEndpoints'), the
 * youth-mode appeal (ShenShuActivity: kept as a "youth_appeal" report), and finding an account by the real name and ID
 * number it was verified with (Face/accountRetrieval and its callback), and the game accounts a user binds (usernew/*), and
 * whether the app's version is the latest (Api/appUpgradeV2), with the package published for it.
 */
public final class UsercenterScreensEndpoints {

    /** The history's tabs: the balance kinds, by type. */
    private static final String[][] KINDS = {{"1", "钻石"}, {"2", "金币"}, {"3", "点点币"}};

    /** One balance change: kind type, what it was, + or -, amount, balance after, when. */
    static final class Record {
        final int type;
        final String title;
        final int amount;
        final int balance;
        final long time = System.currentTimeMillis();

        Record(int type, String title, int amount, int balance) {
            this.type = type;
            this.title = title;
            this.amount = amount;
            this.balance = balance;
        }
    }

    private static final Map<State, Map<Integer, List<Record>>> RECORDS = new WeakHashMap<>();

    /** The labels on offer: kind id, kind name, then its labels (label id = kind id * 100 + place). */
    private static final String[][] LABEL_KINDS = {{"1", "性格", "开朗", "安静", "幽默"}, {"2", "爱好", "狼人杀", "唱歌", "桌游"}};
    /** How many labels a user may keep. */
    private static final int MAX_LABELS = 5;
    /** Label ids each user saved, per State. */
    private static final Map<State, Map<Integer, List<Integer>>> LABELS = new WeakHashMap<>();

    /**
     * Finding an account (FindAccountIdCardActivity, FindMultipleUserActivity): one retrieval per ID check, the users
     * verified with that name and ID number; the token once the face check of its ID number passed.
     */
    static final class Retrieval {
        final String idcard;
        final List<Integer> uids;
        String token;

        Retrieval(String idcard, List<Integer> uids) {
            this.idcard = idcard;
            this.uids = uids;
        }
    }

    private static final Map<State, Map<String, Retrieval>> RETRIEVALS = new WeakHashMap<>();
    /** ID numbers whose holder passed the face check, per State (the face service cannot be had here: set by a test's call). */
    private static final Map<State, java.util.Set<String>> FACES_SEEN = new WeakHashMap<>();

    /** A game account a user bound (BindGamesListActivity / BindGamesEditActivity): its game (navid), name and area. */
    static final class GameAccount {
        final int id;
        final String navid;
        String name;
        String area;

        GameAccount(int id, String navid) {
            this.id = id;
            this.navid = navid;
        }
    }

    /** The areas a game account may be in: id, name. */
    private static final String[][] GAME_AREAS = {{"1", "微信区"}, {"2", "QQ区"}};
    /** How many accounts a user may bind for one game. */
    private static final int MAX_GAME_ACCOUNTS = 3;
    private static final Map<State, Map<Integer, List<GameAccount>>> GAME_ACCOUNTS = new WeakHashMap<>();

    /** The packages published on each server, by version. */
    private static final Map<State, Map<String, byte[]>> PACKAGES = new WeakHashMap<>();

    private UsercenterScreensEndpoints() {
    }

    /** Publishes the app's package of a version, which becomes the latest version this server knows. */
    public static void publishPackage(State s, String version, byte[] apk) {
        synchronized (PACKAGES) {
            PACKAGES.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(version, apk.clone());
        }
        synchronized (s) {
            s.latestVersion = version;
        }
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void register(Router r, State s) {
        // ApiUserCenterService.checkAppVersions (AboutActivity): an update when the app's version (header appcode) is
        // older than the latest version this server knows (State.latestVersion); its download (static/apk, for
        // InstallApkService) and the package's MD5 when a package of that version was published here (publishPackage)
        r.post("Api/appUpgradeV2", req -> {
            String appVersion = req.header("appcode");
            String latest;
            byte[] apk;
            synchronized (s) {
                latest = s.latestVersion;
            }
            synchronized (PACKAGES) {
                apk = PACKAGES.getOrDefault(s, Map.of()).get(latest);
            }
            boolean older = appVersion != null && !latest.isEmpty() && YuewanEndpoints.compareVersions(appVersion, latest) < 0;
            return Envelope.ok(Json.obj("ver", latest, "intro", older ? "版本 " + latest + " 已发布，当前为 " + appVersion : "",
                    "url", apk == null ? "" : req.baseUrl() + "static/apk?ver=" + latest, "apkMd5", apk == null ? "" : md5(apk),
                    "isUpdate", older ? 1 : 0, "forceUpdate", 0));
        });
        // the published package of a version (the download InstallApkService makes)
        r.get("static/apk", req -> {
            synchronized (PACKAGES) {
                byte[] apk = PACKAGES.getOrDefault(s, Map.of()).get(req.param("ver", ""));
                return apk != null ? apk : Envelope.fail(-1, "安装包不存在");
            }
        });
        // ApiUserCenterService.getPayRecordList: the tabs (menu) and one page of the user's records of a kind
        // (type 0: all), newest first
        r.get("Order/payRecordV2", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return payRecords(req, s, u);
        });
        // getUserLabel: the labels on offer by kind, the user's saved ones marked is_true 1
        r.get("user/gameLabelList", req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : labelList(s, u);
        });
        // getGameAchievements: the signed-in user's finished achievements, one page; none without games
        r.get("BASE_URL_GAME_SERVER", "user/achievements", req -> req.user() == null
                ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录")
                : Envelope.ok(Json.obj("hasMore", false, "playerFinishAchievementDetailList", new ArrayList<>())));
        // getUserBasicInformation: the name and avatar the server holds for the user; no game kinds to pick
        r.get("user/basicInformation", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (s) {
                return Envelope.ok(Json.obj("name", u.nickname, "avatar", u.avatar != null ? u.avatar : "",
                        "gameNav", new ArrayList<>()));
            }
        });
        // findYouth: an appeal against youth mode with name, ID card and mobile; all three are needed
        r.get("User/findYouth", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String name = req.param("name", "");
            String idcard = req.param("idcard", "");
            String mobile = req.param("mobile", "");
            if (name.isEmpty() || idcard.isEmpty() || mobile.isEmpty()) {
                return Envelope.fail(-1, "请填写完整信息");
            }
            s.report("youth_appeal", Json.obj("uid", u.uid, "name", name, "idcard", idcard, "mobile", mobile));
            return Envelope.ok(null);
        });
        // userIdCardVerify (FindAccountIdCardActivity, not signed in): the accounts verified (Card/set) with this name and
        // ID number, and the order their face check goes under
        r.get("Face/accountRetrieval", req -> accountRetrieval(req, s));
        // checkUserAliCertify (FindMultipleUserActivity after the face check): the token that lets the chosen account
        // take a new phone, once the face check of the order's ID number passed
        r.get("Face/accountRetrievalCallback", req -> accountRetrievalCallback(req, s));
        // The game accounts one binds (GameLabelSelectActivity's games -> BindGamesListActivity -> BindGamesEditActivity):
        // the accounts of a game, the edit form of one (id 0: a new one), saving it, deleting it
        r.get("usernew/getUserGameList", req -> withSignedIn(req, u -> gameAccounts(req, s, u)));
        r.get("usernew/getUserGameInfo", req -> withSignedIn(req, u -> gameAccountForm(req, s, u)));
        r.get("usernew/addOrEditUserGame", req -> withSignedIn(req, u -> saveGameAccount(req, s, u)));
        r.get("usernew/deleteUserGame", req -> withSignedIn(req, u -> {
            synchronized (GAME_ACCOUNTS) {
                return accounts(s, u.uid).removeIf(a -> a.id == req.intParam("id", 0))
                        ? Envelope.ok(new ArrayList<>()) : Envelope.fail(1, "账号不存在");
            }
        }));
        // submitUserLabel: label_id "1,2,..." replaces the user's labels; unknown ids or too many are refused
        r.post("user/gameLabelSave", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Integer> ids = new ArrayList<>();
            for (String id : req.param("label_id", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    int label = Integer.parseInt(id.trim());
                    int kind = label / 100;
                    int place = label % 100;
                    if (kind < 1 || kind > LABEL_KINDS.length || place < 1 || place > LABEL_KINDS[kind - 1].length - 2) {
                        return Envelope.fail(-1, "标签不存在");
                    }
                    ids.add(label);
                }
            }
            if (ids.isEmpty() || ids.size() > MAX_LABELS) {
                return Envelope.fail(-1, "请选择1到" + MAX_LABELS + "个标签");
            }
            synchronized (LABELS) {
                LABELS.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(u.uid, ids);
            }
            return Envelope.ok(null);
        });
    }

    /** Changes the user's diamonds (type 1), gold coins (type 2) or 点点币 (type 3) by amount and keeps the record; returns the balance. */
    public static int changeBalance(State s, int uid, int type, String title, int amount) {
        UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, uid);
        synchronized (RECORDS) {
            int balance;
            if (type == 1) {
                balance = p.diamonds += amount;
            } else if (type == 3) {
                balance = p.money += amount;
            } else {
                balance = p.coins += amount;
            }
            RECORDS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>())
                    .add(new Record(type, title, amount, balance));
            return balance;
        }
    }

    private static Object payRecords(Req req, State s, State.User u) {
        int type = req.intParam("type", 0);
        int page = Math.max(1, req.intParam("page", 1));
        int size = 10;
        List<Object> all = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        synchronized (RECORDS) {
            List<Record> mine = RECORDS.computeIfAbsent(s, k -> new LinkedHashMap<>())
                    .getOrDefault(u.uid, new ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--) {
                Record rec = mine.get(i);
                if (type != 0 && rec.type != type) {
                    continue;
                }
                String unit = KINDS[rec.type - 1][1];
                all.add(Json.obj("title", rec.title, "remark", unit, "date", format.format(new Date(rec.time)),
                        "mode", rec.amount >= 0 ? 1 : 2, "price", String.valueOf(Math.abs(rec.amount)),
                        "unit", unit, "balance", String.valueOf(rec.balance)));
            }
        }
        List<Object> menu = new ArrayList<>();
        for (String[] kind : KINDS) {
            menu.add(Json.obj("name", kind[1], "type", Integer.parseInt(kind[0])));
        }
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> answer = Envelope.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        answer.put("menu", menu);
        return answer;
    }

    private static Object accountRetrieval(Req req, State s) {
        String name = req.param("cert_name", "").trim();
        String idcard = req.param("cert_no", "").trim().toUpperCase();
        if (!BaseEndpoints.validIdCard(idcard)) {
            return Envelope.fail(2, "身份证号码有误");
        }
        List<Integer> uids = BaseEndpoints.verifiedAs(s, name, idcard);
        if (uids.isEmpty()) {
            return Envelope.fail(1, "未找到以该身份实名认证的账号");
        }
        List<Object> users = new ArrayList<>();
        String orderNo;
        State.User first;
        synchronized (s) {
            first = s.users.get(uids.get(0));
            for (int uid : uids) {
                State.User u = s.users.get(uid);
                users.add(Json.obj("uid", String.valueOf(uid), "avatar", u.avatar != null ? u.avatar : "",
                        "nickname", u.nickname));
            }
        }
        synchronized (RETRIEVALS) {
            Map<String, Retrieval> orders = RETRIEVALS.computeIfAbsent(s, k -> new LinkedHashMap<>());
            orderNo = "FA" + (orders.size() + 1);
            orders.put(orderNo, new Retrieval(idcard, uids));
        }
        return Envelope.ok(Json.obj("orderNo", orderNo, "faceId", "face-" + orderNo, "nonce", orderNo + "-" + uids.size(),
                "userId", req.param("mac", ""), "sign", Integer.toHexString((orderNo + idcard).hashCode()),
                "avatar", first.avatar != null ? first.avatar : "", "nickname", first.nickname, "userlist", users));
    }

    private static Object accountRetrievalCallback(Req req, State s) {
        String orderNo = req.param("certify_id", "");
        int uid = req.intParam("uid", 0);
        synchronized (RETRIEVALS) {
            Retrieval order = RETRIEVALS.computeIfAbsent(s, k -> new LinkedHashMap<>()).get(orderNo);
            if (order == null || !order.uids.contains(uid)) {
                return Envelope.fail(1, "认证信息不存在");
            }
            if (!FACES_SEEN.computeIfAbsent(s, k -> new java.util.HashSet<>()).contains(order.idcard)) {
                return Envelope.fail(2, "人脸认证未通过");
            }
            order.token = orderNo + "-" + uid + "-" + Integer.toHexString(order.idcard.hashCode());
            return Envelope.ok(Json.obj("account_retrieval_token", order.token));
        }
    }

    /** The holder of this ID number passed the face check (the face service is not had here: only a test calls it). */
    public static void faceSeen(State s, String idcard) {
        synchronized (RETRIEVALS) {
            FACES_SEEN.computeIfAbsent(s, k -> new java.util.HashSet<>()).add(idcard.toUpperCase());
        }
    }

    /** The account that this find-account token (Face/accountRetrievalCallback) lets take a new phone, used up; 0 when none. */
    static int takeRetrievalToken(State s, String token) {
        synchronized (RETRIEVALS) {
            for (Retrieval order : RETRIEVALS.computeIfAbsent(s, k -> new LinkedHashMap<>()).values()) {
                if (order.token != null && order.token.equals(token)) {
                    order.token = null;
                    return Integer.parseInt(token.split("-")[1]);
                }
            }
        }
        return 0;
    }

    /** Has the holder of this ID number passed the face check? (UsercenterCardsEndpoints' Face/certifyCallback asks) */
    static boolean faceSeenFor(State s, String idcard) {
        synchronized (RETRIEVALS) {
            return FACES_SEEN.computeIfAbsent(s, k -> new java.util.HashSet<>()).contains(idcard.toUpperCase());
        }
    }

    private interface SignedIn {
        Object answer(State.User u);
    }

    private static Object withSignedIn(Req req, SignedIn a) {
        State.User u = req.user();
        return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : a.answer(u);
    }

    /** The user's game accounts; the caller holds GAME_ACCOUNTS. */
    private static List<GameAccount> accounts(State s, int uid) {
        return GAME_ACCOUNTS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static String areaName(String id) {
        for (String[] area : GAME_AREAS) {
            if (area[0].equals(id)) {
                return area[1];
            }
        }
        return null;
    }

    private static Object gameAccounts(Req req, State s, State.User u) {
        String navid = req.param("navid", "");
        List<Object> list = new ArrayList<>();
        synchronized (GAME_ACCOUNTS) {
            for (GameAccount a : accounts(s, u.uid)) {
                if (a.navid.equals(navid)) {
                    list.add(Json.obj("id", a.id, "title", a.name, "desc", areaName(a.area), "icon", "", "bg_pic", "",
                            "desc_detail", Json.list(Json.obj("title", "所在大区", "data", areaName(a.area)))));
                }
            }
        }
        return Envelope.ok(Json.obj("max_num", MAX_GAME_ACCOUNTS, "data", list));
    }

    /** The form: the account's name (typeid 1, input) and its area (typeid 2, one of GAME_AREAS), filled for an existing one. */
    private static Object gameAccountForm(Req req, State s, State.User u) {
        int id = req.intParam("id", 0);
        GameAccount account = null;
        synchronized (GAME_ACCOUNTS) {
            for (GameAccount a : accounts(s, u.uid)) {
                if (a.id == id) {
                    account = a;
                }
            }
        }
        if (id != 0 && account == null) {
            return Envelope.fail(1, "账号不存在");
        }
        List<Object> areas = new ArrayList<>();
        for (String[] area : GAME_AREAS) {
            areas.add(Json.obj("id", area[0], "gameid", 0, "navid", Integer.parseInt(req.param("navid", "0")),
                    "title", area[1], "selected", account != null && area[0].equals(account.area) ? 1 : 0));
        }
        return Envelope.ok(Json.list(
                Json.obj("typeid", 1, "key", "game_name", "title", "游戏昵称", "hint", "请输入游戏昵称",
                        "game_title", account != null ? account.name : ""),
                Json.obj("typeid", 2, "key", "area", "title", "所在大区", "hint", "请选择大区", "max_num", 1, "data", areas)));
    }

    private static Object saveGameAccount(Req req, State s, State.User u) {
        String navid = req.param("navid", "");
        String name = req.param("game_name", "").trim();
        String area = req.param("area", "");
        if (navid.isEmpty() || name.isEmpty() || areaName(area) == null) {
            return Envelope.fail(1, "请填写完整的账号信息");
        }
        int id = req.intParam("id", 0);
        synchronized (GAME_ACCOUNTS) {
            List<GameAccount> mine = accounts(s, u.uid);
            GameAccount account = null;
            for (GameAccount a : mine) {
                if (a.id == id) {
                    account = a;
                }
            }
            if (account == null) {
                if (id != 0) {
                    return Envelope.fail(1, "账号不存在");
                }
                if (mine.stream().filter(a -> a.navid.equals(navid)).count() >= MAX_GAME_ACCOUNTS) {
                    return Envelope.fail(2, "最多绑定" + MAX_GAME_ACCOUNTS + "个账号");
                }
                int next = 1;
                for (List<GameAccount> list : GAME_ACCOUNTS.get(s).values()) {
                    for (GameAccount a : list) {
                        next = Math.max(next, a.id + 1);
                    }
                }
                account = new GameAccount(next, navid);
                mine.add(account);
            }
            account.name = name;
            account.area = area;
        }
        return Envelope.ok(new ArrayList<>());
    }

    /** The labels the user saved: {id, name} each (UsercenterHomeEndpoints' profile material shows them). */
    static List<String[]> savedLabels(State s, int uid) {
        List<Integer> saved;
        synchronized (LABELS) {
            saved = new ArrayList<>(LABELS.computeIfAbsent(s, k -> new LinkedHashMap<>()).getOrDefault(uid, new ArrayList<>()));
        }
        List<String[]> list = new ArrayList<>();
        for (int id : saved) {
            list.add(new String[]{String.valueOf(id), LABEL_KINDS[id / 100 - 1][id % 100 + 1]});
        }
        return list;
    }

    /** The profile editor's label row (User/appInfo's label): labels saved of the most; the red dot while none is. */
    static Map<String, Object> labelCount(State s, int uid) {
        int saved = savedLabels(s, uid).size();
        return Json.obj("label_num", saved, "label_total_num", MAX_LABELS, "is_true", saved == 0 ? 1 : 0);
    }

    private static Object labelList(State s, State.User u) {
        List<Integer> saved;
        synchronized (LABELS) {
            saved = new ArrayList<>(LABELS.computeIfAbsent(s, k -> new LinkedHashMap<>()).getOrDefault(u.uid, new ArrayList<>()));
        }
        List<Object> kinds = new ArrayList<>();
        for (String[] kind : LABEL_KINDS) {
            int kindId = Integer.parseInt(kind[0]);
            List<Object> labels = new ArrayList<>();
            for (int i = 2; i < kind.length; i++) {
                int id = kindId * 100 + i - 1;
                labels.add(Json.obj("id", id, "label_name", kind[i], "is_true", saved.contains(id) ? 1 : 0));
            }
            kinds.add(Json.obj("label_type_id", kindId, "label_type_name", kind[1], "label_type_icon", "",
                    "label_list", labels));
        }
        return Envelope.ok(Json.obj("label_total_num", MAX_LABELS, "label_num", saved.size(), "list", kinds));
    }
}
