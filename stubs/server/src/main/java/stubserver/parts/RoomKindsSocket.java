// Stand-in for the app's room socket server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import stubserver.Envelope;
import stubserver.Json;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the room socket: what the room kinds beyond the plain ones ask on entering
 * (CommonChatPresenter.initSocketEven) and set over the socket, each answered as the presenter reads it, to the asker
 * in the room he is in (RoomEndpoints.currentRoom):
 * fleetlist (typeid 10): the room's fleets, typeid 9 (FleetEndpoints.teams; publishFleet makes them).
 * getSongLrc (typeids 41, 42, song room play 6): the song the room plays, typeid 33 type 80 (song_code, singer_uid,
 * play, url: its lyric), which setSongPlay (SetSongPlayBean: its singer starts play 1 or stops play 0 a song) and a
 * seated singer's Agora/setSongPlay (register) set and tell the room.
 * initGameTruth (typeid 40, play 8): the truth game's stage (truthGame), typeid 33 type 82, which the host's
 * truth/selectGame, truth/startGame, truth/countdown, truth/setFailUser (its loser, fail_user, punished: stage 3) and
 * truth/gameEnd change, and the players' truth/showNumber (number_list) and truth/setPunishStatus (register). initWeddingStage (typeid 38): the wedding's
 * lip guesses, typeid 33 type 79
 * (extra.lips: none, as no guess is started here). getSubscribeList (typeid 51, plays 17 and 18): the room's web game
 * team, typeid 33 type 115 (type_id 1, its list; 2 would be an error to show, none here): the users of the room's
 * fleets (FleetEndpoints: publishFleet and setfleet make them), which the game joins with its fleetid; not a
 * single-player game (is_single false).
 * setBlindStage (typeids 33 and 37, the host on seat 2): the blind date goes on to its next stage (0 to 3, then 0
 * again), told to the room as typeid 51 (stage, desc: its text).
 * setBlindLight, setBlindSound, setBlindFace (typeids 33, 37) and setLiveRec (typeid 31, song room play 6): a seated
 * user's flag, read from his seat in the seat list (seatFlags), told to the room as the seats again (typeid 1).
 * getLiveUsers (song room play 1): the users in the room, typeid 39 (uid, avatar).
 * initChatroomStage (typeids 42, 43, their seat views on their first seats and the app at the socket's login): the
 * room's stage, the song king PK's (typeid 33 type 90: state, button_title, desc; the host's songking/button starts
 * and ends it; rank_list, its singers by the votes diamond/songVote gives) or the national game's (typeid 33 type 93: its sign-up, stage 0, where a guest's nationalgame/join and
 * canceljoin make the teams; the host's nationalgame/button starts its rounds one after the other, then the sign-up
 * again; its second round, the 对决赛, runs here: game_state 1 and the throw, game_info.number, that each pair of the teams'
 * players makes, nationalgame/guess).
 */
public final class RoomKindsSocket {
    /** The state of each server's rooms beside their seats, cid -> (what -> value). */
    private static final Map<State, Map<Integer, Map<String, Object>>> ROOMS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The blind date's stages (Type33SeatView.changeTopStep styles 0 to 3) and the text each shows (tv_dec_step). */
    private static final String[] BLIND_DESCS = {"等待主持开始", "才艺展示", "心动选择", "双向选择"};
    private static final int BLIND_STAGES = BLIND_DESCS.length;
    /** The truth game's games, by game_id (Type40SeatView.getGameStatusView: 1 to 4). */
    private static final String[] TRUTH_GAMES = {"抢红包", "拼点游戏", "数字炸弹", "成语接龙"};
    /** The national game's rounds, one game each, game_id 1 to 3 in turn (BaseGameNationalContentView; its game_list). */
    private static final int NATIONAL_ROUNDS = 3;
    /** The truth game's punishment stage (Type40SeatView.GAME_PUNISH_STATUS). */
    private static final int TRUTH_PUNISH = 3;
    /** The seconds a truth game runs before its result. */
    private static final int TRUTH_SECONDS = 30;
    /** The diamonds 抢红包's red packets share among the players. */
    private static final int RED_PACKET_POT = 100;
    /** The national game's 对决赛 (game_id 2, rock paper scissors) and the seconds of each throw. */
    private static final int GUESS_GAME = 2;
    private static final int GUESS_SECONDS = 15;

    private RoomKindsSocket() {
    }

