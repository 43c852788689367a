// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver;

import java.util.Map;

/**
 * Stand-in for the app's API server, for running the app on this machine: the response envelope.
 *
 * The app reads the result code as "error" or "code" (commonnet BaseResp: error/code,
 * error_msg/message/msg, data), and 0 means success. Beans that are not BaseResp read the same
 * top-level names (AppParaBean: error, error_msg, data; Login: code, msg, userdata, data), so
 * every answer carries all the names with one value. Callers add further top-level fields with
 * put() on the returned map.
 */
public final class Envelope {

    /** Business code the server uses when a request needs a signed-in user and has none. */
    public static final int NOT_SIGNED_IN = -1;

    private Envelope() {
    }

    public static Map<String, Object> ok(Object data) {
        return result(0, "", data);
    }

    public static Map<String, Object> fail(int code, String message) {
        return result(code, message, null);
    }

    public static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> map = Json.obj(
                "error", code,
                "code", code,
                "error_msg", message,
                "msg", message,
                "message", message);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }
}
