// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room screen's own calls (CommonChatPresenter) - the welcome queue (迎新:
 * api/checkTipsQueue, api/addTipsQueue), the room's tips and activity banners (api/getRoomTipsV2,
 * Activitymanagement/activity), the daily top-up offer (User/isPayapp), the wedding blessing (chatroom/bless,
 * chatroom/getBlessProgress) and the host's auction (Auction/start, update, end). Answers come from State's users,
 * rooms and captains and this part's own state, kept per State.
 */
public final class RoomScreenEndpoints {

    private static final class ScreenState {
        /** cid -> uids welcoming newcomers in that room (迎新中). */
        final Map<Integer, Set<Integer>> welcoming = new LinkedHashMap<>();
        /** cid -> uids who blessed that room's wedding. */
        final Map<Integer, Set<Integer>> blessed = new LinkedHashMap<>();
        /** cid -> the running auction's content ("" until the host writes it); no entry: none running. */
        final Map<Integer, String> auctions = new LinkedHashMap<>();
    }

    /** The blessings that fill a wedding's heart bar (TypeId33Type42's max_num). */
    static final int BLESS_FULL = 520;

    private static final Map<State, ScreenState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private RoomScreenEndpoints() {
    }

    private static ScreenState screen(State s) {
        return STATES.computeIfAbsent(s, k -> new ScreenState());
    }

    public static void register(Router r, State s) {
        // ChatRoomService.getYingXinInfo (CommonChatPresenter.getYingXinInfo, on entering): status 0 no welcome
        // button, 1 the user may welcome newcomers here, 2 he is welcoming them
        r.get("api/checkTipsQueue", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("id", 0);
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                int status = room == null || !mayWelcome(s, room, u.uid) ? 0
                        : screen(s).welcoming.getOrDefault(cid, Set.of()).contains(u.uid) ? 2 : 1;
                return Envelope.ok(Json.obj("status", status));
            }
        });
        // ChatRoomService.addYingXin (the team status bar's 迎新 button): the user starts welcoming newcomers here
        r.get("api/addTipsQueue", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("id", 0);
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                if (room == null) {
                    return Envelope.fail(1, "房间不存在");
                }
                if (!mayWelcome(s, room, u.uid)) {
                    return Envelope.fail(2, "只有房主和队长可以迎新");
                }
                screen(s).welcoming.computeIfAbsent(cid, k -> new LinkedHashSet<>()).add(u.uid);
            }
            return Envelope.ok(null);
        });
        // ChatRoomService.getRoomTips (CommonChatPresenter.openNewcomerGiftPack): the room's queued tips; this
        // stand-in runs no tip campaigns (newcomer packs, h5 pops), so a room has none
        r.get("api/getRoomTipsV2", req -> Envelope.ok(new ArrayList<>()));
        // ChatRoomService.getChatRoomActivitys (the room's activity banners): none run on this stand-in
        r.get("Activitymanagement/activity", req -> Envelope.ok(new ArrayList<>()));
        // ChatRoomService.isPayapp (the daily top-up pop): a payment piece; the user has not paid (is_pay 0) and
        // no top-up offer is set up, so no pic and no pop
        r.get("User/isPayapp", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj("is_pay", 0, "money", 0, "pic", "", "pic_heigth", 0, "pic_width", 0,
                    "sleep", 0));
        });
        // ChatRoomService.weddingBlessing: a user in the room blesses its wedding once
        r.get("chatroom/bless", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int cid = req.intParam("cid", 0);
            synchronized (s) {
                if (!s.rooms.containsKey(cid)) {
                    return Envelope.fail(1, "房间不存在");
                }
                if (!screen(s).blessed.computeIfAbsent(cid, k -> new LinkedHashSet<>()).add(u.uid)) {
                    return Envelope.fail(2, "你已经送过祝福了");
                }
            }
            return Envelope.result(0, "祝福成功", null);
        });
        // ChatRoomService.getWeddingBlessProgress: the heart bar, the blessings given so far
        r.get("chatroom/getBlessProgress", req -> {
            int cid = req.intParam("cid", 0);
            synchronized (s) {
                int now = screen(s).blessed.getOrDefault(cid, Set.of()).size();
                return Envelope.ok(Json.obj("max_num", BLESS_FULL, "now_num", Math.min(now, BLESS_FULL)));
            }
        });
        // ChatRoomService.hostAuctionStartAction / setActionContent / hostAuctionEndAction: the room owner's auction
        r.get("Auction/start", req -> auction(req, s, "start"));
        r.get("Auction/update", req -> auction(req, s, "update"));
        r.get("Auction/end", req -> auction(req, s, "end"));
    }

    /** The room's owner and captains may welcome newcomers (迎新). */
    private static boolean mayWelcome(State s, State.Room room, int uid) {
        return room.ownerUid == uid || s.captains.contains(uid);
    }

    private static Map<String, Object> auction(Req req, State s, String step) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int cid = req.intParam("cid", 0);
        synchronized (s) {
            State.Room room = s.rooms.get(cid);
            if (room == null) {
                return Envelope.fail(1, "房间不存在");
            }
            Map<Integer, String> auctions = screen(s).auctions;
            if (step.equals("update")) {
                if (!auctions.containsKey(cid)) {
                    return Envelope.fail(3, "竞拍未开始");
                }
                String content = req.param("content", "").trim();
                if (content.isEmpty()) {
                    return Envelope.fail(4, "请填写竞拍内容");
                }
                auctions.put(cid, content);
                return Envelope.result(0, "提交成功", null);
            }
            if (room.ownerUid != u.uid) {
                return Envelope.fail(2, "只有主持可以操作竞拍");
            }
            if (step.equals("start")) {
                if (auctions.containsKey(cid)) {
                    return Envelope.fail(3, "竞拍已在进行中");
                }
                auctions.put(cid, "");
                return Envelope.result(0, "竞拍开始", null);
            }
            if (auctions.remove(cid) == null) {
                return Envelope.fail(3, "竞拍未开始");
            }
            return Envelope.result(0, "竞拍结束", null);
        }
    }
}
