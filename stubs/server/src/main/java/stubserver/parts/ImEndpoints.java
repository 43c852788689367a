// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver.parts;

import stubserver.Envelope;
import stubserver.Json;
import stubserver.Router;
import stubserver.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the im part
 * (com.brarofen.nim: BrarofenImService, ImNetApiService). The IM account of a user is the user's
 * uid; signing in to IM hands out a token for it (kept here until the IM sign-out), which the IM
 * stand-in in the app accepts. The customer-service visitor data are the user's own.
 */
public final class ImEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** IM tokens by uid. */
    private static final Map<Integer, String> TOKENS = new HashMap<>();

    /** How many contacts one pick may add to a team. */
    private static final int CONTACT_PICK_LIMIT = 200;

    /** Team files, in upload order (all teams); ids count up from 1. */
    private static final List<Map<String, Object>> TEAM_FILES = new ArrayList<>();
    private static int teamFileIds;

    private ImEndpoints() {
    }

    public static void register(Router r, State s) {
        reset();
        registerTeamFiles(r);
        registerFriends(r, s);
        registerQiyuVideo(r);
        registerSystemMessages(r, s);
        registerChatBackgrounds(r);
        registerTeams(r, s);
        registerImCloudLink(r, s);
        // BrarofenImService.getUserInfo (NimMessageSettingActivity): the chat partner's profile for the chat settings;
        // is_stranger when neither follows the other
        r.get("Im/getUserInfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int uid = req.intParam("cp_uid", 0);
            State.User other;
            boolean stranger;
            synchronized (s) {
                other = s.users.get(uid);
                stranger = other != null && !s.following(u.uid).contains(uid) && !s.following(uid).contains(u.uid);
            }
            if (other == null) {
                return Envelope.fail(-2, "用户不存在");
            }
            return Envelope.ok(Json.obj("uid", String.valueOf(other.uid), "nickname", other.nickname,
                    "avatar", other.avatar != null ? other.avatar : State.avatarUrl(req.baseUrl(), other.uid),
                    "sex", other.sex, "age", 0, "is_stranger", stranger ? 1 : 0,
                    "vip_icon", other.playvip > 0 ? "vip/" + other.playvip + ".png" : "", "vip_level", other.playvip));
        });
        // BrarofenImService.checkImChatV4 (MessageFragment, on opening a chat): cards for the chat - each chat room (not
        // game room) the partner is in right now, as a type-2 hall card (room title, channel, cid, kind)
        r.get("Check/chatv4", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int partner = req.intParam("uid", 0);
            List<Object> cards = new ArrayList<>();
            synchronized (s) {
                for (State.Room room : s.rooms.values()) {
                    if (room.typeid != 3 && (room.ownerUid == partner || room.members.contains(partner))) {
                        cards.add(Json.obj("type", 2, "title", room.title, "channel", String.valueOf(room.cid),
                                "cid", room.cid, "typeid", room.typeid));
                    }
                }
            }
            return Envelope.ok(cards);
        });
        // BrarofenImService.getMainInfo (P2PMessageActivity): the chat partner's card - uid, VIP icon and the follow state
        // between the signed-in user and them (0 none, 1 I follow, 2 they follow me, 3 both); no block list is kept here
        r.get("Teacher/getMainInfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int uid = req.intParam("uid", 0);
            State.User other;
            boolean iFollow;
            boolean theyFollow;
            synchronized (s) {
                other = s.users.get(uid);
                iFollow = other != null && s.following(u.uid).contains(uid);
                theyFollow = other != null && s.following(uid).contains(u.uid);
            }
            if (other == null) {
                return Envelope.fail(-2, "用户不存在");
            }
            int status = iFollow && theyFollow ? 3 : iFollow ? 1 : theyFollow ? 2 : 0;
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("info", Json.obj("uid", other.uid, "black", 0, "followStatus", status,
                    "vipicon", other.playvip > 0 ? "vip/" + other.playvip + ".png" : ""));
            answer.put("service", Json.obj("id", 0, "title", ""));
            return answer;
        });
        // BrarofenImService.imAuth (MessageFragment.sendMessageReqInterface): whether the signed-in user may send
        // this chat message; the answer's data.text is what the app then sends (this server passes text unchanged)
        r.get("Check/imAuthV3", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String type = req.param("type", "text");
            String text = req.param("text", "");
            if ("text".equals(type) && text.trim().isEmpty()) {
                return Envelope.fail(-2, "消息不能为空");
            }
            if (String.valueOf(u.uid).equals(req.param("uid", ""))) {
                return Envelope.fail(-2, "不能给自己发消息");
            }
            synchronized (BLOCKS) {
                if (BLOCKS.getOrDefault(uidOf(req.param("uid", "")), java.util.Collections.emptySet()).contains(u.uid)) {
                    return Envelope.fail(-2, "对方已将你拉黑，消息无法发送");
                }
            }
            s.report("im_auth", Json.obj("uid", u.uid, "to", req.param("uid", ""), "type", type));
            return Envelope.ok(Json.obj("text", "text".equals(type) ? text : "", "desc", "", "is_safe_msg", "",
                    "is_safe_tips", 0, "mobile", u.phone != null && !u.phone.isEmpty() ? 1 : 0, "tips", 0));
        });
        // fetchContactSelectors / fetchContactSearchUser: whom the signed-in user can pick for a team -
        // the users it follows or that follow it; with uid, the user of that id (a search by id)
        r.get("Im/contactList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String searched = req.param("uid", "");
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (State.User other : s.users.values()) {
                    if (other.uid == u.uid) {
                        continue;
                    }
                    boolean contact = searched.isEmpty()
                            ? s.following(u.uid).contains(other.uid) || s.following(other.uid).contains(u.uid)
                            : searched.equals(String.valueOf(other.uid));
                    if (contact) {
                        list.add(Json.obj("uid", other.uid, "nickname", other.nickname, "avatar", other.avatar,
                                "is_invite", 0, "is_owner", 0, "is_manager", 0, "helperId", ""));
                    }
                }
            }
            return Envelope.ok(Json.obj("list", list, "invite_num", CONTACT_PICK_LIMIT, "is_owner", 0, "is_manager", 0));
        });
        // BrarofenImService.loginNetease / ImNetApiService.loginIm: the IM account and its token
        r.get("Netease/login", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String token;
            synchronized (TOKENS) {
                token = TOKENS.computeIfAbsent(u.uid, k -> Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            }
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("accid", u.uid);
            answer.put("token", token);
            answer.put("appkey", "stub");
            return answer;
        });
        // ImNetApiService.logOutIm: the token is dropped
        r.get("Netease/logout", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (TOKENS) {
                TOKENS.remove(u.uid);
            }
            return Envelope.ok(null);
        });
        // ImNetApiService.getUserInfo: the signed-in user as the customer-service visitor
        r.get("qykefu/userinfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            return Envelope.ok(Json.obj(
                    "uid", String.valueOf(u.uid),
                    "nickname", u.nickname,
                    "mobile", u.phone,
                    "avatar", u.avatar,
                    "identity", u.newUser ? "新用户" : "用户",
                    "vipStr", u.playvip > 0 ? "VIP" + u.playvip : "",
                    "qyVip", u.playvip > 0 ? 1 : 0));
        });
    }

    /**
     * This part's state lives in static fields; a new server starts it afresh (tests start a server per class in
     * one JVM, and the blocks, teams and files of one run must not reach the next). The id counters go on counting,
     * so that an id never names two teams in one JVM (the IM stand-in in the app keeps a team's messages).
     */
    private static void reset() {
        synchronized (TOKENS) {
            TOKENS.clear();
        }
        synchronized (TEAM_FILES) {
            TEAM_FILES.clear();
        }
        synchronized (REMARKS) {
            REMARKS.clear();
        }
        synchronized (VIDEO_CALLS) {
            VIDEO_CALLS.clear();
        }
        synchronized (SYS_SEEN) {
            SYS_SEEN.clear();
        }
        synchronized (CHAT_BG) {
            CHAT_BG.clear();
        }
        synchronized (BLOCKS) {
            BLOCKS.clear();
        }
        synchronized (TEAMS) {
            TEAMS.clear();
        }
        synchronized (ANNOUNCEMENTS) {
            ANNOUNCEMENTS.clear();
        }
    }

    /**
     * The app server's link with the IM cloud (domain key NIM), which the IM stand-in in the app calls: the real
     * server writes the teams it creates and the black lists it sets into the IM cloud, and the cloud passes a
     * black-list change made through the IM SDK on to the server. Here the teams and blocks stay in this server
     * (TEAMS, BLOCKS), and the stand-in reads them from here and reports its own black-list changes here.
     */
    private static void registerImCloudLink(Router r, State s) {
        // a team as the IM cloud knows it: name, head image, owner and member accounts (uids)
        r.get("NIM", "team/query", req -> {
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("tid", ""));
                if (t == null) {
                    return Envelope.fail(803, "群不存在");
                }
                List<String> members = new ArrayList<>();
                for (Integer uid : t.members) {
                    members.add(String.valueOf(uid));
                }
                return Envelope.ok(Json.obj("tid", t.id, "tname", t.name, "icon", t.avatar,
                        "owner", String.valueOf(t.owner), "members", members, "mute", t.muted ? 1 : 0));
            }
        });
        // the accounts an account has blocked
        r.get("NIM", "user/listBlack", req -> {
            Integer uid = uidOf(req.param("accid", ""));
            List<String> black = new ArrayList<>();
            synchronized (BLOCKS) {
                for (Integer b : BLOCKS.getOrDefault(uid, java.util.Collections.emptySet())) {
                    black.add(String.valueOf(b));
                }
            }
            return Envelope.ok(Json.obj("blacklist", black));
        });
        // a black-list change made through the IM SDK (relationType 1; value 1 blocks, 0 unblocks)
        r.post("NIM", "user/setSpecialRelation", req -> {
            Integer uid = uidOf(req.param("accid", ""));
            Integer target = uidOf(req.param("targetAcc", ""));
            if (uid == null || target == null || !s.users.containsKey(uid) || !s.users.containsKey(target)
                    || uid.equals(target) || req.intParam("relationType", 0) != 1) {
                return Envelope.fail(1, "用户不存在");
            }
            setBlocked(uid, target, req.intParam("value", 0) == 1);
            return Envelope.ok(null);
        });
    }

    /** Team files (TeamFileActivity, TeamFileSearchActivity, TeamFileUploadManager). */
    private static void registerTeamFiles(Router r) {
        // BrarofenImService.addTeamFile: content is a JSON list of {msg_id, file_path, file_name, file_ext, file_size}
        r.post("Im/addFile", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String groupId = req.param("group_id", "");
            JsonElement content = Json.parse(req.param("content", "[]"));
            if (groupId.isEmpty() || content == null || !content.isJsonArray()) {
                return Envelope.fail(1, "参数错误");
            }
            List<Object> added = new ArrayList<>();
            synchronized (TEAM_FILES) {
                for (JsonElement e : (JsonArray) content) {
                    JsonObject f = e.getAsJsonObject();
                    String ext = str(f, "file_ext");
                    Map<String, Object> file = Json.obj(
                            "id", ++teamFileIds,
                            "group_id", groupId,
                            "uid", String.valueOf(u.uid),
                            "file_name", str(f, "file_name"),
                            "file_ext", ext,
                            "file_path", str(f, "file_path"),
                            "file_icon", "",
                            "file_size", str(f, "file_size"),
                            "desc", u.nickname + " 上传");
                    TEAM_FILES.add(file);
                    Map<String, Object> bean = new HashMap<>(file);
                    bean.put("msg_id", str(f, "msg_id"));
                    bean.put("file_id", String.valueOf(file.get("id")));
                    added.add(bean);
                }
            }
            return Envelope.ok(added);
        });
        // getTeamFileList / searchTeamFileList: the team's files, newest first, a page at a time
        r.get("Im/getFileList", req -> fileList(req, null));
        r.get("Im/searchFile", req -> fileList(req, req.param("kw", "")));
        // checkTeamFile: the file is still there
        r.get("Im/checkFile", req -> findFile(req.intParam("id", 0)) != null
                ? Envelope.ok(null) : Envelope.fail(1, "文件已被删除"));
        // deleteTeamFile: only its uploader removes a file
        r.get("Im/delFile", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (TEAM_FILES) {
                Map<String, Object> file = findFile(req.intParam("id", 0));
                if (file == null) {
                    return Envelope.fail(1, "文件已被删除");
                }
                if (!String.valueOf(u.uid).equals(file.get("uid"))) {
                    return Envelope.fail(2, "只能删除自己上传的文件");
                }
                TEAM_FILES.remove(file);
            }
            return Envelope.ok(null);
        });
    }

    private static Object fileList(stubserver.Req req, String keyword) {
        if (req.user() == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        String groupId = req.param("group_id", "");
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 20));
        List<Object> matches = new ArrayList<>();
        synchronized (TEAM_FILES) {
            for (int i = TEAM_FILES.size() - 1; i >= 0; i--) {
                Map<String, Object> f = TEAM_FILES.get(i);
                boolean nameMatches = keyword == null || String.valueOf(f.get("file_name"))
                        .toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
                if (groupId.equals(f.get("group_id")) && nameMatches) {
                    matches.add(f);
                }
            }
        }
        return Envelope.ok(Json.obj(
                "page", page,
                "totalPage", (matches.size() + limit - 1) / limit,
                "total", matches.size(),
                "tips", matches.isEmpty() ? "暂无群文件" : "共" + matches.size() + "个文件",
                "list", pageOf(matches, page, limit)));
    }

    /** One page (1-based) of a list. */
    private static <T> List<T> pageOf(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> findFile(int id) {
        synchronized (TEAM_FILES) {
            for (Map<String, Object> f : TEAM_FILES) {
                if (Integer.valueOf(id).equals(f.get("id"))) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Remarks (names a user gives other users) by uid: other uid -> name. */
    private static final Map<Integer, Map<String, String>> REMARKS = new HashMap<>();

    /** Game room kind (nav tab 3), as in the yuewan part. */
    private static final int GAME_ROOM = 3;

    private static void registerFriends(Router r, State s) {
        // getRemarkList / setRemark: the names the signed-in user gave other users
        r.get("Im/getRemarkList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> list = new ArrayList<>();
            synchronized (REMARKS) {
                REMARKS.getOrDefault(u.uid, new HashMap<>()).forEach((uid, name) -> list.add(Json.obj("uid", uid, "name", name)));
            }
            return Envelope.ok(list);
        });
        r.get("Im/setRemark", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (REMARKS) {
                REMARKS.computeIfAbsent(u.uid, k -> new HashMap<>()).put(req.param("uid", ""), req.param("name", ""));
            }
            return Envelope.ok(Json.obj("uid", req.param("uid", ""), "name", req.param("name", "")));
        });
        // gameFriendUsers (WolfFriendFragment): friends are the users who follow the signed-in user back, each
        // with the room it is in; the others in a room are recommended
        r.get("ddlr/user/gameFriendUsers", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> friends = new ArrayList<>();
            List<Object> recommended = new ArrayList<>();
            synchronized (s) {
                for (State.User other : s.users.values()) {
                    if (other.uid == u.uid) {
                        continue;
                    }
                    boolean followMe = s.following(other.uid).contains(u.uid);
                    boolean friend = followMe && s.following(u.uid).contains(other.uid);
                    State.Room room = roomOf(s, other.uid);
                    if (!friend && room == null) {
                        continue;
                    }
                    Map<String, Object> item = Json.obj("userId", other.uid, "userName", other.nickname,
                            "avatar", other.avatar != null ? other.avatar : State.avatarUrl(req.baseUrl(), other.uid),
                            "sex", other.sex, "isFollowMe", followMe ? 1 : 0, "roomStatus", room != null ? 1 : 0,
                            "inGame", room != null && room.typeid == GAME_ROOM);
                    if (room != null) {
                        item.put("cid", room.cid);
                        item.put("roomNum", String.valueOf(room.cid));
                        item.put("roomName", room.title);
                        item.put("channelName", room.title);
                        item.put("typeId", room.typeid);
                        item.put("roomType", room.typeid);
                        item.put("roomPlayers", room.members.size());
                    }
                    (friend ? friends : recommended).add(item);
                }
            }
            return Envelope.ok(Json.obj("friendUsers", friends, "recommendUsers", recommended));
        });
        // gameTogetherList (the "played with" tab): the users who share a game room with the signed-in user,
        // with how many such rooms
        r.get("togetherPlay/togetherList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> list = new ArrayList<>();
            synchronized (s) {
                for (State.User other : s.users.values()) {
                    int together = 0;
                    State.Room last = null;
                    for (State.Room room : s.rooms.values()) {
                        if (other.uid != u.uid && room.typeid == GAME_ROOM && room.members.contains(u.uid)
                                && room.members.contains(other.uid)) {
                            together++;
                            last = room;
                        }
                    }
                    if (together > 0) {
                        list.add(Json.obj("userId", other.uid, "nickName", other.nickname,
                                "headImg", other.avatar != null ? other.avatar : State.avatarUrl(req.baseUrl(), other.uid),
                                "sex", other.sex, "gameType", 1, "gameName", "狼人杀", "togetherCount", together,
                                "roomId", last.cid, "cid", last.cid, "inGame", true,
                                "follow", s.following(u.uid).contains(other.uid)));
                    }
                }
            }
            return Envelope.ok(list);
        });
    }

    /** Video calls of the customer service (Qiyu) by session id: uid -> the channel token handed out for it. */
    private static final Map<String, Map<String, String>> VIDEO_CALLS = new HashMap<>();

    /**
     * The customer service's web API that the app's video-call module (com.qiyukf.videomodule, VideoHttpClient) reaches
     * through the Qiyu SDK stand-in (domain key QIYU). Answers are the service's own {code, result}; 200 is success.
     */
    private static void registerQiyuVideo(Router r) {
        // getToken: a token for this uid to join the session's video channel (channelName; the same one while the call lasts)
        r.get("QIYU", "webapi/video/token", req -> {
            String sessionId = req.param("sessionId", "");
            String uid = req.param("uid", "");
            if (sessionId.isEmpty() || uid.isEmpty() || req.param("channelName", "").isEmpty()) {
                return Json.obj("code", 400, "message", "缺少会话、频道或用户");
            }
            synchronized (VIDEO_CALLS) {
                String token = VIDEO_CALLS.computeIfAbsent(sessionId, k -> new HashMap<>())
                        .computeIfAbsent(uid, k -> new java.math.BigInteger(64, RANDOM).toString(16));
                return Json.obj("code", 200, "result", token);
            }
        });
        // getProtocolUrl: the video agreement the visitor must accept first; this service sets none
        r.get("QIYU", "webapi/user/video/protocol/check.action", req ->
                Json.obj("code", 200, "result", Json.obj("protocolUrl", "")));
        // videoHangUp: the call of this session ends, its tokens are void
        r.post("QIYU", "webapi/video/hangup", req -> {
            synchronized (VIDEO_CALLS) {
                return VIDEO_CALLS.remove(req.param("sessionId", "")) != null
                        ? Json.obj("code", 200) : Json.obj("code", 404, "message", "会话不存在");
            }
        });
    }

    /** System message categories: 1 follows of the user, 2 the user's account. */
    private static final int SYS_FOLLOWS = 1;
    private static final int SYS_ACCOUNT = 2;
    /** How many messages of each category a user has seen: uid -> category -> count. */
    private static final Map<Integer, Map<Integer, Integer>> SYS_SEEN = new HashMap<>();

    /** System messages (SystemMsgActivity, SystemMsgContentFragment), computed from the user's follows and account. */
    private static void registerSystemMessages(Router r, State s) {
        // fetchSystemCategory: the categories, unread (read 0) while one holds messages the user has not listed yet
        r.get("systemMessage/getTypes", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            List<Object> types = new ArrayList<>();
            for (int type : new int[]{SYS_FOLLOWS, SYS_ACCOUNT}) {
                int seen;
                synchronized (SYS_SEEN) {
                    seen = SYS_SEEN.getOrDefault(u.uid, new HashMap<>()).getOrDefault(type, 0);
                }
                types.add(Json.obj("id", type, "name", type == SYS_FOLLOWS ? "关注通知" : "账号通知",
                        "read", systemMessages(s, u, type).size() > seen ? 0 : 1, "icon", ""));
            }
            return Envelope.ok(types);
        });
        // fetchSystemMsgList: one category's messages, newest first, pageSize a page; listing page 1 reads them all
        r.get("systemMessage/getList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int type = req.intParam("type", 0);
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("pageSize", 10));
            List<Map<String, Object>> all = systemMessages(s, u, type);
            if (page == 1) {
                synchronized (SYS_SEEN) {
                    SYS_SEEN.computeIfAbsent(u.uid, k -> new HashMap<>()).put(type, all.size());
                }
            }
            return Envelope.ok(Json.obj("page", page, "list", pageOf(all, page, size), "last_page", page * size >= all.size()));
        });
    }

    /** The messages of a category for a user, newest first; type 0 (the system message screen's own list) is all of them. */
    private static List<Map<String, Object>> systemMessages(State s, State.User u, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 0) {
            list.addAll(systemMessages(s, u, SYS_FOLLOWS));
            list.addAll(systemMessages(s, u, SYS_ACCOUNT));
            return list;
        }
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        synchronized (s) {
            if (type == SYS_FOLLOWS) {
                for (Map.Entry<Integer, java.util.Set<Integer>> e : s.follows.entrySet()) {
                    State.User fan = s.users.get(e.getKey());
                    if (fan != null && e.getValue().contains(u.uid)) {
                        list.add(0, Json.obj("s_type", 2, "t_type", SYS_FOLLOWS, "t_subtype", 0, "title", "新的关注",
                                "content", fan.nickname + " 关注了你", "jump_type", 0, "t_type_text", "关注通知"));
                    }
                }
            } else if (type == SYS_ACCOUNT) {
                if (u.playvip > 0) {
                    list.add(Json.obj("s_type", 1, "t_type", SYS_ACCOUNT, "t_subtype", 0,
                            "content", "你当前的VIP等级为 VIP" + u.playvip, "jump_type", 0, "t_type_text", "账号通知"));
                }
                list.add(Json.obj("s_type", 2, "t_type", SYS_ACCOUNT, "t_subtype", 0, "title", "注册成功",
                        "content", "账号 " + u.nickname + " 注册成功", "jump_type", 0, "t_type_text", "账号通知",
                        "created_at", day.format(new java.util.Date(u.createtime * 1000L))));
            }
        }
        return list;
    }

    /** Chat background classes (id, name, is_default) and backgrounds (id, class, name, VIP only), this server's catalogue. */
    private static final Object[][] BG_CLASSES = {{1, "推荐", 1}, {2, "VIP专属", 0}};
    private static final Object[][] BACKGROUNDS = {
            {1, 1, "星空", false}, {2, 1, "海边", false}, {3, 1, "森林", false}, {4, 1, "城市夜景", false},
            {5, 2, "极光", true}, {6, 2, "樱花", true}};
    /** The background each user sees in each chat: "uid:chat id" -> background id. */
    private static final Map<String, Integer> CHAT_BG = new HashMap<>();

    /** Chat backgrounds (NimSettingChatBgActivity, NimMessageChatBgFragment; P2P and team chat show the chosen one). */
    private static void registerChatBackgrounds(Router r) {
        r.get("Im/getBackgroundClassifyList", req -> {
            List<Object> list = new ArrayList<>();
            for (Object[] c : BG_CLASSES) {
                list.add(Json.obj("id", c[0], "name", c[1], "is_default", c[2]));
            }
            return Envelope.ok(list);
        });
        // getBackgroundList: one class's backgrounds a page at a time, the one chosen for this chat selected
        r.get("Im/getBackgroundList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int type = req.intParam("type", 0);
            int page = Math.max(1, req.intParam("page", 1));
            int limit = Math.max(1, req.intParam("limit", 10));
            Integer chosen;
            synchronized (CHAT_BG) {
                chosen = CHAT_BG.get(u.uid + ":" + req.param("cp_uid", ""));
            }
            List<Object> all = new ArrayList<>();
            for (Object[] b : BACKGROUNDS) {
                if (b[1].equals(type)) {
                    all.add(Json.obj("id", b[0], "background_type", b[1], "background_name", b[2],
                            "background_image", bgImage(req, (Integer) b[0]), "preview_image", bgImage(req, (Integer) b[0]),
                            "vip_icon", (Boolean) b[3] ? req.baseUrl() + "static/chatbg/vip.png" : "",
                            "is_selected", b[0].equals(chosen) ? 1 : 0));
                }
            }
            return Envelope.ok(pageOf(all, page, limit));
        });
        // getUserBackground: the background the user chose for this chat ("" when none)
        r.get("Im/getUserBackground", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (CHAT_BG) {
                Integer id = CHAT_BG.get(u.uid + ":" + req.param("cp_uid", ""));
                return Envelope.ok(Json.obj("background_image", id == null ? "" : bgImage(req, id)));
            }
        });
        // setChatBackground: chooses a background for this chat (0 goes back to none); VIP ones need VIP; is_share
        // sets it for the chat partner too
        r.get("Im/setBackground", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int id = req.intParam("background_id", 0);
            Object[] bg = background(id);
            if (id != 0 && bg == null) {
                return Envelope.fail(1, "背景不存在");
            }
            if (bg != null && (Boolean) bg[3] && u.playvip <= 0) {
                return Envelope.fail(2, "开通VIP后才能使用该背景");
            }
            String cp = req.param("cp_uid", "");
            synchronized (CHAT_BG) {
                chooseBackground(u.uid + ":" + cp, id);
                if (req.intParam("is_share", 0) == 1 && req.intParam("is_group", 0) == 0) {
                    chooseBackground(cp + ":" + u.uid, id);
                }
            }
            return Envelope.ok(Json.obj("background_image", id == 0 ? "" : bgImage(req, id)));
        });
        // shareBackground: the partner of a one-to-one chat gets the background too
        r.get("Im/shareBackground", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int id = req.intParam("background_id", 0);
            if (background(id) == null) {
                return Envelope.fail(1, "背景不存在");
            }
            if (req.intParam("is_group", 0) == 1) {
                return Envelope.fail(3, "群聊背景不能分享");
            }
            synchronized (CHAT_BG) {
                chooseBackground(req.param("share_uid", req.param("cp_uid", "")) + ":" + u.uid, id);
            }
            return Envelope.ok(null);
        });
    }

    private static Object[] background(int id) {
        for (Object[] b : BACKGROUNDS) {
            if (b[0].equals(id)) {
                return b;
            }
        }
        return null;
    }

    private static void chooseBackground(String key, int id) {
        if (id == 0) {
            CHAT_BG.remove(key);
        } else {
            CHAT_BG.put(key, id);
        }
    }

    private static String bgImage(stubserver.Req req, int id) {
        return req.baseUrl() + "static/chatbg/" + id + ".png";
    }

    /** A team as this server keeps it: name, head image, owner, members in joining order, announcements. */
    private static final class Team {
        final String id;
        String name;
        String avatar;
        final int owner;
        final List<Integer> members = new ArrayList<>();
        final Map<Integer, String> nicks = new HashMap<>();
        final java.util.Set<Integer> managers = new java.util.LinkedHashSet<>();
        boolean muted;

        Team(String id, String name, String avatar, int owner) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.owner = owner;
        }
    }

    /** How many managers a team may have. */
    private static final int MAX_MANAGERS = 3;
    /** Whom each user blocked: uid -> blocked uids. */
    private static final Map<Integer, java.util.Set<Integer>> BLOCKS = new HashMap<>();
    /** How many teams one user may own. */
    private static final int MAX_OWN_TEAMS = 5;
    /** Teams by group id (the IM team id); ids count up from 1. */
    private static final Map<String, Team> TEAMS = new java.util.LinkedHashMap<>();
    private static int teamIds;
    /** Team announcements in posting order (all teams); ids count up from 1. */
    private static final List<Map<String, Object>> ANNOUNCEMENTS = new ArrayList<>();
    private static int announcementIds;

    /** Teams (ContactSelectorActivity creates one; team chat, its member list, settings and NimMyTeamListActivity read them). */
    private static void registerTeams(Router r, State s) {
        // createTeam: members is a JSON list of uids; the creator owns the team and is its first member
        r.get("Im/createGroup", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String name = req.param("group_name", "").trim();
            JsonElement members = Json.parse(req.param("members", "[]"));
            if (name.isEmpty() || members == null || !members.isJsonArray() || ((JsonArray) members).size() == 0) {
                return Envelope.fail(1, "请填写群名称并选择群成员");
            }
            synchronized (TEAMS) {
                if (TEAMS.values().stream().filter(x -> x.owner == u.uid).count() >= MAX_OWN_TEAMS) {
                    return Envelope.fail(5, "最多只能创建" + MAX_OWN_TEAMS + "个群");
                }
                Team t = new Team(String.valueOf(++teamIds), name, req.param("group_avatar", ""), u.uid);
                t.members.add(u.uid);
                for (Integer uid : uidsOf(req.param("members", "[]"))) {
                    if (!t.members.contains(uid) && s.users.containsKey(uid)) {
                        t.members.add(uid);
                    }
                }
                TEAMS.put(t.id, t);
                return Envelope.ok(Json.obj("group_id", t.id));
            }
        });
        // getMyGroupList: the teams the user is in, 20 a page
        r.get("Im/myGroupList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int page = Math.max(1, req.intParam("page", 1));
            List<Object> mine = new ArrayList<>();
            synchronized (TEAMS) {
                for (Team t : TEAMS.values()) {
                    if (t.members.contains(u.uid)) {
                        mine.add(Json.obj("group_id", t.id, "group_name", t.name, "group_avatar", t.avatar));
                    }
                }
            }
            return Envelope.ok(pageOf(mine, page, 20));
        });
        // fetchTeamInfo: the team with its members and the user's place in it
        r.get("Im/groupInfo", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
                Map<String, Object> info = Json.obj("group_id", t.id, "group_name", t.name, "owner_uid", String.valueOf(t.owner),
                        "type", 0, "group_user_name", t.nicks.getOrDefault(u.uid, u.nickname), "mute", t.muted ? 1 : 0, "level", 1,
                        "group_avatar", t.avatar, "list", teamMembers(req, s, t, null), "is_owner", t.owner == u.uid ? 1 : 0,
                        "is_manager", t.managers.contains(u.uid) ? 1 : 0, "manager_num", t.managers.size(),
                        "add_manager_num", MAX_MANAGERS - t.managers.size(), "can_meeting", false);
                Map<String, Object> last = lastAnnouncement(t.id);
                if (last != null) {
                    info.put("announcement", last.get("announcement"));
                }
                return Envelope.ok(info);
            }
        });
        // getTeamMembers / fetchTeamMembersServer / ...Search: the members a page at a time (owner first), search by name
        r.get("Im/groupUserList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            int page = Math.max(1, req.intParam("page", 1));
            int limit = Math.max(1, req.intParam("limit", 20));
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
                List<Map<String, Object>> all = teamMembers(req, s, t, req.param("search"));
                return Envelope.ok(Json.obj("list", pageOf(all, page, limit),
                        "is_owner", t.owner == u.uid ? 1 : 0, "is_manager", t.managers.contains(u.uid) ? 1 : 0,
                        "mute", t.muted ? 1 : 0, "level", 1, "manager_num", t.managers.size(),
                        "add_manager_num", MAX_MANAGERS - t.managers.size(), "group_avatar", t.avatar,
                        "announcement_data", lastAnnouncement(t.id)));
            }
        });
        // addMembersByServer: members (JSON list of uids) join; any member may add; answers the members added
        r.get("Im/addGroup", req -> teamChange(req, s, false, (t, u) -> {
            List<Object> added = new ArrayList<>();
            for (Integer uid : uidsOf(req.param("members", "[]"))) {
                if (!t.members.contains(uid) && s.users.containsKey(uid)) {
                    t.members.add(uid);
                    added.add(uid);
                }
            }
            return Envelope.ok(Json.obj("list", membersOf(req, s, t, added)));
        }));
        // removeMemberFromTeam: the owner removes members (not himself); answers the members removed
        r.get("Im/kickGroup", req -> teamChange(req, s, true, (t, u) -> {
            List<Object> removed = new ArrayList<>();
            for (Integer uid : uidsOf(req.param("members", "[]"))) {
                if (uid != t.owner && t.members.contains(uid)) {
                    removed.add(uid);
                }
            }
            List<Map<String, Object>> gone = membersOf(req, s, t, removed);
            t.members.removeAll(removed);
            t.managers.removeAll(removed);
            return Envelope.ok(Json.obj("list", gone));
        }));
        // leaveGroupByServer: a member leaves; the owner cannot (he dismisses the team instead)
        r.get("Im/leaveGroup", req -> teamChange(req, s, false, (t, u) -> {
            if (t.owner == u.uid) {
                return Envelope.fail(4, "群主不能退出群聊");
            }
            t.members.remove(Integer.valueOf(u.uid));
            t.managers.remove(u.uid);
            return Envelope.ok(null);
        }));
        // dismiss: the owner ends the team
        r.get("Im/removeGroup", req -> teamChange(req, s, true, (t, u) -> {
            TEAMS.remove(t.id);
            return Envelope.ok(null);
        }));
        // updateGroupNameByServer: the owner renames the team
        r.get("Im/updateGroup", req -> teamChange(req, s, true, (t, u) -> {
            String name = req.param("group_name", "").trim();
            if (name.isEmpty()) {
                return Envelope.fail(2, "群名称不能为空");
            }
            t.name = name;
            return Envelope.ok(null);
        }));
        // updateGroupMyNickByServer: the user's name in this team ("" goes back to the nickname)
        r.get("Im/updateGroupNick", req -> teamChange(req, s, false, (t, u) -> {
            String nick = req.param("remark", "").trim();
            if (nick.isEmpty()) {
                t.nicks.remove(u.uid);
            } else {
                t.nicks.put(u.uid, nick);
            }
            return Envelope.ok(null);
        }));
        // getManagerList: the team's managers
        r.get("Im/getManagerList", req -> teamChange(req, s, false, (t, u) ->
                Envelope.ok(Json.obj("list", membersOf(req, s, t, new ArrayList<>(t.managers)), "itemType", 0, "content", ""))));
        // addTeamManagerByServer / removeTeamManagerByServer: the owner names or drops managers among the members
        r.get("Im/addManager", req -> teamChange(req, s, true, (t, u) -> {
            List<Integer> named = new ArrayList<>();
            for (Integer uid : uidsOf(req.param("members", "[]"))) {
                if (uid != t.owner && t.members.contains(uid) && !t.managers.contains(uid)) {
                    named.add(uid);
                }
            }
            if (t.managers.size() + named.size() > MAX_MANAGERS) {
                return Envelope.fail(6, "管理员最多" + MAX_MANAGERS + "人");
            }
            t.managers.addAll(named);
            return Envelope.ok(null);
        }));
        r.get("Im/removeManager", req -> teamChange(req, s, true, (t, u) -> {
            t.managers.removeAll(uidsOf(req.param("members", "[]")));
            return Envelope.ok(null);
        }));
        // setGroupDisableSendMsg: the owner or a manager mutes (type 1) or unmutes the team
        r.post("Im/groupDisableSendMsg", req -> teamChange(req, s, false, (t, u) -> {
            if (t.owner != u.uid && !t.managers.contains(u.uid)) {
                return Envelope.fail(3, "只有群主和管理员可以操作");
            }
            t.muted = req.intParam("type", 0) == 1;
            return Envelope.ok(null);
        }));
        // setBlackU (chat settings): typeid 1 blocks uid, 0 unblocks; a blocked user's chat sends are refused (Check/imAuthV3)
        r.post("Netease/setBlack", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            Integer uid = uidOf(req.param("uid", ""));
            if (uid == null || !s.users.containsKey(uid) || uid == u.uid) {
                return Envelope.fail(1, "用户不存在");
            }
            setBlocked(u.uid, uid, req.intParam("typeid", 0) == 1);
            return Envelope.ok(null);
        });
        // checkCreateTeam (message tab's "create team"): the name prompt with suggested names; up to 5 own teams
        r.get("Im/checkCreateGroup", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            long owned;
            synchronized (TEAMS) {
                owned = TEAMS.values().stream().filter(x -> x.owner == u.uid).count();
            }
            if (owned >= MAX_OWN_TEAMS) {
                return Envelope.fail(5, "最多只能创建" + MAX_OWN_TEAMS + "个群");
            }
            return Envelope.ok(Json.obj("msg", "给群起个名字吧",
                    "msg_list", Json.list(u.nickname + "的群", u.nickname + "的开黑群", u.nickname + "的好友群")));
        });
        // isComUserNew (message tab's more menu): whether the user is still new
        r.get("User/isComNew", req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : Envelope.ok(Json.obj("new", u.newUser ? 1 : 0));
        });
        // checkImInviteBtn (P2P chat's "team up" button): shown while the user is in a room the partner is not in
        r.get("Check/imInviteBtn", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (s) {
                return Envelope.ok(Json.obj("broadcast_msg", "", "useTwVideoPlay", 0,
                        "invite", roomToInviteTo(s, u.uid, uidOf(req.param("uid", ""))) != null ? 1 : 0));
            }
        });
        // imTeamInvite: invites the partner to team up in the user's room
        r.get("Check/imInvite", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (s) {
                State.Room room = roomToInviteTo(s, u.uid, uidOf(req.param("uid", "")));
                return room == null ? Envelope.fail(1, "你不在房间中，无法邀请组队") : Envelope.ok(Json.obj("cid", room.cid));
            }
        });
        registerAnnouncements(r);
    }

    private interface TeamChange {
        Object apply(Team t, State.User u);
    }

    /** A change to the team group_id by a signed-in member (by its owner when ownerOnly), made under the teams' lock. */
    private static Object teamChange(stubserver.Req req, State s, boolean ownerOnly, TeamChange change) {
        State.User u = req.user();
        if (u == null) {
            return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
        }
        synchronized (TEAMS) {
            Team t = TEAMS.get(req.param("group_id", ""));
            if (t == null || !t.members.contains(u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            if (ownerOnly && t.owner != u.uid) {
                return Envelope.fail(3, "只有群主可以操作");
            }
            return change.apply(t, u);
        }
    }

    private static List<Integer> uidsOf(String json) {
        List<Integer> uids = new ArrayList<>();
        JsonElement list = Json.parse(json);
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : (JsonArray) list) {
                Integer uid = uidOf(e.getAsString());
                if (uid != null) {
                    uids.add(uid);
                }
            }
        }
        return uids;
    }

    /** The member rows of these uids, as teamMembers gives them. */
    private static List<Map<String, Object>> membersOf(stubserver.Req req, State s, Team t, List<Object> uids) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : teamMembers(req, s, t, null)) {
            if (uids.contains(Integer.valueOf((String) m.get("uid")))) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** The room the user is in that the partner (a known user) is not in, or null. */
    private static State.Room roomToInviteTo(State s, int uid, Integer partner) {
        State.Room room = roomOf(s, uid);
        return partner == null || !s.users.containsKey(partner) || room == null || room.members.contains(partner) ? null : room;
    }

    /** uid blocks (or unblocks) target. */
    private static void setBlocked(int uid, int target, boolean block) {
        synchronized (BLOCKS) {
            java.util.Set<Integer> blocked = BLOCKS.computeIfAbsent(uid, k -> new java.util.LinkedHashSet<>());
            if (block) {
                blocked.add(target);
            } else {
                blocked.remove(target);
            }
        }
    }

    private static Integer uidOf(String text) {
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static List<Map<String, Object>> teamMembers(stubserver.Req req, State s, Team t, String search) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (s) {
            for (int uid : t.members) {
                State.User m = s.users.get(uid);
                String name = m == null ? String.valueOf(uid) : t.nicks.getOrDefault(uid, m.nickname);
                if (search == null || search.isEmpty() || name.contains(search)) {
                    list.add(Json.obj("uid", String.valueOf(uid), "nickname", name,
                            "avatar", m != null && m.avatar != null ? m.avatar : State.avatarUrl(req.baseUrl(), uid),
                            "is_owner", uid == t.owner ? 1 : 0, "is_manager", t.managers.contains(uid) ? 1 : 0, "itemType", 0));
                }
            }
        }
        return list;
    }

    private static Map<String, Object> lastAnnouncement(String groupId) {
        synchronized (ANNOUNCEMENTS) {
            for (int i = ANNOUNCEMENTS.size() - 1; i >= 0; i--) {
                if (groupId.equals(ANNOUNCEMENTS.get(i).get("group_id"))) {
                    return ANNOUNCEMENTS.get(i);
                }
            }
        }
        return null;
    }

    private static Map<String, Object> findAnnouncement(String id) {
        for (Map<String, Object> a : ANNOUNCEMENTS) {
            if (a.get("id").equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Team announcements (TeamAnnounceListActivity, TeamAnnounceSetActivity): the team owner posts; the poster edits and deletes. */
    private static void registerAnnouncements(Router r) {
        r.post("Im/setAnnouncement", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            JsonElement parts = Json.parse(req.param("announcement", "[]"));
            if (parts == null || !parts.isJsonArray() || ((JsonArray) parts).size() == 0) {
                return Envelope.fail(2, "公告内容不能为空");
            }
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                if (t == null || t.owner != u.uid) {
                    return Envelope.fail(3, "只有群主可以发布公告");
                }
            }
            synchronized (ANNOUNCEMENTS) {
                Map<String, Object> a = Json.obj("id", String.valueOf(++announcementIds), "group_id", req.param("group_id", ""),
                        "uid", String.valueOf(u.uid), "nickname", u.nickname,
                        "avatar", u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), u.uid),
                        "announcement", parts, "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                .format(new java.util.Date()), "is_del", 0);
                ANNOUNCEMENTS.add(a);
            }
            return Envelope.ok(null);
        });
        r.post("Im/updateAnnouncement", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            JsonElement parts = Json.parse(req.param("announcement", "[]"));
            if (parts == null || !parts.isJsonArray() || ((JsonArray) parts).size() == 0) {
                return Envelope.fail(2, "公告内容不能为空");
            }
            synchronized (ANNOUNCEMENTS) {
                Map<String, Object> a = findAnnouncement(req.param("announcement_id", ""));
                if (a == null) {
                    return Envelope.fail(1, "公告已删除~");
                }
                if (!String.valueOf(u.uid).equals(a.get("uid"))) {
                    return Envelope.fail(3, "只能修改自己发布的公告");
                }
                a.put("announcement", parts);
            }
            return Envelope.ok(null);
        });
        r.get("Im/getAnnouncementInfo", req -> {
            synchronized (ANNOUNCEMENTS) {
                Map<String, Object> a = findAnnouncement(req.param("announcement_id", ""));
                return a == null ? Envelope.fail(1, "公告已删除~") : Envelope.ok(a);
            }
        });
        r.get("Im/delAnnouncement", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            synchronized (ANNOUNCEMENTS) {
                Map<String, Object> a = findAnnouncement(req.param("announcement_id", ""));
                if (a == null) {
                    return Envelope.fail(1, "公告已删除~");
                }
                if (!String.valueOf(u.uid).equals(a.get("uid"))) {
                    return Envelope.fail(3, "只能删除自己发布的公告");
                }
                ANNOUNCEMENTS.remove(a);
            }
            return Envelope.ok(null);
        });
        // getTeamAnnounceList: the team's announcements, newest first; is_owner lets the owner post
        r.get("Im/getAnnouncementList", req -> {
            State.User u = req.user();
            if (u == null) {
                return Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录");
            }
            String groupId = req.param("group_id", "");
            int page = Math.max(1, req.intParam("page", 1));
            int limit = Math.max(1, req.intParam("limit", 20));
            int owner;
            synchronized (TEAMS) {
                Team t = TEAMS.get(groupId);
                owner = t == null ? 0 : t.owner;
            }
            List<Object> list = new ArrayList<>();
            synchronized (ANNOUNCEMENTS) {
                for (int i = ANNOUNCEMENTS.size() - 1; i >= 0; i--) {
                    if (groupId.equals(ANNOUNCEMENTS.get(i).get("group_id"))) {
                        list.add(ANNOUNCEMENTS.get(i));
                    }
                }
            }
            return Envelope.ok(Json.obj("is_owner", owner == u.uid ? 1 : 0, "announcement_list", pageOf(list, page, limit)));
        });
    }

    private static State.Room roomOf(State s, int uid) {
        for (State.Room room : s.rooms.values()) {
            if (room.members.contains(uid)) {
                return room;
            }
        }
        return null;
    }
}
