package com.brarofen.nim.demo.event;

/**
 * The IM connection state code last seen for this client (-1 while no give-up state is known).
 */
public class OnlineStateEventManager {
    public static int onlineStatus = -1;
}
