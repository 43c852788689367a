/*
 * Callback asking the implementer to open details for a list position.
 */
package com.brarofen.yuewan.inter;

public interface JumpDetails {

    void jumpDetails(int position);
}
