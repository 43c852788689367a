// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Router;
import stubserver.State;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the im part
 * (com.brarofen.nim: BrarofenImService, ImNetApiService). The IM account of a user is the user's
 * uid; signing in to IM hands out a token for it (kept here until the IM sign-out), which the IM
 * stand-in in the app accepts. The customer-service visitor data are the user's own.
 */
public final class ImEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** IM tokens by uid. */
    private static final Map<Integer, String> TOKENS = new HashMap<>();

    private ImEndpoints() {
    }

    public static void register(Router r, State s) {
        // BrarofenImService.loginNetease / ImNetApiService.loginIm: the IM account and its token
        r.get("Netease/login", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String token;
            synchronized (TOKENS) {
                token = TOKENS.computeIfAbsent(u.uid, k -> Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            }
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("accid", u.uid);
            answer.put("token", token);
            answer.put("appkey", "stub");
            return answer;
        });
        // ImNetApiService.logOutIm: the token is dropped
        r.get("Netease/logout", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (TOKENS) {
                TOKENS.remove(u.uid);
            }
            return Envelope.ok(null);
        });
        // ImNetApiService.getUserInfo: the signed-in user as the customer-service visitor
        r.get("qykefu/userinfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj(
                    "uid", String.valueOf(u.uid),
                    "nickname", u.nickname,
                    "mobile", u.phone,
                    "avatar", u.avatar,
                    "identity", u.newUser ? "新用户" : "用户",
                    "vipStr", u.playvip > 0 ? "VIP" + u.playvip : "",
                    "qyVip", u.playvip > 0 ? 1 : 0));
        });
    }
}
