// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server, for running the app on this machine: the post part
 * (com.brarofen.post, domain BASE_URL_JCC_TUXIAOCHAN) - the post list (newest first, paged by a
 * searchAfter cursor, or a user's own posts), a post's details, its comments (paged by lastId, with
 * replies under their first-level comment), publishing a post or a comment, and liking posts and
 * comments. Everything is computed from this part's own state (Posts, below), kept per State and
 * seeded with a few posts of the seeded users.
 */
public final class PostEndpoints {

    static final String DOMAIN = "BASE_URL_JCC_TUXIAOCHAN";

    private PostEndpoints() {
    }

    // ------------------------------------------------------------------ state of this part

    /** A post (subjectId of its comments) or a comment (subjectType 2 on a post, 3 on a comment). */
    static final class Item {
        final long id;
        final int uid;
        final long subjectId;
        final int subjectType;
        final String title;
        final String content;
        final long time;
        final List<Map<String, Object>> attachments = new ArrayList<>();
        final Set<Integer> likes = new LinkedHashSet<>();
        /** Users who keep the post in their collection (postV2/postCollect). */
        final Set<Integer> favs = new LinkedHashSet<>();
        /** Times the post's details were opened (postV2/addBrowse). */
        int views;

        Item(long id, int uid, long subjectId, int subjectType, String title, String content, long time) {
            this.id = id;
            this.uid = uid;
            this.subjectId = subjectId;
            this.subjectType = subjectType;
            this.title = title;
            this.content = content;
            this.time = time;
        }
    }

    static final class Posts {
        final List<Item> items = new ArrayList<>();
        long nextId = 1001;

        synchronized Item add(int uid, long subjectId, int subjectType, String title, String content) {
            Item it = new Item(nextId++, uid, subjectId, subjectType, title, content, System.currentTimeMillis());
            items.add(it);
            return it;
        }

        synchronized Item find(long id) {
            for (Item it : items) {
                if (it.id == id) {
                    return it;
                }
            }
            return null;
        }

        synchronized List<Item> children(long subjectId, int... types) {
            List<Item> out = new ArrayList<>();
            for (Item it : items) {
                if (it.subjectId != subjectId) {
                    continue;
                }
                for (int t : types) {
                    if (it.subjectType == t) {
                        out.add(it);
                        break;
                    }
                }
            }
            return out;
        }
    }

    private static final Map<State, Posts> STATES = new IdentityHashMap<>();

    static synchronized Posts posts(State s) {
        Posts p = STATES.get(s);
        if (p == null) {
            p = new Posts();
            List<Integer> uids = new ArrayList<>(s.users.keySet());
            if (!uids.isEmpty()) {
                int a = uids.get(0);
                int b = uids.get(uids.size() > 1 ? 1 : 0);
                Item p1 = p.add(a, 0, 1, "", "新赛季上分阵容分享，九五至尊稳前四");
                p.add(b, 0, 1, "", "今天连吃三把鸡，法师阵容太强了");
                p.add(b, p1.id, 2, "", "学到了，试试去");
            }
            STATES.put(s, p);
        }
        return p;
    }

    // ------------------------------------------------------------------ routes

    public static void register(Router r, State s) {
        // Post list (JavaPostListFragment / JavaPostTopicListFragment): listType 2 = a user's posts
        r.get(DOMAIN, "content-web/jcc/post/list2", req -> postList(req, s));
        r.get(DOMAIN, "content-web/jcc/post/topicTagList", req -> topicPostList(req, s));
        // A post's details (JavaPostDetailActivity, JavaPostTopicDetailActivity)
        r.get(DOMAIN, "content-web/jcc/post/detail", req -> postDetail(req, s));
        // Videos of the line-ups (LineupVideoActivity): the video attachments of the posts, newest first
        r.get(DOMAIN, "content-web/jcc/video/list", req -> videoList(req, s));
        // Comments of a post, replies of a comment (JavaCommentListFragment, JavaPostCommentMultiItem)
        r.post(DOMAIN, "content-web/jcc/comment/queryCommentInfoList", req -> comments(req, s));
        // Publishing (JavaUploadAttachmentsAndPublishUtils)
        r.post(DOMAIN, "content-web/jcc/post/publish", req -> publishPost(req, s));
        r.post(DOMAIN, "content-web/jcc/comment/publishCommentV2", req -> publishComment(req, s));
        // Likes of posts and comments (type 1 like, 0 cancel)
        r.post(DOMAIN, "content-web/jcc/user/engagement/like", req -> like(req, s, req.param("subjectId")));
        r.post(DOMAIN, "content-web/jcc/comment/like", req -> like(req, s, req.param("commentId")));
        // The post detail's share menu (JavaPostDetailViewModel): collect (type 1) or drop it from the collection
        // (type 2), delete one's own post with its comments, and the count of openings
        r.post(DOMAIN, "postV2/postCollect", req -> collect(req, s));
        r.post(DOMAIN, "postV2/removePost", req -> removePost(req, s));
        // Scores (TxcScoreListFragment / TxcScoreSubFragment / JavaPostScoreListMultiItem): the tabs, each tab's
        // score objects (sorted, searched), whether the user may add one, and giving stars
        r.post(DOMAIN, "rate/getTabList", req -> scoreTabs(s));
        r.post(DOMAIN, "rate/getRateList", req -> scoreList(req, s, null));
        r.post(DOMAIN, "rate/search", req -> scoreList(req, s, req.param("keyWords", "").trim()));
        r.post(DOMAIN, "rate/getAuthority", req -> uid(req) == 0
                ? Envelope.result(0, "请先登录", false) : Envelope.result(0, "", true));
        r.post(DOMAIN, "rate/rate", req -> rate(req, s));
        // Line-ups (TxcNewLineUpFragment, TxcNewHomeFragment): the seasons that have line-ups, and one category's
        // line-ups of a season, page by page (searchAfter = the last line-up's id)
        r.get(DOMAIN, "content-web/home/queryLineupSeasonTagList", req -> seasons(s));
        r.get(DOMAIN, "content-web/jcc/lineup/home/searchLineupList", req -> lineupList(req, s));
        // LineupDetailActivity: one line-up's modules (base info with its heroes, counts); ids are the list's lineupId
        r.get(DOMAIN, "content-web/jcc/lineup/detailInfo", req -> lineupDetail(req, s));
        // A line-up's 收藏 (the detail's bottom bar, the list rows): type 1 collects it, 2 drops it from the collection
        r.post("content-web/jcc/lineup/collect", req -> {
            int me = uid(req);
            if (me == 0) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            Lineup l = lineup(s, longParam(req.param("lineupId")));
            if (l == null) {
                return Envelope.fail(404, "阵容不存在");
            }
            synchronized (lineups(s)) {
                if (req.intParam("type", 1) == 1) {
                    l.favs.add(me);
                } else {
                    l.favs.remove(me);
                }
                return Envelope.ok(Json.obj("isFavs", l.favs.contains(me) ? 1 : 0));
            }
        });
        // 我的收藏's line-ups (its path starts at the host's root, as lineup/collect's)
        r.get("content-web/jcc/lineup/collectList", req -> lineupCollectList(req, s));
        // TxcLineUpPageFragment: the line-up categories (its tabs), those that hold line-ups
        r.get(DOMAIN, "content-web/home/getLineupSearchTagList", req -> lineupCategories(s));
        // A hero's card (PostHeroInfoPop: its skill and traits) and an item's card (PostEquipInfoPop: its recipe and
        // the stats its components give), from the game's catalogue below
        r.post(DOMAIN, "jcc/getHeroById", req -> heroDetail(req));
        r.get(DOMAIN, "content-web/jcc/getEquipmentInfo", req -> equipmentInfo(req));
        r.get(DOMAIN, "postV2/addBrowse", req -> {
            Item it = posts(s).find(longParam(req.param("postId")));
            if (it == null) {
                return Envelope.fail(404, "内容不存在或已删除");
            }
            synchronized (posts(s)) {
                it.views++;
                return Envelope.ok(Json.obj("browseCount", it.views));
            }
        });
    }

    private static Object collect(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Item it = posts(s).find(longParam(req.param("postId")));
        if (it == null) {
            return Envelope.fail(404, "内容不存在或已删除");
        }
        synchronized (posts(s)) {
            if (req.intParam("type", 1) == 1) {
                it.favs.add(me);
            } else {
                it.favs.remove(me);
            }
            return Envelope.ok(Json.obj("isFavs", it.favs.contains(me) ? 1 : 0));
        }
    }

    /** Only the author deletes a post; its comments and their replies go with it. */
    private static Object removePost(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Posts p = posts(s);
        Item it = p.find(longParam(req.param("postId")));
        if (it == null) {
            return Envelope.fail(404, "内容不存在或已删除");
        }
        if (it.uid != me) {
            return Envelope.fail(403, "只能删除自己的内容");
        }
        synchronized (p) {
            List<Long> gone = new ArrayList<>(List.of(it.id));
            for (int i = 0; i < gone.size(); i++) {
                long id = gone.get(i);
                for (Item c : p.items) {
                    if (c.subjectId == id && c.subjectType != 1) {
                        gone.add(c.id);
                    }
                }
            }
            p.items.removeIf(x -> gone.contains(x.id));
        }
        return Envelope.ok(null);
    }

    private static int uid(Req req) {
        State.User u = req.user();
        return u == null ? 0 : u.uid;
    }

    private static long longParam(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    private static Map<String, Object> userInfo(State s, String base, int uid) {
        State.User u = s.users.get(uid);
        UsercenterEndpoints.Face face = UsercenterEndpoints.face(base, s, uid);
        return Json.obj("userId", uid, "nickName", u == null ? "用户" + uid : u.nickname,
                "headImg", face.avatar, "age", face.age, "sex", face.sex);
    }

    private static Map<String, Object> postJson(Req req, State s, Posts p, Item it) {
        int me = uid(req);
        List<Item> comments = p.children(it.id, 2);
        Map<String, Object> m = Json.obj(
                "postCommentId", String.valueOf(it.id),
                "title", it.title,
                "postTitle", it.title,
                "postContent", it.content,
                "showTime", time(it.time),
                "likeCount", it.likes.size(),
                "isLike", it.likes.contains(me) ? 1 : 0,
                "isFavs", it.favs.contains(me) ? 1 : 0,
                "browseCount", it.views,
                "commentCount", comments.size(),
                "canComment", 1,
                "author", me != 0 && me == it.uid,
                "userInfo", userInfo(s, req.baseUrl(), it.uid),
                "attachments", it.attachments,
                "postType", it.attachments.isEmpty() ? 1 : it.attachments.size() > 1 ? 3 : 2);
        return m;
    }

    /** Newest first; searchAfter is the id of the last post of the previous page. */
    private static Object postList(Req req, State s) {
        Posts p = posts(s);
        int listType = req.intParam("listType", 0);
        int target = req.intParam("targetUserId", 0);
        int size = Math.max(1, req.intParam("pageSize", 10));
        long after = longParam(req.param("searchAfter"));
        if (after < 0) {
            return Envelope.fail(1, "参数错误");
        }
        List<Item> all = new ArrayList<>();
        synchronized (p) {
            for (int i = p.items.size() - 1; i >= 0; i--) {
                Item it = p.items.get(i);
                if (it.subjectType != 1) {
                    continue;
                }
                if (listType == 2 && target != 0 && it.uid != target) {
                    continue;
                }
                if (after > 0 && it.id >= after) {
                    continue;
                }
                all.add(it);
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = 0; i < all.size() && i < size; i++) {
            page.add(postJson(req, s, p, all.get(i)));
        }
        boolean hasNext = all.size() > size;
        String next = page.isEmpty() ? "" : String.valueOf(all.get(page.size() - 1).id);
        Map<String, Object> base = Json.obj("hasNext", hasNext, "total", all.size(), "count", page.size(),
                "searchAfter", next, "list", page);
        return Envelope.ok(Json.obj("base", base, "top", Json.list(), "topic", Json.list(), "topicPosition", 0));
    }

    /** A topic's (or a user's) post page: the page itself is the data (JavaTopicPostListBean). */
    @SuppressWarnings("unchecked")
    private static Object topicPostList(Req req, State s) {
        Object answer = postList(req, s);
        if (answer instanceof Map && ((Map<String, Object>) answer).get("data") instanceof Map) {
            Map<String, Object> env = (Map<String, Object>) answer;
            env.put("data", ((Map<String, Object>) env.get("data")).get("base"));
        }
        return answer;
    }

    /**
     * One page of line-up videos: every video attachment (fileType 2) of a post is one video; the
     * post given as excludeLineupId is left out, searchAfter is the last post id of the page before.
     */
    private static Object videoList(Req req, State s) {
        Posts p = posts(s);
        String exclude = req.param("excludeLineupId");
        int size = Math.max(1, req.intParam("pageSize", 10));
        long after = longParam(req.param("searchAfter"));
        List<Object> page = new ArrayList<>();
        boolean more = false;
        String next = "";
        synchronized (p) {
            for (int i = p.items.size() - 1; i >= 0; i--) {
                Item it = p.items.get(i);
                if (it.subjectType != 1 || String.valueOf(it.id).equals(exclude) || (after > 0 && it.id >= after)) {
                    continue;
                }
                int pageBefore = page.size();
                String nextBefore = next;
                for (int k = 0; k < it.attachments.size(); k++) {
                    Map<String, Object> a = it.attachments.get(k);
                    if (!Integer.valueOf(2).equals(a.get("fileType"))) {
                        continue;
                    }
                    if (page.size() == size) {
                        // a post's videos stay on one page (unless they fill a page alone): a post cut off here starts the next page
                        more = true;
                        if (pageBefore > 0) {
                            while (page.size() > pageBefore) {
                                page.remove(page.size() - 1);
                            }
                            next = nextBefore;
                        }
                        break;
                    }
                    Map<String, Object> user = userInfo(s, req.baseUrl(), it.uid);
                    page.add(Json.obj("id", it.id + "-" + k, "videoTitle", it.content, "videoPreview", a.get("coverUrl"),
                            "videoUrl", a.get("fileUrl"), "lineupId", String.valueOf(it.id),
                            "authorNickName", user.get("nickName"), "authorPic", user.get("headImg"),
                            "videoDesc", it.content, "lineupCode", "", "lineupName", it.title));
                    next = String.valueOf(it.id);
                }
                if (more) {
                    break;
                }
            }
        }
        return Envelope.ok(Json.obj("list", page, "searchAfter", next, "hasNext", more, "total", page.size()));
    }

    private static Object postDetail(Req req, State s) {
        Posts p = posts(s);
        Item it = p.find(longParam(req.param("id")));
        if (it == null || it.subjectType != 1) {
            return Envelope.fail(404, "帖子不存在或已删除");
        }
        return Envelope.ok(postJson(req, s, p, it));
    }

    private static Map<String, Object> commentJson(Req req, State s, Posts p, Item c) {
        int me = uid(req);
        List<Object> subs = new ArrayList<>();
        List<Item> replies = p.children(c.id, 3);
        for (Item r : replies) {
            subs.add(commentJson(req, s, p, r));
        }
        return Json.obj("commentId", String.valueOf(c.id), "userId", c.uid,
                "userInfo", userInfo(s, req.baseUrl(), c.uid), "content", c.content,
                "showTime", time(c.time), "createTime", time(c.time),
                "isLike", c.likes.contains(me) ? 1 : 0, "likeCount", c.likes.size(),
                "commentType", 0, "subCommentCount", replies.size(), "subCommentInfoList", subs,
                "attachmentInfoList", c.attachments);
    }

    /** Oldest first; lastId is the id of the last comment of the previous page. */
    private static Object comments(Req req, State s) {
        Posts p = posts(s);
        long subject = longParam(req.param("subjectId"));
        int subjectType = req.intParam("subjectType", 2);
        int size = Math.max(1, req.intParam("pageSize", 20));
        long last = longParam(req.param("lastId"));
        if (subject <= 0 || last < 0) {
            return Envelope.fail(1, "参数错误");
        }
        List<Item> all = new ArrayList<>();
        for (Item c : p.children(subject, subjectType == 3 ? 3 : 2)) {
            if (c.id > last) {
                all.add(c);
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = 0; i < all.size() && i < size; i++) {
            page.add(commentJson(req, s, p, all.get(i)));
        }
        String lastId = page.isEmpty() ? "" : String.valueOf(all.get(page.size() - 1).id);
        return Envelope.ok(Json.obj("hasNext", all.size() > size, "total", p.children(subject, subjectType == 3 ? 3 : 2).size(),
                "lastId", lastId, "list", page));
    }

    private static void addAttachments(Item it, JsonObject body) {
        JsonElement list = body.get("attachmentInfoList");
        if (list == null || !list.isJsonArray()) {
            return;
        }
        JsonArray arr = list.getAsJsonArray();
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject();
            String url = a.has("url") ? a.get("url").getAsString() : "";
            it.attachments.add(Json.obj("fileType", a.has("fileType") ? a.get("fileType").getAsInt() : 1,
                    "fileUrl", url, "coverUrl", url,
                    "width", a.has("width") ? (int) a.get("width").getAsFloat() : 0,
                    "height", a.has("height") ? (int) a.get("height").getAsFloat() : 0,
                    "duration", a.has("duration") ? a.get("duration").getAsLong() : 0,
                    "positionNum", a.has("positionNum") ? a.get("positionNum").getAsInt() : 0));
        }
    }

    private static JsonObject body(Req req) {
        try {
            JsonElement e = Json.parse(req.body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Answers the new post's id as data. */
    private static Object publishPost(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        JsonObject b = body(req);
        if (b == null) {
            return Envelope.fail(1, "参数错误");
        }
        String content = str(b, "postContent").trim();
        JsonElement atts = b.get("attachmentInfoList");
        boolean hasFiles = atts != null && atts.isJsonArray() && atts.getAsJsonArray().size() > 0;
        if (content.isEmpty() && !hasFiles) {
            return Envelope.fail(2, "内容不能为空");
        }
        Item it = posts(s).add(me, 0, 1, "", content);
        addAttachments(it, b);
        return Envelope.ok(String.valueOf(it.id));
    }

    /** Answers {id} of the new comment; subjectType 2 comments a post, 3 replies to a comment. */
    private static Object publishComment(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        JsonObject b = body(req);
        if (b == null) {
            return Envelope.fail(1, "参数错误");
        }
        Posts p = posts(s);
        long subject = longParam(str(b, "subjectId"));
        int subjectType = b.has("subjectType") ? b.get("subjectType").getAsInt() : 2;
        Item target = subject > 0 ? p.find(subject) : null;
        if (target == null && rated(s, subject) == null && lineup(s, subject) == null) {
            return Envelope.fail(404, "内容不存在或已删除");
        }
        String content = str(b, "commentContent").trim();
        if (content.isEmpty()) {
            return Envelope.fail(2, "评论不能为空");
        }
        Item c = p.add(me, subject, subjectType == 3 ? 3 : 2, "", content);
        addAttachments(c, b);
        return Envelope.ok(Json.obj("id", String.valueOf(c.id)));
    }

    private static Object like(Req req, State s, String id) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Item it = posts(s).find(longParam(id));
        if (it == null) {
            return Envelope.fail(404, "内容不存在或已删除");
        }
        synchronized (posts(s)) {
            if (req.intParam("type", 1) == 1) {
                it.likes.add(me);
            } else {
                it.likes.remove(me);
            }
        }
        return Envelope.ok(Json.obj("likeCount", it.likes.size()));
    }

    // ------------------------------------------------------------------ scores (rate/*)

    /** A score object of a tab (postCommentId on the wire) and the stars each user gave it. */
    static final class Rated {
        final long id;
        final int tabId;
        final String title;
        final String content;
        final Map<Integer, Integer> stars = new java.util.LinkedHashMap<>();

        Rated(long id, int tabId, String title, String content) {
            this.id = id;
            this.tabId = tabId;
            this.title = title;
            this.content = content;
        }

        float average() {
            if (stars.isEmpty()) {
                return 0f;
            }
            int sum = 0;
            for (int v : stars.values()) {
                sum += v;
            }
            return Math.round(sum * 10f / stars.size()) / 10f;
        }
    }

    /** The score tabs (id, title, the comment the add-score box suggests, whether users may add objects). */
    static final class Scores {
        final List<Map<String, Object>> tabs = new ArrayList<>();
        final List<Rated> items = new ArrayList<>();
    }

    private static final Map<State, Scores> SCORES = new IdentityHashMap<>();

    static synchronized Scores scores(State s) {
        Scores sc = SCORES.get(s);
        if (sc == null) {
            sc = new Scores();
            sc.tabs.add(Json.obj("id", 1, "title", "阵容", "defaultComment", "说说这套阵容怎么玩", "canAdd", true));
            sc.tabs.add(Json.obj("id", 2, "title", "英雄", "defaultComment", "这个英雄强在哪", "canAdd", false));
            sc.tabs.add(Json.obj("id", 3, "title", "装备", "defaultComment", "这件装备给谁", "canAdd", false));
            sc.items.add(new Rated(5001, 1, "九五至尊", "九五人口，高费卡成型稳前四"));
            sc.items.add(new Rated(5002, 1, "法师阵容", "法强叠满，后期一波带走"));
            sc.items.add(new Rated(5003, 2, "亚索", "高攻速近战，装备吃得多"));
            sc.items.add(new Rated(5004, 2, "金克丝", "后排输出，越打越快"));
            sc.items.add(new Rated(5005, 3, "无尽之刃", "暴击伤害提高"));
            List<Integer> uids = new ArrayList<>(s.users.keySet());
            if (!uids.isEmpty()) {
                sc.items.get(0).stars.put(uids.get(0), 5);
                sc.items.get(1).stars.put(uids.get(0), 3);
                if (uids.size() > 1) {
                    sc.items.get(0).stars.put(uids.get(1), 4);
                }
            }
            SCORES.put(s, sc);
        }
        return sc;
    }

    private static Object scoreTabs(State s) {
        Scores sc = scores(s);
        synchronized (sc) {
            return Envelope.ok(Json.obj("tabInfos", new ArrayList<>(sc.tabs)));
        }
    }

    /**
     * One page (current, from 1; 10 a page) of a tab's score objects. The list sorts by order: 1 most rated,
     * 2 newest, 3 highest score, 4 lowest score; a search (keyWords) keeps the objects whose name holds them.
     */
    private static Object scoreList(Req req, State s, String keyWords) {
        Scores sc = scores(s);
        int tab = req.intParam("tabId", 0);
        int page = Math.max(1, req.intParam("current", 1));
        int order = req.intParam("order", 1);
        int me = uid(req);
        List<Rated> all = new ArrayList<>();
        synchronized (sc) {
            for (Rated r : sc.items) {
                if (r.tabId == tab && (keyWords == null || r.title.contains(keyWords))) {
                    all.add(r);
                }
            }
            java.util.Comparator<Rated> by;
            if (keyWords != null || order == 2) {
                by = (a, b) -> Long.compare(b.id, a.id);
            } else if (order == 3) {
                by = (a, b) -> Float.compare(b.average(), a.average());
            } else if (order == 4) {
                by = (a, b) -> Float.compare(a.average(), b.average());
            } else {
                by = (a, b) -> Integer.compare(b.stars.size(), a.stars.size());
            }
            all.sort(by);
            int size = 10;
            List<Object> list = new ArrayList<>();
            List<Object> rates = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                Rated r = all.get(i);
                // the newest comment on the object first (the row shows the first)
                List<Object> top = new ArrayList<>();
                List<Item> comments = posts(s).children(r.id, 2);
                for (int k = comments.size() - 1; k >= 0; k--) {
                    top.add(Json.obj("postCommentId", String.valueOf(comments.get(k).id), "postContent", comments.get(k).content));
                }
                list.add(Json.obj("postCommentId", String.valueOf(r.id), "postTitle", r.title, "title", r.title,
                        "topComments", top,
                        "postContent", r.content, "attachments", Json.list(Json.obj("fileType", 1,
                                "fileUrl", State.avatarUrl(req.baseUrl(), (int) r.id), "coverUrl", State.avatarUrl(req.baseUrl(), (int) r.id)))));
                rates.add(Json.obj("postCommentId", String.valueOf(r.id), "score", r.average(),
                        "selfStar", r.stars.getOrDefault(me, 0), "count", r.stars.size()));
            }
            return Envelope.ok(Json.obj("base", Json.obj("list", list, "rateInfoBeans", rates, "count", all.size(),
                    "total", all.size(), "hasNext", page * size < all.size())));
        }
    }

    /** The score object with this id, or null; comments on it are kept with the posts' comments. */
    private static Rated rated(State s, long id) {
        Scores sc = scores(s);
        synchronized (sc) {
            for (Rated r : sc.items) {
                if (r.id == id) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Gives (or changes) the signed-in user's stars (1-5) for a score object; answers its new counts. */
    private static Object rate(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int stars = req.intParam("starCount", 0);
        if (stars < 1 || stars > 5) {
            return Envelope.fail(1, "请选择1到5星");
        }
        Scores sc = scores(s);
        synchronized (sc) {
            Rated found = rated(s, longParam(req.param("postId")));
            if (found == null) {
                return Envelope.fail(404, "评分对象不存在");
            }
            found.stars.put(me, stars);
            int[] counts = new int[6];
            for (int v : found.stars.values()) {
                counts[v]++;
            }
            return Envelope.ok(Json.obj("averageScore", found.average(), "oneStarCount", counts[1],
                    "twoStarCount", counts[2], "threeStarCount", counts[3], "fourStarCount", counts[4],
                    "fiveStarCount", counts[5], "postCommentId", found.id, "selfStar", stars));
        }
    }

    // ------------------------------------------------------------------ line-ups

    /** A line-up: its category (tab) and season, its heroes (the first is the main carry), tags and likes. */
    static final class Lineup {
        final long id;
        final String categoryId;
        final String season;
        final String name;
        final List<String> heroes;
        final List<String> tags;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> favs = new LinkedHashSet<>();

        Lineup(long id, String categoryId, String season, String name, List<String> heroes, List<String> tags) {
            this.id = id;
            this.categoryId = categoryId;
            this.season = season;
            this.name = name;
            this.heroes = heroes;
            this.tags = tags;
        }
    }

    private static final Map<State, List<Lineup>> LINEUPS = new IdentityHashMap<>();

    static synchronized List<Lineup> lineups(State s) {
        List<Lineup> l = LINEUPS.get(s);
        if (l == null) {
            l = new ArrayList<>();
            l.add(new Lineup(7001, "1", "S9", "九五至尊", List.of("亚索", "金克丝", "盖伦"), List.of("运营", "高费")));
            l.add(new Lineup(7002, "1", "S9", "法师联盟", List.of("拉克丝", "安妮"), List.of("法系")));
            l.add(new Lineup(7003, "2", "S9", "速攻刺客", List.of("劫", "阿卡丽"), List.of("速攻")));
            l.add(new Lineup(7004, "1", "S8", "机甲三星", List.of("蔚", "杰斯"), List.of("赌狗")));
            LINEUPS.put(s, l);
        }
        return l;
    }

    /** The line-up with this id, or null; comments on it are kept with the posts' comments. */
    private static Lineup lineup(State s, long id) {
        List<Lineup> all = lineups(s);
        synchronized (all) {
            for (Lineup l : all) {
                if (l.id == id) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The seasons that hold line-ups, newest first (the home picks the first), each as id and name. */
    private static Object seasons(State s) {
        return lineupTags(s, l -> l.season, n -> n, java.util.Comparator.reverseOrder());
    }

    /** Tags (id, name) for each distinct key of the line-ups, in the given order of keys. */
    private static Object lineupTags(State s, java.util.function.Function<Lineup, String> key,
            java.util.function.Function<String, String> name, java.util.Comparator<String> order) {
        Set<String> ids = new java.util.TreeSet<>(order);
        List<Lineup> all = lineups(s);
        synchronized (all) {
            for (Lineup l : all) {
                ids.add(key.apply(l));
            }
        }
        List<Object> tags = new ArrayList<>();
        for (String id : ids) {
            tags.add(Json.obj("id", id, "name", name.apply(id)));
        }
        return Envelope.ok(tags);
    }

    /** Category ids and their names; a category is offered while it holds a line-up. */
    private static final Map<String, String> CATEGORY_NAMES = Map.of("1", "运营", "2", "速攻");

    private static Object lineupCategories(State s) {
        return lineupTags(s, l -> l.categoryId, id -> CATEGORY_NAMES.getOrDefault(id, id), java.util.Comparator.naturalOrder());
    }

    /**
     * A line-up's detail: lineup_base_info (code, name, heroes with their cost and stars) and lineup_count_info
     * (likes, collections, whether the user collected it); the page hides the modules it is not given.
     */
    private static Object lineupDetail(Req req, State s) {
        long id = longParam(req.param("lineupId"));
        int me = uid(req);
        List<Lineup> all = lineups(s);
        synchronized (all) {
            for (Lineup l : all) {
                if (l.id != id) {
                    continue;
                }
                int comments = posts(s).children(l.id, 2).size();
                List<Object> heroes = new ArrayList<>();
                for (int i = 0; i < l.heroes.size(); i++) {
                    Map<String, Object> h = hero(req, l.heroes.get(i), i);
                    h.put("equipmentList", Json.list());
                    h.put("title", l.heroes.get(i));
                    h.put("heroType", i == 0 ? "1" : "0");
                    h.put("heroTitle", i == 0 ? "主C" : "");
                    h.put("version", l.season);
                    heroes.add(h);
                }
                Map<String, Object> modules = Json.obj(
                        "lineup_base_info", Json.obj("lineupCode", "JCC" + l.id, "lineupName", l.name, "hotValue",
                                String.valueOf(l.likes.size() + l.favs.size()), "heroInfoList", heroes,
                                "contactInfoList", Json.list(), "videoInfoList", Json.list()),
                        "lineup_main_c_hero_info", mainCarry(req, l),
                        "lineup_hex_buff_info", hexBuffs(req, l),
                        "lineup_operate_info", Json.obj("operateInfoList", Json.list(Json.obj("title", "羁绊",
                                "desc", "凑齐这些羁绊", "contactInfoList", contacts(req, l), "heroLocationList", Json.list()))),
                        "lineup_count_info", Json.obj("likeCount", l.likes.size(), "likeCountValue", String.valueOf(l.likes.size()),
                                "collectCount", l.favs.size(), "collectCountValue", String.valueOf(l.favs.size()),
                                "commentCount", comments, "commentCountValue", String.valueOf(comments), "isFavs", l.favs.contains(me)));
                return Envelope.ok(Json.obj("lineupId", String.valueOf(l.id), "moduleInfoMap", modules));
            }
        }
        return Envelope.fail(404, "阵容不存在");
    }

    private static Map<String, Object> hero(Req req, String name, int i) {
        Hero h = HEROES.get(name);
        return Json.obj("id", h == null ? i + 1 : h.id, "name", name, "picture", State.avatarUrl(req.baseUrl(), 300 + i),
                "fee", h == null ? 1 + i % 5 : h.fee,
                "season", 0, "starLevel", 2, "coreEquipmentList", Json.list(), "backupEquipmentList", Json.list());
    }

    // ------------------------------------------------------------------ the game's catalogue: heroes, items, traits

    /** A hero: its cost, skill, traits and the items it is built with (the first two are its core items). */
    static final class Hero {
        final int id;
        final String name;
        final int fee;
        final String skill;
        final String skillDesc;
        final List<String> traits;
        final List<Integer> items;

        Hero(int id, String name, int fee, String skill, String skillDesc, List<String> traits, List<Integer> items) {
            this.id = id;
            this.name = name;
            this.fee = fee;
            this.skill = skill;
            this.skillDesc = skillDesc;
            this.traits = traits;
            this.items = items;
        }
    }

    private static final Map<String, Hero> HEROES = new java.util.LinkedHashMap<>();

    private static void hero(int id, String name, int fee, String skill, String desc, List<String> traits, Integer... items) {
        HEROES.put(name, new Hero(id, name, fee, skill, desc, traits, List.of(items)));
    }

    static {
        hero(101, "亚索", 4, "斩钢闪", "向前突刺，对直线上的敌人造成物理伤害", List.of("浪人", "剑士"), 11, 12, 17);
        hero(102, "金克丝", 5, "超究极死神飞弹", "发射一枚火箭，对命中的敌人及其周围造成伤害", List.of("枪手", "叛军"), 15, 11, 12);
        hero(103, "盖伦", 1, "审判", "旋转自身，对周围的敌人造成持续伤害", List.of("骑士", "叛军"), 16, 17);
        hero(104, "拉克丝", 3, "终极闪光", "射出一道光束，对一条直线上的敌人造成魔法伤害", List.of("法师", "光辉"), 13, 14);
        hero(105, "安妮", 2, "碎裂之火", "向前方喷出火焰，对扇形区域的敌人造成魔法伤害", List.of("法师", "契约"), 14, 13);
        hero(106, "劫", 4, "瞬狱影杀阵", "隐入暗影，出现在血量最低的敌人身后并造成伤害", List.of("刺客", "忍者"), 11, 12);
        hero(107, "阿卡丽", 3, "五点破", "向前方投掷苦无，对扇形区域的敌人造成伤害", List.of("刺客", "忍者"), 11, 17);
        hero(108, "蔚", 2, "天霸横空烈轰", "冲向最远的敌人，击飞沿途的敌人", List.of("格斗家", "执法官"), 16, 17);
        hero(109, "杰斯", 3, "墨提斯冲击", "击退身前的敌人并造成伤害", List.of("枪手", "发明家"), 15, 12);
    }

    /** An item: a component (no recipe) with its stat, or a finished item made of two components. */
    static final class Item2 {
        final int id;
        final String name;
        final int from1;
        final int from2;
        final String stat;
        final String des;

        Item2(int id, String name, int from1, int from2, String stat, String des) {
            this.id = id;
            this.name = name;
            this.from1 = from1;
            this.from2 = from2;
            this.stat = stat;
            this.des = des;
        }
    }

    private static final Map<Integer, Item2> ITEMS = new java.util.LinkedHashMap<>();

    private static void item(int id, String name, int from1, int from2, String stat, String des) {
        ITEMS.put(id, new Item2(id, name, from1, from2, stat, des));
    }

    static {
        item(1, "暴风大剑", 0, 0, "+10攻击力", null);
        item(2, "反曲之弓", 0, 0, "+10%攻击速度", null);
        item(3, "无用大棒", 0, 0, "+10法术强度", null);
        item(4, "女神之泪", 0, 0, "+15法力值", null);
        item(5, "锁子甲", 0, 0, "+20护甲", null);
        item(6, "负极斗篷", 0, 0, "+20魔抗", null);
        item(7, "巨人腰带", 0, 0, "+150生命值", null);
        item(8, "拳套", 0, 0, "+10%暴击几率", null);
        item(11, "无尽之刃", 1, 8, null, "技能可以暴击");
        item(12, "饮血剑", 1, 6, null, "获得25%全能吸血");
        item(13, "灭世者的死亡之帽", 3, 3, null, "获得额外的法术强度");
        item(14, "蓝霸符", 4, 8, null, "施放技能后回复10点法力值");
        item(15, "巨人杀手", 2, 8, null, "对生命值上限高的敌人造成额外伤害");
        item(16, "狂徒铠甲", 7, 7, null, "每秒回复生命值");
        item(17, "守护天使", 1, 5, null, "阵亡时复活一次");
    }

    /** A trait: what it gives at each count of heroes that have it (the counts in order). */
    private static final Map<String, String> TRAITS = new java.util.LinkedHashMap<>();

    static {
        TRAITS.put("浪人", "(1)单独作战时获得护盾");
        TRAITS.put("剑士", "(2)攻击有几率额外攻击两次|(4)攻击有更高几率额外攻击三次");
        TRAITS.put("枪手", "(2)攻击会弹射到一名额外的敌人|(4)攻击会弹射到两名额外的敌人");
        TRAITS.put("叛军", "(3)开场获得护盾|(6)开场获得更厚的护盾");
        TRAITS.put("骑士", "(2)受到的攻击伤害降低|(4)受到的攻击伤害大幅降低");
        TRAITS.put("法师", "(2)技能施放两次|(4)技能施放两次且法术强度提高");
        TRAITS.put("光辉", "(2)友军回复生命值|(4)友军回复更多生命值");
        TRAITS.put("契约", "(1)召唤熊灵助战");
        TRAITS.put("刺客", "(2)开场跳到敌方后排，暴击伤害提高|(4)暴击伤害大幅提高");
        TRAITS.put("忍者", "(1)忍者获得攻击力和法术强度|(4)所有忍者获得更多攻击力和法术强度");
        TRAITS.put("格斗家", "(2)获得额外生命值|(4)获得更多额外生命值");
        TRAITS.put("执法官", "(2)首次攻击使目标晕眩");
        TRAITS.put("发明家", "(3)发明家召唤机械助手");
    }

    private static final List<String> TRAIT_IDS = new ArrayList<>(TRAITS.keySet());

    /** The hex buffs of each line-up: the recommended ones, then those that may replace them. */
    private static final Map<Long, List<List<String>>> LINEUP_BUFFS = Map.of(
            7001L, List.of(List.of("冲锋陷阵"), List.of("金色传说", "潜能激发")),
            7002L, List.of(List.of("法术连击"), List.of("潜能激发")),
            7003L, List.of(List.of("致命一击"), List.of()));

    private static final Map<String, String> BUFFS = Map.of(
            "冲锋陷阵", "你的前排英雄获得20%伤害减免",
            "金色传说", "立即获得一名随机五费英雄",
            "潜能激发", "你的英雄获得15%攻击速度",
            "法术连击", "你的法师英雄施放技能后回复法力值",
            "致命一击", "你的英雄获得20%暴击几率");

    private static Map<String, Object> equipment(Req req, Item2 it) {
        return Json.obj("id", it.id, "name", it.name, "picture", State.avatarUrl(req.baseUrl(), 400 + it.id),
                "season", 0, "type", it.from1 == 0 ? "basic" : "advanced", "count", 1, "synthesis1", it.from1,
                "synthesis2", it.from2, "version", "");
    }

    /** The line-up's main carry (its first hero) with that hero's core and backup items. */
    private static Object mainCarry(Req req, Lineup l) {
        Hero h = HEROES.get(l.heroes.get(0));
        if (h == null) {
            return null;
        }
        List<Object> core = new ArrayList<>();
        List<Object> backup = new ArrayList<>();
        for (int i = 0; i < h.items.size(); i++) {
            (i < 2 ? core : backup).add(equipment(req, ITEMS.get(h.items.get(i))));
        }
        return Json.obj("id", h.id, "name", h.name, "title", h.name, "heroTitle", "主C", "fee", h.fee, "sellPrice", h.fee,
                "picture", State.avatarUrl(req.baseUrl(), 300), "season", 0, "starLevel", 2, "version", l.season,
                "coreEquipmentList", core, "backupEquipmentList", backup);
    }

    private static Object hexBuffs(Req req, Lineup l) {
        List<List<String>> b = LINEUP_BUFFS.get(l.id);
        if (b == null) {
            return null;
        }
        List<List<Object>> out = List.of(new ArrayList<>(), new ArrayList<>());
        for (int k = 0; k < 2; k++) {
            for (String name : b.get(k)) {
                int id = new ArrayList<>(new java.util.TreeSet<>(BUFFS.keySet())).indexOf(name) + 1;
                out.get(k).add(Json.obj("id", id, "name", name, "desc", BUFFS.get(name), "icon",
                        State.avatarUrl(req.baseUrl(), 500 + id), "version", l.season, "level", 1));
            }
        }
        return Json.obj("recommendList", out.get(0), "replaceList", out.get(1));
    }

    /** The traits the line-up's heroes bring, each with the count of its heroes (most first) and its levels. */
    private static List<Object> contacts(Req req, Lineup l) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (String name : l.heroes) {
            Hero h = HEROES.get(name);
            if (h != null) {
                for (String t : h.traits) {
                    counts.merge(t, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            out.add(trait(req, e.getKey(), e.getValue()));
        }
        return out;
    }

    /**
     * A trait as the app shows it: desc its levels ("(2)..|(4).."), color the level each reached at num heroes
     * (1 = reached, 5 = not yet), numList the counts of its levels.
     */
    private static Map<String, Object> trait(Req req, String name, int num) {
        String desc = TRAITS.get(name);
        StringBuilder colors = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        for (String level : desc.split("\\|")) {
            int need = Integer.parseInt(level.substring(1, level.indexOf(')')));
            colors.append(colors.length() == 0 ? "" : "|").append(num >= need ? "1" : "5");
            nums.append(nums.length() == 0 ? "" : "|").append(need);
        }
        int id = TRAIT_IDS.indexOf(name) + 1;
        return Json.obj("id", id, "name", name, "num", num, "desc", desc, "prefix", name + "：" + desc.split("\\|").length + "个等级",
                "color", colors.toString(), "colorList", colors.toString(), "numList", nums.toString(),
                "picture", State.avatarUrl(req.baseUrl(), 600 + id), "bgImage", "", "type", "job", "level", 1,
                "desc2", desc, "season", 0, "version", "");
    }

    /** jcc/getHeroById: the hero of heroId with its skill and its traits (each with the count of its first level). */
    private static Object heroDetail(Req req) {
        Hero h = null;
        for (Hero each : HEROES.values()) {
            if (String.valueOf(each.id).equals(req.param("heroId"))) {
                h = each;
            }
        }
        if (h == null) {
            return Envelope.fail(404, "英雄不存在");
        }
        List<Object> jobs = new ArrayList<>();
        for (String t : h.traits) {
            String first = TRAITS.get(t);
            jobs.add(trait(req, t, Integer.parseInt(first.substring(1, first.indexOf(')')))));
        }
        Map<String, Object> hero = Json.obj("id", String.valueOf(h.id), "name", h.name, "season", req.intParam("season", 0),
                "picture", State.avatarUrl(req.baseUrl(), 300), "skillIcon", State.avatarUrl(req.baseUrl(), 700 + h.id),
                "skillName", h.skill, "skillDesc", h.skillDesc, "sellPrice", h.fee, "buyPrice", h.fee,
                "species", h.traits.get(0), "starLevel", 1, "setId", 0, "attackRange", 1);
        return Envelope.ok(Json.obj("hero", hero, "jobList", jobs));
    }

    /**
     * content-web/jcc/getEquipmentInfo: an item with the pictures of its two components, and as its stats those its
     * components give (a component gives its own).
     */
    private static Object equipmentInfo(Req req) {
        Item2 it = ITEMS.get(req.intParam("id", 0));
        if (it == null) {
            return Envelope.fail(404, "装备不存在");
        }
        List<Object> stats = new ArrayList<>();
        for (Item2 part : it.from1 == 0 ? List.of(it) : List.of(ITEMS.get(it.from1), ITEMS.get(it.from2))) {
            stats.add(Json.obj("icon", State.avatarUrl(req.baseUrl(), 400 + part.id), "desc", part.stat));
        }
        Map<String, Object> out = equipment(req, it);
        out.put("basicDescList", stats);
        out.put("des", it.des);
        out.put("synthesis1Pic", it.from1 == 0 ? "" : State.avatarUrl(req.baseUrl(), 400 + it.from1));
        out.put("synthesis2Pic", it.from2 == 0 ? "" : State.avatarUrl(req.baseUrl(), 400 + it.from2));
        out.put("tftEquipId", it.id);
        return Envelope.ok(out);
    }

    /** A category's (categoryId; empty = all) line-ups of a season (seasonLabel; empty = all), oldest first, pageSize a page. */
    private static Object lineupList(Req req, State s) {
        String category = req.param("categoryId", "");
        String season = req.param("seasonLabel", "");
        int size = Math.max(1, req.intParam("pageSize", 10));
        long after = longParam(req.param("searchAfter"));
        int me = uid(req);
        List<Object> page = new ArrayList<>();
        boolean more = false;
        int total = 0;
        List<Lineup> all = lineups(s);
        synchronized (all) {
            for (Lineup l : all) {
                if ((!category.isEmpty() && !category.equals(l.categoryId)) || (!season.isEmpty() && !season.equals(l.season))) {
                    continue;
                }
                total++;
                if (l.id <= after) {
                    continue;
                }
                if (page.size() == size) {
                    more = true;
                    continue;
                }
                page.add(lineupItem(req, s, l, me));
            }
        }
        String last = page.isEmpty() ? "" : (String) ((Map<?, ?>) page.get(page.size() - 1)).get("lineupId");
        return Envelope.ok(Json.obj("list", page, "page", 1, "pageSize", size, "searchAfter", last, "hasNext", more, "total", total));
    }

    /** One line-up as the lists give it (its heroes, tags and counts, and whether the user collected it). */
    private static Map<String, Object> lineupItem(Req req, State s, Lineup l, int me) {
        List<Object> others = new ArrayList<>();
        List<Object> tags = new ArrayList<>();
        for (int i = 1; i < l.heroes.size(); i++) {
            others.add(hero(req, l.heroes.get(i), i));
        }
        for (int i = 0; i < l.tags.size(); i++) {
            tags.add(Json.obj("id", i + 1, "name", l.tags.get(i)));
        }
        return Json.obj("lineupId", String.valueOf(l.id), "lineupCode", "JCC" + l.id, "name", l.name,
                "mainCHero", hero(req, l.heroes.get(0), 0), "otherHeroList", others, "tagInfoList", tags,
                "videoInfoList", Json.list(), "coreComponentList", Json.list(),
                "isFavs", l.favs.contains(me), "hotValue", String.valueOf(l.likes.size() + l.favs.size()),
                "likeValue", String.valueOf(l.likes.size()), "collectValue", String.valueOf(l.favs.size()),
                "commentValue", String.valueOf(posts(s).children(l.id, 2).size()), "lineUpPicture", "");
    }

    /** 我的收藏 (JavaPostCollectFragment): the line-ups the user collected (lineup/collect), 10 a page. */
    private static Object lineupCollectList(Req req, State s) {
        int me = uid(req);
        if (me == 0) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * 10;
        List<Object> mine = new ArrayList<>();
        List<Lineup> all = lineups(s);
        synchronized (all) {
            for (Lineup l : all) {
                if (l.favs.contains(me)) {
                    mine.add(lineupItem(req, s, l, me));
                }
            }
        }
        List<Object> page = mine.subList(Math.min(from, mine.size()), Math.min(from + 10, mine.size()));
        return Envelope.ok(Json.obj("list", page, "page", req.intParam("page", 1), "pageSize", 10,
                "hasNext", from + 10 < mine.size(), "total", mine.size()));
    }
}
