/*
 * Single no-argument callback signalling that a refresh has finished.
 */
package com.brarofen.yuewan.inter;

public interface HomeGameInter {
    void finishFlush();
}
