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
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the room's seats (the
 * seat views). Positions are the seat views' keys: 2 the host seat, which is the
 * room owner's, and 3 to 10 the guest seats of a plain room. A user sits on one seat at most.
 *
 * Taking and leaving a seat is the room socket's "setwheat" (CommonChatPresenter posts a
 * TeacherUpMikeBean: uid, position, cid, status); setWheat holds its rules, for the socket side
 * to call. Applying for a seat is the socket's "setorder" (OrderBean type 0 joins the room's mic
 * queue, -1 leaves it; setOrder), answered to the room with the queue as typeid 5 (orderMessage); a
 * queued user who takes a seat leaves the queue. The socket's "setqueue" keeps the room's other queue
 * (the order queue, typeid 34: setQueue, assignMessage). Over HTTP: the queue (Chatroom/getOrderList), the
 * host muting a user from his card's menu (Agora/ban) or putting him out of the room (Agora/kicking), the
 * host's seat invitation from a user's card (userinvite/sendWheatInvite) and the on-seat game
 * pendant the seat view asks for with the first seat list (minigame/getOnWheatPendant).
 */
public final class RoomSeatEndpoints {

    public static final int HOST_SEAT = 2;
    public static final int FIRST_GUEST_SEAT = 3;
    public static final int GUEST_SEATS = 8;

    /** The seat part's state, kept beside (not in) State. */
    private static final class SeatState {
        /** cid -> (position -> uid). */
        final Map<Integer, TreeMap<Integer, Integer>> seats = new LinkedHashMap<>();
        /** cid -> uids the host invited to a seat who have not taken one yet. */
        final Map<Integer, Set<Integer>> invited = new LinkedHashMap<>();
        /** cid -> the mic queue: uids waiting for a seat, in the order they applied. */
        final Map<Integer, Set<Integer>> queue = new LinkedHashMap<>();
        /** cid -> the room's other queue ("setqueue", typeid 34): the order queue its host assigns from. */
        final Map<Integer, Set<Integer>> assign = new LinkedHashMap<>();
        /** cid -> the uid on the host seat whose video is on (the room socket's setLive). */
        final Map<Integer, Integer> live = new LinkedHashMap<>();
        /** cid -> uids the room's host has muted (禁言). */
        final Map<Integer, Set<Integer>> muted = new LinkedHashMap<>();
    }

    private static final Map<State, SeatState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomSeatEndpoints() {
    }

    private static SeatState seatState(State s) {
        return STATES.computeIfAbsent(s, k -> new SeatState());
    }

    public static void register(Router r, State s) {
        // ChatRoomService.sendWheatInvite (BaseNewUserDetailsPop: the host invites the user to a seat)
        r.get("userinvite/sendWheatInvite", req -> sendWheatInvite(req, s));
        // ChatRoomService.getOnWheatPendant (BaseSeatView, with the room's first seat list)
        r.get("minigame/getOnWheatPendant", req -> onWheatPendant(req, s));
        // ChatRoomService.getOrderList (CommonChatPresenter: the room's mic queue)
        r.get("Chatroom/getOrderList", req -> orderList(req, s));
        // ChatRoomService.jinyanInRoom (BaseNewUserDetailsPop's 禁言: the host mutes a user of the room)
        r.get("Agora/ban", req -> byHost(req, s, "cid", RoomSeatEndpoints::ban));
        // ChatRoomService.kickingOutRoom (BaseNewUserDetailsPop's 踢人: the host puts a user out of the room)
        r.get("Agora/kicking", req -> byHost(req, s, "channel", RoomSeatEndpoints::kick));
    }

    private static State.Room room(State s, int cid) {
        synchronized (s) {
            return s.rooms.get(cid);
        }
    }

    /** Whether the user is in the room: he entered it, or owns it. */
    private static boolean inRoom(State s, State.Room room, int uid) {
        synchronized (s) {
            return room.members.contains(uid) || room.ownerUid == uid;
        }
    }

    private static TreeMap<Integer, Integer> seatsLocked(SeatState ss, State.Room room) {
        return ss.seats.computeIfAbsent(room.cid, k -> {
            TreeMap<Integer, Integer> m = new TreeMap<>();
            m.put(HOST_SEAT, room.ownerUid);
            return m;
        });
    }

    /** The seats of a room, position -> uid; the owner is on the host seat until he leaves it. */
    public static TreeMap<Integer, Integer> seats(State s, State.Room room) {
        SeatState ss = seatState(s);
        synchronized (ss) {
            return new TreeMap<>(seatsLocked(ss, room));
        }
    }

