// Stand-in for the app's room socket server, for running the app on this machine (not part of the app).
package stubserver.parts;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.ssl.SslHandler;
import stubserver.Json;
import stubserver.State;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiFunction;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

/**
 * Stand-in for the room's chat socket: a Socket.IO server (netty-socketio, Engine.IO
 * v3 as the app's socket.io-client 1.0.2 speaks) over TLS on a free port of 127.0.0.1, whose address
 * the room details give (RoomEndpoints' socketDomain/socketPort). RoomSocketService connects to
 * "https://" + host + ":" + port, sends "login" on connect and reads "new_msg".
 *
 * login: the user (uid) joins the socket room of the room he entered over HTTP.
 * login is answered with typeid 0 (the app's "logged in": RoomSocketEvent 4), and everyone in the room he
 * entered, he too, sees him enter (typeid 33 type 4, the entering line of the message list).
 * setchannel (the room the app shows now): the user hears that room; a team room
 * (RoomEndpoints.isTeamRoom) sends him its team list, typeid 9 (FleetEndpoints.teams: the room's fleets).
 * setwheat (TeacherUpMikeBean uid/position/cid/type): RoomSeatEndpoints.setWheatBy (the user himself, or
 * the host for another); when done, everyone in the room gets the seat list as typeid 1
 * (RoomSeatEndpoints.seatMessage) and the mic queue, and the user whose seat changed gets typeid 2 (up)
 * or 3 (down); refused, the asker gets typeid 2 or 3 with the reason.
 * wheatlist / queuelist (CidBean cid, asked on entering): the asker gets the seats (typeid 1) / the order
 * queue to assign from (typeid 34, RoomSeatEndpoints.assignMessage).
 * fleetScoreList (AppTeamListBean cid, a team room asks it after the login): the asker gets the room's
 * teams, typeid 17 (TeamListBean, as for setchannel: the room's fleets on their seats, FleetEndpoints.teams).
 * publishFleet, setfleet, publishOper (FleetEndpoints.listen): the user publishes a fleet in his room, gets on or off
 * one, dissolves or pins one.
 * setorder (OrderBean uid/cid/type): RoomSeatEndpoints.setOrder; when done, everyone in the room gets
 * the mic queue as typeid 5 (RoomSeatEndpoints.orderMessage). setqueue (the same OrderBean): the room's order
 * queue, RoomSeatEndpoints.setQueue; when done, everyone in the room gets it as typeid 34.
 * setLive (MsgVideoOpenOff cid/uid/state): RoomSeatEndpoints.setLive; when done, everyone in the room gets the seat
 * list (typeid 1), the host seat's live set.
 * message ({msg: the JSON text of the app's TextMsgBean}): a public text (type "1") said in the room the
 * user is in (RoomEndpoints.currentRoom) is kept (RoomEndpoints.addMessage) and goes to everyone in that
 * room as typeid 36 ({typeid, cid, uid, data: the message}), as the room's type36Message reads it; an
 * up- or down-mic note (UpDownMikeMsgBean type "30"/"31", which the app sends after its typeid 2/3) that
 * his seat bears out goes to the room as typeid 37 (type37Message shows it in the message list).
 * The room kinds' own events on entering (fleetlist, getSongLrc, initGameTruth, ...): RoomKindsSocket.
 * HTTP calls that change a user's state tell him over his socket (commandToUser, typeid 37: type 4 muted,
 * type 5 kicked out) and the room its seats (seatsToRoom).
 *
 * Trust: the app's OkHttp client (OkHttpClientSingleton) takes the platform's default trust once per
 * app process - in a test JVM, when the first test's app starts, which may be before any stub server
 * runs. So a test JVM names the key store room-socket.p12 (self-signed, 127.0.0.1) as its trust store
 * at its start (javax.net.ssl.trustStore/Password/Type, see the README); where it does not, the
 * server sets it on start (trustOwnKey), which reaches only a client built after that.
 */
public final class RoomSocket {
    private static final String KEY_STORE = "room-socket.p12";
    private static final String KEY_STORE_PASSWORD = "stubpass";
    private static final String UID = "uid";
    /** The message type of a public text (TextMsgBean.type). */
    private static final String TEXT = "1";
    private static final ObjectMapper JSON = new ObjectMapper();

