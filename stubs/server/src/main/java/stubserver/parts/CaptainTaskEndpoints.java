// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the captain task dialog's task, bounty and award pages
 * (LeaderTaskFragment, TaskMoneyFragment, TaskAwardFragment) and the captain's daily check-in (ClockIntDoubleDialogFragment
 * asks first time). The captain of a room is its owner; the captain's teammates are the other members of that room.
 * A check-in is kept per user and day.
 */
public final class CaptainTaskEndpoints {

    /** The bounty levels: name, pay (元) and the teammates each needs. */
    static final String[] LEVEL_NAMES = {"一级赏金", "二级赏金", "三级赏金"};
    static final int[] LEVEL_PAY = {10, 30, 50};
    static final int[] LEVEL_TEAMMATES = {1, 3, 6};

    /** The gift a captain's check-in brings (BaseReceiveTaskPop shows it). */
    static final String SIGN_GIFT = "队长签到礼包";

    private static final class Signs {
        /** uid -> the days the user checked in. */
        final Map<Integer, List<LocalDate>> days = new java.util.HashMap<>();
    }

    private static final Map<State, Signs> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private CaptainTaskEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getCaptainInfo (4 args; LeaderTaskFragment's task list)
        r.get("Captain/infonew", req -> info(req, s));
        // ChatRoomService.getCaptainSignState (LeaderTaskFragment's bottom button)
        r.get("captain/getsignstate", req -> signState(req, s));
        // ChatRoomService.doTeacherSignNew (the check-in, from the clock row or the bottom button)
        r.get("Captainsign/doSignnew", req -> sign(req, s));
        // ChatRoomService.getTaskMoney (TaskMoneyFragment's bounty levels)
        r.get("Chatroomcaptain/taskShow5", req -> bounty(req, s));
        // ChatRoomService.getAwardList (TaskAwardFragment's today's award and tasks)
        r.get("captain/getAwardList", req -> awards(req, s));
        // ChatRoomService.getCaptainSignNotice (asked on entering a room: is_sign 0 opens the task dialog)
        r.get("captain/popnotice", req -> popNotice(req, s));
        // ChatRoomService.getTaskType (the room's task icon; a captain's answer opens CaptainTrainerWebViewPop on its url)
        r.get("Captain/checkTrainer", req -> checkTrainer(req, s));
        // that url: the room's captain's tasks today, as a page
        r.get("Captain/trainerTask", req -> trainerTask(req, s));
        // the newcomer task's reward and the award page's summary of yesterday: their own files
        CaptainNewcomerEndpoints.register(r, s);
        CaptainSummaryEndpoints.register(r, s);
    }

    private static Signs signs(State s) {
        return STATES.computeIfAbsent(s, k -> new Signs());
    }

    /** The room cid if the user owns it, else null. */
    private static State.Room ownRoom(State s, int cid, State.User me) {
        State.Room room = s.rooms.get(cid);
        return room != null && room.ownerUid == me.uid ? room : null;
    }

    private static int teammates(State.Room room) {
        return room.members.size() - (room.members.contains(room.ownerUid) ? 1 : 0);
    }

    private static boolean signedToday(State s, int uid) {
        List<LocalDate> d = signs(s).days.get(uid);
        return d != null && d.contains(LocalDate.now());
    }

    private static boolean everSigned(State s, int uid) {
        List<LocalDate> d = signs(s).days.get(uid);
        return d != null && !d.isEmpty();
    }

    /** Whether the captain did the day's tasks: checked in, and a room of his has the top level's teammates (call holding s). */
    static boolean dayDone(State s, int uid) {
        if (!signedToday(s, uid)) {
            return false;
        }
        for (State.Room room : s.rooms.values()) {
            if (room.ownerUid == uid && teammates(room) >= LEVEL_TEAMMATES[LEVEL_TEAMMATES.length - 1]) {
                return true;
            }
        }
        return false;
    }

