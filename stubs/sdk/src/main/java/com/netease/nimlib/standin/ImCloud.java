/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud and native code cannot
 * run here. ImCloud plays the IM cloud inside the app's process: it keeps accounts, messages, recent
 * contacts (per account), teams, mute and black lists, and hands a message sent by one account to the
 * other account's recent contacts and chat (observers fire for the account that is signed in). Teams that
 * the app's server created and black lists that it set come from that server (ServerLink) when one is
 * configured, and a black-list change made through FriendService is passed on to it. While an account is
 * signed in, a push link takes in what that server sends through the cloud (texts such as the chat helper's
 * answers, and word of teams it changed) and delivers it as the SDK's long link would.
 */
package com.netease.nimlib.standin;

import android.content.Context;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.MsgSearchOption;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentSession;
import com.netease.nimlib.sdk.msg.model.SearchOrderEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ImCloud {
    private static final ImCloud INSTANCE = new ImCloud();

    public static ImCloud get() {
        return INSTANCE;
    }

    // ---- cloud state (all accounts) ----
    private final List<ImMessageImpl> messages = new ArrayList<>();
    private final Map<String, Map<String, SessionState>> sessions = new HashMap<>();
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private final Map<String, UserImpl> users = new HashMap<>();
    private final Map<String, Set<String>> muteLists = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private final Map<String, Boolean> noDisturbSet = new HashMap<>();
    private final Map<String, Set<String>> deletedMessages = new HashMap<>();
    /** Read receipts that reach an account at its next sign-in (its device was not signed in when they were sent). */
    private final Map<String, List<MessageReceipt>> pendingReceipts = new HashMap<>();
    private long serverIds;

    // ---- this device ----
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingId;
    private SessionTypeEnum chattingType;
    private MsgAttachmentParser parser;
    public boolean notificationOn = true;
    public StatusBarNotificationConfig notificationConfig;
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StickTopSessionInfo>> stickAddObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StickTopSessionInfo>> stickRemoveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StickTopSessionInfo>> stickUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<StickTopSessionInfo>>> stickSyncObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<MuteListChangedNotify>> muteObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> onlineObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<LoginSyncStatus>> syncObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<Team>>> teamUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<Team>> teamRemoveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberUpdateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<TeamMember>>> memberRemoveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<BlackListChangedNotify>> blackListObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<NimUserInfo>>> userInfoObservers = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ImCloud() {
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(TeamService.class, new Teams());
        services.put(TeamServiceObserver.class, new TeamObserve());
        services.put(FriendService.class, new Friends());
        services.put(FriendServiceObserve.class, new FriendObserve());
        services.put(UserService.class, new Users());
        services.put(UserServiceObserve.class, (UserServiceObserve) (o, r) -> register(userInfoObservers, o, r));
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserve());
        services.put(MixPushService.class, new MixPush());
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        T s = (T) services.get(clazz);
        if (s == null) {
            throw new IllegalArgumentException("no IM service " + clazz.getName());
        }
        return s;
    }

    public void configure(Context context, SDKOptions options) {
        if (options != null) {
            notificationConfig = options.statusBarNotificationConfig;
        }
    }

    public synchronized String account() {
        return account;
    }

    public synchronized StatusCode status() {
        return status;
    }

    public synchronized void login(LoginInfo info) {
        joinServersCloud();
        account = info.getAccount();
        status = StatusCode.LOGINED;
        user(account);
        startPushLink();
    }

    /** The app's server (stub.server) whose accounts the cloud's messages, sessions and teams belong to. */
    private String cloudServer;

    /**
     * The cloud is the IM of one app server's accounts: signed in with the app pointed at another server (whose
     * accounts may have the same ids), an account finds none of the first server's messages, sessions or teams.
     */
    private void joinServersCloud() {
        String server = System.getProperty("stub.server");
        if (server == null || server.equals(cloudServer)) {
            return;
        }
        if (cloudServer != null) {
            messages.clear();
            sessions.clear();
            teams.clear();
            users.clear();
            muteLists.clear();
            blackLists.clear();
            noDisturbSet.clear();
            deletedMessages.clear();
            pendingReceipts.clear();
        }
        cloudServer = server;
    }

    /** How often the push link asks the server for what it sent through the cloud. */
    private static final long PUSH_POLL_MS = 300;
    /** The push link (its thread) and the server it takes from. */
    private Thread pushLink;
    private String pushServer;

    /**
     * While an account is signed in (and a server is configured), the cloud takes in the texts the app's server sends
     * through it (ServerLink.pullSent) and delivers them on the main thread, as the SDK's long link pushes them.
     * The link ends with the sign-out, or when the app is pointed at another server (a sign-in links anew).
     */
    private synchronized void startPushLink() {
        String server = System.getProperty("stub.server");
        if (server == null || (pushLink != null && server.equals(pushServer))) {
            return;
        }
        Thread link = new Thread(() -> {
            while (true) {
                synchronized (ImCloud.this) {
                    if (pushLink != Thread.currentThread() || account == null
                            || !server.equals(System.getProperty("stub.server"))) {
                        if (pushLink == Thread.currentThread()) {
                            pushLink = null;
                        }
                        return;
                    }
                }
                List<ServerLink.SentText> sent = ServerLink.pullSent();
                if (!sent.isEmpty()) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> deliver(sent));
                }
                try {
                    Thread.sleep(PUSH_POLL_MS);
                } catch (InterruptedException e) {
                    synchronized (ImCloud.this) {
                        if (pushLink == Thread.currentThread()) {
                            pushLink = null;
                        }
                    }
                    return;
                }
            }
        }, "nim-push-link");
        link.setDaemon(true);
        pushLink = link;
        pushServer = server;
        link.start();
    }

    /**
     * Keeps the texts and custom messages the server sent as messages of their senders and tells this device's
     * observers; a team the server changed is brought in anew and its observers told (of the team, of the members
     * who joined or left it, and of the team when the signed-in account left it).
     */
    private void deliver(List<ServerLink.SentText> sent) {
        for (ServerLink.SentText t : sent) {
            if (t.teamChanged) {
                Map<String, MemberImpl> before = new HashMap<>();
                synchronized (this) {
                    if (teams.containsKey(t.to)) {
                        before.putAll(teams.get(t.to).members);
                    }
                }
                syncTeam(t.to);
                TeamImpl team;
                List<TeamMember> joined = new ArrayList<>();
                List<TeamMember> left = new ArrayList<>();
                synchronized (this) {
                    team = teams.get(t.to);
                    for (MemberImpl m : team == null ? Collections.<MemberImpl>emptyList() : team.members.values()) {
                        if (before.remove(m.acct) == null) {
                            joined.add(m);
                        }
                    }
                    for (MemberImpl m : before.values()) {
                        m.inTeam = false;
                        left.add(m);
                    }
                }
                if (team != null) {
                    fire(teamUpdateObservers, Collections.<Team>singletonList(team));
                    if (!joined.isEmpty()) {
                        fire(memberUpdateObservers, joined);
                    }
                    if (!left.isEmpty()) {
                        fire(memberRemoveObservers, left);
                    }
                    if (before.containsKey(account())) {
                        fire(teamRemoveObservers, (Team) team);
                    }
                }
                continue;
            }
            ImMessageImpl m = new ImMessageImpl(t.to, t.team ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
                    t.attach != null ? MsgTypeEnum.custom : MsgTypeEnum.text);
            if (t.attach != null) {
                m.setAttachment(parse(t.attach));
            } else {
                m.setContent(t.body);
            }
            m.setFromAccount(t.from);
            m.setTime(t.time);
            m.setStatus(MsgStatusEnum.success);
            store(m, true, true);
        }
    }

    String nameOf(String acct) {
        UserImpl u = users.get(acct);
        return u == null || u.name == null ? acct : u.name;
    }

    synchronized boolean isMember(String teamId, String acct) {
        TeamImpl t = teams.get(teamId);
        return t != null && t.members.containsKey(acct);
    }

    /**
     * Brings in a team as the app's server keeps it (the server opens the app's teams in the IM cloud): its name,
     * head image, owner and members. A team the server does not know stays as this cloud has it.
     */
    private void syncTeam(String teamId) {
        ServerLink.TeamData d = teamId == null || !ServerLink.configured() ? null : ServerLink.team(teamId);
        if (d == null) {
            return;
        }
        synchronized (this) {
            TeamImpl t = teams.get(teamId);
            if (t == null) {
                t = new TeamImpl(teamId, d.owner);
                teams.put(teamId, t);
            }
            t.creator = d.owner;
            t.name = d.name;
            t.icon = d.icon;
            t.allMute = d.mute;
            t.members.keySet().retainAll(d.members);
            for (String a : d.members) {
                if (!t.members.containsKey(a)) {
                    t.members.put(a, new MemberImpl(teamId, a));
                }
            }
        }
    }

    /** Takes acct's black list as the app's server keeps it (the server sets it in the IM cloud). */
    private void syncBlackList(String acct) {
        List<String> black = acct == null || !ServerLink.configured() ? null : ServerLink.blackList(acct);
        if (black == null) {
            return;
        }
        synchronized (this) {
            Set<String> set = set(blackLists, acct);
            set.clear();
            set.addAll(black);
        }
    }

    private static <T> void register(List<T> list, T observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    private static <T> void fire(List<Observer<T>> list, T event) {
        for (Observer<T> o : list) {
            o.onEvent(event);
        }
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "|" + sessionId;
    }

    /** What one account keeps about one of its sessions. */
    private static final class SessionState {
        final String contactId;
        final SessionTypeEnum type;
        long readTime;
        long clearedTime = -1;
        long deletedTime = -1;
        long emptyTime = -1;
        long tag;
        boolean emptyAddsUnread;
        Map<String, Object> extension;
        MsgStatusEnum msgStatus;
        StickTopSessionInfo stickTop;

        SessionState(String contactId, SessionTypeEnum type) {
            this.contactId = contactId;
            this.type = type;
        }
    }

    private SessionState state(String acct, String sessionId, SessionTypeEnum type) {
        Map<String, SessionState> m = sessions.get(acct);
        if (m == null) {
            m = new LinkedHashMap<>();
            sessions.put(acct, m);
        }
        String k = key(sessionId, type);
        SessionState s = m.get(k);
        if (s == null) {
            s = new SessionState(sessionId, type);
            m.put(k, s);
        }
        return s;
    }

    private UserImpl user(String acct) {
        UserImpl u = users.get(acct);
        if (u == null) {
            u = new UserImpl(acct);
            users.put(acct, u);
        }
        return u;
    }

    private Set<String> set(Map<String, Set<String>> map, String acct) {
        Set<String> s = map.get(acct);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(acct, s);
        }
        return s;
    }

    private List<ImMessageImpl> sessionMessages(String viewer, String sessionId, SessionTypeEnum type) {
        SessionState st = state(viewer, sessionId, type);
        List<ImMessageImpl> out = new ArrayList<>();
        for (ImMessageImpl m : messages) {
            if (m.sessionType == type && m.visibleTo(viewer) && sessionId.equals(m.sessionIdFor(viewer))
                    && m.getTime() > st.clearedTime && !set(deletedMessages, viewer).contains(m.getUuid())) {
                out.add(m);
            }
        }
        return out;
    }

    private boolean countsUnread(ImMessageImpl m) {
        return m.getConfig() == null || m.getConfig().enableUnreadCount;
    }

    /** The recent contact of one session for one account, or null if it has none. */
    private RecentImpl recent(String viewer, SessionState st) {
        List<ImMessageImpl> list = sessionMessages(viewer, st.contactId, st.type);
        ImMessageImpl last = null;
        int unread = 0;
        for (ImMessageImpl m : list) {
            if (m.getTime() <= st.deletedTime) {
                continue;
            }
            if (last == null || m.getTime() >= last.getTime()) {
                last = m;
            }
            if (!viewer.equals(m.getFromAccount()) && m.getTime() > st.readTime && countsUnread(m)
                    && m.getStatus() != MsgStatusEnum.read) {
                unread++;
            }
        }
        if (last == null && st.emptyTime < 0) {
            return null;
        }
        if (st.emptyAddsUnread && last == null) {
            unread++;
        }
        return new RecentImpl(st.contactId, st.type, last, unread, st.tag, st.extension, st.msgStatus, st.emptyTime);
    }

    private List<RecentContact> recents(String viewer) {
        List<RecentContact> out = new ArrayList<>();
        if (viewer == null) {
            return out;
        }
        // Sessions are opened by any message the account can see.
        for (ImMessageImpl m : new ArrayList<>(messages)) {
            if (m.visibleTo(viewer)) {
                state(viewer, m.sessionIdFor(viewer), m.sessionType);
            }
        }
        for (SessionState st : new ArrayList<>(sessions.get(viewer) == null
                ? Collections.<SessionState>emptyList() : sessions.get(viewer).values())) {
            RecentImpl r = recent(viewer, st);
            if (r != null) {
                out.add(r);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return out;
    }

    /** Keeps a message in the cloud and tells this device's observers about it. */
    private void store(ImMessageImpl m, boolean notifyReceive) {
        store(m, notifyReceive, false);
    }

    /**
     * As store(m, notifyReceive); with serverSent (a message the app's server sent through the cloud on an account's
     * behalf) it reaches that account's own device as a received message too.
     */
    private void store(ImMessageImpl m, boolean notifyReceive, boolean serverSent) {
        List<RecentContact> changed = new ArrayList<>();
        List<IMMessage> received = new ArrayList<>();
        synchronized (this) {
            if (!messages.contains(m)) {
                m.serverId = ++serverIds;
                messages.add(m);
            }
            if (account != null && m.visibleTo(account)) {
                SessionState st = state(account, m.sessionIdFor(account), m.sessionType);
                if (account.equals(m.getFromAccount()) || (st.contactId.equals(chattingId) && st.type == chattingType)) {
                    st.readTime = Math.max(st.readTime, m.getTime());
                }
                st.deletedTime = -1;
                RecentImpl r = recent(account, st);
                if (r != null) {
                    changed.add(r);
                }
                if (notifyReceive && (serverSent || !account.equals(m.getFromAccount()))) {
                    received.add(m);
                }
            }
        }
        if (!received.isEmpty()) {
            fire(receiveObservers, received);
        }
        fire(statusObservers, (IMMessage) m);
        if (!changed.isEmpty()) {
            fire(recentObservers, changed);
        }
    }

    private static ImMessageImpl impl(IMMessage m) {
        if (!(m instanceof ImMessageImpl)) {
            throw new IllegalArgumentException("message was not built by MessageBuilder");
        }
        return (ImMessageImpl) m;
    }

    private List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<ImMessageImpl> list;
        String viewer;
        synchronized (this) {
            viewer = account;
            if (viewer == null) {
                return new ArrayList<>();
            }
            list = sessionMessages(viewer, anchor.getSessionId(), anchor.getSessionType());
        }
        long t = anchor.getTime() <= 0 ? Long.MAX_VALUE : anchor.getTime();
        List<ImMessageImpl> picked = new ArrayList<>();
        for (ImMessageImpl m : list) {
            if (m.getUuid().equals(anchor.getUuid())) {
                continue;
            }
            if (direction == QueryDirectionEnum.QUERY_OLD ? m.getTime() <= t : m.getTime() >= t) {
                picked.add(m);
            }
        }
        Comparator<ImMessageImpl> byTime = (a, b) -> Long.compare(a.getTime(), b.getTime());
        Collections.sort(picked, byTime);
        if (picked.size() > limit) {
            picked = direction == QueryDirectionEnum.QUERY_OLD
                    ? picked.subList(picked.size() - limit, picked.size()) : picked.subList(0, limit);
        }
        List<IMMessage> out = new ArrayList<>(picked);
        if (!asc) {
            Collections.reverse(out);
        }
        return out;
    }

    private List<IMMessage> search(String sessionId, SessionTypeEnum type, MsgSearchOption option) {
        List<IMMessage> out = new ArrayList<>();
        synchronized (this) {
            if (account == null) {
                return out;
            }
            for (ImMessageImpl m : messages) {
                if (!m.visibleTo(account) || (sessionId != null && (m.sessionType != type || !sessionId.equals(m.sessionIdFor(account))))) {
                    continue;
                }
                if (m.getTime() <= state(account, m.sessionIdFor(account), m.sessionType).clearedTime) {
                    continue;
                }
                if (option.getStartTime() > 0 && m.getTime() < option.getStartTime()) {
                    continue;
                }
                if (option.getEndTime() > 0 && m.getTime() > option.getEndTime()) {
                    continue;
                }
                if (option.getMessageTypes() != null && !option.isAllMessageTypes() && !option.getMessageTypes().contains(m.getMsgType())) {
                    continue;
                }
                if (option.getFromIds() != null && !option.getFromIds().isEmpty() && !option.getFromIds().contains(m.getFromAccount())) {
                    continue;
                }
                String q = option.getSearchContent();
                if (q != null && !q.isEmpty() && (m.getContent() == null || !m.getContent().contains(q))) {
                    continue;
                }
                out.add(m);
            }
        }
        Collections.sort(out, (a, b) -> option.getOrder() == SearchOrderEnum.ASC
                ? Long.compare(a.getTime(), b.getTime()) : Long.compare(b.getTime(), a.getTime()));
        return out.size() > option.getLimit() && option.getLimit() > 0 ? new ArrayList<>(out.subList(0, option.getLimit())) : out;
    }

    /** Parses an attachment text with the app's registered parser (for messages built from JSON). */
    public MsgAttachment parse(String json) {
        return parser == null ? null : parser.parse(json);
    }

    private final class Msg implements MsgService {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            ImMessageImpl m = impl(msg);
            if (m.sessionType == SessionTypeEnum.Team) {
                syncTeam(m.to);
            } else if (m.sessionType == SessionTypeEnum.P2P) {
                syncBlackList(m.to);
            }
            synchronized (ImCloud.this) {
                if (account == null) {
                    m.setStatus(MsgStatusEnum.fail);
                    return InvocationFuture.failed(408);
                }
                if (m.sessionType == SessionTypeEnum.P2P && set(blackLists, m.to).contains(account)) {
                    m.setStatus(MsgStatusEnum.fail);
                    return InvocationFuture.failed(7101);
                }
                if (m.sessionType == SessionTypeEnum.Team && !isMember(m.to, account)) {
                    m.setStatus(MsgStatusEnum.fail);
                    return InvocationFuture.failed(803);
                }
                m.setFromAccount(account);
                m.setTime(System.currentTimeMillis());
                m.setStatus(MsgStatusEnum.success);
            }
            store(m, false);
            return InvocationFuture.of(null);
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
            return saveMessageToLocalEx(msg, notify, msg.getTime());
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocalEx(IMMessage msg, boolean notify, long time) {
            ImMessageImpl m = impl(msg);
            m.setTime(time);
            if (m.getStatus() == MsgStatusEnum.sending) {
                m.setStatus(MsgStatusEnum.success);
            }
            store(m, notify);
            return InvocationFuture.of(null);
        }

        @Override
        public void updateIMMessage(IMMessage msg) {
            fire(statusObservers, msg);
        }

        @Override
        public void updateIMMessageStatus(IMMessage msg) {
            fire(statusObservers, msg);
        }

        @Override
        public void setChattingAccount(String acct, SessionTypeEnum sessionType) {
            synchronized (ImCloud.this) {
                chattingId = acct;
                chattingType = sessionType;
            }
            if (acct != null && sessionType != null && sessionType != SessionTypeEnum.None) {
                clearUnreadCount(acct, sessionType);
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            parser = p;
        }

        @Override
        public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
            synchronized (ImCloud.this) {
                notification.setFromAccount(account);
                notification.setTime(System.currentTimeMillis());
                if (account == null || !account.equals(notification.getSessionId())) {
                    return InvocationFuture.of(null);
                }
            }
            fire(notificationObservers, notification);
            return InvocationFuture.of(null);
        }

        /**
         * The other side's messages in the P2P chat sessionId, up to message's time, are read (remote read for their
         * sender); the receipt reaches the sender's receipt observers when the sender's device is signed in next.
         */
        @Override
        public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                for (ImMessageImpl m : messages) {
                    if (m.sessionType == SessionTypeEnum.P2P && sessionId.equals(m.getFromAccount())
                            && account.equals(m.to) && m.getTime() <= message.getTime()) {
                        m.remoteRead = true;
                    }
                }
                pendingReceipts.computeIfAbsent(sessionId, k -> new ArrayList<>()).add(new MessageReceipt(account, message.getTime()));
            }
            return InvocationFuture.of(null);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return InvocationFuture.of(query(anchor, direction, limit, asc));
        }

        @Override
        public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            return query(anchor, direction, limit, asc);
        }

        @Override
        public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
            List<IMMessage> out = new ArrayList<>();
            synchronized (ImCloud.this) {
                for (ImMessageImpl m : messages) {
                    if (uuids.contains(m.getUuid()) && m.visibleTo(account)) {
                        out.add(m);
                    }
                }
            }
            return out;
        }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            return InvocationFuture.of(query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false));
        }

        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist, boolean persistClear) {
            return pullMessageHistory(anchor, limit, persist);
        }

        @Override
        public InvocationFuture<List<IMMessage>> searchMessage(SessionTypeEnum sessionType, String sessionId, MsgSearchOption option) {
            return InvocationFuture.of(search(sessionId, sessionType, option));
        }

        @Override
        public InvocationFuture<List<IMMessage>> searchAllMessage(MsgSearchOption option) {
            return InvocationFuture.of(search(null, null, option));
        }

        @Override
        public IMMessage queryLastMessage(String acct, SessionTypeEnum sessionType) {
            List<IMMessage> l = query(MessageBuilderAnchor.of(acct, sessionType), QueryDirectionEnum.QUERY_OLD, 1, true);
            return l.isEmpty() ? null : l.get(0);
        }

        @Override
        public void clearChattingHistory(String acct, SessionTypeEnum sessionType) {
            synchronized (ImCloud.this) {
                if (account != null) {
                    state(account, acct, sessionType).clearedTime = System.currentTimeMillis();
                }
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (ImCloud.this) {
                if (account != null) {
                    set(deletedMessages, account).add(message.getUuid());
                }
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            return InvocationFuture.of(queryRecentContactsBlock());
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
            List<RecentContact> l = queryRecentContactsBlock();
            return InvocationFuture.of(l.size() > limit ? new ArrayList<>(l.subList(0, limit)) : l);
        }

        @Override
        public synchronized List<RecentContact> queryRecentContactsBlock() {
            synchronized (ImCloud.this) {
                return recents(account);
            }
        }

        @Override
        public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return null;
                }
                recents(account);
                return recent(account, state(account, contactId, sessionType));
            }
        }

        @Override
        public InvocationFuture<RecentSession> queryMySession(String sessionId) {
            String[] parts = sessionId.split("\\|", 2);
            SessionTypeEnum type = parts[0].equals("team") ? SessionTypeEnum.Team : SessionTypeEnum.P2P;
            RecentContact r = parts.length < 2 ? null : queryRecentContact(parts[1], type);
            if (r == null) {
                return InvocationFuture.failed(404);
            }
            return InvocationFuture.of(new RecentSession(sessionId, r.getTime(), null));
        }

        @Override
        public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time, boolean saveToDB) {
            return createEmptyRecentContact(contactId, sessionType, tag, time, saveToDB, false);
        }

        @Override
        public RecentContact createEmptyRecentContact(String contactId, SessionTypeEnum sessionType, long tag, long time,
                                                      boolean saveToDB, boolean addUnreadCount) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return null;
                }
                SessionState st = state(account, contactId, sessionType);
                st.tag = tag;
                st.emptyTime = time;
                st.emptyAddsUnread = addUnreadCount;
                st.deletedTime = -1;
                return recent(account, st);
            }
        }

        @Override
        public void updateRecent(RecentContact recent) {
            synchronized (ImCloud.this) {
                if (account == null || recent == null) {
                    return;
                }
                SessionState st = state(account, recent.getContactId(), recent.getSessionType());
                st.tag = recent.getTag();
                st.extension = recent.getExtension();
                st.msgStatus = recent.getMsgStatus();
            }
        }

        @Override
        public void deleteRecentContact(RecentContact recent) {
            if (recent != null) {
                deleteRecentContact(recent.getContactId(), recent.getSessionType(), DeleteTypeEnum.LOCAL, false);
            }
        }

        @Override
        public void deleteRecentContact(String contactId, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
            RecentContact gone;
            synchronized (ImCloud.this) {
                if (account == null) {
                    return;
                }
                SessionState st = state(account, contactId, sessionType);
                gone = recent(account, st);
                st.deletedTime = System.currentTimeMillis();
                st.emptyTime = -1;
                st.readTime = st.deletedTime;
            }
            if (gone != null) {
                fire(recentDeletedObservers, gone);
            }
        }

        @Override
        public InvocationFuture<Void> deleteRoamingRecentContact(String contactId, SessionTypeEnum sessionType) {
            deleteRecentContact(contactId, sessionType, DeleteTypeEnum.REMOTE, false);
            return InvocationFuture.of(null);
        }

        @Override
        public void clearUnreadCount(String acct, SessionTypeEnum sessionType) {
            RecentContact r;
            synchronized (ImCloud.this) {
                if (account == null || acct == null) {
                    return;
                }
                SessionState st = state(account, acct, sessionType);
                st.readTime = System.currentTimeMillis();
                st.emptyAddsUnread = false;
                r = recent(account, st);
            }
            if (r != null) {
                List<RecentContact> l = new ArrayList<>();
                l.add(r);
                fire(recentObservers, l);
            }
        }

        @Override
        public int getTotalUnreadCount(boolean enable) {
            int n = 0;
            for (RecentContact r : queryRecentContactsBlock()) {
                if (!enable || r.getSessionType() != SessionTypeEnum.P2P || !set(muteLists, account).contains(r.getContactId())) {
                    n += r.getUnreadCount();
                }
            }
            return n;
        }

        @Override
        public boolean isStickTopSession(String sessionId, SessionTypeEnum sessionType) {
            synchronized (ImCloud.this) {
                return account != null && state(account, sessionId, sessionType).stickTop != null;
            }
        }

        @Override
        public InvocationFuture<StickTopSessionInfo> addStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
            StickTopSessionInfo info;
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                info = new StickTopSessionInfo(sessionId, sessionType, ext, System.currentTimeMillis());
                state(account, sessionId, sessionType).stickTop = info;
            }
            fire(stickAddObservers, info);
            return InvocationFuture.of(info);
        }

        @Override
        public InvocationFuture<Void> removeStickTopSession(String sessionId, SessionTypeEnum sessionType, String ext) {
            StickTopSessionInfo info;
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                SessionState st = state(account, sessionId, sessionType);
                info = st.stickTop;
                st.stickTop = null;
            }
            if (info != null) {
                fire(stickRemoveObservers, info);
            }
            return InvocationFuture.of(null);
        }

        @Override
        public List<StickTopSessionInfo> queryStickTopSessionBlock() {
            List<StickTopSessionInfo> out = new ArrayList<>();
            synchronized (ImCloud.this) {
                Map<String, SessionState> m = account == null ? null : sessions.get(account);
                if (m != null) {
                    for (SessionState st : m.values()) {
                        if (st.stickTop != null) {
                            out.add(st.stickTop);
                        }
                    }
                }
            }
            return out;
        }
    }

    /** An anchor at "now" for a session, for queries that start from the newest message. */
    private static final class MessageBuilderAnchor {
        static IMMessage of(String sessionId, SessionTypeEnum type) {
            ImMessageImpl m = new ImMessageImpl(sessionId, type, MsgTypeEnum.undef);
            m.setTime(0);
            return m;
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean reg) {
            register(receiveObservers, observer, reg);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean reg) {
            register(statusObservers, observer, reg);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean reg) {
            register(recentObservers, observer, reg);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean reg) {
            register(recentDeletedObservers, observer, reg);
        }

        @Override
        public void observeCustomNotification(Observer<CustomNotification> observer, boolean reg) {
            register(notificationObservers, observer, reg);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean reg) {
            register(receiptObservers, observer, reg);
        }

        @Override
        public void observeAddStickTopSession(Observer<StickTopSessionInfo> observer, boolean reg) {
            register(stickAddObservers, observer, reg);
        }

        @Override
        public void observeRemoveStickTopSession(Observer<StickTopSessionInfo> observer, boolean reg) {
            register(stickRemoveObservers, observer, reg);
        }

        @Override
        public void observeUpdateStickTopSession(Observer<StickTopSessionInfo> observer, boolean reg) {
            register(stickUpdateObservers, observer, reg);
        }

        @Override
        public void observeSyncStickTopSession(Observer<List<StickTopSessionInfo>> observer, boolean reg) {
            register(stickSyncObservers, observer, reg);
        }
    }

    private final class Teams implements TeamService {
        @Override
        public synchronized Team queryTeamBlock(String teamId) {
            syncTeam(teamId);
            synchronized (ImCloud.this) {
                return teams.get(teamId);
            }
        }

        @Override
        public List<Team> queryTeamListByIdBlock(List<String> teamIds) {
            List<Team> out = new ArrayList<>();
            for (String id : teamIds) {
                syncTeam(id);
            }
            synchronized (ImCloud.this) {
                for (String id : teamIds) {
                    if (teams.containsKey(id)) {
                        out.add(teams.get(id));
                    }
                }
            }
            return out;
        }

        @Override
        public InvocationFuture<Team> searchTeam(String teamId) {
            Team t = queryTeamBlock(teamId);
            return t == null ? InvocationFuture.<Team>failed(803) : InvocationFuture.of(t);
        }

        @Override
        public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
            syncTeam(teamId);
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                return t == null ? InvocationFuture.<List<TeamMember>>failed(803)
                        : InvocationFuture.of(new ArrayList<TeamMember>(t.members.values()));
            }
        }

        @Override
        public TeamMember queryTeamMemberBlock(String teamId, String acct) {
            syncTeam(teamId);
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                return t == null ? null : t.members.get(acct);
            }
        }

        /** Adds accounts to a team; the first call for an unknown team id opens it with the caller as owner. */
        @Override
        public InvocationFuture<List<String>> addMembers(String teamId, List<String> accounts) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                TeamImpl t = teams.get(teamId);
                if (t == null) {
                    t = new TeamImpl(teamId, account);
                    teams.put(teamId, t);
                    t.members.put(account, new MemberImpl(teamId, account));
                } else if (!t.members.containsKey(account)) {
                    return InvocationFuture.failed(802);
                }
                for (String a : accounts) {
                    if (!t.members.containsKey(a)) {
                        t.members.put(a, new MemberImpl(teamId, a));
                    }
                }
                return InvocationFuture.of(new ArrayList<String>());
            }
        }

        @Override
        public InvocationFuture<Void> updateName(String teamId, String name) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                if (t == null || !t.members.containsKey(account)) {
                    return InvocationFuture.failed(803);
                }
                t.name = name;
                return InvocationFuture.of(null);
            }
        }

        @Override
        public InvocationFuture<Void> updateMyTeamNick(String teamId, String nick) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                MemberImpl m = t == null ? null : t.members.get(account);
                if (m == null) {
                    return InvocationFuture.failed(803);
                }
                m.nick = nick;
                return InvocationFuture.of(null);
            }
        }

        @Override
        public InvocationFuture<Void> quitTeam(String teamId) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                if (t == null || t.members.remove(account) == null) {
                    return InvocationFuture.failed(803);
                }
                return InvocationFuture.of(null);
            }
        }

        @Override
        public InvocationFuture<Void> dismissTeam(String teamId) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                if (t == null) {
                    return InvocationFuture.failed(803);
                }
                if (!t.creator.equals(account)) {
                    return InvocationFuture.failed(802);
                }
                teams.remove(teamId);
                return InvocationFuture.of(null);
            }
        }

        @Override
        public InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum notifyType) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                MemberImpl m = t == null ? null : t.members.get(account);
                if (m == null) {
                    return InvocationFuture.failed(803);
                }
                m.notifyType = notifyType;
                return InvocationFuture.of(null);
            }
        }

        @Override
        public InvocationFuture<Void> muteAllTeamMember(String teamId, boolean mute) {
            synchronized (ImCloud.this) {
                TeamImpl t = teams.get(teamId);
                if (t == null) {
                    return InvocationFuture.failed(803);
                }
                t.allMute = mute;
                return InvocationFuture.of(null);
            }
        }
    }

    private final class TeamImpl implements Team {
        final String id;
        String creator;
        final long createTime = System.currentTimeMillis();
        final Map<String, MemberImpl> members = new LinkedHashMap<>();
        String name;
        String icon;
        boolean allMute;

        TeamImpl(String id, String creator) {
            this.id = id;
            this.creator = creator;
            this.name = id;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public String getAnnouncement() {
            return null;
        }

        @Override
        public String getIntroduce() {
            return null;
        }

        @Override
        public String getExtension() {
            return null;
        }

        @Override
        public int getMemberCount() {
            return members.size();
        }

        @Override
        public long getCreateTime() {
            return createTime;
        }

        @Override
        public boolean isMyTeam() {
            return members.containsKey(account());
        }

        @Override
        public boolean isAllMute() {
            return allMute;
        }

        @Override
        public TeamMessageNotifyTypeEnum getMessageNotifyType() {
            MemberImpl m = members.get(account());
            return m == null ? TeamMessageNotifyTypeEnum.All : m.notifyType;
        }
    }

    private static final class MemberImpl implements TeamMember {
        final String tid;
        final String acct;
        final long joinTime = System.currentTimeMillis();
        String nick;
        boolean inTeam = true;
        TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;

        MemberImpl(String tid, String acct) {
            this.tid = tid;
            this.acct = acct;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return acct;
        }

        @Override
        public String getTeamNick() {
            return nick;
        }

        @Override
        public boolean isInTeam() {
            return inTeam;
        }

        @Override
        public long getJoinTime() {
            return joinTime;
        }
    }

    private final class Friends implements FriendService {
        @Override
        public boolean isNeedMessageNotify(String acct) {
            synchronized (ImCloud.this) {
                return account == null || !set(muteLists, account).contains(acct);
            }
        }

        @Override
        public InvocationFuture<Void> setMessageNotify(String acct, boolean notify) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                if (notify) {
                    set(muteLists, account).remove(acct);
                } else {
                    set(muteLists, account).add(acct);
                }
            }
            fire(muteObservers, new MuteListChangedNotify(acct, !notify));
            return InvocationFuture.of(null);
        }

        @Override
        public List<String> getMuteList() {
            synchronized (ImCloud.this) {
                return account == null ? new ArrayList<String>() : new ArrayList<>(set(muteLists, account));
            }
        }

        @Override
        public List<String> getBlackList() {
            syncBlackList(account());
            synchronized (ImCloud.this) {
                return account == null ? new ArrayList<String>() : new ArrayList<>(set(blackLists, account));
            }
        }

        @Override
        public boolean isInBlackList(String acct) {
            syncBlackList(account());
            synchronized (ImCloud.this) {
                return account != null && set(blackLists, account).contains(acct);
            }
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String acct) {
            return setBlack(acct, true);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String acct) {
            return setBlack(acct, false);
        }

        /** Changes the signed-in account's black list; with a server configured, the server takes the change first. */
        private InvocationFuture<Void> setBlack(String acct, boolean black) {
            String me = account();
            if (me == null) {
                return InvocationFuture.failed(408);
            }
            if (ServerLink.configured() && !ServerLink.setBlack(me, acct, black)) {
                return InvocationFuture.failed(415);
            }
            synchronized (ImCloud.this) {
                if (black) {
                    set(blackLists, me).add(acct);
                } else {
                    set(blackLists, me).remove(acct);
                }
            }
            List<String> changed = Collections.singletonList(acct);
            List<String> none = Collections.emptyList();
            fire(blackListObservers, new BlackListChangedNotify(black ? changed : none, black ? none : changed));
            return InvocationFuture.of(null);
        }
    }

    private final class TeamObserve implements TeamServiceObserver {
        @Override
        public void observeTeamUpdate(Observer<List<Team>> observer, boolean reg) {
            register(teamUpdateObservers, observer, reg);
        }

        @Override
        public void observeTeamRemove(Observer<Team> observer, boolean reg) {
            register(teamRemoveObservers, observer, reg);
        }

        @Override
        public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean reg) {
            register(memberUpdateObservers, observer, reg);
        }

        @Override
        public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean reg) {
            register(memberRemoveObservers, observer, reg);
        }
    }

    private final class FriendObserve implements FriendServiceObserve {
        @Override
        public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean reg) {
            register(muteObservers, observer, reg);
        }

        @Override
        public void observeBlackListChangedNotify(Observer<BlackListChangedNotify> observer, boolean reg) {
            register(blackListObservers, observer, reg);
        }
    }

    private static final class UserImpl implements NimUserInfo {
        final String acct;
        String name;
        String avatar;
        String birthday;
        String signature;
        String mobile;
        String email;
        String extension;

        UserImpl(String acct) {
            this.acct = acct;
        }

        @Override
        public String getAccount() {
            return acct;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getSignature() {
            return signature;
        }

        @Override
        public String getBirthday() {
            return birthday;
        }

        @Override
        public String getMobile() {
            return mobile;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public Map<String, Object> getExtensionMap() {
            return null;
        }
    }

    private final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String acct) {
            synchronized (ImCloud.this) {
                return users.get(acct);
            }
        }

        @Override
        public List<NimUserInfo> getUserInfoList(List<String> accounts) {
            List<NimUserInfo> out = new ArrayList<>();
            synchronized (ImCloud.this) {
                for (String a : accounts) {
                    if (users.containsKey(a)) {
                        out.add(users.get(a));
                    }
                }
            }
            return out;
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            return InvocationFuture.of(getUserInfoList(accounts));
        }

        @Override
        public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
            UserImpl u;
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                u = user(account);
                for (Map.Entry<UserInfoFieldEnum, Object> e : fields.entrySet()) {
                    String v = e.getValue() == null ? null : String.valueOf(e.getValue());
                    switch (e.getKey()) {
                        case Name: u.name = v; break;
                        case AVATAR: u.avatar = v; break;
                        case BIRTHDAY: u.birthday = v; break;
                        case SIGNATURE: u.signature = v; break;
                        case MOBILE: u.mobile = v; break;
                        case EMAIL: u.email = v; break;
                        case EXTEND: u.extension = v; break;
                        default: break;
                    }
                }
            }
            fire(userInfoObservers, Collections.<NimUserInfo>singletonList(u));
            return InvocationFuture.of(null);
        }
    }

    private final class Auth implements AuthService {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || info.getAccount() == null || info.getAccount().isEmpty()
                    || info.getToken() == null || info.getToken().isEmpty()) {
                return InvocationFuture.failed(302);
            }
            ImCloud.this.login(info);
            List<MessageReceipt> receipts;
            synchronized (ImCloud.this) {
                receipts = pendingReceipts.remove(info.getAccount());
            }
            fire(onlineObservers, StatusCode.LOGINED);
            if (receipts != null) {
                fire(receiptObservers, receipts);
            }
            fire(syncObservers, LoginSyncStatus.BEGIN_SYNC);
            fire(syncObservers, LoginSyncStatus.SYNC_COMPLETED);
            return InvocationFuture.of(info);
        }

        @Override
        public void logout() {
            synchronized (ImCloud.this) {
                account = null;
                status = StatusCode.UNLOGIN;
                chattingId = null;
            }
            fire(onlineObservers, StatusCode.UNLOGIN);
        }
    }

    private final class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean reg) {
            register(onlineObservers, observer, reg);
        }

        @Override
        public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean reg) {
            register(syncObservers, observer, reg);
        }
    }

    private final class MixPush implements MixPushService {
        @Override
        public boolean isPushNoDisturbConfigExist() {
            synchronized (ImCloud.this) {
                return account != null && noDisturbSet.containsKey(account);
            }
        }

        @Override
        public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
            synchronized (ImCloud.this) {
                if (account == null) {
                    return InvocationFuture.failed(408);
                }
                noDisturbSet.put(account, open);
                return InvocationFuture.of(null);
            }
        }
    }
}
