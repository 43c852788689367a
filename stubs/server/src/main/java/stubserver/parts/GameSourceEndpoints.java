// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server: building a table of a web game from its page's hall
 * (GameCreateTablesManager -> BaseGamePHPCreatPop, its help BasePhpHelpTipPop). gamesource/getInfoV2 offers the build
 * types (tabs) with the games, room types, backgrounds, reward limits and cost of each; gamesource/build builds a game
 * room with a table of the chosen game for the user, who sits down at it (the build type's cost and the reward put up
 * are taken from the balance; -2: the diamonds missing).
 */
public final class GameSourceEndpoints {
    private GameSourceEndpoints() {
    }

    /** Build types (tabs): typeId, name, cost type (1 diamonds, 2 gold coins), cost, offers a reward. */
    static final Object[][] TYPES = {{1, "普通房", 2, 0, false}, {2, "豪华房", 1, 100, true}};
    /** Games a table may be built for: game type, title. */
    static final Object[][] GAMES = {{2, "桌游二"}, {4, "桌游四"}};
    /** Room types: id, name. */
    static final Object[][] ROOM_TYPES = {{1, "6人桌"}, {2, "8人桌"}};
    /** Backgrounds a room may be built with. */
    static final int[] BACKGROUNDS = {1, 2, 3};
    static final List<Integer> DIAMOND_REWARDS = List.of(10, 50, 100);
    static final List<Integer> COIN_REWARDS = List.of(100, 500, 1000);

    /** What each built room was built with (type, room type, background, reward), per server state. */
    private static final Map<State, Map<Integer, Map<String, Object>>> BUILT = new IdentityHashMap<>();

    public static void register(Router r, State s) {
        // ChatRoomService.getPhpCreatGameInfo (CommonNetUtils.getCreatPhpGameTeamInfo): what may be built from the hall
        // of this game room (cid), the default name being the user's own
        r.get("gamesource/getInfoV2", req -> info(req, s));
        // ChatRoomService.buildPhpGameRoom (BaseGamePHPCreatPop's 创建)
        r.post("gamesource/build", req -> build(req, s));
        // ChatRoomService.getGoResume (BasePhpHelpTipPop, the 豪华房 tab's help icon): what a 豪华房 is, a line each
        r.get("match/luxuryRoom/questionMark", req -> {
            List<String> lines = new ArrayList<>();
            for (Object[] t : TYPES) {
                lines.add(t[1] + "：" + ((int) t[3] == 0 ? "免费创建" : "创建需花费" + t[3] + ((int) t[2] == 1 ? "钻石" : "金币")));
            }
            lines.add("豪华房可设置奖励，奖励从创建者余额中扣除");
            return Envelope.ok(String.join("\n", lines));
        });
    }