    /** The days of this month, up to today, on which the captain checked in without a break (call holding s). */
    private static int daysInARow(State s, int uid) {
        List<LocalDate> d = signs(s).days.getOrDefault(uid, List.of());
        int n = 0;
        for (LocalDate day = LocalDate.now(); d.contains(day) && day.getMonth() == LocalDate.now().getMonth(); day = day.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** The task button's state: 3 check in, 5 the day's tasks are done and their box waits (BaseOpenTaskPop), 4 checked in. */
    private static int button(State s, int uid) {
        if (!signedToday(s, uid)) {
            return 3;
        }
        return dayDone(s, uid) && !RoomPanelsEndpoints.prizeTaken(s, uid) ? 5 : 4;
    }

    private static Object info(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = ownRoom(s, req.intParam("cid", 0), me);
            if (room == null) {
                return Envelope.fail(1, "你还不是这个房间的队长");
            }
            boolean signed = signedToday(s, me.uid);
            boolean first = !everSigned(s, me.uid);
            int mates = teammates(room);
            List<Object> list = new ArrayList<>();
            list.add(Json.obj("type", 1, "msg", "每日打卡", "dblock", signed ? 1 : 0, "is_first_sign", first,
                    "title_toast", "每天打卡一次，连续打卡可得赏金"));
            int need = LEVEL_TEAMMATES[LEVEL_TEAMMATES.length - 1];
            list.add(Json.obj("type", 0, "msg", "带队开黑", "process", String.valueOf(Math.min(mates, need)),
                    "total", String.valueOf(need), "unit", "人", "progress_bar", Math.min(mates, need) * 1000 / need,
                    "title_toast", "队员进入你的房间即算一人"));
            list.add(CaptainNewcomerEndpoints.row(s, me));
            Map<String, Object> song = RoomSongsPairsCaptainsEndpoints.songRow(s, me.uid); // a seeded singing task (captain/song)
            if (song != null) {
                list.add(song);
            }
            return Envelope.ok(Json.obj("is_sign", signed ? 1 : 0, "num", daysInARow(s, me.uid), "button", button(s, me.uid),
                    "is_first_sign", first, "giftName", SIGN_GIFT, "packagename", "", "broadcast_msg", "", "list", list));
        }
    }

    /**
     * TaskTypeBean: the room's captain (its owner) is shown his task page (showtab 1, url: trainerTask); anyone else the
     * room's own tasks (showtab 0). No request of the app makes a user a trainer (showtab 2).
     */
    private static Object checkTrainer(Req req, State s) {
        State.User me = req.user();
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            boolean captain = me != null && ownRoom(s, cid, me) != null;
            return Json.obj("showtab", captain ? 1 : 0, "url", captain ? req.baseUrl() + "Captain/trainerTask?cid=" + cid : "");
        }
    }

