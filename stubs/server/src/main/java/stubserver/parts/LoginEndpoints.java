// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the login part
 * (com.brarofen.login: LoginApiService, LoginNetApiService; the SMS code request).
 *
 * SMS login is a sign-in service: this is a plain stand-in for it. When the app asks for a code,
 * the server issues a random 6-digit code, remembers it for the phone (and for the asking device)
 * and prints it to stdout; a login is accepted only with the code issued for it, once.
 *
 * The app sends phone and code inside "data" as Base64 of "||app|payload", RSA-encrypted with the
 * maker's public key. A stand-in holds no private key for that, so:
 * - a readable payload (Base64 of the plain "||app|payload", or the plain text) is checked in
 *   full: the code must be the one issued for that phone;
 * - an encrypted payload is matched by device: the login must come from the device (the
 *   sessionid / clientmac headers the app adds to every call) that was issued a code, and the
 *   code is used up. The account for such a device is keyed by that device.
 * One-key login (flash login, Chuanglan) is likewise a sign-in stand-in: the token from the
 * one-key SDK stand-in is accepted and signs in (or creates) the device's account.
 */
public final class LoginEndpoints {

    /** Business code for a wrong or missing SMS code. */
    static final int WRONG_CODE = -2;

    private LoginEndpoints() {
    }

    /** This part's own state, one per server State: passwords and the account each device last used. */
    private static final class LoginState {
        final Map<Integer, String> passwords = new LinkedHashMap<>();
        final Map<String, Integer> deviceAccounts = new LinkedHashMap<>();
    }

    private static final Map<State, LoginState> LOGIN_STATES = new WeakHashMap<>();

    private static LoginState loginState(State s) {
        synchronized (LOGIN_STATES) {
            return LOGIN_STATES.computeIfAbsent(s, k -> new LoginState());
        }
    }

