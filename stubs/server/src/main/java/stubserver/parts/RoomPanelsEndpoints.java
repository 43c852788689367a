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
 * Stand-in for the app's API server: the room-panels part (com.brarofen.chatroom pops) - a user's
 * card extras (Activity/getUserCard), the captain's teammates (Captain/history), the captain task
 * gift (Captain/prize), the create info of a bomb-cat game room (Chatroom/getPublishBombCatInfo) and the
 * questionnaire asked when leaving a welcome fleet (questionnaire/*).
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
        /** "uid:cid" of users who answered the leave questionnaire of that welcome fleet, and the answers. */
        final Set<String> surveyed = new LinkedHashSet<>();
        final List<Map<String, Object>> surveyAnswers = new ArrayList<>();
    }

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
        // the captain task pop's week ranking (TaskRankingFragment): its own file
        RoomTaskEndpoints.register(r, s);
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

    private static Object prize(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        PanelsState p = panels(s);
        synchronized (s) {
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
            p.surveyAnswers.add(Json.obj("uid", me.uid, "cid", cid, "options", ids,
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
}
