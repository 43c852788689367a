// Stand-in for the app's API server, for running the app on this machine (not part of the app).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import stubserver.parts.BaseEndpoints;
import stubserver.parts.UsercenterEndpoints;
import stubserver.parts.UsercenterHomeEndpoints;
import stubserver.parts.UsercenterShopEndpoints;
import stubserver.parts.UsercenterScreensEndpoints;
import stubserver.parts.CommonlistEndpoints;
import stubserver.parts.GroupEndpoints;
import stubserver.parts.ImEndpoints;
import stubserver.parts.RoomEndpoints;
import stubserver.parts.RoomSeatEndpoints;
import stubserver.parts.RoomMusicEndpoints;
import stubserver.parts.GlobalSocket;
import stubserver.parts.RoomSocket;
import stubserver.parts.LoginEndpoints;
import stubserver.parts.YuewanEndpoints;
import stubserver.parts.PostEndpoints;
import stubserver.parts.GameEndpoints;
import stubserver.parts.RoomPanelsEndpoints;
import stubserver.parts.RoomTypesEndpoints;
import stubserver.parts.RoomKindsSocket;
import stubserver.parts.UsercenterCardsEndpoints;
import stubserver.parts.HomeListsEndpoints;
import stubserver.parts.RoomPopsEndpoints;
import stubserver.parts.RoomKindsPlayEndpoints;
import stubserver.parts.RoomScreenEndpoints;
import stubserver.parts.RoomSongsPairsCaptainsEndpoints;
import stubserver.parts.RoomGuardEndpoints;
import stubserver.parts.RoomTeamEndpoints;
import stubserver.parts.RoomMatchEndpoints;
import stubserver.parts.AppLeftoverEndpoints;
import stubserver.parts.RoomLeftoverEndpoints;
import stubserver.parts.KtvRankEndpoints;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, for running the app on this machine.
 *
 * The app's real servers cannot be had here. This server keeps its own state in memory (State)
 * and answers the endpoints the app's screens call, each from that state and the request, in the
 * envelope the app reads (Envelope). Endpoints live in one file per part under stubserver.parts;
 * each has a static register(Router, State) that is listed in registerParts() below.
 *
 * Run: java -jar stub-server-1.0.jar [port]   (port also from env STUB_PORT; default 8866).
 * The app is pointed here with the Java system property stub.server=http://127.0.0.1:PORT/.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8866;

    private final HttpServer server;
    private final State state;
    private final Router router;
    private static final AtomicInteger ANSWERING = new AtomicInteger();
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private RoomSocket roomSocket;
    private GlobalSocket globalSocket;

    private StubServer(HttpServer server, State state, Router router) {
        this.server = server;
        this.state = state;
        this.router = router;
    }

    /** Every part's endpoints. A new part adds one line here. */
    private static void registerParts(Router r, State s) {
        BaseEndpoints.register(r, s);
        LoginEndpoints.register(r, s);
        YuewanEndpoints.register(r, s);
        CommonlistEndpoints.register(r, s);
        GroupEndpoints.register(r, s);
        RoomEndpoints.register(r, s);
        RoomSeatEndpoints.register(r, s);
        RoomMusicEndpoints.register(r, s);
        ImEndpoints.register(r, s);
        UsercenterEndpoints.register(r, s);
        UsercenterScreensEndpoints.register(r, s);
        UsercenterHomeEndpoints.register(r, s);
        UsercenterShopEndpoints.register(r, s);
        PostEndpoints.register(r, s);
        GameEndpoints.register(r, s);
        RoomPanelsEndpoints.register(r, s);
        RoomTypesEndpoints.register(r, s);
        RoomKindsSocket.register(r, s);
        UsercenterCardsEndpoints.register(r, s);
        HomeListsEndpoints.register(r, s);
        RoomPopsEndpoints.register(r, s);
        RoomKindsPlayEndpoints.register(r, s);
        RoomScreenEndpoints.register(r, s);
        RoomSongsPairsCaptainsEndpoints.register(r, s);
        RoomGuardEndpoints.register(r, s);
        RoomTeamEndpoints.register(r, s);
        RoomMatchEndpoints.register(r, s);
        AppLeftoverEndpoints.register(r, s);
        RoomLeftoverEndpoints.register(r, s);
        KtvRankEndpoints.register(r, s);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh state. */
    public static StubServer start(int port) throws IOException {
        State state = new State();
        Router router = new Router();
        registerParts(router, state);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StubServer stub = new StubServer(server, state, router);
        server.createContext("/", stub::serve);
        server.setExecutor(stub.executor);
        server.start();
        stub.roomSocket = RoomSocket.start(state);
        stub.globalSocket = GlobalSocket.start(state);
        log("stub server listening on http://127.0.0.1:" + stub.port() + "/ (" + router.size() + " routes)");
        return stub;
    }

    /** The port actually bound. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's stub.server system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** Stops the server and its worker threads. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (roomSocket != null) {
            roomSocket.stop();
        }
        if (globalSocket != null) {
            globalSocket.stop();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = DEFAULT_PORT;
        String env = System.getenv("STUB_PORT");
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else if (env != null && !env.isEmpty()) {
            port = Integer.parseInt(env);
        }
        start(port);
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
        System.out.flush();
    }

    /** The requests being answered now, by every server of this JVM (a test waits until the app's are answered). */
    public static int answering() {
        return ANSWERING.get();
    }

    private void serve(HttpExchange ex) throws IOException {
        ANSWERING.incrementAndGet();
        try {
            String rawPath = ex.getRequestURI().getRawPath();
            String path = Router.normalize(rawPath);
            int slash = path.indexOf('/');
            String domain = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            byte[] bytes;
            try (InputStream in = ex.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            String method = ex.getRequestMethod().toUpperCase();
            Router.Handler handler = router.find(method, domain, rest);
            if (handler == null && router.find(method, "", path) != null) {
                // a URL without the domain segment (the host was replaced but no path added)
                handler = router.find(method, "", path);
                domain = "";
                rest = path;
            }
            if (handler == null) {
                // a domain that takes every path under it (Router.ALL_PATHS, e.g. a file store)
                handler = router.find(method, domain, Router.ALL_PATHS);
            }
            if (handler == null && path.endsWith(".png")) {
                sendImage(ex, path);
                return;
            }
            Req req = new Req(method, domain, rest, ex.getRequestHeaders(), ex.getRequestURI().getRawQuery(), bytes, state);
            if (handler == null) {
                log(method + " " + domain + "/" + rest + " -> no route");
                send(ex, req, 404, Envelope.fail(-404, "stub server: no route for " + method + " " + rest));
                return;
            }
            Object answer = handler.handle(req);
            log(method + " " + domain + "/" + rest + " -> 200");
            send(ex, req, 200, answer);
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            e.printStackTrace(System.out);
            sendBytes(ex, 500, "application/json; charset=utf-8",
                    Json.write(Envelope.fail(-500, "stub server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            ANSWERING.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, Req req, int status, Object answer) throws IOException {
        for (String c : req.setCookies) {
            ex.getResponseHeaders().add("Set-Cookie", c);
        }
        if (answer instanceof byte[]) {
            sendBytes(ex, status, "application/octet-stream", (byte[]) answer);
        } else if (answer instanceof String) {
            String text = (String) answer;
            // a page (the room games' pages, h5 pages) is shown by a WebView: served as html, other text as plain
            String head = text.trim().toLowerCase(Locale.ROOT);
            boolean page = head.startsWith("<!doctype html") || head.startsWith("<html");
            sendBytes(ex, status, page ? "text/html; charset=utf-8" : "text/plain; charset=utf-8",
                    text.getBytes(StandardCharsets.UTF_8));
        } else {
            sendBytes(ex, status, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Placeholder art for image URLs this server hands out: one solid colour per path. */
    private static void sendImage(HttpExchange ex, String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        sendBytes(ex, 200, "image/png", out.toByteArray());
    }
}
