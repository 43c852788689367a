/*
 * Lists the three scoring states: idle, scoring and paused.
 */
package io.agora.mccex;

public enum ScoreState {
    IDLE, SCORING, PAUSED
}
