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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the app's API server: a KTV room's song ranks (typeid 5, live 13 or 24: the seat view's 排行 opens
 * HiSingingChartDialogFragment). A singer's app reports each line's score of the song he sings (ktv/reportScore, by his
 * order in the room); a play is one order, its score the sum of its lines' last scores, on the day it was sung. Each
 * line score taken is told to the room (score: the play's score so far, grade: the line's, GRADES), and the play's
 * count of lines of each grade goes with its score to the song's end (KtvSongRoomEndpoints). The
 * ranks (one row per singer and song: his best play's score and how often he sang it, best first) are the room's plays
 * of yesterday (ktv/yesterdaySongRank), of today (ktv/todaySongRank), of all days (ktv/totalSongRank), the asker's own
 * songs (ktv/mySongRank) and one song's singers (ktv/singleSongRank, a row's BasePopSingleSingingChart).
 */
public final class KtvRankEndpoints {

    /** One song sung: the order it was sung for, in which room, by whom, on which day, its lines' scores. */
    private static final class Play {
        final int cid;
        final String code;
        final int uid;
        final LocalDate day;
        final Map<String, Integer> lines = new LinkedHashMap<>();

        Play(int cid, String code, int uid, LocalDate day) {
            this.cid = cid;
            this.code = code;
            this.uid = uid;
            this.day = day;
        }

        int score() {
            int sum = 0;
            for (int line : lines.values()) {
                sum += line;
            }
            return sum;
        }
    }

    /**
     * This server's rule from a line's score (0 to 100) to its grade, as SvgnImageUtils.loadKtvPrefectSvgaAssets names
     * them: below 60 miss (1), below 80 good (2), below 90 great (3), else perfect (4).
     */
    private static final int[] GRADES = {60, 80, 90};

    /** The plays by order id, kept beside (not in) State. */
    private static final Map<State, Map<Integer, Play>> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private KtvRankEndpoints() {
    }

    private static Map<Integer, Play> plays(State s) {
        return STATES.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    public static void register(Router r, State s) {
        // Type1024SeatView / Type1013SeatView.commitSongScore: the singer's line score
        r.get("ktv/reportScore", req -> report(req, s));
        // HiSingingChartTableListViewModel (the 排行 pages 昨天, 今天, 热门, 我的)
        r.get("ktv/yesterdaySongRank", req -> rank(req, s, p -> p.day.equals(LocalDate.now().minusDays(1))));
        r.get("ktv/todaySongRank", req -> rank(req, s, p -> p.day.equals(LocalDate.now())));
        r.get("ktv/totalSongRank", req -> rank(req, s, p -> true));
        r.get("ktv/mySongRank", req -> rank(req, s, p -> p.uid == req.user().uid));
        // BasePopSingleSingingChart (a rank row's song)
        r.get("ktv/singleSongRank", req -> rank(req, s, p -> p.code.equals(req.param("song_code", ""))));
    }

    /** The score of the play of this order (the sum of its lines' last scores; 0 with none reported). */
    static int score(State s, int orderId) {
        Map<Integer, Play> plays = plays(s);
        synchronized (plays) {
            Play p = plays.get(orderId);
            return p == null ? 0 : p.score();
        }
    }

    /** A line score's grade (GRADES): 1 miss to 4 perfect. */
    private static int grade(int lineScore) {
        int grade = 1;
        while (grade <= GRADES.length && lineScore >= GRADES[grade - 1]) {
            grade++;
        }
        return grade;
    }

    /** How many of the lines of the play of this order got each grade (grade_1 miss .. grade_4 perfect). */
    static Map<String, Object> grades(State s, int orderId) {
        int[] counts = new int[GRADES.length + 1];
        Map<Integer, Play> plays = plays(s);
        synchronized (plays) {
            Play p = plays.get(orderId);
            for (int line : p == null ? List.<Integer>of() : p.lines.values()) {
                counts[grade(line) - 1]++;
            }
        }
        Map<String, Object> grades = new LinkedHashMap<>();
        for (int i = 0; i < counts.length; i++) {
            grades.put("grade_" + (i + 1), String.valueOf(counts[i]));
        }
        return grades;
    }

    /** The KTV room asked of (typeid 5, live 13 or 24), or null. */
    private static State.Room ktvRoom(Req req, State s) {
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", -1));
            return room != null && room.typeid == SongFleetEndpoints.SONG_ROOM && (room.live == 13
                    || room.live == KtvSongRoomEndpoints.KTV_LIVE) ? room : null;
        }
    }

    private static Object report(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.Room room = ktvRoom(req, s);
        if (room == null) {
            return Envelope.fail(1, "这不是KTV房间");
        }
        int orderId = req.intParam("order_id", -1);
        Object[] order = KtvSongRoomEndpoints.orderOf(s, room.cid, orderId);
        if (order == null || (Integer) order[1] != u.uid) {
            return Envelope.fail(1, "这不是你点的歌");
        }
        int score = req.intParam("score", -1);
        String line = req.param("sentence_id", "");
        if (score < 0 || line.isEmpty()) {
            return Envelope.fail(1, "评分有误");
        }
        Map<Integer, Play> plays = plays(s);
        int sum;
        synchronized (plays) {
            Play p = plays.computeIfAbsent(orderId, k -> new Play(room.cid, (String) order[0], u.uid, LocalDate.now()));
            p.lines.put(line, score);
            sum = p.score();
        }
        // Type1024SeatView / Type1013SeatView ("score"): the song panel's score, the line's grade clip
        KtvSongRoomEndpoints.tell(req, s, room.cid, "score", Json.obj("score", sum, "grade", grade(score)));
        return Envelope.ok(null);
    }

    /** The room's plays that pass, one row per singer and song (best score, plays), best first. */
    private static Object rank(Req req, State s, Predicate<Play> which) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.Room room = ktvRoom(req, s);
        if (room == null) {
            return Envelope.fail(1, "这不是KTV房间");
        }
        Map<String, int[]> rows = new LinkedHashMap<>();
        Map<Integer, Play> plays = plays(s);
        synchronized (plays) {
            for (Play p : plays.values()) {
                if (p.cid == room.cid && which.test(p)) {
                    int[] row = rows.computeIfAbsent(p.uid + "/" + p.code, k -> new int[]{p.uid, 0, 0});
                    row[1] = Math.max(row[1], p.score());
                    row[2]++;
                }
            }
        }
        List<Map.Entry<String, int[]>> sorted = new ArrayList<>(rows.entrySet());
        sorted.sort((a, b) -> b.getValue()[1] - a.getValue()[1]);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, int[]> e : sorted) {
            int uid = e.getValue()[0];
            String code = e.getKey().substring(e.getKey().indexOf('/') + 1);
            Object[] song = KtvSongRoomEndpoints.SONGS.get(code);
            State.User singer;
            synchronized (s) {
                singer = s.users.get(uid);
            }
            list.add(Json.obj("max_score", e.getValue()[1], "play_num", e.getValue()[2],
                    "song_info", Json.obj("song_code", code, "name", song[0], "singer", song[1]),
                    "user_info", Json.obj("uid", uid, "nickname", singer == null ? "" : singer.nickname,
                            "avatar", singer != null && singer.avatar != null ? singer.avatar : State.avatarUrl(req.baseUrl(), uid))));
        }
        return Envelope.ok(Json.obj("list", list));
    }
}
