// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the base part
 * (com.brarofen.android / common: BaseCommonService, CommonService) - channel and activation
 * reports, event reports, device binding and the MAC check made at start; real-name check, share cards, the
 * game-table search, the song lists of the music pops.
 *
 * Reports are kept in State.reports; each answer reflects what is stored (e.g. how many reports of
 * that kind this device has sent, the uid a device is bound to).
 */
public final class BaseEndpoints {

    private BaseEndpoints() {
    }

    public static void register(Router r, State s) {
        // CommonService.reportChannel (ReportAppUtils.reportDouYin): app activation per channel
        r.get("Api/activate", req -> {
            s.report("activate", Json.obj(
                    "device", req.deviceKey(),
                    "channel", req.header("umengcode"),
                    "uuid", req.param("uuid"),
                    "android_id", req.param("android_id"),
                    "oaid", req.param("oaid")));
            return Envelope.ok(Json.obj("count", s.countReports("activate")));
        });
        // CommonService.reportDouyinRegisterEvent / reportDouyinRechargeEvent
        r.get("Api/toutiaoGame", req -> storeReport(req, s, "toutiao_register"));
        r.get("Api/xtClick", req -> storeReport(req, s, "toutiao_recharge"));
        // BaseCommonService.reportEvens2 / reportEvens3 (ReportEvenUtils): event log, field p
        r.post("report", req -> {
            String p = req.param("p", "");
            s.report("event", Json.obj("device", req.deviceKey(), "p", p));
            return Envelope.ok(Json.obj("received", p.length(), "count", s.countReports("event")));
        });
        // BaseCommonService.goUserVerify (UserVerifiedDialogFragment): real-name verification
        r.get("Card/set", req -> verify(req, s));
        // BaseCommonService.addShareRoom (ShareEditChatRoomActivity): the title and text a room is shared with
        r.get("share/addShareRoom", req -> shareRoom(req, s));
        // CommonService.getNewRoomListSearch (BaseSearchWolfRoomPop, from the werewolf room list): game tables
        r.get("roomList/search", req -> searchTables(req, s));
        // CommonService.searchMusicList / addMusic / editMusic / delMusic (BaseMusicEidtPop, BaseMusicDelPop):
        // the songs a user offers to sing, picked from the song names the server knows
        r.get("song/search", req -> searchSongs(req, s));
        r.get("song/add", req -> addSong(req, s));
        r.get("song/edit", req -> editSong(req, s));
        r.get("song/del", req -> deleteSong(req, s));
        // CommonService.checkMac / YueWanService.checkMac: is this device known, and to whom
        r.get("Api/auth", req -> {
            String mac = req.param("mac", "");
            Integer uid;
            synchronized (s) {
                uid = s.devices.get(mac);
            }
            return Envelope.ok(Json.obj("mac", mac, "known", uid != null ? 1 : 0, "uid", uid != null ? uid : 0));
        });
        // CommonService.bindDevice / YueWanService.bindDevice: bind the device to the signed-in user
        r.get("User/bindDevice", req -> {
            String mac = req.param("mac", "");
            if (mac.isEmpty()) {
                return Envelope.fail(-1, "mac为空");
            }
            State.User u = req.user();
            synchronized (s) {
                s.devices.put(mac, u != null ? u.uid : 0);
            }
            return Envelope.ok(Json.obj("mac", mac, "uid", u != null ? u.uid : 0));
        });
    }

    /** Real names verified per State: uid -> {name, ID number}. */
    private static final Map<State, Map<Integer, String[]>> VERIFIED = new IdentityHashMap<>();

    /** Has this user passed the real-name check (Card/set)? (the game part's gamesource/checkUserCert asks) */
    static boolean isVerified(State s, int uid) {
        synchronized (VERIFIED) {
            Map<Integer, String[]> names = VERIFIED.get(s);
            return names != null && names.containsKey(uid);
        }
    }

    /** The name and ID number this user was verified with, or null (usercenter's checkBind and ID card form show them). */
    static String[] verifiedCard(State s, int uid) {
        synchronized (VERIFIED) {
            return VERIFIED.getOrDefault(s, Map.of()).get(uid);
        }
    }

