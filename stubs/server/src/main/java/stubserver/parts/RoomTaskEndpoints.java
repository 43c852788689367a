// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app's API server: the captain task pop's week ranking
 * (TaskRankingFragment). A captain is a user who owns a room; the week's score is the number of
 * other users in the rooms the captain owns. captain/getScoreRank lists the captains by score (ties
 * by uid), each with the prizes of the rank's tier; captain/getUserScore words the signed-in user's
 * own place and the gap to the place above.
 */
public final class RoomTaskEndpoints {

    /** The prizes of ranks 1, 2, 3 and 4..10; later ranks win nothing. */
    static final String[][] PRIZES = {
            {"队长头像框7天", "1000钻石"},
            {"队长头像框3天", "500钻石"},
            {"队长头像框1天", "200钻石"},
            {"100钻石"},
    };

    private RoomTaskEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getCaptainScoreRank (TaskRankingFragment's list)
        r.get("captain/getScoreRank", req -> scoreRank(req, s));
        // ChatRoomService.getCaptainUserScore (TaskRankingFragment's two status lines)
        r.get("captain/getUserScore", req -> userScore(req, s));
    }

    /** A captain and the week's score. */
    static final class Captain {
        final State.User user;
        final int score;

        Captain(State.User user, int score) {
            this.user = user;
            this.score = score;
        }
    }

    /** The captains, best first. */
    static List<Captain> ranking(State s) {
        List<Captain> out = new ArrayList<>();
        synchronized (s) {
            for (State.User u : s.users.values()) {
                boolean owns = false;
                int score = 0;
                for (State.Room room : s.rooms.values()) {
                    if (room.ownerUid == u.uid) {
                        owns = true;
                        score += room.members.size() - (room.members.contains(u.uid) ? 1 : 0);
                    }
                }
                if (owns) {
                    out.add(new Captain(u, score));
                }
            }
        }
        Collections.sort(out, (a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Integer.compare(a.user.uid, b.user.uid));
        return out;
    }

    static String[] prizes(int rank) {
        if (rank <= 3) {
            return PRIZES[rank - 1];
        }
        return rank <= 10 ? PRIZES[3] : new String[0];
    }

    private static Object scoreRank(Req req, State s) {
        int limit = req.intParam("limit", 20);
        List<Object> list = new ArrayList<>();
        List<Captain> ranking = ranking(s);
        for (int i = 0; i < ranking.size() && i < limit; i++) {
            Captain c = ranking.get(i);
            List<Object> prize = new ArrayList<>();
            Collections.addAll(prize, prizes(i + 1));
            list.add(Json.obj("rank", i + 1, "uid", c.user.uid, "nickname", c.user.nickname,
                    "score", c.score, "prize", prize));
        }
        return Envelope.ok(Json.obj("list", list));
    }

    private static Object userScore(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Captain> ranking = ranking(s);
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).user.uid == me.uid) {
                int score = ranking.get(i).score;
                String gap = i == 0 ? "你是本周第一名" : "距上一名还差" + (ranking.get(i - 1).score - score + 1) + "分";
                return Envelope.ok(Json.obj("desc", "本周积分" + score + "，排名第" + (i + 1), "desc2", gap));
            }
        }
        return Envelope.ok(Json.obj("desc", "你还没有车队，本周暂无排名", "desc2", "创建房间带队即可上榜"));
    }
}