    /**
     * The seated users of a room by position (MikePersonsBean.DataBean: uid, nickname, avatar,
     * sex, position and position_order (the seat's number, by which the team PK room places its seats); owner 1 for the room's owner; charm, RoomGiftEndpoints.charm; live 1 for the host
     * seat's video on, setLive), as the seat list and its socket message give them.
     */
    public static List<Object> seatList(State s, State.Room room) {
        List<Object> out = new ArrayList<>();
        Integer live;
        SeatState ss = seatState(s);
        synchronized (ss) {
            live = ss.live.get(room.cid);
        }
        TreeMap<Integer, Integer> seats = seats(s, room);
        // a KTV room's lead seat: who sings there now (KtvSongRoomEndpoints), beside his own seat if he has one
        Integer singer = KtvSongRoomEndpoints.singer(s, room.cid);
        if (singer != null) {
            seats.put(KtvSongRoomEndpoints.LEAD_SEAT, singer);
        }
        for (Map.Entry<Integer, Integer> e : seats.entrySet()) {
            State.User u;
            synchronized (s) {
                u = s.users.get(e.getValue());
            }
            if (u != null) {
                Map<String, Object> seat = Json.obj(
                        "uid", u.uid,
                        "nickname", u.nickname,
                        "avatar", u.avatar == null ? "" : u.avatar,
                        "sex", u.sex,
                        "position", e.getKey(),
                        "position_order", e.getKey(),
                        "owner", u.uid == room.ownerUid ? 1 : 0,
                        "live", e.getKey() == HOST_SEAT && live != null && live == u.uid ? 1 : 0,
                        // the chorus room's host seat leads the chorus, his player plays its song (Type56SeatView.changeRole)
                        "is_lead_singer", room.typeid == RoomTypesEndpoints.CHORUS_ROOM && e.getKey() == HOST_SEAT,
                        "charm", String.valueOf(RoomGiftEndpoints.charm(s, room.cid, u.uid)));
                seat.putAll(RoomKindsSocket.seatFlags(s, room.cid, u.uid));
                seat.putAll(RoomKindsPlayEndpoints.seatFlags(s, room.cid, u.uid));
                out.add(seat);
            }
        }
        return out;
    }

    /**
     * The room socket's typeid 1 message after a seat changed: the room's seats as a
     * MikePersonsBean (cid, data; the blind date's stage and its text, desc; draw and guess's currSignal, isAllPrepared), which the room screen hands to its seat view.
     */
    public static Map<String, Object> seatMessage(State s, State.Room room) {
        Map<String, Object> message = Json.obj("typeid", 1, "cid", room.cid, "title", room.title, "data", seatList(s, room),
                "stage", RoomKindsSocket.blindStage(s, room.cid), "desc", RoomKindsSocket.blindDesc(s, room.cid));
        message.putAll(RoomKindsPlayEndpoints.roomFlags(s, room));
        return message;
    }

    /**
     * The room socket's "setwheat": position 0 or status -1 leaves the user's seat; any other
     * position moves the user (who must be in the room) to that seat, which must exist and be free;
     * the host seat is the owner's. Returns null when done, else the reason to show.
     */
    public static String setWheat(State s, int uid, int cid, int position, int status) {
        State.Room room = room(s, cid);
        if (room == null) {
            return "房间不存在";
        }
        boolean inRoom = inRoom(s, room, uid);
        SeatState ss = seatState(s);
        synchronized (ss) {
            TreeMap<Integer, Integer> seats = seatsLocked(ss, room);
            if (position == 0 || status == -1) {
                if (!seats.values().remove(uid)) {
                    return "您不在麦上";
                }
                ss.live.remove(cid, uid);
                return null;
            }
            if (!inRoom) {
                return "请先进入房间";
            }
            if (position == HOST_SEAT ? uid != room.ownerUid
                    : position < FIRST_GUEST_SEAT || position >= FIRST_GUEST_SEAT + GUEST_SEATS) {
                return position == HOST_SEAT ? "只有房主可以上主持位" : "麦位不存在";
            }
            Integer sitting = seats.get(position);
            if (sitting != null) {
                return sitting == uid ? null : "该麦位已有人";
            }
            seats.values().remove(uid);
            seats.put(position, uid);
            Set<Integer> invited = ss.invited.get(cid);
            if (invited != null) {
                invited.remove(uid);
            }
            Set<Integer> queue = ss.queue.get(cid);
            if (queue != null) {
                queue.remove(uid);
            }
            return null;
        }
    }

    /**
     * setWheat asked by a user of the room (asker): he moves himself; the room's host (the user on
     * the host seat, or the owner) also seats others and takes them down. Returns null when done,
     * else the reason to show.
     */
    public static String setWheatBy(State s, int asker, int uid, int cid, int position, int status) {
        State.Room room = room(s, cid);
        if (room != null && asker != uid && asker != room.ownerUid && !hosts(s, room, asker)) {
            return "只有主持可以操作他人的麦位";
        }
        return setWheat(s, uid, cid, position, status);
    }

