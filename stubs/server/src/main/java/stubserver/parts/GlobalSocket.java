// Stand-in for the app's global socket server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.ssl.SslHandler;
import stubserver.Json;
import stubserver.State;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.net.ssl.KeyManager;

/**
 * Stand-in for the global socket (GlobalSocketService, started by the home once the app's settings came): a Socket.IO
 * server beside the room socket (RoomSocket: the same TLS key, Engine.IO v3), on a free port of 127.0.0.1 that
 * Api/getSocToken (ImEndpoints) hands out with a token for the user. The app connects, sends "login" (uid, token) and
 * reads "new_msg": typeid 0 answers a login with the user's token; the server's pushes to a user (toUser, typeid 2000:
 * GlobalEventReceiver) go to the sockets the user logged in with, or wait for the user's next login.
 */
public final class GlobalSocket {
    private static final String UID = "uid";

    /** The running global socket of each server's state. */
    private static final Map<State, GlobalSocket> RUNNING = new WeakHashMap<>();

    private final SocketIOServer server;
    private final int port;
    /** The token handed out to each user (Api/getSocToken), which the user's login must bring. */
    private final Map<Integer, String> tokens = new HashMap<>();
    /** Pushes to users not logged in yet, handed over at their next login. */
    private final Map<Integer, List<Map<String, Object>>> waiting = new HashMap<>();

    private GlobalSocket(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public static GlobalSocket start(State s) throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        KeyManager[] keys = RoomSocket.keyManagers();
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSslHandler(ChannelPipeline pipeline) {
                pipeline.addLast(SSL_HANDLER, new SslHandler(RoomSocket.serverEngine(keys, config.getSSLProtocol())));
            }
        });
        GlobalSocket running = new GlobalSocket(server, port);
        server.addEventListener("login", Map.class, (client, data, ack) -> {
            int uid = data.get(UID) instanceof Number ? ((Number) data.get(UID)).intValue() : 0;
            List<Map<String, Object>> missed;
            synchronized (running.tokens) {
                if (uid == 0 || !String.valueOf(data.get("token")).equals(running.tokens.get(uid))) {
                    return;
                }
                client.set(UID, uid);
                client.joinRoom(UID + uid);
                missed = running.waiting.remove(uid);
            }
            client.sendEvent("new_msg", Json.obj("typeid", 0, "uid", uid));
            for (Map<String, Object> message : missed == null ? List.<Map<String, Object>>of() : missed) {
                client.sendEvent("new_msg", message);
            }
        });
        server.start();
        synchronized (RUNNING) {
            RUNNING.put(s, running);
        }
        return running;
    }

    public void stop() {
        synchronized (RUNNING) {
            RUNNING.values().remove(this);
        }
        server.stop();
    }

    private static GlobalSocket of(State s) {
        synchronized (RUNNING) {
            return RUNNING.get(s);
        }
    }

    /** The port of the state's global socket, or -1 when none runs. */
    public static int port(State s) {
        GlobalSocket running = of(s);
        return running == null ? -1 : running.port;
    }

    /** The token for the user's login (one per user, kept while the server runs), or null when no socket runs. */
    public static String token(State s, int uid, String fresh) {
        GlobalSocket running = of(s);
        if (running == null) {
            return null;
        }
        synchronized (running.tokens) {
            return running.tokens.computeIfAbsent(uid, k -> fresh);
        }
    }

    /** Sends the message to the sockets the user logged in with; none: at the user's next login. */
    public static void toUser(State s, int uid, Map<String, Object> message) {
        GlobalSocket running = of(s);
        if (running == null) {
            return;
        }
        synchronized (running.tokens) {
            if (running.server.getRoomOperations(UID + uid).getClients().isEmpty()) {
                running.waiting.computeIfAbsent(uid, k -> new ArrayList<>()).add(message);
                return;
            }
        }
        running.server.getRoomOperations(UID + uid).sendEvent("new_msg", message);
    }
}
