package com.brarofen.commonservice.im.bean;

/**
 * EventBus event of a new one-to-one chat message: who sent it (nick), the chat session (the
 * peer's account) and where it came from (a message type / source code).
 */
public class P2PChatEvent {
    private final String fromNick;
    private final String sessionID;
    private final int source;

    public P2PChatEvent(String fromNick, String sessionID, int source) {
        this.fromNick = fromNick;
        this.sessionID = sessionID;
        this.source = source;
    }

    public String getSessionID() {
        return sessionID;
    }

    /** The name shown for the chat: the sender's nick. */
    public String getSessionName() {
        return fromNick;
    }

    /** The kind of chat to open: 0 one-to-one, 1 team (the source the event was posted with). */
    public int getTypeSession() {
        return source;
    }
}
