// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's API server: the room screen's own calls (CommonChatPresenter) - the welcome queue (迎新:
 * api/checkTipsQueue, api/addTipsQueue), the room's tips and activity banners (api/getRoomTipsV2,
 * Activitymanagement/activity; their pages, h5/roomActivity), the daily top-up offer (User/isPayapp), a VIP
 * room's countdown (Chatroom/getChannelTime), a blind box's record (TreasureV3/getRecord) and
 * the video gifts to fetch ahead (Api/videoList). Answers come from State's users,
 * rooms and captains and this part's own state, kept per State.
 */
public final class RoomScreenEndpoints {

    private static final class ScreenState {
        /** cid -> uids welcoming newcomers in that room (迎新中). */
        final Map<Integer, Set<Integer>> welcoming = new LinkedHashMap<>();
        /** "uid:cid" of the users handed the room's tip. */
        final Set<String> tipped = new LinkedHashSet<>();
    }

    /** The operator's activity running in the seeded room (its banner) and the tip queued there: id, title. */
    static final Object[] ACTIVITY = {1, "周末语音狂欢节"};
    static final Object[] TIP = {2, "新人福利：进房即领"};

    /** The page of the room's activity or tip. */
    private static String activityPage(Req req, int cid, Object[] page) {
        return req.baseUrl() + "h5/roomActivity?id=" + page[0] + "&cid=" + cid;
    }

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
        // ChatRoomService.getRoomTips (CommonChatPresenter.openNewcomerGiftPack, on a first entry): the user's tips
        // queued in the room, each handed out once; seeded: the operator's page (is_h5 1: the app opens it in a pop)
        // is queued for every user in RoomPopsEndpoints.POPS_ROOM, no request of the app queues one
        r.get("api/getRoomTipsV2", req -> {
            State.User u = req.user();
            int cid = req.intParam("cid", 0);
            List<Object> tips = new ArrayList<>();
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                if (u != null && room != null && RoomPopsEndpoints.POPS_ROOM.equals(room.title)
                        && screen(s).tipped.add(u.uid + ":" + cid)) {
                    tips.add(Json.obj("tips_type", 1, "is_h5", 1, "url", activityPage(req, cid, TIP)));
                }
            }
            return Envelope.ok(tips);
        });
        // ChatRoomService.getChatRoomActivitys (the room's activity banners: a tap opens the activity's page); seeded:
        // the operator's activity runs in RoomPopsEndpoints.POPS_ROOM, no request of the app starts one
        r.get("Activitymanagement/activity", req -> {
            int cid = req.intParam("cid", 0);
            List<Object> running = new ArrayList<>();
            synchronized (s) {
                State.Room room = s.rooms.get(cid);
                if (room != null && RoomPopsEndpoints.POPS_ROOM.equals(room.title)) {
                    running.add(Json.obj("activityid", ACTIVITY[0], "title", ACTIVITY[1], "appname", ACTIVITY[1],
                            "appimg", req.baseUrl() + "static/activity/" + ACTIVITY[0] + ".png",
                            "appurl", activityPage(req, cid, ACTIVITY), "h5_type", 1, "close", 0, "order", 1));
                }
            }
            return Envelope.ok(running);
        });
        // the pages of the room's activity and tip (a plain stand-in page naming it and the room)
        r.get("h5/roomActivity", req -> {
            int id = req.intParam("id", 0);
            Object[] page = id == (Integer) ACTIVITY[0] ? ACTIVITY : id == (Integer) TIP[0] ? TIP : null;
            State.Room room;
            synchronized (s) {
                room = s.rooms.get(req.intParam("cid", 0));
            }
            if (page == null || room == null) {
                return Envelope.fail(1, "活动不存在");
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h3>" + page[1] + "</h3><p>"
                    + room.title + "</p></body></html>";
        });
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
        // ChatRoomService.resumeVipCountdownStatus (a typeid 5 room's screen resuming): a VIP room's countdown; no
        // room of this stand-in is a VIP room and no countdown is ever started (no 33/54 push), so there is none to
        // resume (an error leaves the screen as it is; a time of 0 would take the user out of his team)
        r.get("Chatroom/getChannelTime", req -> {
            int cid = req.intParam("cid", 0);
            synchronized (s) {
                return Envelope.fail(1, s.rooms.containsKey(cid) ? "该房间没有VIP倒计时" : "房间不存在");
            }
        });
        // ChatRoomService.getMagicHistory (BlindBoxPop's 开盒记录): the boxes of this kind the user opened, newest first,
        // each with the gift it gave (RoomGiftEndpoints' opened)
        r.get("TreasureV3/getRecord", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int box = req.intParam("giftid", 0);
            int step = Math.max(1, req.intParam("step", 20));
            int from = (Math.max(1, req.intParam("page", 1)) - 1) * step;
            List<long[]> mine = new ArrayList<>();
            RoomGiftEndpoints.GiftState g = RoomGiftEndpoints.gifts(s);
            synchronized (s) {
                for (long[] o : g.opened) {
                    if (o[0] == u.uid && o[1] == box) {
                        mine.add(0, o);
                    }
                }
            }
            List<Object> rows = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            for (long[] o : mine.subList(Math.min(from, mine.size()), Math.min(from + step, mine.size()))) {
                rows.add(Json.obj("dates", day.format(new Date(o[4] * 1000)), "icon", RoomGiftEndpoints.pic(req, box),
                        "icon_num", o[3], "gift", RoomGiftEndpoints.pic(req, (int) o[2]), "gift_num", o[3]));
            }
            return Envelope.ok(rows);
        });
        // ChatRoomService.downloadVideosGift (the home's start: video gifts' files to fetch ahead): the gift
        // catalogue's gifts (RoomGiftEndpoints) play no video files, so there is none to fetch
        r.get("Api/videoList", req -> Envelope.ok(new ArrayList<>()));
    }

    /** The room's owner and captains may welcome newcomers (迎新). */
    private static boolean mayWelcome(State s, State.Room room, int uid) {
        return room.ownerUid == uid || s.captains.contains(uid);
    }
}
