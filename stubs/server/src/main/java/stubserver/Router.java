// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server, for running the app on this machine: routing by HTTP method
 * and path.
 *
 * Register a path exactly as the Retrofit interface gives it ("User/getInfo?format=json" works
 * too: the query part is dropped). A route without a domain answers on every domain; give the
 * domain key (e.g. "BASE_URL_PAPI") only where two hosts use one path for different things.
 * Paths match without case.
 */
public final class Router {

    /** Computes one answer: a Map/List/bean is sent as JSON, a String as text. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final String ANY_DOMAIN = "*";

    /** The path of a domain's route that answers every path under the domain that has no route of its own. */
    public static final String ALL_PATHS = "*";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    public void get(String path, Handler handler) {
        add("GET", ANY_DOMAIN, path, handler);
    }

    public void post(String path, Handler handler) {
        add("POST", ANY_DOMAIN, path, handler);
    }

    /** An upload (HTTP PUT) on any domain. */
    public void put(String path, Handler handler) {
        add("PUT", ANY_DOMAIN, path, handler);
    }

    /** GET and POST alike. */
    public void any(String path, Handler handler) {
        get(path, handler);
        post(path, handler);
    }

    public void get(String domain, String path, Handler handler) {
        add("GET", domain, path, handler);
    }

    public void post(String domain, String path, Handler handler) {
        add("POST", domain, path, handler);
    }

    private void add(String method, String domain, String path, Handler handler) {
        String key = key(method, domain, path);
        if (routes.putIfAbsent(key, handler) != null) {
            throw new IllegalStateException("route registered twice: " + key);
        }
    }

    /** The handler for a request: the domain's own route first, then the route for any domain. */
    Handler find(String method, String domain, String path) {
        Handler h = routes.get(key(method, domain, path));
        return h != null ? h : routes.get(key(method, ANY_DOMAIN, path));
    }

    int size() {
        return routes.size();
    }

    private static String key(String method, String domain, String path) {
        return method + " " + domain + " " + normalize(path).toLowerCase(Locale.ROOT);
    }

    /** Drops the query ("?..." or a "&..." written into the path), empty segments and outer "/". */
    static String normalize(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int amp = p.indexOf('&');
        if (amp >= 0) {
            p = p.substring(0, amp);
        }
        StringBuilder sb = new StringBuilder();
        for (String seg : p.split("/")) {
            if (!seg.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(seg);
            }
        }
        return sb.toString();
    }
}
