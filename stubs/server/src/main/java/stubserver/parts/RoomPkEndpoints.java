// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the end of a team PK in a PK room (typeid 58;
 * BasePkCountDownChoicePop, which Type58SeatView's end button opens for the room's host). The host ends the PK at once
 * or after a count-down (chatroom.pk/endV2); the room hears the count-down over its socket (typeid 33, type 165), as
 * Type58SeatView.update58PkCountdownView reads it. endsAt keeps when each room's PK ends.
 */
public final class RoomPkEndpoints {

    /** The PK room type. */
    static final int PK_ROOM = 58;

    /** cid -> when the room's PK ends (s). */
    private static final Map<State, Map<Integer, Long>> ENDS = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomPkEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.confirmEnd58Pk (Type58SeatView.endPk, from BasePkCountDownChoicePop)
        r.get("chatroom.pk/endV2", req -> end(req, s));
    }

    private static Map<Integer, Long> ends(State s) {
        return ENDS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    /** When the room's PK ends (s since the epoch), or null while no end is set. */
    public static Long endsAt(State s, int cid) {
        synchronized (s) {
            return ends(s).get(cid);
        }
    }

    private static Object end(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        int countdown = req.intParam("countdown", -1);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || room.typeid != PK_ROOM) {
                return Envelope.fail(1, "这个房间没有PK");
            }
            if (room.ownerUid != me.uid) {
                return Envelope.fail(1, "只有主持可以结束PK");
            }
            if (countdown < 0) {
                return Envelope.fail(1, "倒计时不对");
            }
            ends(s).put(cid, System.currentTimeMillis() / 1000 + countdown);
        }
        RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 165, "cid", cid,
                "data", Json.obj("countdown", countdown)));
        return Envelope.ok(null);
    }
}