    /** The users verified with this name and ID number (usercenter's Face/accountRetrieval, finding an account). */
    static List<Integer> verifiedAs(State s, String name, String idcard) {
        List<Integer> uids = new ArrayList<>();
        synchronized (VERIFIED) {
            Map<Integer, String[]> names = VERIFIED.get(s);
            if (names != null) {
                names.forEach((uid, card) -> {
                    if (card[0].equals(name) && card[1].equals(idcard)) {
                        uids.add(uid);
                    }
                });
            }
        }
        return uids;
    }

    /**
     * Real-name verification (BaseCommonService.goUserVerify, UserVerifiedDialogFragment): the signed-in
     * user's name and an 18-character resident ID number whose check character matches (GB 11643).
     */
    static Map<String, Object> verify(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String name = req.param("name", "").trim();
        String idcard = req.param("idcard", "").trim().toUpperCase();
        if (name.length() < 2) {
            return Envelope.fail(1, "请输入真实姓名");
        }
        if (!validIdCard(idcard)) {
            return Envelope.fail(2, "身份证号码有误");
        }
        markVerified(s, u.uid, name, idcard);
        return Envelope.ok(null);
    }

    /** Records a passed real-name check (Card/set, or usercenter's face check, Face/certifyCallback). */
    static void markVerified(State s, int uid, String name, String idcard) {
        synchronized (VERIFIED) {
            VERIFIED.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(uid, new String[]{name, idcard});
        }
    }

    /** Share cards per State: cid -> {title, desc}. */
    private static final Map<State, Map<Integer, Map<String, Object>>> SHARE_CARDS = new IdentityHashMap<>();

