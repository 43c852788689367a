// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: one request as the
 * handlers see it.
 *
 * The app reaches the server as http://127.0.0.1:PORT/DOMAIN/path, where DOMAIN is the domain key
 * of the call (BASE_URL_PAPI, BASE_URL_Y_API, ...) or, for a URL the app names directly, its host.
 * Parameters are read from the query string and the form body alike (param()).
 */
public final class Req {

    /** Cookie that carries the session token (the app stores it as Brarofen_Passport=TOKEN). */
    public static final String SESSION_COOKIE = "Brarofen_Passport";

    public final String method;
    /** First path segment: the domain key or host the app called. */
    public final String domain;
    /** The rest of the path, without leading "/" (e.g. "User/getInfo"). */
    public final String path;
    public final Headers headers;
    public final Map<String, String> query;
    public final Map<String, String> form;
    public final String body;
    /** The body as sent (an upload's bytes). */
    public final byte[] bytes;
    public final State state;
    final List<String> setCookies = new ArrayList<>();

    Req(String method, String domain, String path, Headers headers, String rawQuery, byte[] bytes, State state) {
        String body = new String(bytes, StandardCharsets.UTF_8);
        this.method = method;
        this.domain = domain;
        this.path = path;
        this.headers = headers;
        this.query = parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        this.form = type != null && type.contains("application/x-www-form-urlencoded") ? parseForm(body) : new LinkedHashMap<>();
        this.body = body;
        this.bytes = bytes;
        this.state = state;
    }

    /** A parameter from the form body or, failing that, the query string; null when absent. */
    public String param(String name) {
        String value = form.get(name);
        return value != null ? value : query.get(name);
    }

    public String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The value of one cookie from the Cookie headers; null when absent. */
    public String cookie(String name) {
        List<String> all = headers.get("Cookie");
        if (all == null) {
            return null;
        }
        String found = null;
        for (String line : all) {
            for (String part : line.split(";")) {
                String p = part.trim();
                int eq = p.indexOf('=');
                if (eq > 0 && p.substring(0, eq).equals(name) && eq + 1 < p.length()) {
                    found = p.substring(eq + 1);
                }
            }
        }
        return found;
    }

    /** The session token the request carries (cookie Brarofen_Passport); null when none. */
    public String token() {
        return cookie(SESSION_COOKIE);
    }

    /** The signed-in user of this request, or null. */
    public State.User user() {
        return state.userByToken(token());
    }

    /** Sends a cookie with the answer (host-only, path /). */
    public void setCookie(String name, String value) {
        setCookies.add(name + "=" + value + "; Path=/");
    }

    /** This server's root as the app reached it, e.g. http://127.0.0.1:8866/ */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + StubServer.DEFAULT_PORT) + "/";
    }

    /**
     * A key for the device that sent the request, from the headers the app adds to every call
     * (HeaderInterceptor): the stored device ids first, the per-start session id last.
     */
    public String deviceKey() {
        for (String name : new String[]{"newclientmac", "clientmac", "smdeviceid", "sessionid"}) {
            String v = header(name);
            if (v != null && !v.isEmpty()) {
                return name + ":" + v;
            }
        }
        return "addr:local";
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(key), decode(value));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }
}
