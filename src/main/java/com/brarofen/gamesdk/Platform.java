/*
 * Names four platforms as enum constants for callers to choose from.
 */
package com.brarofen.gamesdk;

public enum Platform {
    WEI_XIN,
    WEI_XIN_FRIEND,
    QQ,
    XIN_LANG
}
