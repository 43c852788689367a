// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the yuewan part
 * (com.brarofen.yuewan: YueWanService, WolfCallApiService; the app-wide calls of CommonService
 * made from splash and home) - app parameters, splash data, channel reports, the user's own info,
 * the home page and the game room list, the gift ranking boards and the season boards.
 */
public final class YuewanEndpoints {

    /** Room kind of chat rooms in State. */
    static final int CHAT_ROOM = 1;
    /** Room kind of game (werewolf) rooms in State. */
    static final int GAME_ROOM = 3;
    /** Seats of a werewolf table. */
    static final int TABLE_SEATS = 9;
    static final int PAGE_SIZE = 20;
    /** Game type of the werewolf tables (the only game the game rooms in State hold). */
    static final int WOLF_GAME_TYPE = 1;
    /** roomList/rooms asks for one game type's tables with itemType 10000 + gameType (GameHotPanelListViewModel). */
    static final int GAME_TYPE_ITEM = 10000;

    private YuewanEndpoints() {
    }

    public static void register(Router r, State s) {
        // YueWanService.getAppPara / CommonService.getAppPara (HomePresenter.getAppPara)
        r.get("user/appPara", req -> appPara(req, s));
        // YueWanService.splash_data (HomePresenter): the splash picture shown on the next start
        r.get("Api/splash", req -> {
            Map<String, Object> answer = Envelope.ok(Json.obj("ip3x", req.baseUrl() + "static/splash/" + s.startTime + ".png"));
            answer.put("id", (int) (s.startTime % 100000));
            answer.put("url", "");
            answer.put("countdown", 3);
            answer.put("jump", 0);
            answer.put("time", 3);
            answer.put("exts", Json.obj("game", Json.obj("url", "")));
            return answer;
        });
        // YueWanService.getUmengQuCookie (NetUtils.getTGID): one tgid per device udid
        r.get("Report/channel", req -> {
            String uuid = req.param("uuid", req.deviceKey());
            String tgid;
            synchronized (s) {
                tgid = s.tgids.computeIfAbsent(uuid, k -> s.randomHex(8));
            }
            s.report("channel", Json.obj("cid", req.param("cid"), "uuid", uuid, "sub_channel", req.param("sub_channel")));
            return Envelope.ok(Json.obj("tgid", tgid));
        });
        // YueWanService.reportRealChannel (NetUtils.reportRealChannel)
        r.get("Report/realChannel", req -> {
            s.report("real_channel", Json.obj("device", req.deviceKey(), "channel", req.header("umengcode")));
            return Envelope.ok(Json.obj("count", s.countReports("real_channel")));
        });
        // YueWanService.statisticalSquare
        r.get("Report/clickSquare", req -> {
            s.report("click_square", Json.obj("kind", req.param("kind"), "type", req.param("type")));
            return Envelope.ok(null);
        });
        // YueWanService.getHomeUserInfo (PAPI) and CommonService.checkIsNewUser (apiver=2): own info
        r.get("User/getInfo", req -> userInfo(req, s));
        // YueWanService.getSocketResul: socket result map; no socket servers stand here
        r.get("Api/getBaseUrl", req -> Envelope.ok(Json.obj("list", Json.list())));
        // WolfCallApiService.checkWolfServerExamine: not in review mode
        r.get("gamesource/getCheckInfo", req -> Envelope.ok(Json.obj("examine", 0)));
        // YueWanService.getMainTaskInfo: the user's main task (none are kept here)
        r.get("mission/main/get", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj("has_task", false, "status", false, "finish_num", 0, "total_num", 0, "title", ""));
        });
        // WolfCallApiService.getWolfHomePage / getWolfHomeEijiPage (WolfHomeFragmentViewModel)
        r.post("home/v3/homeData", req -> wolfHome(req, s));
        r.post("home/v3/homeDataBeyondStyle", req -> wolfHome(req, s));
        // YueWanService.getRoomList (WolfRoomCommonListFragment): game tables, 20 a page
        r.get("ddlr/home/room/list/v3", req -> tables(req, s, GAME_ROOM));
        // CommonListService.flushSubWolfTableList (SubListViewModel, SubWolfTableListFragment):
        // the game tables of a home tab's table-type sub tag, the rooms of that nav tab, 20 a page
        r.get("Chatroom/getRoomList", req -> tables(req, s, req.intParam("navid", GAME_ROOM)));
        // WolfCallApiService.homeResourcesInfo (HomeViewModel): home background packs; this
        // server keeps none, so the app keeps the ones it has
        r.get("home/v3/getHomeResources", req -> Envelope.ok(Json.obj("homeBgResources", Json.obj("resources", Json.list()))));
        // YueWanService.getWolfGameLoadingInfo: no launch screen is set (id 0)
        r.get("wolfKill/getLaunchScreen", req -> Envelope.ok(Json.obj("id", 0, "screenImg", "")));
        // YueWanService.getHomeDressUpHotDot: red dot when the user has dress-up news; none here
        r.get("unity/getAvatarHot", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj("avatarHot", false));
        });
        // YueWanService.getHomeTips (HomePopUtils.initHomePop): the operator's pops queued for the user (homePops);
        // youth mode as the user set it (UsercenterEndpoints.youths)
        r.get("api/getTips", req -> {
            Map<String, Object> answer = Envelope.ok(homePops(req, s));
            answer.put("youths", UsercenterEndpoints.youths(s, req.user()));
            return answer;
        });
        registerHomePops(r, s);
        // YueWanService.andCheck (HomePresenter.checkVersion): a version newer than every version
        // this server has seen counts as one in store review (check 1)
        r.get("Api/andCheck", req -> {
            String appVersion = req.header("appcode");
            boolean inReview;
            synchronized (s) {
                inReview = appVersion != null && !s.latestVersion.isEmpty() && compareVersions(appVersion, s.latestVersion) > 0;
            }
            return Envelope.ok(Json.obj("check", inReview ? 1 : 0));
        });
        // YueWanService.getChannelChat (HomePresenter): a device that came through a promotion
        // channel (Report/channel with a cid) goes straight into the fullest chat room
        r.get("Api/getChannelChat", req -> channelChat(req, s));
        // YueWanService.clickAvatarHot (HomePresenter.reportDressUpHotClick): the dress-up red dot
        // was seen
        r.get("unity/clickAvatarHot", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            s.report("avatar_hot_click", Json.obj("uid", u.uid));
            return Envelope.ok(Json.obj("avatarHot", false));
        });
        // YueWanService.aliapppay1 / aliapppay2 / wxpay: payment is a billing service; this
        // stand-in takes no payment, so every order stays unpaid
        // WolfCallApiService.preloadUnityThemeLoading (HomeViewModel): the game's loading theme
        // for a game type; no themes are kept here (id 0), so the app keeps its stored one
        r.get("chat/getLoadTheme", req -> Envelope.ok(Json.obj("loadThemeId", 0, "loadThemeUrl", "", "loadThemeMd5", "")));
        // YueWanService.getWolfAppNotice (HomePopUtils): the app notice; none is posted here
        r.get("home/v2/notice", req -> Envelope.ok(Json.obj("hasNotice", false, "content", "")));
        // YueWanService.getInvitePop (HomePopUtils): invite pop for a signed-in user; nothing queued
        r.get("home/v3/popInvoke", req -> req.user() == null
                ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : Envelope.ok(Json.obj()));
        // YueWanService.getOnLineInfo / changeOnLineInfo / reflushOnLineInfo (OnlineActivity, 一键上下线):
        // the user's own online switch; answered at the top level (Online bean), not under "data"
        r.get("User/onlineinfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            long now = System.currentTimeMillis() / 1000;
            OnlineState o = online(s, u.uid);
            Map<String, Object> answer = Envelope.ok(null);
            synchronized (o) {
                answer.put("online", o.online ? 1 : 0);
                answer.put("nowtime", now);
                answer.put("onlinetime", o.online ? o.since : now);
            }
            return answer;
        });
        r.get("User/online", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int status = req.intParam("status", -1);
            if (status != 0 && status != 1) {
                return Envelope.fail(-2, "参数错误");
            }
            OnlineState o = online(s, u.uid);
            synchronized (o) {
                if (status == 1 && !o.online) {
                    o.since = System.currentTimeMillis() / 1000;
                }
                o.online = status == 1;
            }
            s.report("online_switch", Json.obj("uid", u.uid, "status", status));
            return Envelope.ok(null);
        });
        // refreshing the online time is allowed once a minute (-1002 = too often)
        r.get("User/refresh", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            long now = System.currentTimeMillis() / 1000;
            OnlineState o = online(s, u.uid);
            synchronized (o) {
                if (o.refreshedAt > 0 && now - o.refreshedAt < 60) {
                    return Envelope.fail(-1002, "操作频率太高");
                }
                o.refreshedAt = now;
            }
            return Envelope.ok(null);
        });
        r.get("aliapppay/pay", req -> unpaid(req, s));
        r.get("wxpay/pay", req -> unpaid(req, s));
        registerHomeTipConfirms(r, s);
        registerHotPanel(r, s);
        registerFindRooms(r, s);
        registerRanks(r, s);
        registerCoinBox(r, s);
        registerCoinPack(r, s);
        registerCourses(r, s);
        registerTeacherPosts(r, s);
        registerCompanions(r, s);
        registerCoupons(r, s);
        // YueWanService.mLogInout (LoginOutUtils, the account settings' 退出登录): the session ends
        r.get("User/loginout", req -> {
            synchronized (s) {
                if (req.user() == null) {
                    return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
                }
                s.tokens.remove(req.token());
            }
            return Envelope.ok(null);
        });
        // YueWanService.getSeasonRankListServer (SeasonChildRankServerFragment): a season board
        r.get("season/rank", req -> seasonBoard(req, s));
        // YueWanService.checkTel (CheckPhoneNumActivity, 更换手机号 step 1): the code sent to the account's own phone.
        // A readable payload is checked against the code issued for that phone; the app's RSA-encrypted one (no
        // private key here, see LoginEndpoints) is matched by the device that asked for a code. The code is used up.
        r.post("api/method/checktel", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "当前登陆信息cookie失效，请重新登陆");
            }
            Map<String, String> payload = LoginEndpoints.readPayload(req.param("data"));
            synchronized (s) {
                if (payload != null) {
                    String issued = u.phone == null ? null : s.smsCodes.get(u.phone);
                    if (issued == null || !issued.equals(payload.get("code"))) {
                        return Envelope.fail(LoginEndpoints.WRONG_CODE, "验证码错误");
                    }
                    s.smsCodes.remove(u.phone);
                    s.deviceCodes.values().remove(issued);
                } else if (s.deviceCodes.remove(req.deviceKey()) == null) {
                    return Envelope.fail(LoginEndpoints.WRONG_CODE, "验证码错误");
                }
            }
            return Envelope.ok(Json.obj());
        });
        // YueWanService.setMobile (ReplacePhoneNumActivity, step 2): the new phone with the code sent to it - the
        // login part's phone binding (api/method/editmobile), the same rules
        r.post("api/method/setmobile", req -> LoginEndpoints.bindPhone(req, s));
        // YueWanService.complaintsCommit (ComplaintsActivity, 投诉/建议): kept as a report of the signed-in user
        r.post("Compliant/add", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                return Envelope.fail(-2, "请填写投诉或建议");
            }
            s.report("complaint", Json.obj("uid", u.uid, "content", content));
            return Envelope.ok(Json.obj("count", s.countReports("complaint")));
        });
        // YueWanService.getMyRoomList (WolfMyRoomListActivity, /yuewan/my_room_list): the game tables I own (page 1);
        // this server keeps no room managers, so manageRoom is empty
        r.get("permanent/myRoomList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int page = Math.max(1, req.intParam("pageIndex", 1));
            List<Object> mine = new ArrayList<>();
            synchronized (s) {
                for (State.Room room : gameTables(s)) {
                    if (room.ownerUid == u.uid && page == 1) {
                        mine.add(tableRow(req, s, room, u));
                    }
                }
            }
            return Envelope.ok(Json.obj("currPage", page, "createRoom", mine, "manageRoom", Json.list(), "hasOtherRoom", false));
        });
    }

    /** A user's online switch (OnlineActivity): on or off, since when, last refresh; per server state. */
    private static final class OnlineState {
        boolean online;
        long since;
        long refreshedAt;
    }

    private static final Map<State, Map<Integer, OnlineState>> ONLINE = new WeakHashMap<>();

    private static OnlineState online(State s, int uid) {
        synchronized (ONLINE) {
            return ONLINE.computeIfAbsent(s, k -> new java.util.HashMap<>()).computeIfAbsent(uid, k -> new OnlineState());
        }
    }

    /** The operator's recharge offers (a home pop's operate 1): id -> {title, text, button, price in yuan}. */
    static final Map<Integer, Object[]> RECHARGE_OFFERS = Map.of(1, new Object[]{"限时特惠", "充值30元，多得300钻石", "去充值", 30});
    /** The first-recharge rebate (Activity/appRebate): points back on the first recharge, in yuan. */
    static final int FIRST_RECHARGE_REBATE = 6;

    private static void registerHomePops(Router r, State s) {
        synchronized (s) {
            // Seeded: the operator queues campaign pops for a user (no request of the app creates one); 星河
            // (13800000003) has the fleet pop, the first-recharge pop and recharge offer 1
            State.User u = s.userByPhone("13800000003");
            if (u != null) {
                s.homePops.put(u.uid, List.of(new int[]{4, 0, 0}, new int[]{7, 0, 0}, new int[]{1, 1, 1}));
            }
        }
        // YueWanService.flushTeamList (the fleet pop's refresh, HomeTeamListItemFragment): the fleets one may join
        r.get("Fleet/getListV2", req -> withUser(req, u -> Envelope.ok(FleetEndpoints.homeFleets(s, u.uid, req.baseUrl()))));
        // YueWanService.statusChongZhi (the first-recharge pop): the rebate while none of the user's recharges is paid
        r.get("Activity/appRebate", req -> withUser(req, u -> {
            synchronized (s) {
                if (s.rechargeOrders.values().stream().anyMatch(o -> o[0] == u.uid && o[2] == 1)) {
                    return Envelope.fail(1, "已参与首充");
                }
            }
            String rebate = String.valueOf(FIRST_RECHARGE_REBATE);
            return Envelope.ok(Json.obj("show", 1, "show_msg", "首次充值，返" + rebate + "点点币", "ver", 1, "cid", "0",
                    "img_popup", req.baseUrl() + "static/rebate/popup.png", "img_result", req.baseUrl() + "static/rebate/result.png",
                    "img_float", req.baseUrl() + "static/rebate/float.png", "rebate_money", rebate, "recharge_money", rebate));
        }));
        // YueWanService.getApiBuy (a recharge offer's pop): the billing stand-in opens an order for the offer, unpaid
        r.get("api/buy", req -> withUser(req, u -> {
            int offer = req.intParam("id", 0);
            if (!RECHARGE_OFFERS.containsKey(offer)) {
                return Envelope.fail(1, "活动已结束");
            }
            int order;
            synchronized (s) {
                order = s.rechargeOrders.size() + 1;
                s.rechargeOrders.put(order, new int[]{u.uid, offer, 0});
            }
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("order_id", String.valueOf(order));
            return answer;
        }));
    }

    private static Object withUser(Req req, java.util.function.Function<State.User, Object> a) {
        State.User u = req.user();
        return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : a.apply(u);
    }

    /** HomeTipsBean.data: the user's queued pops; the fleet pop only while there are fleets to join. */
    private static List<Object> homePops(Req req, State s) {
        State.User u = req.user();
        List<int[]> queued;
        synchronized (s) {
            queued = u == null ? List.of() : s.homePops.getOrDefault(u.uid, List.of());
        }
        List<Object> pops = new ArrayList<>();
        for (int[] pop : queued) {
            Map<String, Object> tip = Json.obj("tips_type", pop[0], "operate", pop[1]);
            if (pop[0] == 4) {
                List<Object> fleets = FleetEndpoints.homeFleets(s, u.uid, req.baseUrl());
                if (fleets.isEmpty()) {
                    continue;
                }
                tip.put("fleets", fleets);
            }
            Object[] offer = RECHARGE_OFFERS.get(pop[2]);
            if (offer != null) {
                tip.put("data", Json.obj("tital", offer[0], "content", offer[1], "button", offer[2],
                        "operate_info", Json.obj("id", String.valueOf(pop[2]), "price", String.valueOf(offer[3]))));
            }
            pops.add(tip);
        }
        return pops;
    }

    private static Object unpaid(Req req, State s) {
        s.report("pay_request", Json.obj("device", req.deviceKey(), "query", req.query));
        return Envelope.fail(-1, "支付未完成");
    }

    /** App parameters; an update is offered when the app's version (header appcode) is older. */
    private static Object appPara(Req req, State s) {
        String appVersion = req.header("appcode");
        boolean older;
        synchronized (s) {
            if (appVersion != null && compareVersions(appVersion, s.latestVersion) > 0) {
                s.latestVersion = appVersion;
            }
            older = appVersion != null && compareVersions(appVersion, s.latestVersion) < 0;
        }
        Map<String, Object> update = Json.obj(
                "state", older ? 1 : 0,
                "reward", 0,
                "requireVersion", s.latestVersion,
                "checkMsg", older ? "发现新版本 " + s.latestVersion : "",
                "content", "",
                "title", older ? "版本更新" : "");
        Map<String, Object> data = Json.obj(
                "tabto", "",
                "gift_queue_num", 10,
                "pay_type", 0,
                "tips_time", Json.list(),
                "is_silent", 0,
                "isSupportUnityService", false,
                "isNewJoinGame", 1,
                "versionUpdate", update);
        return Envelope.ok(data);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0;
            int q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The signed-in user's own info (HomeUserInfoBean and IsNewUserBean read the same data). */
    private static Object userInfo(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "登录状态失效，请重新登录");
        }
        synchronized (s) {
            if (u.avatar == null) {
                u.avatar = State.avatarUrl(req.baseUrl(), u.uid);
            }
            Map<String, Object> data = Json.obj(
                    "uid", u.uid,
                    "createtime", u.createtime,
                    "avatar", u.avatar,
                    "playvip", u.playvip,
                    "nickname", u.nickname,
                    "isteacher", s.captains.contains(u.uid) ? 1 : 0,
                    "sex", u.sex,
                    "vipicon", "",
                    "isNewUser", u.newUser ? 1 : 0,
                    "ischeck", u.newUser ? 0 : 1,
                    "isjump", 0,
                    "is_u3d", 0,
                    "typeid", 0,
                    "channel", "",
                    "follows", s.following(u.uid).size(),
                    "fans", s.followerCount(u.uid));
            return Envelope.ok(data);
        }
    }

    /** Home page of the werewolf style: the user, and one entry per game room kind with its players. */
    private static Object wolfHome(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int tables = 0;
        int playing = 0;
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.typeid == GAME_ROOM) {
                    tables++;
                    playing += room.members.size();
                }
            }
        }
        UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
        Map<String, Object> limit = Json.obj("lock", 0, "gameType", 1, "canPlay", 1, "canToast", 0, "byLimitType", 0,
                "lockToast", "", "questToast", "", "unLockToast", "", "useScoreLimit", false);
        Map<String, Object> homeUser = Json.obj(
                "uid", u.uid,
                "headImg", avatar(req, u),
                "userName", u.nickname,
                "vip", u.playvip,
                "vipIcon", "",
                "ratingFullName", "",
                "ratingIcon", "",
                "coins", String.valueOf(p.coins),
                "diamonds", String.valueOf(p.diamonds),
                "ticket", "0");
        List<Object> items = Json.list(Json.obj(
                "itemType", 1,
                "gameType", 1,
                "roomType", 1,
                "roomPlayers", TABLE_SEATS,
                "roomTypeName", TABLE_SEATS + "人局",
                "gamingPlayers", playing,
                "itemBackground", req.baseUrl() + "static/home/tables" + tables + ".png",
                "playLimit", limit));
        List<Object> gameTypes = Json.list(Json.obj(
                "gameType", 1,
                "roomType", 1,
                "gameArea", 1,
                "gameTypeName", "狼人杀",
                "recentPlay", false,
                "gamingPlayers", playing,
                "gameTypeBackground", "",
                "gameTypeIcon", "",
                "playLimit", limit,
                "color", "#FFFFFF"));
        return Envelope.ok(Json.obj(
                "homeUser", homeUser,
                "hotParty", hotParty(req, s),
                "buttons", Json.obj("bottom", Json.list(), "left", Json.list(), "right", Json.list(
                        // 赛季排行 (HomeBtnClickEventUtil 15 -> SeasonRankingActivity): the boards of season/rank
                        Json.obj("buttonId", SEASON_BUTTON, "index", 0, "url", req.baseUrl() + "static/home/button" + SEASON_BUTTON + ".png",
                                "urlSvga", "", "urlH5", "", "redDot", false),
                        // 狼币福袋 (HomeBtnClickEventUtil 4 -> coinBox/list -> BaseWolfIconBoxPop)
                        Json.obj("buttonId", COIN_BOX_BUTTON, "index", 1, "url", req.baseUrl() + "static/home/button" + COIN_BOX_BUTTON + ".png",
                                "urlSvga", "", "urlH5", "", "redDot", false))),
                "homeItems", items,
                "homeItemGameTypes", gameTypes,
                "homeItemType", 2));
    }

    /** The home's 热门派对 row: the chat rooms (not game tables) with someone in them, fullest first, joined by cid. */
    private static List<Object> hotParty(Req req, State s) {
        List<State.Room> rooms = new ArrayList<>();
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.typeid != GAME_ROOM && !room.members.isEmpty()) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt((State.Room room) -> -room.members.size()));
            List<Object> list = new ArrayList<>();
            for (State.Room room : rooms.subList(0, Math.min(rooms.size(), PAGE_SIZE))) {
                State.User owner = s.users.get(room.ownerUid);
                String ownerName = owner != null ? owner.nickname : "";
                String ownerAvatar = owner != null ? avatar(req, owner) : State.avatarUrl(req.baseUrl(), room.ownerUid);
                list.add(Json.obj("dataType", 1, "cid", room.cid, "typeId", room.typeid, "channelName", String.valueOf(room.cid),
                        "title", room.title, "img", ownerAvatar, "host", ownerName, "hostAvatar", ownerAvatar,
                        "hostUid", room.ownerUid, "fid", 0, "fleetTypeId", 0, "fleetChannelName", "", "gameTitle", "",
                        "live", 0, "liveShow", 0, "token", ""));
            }
            return list;
        }
    }

    /** Game tables from the game rooms in State, fullest first, one page at a time. */
    private static Object tables(Req req, State s, int typeid) {
        State.User u = req.user();
        int page = Math.max(1, req.intParam("pageIndex", 1));
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            List<State.Room> rooms = new ArrayList<>();
            for (State.Room room : s.rooms.values()) {
                if (room.typeid == typeid) {
                    rooms.add(room);
                }
            }
            rooms.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
            int from = (page - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(rooms.size(), from + PAGE_SIZE); i++) {
                list.add(tableRow(req, s, rooms.get(i), u));
            }
        }
        return Envelope.ok(list);
    }

    /** One game table as the room lists read it (WolfRoomItemBean.DataBean, WolfTablesListBean.DataBean); call inside synchronized (s). */
    private static Map<String, Object> tableRow(Req req, State s, State.Room room, State.User u) {
        List<Object> heads = new ArrayList<>();
        for (int uid : room.members) {
            State.User m = s.users.get(uid);
            heads.add(Json.obj("userId", uid, "headImg", m != null && m.avatar != null ? m.avatar : State.avatarUrl(req.baseUrl(), uid), "score", 0));
        }
        return Json.obj(
                "cid", room.cid,
                "roomId", room.cid,
                "gameType", WOLF_GAME_TYPE,
                "roomNum", String.valueOf(room.cid),
                "roomName", room.title,
                "roomTitle", room.title,
                "roomStatus", room.members.size() >= TABLE_SEATS ? 1 : 0,
                "roomType", 1,
                "roomTypeDesc", TABLE_SEATS + "人局",
                "players", room.members.size(),
                "roomTotalPlayer", TABLE_SEATS,
                "playerList", new ArrayList<>(room.members),
                "showHeadImgs", heads,
                "roomOwner", room.ownerUid,
                "createUserId", room.ownerUid,
                "selfRoom", u != null && u.uid == room.ownerUid,
                "inGame", u != null && room.members.contains(u.uid),
                "needCoins", 0,
                "playLimit", Json.obj("canPlay", 1, "gameType", 1, "canToast", 0, "lockToast", "", "unLockToast", ""));
    }

    /** Promotion-channel devices are sent to the chat room (typeid 1) with the most members. */
    private static Object channelChat(Req req, State s) {
        String device = req.deviceKey();
        synchronized (s) {
            String channel = null;
            for (Map<String, Object> r : s.reports) {
                if ("channel".equals(r.get("kind")) && device.equals(r.get("uuid"))
                        && r.get("cid") != null && !String.valueOf(r.get("cid")).isEmpty()) {
                    channel = String.valueOf(r.get("cid"));
                }
            }
            State.Room best = null;
            if (channel != null) {
                for (State.Room room : s.rooms.values()) {
                    if (room.typeid == CHAT_ROOM && (best == null || room.members.size() > best.members.size())) {
                        best = room;
                    }
                }
            }
            if (best == null) {
                return Envelope.ok(Json.obj("chat", 0));
            }
            return Envelope.ok(Json.obj("chat", 1,
                    "info", Json.obj("uid", best.ownerUid, "typeid", best.typeid, "channel", String.valueOf(best.cid))));
        }
    }

    // ---- home tip confirmations (HomePopUtils' dialogs): kept as reports per user ----

    /** YueWanService.confirmNotify (the agreement tip's 确定) and submitWolfInfoGuide (the guide's last page). */
    private static void registerHomeTipConfirms(Router r, State s) {
        r.get("api/confirmNotify", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            s.report("agreement_confirm", Json.obj("uid", u.uid));
            return Envelope.ok(null);
        });
        r.get("pop/up/confirm", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            s.report("guide_confirm", Json.obj("uid", u.uid, "popId", req.intParam("popId", 0)));
            return Envelope.ok(null);
        });
    }

    // ---- hot panel (GameHotPanelActivity, opened from the werewolf home) and the game table lists ----

    /** Game tables (typeid GAME_ROOM) of State, fullest first. Call inside synchronized (s). */
    private static List<State.Room> gameTables(State s) {
        List<State.Room> rooms = new ArrayList<>();
        for (State.Room room : s.rooms.values()) {
            if (room.typeid == GAME_ROOM) {
                rooms.add(room);
            }
        }
        rooms.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
        return rooms;
    }

    /** One panel card per game type that has tables: the werewolf table, with how many play now. */
    private static List<Object> panels(State s) {
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            List<State.Room> tables = gameTables(s);
            if (tables.isEmpty()) {
                return list;
            }
            int playing = 0;
            for (State.Room room : tables) {
                playing += room.members.size();
            }
            list.add(Json.obj("gameType", WOLF_GAME_TYPE, "name", "狼人杀", "roomType", 1, "sort", 1,
                    "itemTitle", TABLE_SEATS + "人局", "preViewDesc", playing + "人在玩", "bgUrl", "", "guideUrl", "",
                    "type", 0, "itemType", 0));
        }
        return list;
    }

    private static void registerHotPanel(Router r, State s) {
        // WolfCallApiService.getHotPanelTab: the panel's tabs - 1 the hot games (those with players), 2 every game by kind
        r.post("gameType/banner", req -> {
            List<Object> tabs = new ArrayList<>();
            synchronized (s) {
                List<State.Room> tables = gameTables(s);
                if (!tables.isEmpty() && !tables.get(0).members.isEmpty()) {
                    tabs.add(Json.obj("itemType", 1, "des", "热门"));
                }
                if (!tables.isEmpty()) {
                    tabs.add(Json.obj("itemType", 2, "des", "全部"));
                }
            }
            return Envelope.ok(Json.obj("bannerList", tabs));
        });
        // WolfCallApiService.getHotPanelList: the cards of a tab; tab 2 also groups them by kind
        r.post("gameType/list", req -> {
            List<Object> cards = panels(s);
            Map<String, Object> data = Json.obj("recTypes", cards);
            if (req.intParam("itemType", 1) == 2 && !cards.isEmpty()) {
                data.put("cateRecTypes", Json.list(Json.obj("cateName", "狼人杀", "recTypes", cards)));
            }
            return Envelope.ok(data);
        });
        // WolfCallApiService.matchWolfGameTabByGameType: seats the user at the fullest table of the
        // game type that still has a seat; -1 when there is none (the app then lists the tables)
        r.post("chat/mateRoomByGameTypes", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            if (req.intParam("roomTypes", WOLF_GAME_TYPE) != WOLF_GAME_TYPE) {
                return Envelope.fail(-1, "暂无可匹配的房间");
            }
            synchronized (s) {
                for (State.Room room : gameTables(s)) {
                    if (room.members.contains(u.uid) || room.members.size() < TABLE_SEATS) {
                        room.members.add(u.uid);
                        return Envelope.ok(Json.obj("cid", room.cid, "roomId", room.cid, "roomName", room.title,
                                "gameType", WOLF_GAME_TYPE, "roomType", 1, "userId", u.uid));
                    }
                }
            }
            return Envelope.fail(-1, "暂无可匹配的房间");
        });
        // WolfCallApiService.getWatchWarList / getHotPanelRoomList (WatchWarListFragment, FollowRoomFragment,
        // HotMatchRoomListActivity, GameWolfHotPannelPop): game tables, 20 a page, in otherRoomInfos.
        // itemType 10000 + gameType asks for one game type; other lists are the tables being played
        // (with players), and "special" (the home's pop) only the fullest one
        r.post("roomList/rooms", req -> {
            State.User u = req.user();
            int itemType = req.intParam("itemType", 0);
            int page = Math.max(1, req.intParam("pageIndex", 1));
            boolean special = req.intParam("special", 0) == 1;
            List<Object> rows = new ArrayList<>();
            synchronized (s) {
                List<State.Room> tables = gameTables(s);
                if (itemType >= GAME_TYPE_ITEM && itemType - GAME_TYPE_ITEM != WOLF_GAME_TYPE) {
                    tables.clear();
                } else if (itemType < GAME_TYPE_ITEM) {
                    tables.removeIf(room -> room.members.isEmpty());
                }
                if (special && tables.size() > 1) {
                    tables = tables.subList(0, 1);
                }
                int from = (page - 1) * PAGE_SIZE;
                for (int i = from; i < Math.min(tables.size(), from + PAGE_SIZE); i++) {
                    rows.add(tableRow(req, s, tables.get(i), u));
                }
            }
            return Envelope.ok(Json.obj("otherRoomInfos", rows, "recommendRoomInfos", Json.list(), "recTypes", Json.list(),
                    "togetherPlayInfo", Json.list(), "friendPlayInfo", Json.list(), "showType", 0, "recUpdateTime", 0));
        });
    }

    // ---- 房间列表 (WolfRoomsListActivity, opened from the werewolf home): its tabs and their table lists ----

    /** Tab types of the room list (WolfFollowRoomViewModel): my follows, tables to watch, tables to join. */
    static final int FOLLOW_TAB = 10, WATCH_TAB = 13, JOIN_TAB = 17;
    /** The room list's rank tab (FollowRankListFragment): the tables by how many users follow them. */
    static final int RANK_TAB = 18;

    private static void registerFindRooms(Router r, State s) {
        // WolfCallApiService.getFindRoomPageTopTab: the tabs; none of them offers filters here
        r.post("roomList/bannerV2", req -> Envelope.ok(Json.list(
                Json.obj("itemType", JOIN_TAB, "des", "游戏房间", "bannerType", 0),
                Json.obj("itemType", WATCH_TAB, "des", "观战列表", "bannerType", 0),
                Json.obj("itemType", FOLLOW_TAB, "des", "我的关注", "bannerType", 0),
                Json.obj("itemType", RANK_TAB, "des", "关注榜", "bannerType", 0))));
        // WolfCallApiService.getWatchWarListV2 (WolfFollowRoomFragment, FollowRankListFragment): one tab's tables.
        // 游戏房间: tables with a free seat; 观战列表: tables being played; both put the tables of the users I follow
        // first (friendPlayInfo). 我的关注: my own table (createRoomInfo), the fullest table as the recommendation,
        // and the tables whose owner I follow or that I follow (Chatroom/addCollect). Page 1 carries the sections, later
        // pages only otherRoomInfos.
        r.post("roomList/roomsV2", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int tab = req.intParam("itemType", JOIN_TAB);
            int page = Math.max(1, req.intParam("pageIndex", 1));
            if (tab == RANK_TAB) {
                return Envelope.ok(Json.obj("permanentRankData", followRank(req, s, u, page), "showType", 0, "recUpdateTime", 0));
            }
            List<Object> friends = new ArrayList<>();
            List<Object> recommend = new ArrayList<>();
            List<Object> others = new ArrayList<>();
            Map<String, Object> data = Json.obj("togetherPlayInfo", Json.list(), "recTypes", Json.list(), "showType", 0, "recUpdateTime", 0);
            synchronized (s) {
                java.util.Set<Integer> following = s.following(u.uid);
                List<State.Room> rest = new ArrayList<>();
                for (State.Room room : gameTables(s)) {
                    if (tab == FOLLOW_TAB) {
                        if (room.ownerUid == u.uid) {
                            data.put("createRoomInfo", tableRow(req, s, room, u));
                        } else if (following.contains(room.ownerUid) || UsercenterEndpoints.followsRoom(s, u.uid, room.cid)) {
                            rest.add(room);
                        }
                        continue;
                    }
                    boolean open = tab == JOIN_TAB ? room.members.size() < TABLE_SEATS : !room.members.isEmpty();
                    if (!open) {
                        continue;
                    }
                    boolean friendThere = false;
                    for (int uid : room.members) {
                        if (following.contains(uid)) {
                            friendThere = true;
                            if (page == 1) {
                                friends.add(friendRow(req, s, room, uid, u.uid));
                            }
                        }
                    }
                    if (!friendThere) {
                        rest.add(room);
                    }
                }
                if (tab == FOLLOW_TAB && page == 1) {
                    for (State.Room room : gameTables(s)) {
                        if (room.ownerUid != u.uid && !room.members.isEmpty()) {
                            recommend.add(tableRow(req, s, room, u));
                            break;
                        }
                    }
                }
                int from = (page - 1) * PAGE_SIZE;
                for (int i = from; i < Math.min(rest.size(), from + PAGE_SIZE); i++) {
                    others.add(tableRow(req, s, rest.get(i), u));
                }
            }
            data.put("friendPlayInfo", friends);
            if (tab == JOIN_TAB && page == 1) {
                synchronized (s) {
                    data.put("togetherPlayInfo", ImEndpoints.togetherRows(req, s, u));
                }
            }
            data.put("recommendRoomInfos", recommend);
            data.put("otherRoomInfos", others);
            return Envelope.ok(data);
        });
    }

    /**
     * 关注榜 (PermanentRankData): the game tables that users follow (UsercenterEndpoints' room follows), most followers
     * first, the count as the score, 20 a page; curRoomRank is the asker's own table (rank 0 when no one follows it).
     */
    private static Map<String, Object> followRank(Req req, State s, State.User me, int page) {
        List<Object> ranks = new ArrayList<>();
        Map<String, Object> mine = null;
        synchronized (s) {
            List<State.Room> tables = gameTables(s);
            Map<Integer, Integer> followers = new java.util.HashMap<>();
            for (State.Room room : tables) {
                int n = 0;
                for (int uid : s.users.keySet()) {
                    n += UsercenterEndpoints.followsRoom(s, uid, room.cid) ? 1 : 0;
                }
                followers.put(room.cid, n);
            }
            tables.removeIf(room -> followers.get(room.cid) == 0 && room.ownerUid != me.uid);
            tables.sort(Comparator.comparingInt((State.Room room) -> -followers.get(room.cid)).thenComparingInt(room -> room.cid));
            int rank = 0;
            for (State.Room room : tables) {
                boolean ranked = followers.get(room.cid) > 0;
                rank += ranked ? 1 : 0;
                State.User owner = s.users.get(room.ownerUid);
                Map<String, Object> row = Json.obj("rank", ranked ? rank : 0, "roomId", room.cid, "roomLevel", 0,
                        "score", String.valueOf(followers.get(room.cid)), "ownerUserId", String.valueOf(room.ownerUid),
                        "ownerAvatar", owner != null ? avatar(req, owner) : State.avatarUrl(req.baseUrl(), room.ownerUid),
                        "ownerUserName", owner != null ? owner.nickname : String.valueOf(room.ownerUid));
                if (room.ownerUid == me.uid && mine == null) {
                    mine = row;
                }
                if (ranked && rank > (page - 1) * PAGE_SIZE && rank <= page * PAGE_SIZE) {
                    ranks.add(row);
                }
            }
        }
        Map<String, Object> data = Json.obj("ranks", ranks);
        if (mine != null) {
            data.put("curRoomRank", mine);
        }
        return data;
    }

    /**
     * 好友在玩 row (TogetherPlayedMultiItem): a user I follow who sits at the table - who, the game, the table to
     * follow into (roomId; cid kept for the list's order), the tables he and I sit at together; in game while he sits
     * at the table and its game runs (GameEndpoints.inGameAt).
     */
    private static Map<String, Object> friendRow(Req req, State s, State.Room room, int uid, int me) {
        State.User f = s.users.get(uid);
        int together = 0;
        for (State.Room table : gameTables(s)) {
            together += table.members.contains(uid) && table.members.contains(me) ? 1 : 0;
        }
        List<UsercenterHomeEndpoints.WolfGame> games = UsercenterHomeEndpoints.games(s, uid);
        return Json.obj("userId", uid, "nickName", f != null && f.nickname != null ? f.nickname : String.valueOf(uid),
                "headImg", f != null ? avatar(req, f) : State.avatarUrl(req.baseUrl(), uid), "sex", f != null ? f.sex : 0,
                "ratingName", UsercenterHomeEndpoints.rankName(games), "gameName", "狼人杀 " + room.title,
                "roomId", room.cid, "cid", room.cid, "inGame", GameEndpoints.inGameAt(s, uid, room.cid), "follow", true, "togetherCount", together);
    }

    // ---- 狼币福袋 (BaseWolfIconBoxPop, the home's side button 4): ten prizes drawn by chance for gold coins ----

    static final int COIN_BOX_BUTTON = 4;
    static final int BOX_PRICE = 100, BOX_PRICE_TEN = 900;
    /** The prizes: id, title, kind (1 gold coins, 2 diamonds), amount, chance in percent (the chances add up to 100). */
    private static final Object[][] BOX_PRIZES = {
            {1, "金币", 1, 50, 30}, {2, "金币", 1, 100, 20}, {3, "金币", 1, 200, 15}, {4, "钻石", 2, 10, 10},
            {5, "金币", 1, 500, 8}, {6, "钻石", 2, 50, 6}, {7, "金币", 1, 1000, 5}, {8, "钻石", 2, 100, 3},
            {9, "钻石", 2, 200, 2}, {10, "金币", 1, 5000, 1}};
    private static final java.util.Random BOX_DRAW = new java.util.Random();

    private static void registerCoinBox(Router r, State s) {
        // YueWanService.getWolfCoinBoxData: the prizes with their chances, the prices and the user's balance
        r.post("coinBox/list", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> prizes = new ArrayList<>();
            for (Object[] prize : BOX_PRIZES) {
                prizes.add(boxPrize(req, prize));
            }
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            synchronized (s) {
                return Envelope.ok(Json.obj("lotteryPrice", BOX_PRICE, "lotteryPriceTen", BOX_PRICE_TEN,
                        "lotteryDesc", "每次开福袋必得一件奖品，奖品直接发放到账户", "updateTime", s.startTime, "updateBoxs", Json.list(),
                        "lotteryRewards", prizes, "coins", String.valueOf(p.coins), "diamonds", String.valueOf(p.diamonds),
                        "ticket", "0", "amethyst", "0", "lotteryTicket", 0));
            }
        });
        // YueWanService.openWolfCoinBoxData: type 1 one draw, 2 ten; useProp 1 pays with lottery tickets (nobody holds
        // any here), 0 with gold coins; the prizes go to the balance. Too few coins: code -2 with the coin pack the
        // app offers then (BaseWolfGoldCoinRechargePop).
        r.post("coinBox/lotteryDrawByHome", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int type = req.intParam("type", 1);
            if (req.intParam("useProp", 0) == 1) {
                return Envelope.fail(-1, "抽奖券不足");
            }
            int cost = type == 2 ? BOX_PRICE_TEN : BOX_PRICE;
            List<Object> rewards = new ArrayList<>();
            synchronized (s) {
                UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
                if (p.coins < cost) {
                    return Envelope.result(-2, "金币不足", coinPack(req));
                }
                p.coins -= cost;
                for (int i = 0; i < (type == 2 ? 10 : 1); i++) {
                    Object[] prize = drawPrize();
                    if ((int) prize[2] == 1) {
                        p.coins += (int) prize[3];
                    } else {
                        p.diamonds += (int) prize[3];
                    }
                    rewards.add(boxPrize(req, prize));
                }
            }
            return Envelope.ok(Json.obj("type", type, "rewards", rewards, "goodsSet", Json.list()));
        });
    }

    /**
     * 击杀开箱充值: the coin pack offered when the coins run short (WolfOpenBoxData): packageId, name, prices in yuan,
     * the coins and the gifts it gives (registerCoinPack sells it).
     */
    static final int COIN_PACK_ID = 9001, COIN_PACK_PRICE = 6, COIN_PACK_ORIGINAL = 12, COIN_PACK_COINS = 600;

    private static Map<String, Object> coinPack(Req req) {
        List<Object> gifts = Json.list(boxPrize(req, BOX_PRIZES[3]).get("goods"), boxPrize(req, BOX_PRIZES[5]).get("goods"));
        return Json.obj("type", 1, "rewards", Json.list(), "packageId", COIN_PACK_ID, "rewardName", COIN_PACK_COINS + "金币礼包",
                "priceSelling", COIN_PACK_PRICE, "priceOriginal", String.valueOf(COIN_PACK_ORIGINAL),
                "rewardCoins", COIN_PACK_COINS, "goodsSet", gifts);
    }

    /**
     * The coin pack's purchase as BaseWolfGoldCoinRechargePop asks for it (YueWanService, POST; the shop's GET forms
     * are GameEndpoints'): canPayedByTicket / payByTicket pay it from the 点点币 balance (one a yuan; code 1 when it
     * does not cover the price), giving its coins and gifts; createOrder makes an order for it (kept here, WolfRechargeModel),
     * which the payment pop pays through the billing service: it stays unpaid.
     */
    private static void registerCoinPack(Router r, State s) {
        r.post("recharge/canPayedByTicket", req -> payCoinPack(req, s, false));
        r.post("recharge/payByTicket", req -> payCoinPack(req, s, true));
        r.post("recharge/createOrder", req -> createOrder(req, s));
    }

    /** The coin pack orders made, per State: order number -> {uid, goodsId}; none is ever paid here. */
    private static final Map<State, Map<String, int[]>> ORDERS = new WeakHashMap<>();

    private static Object createOrder(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int goodsId = req.intParam("goodsId", 0);
        if (goodsId != COIN_PACK_ID) {
            return Envelope.fail(-1, "商品不存在");
        }
        String orderNo = s.randomDigits(18);
        synchronized (ORDERS) {
            ORDERS.computeIfAbsent(s, k -> new java.util.LinkedHashMap<>()).put(orderNo, new int[]{u.uid, goodsId});
        }
        return Envelope.ok(Json.obj("goodsId", String.valueOf(goodsId), "orderNo", orderNo, "orderToken", s.randomHex(16),
                "typeId", 2118));
    }

    private static Object payCoinPack(Req req, State s, boolean pay) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        if (req.intParam("goodsId", 0) != COIN_PACK_ID) {
            return Envelope.fail(-1, "商品不存在");
        }
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            if (p.money < COIN_PACK_PRICE) {
                return Envelope.fail(1, "余额不足");
            }
            if (pay) {
                p.money -= COIN_PACK_PRICE;
                p.coins += COIN_PACK_COINS;
                p.diamonds += (int) BOX_PRIZES[3][3] + (int) BOX_PRIZES[5][3];
            }
        }
        return Envelope.ok(Json.obj());
    }

    /** A prize by its chance: a number in 0..99 falls into one prize's share. */
    private static Object[] drawPrize() {
        int roll = BOX_DRAW.nextInt(100);
        for (Object[] prize : BOX_PRIZES) {
            roll -= (int) prize[4];
            if (roll < 0) {
                return prize;
            }
        }
        return BOX_PRIZES[BOX_PRIZES.length - 1];
    }

    /** A prize as WolfLotteryReward reads it (goods: WolfRewardGood). */
    private static Map<String, Object> boxPrize(Req req, Object[] prize) {
        int id = (int) prize[0];
        String icon = req.baseUrl() + "static/coinbox/" + (((int) prize[2]) == 1 ? "coin" : "diamond") + ".png";
        return Json.obj("id", id, "chance", prize[4], "chanceStr", prize[4] + "%", "rewardType", prize[2], "value", prize[3],
                "goods", Json.obj("id", id, "title", prize[1], "num", prize[3], "icon", icon, "minIcon", icon,
                        "type", prize[2], "goodTypeName", ((int) prize[2]) == 1 ? "货币" : "钻石",
                        "goodDesc", "开福袋获得，直接发放到账户"));
    }

    /** Ranking boards (GameRankingActivity): typeid 1 the last 7 days, 2 the last 30 days. */
    static final int WEEK_BOARD = 1, MONTH_BOARD = 2;

    private static void registerRanks(Router r, State s) {
        // YueWanService.getGiftRank (HomeReDuRankingFragment, 魅力榜): who received the most gift diamonds
        r.get("Playteach/getGiftRank", req -> rankBoard(req, s, false));
        // YueWanService.getPayRank (HomeFuHaoRankingFragment, 富豪榜): who gave the most gift diamonds
        r.get("Playteach/getPayRank", req -> rankBoard(req, s, true));
    }

    /** A board's rows as its bean reads them: ReDuBean (teacherid, nickname, total) or FuHaoBean (uid, name, playhonor). */
    private static Object rankBoard(Req req, State s, boolean byGiver) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<State.User, Integer> e : board(req, s, byGiver)) {
            State.User u = e.getKey();
            rows.add(Json.obj(byGiver ? "uid" : "teacherid", u.uid, byGiver ? "name" : "nickname", u.nickname,
                    "imgurl", avatar(req, u), "sex", u.sex, "playicon", "", "medal", "",
                    byGiver ? "playhonor" : "total", String.valueOf(e.getValue())));
        }
        Map<String, Object> answer = Envelope.ok(rows);
        answer.put("rule_desc", (byGiver ? "送出" : "收到") + "的礼物钻石数排名，" + period(req));
        return answer;
    }

    private static String period(Req req) {
        return req.intParam("typeid", WEEK_BOARD) == MONTH_BOARD ? "统计近30天" : "统计近7天";
    }

    /**
     * The users with their gift diamonds of the board's period (the gifts kept by UsercenterHomeEndpoints),
     * most first, at most "limit" rows; by giver (wealth) or by receiver (charm).
     */
    private static List<Map.Entry<State.User, Integer>> board(Req req, State s, boolean byGiver) {
        long days = req.intParam("typeid", WEEK_BOARD) == MONTH_BOARD ? 30 : 7;
        long since = System.currentTimeMillis() / 1000 - days * 24 * 3600;
        Map<Integer, Integer> sums = new java.util.LinkedHashMap<>();
        for (UsercenterHomeEndpoints.GiftRecord g : UsercenterHomeEndpoints.giftRecords(s)) {
            if (g.time >= since) {
                sums.merge(byGiver ? g.from : g.to, g.diamonds, Integer::sum);
            }
        }
        List<Map.Entry<State.User, Integer>> rows = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, Integer> e : sums.entrySet()) {
                State.User u = s.users.get(e.getKey());
                if (u != null) {
                    rows.add(new java.util.AbstractMap.SimpleEntry<>(u, e.getValue()));
                }
            }
        }
        rows.sort(Map.Entry.<State.User, Integer>comparingByValue().reversed());
        int limit = Math.max(1, req.intParam("limit", 50));
        return rows.size() > limit ? rows.subList(0, limit) : rows;
    }

    private static String avatar(Req req, State.User u) {
        return u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), u.uid);
    }

    /** The home's side button that opens the season boards (赛季排行). */
    static final int SEASON_BUTTON = 15;
    /** Season boards (SeasonRankServerFragment's tabs): 1 巅峰榜 by score, 2 段位榜 by wins (stars); 3-5 are by camp. */
    static final int PEAK_BOARD = 1, RATING_BOARD = 2;

    /**
     * One season board from the werewolf games the user-centre part keeps (UsercenterHomeEndpoints.gamePlayed):
     * the players with a score, highest first, and the signed-in user's own row (inRank 0 when not on it).
     * The camp boards (好人/狼人/中立) stay empty: the games kept here carry a role name but no camp.
     */
    private static Object seasonBoard(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int board = req.intParam("rankId", PEAK_BOARD);
        List<State.User> players = new ArrayList<>();
        synchronized (s) {
            for (State.User u : s.users.values()) {
                if (board <= RATING_BOARD && UsercenterHomeEndpoints.score(UsercenterHomeEndpoints.games(s, u.uid)) > 0) {
                    players.add(u);
                }
            }
        }
        players.sort(Comparator.comparingInt((State.User u) -> -UsercenterHomeEndpoints.score(UsercenterHomeEndpoints.games(s, u.uid))));
        List<Object> rows = new ArrayList<>();
        Map<String, Object> mine = null;
        for (int i = 0; i < players.size(); i++) {
            Map<String, Object> row = seasonRow(req, s, players.get(i), board, i + 1);
            rows.add(row);
            if (players.get(i).uid == me.uid) {
                mine = row;
            }
        }
        return Envelope.ok(Json.obj("rankList", rows, "userInfo", mine != null ? mine : seasonRow(req, s, me, board, 0)));
    }

    private static Map<String, Object> seasonRow(Req req, State s, State.User u, int board, int rank) {
        List<UsercenterHomeEndpoints.WolfGame> games = UsercenterHomeEndpoints.games(s, u.uid);
        int score = UsercenterHomeEndpoints.score(games);
        return Json.obj("inRank", rank > 0 ? 1 : 0, "rank", rank, "userId", u.uid, "userNick", u.nickname,
                "headImg", avatar(req, u), "playvip", u.playvip, "levelName", UsercenterHomeEndpoints.rankName(games),
                "rankIcon", "", "value", String.valueOf(score),
                // 段位榜 shows one star and "x" the wins (score is 10 a win)
                "starSlot", 5, "fiveStar", 0, "starCount", board == RATING_BOARD ? score / 10 : -1);
    }

    // ---- 上钻石 training camp (Teacher588Activity, Class558PayActivity): five lane courses paid from the 点点币 balance ----

    /** The camp's courses: aid, title (the lane), price in 点点币 (one a yuan). */
    private static final Object[][] COURSES = {
            {"101", "上单", 128}, {"102", "打野", 128}, {"103", "中单", 128}, {"104", "ADC", 128}, {"105", "辅助", 128}};
    /** The order types the course screens pay with (yuepay typeid): the shop's selection, one course's page. */
    static final int COURSE_ORDER_TYPE = 1007, ONE_COURSE_ORDER_TYPE = 1050;

    /** The courses each user bought: State -> uid -> aids, in buying order. */
    private static final Map<State, Map<Integer, java.util.LinkedHashSet<String>>> COURSES_BOUGHT = new WeakHashMap<>();

    private static java.util.Set<String> bought(State s, int uid) {
        synchronized (COURSES_BOUGHT) {
            return COURSES_BOUGHT.computeIfAbsent(s, k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>());
        }
    }

    private static void registerCourses(Router r, State s) {
        // mobileteach/?data=...: one path, the data parameter names the call (YueWanService)
        r.get("mobileteach", req -> {
            String data = req.param("data");
            if ("appCampIndex".equals(data)) {
                return campIndex(req, s);
            } else if ("appbuy".equals(data)) {
                return courseShop(req, s);
            } else if ("appCoursePrice".equals(data)) {
                return coursePrice(req);
            } else if ("TXcourseinfo".equals(data)) {
                return courseInfo(req, s);
            } else if ("appteacherlist".equals(data)) {
                return coachList(req, s);
            } else if ("herolist".equals(data)) {
                return courseList(req, s);
            } else if ("appBuyed".equals(data)) {
                return myCamp(req, s);
            } else if ("appBuyedCourse".equals(data)) {
                return myCourseVideos(req, s);
            } else if ("midlolteach".equals(data)) {
                return courseLessons(req, s);
            } else if ("txvideoinfo".equals(data)) {
                return lessonInfo(req, s);
            } else if ("apprepayment".equals(data)) {
                return coursePlan(req);
            } else if ("appbespeak".equals(data)) {
                // the user's booked coaching sessions (TrainingHistoryActivity): nothing in the app books one
                // (YueWanService.getTrainingYuYueId has no caller), so the list is empty
                return req.user() == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : Json.obj("error", 0, "data", Json.list());
            }
            return Envelope.fail(-1, "未知的请求");
        });
        // YueWanService.buyTrainingYuE (Class558PayActivity's 点点币 payment): the chosen courses from the balance
        r.get("yuepay", req -> payCourses(req, s));
        // the course's video document (ClassesDetailsActivity.getVideoUrl reads the address TXcourseinfo gives)
        r.get("static/course/video", req -> {
            List<Object[]> course = courses(req.param("aid"));
            if (course == null || course.size() != 1) {
                return Envelope.fail(-1, "课程不存在");
            }
            String video = req.baseUrl() + "static/course/" + course.get(0)[0] + ".mp4";
            return Json.obj("url_auto", video, "url_hd", video, "url_sd", video, "url_ld", video, "url_fhd", video,
                    "url_snapshot", req.baseUrl() + "static/course/" + course.get(0)[0] + ".png", "url_prefix", "");
        });
        // a lesson's video document (ClassVideoItemActivity reads the address txvideoinfo gives a buyer)
        r.get("static/course/lesson", req -> {
            int aid = req.intParam("aid", 0);
            if (lesson(aid) == null) {
                return Envelope.fail(-1, "视频不存在");
            }
            String video = req.baseUrl() + "static/course/lesson/" + aid + ".mp4";
            return Json.obj("url_auto", video, "url_hd", video, "url_sd", video, "url_ld", video, "url_fhd", video,
                    "url_snapshot", req.baseUrl() + "static/course/lesson/" + aid + ".png", "url_prefix", "");
        });
        registerLessonComments(r, s);
    }

    /** The lessons of a course: its outline's three parts, aid course id * 10 + 1..3. */
    private static final String[] LESSONS = {"入门", "进阶", "实战复盘"};

    /** The course and the lesson's title a lesson's aid names, or null. */
    private static Object[] lesson(int aid) {
        List<Object[]> course = courses(String.valueOf(aid / 10));
        int part = aid % 10;
        if (course == null || course.size() != 1 || part < 1 || part > LESSONS.length) {
            return null;
        }
        return new Object[]{course.get(0), "第" + part + "课." + course.get(0)[1] + LESSONS[part - 1]};
    }

    /** A course's lessons (ClassVideoListBean, 学员中心): cid the course; the outline is open to all. */
    private static Object courseLessons(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        List<Object> rows = new ArrayList<>();
        for (int part = 1; lesson(cid * 10 + part) != null; part++) {
            rows.add(Json.obj("title", lesson(cid * 10 + part)[1], "length", (10 + 5 * part) + ":00",
                    "video", String.valueOf(cid * 10 + part)));
        }
        if (rows.isEmpty()) {
            return Envelope.fail(-1, "课程不存在");
        }
        return Json.obj("error", 0, "info", Json.obj("img_course", req.baseUrl() + "static/course/" + cid + ".png"), "livelist", rows);
    }

    /** One lesson (VideoDetailsBean): its video's address only for those who bought its course. */
    private static Object lessonInfo(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int aid = req.intParam("aid", 0);
        Object[] l = lesson(aid);
        if (l == null) {
            return Envelope.fail(-1, "视频不存在");
        }
        Object[] course = (Object[]) l[0];
        boolean mine = bought(s, me.uid).contains(course[0]);
        return Json.obj("error", 0, "cover", req.baseUrl() + "static/course/lesson/" + aid + ".png", "data", Json.obj(
                "aid", String.valueOf(aid), "title", l[1], "length", (10 + 5 * (aid % 10)) + ":00", "flagtime", "2024-03-0" + (aid % 10),
                "description", course[1] + "课程的第" + (aid % 10) + "课",
                "url", mine ? req.baseUrl() + "static/course/lesson?aid=" + aid : ""));
    }

    /** A comment on a lesson: who, what, when (s), who liked it. */
    static final class LessonComment {
        final int id;
        final int uid;
        final String content;
        final long time;
        final java.util.Set<Integer> likers = new java.util.LinkedHashSet<>();

        LessonComment(int id, int uid, String content, long time) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.time = time;
        }
    }

    /** Each server's lesson comments: lesson aid -> comments, oldest first. */
    private static final Map<State, Map<Integer, List<LessonComment>>> LESSON_COMMENTS = new WeakHashMap<>();

    private static Map<Integer, List<LessonComment>> lessonComments(State s) {
        synchronized (LESSON_COMMENTS) {
            return LESSON_COMMENTS.computeIfAbsent(s, k -> new java.util.HashMap<>());
        }
    }

    /** The signature a comment list gives its reader for commenting (commentCommit checks it). */
    private static String commentSign(State s, int uid, int aid, long time) {
        return Integer.toHexString(java.util.Objects.hash(s.startTime, uid, aid, time));
    }

    /** The comments on a lesson, oldest first, with who liked each (tests read what the app left). */
    public static List<String> lessonComments(State s, int aid) {
        List<String> texts = new ArrayList<>();
        Map<Integer, List<LessonComment>> all = lessonComments(s);
        synchronized (all) {
            for (LessonComment c : all.getOrDefault(aid, new ArrayList<>())) {
                texts.add(c.content + (c.likers.isEmpty() ? "" : " " + c.likers));
            }
        }
        return texts;
    }

    /** A comment by this user on a lesson, an hour old (tests fill the pages of a lesson's comments). */
    public static void addLessonComment(State s, int aid, int uid, String content) {
        Map<Integer, List<LessonComment>> all = lessonComments(s);
        synchronized (all) {
            int id = 1;
            for (List<LessonComment> l : all.values()) {
                id += l.size();
            }
            all.computeIfAbsent(aid, k -> new ArrayList<>()).add(new LessonComment(id, uid, content, System.currentTimeMillis() / 1000 - 3600));
        }
    }

    private static void registerLessonComments(Router r, State s) {
        // YueWanService.getClassVideoList: a page (step) of a lesson's comments, newest first, with a signature to comment
        r.get("Singlebuy/commentList", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int aid = req.intParam("aid", 0);
            if (lesson(aid) == null) {
                return Envelope.fail(-1, "视频不存在");
            }
            int step = Math.max(1, req.intParam("step", 30));
            int page = Math.max(1, req.intParam("page", 1));
            long now = System.currentTimeMillis() / 1000;
            List<Object> rows = new ArrayList<>();
            int total;
            Map<Integer, List<LessonComment>> all = lessonComments(s);
            synchronized (all) {
                List<LessonComment> list = all.getOrDefault(aid, new ArrayList<>());
                total = list.size();
                for (int i = list.size() - 1 - (page - 1) * step, n = 0; i >= 0 && n < step; i--, n++) {
                    LessonComment c = list.get(i);
                    State.User u = userOf(s, c.uid);
                    rows.add(Json.obj("id", c.id, "nickname", u == null ? "" : u.nickname, "avatar", u == null ? "" : avatar(req, u),
                            "content", c.content, "score", c.likers.size(), "up", c.likers.contains(me.uid) ? 1 : 0));
                }
            }
            return Json.obj("error", 0, "totalPage", Math.max(1, (total + step - 1) / step), "time", now,
                    "sign", commentSign(s, me.uid, aid, now), "data", rows);
        });
        // YueWanService.addPing: time and sign from the reader's list; 2 within 30 s of the user's last comment on it
        r.get("Singlebuy/commentCommit", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int aid = req.intParam("aid", 0);
            String text = req.param("content", "").trim();
            long time = req.intParam("time", 0);
            if (lesson(aid) == null || text.isEmpty() || !commentSign(s, me.uid, aid, time).equals(req.param("sign"))) {
                return Envelope.fail(-1, "参数错误");
            }
            long now = System.currentTimeMillis() / 1000;
            Map<Integer, List<LessonComment>> all = lessonComments(s);
            synchronized (all) {
                List<LessonComment> list = all.computeIfAbsent(aid, k -> new ArrayList<>());
                for (LessonComment c : list) {
                    if (c.uid == me.uid && now - c.time < COMMENT_INTERVAL_S) {
                        return Envelope.fail(2, "30秒内请勿重复评论");
                    }
                }
                int id = 1;
                for (List<LessonComment> l : all.values()) {
                    id += l.size();
                }
                list.add(new LessonComment(id, me.uid, text, now));
            }
            return Envelope.ok(null);
        });
        // YueWanService.addZan: a like of comment cid on lesson aid, once a user
        r.get("Singlebuy/score", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int aid = req.intParam("aid", 0);
            int cid = req.intParam("cid", 0);
            Map<Integer, List<LessonComment>> all = lessonComments(s);
            synchronized (all) {
                for (LessonComment c : all.getOrDefault(aid, new ArrayList<>())) {
                    if (c.id == cid) {
                        return c.likers.add(me.uid) ? Envelope.ok(null) : Envelope.fail(1, "已点过赞");
                    }
                }
            }
            return Envelope.fail(-1, "评论不存在");
        });
    }

    /** One course's page (ClassesDetailsBean, push type 7): what it teaches, its price in fen, whether I bought it. */
    private static Object courseInfo(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object[]> course = courses(req.param("id"));
        if (course == null || course.size() != 1) {
            return Envelope.fail(-1, "课程不存在");
        }
        Object[] c = course.get(0);
        String lane = (String) c[1];
        String img = req.baseUrl() + "static/course/" + c[0];
        return Json.obj("error", 0, "info", Json.obj(
                "buyed", bought(s, me.uid).contains(c[0]) ? 1 : 0,
                "price", String.valueOf((int) c[2] * 100),
                "img_home_info", img + ".png", "img_home_info_2", img + "_2.png",
                "url", req.baseUrl() + "static/course/video?aid=" + c[0],
                "content", lane + "位置的系统课程：对线、支援与团战",
                "content2", Json.list(lane + "的对线思路", lane + "的节奏与支援", lane + "的团战站位"),
                "teacher", "训练营" + lane + "导师",
                "style", Json.list("录播视频", "课后答疑"),
                "teachcontent", Json.list("基础操作", "对局复盘"),
                "courseinfo", Json.list(lane + "入门", lane + "进阶", lane + "实战复盘")));
    }

    /** The courses an aid list names ("101" or "101,102=2": the count after "="), or null when one is unknown. */
    private static List<Object[]> courses(String aids) {
        if (aids == null || aids.trim().isEmpty()) {
            return null;
        }
        int eq = aids.indexOf('=');
        List<Object[]> list = new ArrayList<>();
        for (String aid : (eq >= 0 ? aids.substring(0, eq) : aids).split(",")) {
            Object[] course = null;
            for (Object[] c : COURSES) {
                if (c[0].equals(aid.trim())) {
                    course = c;
                }
            }
            if (course == null || list.contains(course)) {
                return null;
            }
            list.add(course);
        }
        return list;
    }

    /** The camp's page (ShangZhuanBean): its students, those who bought a course, first by courses bought. */
    private static Object campIndex(Req req, State s) {
        List<State.User> students = new ArrayList<>();
        synchronized (s) {
            for (State.User u : s.users.values()) {
                if (!bought(s, u.uid).isEmpty()) {
                    students.add(u);
                }
            }
        }
        students.sort(Comparator.comparingInt((State.User u) -> -bought(s, u.uid).size()));
        List<Object> ranks = new ArrayList<>();
        List<Object> growth = new ArrayList<>();
        for (State.User u : students) {
            java.util.Set<String> mine = bought(s, u.uid);
            StringBuilder lanes = new StringBuilder();
            for (Object[] c : COURSES) {
                if (mine.contains(c[0])) {
                    lanes.append(lanes.length() == 0 ? "" : "、").append(c[1]);
                }
            }
            ranks.add(Json.obj("icon", avatar(req, u), "gameID", u.nickname, "current_rank", lanes.toString(), "serverName", "训练营"));
            growth.add(Json.obj("icon", avatar(req, u), "gameID", u.nickname, "current_rank", mine.size() + "门课",
                    "origin_rank", "0门课", "growup", "+" + mine.size()));
        }
        String img = req.baseUrl() + "static/camp/banner";
        return Json.obj("error", 0, "img1", img + "1.png", "img2", img + "2.png", "img3", img + "3.png", "img4", img + "4.png",
                "duanwei", ranks, "chengzhang", growth);
    }

    /** The lanes' codes the course list filters by (place), in COURSES' order. */
    private static final String[] COURSE_PLACES = {"sd", "dy", "zd", "adc", "fz"};

    /** The course list (AppClassesListBean, 学英雄): one lane (place) or all, newest (new) or most bought (hot) first; total is the page count. */
    private static Object courseList(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String place = req.param("place", "");
        List<Object[]> chosen = new ArrayList<>();
        Map<Object, Integer> buyers = new java.util.HashMap<>();
        for (int i = 0; i < COURSES.length; i++) {
            if (place.isEmpty() || COURSE_PLACES[i].equals(place)) {
                chosen.add(COURSES[i]);
                int n = 0;
                synchronized (s) {
                    for (State.User u : s.users.values()) {
                        n += bought(s, u.uid).contains(COURSES[i][0]) ? 1 : 0;
                    }
                }
                buyers.put(COURSES[i][0], n);
            }
        }
        if ("hot".equals(req.param("order"))) {
            chosen.sort(Comparator.comparingInt((Object[] c) -> -buyers.get(c[0])));
        } else {
            chosen.sort(Comparator.comparing((Object[] c) -> (String) c[0]).reversed());
        }
        int length = Math.max(1, req.intParam("length", 10));
        int page = Math.max(1, req.intParam("page", 1));
        java.util.Set<String> mine = bought(s, me.uid);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * length; i < Math.min(chosen.size(), page * length); i++) {
            Object[] c = chosen.get(i);
            rows.add(Json.obj("id", Integer.parseInt((String) c[0]), "title", c[1] + "课程", "name", "训练营" + c[1] + "导师",
                    "renshu", String.valueOf(buyers.get(c[0])), "buyed", mine.contains(c[0]) ? "1" : "0",
                    "pc_index_img", req.baseUrl() + "static/course/" + c[0] + ".png"));
        }
        return Json.obj("error", 0, "total", (chosen.size() + length - 1) / length, "data", rows);
    }

    /** How many users bought the course. */
    private static int buyersOf(State s, Object aid) {
        int n = 0;
        synchronized (s) {
            for (State.User u : s.users.values()) {
                n += bought(s, u.uid).contains(aid) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * The camp's coaches (AppTeacherListBean, one a lane's course): one lane (place) or all; rec puts those who
     * coach the most students first, date the soonest free (each is free today: no booking is kept); total is
     * the page count.
     */
    private static Object coachList(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String place = req.param("place", "");
        List<Object[]> lanes = new ArrayList<>();
        for (int i = 0; i < COURSES.length; i++) {
            if (place.isEmpty() || COURSE_PLACES[i].equals(place)) {
                lanes.add(COURSES[i]);
            }
        }
        if ("rec".equals(req.param("orderby"))) {
            lanes.sort(Comparator.comparingInt((Object[] c) -> -buyersOf(s, c[0])));
        }
        int length = Math.max(1, req.intParam("length", 10));
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * length; i < Math.min(lanes.size(), page * length); i++) {
            Object[] c = lanes.get(i);
            rows.add(Json.obj("teacherid", c[0], "uid", c[0], "name", "训练营" + c[1] + "导师", "sex", "1", "age", 26,
                    "area_place", c[1], "area_grading", "王者", "book_date_str", "今天可开黑", "elenum", buyersOf(s, c[0]),
                    "half_body_photo", req.baseUrl() + "static/course/teacher" + c[0] + ".png",
                    "litpic", req.baseUrl() + "static/course/teacher" + c[0] + ".png"));
        }
        return Json.obj("error", 0, "page", page, "total", (lanes.size() + length - 1) / length, "data", rows);
    }

    /** Coaching sessions a bought course gives (TrainingCenterActivity's 剩 N 次). */
    private static final int SESSIONS_PER_COURSE = 2;

    /** My training centre (TrainingClassesCenterBean): the lanes' coaches of my courses, sessions left, the latest course. */
    private static Object myCamp(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<String> mine = coursesBought(s, me.uid);
        List<Object> teachers = new ArrayList<>();
        Object[] last = null;
        for (String aid : mine) {
            last = courses(aid).get(0);
            teachers.add(Json.obj("name", "训练营" + last[1] + "导师", "area_place", last[1], "book_date_str", "可预约",
                    "litpic", req.baseUrl() + "static/course/teacher" + aid + ".png"));
        }
        return Json.obj("error", 0, "power", !mine.isEmpty(), "solo", String.valueOf(mine.size() * SESSIONS_PER_COURSE),
                "teacherlist", teachers, "room", Json.obj("title", "训练营直播间"),
                "lastvideo", last == null ? null : Json.obj("vid", last[0], "title", last[1] + "课程"));
    }

    /** My courses' videos (MyVideoListBean), a page of length: how many bought each; total is the page count. */
    private static Object myCourseVideos(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<String> mine = coursesBought(s, me.uid);
        int length = Math.max(1, req.intParam("length", 10));
        int page = Math.max(1, req.intParam("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * length; i < Math.min(mine.size(), page * length); i++) {
            String aid = mine.get(i);
            int buyers = 0;
            synchronized (s) {
                for (State.User u : s.users.values()) {
                    buyers += bought(s, u.uid).contains(aid) ? 1 : 0;
                }
            }
            rows.add(Json.obj("id", Integer.parseInt(aid), "viewnum", String.valueOf(buyers), "usernum", "0",
                    "img_home", req.baseUrl() + "static/course/" + aid + ".png"));
        }
        return Json.obj("error", 0, "total", (mine.size() + length - 1) / length, "data", rows);
    }

    /** The course shop (BuyClassBean): the five courses, each marked when the signed-in user bought it. */
    private static Object courseShop(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        java.util.Set<String> mine = bought(s, me.uid);
        List<Object> shop = new ArrayList<>();
        for (Object[] c : COURSES) {
            shop.add(Json.obj("aid", c[0], "dtid", "1", "title", c[1] + "课程", "shorttitle", c[1], "teacher", "",
                    "price", String.valueOf(c[2]), "buyed", mine.contains(c[0]) ? 1 : 0, "flagprice", c[2]));
        }
        return Json.obj("error", 0, "uid", me.uid, "repayment", "", "shop_list", shop);
    }

    /** A selection's quote (CoursePriceBean): one row a course and the sum. */
    private static Object coursePrice(Req req) {
        List<Object[]> chosen = courses(req.param("aid"));
        if (chosen == null) {
            return Envelope.fail(-1, "课程不存在");
        }
        int sum = 0;
        List<Object> desc = new ArrayList<>();
        for (Object[] c : chosen) {
            sum += (int) c[2];
            desc.add(Json.obj("left", c[1] + "课程", "right", "¥" + c[2], "color", "black"));
        }
        desc.add(Json.obj("left", "合计", "right", "¥" + sum, "color", "red"));
        return Json.obj("error", 0, "price", sum, "desc", desc);
    }

    /** The periods of a selection's instalment plan. */
    private static final int PLAN_PERIODS = 3;

    /** A selection's instalment plan (FenQiBean, Class588FenPayActivity): its sum in monthly periods from today, no fee. */
    private static Object coursePlan(Req req) {
        List<Object[]> chosen = courses(req.param("aid"));
        if (chosen == null) {
            return Envelope.fail(-1, "课程不存在");
        }
        int sum = 0;
        StringBuilder title = new StringBuilder();
        for (Object[] c : chosen) {
            sum += (int) c[2];
            title.append(title.length() == 0 ? "" : "、").append(c[1]);
        }
        List<Object> info = new ArrayList<>();
        java.time.LocalDate due = java.time.LocalDate.now();
        int cents = sum * 100;
        for (int i = 0; i < PLAN_PERIODS; i++) {
            int part = cents / PLAN_PERIODS + (i < cents % PLAN_PERIODS ? 1 : 0);
            info.add(Json.obj("str", due.plusMonths(i) + " 应付", "price", String.format("%d.%02d", part / 100, part % 100), "sxf", "0"));
        }
        return Json.obj("error", 0, "price", sum, "title", title + "课程", "tishi", "共¥" + sum + "，分" + PLAN_PERIODS + "期，每月一期",
                "info", info);
    }

    /** Pays the chosen courses from the 点点币 balance: -6 when it does not cover them, 1 when one is bought already. */
    private static Object payCourses(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object[]> chosen = courses(req.param("aid"));
        int type = req.intParam("typeid", 0);
        if (chosen == null || (type != COURSE_ORDER_TYPE && !(type == ONE_COURSE_ORDER_TYPE && chosen.size() == 1))) {
            return Envelope.fail(-1, "课程不存在");
        }
        synchronized (s) {
            java.util.Set<String> mine = bought(s, me.uid);
            int sum = 0;
            for (Object[] c : chosen) {
                if (mine.contains(c[0])) {
                    return Envelope.fail(1, c[1] + "课程已购买");
                }
                sum += (int) c[2];
            }
            if (UsercenterEndpoints.profile(s, me.uid).money < sum) {
                return Envelope.fail(-6, "点点币不足");
            }
            UsercenterScreensEndpoints.changeBalance(s, me.uid, 3, "购买课程", -sum);
            for (Object[] c : chosen) {
                mine.add((String) c[0]);
            }
        }
        return Envelope.ok(null);
    }

    /** The user has the course (a test's own purchase). */
    public static void giveCourse(State s, int uid, String aid) {
        synchronized (s) {
            bought(s, uid).add(aid);
        }
    }

    /** The aids of the courses the user bought (tests read what a payment left). */
    public static List<String> coursesBought(State s, int uid) {
        synchronized (COURSES_BOUGHT) {
            return new ArrayList<>(bought(s, uid));
        }
    }

    // ---- teachers' posts (Space: TrendsDetailsActivity, TrendsDetailsVideoActivity; a push of type 1 or 2 opens one) ----

    /** One post of a teacher's space: type 1 pictures (url, thumb), else a video (url: cover, video). */
    static final class TeacherPost {
        final int id;
        final int teacherUid;
        final int type;
        final List<String> urls;
        final String content;
        final long time;
        /** Who liked it, latest first. */
        final java.util.LinkedList<Integer> likers = new java.util.LinkedList<>();
        /** Comments, oldest first: uid, text, time (s). */
        final List<Object[]> comments = new ArrayList<>();

        TeacherPost(int id, int teacherUid, int type, List<String> urls, String content, long time) {
            this.id = id;
            this.teacherUid = teacherUid;
            this.type = type;
            this.urls = urls;
            this.content = content;
            this.time = time;
        }
    }

    /** The teachers' posts of each server, in posting order. */
    private static final Map<State, List<TeacherPost>> TEACHER_POSTS = new WeakHashMap<>();
    /** Comments a page of a post's details holds. */
    private static final int COMMENTS_PER_PAGE = 10;
    /** A user comments once in this many seconds (the app tells -1003 as 30s只能评论一次). */
    private static final int COMMENT_INTERVAL_S = 30;

    private static State.User userOf(State s, int uid) {
        synchronized (s) {
            return s.users.get(uid);
        }
    }

    private static List<TeacherPost> teacherPosts(State s) {
        synchronized (TEACHER_POSTS) {
            return TEACHER_POSTS.computeIfAbsent(s, k -> new ArrayList<>());
        }
    }

    /** A teacher posts to his space (Space/addplayspace); the post's id. */
    public static int addTeacherPost(State s, int teacherUid, int type, List<String> urls, String content) {
        List<TeacherPost> posts = teacherPosts(s);
        synchronized (posts) {
            int id = posts.size() + 1;
            posts.add(new TeacherPost(id, teacherUid, type, new ArrayList<>(urls), content, System.currentTimeMillis() / 1000));
            return id;
        }
    }

    private static TeacherPost teacherPost(State s, int id) {
        List<TeacherPost> posts = teacherPosts(s);
        synchronized (posts) {
            for (TeacherPost p : posts) {
                if (p.id == id) {
                    return p;
                }
            }
            return null;
        }
    }

    /** Who liked the post and the comments on it (tests read what the app left). */
    public static List<Integer> teacherPostLikers(State s, int id) {
        TeacherPost p = teacherPost(s, id);
        synchronized (teacherPosts(s)) {
            return p == null ? null : new ArrayList<>(p.likers);
        }
    }

    public static List<String> teacherPostComments(State s, int id) {
        TeacherPost p = teacherPost(s, id);
        List<String> texts = new ArrayList<>();
        synchronized (teacherPosts(s)) {
            if (p != null) {
                for (Object[] c : p.comments) {
                    texts.add((String) c[1]);
                }
            }
        }
        return texts;
    }

    /** The gifts the user received, oldest first: "gift id x num from uid" (tests read what a send left). */
    public static List<String> giftsTo(State s, int uid) {
        List<String> gifts = new ArrayList<>();
        for (UsercenterHomeEndpoints.GiftRecord g : UsercenterHomeEndpoints.giftRecords(s)) {
            if (g.to == uid) {
                gifts.add(g.giftId + " x" + g.num + " from " + g.from);
            }
        }
        return gifts;
    }

    private static void registerTeacherPosts(Router r, State s) {
        // YueWanService.addDongtai: the signed-in teacher posts (url: the pictures, or a video's cover and address)
        r.get("Space/addplayspace", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String content = req.param("content", "");
            String url = req.param("url", "");
            List<String> urls = new ArrayList<>();
            for (String u : url.split(",")) {
                if (!u.trim().isEmpty()) {
                    urls.add(u.trim());
                }
            }
            int type = req.intParam("type", 1);
            if ((content.trim().isEmpty() && urls.isEmpty()) || (type != 1 && urls.size() < 2)) {
                return Envelope.fail(-1001, "参数错误");
            }
            return Json.obj("error", 0, "id", addTeacherPost(s, me.uid, type, urls, content));
        });
        // YueWanService.mGetTeacherSpaceDetails / mGetTeacherSpaceList: one post with a page of its comments (id),
        // or a teacher's posts (no id)
        r.get("Space/getTeacherSpaceList", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            State.User teacher = userOf(s, req.intParam("teacherid", 0));
            if (teacher == null) {
                return Envelope.fail(-1001, "参数错误");
            }
            int page = Math.max(1, req.intParam("page", 1));
            Object author = Json.obj("nickname", teacher.nickname, "avatar", avatar(req, teacher));
            int id = req.intParam("id", 0);
            synchronized (teacherPosts(s)) {
                if (id > 0) {
                    TeacherPost p = teacherPost(s, id);
                    if (p == null || p.teacherUid != teacher.uid) {
                        return Envelope.fail(-1001, "动态不存在");
                    }
                    int pages = Math.max(1, (p.comments.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE);
                    return Json.obj("error", 0, "uid", me.uid, "teacher", author,
                            "data", Json.obj("page", page, "totalPage", pages, "data", postJson(req, s, p, me, page)));
                }
                List<Object> list = new ArrayList<>();
                for (TeacherPost p : teacherPosts(s)) {
                    if (p.teacherUid == teacher.uid) {
                        list.add(0, postJson(req, s, p, me, 1));
                    }
                }
                int pages = Math.max(1, (list.size() + COMMENTS_PER_PAGE - 1) / COMMENTS_PER_PAGE);
                List<Object> shown = list.subList(Math.min(list.size(), (page - 1) * COMMENTS_PER_PAGE),
                        Math.min(list.size(), page * COMMENTS_PER_PAGE));
                return Json.obj("error", 0, "teacher", author, "data", Json.obj("totalPage", pages, "data", new ArrayList<>(shown)));
            }
        });
        // YueWanService.mAddComment: -1001 for no text or no such post, -1003 within 30 s of the user's last comment
        r.post("Space/addComment", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            TeacherPost p = teacherPost(s, req.intParam("aid", 0));
            String text = req.param("comment", "");
            if (p == null || text.trim().isEmpty()) {
                return Envelope.fail(-1001, "参数错误");
            }
            long now = System.currentTimeMillis() / 1000;
            synchronized (teacherPosts(s)) {
                for (TeacherPost other : teacherPosts(s)) {
                    for (Object[] c : other.comments) {
                        if ((int) c[0] == me.uid && now - (long) c[2] < COMMENT_INTERVAL_S) {
                            return Envelope.fail(-1003, "请求频繁");
                        }
                    }
                }
                p.comments.add(new Object[]{me.uid, text, now});
            }
            return Envelope.ok(null);
        });
        // YueWanService.mAddPraise: type 1 a post; arcrank 0 likes it, -2 takes the like back
        r.post("Space/Praise", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            TeacherPost p = teacherPost(s, req.intParam("aid", 0));
            if (p == null || req.intParam("type", 0) != 1) {
                return Envelope.fail(-1001, "参数错误");
            }
            synchronized (teacherPosts(s)) {
                p.likers.remove((Integer) me.uid);
                if (req.intParam("arcrank", 0) != -2) {
                    p.likers.addFirst(me.uid);
                }
            }
            return Envelope.ok(null);
        });
        // YueWanService.mDiamondGift (送礼 on a teacher's post, GiftDialogFragment): num of gift id to uid, paid in
        // diamonds at the catalogue's rate (price / 10 each); -2 when they do not cover it, 3 to oneself
        r.get("Diamond/gift", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(-1, "未登录");
            }
            RoomGiftEndpoints.Gift gift = RoomGiftEndpoints.gifts(s).gifts.get(req.intParam("id", 0));
            State.User to = userOf(s, req.intParam("uid", 0));
            int num = req.intParam("num", 0);
            if (gift == null) {
                return Envelope.fail(2, "礼物不存在");
            }
            if (to == null || num <= 0) {
                return Envelope.fail(1, "参数错误");
            }
            if (to.uid == me.uid) {
                return Envelope.fail(3, "不能给自己赠送");
            }
            synchronized (s) {
                UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
                int cost = gift.price / 10 * num;
                if (p.diamonds < cost) {
                    return Envelope.fail(-2, "钻石不足");
                }
                p.diamonds -= cost;
                UsercenterHomeEndpoints.giftReceived(s, me.uid, to.uid, gift.id, num);
            }
            return Envelope.ok(null);
        });
        // YueWanService.deleteComment: the teacher deletes his own post
        r.post("Space/delplayspace", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            TeacherPost p = teacherPost(s, req.intParam("aid", 0));
            if (p == null || p.teacherUid != me.uid) {
                return Envelope.fail(-1001, "参数错误");
            }
            synchronized (teacherPosts(s)) {
                teacherPosts(s).remove(p);
            }
            return Envelope.ok(null);
        });
    }

    /** A post as TeacherSpaceBean.Data reads it, with that page of its comments, newest first. */
    private static Object postJson(Req req, State s, TeacherPost p, State.User me, int page) {
        List<String> praise = new ArrayList<>();
        for (int uid : p.likers) {
            State.User u = userOf(s, uid);
            if (u != null) {
                praise.add(avatar(req, u));
            }
        }
        List<Object> comments = new ArrayList<>();
        for (int i = p.comments.size() - 1 - (page - 1) * COMMENTS_PER_PAGE, n = 0; i >= 0 && n < COMMENTS_PER_PAGE; i--, n++) {
            Object[] c = p.comments.get(i);
            State.User u = userOf(s, (int) c[0]);
            comments.add(Json.obj("uid", c[0], "name", u == null ? "" : u.nickname, "avatar", u == null ? "" : avatar(req, u),
                    "playvip", String.valueOf(u == null ? 0 : u.playvip), "comment", c[1], "praises", "0",
                    "time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date((long) c[2] * 1000))));
        }
        return Json.obj("type", p.type, "id", p.id, "content", p.content, "url", p.urls,
                "thumb", p.type == 1 ? p.urls : p.urls.subList(0, 1), "praise", praise, "praises", praise.size(),
                "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(p.time * 1000)),
                "tag", new ArrayList<>(), "comment", comments, "commentnum", p.comments.size(),
                "checkPraise", p.likers.contains(me.uid));
    }

    // ---- play companions (Lists/IndexDtidList1, Lists/appListV5: TypeFilterActivity's tabs, HomeTabV3ItemFragment) ----

    /** The categories a companion offers: dtid, tag; game ones first (IndexDtidBean's game), then play ones. */
    private static final Object[][] GAME_CATEGORIES = {{1, "王者荣耀"}, {2, "和平精英"}, {3, "英雄联盟"}};
    private static final Object[][] PLAY_CATEGORIES = {{11, "声优聊天"}, {12, "哄睡"}, {13, "连麦唱歌"}};
    /** The list's filters (ids the app sends back; 0 is any): sex, grading, price bands in 点点币. */
    private static final String[] SEXES = {"不限", "男", "女"};
    private static final String[] GRADINGS = {"不限", "青铜", "白银", "黄金", "铂金", "钻石", "星耀", "王者"};
    private static final String[] PRICES = {"不限", "10以下", "10-30", "30以上"};

    /** One companion's offer of a category: price a unit, grading, orders taken, when offered. */
    static final class CompanionOffer {
        final int uid;
        final int dtid;
        final float price;
        final String grading;
        final long time;
        int orders;
        /** Offered to newcomers at 9.9 点点币 a unit (新手专享, BeginnerPrice99Activity). */
        boolean price99;

        CompanionOffer(int uid, int dtid, float price, String grading, long time) {
            this.uid = uid;
            this.dtid = dtid;
            this.price = price;
            this.grading = grading;
            this.time = time;
        }
    }

    private static final Map<State, List<CompanionOffer>> COMPANIONS = new WeakHashMap<>();

    private static List<CompanionOffer> companions(State s) {
        synchronized (COMPANIONS) {
            return COMPANIONS.computeIfAbsent(s, k -> new ArrayList<>());
        }
    }

    /** The user offers to play a category (dtid) at this price, with the orders he has taken so far. */
    public static void addCompanion(State s, int uid, int dtid, float price, String grading, int orders) {
        List<CompanionOffer> list = companions(s);
        synchronized (list) {
            CompanionOffer offer = new CompanionOffer(uid, dtid, price, grading, System.nanoTime());
            offer.orders = orders;
            list.add(offer);
        }
    }

    /** The user also offers his category (dtid) to newcomers at 9.9 (新手专享). */
    public static void offerPrice99(State s, int uid, int dtid) {
        List<CompanionOffer> list = companions(s);
        synchronized (list) {
            for (CompanionOffer o : list) {
                if (o.uid == uid && o.dtid == dtid) {
                    o.price99 = true;
                }
            }
        }
    }

    /** The categories that someone offers to newcomers at 9.9, in the order of the category lists. */
    private static List<Object> price99Categories(State s) {
        java.util.Set<Integer> offered = new java.util.HashSet<>();
        List<CompanionOffer> all = companions(s);
        synchronized (all) {
            for (CompanionOffer o : all) {
                if (o.price99) {
                    offered.add(o.dtid);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Object[][] cats : new Object[][][]{GAME_CATEGORIES, PLAY_CATEGORIES}) {
            for (Object[] c : cats) {
                if (offered.contains((Integer) c[0])) {
                    list.add(Json.obj("dtid", c[0], "tag", c[1]));
                }
            }
        }
        return list;
    }

    private static String categoryName(int dtid) {
        for (Object[][] cats : new Object[][][]{GAME_CATEGORIES, PLAY_CATEGORIES}) {
            for (Object[] c : cats) {
                if (c[0].equals(dtid)) {
                    return (String) c[1];
                }
            }
        }
        return "";
    }

    private static List<Object> categories(Req req, Object[][] categories) {
        List<Object> list = new ArrayList<>();
        for (Object[] c : categories) {
            list.add(Json.obj("dtid", c[0], "tag", c[1], "icon", req.baseUrl() + "static/dtid/" + c[0] + ".png"));
        }
        return list;
    }

    private static List<Object> filterOptions(String[] names) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(Json.obj("id", i, "name", names[i]));
        }
        return list;
    }

    private static boolean inPriceBand(float price, int band) {
        return band == 1 ? price < 10 : band == 2 ? price >= 10 && price <= 30 : band != 3 || price > 30;
    }

    private static void registerCompanions(Router r, State s) {
        // YueWanService.mIndexDtidList: the categories of the game and the play tabs
        // and (price99) those that someone offers to newcomers at 9.9
        r.get("Lists/IndexDtidList1", req -> {
            List<Object> price99 = price99Categories(s);
            return Json.obj("error", 0, "price99", !price99.isEmpty(), "data", Json.obj(
                    "game", categories(req, GAME_CATEGORIES), "play", categories(req, PLAY_CATEGORIES), "price99", price99));
        });
        // YueWanService.mappV15List (HomeTabItemFragment): one category's companions (dtid), of a sex when one is
        // asked for (sex above 0), most orders first, 20 a page; price99 1001 asks only for the 9.9 offers
        r.get("Lists/appV151List", req -> {
            int dtid = req.intParam("dtid", 0);
            int sex = req.intParam("sex", -1);
            boolean only99 = req.intParam("price99", 0) == 1001;
            List<CompanionOffer> chosen = new ArrayList<>();
            List<CompanionOffer> all = companions(s);
            synchronized (all) {
                for (CompanionOffer o : all) {
                    State.User u = userOf(s, o.uid);
                    if (u != null && o.dtid == dtid && (sex <= 0 || u.sex == sex) && (!only99 || o.price99)) {
                        chosen.add(o);
                    }
                }
            }
            chosen.sort(Comparator.comparingInt((CompanionOffer o) -> -o.orders).thenComparingLong(o -> -o.time));
            int size = 20;
            int page = Math.max(1, req.intParam("page", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
                CompanionOffer o = chosen.get(i);
                State.User u = userOf(s, o.uid);
                rows.add(Json.obj("teacherid", u.uid, "dtid", o.dtid, "sex", u.sex, "price", o.price, "price99", o.price99 ? 1 : 0,
                        "unit", o.dtid < (int) PLAY_CATEGORIES[0][0] ? "局" : "小时", "grading", o.grading,
                        "nickname", u.nickname, "tag", categoryName(o.dtid), "num", o.orders, "avatar", avatar(req, u),
                        "levelicon", req.baseUrl() + "static/level/" + Math.min(9, 1 + o.orders / 10) + ".png"));
            }
            return Json.obj("error", 0, "data", Json.obj("total", chosen.size(), "page", page,
                    "totalPage", (chosen.size() + size - 1) / size, "homeuid", "", "data", rows));
        });
        // YueWanService.mappV3List: one category's companions (gameid), filtered by sex, grading and price band;
        // typeid 0 综合 (most orders, then newest), 1 新人 (newest), 2 热门 (most orders); page of size
        r.get("Lists/appListV5", req -> {
            State.User me = req.user();
            int dtid = req.intParam("gameid", 0);
            int sex = req.intParam("sex", 0);
            int grading = req.intParam("grading", 0);
            int price = req.intParam("price", 0);
            int typeid = req.intParam("typeid", 0);
            List<CompanionOffer> chosen = new ArrayList<>();
            List<CompanionOffer> all = companions(s);
            synchronized (all) {
                for (CompanionOffer o : all) {
                    State.User u = userOf(s, o.uid);
                    if (u != null && (dtid == 0 || o.dtid == dtid) && (sex == 0 || u.sex == sex)
                            && (grading <= 0 || grading >= GRADINGS.length || GRADINGS[grading].equals(o.grading))
                            && inPriceBand(o.price, price)) {
                        chosen.add(o);
                    }
                }
            }
            Comparator<CompanionOffer> newest = Comparator.comparingLong((CompanionOffer o) -> -o.time);
            Comparator<CompanionOffer> busiest = Comparator.comparingInt((CompanionOffer o) -> -o.orders);
            chosen.sort(typeid == 1 ? newest : typeid == 2 ? busiest : busiest.thenComparing(newest));
            int size = Math.max(1, req.intParam("size", 20));
            int page = Math.max(1, req.intParam("page", 1));
            java.util.Set<Integer> followed;
            synchronized (s) {
                followed = me == null ? java.util.Collections.emptySet() : new java.util.HashSet<>(s.follows.getOrDefault(me.uid, java.util.Collections.emptySet()));
            }
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(chosen.size(), page * size); i++) {
                CompanionOffer o = chosen.get(i);
                State.User u = userOf(s, o.uid);
                String tag = "";
                for (Object[][] cats : new Object[][][]{GAME_CATEGORIES, PLAY_CATEGORIES}) {
                    for (Object[] c : cats) {
                        tag = c[0].equals(o.dtid) ? (String) c[1] : tag;
                    }
                }
                rows.add(Json.obj("teacherid", u.uid, "dtid", o.dtid, "sex", u.sex, "price", o.price,
                        "unit", o.dtid < (int) PLAY_CATEGORIES[0][0] ? "局" : "小时", "grading", o.grading,
                        "nickname", u.nickname, "tag", tag, "num", o.orders, "avatar", avatar(req, u),
                        "levelicon", req.baseUrl() + "static/level/" + Math.min(9, 1 + o.orders / 10) + ".png",
                        "attention", followed.contains(u.uid)));
            }
            return Json.obj("error", 0, "totalPage", (chosen.size() + size - 1) / size, "data", rows, "banner", new ArrayList<>(),
                    "filter", Json.obj("sex", filterOptions(SEXES), "grading", filterOptions(GRADINGS), "price", filterOptions(PRICES)),
                    "filtername", Json.obj("sex", "性别", "grading", "段位", "price", "价格"));
        });
    }

    /** One coupon of a user: worth price, for type (0 any), usable from start to end (inclusive), used or not. */
    static final class Coupon {
        final String title;
        final String desc;
        final String price;
        final int type;
        final java.time.LocalDate start;
        final java.time.LocalDate end;
        boolean used;

        Coupon(String title, String desc, String price, int type, java.time.LocalDate start, java.time.LocalDate end) {
            this.title = title;
            this.desc = desc;
            this.price = price;
            this.type = type;
            this.start = start;
            this.end = end;
        }

        boolean expired() {
            return end.isBefore(java.time.LocalDate.now());
        }
    }

    private static final Map<State, Map<Integer, List<Coupon>>> COUPONS = new WeakHashMap<>();

    private static List<Coupon> coupons(State s, int uid) {
        synchronized (COUPONS) {
            return COUPONS.computeIfAbsent(s, k -> new java.util.HashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>());
        }
    }

    /** Gives the user a coupon (for any type) valid from start to end; a used one is kept as used. */
    public static void giveCoupon(State s, int uid, String title, String desc, String price,
                                  java.time.LocalDate start, java.time.LocalDate end, boolean used) {
        Coupon c = new Coupon(title, desc, price, 0, start, end);
        c.used = used;
        List<Coupon> list = coupons(s, uid);
        synchronized (list) {
            list.add(c);
        }
    }

    private static Object couponRows(State.User u, State s, boolean history, int type) {
        java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
        List<Object> rows = new ArrayList<>();
        List<Coupon> list = coupons(s, u.uid);
        synchronized (list) {
            for (Coupon c : list) {
                boolean spent = c.used || c.expired();
                if (spent == history && (history || type == 0 || c.type == 0 || c.type == type)) {
                    rows.add(Json.obj("title", c.title, "desc", c.desc, "price", c.price, "sdate", c.start.format(day),
                            "edate", c.end.format(day), "expire", c.expired() ? 1 : 0, "used", c.used ? 1 : 0));
                }
            }
        }
        return rows;
    }

    private static void registerCoupons(Router r, State s) {
        // YueWanService.mAllRedList / mRedList (MyRedActivity): the user's coupons still to use (neither used nor
        // past their end day); type 0 is every kind
        r.get("Coupon/lists", req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录")
                    : Envelope.ok(couponRows(u, s, false, req.intParam("type", 0)));
        });
        // YueWanService.mRedHistory (MyRedHistoryActivity): the user's coupons already used or past their end day
        r.get("Coupon/history", req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : Envelope.ok(couponRows(u, s, true, 0));
        });
    }
}
