/*
 * Stand-in for the Herewhite (Netless) whiteboard SDK's room phase, used because no reachable registry serves the SDK.
 */
package com.herewhite.sdk.domain;

public enum RoomPhase {
    connecting, connected, reconnecting, disconnecting, disconnected
}