    /**
     * The room socket's "setLive" (MsgVideoOpenOff cid/uid/state; the host seat's video button of a small room): the
     * user on the host seat turns his own video on (state 1) or off. Returns null when done, else the reason.
     */
    public static String setLive(State s, int asker, int cid, int uid, int state) {
        State.Room room = room(s, cid);
        if (room == null || asker != uid || !hosts(s, room, uid)) {
            return "只有主持可以开关视频";
        }
        SeatState ss = seatState(s);
        synchronized (ss) {
            if (state == 1) {
                ss.live.put(cid, uid);
            } else {
                ss.live.remove(cid);
            }
        }
        return null;
    }

    /**
     * The room socket's "setorder" (OrderBean uid/cid/type): type -1 takes the user out of the room's
     * mic queue; any other type puts him at its end, if he is in the room, on no seat and not queued
     * yet. Returns null when done, else the reason to show.
     */
    public static String setOrder(State s, int uid, int cid, int type) {
        return enqueue(s, uid, cid, type, false);
    }

    /**
     * The room socket's "setqueue" (OrderBean uid/cid/type; the 指定订单主持 button, a list's cancel): as setOrder,
     * on the room's order queue, where a user on a seat may wait too. Returns null when done, else the reason.
     */
    public static String setQueue(State s, int uid, int cid, int type) {
        return enqueue(s, uid, cid, type, true);
    }

    private static String enqueue(State s, int uid, int cid, int type, boolean assign) {
        State.Room room = room(s, cid);
        if (room == null) {
            return "房间不存在";
        }
        boolean inRoom = inRoom(s, room, uid);
        SeatState ss = seatState(s);
        synchronized (ss) {
            Set<Integer> queue = (assign ? ss.assign : ss.queue).computeIfAbsent(cid, k -> new LinkedHashSet<>());
            if (type == -1) {
                return queue.remove(uid) ? null : "您不在麦序中";
            }
            if (!inRoom) {
                return "请先进入房间";
            }
            if (!assign && seatsLocked(ss, room).containsValue(uid)) {
                return "您已在麦上";
            }
            return queue.add(uid) ? null : "您已在麦序中";
        }
    }

    /**
     * The room's mic queue in order (MikePersonsListBean.DataBean: uid, nickname, avatar, sex,
     * ordernum from 1).
     */
    public static List<Object> queueList(State s, State.Room room) {
        return queueList(s, room, false);
    }

    /** The mic queue (queueList), or the room's order queue (assign). */
    private static List<Object> queueList(State s, State.Room room, boolean assign) {
        List<Integer> uids;
        SeatState ss = seatState(s);
        synchronized (ss) {
            uids = new ArrayList<>((assign ? ss.assign : ss.queue).getOrDefault(room.cid, Collections.emptySet()));
        }
        List<Object> out = new ArrayList<>();
        for (int uid : uids) {
            State.User u;
            synchronized (s) {
                u = s.users.get(uid);
            }
            if (u != null) {
                out.add(Json.obj(
                        "uid", u.uid,
                        "nickname", u.nickname,
                        "avatar", u.avatar == null ? "" : u.avatar,
                        "sex", u.sex,
                        "ordernum", out.size() + 1));
            }
        }
        return out;
    }

    /** The room socket's typeid 5 message after the mic queue changed: the queue as a MikePersonsListBean. */
    public static Map<String, Object> orderMessage(State s, State.Room room) {
        return Json.obj("typeid", 5, "cid", room.cid, "data", queueList(s, room));
    }

    /**
     * The room socket's answer to "queuelist" (a room whose host assigns seats asks for it on entering) and to
     * "setqueue": the order queue as typeid 34, which the room's type34Message shows as the list to assign from.
     */
    public static Map<String, Object> assignMessage(State s, State.Room room) {
        return Json.obj("typeid", 34, "cid", room.cid, "data", queueList(s, room, true));
    }

    private static Map<String, Object> orderList(Req req, State s) {
        int cid = req.intParam("cid", -1);
        State.Room room = room(s, cid);
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        Map<String, Object> out = Envelope.ok(queueList(s, room));
        out.put("cid", cid);
        return out;
    }

    /** Whether the room's host has muted the user in it. */
    public static boolean muted(State s, int cid, int uid) {
        SeatState ss = seatState(s);
        synchronized (ss) {
            return ss.muted.getOrDefault(cid, Collections.emptySet()).contains(uid);
        }
    }