    private static Map<String, Object> room(State s, int cid) {
        return ROOMS.computeIfAbsent(s, k -> new HashMap<>()).computeIfAbsent(cid, k -> new HashMap<>());
    }

    static void listen(State s, SocketIOServer server) {
        server.addEventListener("fleetlist", Map.class, (client, data, ack) ->
                answer(s, client, data, cid -> FleetEndpoints.teams(s, cid, 9)));
        server.addEventListener("getSongLrc", Map.class, (client, data, ack) -> answer(s, client, data, cid -> song(s, cid)));
        server.addEventListener("setSongPlay", Map.class, (client, data, ack) -> {
            int cid = number(data.get("cid"));
            Integer uid = client.get("uid");
            if (uid == null || RoomEndpoints.currentRoom(s, uid) != cid) {
                return;
            }
            String code = number(data.get("play")) == 1 ? String.valueOf(data.get("song_code")) : "";
            String url;
            synchronized (ROOMS) {
                // the message carries no lyric: the one Agora/setSongPlay stored stays with its song
                url = code.equals(room(s, cid).get("song_code")) ? (String) room(s, cid).get("song_url") : "";
            }
            playSong(s, cid, code, code.isEmpty() ? 0 : uid, url);
        });
        server.addEventListener("getLiveUsers", Map.class, (client, data, ack) -> answer(s, client, data, cid -> liveUsers(s, cid)));
        // a seat's flags (MikePersonsBean.DataBean): the blind date's light, face (hidden) and sound, the singer's live_rec
        server.addEventListener("setBlindLight", Map.class, (client, data, ack) -> seatFlag(s, client, data, "light"));
        server.addEventListener("setBlindSound", Map.class, (client, data, ack) -> seatFlag(s, client, data, "sound"));
        server.addEventListener("setBlindFace", Map.class, (client, data, ack) -> seatFlag(s, client, data, "face"));
        server.addEventListener("setLiveRec", Map.class, (client, data, ack) -> seatFlag(s, client, data, "live_rec"));
        server.addEventListener("initGameTruth", Map.class, (client, data, ack) -> answer(s, client, data, cid -> truthGame(s, cid)));
        server.addEventListener("initChatroomStage", Map.class, (client, data, ack) -> answer(s, client, data, cid -> stage(s, cid)));
        server.addEventListener("initWeddingStage", Map.class, (client, data, ack) -> answer(s, client, data, cid ->
                Json.obj("typeid", 33, "type", 79, "cid", cid, "data", Json.obj("extra", Json.obj("lips", Json.list())))));
        // type_id names the kind of this "go" message (1, its team's subscribers: the one kind RoomListEvenBusUtils
        // reads), not a state; the subscribers are the users of the room's fleets
        server.addEventListener("getSubscribeList", Map.class, (client, data, ack) -> answer(s, client, data, cid ->
                Json.obj("typeid", 33, "type", 115, "cid", cid, "data", Json.obj("type_id", 1, "is_single", false,
                        "subscribe_list", FleetEndpoints.members(s, cid)))));
        server.addEventListener("setBlindStage", Map.class, (client, data, ack) -> {
            int cid = number(data.get("cid"));
            Integer uid = client.get("uid");
            State.Room r;
            synchronized (s) {
                r = s.rooms.get(cid);
            }
            if (uid == null || r == null || RoomEndpoints.currentRoom(s, uid) != cid
                    || !uid.equals(RoomSeatEndpoints.seats(s, r).get(RoomSeatEndpoints.HOST_SEAT))) {
                return;
            }
            int stage;
            synchronized (ROOMS) {
                stage = ((Integer) room(s, cid).getOrDefault("blind_stage", 0) + 1) % BLIND_STAGES;
                room(s, cid).put("blind_stage", stage);
            }
            RoomSocket.messageToRoom(s, cid, Json.obj("typeid", 51, "cid", cid, "uid", uid,
                    "data", Json.obj("stage", stage, "desc", BLIND_DESCS[stage])));
        });
    }

