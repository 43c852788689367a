// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server, for running the app on this machine: the in-memory state.
 *
 * Users, session tokens, SMS codes issued per phone (and per device, see LoginEndpoints), rooms,
 * follows, posts, channel reports and device records. Everything lives for one run; a few users
 * and rooms are seeded at start so lists have something to show. Methods are synchronized on this
 * object; handlers read fields inside synchronized (state) blocks when they walk collections.
 */
public final class State {

    public static final class User {
        public final int uid;
        public String phone;
        public String nickname;
        public String avatar;
        public int sex;
        public final long createtime;
        public int playvip;
        public boolean newUser = true;
        /** How the user came in: "reg" for a new account on this run, "login" afterwards. */
        public String type = "reg";

        User(int uid, String phone, String nickname, long createtime) {
            this.uid = uid;
            this.phone = phone;
            this.nickname = nickname;
            this.createtime = createtime;
        }
    }

    public static final class Room {
        public final int cid;
        /** Room kind (nav tab): 0 plain seats, 1 chat, 3 game, 4 music, ... */
        public final int typeid;
        public String title;
        public final int ownerUid;
        public final Set<Integer> members = new LinkedHashSet<>();
        public String password = "";
        /** The play of a song room (typeid 5: its details' live, which picks its seat view; SongFleetEndpoints). */
        public int live;
        public final long createtime;

        Room(int cid, int typeid, String title, int ownerUid, long createtime) {
            this.cid = cid;
            this.typeid = typeid;
            this.title = title;
            this.ownerUid = ownerUid;
            this.createtime = createtime;
        }
    }

    public static final class Post {
        public final int id;
        public final int uid;
        public final String content;
        public final long time;

