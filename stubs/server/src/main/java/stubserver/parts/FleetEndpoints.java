// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.corundumstudio.socketio.SocketIOServer;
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
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the fleets (车队) of a room. A user in a room publishes a
 * fleet over the room's socket (publishFleet, CreatTeamSocketBean: the room presenter's creatRoomItemTeam); he leads
 * it and is its first member. The room's fleet list (chat/getPublishList, PublishListBean: the team list pops) and the
 * socket's typeid 18 (PcTeamTypeid18Bean, sent to the room when a fleet is published) are computed from the fleets
 * kept here, per State: their leaders, what they play (area, level, description) and how many seats are taken; the
 * room socket's team lists (typeid 17 and 9) give each fleet's members on its seats, and a leader invites users of the
 * room who are in no fleet (userinvite/getUserList, userinvite/sendInvite; the invitations are kept). Users get on and
 * off a fleet over the socket (setfleet); its leader dissolves it (publishOper 2, Chatroom/dismiss) and the room's owner
 * pins it at the top of the list (publishOper 1 / 3); its leader sets off with it to a room of its own (Chatroom/runFleet),
 * which it dissolves there (Chatroom/dismiss; Chatroom/getFleetUsers gives each member that room until then);
 * each change sends the room its fleet list and teams. What
 * one may publish (Chatroom/getPublishInfoV4: the games and their options, the welcome fleets and their prices,
 * chatroom/getWelcomeFleetPayInfo) is this server's own offer (GAMES, WELCOME_MODES).
 */
public final class FleetEndpoints {

    /** A fleet: published in room cid by its leader, who is its first member. */
    static final class Fleet {
        final int fid;
        final int cid;
        final int leader;
        final int areaid;
        final String area;
        final String level;
        final String desc;
        final String tag;
        final int total;
        final List<Integer> members = new ArrayList<>();
        /** 1 while the room's host has it pinned at the top of the list (publishOper 1; 3 unpins). */
        int rec;
        /** uids the leader invited (userinvite/sendInvite). */
        final Set<Integer> invited = new LinkedHashSet<>();
        /** The game it plays (a typeid of GAMES). */
        int game;

        Fleet(int fid, int cid, int leader, int areaid, String area, String level, String desc, String tag, int total) {
            this.fid = fid;
            this.cid = cid;
            this.leader = leader;
            this.areaid = areaid;
            this.area = area;
            this.level = level;
            this.desc = desc;
            this.tag = tag;
            this.total = total;
            members.add(leader);
        }
    }

    private static final class FleetState {
        int nextFid = 1;
        /** fid -> fleet, in the order they were published. */
        final Map<Integer, Fleet> fleets = new LinkedHashMap<>();
        /** The room a fleet set off to (runFleet) -> that fleet, until its leader dissolves it there (Chatroom/dismiss). */
        final Map<Integer, Fleet> setOff = new LinkedHashMap<>();
    }

    /** The welcome fleets one may publish (mode -> {name, diamonds it costs, seats}). */
    static final Map<Integer, Object[]> WELCOME_MODES = new LinkedHashMap<>();

    static {
        WELCOME_MODES.put(1, new Object[]{"5人迎新", 100, 5});
        WELCOME_MODES.put(2, new Object[]{"8人迎新", 200, 8});
    }

    /** What the fleets of a room play: the games offered on create (typeid -> {title, areas, levels, tags}). */
    static final Map<Integer, Object[]> GAMES = new LinkedHashMap<>();

    static {
        GAMES.put(1, new Object[]{"王者荣耀", new String[]{"QQ区", "微信区"},
                new String[]{"青铜", "白银", "黄金", "铂金", "钻石", "星耀", "王者"}, new String[]{"上分", "娱乐", "陪练"}});
        GAMES.put(3, new Object[]{"和平精英", new String[]{"QQ区", "微信区"},
                new String[]{"热血青铜", "不屈白银", "英勇黄金", "坚韧铂金", "不朽星钻", "荣耀皇冠", "超级王牌"},
                new String[]{"上分", "娱乐", "吃鸡"}});
    }