    /** Whether the user is on the room's host seat. */
    private static boolean hosts(State s, State.Room room, int uid) {
        return Integer.valueOf(uid).equals(seats(s, room).get(HOST_SEAT));
    }

    /** Why the user may not do this (what) as the room's host, or null: the room must exist and he must host it. */
    private static String notHost(State s, State.Room room, int host, String what) {
        if (room == null) {
            return "房间不存在";
        }
        return hosts(s, room, host) ? null : "只有主持可以" + what;
    }

    /** What the room's host does to another user (uid) of the room (cid): null when done, else the reason. */
    private interface HostAction {
        String apply(State s, int host, int uid, int cid);
    }

    /** An HTTP call of the signed-in host about another user (uid) of the room named by roomParam. */
    private static Map<String, Object> byHost(Req req, State s, String roomParam, HostAction action) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int uid = req.intParam("uid", -1);
        int cid = req.intParam(roomParam, -1);
        String refused = action.apply(s, u.uid, uid, cid);
        return refused == null ? Envelope.ok(Json.obj("cid", cid, "uid", uid)) : Envelope.fail(1, refused);
    }

    /**
     * The host (the user on the host seat) puts another user (not the owner) out of the room: he is
     * no longer in it, on a seat or in the mic queue; he is told over his socket (typeid 37 type 5,
     * which makes the app leave the room) and the room gets its seats. Null when done, else the reason.
     */
    public static String kick(State s, int host, int uid, int cid) {
        State.Room room = room(s, cid);
        String refused = notHost(s, room, host, "踢人");
        if (refused != null) {
            return refused;
        }
        if (uid == host || uid == room.ownerUid || !inRoom(s, room, uid)) {
            return uid == host ? "不能踢出自己" : uid == room.ownerUid ? "不能踢出房主" : "对方不在房间";
        }
        synchronized (s) {
            room.members.remove(uid);
        }
        SeatState ss = seatState(s);
        synchronized (ss) {
            seatsLocked(ss, room).values().remove(uid);
            for (Map<Integer, Set<Integer>> byRoom : List.of(ss.queue, ss.assign, ss.invited)) {
                byRoom.getOrDefault(cid, new LinkedHashSet<>()).remove(uid);
            }
        }
        RoomSocket.commandToUser(s, cid, uid, "5");
        RoomSocket.seatsToRoom(s, cid);
        return null;
    }

    /**
     * The host (the user on the host seat) mutes another user of the room, who is told over his
     * socket (typeid 37 type 4). Null when done, else the reason.
     */
    public static String ban(State s, int host, int uid, int cid) {
        State.Room room = room(s, cid);
        String refused = notHost(s, room, host, "禁言");
        if (refused != null) {
            return refused;
        }
        if (uid == host || !inRoom(s, room, uid)) {
            return uid == host ? "不能禁言自己" : "对方不在房间";
        }
        SeatState ss = seatState(s);
        synchronized (ss) {
            ss.muted.computeIfAbsent(cid, k -> new LinkedHashSet<>()).add(uid);
        }
        RoomSocket.commandToUser(s, cid, uid, "4");
        return null;
    }

    /** The host invites a user of the room who is on no seat; the invitation stands until he takes one. */
    private static Map<String, Object> sendWheatInvite(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", -1);
        int uid = req.intParam("uid", -1);
        State.Room room;
        boolean targetInRoom;
        synchronized (s) {
            room = s.rooms.get(cid);
            targetInRoom = room != null && room.members.contains(uid);
        }
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        SeatState ss = seatState(s);
        synchronized (ss) {
            TreeMap<Integer, Integer> seats = seatsLocked(ss, room);
            if (!Integer.valueOf(u.uid).equals(seats.get(HOST_SEAT))) {
                return Envelope.fail(2, "只有主持可以邀请上麦");
            }
            if (!targetInRoom) {
                return Envelope.fail(3, "对方不在房间");
            }
            if (seats.containsValue(uid)) {
                return Envelope.fail(4, "对方已在麦上");
            }
            if (seats.tailMap(FIRST_GUEST_SEAT).size() >= GUEST_SEATS) {
                return Envelope.fail(5, "麦位已满");
            }
            ss.invited.computeIfAbsent(cid, k -> new LinkedHashSet<>()).add(uid);
            return Envelope.ok(Json.obj("cid", cid, "uid", uid, "invited", ss.invited.get(cid).size()));
        }
    }

    /** No seat game (number bomb, question) runs in a stub room, so no seat carries a game pendant. */
    private static Map<String, Object> onWheatPendant(Req req, State s) {
        int cid = req.intParam("cid", -1);
        synchronized (s) {
            if (!s.rooms.containsKey(cid)) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        return Envelope.fail(2, "当前没有麦位游戏");
    }
}
