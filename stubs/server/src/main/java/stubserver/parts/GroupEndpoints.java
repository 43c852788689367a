// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's API server, for running the app on this machine: the group part
 * (com.brarofen.group: GroupService) - interest groups by category, following them, a group's
 * details and post list, posts (publish, details, like, collect, remove), their comments and
 * replies (publish, list, like, remove), and the news lists by label. Everything is computed from
 * this part's own state (Groups, below), kept per State and seeded with a few groups and posts
 * of the seeded users.
 */
public final class GroupEndpoints {

    /** Page size of every list. */
    static final int PAGE = 10;

    private GroupEndpoints() {
    }

    // ------------------------------------------------------------------ state of this part

    /** An interest group. */
    static final class Group {
        final int id;
        final int typeId;
        String name;
        String desc;
        String fansName;
        /** Cover set by the group's managers (an uploaded object key); empty: the owner's avatar. */
        String cover = "";
        int ownerUid;
        final Set<Integer> followers = new LinkedHashSet<>();
        final Set<Integer> managers = new LinkedHashSet<>();
        final Set<Integer> blacklist = new LinkedHashSet<>();
        String notice = "";

        Group(int id, int typeId, String name, String desc, String fansName, int ownerUid) {
            this.id = id;
            this.typeId = typeId;
            this.name = name;
            this.desc = desc;
            this.fansName = fansName;
            this.ownerUid = ownerUid;
        }
    }

    /** A post (groupId 0: outside any group) or a comment on one (postId > 0). */
    static final class Item {
        final int id;
        final int uid;
        final int groupId;
        final int postId;
        final int parentCommentId;
        final int replyUid;
        final String content;
        final String title;
        final int labelId;
        final long time;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> collectors = new LinkedHashSet<>();
        /** Files of a post: {fileType (1 picture, 2 video, 3 voice), fileUrl, coverUrl, ...}. */
        final List<Map<String, Object>> attachments = new ArrayList<>();
        int shares;
        boolean removed;
        int top;
        /** 1: the author pinned it on top of their own post list (post/postTop). */
        int selfTop;

        Item(int id, int uid, int groupId, int postId, int parentCommentId, int replyUid, String title,
             String content, int labelId, long time) {
            this.id = id;
            this.uid = uid;
            this.groupId = groupId;
            this.postId = postId;
            this.parentCommentId = parentCommentId;
            this.replyUid = replyUid;
            this.title = title;
            this.content = content;
            this.labelId = labelId;
            this.time = time;
        }

        boolean isComment() {
            return postId > 0;
        }
    }

    /** This part's state, one per server State. */
    static final class Groups {
        final Map<Integer, String> types = new LinkedHashMap<>();
        final Map<Integer, String> labels = new LinkedHashMap<>();
        final Map<Integer, Group> groups = new LinkedHashMap<>();
        final Map<Integer, Item> items = new LinkedHashMap<>();
        final Map<Integer, List<Integer>> visits = new LinkedHashMap<>();
        /** The groups each user ever opened (a cleared visit list, group/removeBrowse, keeps them). */
        final Map<Integer, Set<Integer>> opened = new LinkedHashMap<>();
        /** Matches of the competition page (CompetitionNewActivity), in start order. */
        final List<Match> matches = new ArrayList<>();
        /** Grades won by groups' members (a group's achievement wall), oldest first. */
        final List<Achieve> achieves = new ArrayList<>();
        /** The posts each user opened from a list, latest first (browse/addBrowse). */
        final Map<Integer, List<Integer>> browsed = new LinkedHashMap<>();
        /** The comment notices (by comment id) each user has read. */
        final Map<Integer, Set<Integer>> readReminds = new LinkedHashMap<>();
        /** Files the object store put for a post not yet published, by the post's BizId (upload/callback). */
        final Map<String, List<Map<String, Object>>> uploads = new LinkedHashMap<>();
        private int nextGroupId = 1;
        private int nextItemId = 1;

        Group addGroup(int typeId, String name, String desc, String fansName, int ownerUid) {
            Group g = new Group(nextGroupId++, typeId, name, desc, fansName, ownerUid);
            g.followers.add(ownerUid);
            groups.put(g.id, g);
            return g;
        }

        Item addPost(int uid, int groupId, String title, String content, int labelId) {
            Item p = new Item(nextItemId++, uid, groupId, 0, 0, 0, title, content, labelId, now());
            items.put(p.id, p);
            return p;
        }

        Item addComment(int uid, Item post, int parentCommentId, int replyUid, String content) {
            Item c = new Item(nextItemId++, uid, post.groupId, post.id, parentCommentId, replyUid, "", content, 0, now());
            items.put(c.id, c);
            return c;
        }

        Item post(int id) {
            Item p = items.get(id);
            return p == null || p.removed || p.isComment() ? null : p;
        }

        Item comment(int id) {
            Item c = items.get(id);
            return c == null || c.removed || !c.isComment() ? null : c;
        }

        void visit(int uid, int groupId) {
            List<Integer> list = visits.computeIfAbsent(uid, k -> new ArrayList<>());
            list.remove(Integer.valueOf(groupId));
            list.add(0, groupId);
            opened.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(groupId);
        }
    }

    /** A match of the competition page: its name and its start and end (epoch millis). */
    static final class Match {
        final int id;
        final String name;
        final long start;
        final long end;

        Match(int id, String name, long start, long end) {
            this.id = id;
            this.name = name;
            this.start = start;
            this.end = end;
        }

        /** 0 not started, 1 running, 3 over (the states CompetitionItem.activityStatus shows). */
        int status(long now) {
            return now < start ? 0 : now < end ? 1 : 3;
        }
    }

    /** A grade some members of a group won together (one card per member on the wall). */
    static final class Achieve {
        final int groupId;
        final String naming;
        final String title;
        final long time;
        final List<Integer> uids;

        Achieve(int groupId, String naming, String title, long time, List<Integer> uids) {
            this.groupId = groupId;
            this.naming = naming;
            this.title = title;
            this.time = time;
            this.uids = uids;
        }
    }

    private static final Map<State, Groups> STATES = new IdentityHashMap<>();

    static Groups groups(State s) {
        synchronized (STATES) {
            return STATES.computeIfAbsent(s, GroupEndpoints::seed);
        }
    }

    private static Groups seed(State s) {
        Groups d = new Groups();
        d.types.put(1, "游戏");
        d.types.put(2, "音乐");
        d.types.put(3, "交友");
        d.labels.put(1, "攻略");
        d.labels.put(2, "资讯");
        d.labels.put(3, "视频");
        List<Integer> uids = new ArrayList<>(s.users.keySet());
        int a = uids.isEmpty() ? 0 : uids.get(0);
        int b = uids.size() > 1 ? uids.get(1) : a;
        int c = uids.size() > 2 ? uids.get(2) : b;
        Group wolf = d.addGroup(1, "狼人杀研究所", "聊战术、复盘、约局", "狼友", a);
        wolf.followers.add(b);
        wolf.managers.add(b);
        wolf.notice = "每周六晚八点群内比赛";
        Group sing = d.addGroup(2, "K歌之王", "唱歌的人都在这里", "歌友", b);
        sing.followers.add(c);
        d.addGroup(3, "夜猫子交友", "晚睡的人来聊天", "猫友", c);
        Item p1 = d.addPost(a, wolf.id, "", "预言家第一晚该验谁？说说你们的思路", 1);
        Item p2 = d.addPost(b, wolf.id, "", "昨晚的九人局复盘：女巫救人时机", 1);
        d.addPost(c, sing.id, "", "今晚十点 K 歌房见", 0);
        d.addPost(b, 0, "版本更新：新增守卫角色", "新角色守卫每晚可以守护一名玩家。", 2);
        Item c1 = d.addComment(b, p1, 0, 0, "先验发言最积极的");
        d.addComment(c, p1, c1.id, b, "同意，顺便看票型");
        Item clip = d.addPost(c, sing.id, "", "上周 K 歌房的合唱片段", 3);
        clip.attachments.add(Json.obj("attachmentId", 1, "fileType", 2, "positionNum", 0, "duration", 15,
                "width", 720, "height", 1280, "fileUrl", "static/video/1.mp4", "sdFileUrl", "static/video/1.mp4",
                "ldFileUrl", "static/video/1.mp4", "coverUrl", "static/video/1.png"));
        p1.likes.add(b);
        p2.likes.add(a);
        p2.collectors.add(c);
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        d.matches.add(new Match(1, "狼人杀周赛·第一轮", now - 72 * hour, now - 70 * hour));
        d.matches.add(new Match(2, "狼人杀周赛·第二轮", now - hour, now + 2 * hour));
        d.matches.add(new Match(3, "狼人杀周赛·决赛", now + 24 * hour, now + 27 * hour));
        d.achieves.add(new Achieve(wolf.id, "狼人杀周赛·第一轮", "周赛冠军", (now - 70 * hour) / 1000, List.of(a, b)));
        return d;
    }