    private static final Map<State, FleetState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private FleetEndpoints() {
    }

    private static FleetState fleets(State s) {
        return STATES.computeIfAbsent(s, k -> new FleetState());
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getPublishList (CommonChatPresenter.getPublishListData: the room's fleet list pop)
        r.get("chat/getPublishList", req -> publishList(req, s));
        // ChatRoomService.getCreatTeamInfo (RoomCreatTeamPop: the games a fleet may play, their options)
        r.get("Chatroom/getPublishInfoV4", req -> createInfo(req, s));
        // ChatRoomService.getWelcomeFleetPayInfo (RoomCreatTeamPop, creating a welcome fleet: its price, if affordable)
        r.get("chatroom/getWelcomeFleetPayInfo", req -> welcomePayInfo(req, s));
        // ChatRoomService.obtainInviteList / actionInvite (BaseInvitePop: a leader taps an empty seat of his fleet)
        r.get("userinvite/getUserList", req -> inviteList(req, s));
        r.get("userinvite/sendInvite", req -> invite(req, s));
        // ChatRoomService.runFleet (the team bar's 发车, goTeam): the leader sets off with his fleet
        r.get("Chatroom/runFleet", req -> runFleet(req, s));
        // ChatRoomService.dismissFleet (a song room's 解散, jiesanType5Room): the leader dissolves his fleet in the room,
        // or in the room it set off to
        r.get("Chatroom/dismiss", req -> {
            State.User me = req.user();
            if (me == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", -1);
            Fleet f;
            FleetState fs = fleets(s);
            synchronized (fs) {
                Fleet off = fs.setOff.get(cid);
                if (off != null && off.leader == me.uid) {
                    fs.setOff.remove(cid);
                    return Envelope.ok(Json.obj("cid", cid, "fid", off.fid));
                }
                f = fleetOf(fs, cid, me.uid);
            }
            return f != null && oper(s, me.uid, cid, f.fid, 2) ? Envelope.ok(Json.obj("cid", cid, "fid", f.fid))
                    : Envelope.fail(1, "你不是车队的队长");
        });
    }

    /**
     * runFleet (GoRunFleetBean): the leader of fleet fid sets off with it. The fleet leaves the room for a room of its own,
     * a song room (typeid 5, chat seats) of its leader with its members in it; each other member is told over the socket
     * to go there (typeid 37 type 14), and the room gets its fleet list and teams.
     */
    private static Map<String, Object> runFleet(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", -1);
        Fleet f;
        FleetState fs = fleets(s);
        synchronized (fs) {
            f = fs.fleets.get(req.intParam("fid", -1));
            if (f == null || f.cid != cid || f.leader != me.uid) {
                return Envelope.fail(1, "只有队长可以发车");
            }
            fs.fleets.remove(f.fid);
        }
        State.Room room = s.addRoom(SongFleetEndpoints.SONG_ROOM, f.desc.isEmpty() ? me.nickname + "的车队" : f.desc, me.uid);
        synchronized (s) {
            room.members.addAll(f.members);
        }
        synchronized (fs) {
            fs.setOff.put(room.cid, f);
        }
        changed(s, cid);
        for (int uid : f.members) {
            if (uid != me.uid) {
                RoomSocket.commandToUser(s, cid, uid, "14", "gotypeid", "5", "channel", String.valueOf(room.cid), "live", 0);
            }
        }
        return Envelope.ok(Json.obj("channel", String.valueOf(room.cid), "typeid", room.typeid, "live", 0,
                "fleetUids", new ArrayList<>(f.members)));
    }

    /** The room socket's fleet events (RoomSocket.start). */
    public static void listen(State s, SocketIOServer server) {
        server.addEventListener("publishFleet", Map.class, (client, data, ack) -> {
            Integer uid = client.get("uid");
            if (uid != null) {
                publish(s, uid, data);
            }
        });
        // CreatTeam36Bean (cid, desc, gameMode, gold): the 爆炸猫 team of BaseGameCatBoomCreatPop, a fleet of the room as
        // publishFleet's (its mode and gold stake are the game's own, played outside this server)
        server.addEventListener("publishBombCat", Map.class, (client, data, ack) -> {
            Integer uid = client.get("uid");
            if (uid != null) {
                publish(s, uid, data);
            }
        });
        // JoinTeamBean (cid, fid, uid, type 0 join / -1 leave): the seat code's 上车 and 下车, leaving the room
        server.addEventListener("setfleet", Map.class, (client, data, ack) -> {
            Integer uid = client.get("uid");
            if (uid != null) {
                setFleet(s, uid, number(data.get("cid")), number(data.get("fid")), number(data.get("uid")), number(data.get("type")));
            }
        });
        // JieSanOrZhiDingTeanBean (cid, fid, operation 2 dissolve, 1 pin, 3 unpin): the team bar's 解散, the list's buttons
        server.addEventListener("publishOper", Map.class, (client, data, ack) -> {
            Integer uid = client.get("uid");
            if (uid != null) {
                oper(s, uid, number(data.get("cid")), number(data.get("fid")), number(data.get("operation")));
            }
        });
    }

    /**
     * setfleet: type 0, the asker gets on fleet fid of the room he is in, if he is in no fleet there and a seat of it is
     * free; type -1, uid gets off it (the asker himself, or its leader takes him off; the leader getting off dissolves
     * it). When done, the room gets its fleet list and teams. Returns whether it was done.
     */
    public static boolean setFleet(State s, int asker, int cid, int fid, int uid, int type) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(fid);
            if (f == null || f.cid != cid) {
                return false;
            }
            if (type == -1 && f.members.contains(uid) && (asker == uid || asker == f.leader)) {
                if (uid == f.leader) {
                    fs.fleets.remove(fid);
                } else {
                    f.members.remove(Integer.valueOf(uid));
                }
            } else if (type != 0 || asker != uid || RoomEndpoints.currentRoom(s, uid) != cid || fleetOf(fs, cid, uid) != null
                    || f.members.size() >= f.total) {
                return false;
            } else {
                f.members.add(uid);
                f.invited.remove(uid);
            }
        }
        changed(s, cid);
        return true;
    }

