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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room screen's calls to outside services. A video room's stream and its live
 * state (CommonChatPresenter.getVideoRoomInfo for typeid 29 and 45, getSmallVideoRoomInfo for typeid 5 play 2): the
 * streams are a live service's and nobody streams on this stand-in, so a video room answers its stream as ended
 * (State 0, no addresses) and its live state as the schedule cover (no live, the room's title). The team status bar's
 * match button of a song room (typeid 5, CommonChatTeamStatusView): the match events of play 15 (the organiser's,
 * seeded for one room: State.matchEventRooms; Chatroom/match asks one), the 小队 match of play 16 (warband/teamup) and
 * the team match of play 25 (jccpk/match): two hosts asking the same match each other; one alone waits and is told no
 * team is found yet (match). Matched rooms of plays 15 and 16 are told their team's stage and shared channel; a squad
 * lists the two teams, their rooms' seats and readiness (warband/getwheat); a captain readies his team
 * (warband/prepare, play 15's Chatroom/startgame) or leaves the match (warband/leaveteam, Chatroom/unmatch: both rooms
 * back to their seats); the game itself is the games' service's. A match's video room (is_match 1) shows its schedule
 * (video/getGameState), the match organiser's: the stand-in's match has not begun, its cover names the room. The
 * groudType and is_match flags are seeded for one room each (State.matchTeamRooms, matchVideoRooms): no request of the
 * app sets them.
 */
public final class RoomMatchEndpoints {

    /** Video room types (Type29SeatView, Type45SeatView). */
    private static final int MATCH_VIDEO = 29;
    private static final int VIDEO = 45;
    /** Song room (typeid 5) plays: small video room, match events, 小队. */
    private static final int PLAY_VIDEO = 2;
    private static final int PLAY_EVENTS = 15;
    private static final int PLAY_SQUAD = 16;
    /** CompetitionScheduleBean's status (its typeid): 1 the schedule's cover, no live (a match: not begun). */
    private static final int NO_LIVE = 1;
    /** Song room play whose team the game matches (its details' groudType MATCHED_TEAM shows the 匹配). */
    private static final int PLAY_TEAM = 25;
    private static final int MATCHED_TEAM = 2;

    /** The match organiser's events (play 15's 匹配 list), seeded: no request of the app makes them. */
    private static final String[] EVENTS = {"王者荣耀 5v5 排位赛", "和平精英 四排赛"};
    /** A matched team's stage (waiting for its game) and the seconds it waits (BaseGame2SquadronView's 等待倒计时). */
    private static final int TEAM_WAITING = 2;
    private static final int TEAM_WAIT_SECONDS = 300;
    /** Each server's rooms waiting for a match, by what they ask (an event of play 15, 16's squad, 25's team). */
    private static final Map<State, Map<String, Integer>> WAITING = Collections.synchronizedMap(new WeakHashMap<>());
    /** Each server's matched rooms, cid -> the other's cid. */
    private static final Map<State, Map<Integer, Integer>> MATCHED = new WeakHashMap<>();
    /** Each server's matched squads whose captain is ready (warband/prepare), by room. */
    private static final Map<State, Set<Integer>> READY = new WeakHashMap<>();
    /** When each server's matched rooms were matched (s). */
    private static final Map<State, Map<Integer, Long>> MATCHED_AT = new WeakHashMap<>();

    private RoomMatchEndpoints() {
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getVideoStreamStatus (BaseBean1<VideoStreamBean>): the room's stream, ended (State 0)
        r.get("live/tvRoomInfo", req -> {
            State.Room room = videoRoom(req, s);
            if (room == null) {
                return Envelope.fail(1, "不是视频房间");
            }
            return Envelope.ok(Json.obj("RoomID", String.valueOf(room.cid), "State", 0, "stream", null));
        });
        // ChatRoomService.getLiveState (BaseBean1<CompetitionScheduleBean>, a video room that is no match room): no
        // live, the cover shows the room's title
        r.get("live/getLiveState", req -> {
            State.Room room = videoRoom(req, s);
            if (room == null) {
                return Envelope.fail(1, "不是视频房间");
            }
            return Envelope.ok(Json.obj("typeid", NO_LIVE,
                    "defult", Json.obj("id", 0, "title", room.title + " 暂未开播", "sub_title", "", "team", "",
                            "icon", "", "url", "", "guess", 0, "narrator_uid", 0),
                    "game", List.of(), "teamlist", List.of()));
        });
        // ChatRoomService.getMatchEventList (MatchEventData, play 15's 匹配): the match organiser's events, seeded for one
        // room (State.matchEventRooms), the asker's; other rooms have none
        r.get("Chatroom/getMatchEventList", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                if (s.matchEventRooms.contains(RoomEndpoints.currentRoom(s, me.uid))) {
                    for (int i = 0; i < EVENTS.length; i++) {
                        list.add(Json.obj("id", i + 1, "name", EVENTS[i]));
                    }
                }
            }
            return Envelope.ok(Json.obj("list", list));
        });
        // ChatRoomService.gameTeamMatch (BaseSquadronRoomMatchPop: play 15's host picks an event): teams asking the same
        // event match each other
        r.get("Chatroom/match", req -> {
            int event = req.intParam("event_id", 0);
            State.Room room = hostsRoom(s, req, PLAY_EVENTS);
            if (room == null || event < 1 || event > EVENTS.length) {
                return Envelope.fail(1, "这个房间不能匹配赛事");
            }
            return match(s, room, "event/" + event, "暂时没有可匹配的队伍，请稍后再试");
        });
        // ChatRoomService.game2TeamMatch (play 16's 匹配, the room's host): squads asking match each other
        r.get("warband/teamup", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            State.Room room = hostsRoom(s, req, PLAY_SQUAD);
            if (room == null) {
                return Envelope.fail(1, "这个房间不能匹配小队");
            }
            return match(s, room, "squad", "暂时没有可匹配的小队，请稍后再试");
        });
        // ChatRoomService.getTeamWheat (Type1016SeatView at its team stage): the matched squads, the asker's first (the
        // captain's seat row), each its room's title and seats
        r.get("warband/getwheat", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", 0);
            Integer other;
            long since;
            synchronized (WAITING) {
                other = MATCHED.computeIfAbsent(s, k -> new HashMap<>()).get(cid);
                since = MATCHED_AT.computeIfAbsent(s, k -> new HashMap<>()).getOrDefault(cid, 0L);
            }
            if (other == null) {
                return Envelope.fail(1, "小队还没有匹配");
            }
            List<Object> teams = new ArrayList<>();
            for (int team : new int[]{cid, other}) {
                State.Room room;
                synchronized (s) {
                    room = s.rooms.get(team);
                }
                List<Object> seats = new ArrayList<>();
                RoomSeatEndpoints.seats(s, room).forEach((position, uid) -> {
                    Map<String, Object> person = RoomKindsPlayEndpoints.person(s, uid);
                    person.put("position", position);
                    person.put("role", position == RoomSeatEndpoints.HOST_SEAT ? 1 : 0);
                    seats.add(person);
                });
                int ready;
                synchronized (WAITING) {
                    ready = READY.computeIfAbsent(s, k -> new HashSet<>()).contains(team) ? 1 : 0;
                }
                teams.add(Json.obj("cid", team, "title", room.title, "team_name", room.title, "is_pre", ready, "star_level", 0,
                        "max_star_level", 0, "live", room.live, "data", seats));
            }
            long left = Math.max(0, TEAM_WAIT_SECONDS - (System.currentTimeMillis() / 1000 - since));
            return Envelope.ok(Json.obj("team_stage", TEAM_WAITING, "team_countdown", left, "list", teams));
        });
        // ChatRoomService.prepareTeamGame and startTeamGame (BaseGame2SquadronView's and BaseGameSquadronView's 开始, the
        // captain of play 16 or 15): his team is ready; both rooms are told their stage again, and read the teams anew
        r.get("warband/prepare", req -> ready(s, req, PLAY_SQUAD));
        r.get("Chatroom/startgame", req -> ready(s, req, PLAY_EVENTS));
        // ChatRoomService.gameLeaveTeam and gameTeamUnMatch (their 离开 / 取消匹配, the captain): his team leaves the
        // match; both rooms are back before it (team_stage 1, their own channels: their seats again)
        r.get("warband/leaveteam", req -> leave(s, req, PLAY_SQUAD));
        r.get("Chatroom/unmatch", req -> leave(s, req, PLAY_EVENTS));
        // ChatRoomService.jccTeamMatch (play 25's 匹配, shown at groudType 2): teams asking match each other
        r.get("jccpk/match", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("cid", 0));
                if (room == null || groudType(s, room) != MATCHED_TEAM) {
                    return Envelope.fail(1, "这个房间不能匹配队伍");
                }
            }
            return match(s, room, "team", "暂时没有可匹配的队伍，请稍后再试");
        });
        // ChatRoomService.getCompetitionSchedule (BaseBean1<CompetitionScheduleBean>, a match's video room): the
        // organiser's schedule; the stand-in's match has not begun (no games, no teams), the cover names the room
        r.get("video/getGameState", req -> {
            State.Room room = videoRoom(req, s);
            if (room == null || isMatch(s, room) != 1) {
                return Envelope.fail(1, "不是赛事房间");
            }
            return Envelope.ok(Json.obj("typeid", NO_LIVE,
                    "defult", Json.obj("id", room.cid, "title", room.title + " 比赛未开始", "sub_title", "", "team", "",
                            "icon", "", "url", "", "guess", 0, "narrator_uid", 0),
                    "game", List.of(), "teamlist", List.of()));
        });
    }

    /** The room the asker hosts (cid) in this song room play, or null. */
    private static State.Room hostsRoom(State s, Req req, int play) {
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            return req.user() != null && room != null && room.typeid == SongFleetEndpoints.SONG_ROOM && room.live == play
                    && room.ownerUid == req.user().uid ? room : null;
        }
    }

    /**
     * A room asks for a match of this kind: a room waiting for the same (its host still in it) matches it, both are
     * matched and, in plays 15 and 16, told over their sockets that their team waits for its game (typeid 33 type 132,
     * team_stage 2, their shared channel: CommonChatPresenter.switchSocketAndAudio); else the room waits, and
     * is told that no team is found yet.
     */
    private static Object match(State s, State.Room room, String kind, String none) {
        Integer other;
        synchronized (WAITING) {
            Map<String, Integer> waiting = WAITING.computeIfAbsent(s, k -> new HashMap<>());
            Map<Integer, Integer> matched = MATCHED.computeIfAbsent(s, k -> new HashMap<>());
            if (matched.containsKey(room.cid)) {
                return Envelope.fail(1, "已经匹配到队伍了");
            }
            other = waiting.get(kind);
            State.Room them;
            synchronized (s) {
                them = other == null ? null : s.rooms.get(other);
            }
            if (them == null || other == room.cid || RoomEndpoints.currentRoom(s, them.ownerUid) != other) {
                waiting.put(kind, room.cid);
                return Envelope.fail(2, none);
            }
            waiting.remove(kind);
            matched.put(room.cid, other);
            matched.put(other, room.cid);
            long now = System.currentTimeMillis() / 1000;
            MATCHED_AT.computeIfAbsent(s, k -> new HashMap<>()).put(room.cid, now);
            MATCHED_AT.get(s).put(other, now);
        }
        tellStage(s, room.cid, TEAM_WAITING);
        tellStage(s, other, TEAM_WAITING);
        return Envelope.result(0, "匹配成功", null);
    }

    /** The captain of a matched team of this play readies it. */
    private static Object ready(State s, Req req, int play) {
        State.Room room = hostsRoom(s, req, play);
        Integer other;
        synchronized (WAITING) {
            other = room == null ? null : MATCHED.computeIfAbsent(s, k -> new HashMap<>()).get(room.cid);
            if (other != null) {
                READY.computeIfAbsent(s, k -> new HashSet<>()).add(room.cid);
            }
        }
        if (other == null) {
            return Envelope.fail(1, "队伍还没有匹配");
        }
        tellStage(s, room.cid, TEAM_WAITING);
        tellStage(s, other, TEAM_WAITING);
        return Envelope.ok(null);
    }

    /** The captain of a matched team of this play leaves the match: both rooms are back before it. */
    private static Object leave(State s, Req req, int play) {
        State.Room room = hostsRoom(s, req, play);
        Integer other;
        synchronized (WAITING) {
            other = room == null ? null : MATCHED.computeIfAbsent(s, k -> new HashMap<>()).remove(room.cid);
            if (other != null) {
                MATCHED.get(s).remove(other);
                READY.computeIfAbsent(s, k -> new HashSet<>()).removeAll(List.of(room.cid, other));
            }
        }
        if (other == null) {
            return Envelope.fail(1, "队伍还没有匹配");
        }
        tellStage(s, room.cid, 1);
        tellStage(s, other, 1);
        return Envelope.ok(null);
    }

    /**
     * Tells a room of play 15 or 16 its team's stage over its socket (typeid 33 type 132): matched, the two teams' voice
     * channel (the room's details take the stage from a new channel), else its own again.
     */
    private static void tellStage(State s, int cid, int stage) {
        State.Room r;
        long since;
        Integer other;
        synchronized (s) {
            r = s.rooms.get(cid);
        }
        synchronized (WAITING) {
            since = MATCHED_AT.computeIfAbsent(s, k -> new HashMap<>()).getOrDefault(cid, 0L);
            other = MATCHED.computeIfAbsent(s, k -> new HashMap<>()).get(cid);
        }
        String channel = other == null ? String.valueOf(cid) : "team_" + Math.min(cid, other) + "_" + Math.max(cid, other);
        if (r.live == PLAY_EVENTS || r.live == PLAY_SQUAD) {
            long left = stage == TEAM_WAITING ? Math.max(0, TEAM_WAIT_SECONDS - (System.currentTimeMillis() / 1000 - since)) : 0;
            RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 33, "type", 132, "cid", cid, "data", Json.obj("cid", cid,
                    "channel", channel, "title", r.title, "team_stage", stage,
                    "team_countdown", left, "team_cd_countdown", 0)));
        }
    }

    /** Room details' groudType: 2 for a song room in play 25 seeded as matched by the game (State.matchTeamRooms). */
    public static int groudType(State s, State.Room room) {
        synchronized (s) {
            return room.typeid == SongFleetEndpoints.SONG_ROOM && room.live == PLAY_TEAM
                    && s.matchTeamRooms.contains(room.cid) ? MATCHED_TEAM : 0;
        }
    }

    /** Room details' is_match: 1 for a video room seeded as a match's (State.matchVideoRooms). */
    public static int isMatch(State s, State.Room room) {
        synchronized (s) {
            return s.matchVideoRooms.contains(room.cid) ? 1 : 0;
        }
    }

    /** The video room the request names (cid), or null. */
    private static State.Room videoRoom(Req req, State s) {
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("cid", 0));
            boolean video = room != null && (room.typeid == MATCH_VIDEO || room.typeid == VIDEO
                    || room.typeid == SongFleetEndpoints.SONG_ROOM && room.live == PLAY_VIDEO);
            return video ? room : null;
        }
    }
}