    /** The page of trainerTask: the tasks of the room's captain today, as Captain/infonew counts them. */
    private static Object trainerTask(Req req, State s) {
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            if (room == null) {
                return "<html><body><p>房间不存在</p></body></html>";
            }
            int need = LEVEL_TEAMMATES[LEVEL_TEAMMATES.length - 1];
            return "<html><head><meta charset=\"utf-8\"><title>队长任务</title></head><body>"
                    + "<p>每日打卡：" + (signedToday(s, room.ownerUid) ? "已完成" : "未完成") + "</p>"
                    + "<p>带队开黑：" + Math.min(teammates(room), need) + "/" + need + "人</p></body></html>";
        }
    }

    /** The check-in reminder: is_sign 0 for the room's captain (its owner) who has not checked in today. */
    private static Object popNotice(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            boolean remind = ownRoom(s, req.intParam("cid", 0), me) != null && !signedToday(s, me.uid);
            return Envelope.ok(Json.obj("is_sign", remind ? 0 : 1));
        }
    }

    private static Object signState(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            if (ownRoom(s, req.intParam("cid", 0), me) == null) {
                return Envelope.fail(1, "你还不是这个房间的队长");
            }
            int state = button(s, me.uid);
            return Envelope.ok(Json.obj("state", state, "content1", state == 3 ? "签到" : state == 5 ? "开宝箱" : "已签到",
                    "content2", state == 4 ? "明天再来签到吧" : "", "is_first_sign", !everSigned(s, me.uid)));
        }
    }

    private static Object sign(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            if (ownRoom(s, req.intParam("cid", 0), me) == null) {
                return Envelope.fail(1, "你还不是这个房间的队长");
            }
            if (signedToday(s, me.uid)) {
                return Envelope.fail(1, "今天已经打过卡了");
            }
            signs(s).days.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(LocalDate.now());
            return Envelope.ok(Json.obj());
        }
    }

    /** The bounty levels: done (1) up to the teammates the captain has, the next one under way (2), the rest not yet (3). */
    private static Object bounty(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = ownRoom(s, req.intParam("cid", 0), me);
            if (room == null) {
                return Envelope.fail(1, "你还不是这个房间的队长");
            }
            int mates = teammates(room);
            boolean signed = signedToday(s, me.uid);
            List<Object> levels = new ArrayList<>();
            boolean next = true;
            int nowLevel = 0;
            for (int i = 0; i < LEVEL_NAMES.length; i++) {
                boolean done = mates >= LEVEL_TEAMMATES[i] && signed;
                int location = done ? 1 : next ? 2 : 3;
                if (done) {
                    nowLevel = i + 1;
                } else {
                    next = false;
                }
                String color = done ? "#FFD700" : "#FFFFFF";
                levels.add(Json.obj("salaryname", LEVEL_NAMES[i], "salary", String.valueOf(LEVEL_PAY[i]), "salary_unit", "元",
                        "hourly_opacity", location == 3 ? 0.5 : 1.0, "hourly_location", location, "hourly_color", color,
                        "taskinfo", Json.list(
                                Json.obj("detail", "带队" + Math.min(mates, LEVEL_TEAMMATES[i]) + "/" + LEVEL_TEAMMATES[i] + "人",
                                        "detail_color", color, "opacity", 1.0),
                                Json.obj("detail", "打卡" + (signed ? 1 : 0) + "/1", "detail_color", color, "opacity", 1.0))));
            }
            Map<String, Object> answer = Json.obj("error", 0, "error_msg", "", "weektype", 0, "now_level", nowLevel,
                    "now_salary", nowLevel == 0 ? 0 : LEVEL_PAY[nowLevel - 1], "level", levels);
            return answer;
        }
    }

    /** Today's award (the bounty of the level reached) and the tasks it rests on, over the rooms the user owns. */
    private static Object awards(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            int mates = 0;
            for (State.Room room : s.rooms.values()) {
                if (room.ownerUid == me.uid) {
                    mates = Math.max(mates, teammates(room));
                }
            }
            boolean signed = signedToday(s, me.uid);
            int level = 0;
            for (int i = 0; i < LEVEL_TEAMMATES.length; i++) {
                if (signed && mates >= LEVEL_TEAMMATES[i]) {
                    level = i + 1;
                }
            }
            String text = level == 0 ? "今日还没有赏金" : LEVEL_NAMES[level - 1] + LEVEL_PAY[level - 1] + "元";
            int need = LEVEL_TEAMMATES[LEVEL_TEAMMATES.length - 1];
            List<Object> tasks = Json.list(
                    Json.obj("title", "每日打卡", "text", "打卡后赏金才算数", "progress", (signed ? 1 : 0) + "/1",
                            "is_finish", signed ? 1 : 0),
                    Json.obj("title", "带队开黑", "text", "队员越多赏金越高", "progress", Math.min(mates, need) + "/" + need,
                            "is_finish", mates >= need ? 1 : 0));
            return Envelope.ok(Json.obj("today_award", Json.obj("title", "今日奖励", "text", text), "task_list", tasks));
        }
    }
}
