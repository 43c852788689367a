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
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the KTV song room (a song room, typeid 5, whose owner switched
 * its play to KTV, live 24: Type1024SeatView). Its state on entry (ktv/baseData: waiting for a song, stage 1), its
 * sound console (ktv/soundConsole; its settings ktv/setSound, setPersonSound, setOriginalSwitch, setScoreSwitch), the
 * song library by category (ktv/songTypeList, ktv/songList) and the room's order list (ktv/orderList; a user in the
 * room orders a song, ktv/order, and takes his order back, ktv/del; the owner may take back anyone's). Each order and
 * each one taken back is told to the room (typeid 33, type 117: add_song / del_song), as the seat view keeps the list.
 * The first order is the song being sung (stage 2; while none is, the room waits, stage 1): its orderer is on the lead
 * seat (position 1 of the seat list, beside his own seat if he has one) and the room is told (next_song, stage, and
 * download for the singers). When its singer (or the owner) switches it (ktv/change, or takes it back) or his player
 * ends it (ktv/end: the room is shown its end, stage 4, with its score), it leaves the list and the next order is
 * sung, or the room waits again.
 */
public final class KtvSongRoomEndpoints {

    /** The song room's play that is a KTV room. */
    static final int KTV_LIVE = 24;
    /** The seat list's position of the one who sings (Type1024SeatView's lead seat). */
    static final int LEAD_SEAT = 1;
    /** The room's stage: waiting for a song, a song being sung, a song sung (its end shown, SUNG_SECONDS). */
    private static final int WAITING = 1;
    private static final int SINGING = 2;
    private static final int SUNG = 4;
    private static final int SUNG_SECONDS = 5;

    /** The library: code -> name, singer, length (s), category (sub_type). */
    static final Map<String, Object[]> SONGS = new LinkedHashMap<>();
    /** The library's categories: sub_type -> name. */
    private static final Map<Integer, String> CATEGORIES = new LinkedHashMap<>();
    /** The console's sound effects and voice effects: id -> name. */
    private static final Map<Integer, String> SOUNDS = new LinkedHashMap<>();
    private static final Map<Integer, String> PERSON_SOUNDS = new LinkedHashMap<>();

    static {
        CATEGORIES.put(1, "热门");
        CATEGORIES.put(2, "怀旧");
        SONGS.put("7001", new Object[]{"后来", "刘若英", 340, 1});
        SONGS.put("7002", new Object[]{"小幸运", "田馥甄", 265, 1});
        SONGS.put("7003", new Object[]{"童年", "罗大佑", 290, 2});
        SOUNDS.put(1, "原声");
        SOUNDS.put(2, "KTV");
        SOUNDS.put(3, "演唱会");
        PERSON_SOUNDS.put(1, "原声");
        PERSON_SOUNDS.put(2, "磁性");
    }

    /** One song ordered in a room. */
    private static final class Order {
        final int id;
        final String code;
        final int uid;

        Order(int id, String code, int uid) {
            this.id = id;
            this.code = code;
            this.uid = uid;
        }
    }

    /** A room's console: sound, voice, original singer on (1) or off, scoring on (1) or off. */
    private static final class Console {
        int sound = 1;
        int personSound = 1;
        int original = 0;
        int score = 1;
    }

    /** The part's state, kept beside (not in) State. */
    private static final class KtvState {
        final Map<Integer, List<Order>> orders = new LinkedHashMap<>();
        final Map<Integer, Console> consoles = new LinkedHashMap<>();
        /** cid -> the order being sung (the first of the room's orders). */
        final Map<Integer, Order> singing = new LinkedHashMap<>();
        int lastOrder;
    }

    private static final Map<State, KtvState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private KtvSongRoomEndpoints() {
    }

    private static KtvState ktv(State s) {
        return STATES.computeIfAbsent(s, k -> new KtvState());
    }

