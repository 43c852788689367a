/*
 * Stand-in for the Aliyun player SDK's AliPlayer (com.aliyun.player), used because no reachable registry serves the
 * Aliyun player.
 */
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
