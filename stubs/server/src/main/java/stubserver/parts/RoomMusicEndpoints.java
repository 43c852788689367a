// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room's net music library (BGMNetActivity, which the room
 * menu's 背景音乐 opens when the room's details carry bgm_switch; RoomTopBtnView.jumpToBGM). The library's kinds
 * (bgm/getSongTypeList), the songs of a kind a page at a time after the last song id shown
 * (bgm/getSongListByType; kind -1, the songs the user likes: none, this server takes no likes), the user's song
 * lists (bgm/getPlaylist: his default list, then the lists he made with 新建歌单, bgm/createPlaylist),
 * the songs he put in them (bgm/addSongToPlaylist, bgm/getPlaylistDetail, bgm/delSongInPlaylist), deleting and renaming a list
 * he made (bgm/delPlaylist, bgm/renamePlaylist), searching the library (bgm/search), a song's file to play (Agora/getSongInfoYjx) and the tag pop's tags (bgm/getSongTags; the user's liked ones, bgm/setSongTagsUser), a song's music (static/bgm, StandInMusic). Which rooms play net music is a room setting
 * of this server (setNetMusic), off unless set.
 */
public final class RoomMusicEndpoints {
    private static final int PAGE = 20;

    /** A song of the library. */
    private static final class Song {
        final String id;
        final String name;
        final String singer;
        final int seconds;
        final int kind;

        Song(String id, String name, String singer, int seconds, int kind) {
            this.id = id;
            this.name = name;
            this.singer = singer;
            this.seconds = seconds;
            this.kind = kind;
        }
    }

    /** The library's kinds: id (also the kind the app asks for), name. */
    private static final String[] KINDS = {"热门", "轻音乐", "游戏"};
    private static final List<Song> LIBRARY = List.of(
            new Song("101", "晴天的风", "小狼乐队", 185, 1),
            new Song("102", "月下狼嚎", "夜行者", 204, 1),
            new Song("103", "一起开黑", "组队达人", 176, 1),
            new Song("201", "林间小路", "森林钢琴", 241, 2),
            new Song("202", "雨后清晨", "森林钢琴", 198, 2),
            new Song("301", "天黑请闭眼", "狼人杀原声", 132, 3),
            new Song("302", "预言家的夜", "狼人杀原声", 150, 3));

    /** The id of each user's one song list. */
    private static final int MY_LIST = 1;

    private static final class MusicState {
        final Set<Integer> netMusicRooms = new HashSet<>();
        /** uid -> the ids of the songs in his list, in the order added. */
        final Map<Integer, Set<String>> myList = new HashMap<>();
        /** The lists users made (新建歌单, BaseBgmAddOrderPop): list id -> the list. */
        final Map<Integer, MadeList> madeLists = new LinkedHashMap<>();
        int nextList = MY_LIST + 1;
        /** uid -> the tags he likes (BaseNetBgmTagPop, bgm/setSongTagsUser), at most MAX_TAGS. */
        final Map<Integer, Set<Integer>> likedTags = new HashMap<>();
    }

    /** The library's tags by category (bgm/getSongTags): category id, name, then tag id, name pairs. */
    private static final Object[][] TAGS = {
            {1, "风格", 11, "流行", 12, "古风", 13, "电子"},
            {2, "心情", 21, "安静", 22, "欢快", 23, "伤感"}};
    /** The library's songs' tags: song id -> tag ids (the library's own, as its songs are). */
    private static final Map<String, List<Integer>> SONG_TAGS = Map.of(
            "101", List.of(11, 22), "102", List.of(11, 23), "103", List.of(13, 22), "201", List.of(21, 12),
            "202", List.of(21), "301", List.of(13), "302", List.of(23));
    /** How many tags a user may like (the tag pop's BgmTagLabelAdapter.setMaxSelectedLabelCount). */
    private static final int MAX_TAGS = 3;

    /** A song list a user made: his, its name, the ids of its songs in the order added. */
    private static final class MadeList {
        final int uid;
        String name;
        final Set<String> songs = new LinkedHashSet<>();

        MadeList(int uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    private static final Map<State, MusicState> STATES = new WeakHashMap<>();

    private RoomMusicEndpoints() {
    }

    private static MusicState music(State s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, k -> new MusicState());
        }
    }

    /** Whether the room plays from the net music library (the room details' bgm_switch). */
    public static boolean netMusic(State s, int cid) {
        MusicState m = music(s);
        synchronized (m) {
            return m.netMusicRooms.contains(cid);
        }
    }

    /** The server's setting of a room: its music from the net library or from the user's phone. */
    public static void setNetMusic(State s, int cid, boolean on) {
        MusicState m = music(s);
        synchronized (m) {
            if (on) {
                m.netMusicRooms.add(cid);
            } else {
                m.netMusicRooms.remove(cid);
            }
        }
    }

    public static void register(Router r, State s) {
        // BGMNetRecommendFragment's tabs: BgmNetSongsTypeResp id, name, type, num
        r.get("bgm/getSongTypeList", req -> {
            List<Object> kinds = new ArrayList<>();
            for (int i = 0; i < KINDS.length; i++) {
                int kind = i + 1;
                kinds.add(Json.obj("id", kind, "name", KINDS[i], "type", kind,
                        "num", LIBRARY.stream().filter(song -> song.kind == kind).count()));
            }
            return Envelope.ok(kinds);
        });
        // BGMNetRecomSubFragment's list: the kind's songs after the song "id" (empty: from the start)
        r.get("bgm/getSongListByType", RoomMusicEndpoints::songs);
        // BGMNetMySongListFragment's tabs and the add-to-list pop: the user's song lists (BgmNetMySongTypeResp)
        r.get("bgm/getPlaylist", signedIn((req, u) -> {
            // asked with songCode (a song's 添加到歌单): isIn says whether the list holds that song
            Set<String> mine = myList(s, u.uid);
            String asked = req.param("songCode", "");
            List<Object> lists = new ArrayList<>(List.of(Json.obj("id", MY_LIST, "name", "我喜欢的音乐", "uid", u.uid, "sort", 0,
                    "default", 1, "status", 1, "isIn", mine.contains(asked),
                    "count", mine.size(), "canAdd", true)));
            // then the lists he made, in the order made
            MusicState m = music(s);
            synchronized (m) {
                for (Map.Entry<Integer, MadeList> e : m.madeLists.entrySet()) {
                    MadeList list = e.getValue();
                    if (list.uid == u.uid) {
                        lists.add(Json.obj("id", e.getKey(), "name", list.name, "uid", u.uid, "sort", lists.size(),
                                "default", 0, "status", 1, "isIn", list.songs.contains(asked),
                                "count", list.songs.size(), "canAdd", true));
                    }
                }
            }
            return Envelope.ok(lists);
        }));
        // a song's 添加到歌单 (BaseBgmCommonManagePop): songCode into the user's list playlistId
        r.get("bgm/addSongToPlaylist", onMyList(s, (req, u, list) -> {
            Song song = song(req.param("songCode", ""));
            if (song == null) {
                return Envelope.fail(1, "歌曲不存在");
            }
            MusicState m = music(s);
            synchronized (m) {
                list.add(song.id);
            }
            return Envelope.ok(Json.obj());
        }));
        // the songs of the user's list (BGMNetMySongSubFragment)
        r.get("bgm/getPlaylistDetail", onMyList(s, (req, u, list) -> {
            List<String> ids;
            synchronized (music(s)) {
                ids = new ArrayList<>(list);
            }
            List<Object> songs = new ArrayList<>();
            for (String id : ids) {
                songs.add(songJson(req, song(id)));
            }
            return Envelope.ok(songs);
        }));
        // the tag pop (BaseNetBgmTagPop): the library's tags by category (BgmNetTagDataResp), those the user likes selected
        r.get("bgm/getSongTags", signedIn((req, u) -> {
            Set<Integer> liked = likedTags(s, u.uid);
            List<Object> categories = new ArrayList<>();
            for (Object[] c : TAGS) {
                List<Object> tags = new ArrayList<>();
                for (int i = 2; i < c.length; i += 2) {
                    tags.add(Json.obj("tagId", c[i], "tagName", c[i + 1], "selected", liked.contains((Integer) c[i])));
                }
                categories.add(Json.obj("tagCategoryId", c[0], "tagCategoryName", c[1], "list", tags));
            }
            return Envelope.ok(categories);
        }));
        // the tag pop's 确定: the tags the user likes, "tagIds" as "11,22," (none: empty), at most MAX_TAGS known tags
        r.get("bgm/setSongTagsUser", signedIn((req, u) -> {
            Set<Integer> picked = new LinkedHashSet<>();
            for (String id : req.param("tagIds", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int tag;
                try {
                    tag = Integer.parseInt(id.trim());
                } catch (NumberFormatException e) {
                    return Envelope.fail(1, "标签不存在");
                }
                if (!isTag(tag)) {
                    return Envelope.fail(1, "标签不存在");
                }
                picked.add(tag);
            }
            if (picked.size() > MAX_TAGS) {
                return Envelope.fail(1, "最多添加" + MAX_TAGS + "个标签");
            }
            MusicState m = music(s);
            synchronized (m) {
                m.likedTags.put(u.uid, picked);
            }
            return Envelope.ok(Json.obj());
        }));
        // 新建歌单 (BaseBgmAddOrderPop): a new, empty list of the user's with this name
        r.get("bgm/createPlaylist", signedIn((req, u) -> {
            String name = req.param("name", "").trim();
            if (name.isEmpty()) {
                return Envelope.fail(1, "歌单名称不能为空");
            }
            MusicState m = music(s);
            synchronized (m) {
                if (playlists(s, u.uid).contains(name)) {
                    return Envelope.fail(1, "歌单已存在");
                }
                m.madeLists.put(m.nextList++, new MadeList(u.uid, name));
            }
            return Envelope.ok(Json.obj());
        }));
        // BGMNetSearchActivity: the library's songs whose name or singer holds the keyword, "limit" a page from page 1
        r.get("bgm/search", signedIn((req, u) -> {
            String keyword = req.param("keyword", "").trim();
            int page = Math.max(1, req.intParam("page", 1));
            int limit = Math.max(1, req.intParam("limit", PAGE));
            List<Song> found = new ArrayList<>();
            for (Song song : LIBRARY) {
                if (!keyword.isEmpty() && (song.name.contains(keyword) || song.singer.contains(keyword))) {
                    found.add(song);
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
                list.add(songJson(req, found.get(i)));
            }
            return Envelope.ok(Json.obj("list", list, "count", found.size(), "page", page));
        }));
        // a song of the library played in the room (BGMNetRecomSubFragment, BGMNetMySongSubFragment): where its file is
        // (KtvMusicSongInfo); the token is the one the song's row carries
        r.get("Agora/getSongInfoYjx", signedIn((req, u) -> {
            Song song = song(req.param("song_code", ""));
            if (song == null || !song.id.equals(req.param("token", ""))) {
                return Envelope.fail(1, "歌曲不存在");
            }
            return Envelope.ok(Json.obj("expiryTime", 0, "lyric", "", "lyricType", req.intParam("lyric_type", 0),
                    "playUrl", req.baseUrl() + "static/bgm/" + song.id + ".mp3", "song_code", song.id));
        }));
        // a library song's file (the playUrl above; the music provider's, outside code): the stand-in music
        for (Song song : LIBRARY) {
            r.get("static/bgm/" + song.id + ".mp3", req -> StandInMusic.wav());
        }
        // the manage pop's 从歌单移除 (BaseBgmCommonManagePop, MY_SONG_ADD): songCode out of the user's list playlistId
        r.get("bgm/delSongInPlaylist", onMyList(s, (req, u, list) -> {
            synchronized (music(s)) {
                if (!list.remove(req.param("songCode", ""))) {
                    return Envelope.fail(1, "歌曲不在歌单中");
                }
            }
            return Envelope.ok(Json.obj());
        }));
        // EditNetBGMSongListActivity's 删除: one of the lists the user made ("id"; his default list stays)
        r.get("bgm/delPlaylist", signedIn((req, u) -> {
            int id = req.intParam("id", -1);
            if (id == MY_LIST) {
                return Envelope.fail(1, "默认歌单不能删除");
            }
            MusicState m = music(s);
            synchronized (m) {
                if (madeList(s, u, id) == null) {
                    return Envelope.fail(1, "歌单不存在");
                }
                m.madeLists.remove(id);
            }
            return Envelope.ok(Json.obj());
        }));
        // 重命名 of a list he made (ReNameBGMSongListActivity from EditNetBGMSongListActivity): its new name
        r.get("bgm/renamePlaylist", signedIn((req, u) -> {
            String name = req.param("name", "").trim();
            int id = req.intParam("playlistId", -1);
            if (id == MY_LIST) {
                return Envelope.fail(1, "默认歌单不能重命名");
            }
            if (name.isEmpty()) {
                return Envelope.fail(1, "歌单名称不能为空");
            }
            MusicState m = music(s);
            synchronized (m) {
                MadeList made = madeList(s, u, id);
                if (made == null) {
                    return Envelope.fail(1, "歌单不存在");
                }
                if (!made.name.equals(name) && playlists(s, u.uid).contains(name)) {
                    return Envelope.fail(1, "歌单已存在");
                }
                made.name = name;
            }
            return Envelope.ok(Json.obj());
        }));
    }

    /** A list the signed-in user made, by its id; null when he made none of that id. */
    private static MadeList madeList(State s, State.User u, int id) {
        MusicState m = music(s);
        synchronized (m) {
            MadeList made = m.madeLists.get(id);
            return made != null && made.uid == u.uid ? made : null;
        }
    }

    /** A new, empty list of the user's with this name, as his 新建歌单 makes it: its id. */
    public static int makeList(State s, int uid, String name) {
        MusicState m = music(s);
        synchronized (m) {
            m.madeLists.put(m.nextList, new MadeList(uid, name));
            return m.nextList++;
        }
    }

    /** Puts a song of the library into the user's default list, as his 添加到歌单 does. */
    public static void addToMyList(State s, int uid, String songId) {
        MusicState m = music(s);
        synchronized (m) {
            m.myList.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(song(songId).id);
        }
    }

    /** The ids of the tags the user likes, in the order picked. */
    public static Set<Integer> likedTags(State s, int uid) {
        MusicState m = music(s);
        synchronized (m) {
            return new LinkedHashSet<>(m.likedTags.getOrDefault(uid, Set.of()));
        }
    }

    /** The tag's name, or null for no tag of the library. */
    static String tagName(int id) {
        for (Object[] c : TAGS) {
            for (int i = 2; i < c.length; i += 2) {
                if ((int) c[i] == id) {
                    return (String) c[i + 1];
                }
            }
        }
        return null;
    }

    /** The library's songs with the tag, as the app reads them. */
    static List<Object> songsOfTag(Req req, int tag) {
        List<Object> songs = new ArrayList<>();
        for (Song song : LIBRARY) {
            if (SONG_TAGS.getOrDefault(song.id, List.of()).contains(tag)) {
                songs.add(songJson(req, song));
            }
        }
        return songs;
    }

    /** Sets the tags the user likes, as the tag pop's 确定 does (a test's stand-in for that pop). */
    public static void likeTags(State s, int uid, Set<Integer> tags) {
        MusicState m = music(s);
        synchronized (m) {
            m.likedTags.put(uid, new LinkedHashSet<>(tags));
        }
    }

    private static boolean isTag(int id) {
        for (Object[] c : TAGS) {
            for (int i = 2; i < c.length; i += 2) {
                if ((int) c[i] == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The names of the user's song lists: his default list, then those he made, in the order made. */
    public static List<String> playlists(State s, int uid) {
        List<String> names = new ArrayList<>(List.of("我喜欢的音乐"));
        MusicState m = music(s);
        synchronized (m) {
            for (MadeList list : m.madeLists.values()) {
                if (list.uid == uid) {
                    names.add(list.name);
                }
            }
        }
        return names;
    }

    private static Map<String, Object> songs(Req req) {
        String kind = req.param("type", "");
        String after = req.param("id", "");
        List<Object> page = new ArrayList<>();
        boolean started = after.isEmpty();
        for (Song song : LIBRARY) {
            if (!String.valueOf(song.kind).equals(kind)) {
                continue;
            }
            if (!started) {
                started = song.id.equals(after);
                continue;
            }
            if (page.size() == PAGE) {
                break;
            }
            page.add(songJson(req, song));
        }
        return Envelope.ok(page);
    }

    private interface ListAnswer {
        /** list: the ids of the list's songs, the live set (read and change it holding music(s)). */
        Object answer(Req req, State.User u, Set<String> list);
    }

    /** A request about the signed-in user's list playlistId (his default one or one he made): answered, or why not. */
    private static Router.Handler onMyList(State s, ListAnswer answer) {
        return signedIn((req, u) -> {
            int id = req.intParam("playlistId", -1);
            Set<String> list;
            MusicState m = music(s);
            synchronized (m) {
                MadeList made = m.madeLists.get(id);
                list = id == MY_LIST ? m.myList.computeIfAbsent(u.uid, k -> new LinkedHashSet<>())
                        : made != null && made.uid == u.uid ? made.songs : null;
            }
            if (list == null) {
                return Envelope.fail(1, "歌单不存在");
            }
            return answer.answer(req, u, list);
        });
    }

    private interface UserAnswer {
        Object answer(Req req, State.User u);
    }

    /** A request of the signed-in user: answered, or why not. */
    private static Router.Handler signedIn(UserAnswer answer) {
        return req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : answer.answer(req, u);
        };
    }

    /** The ids of the songs in the user's list, in the order added. */
    public static List<String> songsInList(State s, int uid) {
        return new ArrayList<>(myList(s, uid));
    }

    private static Set<String> myList(State s, int uid) {
        MusicState m = music(s);
        synchronized (m) {
            return new LinkedHashSet<>(m.myList.getOrDefault(uid, Set.of()));
        }
    }

    private static Song song(String id) {
        for (Song song : LIBRARY) {
            if (song.id.equals(id)) {
                return song;
            }
        }
        return null;
    }

    /** A song as the app reads it (BgmNetSongsResp); its music is the stand-in music (StandInMusic). */
    private static Map<String, Object> songJson(Req req, Song song) {
        return Json.obj("id", song.id, "duration", song.seconds, "favor", false,
                "name", song.name, "poster", req.baseUrl() + "static/bgm/" + song.id + ".png",
                "singer", song.singer, "song_code", song.id, "token", song.id,
                "playUrlSave", req.baseUrl() + "static/bgm/" + song.id + ".mp3",
                "isTopSong", false, "playlistId", 0);
    }
}
