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
 * information a new user completes (SupplementInformationActivity; saving it is LoginEndpoints'), and the
 * youth-mode appeal (ShenShuActivity: kept as a "youth_appeal" report).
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

    private UsercenterScreensEndpoints() {
    }

    public static void register(Router r, State s) {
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