        Post(int id, int uid, String content, long time) {
            this.id = id;
            this.uid = uid;
            this.content = content;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100001;
    private int nextCid = 20001;
    private int nextPostId = 1;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** Last SMS code issued per phone. */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Last SMS code issued per device (for requests whose phone the server cannot read). */
    public final Map<String, String> deviceCodes = new LinkedHashMap<>();
    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** uid -> uids that user follows. */
    public final Map<Integer, Set<Integer>> follows = new LinkedHashMap<>();
    public final List<Post> posts = new ArrayList<>();
    /** Channel / activation / event reports, newest last. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** Device udid -> tgid handed out for it. */
    public final Map<String, String> tgids = new LinkedHashMap<>();
    /** Device mac -> uid bound to it (0 while nobody is signed in). */
    public final Map<String, Integer> devices = new LinkedHashMap<>();
    /** Newest app version seen in requests (header appcode); older apps are offered an update. */
    public String latestVersion = "";
    public final long startTime = System.currentTimeMillis() / 1000;
    /**
     * The users holding the captain qualification (a user's isteacher): 申请队长 (ServicesListActivity) applies for it and
     * the server's own review grants it, which no request of the app does; the seeded 老鹰 holds it. 关闭资格 gives it up.
     */
    public final Set<Integer> captains = new LinkedHashSet<>();

    // ---- game part (GameEndpoints) ----
    /** uid -> when the user's home last asked for the return reward (home/v2/isReturn, at each home start), ms. */
    public final Map<Integer, Long> homeStarts = new LinkedHashMap<>();

    // ---- room types (RoomTypesEndpoints) ----
    /** Chorus room (typeid 56) cid -> its choir: the uids that joined the chorus, in the order they joined. */
    public final Map<Integer, List<Integer>> choirs = new LinkedHashMap<>();
    /** Chorus room cid -> the songs its chorus has sung (song code, in the order first sung) -> the best score. */
    public final Map<Integer, Map<String, Integer>> chorusScores = new LinkedHashMap<>();
    /** Chorus room cid -> the songs ordered for its chorus (song codes, in the order ordered). */
    public final Map<Integer, List<String>> chorusOrders = new LinkedHashMap<>();

    public State() {
        seed();
    }

    private void seed() {
        User a = addUser("13800000001", "小狼");
        User b = addUser("13800000002", "阿月");
        User c = addUser("13800000003", "星河");
        User d = addUser("13800000004", "老鹰");
        captains.add(d.uid);
        for (User u : new User[]{a, b, c, d}) {
            u.newUser = false;
            u.type = "login";
        }
        follow(a.uid, b.uid);
        follow(b.uid, c.uid);
        Room r1 = addRoom(1, "深夜聊天室", a.uid);
        r1.members.add(b.uid);
        addRoom(1, "交友大厅", b.uid);
        Room r3 = addRoom(3, "狼人杀 9人局", c.uid);
        r3.members.add(a.uid);
        r3.members.add(b.uid);
        addRoom(4, "K歌房", a.uid);
        // a plain-seat chat room (typeid 0), a type the room screen opens (RoomConditionUtils)
        addRoom(0, "闲聊小屋", a.uid);
        // room-kinds: a room of each other kind the room screen opens (RoomConditionUtils.allowUserCommonChatFragment)
        // and of each play of typeid 5 no request sets (setSongFleetInfo sets 0 and 24): its title says its kind and
        // what its seat view reads beside the seats
        for (Object[] kind : KINDS) {
            Room room = addRoom((Integer) kind[0], kind[0] + "号房" + (kind[1] != null ? "玩法" + kind[1] : "") + "·" + kind[2], a.uid);
            room.live = kind[1] != null ? (Integer) kind[1] : 0;
            // room-match: the match organiser's events (play 15's 匹配) are seeded for this one room
            if (room.typeid == 5 && room.live == 15) {
                matchEventRooms.add(room.cid);
            }
        }
        // room-match (RoomMatchEndpoints): one song room in play 25 whose team the game's match service matches (its
        // details' groudType 2) and one video room of a match (is_match 1); no request of the app sets either flag
        Room jcc = addRoom(5, "5号房玩法25·匹配队伍", a.uid);
        jcc.live = 25;
        matchTeamRooms.add(jcc.cid);
        matchVideoRooms.add(addRoom(29, "29号房·赛事直播", a.uid).cid);
        addPost(b.uid, "今晚九点开一局");
    }

    /** The kinds seeded beside the rooms above: typeid, play (typeid 5's live) and what the seat view reads. */
    private static final Object[][] KINDS = {
            {5, null, "麦位"}, {5, 1, "主播与直播"}, {5, 2, "双人麦位"}, {5, 4, "麦位+词语"}, {5, 5, "麦位+画板"},
            {5, 6, "麦位+歌词"}, {5, 8, "麦位+真心话"}, {5, 10, "双人麦位"}, {5, 13, "麦位"}, {5, 14, "麦位+网页"},
            {5, 15, "麦位+车队"}, {5, 16, "麦位+小队"}, {5, 17, "麦位+游戏"}, {5, 18, "麦位+游戏"}, {5, 21, "麦位+车队"},
            {5, 22, "麦位+比赛"}, {5, 23, "麦位"}, {5, 25, "麦位+车队"},
            {7, null, "麦位"}, {10, null, "麦位"}, {11, null, "麦位"}, {16, null, "麦位+车队"}, {17, null, "麦位"},
            {18, null, "麦位"}, {19, null, "四个麦位"}, {21, null, "麦位"}, {22, null, "麦位+车队"}, {23, null, "麦位"},
            {24, null, "麦位+车队"}, {25, null, "麦位+车队"}, {26, null, "新人与麦位"}, {27, null, "麦位+车队"},
            {28, null, "麦位+竞拍"}, {29, null, "直播+车队"}, {30, null, "麦位+车队"}, {31, null, "麦位+车队"},
            {32, null, "麦位"}, {33, null, "麦位+舞台"}, {35, null, "麦位+画板"}, {36, null, "麦位"},
            {37, null, "麦位+舞台"}, {38, null, "麦位+婚礼舞台"}, {39, null, "麦位+车队"}, {40, null, "麦位+真心话"},
            {41, null, "麦位+歌词"}, {42, null, "麦位+歌词"}, {43, null, "麦位+比赛"}, {44, null, "麦位"},
            {45, null, "直播+车队"}, {46, null, "麦位+游戏"}, {47, null, "麦位+网页"}, {48, null, "麦位+游戏"},
            {49, null, "麦位+合唱"}, {50, null, "麦位"}, {51, null, "麦位+游戏"}, {52, null, "麦位+合唱"},
            {53, null, "麦位"}, {54, null, "麦位"}, {55, null, "麦位+合唱"}, {56, null, "麦位+合唱"},
            {57, null, "两队麦位"}, {58, null, "麦位+PK"}};

    public synchronized User addUser(String phone, String nickname) {
        int uid = nextUid++;
        User u = new User(uid, phone, nickname != null ? nickname : "用户" + uid, System.currentTimeMillis() / 1000);
        users.put(uid, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Starts a session for the user and returns its token. */
    public synchronized String signIn(User u) {
        String token = randomHex(16);
        tokens.put(token, u.uid);
        return token;
    }

    public synchronized Room addRoom(int typeid, String title, int ownerUid) {
        Room r = new Room(nextCid++, typeid, title, ownerUid, System.currentTimeMillis() / 1000);
        r.members.add(ownerUid);
        rooms.put(r.cid, r);
        return r;
    }

    public synchronized void follow(int uid, int target) {
        follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
    }

    public synchronized Set<Integer> following(int uid) {
        return new LinkedHashSet<>(follows.getOrDefault(uid, Collections.emptySet()));
    }

    public synchronized int followerCount(int uid) {
        int n = 0;
        for (Set<Integer> s : follows.values()) {
            if (s.contains(uid)) {
                n++;
            }
        }
        return n;
    }

    public synchronized Post addPost(int uid, String content) {
        Post p = new Post(nextPostId++, uid, content, System.currentTimeMillis() / 1000);
        posts.add(p);
        return p;
    }

    public synchronized void report(String kind, Map<String, ?> values) {
        Map<String, Object> r = new LinkedHashMap<>(values);
        r.put("kind", kind);
        r.put("time", System.currentTimeMillis() / 1000);
        reports.add(r);
    }

    public synchronized int countReports(String kind) {
        int n = 0;
        for (Map<String, Object> r : reports) {
            if (kind.equals(r.get("kind"))) {
                n++;
            }
        }
        return n;
    }

    /** A random decimal code of the given length. */
    public String randomDigits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** Avatar URL served by this server for a user (a plain placeholder image). */
    public static String avatarUrl(String base, int uid) {
        return base + "static/avatar/" + uid + ".png";
    }

    // usercenter cards, face check and Alipay account (UsercenterCardsEndpoints): rename cards held per uid; the face-check orders,
    // orderNo -> {uid, kind (certifyInit / certifyValid), name, ID number, "1" once passed}
    public final Map<Integer, Integer> renameCards = new LinkedHashMap<>();
    public final Map<String, String[]> faceOrders = new LinkedHashMap<>();
    /** The withdrawal Alipay account bound (Alipay2Activity, playteach bindbank): uid -> {account, real name}. */
    public final Map<Integer, String[]> alipayAccounts = new LinkedHashMap<>();

    // home pops (YuewanEndpoints, api/getTips): the operator's campaign pops queued for a user, uid -> the pops in the
    // order shown, each {tips_type, operate, the offer of YuewanEndpoints.RECHARGE_OFFERS or 0}; the recharge orders
    // the recharge offer opens (api/buy), order id -> {uid, offer, paid 1 / 0}: payments stay unpaid
    public final Map<Integer, List<int[]>> homePops = new LinkedHashMap<>();
    public final Map<Integer, int[]> rechargeOrders = new LinkedHashMap<>();

    // room-match (RoomMatchEndpoints): the rooms seeded with a flag no request of the app sets: song rooms whose team
    // the game matches (details groudType 2), the play 15 room offered the organiser's match events
    // (Chatroom/getMatchEventList), video rooms of a match (is_match 1, their schedule video/getGameState)
    public final Set<Integer> matchTeamRooms = new LinkedHashSet<>();
    public final Set<Integer> matchEventRooms = new LinkedHashSet<>();
    public final Set<Integer> matchVideoRooms = new LinkedHashSet<>();
}
