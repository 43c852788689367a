// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server: the room screen's team and game-room calls (CommonChatPresenter). The fleet
 * lists of the game rooms (typeid 25/32: Chatroom/getKillList, 36: getBombcatList, 44: getUcList) are the room's
 * fleets as chat/getPublishList gives them (FleetEndpoints); a fleet's room (Chatroom/getChannelFid) is the room it set
 * off to; leaving one's team (Chatroom/quitAppTemp) takes the user off the fleet that set off; entering a game room,
 * gamesource/reconnect offers the user's unfinished game tables (GameEndpoints.unfinished).
 */
public final class RoomTeamEndpoints {

    private RoomTeamEndpoints() {
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getGamePublishList / getGameCatBoomPublishList / getWhosUndercoverPublishList
        // (CommonChatPresenter.getPublishListData in rooms of typeid 25/32, 36 and 44): PublishListBean
        r.get("Chatroom/getKillList", req -> FleetEndpoints.publishList(req, s));
        r.get("Chatroom/getBombcatList", req -> FleetEndpoints.publishList(req, s));
        r.get("Chatroom/getUcList", req -> FleetEndpoints.publishList(req, s));
        // ChatRoomService.getChannelFid (CommonChatPresenter.joinTeamFleetByFid): ChannelFidBean, the room fleet fid
        // set off to, which the app enters as a typeid 5 room
        r.get("Chatroom/getChannelFid", req -> channelFid(req, s));
        // ChatRoomService.quitAppTemp (the team floating view's leave): ErrorMsgBean
        r.get("Chatroom/quitAppTemp", req -> quit(req, s));
        // ChatRoomService.gameReconnect (CommonNetUtils.getGameReconnect, entering a game room): QuickJoinTableBean
        r.get("gamesource/reconnect", req -> reconnect(req, s));
    }

    private static Map<String, Object> channelFid(Req req, State s) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int fid = req.intParam("fid", -1);
        int room = FleetEndpoints.setOffRoomOf(s, fid);
        if (room < 0) {
            return Envelope.fail(1, FleetEndpoints.isPublished(s, fid) ? "车队还未发车" : "车队不存在");
        }
        return Envelope.ok(Json.obj("channel", String.valueOf(room), "live", SongFleetEndpoints.live(s, room)));
    }

    private static Map<String, Object> quit(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int channel;
        try {
            channel = Integer.parseInt(req.param("channel", "").trim());
        } catch (NumberFormatException e) {
            return Envelope.fail(1, "队伍不存在");
        }
        return FleetEndpoints.leaveSetOff(s, channel, u.uid) ? Envelope.ok(null) : Envelope.fail(1, "您不在该队伍中");
    }

    /** GameRoomBean: each table whose game the user sat down to and that still runs (game_position 1: a game). */
    private static Map<String, Object> reconnect(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        List<Object> games = new ArrayList<>();
        synchronized (s) {
            for (GameEndpoints.Table t : GameEndpoints.unfinished(s, u.uid)) {
                State.Room room = s.rooms.get(t.fid);
                games.add(Json.obj("fid", t.fid, "cid", t.fid, "type", t.gameType, "gameid", t.gameType,
                        "typeid", room == null ? 0 : room.typeid, "channel_name", String.valueOf(t.fid),
                        "title", room == null ? "" : "是否回到未结束的「" + room.title + "」", "type_icon", "",
                        "game_position", 1, "gameVersion", "1.0." + t.gameType, "is_u3d", t.gameType == 1 ? 1 : 0));
            }
        }
        return Envelope.ok(games);
    }
}
