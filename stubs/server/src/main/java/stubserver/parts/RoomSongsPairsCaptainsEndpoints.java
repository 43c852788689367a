package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room pops' song libraries, room 48's pair game, the king rooms' recommended
 * captains and a room owner's fine of a captain (the room's other pops: RoomPopsEndpoints).
 *
 * The song library pop (BaseKtvMusicSongsPop, a song seat's 点歌: Agora/getSongList by page, Agora/searchSong by a
 * word) lists the KTV library (KtvSongRoomEndpoints.SONGS); yinsuda/searchSong searches the library of the room the
 * asker is in: the chorus room's (RoomTypesEndpoints.SONGS, KtvChorusSongsListFragment) or the KTV room's
 * (KtvSongRoomLibraryFragment); Agora/searchSongChorus (room 49's search) the chorus library.
 *
 * Room 48's pair game (Type48SeatView; its pops open from the game page's bridge): the users in the room without a
 * partner (speed/recommendList, speed/searchUser by name or id), an invitation to one of them (speed/initiateTeam; the
 * invitee is told on the room socket, mark "invite"), his answer (speed/teamOperate: 1 accepts and makes the pair, both
 * told "team_success"; 2 refuses), the pairs (speed/teamUserList, speed/getRankList) and the asker's pair on entry
 * (speed/baseData, RoomKindsSocket). The game's stages run on the game's own server; what its players report makes
 * their pair's score (心动距离, the heart-beat list's): a word read (speed/reportWord) WORD_METERS, a shout
 * (speed/reportVolume) a tenth of its volume.
 */
public final class RoomSongsPairsCaptainsEndpoints {

    /** A captain's price for a game taken to order (点点币 a game): the price list's one rate, as the server's catalogue. */
    static final int CAPTAIN_PRICE = 10;

    /** The pair game's room. */
    static final int SPEED_ROOM = 48;
    /** The meters a word read brings a pair nearer (its score). */
    static final int WORD_METERS = 10;

    /** A pair: its id, room, the inviter and the invitee. */
    static final class Team {
        final int id;
        final int cid;
        final int a;
        final int b;
        /** Its score: the meters its players' reports brought it. */
        int score;

        Team(int id, int cid, int a, int b) {
            this.id = id;
            this.cid = cid;
            this.a = a;
            this.b = b;
        }

        String channel() {
            return "speed_" + cid + "_" + id;
        }
    }

    private static final class Pops {
        int nextId = 1;
        /** Open invitations: id -> {cid, inviter, invitee}. */
        final Map<Integer, int[]> invites = new LinkedHashMap<>();
        /** Pairs, oldest first. */
        final List<Team> teams = new ArrayList<>();
        /**
         * The captains' singing tasks (队长荣耀, a task row with buttonsong 1): uid -> 1 open (我要唱歌), 2 sung and
         * being checked (检测中). SEEDED for the captain 老鹰 (13800000004) only: the server's operators hand these tasks
         * out, no request of the app creates one.
         */
        final Map<Integer, Integer> songTasks = new LinkedHashMap<>();

        Pops(State s) {
            State.User eagle = s.userByPhone("13800000004");
            if (eagle != null) {
                songTasks.put(eagle.uid, 1);
            }
        }
    }

    /**
     * The seeded patrol (巡查, the room details' admin_spe_user) of one room: 星河 (13800000003) in 闲聊小屋. The server's
     * operators name patrols; no request of the app does. His card of a captain there offers 扣款 (Captain/deduct, checked
     * and not kept: no page reads a fine) and his room menu offers the system's 1v1 fleet (is_system_fleet_power,
     * game/createSystmeFleet).
     */
    static final String PATROL_ROOM = "闲聊小屋";
    static final String PATROL_PHONE = "13800000003";

    /** The system's 1v1 fleet: its room menu entry's label, and its seats. */
    static final String SYSTEM_FLEET = "创建1v1游戏房间";
    static final int SYSTEM_FLEET_SEATS = 2;

    /** The room details' admin_spe_user: the seeded patrol in his room, none elsewhere (call holding s or not). */
    public static List<Integer> specialAdmins(State s, State.Room room) {
        if (room == null || !PATROL_ROOM.equals(room.title)) {
            return List.of();
        }
        State.User patrol = s.userByPhone(PATROL_PHONE);
        return patrol == null ? List.of() : List.of(patrol.uid);
    }

    /** The room details' is_system_fleet_power (BaseRoomSetPop's 1v1 entry, its label): for the room's patrol, else "". */
    public static String systemFleetPower(State s, State.Room room, State.User u) {
        return u != null && specialAdmins(s, room).contains(u.uid) ? SYSTEM_FLEET : "";
    }

