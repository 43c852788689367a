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
import java.util.TreeMap;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the room
 * (com.brarofen.chatroom: ChatRoomService as used by entering a room) - the room's details
 * (Agora/appv2info), the users shown in it (Chatroom/getUserInfo), its seats (chat/getWheatList),
 * the emoji set of its messages (Chatroom/getEmotion) and the newcomer's team recommendation.
 *
 * A room's channel is its cid as text (as the room lists give it; the chorus room's and the KTV song room's are Tencent ones, channel()). Entering a room (asking for its
 * details while signed in) adds the user to the room's members; the seats are RoomSeatEndpoints' (the
 * owner on the host seat).
 * The room part's own state (answered invitations, emoji, the rooms' recent messages, the music
 * folders) is kept here, per State. Leaving a room (dot/reportLeaveRoom) takes the user out of its
 * members; the room favourites are UsercenterEndpoints' (Chatroom/addCollect, cancelCollect), which
 * Chatroom/checkCollect reads.
 */
public final class RoomEndpoints {

    /** The room part's state, kept beside (not in) State. */
    private static final class RoomState {
        /** uid -> invitation answered (1 accept, 2 ignore). */
        final Map<Integer, Integer> inviteAnswers = new LinkedHashMap<>();
        /** The emoji of room messages: token -> image url. */
        final Map<String, String> emotions = new LinkedHashMap<>();
        /** cid -> the room's messages, oldest first (uid, text); at most RECENT_MESSAGES kept. */
        final Map<Integer, List<Object[]>> messages = new LinkedHashMap<>();
        /** uid -> the room he entered last (his messages are said there while he is in it). */
        final Map<Integer, Integer> entered = new LinkedHashMap<>();
        /** The phone folders where the app looks for the user's MP3s ("." stands for external storage, MusicScanner). */
        final List<String> musicFolders = new ArrayList<>(List.of("./Music", "./Download", "./netease/cloudmusic/Music", "./qqmusic/song"));
        int nextInviteId = 1;
        /** The rooms' confessions (表白墙), oldest first: id, cid, from uid, to uid, content, start (s), hours. */
        final List<Object[]> confessions = new ArrayList<>();
    }

    /** Confessions a page of the room's confession wall shows. */
    private static final int CONFESSIONS_PAGE = 10;

    private static final Map<State, RoomState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomEndpoints() {
    }

    private static RoomState roomState(State s) {
        return STATES.computeIfAbsent(s, k -> {
            RoomState rs = new RoomState();
            String[] names = {"微笑", "大笑", "爱心", "鼓掌", "点赞", "哭泣"};
            for (int i = 0; i < names.length; i++) {
                rs.emotions.put("[" + names[i] + "]", "emotion/" + (i + 1) + ".png");
            }
            return rs;
        });
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getWebRoomDetails (NetUtils.getRoomDetails, on entering a room)
        r.get("Agora/appv2info", req -> roomDetails(req, s));
        // ChatRoomService.checkPublish (the room screen on opening: may the user create a team here)
        r.get("Chatroom/checkPublish", req -> checkPublish(req, s));
        // ChatRoomService.getUserInfo (RoomUtils.getUsersInfo, user lists of the room)
        r.any("Chatroom/getUserInfo", req -> userInfo(req, s));
        // ChatRoomService.getWheatList (the room's seats)
        r.get("chat/getWheatList", req -> wheatList(req, s));
        // ChatRoomService.getEmotion (emoji of room messages)
        r.get("Chatroom/getEmotion", req -> emotions(req, s));
        // ChatRoomService.newcomerRecommendation (RoomUtils.getNewcomerRecommendationInter)
        r.get("Newpersonguidance/user", req -> newcomerRecommendation(req, s));
        // ChatRoomService.inviteJoinTeam (RoomUtils.inviteJoinTeam): the newcomer's answer
        r.get("Newpersonguidance/invite", req -> inviteAnswer(req, s));
        // LeYuanCallApiService (the leyuan room hall: follow-up tabs and lists, room search, rank list)
        r.get("match/app/roomTabs", req -> hallTabs(s));
        r.get("match/app/roomList", req -> hallRooms(req, s));
        r.get("match/app/searchRoom", req -> searchRoom(req, s));
        r.get("app/rankList", req -> rankList(req, s));
        // ChatRoomService.getHasGoTeam (the presenter on entering: is the user in a fleet of the room)
        r.get("Chatroom/getFleetUsers", req -> fleetUsers(req, s));
        // ChatRoomService.getRoomGuardList (the presenter on entering: push the room's guards to it)
        r.get("chatroomGuard/pushGuardList", req -> pushGuardList(req, s));
        // ChatRoomService.getCidNowStar (RoomTopLeftView: the room's star of the day)
        r.get("chatroomstar/nowStar", req -> nowStar(req, s));
        // ChatRoomService.getRecentChatList (RoomMessageView: the room's recent messages on entering)
        r.get("chat/getChatv2", req -> recentChat(req, s));
        // ChatRoomService.reportLeaveRoom (RoomSocketService, closing the room's socket)
        r.get("dot/reportLeaveRoom", req -> leaveRoom(req, s));
        // ChatRoomService.getDIRMp3 (NetUtils.getDirMp3: where LocalMusicManager looks for MP3s)
        r.get("Api/dirMp3", req -> musicFolders(s));
        // ChatRoomApi.checkCollect (RoomTopBtnView: is the room in the user's collection)
        r.get("Chatroom/checkCollect", req -> checkCollect(req, s));
        // ChatRoomService.addBiaoBai (BaseGiftConfessionPop: a confession to one or more users) and
        // getConfessionList (ConfessionListActivity, the room's confession wall)
        r.get("Teacher/setMoreConfessionV1", req -> confessTo(req, s));
        r.get("Teacher/getConfessionList", req -> confessionWall(req, s));
    }

