// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room calls beside RoomKindsPlayEndpoints' room plays:
 * the wedding's couples (typeid 38): the host invites one of the couples nextStep lists (wedding/setCoupleWheat: that
 * couple is on stage, status 2, and the host's next step is the ceremony's end) and ends its wedding
 * (wedding/finish: the couple is wed, status 3); draw and guess (typeid 35): the host ends the game from the room's
 * menu (Drawsomething/endGameClient: no drawer, no word, nobody ready, the room told its seats); the room's music pop's
 * tabs, the tags the user likes (bgm/getRecommendAndCustomTabs), and a tab's songs, the library's songs with that tag
 * (bgm/getRecommendAndCustomTabSongs); Saibao's account (plays 15 and 23), a stand-in: saibao/getExplatSecret,
 * saibao/checkUserBind, and its bind page saibao/bind.
 */
public final class RoomLeftoverEndpoints {
    /** The couple on stage (bride, groom), in the room's plays. */
    static final String ON_STAGE = "wedding_on_stage";
    /** The couples wed ("bride,groom"), in the room's plays. */
    static final String WED = "wedding_wed";

    private RoomLeftoverEndpoints() {
    }

    public static void register(Router r, State s) {
        // BaseInviteBrideAndGroomPop's 邀请上麦: id is the couple's place in nextStep's list
        r.get("wedding/setCoupleWheat", req -> {
            State.Room room = RoomKindsPlayEndpoints.hostOf(s, req, 38);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以邀请");
            }
            List<Integer> guests = RoomKindsPlayEndpoints.guests(s, room);
            int i = (req.intParam("id", 0) - 1) * 2;
            if (i < 0 || i + 1 >= guests.size()) {
                return Envelope.fail(1, "这对新人已不在麦上");
            }
            synchronized (RoomKindsPlayEndpoints.ROOMS) {
                if (coupleOnStage(s, room.cid) != null) {
                    return Envelope.fail(1, "请先结束当前的婚礼");
                }
                if (coupleStatus(s, room.cid, guests.get(i), guests.get(i + 1)) == 3) {
                    return Envelope.fail(1, "已结束");
                }
                play(s, room.cid).put(ON_STAGE, List.of(guests.get(i), guests.get(i + 1)));
            }
            return Envelope.result(0, "邀请成功", null);
        });
        // BaseMarryFinishPop's 确认: the couple on stage is wed
        r.get("wedding/finish", req -> {
            State.Room room = RoomKindsPlayEndpoints.hostOf(s, req, 38);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以操作");
            }
            synchronized (RoomKindsPlayEndpoints.ROOMS) {
                List<Integer> couple = coupleOnStage(s, room.cid);
                if (couple == null) {
                    return Envelope.fail(1, "没有进行中的婚礼");
                }
                Map<String, Object> play = play(s, room.cid);
                play.remove(ON_STAGE);
                @SuppressWarnings("unchecked")
                Set<String> wed = (Set<String>) play.computeIfAbsent(WED, k -> new HashSet<String>());
                wed.add(couple.get(0) + "," + couple.get(1));
            }
            return Envelope.ok(null);
        });
        // the room's music pop (BaseChatRoomBGMNetPop): its tabs, the tags the user likes (bgm/setSongTagsUser), in the
        // order picked; none: the pop shows his song lists instead
        r.get("bgm/getRecommendAndCustomTabs", req -> {
            if (req.user() == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> tabs = new ArrayList<>();
            for (int tag : RoomMusicEndpoints.likedTags(s, req.user().uid)) {
                tabs.add(Json.obj("name", RoomMusicEndpoints.tagName(tag), "tabId", tag));
            }
            return Envelope.ok(tabs);
        });
        // a tab's songs (BGMNetPopSubFragment): the library's songs with that tag
        r.get("bgm/getRecommendAndCustomTabSongs", req -> RoomMusicEndpoints.tagName(req.intParam("tabId", 0)) == null
                ? Envelope.fail(1, "标签不存在")
                : Envelope.ok(RoomMusicEndpoints.songsOfTag(req, req.intParam("tabId", 0))));
        // Saibao (the outside game of plays 15 and 23; SmobaManager), a stand-in: a user is bound once he opened the
        // bind page (saibao/bind, the stand-in for Saibao's page at getExplatSecret's bind_url), none at first
        r.get("saibao/getExplatSecret", req -> req.user() == null
                ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录")
                : Envelope.ok(Json.obj("extplatData", String.valueOf(req.user().uid),
                        "bind_url", req.baseUrl() + "saibao/bind", "game_url", "")));
        r.get("saibao/checkUserBind", req -> req.user() == null
                ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录")
                : Envelope.ok(Json.obj("is_bind", saibaoBound(s, req.user().uid))));
        // the bind page the app opens in the phone's browser, with extplat_data (getExplatSecret's: the user)
        r.get("saibao/bind", req -> {
            int uid = req.intParam("extplat_data", 0);
            synchronized (s) {
                if (!s.users.containsKey(uid)) {
                    return "<html><body>用户不存在</body></html>";
                }
            }
            synchronized (RoomKindsPlayEndpoints.ROOMS) {
                play(s, 0).put("saibao/" + uid, System.currentTimeMillis() / 1000);
            }
            return "<html><body>绑定成功</body></html>";
        });
        // BaseRoomSetPop's 结束游戏 (the host of a typeid 35 room)
        r.post("Drawsomething/endGameClient", req -> {
            State.Room room = RoomKindsPlayEndpoints.hostOf(s, req, 35);
            if (room == null) {
                return Envelope.fail(1, "只有主持可以解散游戏");
            }
            synchronized (RoomKindsPlayEndpoints.ROOMS) {
                play(s, room.cid).keySet().removeIf(k -> k.startsWith("draw_") || k.startsWith("setout/"));
            }
            RoomSocket.messageToRoom(s, room.cid, RoomSeatEndpoints.seatMessage(s, room));
            return Envelope.ok(null);
        });
    }

    /** The couple on the wedding's stage (bride, groom), or null. */
    @SuppressWarnings("unchecked")
    static List<Integer> coupleOnStage(State s, int cid) {
        synchronized (RoomKindsPlayEndpoints.ROOMS) {
            return (List<Integer>) play(s, cid).get(ON_STAGE);
        }
    }

    /** A couple as nextStep lists it: 1 to invite, 2 on stage, 3 wed. */
    static int coupleStatus(State s, int cid, int bride, int groom) {
        List<Integer> onStage = coupleOnStage(s, cid);
        if (onStage != null && onStage.equals(List.of(bride, groom))) {
            return 2;
        }
        synchronized (RoomKindsPlayEndpoints.ROOMS) {
            Object wed = play(s, cid).get(WED);
            return wed != null && ((Set<?>) wed).contains(bride + "," + groom) ? 3 : 1;
        }
    }

    /** Whether the user bound his Saibao account (saibao/bind); kept with the outside accounts, under cid 0. */
    public static boolean saibaoBound(State s, int uid) {
        synchronized (RoomKindsPlayEndpoints.ROOMS) {
            return play(s, 0).containsKey("saibao/" + uid);
        }
    }

    private static Map<String, Object> play(State s, int cid) {
        return RoomKindsPlayEndpoints.room(s, cid);
    }
}