    static void register(Router r, State s) {
        // Type1024SeatView.getBaseData (on entry): the song being sung, if any; the orders' ids
        r.get("ktv/baseData", req -> inKtvRoom(req, s, (u, room) -> {
            Console c = console(s, room.cid);
            Order sung = sung(s, room.cid);
            return Envelope.ok(Json.obj("stage", sung == null ? WAITING : SINGING, "song_info", sung == null ? null : row(req, s, sung),
                    "original_switch", c.original,
                    "score_switch", c.score, "report_interval", 0, "id_list", orderIds(s, room.cid)));
        }));
        // KtvSongRoomOrderManager (the seat view on entry, the 已点 page): the room's orders, in order
        r.get("ktv/orderList", req -> inKtvRoom(req, s, (u, room) -> Envelope.ok(Json.obj("order_list", orders(req, s, room.cid)))));
        // KtvSongRoomOrderManager.getKtvSongRoomSoundConsoleData, BaseKTVRoomMixerDialogFragment: the console
        r.get("ktv/soundConsole", req -> inKtvRoom(req, s, (u, room) -> {
            Console c = console(s, room.cid);
            List<Object> sounds = new ArrayList<>();
            SOUNDS.forEach((id, name) -> sounds.add(Json.obj("id", id, "name", name, "pic", "")));
            List<Object> voices = new ArrayList<>();
            PERSON_SOUNDS.forEach((id, name) -> voices.add(Json.obj("id", id, "name", name, "pic", "")));
            // only the room's owner may change the room's console
            int owner = u.uid == room.ownerUid ? 1 : 0;
            return Envelope.ok(Json.obj("change_auth", owner, "change_show", owner, "original_switch", c.original,
                    "person_sound_id", c.personSound, "person_sound_list", voices, "score_switch", c.score,
                    "sound_id", c.sound, "sound_list", sounds));
        }));
        r.get("ktv/setSound", req -> setConsole(req, s, (c, v) -> c.sound = v, SOUNDS));
        r.get("ktv/setPersonSound", req -> setConsole(req, s, (c, v) -> c.personSound = v, PERSON_SOUNDS));
        r.get("ktv/setOriginalSwitch", req -> setConsole(req, s, (c, v) -> c.original = v, null));
        r.get("ktv/setScoreSwitch", req -> setConsole(req, s, (c, v) -> c.score = v, null));
        // KtvSongRoomLibraryFragment: the library's tabs; KtvSongRoomSubLibraryFragment: a tab's songs (one page)
        r.get("ktv/songTypeList", req -> inKtvRoom(req, s, (u, room) -> {
            List<Object> tabs = new ArrayList<>();
            CATEGORIES.forEach((subType, name) -> tabs.add(Json.obj("name", name, "sub_type", subType)));
            return Envelope.ok(Json.obj("sub_tab", tabs));
        }));
        r.get("ktv/songList", req -> inKtvRoom(req, s, (u, room) -> {
            int subType = req.intParam("sub_type", 0);
            List<Object> list = new ArrayList<>();
            if (req.intParam("page", 1) <= 1) {
                for (Map.Entry<String, Object[]> e : SONGS.entrySet()) {
                    if ((Integer) e.getValue()[3] == subType) {
                        Object[] song = e.getValue();
                        list.add(Json.obj("song_code", e.getKey(), "name", song[0], "singer", song[1], "duration", song[2]));
                    }
                }
            }
            return Envelope.ok(Json.obj("list", list));
        }));
        // KtvSongRoomSongsListAdapter's 点歌 / 取消, KtvSongRoomSongsOrderListAdapter's delete (after KtvDoubleSureDialogFragment)
        r.get("ktv/order", req -> inKtvRoom(req, s, (u, room) -> order(req, s, u, room)));
        r.get("ktv/del", req -> inKtvRoom(req, s, (u, room) -> takeBack(req, s, u, room)));
        // BaseKtvReadyView's and BaseKTVRoomMixerDialogFragment's 切歌, KtvSongRoomSongsOrderListAdapter's delete of the
        // song being sung: its singer or the room's owner
        r.get("ktv/change", req -> inKtvRoom(req, s, (u, room) -> next(req, s, u, room, true)));
        // Type1024SeatView.commitSongPlayEnd (the singer's player stopped): his song is over
        r.get("ktv/end", req -> inKtvRoom(req, s, (u, room) -> next(req, s, u, room, false)));
    }

