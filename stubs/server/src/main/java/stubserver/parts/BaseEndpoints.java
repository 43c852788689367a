// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the base part
 * (com.brarofen.android / common: BaseCommonService, CommonService) - channel and activation
 * reports, event reports, device binding and the MAC check made at start.
 *
 * Reports are kept in State.reports; each answer reflects what is stored (e.g. how many reports of
 * that kind this device has sent, the uid a device is bound to).
 */
public final class BaseEndpoints {

    private BaseEndpoints() {
    }

    public static void register(Router r, State s) {
        // CommonService.reportChannel (ReportAppUtils.reportDouYin): app activation per channel
        r.get("Api/activate", req -> {
            s.report("activate", Json.obj(
                    "device", req.deviceKey(),
                    "channel", req.header("umengcode"),
                    "uuid", req.param("uuid"),
                    "android_id", req.param("android_id"),
                    "oaid", req.param("oaid")));
            return Envelope.ok(Json.obj("count", s.countReports("activate")));
        });
        // CommonService.reportDouyinRegisterEvent / reportDouyinRechargeEvent
        r.get("Api/toutiaoGame", req -> storeReport(req, s, "toutiao_register"));
        r.get("Api/xtClick", req -> storeReport(req, s, "toutiao_recharge"));
        // BaseCommonService.reportEvens2 / reportEvens3 (ReportEvenUtils): event log, field p
        r.post("report", req -> {
            String p = req.param("p", "");
            s.report("event", Json.obj("device", req.deviceKey(), "p", p));
            return Envelope.ok(Json.obj("received", p.length(), "count", s.countReports("event")));
        });
        // BaseCommonService.goUserVerify (UserVerifiedDialogFragment): real-name verification
        r.get("Card/set", req -> verify(req, s));
        // BaseCommonService.addShareRoom (ShareEditChatRoomActivity): the title and text a room is shared with
        r.get("share/addShareRoom", req -> shareRoom(req, s));
        // CommonService.checkMac / YueWanService.checkMac: is this device known, and to whom
        r.get("Api/auth", req -> {
            String mac = req.param("mac", "");
            Integer uid;
            synchronized (s) {
                uid = s.devices.get(mac);
            }
            return Envelope.ok(Json.obj("mac", mac, "known", uid != null ? 1 : 0, "uid", uid != null ? uid : 0));
        });
        // CommonService.bindDevice / YueWanService.bindDevice: bind the device to the signed-in user
        r.get("User/bindDevice", req -> {
            String mac = req.param("mac", "");
            if (mac.isEmpty()) {
                return Envelope.fail(-1, "mac为空");
            }
            State.User u = req.user();
            synchronized (s) {
                s.devices.put(mac, u != null ? u.uid : 0);
            }
            return Envelope.ok(Json.obj("mac", mac, "uid", u != null ? u.uid : 0));
        });
    }

    /** Real names verified per State: uid -> name. */
    private static final Map<State, Map<Integer, String>> VERIFIED = new IdentityHashMap<>();

    /** Has this user passed the real-name check (Card/set)? (the game part's gamesource/checkUserCert asks) */
    static boolean isVerified(State s, int uid) {
        synchronized (VERIFIED) {
            Map<Integer, String> names = VERIFIED.get(s);
            return names != null && names.containsKey(uid);
        }
    }

    /**
     * Real-name verification (BaseCommonService.goUserVerify, UserVerifiedDialogFragment): the signed-in
     * user's name and an 18-character resident ID number whose check character matches (GB 11643).
     */
    private static Map<String, Object> verify(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String name = req.param("name", "").trim();
        String idcard = req.param("idcard", "").trim().toUpperCase();
        if (name.length() < 2) {
            return Envelope.fail(1, "请输入真实姓名");
        }
        if (!validIdCard(idcard)) {
            return Envelope.fail(2, "身份证号码有误");
        }
        synchronized (VERIFIED) {
            VERIFIED.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(u.uid, name);
        }
        return Envelope.ok(null);
    }

    /** Share cards per State: cid -> {title, desc}. */
    private static final Map<State, Map<Integer, Map<String, Object>>> SHARE_CARDS = new IdentityHashMap<>();

    /** Sets the card a room is shared with: its owner may, with a title. */
    private static Map<String, Object> shareRoom(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String title = req.param("title", "").trim();
        if (title.isEmpty()) {
            return Envelope.fail(1, "请输入分享标题");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null) {
                return Envelope.fail(2, "房间不存在");
            }
            if (room.ownerUid != u.uid) {
                return Envelope.fail(3, "只有房主可以修改分享信息");
            }
        }
        Map<String, Object> card = Json.obj("cid", cid, "title", title, "desc", req.param("desc", "").trim());
        synchronized (SHARE_CARDS) {
            SHARE_CARDS.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(cid, card);
        }
        return Envelope.ok(card);
    }

    /** The share card the room's owner edited (share/addShareRoom), or null; RoomPanelsEndpoints' share/getShareRoom reads it. */
    static Map<String, Object> shareCard(State s, int cid) {
        synchronized (SHARE_CARDS) {
            Map<Integer, Map<String, Object>> cards = SHARE_CARDS.get(s);
            return cards == null ? null : cards.get(cid);
        }
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Map<String, Object> storeReport(Req req, State s, String kind) {
        s.report(kind, Json.obj("device", req.deviceKey(), "query", req.query));
        return Envelope.ok(Json.obj("count", s.countReports(kind)));
    }
}
