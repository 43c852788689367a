// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: the commonlist part
 * (com.brarofen.commonlist: CommonListService, CommonListNetworkApi) - the room hall on the home
 * screen: its tabs (one per room kind that has rooms) and the room list of each tab, both
 * computed from the rooms in State, and following a room's host.
 */
public final class CommonlistEndpoints {

    /** Names of the room kinds (State.Room.typeid) as tabs. */
    static final Map<Integer, String> KIND_NAMES = new TreeMap<>(Map.of(
            0, "闲聊", 1, "聊天", 3, "游戏", 4, "音乐"));

    private CommonlistEndpoints() {
    }

    public static void register(Router r, State s) {
        // CommonListService.getAppNavV4 (HomeNewChatRoomFragment): tabs with their sub tags
        // Label order each user (or device) saved in the label editor: room kinds, in the order picked.
        Map<String, List<Integer>> savedNav = new java.util.concurrent.ConcurrentHashMap<>();
        r.get("chatroom/getAppNavv4", req -> nav(req, s, savedNav.get(navKey(req))));
        // ClBaseGameLabelSelectPop: the labels on offer (saved ones selected), saving a choice, and
        // leaving the editor without one
        r.get("chatroom/getWindowNav", req -> "2".equals(req.param("nav_ver", ""))
                ? windowNav(s, savedNav.get(navKey(req))) : windowNavV1(savedNav.get(navKey(req))));
        r.get("chatroom/editnav", req -> {
            List<Integer> picked = new ArrayList<>();
            for (String part : req.param("navid", "").split(",")) {
                try {
                    int kind = Integer.parseInt(part.trim());
                    if (KIND_NAMES.containsKey(kind) && !picked.contains(kind)) {
                        picked.add(kind);
                    }
                } catch (NumberFormatException ignored) {
                    // not a label id
                }
            }
            if (picked.isEmpty()) {
                return Envelope.fail(-1, "请至少选择一个标签");
            }
            savedNav.put(navKey(req), picked);
            return Envelope.ok(picked);
        });
        r.get("chatroom/cancelEditNav", req -> Envelope.ok(savedNav.getOrDefault(navKey(req), List.of())));
        // CommonListNetworkApi.getHallListCommonData (HallListComFragment): rooms of one tab
        r.get("Chatroom/getAppNewListV3", req -> hallList(req, s));
        // CommonListNetworkApi.getHallListLiveData (HallLiveListFragment, the 聊天 tab's 开播中 tag): the rooms with
        // someone on a seat
        r.get("Live/appIndex", req -> liveList(req, s));
        // the page of the 音乐 tab's 歌房榜 tag (an h5url of chatroom/getAppNavv4)
        r.get("h5/roomRank", req -> roomRankPage(req, s));
        // CommonListNetworkApi.getHallListActivitiesData (HallListActivityFragment): a tab's activity entries
        r.get("chatroom/getActivityList", req -> activities(req, s));
        // CommonListService.getItemRoomInfo (ClickUtil.onClickBannerJumpRoom: an activity entry or banner of a room;
        // the other parts' services ask the same): the room to enter
        r.get("Chatroom/getAppH5RoomListV2", req -> roomById(req, s));
        // CommonListService.reortClickNav / reortPullNav: tab clicks are counted
        r.get("chatroom/reortClickNav", req -> {
            s.report("click_nav", Json.obj("navid", req.param("navid")));
            return Envelope.ok(Json.obj("count", s.countReports("click_nav")));
        });
        r.get("chatroom/reortPullNav", req -> {
            s.report("pull_nav", Json.obj("device", req.deviceKey()));
            return Envelope.ok(Json.obj("count", s.countReports("pull_nav")));
        });
        // CommonListService.add_Attention / cencel_Attention: follow or unfollow a user (teacherid)
        r.get("Attention/add", req -> setFollow(req, s, true));
        r.get("Attention/cencel", req -> setFollow(req, s, false));
        // CommonListService.appLists_attention / fansList_attention: whom I follow, who follows me
        r.get("Attention/appLists", req -> followList(req, s, false));
        r.get("Attention/fans", req -> followList(req, s, true));
        // CommonListService.getGameGuanZhu (FollowFragment's recommendations under the follow list)
        r.get("Attentionappv2/listsMore", req -> recommendedToFollow(req, s));
        // Search (SearchActivity and its fragments): the tabs that have hits for a keyword, the
        // "all" page, one kind page by page, and the recommendations shown before a search.
        r.get("search/labels", req -> searchLabels(req, s));
        r.get("search/all", req -> searchAll(req, s));
        r.get("search/byType", req -> searchByType(req, s));
        r.get("search/home", req -> searchHome(req, s));
        // The txc search screens (TxcSearchActivity, TxcSearchAll/CategorizeFragment; domain BASE_URL_JCC_TUXIAOCHAN):
        // the tabs, one page of users / rooms for a keyword, and the hot users and rooms shown before a search.
        r.get(TXC_DOMAIN, "content-web/jcc/search/querySearchSettingConfig", req -> Envelope.ok(Json.obj(
                "defaultText", "搜索用户、房间",
                "searchTabList", Json.list(Json.obj("id", 0, "name", "综合"), Json.obj("id", TXC_USERS, "name", "用户"),
                        Json.obj("id", TXC_ROOMS, "name", "房间")))));
        r.get(TXC_DOMAIN, "content-web/jcc/search/common", req -> txcSearch(req, s));
        r.get(TXC_DOMAIN, "content-web/jcc/search/recInfoList", req -> txcSearchRec(req, s));
    }

