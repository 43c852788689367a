/*
 * Holds one integer tag, set only by the constructor, never changed.
 */
package com.brarofen.yuewan.entity;

public class ReleaseDynamicsBean {
    private int tag;

    public ReleaseDynamicsBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
