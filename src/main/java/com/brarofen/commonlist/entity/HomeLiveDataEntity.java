/*
 * Holds the live item list and nav list; with no setter here, both getters return null until
 * filled otherwise.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class HomeLiveDataEntity {
    private List<LiveItemEntity> list;
    private List<LiveNavEntity> navs;

    public List<LiveNavEntity> getNavList() {
        return navs;
    }

    public List<LiveItemEntity> getLiveItemList() {
        return list;
    }
}