    /** The song task's seconds: before the voice counts, a recorded section's most, the song's length. */
    static final int SONG_OPEN_SEC = 3;
    static final int SONG_SECTION_SEC = 30;
    static final int SONG_DURATION = 60;

    /** The captain's singing task as Captain/infonew lists it (a row of CaptainBean's list, type 0), or null if he has none. */
    static Map<String, Object> songRow(State s, int uid) {
        Pops sp = pops(s);
        Integer status;
        synchronized (sp) {
            status = sp.songTasks.get(uid);
        }
        if (status == null) {
            return null;
        }
        boolean sung = status == 2;
        return Json.obj("type", 0, "msg", "队长荣耀", "process", sung ? "1" : "0", "total", "1", "unit", "首",
                "progress_bar", sung ? 1000 : 0, "buttonsong", 1, "status", status, "score", 10,
                "popup", "唱一首歌，检测通过后全服广播你的歌声", "title_toast", "在房间里唱一首歌");
    }

    private static final Map<State, Pops> STATES = new WeakHashMap<>();

    private RoomSongsPairsCaptainsEndpoints() {
    }

    private static Pops pops(State s) {
        synchronized (STATES) {
            Pops sp = STATES.get(s);
            if (sp != null) {
                return sp;
            }
        }
        Pops fresh = new Pops(s); // seeded outside STATES' lock (it reads s)
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> fresh);
        }
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getSongList / getSongTargetList (KtvMusicSongsListFragment; userYjxSongs 0, its one value here)
        r.get("Agora/getSongList", req -> library(req, KtvSongRoomEndpoints.SONGS, "", req.intParam("page", 1)));
        r.get("Agora/searchSong", req -> library(req, KtvSongRoomEndpoints.SONGS, req.param("kw", ""), 1));
        // ChatRoomService.getSongInfo (KtvMusicDownLoadManager, the song library pop's 加载): where the song's lyric and file
        // are; the token is the one its row carries
        r.get("Agora/getSongInfo", req -> {
            String code = req.param("song_code", "");
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            if (!KtvSongRoomEndpoints.SONGS.containsKey(code) || !code.equals(req.param("token", ""))) {
                return Envelope.fail(1, "歌曲不存在");
            }
            return Envelope.ok(Json.obj("song_code", code, "lyric", req.baseUrl() + "static/ktv/" + code + ".xml",
                    "playUrl", req.baseUrl() + "static/ktv/" + code + ".mp3", "lyricType", 0,
                    "expiryTime", (int) (System.currentTimeMillis() / 1000) + 3600));
        });
        // the KTV library's files: a song's lyric (an xml of timed tones: its name, then its singer) and its music (the
        // music provider's file, outside code: the stand-in music, StandInMusic, its lines timed over it)
        for (Map.Entry<String, Object[]> song : KtvSongRoomEndpoints.SONGS.entrySet()) {
            Object[] v = song.getValue();
            int half = StandInMusic.SECONDS / 2;
            Router.Handler lyric = req -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><song><midi_lrc><paragraph>"
                    + lyricLine(0, half, v[0]) + lyricLine(half, 2 * half, v[1]) + "</paragraph></midi_lrc></song>";
            r.get("static/ktv/" + song.getKey() + ".xml", lyric);
            r.get("static/ktv/" + song.getKey() + ".mp3", req -> StandInMusic.wav());
            // the same song in Tencent's music cloud (the KTV song room's chorus player, its stand-in
            // TXChorusMusicPlayer: domain key TXMUSIC), by its id there, the song code (yinsuda/getTencentToken's song_id)
            r.get("TXMUSIC", song.getKey() + ".xml", lyric);
            r.get("TXMUSIC", song.getKey() + ".mp3", req -> StandInMusic.wav());
        }
        // ChatRoomService.searchYsdSong and KChatRoomCallApiService.searchYsdSong / searchYsdKtvSong: the asker's room's library
        r.get("yinsuda/searchSong", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = RoomEndpoints.currentRoom(s, me.uid);
            boolean chorus;
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                chorus = room != null && room.typeid == RoomTypesEndpoints.CHORUS_ROOM;
            }
            return library(req, chorus ? RoomTypesEndpoints.SONGS : KtvSongRoomEndpoints.SONGS, req.param("kw", ""), 1);
        });
        // KChatRoomCallApiService.searchSongChorus (KtvChorusSongsListFragment's search in a chorus room that is neither
        // Zego's nor an Ysd one: room 49): the chorus library
        r.get("Agora/searchSongChorus", req -> {
            synchronized (s) {
                State.Room room = s.rooms.get(req.intParam("cid", 0));
                if (room == null || !RoomTypesEndpoints.CHORUS_ROOMS.contains(room.typeid)) {
                    return Envelope.fail(1, "不是合唱房间");
                }
            }
            return library(req, RoomTypesEndpoints.SONGS, req.param("kw", ""), 1);
        });
        // ChatRoomService.getOrderRec (BaseNewKingTeamListPop, king rooms' team list: with under 4 teams it adds these as
        // 推荐接单, if 3 or more): the captains (the users holding the qualification, State.captains) but the asker
        r.get("Captain/getOrderRec", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (int uid : s.captains) {
                    State.User u = s.users.get(uid);
                    if (u != null && uid != me.uid) {
                        String desc = "队长";
                        for (State.Room room : s.rooms.values()) {
                            if (room.ownerUid == uid) {
                                desc = "队长 · " + room.title;
                                break;
                            }
                        }
                        list.add(Json.obj("teacherid", uid, "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar,
                                "sex", u.sex, "price", CAPTAIN_PRICE, "unit", "局", "desc", desc, "tag", "", "tag_color", ""));
                    }
                }
            }
            return Envelope.ok(list);
        });
        // ChatRoomService.captainSong (the captain task page's 我要唱歌, on the singing row songRow lists): the task is
        // taken in the captain's own room and waits for its check (status 2); the answer sets the recorder's seconds
        // ChatRoomService.captainDeduct (the user card's 扣款, shown to the room's special admin on a captain's card,
        // BaseNewUserDetailsPop's admin status 2): the room's patrol (specialAdmins) fines a captain in it; no page of
        // the app reads a fine, so none is kept
        r.get("Captain/deduct", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", 0);
            int uid = req.intParam("uid", 0);
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                if (!specialAdmins(s, room).contains(me.uid)) {
                    return Envelope.fail(1, "只有巡查可以扣款");
                }
                if (!s.captains.contains(uid) || !room.members.contains(uid)) {
                    return Envelope.fail(1, "对方不是本房间的队长");
                }
            }
            return Envelope.ok(null);
        });
        r.get("captain/song", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", 0);
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                if (room == null || room.ownerUid != me.uid) {
                    return Envelope.fail(1, "请在自己的房间里唱歌");
                }
            }
            Pops sp = pops(s);
            synchronized (sp) {
                Integer status = sp.songTasks.get(me.uid);
                if (status == null || status != 1) {
                    return Envelope.fail(1, status == null ? "暂无唱歌任务" : "正在检测中");
                }
                sp.songTasks.put(me.uid, 2);
                return Json.obj("error", 0, "error_msg", "开始唱歌吧", "data", Json.obj("id", me.uid, "open_voice_sec",
                        SONG_OPEN_SEC, "section_max_sec", SONG_SECTION_SEC, "duration", SONG_DURATION, "is_record", 1));
            }
        });
        // ChatRoomService.createSystmeFleet (the room menu's 1v1 entry, systemFleetPower): the patrol publishes the
        // system's 1v1 fleet in the room he is in (FleetEndpoints.publish: he leads it; the room's fleet list shows it)
        r.get("game/createSystmeFleet", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = RoomEndpoints.currentRoom(s, me.uid);
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(cid);
            }
            if (systemFleetPower(s, room, me).isEmpty()) {
                return Envelope.fail(1, "没有创建1v1房间的权限");
            }
            int fid = FleetEndpoints.publish(s, me.uid, Json.obj("cid", cid, "typeid", 1, "areaid", 1, "areaidStr", "QQ区",
                    "levelidStr", "不限", "desc", "1v1", "fleetnum", SYSTEM_FLEET_SEATS));
            return fid < 0 ? Envelope.fail(1, "你已在本房间的车队里") : Envelope.ok(Json.obj("fid", fid));
        });
        r.get("speed/recommendList", req -> inSpeedRoom(req, s, (me, cid) -> Envelope.ok(candidates(s, me, cid, ""))));
        r.get("speed/searchUser", req -> inSpeedRoom(req, s, (me, cid) -> {
            String kw = req.param("kw", "").trim();
            Map<String, Object> found = candidates(s, me, cid, kw);
            return kw.isEmpty() || ((List<?>) found.get("list")).isEmpty() ? Envelope.fail(1, "没有匹配的用户") : Envelope.ok(found);
        }));
        r.get("speed/initiateTeam", req -> inSpeedRoom(req, s, (me, cid) -> invite(req, s, me, cid)));
        r.get("speed/teamOperate", req -> {
            State.User me = req.user();
            return me == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : answer(req, s, me);
        });
        r.get("speed/teamUserList", req -> inSpeedRoom(req, s, (me, cid) -> {
            List<Object> list = new ArrayList<>();
            for (Team t : teams(s, cid)) {
                list.add(Json.obj("team_id", t.id, "user_info", user(s, t.a), "teammate_info", user(s, t.b)));
            }
            return Envelope.ok(Json.obj("list", list));
        }));
        // Type48SeatView's reports of a word its player read (stage 3) and of his shout's volume (stage 4, 0 to 100)
        r.get("speed/reportWord", req -> inSpeedRoom(req, s, (me, cid) ->
                score(s, cid, me, req.param("word", "").isEmpty() ? 0 : WORD_METERS)));
        r.get("speed/reportVolume", req -> inSpeedRoom(req, s, (me, cid) ->
                score(s, cid, me, Math.max(0, Math.min(100, req.intParam("volume", 0))) / 10)));
        r.get("speed/getRankList", req -> inSpeedRoom(req, s, (me, cid) -> {
            List<Object> list = new ArrayList<>();
            Object self = null;
            int order = 0;
            List<Team> ranked = teams(s, cid);
            synchronized (pops(s)) {
                ranked.sort((x, y) -> y.score - x.score);
            }
            for (Team t : ranked) {
                if (order >= req.intParam("limit", 20)) {
                    break;
                }
                Map<String, Object> row = Json.obj("order", ++order, "score", t.score, "user_info", user(s, t.a), "teammate_info", user(s, t.b));
                list.add(row);
                if (t.a == me.uid || t.b == me.uid) {
                    self = row;
                }
            }
            return Envelope.ok(Json.obj("rank_list", list, "self_data", self, "award_list", Json.list(), "is_end_round", 0));
        }));
    }

    private interface SpeedAnswer {
        Object answer(State.User me, int cid);
    }

    private static Object inSpeedRoom(Req req, State s, SpeedAnswer answer) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null || room.typeid != SPEED_ROOM) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        if (RoomEndpoints.currentRoom(s, me.uid) != cid) {
            return Envelope.fail(1, "请先进入房间");
        }
        return answer.answer(me, cid);
    }

    /** Adds meters to the reporter's pair's score; refused without a pair. */
    private static Object score(State s, int cid, State.User me, int meters) {
        Pops sp = pops(s);
        synchronized (sp) {
            Team t = teamOf(s, cid, me.uid);
            if (t == null) {
                return Envelope.fail(1, "还没有搭档");
            }
            t.score += meters;
        }
        return Envelope.ok(null);
    }

    /** The room's pairs. */
    private static List<Team> teams(State s, int cid) {
        Pops sp = pops(s);
        List<Team> out = new ArrayList<>();
        synchronized (sp) {
            for (Team t : sp.teams) {
                if (t.cid == cid) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** The user's pair in the room, or null. */
    static Team teamOf(State s, int cid, int uid) {
        for (Team t : teams(s, cid)) {
            if (t.a == uid || t.b == uid) {
                return t;
            }
        }
        return null;
    }

    /** The users in the room other than me and not paired, those whose name holds kw or whose id is kw. */
    private static Map<String, Object> candidates(State s, State.User me, int cid, String kw) {
        List<State.User> users;
        synchronized (s) {
            users = new ArrayList<>(s.users.values());
        }
        List<Object> list = new ArrayList<>();
        for (State.User u : users) {
            if (u.uid != me.uid && RoomEndpoints.currentRoom(s, u.uid) == cid && teamOf(s, cid, u.uid) == null
                    && (kw.isEmpty() || String.valueOf(u.uid).equals(kw) || (u.nickname != null && u.nickname.contains(kw)))) {
                list.add(Json.obj("uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar == null ? "" : u.avatar));
            }
        }
        // the rows' gift pictures: the game gives no gift with an invitation here (initiateTeam's gift_id 0)
        return Json.obj("list", list, "small_gift_pic", "", "big_gift_pic", "");
    }

    /** An invitation to a user in the room without a partner; he is told on the room socket. */
    private static Object invite(Req req, State s, State.User me, int cid) {
        int to = req.intParam("cp_uid", 0);
        if (to == me.uid || RoomEndpoints.currentRoom(s, to) != cid) {
            return Envelope.fail(1, "对方不在房间");
        }
        if (teamOf(s, cid, me.uid) != null || teamOf(s, cid, to) != null) {
            return Envelope.fail(1, "已有搭档");
        }
        Pops sp = pops(s);
        int id;
        synchronized (sp) {
            id = sp.nextId++;
            sp.invites.put(id, new int[]{cid, me.uid, to});
        }
        RoomSocket.messageToUser(s, cid, to, message(cid, Json.obj("mark", "invite", "invite_id", id, "teammate_info", user(s, me.uid))));
        return Envelope.ok(Json.obj("gift_id", 0));
    }

    /** The invitee's answer: 1 makes the pair (both told), 2 refuses; the invitation is used either way. */
    private static Object answer(Req req, State s, State.User me) {
        int operate = req.intParam("operate", 0);
        Pops sp = pops(s);
        int[] inv;
        synchronized (sp) {
            inv = sp.invites.get(req.intParam("id", 0));
            if (inv == null || inv[2] != me.uid || (operate != 1 && operate != 2)) {
                return Envelope.fail(1, "邀请已失效");
            }
            sp.invites.remove(req.intParam("id", 0));
        }
        if (operate == 2) {
            return Envelope.ok(null);
        }
        int cid = inv[0];
        if (RoomEndpoints.currentRoom(s, inv[1]) != cid || teamOf(s, cid, inv[1]) != null || teamOf(s, cid, me.uid) != null) {
            return Envelope.fail(1, "对方已有搭档");
        }
        Team t;
        synchronized (sp) {
            t = new Team(sp.nextId++, cid, inv[1], me.uid);
            sp.teams.add(t);
            // the pair's other invitations are over
            for (Iterator<int[]> it = sp.invites.values().iterator(); it.hasNext(); ) {
                int[] o = it.next();
                if (o[0] == cid && (o[1] == t.a || o[1] == t.b || o[2] == t.a || o[2] == t.b)) {
                    it.remove();
                }
            }
        }
        Map<String, Object> done = teamJson(s, t, t.a);
        done.put("mark", "team_success");
        RoomSocket.messageToUser(s, cid, t.a, message(cid, done));
        RoomSocket.messageToUser(s, cid, t.b, message(cid, done));
        return Envelope.ok(null);
    }

    /** The pair as its members read it (user_info the inviter, teammate_info the invitee; each with his channel key). */
    static Map<String, Object> teamJson(State s, Team t, int uid) {
        Map<String, Object> a = user(s, t.a);
        Map<String, Object> b = user(s, t.b);
        // the voice channel's keys are the voice service's (outside code): a stand-in key per member
        a.put("channel_key", t.channel() + "_" + t.a);
        b.put("channel_key", t.channel() + "_" + t.b);
        return Json.obj("team_id", t.id, "sub_channel", t.channel(), "user_info", t.a == uid || t.b != uid ? a : b,
                "teammate_info", t.a == uid || t.b != uid ? b : a);
    }

    private static Map<String, Object> message(int cid, Map<String, Object> data) {
        return Json.obj("typeid", 33, "type", 104, "cid", cid, "data", data);
    }

    private static Map<String, Object> user(State s, int uid) {
        State.User u;
        synchronized (s) {
            u = s.users.get(uid);
        }
        return Json.obj("uid", uid, "nickname", u == null ? "" : u.nickname, "avatar", u == null || u.avatar == null ? "" : u.avatar,
                "channel_key", "");
    }

    /** A lyric's line from begin to end (s) as one tone. */
    private static String lyricLine(int begin, int end, Object words) {
        return "<sentence><tone begin=\"" + begin + "\" end=\"" + end + "\"><word>" + words + "</word></tone></sentence>";
    }

    /** A page (20 songs) of the library, or its songs whose name or singer holds kw (KtvMusicSongListBean). */
    private static Object library(Req req, Map<String, Object[]> songs, String kw, int page) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object> all = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : songs.entrySet()) {
            Object[] song = e.getValue();
            if (kw.isEmpty() || ((String) song[0]).contains(kw) || ((String) song[1]).contains(kw)) {
                all.add(Json.obj("song_code", e.getKey(), "name", song[0], "singer", song[1], "duration", song[2],
                        "times", "0", "lyric_type", 0, "token", e.getKey(), "type", song[3]));
            }
        }
        int pages = Math.max(1, (all.size() + 19) / 20);
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * 20);
        Map<String, Object> out = Envelope.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20))));
        out.put("page", Math.max(page, 1));
        out.put("totalPage", pages);
        return out;
    }
}