    // ------------------------------------------------------------------ routes

    public static void register(Router r, State s) {
        // Group home (HomeGroupChildGroupFragment): banners, last visited, followed and all groups
        r.get("group/home", req -> home(req, s));
        // The group home's 清除 of its last visited groups (RecentlyVisitedMutiItem)
        r.post("group/removeBrowse", req -> {
            int me = uid(req);
            if (me == 0) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (s) {
                groups(s).visits.remove(me);
            }
            return Envelope.ok(null);
        });
        // Group categories and one category's groups (GroupsTypeActivity, GroupTypeItemFragment)
        r.get("group/all", req -> types(s));
        r.get("group/subGroup", req -> subGroups(req, s));
        r.get("group/userGroups", req -> userGroups(req, s));
        r.any("group/follow", req -> followGroup(req, s, true));
        r.any("group/unfollow", req -> followGroup(req, s, false));
        // A group's page (GroupDetailsActivity) and its posts (GroupDetailsItemFragment)
        r.get("group/groupDetail", req -> groupDetail(req, s));
        r.get("group/groupPostList", req -> groupPostList(req, s));
        // Post lists (recommended, followed users', collected, a user's own)
        r.get("post/postListRecom", req -> postPage(req, s, listRecommended(s)));
        r.get("post/followList", req -> postPage(req, s, listFollowed(req, s)));
        r.get("post/collectList", req -> postPage(req, s, listCollected(req, s)));
        r.any("post/myPostList", req -> postPage(req, s, listByUser(s, req.intParam("userId", uid(req)))));
        r.get("post/postListPageByUserId", req -> postPage(req, s, listByUser(s, req.intParam("userId", uid(req)))));
        // Posts of a label (HomeGroupChildOtheritemFragment): secondLabelId, or all of firstLabelId
        r.get("post/postList", req -> postPage(req, s, listByLabel(s, req.intParam("firstLabelId", 0),
                req.intParam("secondLabelId", -1))));
        // Publishing and details of a post (ReleaseNewsActivity, PostInfoDetailActivity)
        r.post("post/savePost", req -> savePost(req, s));
        // the object store's callback for each file a post's upload put (UploadAttachmentsAndPublishUtils): its file
        r.post("upload/callback", req -> {
            synchronized (s) {
                groups(s).uploads.computeIfAbsent(req.param("BizId", ""), k -> new ArrayList<>()).add(file(req.intParam("fileType", 1),
                        "OSS/" + req.param("fileName", ""), req.intParam("duration", 0)));
            }
            return Envelope.ok(null);
        });
        r.post("gameinfo/publish", req -> savePost(req, s));
        r.get("post/postDetail", req -> postDetail(req, s));
        r.post("post/postLike", req -> likePost(req, s));
        r.post("post/postCollect", req -> collectPost(req, s));
        r.post("post/removePost", req -> removeItem(req, s, "postId"));
        r.any("post/shareReport", req -> sharePost(req, s));
        r.get("post/getShareInfo", req -> shareInfo(req, s));
        // A news post's share card (NewsDetailActivity, the news rows' share, PostInfoDetailActivity): the same
        // card with the link for each share target
        r.get("gameinfo/getShareInfo", req -> newsShareInfo(req, s));
        // The author pins a post of theirs on top of their own post list, or takes the pin off (BasePostListItem)
        r.post("post/postTop", req -> pinPost(req, s, false));
        // The music list (HomeMusicGroupListFragment): a user's music posts (pinned first), and the author's pin
        r.any("music/postListForUser", req -> newsUserPage(req, s));
        r.post("music/topPost", req -> pinPost(req, s, true));
        // A post the signed-in user opened from a list (the rows' tap): their browsing history, latest first
        r.post("browse/addBrowse", req -> addBrowse(req, s));
        // Comments of a post and replies to a comment (PostInfoDetailActivity, SecondCommentListActivity)
        r.get("post/commentList", req -> commentList(req, s));
        r.get("comment/secondcommentList", req -> replyList(req, s));
        r.post("comment/saveComment", req -> saveComment(req, s));
        r.post("comment/commentLike", req -> likeComment(req, s));
        r.post("comment/removeComment", req -> removeItem(req, s, "commentId"));
        // News by label (HomeHotsFragment's tabs and their HomeNewsListFragment)
        r.get("gameinfo/labels", req -> newsLabels(s));
        r.get("gameinfo/getPostsByType", req -> newsPage(req, s, req.intParam("tagType", 0)));
        r.get("gameinfo/getPostsByLabel", req -> newsPage(req, s, req.intParam("subLabelId", 0)));
        r.get("gameinfo/getPostsForUser", req -> newsUserPage(req, s));
        // News details (NewsDetailActivity): the news post with its author and counts
        r.get("gameinfo/getPostDetail", req -> postDetail(req, s));
        // A topic's head (TopicDetailsActivity): the second label's name and how many posts it holds
        r.get("post/labelDetail", req -> labelDetail(req, s));
        // A topic's tabs (TopicDetailsActivity): this server lists a topic one way, newest first (post/postList)
        r.get("post/labelTabs", req -> topicTabs(req, s));
        // Label tabs (HomeGroupFragment, ReleaseNewsActivity's label choice): the labels, each with its sub-labels
        r.get("group/getLabels", req -> labelTabs(s));
        // Channel tabs of the new group home (HomeNewGroupFragment): a tab per label, opening on the first
        r.get("post/parentIdList", req -> channelTabs(s));
        // Discover tabs (HomeNewDiscoverFragment): the follow (-4), recommended (-2) and newest (-3) post lists,
        // then the label tabs with their sub-labels
        r.get("group/getTwLabels", req -> discoverTabs(s));
        // Tabs of the multi-label home (BraroFenMultiHomeFragment): recommended (-2), the chat rooms (-1), then the
        // label tabs with their sub-labels
        r.get("chatroomtw/getLabels", req -> multiHomeTabs(s));
        // Its recommended page (BraroFenRecommendInvitationListFragment): 找人玩, the users sitting in rooms (a room
        // entry, data_type 1, each), page 1 in chatroomtw/getIndexV1 and the next pages by chatroomtw/peopleSearch;
        // this server has no activities or team-up shortcuts to offer there
        r.get("chatroomtw/getIndexV1", req -> Json.obj("error", 0, "error_msg", "", "data", Json.obj(
                "activityList", List.of(), "indexnav", List.of(), "activityList_to", 0, "peopleSearch", peopleInRooms(req, s, 1))));
        r.get("chatroomtw/peopleSearch", req -> Json.obj("error", 0, "error_msg", "",
                "data", peopleInRooms(req, s, req.intParam("page", 1))));
        // Music posts (HomeMusicGroupListFragment): the news posts, page by pageNo
        r.get("music/postList", req -> newsPage(req, s, 0));
        // Following a post's author
        r.post("user/follow", req -> followUser(req, s));
        // Competition page (CompetitionNewActivity): banners and tabs, a tab's schedule, past matches
        r.get("match/getMatchBanner", req -> matchPage(s));
        r.get("match/getMatchSchedule", req -> matchList(req, s, false));
        r.get("match/getMatchHistory", req -> matchList(req, s, true));
        // The werewolf match page (CompetitionActivity: the wolf home's 赛事; HomeWolfGroupFragment's 赛事 tab):
        // the running and coming matches as banners, the news labels as its tabs (each lists its news by
        // gameinfo/getPostsByLabel) and whether the signed-in user may publish there
        r.get("match/wolfkill/banner", req -> wolfMatchPage(req, s));
        // A user's space (CanyonUserSpaceActivity): the user, whom they follow, their fans and likes
        r.get("gameinfo/getMyHome", req -> userHome(req, s));
        // The video posts of a post's author, paged in the video viewer (PostVideosDetailActivity)
        r.get("post/userVideoPosts", req -> userVideos(req, s));
        // A group's achievement wall (AchieveWallTabFragment)
        r.get("achieve/wallv2", req -> achieveWall(req, s));
        // The notices of post comments (GroupImNoticeActivity's TipsFragment, opened from the message list): the
        // comments others made on my posts and the replies to my comments, newest first; a tap marks one read
        r.get("post/remindList", req -> reminds(req, s));
        r.post("user/setDDRemindRead", req -> readRemind(req, s));
        // Group management (LibGroupManageActivity, LibGroupManagerListActivity, LibGroupManagerBlackListActivity)
        r.post("groupManager/getGroupInfo", req -> manageInfo(req, s));
        r.post("groupManager/editGroupInfo", req -> editGroup(req, s));
        r.get("groupManager/searchUser", req -> searchMembers(req, s));
        r.post("groupManager/addGeneralManager", req -> setManager(req, s, true));
        r.post("groupManager/removeGeneralManager", req -> setManager(req, s, false));
        r.get("blacklist/getBlacklist", req -> blacklist(req, s));
        r.post("blacklist/addBlacklist", req -> setBlacklisted(req, s, true));
        r.post("blacklist/removeBlacklist", req -> setBlacklisted(req, s, false));
    }

