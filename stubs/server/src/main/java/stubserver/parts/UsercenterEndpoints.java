// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the usercenter part
 * (com.brarofen.usercenter: ApiUserCenterService) - the user-centre home, one's own profile and
 * its editing, a user's home page, the dress-up list, the diamond and coin recharge pages, the
 * message settings and the leader service list. Each user's user-centre data (introduction,
 * birthday, height, weight, contacts, balances, worn items, message switch) is kept here per
 * server State; payment itself stays unpaid (YuewanEndpoints answers aliapppay / wxpay).
 */
public final class UsercenterEndpoints {

    /** A user's user-centre data beside State.User. */
    static final class Profile {
        String desc = "";
        String video = ""; // the profile video's URL (User/addVideo), "" when none
        String interest = ""; // 兴趣爱好 (User/updateInfo type interest)
        int year = 2000;
        int month = 1;
        int day = 1;
        String height = "";
        String weight = "";
        String qq = "";
        String wx = "";
        int coins; // 金币 (gold): the mine page's gold box, gold packs, game rewards
        int money; // 点点币 (one a yuan): Teacher/getMoney, Recharge/payinfo, indexInfo currency_str, paying for diamonds, withdrawal
        int diamonds;
        int imSwitch = 1;
        int withdrawBind; // withdrawal account: 0 none, -1 under review (ID card sent)
        final String[] idCardPhotos = {"", "", ""}; // the ID card sent for it: front, back, hand-held photo URLs
        final String[] certPhotos = {"", "", ""}; // the real-name form's ID card (mobileplay BindIDCard): the same three
        final Set<Integer> appliedServices = new java.util.LinkedHashSet<>(); // dtids applied for, under review
        final Map<String, long[]> devices = new LinkedHashMap<>(); // device mac -> {sign-ins seen, last seen ms}
        final Map<Integer, Integer> worn = new LinkedHashMap<>(); // owned item id -> 1 worn, 0 not
        final Map<String, String> photos = new LinkedHashMap<>(); // profile photo id -> picture url
        int photosAdded; // for the next photo id
        boolean youthOn; // youth mode (User/setYouth)
        String youthPwd = ""; // its password, set the first time it is turned on
        int province; // the leader information's city (AddInformationActivity): ids of CITIES, 0 none chosen
        int city;
        int avatarsSent; // for the next uploaded avatar's name (Avatar/upload)
    }

    private static final Map<State, Map<Integer, Profile>> PROFILES = new WeakHashMap<>();

    /** Diamond tiers: yuan, and ten diamonds a yuan (or a 点点币). */
    private static final int[] DIAMOND_PRICES = {6, 30, 68, 98, 198, 328};
    private static final int DIAMONDS_A_YUAN = 10;
    /** 点点币 tiers (Recharge/payinfo): yuan, one 点点币 a yuan. */
    private static final int[] COIN_PRICES = {1, 6, 30, 68, 128, 328};
    /** The dress-up kinds: type asked for, name, renew payment id. */
    private static final String[][] WEAR_KINDS = {{"1", "坐骑", "1"}, {"2", "头像框", "2"}, {"3", "聊天气泡", "3"}};

    private UsercenterEndpoints() {
    }