    public static void register(Router r, State s) {
        // LoginApiService.requestCode (passport) and gtRequestCode (user host, captcha flavour)
        r.post("Auth/requestCode", req -> requestCode(req, s));
        r.post("api/requestCode.ashx", req -> requestCode(req, s));
        // LoginApiService.gtGetTGID: a one-off tgid for the captcha flow
        r.get("api/sendTGID.ashx", req -> {
            String tgid = s.randomHex(8);
            synchronized (s) {
                s.tgids.put(req.deviceKey(), tgid);
            }
            req.setCookie("tgid", tgid);
            return Envelope.ok(Json.obj("tgid", tgid));
        });
        // LoginApiService.smsLogin / LoginNetApiService.smsLogin / YueWanService.smsLogin
        r.post("api/method/smslogin", req -> smsLogin(req, s));
        // LoginNetApiService.oneKeyLogin / LoginApiService.onkeyLogin
        r.post("api/method/flashlogin", req -> flashLogin(req, s));
        // LoginApiService.registeAccount (RegisterActivity): account, password, mobile, code
        r.post("api/method/mobileregister", req -> register(req, s));
        // LoginApiService.accountLogin (LoginActivity): account (or phone) and password
        r.post("api/method/login", req -> accountLogin(req, s));
        // LoginApiService.editMobile (NewBindPhoneActivity, LoginVerificationActivity): bind a phone
        r.post("api/method/editmobile", req -> bindPhone(req, s));
        // LoginApiService.smsverify (LoginVerificationActivity): new-device verification, or a
        // phone binding when signed in
        r.post("api/method/smsverify", req -> smsVerify(req, s));
        // LoginApiService.oneLoginBind: bind the phone of the one-key login token
        r.post("api/method/flashbind", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(-1, "当前登陆信息cookie失效，请重新登陆");
            }
            String token = req.param("token");
            if (token == null || token.isEmpty()) {
                return Envelope.fail(-2, "一键绑定失败");
            }
            return Envelope.ok(Json.obj("uid", u.uid));
        });
        // LoginApiService.umengLogin (PhoneLoginActivity: QQ / WeChat sign-in, a sign-in service;
        // this stand-in signs in, or creates, the account of that platform's openid)
        r.post("api/umeng/callback.ashx", req -> {
            String openid = req.param("openid");
            String platform = req.param("appname");
            if (openid == null || openid.isEmpty() || platform == null || platform.isEmpty()) {
                return loginFail(-1, "授权登录失败");
            }
            String key = "openid:" + platform + ":" + openid;
            State.User user;
            synchronized (s) {
                user = s.userByPhone(key);
                if (user == null) {
                    user = s.addUser(key, req.param("name"));
                    String icon = req.param("iconurl");
                    if (icon != null && !icon.isEmpty()) {
                        user.avatar = icon;
                    }
                }
            }
            return signedIn(req, s, user, Json.obj());
        });
        // Basic info after registration (WolfRegUserInfoEditActivity)
        r.get("user/getRandName", req -> Envelope.ok(Json.obj("name", randomName(s))));
        // The new account's 换一个 (SupplementInformationActivity): another name to take
        r.get("user/changeName", req -> Envelope.ok(Json.obj("name", randomName(s))));
        r.get("user/getRandNameSwitch", req -> Envelope.ok(Json.obj("res", true)));
        r.get("user/getHeadImgList", req -> {
            List<Object> urls = Json.list();
            for (int i = 1; i <= 6; i++) {
                urls.add(req.baseUrl() + "static/head/" + i + ".png");
            }
            Map<String, Object> answer = Envelope.ok(urls);
            answer.put("error_code", 0);
            return answer;
        });
        r.post("user/basicInformationSave", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            JsonElement body = Json.parse(req.body);
            if (body == null || !body.isJsonObject()) {
                return Envelope.fail(-1, "资料为空");
            }
            JsonObject o = body.getAsJsonObject();
            synchronized (s) {
                if (o.has("name") && !o.get("name").getAsString().isEmpty()) {
                    u.nickname = o.get("name").getAsString();
                }
                if (o.has("avatar") && !o.get("avatar").getAsString().isEmpty()) {
                    u.avatar = o.get("avatar").getAsString();
                }
                if (o.has("sex")) {
                    u.sex = o.get("sex").getAsInt();
                }
            }
            return Envelope.ok(Json.obj());
        });
    }

    private static Object requestCode(Req req, State s) {
        Map<String, String> payload = readPayload(req.param("data"));
        String phone = payload == null ? null : first(payload, "mobile", "phone", "tel", "number", "account");
        if (payload != null && (phone == null || !phone.matches("\\d{6,15}"))) {
            return Envelope.fail(-1, "手机号码不正确");
        }
        String code = s.randomDigits(6);
        String device = req.deviceKey();
        synchronized (s) {
            if (phone != null) {
                s.smsCodes.put(phone, code);
            }
            s.deviceCodes.put(device, code);
        }
        System.out.println("[stub] SMS code " + code + " issued for "
                + (phone != null ? "phone " + phone + " (" + device + ")" : "device " + device + " (phone encrypted)"));
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("sessionid", s.randomHex(8));
        return answer;
    }

    private static Object smsLogin(Req req, State s) {
        Map<String, String> payload = readPayload(req.param("data"));
        String device = req.deviceKey();
        State.User user;
        synchronized (s) {
            if (payload != null) {
                String phone = first(payload, "mobile", "phone", "tel", "number", "account");
                String code = first(payload, "code", "smscode", "sms_code", "verifycode", "captcha");
                String issued = phone == null ? null : s.smsCodes.get(phone);
                if (issued == null || !issued.equals(code)) {
                    return loginFail(WRONG_CODE, "验证码错误");
                }
                s.smsCodes.remove(phone);
                s.deviceCodes.values().remove(issued);
                user = s.userByPhone(phone);
                if (user == null) {
                    user = s.addUser(phone, null);
                }
            } else {
                if (s.deviceCodes.remove(device) == null) {
                    return loginFail(WRONG_CODE, "验证码错误");
                }
                user = deviceUser(s, device);
            }
        }
        return signedIn(req, s, user, Json.obj("tel", maskPhone(user.phone), "encrypted_tel", ""));
    }

    private static Object flashLogin(Req req, State s) {
        String token = req.param("token");
        if (token == null || token.isEmpty()) {
            return loginFail(-1, "一键登录失败");
        }
        State.User user;
        synchronized (s) {
            user = deviceUser(s, req.deviceKey());
        }
        return signedIn(req, s, user, Json.obj("token", ""));
    }

    /**
     * Registration: the code must be the one issued for the phone (or, encrypted, for this
     * device); a phone already registered is refused. The new account is signed in as "reg".
     */
    private static Object register(Req req, State s) {
        Map<String, String> payload = readPayload(req.param("data"));
        String device = req.deviceKey();
        LoginState ls = loginState(s);
        State.User user;
        synchronized (s) {
            if (payload != null) {
                String phone = first(payload, "mobile", "phone", "tel");
                String code = first(payload, "code", "smscode", "verifycode");
                String password = first(payload, "password", "pwd", "pas");
                String issued = phone == null ? null : s.smsCodes.get(phone);
                if (issued == null || !issued.equals(code)) {
                    return loginFail(WRONG_CODE, "验证码错误");
                }
                if (password == null || password.isEmpty()) {
                    return loginFail(-1, "请输入密码");
                }
                if (s.userByPhone(phone) != null) {
                    return loginFail(-3, "该手机号已注册");
                }
                s.smsCodes.remove(phone);
                s.deviceCodes.values().remove(issued);
                user = s.addUser(phone, first(payload, "account", "username"));
                ls.passwords.put(user.uid, password);
            } else {
                if (s.deviceCodes.remove(device) == null) {
                    return loginFail(WRONG_CODE, "验证码错误");
                }
                user = s.addUser("device:" + device + ":" + s.randomHex(4), null);
            }
        }
        return signedIn(req, s, user, Json.obj());
    }

    /**
     * Password login: a readable payload is checked against the password set at registration;
     * an encrypted one can only be matched to the account this device last signed in to.
     */
    private static Object accountLogin(Req req, State s) {
        Map<String, String> payload = readPayload(req.param("data"));
        LoginState ls = loginState(s);
        State.User user;
        synchronized (s) {
            if (payload != null) {
                String account = first(payload, "account", "username", "mobile", "phone");
                String password = first(payload, "password", "pwd", "pas");
                user = account == null ? null : s.userByPhone(account);
                if (user == null && account != null) {
                    for (State.User u : s.users.values()) {
                        if (account.equals(u.nickname)) {
                            user = u;
                            break;
                        }
                    }
                }
                if (user == null || password == null || !password.equals(ls.passwords.get(user.uid))) {
                    return loginFail(-1, "账号或密码错误");
                }
            } else {
                Integer uid = ls.deviceAccounts.get(req.deviceKey());
                user = uid == null ? null : s.users.get(uid);
                if (user == null) {
                    return loginFail(-1, "账号或密码错误");
                }
            }
        }
        return signedIn(req, s, user, Json.obj());
    }

    /**
     * Binds a phone to the signed-in account with the code issued for it (or, encrypted, for
     * this device). Code -1: not signed in; a phone bound to another account is refused.
     */
    static Object bindPhone(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(-1, "当前登陆信息cookie失效，请重新登陆");
        }
        Map<String, String> payload = readPayload(req.param("data"));
        synchronized (s) {
            if (payload != null) {
                String phone = first(payload, "mobile", "phone", "tel");
                String code = first(payload, "code", "smscode", "verifycode");
                String issued = phone == null ? null : s.smsCodes.get(phone);
                if (issued == null || !issued.equals(code)) {
                    return Envelope.fail(WRONG_CODE, "验证码错误");
                }
                State.User owner = s.userByPhone(phone);
                if (owner != null && owner != u) {
                    return Envelope.fail(-3, "该手机号已绑定其他账号");
                }
                s.smsCodes.remove(phone);
                s.deviceCodes.values().remove(issued);
                u.phone = phone;
            } else if (s.deviceCodes.remove(req.deviceKey()) == null) {
                return Envelope.fail(WRONG_CODE, "验证码错误");
            }
        }
        return Envelope.ok(Json.obj("tel", maskPhone(u.phone)));
    }

    /**
     * SMS verification: the code must be the one issued for the phone (or, encrypted, for this
     * device) and is used up. A signed-in account without a phone gets the verified phone.
     */
    private static Object smsVerify(Req req, State s) {
        State.User u = req.user();
        Map<String, String> payload = readPayload(req.param("data"));
        synchronized (s) {
            if (payload != null) {
                String phone = first(payload, "mobile", "phone", "tel");
                String code = first(payload, "code", "smscode", "verifycode");
                String issued = phone == null ? null : s.smsCodes.get(phone);
                if (issued == null || !issued.equals(code)) {
                    return Envelope.fail(WRONG_CODE, "验证码错误");
                }
                s.smsCodes.remove(phone);
                s.deviceCodes.values().remove(issued);
                if (u != null && (u.phone == null || !u.phone.matches("\\d{6,15}")) && s.userByPhone(phone) == null) {
                    u.phone = phone;
                }
            } else if (s.deviceCodes.remove(req.deviceKey()) == null) {
                return Envelope.fail(WRONG_CODE, "验证码错误");
            }
        }
        return Envelope.ok(Json.obj());
    }

    /** The account of a device whose phone number the server cannot read. */
    private static State.User deviceUser(State s, String device) {
        String key = "device:" + device;
        State.User user = s.userByPhone(key);
        return user != null ? user : s.addUser(key, null);
    }

    /** Starts the session: token in the Brarofen_Passport cookie, user in "userdata". */
    private static Object signedIn(Req req, State s, State.User user, Map<String, Object> data) {
        String token = s.signIn(user);
        req.setCookie(Req.SESSION_COOKIE, token);
        LoginState ls = loginState(s);
        synchronized (s) {
            ls.deviceAccounts.put(req.deviceKey(), user.uid);
        }
        boolean newReg;
        synchronized (s) {
            newReg = "reg".equals(user.type) && user.newUser;
            if (user.avatar == null) {
                user.avatar = State.avatarUrl(req.baseUrl(), user.uid);
            }
        }
        Map<String, Object> userdata = Json.obj(
                "uid", user.uid,
                "avatar", user.avatar,
                "nickname", user.nickname,
                "type", user.type,
                "isNewreg", newReg,
                "isBack", false);
        synchronized (s) {
            // the next sign-in of this account is a plain login
            user.type = "login";
        }
        Map<String, Object> answer = Envelope.ok(data);
        answer.put("userdata", userdata);
        System.out.println("[stub] user " + user.uid + " signed in, token " + token);
        return answer;
    }

    private static Map<String, Object> loginFail(int code, String msg) {
        return Envelope.fail(code, msg);
    }

    /**
     * Reads "||app|payload" from data (Base64 or plain). The payload may be JSON or key=value
     * pairs. Null when data is absent or not readable (encrypted).
     */
    static Map<String, String> readPayload(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        String text = null;
        if (data.startsWith("||")) {
            text = data;
        } else {
            try {
                byte[] bytes = Base64.getMimeDecoder().decode(data);
                String decoded = new String(bytes, StandardCharsets.UTF_8);
                if (decoded.startsWith("||")) {
                    text = decoded;
                }
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (text == null) {
            return null;
        }
        String[] parts = text.split("\\|", 4);
        String content = parts.length == 4 ? parts[3] : "";
        Map<String, String> map = new LinkedHashMap<>();
        JsonElement json = Json.parse(content);
        if (json != null && json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                map.put(e.getKey().toLowerCase(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            for (String pair : content.split("[&,;]")) {
                String[] kv = pair.split("[=:]", 2);
                if (kv.length == 2) {
                    map.put(kv[0].trim().replaceAll("[{}\"' ]", "").toLowerCase(), kv[1].trim().replaceAll("[{}\"']", ""));
                }
            }
        }
        return map;
    }

    private static String first(Map<String, String> map, String... keys) {
        for (String k : keys) {
            String v = map.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    private static String maskPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return "";
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String randomName(State s) {
        String[] first = {"快乐", "安静", "勇敢", "机智", "神秘", "温柔"};
        String[] second = {"小狼", "月亮", "星星", "狐狸", "猎人", "预言家"};
        return first[Integer.parseInt(s.randomDigits(1)) % first.length]
                + second[Integer.parseInt(s.randomDigits(1)) % second.length];
    }
}
