// Stand-in for the app's room socket server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import stubserver.State;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the room's chat socket (part room-core): a Socket.IO server (netty-socketio, Engine.IO
 * v3 as the app's socket.io-client 1.0.2 speaks) over TLS on a free port of 127.0.0.1, whose address
 * the room details give (RoomEndpoints' socketDomain/socketPort). RoomSocketService connects to
 * "https://" + host + ":" + port, sends "login" on connect and reads "new_msg".
 *
 * login: the user (uid) joins the socket room of the room he entered over HTTP.
 * setwheat (TeacherUpMikeBean uid/position/cid/type): RoomSeatEndpoints.setWheat; when done, everyone
 * in the room gets the seat list as typeid 1 (RoomSeatEndpoints.seatMessage).
 *
 * The key store room-socket.p12 (self-signed, 127.0.0.1) is also made the JVM's trust store, so the
 * app's OkHttp client (the platform's default trust) accepts it when the app runs in this JVM.
 */
public final class RoomSocket {
    private static final String KEY_STORE = "room-socket.p12";
    private static final String KEY_STORE_PASSWORD = "stubpass";
    private static final String UID = "uid";

    /** The socket port of each running server's state (RoomEndpoints hands it to the app). */
    private static final Map<State, Integer> PORTS = new WeakHashMap<>();

    private final SocketIOServer server;

    private RoomSocket(SocketIOServer server) {
        this.server = server;
    }

    /** The port of the state's room socket, or -1 when none runs. */
    public static int port(State s) {
        synchronized (PORTS) {
            return PORTS.getOrDefault(s, -1);
        }
    }

    public static RoomSocket start(State s) throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        trustOwnKey();
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setKeyStoreFormat("PKCS12");
        config.setKeyStorePassword(KEY_STORE_PASSWORD);
        config.setKeyStore(RoomSocket.class.getClassLoader().getResourceAsStream(KEY_STORE));
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("login", Map.class, (client, data, ack) -> login(s, client, data));
        server.addEventListener("setwheat", Map.class, (client, data, ack) -> setWheat(s, server, data));
        server.start();
        synchronized (PORTS) {
            PORTS.put(s, port);
        }
        return new RoomSocket(server);
    }

    public void stop() {
        server.stop();
    }

    private static void login(State s, SocketIOClient client, Map<?, ?> data) {
        int uid = number(data.get("uid"));
        client.set(UID, uid);
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.members.contains(uid) || room.ownerUid == uid) {
                    client.joinRoom(String.valueOf(room.cid));
                }
            }
        }
    }

    private static void setWheat(State s, SocketIOServer server, Map<?, ?> data) {
        int cid = number(data.get("cid"));
        String reason = RoomSeatEndpoints.setWheat(s, number(data.get("uid")), cid,
                number(data.get("position")), number(data.get("type")));
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(cid);
        }
        if (reason == null && room != null) {
            server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg", RoomSeatEndpoints.seatMessage(s, room));
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Makes the key store the JVM's trust store (once, unless one is set already). */
    private static synchronized void trustOwnKey() throws IOException {
        if (System.getProperty("javax.net.ssl.trustStore") != null) {
            return;
        }
        Path file = Files.createTempFile("room-socket", ".p12");
        file.toFile().deleteOnExit();
        try (InputStream in = RoomSocket.class.getClassLoader().getResourceAsStream(KEY_STORE)) {
            Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("javax.net.ssl.trustStore", file.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }
}
