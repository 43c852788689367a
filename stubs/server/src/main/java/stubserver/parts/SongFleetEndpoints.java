// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server: the settings of the user's own song room (BaseRoomIconSettingPop,
 * which a web game's page opens with its call 26/11 and a typeid 5 room's manager from the room menu). The song room
 * is the first typeid 5 room the user owns; its icon is its owner's picture, as in the room lists. Saving renames it
 * (a title of 1 to 15 characters; a picture sent with it is not kept: the icon stays the owner's picture). Its plays
 * (live_list): the plain chat seats (live 0) and the KTV song room (live 24, Type1024SeatView); saving with another
 * room_live switches the room's play, which its details give (live) from the next entry on.
 */
public final class SongFleetEndpoints {

    /** The song room type. */
    static final int SONG_ROOM = 5;
    static final int TITLE_MAX = 15;
    /** The plays a song room may switch to: live -> name, description. */
    private static final Map<Integer, String[]> PLAYS = new LinkedHashMap<>();

    static {
        PLAYS.put(0, new String[]{"聊天", "麦上连麦聊天"});
        PLAYS.put(24, new String[]{"K歌", "点歌排麦，轮流上麦演唱"});
    }

    private SongFleetEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getSongFleetInfo(format) (BaseRoomIconSettingPop's title, icon and plays)
        r.get("Chatroom/getSongFleetInfo", req -> info(req, s));
        // ChatRoomService.setSongFleetInfo(format, ...) (BaseRoomIconSettingPop's 确定)
        r.post("Chatroom/setSongFleetInfo", req -> save(req, s));
    }

    /** The room's play (its details' live). */
    public static int live(State s, int cid) {
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            return room != null ? room.live : 0;
        }
    }

    /** The user's song room (call holding s), or null. */
    private static State.Room songRoom(State s, State.User me) {
        for (State.Room room : s.rooms.values()) {
            if (room.ownerUid == me.uid && room.typeid == SONG_ROOM) {
                return room;
            }
        }
        return null;
    }

    private static Object info(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            State.Room room = songRoom(s, me);
            if (room == null) {
                return Envelope.fail(1, "你还没有自己的歌房");
            }
            String icon = me.avatar != null ? me.avatar : State.avatarUrl(req.baseUrl(), me.uid);
            List<Object> plays = new ArrayList<>();
            PLAYS.forEach((live, play) -> plays.add(Json.obj("live", live, "name", play[0], "desc", play[1])));
            return Envelope.ok(Json.obj("id", room.cid, "room_title", room.title, "room_icon", icon,
                    "room_icon_desp", "房间图标用房主头像，标题不超过" + TITLE_MAX + "个字", "live", live(s, room.cid),
                    "live_list", plays));
        }
    }

    private static Object save(Req req, State s) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String title = req.param("room_title", "").trim();
        synchronized (s) {
            State.Room room = songRoom(s, me);
            if (room == null || room.cid != req.intParam("id", 0)) {
                return Envelope.fail(1, "这不是你的歌房");
            }
            if (title.isEmpty() || title.length() > TITLE_MAX) {
                return Envelope.fail(1, "房间标题为1到" + TITLE_MAX + "个字");
            }
            int live = req.intParam("room_live", 0);
            if (!PLAYS.containsKey(live)) {
                return Envelope.fail(1, "没有这个玩法");
            }
            room.title = title;
            room.live = live;
        }
        return Envelope.ok(null);
    }
}
