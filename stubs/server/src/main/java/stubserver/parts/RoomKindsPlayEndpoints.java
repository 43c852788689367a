// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * The room kinds' own plays, each in a room of its kind that the asker is in:
 * draw and guess (typeid 35, typeid 5 plays 4 and 5: Type35SeatView, Type1003SeatView, Type1005SeatView): the seated
 * guests get ready (Drawsomething/setOutGame, their seat's setout), the host on seat 2 starts once all are
 * (startGame: the round's drawer is the first ready guest, who is sent his words, typeid 53 type 2001, while the room is
 * told he picks, 1002), the drawer may take other words (refresnWords) and picks one (wordSelection: the room is told
 * the drawing starts, 1004, and the word's length, 1003; the drawer his word, 2002). The seats carry setout and roleId
 * (1 the drawer), the seat list currSignal (1000 getting ready, 1002 picking, 1004 drawing) and isAllPrepared.
 * The singers' clock-in (typeid 5 plays 6, 8, 13, 24; Chatroom/checkClockIn, clockIn, uploadSongRecord): a seated
 * user clocks in once a day in a room, then hands in his recording; a KTV play's singer has his song (ktv/download).
 * Beside them: the wedding, the position PK's seat exchanges, the song king's votes and the national game's support (registerRoomKinds),
 * the fleets' call to the hall and the captains' drive times, the outside games' stand-ins (registerOutside) and room
 * 54's seat pictures (registerSeatPictures).
 */
public final class RoomKindsPlayEndpoints {
    /** The plays of each server's rooms, cid -> (what -> value). */
    static final Map<State, Map<Integer, Map<String, Object>>> ROOMS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The words a drawer picks from, three at a time. */
    private static final String[] WORDS = {"苹果", "长颈鹿", "雨伞", "飞机", "西瓜", "月亮", "自行车", "熊猫", "火锅", "灯笼", "钢琴", "蜗牛"};
    private static final int WORDS_A_BATCH = 3;
    private static final int PICK_SECONDS = 15;
    private static final int DRAW_SECONDS = 60;
    private static final int READY = 1000;
    private static final int PICKING = 1002;
    private static final int DRAWING = 1004;
    /** The times of day a captain drives (sets off with his fleet), seeded: no request of the app sets them. */
    private static final String[] CAPTAIN_GEARS = {"20:00", "22:00"};
    /** Room 54's sofa template (Type54SeatView: its seats' pictures). */
    private static final int SOFA_TEMPLATE = 57;
    /** The seconds a fleet's leader waits between two calls to the hall. */
    private static final int INVITE_CD = 60;

    private RoomKindsPlayEndpoints() {
    }

    static Map<String, Object> room(State s, int cid) {
        return ROOMS.computeIfAbsent(s, k -> new HashMap<>()).computeIfAbsent(cid, k -> new HashMap<>());
    }

    public static void register(Router r, State s) {
        registerRoomKinds(r, s);
        registerOutside(r, s);
        registerSeatPictures(r, s);
        r.get("Drawsomething/setOutGame", req -> {
            State.Room room = drawRoom(s, req);
            TreeMap<Integer, Integer> seats = room == null ? new TreeMap<>() : RoomSeatEndpoints.seats(s, room);
            int me = req.user() == null ? 0 : req.user().uid;
            if (room == null || !seats.containsValue(me) || Integer.valueOf(me).equals(seats.get(RoomSeatEndpoints.HOST_SEAT))) {
                return Envelope.fail(1, "上麦后才能准备");
            }
            int type = req.intParam("type", 1);
            synchronized (ROOMS) {
                Map<String, Object> play = room(s, room.cid);
                if ((Integer) play.getOrDefault("draw_signal", READY) != READY) {
                    return Envelope.fail(1, "游戏已开始");
                }
                play.put("setout/" + me, type == 1 ? 1 : 0);
            }
            RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
            return Envelope.ok(null);
        });
        r.get("Drawsomething/startGame", req -> {
            State.Room room = drawRoom(s, req);
            String why = room == null ? "房间不存在" : startDrawing(s, room, req.user().uid);
            return why == null ? Envelope.ok(null) : Envelope.fail(1, why);
        });
        r.get("Drawsomething/refresnWords", req -> {
            State.Room room = drawRoom(s, req);
            if (room == null || !isDrawer(s, room.cid, req.user().uid, PICKING)) {
                return Envelope.fail(1, "不是选词阶段");
            }
            synchronized (ROOMS) {
                Map<String, Object> play = room(s, room.cid);
                play.put("draw_batch", (Integer) play.getOrDefault("draw_batch", 0) + 1);
            }
            sendWords(s, room.cid, req.user().uid);
            return Envelope.ok(null);
        });
        r.get("Drawsomething/wordSelection", req -> {
            State.Room room = drawRoom(s, req);
            int index = req.intParam("wordIndex", -1);
            if (room == null || !isDrawer(s, room.cid, req.user().uid, PICKING)) {
                return Envelope.fail(1, "不是选词阶段");
            }
            List<String> words = words(s, room.cid);
            if (index < 0 || index >= words.size()) {
                return Envelope.fail(1, "词语不存在");
            }
            String word = words.get(index);
            int drawer = req.user().uid;
            synchronized (ROOMS) {
                room(s, room.cid).put("draw_word", word);
                room(s, room.cid).put("draw_signal", DRAWING);
            }
            RoomSocket.messageToRoom(s, room.cid, drawMessage(room.cid, DRAWING, "drawerUserId", drawer, "cd", DRAW_SECONDS));
            RoomSocket.messageToRoom(s, room.cid, drawMessage(room.cid, 1003, "drawerUserId", drawer, "msg", "提示：" + word.length() + "个字"));
            RoomSocket.messageToUser(s, room.cid, drawer, drawMessage(room.cid, 2002, "drawerUserId", drawer, "msg", "请画：" + word));
            RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
            return Envelope.ok(null);
        });

        // a seated singer of a KTV play (5/13, 5/24: Type1013SeatView, Type1024SeatView) has the song's files: kept by song
        r.get("ktv/download", req -> {
            State.Room room = seatedIn(s, req);
            String code = req.param("song_code", "");
            if (room == null || code.isEmpty()) {
                return Envelope.fail(1, room == null ? "上麦后才能演唱" : "歌曲不存在");
            }
            synchronized (ROOMS) {
                room(s, room.cid).put("downloaded/" + req.user().uid, code);
            }
            return Envelope.ok(null);
        });
        r.get("Chatroom/checkClockIn", req -> {
            State.Room room = seatedIn(s, req);
            if (room == null) {
                return Envelope.fail(1, "上麦后才能打卡");
            }
            return clockedIn(s, room.cid, req.user().uid) ? Envelope.fail(1, "今日已打卡") : Envelope.ok(null);
        });
        r.get("Chatroom/clockIn", req -> {
            State.Room room = seatedIn(s, req);
            if (room == null) {
                return Envelope.fail(1, "上麦后才能打卡");
            }
            synchronized (ROOMS) {
                if (room(s, room.cid).putIfAbsent("clock_in/" + req.user().uid + "/" + today(), "") != null) {
                    return Envelope.fail(1, "今日已打卡");
                }
            }
            return Envelope.result(0, "打卡成功", null);
        });
        r.get("Chatroom/uploadSongRecord", req -> {
            State.Room room = seatedIn(s, req);
            String file = req.param("file", "");
            if (room == null || !clockedIn(s, room.cid, req.user().uid)) {
                return Envelope.fail(1, "请先打卡");
            }
            if (file.isEmpty()) {
                return Envelope.fail(1, "录音不存在");
            }
            synchronized (ROOMS) {
                room(s, room.cid).put("clock_in/" + req.user().uid + "/" + today(), file);
            }
            return Envelope.ok(null);
        });
    }

    /**
     * The wedding (typeid 38; Type38SeatView's host buttons, for the user on seat 2): nextStep gives the invitation of
     * the couples (type 1: the seated guests two by two, by seat, status 1 to invite, 2 on stage, 3 wed) or, while a couple
     * invited (RoomLeftoverEndpoints: wedding/setCoupleWheat) is on stage, the ceremony's end (type 2: that couple); nextStage moves the ceremony's stage on; clearWheat takes everyone but the host off the seats.
     * The position PK (typeid 57): a seated player asks the one on another seat to change seats (pk/exchange: he is told,
     * typeid 33 type 160 with the request's id), who agrees (pk/confirm: the two change seats); the host ends the PK
     * (chatroom.pk/end: the exchanges asked lapse). The PK room (58): a like for team 1 (red) or 2 (blue)
     * (chatroom.pk/like) is counted. No screen reads a PK's end, its likes or the wedding's stage (README).
     * The song king (42): a user in the room votes for a seated singer (diamond/songVote), once for each: the room is
     * told the singers' ranks by their votes (RoomKindsSocket.stage, typeid 33 type 90's rank_list); the national
     * game (43): a user supports team 1 or 2 (diamond/supportTeam): add_score 1, total_score the team's supports.
     */
    private static void registerRoomKinds(Router r, State s) {
        r.get("wedding/nextStep", req -> {
            State.Room room = hostOf(s, req, 38);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以操作");
            }
            List<Integer> guests = guests(s, room);
            List<Integer> onStage = RoomLeftoverEndpoints.coupleOnStage(s, room.cid);
            int step = onStage == null ? 1 : 2;
            List<Object> couples = new ArrayList<>();
            for (int i = 0; i + 1 < guests.size(); i += 2) {
                couples.add(Json.obj("id", i / 2 + 1,
                        "status", RoomLeftoverEndpoints.coupleStatus(s, room.cid, guests.get(i), guests.get(i + 1)),
                        "bride_info", person(s, guests.get(i)), "groom_info", person(s, guests.get(i + 1))));
            }
            Map<String, Object> data = Json.obj("type", step, "list", couples);
            if (step == 2) {
                data.put("bride_info", person(s, onStage.get(0)));
                data.put("groom_info", person(s, onStage.get(1)));
            }
            return Envelope.ok(data);
        });
        r.get("wedding/nextStage", req -> {
            State.Room room = hostOf(s, req, 38);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以操作");
            }
            int stage;
            synchronized (ROOMS) {
                stage = (Integer) room(s, room.cid).getOrDefault("wedding_stage", 0) + 1;
                room(s, room.cid).put("wedding_stage", stage);
            }
            return Envelope.result(0, "已进入第" + stage + "阶段", null);
        });
        r.get("wedding/clearWheat", req -> {
            State.Room room = hostOf(s, req, 38);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以清麦");
            }
            for (int uid : guests(s, room)) {
                RoomSeatEndpoints.setWheat(s, uid, room.cid, 0, -1);
            }
            synchronized (ROOMS) {
                room(s, room.cid).remove(RoomLeftoverEndpoints.ON_STAGE);
                room(s, room.cid).remove(RoomLeftoverEndpoints.WED);
                room(s, room.cid).remove("wedding_stage");
            }
            RoomSocket.seatsToRoom(s, room.cid);
            return Envelope.result(0, "清麦成功", null);
        });

        r.get("pk/exchange", req -> {
            State.Room room = kindRoom(s, req, 57);
            TreeMap<Integer, Integer> seats = room == null ? new TreeMap<>() : RoomSeatEndpoints.seats(s, room);
            Integer other = seats.get(req.intParam("position_order", -1));
            if (room == null || !seats.containsValue(req.user().uid)) {
                return Envelope.fail(1, "上麦后才能交换位置");
            }
            if (other == null || other == req.user().uid) {
                return Envelope.fail(1, "该麦位没有人");
            }
            String id = s.randomHex(8);
            synchronized (ROOMS) {
                room(s, room.cid).put("exchange/" + id, new int[]{req.user().uid, other});
            }
            RoomSocket.messageToUser(s, room.cid, other, Json.obj("typeid", 33, "type", 160, "cid", room.cid,
                    "data", Json.obj("id", id, "user_info", person(s, req.user().uid))));
            return Envelope.result(0, "已发起交换", null);
        });
        r.get("pk/confirm", req -> {
            State.Room room = kindRoom(s, req, 57);
            int[] ask;
            synchronized (ROOMS) {
                ask = room == null ? null : (int[]) room(s, room.cid).get("exchange/" + req.param("id", ""));
            }
            if (ask == null || ask[1] != req.user().uid) {
                return Envelope.fail(1, "交换请求不存在");
            }
            synchronized (ROOMS) {
                room(s, room.cid).remove("exchange/" + req.param("id", ""));
            }
            String why = exchange(s, room, ask[0], ask[1]);
            if (why != null) {
                return Envelope.fail(1, why);
            }
            RoomSocket.seatsToRoom(s, room.cid);
            return Envelope.result(0, "交换成功", null);
        });
        r.get("chatroom.pk/end", req -> {
            State.Room room = hostOf(s, req, 57);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以结束PK");
            }
            synchronized (ROOMS) {
                room(s, room.cid).keySet().removeIf(k -> k.startsWith("exchange/"));
            }
            return Envelope.result(0, "PK已结束", null);
        });
        r.get("chatroom.pk/like", req -> {
            State.Room room = kindRoom(s, req, 58);
            int team = req.intParam("team_id", 0);
            if (room == null || (team != 1 && team != 2)) {
                return Envelope.fail(1, "点赞失败");
            }
            synchronized (ROOMS) {
                room(s, room.cid).merge("likes/" + team, 1, (a, b) -> (Integer) a + (Integer) b);
            }
            return Envelope.ok(null);
        });
        // a fleet's leader (the team rooms' invite button, BaseSeatView.requestTeamInvite) calls the hall to his fleet,
        // once a minute: cd_time, the seconds until he may again; the room's message list shows his call (typeid 33
        // type 43, the game invitation's card with the fleet's fid)
        r.get("Chatroom/fleetInvite", req -> {
            int[] fleet = FleetEndpoints.leaderOf(s, req.intParam("fid", 0));
            if (req.user() == null || fleet == null || fleet[0] != req.user().uid) {
                return Envelope.fail(1, "只有队长可以邀请");
            }
            long now = System.currentTimeMillis() / 1000;
            synchronized (ROOMS) {
                Map<String, Object> room = room(s, fleet[1]);
                long last = (Long) room.getOrDefault("fleet_invite/" + req.param("fid"), 0L);
                if (now - last < INVITE_CD) {
                    return Envelope.result(1, "邀请太频繁，请稍后再试", Json.obj("cd_time", INVITE_CD - (now - last)));
                }
                room.put("fleet_invite/" + req.param("fid"), now);
            }
            State.User leader = req.user();
            RoomSocket.messageToRoom(s, fleet[1], Json.obj("typeid", 33, "type", 43, "cid", fleet[1], "data", Json.obj(
                    "fid", req.intParam("fid", 0), "numstr", leader.nickname + "的车队邀请你上车",
                    "thumb", req.baseUrl() + "static/fleet/invite.png", "ratio", 2,
                    "userinfo", Json.obj("uid", leader.uid, "nickname", leader.nickname,
                            "avatar", State.avatarUrl(req.baseUrl(), leader.uid)))));
            return Envelope.result(0, "邀请已发出", Json.obj("cd_time", INVITE_CD));
        });
        // the host's drive times (Type1001SeatView's 开车时间, for a guest): a captain's (State.captains) set times of day;
        // seeded: the captains set them on the server's own back office, no request of the app does; others have none
        r.get("usernew/getCaptainGear", req -> {
            int uid = req.intParam("uid", 0);
            synchronized (s) {
                if (!s.users.containsKey(uid)) {
                    return Envelope.fail(1, "用户不存在");
                }
                return Envelope.ok(s.captains.contains(uid) ? List.of(CAPTAIN_GEARS) : List.of());
            }
        });
        r.get("diamond/songVote", req -> {
            State.Room room = kindRoom(s, req, 42);
            int singer = req.intParam("uid", 0);
            if (room == null || !RoomSeatEndpoints.seats(s, room).containsValue(singer)) {
                return Envelope.fail(1, "只能投给麦上的歌手");
            }
            synchronized (ROOMS) {
                if (room(s, room.cid).putIfAbsent("vote/" + req.user().uid + "/" + singer, 1) != null) {
                    return Envelope.fail(1, "已经投过票了");
                }
            }
            RoomSocket.messageToRoom(s, room.cid, RoomKindsSocket.stage(s, room.cid));
            return Envelope.result(0, "投票成功", null);
        });
        r.get("diamond/supportTeam", req -> {
            State.Room room = kindRoom(s, req, 43);
            int team = req.intParam("team_id", 0);
            if (room == null || (team != 1 && team != 2)) {
                return Envelope.fail(1, "支持失败");
            }
            int total;
            synchronized (ROOMS) {
                total = (Integer) room(s, room.cid).merge("support/" + team, 1, (a, b) -> (Integer) a + (Integer) b);
            }
            return Envelope.ok(Json.obj("add_score", 1, "total_score", total));
        });
    }

    /**
     * The third parties' games of the team rooms (outside code; plain stand-ins that let the rooms' buttons run):
     * PUBG's account (typeid 5 play 16, Type1016SeatView's bind button): a user is bound once he has opened the bind
     * page (pubg/bind, the stand-in for the game's own page, at the bind_url that checkBind gives one not bound) and
     * unbound by pubg/unbind (换绑, which gives the page again); none is bound at first. A bound user has no match room
     * (match_url ""): the game's server makes matches. Saibao's match of the room (plays 15 and 23): none, its team
     * limit 0. api/getTimestamp: this server's clock (formatInt in s).
     */
    private static void registerOutside(Router r, State s) {
        r.get("pubg/checkBind", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return pubgBound(s, req.user().uid)
                    ? Envelope.ok(Json.obj("match_url", "", "matchId", 0, "bind_url", ""))
                    : Envelope.result(1, "未绑定", Json.obj("bind_url", bindUrl(req), "match_url", ""));
        });
        r.get("pubg/unbind", req -> {
            if (req.user() == null || !pubgBound(s, req.user().uid)) {
                return Envelope.fail(1, "未绑定");
            }
            synchronized (ROOMS) {
                users(s).remove("pubg/" + req.user().uid);
            }
            return Envelope.ok(Json.obj("bind_url", bindUrl(req)));
        });
        r.get("pubg/bind", req -> {
            int uid = req.intParam("uid", 0);
            synchronized (s) {
                if (!s.users.containsKey(uid)) {
                    return "<html><body>用户不存在</body></html>";
                }
            }
            synchronized (ROOMS) {
                users(s).put("pubg/" + uid, System.currentTimeMillis() / 1000);
            }
            return "<html><body>绑定成功</body></html>";
        });
        r.get("pubg/getExplatData", req -> req.user() == null || !pubgBound(s, req.user().uid)
                ? Envelope.fail(1, "未绑定")
                : Envelope.ok(Json.obj("extplatData", "?uid=" + req.user().uid)));
        r.get("chatroom/getSaibaoGameStatus", req -> {
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("cid", 0));
            }
            return room == null ? Envelope.fail(1, "房间不存在")
                    : Envelope.ok(Json.obj("limit_team", 0, "saibaoMatchId", "", "hide_qrcode", 0));
        });
        r.get("api/getTimestamp", req -> {
            long now = System.currentTimeMillis();
            return Envelope.ok(Json.obj("formatInt", now / 1000, "formatFloat", now / 1000.0));
        });
    }

    /** Whether the user has bound his PUBG account (pubg/bind) and not unbound it since. */
    public static boolean pubgBound(State s, int uid) {
        synchronized (ROOMS) {
            return users(s).containsKey("pubg/" + uid);
        }
    }

    /** What the users keep beside the rooms (their outside accounts), kept under cid 0, which no room has. */
    private static Map<String, Object> users(State s) {
        return room(s, 0);
    }

    private static String bindUrl(Req req) {
        return req.baseUrl() + "pubg/bind?uid=" + req.user().uid;
    }

    /**
     * Room 54's seat pictures (Type54SeatView, with the sofa template, tpl_id 57): each seat's picture of the template, by
     * seat. The template is the room's decoration, which no request of the app sets: seeded for one room, the first
     * room of typeid 54 (the seeded "54号房"); the others have none.
     */
    private static void registerSeatPictures(Router r, State s) {
        synchronized (s) {
            s.rooms.values().stream().filter(room -> room.typeid == 54).findFirst()
                    .ifPresent(room -> room(s, room.cid).put("tpl_id", SOFA_TEMPLATE));
        }
        r.get("wheatavatar/getWheatAvatar", req -> {
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("cid", 0));
            }
            int template = req.intParam("tplId", 0);
            if (room == null || template == 0 || !Integer.valueOf(template).equals(details(s, room).get("tpl_id"))) {
                return Envelope.fail(1, "房间没有麦位装扮");
            }
            List<Object> pictures = new ArrayList<>();
            for (int seat = RoomSeatEndpoints.HOST_SEAT; seat < RoomSeatEndpoints.FIRST_GUEST_SEAT + RoomSeatEndpoints.GUEST_SEATS; seat++) {
                pictures.add(Json.obj("number", seat, "avatar", req.baseUrl() + "static/wheatavatar/" + template + "/" + seat + ".png"));
            }
            return Envelope.ok(pictures);
        });
    }

    /** What the room's details carry for its kind: its seat pictures' template (tpl_id, its pictures on), where it has one. */
    static Map<String, Object> details(State s, State.Room room) {
        synchronized (ROOMS) {
            Object template = room(s, room.cid).get("tpl_id");
            return template == null ? Json.obj() : Json.obj("tpl_id", template, "wheatAvatarOpen", true);
        }
    }

    /** The room of the kind (typeid) the signed-in asker is in (cid), or null. */
    static State.Room kindRoom(State s, Req req, int typeid) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(req.intParam("cid", 0));
        }
        return req.user() != null && r != null && r.typeid == typeid && RoomEndpoints.currentRoom(s, req.user().uid) == r.cid ? r : null;
    }

    /** The room of the kind the asker is in and hosts (sits on seat 2), or null. */
    static State.Room hostOf(State s, Req req, int typeid) {
        State.Room r = kindRoom(s, req, typeid);
        return r != null && Integer.valueOf(req.user().uid).equals(RoomSeatEndpoints.seats(s, r).get(RoomSeatEndpoints.HOST_SEAT)) ? r : null;
    }

    /** The users on the room's seats but the host's, by seat. */
    static List<Integer> guests(State s, State.Room room) {
        List<Integer> uids = new ArrayList<>();
        RoomSeatEndpoints.seats(s, room).forEach((seat, uid) -> {
            if (seat != RoomSeatEndpoints.HOST_SEAT) {
                uids.add(uid);
            }
        });
        return uids;
    }

    /** A user as the room kinds' answers show him (uid, nickname, avatar, is_online 1 for one in a room). */
    /** The song king PK's singers by their votes (diamond/songVote), most first, as typeid 33 type 90's rank_list. */
    static List<Object> voteRanks(State s, int cid) {
        Map<Integer, Integer> votes = new HashMap<>();
        synchronized (ROOMS) {
            for (String key : room(s, cid).keySet()) {
                if (key.startsWith("vote/")) {
                    votes.merge(Integer.valueOf(key.substring(key.lastIndexOf('/') + 1)), 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(votes.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> ranks = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : order) {
            ranks.add(Json.obj("user_info", person(s, e.getKey()), "score", e.getValue(), "order", ranks.size() + 1));
        }
        return ranks;
    }

    static Map<String, Object> person(State s, int uid) {
        State.User u;
        synchronized (s) {
            u = s.users.get(uid);
        }
        return Json.obj("uid", uid, "nickname", u == null ? "" : u.nickname, "avatar", u == null || u.avatar == null ? "" : u.avatar,
                "is_online", RoomEndpoints.currentRoom(s, uid) > 0 ? 1 : 0);
    }

    /** Two seated users of the room change seats; null when done, else the reason. */
    private static String exchange(State s, State.Room room, int a, int b) {
        TreeMap<Integer, Integer> seats = RoomSeatEndpoints.seats(s, room);
        Integer seatA = null;
        Integer seatB = null;
        for (Map.Entry<Integer, Integer> e : seats.entrySet()) {
            seatA = e.getValue() == a ? e.getKey() : seatA;
            seatB = e.getValue() == b ? e.getKey() : seatB;
        }
        if (seatA == null || seatB == null || seatA == RoomSeatEndpoints.HOST_SEAT || seatB == RoomSeatEndpoints.HOST_SEAT) {
            return "麦位已变化";
        }
        RoomSeatEndpoints.setWheat(s, b, room.cid, 0, -1);
        String why = RoomSeatEndpoints.setWheat(s, a, room.cid, seatB, 1);
        return why != null ? why : RoomSeatEndpoints.setWheat(s, b, room.cid, seatA, 1);
    }

    /** The room of draw and guess (typeid 35, or 5 in play 4 or 5) the signed-in asker is in (cid), or null. */
    private static State.Room drawRoom(State s, Req req) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(req.intParam("cid", 0));
        }
        return req.user() != null && r != null && (r.typeid == 35 || (r.typeid == 5 && (r.live == 4 || r.live == 5)))
                && RoomEndpoints.currentRoom(s, req.user().uid) == r.cid ? r : null;
    }

    /**
     * The host (on seat 2) starts the game once every seated guest is ready: the first ready guest by seat draws.
     * Returns null when started, else the reason.
     */
    public static String startDrawing(State s, State.Room room, int host) {
        TreeMap<Integer, Integer> seats = RoomSeatEndpoints.seats(s, room);
        if (!Integer.valueOf(host).equals(seats.get(RoomSeatEndpoints.HOST_SEAT))) {
            return "只有主持可以开始";
        }
        if (!allPrepared(s, room)) {
            return "还有人没有准备";
        }
        int drawer = 0;
        for (Map.Entry<Integer, Integer> e : seats.entrySet()) {
            if (e.getKey() != RoomSeatEndpoints.HOST_SEAT) {
                drawer = e.getValue();
                break;
            }
        }
        State.User u;
        synchronized (s) {
            u = s.users.get(drawer);
        }
        synchronized (ROOMS) {
            Map<String, Object> play = room(s, room.cid);
            if ((Integer) play.getOrDefault("draw_signal", READY) != READY) {
                return "游戏已开始";
            }
            play.put("draw_signal", PICKING);
            play.put("draw_drawer", drawer);
            play.put("draw_batch", (Integer) play.getOrDefault("draw_batch", 0) + 1);
        }
        RoomSocket.messageToRoom(s, room.cid, drawMessage(room.cid, PICKING, "drawerUserId", drawer, "cd", PICK_SECONDS,
                "userId", drawer, "userName", u.nickname, "userHeadImg", u.avatar == null ? "" : u.avatar));
        sendWords(s, room.cid, drawer);
        RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
        return null;
    }

    /** The words of the drawer's current batch (the next three of the list, round and round). */
    public static List<String> words(State s, int cid) {
        int batch;
        synchronized (ROOMS) {
            batch = (Integer) room(s, cid).getOrDefault("draw_batch", 0);
        }
        List<String> words = new ArrayList<>();
        for (int i = 0; i < WORDS_A_BATCH; i++) {
            words.add(WORDS[(batch * WORDS_A_BATCH + i) % WORDS.length]);
        }
        return words;
    }

    /** The word the drawer picked, or "". */
    public static String drawWord(State s, int cid) {
        synchronized (ROOMS) {
            return (String) room(s, cid).getOrDefault("draw_word", "");
        }
    }

    /** Whether the seated user got ready for draw and guess (setout 1). */
    public static boolean setout(State s, int cid, int uid) {
        synchronized (ROOMS) {
            return Integer.valueOf(1).equals(room(s, cid).get("setout/" + uid));
        }
    }

    private static void sendWords(State s, int cid, int drawer) {
        List<Object> list = new ArrayList<>();
        List<String> words = words(s, cid);
        for (int i = 0; i < words.size(); i++) {
            list.add(Json.obj("index", i, "word", words.get(i)));
        }
        RoomSocket.messageToUser(s, cid, drawer, drawMessage(cid, 2001, "drawerUserId", drawer, "cd", PICK_SECONDS, "price", 0, "word", list));
    }

    private static boolean isDrawer(State s, int cid, int uid, int signal) {
        synchronized (ROOMS) {
            Map<String, Object> play = room(s, cid);
            return Integer.valueOf(uid).equals(play.get("draw_drawer")) && (Integer) play.getOrDefault("draw_signal", READY) == signal;
        }
    }

    private static boolean allPrepared(State s, State.Room room) {
        boolean any = false;
        for (Map.Entry<Integer, Integer> e : RoomSeatEndpoints.seats(s, room).entrySet()) {
            if (e.getKey() != RoomSeatEndpoints.HOST_SEAT) {
                if (!setout(s, room.cid, e.getValue())) {
                    return false;
                }
                any = true;
            }
        }
        return any;
    }

    /** A typeid 53 message of draw and guess (AppTypeid53Bean: data.type, cid and the given fields). */
    private static Map<String, Object> drawMessage(int cid, int type, Object... fields) {
        Map<String, Object> data = Json.obj(fields);
        data.put("type", type);
        data.put("cid", cid);
        return Json.obj("typeid", 53, "cid", cid, "data", data);
    }

    /** What a seat of the room carries beside its user: draw and guess's setout and roleId (1 the drawer). */
    static Map<String, Object> seatFlags(State s, int cid, int uid) {
        synchronized (ROOMS) {
            Map<String, Object> play = room(s, cid);
            return Json.obj("setout", play.getOrDefault("setout/" + uid, 0),
                    "roleId", Integer.valueOf(uid).equals(play.get("draw_drawer")) ? 1 : 0);
        }
    }

    /** What the room's seat list carries beside its seats: draw and guess's signal and whether all are ready. */
    static Map<String, Object> roomFlags(State s, State.Room room) {
        int signal;
        synchronized (ROOMS) {
            signal = (Integer) room(s, room.cid).getOrDefault("draw_signal", READY);
        }
        return Json.obj("currSignal", signal, "isAllPrepared", allPrepared(s, room) ? 1 : 0);
    }

    /** The room the signed-in asker is in (cid) and sits in, or null. */
    private static State.Room seatedIn(State s, Req req) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(req.intParam("cid", 0));
        }
        return req.user() != null && r != null && RoomEndpoints.currentRoom(s, req.user().uid) == r.cid
                && (RoomSeatEndpoints.seats(s, r).containsValue(req.user().uid)
                || Integer.valueOf(req.user().uid).equals(KtvSongRoomEndpoints.singer(s, r.cid))) ? r : null;
    }

    /** Whether the user clocked in today in the room. */
    public static boolean clockedIn(State s, int cid, int uid) {
        synchronized (ROOMS) {
            return room(s, cid).containsKey("clock_in/" + uid + "/" + today());
        }
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }
}
