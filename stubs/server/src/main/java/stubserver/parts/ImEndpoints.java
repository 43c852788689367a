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
import java.text.SimpleDateFormat;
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

    /** An invitation to the inviter's room (Check/imInvite): answer 0 open, 1 taken, 2 turned down. */
    private static final class Invite {
        final int id;
        final String token;
        final int inviter;
        final int invited;
        final int cid;
        int answer;

        Invite(int id, String token, int inviter, int invited, int cid) {
            this.id = id;
            this.token = token;
            this.inviter = inviter;
            this.invited = invited;
            this.cid = cid;
        }
    }

    /** The invitations sent, in order; an invitation's id is its place from 1. */
    private static final List<Invite> INVITES = new ArrayList<>();
    /** How long an invitation card shows, in seconds. */
    private static final int INVITE_CLOSE_SECONDS = 10;

    /** The strangers each user talked to on a day: "uid:yyyy-MM-dd" -> uids. */
    private static final Map<String, java.util.Set<Integer>> STRANGERS_TODAY = new HashMap<>();

    /** How many strangers a user may talk to a day: a bound phone and each VIP level raise it. */
    private static int strangerLimit(State.User u, int mobile) {
        return (mobile == 1 ? 5 : 1) + 5 * u.playvip;
    }

    /** Whether neither of the two users follows the other (a chat between them is a stranger's). */
    private static boolean isStranger(State s, int uid, int other) {
        synchronized (s) {
            return s.users.containsKey(other) && !s.following(uid).contains(other) && !s.following(other).contains(uid);
        }
    }

    /** IM tokens by uid. */
    private static final Map<Integer, String> TOKENS = new HashMap<>();

    /** How many contacts one pick may add to a team. */
    private static final int CONTACT_PICK_LIMIT = 200;

    /** Friends each user put on top of its friend list (LYFriendFragment): uid -> uids. */
    private static final Map<Integer, java.util.Set<Integer>> TOP_FRIENDS = new HashMap<>();
    /** Where each user's friend recommendations start ("换一批" moves it on): uid -> offset. */
    private static final Map<Integer, Integer> RECOMMEND_FROM = new HashMap<>();
    /** How many users one batch of recommendations holds. */
    private static final int RECOMMEND_BATCH = 4;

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
        registerLyFriends(r, s);
        registerArticles(r, s);
        registerRedPackets(r, s);
        registerMeetings(r, s);
        registerOss(r);
        registerHelper(r);
        registerGiftConfessions(r);
        // BrarofenImService.getUserInfo (NimMessageSettingActivity): the chat partner's profile for the chat settings;
        // is_stranger when neither follows the other
        r.get("Im/getUserInfo", signedIn((req, u) -> {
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
            UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, other.uid);
            return Envelope.ok(Json.obj("uid", String.valueOf(other.uid), "nickname", other.nickname,
                    "avatar", face.avatar, "sex", other.sex, "age", face.age, "is_stranger", stranger ? 1 : 0,
                    "vip_icon", other.playvip > 0 ? "vip/" + other.playvip + ".png" : "", "vip_level", other.playvip));
        }));
        // BrarofenImService.checkImChatV4 (MessageFragment, on opening a chat): cards for the chat - each chat room (not
        // game room) the partner is in right now, as a type-2 hall card (room title, channel, cid, kind)
        r.get("Check/chatv4", signedIn((req, u) -> {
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
        }));
        // BrarofenImService.getMainInfo (P2PMessageActivity): the chat partner's card - uid, VIP icon and the follow state
        // between the signed-in user and them (0 none, 1 I follow, 2 they follow me, 3 both); black 1 when I blocked them
        r.get("Teacher/getMainInfo", signedIn((req, u) -> {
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
            boolean black;
            synchronized (BLOCKS) {
                black = BLOCKS.getOrDefault(u.uid, java.util.Collections.emptySet()).contains(uid);
            }
            answer.put("info", Json.obj("uid", other.uid, "black", black ? 1 : 0, "followStatus", status,
                    "vipicon", other.playvip > 0 ? "vip/" + other.playvip + ".png" : ""));
            answer.put("service", Json.obj("id", 0, "title", ""));
            return answer;
        }));
        // BrarofenImService.imAuth (MessageFragment.sendMessageReqInterface): whether the signed-in user may send
        // this chat message; the answer's data.text is what the app then sends (this server passes text unchanged)
        r.get("Check/imAuthV3", signedIn((req, u) -> {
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
            int mobile = u.phone != null && !u.phone.isEmpty() ? 1 : 0;
            Integer partner = req.intParam("chat_type", 0) == 0 ? uidOf(req.param("uid", "")) : null;
            boolean theyFollow;
            boolean iFollow;
            int theirSwitch;
            synchronized (s) {
                theyFollow = partner != null && s.following(partner).contains(u.uid);
                iFollow = partner != null && s.following(u.uid).contains(partner);
                theirSwitch = partner != null && s.users.containsKey(partner) ? UsercenterEndpoints.profile(s, partner).imSwitch : 1;
            }
            if (theirSwitch == 0 && !theyFollow) {
                // the receiver's stranger switch (Im/setSwitch) is off: only those they follow reach them; error 9 keeps
                // the message on the sender's side with this tip
                Map<String, Object> kept = Envelope.fail(9, "对方只接收关注的人的私信");
                kept.put("data", Json.obj("text", "text".equals(type) ? text : "", "desc", "", "is_safe_msg", "",
                        "is_safe_tips", 0, "mobile", mobile, "tips", 0));
                return kept;
            }
            if (partner != null && isStranger(s, u.uid, partner)) {
                // a stranger (neither follows the other) counts against the user's strangers of the day; one already
                // talked to today stays free, a new one beyond the day's limit is refused (error 1: the limit popup)
                String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
                synchronized (STRANGERS_TODAY) {
                    java.util.Set<Integer> today = STRANGERS_TODAY.computeIfAbsent(u.uid + ":" + day, k -> new java.util.HashSet<>());
                    int limit = strangerLimit(u, mobile);
                    if (!today.contains(partner) && today.size() >= limit) {
                        Map<String, Object> refused = Envelope.fail(1, "今日陌生人聊天已达上限");
                        refused.put("data", Json.obj("text", "", "is_safe_msg", "", "is_safe_tips", 0, "mobile", mobile, "tips", 0,
                                "desc", "今天已和" + limit + "位陌生人聊过天，" + (mobile == 0 ? "绑定手机号或" : "") + "提升等级后可以和更多人聊天"));
                        return refused;
                    }
                    today.add(partner);
                }
            }
            s.report("im_auth", Json.obj("uid", u.uid, "to", req.param("uid", ""), "type", type));
            // tips 1 (the chat's WeChat bar, User/getwx) between two users who follow each other
            return Envelope.ok(Json.obj("text", "text".equals(type) ? text : "", "desc", "", "is_safe_msg", "",
                    "is_safe_tips", 0, "mobile", mobile, "tips", iFollow && theyFollow ? 1 : 0));
        }));
        // BrarofenImService.getTreasureGiftList (BaseGroupSendBoxListPop, from a team's box card): what each member got
        r.get("Api/getTreasureGiftList", req -> {
            synchronized (TEAM_BOXES) {
                List<Object> got = TEAM_BOXES.get((long) req.intParam("tid", 0));
                return got == null ? Envelope.fail(1, "礼物记录不存在") : Envelope.ok(got);
            }
        });
        // BrarofenImService.getWxInfo (the chat's WeChat bar): the WeChat id the user saved (User/updateInfo type wx,
        // BaseSetWxPop), empty while none is; the bar's texts
        r.get("User/getwx", signedIn((req, u) -> {
            String wx;
            synchronized (s) {
                wx = UsercenterEndpoints.profile(s, u.uid).wx;
            }
            return Envelope.ok(Json.obj("wx", wx, "desc", "你们已互相关注，可以交换微信", "sendtext", "发送我的微信",
                    "writetext", "填写我的微信"));
        }));
        // fetchContactSelectors / fetchContactSearchUser: whom the signed-in user can pick for a team -
        // the users it follows or that follow it; with uid, the user of that id (a search by id); with group_id, each
        // one's place in that team (is_invite: a member already) and the signed-in user's
        r.get("Im/contactList", signedIn((req, u) -> {
            String searched = req.param("uid", "");
            List<Object> list = new ArrayList<>();
            Team team;
            synchronized (TEAMS) {
                team = TEAMS.get(req.param("group_id", ""));
            }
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
                                "is_invite", team != null && team.members.contains(other.uid) ? 1 : 0,
                                "is_owner", team != null && team.owner == other.uid ? 1 : 0,
                                "is_manager", team != null && team.managers.contains(other.uid) ? 1 : 0, "helperId", ""));
                    }
                }
            }
            return Envelope.ok(Json.obj("list", list, "invite_num", CONTACT_PICK_LIMIT,
                    "is_owner", team != null && team.owner == u.uid ? 1 : 0,
                    "is_manager", team != null && team.managers.contains(u.uid) ? 1 : 0));
        }));
        // BrarofenImService.loginNetease / ImNetApiService.loginIm: the IM account and its token
        r.get("Netease/login", signedIn((req, u) -> {
            String token;
            synchronized (TOKENS) {
                token = TOKENS.computeIfAbsent(u.uid, k -> Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
            }
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("accid", u.uid);
            answer.put("token", token);
            answer.put("appkey", "stub");
            return answer;
        }));
        // ImNetApiService.logOutIm: the token is dropped
        r.get("Netease/logout", signedIn((req, u) -> {
            synchronized (TOKENS) {
                TOKENS.remove(u.uid);
            }
            return Envelope.ok(null);
        }));
        // ImNetApiService.getUserInfo: the signed-in user as the customer-service visitor
        r.get("qykefu/userinfo", signedIn((req, u) -> {
            return Envelope.ok(Json.obj(
                    "uid", String.valueOf(u.uid),
                    "nickname", u.nickname,
                    "mobile", u.phone,
                    "avatar", u.avatar,
                    "identity", u.newUser ? "新用户" : "用户",
                    "vipStr", u.playvip > 0 ? "VIP" + u.playvip : "",
                    "qyVip", u.playvip > 0 ? 1 : 0));
        }));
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
        synchronized (CONFESSIONS) {
            CONFESSIONS.clear();
        }
        synchronized (IM_OUTBOX) {
            IM_OUTBOX.clear();
        }
        synchronized (OSS_OBJECTS) {
            OSS_KEYS.clear();
            OSS_OBJECTS.clear();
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
        synchronized (GRADE_REWARDS_TAKEN) {
            GRADE_REWARDS_TAKEN.clear();
        }
        synchronized (STRANGERS_TODAY) {
            STRANGERS_TODAY.clear();
        }
        synchronized (INVITES) {
            INVITES.clear();
        }
        synchronized (CHAT_BG) {
            CHAT_BG.clear();
        }
        synchronized (BLOCKS) {
            BLOCKS.clear();
        }
        synchronized (RED_PACKETS) {
            RED_PACKETS.clear();
        }
        synchronized (MEETINGS) {
            MEETINGS.clear();
        }
        synchronized (TOP_FRIENDS) {
            TOP_FRIENDS.clear();
            RECOMMEND_FROM.clear();
        }
        synchronized (TEAMS) {
            TEAMS.clear();
        }
        synchronized (ANNOUNCEMENTS) {
            ANNOUNCEMENTS.clear();
        }
        synchronized (TEAM_BOXES) {
            TEAM_BOXES.clear();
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
        // the messages this server sent through the IM cloud's server API since the cloud last asked (the cloud
        // pushes them on to the accounts they are for)
        r.get("NIM", "msg/pull", req -> {
            synchronized (IM_OUTBOX) {
                List<Object> msgs = new ArrayList<>(IM_OUTBOX);
                IM_OUTBOX.clear();
                return Envelope.ok(Json.obj("msgs", msgs));
            }
        });
    }

    /**
     * What this server sent through the IM cloud (msg/pull hands it over): texts (from, to, type 0 P2P / 1 team, body),
     * custom messages (attach: the attachment's JSON instead of body) and team changes (kind "team", to = the team).
     */
    private static final List<Map<String, Object>> IM_OUTBOX = new ArrayList<>();

    /** Sends a text from an IM account to an account (P2P) or a team through the IM cloud. */
    private static void sendImText(String from, String to, boolean team, String text) {
        synchronized (IM_OUTBOX) {
            IM_OUTBOX.add(Json.obj("from", from, "to", to, "type", team ? 1 : 0, "body", text,
                    "time", System.currentTimeMillis()));
        }
    }

    /** Sends a custom message (its attachment's JSON) from an IM account to an account or a team through the IM cloud. */
    private static void sendImCustom(String from, String to, boolean team, Map<String, Object> attachment) {
        synchronized (IM_OUTBOX) {
            IM_OUTBOX.add(Json.obj("from", from, "to", to, "type", team ? 1 : 0, "attach", Json.write(attachment),
                    "time", System.currentTimeMillis()));
        }
    }

    /** Tells the IM cloud that this server changed a team (the cloud brings it in anew and tells its members). */
    private static void teamChangedInIm(String teamId) {
        synchronized (IM_OUTBOX) {
            IM_OUTBOX.add(Json.obj("kind", "team", "to", teamId, "time", System.currentTimeMillis()));
        }
    }

    /** The app's helper account in the IM (ImHelperExt.imHelperTestProduct). */
    private static final String HELPER_ACCOUNT = "brarofen_helper";
    /** What the helper answers: question id, question, answer. */
    private static final String[][] HELPER_QUESTIONS = {
            {"1", "怎么创建群聊？", "在消息页点右上角的“+”，选“创建群聊”，起好群名后选至少2位好友即可创建。"},
            {"2", "怎么把人拉黑？", "在私聊页右上角打开聊天设置，点“拉黑”；拉黑后对方无法再给你发消息。"},
            {"3", "钻石怎么充值？", "在“我的”页打开钱包，选好金额并完成支付，钻石会立即到账。"},
            {"4", "群红包怎么发？", "在群聊的输入栏点红包，填写钻石数和份数后发出，群成员可以领取。"},
            {"5", "怎么预约群语音会议？", "在群设置里点“语音会议”，选“预约会议”，填写主题和开始时间即可。"},
            {"6", "聊天背景怎么换？", "在私聊设置里点“聊天背景”，选一张背景图并确认即可。"},
    };
    /** How many questions the helper offers at a time. */
    private static final int HELPER_PAGE = 3;

    /**
     * The chat helper (MessageFragment, ImHelperAnswerMsgHolder): the questions a page at a time (a page past the last
     * starts over); asking one sends its answer as a message from the helper account through the IM cloud.
     */
    private static void registerHelper(Router r) {
        r.get("Helper/getNormalQuestionList", signedIn((req, u) -> {
            int pages = (HELPER_QUESTIONS.length + HELPER_PAGE - 1) / HELPER_PAGE;
            int page = (Math.max(1, req.intParam("page", 1)) - 1) % pages + 1;
            List<Object> list = new ArrayList<>();
            for (String[] q : pageOf(java.util.Arrays.asList(HELPER_QUESTIONS), page, HELPER_PAGE)) {
                list.add(Json.obj("id", Integer.parseInt(q[0]), "title", q[1]));
            }
            return Envelope.ok(Json.obj("list", list, "page", page, "desc", "猜你想问：", "groupId", req.param("group_id", ""),
                    "type", 1));
        }));
        r.get("Helper/getQuestionAnswer", signedIn((req, u) -> {
            String id = req.param("id", "");
            String teamId = req.param("group_id", "");
            if (!teamId.isEmpty() && !inTeam(teamId, u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            for (String[] q : HELPER_QUESTIONS) {
                if (q[0].equals(id)) {
                    sendImText(HELPER_ACCOUNT, teamId.isEmpty() ? String.valueOf(u.uid) : teamId, !teamId.isEmpty(), q[2]);
                    return Envelope.ok(null);
                }
            }
            return Envelope.fail(2, "问题不存在");
        }));
    }

    /**
     * The friend page of the Leyuan message tab (LYFriendFragment): friends are the users who follow each other with
     * the signed-in user, those it put on top first; the others are recommended a batch at a time.
     */
    private static void registerLyFriends(Router r, State s) {
        r.get("app/getFriendList", signedIn((req, u) -> {
            java.util.Set<Integer> top;
            synchronized (TOP_FRIENDS) {
                top = new java.util.HashSet<>(TOP_FRIENDS.getOrDefault(u.uid, java.util.Collections.emptySet()));
            }
            Map<String, String> remarks;
            synchronized (REMARKS) {
                remarks = new HashMap<>(REMARKS.getOrDefault(u.uid, new HashMap<>()));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (s) {
                for (State.User other : s.users.values()) {
                    if (isFriend(s, u.uid, other.uid)) {
                        Map<String, Object> item = friendUser(req, s, other, true);
                        item.put("name", remarks.getOrDefault(String.valueOf(other.uid), ""));
                        item.put("isTop", top.contains(other.uid) ? 1 : 0);
                        list.add(item);
                    }
                }
            }
            list.sort((a, b) -> Integer.compare((int) b.get("isTop"), (int) a.get("isTop")));
            return Envelope.ok(list);
        }));
        // isRefresh 1 ("换一批", or the page opening) moves on to the next batch; 0 shows the same batch again
        r.get("app/getRecommendList", signedIn((req, u) -> {
            List<State.User> others = new ArrayList<>();
            synchronized (s) {
                for (State.User other : s.users.values()) {
                    if (other.uid != u.uid && !isFriend(s, u.uid, other.uid)) {
                        others.add(other);
                    }
                }
            }
            if (others.isEmpty()) {
                return Envelope.ok(new ArrayList<>());
            }
            int from;
            synchronized (TOP_FRIENDS) {
                from = RECOMMEND_FROM.getOrDefault(u.uid, -RECOMMEND_BATCH);
                if (req.intParam("isRefresh", 1) == 1) {
                    from = (from + RECOMMEND_BATCH) % others.size();
                    RECOMMEND_FROM.put(u.uid, from);
                }
                from = Math.max(0, from);
            }
            List<Map<String, Object>> batch = new ArrayList<>();
            synchronized (s) {
                for (int i = 0; i < Math.min(RECOMMEND_BATCH, others.size()); i++) {
                    batch.add(friendUser(req, s, others.get((from + i) % others.size()), false));
                }
            }
            return Envelope.ok(batch);
        }));
        r.get("attention/addTop", signedIn((req, u) -> setTop(req, u, s, true)));
        r.get("attention/cancelTop", signedIn((req, u) -> setTop(req, u, s, false)));
    }

    /** Puts a friend on top of the friend list (or takes it off); only a friend can be. */
    private static Object setTop(stubserver.Req req, State.User u, State s, boolean top) {
        int uid = req.intParam("uid", 0);
        synchronized (s) {
            if (!isFriend(s, u.uid, uid)) {
                return Envelope.fail(1, "对方不是你的好友");
            }
        }
        synchronized (TOP_FRIENDS) {
            java.util.Set<Integer> mine = TOP_FRIENDS.computeIfAbsent(u.uid, k -> new java.util.LinkedHashSet<>());
            if (top) {
                mine.add(uid);
            } else {
                mine.remove(uid);
            }
        }
        return Envelope.ok(null);
    }

    /** Whether a and b follow each other (caller holds s). */
    private static boolean isFriend(State s, int a, int b) {
        return a != b && s.following(a).contains(b) && s.following(b).contains(a);
    }

    /** A user as the friend page shows it (FriendUser): the room it is in, if any (caller holds s). */
    private static Map<String, Object> friendUser(stubserver.Req req, State s, State.User other, boolean friend) {
        State.Room room = roomOf(s, other.uid);
        Map<String, Object> item = Json.obj("uid", other.uid, "nickName", other.nickname,
                "avatar", other.avatar != null ? other.avatar : State.avatarUrl(req.baseUrl(), other.uid),
                "sex", other.sex, "onlineStatus", room != null ? 1 : 0, "isFriend", friend ? 1 : 0, "ctime", other.createtime);
        if (room != null) {
            item.put("roomId", String.valueOf(room.cid));
            item.put("templateName", room.title);
        }
        return item;
    }

    /** The official account's article kinds (NimArticleActivity's tabs; 0 is all of them). */
    private static final String[] ARTICLE_TYPES = {"全部", "活动", "公告"};

    /**
     * The official account's articles (NimArticleActivity, NimArticleFragment, the account's row in the recent
     * contacts): the platform's notices, posted since the server started, one of each kind every few hours.
     */
    private static void registerArticles(Router r, State s) {
        long started = System.currentTimeMillis();
        String[][] posted = {
                {"1", "周末开黑活动开启", "本周末组队开黑，胜场越多奖励越多。"},
                {"2", "服务器维护公告", "凌晨两点至四点进行服务器维护，期间无法登录。"},
                {"1", "新人礼包限时领取", "新注册用户七天内登录即可领取新人礼包。"},
                {"2", "社区文明公约", "请文明发言，违规内容将被处理。"},
        };
        List<Map<String, Object>> articles = new ArrayList<>();
        for (int i = 0; i < posted.length; i++) {
            int id = i + 1;
            articles.add(Json.obj("id", id, "type", Integer.parseInt(posted[i][0]), "title", posted[i][1],
                    "content", posted[i][2], "cover_pic", "", "publish_time_int", started - (posted.length - i) * 3 * 3600_000L));
        }
        // anniunce (the message tab, before it reads the newest article): the official account's latest notice
        r.get("api/announce.json", req -> {
            Map<String, Object> last = articles.get(articles.size() - 1);
            return Json.obj("aid", last.get("id"), "accid", "brarofen_yuwan", "accname", "官方公告",
                    "time", (long) last.get("publish_time_int") / 1000, "msg", last.get("title"), "unreadCount", articles.size());
        });
        // type 0 lists all kinds; order 1 newest first (the recent contacts' last article), else oldest first within
        // the page (the chat-like list shows the newest at the bottom); pages go back in time
        r.get("article/list", req -> {
            int type = req.intParam("type", 0);
            List<Map<String, Object>> matching = new ArrayList<>();
            for (int i = articles.size() - 1; i >= 0; i--) {
                Map<String, Object> a = articles.get(i);
                if (type == 0 || (int) a.get("type") == type) {
                    Map<String, Object> item = new java.util.LinkedHashMap<>(a);
                    item.put("h5_url", req.baseUrl() + "BASE_URL_Y_API/article/detail?id=" + a.get("id"));
                    matching.add(item);
                }
            }
            List<Map<String, Object>> list = pageOf(req, matching, "limit", 20);
            if (req.intParam("order", 0) != 1) {
                java.util.Collections.reverse(list);
            }
            List<Object> types = new ArrayList<>();
            for (int i = 0; i < ARTICLE_TYPES.length; i++) {
                types.add(Json.obj("id", i, "name", ARTICLE_TYPES[i]));
            }
            return Envelope.ok(Json.obj("list", list, "typeList", types));
        });
        // the page an article's h5_url opens
        r.get("article/detail", req -> {
            for (Map<String, Object> a : articles) {
                if (String.valueOf(a.get("id")).equals(req.param("id", ""))) {
                    return "<html><body><h3>" + a.get("title") + "</h3><p>" + a.get("content") + "</p></body></html>";
                }
            }
            return Envelope.fail(1, "文章不存在");
        });
    }

    /** A team red packet: the diamonds it holds split into shares when sent, and who took which share. */
    private static final class RedPacket {
        final String token;
        final String teamId;
        final State.User sender;
        final int money;
        final String desc;
        final String background;
        final long created = System.currentTimeMillis();
        final List<Integer> shares = new ArrayList<>();
        final Map<Integer, Integer> taken = new java.util.LinkedHashMap<>();
        final Map<Integer, Long> takenAt = new HashMap<>();

        RedPacket(String token, String teamId, State.User sender, int money, String desc, String background) {
            this.token = token;
            this.teamId = teamId;
            this.sender = sender;
            this.money = money;
            this.desc = desc;
            this.background = background;
        }

        boolean expired() {
            return System.currentTimeMillis() - created > RED_PACKET_LIFE;
        }
    }

    /** Red packets by token (trade_no). */
    private static final Map<String, RedPacket> RED_PACKETS = new HashMap<>();
    /** How long a red packet can be opened. */
    private static final long RED_PACKET_LIFE = 24 * 3600_000L;
    /** The red packets' backgrounds: name and the VIP level each needs. */
    private static final Object[][] RED_PACKET_BACKGROUNDS = {{"经典红", 0}, {"金色年华", 1}, {"星河璀璨", 3}};

    /**
     * Team red packets (TeamSendRedPackageActivity sends one, the bubble in the team chat opens it,
     * TeamRedPackageDetailActivity lists who took what): diamonds leave the sender when sent, split at random into
     * num shares, and each member may take one share within a day.
     */
    private static void registerRedPackets(Router r, State s) {
        r.get("Im/getRedPacketBackgroundList", signedIn((req, u) -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < RED_PACKET_BACKGROUNDS.length; i++) {
                int vip = (int) RED_PACKET_BACKGROUNDS[i][1];
                list.add(Json.obj("id", i + 1, "vip_level", vip, "background_name", RED_PACKET_BACKGROUNDS[i][0],
                        "background_icon", redPacketBackground(req, i + 1), "background_image", redPacketBackground(req, i + 1),
                        "vip_icon", "", "vip_state", u.playvip >= vip ? 1 : 0));
            }
            int members;
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                members = t == null ? 0 : t.members.size();
            }
            return Envelope.ok(Json.obj("background_image_list", list, "group_num", members));
        }));
        r.get("Im/sendRedPacket", signedIn((req, u) -> {
            String teamId = req.param("group_id", "");
            int num = req.intParam("num", 0);
            int money = req.intParam("money", 0);
            int background = req.intParam("background_id", 1);
            synchronized (TEAMS) {
                Team t = TEAMS.get(teamId);
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
                if (num < 1 || num > t.members.size()) {
                    return Envelope.fail(2, "红包个数需在1到群人数之间");
                }
            }
            if (money < num) {
                return Envelope.fail(3, "每个红包至少1钻");
            }
            if (background < 1 || background > RED_PACKET_BACKGROUNDS.length
                    || u.playvip < (int) RED_PACKET_BACKGROUNDS[background - 1][1]) {
                return Envelope.fail(4, "该红包背景需要更高的VIP等级");
            }
            synchronized (RED_PACKETS) {
                if (UsercenterEndpoints.profile(s, u.uid).diamonds < money) {
                    return Envelope.fail(5, "钻石余额不足");
                }
                UsercenterScreensEndpoints.changeBalance(s, u.uid, 1, "发群红包", -money);
                String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
                RedPacket p = new RedPacket(token, teamId, u, money, req.param("desc", ""), redPacketBackground(req, background));
                // random shares of at least 1 each that add up to money
                int left = money;
                for (int i = num; i > 1; i--) {
                    int share = 1 + RANDOM.nextInt(Math.max(1, 2 * (left - i) / i + 1));
                    share = Math.min(share, left - (i - 1));
                    p.shares.add(share);
                    left -= share;
                }
                p.shares.add(left);
                RED_PACKETS.put(token, p);
                return Envelope.ok(Json.obj("trade_no", token));
            }
        }));
        // code 0: it can be opened; 2: the user took a share already; 3: all taken; 4: expired
        r.get("Im/checkGiveRedPacket", signedIn((req, u) -> redPacketState(req, u, s, false)));
        r.get("Im/giveRedPacket", signedIn((req, u) -> redPacketState(req, u, s, true)));
        r.get("Im/getRedPacketLog", signedIn((req, u) -> {
            synchronized (RED_PACKETS) {
                RedPacket p = RED_PACKETS.get(req.param("token", ""));
                if (p == null) {
                    return Envelope.fail(1, "红包不存在");
                }
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
                int best = p.taken.size() == p.shares.size() ? java.util.Collections.max(p.taken.values()) : -1;
                List<Map<String, Object>> users = new ArrayList<>();
                int total = 0;
                for (Map.Entry<Integer, Integer> e : p.taken.entrySet()) {
                    State.User taker;
                    synchronized (s) {
                        taker = s.users.get(e.getKey());
                    }
                    total += e.getValue();
                    users.add(Json.obj("uid", String.valueOf(e.getKey()), "nickname", taker == null ? "" : taker.nickname,
                            "avatar", taker == null || taker.avatar == null ? State.avatarUrl(req.baseUrl(), e.getKey()) : taker.avatar,
                            "money", e.getValue(), "best", e.getValue() == best ? 1 : 0,
                            "crate_time", format.format(new java.util.Date(p.takenAt.get(e.getKey())))));
                }
                Integer mine = p.taken.get(u.uid);
                return Envelope.ok(Json.obj("num", p.shares.size(), "avatar",
                        p.sender.avatar != null ? p.sender.avatar : State.avatarUrl(req.baseUrl(), p.sender.uid),
                        "nickname", p.sender.nickname, "desc", p.desc, "give_money", mine == null ? null : String.valueOf(mine),
                        "money", p.money, "give_total_money", total, "create_time", p.created / 1000,
                        "user_list", pageOf(req, users, "limit", 20),
                        "receive_num", p.taken.size(), "background_image", p.background, "pc_background_image", p.background));
            }
        }));
    }

    /** Where a red packet may be opened by the signed-in user; with take, the user takes the next share. */
    private static Object redPacketState(stubserver.Req req, State.User u, State s, boolean take) {
        synchronized (RED_PACKETS) {
            RedPacket p = RED_PACKETS.get(req.param("token", ""));
            if (p == null) {
                return Envelope.fail(1, "红包不存在");
            }
            synchronized (TEAMS) {
                Team t = TEAMS.get(p.teamId);
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
            }
            if (p.taken.containsKey(u.uid)) {
                return Envelope.fail(2, "你已领取过该红包");
            }
            if (p.taken.size() >= p.shares.size()) {
                return Envelope.fail(3, "手慢了，红包已派完");
            }
            if (p.expired()) {
                return Envelope.fail(4, "红包已过期");
            }
            if (take) {
                int share = p.shares.get(p.taken.size());
                p.taken.put(u.uid, share);
                p.takenAt.put(u.uid, System.currentTimeMillis());
                UsercenterScreensEndpoints.changeBalance(s, u.uid, 1, "领取群红包", share);
            }
            return Envelope.ok(null);
        }
    }

    private static String redPacketBackground(stubserver.Req req, int id) {
        return req.baseUrl() + "static/redpacket/" + id + ".png";
    }

    /** A team's voice meeting: started at once (type 1) or booked for a time (type 2) and started by its organizer. */
    private static final class Meeting {
        final int id;
        final String teamId;
        final int organizer;
        final String subject;
        final String detail;
        final int type;
        final long startTime;
        final int minutes;
        long realStart;
        /** When the organizer ended it (Meeting/finishMeeting); 0 while not ended. */
        long finished;
        /** 1 while attendees may speak, 0 once the organizer muted everyone (Meeting/setMeetingSpeakingStatus). */
        int speaking = 1;
        final String token = Long.toHexString(RANDOM.nextLong());
        final java.util.Set<Integer> joined = new java.util.LinkedHashSet<>();
        final java.util.Set<Integer> alarms = new java.util.LinkedHashSet<>();

        Meeting(int id, String teamId, int organizer, String subject, String detail, int type, long startTime, int minutes) {
            this.id = id;
            this.teamId = teamId;
            this.organizer = organizer;
            this.subject = subject;
            this.detail = detail;
            this.type = type;
            this.startTime = startTime;
            this.minutes = minutes;
        }

        /** 0 not started, 1 going on, 2 over. */
        int status() {
            if (realStart == 0) {
                return 0;
            }
            return finished == 0 && System.currentTimeMillis() < realStart + minutes * 60_000L ? 1 : 2;
        }
    }

    /** Meetings by id; ids count up from 1 and are never reset (a meeting message in the IM keeps its id). */
    private static final Map<Integer, Meeting> MEETINGS = new java.util.LinkedHashMap<>();
    private static int meetingIds;

    /**
     * Team voice meetings (PublishMeetingActivity starts one, BookMeetingActivity books one, the meeting message's
     * button starts a booked one or sets a reminder, MeetingDetailActivity and JoinMeetingUsersActivity read them).
     */
    private static void registerMeetings(Router r, State s) {
        // type 1 starts now (the organizer is in it); type 2 books start_time ("yyyy年MM月dd日 H时m分") for duration
        r.get("Meeting/createMeeting", signedIn((req, u) -> {
            String teamId = req.param("group_id", "");
            if (!inTeam(teamId, u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            String subject = req.param("subject", "").trim();
            if (subject.isEmpty()) {
                return Envelope.fail(2, "请填写会议主题");
            }
            int type = req.intParam("type", 1);
            long start = System.currentTimeMillis();
            if (type == 2) {
                try {
                    start = new SimpleDateFormat("yyyy年MM月dd日 H时m分", Locale.CHINA).parse(req.param("start_time", "")).getTime();
                } catch (java.text.ParseException e) {
                    return Envelope.fail(3, "会议开始时间有误");
                }
                if (start < System.currentTimeMillis() - 60_000L) {
                    return Envelope.fail(3, "会议开始时间已过");
                }
            }
            synchronized (MEETINGS) {
                Meeting m = new Meeting(++meetingIds, teamId, u.uid, subject, req.param("detail", ""), type, start,
                        minutesOf(req.param("duration", "")));
                if (type != 2) {
                    m.realStart = start;
                    m.joined.add(u.uid);
                }
                MEETINGS.put(m.id, m);
                // the meeting's card in the team chat (booked: type 35; started now: type 36), from the organizer
                sendMeetingCard(req, u, m, type == 2 ? 35 : 36, type == 2 ? "未开始" : "进行中");
                return Envelope.ok(Json.obj("id", String.valueOf(m.id)));
            }
        }));
        r.get("Meeting/getMeeting", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            State.User organizer;
            synchronized (s) {
                organizer = s.users.get(m.organizer);
            }
            return Envelope.ok(Json.obj("id", m.id, "subject", m.subject, "detail", m.detail, "type", m.type,
                    "uid", m.organizer, "nickname", organizer == null ? "" : organizer.nickname,
                    "avatar", organizer == null || organizer.avatar == null ? State.avatarUrl(req.baseUrl(), m.organizer) : organizer.avatar,
                    "organizer", m.organizer, "start_time", (int) (m.startTime / 1000),
                    "end_time", (int) ((m.startTime + m.minutes * 60_000L) / 1000), "duration", m.minutes + "分钟",
                    "real_start_time", (int) (m.realStart / 1000),
                    "real_end_time", m.status() == 2 ? (int) ((m.realStart + m.minutes * 60_000L) / 1000) : 0,
                    "status", m.status(), "is_join", m.joined.contains(u.uid), "channel", "meeting_" + m.id,
                    "cid", "meeting_" + m.id, "token", m.token, "channelKey", m.token, "time", (int) (System.currentTimeMillis() / 1000),
                    "speaking", m.speaking, "socket_domain", "", "socket_port", 0));
        })));
        // who of the team is in the meeting and who is not
        r.get("Meeting/getMeetingUserList", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            List<Object> join = new ArrayList<>();
            List<Object> unjoin = new ArrayList<>();
            List<Integer> members;
            synchronized (TEAMS) {
                Team t = TEAMS.get(m.teamId);
                members = t == null ? new ArrayList<>() : new ArrayList<>(t.members);
            }
            synchronized (s) {
                for (int uid : members) {
                    State.User member = s.users.get(uid);
                    if (member != null) {
                        (m.joined.contains(uid) ? join : unjoin).add(Json.obj("uid", uid, "name", member.nickname,
                                "avatar", member.avatar != null ? member.avatar : State.avatarUrl(req.baseUrl(), uid)));
                    }
                }
            }
            return Envelope.ok(Json.obj("join", join, "unjoin", unjoin));
        })));
        // a member joins a meeting that goes on (MeetingDetailActivity's join button, the meeting card); 4: already in it
        r.get("Meeting/joinMeeting", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            if (m.status() != 1) {
                return Envelope.fail(5, m.status() == 0 ? "会议还未开始" : "会议已结束");
            }
            if (!m.joined.add(u.uid)) {
                return Envelope.fail(4, "你已在会议中");
            }
            return Envelope.ok(Json.obj());
        })));
        // MeetingActivity: an attendee leaves; the organizer ends the meeting for everyone
        r.get("Meeting/leaveMeeting", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            m.joined.remove(u.uid);
            return Envelope.ok(Json.obj());
        })));
        r.get("Meeting/finishMeeting", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            if (m.organizer != u.uid) {
                return Envelope.fail(4, "只有发起人可以结束会议");
            }
            m.finished = System.currentTimeMillis();
            m.joined.clear();
            // the team chat's card that the meeting is over (type 37)
            sendMeetingCard(req, u, m, 37, "已结束");
            return Envelope.ok(Json.obj());
        })));
        // how many are in the team's meeting going on now
        r.get("Meeting/getMeetingUserCount", signedIn((req, u) -> {
            String teamId = req.param("group_id", "");
            if (!inTeam(teamId, u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            int count = 0;
            synchronized (MEETINGS) {
                for (Meeting m : MEETINGS.values()) {
                    if (teamId.equals(m.teamId) && m.status() == 1) {
                        count += m.joined.size();
                    }
                }
            }
            return Envelope.ok(Json.obj("count", count));
        }));
        // the organizer mutes everyone (status 0) or lets them speak again (1)
        r.get("Meeting/setMeetingSpeakingStatus", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            if (m.organizer != u.uid) {
                return Envelope.fail(4, "只有发起人可以设置全员静音");
            }
            m.speaking = "0".equals(req.param("status", "1")) ? 0 : 1;
            return Envelope.ok(Json.obj());
        })));
        // an attendee opens (action 1) or closes (2) the microphone; the answer says whether everyone is muted
        r.get("Meeting/setMeetingWheatStatus", signedIn((req, me) -> meetingOf(req, me, (u, m) ->
                Envelope.ok(Json.obj("speaking", m.speaking)))));
        // the organizer starts a booked meeting
        r.get("Meeting/startReserveMeeting", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            if (m.organizer != u.uid) {
                return Envelope.fail(4, "只有发起人可以开始会议");
            }
            if (m.status() != 0) {
                return Envelope.fail(5, m.status() == 1 ? "会议已开始" : "会议已结束");
            }
            m.realStart = System.currentTimeMillis();
            m.joined.add(u.uid);
            // each member who asked to be reminded hears it on the global socket (typeid 2000 type 3: the start pop)
            Map<String, Object> started = Json.obj("typeid", 2000, "type", 3, "data", Json.obj("uid", u.uid,
                    "subject", m.subject, "meeting_id", m.id, "nickname", u.nickname,
                    "avatar", u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), u.uid), "type", m.type,
                    "timestamp", (int) (m.realStart / 1000), "cid", m.teamId));
            for (int uid : m.alarms) {
                GlobalSocket.toUser(s, uid, started);
            }
            return Envelope.ok(null);
        })));
        // ChatRoomService.getConnectGlobalSocketPort (GlobalSocketService, started by the home): the global socket's
        // address and the user's token for its login
        r.get("Api/getSocToken", signedIn((req, u) -> {
            String token = GlobalSocket.token(s, u.uid, Long.toHexString(RANDOM.nextLong()));
            if (token == null) {
                return Envelope.fail(1, "服务暂不可用");
            }
            return Envelope.ok(Json.obj("server_url", "127.0.0.1", "server_port", String.valueOf(GlobalSocket.port(s)),
                    "uid", u.uid, "time", System.currentTimeMillis() / 1000, "token", token, "multi", 1, "ver", 1));
        }));
        // a member asks to be reminded when a booked meeting starts
        r.get("Meeting/addReservedMeetingAlarm", signedIn((req, me) -> meetingOf(req, me, (u, m) -> {
            if (m.status() != 0) {
                return Envelope.fail(5, m.status() == 1 ? "会议已开始" : "会议已结束");
            }
            if (!m.alarms.add(u.uid)) {
                return Envelope.fail(6, "已设置过提醒");
            }
            return Envelope.ok(null);
        })));
    }

    /** Posts the meeting's card of this type (35 booked, 36 started, 37 over) from the organizer u to its team through the IM. */
    private static void sendMeetingCard(stubserver.Req req, State.User u, Meeting m, int type, String statusText) {
        SimpleDateFormat shown = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        sendImCustom(String.valueOf(u.uid), m.teamId, true, Json.obj("type", type,
                "uid", String.valueOf(u.uid), "nickname", u.nickname,
                "avatar", u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), u.uid),
                "timestamp", System.currentTimeMillis(), "subject", m.subject, "detail", m.detail,
                "start_time", String.valueOf(m.startTime / 1000),
                "end_time", String.valueOf((m.startTime + m.minutes * 60_000L) / 1000),
                "status_text", statusText, "status", m.status(),
                "meeting_id", String.valueOf(m.id), "cid", m.teamId,
                "durationText", shown.format(new java.util.Date(m.startTime)) + " · " + m.minutes + "分钟"));
    }

    /** Runs answer on the meeting named by the request's id, for a signed-in member of its team. */
    private static Object meetingOf(stubserver.Req req, State.User u, java.util.function.BiFunction<State.User, Meeting, Object> answer) {
        synchronized (MEETINGS) {
            Meeting m = MEETINGS.get(req.intParam("id", 0));
            if (m == null) {
                return Envelope.fail(1, "会议不存在");
            }
            if (!inTeam(m.teamId, u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            return answer.apply(u, m);
        }
    }

    private static boolean managesTeam(String teamId, int uid) {
        synchronized (TEAMS) {
            Team t = TEAMS.get(teamId);
            return t != null && (t.owner == uid || t.managers.contains(uid));
        }
    }

    private static boolean inTeam(String teamId, int uid) {
        synchronized (TEAMS) {
            Team t = TEAMS.get(teamId);
            return t != null && t.members.contains(uid);
        }
    }

    /** Minutes in a duration as the meeting form writes it ("30分钟", "1小时", "1小时30分钟"); 30 when none. */
    private static int minutesOf(String duration) {
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("(\\d+)\\s*小时").matcher(duration);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)\\s*分").matcher(duration);
        int minutes = (h.find() ? Integer.parseInt(h.group(1)) * 60 : 0) + (m.find() ? Integer.parseInt(m.group(1)) : 0);
        return minutes > 0 ? minutes : 30;
    }

    /** Team files (TeamFileActivity, TeamFileSearchActivity, TeamFileUploadManager). */
    private static void registerTeamFiles(Router r) {
        // BrarofenImService.addTeamFile: content is a JSON list of {msg_id, file_path, file_name, file_ext, file_size}
        r.post("Im/addFile", signedIn((req, u) -> {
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
        }));
        // getTeamFileList / searchTeamFileList: the team's files, newest first, a page at a time
        r.get("Im/getFileList", signedIn((req, u) -> fileList(req, u, null)));
        r.get("Im/searchFile", signedIn((req, u) -> fileList(req, u, req.param("kw", ""))));
        // checkTeamFile: the file is still there
        // (the file screens cast the answer's data to RespNoData, so it is an empty object, not absent)
        r.get("Im/checkFile", req -> findFile(req.intParam("id", 0)) != null
                ? Envelope.ok(Json.obj()) : Envelope.fail(1, "文件已被删除"));
        // deleteTeamFile: its uploader, or the team's owner or a manager (TeamFileActivity offers it to them), removes a file
        r.get("Im/delFile", signedIn((req, u) -> removeOwn(TEAM_FILES, findFile(req.intParam("id", 0)), u,
                "文件已被删除", 2, "只能删除自己上传的文件")));
    }

    /**
     * Removes item from list when u put it there (its "uid") or is the owner or a manager of its team (its
     * "group_id": the team screens offer deleting to them); gone answers when it is no longer there, notOwn (with
     * its code) when another user put it there.
     */
    private static Object removeOwn(List<Map<String, Object>> list, Map<String, Object> item, State.User u,
                                    String gone, int notOwnCode, String notOwn) {
        synchronized (list) {
            if (item == null || !list.contains(item)) {
                return Envelope.fail(1, gone);
            }
            if (!String.valueOf(u.uid).equals(item.get("uid")) && !managesTeam(String.valueOf(item.get("group_id")), u.uid)) {
                return Envelope.fail(notOwnCode, notOwn);
            }
            list.remove(item);
        }
        // an empty object, not absent: the file screens cast the answer's data to RespNoData
        return Envelope.ok(Json.obj());
    }

    private static Object fileList(stubserver.Req req, State.User u, String keyword) {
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

    /** The page of all that the request asks for (its page, 1-based, of sizeParam items; defaultSize when it gives none). */
    private static <T> List<T> pageOf(stubserver.Req req, List<T> all, String sizeParam, int defaultSize) {
        return pageOf(all, Math.max(1, req.intParam("page", 1)), Math.max(1, req.intParam(sizeParam, defaultSize)));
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
        r.get("Im/getRemarkList", signedIn((req, u) -> {
            List<Object> list = new ArrayList<>();
            synchronized (REMARKS) {
                REMARKS.getOrDefault(u.uid, new HashMap<>()).forEach((uid, name) -> list.add(Json.obj("uid", uid, "name", name)));
            }
            return Envelope.ok(list);
        }));
        r.get("Im/setRemark", signedIn((req, u) -> {
            synchronized (REMARKS) {
                REMARKS.computeIfAbsent(u.uid, k -> new HashMap<>()).put(req.param("uid", ""), req.param("name", ""));
            }
            return Envelope.ok(Json.obj("uid", req.param("uid", ""), "name", req.param("name", "")));
        }));
        // gameFriendUsers (WolfFriendFragment): friends are the users who follow the signed-in user back, each
        // with the room it is in; the others in a room are recommended
        r.get("ddlr/user/gameFriendUsers", signedIn((req, u) -> {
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
        }));
        // gameTogetherList (the "played with" tab): the users who share a game room with the signed-in user,
        // with how many such rooms
        r.get("togetherPlay/togetherList", signedIn((req, me) -> playedWithList(req, me, s, (u, t) -> togetherRow(req, s, u, t))));
        // getRecentList (LyRecentFriendFragment, "最近"): the users the signed-in user played with, as FriendUser
        r.get("app/getRecentList", signedIn((req, me) -> playedWithList(req, me, s, (u, t) -> {
            Map<String, Object> item = friendUser(req, s, t.other, isFriend(s, u.uid, t.other.uid));
            item.put("playCount", t.count);
            return item;
        })));
    }

    /** The users the signed-in user shared game rooms with, each as row makes it (called holding s). */
    private static Object playedWithList(stubserver.Req req, State.User u, State s, java.util.function.BiFunction<State.User, Together, Object> row) {
        List<Object> list = new ArrayList<>();
        synchronized (s) {
            for (Together t : playedWith(s, u.uid)) {
                list.add(row.apply(u, t));
            }
        }
        return Envelope.ok(list);
    }

    /**
     * A user the signed-in user played with, as 一起玩过's rows show him (the list above, 狼人杀's roomsV2); in game while
     * he sits at the last table they shared while its game runs (GameEndpoints.inGameAt).
     */
    private static Map<String, Object> togetherRow(stubserver.Req req, State s, State.User u, Together t) {
        return Json.obj("userId", t.other.uid, "nickName", t.other.nickname,
                "headImg", t.other.avatar != null ? t.other.avatar : State.avatarUrl(req.baseUrl(), t.other.uid),
                "sex", t.other.sex, "gameType", 1, "gameName", "狼人杀", "togetherCount", t.count,
                "roomId", t.last.cid, "cid", t.last.cid, "inGame", GameEndpoints.inGameAt(s, t.other.uid, t.last.cid),
                "follow", s.following(u.uid).contains(t.other.uid));
    }

    /** The rows of the users u played with (caller holds s). */
    static List<Object> togetherRows(stubserver.Req req, State s, State.User u) {
        List<Object> rows = new ArrayList<>();
        for (Together t : playedWith(s, u.uid)) {
            rows.add(togetherRow(req, s, u, t));
        }
        return rows;
    }

    /** Another user who shared game rooms with a user: how many, and the last one. */
    private static final class Together {
        final State.User other;
        int count;
        State.Room last;

        Together(State.User other) {
            this.other = other;
        }
    }

    /** The users who share game rooms with uid (caller holds s). */
    private static List<Together> playedWith(State s, int uid) {
        List<Together> out = new ArrayList<>();
        for (State.User other : s.users.values()) {
            Together t = new Together(other);
            for (State.Room room : s.rooms.values()) {
                if (other.uid != uid && room.typeid == GAME_ROOM && room.members.contains(uid) && room.members.contains(other.uid)) {
                    t.count++;
                    t.last = room;
                }
            }
            if (t.count > 0) {
                out.add(t);
            }
        }
        return out;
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
        r.get("systemMessage/getTypes", signedIn((req, u) -> {
            List<Object> types = new ArrayList<>();
            for (int type : new int[]{SYS_FOLLOWS, SYS_ACCOUNT}) {
                int seen;
                synchronized (SYS_SEEN) {
                    seen = SYS_SEEN.getOrDefault(u.uid, new HashMap<>()).getOrDefault(type, 0);
                }
                types.add(Json.obj("id", type, "name", type == SYS_FOLLOWS ? "关注通知" : "账号通知",
                        "read", systemMessages(s, u, type, req.baseUrl()).size() > seen ? 0 : 1, "icon", ""));
            }
            return Envelope.ok(types);
        }));
        // fetchSystemMsgList: one category's messages, newest first, pageSize a page; listing page 1 reads them all
        r.get("systemMessage/getList", signedIn((req, u) -> {
            int type = req.intParam("type", 0);
            int page = Math.max(1, req.intParam("page", 1));
            int size = Math.max(1, req.intParam("pageSize", 10));
            List<Map<String, Object>> all = systemMessages(s, u, type, req.baseUrl());
            if (page == 1) {
                synchronized (SYS_SEEN) {
                    SYS_SEEN.computeIfAbsent(u.uid, k -> new HashMap<>()).put(type, all.size());
                }
            }
            return Envelope.ok(Json.obj("page", page, "list", pageOf(all, page, size), "last_page", page * size >= all.size()));
        }));
        // ImNetApiService.checkKnighthoodTip (the VIP upgrade message's tap): whether the upgrade popup with the level's
        // rewards shows - only for a level the user has reached and whose rewards are not taken yet
        r.get("usernew/checkUserGrade", signedIn((req, u) -> {
            String refusal = gradeRewardRefusal(u, req.intParam("playvip", 0));
            Map<String, Object> answer = refusal == null ? Envelope.ok(null) : Envelope.fail(-1, refusal);
            answer.put("data", Json.obj("is_show", refusal == null ? 1 : 0));
            return answer;
        }));
        // BrarofenImService.getKnighthoodGift (the upgrade popup's 领取奖励): the level's rewards are the user's now
        r.get("usernew/receiveGradeReward", signedIn((req, u) -> {
            int level = req.intParam("playvip", 0);
            String refusal = gradeRewardRefusal(u, level);
            if (refusal != null) {
                return Envelope.fail(-1, refusal);
            }
            synchronized (GRADE_REWARDS_TAKEN) {
                GRADE_REWARDS_TAKEN.add(u.uid + ":" + level);
            }
            return Envelope.result(0, "VIP" + level + "奖励领取成功", null);
        }));
    }

    /** The VIP levels whose upgrade rewards each user took: "uid:level". */
    private static final java.util.Set<String> GRADE_REWARDS_TAKEN = new java.util.HashSet<>();

    /** Why the user may not take the rewards of this VIP level (not reached, or taken already), or null. */
    private static String gradeRewardRefusal(State.User u, int level) {
        if (level <= 0 || level > u.playvip) {
            return "尚未达到VIP" + Math.max(level, 1);
        }
        synchronized (GRADE_REWARDS_TAKEN) {
            return GRADE_REWARDS_TAKEN.contains(u.uid + ":" + level) ? "VIP" + level + "奖励已领取" : null;
        }
    }

    /** The rewards of a VIP level: a frame for the level's days, and diamonds that grow with the level. */
    private static List<Object> gradeRewards(String baseUrl, int level) {
        List<Object> list = new ArrayList<>();
        list.add(Json.obj("id", level * 10 + 1, "type", "frame", "name", "VIP" + level + "头像框", "num", 7 * level, "unit", "天",
                "icon", baseUrl + "static/vip/frame_" + level + ".png"));
        list.add(Json.obj("id", level * 10 + 2, "type", "diamond", "name", "钻石", "num", 100 * level, "unit", "",
                "icon", baseUrl + "static/vip/diamond.png"));
        return list;
    }

    /** The messages of a category for a user, newest first; type 0 (the system message screen's own list) is all of them. */
    private static List<Map<String, Object>> systemMessages(State s, State.User u, int type, String baseUrl) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (type == 0) {
            list.addAll(systemMessages(s, u, SYS_FOLLOWS, baseUrl));
            list.addAll(systemMessages(s, u, SYS_ACCOUNT, baseUrl));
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
                    // the upgrade to the current level, with its rewards (ext: type 24, the popup's data)
                    String ext = new com.google.gson.Gson().toJson(Json.obj("type", 24, "uid", u.uid, "playvip", u.playvip,
                            "title", "恭喜升级到VIP" + u.playvip, "reward", gradeRewards(baseUrl, u.playvip), "svga_app", "", "frame", 0));
                    list.add(Json.obj("s_type", 6, "t_type", SYS_ACCOUNT, "t_subtype", 0, "title", "爵位升级",
                            "content", "恭喜你升级到VIP" + u.playvip + "，点击领取升级奖励", "jump_type", 2, "ext", ext,
                            "link_text", "领取奖励", "pic", "", "t_type_text", "账号通知"));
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
        r.get("Im/getBackgroundList", signedIn((req, u) -> {
            int type = req.intParam("type", 0);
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
            return Envelope.ok(pageOf(req, all, "limit", 10));
        }));
        // getUserBackground: the background the user chose for this chat ("" when none)
        r.get("Im/getUserBackground", signedIn((req, u) -> {
            synchronized (CHAT_BG) {
                Integer id = CHAT_BG.get(u.uid + ":" + req.param("cp_uid", ""));
                return Envelope.ok(Json.obj("background_image", id == null ? "" : bgImage(req, id)));
            }
        }));
        // setChatBackground: chooses a background for this chat (0 goes back to none); VIP ones need VIP; is_share
        // sets it for the chat partner too
        r.get("Im/setBackground", signedIn((req, u) -> {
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
        }));
        // shareBackground: the partner of a one-to-one chat gets the background too
        r.get("Im/shareBackground", signedIn((req, u) -> {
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
        }));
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
        r.get("Im/createGroup", signedIn((req, u) -> {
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
        }));
        // getMyGroupList: the teams the user is in, 20 a page
        r.get("Im/myGroupList", signedIn((req, u) -> {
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
        }));
        // fetchTeamInfo: the team with its members and the user's place in it; "level" is the member count (the app shows
        // it after the team's name, in the chat's and the settings' titles)
        r.get("Im/groupInfo", signedIn((req, u) -> {
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
                Map<String, Object> info = Json.obj("group_id", t.id, "group_name", t.name, "owner_uid", String.valueOf(t.owner),
                        "type", 0, "group_user_name", t.nicks.getOrDefault(u.uid, u.nickname), "mute", t.muted ? 1 : 0, "level", t.members.size(),
                        "group_avatar", t.avatar, "list", teamMembers(req, s, t, null), "is_owner", t.owner == u.uid ? 1 : 0,
                        "is_manager", t.managers.contains(u.uid) ? 1 : 0, "manager_num", t.managers.size(),
                        "add_manager_num", MAX_MANAGERS - t.managers.size(), "can_meeting", false);
                Map<String, Object> last = lastAnnouncement(t.id);
                if (last != null) {
                    info.put("announcement", last.get("announcement"));
                }
                return Envelope.ok(info);
            }
        }));
        // getTeamMembers / fetchTeamMembersServer / ...Search: the members a page at a time (owner first), search by name
        r.get("Im/groupUserList", signedIn((req, u) -> {
            synchronized (TEAMS) {
                Team t = TEAMS.get(req.param("group_id", ""));
                if (t == null || !t.members.contains(u.uid)) {
                    return Envelope.fail(1, "你不在该群中");
                }
                List<Map<String, Object>> all = teamMembers(req, s, t, req.param("search"));
                return Envelope.ok(Json.obj("list", pageOf(req, all, "limit", 20),
                        "is_owner", t.owner == u.uid ? 1 : 0, "is_manager", t.managers.contains(u.uid) ? 1 : 0,
                        "mute", t.muted ? 1 : 0, "level", t.members.size(), "manager_num", t.managers.size(),
                        "add_manager_num", MAX_MANAGERS - t.managers.size(), "group_avatar", t.avatar,
                        "announcement_data", lastAnnouncement(t.id)));
            }
        }));
        // addMembersByServer: members (JSON list of uids) join; any member may add; answers the members added
        r.get("Im/addGroup", signedIn((req, me) -> teamChange(req, me, s, false, (t, u) -> {
            List<Object> added = new ArrayList<>();
            for (Integer uid : uidsOf(req.param("members", "[]"))) {
                if (!t.members.contains(uid) && s.users.containsKey(uid)) {
                    t.members.add(uid);
                    added.add(uid);
                }
            }
            return Envelope.ok(Json.obj("list", membersOf(req, s, t, added)));
        })));
        // removeMemberFromTeam: the owner removes members (not himself); answers the members removed
        r.get("Im/kickGroup", signedIn((req, me) -> teamChange(req, me, s, true, (t, u) -> {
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
        })));
        // leaveGroupByServer: a member leaves; the owner cannot (he dismisses the team instead)
        r.get("Im/leaveGroup", signedIn((req, me) -> teamChange(req, me, s, false, (t, u) -> {
            if (t.owner == u.uid) {
                return Envelope.fail(4, "群主不能退出群聊");
            }
            t.members.remove(Integer.valueOf(u.uid));
            t.managers.remove(u.uid);
            return Envelope.ok(null);
        })));
        // dismiss: the owner ends the team
        r.get("Im/removeGroup", signedIn((req, me) -> teamChange(req, me, s, true, (t, u) -> {
            TEAMS.remove(t.id);
            return Envelope.ok(null);
        })));
        // updateGroupNameByServer: the owner renames the team
        r.get("Im/updateGroup", signedIn((req, me) -> teamChange(req, me, s, true, (t, u) -> {
            String name = req.param("group_name", "").trim();
            if (name.isEmpty()) {
                return Envelope.fail(2, "群名称不能为空");
            }
            t.name = name;
            return Envelope.ok(null);
        })));
        // updateGroupMyNickByServer: the user's name in this team ("" goes back to the nickname)
        r.get("Im/updateGroupNick", signedIn((req, me) -> teamChange(req, me, s, false, (t, u) -> {
            String nick = req.param("remark", "").trim();
            if (nick.isEmpty()) {
                t.nicks.remove(u.uid);
            } else {
                t.nicks.put(u.uid, nick);
            }
            return Envelope.ok(null);
        })));
        // getManagerList: the team's managers
        r.get("Im/getManagerList", signedIn((req, me) -> teamChange(req, me, s, false, (t, u) ->
                Envelope.ok(Json.obj("list", membersOf(req, s, t, new ArrayList<>(t.managers)), "itemType", 0, "content", "")))));
        // addTeamManagerByServer / removeTeamManagerByServer: the owner names or drops managers among the members
        r.get("Im/addManager", signedIn((req, me) -> teamChange(req, me, s, true, (t, u) -> {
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
        })));
        r.get("Im/removeManager", signedIn((req, me) -> teamChange(req, me, s, true, (t, u) -> {
            t.managers.removeAll(uidsOf(req.param("members", "[]")));
            return Envelope.ok(null);
        })));
        // setGroupDisableSendMsg: the owner or a manager mutes (type 1) or unmutes the team
        r.post("Im/groupDisableSendMsg", signedIn((req, me) -> teamChange(req, me, s, false, (t, u) -> {
            if (t.owner != u.uid && !t.managers.contains(u.uid)) {
                return Envelope.fail(3, "只有群主和管理员可以操作");
            }
            t.muted = req.intParam("type", 0) == 1;
            return Envelope.ok(null);
        })));
        // setBlackU (chat settings): typeid 1 blocks uid, 0 unblocks; a blocked user's chat sends are refused (Check/imAuthV3)
        r.post("Netease/setBlack", signedIn((req, u) -> {
            Integer uid = uidOf(req.param("uid", ""));
            if (uid == null || !s.users.containsKey(uid) || uid == u.uid) {
                return Envelope.fail(1, "用户不存在");
            }
            setBlocked(u.uid, uid, req.intParam("typeid", 0) == 1);
            return Envelope.ok(null);
        }));
        // checkCreateTeam (message tab's "create team"): the name prompt with suggested names; up to 5 own teams
        r.get("Im/checkCreateGroup", signedIn((req, u) -> {
            long owned;
            synchronized (TEAMS) {
                owned = TEAMS.values().stream().filter(x -> x.owner == u.uid).count();
            }
            if (owned >= MAX_OWN_TEAMS) {
                return Envelope.fail(5, "最多只能创建" + MAX_OWN_TEAMS + "个群");
            }
            return Envelope.ok(Json.obj("msg", "给群起个名字吧",
                    "msg_list", Json.list(u.nickname + "的群", u.nickname + "的开黑群", u.nickname + "的好友群")));
        }));
        // isComUserNew (message tab's more menu): whether the user is still new
        r.get("User/isComNew", signedIn((req, u) -> Envelope.ok(Json.obj("new", u.newUser ? 1 : 0))));
        // checkImInviteBtn (P2P chat's "team up" button): shown while the user is in a room the partner is not in
        r.get("Check/imInviteBtn", signedIn((req, u) -> {
            synchronized (s) {
                return Envelope.ok(Json.obj("broadcast_msg", "", "useTwVideoPlay", 0,
                        "invite", roomToInviteTo(s, u.uid, uidOf(req.param("uid", ""))) != null ? 1 : 0));
            }
        }));
        // imTeamInvite: invites the partner to team up in the user's room
        r.get("Check/imInvite", signedIn((req, u) -> {
            State.Room room;
            State.User invited;
            synchronized (s) {
                room = roomToInviteTo(s, u.uid, uidOf(req.param("uid", "")));
                invited = room == null ? null : s.users.get(uidOf(req.param("uid", "")));
            }
            if (room == null) {
                return Envelope.fail(1, "你不在房间中，无法邀请组队");
            }
            // the invited user gets the invitation through the IM (custom type 15: the float card), answered with
            // Newpersonguidance/accept_invite
            Invite invite;
            synchronized (INVITES) {
                invite = new Invite(INVITES.size() + 1, new java.math.BigInteger(64, RANDOM).toString(16), u.uid, invited.uid, room.cid);
                INVITES.add(invite);
            }
            UsercenterEndpoints.Face face = UsercenterEndpoints.face(req.baseUrl(), s, u.uid);
            sendImCustom(String.valueOf(u.uid), String.valueOf(invited.uid), false, Json.obj("type", 15,
                    "uid", invited.uid, "time", System.currentTimeMillis() / 1000, "voice", "",
                    "avator", face.avatar, "title", room.title,
                    "user_name", u.nickname, "sex", u.sex, "age", face.age, "service_title", "", "area", "", "level", "",
                    "content", u.nickname + "邀请你来" + room.title + "一起玩", "invite_id", invite.id, "fleet_num", 0,
                    "token", invite.token, "typeid", room.typeid, "channel_name", String.valueOf(room.cid), "cid", room.cid,
                    "close_time", INVITE_CLOSE_SECONDS, "space_time", 2));
            return Envelope.ok(Json.obj("cid", room.cid));
        }));
        // BaseFloatPop (the invitation card): the invited user takes (status 1: into the inviter's room) or turns down (2)
        // an invitation, once
        r.get("Newpersonguidance/accept_invite", signedIn((req, u) -> {
            int status = req.intParam("status", 0);
            Invite invite;
            synchronized (INVITES) {
                int id = req.intParam("invite_id", 0);
                invite = id > 0 && id <= INVITES.size() ? INVITES.get(id - 1) : null;
                if (invite == null || invite.invited != u.uid || !invite.token.equals(req.param("token", ""))) {
                    return Envelope.fail(1, "邀请不存在");
                }
                if (invite.answer != 0) {
                    return Envelope.fail(2, "邀请已处理");
                }
                if (status != 1 && status != 2) {
                    return Envelope.fail(3, "参数错误");
                }
                invite.answer = status;
            }
            if (status == 1) {
                synchronized (s) {
                    State.Room room = s.rooms.get(invite.cid);
                    if (room == null) {
                        return Envelope.fail(4, "房间已关闭");
                    }
                    room.members.add(u.uid);
                }
            }
            return Envelope.ok(null);
        }));
        registerAnnouncements(r);
    }

    /** OSS credentials handed out (Oss/sts): AccessKeyId -> its SecurityToken and when it expires. */
    private static final Map<String, Object[]> OSS_KEYS = new HashMap<>();
    /** Uploaded OSS objects by key (guarded with OSS_KEYS by OSS_OBJECTS' lock). */
    private static final Map<String, byte[]> OSS_OBJECTS = new HashMap<>();
    /** How long an STS credential lasts. */
    private static final long OSS_KEY_LIFE = 3600_000L;
    /** The domain key of the app's OSS host on this server (AliOssRepo.aliOssDomain with stub.server set). */
    private static final String OSS_DOMAIN = "OSS";

    /**
     * Aliyun OSS on this machine (AliOssClient / AliOssRepo: the avatar a new team gets; the other parts' uploads ask
     * Oss/sts too, the game logs Oss/stsLog): Oss/sts hands a signed-in user short-lived credentials; the OSS SDK puts
     * the object with them (PUT /bucket/key, path style for a host given by its IP); the object's public URL (the app's
     * OSS host, here OSS/key) serves it back. A put without a credential handed out here, or with an expired one,
     * fails. upload/getOssToken (posts, comments, group covers) answers the credentials bare, with the bucket and this
     * server's object store as the endpoint.
     */
    private static void registerOss(Router r) {
        r.get("Oss/sts", signedIn((req, u) -> Envelope.ok(stsKey())));
        r.get("Oss/stsLog", signedIn((req, u) -> Envelope.ok(stsKey())));
        r.get("upload/getOssToken", signedIn((req, u) -> {
            Map<String, Object> key = stsKey();
            key.put("BucketName", "tuwanpicshare");
            key.put("EndPoint", req.baseUrl() + OSS_DOMAIN + "/");
            key.put("StatusCode", "200");
            return key;
        }));
        // the SDK signs "Authorization: OSS <AccessKeyId>:<signature>" and sends the token as x-oss-security-token
        r.put(Router.ALL_PATHS, req -> {
            String auth = req.header("Authorization");
            String keyId = auth != null && auth.startsWith("OSS ") && auth.contains(":")
                    ? auth.substring(4, auth.lastIndexOf(':')) : "";
            synchronized (OSS_OBJECTS) {
                Object[] key = OSS_KEYS.get(keyId);
                if (key == null || !key[0].equals(req.header("x-oss-security-token")) || (long) key[1] < System.currentTimeMillis()) {
                    // an error status, as OSS answers a bad credential
                    throw new SecurityException("InvalidAccessKeyId: " + keyId);
                }
                OSS_OBJECTS.put(ossKey(req.path), req.bytes);
            }
            return req.header("x-oss-callback") == null ? "" : ossCallback(req.header("x-oss-callback"));
        });
        r.get(OSS_DOMAIN, Router.ALL_PATHS, req -> {
            synchronized (OSS_OBJECTS) {
                byte[] object = OSS_OBJECTS.get(ossKey(req.path));
                return object != null ? object : Envelope.fail(404, "NoSuchKey");
            }
        });
    }

    /**
     * A put's callback (x-oss-callback: base64 JSON of callbackUrl and callbackBody), as OSS makes it once the object is
     * stored: the body is posted to the URL as a form, and the callback's answer is the put's.
     */
    private static byte[] ossCallback(String header) throws java.io.IOException {
        JsonObject callback = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getDecoder().decode(header),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(callback.get("callbackUrl").getAsString()).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (java.io.OutputStream out = post.getOutputStream()) {
            out.write(callback.get("callbackBody").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = post.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** New short-lived credentials, kept as handed out. */
    private static Map<String, Object> stsKey() {
        String keyId = "STS." + Long.toHexString(RANDOM.nextLong());
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        long expires = System.currentTimeMillis() + OSS_KEY_LIFE;
        synchronized (OSS_OBJECTS) {
            OSS_KEYS.put(keyId, new Object[]{token, expires});
        }
        return Json.obj("AccessKeyId", keyId, "AccessKeySecret", Long.toHexString(RANDOM.nextLong()),
                "SecurityToken", token, "Expiration", java.time.Instant.ofEpochMilli(expires).toString());
    }

    /** An object's key from its (URL-encoded) path. */
    private static String ossKey(String path) {
        return java.net.URLDecoder.decode(path.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Answers a signed-in user's request (u is the user). */
    private interface SignedIn {
        Object handle(stubserver.Req req, State.User u) throws Exception;
    }

    /** The handler that answers NOT_SIGNED_IN when no user is signed in, else hands the request to answer. */
    private static Router.Handler signedIn(SignedIn answer) {
        return req -> {
            State.User u = req.user();
            return u == null ? Envelope.fail(Envelope.NOT_SIGNED_IN, "请先登录") : answer.handle(req, u);
        };
    }

    private interface TeamChange {
        Object apply(Team t, State.User u);
    }

    /** A change to the team group_id by a signed-in member (by its owner when ownerOnly), made under the teams' lock. */
    private static Object teamChange(stubserver.Req req, State.User u, State s, boolean ownerOnly, TeamChange change) {
        synchronized (TEAMS) {
            Team t = TEAMS.get(req.param("group_id", ""));
            if (t == null || !t.members.contains(u.uid)) {
                return Envelope.fail(1, "你不在该群中");
            }
            if (ownerOnly && t.owner != u.uid) {
                return Envelope.fail(3, "只有群主可以操作");
            }
            Object answer = change.apply(t, u);
            if (answer instanceof Map && Integer.valueOf(0).equals(((Map<?, ?>) answer).get("error"))) {
                teamChangedInIm(t.id);
            }
            return answer;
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
        synchronized (ANNOUNCEMENTS) {
            for (Map<String, Object> a : ANNOUNCEMENTS) {
                if (a.get("id").equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    /** Team announcements (TeamAnnounceListActivity, TeamAnnounceSetActivity): the team owner posts; the poster edits and deletes. */
    private static void registerAnnouncements(Router r) {
        r.post("Im/setAnnouncement", signedIn((req, u) -> {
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
        }));
        r.post("Im/updateAnnouncement", signedIn((req, u) -> {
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
        }));
        r.get("Im/getAnnouncementInfo", req -> {
            synchronized (ANNOUNCEMENTS) {
                Map<String, Object> a = findAnnouncement(req.param("announcement_id", ""));
                return a == null ? Envelope.fail(1, "公告已删除~") : Envelope.ok(a);
            }
        });
        r.get("Im/delAnnouncement", signedIn((req, u) -> removeOwn(ANNOUNCEMENTS,
                findAnnouncement(req.param("announcement_id", "")), u, "公告已删除~", 3, "只能删除自己发布的公告")));
        // getTeamAnnounceList: the team's announcements, newest first; is_owner lets the owner post
        r.get("Im/getAnnouncementList", signedIn((req, u) -> {
            String groupId = req.param("group_id", "");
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
            return Envelope.ok(Json.obj("is_owner", owner == u.uid ? 1 : 0, "announcement_list", pageOf(req, list, "limit", 20)));
        }));
    }

    private static State.Room roomOf(State s, int uid) {
        for (State.Room room : s.rooms.values()) {
            if (room.members.contains(uid)) {
                return room;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ gift confessions in a chat

    /** The gifts that, given in a chat (not in a room), let the giver write a confession to the receivers. */
    private static final java.util.Set<String> CONFESSION_GIFTS = java.util.Set.of("告白气球");
    /** The gifts that, given in a chat, let the giver name the receivers for NAMING_DAYS days. */
    private static final java.util.Set<String> NAMING_GIFTS = java.util.Set.of("跑车");
    private static final int NAMING_DAYS = 7;
    /** The longest naming text. */
    private static final int NAMING_MAX = 10;

    /**
     * What a chat gift earned, not used yet: its id, the giver, the receivers (comma-joined uids) and its kind
     * (tips_type: 2 a confession, 1 a naming).
     */
    private static final List<Object[]> CONFESSIONS = new ArrayList<>();
    private static int confessionIds;

    /**
     * The pop a gift's answer asks the chat to show (giftinfo tips_type): for a gift given in a chat (cid 0), 2 (the
     * confession pop) for a confession gift, 1 (the naming pop) for a naming gift, each earning the giver one
     * confession or naming of those receivers; else 0.
     */
    public static int giftSent(int cid, int from, List<State.User> to, String giftTitle) {
        int kind = cid > 0 ? 0 : CONFESSION_GIFTS.contains(giftTitle) ? 2 : NAMING_GIFTS.contains(giftTitle) ? 1 : 0;
        if (kind == 0) {
            return 0;
        }
        StringBuilder uids = new StringBuilder();
        for (State.User u : to) {
            uids.append(uids.length() > 0 ? "," : "").append(u.uid);
        }
        synchronized (CONFESSIONS) {
            CONFESSIONS.add(new Object[]{++confessionIds, from, uids.toString(), kind});
        }
        return kind;
    }

    /** The user's latest unused confession (kind 2) or naming (1) of these receivers, or null. */
    private static Object[] earned(int uid, String to, int kind) {
        synchronized (CONFESSIONS) {
            for (int i = CONFESSIONS.size() - 1; i >= 0; i--) {
                Object[] c = CONFESSIONS.get(i);
                if ((int) c[1] == uid && to.equals(c[2]) && (int) c[3] == kind) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Boxes given to a whole team (Treasure/buy in its chat), by batch (tid): what each receiver got. */
    private static final Map<Long, List<Object>> TEAM_BOXES = new HashMap<>();
    private static long teamBoxIds;

    /**
     * Boxes (box: id, title, picture) bought in a team's chat (RoomGiftEndpoints' Treasure/buy with group_id), num for
     * each receiver; opened: what they gave, one entry a receiver and gift (id, title, pic, box_num: how many of it,
     * uids: [{uid, nickname}]). The team gets the send's card (SEND_BOX, type 13) from the giver: given to each other
     * member of the team, one line with the batch (tid) whose gifts Api/getTreasureGiftList lists; else the first
     * receiver's.
     */
    public static void boxSentInTeam(stubserver.Req req, State s, State.User from, String teamId, int boxId, String boxTitle,
                                     String boxPic, int num, List<Object> opened) {
        java.util.Set<Integer> others;
        synchronized (TEAMS) {
            Team t = TEAMS.get(teamId);
            if (t == null || !t.members.contains(from.uid) || opened.isEmpty()) {
                return;
            }
            others = new java.util.HashSet<>(t.members);
        }
        others.remove(from.uid);
        Map<Integer, Map<String, Object>> byUser = new java.util.LinkedHashMap<>();
        for (Object o : opened) {
            Map<?, ?> got = (Map<?, ?>) o;
            Map<?, ?> to = (Map<?, ?>) ((List<?>) got.get("uids")).get(0);
            int uid = (Integer) to.get("uid");
            byUser.computeIfAbsent(uid, k -> Json.obj("uid", uid, "name", to.get("nickname"),
                    "avatar", avatarOf(req, s, uid), "gifts", new ArrayList<>()));
            ((List<Object>) byUser.get(uid).get("gifts")).add(Json.obj("gift_id", got.get("id"), "gift_name", got.get("title"),
                    "gift_num", got.get("box_num"), "gift_pic", got.get("pic")));
        }
        long tid = 0;
        if (byUser.keySet().equals(others)) {
            synchronized (TEAM_BOXES) {
                tid = ++teamBoxIds;
                TEAM_BOXES.put(tid, new ArrayList<>(byUser.values()));
            }
        }
        Map<?, ?> first = (Map<?, ?>) opened.get(0);
        Map<?, ?> to = (Map<?, ?>) ((List<?>) first.get("uids")).get(0);
        sendImCustom(String.valueOf(from.uid), teamId, true, Json.obj("type", 13, "data", Json.list(Json.obj(
                "id", first.get("id"), "title", first.get("title"), "pic", first.get("pic"), "box_num", num,
                "box_name", boxTitle, "box_icon", boxPic, "tid", tid, "uuid", from.uid,
                "uids", Json.list(Json.obj("uid", to.get("uid"), "nickname", to.get("nickname"), "num", first.get("box_num")))))));
    }

    private static String avatarOf(stubserver.Req req, State s, int uid) {
        synchronized (s) {
            State.User u = s.users.get(uid);
            return u != null && u.avatar != null ? u.avatar : State.avatarUrl(req.baseUrl(), uid);
        }
    }

    /** Uses up the user's confession of these receivers that a chat gift earned; whether there was one. */
    public static boolean useConfession(int uid, String to) {
        synchronized (CONFESSIONS) {
            return CONFESSIONS.remove(earned(uid, to, 2));
        }
    }

    private static void registerGiftConfessions(Router r) {
        // checkConfessionV1 (BaseGiftConfessionPop): the user's unused confession to these receivers (teacher_id),
        // the latest first; none: error 1
        r.get("Teacher/checkConfessionV1", signedIn((req, u) -> {
            Object[] c = earned(u.uid, req.param("teacher_id", ""), 2);
            if (c == null) {
                return Envelope.fail(1, "暂无可用的表白");
            }
            Map<String, Object> answer = Envelope.ok(null);
            answer.put("dataBean", Json.obj("ids", String.valueOf(c[0]), "confession_desc", "你送出了告白气球，可以写下一段表白"));
            return answer;
        }));
        // checkNamingV1 (BaseGiftTitalPop): the user's unused naming of these receivers (teacher_id) and its days;
        // none: error 1
        r.get("Teacher/checkNamingV1", signedIn((req, u) -> {
            Object[] c = earned(u.uid, req.param("teacher_id", ""), 1);
            return c == null ? Envelope.fail(1, "暂无可用的冠名")
                    : Envelope.ok(Json.obj("ids", String.valueOf(c[0]), "day", NAMING_DAYS));
        }));
        // setNamingV1 (BaseGiftTitalPop's 确定): uses the naming of these ids with the text (content, at most NAMING_MAX)
        r.get("Teacher/setNamingV1", signedIn((req, u) -> {
            String content = req.param("content", "").trim();
            if (content.isEmpty() || content.length() > NAMING_MAX) {
                return Envelope.fail(2, content.isEmpty() ? "请输入冠名内容" : "冠名内容最多" + NAMING_MAX + "个字");
            }
            synchronized (CONFESSIONS) {
                for (Object[] c : CONFESSIONS) {
                    if ((int) c[1] == u.uid && (int) c[3] == 1 && String.valueOf(c[0]).equals(req.param("ids", ""))) {
                        CONFESSIONS.remove(c);
                        return Envelope.ok(null);
                    }
                }
            }
            return Envelope.fail(1, "冠名已失效");
        }));
        // cancelNamingV1 (BaseGiftConfessionPop's 放弃, BaseGiftTitalPop's): gives up the user's confessions and
        // namings of these ids
        r.get("Teacher/cancelNamingV1", signedIn((req, u) -> {
            java.util.Set<String> ids = new java.util.HashSet<>(java.util.Arrays.asList(req.param("ids", "").split(",")));
            synchronized (CONFESSIONS) {
                CONFESSIONS.removeIf(c -> (int) c[1] == u.uid && ids.contains(String.valueOf(c[0])));
            }
            return Envelope.ok(null);
        }));
    }
}
