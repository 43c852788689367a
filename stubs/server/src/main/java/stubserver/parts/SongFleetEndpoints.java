// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.List;

/**
 * Stand-in for the app's API server: the settings of the user's own song room (room-panels part, BaseRoomIconSettingPop,
 * which a web game's page opens with its call 26/11 and a typeid 5 room's manager from the room menu). The song room
 * is the first typeid 5 room the user owns; its icon is its owner's picture, as in the room lists. Saving renames it
 * (a title of 1 to 15 characters; a picture sent with it is not kept: the icon stays the owner's picture); the server
 * offers no other play (live_list empty), so the play stays 0.
 */
public final class SongFleetEndpoints {

    /** The song room type. */
    static final int SONG_ROOM = 5;
    static final int TITLE_MAX = 15;

    private SongFleetEndpoints() {
    }

    static void register(Router r, State s) {
        // ChatRoomService.getSongFleetInfo(format) (BaseRoomIconSettingPop's title, icon and plays)
        r.get("Chatroom/getSongFleetInfo", req -> info(req, s));
        // ChatRoomService.setSongFleetInfo(format, ...) (BaseRoomIconSettingPop's 确定)
        r.post("Chatroom/setSongFleetInfo", req -> save(req, s));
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
            return Envelope.ok(Json.obj("id", room.cid, "room_title", room.title, "room_icon", icon,
                    "room_icon_desp", "房间图标用房主头像，标题不超过" + TITLE_MAX + "个字", "live", 0, "live_list", List.of()));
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
            if (req.intParam("room_live", 0) != 0) {
                return Envelope.fail(1, "没有这个玩法");
            }
            room.title = title;
        }
        return Envelope.ok(null);
    }
}