    /**
     * The truth game's requests (ChatRoomService; Type40SeatView's game views), in a room of the game (typeid 40, song
     * room play 8) the asker is in: the host (on seat 2) picks a game (GameReadyView: stage 0 sub_stage 2), starts it
     * (GameBeginView: stage 1 sub_stage 1) and ends it (flGameOver: stage 0 sub_stage 1); a player on another seat
     * gets ready or not (is_prepare, his seat's flag, told as the seats again). Each change is told to the room as
     * initGameTruth answers it.
     */
    public static void register(Router r, State s) {
        r.get("truth/selectGame", req -> truthHost(req, s, room -> {
            int game = req.intParam("game_id", 0);
            if (game < 1 || game > TRUTH_GAMES.length || (Integer) room.getOrDefault("truth_stage", 0) != 0) {
                return false;
            }
            room.put("truth_game", game);
            room.put("truth_sub_stage", 2);
            return true;
        }));
        r.get("truth/startGame", req -> truthHost(req, s, room -> {
            if ((Integer) room.getOrDefault("truth_sub_stage", 1) != 2) {
                return false;
            }
            room.put("truth_stage", 1);
            room.put("truth_sub_stage", 1);
            room.put("truth_started", System.currentTimeMillis() / 1000);
            return true;
        }));
        r.get("truth/gameEnd", req -> truthHost(req, s, room -> {
            room.keySet().removeIf(k -> k.startsWith("truth_"));
            return true;
        }));
        r.get("songking/button", req -> {
            int cid = req.intParam("cid", 0);
            State.Room room = stageRoom(s, req.user(), cid, 42);
            if (room == null || !Integer.valueOf(req.user().uid).equals(RoomSeatEndpoints.seats(s, room).get(RoomSeatEndpoints.HOST_SEAT))) {
                return Envelope.fail(1, "只有主持可以操作");
            }
            synchronized (ROOMS) {
                room(s, cid).put("songking", 1 - (Integer) room(s, cid).getOrDefault("songking", 0));
            }
            RoomSocket.messageToRoom(s, cid, stage(s, cid));
            return Envelope.ok(null);
        });
        // a singer seated in the room he is in (Type42SeatView, Type1006SeatView) starts a song: the room plays it, its
        // lyric the catalogue's (RoomTypesEndpoints.lyricUrl)
        r.get("Agora/setSongPlay", req -> {
            int cid = req.intParam("cid", 0);
            String code = req.param("song_code", "");
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(cid);
            }
            if (req.user() == null || room == null || RoomEndpoints.currentRoom(s, req.user().uid) != cid
                    || !RoomSeatEndpoints.seats(s, room).containsValue(req.user().uid)) {
                return Envelope.fail(1, "请先上麦");
            }
            if (code.isEmpty()) {
                return Envelope.fail(1, "歌曲不存在");
            }
            playSong(s, cid, code, req.user().uid, RoomTypesEndpoints.lyricUrl(req.baseUrl(), code));
            return Envelope.ok(null);
        });
        // room 48's entry (Type48SeatView.getBaseData): its speed game's stage and the asker's pair (speed/initiateTeam and
        // teamOperate make it, RoomSongsPairsCaptainsEndpoints). The game's stages run on the game's own server (outside code): the
        // room is in its first stage, finding partners (1)
        r.get("speed/baseData", req -> {
            State.User me = req.user();
            State.Room room = stageRoom(s, me, req.intParam("cid", 0), 48);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            RoomSongsPairsCaptainsEndpoints.Team team = RoomSongsPairsCaptainsEndpoints.teamOf(s, room.cid, me.uid);
            Map<String, Object> nobody = Json.obj("uid", 0, "nickname", "", "avatar", "", "channel_key", "");
            Map<String, Object> teamInfo = team != null ? RoomSongsPairsCaptainsEndpoints.teamJson(s, team, me.uid) : Json.obj("team_id", 0,
                    "sub_channel", "", "teammate_info", nobody, "user_info", Json.obj("uid", me.uid, "nickname", me.nickname,
                            "avatar", me.avatar == null ? "" : me.avatar, "channel_key", ""));
            return Envelope.ok(Json.obj("stage", 1, "countdown", 0, "title", room.title, "intro", "寻找搭档组队", "text", "",
                    "team_info", teamInfo,
                    "word_data", Json.obj("word_list", Json.list(), "now_word", "", "now_word_index", 0, "word_countdown", 0)));
        });
        r.get("nationalgame/button", req -> {
            int cid = req.intParam("cid", 0);
            State.Room room = stageRoom(s, req.user(), cid, 43);
            if (room == null || !Integer.valueOf(req.user().uid).equals(RoomSeatEndpoints.seats(s, room).get(RoomSeatEndpoints.HOST_SEAT))) {
                return Envelope.fail(1, "只有主持可以操作");
            }
            if (teamUids(s, cid, 1).isEmpty() || teamUids(s, cid, 2).isEmpty()) {
                return Envelope.fail(1, "两队都有人参与才能开始");
            }
            synchronized (ROOMS) {
                room(s, cid).put("national_game", ((Integer) room(s, cid).getOrDefault("national_game", 0) + 1) % (NATIONAL_ROUNDS + 1));
            }
            RoomSocket.messageToRoom(s, cid, stage(s, cid));
            return Envelope.ok(null);
        });
        // a player of the 对决赛 throws (guess_type 1 石头, 2 剪刀, 3 布) for the pair's throw (number); once his opponent
        // (the same place in the other team) has thrown too, the winner's team wins a point and the pairs throw again
        r.get("nationalgame/guess", req -> {
            int cid = req.intParam("cid", 0);
            int type = req.intParam("guess_type", 0);
            State.Room room = stageRoom(s, req.user(), cid, 43);
            if (room == null || type < 1 || type > 3) {
                return Envelope.fail(1, "出拳无效");
            }
            int me = req.user().uid;
            int team = teamUids(s, cid, 1).contains(me) ? 1 : teamUids(s, cid, 2).contains(me) ? 2 : 0;
            List<Integer> others = teamUids(s, cid, 3 - team);
            int place = team == 0 ? -1 : teamUids(s, cid, team).indexOf(me);
            synchronized (ROOMS) {
                Map<String, Object> play = room(s, cid);
                int number = (Integer) play.getOrDefault("national_guess", 1);
                if (team == 0 || (Integer) play.getOrDefault("national_game", 0) != GUESS_GAME) {
                    return Envelope.fail(1, "你不在对决中");
                }
                if (req.intParam("number", 0) != number || play.putIfAbsent("guess/" + me, type) != null) {
                    return Envelope.fail(1, "本轮已出拳");
                }
                Integer theirs = place < others.size() ? (Integer) play.get("guess/" + others.get(place)) : null;
                if (theirs == null) {
                    return Envelope.ok(null);
                }
                if (theirs != type) {
                    // 石头 beats 剪刀, 剪刀 beats 布, 布 beats 石头
                    play.merge("national_wins/" + (type % 3 + 1 == theirs ? team : 3 - team), 1, (a, b) -> (Integer) a + (Integer) b);
                }
                play.keySet().removeIf(k -> k.startsWith("guess/"));
                play.put("national_guess", number + 1);
            }
            RoomSocket.messageToRoom(s, cid, stage(s, cid));
            return Envelope.ok(null);
        });
        r.get("nationalgame/join", req -> nationalTeam(req, s, true));
        r.get("nationalgame/canceljoin", req -> nationalTeam(req, s, false));
        // the running game's count-down ran out on the host's screen (BaseGameView): its result (sub_stage 2)
        r.get("truth/countdown", req -> truthHost(req, s, room -> {
            if ((Integer) room.getOrDefault("truth_stage", 0) != 1 || (Integer) room.getOrDefault("truth_sub_stage", 1) != 1) {
                return false;
            }
            room.put("truth_sub_stage", 2);
            return true;
        }));
        // the host picks the loser among the players (the per-seat punish button): the punishment (stage 3)
        r.get("truth/setFailUser", req -> {
            int loser = req.intParam("uid", 0);
            State.Room r0 = truthRoom(s, req.user(), req.intParam("cid", 0));
            Map<Integer, Integer> seats = r0 == null ? Collections.emptyMap() : RoomSeatEndpoints.seats(s, r0);
            if (!seats.containsValue(loser) || Integer.valueOf(loser).equals(seats.get(RoomSeatEndpoints.HOST_SEAT))) {
                return Envelope.fail(1, "只能惩罚麦上的玩家");
            }
            return truthHost(req, s, room -> {
                if ((Integer) room.getOrDefault("truth_stage", 0) != 1) {
                    return false;
                }
                room.put("truth_stage", TRUTH_PUNISH);
                room.put("truth_sub_stage", 1);
                room.put("truth_fail", loser);
                return true;
            });
        });
        // the punishment is over, to the host's or the loser's liking (status 1) or not (2): the next game is picked
        r.get("truth/setPunishStatus", req -> {
            int cid = req.intParam("cid", 0);
            int status = req.intParam("status", 0);
            State.Room r0 = truthRoom(s, req.user(), cid);
            synchronized (ROOMS) {
                Map<String, Object> room = room(s, cid);
                if (r0 == null || (status != 1 && status != 2) || (Integer) room.getOrDefault("truth_stage", 0) != TRUTH_PUNISH) {
                    return Envelope.fail(1, "当前不在惩罚阶段");
                }
                if (!Integer.valueOf(req.user().uid).equals(room.get("truth_fail"))
                        && !Integer.valueOf(req.user().uid).equals(RoomSeatEndpoints.seats(s, r0).get(RoomSeatEndpoints.HOST_SEAT))) {
                    return Envelope.fail(1, "只有主持和受罚的玩家可以操作");
                }
                room.keySet().removeIf(k -> k.startsWith("truth_"));
            }
            RoomSocket.messageToRoom(s, cid, truthGame(s, cid));
            return Envelope.ok(null);
        });
        // a player grabs his red packet of 抢红包 (game 1) while it runs, once: an equal share of the game's pot, added to
        // his diamonds
        r.get("truth/giveRedPacket", req -> {
            int cid = req.intParam("cid", 0);
            State.Room r0 = truthRoom(s, req.user(), cid);
            List<Integer> players = new ArrayList<>();
            if (r0 != null) {
                RoomSeatEndpoints.seats(s, r0).forEach((seat, uid) -> {
                    if (seat != RoomSeatEndpoints.HOST_SEAT) {
                        players.add(uid);
                    }
                });
            }
            if (!players.contains(req.user() == null ? 0 : req.user().uid)) {
                return Envelope.fail(1, "上麦的玩家才能抢红包");
            }
            synchronized (ROOMS) {
                Map<String, Object> room = room(s, cid);
                if ((Integer) room.getOrDefault("truth_game", 0) != 1 || (Integer) room.getOrDefault("truth_stage", 0) != 1) {
                    return Envelope.fail(1, "红包还没开始");
                }
                int share = RED_PACKET_POT / players.size();
                if (room.putIfAbsent("truth_red/" + req.user().uid, share) != null) {
                    return Envelope.fail(1, "已经抢过了");
                }
                UsercenterScreensEndpoints.changeBalance(s, req.user().uid, 1, "抢红包", share);
                return Envelope.result(0, "抢到" + share + "钻石", Json.obj("diamond", String.valueOf(share), "game_icon", ""));
            }
        });
        // a player shows his number of 数字炸弹 (game 3) while it runs: the room sees it in number_list
        r.get("truth/showNumber", req -> {
            int cid = req.intParam("cid", 0);
            State.Room r0 = truthRoom(s, req.user(), cid);
            if (r0 == null || !RoomSeatEndpoints.seats(s, r0).containsValue(req.user().uid)) {
                return Envelope.fail(1, "上麦的玩家才能亮数字");
            }
            synchronized (ROOMS) {
                Map<String, Object> room = room(s, cid);
                if ((Integer) room.getOrDefault("truth_game", 0) != 3 || (Integer) room.getOrDefault("truth_stage", 0) != 1) {
                    return Envelope.fail(1, "游戏还没开始");
                }
                if (room.putIfAbsent("truth_number/" + req.user().uid, 1 + Integer.parseInt(s.randomDigits(2))) != null) {
                    return Envelope.fail(1, "已经亮过数字了");
                }
            }
            RoomSocket.messageToRoom(s, cid, truthGame(s, cid));
            return Envelope.ok(null);
        });
        r.get("truth/prepare", req -> prepare(req, s, 1));
        r.get("truth/cancelPrepare", req -> prepare(req, s, 0));
    }

    /** The room of the kind (typeid) the asker is in (cid), or null. */
    private static State.Room stageRoom(State s, State.User me, int cid, int typeid) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(cid);
        }
        return me != null && r != null && r.typeid == typeid && RoomEndpoints.currentRoom(s, me.uid) == cid ? r : null;
    }

    /** A guest (not seated) signs up to the smaller team (join) or leaves his team; the room is told the stage. */
    private static Object nationalTeam(stubserver.Req req, State s, boolean join) {
        int cid = req.intParam("cid", 0);
        State.Room r = stageRoom(s, req.user(), cid, 43);
        if (r == null || RoomSeatEndpoints.seats(s, r).containsValue(req.user().uid)) {
            return Envelope.fail(1, "麦上用户不能参与");
        }
        synchronized (ROOMS) {
            Map<String, Object> room = room(s, cid);
            String key = "national_team/" + req.user().uid;
            if (join == room.containsKey(key)) {
                return Envelope.fail(1, join ? "已参与" : "未参与");
            }
            if (join) {
                room.put(key, teamUids(s, cid, 1).size() <= teamUids(s, cid, 2).size() ? 1 : 2);
            } else {
                room.remove(key);
            }
        }
        RoomSocket.messageToRoom(s, cid, stage(s, cid));
        return Envelope.ok(null);
    }

    /** The uids signed up to the national game's team (1 or 2). */
    private static List<Integer> teamUids(State s, int cid, int team) {
        List<Integer> uids = new ArrayList<>();
        synchronized (ROOMS) {
            room(s, cid).forEach((key, value) -> {
                if (key.startsWith("national_team/") && value.equals(team)) {
                    uids.add(Integer.valueOf(key.substring("national_team/".length())));
                }
            });
        }
        Collections.sort(uids);
        return uids;
    }

    /** The national game's team (1 or 2) as Type43SeatView reads it (Team: user_list of uid, nickname, avatar; people_num). */
    private static Map<String, Object> team(State s, int cid, int team) {
        List<Object> users = new ArrayList<>();
        List<Integer> uids = teamUids(s, cid, team);
        for (int i = 0; i < uids.size(); i++) {
            synchronized (s) {
                State.User u = s.users.get(uids.get(i));
                // the 对决赛's pairs: the n-th player of one team against the n-th of the other
                users.add(Json.obj("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar, "sub_team_id", i + 1));
            }
        }
        int wins;
        synchronized (ROOMS) {
            wins = (Integer) room(s, cid).getOrDefault("national_wins/" + team, 0);
        }
        return Json.obj("user_list", users, "people_num", String.valueOf(users.size()), "game2_win_num", wins, "game2_score", wins);
    }

    /**
     * The room's stage as initChatroomStage answers it, or null in a room of neither kind: the song king PK (typeid
     * 42) as typeid 33 type 90 (not started, or started by the host's songking/button: its button and desc), the
     * national game (43) as typeid 33 type 93 with its teams: in its sign-up (stage 0, game_id 0) or in the round the
     * host's button started (stage 1, game_id its round's; game_state 0, the round waiting for its questions,
     * which the game's own server sends: none here); the host may press (button_state 1) once both teams have
     * players, else 2.
     */
    static Map<String, Object> stage(State s, int cid) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(cid);
        }
        if (r != null && r.typeid == 42) {
            boolean started;
            synchronized (ROOMS) {
                started = (Integer) room(s, cid).getOrDefault("songking", 0) == 1;
            }
            return Json.obj("typeid", 33, "type", 90, "cid", cid, "data", Json.obj("button_title", started ? "结束PK" : "开始PK",
                    "desc", started ? "PK进行中" : "等待主持开始PK", "waiting_desc", "", "next_group_list", Json.list(), "rank_list", RoomKindsPlayEndpoints.voteRanks(s, cid)));
        }
        if (r == null || r.typeid != 43) {
            return null;
        }
        Map<String, Object> team1 = team(s, cid, 1);
        Map<String, Object> team2 = team(s, cid, 2);
        int game;
        synchronized (ROOMS) {
            game = (Integer) room(s, cid).getOrDefault("national_game", 0);
        }
        Map<String, Object> info = null;
        if (game == GUESS_GAME) {
            // the 对决赛 runs here: its throw (number, from 1) that each pair makes; the other rounds wait for the
            // questions of the game's own server (none here)
            int number;
            synchronized (ROOMS) {
                number = (Integer) room(s, cid).getOrDefault("national_guess", 1);
            }
            info = Json.obj("number", number, "countdown", GUESS_SECONDS, "intro", "石头剪刀布，两队各派一人对决", "waiting_title", "");
        }
        return Json.obj("typeid", 33, "type", 93, "cid", cid, "data", Json.obj("stage", game == 0 ? 0 : 1, "game_id", game,
                "base_id", game, "game_info", info,
                "game_state", info == null ? 0 : 1, "waiting_title", game == 0 ? "" : "第" + game + "轮即将开始", "robot_uid_list", Json.list(),
                "button_state", "0".equals(team1.get("people_num")) || "0".equals(team2.get("people_num")) ? 2 : 1,
                "team1", team1, "team2", team2));
    }

    /** The room of the truth game the asker is in (cid), or null. */
    private static State.Room truthRoom(State s, State.User me, int cid) {
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(cid);
        }
        return me != null && r != null && (r.typeid == 40 || (r.typeid == 5 && r.live == 8))
                && RoomEndpoints.currentRoom(s, me.uid) == cid ? r : null;
    }

    /** A change of the truth game by the room's host, if it applies in the game's stage; the room is told the game. */
    private static Object truthHost(stubserver.Req req, State s, java.util.function.Predicate<Map<String, Object>> change) {
        int cid = req.intParam("cid", 0);
        State.Room r = truthRoom(s, req.user(), cid);
        if (r == null || !Integer.valueOf(req.user().uid).equals(RoomSeatEndpoints.seats(s, r).get(RoomSeatEndpoints.HOST_SEAT))) {
            return Envelope.fail(1, "只有主持可以操作游戏");
        }
        synchronized (ROOMS) {
            if (!change.test(room(s, cid))) {
                return Envelope.fail(1, "当前阶段不能操作");
            }
        }
        RoomSocket.messageToRoom(s, cid, truthGame(s, cid));
        return Envelope.ok(null);
    }

    /** A player (seated, not the host) gets ready (1) or not (0) before the game starts; the room is told its seats. */
    private static Object prepare(stubserver.Req req, State s, int ready) {
        int cid = req.intParam("cid", 0);
        State.Room r = truthRoom(s, req.user(), cid);
        Map<Integer, Integer> seats = r == null ? Collections.emptyMap() : RoomSeatEndpoints.seats(s, r);
        if (r == null || !seats.containsValue(req.user().uid)
                || Integer.valueOf(req.user().uid).equals(seats.get(RoomSeatEndpoints.HOST_SEAT))) {
            return Envelope.fail(1, "请先上麦");
        }
        synchronized (ROOMS) {
            if ((Integer) room(s, cid).getOrDefault("truth_stage", 0) != 0) {
                return Envelope.fail(1, "游戏已开始");
            }
            room(s, cid).put("is_prepare/" + req.user().uid, ready);
        }
        RoomSocket.messageToRoom(s, cid, RoomSeatEndpoints.seatMessage(s, r));
        return Envelope.ok(null);
    }

    /**
     * The truth game's state, as typeid 33 type 82 (BaseGameStatusData): stage and sub_stage (0/1 no game, the host
     * picks one of game_list; 0/2 picked, players get ready; 1/1 running), the game picked (game_id, game_name).
     */
    private static Map<String, Object> truthGame(State s, int cid) {
        List<Object> games = new ArrayList<>();
        for (int i = 1; i <= TRUTH_GAMES.length; i++) {
            games.add(Json.obj("game_id", i, "icon", ""));
        }
        synchronized (ROOMS) {
            Map<String, Object> room = room(s, cid);
            int game = (Integer) room.getOrDefault("truth_game", 0);
            List<Object> numbers = new ArrayList<>();
            room.forEach((key, value) -> {
                if (key.startsWith("truth_number/")) {
                    numbers.add(Json.obj("uid", Integer.valueOf(key.substring("truth_number/".length())), "number", String.valueOf(value), "pic", ""));
                }
            });
            // a running game's seconds left (its views count them down; the host's then ends it, truth/countdown)
            long started = (Long) room.getOrDefault("truth_started", 0L);
            boolean running = (Integer) room.getOrDefault("truth_stage", 0) == 1 && (Integer) room.getOrDefault("truth_sub_stage", 1) == 1;
            long left = running ? Math.max(0, TRUTH_SECONDS - (System.currentTimeMillis() / 1000 - started)) : 0;
            Map<String, Object> data = Json.obj("countdown", left, "stage", room.getOrDefault("truth_stage", 0),
                    "sub_stage", room.getOrDefault("truth_sub_stage", 1), "game_id", game,
                    "game_name", game > 0 ? TRUTH_GAMES[game - 1] : "", "game_icon", "", "game_desc", "",
                    "desc", room.containsKey("truth_fail") ? "惩罚中" : "", "game_list", games, "number_list", numbers);
            Object loser = room.get("truth_fail");
            if (loser != null) {
                State.User u;
                synchronized (s) {
                    u = s.users.get((Integer) loser);
                }
                data.put("fail_user", Json.obj("uid", loser, "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar));
            }
            return Json.obj("typeid", 33, "type", 82, "cid", cid, "data", data);
        }
    }

    /**
     * Sets a seated user's flag from the message (cid, uid, state; setBlindFace has no state and turns the face over)
     * and tells the room its seats again.
     */
    private static void seatFlag(State s, SocketIOClient client, Map<?, ?> data, String flag) {
        int cid = number(data.get("cid"));
        int uid = number(data.get("uid"));
        Integer asker = client.get("uid");
        State.Room r;
        synchronized (s) {
            r = s.rooms.get(cid);
        }
        if (asker == null || r == null || RoomEndpoints.currentRoom(s, asker) != cid
                || !RoomSeatEndpoints.seats(s, r).containsValue(uid)) {
            return;
        }
        synchronized (ROOMS) {
            String key = flag + "/" + uid;
            setSeatFlag(s, cid, uid, flag, data.containsKey("state") ? number(data.get("state")) : 1 - (Integer) room(s, cid).getOrDefault(key, 0));
        }
        RoomSocket.messageToRoom(s, cid, RoomSeatEndpoints.seatMessage(s, r));
    }

    /** Sets a seated user's flag (light, sound, face, live_rec: the singer), which his seat carries from then on. */
    public static void setSeatFlag(State s, int cid, int uid, String flag, int value) {
        synchronized (ROOMS) {
            room(s, cid).put(flag + "/" + uid, value);
        }
    }

    /** The blind date's stage (setBlindStage), which the room's seat list carries beside its seats (MikePersonsBean.stage). */
    static int blindStage(State s, int cid) {
        synchronized (ROOMS) {
            return (Integer) room(s, cid).getOrDefault("blind_stage", 0);
        }
    }

    /** The text of the blind date's stage, which the seat list carries with it (MikePersonsBean.desc). */
    static String blindDesc(State s, int cid) {
        return BLIND_DESCS[blindStage(s, cid)];
    }

    /** A seated user's flags that the socket set (light, sound, face, live_rec) and is_prepare (prepare), to put in his seat. */
    static Map<String, Object> seatFlags(State s, int cid, int uid) {
        Map<String, Object> flags = new HashMap<>();
        synchronized (ROOMS) {
            Map<String, Object> room = room(s, cid);
            for (String flag : new String[]{"light", "sound", "face", "live_rec", "is_prepare"}) {
                flags.put(flag, room.getOrDefault(flag + "/" + uid, 0));
            }
        }
        return flags;
    }

    /** The users in the room (their last entered room, still in it), as typeid 39 (uid, avatar). */
    private static Map<String, Object> liveUsers(State s, int cid) {
        List<State.User> users;
        synchronized (s) {
            users = new ArrayList<>(s.users.values());
        }
        List<Object> list = new ArrayList<>();
        for (State.User u : users) {
            if (RoomEndpoints.currentRoom(s, u.uid) == cid) {
                list.add(Json.obj("uid", u.uid, "avatar", u.avatar == null ? "" : u.avatar));
            }
        }
        return Json.obj("typeid", 39, "cid", cid, "data", list);
    }

    /** The room plays the song (code, sung by singer, its lyric at url; "" none), which the room is told. */
    private static void playSong(State s, int cid, String code, int singer, String url) {
        synchronized (ROOMS) {
            Map<String, Object> room = room(s, cid);
            room.put("song_code", code);
            room.put("singer_uid", singer);
            room.put("song_url", url);
        }
        RoomSocket.messageToRoom(s, cid, song(s, cid));
    }

    /** The song the room plays, as typeid 33 type 80. */
    private static Map<String, Object> song(State s, int cid) {
        synchronized (ROOMS) {
            Map<String, Object> room = room(s, cid);
            String code = (String) room.getOrDefault("song_code", "");
            return Json.obj("typeid", 33, "type", 80, "cid", cid, "data", Json.obj("cid", cid, "song_code", code,
                    "singer_uid", room.getOrDefault("singer_uid", 0), "play", code.isEmpty() ? 0 : 1, "url", room.getOrDefault("song_url", "")));
        }
    }

    /** The asker, in the room of the message's cid, gets the answer made for it. */
    private static void answer(State s, SocketIOClient client, Map<?, ?> data,
                               java.util.function.IntFunction<Map<String, Object>> answer) {
        Integer uid = client.get("uid");
        int cid = number(data.get("cid"));
        Map<String, Object> message = uid != null && RoomEndpoints.currentRoom(s, uid) == cid ? answer.apply(cid) : null;
        if (message != null) {
            client.sendEvent("new_msg", message);
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
