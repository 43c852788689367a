// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the captain's newcomer task (the task page's NewPersonMultiItem row
 * and BaseNewPersonTaskPop). A captain who has new users (State.User.newUser) among the members of the rooms he owns
 * reaches it once they are NEEDED; its reward (welcome/receiveTaskReward) is taken once.
 */
public final class CaptainNewcomerEndpoints {

    /** The task's welcome typeid (NewPersonMultiItem sends it back) and the newcomers it needs. */
    static final String TYPEID = "1";
    static final int NEEDED = 1;

    /** uids that took the reward. */
    private static final Map<State, Set<Integer>> TAKEN = Collections.synchronizedMap(new WeakHashMap<>());

    private CaptainNewcomerEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.receiveTaskReward (NewPersonMultiItem's 领取, LeaderTaskFragment.clickNewPersonReward)
        r.get("welcome/receiveTaskReward", req -> receive(req, s));
    }

    private static Set<Integer> taken(State s) {
        return TAKEN.computeIfAbsent(s, k -> new LinkedHashSet<>());
    }

    /** The new users among the members of the rooms the user owns (call holding s). */
    private static int newcomers(State s, int uid) {
        Set<Integer> uids = new LinkedHashSet<>();
        for (State.Room room : s.rooms.values()) {
            if (room.ownerUid == uid) {
                uids.addAll(room.members);
            }
        }
        uids.remove(uid);
        int n = 0;
        for (int member : uids) {
            State.User u = s.users.get(member);
            if (u != null && u.newUser) {
                n++;
            }
        }
        return n;
    }

    /** The task page's newcomer row (type 3) for the captain (call holding s). */
    static Map<String, Object> row(State s, State.User me) {
        int n = Math.min(newcomers(s, me.uid), NEEDED);
        boolean done = taken(s).contains(me.uid);
        int state = done ? 2 : n >= NEEDED ? 1 : 0;
        return Json.obj("type", 3, "msg", "带新人开黑", "process", String.valueOf(n), "total", String.valueOf(NEEDED),
                "unit", "人", "progress_bar", n * 1000 / NEEDED, "buttonState", state,
                "buttonTitle", done ? "已领取" : n >= NEEDED ? "领取" : "未完成", "welcomeTypeid", TYPEID,
                "title_toast", "带" + NEEDED + "位新人进你的房间，可领新人礼包");
    }

    private static Object receive(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        if (!TYPEID.equals(req.param("typeid"))) {
            return Envelope.fail(1, "没有这个任务");
        }
        synchronized (s) {
            if (newcomers(s, me.uid) < NEEDED) {
                return Envelope.fail(1, "任务还没有完成");
            }
            if (!taken(s).add(me.uid)) {
                return Envelope.fail(1, "奖励已领取");
            }
        }
        return Envelope.ok(Json.obj("icon", req.baseUrl() + "static/gift/newcomer_task.png"));
    }
}