    private static Object info(Req req, State s) {
        State.User u = req.user();
        if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        int cid = req.intParam("cid", 0);
        List<Object> roomTypes = new ArrayList<>();
        for (Object[] t : ROOM_TYPES) roomTypes.add(Json.obj("id", t[0], "name", t[1]));
        List<Object> images = new ArrayList<>();
        for (int id : BACKGROUNDS) images.add(Json.obj("id", id, "fileName", req.baseUrl() + "static/game/room_bg" + id + ".png"));
        String name = (u.nickname == null || u.nickname.isEmpty() ? String.valueOf(u.uid) : u.nickname) + "的房间";
        List<Object> tabs = new ArrayList<>();
        for (Object[] t : TYPES) {
            List<Object> games = new ArrayList<>();
            for (Object[] g : GAMES) {
                Object reward = (boolean) t[4] ? Json.obj("money", 0, "costType", 1,
                        "limits", Json.obj("diamondLimits", DIAMOND_REWARDS, "coinLimits", COIN_REWARDS)) : null;
                games.add(Json.obj("gameType", g[0], "gameTitle", g[1],
                        "roomInfo", Json.obj("cid", cid, "roomId", 0, "roomName", name, "roomType", ROOM_TYPES[0][0],
                                "gameType", g[0], "gameTitle", g[1], "roomBgImg", BACKGROUNDS[0], "roomTypes", roomTypes,
                                "rewardInfo", reward),
                        "buildTypeInfos", Json.obj("typeId", t[0], "typeName", t[1], "checkStatus", 1,
                                "costDesc", (int) t[3] == 0 ? "免费" : t[3] + ((int) t[2] == 1 ? "钻石" : "金币"), "costIcon", "",
                                "imageAttachments", images, "costInfo", Json.obj("costType", t[2], "costNum", t[3], "costIcon", ""))));
            }
            tabs.add(Json.obj("typeId", t[0], "typeName", t[1], "data", games));
        }
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            return Envelope.ok(Json.obj("money", 0, "diamond", p.diamonds, "coin", p.coins, "data", tabs));
        }
    }

    private static Object[] find(Object[][] rows, int id) {
        for (Object[] row : rows) if ((int) row[0] == id) return row;
        return null;
    }

    private static Object build(Req req, State s) {
        State.User u = req.user();
        if (u == null) return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        com.google.gson.JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(req.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return Envelope.fail(-1, "参数错误");
        }
        Object[] type = body.has("buildTypeId") ? find(TYPES, body.get("buildTypeId").getAsInt()) : null;
        com.google.gson.JsonObject info = body.has("roomInfo") ? body.getAsJsonObject("roomInfo") : null;
        if (type == null || info == null) return Envelope.fail(-1, "房间类型不存在");
        String name = info.has("roomName") ? info.get("roomName").getAsString().trim() : "";
        int gameType = info.has("gameType") ? info.get("gameType").getAsInt() : 0;
        int roomType = info.has("roomType") ? info.get("roomType").getAsInt() : 0;
        int bg = info.has("roomBgImg") ? info.get("roomBgImg").getAsInt() : 0;
        if (find(GAMES, gameType) == null) return Envelope.fail(-1, "游戏不存在");
        if (find(ROOM_TYPES, roomType) == null) return Envelope.fail(-1, "房间类型不存在");
        if (name.isEmpty()) return Envelope.fail(-1, "请输入房间名称");
        int rewardType = 0;
        int reward = 0;
        if (info.has("rewardInfo") && info.get("rewardInfo").isJsonObject()) {
            com.google.gson.JsonObject r = info.getAsJsonObject("rewardInfo");
            rewardType = r.has("costType") ? r.get("costType").getAsInt() : 0;
            reward = r.has("money") ? r.get("money").getAsInt() : 0;
            List<Integer> allowed = rewardType == 1 ? DIAMOND_REWARDS : rewardType == 2 ? COIN_REWARDS : null;
            if (!(boolean) type[4] || allowed == null || !allowed.contains(reward)) return Envelope.fail(-1, "奖励设置有误");
        }
        synchronized (s) {
            UsercenterEndpoints.Profile p = UsercenterEndpoints.profile(s, u.uid);
            int diamonds = ((int) type[2] == 1 ? (int) type[3] : 0) + (rewardType == 1 ? reward : 0);
            int coins = ((int) type[2] == 2 ? (int) type[3] : 0) + (rewardType == 2 ? reward : 0);
            if (p.diamonds < diamonds) {
                return Envelope.result(-2, "钻石不足", Json.obj("rechargeDiamonds", diamonds - p.diamonds));
            }
            if (p.coins < coins) return Envelope.fail(-1, "金币不足");
            p.diamonds -= diamonds;
            p.coins -= coins;
            State.Room room = s.addRoom(3, name, u.uid);
            GameEndpoints.Table t = new GameEndpoints.Table(room.cid, gameType);
            GameEndpoints.tables(s).put(room.cid, t);
            GameEndpoints.seat(s, t, u.uid);
            Map<String, Object> built = Json.obj("buildTypeId", type[0], "roomType", roomType, "roomBgImg", bg,
                    "rewardType", rewardType, "reward", reward,
                    "pushTeacher", info.has("pushTeacher") && info.get("pushTeacher").getAsBoolean());
            BUILT.computeIfAbsent(s, k -> new HashMap<>()).put(room.cid, built);
            return Envelope.ok(Json.obj("cid", room.cid, "gameType", gameType, "roomId", t.fid, "roomName", name,
                    "roomType", roomType, "userId", u.uid, "rechargeDiamonds", 0, "is_u3d", 0));
        }
    }

    /** What the room was built with by gamesource/build (buildTypeId, roomType, roomBgImg, rewardType, reward, pushTeacher), or null. */
    public static Map<String, Object> built(State s, int cid) {
        synchronized (s) {
            Map<Integer, Map<String, Object>> all = BUILT.get(s);
            return all == null ? null : all.get(cid);
        }
    }

    /** The game the room's table was built for, or 0. */
    public static int tableGame(State s, int cid) {
        synchronized (s) {
            GameEndpoints.Table t = GameEndpoints.tables(s).get(cid);
            return t == null ? 0 : t.gameType;
        }
    }
}