    /** The message types of the up- and down-mic notes (UpDownMikeMsgBean.type) the room shows. */
    private static final String UP_MIC = "30";
    private static final String DOWN_MIC = "31";
    /** The room's command messages (type37Message: data.type 4 muted, 5 kicked out, 30/31 mic notes). */
    private static final int COMMAND = 37;

    /** The running room socket of each server's state (RoomEndpoints hands its port to the app). */
    private static final Map<State, RoomSocket> RUNNING = new WeakHashMap<>();

    private final SocketIOServer server;
    private final int port;

    private RoomSocket(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    /** The port of the state's room socket, or -1 when none runs. */
    public static int port(State s) {
        synchronized (RUNNING) {
            RoomSocket running = RUNNING.get(s);
            return running == null ? -1 : running.port;
        }
    }

    /**
     * Sends a command (typeid 37: data.type, version "1", to, and the given fields) of the room to the
     * user's own sockets, as the server does after an HTTP call changed his state (muted, kicked out).
     */
    public static void commandToUser(State s, int cid, int uid, String type, Object... fields) {
        RoomSocket running;
        synchronized (RUNNING) {
            running = RUNNING.get(s);
        }
        if (running == null) {
            return;
        }
        Map<String, Object> data = Json.obj(fields);
        data.put("type", type);
        data.put("to", String.valueOf(uid));
        data.put("version", "1");
        toUser(running.server, cid, uid, Json.obj("typeid", COMMAND, "cid", cid, "uid", uid, "data", data));
    }

    /** Sends everyone in the room the room's seats and mic queue as they are now (after an HTTP call changed them). */
    public static void seatsToRoom(State s, int cid) {
        RoomSocket running;
        synchronized (RUNNING) {
            running = RUNNING.get(s);
        }
        if (running != null) {
            toRoom(s, running.server, cid, RoomSeatEndpoints::seatMessage, RoomSeatEndpoints::orderMessage);
        }
    }

    /** Sends everyone in the room a message (an HTTP call changed what the room shows). */
    public static void messageToRoom(State s, int cid, Map<String, Object> message) {
        RoomSocket running;
        synchronized (RUNNING) {
            running = RUNNING.get(s);
        }
        if (running != null) {
            running.server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg", message);
        }
    }

    /** Sends the user's sockets in the room a message (an HTTP call changed what he alone is shown). */
    public static void messageToUser(State s, int cid, int uid, Map<String, Object> message) {
        RoomSocket running;
        synchronized (RUNNING) {
            running = RUNNING.get(s);
        }
        if (running != null) {
            toUser(running.server, cid, uid, message);
        }
    }

    /** Sends the message to the user's sockets in the room's socket room. */
    private static void toUser(SocketIOServer server, int cid, int uid, Map<String, Object> message) {
        for (SocketIOClient client : server.getRoomOperations(String.valueOf(cid)).getClients()) {
            if (Integer.valueOf(uid).equals(client.get(UID))) {
                client.sendEvent("new_msg", message);
            }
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
        // Each connection's TLS engine is made when it opens, from the JVM's TLS providers as they
        // are then: a test JVM changes them per test (Robolectric's Conscrypt on or off), and the
        // JDK's own engine, once run beside Conscrypt, stops working in that JVM for good.
        KeyManager[] keys = keyManagers();
        server.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSslHandler(ChannelPipeline pipeline) {
                pipeline.addLast(SSL_HANDLER, new SslHandler(serverEngine(keys, config.getSSLProtocol())));
            }
        });
        server.addEventListener("login", Map.class, (client, data, ack) -> login(s, server, client, data));
        server.addEventListener("setwheat", Map.class, (client, data, ack) -> setWheat(s, server, client, data));
        server.addEventListener("setorder", Map.class, (client, data, ack) -> setOrder(s, server, data));
        server.addEventListener("setqueue", Map.class, (client, data, ack) -> setQueue(s, server, data));
        server.addEventListener("setLive", Map.class, (client, data, ack) -> {
            int cid = number(data.get("cid"));
            Integer asker = client.get(UID);
            if (asker != null && RoomSeatEndpoints.setLive(s, asker, cid, number(data.get("uid")), number(data.get("state"))) == null) {
                toRoom(s, server, cid, RoomSeatEndpoints::seatMessage);
            }
        });
        server.addEventListener("setchannel", Map.class, (client, data, ack) -> setChannel(s, client, data));
        server.addEventListener("wheatlist", Map.class,
                (client, data, ack) -> answer(s, client, data, RoomSeatEndpoints::seatMessage));
        server.addEventListener("queuelist", Map.class,
                (client, data, ack) -> answer(s, client, data, RoomSeatEndpoints::assignMessage));
        server.addEventListener("fleetScoreList", Map.class,
                (client, data, ack) -> answer(s, client, data, RoomSocket::teamsMessage));
        server.addEventListener("message", Map.class, (client, data, ack) -> message(s, server, client, data));
        FleetEndpoints.listen(s, server);
        RoomKindsSocket.listen(s, server);
        server.start();
        RoomSocket running = new RoomSocket(server, port);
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

    static KeyManager[] keyManagers() throws IOException {
        try (InputStream in = RoomSocket.class.getClassLoader().getResourceAsStream(KEY_STORE)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(store, KEY_STORE_PASSWORD.toCharArray());
            return factory.getKeyManagers();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static SSLEngine serverEngine(KeyManager[] keys, String protocol) {
        try {
            SSLContext context = SSLContext.getInstance(protocol);
            context.init(keys, null, null);
            SSLEngine engine = context.createSSLEngine();
            engine.setUseClientMode(false);
            return engine;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void login(State s, SocketIOServer server, SocketIOClient client, Map<?, ?> data) {
        int uid = number(data.get("uid"));
        client.set(UID, uid);
        synchronized (s) {
            for (State.Room room : s.rooms.values()) {
                if (room.members.contains(uid) || room.ownerUid == uid) {
                    client.joinRoom(String.valueOf(room.cid));
                }
            }
        }
        client.sendEvent("new_msg", Json.obj("typeid", 0, "uid", uid));
        int cid = RoomEndpoints.currentRoom(s, uid);
        State.User user;
        synchronized (s) {
            user = s.users.get(uid);
        }
        if (cid >= 0 && user != null) {
            server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg", Json.obj("typeid", 33, "type", 4, "cid", cid,
                    "data", Json.obj("uid", uid, "nickname", user.nickname)));
        }
    }

    /**
     * setchannel (CidBean cid/typeid: the room the app shows now): the user, who entered it over HTTP,
     * hears the room from now on; a team room sends him its team list, typeid 9 (TeamListBean: the room's
     * fleets, FleetEndpoints.teams).
     */
    private static void setChannel(State s, SocketIOClient client, Map<?, ?> data) {
        Integer uid = client.get(UID);
        int cid = number(data.get("cid"));
        if (uid == null || RoomEndpoints.currentRoom(s, uid) != cid) {
            return;
        }
        client.joinRoom(String.valueOf(cid));
        if (RoomEndpoints.isTeamRoom(s, cid)) {
            client.sendEvent("new_msg", FleetEndpoints.teams(s, cid, 9));
        }
    }

    /**
     * The room's teams as the answer to fleetScoreList (AppTeamListBean cid/uid/typeid, which a team room
     * asks after the socket's login until it comes): typeid 17 (TeamListBean: the room's fleets on their
     * seats, FleetEndpoints.teams).
     */
    private static Map<String, Object> teamsMessage(State s, State.Room room) {
        return FleetEndpoints.teams(s, room.cid, 17);
    }

    /**
     * wheatlist / queuelist / fleetScoreList (the room the app shows, asked for on entering): the user, if
     * he is in that room, gets its seats (typeid 1) / its order queue to assign from (typeid 34) / its teams
     * (typeid 17).
     */
    private static void answer(State s, SocketIOClient client, Map<?, ?> data,
                               BiFunction<State, State.Room, Map<String, Object>> message) {
        Integer uid = client.get(UID);
        int cid = number(data.get("cid"));
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(cid);
        }
        if (uid != null && room != null && RoomEndpoints.currentRoom(s, uid) == cid) {
            client.sendEvent("new_msg", message.apply(s, room));
        }
    }

    private static void message(State s, SocketIOServer server, SocketIOClient client, Map<?, ?> data)
            throws IOException {
        Integer uid = client.get(UID);
        Object text = data.get("msg");
        if (uid == null || !(text instanceof String)) {
            return;
        }
        JsonNode said = JSON.readTree((String) text);
        String words = said.path("message").asText("").trim();
        String type = said.path("type").asText();
        int cid = RoomEndpoints.currentRoom(s, uid);
        if (cid >= 0 && (UP_MIC.equals(type) || DOWN_MIC.equals(type))
                && UP_MIC.equals(type) == (seatOf(s, cid, uid) > 0)) {
            // a mic note that his seat bears out: the room shows who went up or down
            server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg",
                    Json.obj("typeid", COMMAND, "cid", cid, "uid", String.valueOf(uid), "data", said));
            return;
        }
        if (!TEXT.equals(type) || words.isEmpty() || cid < 0) {
            return;
        }
        RoomEndpoints.addMessage(s, cid, uid, words);
        server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg",
                Json.obj("typeid", 36, "cid", cid, "uid", String.valueOf(uid), "data", said));
    }