    // ------------------------------------------------------------------ user space, videos, achievements

    private static Object userHome(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            int userId = req.intParam("anotherUserId", me);
            State.User u = s.users.get(userId);
            if (u == null) {
                return Envelope.fail(1, "用户不存在");
            }
            int likes = 0;
            int favs = 0;
            for (Item p : d.items.values()) {
                if (!p.removed && !p.isComment()) {
                    likes += p.uid == userId ? p.likes.size() : 0;
                    favs += p.collectors.contains(userId) ? 1 : 0;
                }
            }
            Map<String, Object> info = userJson(req, s, userId);
            info.put("vipIcon", "");
            info.put("isFollow", s.following(me).contains(userId) ? 1 : 0);
            return Envelope.ok(Json.obj("userInfo", info, "userHotAction", Json.obj(
                    "followCount", String.valueOf(s.following(userId).size()),
                    "fansCount", String.valueOf(s.followerCount(userId)),
                    "likeCount", String.valueOf(likes), "userFavCount", String.valueOf(favs))));
        }
    }

    /** The first video of each of the author's posts, newest first; current: the asked post's (1-based). */
    private static Object userVideos(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            Item asked = d.post(req.intParam("postId", 0));
            if (asked == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            List<Object> videos = new ArrayList<>();
            int current = 0;
            for (Item p : listByUser(s, asked.uid)) {
                for (Object a : attachmentsJson(req, p)) {
                    if (Integer.valueOf(2).equals(((Map<?, ?>) a).get("fileType"))) {
                        videos.add(a);
                        current = p == asked ? videos.size() : current;
                        break;
                    }
                }
            }
            return Envelope.ok(Json.obj("current", current, "videos", videos));
        }
    }

    /** A group's wall: one card per member of each grade, newest grade first, page by page. */
    private static Object achieveWall(Req req, State s) {
        Groups d = groups(s);
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", PAGE));
        synchronized (s) {
            if (!d.groups.containsKey(req.intParam("groupId", 0))) {
                return Envelope.fail(1, "小组不存在");
            }
            List<Object> cards = new ArrayList<>();
            for (int i = d.achieves.size() - 1; i >= 0; i--) {
                Achieve a = d.achieves.get(i);
                if (a.groupId != req.intParam("groupId", 0)) {
                    continue;
                }
                List<Object> users = new ArrayList<>();
                for (int uid : a.uids) {
                    State.User u = s.users.get(uid);
                    UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, uid);
                    users.add(Json.obj("uid", String.valueOf(uid), "name", u != null ? u.nickname : "用户" + uid,
                            "avatar", face.avatar, "sex", face.sex,
                            "vip_icon", "", "age", face.age, "playhonor", "", "pendant_icon", ""));
                }
                for (int index = 0; index < users.size(); index++) {
                    cards.add(Json.obj("naming", a.naming, "title", a.title, "date", date(a.time), "time", a.time,
                            "background_url", "", "share", 0, "share_background_url", "",
                            "people_num", users.size(), "user_index", index, "user_list", users));
                }
            }
            int from = (page - 1) * size;
            List<Object> list = new ArrayList<>(cards.subList(Math.min(from, cards.size()), Math.min(cards.size(), from + size)));
            return Envelope.ok(Json.obj("page", page, "size", size, "list", list));
        }
    }

    // ------------------------------------------------------------------ group management

    /** Gives the group to another user (as the platform's staff do); the former owner stays a member. */
    public static void handOver(State s, int groupId, int uid) {
        Groups d = groups(s);
        synchronized (s) {
            Group g = d.groups.get(groupId);
            g.ownerUid = uid;
            g.managers.remove(uid);
            g.blacklist.remove(uid);
            g.followers.add(uid);
        }
    }

    /**
     * A post with files, published outside any group under a label (as the uploads of the release
     * screens leave it): files are {@link #file}s; answers the post's id.
     */
    @SafeVarargs
    public static int publish(State s, int uid, int labelId, String content, Map<String, Object>... files) {
        Groups d = groups(s);
        synchronized (s) {
            Item p = d.addPost(uid, 0, "", content, labelId);
            java.util.Collections.addAll(p.attachments, files);
            return p.id;
        }
    }

    /** A first-level comment with files on a post; answers the comment's id. */
    @SafeVarargs
    public static int comment(State s, int uid, int postId, String content, Map<String, Object>... files) {
        Groups d = groups(s);
        synchronized (s) {
            Item c = d.addComment(uid, d.post(postId), 0, 0, content);
            java.util.Collections.addAll(c.attachments, files);
            return c.id;
        }
    }

    /** An uploaded file (fileType 1 picture, 2 video, 3 voice) at a path of this server, of so many seconds. */
    public static Map<String, Object> file(int fileType, String path, int seconds) {
        return Json.obj("attachmentId", path.hashCode(), "fileType", fileType, "positionNum", 0, "duration", seconds,
                "width", 720, "height", 1280, "fileUrl", path, "sdFileUrl", path, "ldFileUrl", path,
                "coverUrl", fileType == 3 ? "" : fileType == 1 ? path : path.replaceAll("\\.\\w+$", ".png"));
    }

    /** The signed-in user's level in the group: 1 its owner, 2 a manager, 0 anyone else. */
    private static int level(Group g, int uid) {
        return g.ownerUid == uid ? 1 : g.managers.contains(uid) ? 2 : 0;
    }

    /** Whom a group's managing requests come from: a signed-in manager of it (ownerOnly: its owner), else refused. */
    private interface GroupAction {
        Object run(State.User u, Group g);
    }

    private static Object asManager(Req req, State s, boolean ownerOnly, GroupAction action) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (s) {
            Group g = groups(s).groups.get(req.intParam("groupId", 0));
            if (g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            int level = level(g, u.uid);
            if (level == 0 || ownerOnly && level != 1) {
                return Envelope.fail(2, ownerOnly ? "只有组长可以设置管理员" : "没有权限");
            }
            return action.run(u, g);
        }
    }

    private static Object manageInfo(Req req, State s) {
        return asManager(req, s, false, (u, g) -> {
            List<Object> managers = new ArrayList<>();
            managers.add(memberJson(req, s, g, g.ownerUid));
            for (int uid : g.managers) {
                managers.add(memberJson(req, s, g, uid));
            }
            return Envelope.ok(Json.obj("groupName", g.name, "groupDesc", g.desc, "groupCover", cover(req, g),
                    "fansName", g.fansName, "blacksNum", g.blacklist.size(), "managerNum", managers.size(),
                    "managerLevel", level(g, u.uid), "managerUserList", managers));
        });
    }

    private static Map<String, Object> memberJson(Req req, State s, Group g, int uid) {
        Map<String, Object> m = userJson(req, s, uid);
        m.put("managerLevel", level(g, uid));
        return m;
    }

    /** Renames, describes, names the fans of, or sets the cover of a group: its owner or a manager may. */
    private static Object editGroup(Req req, State s) {
        return asManager(req, s, false, (u, g) -> {
            g.name = req.param("groupName", g.name).trim();
            g.desc = req.param("groupDesc", g.desc).trim();
            g.fansName = req.param("fansName", g.fansName).trim();
            g.cover = req.param("groupCover", g.cover).trim();
            return Envelope.ok(groupJson(req, g, u.uid, groups(s)));
        });
    }

    /**
     * Members of the group whose nickname holds kw or whose id is kw. type 1 (new managers):
     * members who are not its owner or a manager yet; type 2 (blacklist): members and others
     * not blacklisted yet, except its owner and managers; else every member.
     */
    private static Object searchMembers(Req req, State s) {
        Groups d = groups(s);
        String kw = req.param("kw", "").trim();
        int type = req.intParam("type", 0);
        synchronized (s) {
            Group g = d.groups.get(req.intParam("groupId", 0));
            if (g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            List<Object> found = new ArrayList<>();
            for (State.User u : s.users.values()) {
                boolean match = !kw.isEmpty() && (u.nickname.contains(kw) || String.valueOf(u.uid).equals(kw));
                boolean pick = type == 2 ? !g.blacklist.contains(u.uid) && level(g, u.uid) == 0
                        : g.followers.contains(u.uid) && (type != 1 || level(g, u.uid) == 0);
                if (match && pick) {
                    found.add(userJson(req, s, u.uid));
                }
            }
            return Envelope.ok(found);
        }
    }

    /** Makes a member a manager, or takes that back: only the group's owner may. */
    private static Object setManager(Req req, State s, boolean add) {
        return asManager(req, s, true, (u, g) -> {
            int target = req.intParam("userId", 0);
            if (add && !g.followers.contains(target)) {
                return Envelope.fail(3, "该用户不是小组成员");
            }
            if (target == g.ownerUid) {
                return Envelope.fail(3, "组长不能设为管理员");
            }
            if (add) {
                g.managers.add(target);
            } else {
                g.managers.remove(target);
            }
            return Envelope.ok(Json.obj("managerNum", g.managers.size() + 1));
        });
    }

    private static Object blacklist(Req req, State s) {
        Groups d = groups(s);
        int page = Math.max(1, req.intParam("pageNum", 1));
        synchronized (s) {
            Group g = d.groups.get(req.intParam("groupId", 0));
            if (g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            List<Integer> all = new ArrayList<>(g.blacklist);
            List<Object> users = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
                users.add(memberJson(req, s, g, all.get(i)));
            }
            return Envelope.ok(Json.obj("isMore", page * PAGE < all.size() ? 1 : 0, "userInfos", users));
        }
    }

    /** Puts a user on the group's blacklist (out of the group) or takes them off: its owner or a manager may. */
    private static Object setBlacklisted(Req req, State s, boolean add) {
        return asManager(req, s, false, (u, g) -> {
            int target = req.intParam("userId", 0);
            if (!s.users.containsKey(target)) {
                return Envelope.fail(1, "用户不存在");
            }
            if (add && level(g, target) != 0) {
                return Envelope.fail(3, "不能拉黑组长或管理员");
            }
            if (add) {
                g.blacklist.add(target);
                g.followers.remove(target);
            } else {
                g.blacklist.remove(target);
            }
            return Envelope.ok(Json.obj("blacksNum", g.blacklist.size()));
        });
    }

    // ------------------------------------------------------------------ comment notices

    /**
     * The comments that notify a user, newest first: others' first-level comments on the user's posts
     * (businessType 1, from a post: sourceType 1) and others' replies to the user (businessType 2, from a
     * comment: sourceType 2); the caller holds the state's lock.
     */
    private static List<Item> remindsOf(Groups d, int me) {
        List<Item> out = new ArrayList<>();
        for (Item c : d.items.values()) {
            if (!c.isComment() || c.removed || c.uid == me) {
                continue;
            }
            Item post = d.post(c.postId);
            if (post != null && (c.replyUid == me || c.parentCommentId == 0 && post.uid == me)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparingLong((Item c) -> c.time).thenComparingInt(c -> c.id).reversed());
        return out;
    }

    /** One page (pageNo from 1, PAGE rows) of the signed-in user's comment notices, with the unread count. */
    private static Object reminds(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        List<Object> page = new ArrayList<>();
        int unread = 0;
        synchronized (s) {
            List<Item> all = remindsOf(d, u.uid);
            Set<Integer> read = d.readReminds.getOrDefault(u.uid, Set.of());
            for (int i = 0; i < all.size(); i++) {
                Item c = all.get(i);
                boolean isRead = read.contains(c.id);
                unread += isRead ? 0 : 1;
                if (i < (pageNo - 1) * PAGE || i >= pageNo * PAGE) {
                    continue;
                }
                Map<String, Object> row = userJson(req, s, c.uid);
                boolean reply = c.replyUid == u.uid;
                row.putAll(Json.obj("id", c.id, "remindId", String.valueOf(c.id), "postId", String.valueOf(c.postId),
                        "commentContent", c.content, "firstCommentId", c.parentCommentId == 0 ? c.id : c.parentCommentId,
                        "secondCommentId", c.parentCommentId == 0 ? 0 : c.id, "thirdCommentId", 0, "commentType", 1,
                        "postType", 1, "businessType", reply ? 2 : 1, "sourceType", reply ? 2 : 1,
                        "commentTimeUnix", c.time, "commentTime", "", "isRead", isRead ? 1 : 0));
                page.add(row);
            }
        }
        return Envelope.ok(Json.obj("unreadCount", unread, "list", page));
    }

    /** Marks one of the signed-in user's comment notices (id) read; answers how many stay unread. */
    private static Object readRemind(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        int id = req.intParam("id", 0);
        synchronized (s) {
            List<Item> all = remindsOf(d, u.uid);
            if (all.stream().noneMatch(c -> c.id == id)) {
                return Envelope.fail(1, "消息不存在");
            }
            Set<Integer> read = d.readReminds.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
            read.add(id);
            return Envelope.ok(Json.obj("unreadCount", all.stream().filter(c -> !read.contains(c.id)).count()));
        }
    }

    // ------------------------------------------------------------------ competitions

    /** The matches not over yet, as banners. */
    private static List<Object> matchBanners(Groups d) {
        long now = System.currentTimeMillis();
        List<Object> banners = new ArrayList<>();
        synchronized (d) {
            for (Match m : d.matches) {
                if (m.status(now) != 3) {
                    banners.add(Json.obj("id", m.id, "title", m.name, "pic", "", "typeid", 1,
                            "value", "match/" + m.id));
                }
            }
        }
        return banners;
    }

    /** The label type the werewolf match page's lists ask for (HomeNewGroupMatchChildFragment: labelType 2). */
    private static final int MATCH_LABEL_TYPE = 2;

    private static Object wolfMatchPage(Req req, State s) {
        Groups d = groups(s);
        List<Object> labels = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, String> e : d.labels.entrySet()) {
                labels.add(Json.obj("id", e.getKey(), "parentId", 0, "labelName", e.getValue(), "labelDesc", "",
                        "labelType", MATCH_LABEL_TYPE, "tagType", 0, "select", labels.isEmpty() ? 1 : 0, "visible", 1,
                        "isShowReleasePost", 1, "color", "", "url", "", "urlType", 0, "subLabels", Json.list(),
                        "postCount", listByLabel(s, 0, e.getKey()).size()));
            }
        }
        // publishing (gameinfo/publish) takes a signed-in user
        return Envelope.ok(Json.obj("canPublish", req.user() != null, "labelBizType", MATCH_LABEL_TYPE,
                "labels", labels, "matchBanners", matchBanners(d)));
    }

    /** The competition page's tabs: the schedule, past matches and the announcements (the news label's posts). */
    private static Object matchPage(State s) {
        Groups d = groups(s);
        int news = 0;
        synchronized (s) {
            for (Map.Entry<Integer, String> e : d.labels.entrySet()) {
                if ("资讯".equals(e.getValue())) {
                    news = e.getKey();
                }
            }
        }
        return Envelope.ok(Json.obj("matchBanners", matchBanners(d),
                "tags", Json.list(Json.obj("id", 1, "type", 1, "name", "赛程"),
                        Json.obj("id", 2, "type", 2, "name", "往期"),
                        Json.obj("id", news, "type", 3, "name", "公告"))));
    }

    /** Running and coming matches (or, with history, the finished ones, latest first), one page. */
    private static Object matchList(Req req, State s, boolean history) {
        Groups d = groups(s);
        long now = System.currentTimeMillis();
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int size = Math.max(1, req.intParam("pageSize", PAGE));
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        List<Match> picked = new ArrayList<>();
        synchronized (d) {
            for (Match m : d.matches) {
                if ((m.status(now) == 3) == history) {
                    picked.add(m);
                }
            }
        }
        if (history) {
            java.util.Collections.reverse(picked);
        }
        List<Object> page = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < picked.size() && i < pageNo * size; i++) {
            Match m = picked.get(i);
            page.add(Json.obj("cid", String.valueOf(m.id), "activityName", m.name,
                    "startTime", fmt.format(new Date(m.start)), "endTime", fmt.format(new Date(m.end)),
                    "bannerUrl", "", "activityUrl", "", "activityStatus", m.status(now), "typeId", 0));
        }
        return Envelope.ok(page);
    }

    // ------------------------------------------------------------------ groups

    private static Object home(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            List<Object> banners = new ArrayList<>();
            List<Object> visited = new ArrayList<>();
            List<Object> followed = new ArrayList<>();
            List<Object> interest = new ArrayList<>();
            for (Group g : d.groups.values()) {
                banners.add(Json.obj("imageUrl", cover(req, g), "name", g.name, "desc", g.desc,
                        "groupTypeId", g.typeId));
                if (g.followers.contains(me)) {
                    followed.add(Json.obj("id", g.id, "groupName", g.name, "groupText", g.desc,
                            "groupCover", cover(req, g), "newPostCount", newPostsSinceVisit(d, g, me)));
                }
            }
            for (int gid : d.visits.getOrDefault(me, List.of())) {
                Group g = d.groups.get(gid);
                if (g != null) {
                    visited.add(Json.obj("id", g.id, "groupName", g.name, "groupCover", cover(req, g)));
                }
            }
            List<Group> all = new ArrayList<>(d.groups.values());
            int page = Math.max(1, req.intParam("page", 1));
            int from = (page - 1) * PAGE;
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
                interest.add(groupJson(req, all.get(i), me, d));
            }
            return Envelope.ok(Json.obj("groupBanners", banners, "lastVisitGroups", visited,
                    "followGroups", followed, "interestGroups", interest,
                    "isMore", from + PAGE < all.size() ? 1 : 0));
        }
    }

    /** Posts of the group since the user last opened it (all of them if never opened). */
    private static int newPostsSinceVisit(Groups d, Group g, int uid) {
        int n = 0;
        for (Item p : d.items.values()) {
            if (!p.removed && !p.isComment() && p.groupId == g.id && p.uid != uid) {
                n++;
            }
        }
        return d.opened.getOrDefault(uid, Set.of()).contains(g.id) ? 0 : n;
    }

    static Map<String, Object> groupJson(Req req, Group g, int me, Groups d) {
        return Json.obj("id", g.id, "parentId", g.typeId, "groupName", g.name, "groupDesc", g.desc,
                "groupCover", cover(req, g), "fansName", g.fansName, "members", g.followers.size(),
                "posts", postsOf(d, g.id).size(), "groupStatus", 1, "isFollow", g.followers.contains(me) ? 1 : 0);
    }

    private static Object types(State s) {
        Groups d = groups(s);
        synchronized (s) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : d.types.entrySet()) {
                list.add(Json.obj("id", e.getKey(), "groupName", e.getValue()));
            }
            return Envelope.ok(list);
        }
    }

    private static Object subGroups(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        int typeId = req.intParam("groupId", 0);
        synchronized (s) {
            List<Object> list = new ArrayList<>();
            for (Group g : d.groups.values()) {
                if (typeId == 0 || g.typeId == typeId) {
                    list.add(groupJson(req, g, me, d));
                }
            }
            int from = cursor(req);
            List<Object> page = list.subList(Math.min(from, list.size()), Math.min(list.size(), from + PAGE));
            return Envelope.ok(Json.obj("groupDTOList", new ArrayList<>(page),
                    "pageCursor", String.valueOf(from + page.size()), "more", from + PAGE < list.size()));
        }
    }

    private static Object userGroups(Req req, State s) {
        Groups d = groups(s);
        int userId = req.intParam("userId", uid(req));
        int me = uid(req);
        synchronized (s) {
            List<Object> list = new ArrayList<>();
            for (Group g : d.groups.values()) {
                if (g.followers.contains(userId)) {
                    list.add(groupJson(req, g, me, d));
                }
            }
            return Envelope.ok(list);
        }
    }

    private static Object followGroup(Req req, State s, boolean follow) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        synchronized (s) {
            Group g = d.groups.get(req.intParam("groupId", 0));
            if (g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            if (follow && g.blacklist.contains(u.uid)) {
                return Envelope.fail(2, "你已被移出该小组");
            }
            if (!follow && g.ownerUid == u.uid) {
                return Envelope.fail(3, "组长不能退出小组");
            }
            if (follow) {
                g.followers.add(u.uid);
            } else {
                g.followers.remove(u.uid);
            }
            return Envelope.ok(Json.obj("members", g.followers.size()));
        }
    }

    private static Object groupDetail(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            Group g = d.groups.get(req.intParam("groupId", 0));
            if (g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            if (me > 0) {
                d.visit(me, g.id);
            }
            List<Object> notice = new ArrayList<>();
            if (!g.notice.isEmpty()) {
                notice.add(Json.obj("groupNotice", g.notice, "url", "", "targetType", -1));
            }
            Map<String, Object> data = groupJson(req, g, me, d);
            data.put("userAuth", userAuth(g, me, false));
            data.put("isGroupManager", g.ownerUid == me || g.managers.contains(me) ? 1 : 0);
            data.put("groupNotice", notice);
            State.Room room = roomOf(s, g.ownerUid);
            if (room != null) {
                State.User host = s.users.get(room.ownerUid);
                data.put("roomInfoVo", Json.obj("id", room.cid, "typeId", room.typeid, "channelName", String.valueOf(room.cid),
                        "cover", State.avatarUrl(req.baseUrl(), room.ownerUid), "title", room.title,
                        "anchor", host != null ? host.nickname : "", "roomTag", "", "number", room.members.size()));
            }
            return Envelope.ok(data);
        }
    }

    private static State.Room roomOf(State s, int uid) {
        for (State.Room r : s.rooms.values()) {
            if (r.ownerUid == uid) {
                return r;
            }
        }
        return null;
    }

    private static Object groupPostList(Req req, State s) {
        Groups d = groups(s);
        int groupId = req.intParam("groupId", 0);
        int type = req.intParam("type", 0);
        synchronized (s) {
            if (!d.groups.containsKey(groupId)) {
                return Envelope.fail(1, "小组不存在");
            }
            List<Item> list = postsOf(d, groupId);
            if (type == 1) {
                // the hot tab: most liked first
                list.sort((x, y) -> Integer.compare(y.likes.size() + y.collectors.size(), x.likes.size() + x.collectors.size()));
            }
            return postPage(req, s, list);
        }
    }

    private static List<Item> postsOf(Groups d, int groupId) {
        List<Item> list = new ArrayList<>();
        for (Item p : d.items.values()) {
            if (!p.removed && !p.isComment() && p.groupId == groupId) {
                list.add(0, p);
            }
        }
        list.sort((x, y) -> Integer.compare(y.top, x.top));
        return list;
    }

    // ------------------------------------------------------------------ posts

    private static List<Item> listRecommended(State s) {
        Groups d = groups(s);
        synchronized (s) {
            List<Item> list = new ArrayList<>();
            for (Item p : d.items.values()) {
                if (!p.removed && !p.isComment()) {
                    list.add(0, p);
                }
            }
            return list;
        }
    }

    private static List<Item> listFollowed(Req req, State s) {
        Set<Integer> following = s.following(uid(req));
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (following.contains(p.uid)) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<Item> listCollected(Req req, State s) {
        int me = uid(req);
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (p.collectors.contains(me)) {
                list.add(p);
            }
        }
        return list;
    }

    /** Posts of a label: secondLabelId when positive, else firstLabelId (0: every post). */
    private static List<Item> listByLabel(State s, int firstLabelId, int secondLabelId) {
        int label = secondLabelId > 0 ? secondLabelId : firstLabelId;
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (label <= 0 || p.labelId == label) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<Item> listByUser(State s, int userId) {
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (p.uid == userId) {
                list.add(p);
            }
        }
        // the author's pinned posts first
        list.sort((x, y) -> Integer.compare(y.selfTop, x.selfTop));
        return list;
    }

    /**
     * One page of posts, in the shape all the post list beans read: postInfoBeans, pageCursor,
     * isMore (1/0) and more (boolean). Pages go by pageCursor (an offset), or by current/page
     * (1-based) when no cursor is sent.
     */
    private static Object postPage(Req req, State s, List<Item> list) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            int from = offset(req);
            List<Object> page = new ArrayList<>();
            for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
                page.add(postJson(req, s, d, list.get(i), me));
            }
            boolean more = from + PAGE < list.size();
            return Envelope.ok(Json.obj("postInfoBeans", page, "pageCursor", String.valueOf(from + page.size()),
                    "pageNo", from / PAGE + 1, "isMore", more ? 1 : 0, "more", more));
        }
    }

    static Map<String, Object> postJson(Req req, State s, Groups d, Item p, int me) {
        Group g = d.groups.get(p.groupId);
        int comments = 0;
        List<Object> latest = new ArrayList<>();
        for (Item c : d.items.values()) {
            if (!c.removed && c.postId == p.id) {
                comments++;
                if (c.parentCommentId == 0 && latest.size() < 2) {
                    latest.add(Json.obj("commentId", c.id, "userInfo", userJson(req, s, c.uid),
                            "content", c.content, "reply", false));
                }
            }
        }
        Map<String, Object> m = Json.obj(
                "postCommentId", p.id, "userId", p.uid, "userInfo", userJson(req, s, p.uid),
                "postTitle", p.title, "postContent", p.content, "createTime", date(p.time), "showTime", date(p.time),
                "groupId", p.groupId, "groupName", g != null ? g.name : "",
                "likeCount", p.likes.size(), "isLike", p.likes.contains(me) ? 1 : 0,
                "isFavs", p.collectors.contains(me) ? 1 : 0, "commentCount", comments, "shareCount", p.shares,
                "isFollow", s.following(me).contains(p.uid) ? 1 : 0, "canComment", 1, "isTop", p.top, "selfTop", p.selfTop,
                "comments", latest, "attachments", attachmentsJson(req, p),
                "attachmentType", p.attachments.isEmpty() ? 0 : p.attachments.get(0).get("fileType"),
                "subLableId", p.labelId, "subLableName", d.labels.getOrDefault(p.labelId, ""),
                "postSubject", d.labels.getOrDefault(p.labelId, ""));
        if (g != null) {
            m.put("groupInfo", groupJson(req, g, me, d));
        }
        return m;
    }

    /** A post's files, their paths on this server made whole URLs. */
    private static List<Object> attachmentsJson(Req req, Item p) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> a : p.attachments) {
            Map<String, Object> m = new LinkedHashMap<>(a);
            for (String key : new String[]{"fileUrl", "sdFileUrl", "ldFileUrl", "coverUrl"}) {
                if (m.get(key) instanceof String && !((String) m.get(key)).isEmpty()) {
                    m.put(key, req.baseUrl() + m.get(key));
                }
            }
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> userJson(Req req, State s, int uid) {
        State.User u = s.users.get(uid);
        UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, uid);
        return Json.obj("userId", uid, "nickName", u != null ? u.nickname : "用户" + uid,
                "headImg", face.avatar, "sex", face.sex, "age", face.age);
    }

    private static Object savePost(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String content = req.param("postContent", "").trim();
        String title = req.param("postTitle", "").trim();
        if (content.isEmpty() && title.isEmpty()) {
            return Envelope.fail(1, "内容不能为空");
        }
        Groups d = groups(s);
        synchronized (s) {
            // a comment with files (the post page's reply bar, UploadAttachmentsAndCommentsUtils): parentPostId names
            // its post (a new post sends -1), and it holds the files its upload put under bizId
            if (req.intParam("parentPostId", 0) > 0) {
                Item parent = d.post(req.intParam("parentPostId", 0));
                if (parent == null) {
                    return Envelope.fail(1, "帖子不存在或已删除");
                }
                Item c = d.addComment(u.uid, parent, 0, 0, content);
                c.attachments.addAll(d.uploads.getOrDefault(req.param("bizId", ""), new ArrayList<>()));
                return Envelope.ok(commentJson(req, s, d, c, u.uid, 0));
            }
            int groupId = req.intParam("groupId", 0);
            Group g = d.groups.get(groupId);
            if (groupId != 0 && g == null) {
                return Envelope.fail(1, "小组不存在");
            }
            if (g != null && g.blacklist.contains(u.uid)) {
                return Envelope.fail(2, "你已被移出该小组");
            }
            int labelId = req.intParam("subLabelId", req.intParam("labelId", chosenLabel(req.param("labelStr", ""))));
            Item p = d.addPost(u.uid, groupId, title, content, labelId);
            p.attachments.addAll(d.uploads.getOrDefault(req.param("bizId", ""), new ArrayList<>()));
            return Envelope.ok(postJson(req, s, d, p, u.uid));
        }
    }

    private static Object postDetail(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            Item p = d.post(req.intParam("postId", 0));
            if (p == null) {
                // SecondCommentListActivity asks for the comment it lists the replies of, by the comment's id
                p = d.comment(req.intParam("postId", 0));
            }
            if (p == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            int me = uid(req);
            Map<String, Object> m = postJson(req, s, d, p, me);
            m.put("userAuth", userAuth(d.groups.get(p.groupId), me, p.uid == me));
            return Envelope.ok(m);
        }
    }

    /** What a signed-in user does to a post (postId): refused when signed out or when the post is gone. */
    private interface PostAction {
        Object run(State.User u, Groups d, Item p);
    }

    private static Object onPost(Req req, State s, PostAction action) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        synchronized (s) {
            Item p = d.post(req.intParam("postId", 0));
            if (p == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            return action.run(u, d, p);
        }
    }

    private static Object likePost(Req req, State s) {
        return onPost(req, s, (u, d, p) -> {
            // type 1 likes, any other value takes the like back
            if (req.intParam("type", 1) == 1) {
                p.likes.add(u.uid);
            } else {
                p.likes.remove(u.uid);
            }
            return Envelope.ok(Json.obj("likeCount", p.likes.size()));
        });
    }

    private static Object collectPost(Req req, State s) {
        return onPost(req, s, (u, d, p) -> {
            if (req.intParam("type", 1) == 1) {
                p.collectors.add(u.uid);
            } else {
                p.collectors.remove(u.uid);
            }
            return Envelope.ok(Json.obj("isFavs", p.collectors.contains(u.uid) ? 1 : 0));
        });
    }

    /** Removes a post or comment: its author, or the owner or a manager of its group, may. */
    private static Object removeItem(Req req, State s, String idName) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        synchronized (s) {
            int id = req.intParam(idName, 0);
            Item it = "postId".equals(idName) ? d.post(id) : d.comment(id);
            if (it == null) {
                return Envelope.fail(1, "内容不存在或已删除");
            }
            Group g = d.groups.get(it.groupId);
            boolean manager = g != null && (g.ownerUid == u.uid || g.managers.contains(u.uid));
            if (it.uid != u.uid && !manager) {
                return Envelope.fail(2, "没有权限");
            }
            it.removed = true;
            return Envelope.ok(Json.obj(idName, id));
        }
    }

    private static Object sharePost(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            Item p = d.post(req.intParam("id", 0));
            if (p == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            p.shares++;
            return Envelope.ok(Json.obj("shareCount", p.shares));
        }
    }

    /** The share card of post/getShareInfo, with the post's link for every share target (ShareInfoBean). */
    private static Object newsShareInfo(Req req, State s) {
        Object answer = shareInfo(req, s);
        @SuppressWarnings("unchecked")
        Map<String, Object> card = (Map<String, Object>) ((Map<String, Object>) answer).get("data");
        if (card != null) {
            Object url = card.remove("qqurl");
            for (String key : new String[]{"qqUrl", "qzoneUrl", "wxZoneUrl", "weiboUrl", "tiebaUrl", "wxUrl"}) {
                card.put(key, url);
            }
        }
        return answer;
    }

    /**
     * Pins (1) or unpins (0) a post: on its author's own list (selfTop, by top), or on the music lists (isTop,
     * by type); only its author may.
     */
    private static Object pinPost(Req req, State s, boolean music) {
        return onPost(req, s, (u, d, p) -> {
            if (p.uid != u.uid) {
                return Envelope.fail(2, "只能置顶自己的动态");
            }
            if (music) {
                p.top = req.intParam("type", 0) == 1 ? 1 : 0;
            } else {
                p.selfTop = req.intParam("top", 0) == 1 ? 1 : 0;
            }
            return Envelope.ok(Json.obj("isTop", p.top, "selfTop", p.selfTop));
        });
    }

    private static Object addBrowse(Req req, State s) {
        return onPost(req, s, (u, d, p) -> {
            List<Integer> list = d.browsed.computeIfAbsent(u.uid, k -> new ArrayList<>());
            list.remove(Integer.valueOf(p.id));
            list.add(0, p.id);
            return Envelope.ok(Json.obj("browseCount", list.size()));
        });
    }

    private static Object shareInfo(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            Item p = d.post(req.intParam("id", 0));
            if (p == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            State.User author = s.users.get(p.uid);
            String title = !p.title.isEmpty() ? p.title : (author != null ? author.nickname : "") + "的动态";
            return Envelope.ok(Json.obj("title", title, "content", p.content,
                    "pic", UsercenterEndpoints.face(req.baseUrl(), s, p.uid).avatar, "qqurl", req.baseUrl() + "share/post/" + p.id));
        }
    }

    // ------------------------------------------------------------------ comments

    /** A post's first-level comments, oldest first (sortType 1: newest first). */
    private static Object commentList(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            Item p = d.post(req.intParam("postId", 0));
            if (p == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            List<Item> list = new ArrayList<>();
            for (Item c : d.items.values()) {
                if (!c.removed && c.postId == p.id && c.parentCommentId == 0) {
                    list.add(c);
                }
            }
            if (req.intParam("sortType", 0) == 1) {
                java.util.Collections.reverse(list);
            }
            return commentPage(req, s, d, list, me, null);
        }
    }

    /** The replies to one comment (postId names the comment here), with the comment on top. */
    private static Object replyList(Req req, State s) {
        Groups d = groups(s);
        int me = uid(req);
        synchronized (s) {
            Item root = d.comment(req.intParam("postId", 0));
            if (root == null) {
                return Envelope.fail(1, "评论不存在或已删除");
            }
            List<Item> list = new ArrayList<>();
            for (Item c : d.items.values()) {
                if (!c.removed && c.parentCommentId == root.id) {
                    list.add(c);
                }
            }
            Item remind = d.comment(req.intParam("remindId", 0));
            return commentPage(req, s, d, list, me, remind);
        }
    }

    private static Object commentPage(Req req, State s, Groups d, List<Item> list, int me, Item remind) {
        int from = offset(req);
        List<Object> page = new ArrayList<>();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
            page.add(commentJson(req, s, d, list.get(i), me, from + i + 1));
        }
        Map<String, Object> data = Json.obj("list", page, "pageCursor", String.valueOf(from + page.size()),
                "more", from + PAGE < list.size());
        if (remind != null) {
            data.put("remindComment", commentJson(req, s, d, remind, me, 0));
        }
        return Envelope.ok(data);
    }

    private static Map<String, Object> commentJson(Req req, State s, Groups d, Item c, int me, int floor) {
        int replies = 0;
        List<Object> latest = new ArrayList<>();
        for (Item r : d.items.values()) {
            if (!r.removed && r.parentCommentId == c.id) {
                replies++;
                if (latest.size() < 2) {
                    State.User to = s.users.get(r.replyUid);
                    latest.add(Json.obj("commentId", r.id, "userInfo", userJson(req, s, r.uid), "content", r.content,
                            "reply", r.replyUid > 0, "replyUserName", to != null ? to.nickname : ""));
                }
            }
        }
        State.User to = s.users.get(c.replyUid);
        return Json.obj("postCommentId", c.id, "parentPostId", c.postId, "userId", c.uid,
                "userInfo", userJson(req, s, c.uid), "postContent", c.content, "createTime", date(c.time),
                "showTime", date(c.time), "likeCount", c.likes.size(), "isLike", c.likes.contains(me) ? 1 : 0,
                "commentCount", replies, "comments", latest, "floor", floor,
                "replyUserId", c.replyUid, "replyUserNick", to != null ? to.nickname : "",
                "attachments", attachmentsJson(req, c), "canComment", 1);
    }

    /**
     * Publishes a comment. postId names the post for a first-level comment; for a reply, postCommentId (or
     * parentCommentId) names the comment replied to (its first-level comment holds the reply).
     */
    private static Object saveComment(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String content = req.param("commentContent", "").trim();
        if (content.isEmpty()) {
            return Envelope.fail(1, "评论内容不能为空");
        }
        Groups d = groups(s);
        synchronized (s) {
            Item target = d.comment(req.intParam("parentCommentId", 0) > 0 ? req.intParam("parentCommentId", 0)
                    : req.intParam("postCommentId", req.intParam("commentId", 0)));
            Item post = target != null ? d.post(target.postId) : d.post(req.intParam("postId", 0));
            if (post == null) {
                return Envelope.fail(1, "帖子不存在或已删除");
            }
            Item c;
            if (target == null) {
                c = d.addComment(u.uid, post, 0, 0, content);
            } else {
                int root = target.parentCommentId == 0 ? target.id : target.parentCommentId;
                c = d.addComment(u.uid, post, root, target.uid, content);
            }
            // the files its upload put under bizId (UploadAttachmentsAndCommentsUtils' reply with files)
            c.attachments.addAll(d.uploads.getOrDefault(req.param("bizId", ""), new ArrayList<>()));
            return Envelope.ok(commentJson(req, s, d, c, u.uid, 0));
        }
    }

    private static Object likeComment(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        Groups d = groups(s);
        synchronized (s) {
            Item c = d.comment(req.intParam("commentId", 0));
            if (c == null) {
                return Envelope.fail(1, "评论不存在或已删除");
            }
            if (req.intParam("type", 1) == 1) {
                c.likes.add(u.uid);
            } else {
                c.likes.remove(u.uid);
            }
            return Envelope.ok(Json.obj("likeCount", c.likes.size()));
        }
    }

    // ------------------------------------------------------------------ news

    private static Object newsLabels(State s) {
        Groups d = groups(s);
        synchronized (s) {
            List<Object> list = new ArrayList<>();
            boolean first = true;
            for (Map.Entry<Integer, String> e : d.labels.entrySet()) {
                // labelType 0: a news list tab (3 would be a link), with its post count; no link
                list.add(Json.obj("id", e.getKey(), "parentId", 0, "labelName", e.getValue(), "select", first ? 1 : 0,
                        "labelType", 0, "tagType", 0, "postCount", String.valueOf(listByLabel(s, 0, e.getKey()).size()),
                        "url", "", "urlType", 0));
                first = false;
            }
            return Envelope.ok(list);
        }
    }

    /** The tabs of a topic (labelId): one, its posts newest first; a topic this server does not have fails. */
    private static Object topicTabs(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            if (!d.labels.containsKey(req.intParam("labelId", 0))) {
                return Envelope.fail(1, "话题不存在");
            }
        }
        return Envelope.ok(Json.obj("list", Json.list(Json.obj("id", 1, "title", "最新"))));
    }

    private static Object labelDetail(Req req, State s) {
        Groups d = groups(s);
        synchronized (s) {
            int id = req.intParam("secondLabelId", 0);
            String name = d.labels.get(id);
            if (name == null) {
                return Envelope.fail(1, "话题不存在");
            }
            return Envelope.ok(Json.obj("parentId", 0, "labelName", name, "labelDesc", "", "labelPic", "",
                    "postNum", listByLabel(s, 0, id).size()));
        }
    }

    /** The labels as tabs, the first selected; each label is its own only sub-label. */
    private static Map<String, Object> labelTabs(State s) {
        Groups d = groups(s);
        synchronized (s) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : d.labels.entrySet()) {
                List<Object> sub = new ArrayList<>();
                sub.add(Json.obj("id", e.getKey(), "parentId", e.getKey(), "labelName", e.getValue(), "visible", 1));
                list.add(Json.obj("id", e.getKey(), "parentId", 0, "labelName", e.getValue(), "visible", 1,
                        "select", list.isEmpty() ? 1 : 0, "subLabels", sub));
            }
            return Envelope.ok(list);
        }
    }

    /** One page (PAGE a page, from 1) of the users in rooms, other than the signed-in user, fullest room first. */
    private static List<Object> peopleInRooms(Req req, State s, int page) {
        int me = uid(req);
        List<Object> people = new ArrayList<>();
        synchronized (s) {
            List<State.Room> rooms = new ArrayList<>(s.rooms.values());
            rooms.sort((x, y) -> Integer.compare(y.members.size(), x.members.size()));
            for (State.Room room : rooms) {
                for (int uid : room.members) {
                    State.User u = s.users.get(uid);
                    if (uid == me || u == null) {
                        continue;
                    }
                    UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, uid);
                    people.add(Json.obj("id", uid, "uid", uid, "nickname", u.nickname, "sex", u.sex, "age", face.age,
                            "avatar", face.avatar, "cid", room.cid,
                            "channel", String.valueOf(room.cid), "title", room.title, "typeid", room.typeid,
                            "live", 1, "fid", 0, "data_type", 1, "fleet_num", room.members.size(), "token", "",
                            "game_icon", "", "label_list", List.of()));
                }
            }
        }
        int from = (Math.max(1, page) - 1) * PAGE;
        return new ArrayList<>(people.subList(Math.min(from, people.size()), Math.min(people.size(), from + PAGE)));
    }

    private static Object channelTabs(State s) {
        Groups d = groups(s);
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Map.Entry<Integer, String> e : d.labels.entrySet()) {
                list.add(Json.obj("parentId", e.getKey(), "title", e.getValue()));
            }
            return Envelope.ok(Json.obj("list", list, "defaultId", d.labels.keySet().iterator().next()));
        }
    }

    private static Object discoverTabs(State s) {
        return tabsThenLabels(s, -4, "关注", -2, "推荐", -3, "最新");
    }

    /** The multi-label home's tabs; each carries its theme (color, bgImg: none set here, the page's own default). */
    private static Object multiHomeTabs(State s) {
        Map<String, Object> answer = tabsThenLabels(s, -2, "推荐", -1, "房间");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> tabs = (List<Map<String, Object>>) answer.get("data");
        for (int i = 0; i < tabs.size(); i++) {
            Map<String, Object> tab = new LinkedHashMap<>(tabs.get(i));
            tab.put("color", "");
            tab.put("bgImg", "");
            tabs.set(i, tab);
        }
        return answer;
    }

    /** The given list tabs (id, name pairs), then the label tabs of group/getLabels with their sub-labels. */
    private static Map<String, Object> tabsThenLabels(State s, Object... idNames) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < idNames.length; i += 2) {
            list.add(Json.obj("id", idNames[i], "parentId", 0, "labelName", idNames[i + 1], "visible", 1,
                    "subLabels", List.of()));
        }
        @SuppressWarnings("unchecked")
        List<Object> labels = (List<Object>) labelTabs(s).get("data");
        list.addAll(labels);
        return Envelope.ok(list);
    }

    /** News posts (posts outside groups) of one label (0: all), page by pageNo. */
    private static Object newsPage(Req req, State s, int labelId) {
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (p.groupId == 0 && (labelId == 0 || p.labelId == labelId)) {
                list.add(p);
            }
        }
        return postPage(req, s, list);
    }

    private static Object newsUserPage(Req req, State s) {
        int userId = req.intParam("userId", uid(req));
        List<Item> list = new ArrayList<>();
        for (Item p : listRecommended(s)) {
            if (p.groupId == 0 && p.uid == userId) {
                list.add(p);
            }
        }
        list.sort((x, y) -> Integer.compare(y.top, x.top));
        return postPage(req, s, list);
    }

    private static Object followUser(Req req, State s) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        int target = req.intParam("followedUid", 0);
        synchronized (s) {
            if (!s.users.containsKey(target) || target == u.uid) {
                return Envelope.fail(1, "用户不存在");
            }
            // type 1 follows, 2 unfollows
            if (req.intParam("type", 1) == 1) {
                s.follow(u.uid, target);
            } else {
                Set<Integer> mine = s.follows.get(u.uid);
                if (mine != null) {
                    mine.remove(target);
                }
            }
            return Envelope.ok(Json.obj("isFollow", s.following(u.uid).contains(target) ? 1 : 0));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The label of labelStr ("parentId,id;" - the release screens' choice; -1 or none: 0). */
    private static int chosenLabel(String labelStr) {
        String[] pair = labelStr.split(";")[0].split(",");
        try {
            return pair.length > 1 ? Math.max(0, Integer.parseInt(pair[1].trim())) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int uid(Req req) {
        State.User u = req.user();
        return u == null ? 0 : u.uid;
    }

    private static int cursor(Req req) {
        try {
            return Math.max(0, Integer.parseInt(req.param("pageCursor", "0").trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The list offset: pageCursor when sent, else (current|page|pageNo - 1) pages. */
    private static int offset(Req req) {
        String c = req.param("pageCursor", "");
        if (!c.isEmpty()) {
            return cursor(req);
        }
        int page = req.intParam("current", req.intParam("page", req.intParam("pageNo", 1)));
        return Math.max(0, page - 1) * PAGE;
    }

    /**
     * A reader's rights in a group (groupDetail) or on a post of it (postDetail), as bits: 1 may post and comment (signed
     * in, not blacklisted from the group), 2 may manage and remove (the group's owner or a manager, or the post's author:
     * as removeItem).
     */
    private static int userAuth(Group g, int me, boolean author) {
        boolean manager = g != null && (g.ownerUid == me || g.managers.contains(me));
        return (me > 0 && (g == null || !g.blacklist.contains(me)) ? 1 : 0) | (me > 0 && (author || manager) ? 2 : 0);
    }

    /** The group's cover: the owner's avatar, or where this server's object store serves the key its managers set. */
    private static String cover(Req req, Group g) {
        return g.cover.isEmpty() ? State.avatarUrl(req.baseUrl(), g.ownerUid) : req.baseUrl() + "OSS/" + g.cover;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
