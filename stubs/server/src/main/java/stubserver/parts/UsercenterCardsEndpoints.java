// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.Map;

/**
 * Stand-in for the app's API server: the usercenter part's rename card and face check. A captain renames
 * through a rename card (EditUserProfileActivity's nickname row -> BaseUserRenameCardPop): Teacher/getPartnerUser
 * answers the cards held, Teacher/changeName spends one and renames the user. The real-name form
 * (UserIDCardFilledActivity) runs the face check: Face/certifyInit (or certifyValid, the forgotten-phone check) opens
 * an order for the name and ID number, the face SDK's stand-in runs it, Face/certifyCallback passes it once the holder
 * of that ID number passed the face check (UsercenterScreensEndpoints.faceSeen: the face service is not had here) and
 * the user then counts as verified (BaseEndpoints.isVerified). The withdrawal account: an Alipay account bound with the
 * SMS code sent to the phone (playteach), unbound with the code sent for that (User/unbindBank).
 */
public final class UsercenterCardsEndpoints {

    private UsercenterCardsEndpoints() {
    }

    public static void register(Router r, State s) {
        synchronized (s) {
            // Seeded: rename cards are granted by the operator (no request of the app gives one); the seeded captain
            // 老鹰 (13800000004) holds one
            State.User captain = s.userByPhone("13800000004");
            if (captain != null) {
                s.renameCards.put(captain.uid, 1);
            }
        }
        // EditUserProfileActivity (a captain's nickname row): the rename cards held (namecard) and the user
        r.get("Teacher/getPartnerUser", req -> withUser(req, u -> {
            synchronized (s) {
                int cards = s.renameCards.getOrDefault(u.uid, 0);
                Map<String, Object> answer = Envelope.ok(Json.obj("namecard", cards, "propagate", 0,
                        "userinfo", Json.obj("uid", u.uid, "nickname", u.nickname,
                                "avatar", u.avatar == null ? "" : u.avatar)));
                if (cards == 0) {
                    answer.put("message", "暂无改名卡，请联系运营");
                }
                return answer;
            }
        }));
        // BaseUserRenameCardPop: a rename card spent on the new nickname
        r.get("Teacher/changeName", req -> withUser(req, u -> {
            String name = req.param("nickname", "").trim();
            if (name.isEmpty()) {
                return Envelope.fail(1, "请输入要更改的名字");
            }
            if (name.length() > 8) {
                return Envelope.fail(2, "昵称不可超过8个字符");
            }
            synchronized (s) {
                int cards = s.renameCards.getOrDefault(u.uid, 0);
                if (cards <= 0) {
                    return Envelope.fail(3, "暂无改名卡，请联系运营");
                }
                s.renameCards.put(u.uid, cards - 1);
                u.nickname = name;
            }
            return Envelope.ok(null);
        }));
        // UserIDCardFilledActivity: a face-check order for the name (certname) and ID number (certno); certifyValid (the
        // forgotten-phone check) only for the name and number the user was verified with
        r.get("Face/certifyInit", req -> withUser(req, u -> faceOrder(req, s, u, "certifyInit")));
        r.get("Face/certifyValid", req -> withUser(req, u -> faceOrder(req, s, u, "certifyValid")));
        // After the face SDK: the order passes when its ID number's holder passed the face check; certifyInit's verifies
        // the user
        r.get("Face/certifyCallback", req -> withUser(req, u -> {
            String[] order;
            synchronized (s) {
                order = s.faceOrders.get(req.param("certifyid", ""));
                if (order == null || !order[0].equals(String.valueOf(u.uid))) {
                    return Envelope.fail(1, "认证失败");
                }
                if (!UsercenterScreensEndpoints.faceSeenFor(s, order[3])) {
                    return Envelope.fail(2, "人脸认证未通过");
                }
                order[4] = "1";
            }
            if ("certifyInit".equals(order[1])) {
                BaseEndpoints.markVerified(s, u.uid, order[2], order[3]);
            }
            return Envelope.ok(null);
        }));
        // PhoneMsgCheckViewModel.forgetPhoneNumber: whether the user passed the real-name check (then the face check)
        r.get("Face/certifyCheckV1", req -> withUser(req, u -> Envelope.ok(Json.obj("is_certify",
                BaseEndpoints.isVerified(s, u.uid) ? 1 : 0))));
        // Alipay2Activity (the binding page's withdrawal account): data=getcode sends a code to the bound phone; the POST's
        // data=bindbank binds the Alipay account (bank_id) under the real name (bank_name) with that code (checkcode)
        r.get("playteach/", req -> withUser(req, u -> "getcode".equals(req.param("data"))
                ? UsercenterEndpoints.smsCode(s, u) : Envelope.fail(-1, "参数错误")));
        r.post("playteach/", req -> withUser(req, u -> "bindbank".equals(req.param("data"))
                ? bindAlipay(req, s, u) : Envelope.fail(-1, "参数错误")));
        // FindAccountBindingNewPhoneActivity (not signed in): the found account's new phone
        r.post("api/method/resetmobile", req -> resetMobile(req, s));
        // InputPhoneMsgCodeActivity (unbinding the withdrawal bank account): with the code sent for it
        r.get("User/unbindBank", req -> withUser(req, u -> {
            synchronized (s) {
                // the code request's payload is encrypted: the code is the one sent to this device (or to the phone)
                String code = req.param("code");
                if (code == null
                        || !(code.equals(s.deviceCodes.get(req.deviceKey())) || code.equals(s.smsCodes.get(u.phone)))) {
                    return Envelope.fail(1, "验证码错误");
                }
                s.deviceCodes.values().remove(code);
                s.smsCodes.values().remove(code);
                UsercenterEndpoints.profile(s, u.uid).withdrawBind = 0;
                s.alipayAccounts.remove(u.uid);
            }
            return Envelope.ok(null);
        }));
    }

