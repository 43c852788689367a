// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room's pops (com.brarofen.chatroom pops) - a user's
 * card extras (Activity/getUserCard), the captain's teammates (Captain/history), the captain task
 * gift (Captain/prize), the create info of a bomb-cat game room (Chatroom/getPublishBombCatInfo) and the
 * questionnaire asked when leaving a welcome fleet (questionnaire/*), the room's share card (share/getShareRoom, with
 * what the owner edited through share/addShareRoom), its pass code (Share/getPassCode) and reports on a room or user
 * (Compliant/report, kept in State's reports), the room's online users (Chatroom/getChatUserList) and its gift boards
 * (Chatroom/giftCidRank, from the gifts sent in the room) and the all-seat emojis (chatroom/getAllWheatEmojiList,
 * chatroom/doAllWheatEmoji: a user in the room sends one to every seat) and the user's wallet (User/getYuWanye: 点点币 and
 * diamonds, read by the gift panel's newcomer-pack pay pop) and a blind box's info (TreasureV3/getInfo, BlindBoxPop).
 * Answers come from State's users and rooms; this part's own state (task gifts taken, the game
 * options offered) is kept here, per State.
 */
public final class RoomPanelsEndpoints {

    private static final class PanelsState {
        /** uids that took the captain task gift. */
        final Set<Integer> prizeTaken = new LinkedHashSet<>();
        /** bomb-cat game modes and gold stakes offered on create: id -> text. */
        final Map<Integer, String> catModes = new LinkedHashMap<>();
        final Map<Integer, String> catGolds = new LinkedHashMap<>();
        /** "uid:cid" of users who answered the leave questionnaire of that welcome fleet (the answers: State's reports). */
        final Set<String> surveyed = new LinkedHashSet<>();
        /** cid -> the room game its host started last: {gameId, number (0 when the game takes none)}. */
        final Map<Integer, int[]> roomGames = new LinkedHashMap<>();
    }

    /**
     * The room games (BaseRoomGameChoosePop, the room menu's 房间玩法): id -> name, description, and the number it takes
     * ({min, max}; null for none). The bomb's number is typed in (BaseRoomGameBombInputPop).
     */
    static final Map<Integer, Object[]> ROOM_GAMES = new LinkedHashMap<>();

    static {
        ROOM_GAMES.put(1, new Object[]{"开心炸弹", "房主定下炸弹数字，大家轮流猜，猜中的人被炸", new int[]{1, 100}});
        ROOM_GAMES.put(2, new Object[]{"真心话大冒险", "转盘选人，回答真心话或接受大冒险", null});
    }

    /** The room types whose host may start a room game (BaseRoomSetPop shows 房间玩法 to their hosts). */
    static final Set<Integer> GAME_ROOM_TYPES = Set.of(5, 18, 30, 32, 39);

    /** The all-seat emojis (BaseAllWheatEmojiPop shows the first three): id -> title. */
    static final String[] ALL_SEAT_EMOJIS = {"鼓掌", "比心", "欢呼"};

    /**
     * The voice sound cards (AudioHelper.setVirtualSoundCard: ids 0-5 the six presets, any other id wears none), in the
     * order the sound-effect pop lists them.
     */
    static final String[] SOUND_CARDS = {"男声磁性", "女声磁性", "男声甜美", "女声甜美", "男声唱歌", "女声唱歌", "原声"};

    /** The leave questionnaire: its one question and its options (the last one asks for the user's own words). */
    static final int SURVEY_QUESTION = 1;
    static final String SURVEY_TITLE = "离开欢迎车队的原因是？";
    static final String[] SURVEY_OPTIONS = {"没有找到想玩的游戏", "队伍里没人说话", "只是路过看看", "其他"};

    private static final Map<State, PanelsState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomPanelsEndpoints() {
    }

    private static PanelsState panels(State s) {
        return STATES.computeIfAbsent(s, k -> {
            PanelsState p = new PanelsState();
            p.catModes.put(1, "经典模式");
            p.catModes.put(2, "快速模式");
            int[] golds = {0, 100, 500, 1000};
            for (int i = 0; i < golds.length; i++) {
                p.catGolds.put(i + 1, golds[i] == 0 ? "免费" : golds[i] + "金币");
            }
            return p;
        });
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getUserDetailsTime (BaseNewUserDetailsPop: vip icon, invite buttons)
        r.get("Activity/getUserCard", req -> userCard(req, s));
        // ChatRoomService.getHistory (task pop: the captain's teammates)
        r.get("Captain/history", req -> history(req, s));
        // ChatRoomService.openTask (BaseOpenTaskPop -> BaseOpenGiftTaskPop)
        r.get("Captain/prize", req -> prize(req, s));
        // ChatRoomService.getCatBoomGameCreatInfo (BaseGameCatBoomCreatPop)
        r.get("Chatroom/getPublishBombCatInfo", req -> catBoomInfo(req, s));
        // the room's gift panel (XpopNewChatRoomGiftPanel): its own file
        // ChatRoomService.getWelcomeFleetLeaveQuestionnaire / submit... (QuestionnaireSurveyPop, asked on leaving a welcome fleet)
        r.get("questionnaire/getWelcomeFleetLeaveQuestionnaire", req -> survey(req, s));
        r.get("questionnaire/submitWelcomeFleetLeaveQuestionnaire", req -> submitSurvey(req, s));
        RoomGiftEndpoints.register(r, s);
        // RoomTopBtnView.showSharedRoom (the room menu's share -> SharedChatRoomPop): the room's share card
        r.get("share/getShareRoom", req -> shareRoom(req, s));
        // RoomTopBtnView.getShareCodeCopy (SharedChatRoomPop's copy bar): the room's (or its fleet's) pass code text
        r.get("Share/getPassCode", req -> passCode(req, s));
        // ChatRoomService.reportRoomOrUser (ReportActivity, from the room menu's report or a user's card): kept as a "compliant" report
        r.get("Compliant/report", req -> compliant(req, s));
        // XPopChatUserList (the room's online users and boards): who is in the room, and the room's gift boards
        r.get("Chatroom/getChatUserList", req -> roomUsers(req, s));
        r.get("Chatroom/giftCidRank", req -> giftBoard(req, s));
        // BaseAllWheatEmojiPop (the top bar's all-seat emoji button): the emojis, and sending one to every seat of the room
        r.get("chatroom/getAllWheatEmojiList", req -> allSeatEmojis(req, s));
        r.get("chatroom/doAllWheatEmoji", req -> sendAllSeatEmoji(req, s));
        // BaseRoomAudioEffectPop (the room menu's sound effects): the voice sound cards a user in the room may wear
        r.get("chatroom/virtualCard", req -> soundCards(req, s));
        // the captain task pop's week ranking (TaskRankingFragment): its own file
        RoomTaskEndpoints.register(r, s);
        // the captain task pop's task, bounty and award pages and the captain's check-in: their own file
        CaptainTaskEndpoints.register(r, s);
        // ChatRoomService.getYuE (BaseBuyPayPop, the gift panel's newcomer pack: may the balance pay it)
        r.get("User/getYuWanye", req -> wallet(req, s));
        // ChatRoomService.getMagicTreasureInfo (BlindBoxPop, a blind box of the packet): the balances, the price of one
        // box and how many the packet holds (opening them: RoomGiftEndpoints' treasure/blindBox)
        r.get("TreasureV3/getInfo", req -> blindBoxInfo(req, s));
        // BaseRoomGameChoosePop (the room menu's 房间玩法): the games, and the host starting one (with the number that
        // BaseRoomGameBombInputPop takes)
        r.get("minigame/gameList", req -> roomGames(req, s));
        r.get("minigame/createGame", req -> startRoomGame(req, s));
        // the room pet (RoomPetPop and the pops it opens): its own file
        RoomPetEndpoints.register(r, s);
        RoomPkEndpoints.register(r, s);
        SongFleetEndpoints.register(r, s);
        PkRankEndpoints.register(r, s);
        GiftPlayEndpoints.register(r, s);
        GiftUserEndpoints.register(r, s);
        GameSourceEndpoints.register(r, s);
        FleetEndpoints.register(r, s);
        KtvSongRoomEndpoints.register(r, s);
    }

    private static Object blindBoxInfo(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            RoomGiftEndpoints.GiftState g = RoomGiftEndpoints.gifts(s);
            RoomGiftEndpoints.Gift box = g.gifts.get(req.intParam("giftid", 0));
            if (box == null || box.type != 24) {
                return Envelope.fail(1, "盲盒不存在");
            }
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
            int held = g.packet(me.uid).getOrDefault(box.id, 0);
            return Envelope.ok(Json.obj("diamond", p.diamonds, "diamond_str", String.valueOf(p.diamonds),
                    "money", p.money, "money_str", String.valueOf(p.money), "unit_price", box.price / 10,
                    "number", held, "number_str", "背包里有" + held + "个" + box.title,
                    "contentArr", Json.list(Json.obj("txt", "每开一个" + box.title + "随机得到一件礼物，放入背包", "color", "#FFFFFF")),
                    "hit_tips", ""));
        }
    }

    /** The signed-in user's balances: 点点币 (currency) and diamonds. */
    private static Object wallet(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, me.uid);
            return Envelope.ok(Json.obj("currency", p.money, "diamond", p.diamonds));
        }
    }

    /** Whether the user is in the room. */
    private static boolean inRoom(State s, int cid, int uid) {
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            return room != null && room.members.contains(uid);
        }
    }

    /** The room cid the user is a member of, or 0. */
    private static int roomOf(State s, int uid) {
        for (State.Room room : s.rooms.values()) {
            if (room.members.contains(uid) || room.ownerUid == uid) {
                return room.cid;
            }
        }
        return 0;
    }

    private static Object userCard(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int uid = req.intParam("uid", 0);
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.User target = s.users.get(uid);
            if (target == null) {
                return Envelope.fail(1, "用户不存在");
            }
            State.Room room = s.rooms.get(cid);
            boolean other = uid != me.uid;
            boolean bothIn = room != null && (room.members.contains(uid) || room.ownerUid == uid)
                    && (room.members.contains(me.uid) || room.ownerUid == me.uid);
            Map<String, Object> answer = Envelope.ok(new ArrayList<>());
            answer.put("vipicon", target.playvip > 0 ? "vip/" + target.playvip + ".png" : "");
            // invites are offered for another user: to a game / fleet when both are in the room
            answer.put("showGameInvite", other && bothIn);
            answer.put("showFleetInvite", other && bothIn);
            // the room's owner may invite another member onto a seat
            answer.put("is_wheatinvite", other && bothIn && room.ownerUid == me.uid ? 1 : 0);
            answer.put("show_homepage", other ? 1 : 0);
            return answer;
        }
    }

    private static Object history(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int limit = req.intParam("limit", 20);
        List<Object> mates = new ArrayList<>();
        synchronized (s) {
            // teammates: the members of the rooms this user owns
            Set<Integer> uids = new LinkedHashSet<>();
            for (State.Room room : s.rooms.values()) {
                if (room.ownerUid == me.uid) {
                    uids.addAll(room.members);
                }
            }
            uids.remove(me.uid);
            for (int uid : uids) {
                if (mates.size() >= limit) {
                    break;
                }
                State.User u = s.users.get(uid);
                if (u == null) {
                    continue;
                }
                mates.add(Json.obj("uid", u.uid, "name", u.nickname,
                        "online", roomOf(s, u.uid) != 0 ? 1 : 0, "bindNewUser", u.newUser));
            }
        }
        return Envelope.ok(mates);
    }

    /** Whether the user took the captain task gift. */
    static boolean prizeTaken(State s, int uid) {
        return panels(s).prizeTaken.contains(uid);
    }

    private static Object prize(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        PanelsState p = panels(s);
        synchronized (s) {
            if (!CaptainTaskEndpoints.dayDone(s, me.uid)) {
                return Envelope.fail(1, "今天的队长任务还没有完成");
            }
            if (!p.prizeTaken.add(me.uid)) {
                return Envelope.fail(1, "任务奖励已领取");
            }
        }
        return Envelope.ok(Json.obj("name", "队长任务礼包", "tips", "完成队长任务可领取，" + me.nickname + "已领取",
                "icon", "gift/captain_task.png"));
    }

    /**
     * The questionnaire for a member leaving the room's welcome fleet; one who already answered it
     * for this room gets no options (the room then lets them leave at once).
     */
    private static Object survey(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            if (!s.rooms.containsKey(cid)) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        PanelsState p = panels(s);
        List<Object> options = new ArrayList<>();
        synchronized (s) {
            if (!p.surveyed.contains(me.uid + ":" + cid)) {
                for (int i = 0; i < SURVEY_OPTIONS.length; i++) {
                    options.add(Json.obj("id", i + 1, "title", SURVEY_OPTIONS[i],
                            "custom_input", i == SURVEY_OPTIONS.length - 1 ? 1 : 0));
                }
            }
        }
        return Envelope.ok(Json.obj("fid", cid, "question", Json.obj("id", SURVEY_QUESTION, "title", SURVEY_TITLE),
                "options", options));
    }

    /** Keeps the chosen options (ids of the question's options; the last one with the user's text). */
    private static Object submitSurvey(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        if (req.intParam("question_id", 0) != SURVEY_QUESTION) {
            return Envelope.fail(1, "问卷不存在");
        }
        List<Integer> ids = new ArrayList<>();
        String raw = req.param("option_ids", "");
        for (String part : raw.split(",")) {
            try {
                int id = Integer.parseInt(part.trim());
                if (id >= 1 && id <= SURVEY_OPTIONS.length && !ids.contains(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                // not an option id
            }
        }
        if (ids.isEmpty()) {
            return Envelope.fail(1, "请选择离开原因");
        }
        int cid = 0;
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.members.contains(me.uid)) {
                    cid = room.cid;
                }
            }
        }
        PanelsState p = panels(s);
        synchronized (s) {
            p.surveyed.add(me.uid + ":" + cid);
            s.report("fleet_leave_survey", Json.obj("uid", me.uid, "cid", cid, "options", ids,
                    "custom_text", ids.contains(SURVEY_OPTIONS.length) ? req.param("custom_text", "") : ""));
        }
        return Envelope.ok(Json.obj());
    }

    private static Object catBoomInfo(Req req, State s) {
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            if (!s.rooms.containsKey(cid)) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        PanelsState p = panels(s);
        List<Object> modes = new ArrayList<>();
        p.catModes.forEach((id, value) -> modes.add(Json.obj("id", id, "value", value)));
        List<Object> golds = new ArrayList<>();
        p.catGolds.forEach((id, value) -> golds.add(Json.obj("id", id, "value", value)));
        return Envelope.ok(Json.obj("gameMode", modes, "gold", golds));
    }

    /** SharedChatRoomBean: the room's title and description (as its owner last edited them), the owner, its code. */
    private static Object shareRoom(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        Map<String, Object> card = BaseEndpoints.shareCard(s, cid);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            State.User owner = s.users.get(room.ownerUid);
            String title = card != null ? (String) card.get("title") : room.title;
            String desc = card != null ? (String) card.get("desc") : "";
            return Envelope.ok(Json.obj("id", cid, "cid", cid, "title", title, "desc", desc,
                    "name", owner == null ? "" : owner.nickname,
                    "avatar", owner == null ? "" : owner.avatar == null ? State.avatarUrl(req.baseUrl(), owner.uid) : owner.avatar,
                    "cover", req.baseUrl() + "static/room/" + cid + ".png", "code", passCodeOf(cid, 0),
                    "nav", room.typeid, "url_host", req.baseUrl() + "share/room"));
        }
    }

    /** ShareCodeBean in BaseResp: the text to paste, holding the room's (fid 0) or its fleet's pass code. */
    private static Object passCode(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        int fid = req.intParam("fid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || fid < 0) {
                return Envelope.fail(1, "房间不存在");
            }
            return Envelope.ok(Json.obj("content", "复制口令" + passCodeOf(cid, fid) + "，打开App进入" + (fid > 0 ? "车队" : "房间")
                    + "「" + room.title + "」"));
        }
    }

    /** A room's (and fleet's) pass code: its ids in base 36, upper case. */
    static String passCodeOf(int cid, int fid) {
        String code = Integer.toString(cid, 36).toUpperCase();
        return fid > 0 ? code + "-" + Integer.toString(fid, 36).toUpperCase() : code;
    }

    /** Report tags ReportActivity offers (涉政, 涉黄, 其他, 辱骂, 未成年, 挖人, 套现). */
    private static final Set<Integer> REPORT_TAGS = new LinkedHashSet<>(java.util.Arrays.asList(1, 3, 5, 6, 7, 8, 9));

    /** ErrorMsgBean: a report on a room (typeid 1, vid = cid) or on a user (typeid 2, vid = uid) with the user's words. */
    private static Object compliant(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String content = req.param("content", "").trim();
        int tag = req.intParam("tagid", 0);
        int type = req.intParam("typeid", 0);
        long vid;
        try {
            vid = Long.parseLong(req.param("vid", "0"));
        } catch (NumberFormatException e) {
            vid = 0;
        }
        if (content.isEmpty()) {
            return Envelope.fail(1, "请填写文字描述");
        }
        if (!REPORT_TAGS.contains(tag)) {
            return Envelope.fail(2, "请选择举报类型");
        }
        synchronized (s) {
            boolean known = type == 1 ? s.rooms.containsKey((int) vid) : type == 2 && s.users.containsKey((int) vid);
            if (!known) {
                return Envelope.fail(3, type == 1 ? "房间不存在" : "用户不存在");
            }
            if (type == 2 && vid == me.uid) {
                return Envelope.fail(4, "不能举报自己");
            }
            s.report("compliant", Json.obj("uid", me.uid, "typeid", type, "vid", vid, "tagid", tag, "content", content,
                    "images", req.param("images", ""), "cid", req.intParam("cid", 0)));
            return Envelope.ok(null);
        }
    }

    /** SocketGetUserListBean: the uids in the room and how many they are. */
    private static Object roomUsers(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            Map<String, Object> answer = Envelope.ok(new ArrayList<>(room.members));
            answer.put("usernum", room.members.size());
            return answer;
        }
    }

    /** FlowerListBean: the room's senders ("custom") or receivers ("charm") of the last `day` days, best first, up to limit. */
    private static Object giftBoard(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        boolean charm = "charm".equals(req.param("type", "custom"));
        int days = Math.max(1, req.intParam("day", 7));
        int limit = Math.max(1, req.intParam("limit", 50));
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : RoomGiftEndpoints.roomBoard(s, cid, days, charm)) {
            if (list.size() == limit) {
                break;
            }
            synchronized (s) {
                State.User u = s.users.get(e.getKey());
                if (u != null) {
                    list.add(Json.obj("uid", u.uid, "nickname", u.nickname, "sex", u.sex, "score", e.getValue(),
                            "avatar", u.avatar == null ? State.avatarUrl(req.baseUrl(), u.uid) : u.avatar, "medal", "", "vipicon", ""));
                }
            }
        }
        Map<String, Object> answer = Envelope.ok(list);
        answer.put("rule_desc", charm ? "按收到礼物的钻石价值排名" : "按送出礼物的钻石价值排名");
        return answer;
    }

    /** AllWheatEmojiBean: id, title and picture of each all-seat emoji. */
    private static Object allSeatEmojis(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ALL_SEAT_EMOJIS.length; i++) {
            list.add(Json.obj("id", i + 1, "title", ALL_SEAT_EMOJIS[i], "url", req.baseUrl() + "static/emoji/all/" + (i + 1) + ".png"));
        }
        return Envelope.ok(list);
    }

    /** ErrorMsgBean: a user in the room sends a known emoji to every seat; kept in State's reports. */
    private static Object sendAllSeatEmoji(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        int emoji = req.intParam("emojiId", 0);
        if (emoji < 1 || emoji > ALL_SEAT_EMOJIS.length) {
            return Envelope.fail(1, "表情不存在");
        }
        if (!inRoom(s, cid, me.uid)) {
            return Envelope.fail(2, "请先进入房间");
        }
        synchronized (s) {
            s.report("all_seat_emoji", Json.obj("cid", cid, "uid", me.uid, "emoji", emoji));
        }
        return Envelope.ok(null);
    }

    /** AudioEffectResp: the sound cards (person_sound_list) for a user in the room; the last one is the plain voice. */
    private static Object soundCards(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        if (!inRoom(s, req.intParam("cid", 0), me.uid)) {
            return Envelope.fail(2, "请先进入房间");
        }
        List<Object> cards = new ArrayList<>();
        for (int i = 0; i < SOUND_CARDS.length; i++) {
            cards.add(Json.obj("id", i, "name", SOUND_CARDS[i], "pic", req.baseUrl() + "static/soundcard/" + i + ".png"));
        }
        return Envelope.ok(Json.obj("person_sound_list", cards));
    }

    /** The room game the host of room cid started last: {gameId, number}, or null. */
    public static int[] roomGame(State s, int cid) {
        synchronized (s) {
            return panels(s).roomGames.get(cid);
        }
    }

    /** RoomGameBean of each game, for a user in a room of a game room type. */
    private static Object roomGames(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || !room.members.contains(me.uid)) {
                return Envelope.fail(2, "请先进入房间");
            }
            if (!GAME_ROOM_TYPES.contains(room.typeid)) {
                return Envelope.fail(1, "这个房间不能玩小游戏");
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> e : ROOM_GAMES.entrySet()) {
            int[] range = (int[]) e.getValue()[2];
            list.add(Json.obj("gameId", e.getKey(), "gameName", e.getValue()[0], "desc", e.getValue()[1],
                    "pic", req.baseUrl() + "static/minigame/" + e.getKey() + ".png", "hasOptions", range != null,
                    "options", range == null ? null : Json.obj("minNumber", range[0], "maxNumber", range[1], "defaultNumber", "")));
        }
        return Envelope.ok(list);
    }

    /** ErrorMsgBean: the room's host starts a game; one that takes a number needs it in its range (conf {"number": n}). */
    private static Object startRoomGame(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        Object[] game = ROOM_GAMES.get(req.intParam("gameId", 0));
        if (game == null) {
            return Envelope.fail(1, "游戏不存在");
        }
        int[] range = (int[]) game[2];
        int number = 0;
        if (range != null) {
            try {
                number = Json.parse(req.param("conf", "")).getAsJsonObject().get("number").getAsInt();
            } catch (RuntimeException e) {
                number = Integer.MIN_VALUE;
            }
            if (number < range[0] || number > range[1]) {
                return Envelope.fail(1, "请输入" + range[0] + "到" + range[1] + "之间的数字");
            }
        }
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || !GAME_ROOM_TYPES.contains(room.typeid)) {
                return Envelope.fail(1, "这个房间不能玩小游戏");
            }
            if (room.ownerUid != me.uid) {
                return Envelope.fail(1, "只有房主可以开启玩法");
            }
            panels(s).roomGames.put(cid, new int[]{req.intParam("gameId", 0), number});
        }
        return Envelope.ok(null);
    }
}
