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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's API server: rooms of kinds beyond the plain ones, as their seat views
 * ask for them. The chorus rooms (CHORUS_ROOMS; typeid 56, Type56SeatView, a single chorus: its host on the host seat picks the songs):
 * the chorus's state on entry (chorus/baseData), its choir (chorus/choirList; joining and leaving it, chorus/join and
 * chorus/quit), the song library by category (chorus/songTypeList, chorus/songList type 1), the songs it has sung
 * (chorus/playSongList, chorus/songList type 2), the songs ordered (chorus/orderSong, chorus/orderSongNum, chorus/songList
 * type 3; the host's 切歌 to another of them, chorus/changeSong) and the board of the chorus rooms by one song
 * (chorus/songRank), by the song just sung (chorus/endRank) and by all (chorus/totalRank). Computed from
 * State's rooms, choirs, chorus scores and orders. The songs ordered are sung in turn (Run): stage 2, the song is
 * readied (READY_SECONDS), 3 it is sung for its music's length (StandInMusic) while the singers report their lines' scores (chorus/reportScore;
 * chorus/songProgress tells a late singer where it is; their voices' volume, chorus/reportVolume, goes to the room as
 * mark voice_print), 4 it is sung: its score, if better, is the room's on the song's
 * board, and the room's place there is pushed (ChorusRoomRankDialogFragment); then the next song, or stage 1. Each
 * change goes to the room over its socket (typeid 33 type 108).
 */
public final class RoomTypesEndpoints {

    /** The chorus room's kind (State.Room.typeid). */
    public static final int CHORUS_ROOM = 56;
    /** The kinds whose seat views are a chorus's (Type49, 52, 55, 56SeatView: chorus/baseData and the rest). */
    static final Set<Integer> CHORUS_ROOMS = Set.of(49, 52, 55, CHORUS_ROOM);

    /** The song library: code -> name, singer, length (s), category (a sub_type of the library's tabs). */
    static final Map<String, Object[]> SONGS = new LinkedHashMap<>();
    /** The library's categories: sub_type -> name. */
    private static final Map<Integer, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put(1, "经典");
        CATEGORIES.put(2, "童谣");
        SONGS.put("5001", new Object[]{"明天会更好", "群星", 290, 1});
        SONGS.put("5002", new Object[]{"朋友", "周华健", 268, 1});
        SONGS.put("5003", new Object[]{"让我们荡起双桨", "少儿合唱团", 215, 2});
    }

    /** Seconds a song is readied (stage 2) before it is sung, and a sung song is shown (stage 4) before the next. */
    static final int READY_SECONDS = 10;
    static final int SUNG_SECONDS = 5;

    /** A chorus room's song under way: its code, this server's address (its lyric's), stage (2, 3, 4), when that stage began (ms) and its lines' scores. */
    private static final class Run {
        final String code;
        final String base;
        int stage = 2;
        long since = System.currentTimeMillis();
        /** uid + ":" + sentence id -> score, one a singer's line. */
        final Map<String, Integer> lines = new HashMap<>();

        Run(String code, String base) {
            this.code = code;
            this.base = base;
        }

        int score() {
            return lines.isEmpty() ? 0 : (int) Math.round(lines.values().stream().mapToInt(Integer::intValue).average().orElse(0));
        }
    }

    /** Each server's chorus rooms' songs under way, cid -> run. */
    private static final Map<State, Map<Integer, Run>> RUNS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final ScheduledExecutorService CLOCK = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "chorus-clock");
        t.setDaemon(true);
        return t;
    });

    private RoomTypesEndpoints() {
    }

    private static Map<Integer, Run> runs(State s) {
        return RUNS.computeIfAbsent(s, k -> new HashMap<>());
    }

    /** The room's song under way, or null (stage 1). */
    private static Run run(State s, int cid) {
        synchronized (s) {
            return runs(s).get(cid);
        }
    }

    /** Unless a song is under way, the room's first ordered song is readied (stage 2); with none ordered, stage 1. */
    private static void next(State s, State.Room room, String base) {
        Run run;
        synchronized (s) {
            if (runs(s).containsKey(room.cid)) {
                return;
            }
            List<String> ordered = s.chorusOrders.getOrDefault(room.cid, List.of());
            run = ordered.isEmpty() ? null : new Run(ordered.get(0), base);
            if (run != null) {
                runs(s).put(room.cid, run);
            }
        }
        if (run == null) {
            push(s, room.cid, Json.obj("mark", "stage", "stage", 1, "countdown", 0, "song_code", ""));
            return;
        }
        push(s, room.cid, stage(run, READY_SECONDS, 0));
        CLOCK.schedule(() -> sing(s, room, run), READY_SECONDS, TimeUnit.SECONDS);
    }

    /** Stage 3: the song is sung for its length. */
    private static void sing(State s, State.Room room, Run run) {
        synchronized (s) {
            if (runs(s).get(room.cid) != run) {
                return;
            }
            run.stage = 3;
            run.since = System.currentTimeMillis();
        }
        push(s, room.cid, stage(run, 0, 0));
        CLOCK.schedule(() -> sung(s, room, run), StandInMusic.SECONDS, TimeUnit.SECONDS);
    }

    /** Stage 4: the song is sung; its score counts on the board if better, the room is told its place; then the next. */
    private static void sung(State s, State.Room room, Run run) {
        int rank = 0;
        synchronized (s) {
            if (runs(s).get(room.cid) != run) {
                return;
            }
            run.stage = 4;
            s.chorusOrders.getOrDefault(room.cid, new ArrayList<>()).remove(run.code);
            if (run.score() > 0) {
                s.chorusScores.computeIfAbsent(room.cid, k -> new LinkedHashMap<>()).merge(run.code, run.score(), Math::max);
                int mine = s.chorusScores.get(room.cid).get(run.code);
                rank = 1;
                for (Map<String, Integer> scores : s.chorusScores.values()) {
                    rank += scores.getOrDefault(run.code, 0) > mine ? 1 : 0;
                }
            }
        }
        push(s, room.cid, stage(run, 0, rank));
        CLOCK.schedule(() -> {
            synchronized (s) {
                runs(s).remove(room.cid, run);
            }
            next(s, room, run.base);
        }, SUNG_SECONDS, TimeUnit.SECONDS);
    }

    /** The stage message of a run (TypeId33Type108Data): the song, its countdown, the choir's score and the room's place. */
    private static Map<String, Object> stage(Run run, int countdown, int rank) {
        return Json.obj("mark", "stage", "stage", run.stage, "countdown", countdown, "song_code", run.code,
                "song_info", song(run), "total_score", run.score(), "rank", rank);
    }

    private static void push(State s, int cid, Map<String, Object> data) {
        RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 108, "cid", cid, "data", data));
    }

    /** Whether the user sings in the room: its host (the owner) or one of its choir. */
    private static boolean sings(State s, State.Room room, int uid) {
        synchronized (s) {
            return uid == room.ownerUid || s.choirs.getOrDefault(room.cid, List.of()).contains(uid);
        }
    }

    public static void register(Router r, State s) {
        // Type56SeatView.getBaseData (on entry): the stage (1 = waiting for a song, else the song under way's) and the choir
        r.get("chorus/baseData", req -> {
            State.Room room = chorusRoom(s, req);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            Run run = run(s, room.cid);
            long left = run == null || run.stage != 2 ? 0
                    : Math.max(0, READY_SECONDS - (System.currentTimeMillis() - run.since) / 1000);
            return Envelope.ok(Json.obj("mark", "", "stage", run == null ? 1 : run.stage, "countdown", left,
                    "song_code", run == null ? "" : run.code, "song_info", run == null ? null : song(run),
                    "user_list", choir(req, s, room), "report_interval", 0, "host_bgm_uid", 0,
                    "host_bgm_channel_key", "", "host_progress_uid", 0));
        });
        // KtvYSDRoomInitManager.getYsdUserToken (the Agora chorus rooms 52 and 55, before they join the voice channel):
        // the user's song library token, his id there, and when it expires (s)
        r.get("yinsuda/getUserToken", req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : Envelope.ok(Json.obj("token", s.randomHex(16),
                    "yinsuda_uid", String.valueOf(u.uid), "expire", System.currentTimeMillis() / 1000 + 3600));
        });
        // KtvYSDRoomInitManager.getYsdTencentUserToken (a singer of the chorus room 56 or the KTV song room loading his song, cid and song_id): a
        // stand-in for the Tencent music player's play token of that song, which only that outside player reads
        r.get("yinsuda/getTencentToken", req -> req.user() == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录")
                : Envelope.ok(Json.obj("token", s.randomHex(16), "song_id", req.param("song_id", ""))));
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
            next(s, room, req.baseUrl());
            return Envelope.ok(Json.obj());
        });
        // KtvChorusSongsComFragment's ordered songs (ChorusSongListAdapter type 3): the host's 切歌 ends the song under
        // way, and the song chosen is readied next
        r.get("chorus/changeSong", req -> {
            State.User u = req.user();
            State.Room room = chorusRoom(s, req);
            String code = req.param("song_code", "");
            synchronized (s) {
                List<String> ordered = room == null ? List.of() : s.chorusOrders.getOrDefault(room.cid, new ArrayList<>());
                Run run = room == null ? null : runs(s).get(room.cid);
                if (u == null || room == null || u.uid != room.ownerUid || !ordered.contains(code)
                        || run != null && run.code.equals(code)) {
                    return Envelope.fail(1, room != null && u != null && u.uid != room.ownerUid ? "只有主唱可以切歌" : "歌曲不可切换");
                }
                if (run != null) {
                    runs(s).remove(room.cid);
                    ordered.remove(run.code);
                }
                ordered.remove(code);
                ordered.add(0, code);
            }
            next(s, room, req.baseUrl());
            return Envelope.ok(Json.obj());
        });
        // the singers' apps: the song readied (chorus/reportDownload), a line's score (chorus/reportScore; the choir's
        // score goes to the room), where the song is (chorus/songProgress, a singer who comes in late)
        r.get("chorus/reportDownload", req -> {
            State.Room room = chorusRoom(s, req);
            Run run = room == null ? null : run(s, room.cid);
            return run != null && run.code.equals(req.param("song_code", "")) ? Envelope.ok(Json.obj())
                    : Envelope.fail(1, "歌曲不在演唱中");
        });
        r.get("chorus/reportScore", req -> {
            State.User u = req.user();
            State.Room room = chorusRoom(s, req);
            Run run = room == null ? null : run(s, room.cid);
            int score = req.intParam("score", 0);
            if (u == null || run == null || run.stage != 3 || !run.code.equals(req.param("song_code", ""))
                    || !sings(s, room, u.uid) || score < 0 || score > 100) {
                return Envelope.fail(1, "不在演唱中");
            }
            synchronized (s) {
                run.lines.put(u.uid + ":" + req.param("sentence_id", ""), score);
            }
            push(s, room.cid, Json.obj("mark", "score", "total_score", run.score()));
            return Envelope.ok(Json.obj());
        });
        r.get("chorus/reportVolume", req -> {
            State.User u = req.user();
            State.Room room = chorusRoom(s, req);
            Run run = room == null ? null : run(s, room.cid);
            if (u == null || run == null || run.stage != 3 || !run.code.equals(req.param("song_code", "")) || !sings(s, room, u.uid)) {
                return Envelope.fail(1, "不在演唱中");
            }
            push(s, room.cid, Json.obj("mark", "voice_print",
                    "volume_list", List.of(Json.obj("uid", u.uid, "volume", req.intParam("volume", 0)))));
            return Envelope.ok(Json.obj());
        });
        r.get("chorus/songProgress", req -> {
            State.Room room = chorusRoom(s, req);
            Run run = room == null ? null : run(s, room.cid);
            if (run == null || run.stage != 3 || !run.code.equals(req.param("song_code", ""))) {
                return Envelope.fail(1, "歌曲不在演唱中");
            }
            return Envelope.ok(Json.obj("song_code", run.code, "total_duration", StandInMusic.SECONDS,
                    "play_duration", (System.currentTimeMillis() - run.since) / 1000));
        });
        // a song's lyric (KtvMusicDownLoadManager.downloadLrc; an xml, its lines timed tones): its name, then its singer,
        // timed over the music that plays (the music provider's file, outside code: the stand-in music, StandInMusic)
        for (Map.Entry<String, Object[]> song : SONGS.entrySet()) {
            int half = StandInMusic.SECONDS / 2;
            Router.Handler lyric = req -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><song><midi_lrc><paragraph>"
                    + line(0, half, song.getValue()[0]) + line(half, 2 * half, song.getValue()[1]) + "</paragraph></midi_lrc></song>";
            r.get("static/chorus/" + song.getKey() + ".xml", lyric);
            // the same song in Tencent's music cloud (the chorus room 56's chorus player, its stand-in TXChorusMusicPlayer:
            // domain key TXMUSIC), by its id there, the song code (yinsuda/getTencentToken's song_id), and its music
            r.get("TXMUSIC", song.getKey() + ".xml", lyric);
            r.get("TXMUSIC", song.getKey() + ".mp3", req -> StandInMusic.wav());
        }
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
        // ChorusRoomRankDialogFragment (a song sung, stage 4): the chorus rooms by their best score on that song
        r.get("chorus/endRank", req -> {
            State.Room room = chorusRoom(s, req);
            Run run = room == null ? null : run(s, room.cid);
            if (run == null || run.stage != 4) {
                return Envelope.fail(1, "没有刚唱完的歌曲");
            }
            return rank(req, s, scores -> scores.get(run.code));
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
            return room != null && CHORUS_ROOMS.contains(room.typeid) ? room : null;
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

    /** The song under way as a KtvMusicSong, with its lyric (lyric_url: Type49SeatView.showSongInfo downloads it) and the length of its music. */
    private static Map<String, Object> song(Run run) {
        Map<String, Object> song = song(run.code, 0);
        song.put("lyric_url", lyricUrl(run.base, run.code));
        song.put("duration", StandInMusic.SECONDS);
        return song;
    }

    /** Where this server (base) serves the lyric of a song of the catalogue, or "" for a song it has none of. */
    static String lyricUrl(String base, String code) {
        return SONGS.containsKey(code) ? base + "static/chorus/" + code + ".xml" : "";
    }

    /** A lyric's line from begin to end (s) as one tone. */
    private static String line(int begin, int end, Object words) {
        return "<sentence><tone begin=\"" + begin + "\" end=\"" + end + "\"><word>" + words + "</word></tone></sentence>";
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
                Integer score = CHORUS_ROOMS.contains(room.typeid) ? scoreOf.apply(s.chorusScores.getOrDefault(room.cid, Map.of())) : null;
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
