/*
 * Read-only pair of an id and a title; no method here assigns either field.
 */
package com.brarofen.commonlist.entity;

public class LiveNavEntity {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
