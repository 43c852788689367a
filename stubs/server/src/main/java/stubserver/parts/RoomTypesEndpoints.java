// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's API server: the room-types part - rooms of kinds beyond the plain ones, as their seat views
 * ask for them. The chorus room (typeid 56, Type56SeatView; a single chorus: its host on the host seat picks the songs):
 * the chorus's state on entry (chorus/baseData), its choir (chorus/choirList; joining and leaving it, chorus/join and
 * chorus/quit), the song library by category (chorus/songTypeList, chorus/songList type 1), the songs it has sung
 * (chorus/playSongList, chorus/songList type 2), the songs ordered (chorus/orderSong, chorus/orderSongNum, chorus/songList
 * type 3) and the board of the chorus rooms by one song (chorus/songRank) and by all (chorus/totalRank). Computed from
 * State's rooms, choirs, chorus scores and orders.
 */
public final class RoomTypesEndpoints {

    /** The chorus room's kind (State.Room.typeid). */
    public static final int CHORUS_ROOM = 56;

    /** The song library: code -> name, singer, length (s), category (a sub_type of the library's tabs). */
    private static final Map<String, Object[]> SONGS = new LinkedHashMap<>();
    /** The library's categories: sub_type -> name. */
    private static final Map<Integer, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put(1, "经典");
        CATEGORIES.put(2, "童谣");
        SONGS.put("5001", new Object[]{"明天会更好", "群星", 290, 1});
        SONGS.put("5002", new Object[]{"朋友", "周华健", 268, 1});
        SONGS.put("5003", new Object[]{"让我们荡起双桨", "少儿合唱团", 215, 2});
    }

    private RoomTypesEndpoints() {
    }

    public static void register(Router r, State s) {
        // Type56SeatView.getBaseData (on entry): the stage (1 = waiting for a song) and the choir
        r.get("chorus/baseData", req -> {
            State.Room room = chorusRoom(s, req);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            return Envelope.ok(Json.obj("mark", "", "stage", 1, "countdown", 0, "song_code", "",
                    "user_list", choir(req, s, room), "report_interval", 0, "host_bgm_uid", 0,
                    "host_bgm_channel_key", "", "host_progress_uid", 0));
        });
        // ChorusUserListDialogFragment (the seat view's singer count): the choir
        r.get("chorus/choirList", req -> {
            State.Room room = chorusRoom(s, req);
            return room == null ? Envelope.fail(1, "房间不存在") : Envelope.ok(Json.obj("user_list", choir(req, s, room)));
        });
        // the seat view's 加入合唱 / 离开合唱
        r.get("chorus/join", req -> joinOrQuit(req, s, true));
        r.get("chorus/quit", req -> joinOrQuit(req, s, false));
        // BaseChorusSongsDialogFragment (the host's 选择歌曲): the library's tabs, a tab's songs, the songs sung here and
        // the ordered ones (songList type 1 / 2 / 3; one page each), ordering a song and the count ordered
        r.get("chorus/songTypeList", req -> {
            List<Object> tabs = new ArrayList<>();
            CATEGORIES.forEach((subType, name) -> tabs.add(Json.obj("name", name, "sub_type", subType)));
            return Envelope.ok(Json.obj("sub_tab", tabs));
        });
        r.get("chorus/songList", req -> {
            State.Room room = chorusRoom(s, req);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            int type = req.intParam("type", 1);
            int subType = req.intParam("sub_type", 0);
            List<Object> list = new ArrayList<>();
            if (req.intParam("page", 1) <= 1) {
                synchronized (s) {
                    List<String> ordered = s.chorusOrders.getOrDefault(room.cid, List.of());
                    Map<String, Integer> sung = s.chorusScores.getOrDefault(room.cid, Map.of());
                    List<String> codes = type == 2 ? new ArrayList<>(sung.keySet()) : type == 3 ? ordered
                            : SONGS.keySet().stream().filter(c -> (Integer) SONGS.get(c)[3] == subType).collect(Collectors.toList());
                    for (String code : codes) {
                        Map<String, Object> song = song(code, sung.getOrDefault(code, 0));
                        // 1 = ordered already (the library shows 已点)
                        song.put("order_status", ordered.contains(code) ? 1 : 2);
                        list.add(song);
                    }
                }
            }
            return Envelope.ok(Json.obj("type", type, "list", list));
        });
        r.get("chorus/orderSong", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            State.Room room = chorusRoom(s, req);
            String code = req.param("song_code", "");
            if (room == null || !SONGS.containsKey(code)) {
                return Envelope.fail(1, room == null ? "房间不存在" : "歌曲不存在");
            }
            synchronized (s) {
                if (u.uid != room.ownerUid) {
                    return Envelope.fail(2, "只有主唱可以点歌");
                }
                List<String> ordered = s.chorusOrders.computeIfAbsent(room.cid, k -> new ArrayList<>());
                if (ordered.contains(code)) {
                    return Envelope.fail(3, "已经点过这首歌了");
                }
                ordered.add(code);
            }
            return Envelope.ok(Json.obj());
        });
        r.get("chorus/orderSongNum", req -> {
            State.Room room = chorusRoom(s, req);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            synchronized (s) {
                return Envelope.ok(Json.obj("num", s.chorusOrders.getOrDefault(room.cid, List.of()).size()));
            }
        });
        // ChorusSongsListRankFragment: the songs this room's chorus has sung, each with its best score
        r.get("chorus/playSongList", req -> {
            State.Room room = chorusRoom(s, req);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (Map.Entry<String, Integer> e : s.chorusScores.getOrDefault(room.cid, Map.of()).entrySet()) {
                    list.add(song(e.getKey(), e.getValue()));
                }
            }
            return Envelope.ok(Json.obj("type", 0, "list", list));
        });
        // ChorusSongsRankFragment: the chorus rooms by their best score on one song
        r.get("chorus/songRank", req -> {
            String code = req.param("song_code", "");
            return rank(req, s, scores -> scores.get(code));
        });
        // ChorusAllRoomRankFragment: the chorus rooms by the sum of their songs' best scores
        r.get("chorus/totalRank", req -> rank(req, s, scores -> scores.isEmpty() ? null
                : scores.values().stream().mapToInt(Integer::intValue).sum()));
    }

    /**
     * Sets up a chorus room as a test's starting point (not seeded at start: a room at start adds a hall tab and a
     * recommended player and changes the seeded boards, which other parts' tests count): 合唱团 of its own host 领唱
     * (a new user), 星河 in it and in its choir, which has sung song 5001 with 86 points.
     */
    public static State.Room addChorusRoom(State s) {
        synchronized (s) {
            State.User lead = s.addUser("13800000004", "领唱");
            lead.newUser = false;
            lead.type = "login";
            State.Room room = s.addRoom(CHORUS_ROOM, "合唱团", lead.uid);
            State.User singer = s.userByPhone("13800000003");
            room.members.add(singer.uid);
            s.choirs.put(room.cid, new ArrayList<>(List.of(singer.uid)));
            s.chorusScores.put(room.cid, new LinkedHashMap<>(Map.of("5001", 86)));
            return room;
        }
    }

    private static State.Room chorusRoom(State s, Req req) {
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", -1));
            return room != null && room.typeid == CHORUS_ROOM ? room : null;
        }
    }

    /** The choir as KtvChorusUserInfo rows: the chorus seats are positions 4 and up, in the order joined. */
    private static List<Object> choir(Req req, State s, State.Room room) {
        List<Object> rows = new ArrayList<>();
        synchronized (s) {
            int position = 4;
            for (int uid : s.choirs.getOrDefault(room.cid, List.of())) {
                State.User u = s.users.get(uid);
                if (u == null) {
                    continue;
                }
                rows.add(Json.obj("uid", uid, "nickname", u.nickname,
                        "avatar", u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), uid),
                        "position", position++, "is_report", 0));
            }
        }
        return rows;
    }

    /** A user in the room joins the choir (once) or leaves it. */
    private static Object joinOrQuit(Req req, State s, boolean join) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.Room room = chorusRoom(s, req);
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        synchronized (s) {
            if (!room.members.contains(u.uid)) {
                return Envelope.fail(2, "你不在房间里");
            }
            List<Integer> choir = s.choirs.computeIfAbsent(room.cid, k -> new ArrayList<>());
            if (join && !choir.contains(u.uid)) {
                choir.add(u.uid);
            } else if (!join) {
                choir.remove(Integer.valueOf(u.uid));
            }
        }
        return Envelope.ok(Json.obj());
    }

    /** A song of the catalogue as a KtvMusicSong, with a score. */
    private static Map<String, Object> song(String code, int score) {
        Object[] song = SONGS.getOrDefault(code, new Object[]{"歌曲" + code, "", 0, 0});
        return Json.obj("song_code", code, "name", song[0], "singer", song[1], "duration", song[2], "times", "0",
                "lyric_type", 0, "token", "", "type", 0, "score", score);
    }

    /**
     * A board of the chorus rooms (KtvChorusRoomRank): each room that has a score (scoreOf its songs' best scores; null =
     * none), highest first, ranked from 1; self_data is the asking room's entry (rank 0 while it has no score).
     */
    private static Object rank(Req req, State s, java.util.function.Function<Map<String, Integer>, Integer> scoreOf) {
        State.Room self = chorusRoom(s, req);
        if (self == null) {
            return Envelope.fail(1, "房间不存在");
        }
        List<Object[]> scored = new ArrayList<>();
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                Integer score = room.typeid == CHORUS_ROOM ? scoreOf.apply(s.chorusScores.getOrDefault(room.cid, Map.of())) : null;
                if (score != null) {
                    scored.add(new Object[]{room, score});
                }
            }
        }
        scored.sort((x, y) -> Integer.compare((Integer) y[1], (Integer) x[1]));
        List<Object> list = new ArrayList<>();
        Map<String, Object> selfData = Json.obj("room_info", roomInfo(req, self), "score", 0, "rank", 0);
        for (int i = 0; i < scored.size(); i++) {
            State.Room room = (State.Room) scored.get(i)[0];
            Map<String, Object> row = Json.obj("room_info", roomInfo(req, room), "score", scored.get(i)[1], "rank", i + 1);
            list.add(row);
            if (room == self) {
                selfData = row;
            }
        }
        return Envelope.ok(Json.obj("award_list", Json.list(), "self_data", selfData, "list", list));
    }

    private static Map<String, Object> roomInfo(Req req, State.Room room) {
        return Json.obj("cid", room.cid, "title", room.title, "pic", State.avatarUrl(req.baseUrl(), room.ownerUid));
    }
}
