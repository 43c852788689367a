/*
 * Exposes one custom permission name as a compile-time string constant.
 */
package com.brarofen.game.werewolf;

public final class Manifest {

    public static final class permission {
        public static final String RECEIVE_MSG = "com.brarofen.game.werewolf.permission.RECEIVE_MSG";
    }
}
