/*
 * Single no-argument callback signalling that joining a team succeeded.
 */
package com.brarofen.yuewan.inter;

public interface CanNotJoinTeamBack {
    void successJoinTeam();
}
