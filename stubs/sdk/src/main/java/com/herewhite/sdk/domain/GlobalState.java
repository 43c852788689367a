/*
 * Stand-in for the Herewhite (Netless) whiteboard SDK's room-wide state base class, used because no reachable registry
 * serves the SDK. Apps subclass it with their own fields.
 */
package com.herewhite.sdk.domain;

public class GlobalState {
}
