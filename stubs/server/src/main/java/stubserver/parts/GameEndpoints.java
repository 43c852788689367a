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
        registerGameSdk(r, s);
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
        list.add(Json.obj("icon_url", "", "count", String.valueOf(day * 10), "_svga_url", "", "width", 0, "height", 0));
        if (day == 7) {
            list.add(Json.obj("icon_url", "", "count", "1", "_svga_url", "", "width", 0, "height", 0));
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
        return Envelope.ok(Json.obj("list", days, "popup", canSign, "h5_url", ""));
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
            List<Object> given = new ArrayList<>();
            given.add(w.signedDays);
            return Envelope.ok(Json.obj("give_days", given, "gift_list", rewards(w.signedDays)));
        }
    }
}