    public static void register(Router r, State s) {
        // UserCenterActivity / LYMinePage: the signed-in user with balances
        r.get("User/indexInfo", req -> withUser(req, u -> indexInfo(s, u)));
        // UserCenterActivity: the buttons of the user-centre home
        r.get("home/myList", req -> withUser(req, u -> Envelope.ok(Json.obj("myList", homeButtons()))));
        // Edit profile screens: the editable profile
        r.get("User/appInfo", req -> withUser(req, u -> Envelope.ok(appInfo(s, u))));
        // UserHomePageActivity: a user's home page (uid), seen by the signed-in user
        r.get("user/getHomePage", req -> homePage(req, s));
        // Opening another user's home page: whether it may be viewed
        r.get("User/checkHomepage", req -> {
            int uid = req.intParam("uid", 0);
            synchronized (s) {
                return Envelope.ok(Json.obj("home_view", s.users.containsKey(uid) ? 1 : 0));
            }
        });
        // The CP / pet rooms of the user: one is theirs when a room of that kind has them as owner
        r.get("cp/getCpFleet", req -> withUser(req, u -> ownRoom(s, req.intParam("uid", u.uid), 5)));
        r.get("pet/getRoom", req -> withUser(req, u -> ownRoom(s, u.uid, 6)));
        // GuanLiActivity / dress-up: the kinds and the owned items of one kind; wearing one
        r.get("user/getUserWearAttr", req -> withUser(req, u -> wearList(req, s, u)));
        r.get("user/wear", req -> withUser(req, u -> wear(req, s, u)));
        // BrarofenGuanliFragment's 续费 paid from the balance (ApiUserCenterService.buyYue): a renewal option (id) of an item
        // of the asked kind (type), its diamonds paid (-2 when short), its days added
        r.get("diamond/chatAttr", req -> withUser(req, u -> renew(req, s, u)));
        // Diamond and 点点币 recharge pages: tiers and balance
        r.get("Diamond/payinfo", req -> withUser(req, u -> diamondInfo(s, u)));
        r.get("Recharge/payinfo", req -> withUser(req, u -> rechargeInfo(s, u)));
        // Account binding pages (BindAccountManagerRepository.getBindAccountState): the bound phone (masked and whole), QQ and
        // WeChat (never bound here: no sign-in through them), the withdrawal account once its ID card was accepted or an
        // Alipay account was bound (UsercenterCardsEndpoints' playteach), and
        // whether the user is a captain (teacher, as User/appInfo answers it)
        r.get("User/getBindList", req -> withUser(req, u -> {
            synchronized (s) {
                String phone = u.phone == null ? "" : u.phone;
                String masked = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
                return Envelope.ok(Json.obj("qq", 0, "wx", 0, "phone", masked, "mobile", phone,
                        "bank", profile(s, u.uid).withdrawBind == 1 || s.alipayAccounts.containsKey(u.uid) ? 1 : 0, "teacher", s.captains.contains(u.uid) ? 1 : 0,
                        "untips", "解绑后将无法提现"));
            }
        }));
        // Diamond pages paying with 点点币 (DiamondsViewModel.netBalancePay): each 点点币 (as Teacher/getMoney shows
        // them) buys ten diamonds; 2 when the 点点币 are short
        r.get("Diamond/recharge", req -> withUser(req, u -> balanceRecharge(req, s, u)));
        // Account settings' real-name entry (UserAccountSetActivity): 0 once Card/set verified the user, else 1 (the app
        // then opens the ID card form)
        r.get("Card/check", req -> withUser(req, u -> BaseEndpoints.isVerified(s, u.uid)
                ? Envelope.ok(null) : Envelope.fail(1, "请先完成实名认证")));
        // Youth mode (YouthActivity's password popups): open 1 turns it on - the first time it sets the password, later the
        // password must match; open 0 turns it off with the password. api/getTips (YuewanEndpoints) answers the state (youths).
        r.get("User/setYouth", req -> withUser(req, u -> setYouth(req, s, u)));
        // YouthShowActivity (the youth page's content, shown while youth mode is on): its pictures and growth articles
        r.get("Activity/getYoungPic", req -> withUser(req, u -> youthContent(req, s, u, YOUTH_PICTURES)));
        r.get("Activity/getYoungArticle", req -> withUser(req, u -> youthContent(req, s, u, YOUTH_ARTICLES)));
        // Message settings: the hint text and the stranger-message switch
        r.get("user/appMsg", req -> Envelope.ok(Json.obj("stranger", "开启后，陌生人的私信会直接进入消息列表\\n关闭后只接收关注的人的私信")));
        r.get("Im/setSwitch", req -> withUser(req, u -> {
            int value = req.intParam("open", -1);
            if (value != 0 && value != 1) {
                return Envelope.fail(-1, "参数错误");
            }
            synchronized (s) {
                profile(s, u.uid).imSwitch = value;
            }
            return Envelope.ok(Json.obj("switch", value));
        }));
        // Invite codes: a code is another user's uid; the gifts it brings
        r.get("User/inviteCode", req -> withUser(req, u -> inviteCode(req, s, u)));
        // Leader application: whether the profile is complete, and the services one may offer
        // (complete: what AddInformationActivity's form asks for and User/syncuserinfonew stores - a bound phone,
        // QQ or WeChat, a city; check 0 opens that form)
        r.get("User/checkInfo", req -> withUser(req, u -> {
            synchronized (s) {
                Profile p = profile(s, u.uid);
                boolean complete = u.phone != null && !u.phone.isEmpty() && (!p.qq.isEmpty() || !p.wx.isEmpty()) && p.city != 0;
                return checkInfo(complete);
            }
        }));
        // AddInformationActivity: the leader information with the provinces and cities to choose from; saving it;
        // its avatar upload (multipart "file")
        r.get("User/appExtInfo", req -> withUser(req, u -> Envelope.ok(extInfo(s, u))));
        r.get("User/syncuserinfonew", req -> withUser(req, u -> syncUserInfo(req, s, u)));
        r.post("Avatar/upload", req -> withUser(req, u -> uploadAvatar(req, s, u)));
        // The real-name check before a service application (WolfServicesListActivity, AddInformationActivity):
        // state 1 once Card/set verified the user, else 0 (the app then opens the ID card form)
        r.get("Face/certifyCheck", req -> withUser(req, u -> Envelope.ok(Json.obj("state",
                BaseEndpoints.isVerified(s, u.uid) ? 1 : 0, "url", ""))));
        // mobileplay/: data=se_service applies for a service (ApplyForActivity), data=BindIDCard is the real-name form's
        // record (AuthenticationActivity), otherwise the service list; its POST data=BindIDCard sends that form
        r.get("mobileplay/", req -> "se_service".equals(req.param("data"))
                ? withUser(req, u -> applyService(req, s, u))
                : "BindIDCard".equals(req.param("data")) ? withUser(req, u -> certRecord(s, u)) : serviceList(req, s));
        r.post("mobileplay/", req -> "BindIDCard".equals(req.param("data"))
                ? withUser(req, u -> certify(req, s, u)) : Envelope.fail(-1, "参数错误"));
        // Giving up the captain qualification (the services list's 关闭资格, PhoneMsgCheckActivity and its code page): the
        // user's bound phone; a code sent to it; with that code, the services the user applied for are withdrawn
        r.get("Teacher/getUserMobile", req -> withUser(req, u -> Envelope.ok(Json.obj("mobile", u.phone))));
        r.get("Teacher/getSmsCode", req -> withUser(req, u -> smsCode(s, u)));
        r.get("Teacher/closeQualification", req -> withUser(req, u -> {
            synchronized (s) {
                String code = req.param("code");
                if (code == null || !code.equals(s.smsCodes.get(u.phone))) {
                    return Envelope.fail(1, "验证码错误");
                }
                s.smsCodes.remove(u.phone);
                profile(s, u.uid).appliedServices.clear();
                s.captains.remove(u.uid);
            }
            return Envelope.ok(null);
        }));
        // PageActivitySkipUtils: the withdrawal account's state; WithdrawAuthActivity: sending the ID card
        r.get("User/checkBind", req -> withUser(req, u -> {
            synchronized (s) {
                String[] card = BaseEndpoints.verifiedCard(s, u.uid);
                return Envelope.ok(Json.obj("bind", profile(s, u.uid).withdrawBind, "cert_name", card == null ? "" : card[0],
                        "cert_no", card == null ? "" : card[1]));
            }
        }));
        // The ID card photos (typeid 1: front and back; another: the hand-held one) go under review; not while one is
        r.post("teacher/BindIDCard", req -> bindIdCard(req, s));
        // WithdrawAuthActivity: the ID card sent and its review (-1001 while under review); error_code is its status
        r.get("Teacher/BindIDCard", req -> idCard(req, s));
        // DeviceManageActivity: the devices the user used (the asking one is recorded as used now) and removing one
        r.get("user/logonDeviceList", req -> withUser(req, u -> deviceList(req, s, u)));
        r.get("user/logonDeviceDel", req -> withUser(req, u -> {
            String mac = req.param("mac", "");
            synchronized (s) {
                Map<String, long[]> devices = profile(s, u.uid).devices;
                if (mac.isEmpty() || mac.equals(req.header("newclientmac")) || devices.remove(mac) == null) {
                    return Envelope.fail(1, "设备不存在");
                }
            }
            return Envelope.ok(null);
        }));
        // UserHomePageAchieveFragment: the achievement kinds, and a user's achievements of one kind (lit when earned)
        r.get("achieve/type", req -> {
            List<Object> kinds = new ArrayList<>();
            for (int i = 0; i < ACHIEVE_KINDS.length; i++) {
                kinds.add(Json.obj("id", i + 1, "is_show", 1, "name", ACHIEVE_KINDS[i], "list", new ArrayList<>()));
            }
            return Envelope.ok(Json.obj("default_index", 0, "type_list", kinds));
        });
        r.get("achieve/list", req -> achievements(req, s));
        // WithdrawalsActivity: pays the whole 点点币 balance (Teacher/getMoney's) out (a "提现" record in the balance history)
        r.get("User/getDrawData", req -> withUser(req, u -> {
            synchronized (s) {
                int money = profile(s, u.uid).money;
                if (money <= 0) {
                    return Envelope.fail(1, "余额不足");
                }
                UsercenterScreensEndpoints.changeBalance(s, u.uid, 3, "提现", -money);
                return Envelope.result(0, "提现申请已提交：" + money, null);
            }
        }));
        // Edit profile screens: adding a profile photo (the picture as base64 in img), removing one (id)
        r.post("User/uploadPhoto", req -> withUser(req, u -> addPhoto(req, s, u)));
        r.post("User/delPhoto", req -> withUser(req, u -> {
            synchronized (s) {
                if (profile(s, u.uid).photos.remove(req.param("id", "")) == null) {
                    return Envelope.fail(1, "照片不存在");
                }
            }
            return Envelope.ok(null);
        }));
        // The profile editors' signature: published at once (nobody reviews here)
        r.get("Content/descEdit", req -> withUser(req, u -> {
            if (req.intParam("uid", 0) != u.uid) {
                return Envelope.fail(1, "只能修改自己的简介");
            }
            synchronized (s) {
                profile(s, u.uid).desc = req.param("desc", "").trim();
            }
            return Envelope.ok(null);
        }));
        // EditUserProfileActivity: the profile video after its upload (url: the object's key in the object store, whose
        // objects this server serves under OSS/, or a whole address), answered as ShiPinBean (error); removing it
        r.get("User/addVideo", req -> withUser(req, u -> {
            String url = req.param("url", "").trim();
            if (url.isEmpty()) {
                return Envelope.fail(1, "视频上传失败");
            }
            synchronized (s) {
                profile(s, u.uid).video = url.startsWith("http") ? url : req.baseUrl() + "OSS/" + url;
            }
            return Envelope.ok(null);
        }));
        r.post("User/delVideo", req -> withUser(req, u -> {
            synchronized (s) {
                Profile p = profile(s, u.uid);
                if (p.video.isEmpty()) {
                    return Envelope.fail(1, "视频不存在");
                }
                p.video = "";
            }
            return Envelope.ok(null);
        }));
        // The profile editors: the whole profile (a name is required), or one field of it (type, value)
        r.post("User/updateAllInfo", req -> withUser(req, u -> updateAllInfo(req, s, u)));
        r.post("User/updateInfo", req -> withUser(req, u -> updateInfo(req, s, u)));
        // About screen: whether this device may switch servers (no device is on the list here)
        r.get("User/getEnvWhite", req -> Envelope.ok(Json.obj("change", false)));
        // FollowManagerViewModel: whom I follow, my fans, the rooms I follow, follow / unfollow a room
        r.post("Attentionappv2/attentionUser", req -> withUser(req, u -> userPage(req, s, u, false)));
        r.get("attention/getFansList", req -> withUser(req, u -> userPage(req, s, u, true)));
        r.post("Attentionappv2/attentionRoom", req -> withUser(req, u -> roomPage(req, s, u)));
        r.get("Chatroom/addCollect", req -> withUser(req, u -> collectRoom(req, s, u, true)));
        r.get("Chatroom/cancelCollect", req -> withUser(req, u -> collectRoom(req, s, u, false)));
        // LYWarRecordViewModel: the werewolf record of a user (no games are played on this server)
        r.get("app/myStats", req -> withUser(req, u -> killStats(req, s)));
        // WolfWarRecordViewModel: a user's werewolf games, newest first (none are played on this server)
        r.get("werewolfKill/outComeByUserId", req -> withUser(req, u -> wolfOutcomes(req, s)));
    }