    /**
     * Fleet/add (the lists' team join, before the room is entered): uid takes a seat of fleet fid of room cid. Null when
     * done (or he is on it already), else why not.
     */
    static String join(State s, int uid, int cid, int fid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(fid);
            if (f == null || f.cid != cid) {
                return "车队已解散";
            }
            if (f.members.contains(uid)) {
                return null;
            }
            if (fleetOf(fs, cid, uid) != null) {
                return "你已在该房间的其他车队中";
            }
            if (f.members.size() >= f.total) {
                return "车队已满";
            }
            f.members.add(uid);
            f.invited.remove(uid);
        }
        changed(s, cid);
        return null;
    }

    /** The first fleet of room cid with a free seat: {fid, members}, or null. */
    static int[] freeFleet(State s, int cid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Fleet f : fs.fleets.values()) {
                if (f.cid == cid && f.members.size() < f.total) {
                    return new int[]{f.fid, f.members.size()};
                }
            }
        }
        return null;
    }

    /**
     * publishOper: operation 2, the fleet's leader or the room's owner dissolves it; 1 / 3, the room's owner pins it at
     * the top of the list or unpins it. When done, the room gets its fleet list and teams. Returns whether it was done.
     */
    static boolean oper(State s, int asker, int cid, int fid, int operation) {
        boolean owner;
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            owner = room != null && room.ownerUid == asker;
        }
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(fid);
            if (f == null || f.cid != cid || !(owner || operation == 2 && asker == f.leader)) {
                return false;
            }
            if (operation == 2) {
                fs.fleets.remove(fid);
            } else if (operation == 1 || operation == 3) {
                f.rec = operation == 1 ? 1 : 0;
            } else {
                return false;
            }
        }
        changed(s, cid);
        return true;
    }

    /** The room's fleets changed: it gets its fleet list (typeid 18) and its teams on their seats (typeid 17). */
    private static void changed(State s, int cid) {
        Map<String, Object> message = Json.obj("typeid", 18, "cid", cid);
        message.putAll(list(s, cid));
        RoomSocket.messageToRoom(s, cid, message);
        RoomSocket.messageToRoom(s, cid, teams(s, cid, 17));
    }

    /**
     * publishFleet (CreatTeamSocketBean): the user, in the room cid he is in and leading no fleet there, publishes a
     * fleet of fleetnum seats (the room's, when the bean gives none; a welcome fleet, mode of WELCOME_MODES, has its
     * mode's seats and is paid for in diamonds); the room gets its fleet list as typeid 18.
     * Returns the new fleet's fid, or -1 when refused (not in that room, in a fleet there already, too few diamonds).
     */
    public static int publish(State s, int uid, Map<?, ?> bean) {
        int cid = number(bean.get("cid"));
        if (RoomEndpoints.currentRoom(s, uid) != cid) {
            return -1;
        }
        int fid;
        FleetState fs = fleets(s);
        synchronized (fs) {
            if (fleetOf(fs, cid, uid) != null) {
                return -1;
            }
            int total = number(bean.get("fleetnum"));
            Object[] welcome = WELCOME_MODES.get(number(bean.get("mode")));
            if (welcome != null) {
                // a welcome fleet is paid for on publishing
                int price = (Integer) welcome[1];
                if (UsercenterEndpoints.profile(s, uid).diamonds < price) {
                    return -1;
                }
                UsercenterScreensEndpoints.changeBalance(s, uid, 1, "创建" + welcome[0] + "车队", -price);
                total = (Integer) welcome[2];
            }
            fid = fs.nextFid++;
            fs.fleets.put(fid, new Fleet(fid, cid, uid, number(bean.get("areaid")), text(bean.get("areaidStr")),
                    text(bean.get("levelidStr")), text(bean.get("desc")),
                    tag(number(bean.get("typeid")), number(bean.get("tagid"))), total > 0 ? total : 5));
            fs.fleets.get(fid).game = number(bean.get("typeid"));
        }
        changed(s, cid);
        return fid;
    }

    /**
     * CreatTeamInfoBean: one tab a game of GAMES, with its areas, levels and tags (ids from 1, the first preset), no
     * backgrounds, and the welcome fleets (WELCOME_MODES) one may publish in the room.
     */
    private static Map<String, Object> createInfo(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            if (!s.rooms.containsKey(req.intParam("cid", -1))) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        List<Object> prices = new ArrayList<>();
        WELCOME_MODES.forEach((mode, m) -> prices.add(Json.obj("name", m[0], "value", String.valueOf(m[1]),
                "mode", mode, "fleetnum", m[2])));
        List<Object> games = new ArrayList<>();
        GAMES.forEach((typeid, g) -> games.add(Json.obj("title", g[0], "typeid", typeid, "infos", Json.obj(
                "areaid", 1, "areas", options((String[]) g[1]), "levelid", 1, "levels", options((String[]) g[2]),
                "tagid", 1, "tags", options((String[]) g[3]), "bgid", 0, "bgs", List.of(), "desc", "",
                "gameType", 0, "create_title", "创建" + g[0] + "车队", "area_title", "大区", "live", 0,
                "welcome_fleet", Json.obj("can_create", true, "price", prices,
                        "desc", "迎新车队：支付钻石创建，房间里的新人优先上车，车队满员前一直置顶")))));
        return Envelope.ok(Json.obj("data", games));
    }

    private static List<Object> options(String[] values) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            list.add(Json.obj("id", i + 1, "value", values[i], "img", "", "icon", ""));
        }
        return list;
    }

    /** WelcomeFleetMoneyCheck: the mode's price in diamonds; error -2 while the user has fewer. */
    private static Map<String, Object> welcomePayInfo(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Object[] mode = WELCOME_MODES.get(req.intParam("mode", 0));
        if (mode == null) {
            return Envelope.fail(1, "没有这种迎新车队");
        }
        int price = (Integer) mode[1];
        if (UsercenterEndpoints.profile(s, u.uid).diamonds < price) {
            return Envelope.fail(-2, "钻石不足");
        }
        return Envelope.ok(Json.obj("payType", 1, "payTypeStr", "钻石", "price", price));
    }

    /** PublishListBean: the room's fleets (data) and the areas they play in (tabs, 0 全部 first). */
    static Map<String, Object> publishList(Req req, State s) {
        int cid = req.intParam("cid", -1);
        synchronized (s) {
            if (!s.rooms.containsKey(cid)) {
                return Envelope.fail(1, "房间不存在");
            }
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.putAll(list(s, cid));
        return answer;
    }

    /** The fleets that set off from room cid (runFleet) and are not dissolved: the room each set off to -> the fleet. */
    static Map<Integer, Fleet> setOffFrom(State s, int cid) {
        Map<Integer, Fleet> from = new LinkedHashMap<>();
        FleetState fs = fleets(s);
        synchronized (fs) {
            fs.setOff.forEach((room, f) -> {
                if (f.cid == cid) {
                    from.put(room, f);
                }
            });
        }
        return from;
    }

    /** data (PcTeamTypeid18Bean.DataBean, one a fleet) and tabs (TabsBean) of the room's fleets. */
    private static Map<String, Object> list(State s, int cid) {
        List<Object> data = new ArrayList<>();
        Map<Integer, String> areas = new LinkedHashMap<>();
        areas.put(0, "全部");
        FleetState fs = fleets(s);
        synchronized (fs) {
            List<Fleet> pinnedFirst = new ArrayList<>(fs.fleets.values());
            pinnedFirst.sort((a, b) -> b.rec - a.rec);
            for (Fleet f : pinnedFirst) {
                if (f.cid != cid) {
                    continue;
                }
                State.User leader;
                synchronized (s) {
                    leader = s.users.get(f.leader);
                }
                data.add(Json.obj("fid", f.fid, "uid", f.leader, "cid", cid,
                        "nickname", leader == null ? "" : leader.nickname,
                        "avatar", leader == null || leader.avatar == null ? "" : leader.avatar,
                        "sex", leader == null ? 0 : leader.sex,
                        "areaid", f.areaid, "area", f.area, "level", f.level, "desc", f.desc, "tag", f.tag,
                        "num", f.members.size(), "total", f.total,
                        // 0: seats are free (加入); 1: full
                        "state", f.members.size() < f.total ? 0 : 1, "rec", f.rec,
                        "uids", new ArrayList<>(f.members)));
                if (f.areaid > 0) {
                    areas.putIfAbsent(f.areaid, f.area);
                }
            }
        }
        List<Object> tabs = new ArrayList<>();
        areas.forEach((id, value) -> tabs.add(Json.obj("id", id, "value", value)));
        return Json.obj("data", data, "tabs", tabs);
    }

    /**
     * TeamListBean, the room's fleets on their seats (the room socket's typeid 17, fleetScoreList, and 9, setchannel):
     * each fleet (fid, its description as title, seats, invite 1: its leader may invite) with its members, the
     * leader on seat 1 and the others after him in the order they came.
     */
    public static Map<String, Object> teams(State s, int cid, int typeid) {
        List<Object> data = new ArrayList<>();
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Fleet f : fs.fleets.values()) {
                if (f.cid != cid) {
                    continue;
                }
                List<Object> members = new ArrayList<>();
                for (int i = 0; i < f.members.size(); i++) {
                    State.User u;
                    synchronized (s) {
                        u = s.users.get(f.members.get(i));
                    }
                    members.add(Json.obj("uid", f.members.get(i), "fid", f.fid, "position", i + 1,
                            "nickname", u == null ? "" : u.nickname,
                            "avatar", u == null || u.avatar == null ? "" : u.avatar));
                }
                data.add(Json.obj("fid", f.fid, "title", f.desc, "team_name", f.desc, "invite", 1, "mode", 0,
                        "fleetnum", f.total, "live", 0, "data", members));
            }
        }
        return Json.obj("typeid", typeid, "cid", cid, "data", data);
    }

    /** The room the user's fleet set off to last (runFleet) that is not dissolved, or -1. */
    static int setOffRoom(State s, int uid) {
        int room = -1;
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Map.Entry<Integer, Fleet> e : fs.setOff.entrySet()) {
                if (e.getValue().members.contains(uid)) {
                    room = e.getKey();
                }
            }
        }
        return room;
    }

    /** The room the fleet fid set off to (runFleet) and is still in, or -1. */
    static int setOffRoomOf(State s, int fid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Map.Entry<Integer, Fleet> e : fs.setOff.entrySet()) {
                if (e.getValue().fid == fid) {
                    return e.getKey();
                }
            }
        }
        return -1;
    }

    /** Is fid a fleet published in a room that has not set off? */
    static boolean isPublished(State s, int fid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            return fs.fleets.containsKey(fid);
        }
    }

    /**
     * The user leaves the fleet that set off to room cid (Chatroom/quitAppTemp): he is no more on it nor in its room;
     * the last to leave ends it. False if he is not on it.
     */
    static boolean leaveSetOff(State s, int cid, int uid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.setOff.get(cid);
            if (f == null || !f.members.remove(Integer.valueOf(uid))) {
                return false;
            }
            if (f.members.isEmpty()) {
                fs.setOff.remove(cid);
            }
        }
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room != null) {
                room.members.remove(Integer.valueOf(uid));
            }
        }
        return true;
    }

    /** The fleet that set off to the room and has not dissolved, or null. */
    static Fleet setOff(State s, int cid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            return fs.setOff.get(cid);
        }
    }

    private static Fleet fleetOf(FleetState fs, int cid, int uid) {
        for (Fleet f : fs.fleets.values()) {
            if (f.cid == cid && f.members.contains(uid)) {
                return f;
            }
        }
        return null;
    }

    /**
     * PopInviteBean list: whom the leader of fleet fid may invite - the users in its room who are in no fleet there
     * (is_invite 1: invited already).
     */
    private static Map<String, Object> inviteList(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        FleetState fs = fleets(s);
        List<Object> users = new ArrayList<>();
        synchronized (fs) {
            Fleet f = fs.fleets.get(req.intParam("fid", -1));
            if (f == null || f.cid != req.intParam("cid", -1) || f.leader != me.uid) {
                return Envelope.fail(1, "只有队长可以邀请");
            }
            List<Integer> inRoom;
            synchronized (s) {
                State.Room room = s.rooms.get(f.cid);
                inRoom = room == null ? List.of() : new ArrayList<>(room.members);
            }
            for (int uid : inRoom) {
                if (fleetOf(fs, f.cid, uid) != null) {
                    continue;
                }
                State.User u;
                synchronized (s) {
                    u = s.users.get(uid);
                }
                if (u != null) {
                    UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, uid);
                    users.add(Json.obj("uid", uid, "nickname", u.nickname, "sex", u.sex, "age", face.age,
                            "avatar", face.avatar, "vipicon", "",
                            "is_invite", f.invited.contains(uid) ? 1 : 0));
                }
            }
        }
        return Envelope.ok(users);
    }

    /** The leader of fleet fid invites a user of its room who is in no fleet there; the invitation is kept. */
    private static Map<String, Object> invite(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int uid = req.intParam("uid", -1);
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(req.intParam("fid", -1));
            if (f == null || f.cid != req.intParam("cid", -1) || f.leader != me.uid) {
                return Envelope.fail(1, "只有队长可以邀请");
            }
            boolean inRoom;
            synchronized (s) {
                State.Room room = s.rooms.get(f.cid);
                inRoom = room != null && room.members.contains(uid);
            }
            if (!inRoom) {
                return Envelope.fail(1, "用户不在房间里");
            }
            if (fleetOf(fs, f.cid, uid) != null) {
                return Envelope.fail(1, "用户已经在其它车队了");
            }
            f.invited.add(uid);
        }
        return Envelope.result(0, "邀请已发送", List.of());
    }

    /** The leader of fleet fid and its room (cid), or null when there is no such fleet. */
    static int[] leaderOf(State s, int fid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(fid);
            return f == null ? null : new int[]{f.leader, f.cid};
        }
    }

    /** Whom the leader of fleet fid invited, in the order he did. */
    public static List<Integer> invited(State s, int fid) {
        FleetState fs = fleets(s);
        synchronized (fs) {
            Fleet f = fs.fleets.get(fid);
            return f == null ? List.of() : new ArrayList<>(f.invited);
        }
    }

    /** The name of the tag (its id, from 1) offered for the game, or "". */
    private static String tag(int typeid, int tagid) {
        Object[] game = GAMES.get(typeid);
        String[] tags = game == null ? new String[0] : (String[]) game[3];
        return tagid >= 1 && tagid <= tags.length ? tags[tagid - 1] : "";
    }

    /** The uids in the room's fleets, fleet by fleet in the order they were published. */
    static List<Integer> members(State s, int cid) {
        List<Integer> uids = new ArrayList<>();
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Fleet f : fs.fleets.values()) {
                if (f.cid == cid) {
                    uids.addAll(f.members);
                }
            }
        }
        return uids;
    }

    /**
     * The home's fleet pop (HomePopUtils' tips_type 4, Fleet/getListV2; HomeTipsBean.DataBean.FleetsBean): the fleets of
     * all rooms with a free seat that uid is not on, a tab a game of GAMES (none without such fleets), in the order
     * they were published.
     */
    public static List<Object> homeFleets(State s, int uid, String base) {
        Map<Integer, List<Object>> byGame = new LinkedHashMap<>();
        FleetState fs = fleets(s);
        synchronized (fs) {
            for (Fleet f : fs.fleets.values()) {
                if (f.members.size() >= f.total || f.members.contains(uid) || !GAMES.containsKey(f.game)) {
                    continue;
                }
                State.User leader;
                State.Room room;
                synchronized (s) {
                    leader = s.users.get(f.leader);
                    room = s.rooms.get(f.cid);
                }
                if (room == null) {
                    continue;
                }
                byGame.computeIfAbsent(f.game, k -> new ArrayList<>()).add(Json.obj("fid", f.fid, "cid", f.cid,
                        "typeid", room.typeid, "channel_name", String.valueOf(f.cid), "token", "",
                        "nickname", leader == null ? "" : leader.nickname,
                        "avatar", leader == null || leader.avatar == null ? "" : leader.avatar, "vipicon", "",
                        "desc", f.desc, "areas", f.area + " " + f.level,
                        "tags", f.tag.isEmpty() ? null : Json.obj("title", f.tag, "color", "#FF9C3B"),
                        "have_num", String.valueOf(f.members.size()), "fleet_num", f.total));
            }
        }
        List<Object> tabs = new ArrayList<>();
        byGame.forEach((game, lists) -> tabs.add(Json.obj("gameid", game, "title", GAMES.get(game)[0],
                "icon", base + "static/fleet/game" + game + ".png", "slogan", base + "static/fleet/slogan" + game + ".png",
                "lists", lists)));
        return tabs;
    }

    /** The room's fleets as its fleet list gives them (PcTeamTypeid18Bean.DataBean), in the order they were published. */
    public static List<?> published(State s, int cid) {
        return (List<?>) list(s, cid).get("data");
    }

    private static int number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
}
