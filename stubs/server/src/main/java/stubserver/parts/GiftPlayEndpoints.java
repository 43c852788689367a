// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: a room's gift-animation blocking (BlockGiftSettingPop, the room
 * menu's 屏蔽礼物设置 that the room's salary manager sees; the room's details name its owner as that manager). Only
 * the owner reads and changes it; it may be changed {@link #CHANGES_PER_DAY} times a day.
 */
public final class GiftPlayEndpoints {

    /** How often a day a room's blocking may be changed. */
    static final int CHANGES_PER_DAY = 3;

    static final String REMARK = "开启后，房间内不再播放礼物的原始动画；每天可修改" + CHANGES_PER_DAY + "次";

    private static final class Setting {
        int typeid;
        LocalDate day;
        int changes;
        LocalDateTime changed;
    }

    private static final Map<State, Map<Integer, Setting>> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private GiftPlayEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getPlayInfo (BlockGiftSettingPop: the blocking, the changes left today)
        r.get("Gift/getPlayInfo", req -> info(req, s));
        // ChatRoomService.setPlayInfo (BlockGiftSettingPop's 确定: typeid 1 blocks, 0 plays)
        r.get("Gift/setPlay", req -> set(req, s));
    }

    /** The room's blocking, counted afresh on a new day. */
    private static Setting setting(State s, int cid) {
        Setting set = STATES.computeIfAbsent(s, k -> new HashMap<>()).computeIfAbsent(cid, k -> new Setting());
        if (!LocalDate.now().equals(set.day)) {
            set.day = LocalDate.now();
            set.changes = 0;
        }
        return set;
    }

    /** The room if the user owns it, else null. */
    private static State.Room ownRoom(State s, int cid, State.User me) {
        State.Room room = s.rooms.get(cid);
        return room != null && room.ownerUid == me.uid ? room : null;
    }

    private static Object info(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            int cid = req.intParam("cid", 0);
            if (ownRoom(s, cid, me) == null) {
                return Envelope.fail(1, "你不是这个房间的薪资发放人");
            }
            Setting set = setting(s, cid);
            String time = set.changed == null ? "尚未修改过"
                    : "上次修改：" + set.changed.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            return Envelope.ok(Json.obj("typeid", set.typeid, "times", CHANGES_PER_DAY - set.changes,
                    "time_str", time, "remark", REMARK));
        }
    }

    private static Object set(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            int cid = req.intParam("cid", 0);
            int typeid = req.intParam("typeid", -1);
            if (ownRoom(s, cid, me) == null) {
                return Envelope.fail(1, "你不是这个房间的薪资发放人");
            }
            if (typeid != 0 && typeid != 1) {
                return Envelope.fail(1, "参数错误");
            }
            Setting set = setting(s, cid);
            if (set.changes >= CHANGES_PER_DAY) {
                return Envelope.fail(1, "今天的修改次数已用完");
            }
            set.typeid = typeid;
            set.changes++;
            set.changed = LocalDateTime.now();
            return Envelope.ok(Json.obj());
        }
    }

    /** The room's blocking (1: the original animations are blocked), as last set. */
    public static int blocking(State s, int cid) {
        synchronized (s) {
            return setting(s, cid).typeid;
        }
    }
}
