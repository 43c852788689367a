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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server, part room-core: the room's net music library (BGMNetActivity, which the room
 * menu's 背景音乐 opens when the room's details carry bgm_switch; RoomTopBtnView.jumpToBGM). The library's kinds
 * (bgm/getSongTypeList), the songs of a kind a page at a time after the last song id shown
 * (bgm/getSongListByType; kind -1, the songs the user likes: none, this server takes no likes), the user's song
 * list (bgm/getPlaylist: one, his default list), the songs he put in it (bgm/addSongToPlaylist,
 * bgm/getPlaylistDetail) and the tag menu (bgm/getSongTags: none). Which rooms play net music is a room setting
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
        r.get("bgm/getPlaylist", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            // asked with songCode (a song's 添加到歌单): isIn says whether the list holds that song
            Set<String> mine = myList(s, u.uid);
            return Envelope.ok(List.of(Json.obj("id", MY_LIST, "name", "我喜欢的音乐", "uid", u.uid, "sort", 0,
                    "default", 1, "status", 1, "isIn", mine.contains(req.param("songCode", "")),
                    "count", mine.size(), "canAdd", true)));
        });
        // a song's 添加到歌单 (BaseBgmCommonManagePop): songCode into the user's list playlistId
        r.get("bgm/addSongToPlaylist", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            if (req.intParam("playlistId", -1) != MY_LIST) {
                return Envelope.fail(1, "歌单不存在");
            }
            Song song = song(req.param("songCode", ""));
            if (song == null) {
                return Envelope.fail(1, "歌曲不存在");
            }
            MusicState m = music(s);
            synchronized (m) {
                m.myList.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add(song.id);
            }
            return Envelope.ok(Json.obj());
        });
        // the songs of the user's list (BGMNetMySongSubFragment)
        r.get("bgm/getPlaylistDetail", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            if (req.intParam("playlistId", -1) != MY_LIST) {
                return Envelope.fail(1, "歌单不存在");
            }
            List<Object> songs = new ArrayList<>();
            for (String id : myList(s, u.uid)) {
                songs.add(songJson(req, song(id)));
            }
            return Envelope.ok(songs);
        });
        // 全部分类: this library has no tags
        r.get("bgm/getSongTags", req -> Envelope.ok(new ArrayList<>()));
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

    /** A song as the app reads it (BgmNetSongsResp); the library's files are not served here. */
    private static Map<String, Object> songJson(Req req, Song song) {
        return Json.obj("id", song.id, "duration", song.seconds, "favor", false,
                "name", song.name, "poster", req.baseUrl() + "static/bgm/" + song.id + ".png",
                "singer", song.singer, "song_code", song.id, "token", song.id,
                "playUrlSave", req.baseUrl() + "static/bgm/" + song.id + ".mp3",
                "isTopSong", false, "playlistId", 0);
    }
}
