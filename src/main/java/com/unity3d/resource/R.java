package com.unity3d.resource;

public final class R {

    /**
     * Private constructor to prevent instantiation
     */
    private R() {
    }
}