    /** Answers for a signed-in user in a room that is a KTV song room. */
    private static Object inKtvRoom(Req req, State s, java.util.function.BiFunction<State.User, State.Room, Object> answer) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(req.intParam("cid", -1));
            if (room == null || !(room.members.contains(u.uid) || room.ownerUid == u.uid)) {
                return Envelope.fail(1, "你不在这个房间");
            }
        }
        if (room.typeid != SongFleetEndpoints.SONG_ROOM || SongFleetEndpoints.live(s, room.cid) != KTV_LIVE) {
            return Envelope.fail(1, "这不是KTV房间");
        }
        return answer.apply(u, room);
    }

    private static Console console(State s, int cid) {
        KtvState k = ktv(s);
        synchronized (k) {
            return k.consoles.computeIfAbsent(cid, x -> new Console());
        }
    }

    private static Object setConsole(Req req, State s, java.util.function.ObjIntConsumer<Console> set, Map<Integer, String> choices) {
        return inKtvRoom(req, s, (u, room) -> {
            if (u.uid != room.ownerUid) {
                return Envelope.fail(1, "只有房主可以调音");
            }
            int value = req.intParam(choices == null ? "switch" : "sound_id", -1);
            if (choices == null ? value != 0 && value != 1 : !choices.containsKey(value)) {
                return Envelope.fail(1, "没有这个选项");
            }
            Console c = console(s, room.cid);
            KtvState k = ktv(s);
            synchronized (k) {
                set.accept(c, value);
            }
            return Envelope.ok(null);
        });
    }

    private static List<Integer> orderIds(State s, int cid) {
        KtvState k = ktv(s);
        List<Integer> ids = new ArrayList<>();
        synchronized (k) {
            for (Order o : k.orders.getOrDefault(cid, List.of())) {
                ids.add(o.id);
            }
        }
        return ids;
    }

    /** An order as the app's KtvRoomSongOrderListBean / KtvMusicSong (status 1: not sung yet). */
    private static Map<String, Object> row(Req req, State s, Order o) {
        Object[] song = SONGS.get(o.code);
        State.User u;
        synchronized (s) {
            u = s.users.get(o.uid);
        }
        return Json.obj("order_id", o.id, "song_code", o.code, "name", song[0], "singer", song[1], "duration", song[2],
                "uid", String.valueOf(o.uid), "nickname", u == null ? "" : u.nickname,
                "avatar", u == null ? "" : u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), o.uid), "status", 1);
    }

    private static List<Object> orders(Req req, State s, int cid) {
        List<Order> orders;
        KtvState k = ktv(s);
        synchronized (k) {
            orders = new ArrayList<>(k.orders.getOrDefault(cid, List.of()));
        }
        List<Object> rows = new ArrayList<>();
        for (Order o : orders) {
            rows.add(row(req, s, o));
        }
        return rows;
    }

    private static Object order(Req req, State s, State.User u, State.Room room) {
        String code = req.param("song_code", "");
        if (!SONGS.containsKey(code)) {
            return Envelope.fail(1, "歌曲不存在");
        }
        KtvState k = ktv(s);
        Order o;
        boolean sings;
        synchronized (k) {
            List<Order> orders = k.orders.computeIfAbsent(room.cid, x -> new ArrayList<>());
            for (Order other : orders) {
                if (other.uid == u.uid && other.code.equals(code)) {
                    return Envelope.fail(1, "你已经点过这首歌了");
                }
            }
            o = new Order(++k.lastOrder, code, u.uid);
            orders.add(o);
            sings = k.singing.putIfAbsent(room.cid, o) == null;
        }
        tell(req, s, room.cid, "add_song", Json.obj("song_info", row(req, s, o), "order_id", o.id, "id_list", orderIds(s, room.cid)));
        if (sings) {
            sing(req, s, room, o, false);
        }
        return Envelope.ok(null);
    }

    private static Object takeBack(Req req, State s, State.User u, State.Room room) {
        int id = req.intParam("order_id", -1);
        KtvState k = ktv(s);
        boolean sung;
        synchronized (k) {
            List<Order> orders = k.orders.getOrDefault(room.cid, new ArrayList<>());
            Order found = null;
            for (Order o : orders) {
                if (o.id == id) {
                    found = o;
                }
            }
            if (found == null) {
                return Envelope.fail(1, "这首歌不在已点列表里");
            }
            if (found.uid != u.uid && room.ownerUid != u.uid) {
                return Envelope.fail(1, "只能删除自己点的歌");
            }
            sung = found == k.singing.get(room.cid);
            if (!sung) {
                orders.remove(found);
            }
        }
        if (sung) {
            return next(req, s, u, room, true);
        }
        tell(req, s, room.cid, "del_song", Json.obj("order_id", id, "id_list", orderIds(s, room.cid)));
        return Envelope.ok(null);
    }

    /**
     * The song being sung (order_id) is over: switched by its singer (or, ownerMay, the room's owner) or ended by his
     * player (the room is shown its end, stage 4: the song, its singer and score). It leaves the orders, the room waits
     * (stage 1) and the next order, if any, is sung.
     */
    private static Object next(Req req, State s, State.User u, State.Room room, boolean ownerMay) {
        int id = req.intParam("order_id", -1);
        KtvState k = ktv(s);
        Order sung;
        Order next;
        synchronized (k) {
            sung = k.singing.get(room.cid);
            if (sung == null || sung.id != id) {
                return Envelope.fail(1, "这首歌没有在演唱");
            }
            if (sung.uid != u.uid && !(ownerMay && room.ownerUid == u.uid)) {
                return Envelope.fail(1, "只有演唱者可以切歌");
            }
            List<Order> orders = k.orders.get(room.cid);
            orders.remove(sung);
            k.singing.remove(room.cid);
            next = orders.isEmpty() ? null : orders.get(0);
            if (next != null) {
                k.singing.put(room.cid, next);
            }
        }
        tell(req, s, room.cid, "del_song", Json.obj("order_id", id, "id_list", orderIds(s, room.cid)));
        if (!ownerMay) {
            Map<String, Object> song = row(req, s, sung);
            song.put("score", KtvRankEndpoints.score(s, id));
            song.putAll(KtvRankEndpoints.grades(s, id));
            tell(req, s, room.cid, "stage", Json.obj("stage", SUNG, "countdown", SUNG_SECONDS,
                    "score_switch", console(s, room.cid).score, "song_info", song));
        }
        if (ownerMay || next == null) {
            tell(req, s, room.cid, "stage", Json.obj("stage", WAITING));
        }
        sing(req, s, room, next, !ownerMay);
        return Envelope.ok(null);
    }

    /**
     * Tells the room who sings now (the seat list, his on the lead seat) and, if one does, his song: next_song (with the
     * console's switches; settled: a song's end is shown before it), stage 2 and, for the singers to fetch it, download.
     * After a song's end the seats come after his song's stage: the app that then takes the lead fetches the song it
     * holds (Type1024SeatView.changeRole), which would else be the one that ended. Otherwise they come first, and the
     * ready view shows the singer his 切歌 as his song comes.
     */
    private static void sing(Req req, State s, State.Room room, Order o, boolean settled) {
        if (o == null || !settled) {
            RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
        }
        if (o == null) {
            return;
        }
        Map<String, Object> song = row(req, s, o);
        Console c = console(s, room.cid);
        tell(req, s, room.cid, "next_song", Json.obj("song_info", song, "original_switch", c.original,
                "score_switch", c.score, "settlement_sign", settled ? 1 : 0));
        tell(req, s, room.cid, "stage", Json.obj("stage", SINGING, "song_info", song));
        if (settled) {
            RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
        }
        tell(req, s, room.cid, "download", Json.obj("song_info", song));
    }

    private static Order sung(State s, int cid) {
        KtvState k = ktv(s);
        synchronized (k) {
            return k.singing.get(cid);
        }
    }

    /** Who sings in the room (on its lead seat), or null. */
    static Integer singer(State s, int cid) {
        Order o = sung(s, cid);
        return o == null ? null : o.uid;
    }

    /** Tells the room's seat views of a change of the KTV room (typeid 33, type 117, with its mark). */
    static void tell(Req req, State s, int cid, String mark, Map<String, Object> data) {
        RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 117, "cid", cid,
                "data", Json.obj("mark", mark, "data", data)));
    }

    /** An order of the room: its song's code and who ordered it (KtvRankEndpoints' scores), or null. */
    static Object[] orderOf(State s, int cid, int orderId) {
        KtvState k = ktv(s);
        synchronized (k) {
            for (Order o : k.orders.getOrDefault(cid, List.of())) {
                if (o.id == orderId) {
                    return new Object[]{o.code, o.uid};
                }
            }
        }
        return null;
    }

    /** The room console's sound effect (a test's look at the server). */
    public static int sound(State s, int cid) {
        Console c = console(s, cid);
        synchronized (ktv(s)) {
            return c.sound;
        }
    }

    /** The songs ordered in a room, by code (a test's look at the server). */
    public static List<String> ordered(State s, int cid) {
        KtvState k = ktv(s);
        List<String> codes = new ArrayList<>();
        synchronized (k) {
            for (Order o : k.orders.getOrDefault(cid, List.of())) {
                codes.add(o.code);
            }
        }
        return codes;
    }
}
