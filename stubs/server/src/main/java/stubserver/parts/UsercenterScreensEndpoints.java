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
 * answer - the transaction history (BalanceHistory / LyBalanceHistory / WolfBalanceHistory screens). Each
 * change of a user's diamonds or coins made through {@link #changeBalance} is kept as a record per State.
 */
public final class UsercenterScreensEndpoints {

    /** The history's tabs: the balance kinds, by type. */
    private static final String[][] KINDS = {{"1", "钻石"}, {"2", "金币"}};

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
    }

    /** Changes the user's diamonds (type 1) or coins (type 2) by amount and keeps the record; returns the balance. */
    public static int changeBalance(State s, int uid, int type, String title, int amount) {
        UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, uid);
        synchronized (RECORDS) {
            int balance;
            if (type == 1) {
                balance = p.diamonds += amount;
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
}
