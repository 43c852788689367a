/*
 * Holds avatar, name and uid; toString returns only the avatar.
 */
package com.brarofen.yuewan.entity;

public class DevoteRankInnerBean {
    public String avatar;
    public String name;
    public int uid;
    @Override
    public String toString(){
        return avatar;
    }
}