    /**
     * setwheat, asked by the client's user for himself or (the host) for another user of the room.
     * Done: the room gets the seats and the mic queue, and the user whose seat changed gets his own
     * result, typeid 2 (up) or 3 (down) with error 0, as the room's type2Message/type3Message read it
     * (UpMikeSuccessBean cid, position, error, error_msg). Refused: the asker gets that result with
     * error 1 and the reason.
     */
    private static void setWheat(State s, SocketIOServer server, SocketIOClient client, Map<?, ?> data) {
        Integer asker = client.get(UID);
        int cid = number(data.get("cid"));
        int uid = number(data.get("uid"));
        int position = number(data.get("position"));
        int status = number(data.get("type"));
        int typeid = position == 0 || status == -1 ? 3 : 2;
        int seat = typeid == 3 ? seatOf(s, cid, uid) : position;
        String refused = asker == null ? "请先登录"
                : RoomSeatEndpoints.setWheatBy(s, asker, uid, cid, position, status);
        if (refused != null) {
            client.sendEvent("new_msg", Json.obj("typeid", typeid, "cid", cid, "position", position,
                    "error", 1, "error_msg", refused));
            return;
        }
        // the seats, and the mic queue, which a queued user who took a seat has left
        toRoom(s, server, cid, RoomSeatEndpoints::seatMessage, RoomSeatEndpoints::orderMessage);
        toUser(server, cid, uid, Json.obj("typeid", typeid, "cid", cid, "position", seat, "error", 0, "error_msg", ""));
    }

