/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib), used because its cloud cannot be reached here: the
 * IM cloud's link with the app's own server. The real server creates the app's teams and sets black lists in
 * the IM cloud through the cloud's server API, and the cloud tells the server of black-list changes made
 * through the SDK. Here the stand-in API server (Java property stub.server, domain key NIM) keeps those teams
 * and black lists, so ImCloud reads them from it and reports the SDK's black-list changes to it. Without the
 * property (or with the server unreachable) every call answers null and ImCloud keeps to its own state.
 * Messages the server sends through the cloud's server API (the chat helper's answers) wait on the server
 * until the cloud takes them (pullSent), as the cloud's push link does while an account is signed in.
 */
package com.netease.nimlib.standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class ServerLink {
    private static final String DOMAIN_KEY = "NIM";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.SECONDS).readTimeout(2, TimeUnit.SECONDS).build();
    /** Requests run here, never on the caller's (often the main) thread; the caller waits for the answer. */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nim-server-link");
        t.setDaemon(true);
        return t;
    });

    /** A team as the server keeps it. */
    static final class TeamData {
        String name;
        String icon;
        String owner;
        boolean mute;
        final List<String> members = new ArrayList<>();
    }

    private ServerLink() {
    }

    /** The team of this id, or null when the server does not know it (or cannot be asked). */
    static TeamData team(String teamId) {
        JSONObject data = data(get("team/query", "tid", teamId));
        if (data == null) {
            return null;
        }
        TeamData t = new TeamData();
        t.name = data.optString("tname", teamId);
        t.icon = data.optString("icon", "");
        t.owner = data.optString("owner", "");
        t.mute = data.optInt("mute", 0) == 1;
        JSONArray members = data.optJSONArray("members");
        for (int i = 0; members != null && i < members.length(); i++) {
            t.members.add(members.optString(i));
        }
        return t;
    }

    /** The accounts acct has blocked, or null when the server cannot be asked. */
    static List<String> blackList(String acct) {
        JSONObject data = data(get("user/listBlack", "accid", acct));
        if (data == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        JSONArray black = data.optJSONArray("blacklist");
        for (int i = 0; black != null && i < black.length(); i++) {
            out.add(black.optString(i));
        }
        return out;
    }

    /**
     * A text (or, with attach, a custom message) the server sent through the cloud's server API: from an account to an
     * account or a team; or, with
     * teamChanged, word that the server changed the team "to" (its name, head image or members).
     */
    static final class SentText {
        boolean teamChanged;
        String from;
        String to;
        boolean team;
        String body;
        /** A custom message's attachment (its JSON), else null. */
        String attach;
        long time;
    }

    /** The texts the server sent through the cloud since the cloud last asked; empty when it cannot be asked. */
    static List<SentText> pullSent() {
        JSONObject data = data(get("msg/pull", "format", "json"));
        List<SentText> out = new ArrayList<>();
        JSONArray msgs = data == null ? null : data.optJSONArray("msgs");
        for (int i = 0; msgs != null && i < msgs.length(); i++) {
            JSONObject m = msgs.optJSONObject(i);
            SentText t = new SentText();
            t.teamChanged = "team".equals(m.optString("kind"));
            t.from = m.optString("from");
            t.to = m.optString("to");
            t.team = m.optInt("type", 0) == 1;
            t.body = m.optString("body");
            t.attach = m.has("attach") ? m.optString("attach") : null;
            t.time = m.optLong("time", System.currentTimeMillis());
            out.add(t);
        }
        return out;
    }

    /** Tells the server that acct blocked (or unblocked) target; false when the server refused or cannot be asked. */
    static boolean setBlack(String acct, String target, boolean black) {
        HttpUrl url = url("user/setSpecialRelation");
        if (url == null) {
            return false;
        }
        FormBody form = new FormBody.Builder().add("accid", acct).add("targetAcc", target)
                .add("relationType", "1").add("value", black ? "1" : "0").build();
        JSONObject answer = call(new Request.Builder().url(url).post(form).build());
        return answer != null && answer.optInt("error", -1) == 0;
    }

    /** Whether a server is configured (the app's calls then go to it). */
    static boolean configured() {
        return System.getProperty("stub.server") != null;
    }

    private static JSONObject get(String path, String name, String value) {
        HttpUrl url = url(path);
        return url == null ? null : call(new Request.Builder().url(url.newBuilder().addQueryParameter(name, value).build()).build());
    }

    private static HttpUrl url(String path) {
        String base = System.getProperty("stub.server");
        return base == null ? null : HttpUrl.parse(base.replaceAll("/+$", "") + "/" + DOMAIN_KEY + "/" + path);
    }

    /** The answer's data when it succeeded, else null. */
    private static JSONObject data(JSONObject answer) {
        return answer == null || answer.optInt("error", -1) != 0 ? null : answer.optJSONObject("data");
    }

    private static JSONObject call(Request request) {
        try {
            return WORKER.submit(() -> {
                try (Response response = HTTP.newCall(request).execute()) {
                    return response.isSuccessful() && response.body() != null ? new JSONObject(response.body().string()) : null;
                }
            }).get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
