package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * One profile tag in the edit-profile tag grid: its id, its name and whether the user has it selected.
 */
public class OrganBean implements Serializable {
    private int id;
    private String name;
    private Boolean boo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getBoo() {
        return boo;
    }

    public void setBoo(Boolean boo) {
        this.boo = boo;
    }
}