    private static Object setFollow(Req req, State s, boolean follow) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int target = req.intParam("teacherid", req.intParam("touid", req.intParam("uid", 0)));
        synchronized (s) {
            if (!s.users.containsKey(target) || target == u.uid) {
                return Envelope.fail(-1, "用户不存在");
            }
            if (follow) {
                s.follow(u.uid, target);
            } else {
                Set<Integer> mine = s.follows.get(u.uid);
                if (mine != null) {
                    mine.remove(target);
                }
            }
            return Envelope.ok(Json.obj("uid", target, "fans", s.followerCount(target)));
        }
    }

    /** Follow (or fans) list of the signed-in user, page by page ("page" from 1, "size"). */
    private static Object followList(Req req, State s, boolean fans) {
        State.User me = req.user();
        if (me == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 20));
        List<Object> all = new ArrayList<>();
        synchronized (s) {
            List<Integer> uids = new ArrayList<>();
            if (fans) {
                for (Map.Entry<Integer, Set<Integer>> e : s.follows.entrySet()) {
                    if (e.getValue().contains(me.uid)) {
                        uids.add(e.getKey());
                    }
                }
            } else {
                uids.addAll(s.following(me.uid));
            }
            for (int uid : uids) {
                State.User u = s.users.get(uid);
                if (u == null) {
                    continue;
                }
                String name = u.nickname != null ? u.nickname : "";
                String initial = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
                UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, uid);
                all.add(Json.obj("uid", uid, "tid", String.valueOf(uid), "nickname", name,
                        "avatar", face.avatar, "sex", u.sex, "vip", u.playvip, "city", face.city, "age", String.valueOf(face.age),
                        "online", roomOf(s, uid) != null ? 1 : 0, "icons", Json.list(),
                        "letter", initial, "initial", initial));
            }
        }
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> answer = Envelope.ok(all.subList(from, Math.min(all.size(), from + size)));
        answer.put("total", String.valueOf(all.size()));
        return answer;
    }

    // ---- search ----
    static final String TXC_DOMAIN = "BASE_URL_JCC_TUXIAOCHAN";
    /** infoType of the txc search rows: 3 users (TxcSearchUserItem), 4 rooms (TxcSearchRoomItem); 0 asks for all. */
    private static final int TXC_USERS = 3, TXC_ROOMS = 4;

    /** One page (page from 1) of each asked kind that has hits; hasNext while any kind has more. */
    private static Object txcSearch(Req req, State s) {
        String kw = req.param("keyword", "").trim();
        if (kw.isEmpty()) {
            return Envelope.fail(-1, "请输入搜索内容");
        }
        int type = req.intParam("searchInfoType", 0);
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("pageSize", PAGE_SIZE));
        List<Object> list = new ArrayList<>();
        boolean more = false;
        int total = 0;
        for (int kind : new int[]{TXC_USERS, TXC_ROOMS}) {
            if (type != 0 && type != kind) {
                continue;
            }
            List<Object> hits = kind == TXC_USERS ? findUsers(req, s, kw) : findRooms(req, s, kw);
            total += hits.size();
            int from = Math.min(hits.size(), (page - 1) * size);
            int to = Math.min(hits.size(), from + size);
            more |= to < hits.size();
            if (to > from) {
                list.add(Json.obj("infoType", kind, "typeName", kind == TXC_USERS ? "用户" : "房间",
                        "infoList", new ArrayList<>(hits.subList(from, to))));
            }
        }
        return Envelope.ok(Json.obj("hasNext", more, "list", list, "searchAfter", String.valueOf(page), "total", total));
    }

    /** Before a search: the most followed users and the fullest rooms. */
    private static Object txcSearchRec(Req req, State s) {
        List<Object> users = findUsers(req, s, null);
        synchronized (s) {
            users.sort(Comparator.comparingInt((Object u) -> -s.followerCount((Integer) ((Map<?, ?>) u).get("teacherid"))));
        }
        List<Object> rooms = findRooms(req, s, null);
        List<Object> list = new ArrayList<>();
        if (!users.isEmpty()) {
            list.add(Json.obj("infoType", TXC_USERS, "typeName", "热门用户",
                    "infoList", new ArrayList<>(users.subList(0, Math.min(PAGE_SIZE, users.size())))));
        }
        if (!rooms.isEmpty()) {
            list.add(Json.obj("infoType", TXC_ROOMS, "typeName", "热门房间",
                    "infoList", new ArrayList<>(rooms.subList(0, Math.min(PAGE_SIZE, rooms.size())))));
        }
        return Envelope.ok(list);
    }

    /** Kinds of search result, as SearchActivity numbers its tabs (0 is "all"). */
    private static final int POSTS = 1, GROUPS = 2, USERS = 3, ROOMS = 4;
    private static final int PAGE_SIZE = 10;

    private static boolean hit(String text, String kw) {
        return text != null && text.toLowerCase().contains(kw.toLowerCase());
    }

    private static String avatarOf(Req req, State.User u) {
        return u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), u.uid);
    }

    /** The room a user is in, or null. */
    private static State.Room roomOf(State s, int uid) {
        for (State.Room room : s.rooms.values()) {
            if (room.members.contains(uid)) {
                return room;
            }
        }
        return null;
    }

    private static List<Object> findRooms(Req req, State s, String kw) {
        List<Object> out = new ArrayList<>();
        synchronized (s) {
            List<State.Room> rooms = new ArrayList<>(s.rooms.values());
            rooms.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
            for (State.Room room : rooms) {
                if (kw != null && !hit(room.title, kw) && !String.valueOf(room.cid).equals(kw)) {
                    continue;
                }
                State.User host = s.users.get(room.ownerUid);
                String avatar = host != null ? avatarOf(req, host) : State.avatarUrl(req.baseUrl(), room.ownerUid);
                out.add(Json.obj("cid", room.cid, "channel_name", String.valueOf(room.cid), "title", room.title,
                        "img", avatar, "host_uid", room.ownerUid, "host", host != null ? host.nickname : "",
                        "host_avatar", avatar, "num", room.members.size(), "typeid", room.typeid,
                        "tags", KIND_NAMES.getOrDefault(room.typeid, ""), "tags_color", "", "vipid", 0,
                        "program", "", "collect", 0, "gameicon", "",
                        "fleet_num", 0, "fid", 0, "token", ""));
            }
        }
        return out;
    }

    private static List<Object> findUsers(Req req, State s, String kw) {
        List<Object> out = new ArrayList<>();
        State.User me = req.user();
        synchronized (s) {
            Set<Integer> following = me != null ? s.following(me.uid) : Set.of();
            for (State.User u : s.users.values()) {
                if (kw != null && !hit(u.nickname, kw) && !String.valueOf(u.uid).equals(kw)) {
                    continue;
                }
                State.Room room = roomOf(s, u.uid);
                UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, u.uid);
                out.add(Json.obj("teacherid", u.uid, "nickname", u.nickname != null ? u.nickname : "",
                        "avatar", face.avatar, "sex", u.sex, "age", face.age, "city", face.city,
                        "online", room != null ? 1 : 0, "onlinetime", 0, "onlinetimeShow", "", "RefreshTime", "",
                        "channel", room != null ? String.valueOf(room.cid) : "", "cid", room != null ? room.cid : 0,
                        "typeid", room != null ? room.typeid : 0, "chatname", room != null ? room.title : "",
                        "short_desc", "", "icons", Json.list(), "isFollow", following.contains(u.uid) ? 1 : 0));
            }
        }
        return out;
    }

    /** The posts (the group part's: post/savePost, gameinfo/publish) whose text or title holds the keyword, newest first. */
    private static List<Object> findPosts(Req req, State s, String kw) {
        List<Object> out = new ArrayList<>();
        GroupEndpoints.Groups d = GroupEndpoints.groups(s);
        State.User me = req.user();
        synchronized (s) {
            List<Integer> ids = new ArrayList<>(d.items.keySet());
            for (int i = ids.size() - 1; i >= 0; i--) {
                GroupEndpoints.Item p = d.post(ids.get(i));
                if (p == null || kw != null && !hit(p.content, kw) && !hit(p.title, kw)) {
                    continue;
                }
                Map<String, Object> post = GroupEndpoints.postJson(req, s, d, p, me != null ? me.uid : 0);
                post.put("postStatus", 1);
                out.add(post);
            }
        }
        return out;
    }

    /** The interest groups (the group part's) whose name holds the keyword, as that part lists a group. */
    private static List<Object> findGroups(Req req, State s, String kw) {
        List<Object> out = new ArrayList<>();
        GroupEndpoints.Groups d = GroupEndpoints.groups(s);
        State.User me = req.user();
        synchronized (s) {
            for (GroupEndpoints.Group g : d.groups.values()) {
                if (kw == null || hit(g.name, kw)) {
                    out.add(GroupEndpoints.groupJson(req, g, me != null ? me.uid : 0, d));
                }
            }
        }
        return out;
    }

    private static List<Object> find(Req req, State s, int kind, String kw) {
        switch (kind) {
            case POSTS: return findPosts(req, s, kw);
            case GROUPS: return findGroups(req, s, kw);
            case USERS: return findUsers(req, s, kw);
            case ROOMS: return findRooms(req, s, kw);
            default: return new ArrayList<>();
        }
    }

    private static final Map<Integer, String> KIND_TABS = new TreeMap<>(Map.of(
            POSTS, "帖子", GROUPS, "圈子", USERS, "用户", ROOMS, "房间"));

    /** Tabs for a keyword: "全部" and each kind that has hits; none when nothing matches. */
    private static Object searchLabels(Req req, State s) {
        String kw = req.param("kw", "").trim();
        List<Object> tabs = new ArrayList<>();
        if (!kw.isEmpty()) {
            for (Map.Entry<Integer, String> e : KIND_TABS.entrySet()) {
                if (!find(req, s, e.getKey(), kw).isEmpty()) {
                    tabs.add(Json.obj("typeId", e.getKey(), "name", e.getValue()));
                }
            }
            if (!tabs.isEmpty()) {
                tabs.add(0, Json.obj("typeId", 0, "name", "全部"));
            }
        }
        return Envelope.ok(tabs);
    }

    private static List<Object> firstOf(List<Object> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** The "all" page: the first hits of each kind, each with its tab number. */
    private static Object searchAll(Req req, State s) {
        String kw = req.param("kw", "").trim();
        int n = 3;
        return Envelope.ok(Json.obj(
                "rooms", Json.obj("typeId", ROOMS, "rooms", firstOf(find(req, s, ROOMS, kw), n)),
                "groups", Json.obj("typeId", GROUPS, "groups", firstOf(find(req, s, GROUPS, kw), n)),
                "posts", Json.obj("typeId", POSTS, "posts", firstOf(find(req, s, POSTS, kw), n)),
                "users", Json.obj("typeId", USERS, "users", firstOf(find(req, s, USERS, kw), n)),
                "postComments", Json.obj("typeId", 5, "postComments", Json.list())));
    }

    /** One kind's hits, PAGE_SIZE a page ("page" from 1); isMore 1 while more pages follow. */
    private static Object searchByType(Req req, State s) {
        String kw = req.param("kw", "").trim();
        int kind = req.intParam("type", 0);
        int page = Math.max(1, req.intParam("page", req.intParam("pageNo", 1)));
        List<Object> all = find(req, s, kind, kw);
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> data = resultOf(kind, all.subList(from, to));
        data.put("isMore", to < all.size() ? 1 : 0);
        return Envelope.ok(data);
    }

    private static Map<String, Object> resultOf(int kind, List<Object> items) {
        Map<String, Object> data = Json.obj("rooms", Json.list(), "fleets", Json.list(), "groups", Json.list(),
                "posts", Json.list(), "users", Json.list(), "postComments", Json.list());
        String key = kind == ROOMS ? "rooms" : kind == USERS ? "users" : kind == GROUPS ? "groups" : kind == POSTS ? "posts" : null;
        if (key != null) {
            data.put(key, new ArrayList<>(items));
        }
        return data;
    }

    /** Before a search: the fullest rooms and the newest users. */
    private static Object searchHome(Req req, State s) {
        Map<String, Object> data = resultOf(ROOMS, firstOf(find(req, s, ROOMS, null), 4));
        List<Object> users = find(req, s, USERS, null);
        java.util.Collections.reverse(users);
        data.put("users", firstOf(users, 4));
        data.put("isMore", 0);
        return Envelope.ok(data);
    }

    /** Whose saved labels: the signed-in user, else the device. */
    private static String navKey(Req req) {
        State.User u = req.user();
        return u != null ? "u" + u.uid : "d" + req.deviceKey();
    }

    /** Every room kind as a label; the saved ones selected. */
    private static Object windowNav(State s, List<Integer> saved) {
        List<Object> labels = new ArrayList<>();
        for (Map.Entry<Integer, String> e : KIND_NAMES.entrySet()) {
            labels.add(Json.obj("id", e.getKey(), "gameid", 0, "name", e.getValue(), "icon", "", "tagType", 1,
                    "selected", saved != null && saved.contains(e.getKey()) ? 1 : 0));
        }
        return Envelope.ok(labels);
    }

    /**
     * The same labels as the first version of the call answers them (no nav_ver: the user centre's GameLabelSelectActivity,
     * 绑定游戏 / 设置常玩): nav, each one a game that may be numbered among the often played (nav_type 1, nav_show 1), and
     * userNav, the saved ones in their order.
     */
    private static Object windowNavV1(List<Integer> saved) {
        List<Object> nav = new ArrayList<>();
        List<Object> userNav = new ArrayList<>();
        for (Map.Entry<Integer, String> e : KIND_NAMES.entrySet()) {
            nav.add(Json.obj("id", String.valueOf(e.getKey()), "name", e.getValue(), "icon", "", "nav_type", 1,
                    "nav_show", 1, "game_num", 0, "is_bind", 0));
        }
        if (saved != null) {
            for (int kind : saved) {
                userNav.add(Json.obj("id", String.valueOf(kind), "name", KIND_NAMES.get(kind)));
            }
        }
        return Envelope.ok(Json.obj("nav", nav, "userNav", userNav));
    }

    /**
     * The tab of the werewolf tables (CommonRoomPagerFragment: tab 12 is 狼人杀, its tag of type 5 the page that
     * finds a table, SubTabWolfRoomFragment).
     */
    private static final int WOLF_TAB = 12, FIND_TABLE_TAG = 5;

    /** Tabs: the saved labels in their order, or else each room kind that has rooms (the werewolf tables as 狼人杀). */
    private static Object nav(Req req, State s, List<Integer> saved) {
        Map<Integer, Integer> members = new TreeMap<>();
        int active = 0;
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                members.merge(room.typeid, room.members.size(), Integer::sum);
                active += room.members.size();
            }
        }
        List<Object> nav = new ArrayList<>();
        Map<Integer, Integer> shown = members;
        if (saved != null && !saved.isEmpty()) {
            shown = new java.util.LinkedHashMap<>();
            for (int kind : saved) {
                shown.put(kind, members.getOrDefault(kind, 0));
            }
        }
        for (Map.Entry<Integer, Integer> e : shown.entrySet()) {
            int kind = e.getKey();
            if (kind == YuewanEndpoints.GAME_ROOM) {
                // the werewolf tables: the app's 狼人杀 tab, whose page finds a table to join (roomList/roomsV2)
                Map<String, Object> findTag = Json.obj(
                        "id", WOLF_TAB * 100 + 1, "gameid", 0, "name", "找房间", "icon", "", "tagType", FIND_TABLE_TAG,
                        "selected", 1, "is_jump", 0);
                nav.add(Json.obj("id", WOLF_TAB, "gameid", 0, "name", "狼人杀", "icon", "", "tagType", 1,
                        "num", e.getValue(), "tag", Json.list(findTag)));
                continue;
            }
            String name = KIND_NAMES.getOrDefault(kind, kind + "号房");
            Map<String, Object> allTag = Json.obj(
                    "id", kind * 100 + 1, "gameid", 0, "name", "全部", "icon", "", "tagType", 1,
                    "selected", 1, "is_jump", 0);
            List<Object> tags = Json.list(allTag);
            if (kind == CHAT_KIND) {
                // the hall's live list (CommonRoomPagerFragment: tag 363 is HallLiveListFragment, which asks for the
                // 聊天 tab's rooms as typeid 0, every kind)
                tags.add(Json.obj("id", LIVE_TAG, "gameid", 0, "name", "开播中", "icon", "", "tagType", 1,
                        "selected", 0, "is_jump", 0));
            } else if (kind == MUSIC_KIND) {
                // the music rooms' ranking, the server's page (a tag of type 8: H5ListFragment, refreshable)
                tags.add(Json.obj("id", kind * 100 + H5_TAG, "gameid", 0, "name", "歌房榜", "icon", "", "tagType", H5_TAG,
                        "selected", 0, "is_jump", 0,
                        "h5url", req.baseUrl() + "h5/roomRank?typeid=" + kind + "&enableRefresh=1"));
            }
            nav.add(Json.obj("id", kind, "gameid", 0, "name", name, "icon", "", "tagType", 1,
                    "num", e.getValue(), "tag", tags));
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("active_num", active);
        answer.put("is_show_banner", 0);
        answer.put("open", 1);
        answer.put("banner", Json.list());
        answer.put("banner2", Json.list());
        answer.put("nav", nav);
        return answer;
    }

    /** The 聊天 tab (room kind 1), and its tag of the rooms on air (HallLiveListFragment's tag). */
    private static final int CHAT_KIND = 1, LIVE_TAG = 363;
    /** The 音乐 tab (room kind 4) and the type of a tag that shows a page of the server (h5url). */
    private static final int MUSIC_KIND = 4, H5_TAG = 8;

    /** The rooms of a kind (typeid) as the ranking page shows them: most people first, a line a room. */
    private static Object roomRankPage(Req req, State s) {
        int kind = req.intParam("typeid", -1);
        StringBuilder page = new StringBuilder(KIND_NAMES.getOrDefault(kind, "房间")).append("榜\n");
        synchronized (s) {
            int rank = 0;
            for (State.Room room : roomsOfKind(s, kind)) {
                page.append(++rank).append(". ").append(room.title).append(' ').append(room.members.size()).append("人\n");
            }
        }
        return page.toString();
    }

    /**
     * The rooms on air, as HallLiveListFragment lists them ({"list": [...]}): the rooms of kind typeid (0: every kind,
     * as the 聊天 tab asks) with someone on a seat, most seated first, then fullest, then oldest; each with the avatars
     * of the seated. "uids" (the hosts already listed) are left out, so a next page goes on where the list stands;
     * without it, "page" (from 1) counts PAGE_SIZE rows a page.
     */
    private static Object liveList(Req req, State s) {
        int kind = req.intParam("typeid", 0);
        Set<Integer> shown = new java.util.HashSet<>();
        for (String uid : req.param("uids", "").split(",")) {
            try {
                shown.add(Integer.parseInt(uid.trim()));
            } catch (NumberFormatException ignored) {
                // not a uid
            }
        }
        List<State.Room> rooms;
        synchronized (s) {
            rooms = roomsOfKind(s, kind == 0 ? -1 : kind);
        }
        Map<Integer, List<Integer>> seated = new java.util.HashMap<>();
        List<State.Room> onAir = new ArrayList<>();
        for (State.Room room : rooms) {
            List<Integer> uids = new ArrayList<>(RoomSeatEndpoints.seats(s, room).values());
            if (!uids.isEmpty() && !shown.contains(room.ownerUid)) {
                seated.put(room.cid, uids);
                onAir.add(room);
            }
        }
        onAir.sort(Comparator.comparingInt((State.Room x) -> -seated.get(x.cid).size()));
        int from = shown.isEmpty() ? Math.min(onAir.size(), (Math.max(1, req.intParam("page", 1)) - 1) * PAGE_SIZE) : 0;
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (State.Room room : onAir.subList(from, Math.min(onAir.size(), from + PAGE_SIZE))) {
                State.User host = s.users.get(room.ownerUid);
                String cover = host != null ? avatarOf(req, host) : State.avatarUrl(req.baseUrl(), room.ownerUid);
                List<Object> avatars = new ArrayList<>();
                for (int uid : seated.get(room.cid)) {
                    State.User u = s.users.get(uid);
                    avatars.add(u != null ? avatarOf(req, u) : State.avatarUrl(req.baseUrl(), uid));
                }
                String kindName = KIND_NAMES.getOrDefault(room.typeid, "房间");
                list.add(Json.obj("id", room.cid, "channel_name", String.valueOf(room.cid), "typeid", room.typeid,
                        "title", room.title, "intro", room.title, "live", 0, "number", room.members.size(),
                        "uid", room.ownerUid, "cover_img", cover, "area_name", kindName, "type_name", kindName,
                        "unionTags", Json.list(kindName), "user_avatars", avatars, "fid", 0, "data_type", 1));
            }
        }
        return Envelope.ok(Json.obj("list", list, "banner", Json.list()));
    }

    /** Open rooms (with people) in "data", fullest first; empty rooms in "hots". */
    private static Object hallList(Req req, State s) {
        // the tab's room kind; 0 is a kind too (plain-seat rooms), so only a request without navid gets every kind
        int navid = req.intParam("navid", -1);
        State.User me = req.user();
        List<Object> open = new ArrayList<>();
        List<Object> empty = new ArrayList<>();
        synchronized (s) {
            Set<Integer> following = me != null ? s.following(me.uid) : Set.of();
            for (State.Room room : roomsOfKind(s, navid)) {
                (room.members.isEmpty() ? empty : open).add(roomItem(req, s, room, following));
            }
        }
        Map<String, Object> answer = Envelope.ok(open);
        answer.put("hots", empty);
        answer.put("banner", Json.list());
        return answer;
    }

    /** A room as a hall row (AppNewListBean.DataBean); the caller holds the state's lock. */
    private static Map<String, Object> roomItem(Req req, State s, State.Room room, Set<Integer> following) {
        State.User host = s.users.get(room.ownerUid);
        String avatar = host != null && host.avatar != null ? host.avatar : State.avatarUrl(req.baseUrl(), room.ownerUid);
        return Json.obj(
                "cid", room.cid,
                "title", room.title,
                "title_simple", room.title,
                "typeid", room.typeid,
                "channel_name", String.valueOf(room.cid),
                "num", room.members.size(),
                "img", avatar,
                "view_pic", avatar,
                "tags", KIND_NAMES.getOrDefault(room.typeid, ""),
                "uid", room.ownerUid,
                "nickname", host != null ? host.nickname : "",
                "avatar", avatar,
                "host", host != null ? host.nickname : "",
                "is_attention", following.contains(room.ownerUid) ? 1 : 0,
                "is_sharescreen", RoomPopsEndpoints.sharingIn(s, room) ? 1 : 0);
    }

    /**
     * One room by its id ("id"), as a banner or an activity entry of a room (typeid 6) asks for it
     * before entering: its row, with the kind and channel the room screen is opened with.
     */
    private static Object roomById(Req req, State s) {
        State.User me = req.user();
        synchronized (s) {
            State.Room room = s.rooms.get(req.intParam("id", 0));
            if (room == null) {
                return Envelope.fail(-1, "房间不存在");
            }
            return Envelope.ok(roomItem(req, s, room, me != null ? s.following(me.uid) : Set.of()));
        }
    }

    /** The rooms of a kind (-1: every kind), fullest first, then oldest; the caller holds the state's lock. */
    private static List<State.Room> roomsOfKind(State s, int kind) {
        List<State.Room> rooms = new ArrayList<>();
        for (State.Room room : s.rooms.values()) {
            if (kind < 0 || room.typeid == kind) {
                rooms.add(room);
            }
        }
        rooms.sort(Comparator.comparingInt((State.Room x) -> x.members.size()).reversed().thenComparingInt(x -> x.cid));
        return rooms;
    }

    /**
     * The activity entries of a room kind (navid, or label_id as CommonListService.obtainCommonListFragment
     * passes it; none = every kind): a room entry (typeid 6, its id as value) for each room of that kind, most
     * people first (sort = people), so a tap enters the room. Answered under "banner".
     */
    private static Object activities(Req req, State s) {
        int kind = req.intParam("navid", req.intParam("label_id", -1));
        List<Object> entries = new ArrayList<>();
        synchronized (s) {
            for (State.Room room : roomsOfKind(s, kind)) {
                State.User host = s.users.get(room.ownerUid);
                entries.add(Json.obj("typeid", 6, "value", String.valueOf(room.cid), "sort", room.members.size(),
                        "title", room.title, "describe", room.members.size() + "人正在玩",
                        "pic", host != null && host.avatar != null ? host.avatar : State.avatarUrl(req.baseUrl(), room.ownerUid),
                        "channel_name", String.valueOf(room.cid), "chatroom_typeid", String.valueOf(room.typeid), "h5_type", 1));
            }
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("banner", entries);
        return answer;
    }

    /**
     * Accounts to follow (FollowFragment, under "tlist"): everyone the signed-in user (none: the device) does not
     * follow yet and is not, most followed first, 10 a page; each with the room it is in (cid, chatname) and its
     * number of posts (dynamenum).
     */
    private static Object recommendedToFollow(Req req, State s) {
        State.User me = req.user();
        int page = Math.max(1, req.intParam("page", 1));
        int size = 10;
        List<Object> page10 = new ArrayList<>();
        int following;
        synchronized (s) {
            Set<Integer> mine = me != null ? s.following(me.uid) : Set.of();
            following = mine.size();
            List<State.User> others = new ArrayList<>();
            for (State.User u : s.users.values()) {
                if ((me == null || u.uid != me.uid) && !mine.contains(u.uid)) {
                    others.add(u);
                }
            }
            others.sort(Comparator.comparingInt((State.User u) -> s.followerCount(u.uid)).reversed().thenComparingInt(u -> u.uid));
            for (int i = (page - 1) * size; i < Math.min(others.size(), page * size); i++) {
                State.User u = others.get(i);
                State.Room room = roomOf(s, u.uid);
                int posts = 0;
                for (GroupEndpoints.Item post : GroupEndpoints.groups(s).items.values()) {
                    if (post.uid == u.uid && !post.removed && !post.isComment()) {
                        posts++;
                    }
                }
                page10.add(Json.obj("teacherid", u.uid, "nickname", u.nickname != null ? u.nickname : "",
                        "avatar", avatarOf(req, u), "cid", room != null ? room.cid : 0, "chatname", room != null ? room.title : "",
                        "ordernum", 0, "dynamenum", posts, "sex", u.sex));
            }
        }
        Map<String, Object> answer = Envelope.ok(null);
        answer.put("page", String.valueOf(page));
        answer.put("attnum", following);
        answer.put("glist", List.of());
        answer.put("tlist", page10);
        return answer;
    }
}