    /** The team room kinds: their seat views show the room's team as a row of TEAM_SEATS seats (fleetnum). */
    private static final java.util.Set<Integer> TEAM_ROOMS = java.util.Set.of(24, 29, 30, 39, 45);
    private static final int TEAM_SEATS = 5;
    /** The song room's plays whose seat views lock the seats past the room's fleetnum. */
    private static final java.util.Set<Integer> TEAM_PLAYS = java.util.Set.of(15, 16, 18, 21, 25);

    /** Whether the room is a team room (its seat view shows the room's teams, which the socket sends). */
    public static boolean isTeamRoom(State s, int cid) {
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            return room != null && TEAM_ROOMS.contains(room.typeid);
        }
    }

    /** How many recent messages a room keeps (chat/getChatv2 answers them). */
    private static final int RECENT_MESSAGES = 20;
    /** The stars of a room's star of the day: one for each user in the room, up to this many. */
    private static final int MAX_STARS = 5;

    /** Keeps a message said in a room (the room socket's public messages), for chat/getChatv2. */
    public static void addMessage(State s, int cid, int uid, String text) {
        RoomState rs = roomState(s);
        synchronized (rs) {
            List<Object[]> list = rs.messages.computeIfAbsent(cid, k -> new ArrayList<>());
            list.add(new Object[]{uid, text});
            while (list.size() > RECENT_MESSAGES) {
                list.remove(0);
            }
        }
    }

    /** The room the user is in (the one he entered last, while he is still in it), or -1. */
    public static int currentRoom(State s, int uid) {
        RoomState rs = roomState(s);
        Integer cid;
        synchronized (rs) {
            cid = rs.entered.get(uid);
        }
        if (cid == null) {
            return -1;
        }
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            return room != null && room.members.contains(uid) ? cid : -1;
        }
    }

    private interface RoomAnswer {
        Map<String, Object> answer(State.User u, State.Room room);
    }

    /** The signed-in user and the room of the request's cid, or the error answer. */
    private static Map<String, Object> inRoom(Req req, State s, RoomAnswer answer) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        State.Room room = roomOf(s, req.param("cid"));
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        return answer.answer(u, room);
    }

    /**
     * HasGoTeamBean (top-level fields): the user's team, the room his fleet set off to (FleetEndpoints.setOffRoom:
     * channel, fid, its leader is_captain, the room it left pcid, its members data); in none, channel is empty, data
     * lists who is in the room and is_captain says whether the user owns it.
     */
    private static Map<String, Object> fleetUsers(Req req, State s) {
        State.User me = req.user();
        int myTeam = me == null ? -1 : FleetEndpoints.setOffRoom(s, me.uid);
        FleetEndpoints.Fleet myFleet = myTeam < 0 ? null : FleetEndpoints.setOff(s, myTeam);
        if (myFleet != null && roomOf(s, req.param("cid")) == null) {
            // his team is his wherever he asks from: the room screen asks before it knows its room (cid 0)
            return teamAnswer(req, s, me, null, myTeam, myFleet);
        }
        return inRoom(req, s, (u, asked) -> {
            int team = FleetEndpoints.setOffRoom(s, u.uid);
            return teamAnswer(req, s, u, asked, team, team < 0 ? null : FleetEndpoints.setOff(s, team));
        });
    }

    private static Map<String, Object> teamAnswer(Req req, State s, State.User u, State.Room asked, int team,
                                                  FleetEndpoints.Fleet fleet) {
        List<String> uids = new ArrayList<>();
        State.Room room;
        synchronized (s) {
            room = fleet == null ? asked : s.rooms.get(team);
            for (int uid : fleet == null ? room.members : fleet.members) {
                uids.add(String.valueOf(uid));
            }
        }
        Map<String, Object> answer = Envelope.ok(uids);
        answer.put("fleet_type", req.intParam("ftype", 0));
        answer.put("channel", fleet == null ? "" : String.valueOf(team));
        answer.put("fid", fleet == null ? 0 : fleet.fid);
        answer.put("is_captain", u.uid == (fleet == null ? room.ownerUid : fleet.leader) ? 1 : 0);
        answer.put("pcid", fleet == null ? room.cid : fleet.cid);
        answer.put("title", room.title);
        answer.put("room_name", room.title);
        answer.put("live", SongFleetEndpoints.live(s, room.cid));
        return answer;
    }

    /** The room's guards go out over its socket; the answer says whether the room could be asked. */
    private static Map<String, Object> pushGuardList(Req req, State s) {
        return inRoom(req, s, (u, room) -> Envelope.ok(null));
    }

    /** StarTaskBean: one star for each user in the room, up to MAX_STARS; no task page. */
    private static Map<String, Object> nowStar(Req req, State s) {
        return inRoom(req, s, (u, room) -> {
            int stars;
            synchronized (s) {
                stars = Math.min(MAX_STARS, room.members.size());
            }
            return Envelope.ok(Json.obj(
                    "show_star", 1,
                    "star", stars,
                    "new_star", stars,
                    "max_star", MAX_STARS,
                    "award_star", MAX_STARS,
                    "new_award_star", MAX_STARS,
                    "h5_popup_type", 1,
                    "is_open_room_pet", false));
        });
    }

    /** ChatHistoryMessageBean: the room's kept messages, oldest first, each with its sender. */
    private static Map<String, Object> recentChat(Req req, State s) {
        return inRoom(req, s, (u, room) -> {
            List<Object[]> said;
            RoomState rs = roomState(s);
            synchronized (rs) {
                said = new ArrayList<>(rs.messages.getOrDefault(room.cid, List.of()));
            }
            List<Object> out = new ArrayList<>();
            for (Object[] m : said) {
                State.User who;
                synchronized (s) {
                    who = s.users.get((Integer) m[0]);
                }
                if (who != null) {
                    out.add(Json.obj("chatUserInfo", userJson(s, who), "face", 0, "typeid", 1, "message", m[1]));
                }
            }
            return Envelope.ok(out);
        });
    }

    /**
     * Keeps a confession from one user to another in a room, shown on its wall for the given hours;
     * returns its id.
     */
    public static int confess(State s, int cid, int from, int to, String content, int hours) {
        RoomState rs = roomState(s);
        synchronized (rs) {
            int id = rs.confessions.size() + 1;
            rs.confessions.add(new Object[]{id, cid, from, to, content, System.currentTimeMillis() / 1000, hours});
            return id;
        }
    }

    /**
     * The signed-in user confesses (content, for "time": its leading number of hours, else a day) to
     * each of teacherids, in the room he is in, or outside rooms with a confession a chat gift earned; each must be a
     * user other than himself.
     */
    private static Map<String, Object> confessTo(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = currentRoom(s, u.uid);
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (cid < 0 && !content.isEmpty() && ImEndpoints.useConfession(u.uid, String.valueOf(req.param("teacherids")))) {
            cid = 0; // outside a room: the confession a chat gift earned (ImEndpoints' Teacher/checkConfessionV1)
        }
        if (cid < 0 || content.isEmpty()) {
            return Envelope.fail(1, cid < 0 ? "请先进入房间" : "请输入表白内容");
        }
        List<Integer> to = new ArrayList<>();
        for (String id : String.valueOf(req.param("teacherids")).split(",")) {
            try {
                int uid = Integer.parseInt(id.trim());
                synchronized (s) {
                    if (uid != u.uid && s.users.containsKey(uid)) {
                        to.add(uid);
                    }
                }
            } catch (NumberFormatException e) {
                return Envelope.fail(2, "表白对象不存在");
            }
        }
        if (to.isEmpty()) {
            return Envelope.fail(2, "表白对象不存在");
        }
        String time = String.valueOf(req.param("time")).replaceAll("^\\D*(\\d*).*$", "$1");
        int hours = time.isEmpty() ? 24 : Integer.parseInt(time);
        for (int uid : to) {
            confess(s, cid, u.uid, uid, content, hours);
        }
        return Envelope.ok(Json.obj("cid", cid, "count", to.size()));
    }

    /**
     * ConfessionListData: the room's confessions (ConfessionMsgBean), newest first, CONFESSIONS_PAGE a page;
     * one the user tapped (confession_id) comes first on the first page. No story cover (url, icon).
     */
    private static Map<String, Object> confessionWall(Req req, State s) {
        int cid = req.intParam("cid", -1);
        int tapped = req.intParam("confession_id", 0);
        int page = Math.max(1, req.intParam("page", 1));
        List<Object[]> all = new ArrayList<>();
        RoomState rs = roomState(s);
        synchronized (rs) {
            for (Object[] c : rs.confessions) {
                if ((Integer) c[1] == cid) {
                    all.add(0, c);
                }
            }
        }
        all.sort(java.util.Comparator.comparing(c -> (Integer) c[0] != tapped));
        java.text.SimpleDateFormat when = new java.text.SimpleDateFormat("MM-dd HH:mm");
        List<Object> list = new ArrayList<>();
        for (Object[] c : all.subList(Math.min(all.size(), (page - 1) * CONFESSIONS_PAGE),
                Math.min(all.size(), page * CONFESSIONS_PAGE))) {
            State.User from;
            State.User to;
            synchronized (s) {
                from = s.users.get((Integer) c[2]);
                to = s.users.get((Integer) c[3]);
            }
            long start = (Long) c[5];
            list.add(Json.obj("id", c[0],
                    "byUid", String.valueOf(from.uid), "byName", from.nickname, "byAvatar", from.avatar == null ? "" : from.avatar,
                    "toUid", String.valueOf(to.uid), "toName", to.nickname, "toAvatar", to.avatar == null ? "" : to.avatar,
                    "content", c[4], "top", 0, "confession_global", 0, "tag", List.of(), "imageurl", "",
                    "startTime", when.format(new java.util.Date(start * 1000)),
                    "endTime", when.format(new java.util.Date((start + (Integer) c[6] * 3600L) * 1000))));
        }
        return Envelope.ok(Json.obj("url", "", "icon", "", "list", list));
    }

    /** The user leaves the room: no longer one of its members (its count, fleet users, stars drop). */
    private static Map<String, Object> leaveRoom(Req req, State s) {
        return inRoom(req, s, (u, room) -> {
            int left;
            synchronized (s) {
                room.members.remove(u.uid);
                left = room.members.size();
            }
            return Envelope.ok(Json.obj("cid", room.cid, "number", left));
        });
    }

    /** DirMp3Bean: the music folders this server knows. */
    private static Map<String, Object> musicFolders(State s) {
        RoomState rs = roomState(s);
        synchronized (rs) {
            return Envelope.ok(new ArrayList<>(rs.musicFolders));
        }
    }

    /** CheckCollet: collect 1 while the room is among the user's followed rooms (UsercenterEndpoints). */
    private static Map<String, Object> checkCollect(Req req, State s) {
        return inRoom(req, s, (u, room) -> {
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("collect", UsercenterEndpoints.followsRoom(s, u.uid, room.cid) ? 1 : 0);
            return answer;
        });
    }

    /**
     * A room's voice channel: its cid as text, or for the rooms that sing with Tencent's chorus player (the chorus room,
     * typeid 56, and the KTV song room, typeid 5 live 24: RoomConditionUtils.isTencentYsdChorusRoom), a Tencent one
     * ("trtc_" and its cid), for which alone the app makes that player (AudioHelper).
     */
    static String channel(State s, State.Room room) {
        boolean tencent = room.typeid == RoomTypesEndpoints.CHORUS_ROOM
                || room.typeid == SongFleetEndpoints.SONG_ROOM && SongFleetEndpoints.live(s, room.cid) == KtvSongRoomEndpoints.KTV_LIVE;
        return (tencent ? TENCENT_CHANNEL : "") + room.cid;
    }

    private static final String TENCENT_CHANNEL = "trtc_";

    private static State.Room roomOf(State s, String channel) {
        try {
            String name = channel == null ? "" : channel.trim();
            int cid = Integer.parseInt(name.startsWith(TENCENT_CHANNEL) ? name.substring(TENCENT_CHANNEL.length()) : name);
            synchronized (s) {
                return s.rooms.get(cid);
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> roomDetails(Req req, State s) {
        State.Room room = roomOf(s, req.param("channel"));
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        State.User u = req.user();
        List<String> anchors = new ArrayList<>();
        List<Integer> members;
        // access 1 = may enter (the room screen leaves at once otherwise): an open room, or its
        // owner, or someone already in it.
        boolean access;
        synchronized (s) {
            access = room.password.isEmpty()
                    || (u != null && (u.uid == room.ownerUid || room.members.contains(u.uid)));
            if (u != null && access) {
                room.members.add(u.uid);
            }
            members = new ArrayList<>(room.members);
        }
        if (u != null && access) {
            RoomState rs = roomState(s);
            synchronized (rs) {
                rs.entered.put(u.uid, room.cid);
            }
        }
        anchors.add(String.valueOf(room.ownerUid));
        FleetEndpoints.Fleet fleet = FleetEndpoints.setOff(s, room.cid);
        State.Room parent;
        synchronized (s) {
            parent = fleet == null ? null : s.rooms.get(fleet.cid);
        }
        Map<String, Object> data = Json.obj(
                "cid", room.cid,
                "channel", channel(s, room),
                "typeid", room.typeid,
                "title", room.title,
                // the host seat's role name (Type30SeatView): none set, so the seats say 队长
                "cap_role", "",
                // the room's notice (shown as the room's first message): no room of this server has one
                "desc", "",
                // the room menu's 背景音乐 opens the net music library (else the phone's songs)
                "bgm_switch", RoomMusicEndpoints.netMusic(s, room.cid),
                "number", members.size(),
                "seats", 1 + RoomSeatEndpoints.GUEST_SEATS,
                "anchor_ids", anchors,
                // the room's patrols (special admins: 扣款 on a captain's card) and their 1v1 fleet entry, seeded for one
                // room (RoomSongsPairsCaptainsEndpoints)
                "admin_spe_user", RoomSongsPairsCaptainsEndpoints.specialAdmins(s, room),
                "is_system_fleet_power", RoomSongsPairsCaptainsEndpoints.systemFleetPower(s, room, u),
                // the app's admin (patrol) accounts, kept off the seats (CommonChatPresenter.seatClick): the seeded
                // patrol admin (RoomTeamEndpoints); the owner is the room's anchor
                "admin_user", RoomTeamEndpoints.patrolAdmins(s),
                "manage_user", new ArrayList<>(),
                // the room's salary manager (BaseRoomSetPop offers him 屏蔽礼物设置, GiftPlayEndpoints): its owner
                "salary_manage", room.ownerUid,
                // the room's play (a song room's owner switches it, SongFleetEndpoints); its manager: a song room's owner
                "live", SongFleetEndpoints.live(s, room.cid),
                "room_manage", room.typeid == SongFleetEndpoints.SONG_ROOM ? room.ownerUid : 0,
                // a song room whose team the game matches (the team bar's 匹配 in play 25) and a match's video room (its
                // schedule): seeded for one room each (RoomMatchEndpoints)
                "groudType", RoomMatchEndpoints.groudType(s, room),
                "is_match", RoomMatchEndpoints.isMatch(s, room),
                // the room a fleet set off from to this one (FleetEndpoints.runFleet), where its 解散 brings its users back
                "ptype", parent == null ? 0 : parent.typeid,
                "pchannel", parent == null ? "" : String.valueOf(parent.cid),
                "access", access ? 1 : 0,
                "uid", u != null ? u.uid : 0,
                // the user's right to speak in it: 0 once its host has muted him (RoomSeatEndpoints.ban)
                "speaking", u != null && RoomSeatEndpoints.muted(s, room.cid, u.uid) ? 0 : 1,
                // the room's waiters, who are offered its captain tasks (the task icon): its captain, the owner
                // (CaptainTaskEndpoints)
                "waiter_ids", List.of(String.valueOf(room.ownerUid)),
                // the seats a team play of the song room keeps open (its seat view locks those past it); no request of the
                // app changes it, so all are open
                "fleetnum", TEAM_ROOMS.contains(room.typeid) ? TEAM_SEATS
                        : room.typeid == 5 && TEAM_PLAYS.contains(room.live) ? 1 + RoomSeatEndpoints.GUEST_SEATS : 0,
                "token", u != null ? s.randomHex(16) : "",
                // the voice channel's key (AudioHelper.joinChannel; Tencent's userSig in RTCTencentEngineApi.enterRoom): a
                // stand-in key, the voice service's
                "channelKey", u != null ? s.randomHex(16) : "",
                // the KTV rooms' singing module's token (AudioHelper.initAudioInRoom)
                "rtm_token", u != null ? s.randomHex(16) : "",
                // the room socket's address is https://socketDomain:socketPort (RoomSocketService): this
                // server's host and the port of its room socket (RoomSocket)
                "socketDomain", java.net.URI.create(req.baseUrl()).getHost(),
                "socketPort", RoomSocket.port(s),
                "socketToken", u != null && req.token() != null ? req.token() : "",
                "createtime", room.createtime,
                // the icon of the top bar's all-seat emoji button (RoomPanelsEndpoints serves its emoji)
                "all_wheat_icon", req.baseUrl() + "static/emoji/all/icon.png",
                // the room's pet on its seats (RoomPetEndpoints), none for most rooms
                "pet", RoomPetEndpoints.roomPet(s, room.cid, req.baseUrl()),
                // the game the room plays (its game area: Type46/48/51/1017SeatView), none for most rooms (GameEndpoints)
                "game_info", GameEndpoints.roomGame(room, req.baseUrl()),
                // the chat input's trumpet entry and the menu's screen share, in one seeded room (RoomPopsEndpoints)
                "trumpet", RoomPopsEndpoints.roomTrumpet(s, room, req.baseUrl()),
                "is_have_share_screen_power", RoomPopsEndpoints.shareScreenPower(room, u));
        // the room kinds' own details (RoomKindsPlayEndpoints: the seat pictures' template)
        data.putAll(RoomKindsPlayEndpoints.details(s, room));
        if (room.typeid == 43) {
            // the national game's teams and its games, the three steps (Type43SeatView.initSeat; RoomKindsSocket.stage),
            // set by no request of the app
            List<Object> games = new ArrayList<>();
            for (Object[] g : GameEndpoints.NATIONAL_GAMES) {
                games.add(Json.obj("game_id", g[0], "game_name", g[1], "intro", g[2], "game_desc", g[2]));
            }
            data.put("game_custom", Json.obj("team1_name", "蓝队", "team2_name", "红队", "button_desc", "", "game_list", games));
        }
        if (room.typeid == 47 || room.typeid == 54) {
            // the page of the room's game area (Type47SeatView, Type54SeatView), a plain stand-in page (GameEndpoints)
            data.put("game_custom", Json.obj("h5_url", req.baseUrl() + "h5/roomGame?cid=" + room.cid));
        }
        return Envelope.ok(data);
    }

    /**
     * A user may publish (create a team) in a room they are in; error 3 (answered silently by the
     * room screen) while they are not in it.
     */
    private static Map<String, Object> checkPublish(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", -1);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            if (!room.members.contains(u.uid)) {
                return Envelope.fail(3, "请先进入房间");
            }
        }
        return Envelope.ok(Json.obj("cid", cid));
    }

    private static Map<String, Object> userJson(State s, State.User u) {
        boolean captain;
        synchronized (s) {
            captain = s.captains.contains(u.uid);
        }
        return Json.obj(
                "uid", u.uid,
                "nickname", u.nickname,
                "name", u.nickname,
                "avatar", u.avatar == null ? "" : u.avatar,
                "sex", u.sex,
                "vip", u.playvip,
                // 1: a captain (the captain state, as User/appInfo's teacher)
                "teacher", captain ? 1 : 0,
                "online", 1);
    }

    private static Map<String, Object> userInfo(Req req, State s) {
        String uids = req.param("uids", "");
        List<Object> out = new ArrayList<>();
        for (String part : uids.split(",")) {
            try {
                int uid = Integer.parseInt(part.trim());
                State.User u;
                synchronized (s) {
                    u = s.users.get(uid);
                }
                if (u != null) {
                    Map<String, Object> user = userJson(s, u);
                    user.put("skin_avatar_frame_app", UsercenterEndpoints.wornFrame(req, s, uid));
                    user.put("guard", RoomGuardEndpoints.guardList(req, s, uid));
                    out.add(user);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        if (out.isEmpty()) {
            return Envelope.fail(1, "用户不存在");
        }
        Map<String, Object> answer = Envelope.ok(out);
        // whether the asking user has a phone bound (0: the room asks him to bind one before he speaks)
        State.User me = req.user();
        answer.put("mobile", me != null && me.phone != null && !me.phone.isEmpty() ? 1 : 0);
        return answer;
    }

    private static Map<String, Object> wheatList(Req req, State s) {
        int cid = req.intParam("cid", -1);
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(cid);
        }
        if (room == null) {
            return Envelope.fail(1, "房间不存在");
        }
        // WheatListBean: data is the room's seat state (MikePersonsBean), its seats in data.data
        return Envelope.ok(RoomSeatEndpoints.seatMessage(s, room));
    }

    private static Map<String, Object> emotions(Req req, State s) {
        RoomState rs = roomState(s);
        List<Object> list = new ArrayList<>();
        synchronized (rs) {
            int id = 1;
            for (Map.Entry<String, String> e : rs.emotions.entrySet()) {
                list.add(Json.obj("id", id++, "code", e.getKey(), "title", e.getKey(), "mark", e.getKey(), "img", req.baseUrl() + e.getValue()));
            }
        }
        return Envelope.ok(list);
    }

    /**
     * A signed-in new user who has not answered yet is recommended the host of the fullest room
     * they are not hosting.
     */
    private static Map<String, Object> newcomerRecommendation(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        RoomState rs = roomState(s);
        synchronized (rs) {
            if (!u.newUser || rs.inviteAnswers.containsKey(u.uid)) {
                return Envelope.fail(1, "暂无推荐");
            }
        }
        State.Room best = null;
        State.User host = null;
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.ownerUid == u.uid) {
                    continue;
                }
                if (best == null || room.members.size() > best.members.size()) {
                    best = room;
                }
            }
            if (best != null) {
                host = s.users.get(best.ownerUid);
            }
        }
        if (best == null || host == null) {
            return Envelope.fail(1, "暂无推荐");
        }
        int inviteId;
        synchronized (rs) {
            inviteId = rs.nextInviteId++;
        }
        List<String> introduce = new ArrayList<>();
        introduce.add("房间：" + best.title);
        introduce.add("在线：" + best.members.size() + "人");
        long days = Math.max(1, (System.currentTimeMillis() / 1000 - host.createtime) / 86400);
        return Envelope.ok(Json.obj(
                "uid", host.uid,
                "inviteid", inviteId,
                "nickname", host.nickname,
                "avatar", host.avatar == null ? "" : host.avatar,
                "gname", best.title,
                "introduce", introduce,
                "time", "已加入" + days + "天"));
    }

    private static Map<String, Object> inviteAnswer(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int status = req.intParam("status", 0);
        if (status != 1 && status != 2) {
            return Envelope.fail(1, "参数错误");
        }
        RoomState rs = roomState(s);
        synchronized (rs) {
            rs.inviteAnswers.put(u.uid, status);
        }
        s.report("newcomer_invite", Json.obj("uid", u.uid, "inviter", req.intParam("uid", 0),
                "inviteid", req.intParam("inviteid", 0), "status", status));
        return Envelope.ok(Json.obj("status", status, "count", s.countReports("newcomer_invite")));
    }

    /** The hall's tab name of a room type. */
    private static String typeName(int typeid) {
        switch (typeid) {
            case 1: return "聊天";
            case 3: return "狼人杀";
            case 4: return "K歌";
            default: return "房间" + typeid;
        }
    }

    /** Hall tabs: one per room type that has rooms, in type order. */
    private static Map<String, Object> hallTabs(State s) {
        TreeMap<Integer, Boolean> types = new TreeMap<>();
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                types.put(room.typeid, true);
            }
        }
        List<Object> tabs = new ArrayList<>();
        for (int typeid : types.keySet()) {
            tabs.add(Json.obj("typeName", typeName(typeid), "typeId", typeid));
        }
        return Envelope.ok(tabs);
    }

    private static final int HALL_PAGE_SIZE = 10;
    private static final int HALL_ROOM_SEATS = 8;

    private static Map<String, Object> hallRoomJson(Req req, State.Room room, List<Integer> members) {
        List<String> imgs = new ArrayList<>();
        for (int uid : members) {
            if (imgs.size() < HALL_ROOM_SEATS) {
                imgs.add(State.avatarUrl(req.baseUrl(), uid));
            }
        }
        return Json.obj(
                "roomStatus", members.isEmpty() ? 0 : 1,
                "imgs", imgs,
                "maxGamer", HALL_ROOM_SEATS,
                "isCoin", false,
                "roomId", room.cid,
                "roomName", room.title,
                "roomDesc", typeName(room.typeid),
                "cid", room.cid,
                "is_u3d", 0,
                "url", "");
    }

    /** The rooms of one hall tab (typeId), HALL_PAGE_SIZE a page from pageNo 1; an empty list past the end. */
    private static Map<String, Object> hallRooms(Req req, State s) {
        int typeId = req.intParam("typeId", -1);
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            int index = 0;
            for (State.Room room : s.rooms.values()) {
                if (room.typeid != typeId) {
                    continue;
                }
                if (index >= (pageNo - 1) * HALL_PAGE_SIZE && index < pageNo * HALL_PAGE_SIZE) {
                    list.add(hallRoomJson(req, room, new ArrayList<>(room.members)));
                }
                index++;
            }
        }
        return Envelope.ok(list);
    }

    /** One room by its number (cid). */
    private static Map<String, Object> searchRoom(Req req, State s) {
        State.Room room = roomOf(s, req.param("roomId"));
        if (room == null) {
            return Envelope.fail(1, "未找到房间");
        }
        return Envelope.ok(Json.obj(
                "id", room.cid,
                "cid", room.cid,
                "typeid", room.typeid,
                "desc", room.title,
                "ctime", room.createtime,
                "is_active", 1));
    }

    /**
     * The leyuan rank list: users by score, a score being 10 for each room the user owns and 1 for each
     * room the user is in; ties keep the lower uid first. self is the signed-in user's own line.
     */
    private static Map<String, Object> rankList(Req req, State s) {
        Map<Integer, Integer> scores = new LinkedHashMap<>();
        Map<Integer, State.User> users;
        synchronized (s) {
            users = new LinkedHashMap<>(s.users);
            for (State.User u : users.values()) {
                scores.put(u.uid, 0);
            }
            for (State.Room room : s.rooms.values()) {
                scores.merge(room.ownerUid, 10, Integer::sum);
                for (int uid : room.members) {
                    scores.merge(uid, 1, Integer::sum);
                }
            }
        }
        List<Integer> order = new ArrayList<>(scores.keySet());
        order.removeIf(uid -> !users.containsKey(uid));
        order.sort((a, b) -> scores.get(b).equals(scores.get(a)) ? Integer.compare(a, b) : Integer.compare(scores.get(b), scores.get(a)));
        List<Object> rankList = new ArrayList<>();
        Object self = null;
        State.User me = req.user();
        for (int i = 0; i < order.size(); i++) {
            State.User u = users.get(order.get(i));
            Map<String, Object> line = Json.obj(
                    "rank", i + 1,
                    "nickName", u.nickname,
                    "avatar", u.avatar == null ? State.avatarUrl(req.baseUrl(), u.uid) : u.avatar,
                    "score", scores.get(u.uid));
            rankList.add(line);
            if (me != null && me.uid == u.uid) {
                self = line;
            }
        }
        return Envelope.ok(Json.obj("rankList", rankList, "self", self));
    }
}
