/*
 * Holds one boolean, refreshData, set in the constructor and changeable through setRefreshData.
 */
package com.brarofen.group.bean;

public class GroupRefreshMessage {

    private boolean refreshData;
    public boolean isRefreshData() {
        return refreshData;
    }

    public void setRefreshData(boolean refreshData) {
        this.refreshData = refreshData;
    }
    public GroupRefreshMessage(boolean refreshData){
        this.refreshData = refreshData;
    }
}