    /** A verified user binds only under the verified name; one account a user (unbinding comes first). */
    private static Object bindAlipay(Req req, State s, State.User u) {
        String account = req.param("bank_id", "").trim();
        String name = req.param("bank_name", "").trim();
        if (account.isEmpty() || name.length() < 2) {
            return Envelope.fail(1, "请填写支付宝账号和真实姓名");
        }
        String[] card = BaseEndpoints.verifiedCard(s, u.uid);
        if (card != null && !card[0].equals(name)) {
            return Envelope.fail(2, "姓名与实名认证信息不一致");
        }
        synchronized (s) {
            String code = req.param("checkcode", "");
            if (u.phone == null || !code.equals(s.smsCodes.get(u.phone))) {
                return Envelope.fail(3, "验证码错误");
            }
            if (s.alipayAccounts.containsKey(u.uid)) {
                return Envelope.fail(4, "已绑定提现账号，请先解绑");
            }
            s.smsCodes.remove(u.phone);
            s.alipayAccounts.put(u.uid, new String[]{account, name});
        }
        return Envelope.ok(null);
    }

    /**
     * FindAccountBindingNewPhoneActivity: the found account (certify_id: the find-account token) takes the new phone (tel)
     * with the code sent to it. The app's payload is RSA-encrypted (no private key here, see LoginEndpoints): then only
     * the code sent to this device is checked and used up, as api/method/setmobile does.
     */
    private static Object resetMobile(Req req, State s) {
        Map<String, String> payload = LoginEndpoints.readPayload(req.param("data"));
        synchronized (s) {
            if (payload == null) {
                return s.deviceCodes.remove(req.deviceKey()) == null
                        ? Envelope.fail(LoginEndpoints.WRONG_CODE, "验证码错误") : Envelope.ok(null);
            }
            String phone = payload.getOrDefault("tel", "");
            String issued = s.smsCodes.get(phone);
            if (issued == null || !issued.equals(payload.get("code"))) {
                return Envelope.fail(LoginEndpoints.WRONG_CODE, "验证码错误");
            }
            State.User owner = s.userByPhone(phone);
            int uid = UsercenterScreensEndpoints.takeRetrievalToken(s, payload.getOrDefault("certify_id", ""));
            if (uid == 0 || !s.users.containsKey(uid)) {
                return Envelope.fail(-8, "找回信息已失效，请重新认证");
            }
            if (owner != null && owner.uid != uid) {
                return Envelope.fail(-3, "该手机号已绑定其他账号");
            }
            s.smsCodes.remove(phone);
            s.deviceCodes.values().remove(issued);
            s.users.get(uid).phone = phone;
        }
        return Envelope.ok(null);
    }

    private static Object faceOrder(Req req, State s, State.User u, String kind) {
        String name = req.param("certname", "").trim();
        String idcard = req.param("certno", "").trim().toUpperCase();
        if (name.length() < 2) {
            return Envelope.fail(1, "请输入真实姓名");
        }
        if (!BaseEndpoints.validIdCard(idcard)) {
            return Envelope.fail(2, "身份证号码有误");
        }
        if ("certifyValid".equals(kind)) {
            String[] card = BaseEndpoints.verifiedCard(s, u.uid);
            if (card == null || !card[0].equals(name) || !card[1].equals(idcard)) {
                return Envelope.fail(3, "与实名认证信息不一致");
            }
        }
        String orderNo;
        synchronized (s) {
            orderNo = "FC" + (s.faceOrders.size() + 1);
            s.faceOrders.put(orderNo, new String[]{String.valueOf(u.uid), kind, name, idcard, "0"});
        }
        return Envelope.ok(Json.obj("orderNo", orderNo, "userId", String.valueOf(u.uid), "faceId", s.randomHex(8),
                "nonce", s.randomHex(16), "sign", s.randomHex(20)));
    }

    private static Object withUser(Req req, java.util.function.Function<State.User, Object> a) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        return a.apply(u);
    }
}