    /** Sets the card a room is shared with: its owner may, with a title. */
    private static Map<String, Object> shareRoom(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String title = req.param("title", "").trim();
        if (title.isEmpty()) {
            return Envelope.fail(1, "请输入分享标题");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null) {
                return Envelope.fail(2, "房间不存在");
            }
            if (room.ownerUid != u.uid) {
                return Envelope.fail(3, "只有房主可以修改分享信息");
            }
        }
        Map<String, Object> card = Json.obj("cid", cid, "title", title, "desc", req.param("desc", "").trim());
        synchronized (SHARE_CARDS) {
            SHARE_CARDS.computeIfAbsent(s, k -> new LinkedHashMap<>()).put(cid, card);
        }
        return Envelope.ok(card);
    }

    /** The share card the room's owner edited (share/addShareRoom), or null; RoomPanelsEndpoints' share/getShareRoom reads it. */
    static Map<String, Object> shareCard(State s, int cid) {
        synchronized (SHARE_CARDS) {
            Map<Integer, Map<String, Object>> cards = SHARE_CARDS.get(s);
            return cards == null ? null : cards.get(cid);
        }
    }

    /**
     * Game tables whose number or name holds the keyword (an empty keyword: all of them), fullest first; a full table
     * that the user does not sit at cannot be joined (playLimit.canPlay 0, with the reason).
     */
    private static Map<String, Object> searchTables(Req req, State s) {
        String kw = req.param("kw", "").trim();
        State.User u = req.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (s) {
            List<State.Room> found = new ArrayList<>();
            for (State.Room room : s.rooms.values()) {
                if (room.typeid == YuewanEndpoints.GAME_ROOM
                        && (String.valueOf(room.cid).contains(kw) || room.title.contains(kw))) {
                    found.add(room);
                }
            }
            found.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
            for (State.Room room : found) {
                State.User owner = s.users.get(room.ownerUid);
                boolean full = room.members.size() >= YuewanEndpoints.TABLE_SEATS
                        && (u == null || !room.members.contains(u.uid));
                rows.add(Json.obj("roomId", room.cid, "cid", room.cid, "roomName", room.title, "chatName", room.title,
                        "channelName", String.valueOf(room.cid), "typeId", room.typeid, "buildTypeId", room.typeid,
                        "gameType", YuewanEndpoints.WOLF_GAME_TYPE, "imgCover", owner != null && owner.avatar != null
                                ? owner.avatar : State.avatarUrl(req.baseUrl(), room.ownerUid),
                        "coinsRoom", 0, "needCoins", 0, "limitRating", 0, "naming", "",
                        "playLimit", Json.obj("canPlay", full ? 0 : 1, "gameType", YuewanEndpoints.WOLF_GAME_TYPE,
                                "canToast", full ? 1 : 0, "lockToast", full ? "该房间已满员" : "", "unLockToast", "")));
            }
        }
        return Envelope.ok(rows);
    }

    /** Song names the server knows (id = index + 1, a user's new name is added) and each user's song list. */
    private static final class Songs {
        final List<String> names = new ArrayList<>(List.of("晴天", "稻香", "青花瓷", "七里香", "夜曲", "演员", "晴空"));
        final Map<Integer, Map<Integer, Integer>> lists = new LinkedHashMap<>(); // uid -> entry id -> song id
        int nextEntry = 1;

        int songId(String name) {
            int i = names.indexOf(name);
            if (i < 0) {
                names.add(name);
                i = names.size() - 1;
            }
            return i + 1;
        }
    }

    private static final Map<State, Songs> SONGS = new IdentityHashMap<>();

    private static Songs songs(State s) {
        return SONGS.computeIfAbsent(s, k -> new Songs());
    }

    /** Song names holding the text, at most 10 (song_id is the name's id; id 0: not in a list yet). */
    private static Map<String, Object> searchSongs(Req req, State s) {
        String text = req.param("name", "").trim();
        List<Object> rows = new ArrayList<>();
        synchronized (SONGS) {
            Songs songs = songs(s);
            for (int i = 0; i < songs.names.size() && rows.size() < 10; i++) {
                if (!text.isEmpty() && songs.names.get(i).contains(text)) {
                    rows.add(Json.obj("id", 0, "song_id", i + 1, "name", songs.names.get(i), "status", 0));
                }
            }
        }
        return Envelope.ok(rows);
    }

    /** Adds a song by name to the signed-in user's list: up to 10 characters, letters and digits only. */
    private static Map<String, Object> addSong(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String name = req.param("name", "").trim();
        if (name.isEmpty() || name.length() > 10 || !name.matches("[\\p{L}\\p{N} ]+")) {
            return Envelope.fail(1, "最多10个中文长度，不能含标点符号");
        }
        synchronized (SONGS) {
            Songs songs = songs(s);
            Map<Integer, Integer> list = songs.lists.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
            int songId = songs.songId(name);
            if (list.containsValue(songId)) {
                return Envelope.fail(2, "歌单里已有这首歌");
            }
            int id = songs.nextEntry++;
            list.put(id, songId);
            return Envelope.ok(Json.obj("id", id, "song_id", songId, "name", name));
        }
    }

    /** Puts another known song in place of one entry of the signed-in user's list. */
    private static Map<String, Object> editSong(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int id = req.intParam("id", 0);
        int songId = req.intParam("song_id", 0);
        synchronized (SONGS) {
            Songs songs = songs(s);
            Map<Integer, Integer> list = songs.lists.get(u.uid);
            if (list == null || !list.containsKey(id)) {
                return Envelope.fail(1, "歌曲不存在");
            }
            if (songId < 1 || songId > songs.names.size()) {
                return Envelope.fail(2, "请先选择歌曲");
            }
            list.put(id, songId);
            return Envelope.ok(Json.obj("id", id, "song_id", songId, "name", songs.names.get(songId - 1)));
        }
    }

    private static Map<String, Object> deleteSong(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (SONGS) {
            Map<Integer, Integer> list = songs(s).lists.get(u.uid);
            if (list == null || list.remove(req.intParam("id", 0)) == null) {
                return Envelope.fail(1, "歌曲不存在");
            }
        }
        return Envelope.ok(null);
    }

    /** The user's song list: entry id -> song name, in the list's order (tests read what the music pops did). */
    public static Map<Integer, String> songList(State s, int uid) {
        Map<Integer, String> entries = new LinkedHashMap<>();
        synchronized (SONGS) {
            Songs songs = songs(s);
            songs.lists.getOrDefault(uid, Map.of()).forEach((id, songId) -> entries.put(id, songs.names.get(songId - 1)));
        }
        return entries;
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static Map<String, Object> storeReport(Req req, State s, String kind) {
        s.report(kind, Json.obj("device", req.deviceKey(), "query", req.query));
        return Envelope.ok(Json.obj("count", s.countReports(kind)));
    }
}