    private interface UserAnswer {
        Object answer(State.User u);
    }

    /** Rooms each user follows (cid), per server State. */
    private static final Map<State, Map<Integer, Set<Integer>>> ROOM_FOLLOWS = new WeakHashMap<>();

    private static Set<Integer> roomFollows(State s, int uid) {
        synchronized (ROOM_FOLLOWS) {
            return ROOM_FOLLOWS.computeIfAbsent(s, k -> new LinkedHashMap<>())
                    .computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>());
        }
    }

    /** Whether the user has the room among the rooms they follow (RoomEndpoints' Chatroom/checkCollect reads it). */
    public static boolean followsRoom(State s, int uid, int cid) {
        Set<Integer> mine = roomFollows(s, uid);
        synchronized (ROOM_FOLLOWS) {
            return mine.contains(cid);
        }
    }

    /** One page ("page" from 1, "limit" or "size") of a list, as the app's Page: page, totalPage, data. */
    private static Object page(Req req, List<Object> all) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("limit", req.intParam("size", 10)));
        int totalPage = Math.max(1, (all.size() + size - 1) / size);
        int from = Math.min(all.size(), (page - 1) * size);
        List<Object> data = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        return Envelope.ok(Json.obj("page", page, "totalPage", totalPage, "data", data));
    }

    /** The users I follow, or my fans; follow is 0 when I follow that user, else 1. */
    private static Object userPage(Req req, State s, State.User me, boolean fans) {
        List<Object> all = new ArrayList<>();
        synchronized (s) {
            List<Integer> uids = new ArrayList<>();
            if (fans) {
                for (Map.Entry<Integer, Set<Integer>> e : s.follows.entrySet()) {
                    if (e.getValue().contains(me.uid)) {
                        uids.add(e.getKey());
                    }
                }
            } else {
                uids.addAll(s.following(me.uid));
            }
            Set<Integer> mine = s.following(me.uid);
            for (int uid : uids) {
                State.User u = s.users.get(uid);
                if (u == null) {
                    continue;
                }
                Face face = face(req.baseUrl(), s, u.uid);
                all.add(Json.obj("uid", u.uid, "nickname", u.nickname != null ? u.nickname : "",
                        "avatar", face.avatar, "sex", u.sex, "age", face.age, "vipicon", "",
                        "gameicon", new ArrayList<>(), "follow", mine.contains(u.uid) ? 0 : 1));
            }
        }
        return page(req, all);
    }

    /** The rooms I follow, newest follow last. */
    private static Object roomPage(Req req, State s, State.User me) {
        List<Object> all = new ArrayList<>();
        synchronized (s) {
            for (int cid : roomFollows(s, me.uid)) {
                State.Room room = s.rooms.get(cid);
                if (room == null) {
                    continue;
                }
                State.User owner = s.users.get(room.ownerUid);
                all.add(Json.obj("cid", room.cid, "typeid", room.typeid, "channel_name", room.title,
                        "title", room.title, "img", owner != null && owner.avatar != null ? owner.avatar : "",
                        "host", owner != null && owner.nickname != null ? owner.nickname : "", "gameicon", "",
                        "follow", 0));
            }
        }
        return page(req, all);
    }

    private static Object collectRoom(Req req, State s, State.User me, boolean follow) {
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            if (!s.rooms.containsKey(cid)) {
                return Envelope.fail(-1, "房间不存在");
            }
        }
        Set<Integer> mine = roomFollows(s, me.uid);
        synchronized (ROOM_FOLLOWS) {
            if (follow) {
                mine.add(cid);
            } else {
                mine.remove(cid);
            }
        }
        return Envelope.ok(null);
    }

    /** A user's werewolf record: name and avatar from State, the games UsercenterHomeEndpoints keeps, newest first. */
    private static Object killStats(Req req, State s) {
        int uid = req.intParam("userId", 0);
        State.User u;
        synchronized (s) {
            u = s.users.get(uid);
        }
        if (u == null) {
            return Envelope.fail(-1, "用户不存在");
        }
        List<UsercenterHomeEndpoints.WolfGame> games = UsercenterHomeEndpoints.games(s, uid);
        List<Object> list = new ArrayList<>();
        for (UsercenterHomeEndpoints.WolfGame g : games) {
            list.add(UsercenterHomeEndpoints.killRecord(g));
        }
        return Envelope.ok(Json.obj("uid", String.valueOf(u.uid), "avatar", u.avatar != null ? u.avatar : "",
                "name", u.nickname != null ? u.nickname : "", "gameLv", UsercenterHomeEndpoints.rankName(games), "gameLvImg", "",
                "gameCount", games.size(), "mvpCount", UsercenterHomeEndpoints.mvpCount(games),
                "score", UsercenterHomeEndpoints.score(games), "winPercent", UsercenterHomeEndpoints.winPercent(games) + "%",
                "list", list));
    }

    /** Games of one page of the werewolf record (pageCursor = games already shown). */
    private static final int WOLF_PAGE = 10;

    /** A user's werewolf game page: the user's name and avatar from State, the games newest first. */
    private static Object wolfOutcomes(Req req, State s) {
        int uid = req.intParam("userId", 0);
        State.User u;
        synchronized (s) {
            u = s.users.get(uid);
        }
        if (u == null) {
            return Envelope.fail(-1, "用户不存在");
        }
        List<UsercenterHomeEndpoints.WolfGame> games = UsercenterHomeEndpoints.games(s, uid);
        int from = Math.min(games.size(), Math.max(0, req.intParam("pageCursor", 0)));
        int to = Math.min(games.size(), from + WOLF_PAGE);
        List<Object> rows = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rows.add(UsercenterHomeEndpoints.wardRecord(u, games.get(i), i));
        }
        List<Object> simple = new ArrayList<>();
        simple.add(Json.obj("userTotalScore", UsercenterHomeEndpoints.score(games),
                "winning", UsercenterHomeEndpoints.winPercent(games) + "%", "count", games.size(),
                "mvpCount", UsercenterHomeEndpoints.mvpCount(games)));
        return Envelope.ok(Json.obj("pageCursor", to < games.size() ? to : -1, "hasMore", to < games.size() ? 1 : 0,
                "outComeList", rows, "userGameInfo", Json.obj("headImg", u.avatar != null ? u.avatar : "",
                        "userName", u.nickname != null ? u.nickname : "", "ratingName", UsercenterHomeEndpoints.rankName(games),
                        "seasonRatingName", UsercenterHomeEndpoints.rankName(games), "gameInfoSimpleList", simple)));
    }

    /** Sends a code to the user's bound phone (kept with the other codes, as the SMS stand-in prints it). */
    static Object smsCode(State s, State.User u) {
        if (u.phone == null || u.phone.isEmpty()) {
            return Envelope.fail(1, "请先绑定手机号");
        }
        String code = s.randomDigits(6);
        synchronized (s) {
            s.smsCodes.put(u.phone, code);
        }
        System.out.println("[stub] SMS code " + code + " issued for phone " + u.phone);
        return Envelope.ok(null);
    }

    private static Object withUser(Req req, UserAnswer a) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        return a.answer(u);
    }

    static Profile profile(State s, int uid) {
        synchronized (PROFILES) {
            return PROFILES.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(uid, k -> new Profile());
        }
    }

    private static int age(Profile p) {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        return Math.max(0, now - p.year);
    }

    /**
     * What other users see of a user, as the user saved it (lists, cards, chat settings): the avatar (the default
     * picture until one is uploaded), sex, age (from the birthday) and city ("" until one is chosen).
     */
    static final class Face {
        final String avatar;
        final int sex;
        final int age;
        final String city;

        private Face(String avatar, int sex, int age, String city) {
            this.avatar = avatar;
            this.sex = sex;
            this.age = age;
            this.city = city;
        }
    }

    static Face face(String baseUrl, State s, int uid) {
        synchronized (s) {
            State.User u = s.users.get(uid);
            Profile p = profile(s, uid);
            return new Face(u != null && u.avatar != null ? u.avatar : State.avatarUrl(baseUrl, uid),
                    u != null ? u.sex : 0, age(p), cityName(p.city));
        }
    }

    private static Object indexInfo(State s, State.User u) {
        synchronized (s) {
            Profile p = profile(s, u.uid);
            Map<String, Object> d = Json.obj(
                    "uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                    "age", age(p), "playvip", u.playvip, "vipicon", "", "isteacher", s.captains.contains(u.uid) ? 1 : 0,
                    "coins_str", String.valueOf(p.coins), "diamond_str", String.valueOf(p.diamonds),
                    "currency_str", String.valueOf(p.money), "number_show", 0, "number_str", "", "number_recharge", false,
                    "im_switch", p.imSwitch, "invite_type", 2, "vipuserid", 0, "viplevel", 0, "vippic", "");
            return Envelope.ok(d);
        }
    }

    private static List<Object> homeButtons() {
        List<Object> list = new ArrayList<>();
        list.add(Json.obj("type", 7, "isReddot", false, "icon", "", "title", "我的主页", "url", "", "iconType", 0, "iconRes", 0));
        list.add(Json.obj("type", 5, "isReddot", false, "icon", "", "title", "CP世界", "url", "", "iconType", 0, "iconRes", 0));
        list.add(Json.obj("type", 8, "isReddot", false, "icon", "", "title", "新手教程", "url", "", "iconType", 0, "iconRes", 0));
        return list;
    }

    private static Map<String, Object> appInfo(State s, State.User u) {
        synchronized (s) {
            Profile p = profile(s, u.uid);
            return Json.obj(
                    "nickname", u.nickname, "avatar", u.avatar, "sex", u.sex, "age", String.valueOf(age(p)),
                    "year", p.year, "month", p.month, "day", p.day, "height", p.height, "weight", p.weight,
                    "desc", p.desc, "is_apply_desc", 0, "qq", p.qq, "wx", p.wx, "teacher", s.captains.contains(u.uid) ? "1" : "0",
                    "video", p.video, "photo", photos(p), "interest", p.interest,
                    "label", UsercenterScreensEndpoints.labelCount(s, u.uid));
        }
    }

    /** The profile's photos as UserProfileEntity.PhotoBean: id, image, state 1 (shown; nobody reviews here). */
    private static List<Object> photos(Profile p) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, String> photo : p.photos.entrySet()) {
            list.add(Json.obj("id", photo.getKey(), "image", photo.getValue(), "state", 1));
        }
        return list;
    }

    /** Most profile photos a user keeps (the editors stop at 5 too). */
    private static final int MAX_PHOTOS = 5;

    private static Object addPhoto(Req req, State s, State.User u) {
        String img = req.param("img", "");
        try {
            if (img.isEmpty() || java.util.Base64.getMimeDecoder().decode(img).length == 0) {
                return Envelope.fail(1, "请选择图片");
            }
        } catch (IllegalArgumentException e) {
            return Envelope.fail(1, "图片格式错误");
        }
        synchronized (s) {
            Profile p = profile(s, u.uid);
            if (p.photos.size() >= MAX_PHOTOS) {
                return Envelope.fail(1, "最多上传" + MAX_PHOTOS + "张照片");
            }
            String id = u.uid + "_" + ++p.photosAdded;
            String url = req.baseUrl() + "static/photo/" + id + ".png";
            p.photos.put(id, url);
            return Envelope.ok(Json.obj("id", id, "img", url));
        }
    }

    /** The user a home page call asks about: uid, else the signed-in user. */
    static int askedUid(Req req) {
        State.User me = req.user();
        return req.intParam("uid", me == null ? 0 : me.uid);
    }

    private static Object homePage(Req req, State s) {
        State.User me = req.user();
        int uid = askedUid(req);
        synchronized (s) {
            State.User u = s.users.get(uid);
            if (u == null) {
                return Envelope.fail(-1, "用户不存在");
            }
            Profile p = profile(s, uid);
            boolean mine = me != null && me.uid == uid;
            Set<Integer> myFollows = me == null ? Set.of() : s.following(me.uid);
            // the profile photos; the avatar alone when there are none
            List<Object> photos = new ArrayList<>(p.photos.values());
            if (photos.isEmpty() && u.avatar != null && !u.avatar.isEmpty()) {
                photos.add(u.avatar);
            }
            Map<String, Object> d = Json.obj(
                    "image_photo", photos, "user_photo", u.avatar == null ? "" : u.avatar, "age", age(p),
                    "sex", u.sex, "nick_name", u.nickname, "nickname", u.nickname, "avatar", u.avatar,
                    "uid", String.valueOf(uid), "desc", p.desc, "fans_num", s.followerCount(uid),
                    "like_num", 0, "on_line", 1, "is_uid", mine ? 1 : 0, "city", cityName(p.city),
                    "concern", myFollows.contains(uid) ? 1 : 0, "is_captain", 0, "achieveSwitch", 1,
                    "share_title", u.nickname + "的主页", "share_desc", p.desc, "url_host", req.baseUrl(),
                    "msg", mine && p.desc.isEmpty() ? "完善个人资料，让更多人认识你" : "",
                    "vip_user_id", 0, "vip_user_level", 0, "vip_pic", "", "is_apply_desc", 0);
            return Envelope.ok(d);
        }
    }

    private static Object ownRoom(State s, int uid, int typeid) {
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.ownerUid == uid && room.typeid == typeid) {
                    return Envelope.ok(Json.obj("isOwn", 1, "typeid", room.typeid,
                            "channel", String.valueOf(room.cid), "live", 1, "url", ""));
                }
            }
            return Envelope.ok(Json.obj("isOwn", 0, "typeid", typeid, "channel", "", "live", 0, "url", ""));
        }
    }

    private static Object wearList(Req req, State s, State.User u) {
        String type = req.param("type", WEAR_KINDS[0][0]);
        List<Object> nav = new ArrayList<>();
        for (String[] kind : WEAR_KINDS) {
            nav.add(Json.obj("name", kind[1], "type", kind[0], "pay_id", Integer.parseInt(kind[2]),
                    "typeId", Integer.parseInt(kind[0]), "isRedDot", false));
        }
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, Integer> item : profile(s, u.uid).worn.entrySet()) {
                // item ids are kind * 1000 + n
                if (String.valueOf(item.getKey() / 1000).equals(type)) {
                    String name = UsercenterShopEndpoints.name(item.getKey());
                    if (name == null) {
                        name = "装扮" + item.getKey();
                    }
                    // an item bought for days in the shop runs out (timeout 1 once its end passed) and is renewed with
                    // the shop's price options (renewal option id = item id * 10 + place + 1, diamond/chatAttr);
                    // others are permanent
                    long ends = UsercenterShopEndpoints.expiry(profile(s, u.uid), item.getKey());
                    List<Object> renewals = new ArrayList<>();
                    int[] option;
                    for (int i = 0; ends != 0 && (option = UsercenterShopEndpoints.renewal(item.getKey(), i)) != null; i++) {
                        renewals.add(Json.obj("id", item.getKey() * 10 + i + 1, "diamond", option[1], "unit", "钻石",
                                "name", option[0] + "天"));
                    }
                    list.add(Json.obj("id", item.getKey(), "name", name, "title", name,
                            "pick", item.getValue(), "renew", ends == 0 ? 0 : 1, "permanent", ends == 0 ? 1 : 0,
                            "timeout", ends != 0 && ends <= System.currentTimeMillis() / 1000 ? 1 : 0, "etime", ends,
                            "icon", "", "intro", "", "isRedDot", false, "renewMoneys", renewals));
                }
            }
        }
        return Envelope.ok(Json.obj("nav", nav, "list", list));
    }

    /** Test set-up: the bought days of an owned shop item run out now, as when its time has passed. */
    public static void runOut(State s, int uid, int item) {
        synchronized (s) {
            Profile p = profile(s, uid);
            long left = UsercenterShopEndpoints.expiry(p, item) - System.currentTimeMillis() / 1000;
            UsercenterShopEndpoints.extend(p, item, -(int) ((left + 86399) / 86400));
        }
    }

    /** Renews an owned shop item (renewal option id = item id * 10 + place + 1) for its diamonds; -2 when they are short. */
    private static Object renew(Req req, State s, State.User u) {
        int id = req.intParam("id", 0);
        int item = id / 10;
        String type = req.param("type", "");
        int[] option = UsercenterShopEndpoints.renewal(item, id % 10 - 1);
        synchronized (s) {
            Profile p = profile(s, u.uid);
            if (option == null || !p.worn.containsKey(item) || UsercenterShopEndpoints.expiry(p, item) == 0
                    || !type.isEmpty() && !type.equals(String.valueOf(item / 1000))) {
                return Envelope.fail(1, "该装扮不可续费");
            }
            if (p.diamonds < option[1]) {
                return Envelope.fail(UsercenterShopEndpoints.ERROR_NO_MONEY, "余额不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, u.uid, 1, "续费" + UsercenterShopEndpoints.name(item), -option[1]);
            UsercenterShopEndpoints.extend(p, item, option[0]);
        }
        return Envelope.ok(null);
    }

    /** The picture of the 头像框 (kind 2) the user wears, as the shop shows it; "" when none is worn (room user cards). */
    public static String wornFrame(Req req, State s, int uid) {
        synchronized (s) {
            for (Map.Entry<Integer, Integer> item : profile(s, uid).worn.entrySet()) {
                if (item.getKey() / 1000 == 2 && item.getValue() == 1) {
                    return req.baseUrl() + "static/shop/" + item.getKey() + ".png";
                }
            }
            return "";
        }
    }

    private static Object wear(Req req, State s, State.User u) {
        int id = req.intParam("id", 0);
        int status = req.intParam("status", 1);
        synchronized (s) {
            Profile p = profile(s, u.uid);
            if (!p.worn.containsKey(id)) {
                return Envelope.fail(-1, "未拥有该装扮");
            }
            if (status == 1) {
                // one worn item per kind
                for (Map.Entry<Integer, Integer> item : p.worn.entrySet()) {
                    if (item.getKey() / 1000 == id / 1000) {
                        item.setValue(0);
                    }
                }
            }
            p.worn.put(id, status == 1 ? 1 : 0);
            return Envelope.ok(Json.obj("id", id, "pick", p.worn.get(id)));
        }
    }

    private static Object diamondInfo(State s, State.User u) {
        List<Object> list = new ArrayList<>();
        for (int price : DIAMOND_PRICES) {
            list.add(Json.obj("diamond", String.valueOf(price * DIAMONDS_A_YUAN), "money", price, "extraData", new ArrayList<>()));
        }
        synchronized (s) {
            Profile p = profile(s, u.uid);
            return Envelope.ok(Json.obj("diamond", String.valueOf(p.diamonds), "number", "0", "money", p.money,
                    "explain", "1元=10钻石，充值后立即到账", "list", list, "packageList", new ArrayList<>()));
        }
    }

    private static Object rechargeInfo(State s, State.User u) {
        List<Object> list = new ArrayList<>();
        for (int price : COIN_PRICES) {
            list.add(Json.obj("title", price + "点点币", "desc", "", "price", price, "money", price));
        }
        synchronized (s) {
            Profile p = profile(s, u.uid);
            return Envelope.ok(Json.obj("actid", 0, "balance", String.valueOf(p.money), "title", "充值", "desc", "",
                    "explain", "1元=1点点币", "list", list));
        }
    }

    private static Object balanceRecharge(Req req, State s, State.User u) {
        int money = req.intParam("money", 0);
        if (money <= 0 || req.intParam("rechargeType", 1) != 1) {
            return Envelope.fail(-1, "参数错误");
        }
        synchronized (s) {
            if (profile(s, u.uid).money < money) {
                return Envelope.fail(2, "点点币不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, u.uid, 3, "兑换钻石", -money);
            UsercenterScreensEndpoints.changeBalance(s, u.uid, 1, "点点币充值", money * DIAMONDS_A_YUAN);
        }
        return Envelope.ok(null);
    }

    private static Object setYouth(Req req, State s, State.User u) {
        int open = req.intParam("open", -1);
        String pwd = req.param("pwd", "");
        if ((open != 0 && open != 1) || pwd.length() != 4) {
            return Envelope.fail(-1, "参数错误");
        }
        synchronized (s) {
            Profile p = profile(s, u.uid);
            if (p.youthPwd.isEmpty() && open == 1) {
                p.youthPwd = pwd;
            } else if (!p.youthPwd.equals(pwd)) {
                return Envelope.fail(1, "密码错误");
            }
            p.youthOn = open == 1;
            return Envelope.result(0, open == 1 ? "青少年模式已开启" : "青少年模式已关闭", null);
        }
    }

    /** The youth page's content: its pictures and its growth articles (each page an image), by name. */
    private static final String[] YOUTH_PICTURES = {"safe_net", "eye_care", "early_sleep"};
    private static final String[] YOUTH_ARTICLES = {"growth_study", "growth_sport"};

    /** The youth page's content, as image addresses on this server; only while the user's youth mode is on. */
    private static Object youthContent(Req req, State s, State.User u, String[] names) {
        synchronized (s) {
            if (!profile(s, u.uid).youthOn) {
                return Envelope.fail(1, "请先开启青少年模式");
            }
        }
        List<Object> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(req.baseUrl() + "static/youth/" + name + ".png");
        }
        return Envelope.ok(urls);
    }

    /** The youth mode of the asking user as api/getTips answers it (youths): on or off, whether a password is set. */
    public static Map<String, Object> youths(State s, State.User u) {
        synchronized (s) {
            Profile p = u == null ? new Profile() : profile(s, u.uid);
            return Json.obj("open", p.youthOn ? 1 : 0, "pwd", p.youthPwd.isEmpty() ? 0 : 1);
        }
    }

    private static Object inviteCode(Req req, State s, State.User u) {
        int code = req.intParam("code", req.intParam("invite_code", 0));
        synchronized (s) {
            if (code == u.uid || !s.users.containsKey(code)) {
                return Envelope.fail(-1, "邀请码无效");
            }
            s.report("invite_code", Json.obj("uid", u.uid, "code", code));
            Profile p = profile(s, u.uid);
            p.diamonds += 10;
            List<Object> gifts = new ArrayList<>();
            gifts.add(Json.obj("icon", "", "title", "钻石x10"));
            return Envelope.ok(gifts);
        }
    }

    /** The provinces and their cities to choose from: {province id, name, city id, city, city id, city, ...}. */
    private static final Object[][] CITIES = {
            {1, "北京", 101, "北京"},
            {2, "广东", 201, "广州", 202, "深圳"},
            {3, "浙江", 301, "杭州", 302, "宁波"}};

    /** The province of a city id, or 0 when the city is unknown. */
    private static int provinceOf(int city) {
        for (Object[] province : CITIES) {
            for (int i = 2; i < province.length; i += 2) {
                if ((int) province[i] == city) {
                    return (int) province[0];
                }
            }
        }
        return 0;
    }

    /** A city's name by its id, "" for none. */
    private static String cityName(int city) {
        for (Object[] province : CITIES) {
            for (int i = 2; i < province.length; i += 2) {
                if ((int) province[i] == city) {
                    return (String) province[i + 1];
                }
            }
        }
        return "";
    }

    /** AddUserInfoBean1's data: the user's information, the chosen city (cityValue) and all provinces and cities. */
    private static Map<String, Object> extInfo(State s, State.User u) {
        List<Object> provinces = new ArrayList<>();
        List<Object> cities = new ArrayList<>();
        for (Object[] province : CITIES) {
            provinces.add(Json.obj("id", province[0], "area", province[1]));
            for (int i = 2; i < province.length; i += 2) {
                cities.add(Json.obj("id", province[i], "pid", province[0], "area", province[i + 1]));
            }
        }
        synchronized (s) {
            Profile p = profile(s, u.uid);
            return Json.obj("nickname", u.nickname, "avatar", u.avatar, "sex", u.sex,
                    "birthday", String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", p.year, p.month, p.day),
                    "mobile", u.phone == null ? "" : u.phone, "qq", p.qq, "wx", p.wx, "cityValue", p.city,
                    "province", provinces, "city", cities);
        }
    }

    /** The editor's profile: nickname (required), QQ, sex (1 or 2, when sent), height and weight. */
    private static Object updateAllInfo(Req req, State s, State.User u) {
        String nickname = req.param("nickname", "").trim();
        if (nickname.isEmpty()) {
            return Envelope.fail(1, "昵称不能为空");
        }
        int sex = req.intParam("sex", 0);
        synchronized (s) {
            Profile p = profile(s, u.uid);
            u.nickname = nickname;
            if (sex == 1 || sex == 2) {
                u.sex = sex;
            }
            p.qq = req.param("qq", p.qq).trim();
            p.height = req.param("height", p.height).trim();
            p.weight = req.param("weight", p.weight).trim();
            p.interest = req.param("interest", p.interest).trim();
        }
        return Envelope.ok(null);
    }

    /** One field of the profile: sex (1 or 2), birthday (yyyy-MM-dd), qq, wx, height or weight. */
    private static Object updateInfo(Req req, State s, State.User u) {
        String type = req.param("type", "");
        String value = req.param("value", "").trim();
        synchronized (s) {
            Profile p = profile(s, u.uid);
            switch (type) {
                case "sex":
                    if (!value.equals("1") && !value.equals("2")) {
                        return Envelope.fail(1, "请选择您的性别");
                    }
                    u.sex = Integer.parseInt(value);
                    break;
                case "birthday":
                    String[] date = value.split("-");
                    try {
                        int year = Integer.parseInt(date[0]);
                        int month = Integer.parseInt(date[1]);
                        int day = Integer.parseInt(date[2]);
                        p.year = year;
                        p.month = month;
                        p.day = day;
                    } catch (RuntimeException e) {
                        return Envelope.fail(1, "请选择您的生日");
                    }
                    break;
                case "qq":
                    p.qq = value;
                    break;
                case "wx":
                    p.wx = value;
                    break;
                case "height":
                    p.height = value;
                    break;
                case "weight":
                    p.weight = value;
                    break;
                case "interest":
                    p.interest = value;
                    break;
                default:
                    return Envelope.fail(1, "不支持修改该项");
            }
        }
        return Envelope.ok(null);
    }

    /**
     * Saves the leader information (AddInformationActivity): nickname, sex (1 or 2), birthday yyyy-MM-dd, QQ and
     * WeChat (one at least), the bound phone (moblie, as the app spells it) and a city of that province.
     */
    private static Object syncUserInfo(Req req, State s, State.User u) {
        String nickname = req.param("nickname", "").trim();
        String qq = req.param("qq", "").trim();
        String wx = req.param("wx", "").trim();
        int sex = req.intParam("sex", 0);
        int city = req.intParam("city", 0);
        String[] birthday = req.param("birthday", "").split("-");
        if (nickname.isEmpty()) {
            return Envelope.fail(1, "昵称不能为空");
        }
        if (sex != 1 && sex != 2) {
            return Envelope.fail(1, "请选择您的性别");
        }
        if (qq.isEmpty() && wx.isEmpty()) {
            return Envelope.fail(1, "微信与QQ至少填写一项");
        }
        if (city == 0 || provinceOf(city) != req.intParam("province", -1)) {
            return Envelope.fail(1, "请选择所属城市");
        }
        int year;
        int month;
        int day;
        try {
            year = Integer.parseInt(birthday[0]);
            month = Integer.parseInt(birthday[1]);
            day = Integer.parseInt(birthday[2]);
        } catch (RuntimeException e) {
            return Envelope.fail(1, "请选择您的生日");
        }
        synchronized (s) {
            if (u.phone == null || u.phone.isEmpty() || !u.phone.equals(req.param("moblie", ""))) {
                return Envelope.fail(1, "请绑定手机号");
            }
            Profile p = profile(s, u.uid);
            u.nickname = nickname;
            u.sex = sex;
            p.year = year;
            p.month = month;
            p.day = day;
            p.qq = qq;
            p.wx = wx;
            p.province = provinceOf(city);
            p.city = city;
        }
        return Envelope.ok(null);
    }

    /**
     * A new avatar (the multipart part "file", or the picture as base64 in the form's img, as the werewolf editor sends
     * it): kept as the user's avatar, answered as UpHeaderPicBean (data.small).
     */
    private static Object uploadAvatar(Req req, State s, State.User u) {
        String type = req.header("Content-Type");
        boolean picture = type != null && type.startsWith("multipart/") && req.body.contains("name=\"file\"");
        if (!picture) {
            try {
                picture = java.util.Base64.getMimeDecoder().decode(req.param("img", "")).length > 0;
            } catch (IllegalArgumentException e) {
                picture = false;
            }
        }
        if (!picture) {
            return Envelope.fail(1, "请选择图片");
        }
        synchronized (s) {
            u.avatar = req.baseUrl() + "static/avatar/" + u.uid + "_" + ++profile(s, u.uid).avatarsSent + ".png";
            return Envelope.ok(Json.obj("small", u.avatar, "big", u.avatar));
        }
    }

    private static Object checkInfo(boolean complete) {
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("check", complete ? 1 : 0);
        return answer;
    }

    private static final String[] SERVICES = {"王者荣耀", "和平精英", "英雄联盟"};

    /** The ID card photos (typeid 1: front and back; another: the hand-held one) go under review; not while one is. */
    private static Object bindIdCard(Req req, State s) {
        return withUser(req, u -> {
            String[] photos = {req.param("file_text1", ""), req.param("file_text2", ""), req.param("file_text3", "")};
            boolean complete = req.intParam("typeid", 1) == 1
                    ? !photos[0].isEmpty() && !photos[1].isEmpty() : !photos[2].isEmpty();
            synchronized (s) {
                Profile p = profile(s, u.uid);
                if (p.withdrawBind == -1) {
                    return Envelope.fail(1, "正在审核中");
                }
                if (!complete) {
                    return Envelope.fail(2, "请上传身份证照片");
                }
                System.arraycopy(photos, 0, p.idCardPhotos, 0, 3);
                p.withdrawBind = -1;
            }
            return Envelope.ok(null);
        });
    }

    /** The ID card sent and its review (-1001 while under review, 0 verified, -1 none); error_code is its status. */
    private static Object idCard(Req req, State s) {
        return withUser(req, u -> {
            synchronized (s) {
                Profile p = profile(s, u.uid);
                String review = String.valueOf(p.withdrawBind == -1 ? -1001 : BaseEndpoints.isVerified(s, u.uid) ? 0 : -1);
                Map<String, Object> answer = Envelope.ok(Json.obj("name", u.nickname, "IDCard", "",
                        "IDCard_Top", p.idCardPhotos[0], "IDCard_Back", p.idCardPhotos[1], "IDCard_Hand", p.idCardPhotos[2],
                        "IDcard_arcrank", review, "IDcard_nohand_arcrank", review));
                answer.put("error_code", 0);
                return answer;
            }
        });
    }

    /** The services one may offer (dtid = place + 1); one the signed-in user applied for is under review (-1). */
    private static Object serviceList(Req req, State s) {
        List<Object> games = new ArrayList<>();
        State.User me = req.user();
        for (int i = 0; i < SERVICES.length; i++) {
            boolean applied;
            synchronized (s) {
                applied = me != null && profile(s, me.uid).appliedServices.contains(i + 1);
            }
            games.add(Json.obj("dtid", i + 1, "title", SERVICES[i], "gameicon", "", "state", applied ? -1 : 0));
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("onlineg", games);
        answer.put("onlinep", new ArrayList<>());
        answer.put("lineg", new ArrayList<>());
        return answer;
    }

    /** Applying for a service (dtid) puts it under review; an unknown one is refused. */
    private static Object applyService(Req req, State s, State.User u) {
        int dtid = req.intParam("dtid", 0);
        if (dtid < 1 || dtid > SERVICES.length) {
            return Envelope.fail(1, "服务不存在");
        }
        synchronized (s) {
            profile(s, u.uid).appliedServices.add(dtid);
        }
        return Envelope.ok(null);
    }

    /**
     * The real-name form's record (ShenFenInfoBean): the verified name and ID number with the ID card photos sent, IDcard_arcrank
     * "0" once verified (Card/set or the form), "1" before (the form stays open).
     */
    private static Object certRecord(State s, State.User u) {
        String[] card = BaseEndpoints.verifiedCard(s, u.uid);
        synchronized (s) {
            String[] photos = profile(s, u.uid).certPhotos;
            String review = card == null ? "1" : "0";
            Map<String, Object> answer = Envelope.ok(Json.obj("name", card == null ? "" : card[0], "IDCard", card == null ? "" : card[1],
                    "IDCard_Top", photos[0], "IDCard_Back", photos[1], "IDCard_Hand", photos[2],
                    "IDcard_arcrank", review, "IDcard_nohand_arcrank", review));
            answer.put("error_code", 0);
            return answer;
        }
    }

    /** The real-name form (BindShenFenBean: error_code): its three ID card photos, then the name and ID number as Card/set checks them. */
    private static Object certify(Req req, State s, State.User u) {
        String[] photos = {req.param("file_text1", ""), req.param("file_text2", ""), req.param("file_text3", "")};
        Map<String, Object> answer = List.of(photos).contains("") ? Envelope.fail(2, "请上传身份证照片") : BaseEndpoints.verify(req, s);
        if (answer.get("code").equals(0)) {
            synchronized (s) {
                System.arraycopy(photos, 0, profile(s, u.uid).certPhotos, 0, 3);
            }
        }
        answer.put("error_code", answer.get("code"));
        return answer;
    }

    /** A device used this many times is a usual one. */
    private static final int USUAL_DEVICE_USES = 3;

    /**
     * The user's devices: the asking one (mac) is recorded as used now and is the local one; devices used
     * USUAL_DEVICE_USES times or more, or the local one, are usual, the others unusual. Removing is allowed.
     */
    private static Object deviceList(Req req, State s, State.User u) {
        String here = req.param("mac", "");
        List<Object> usual = new ArrayList<>();
        List<Object> unusual = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA);
        synchronized (s) {
            Map<String, long[]> devices = profile(s, u.uid).devices;
            if (!here.isEmpty()) {
                long[] seen = devices.computeIfAbsent(here, k -> new long[2]);
                seen[0]++;
                seen[1] = System.currentTimeMillis();
            }
            for (Map.Entry<String, long[]> e : devices.entrySet()) {
                boolean local = e.getKey().equals(here);
                Map<String, Object> d = Json.obj("Mac", e.getKey(), "Device", "Android " + e.getKey(),
                        "LastTime", format.format(new java.util.Date(e.getValue()[1])), "LoginCount", (int) e.getValue()[0],
                        "IsLocal", local ? 1 : 0, "IP", "127.0.0.1", "Country", "中国", "Region", "", "City", "");
                (local || e.getValue()[0] >= USUAL_DEVICE_USES ? usual : unusual).add(d);
            }
        }
        return Envelope.ok(Json.obj("IsDel", 1, "UsualDevice", usual, "UnUsualDevice", unusual));
    }

    /** Achievement kinds (type_id = place + 1). */
    private static final String[] ACHIEVE_KINDS = {"社交", "财富"};

    /**
     * A user's achievements of one kind, each lit when earned from what this server holds: 社交 - 人气新星 (has a fan),
     * 广交好友 (follows someone); 财富 - 钻石玩家 (holds diamonds), 金币玩家 (holds coins).
     */
    private static Object achievements(Req req, State s) {
        int uid = req.intParam("uid", 0);
        int kind = req.intParam("type_id", 1);
        synchronized (s) {
            if (!s.users.containsKey(uid) || kind < 1 || kind > ACHIEVE_KINDS.length) {
                return Envelope.fail(1, "参数错误");
            }
            boolean hasFan = false;
            for (Map.Entry<Integer, Set<Integer>> e : s.follows.entrySet()) {
                hasFan |= e.getValue().contains(uid);
            }
            Profile p = profile(s, uid);
            String[] names = kind == 1 ? new String[]{"人气新星", "广交好友"} : new String[]{"钻石玩家", "金币玩家"};
            boolean[] lit = kind == 1 ? new boolean[]{hasFan, !s.following(uid).isEmpty()} : new boolean[]{p.diamonds > 0, p.coins > 0};
            List<Object> list = new ArrayList<>();
            int on = 0;
            for (int i = 0; i < names.length; i++) {
                on += lit[i] ? 1 : 0;
                list.add(Json.obj("id", kind * 100 + i + 1, "icon", "", "name", names[i], "url", "", "is_light", lit[i] ? 1 : 0));
            }
            return Envelope.ok(Json.obj("light_num", on, "no_light_num", names.length - on, "list", list));
        }
    }
}
