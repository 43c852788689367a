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
        return Json.obj("userId", uid, "nickName", u == null ? "用户" + uid : u.nickname,
                "headImg", u != null && u.avatar != null ? u.avatar : State.avatarUrl(base, uid), "age", 0, "sex", 0);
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
        if (target == null) {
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
}
