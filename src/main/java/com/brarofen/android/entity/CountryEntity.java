package com.brarofen.android.entity;

import java.io.Serializable;

/**
 * A country of the phone-number picker (assets/country.json): its dialling code ("+86"), domain
 * ("CN"), name and the initial it is listed under. type tells the picker's rows apart: 0 a
 * country, 1 the current country on top, 2 an initial's title row.
 */
public class CountryEntity implements Serializable {

    private String code;
    private String domain;
    private String name;
    private String initial;
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