    /** The position of the user's seat in the room, or 0 when he has none. */
    private static int seatOf(State s, int cid, int uid) {
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(cid);
        }
        if (room != null) {
            for (Map.Entry<Integer, Integer> e : RoomSeatEndpoints.seats(s, room).entrySet()) {
                if (e.getValue() == uid) {
                    return e.getKey();
                }
            }
        }
        return 0;
    }

    private static void setOrder(State s, SocketIOServer server, Map<?, ?> data) {
        int cid = number(data.get("cid"));
        if (RoomSeatEndpoints.setOrder(s, number(data.get("uid")), cid, number(data.get("type"))) == null) {
            toRoom(s, server, cid, RoomSeatEndpoints::orderMessage);
        }
    }

    private static void setQueue(State s, SocketIOServer server, Map<?, ?> data) {
        int cid = number(data.get("cid"));
        if (RoomSeatEndpoints.setQueue(s, number(data.get("uid")), cid, number(data.get("type"))) == null) {
            toRoom(s, server, cid, RoomSeatEndpoints::assignMessage);
        }
    }

    /** Sends everyone in the room (when it exists) each message, made from its state now. */
    @SafeVarargs
    private static void toRoom(State s, SocketIOServer server, int cid,
                               BiFunction<State, State.Room, Map<String, Object>>... messages) {
        State.Room room;
        synchronized (s) {
            room = s.rooms.get(cid);
        }
        if (room != null) {
            for (BiFunction<State, State.Room, Map<String, Object>> message : messages) {
                server.getRoomOperations(String.valueOf(cid)).sendEvent("new_msg", message.apply(s, room));
            }
        }
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** Makes the key store the JVM's trust store (once, unless one is set already: see the class comment). */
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
