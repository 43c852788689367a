/*
 * Carries one integer tag, fixed at construction with no setter.
 */
package com.brarofen.yuewan.entity;

public class PayEvent {
    private int tag;
    public PayEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
