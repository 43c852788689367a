/*
 * Serializable pair of socket port and domain, built empty or with both values and printed by
 * toString.
 */
package com.brarofen.android.entity.bus.group;

import java.io.Serializable;

public class GroupConnectBean implements Serializable {
    private int socketPort;
    private String socketDomain;

    /**
     * Leaves socketPort at 0 and socketDomain null until the setters run.
     */
    public GroupConnectBean() {
    }

    public GroupConnectBean(int socketPort, String socketDomain) {
        this.socketPort = socketPort;
        this.socketDomain = socketDomain;
    }

    public int getSocketPort() {
        return socketPort;
    }

    public void setSocketPort(int socketPort) {
        this.socketPort = socketPort;
    }

    public String getSocketDomain() {
        return socketDomain;
    }

    public void setSocketDomain(String socketDomain) {
        this.socketDomain = socketDomain;
    }

    /**
     * Prints both fields, e.g. GroupConnectBean{socketPort=8080, socketDomain='host'}.
     */
    @Override
    public String toString() {
        return "GroupConnectBean{" +
                "socketPort=" + socketPort +
                ", socketDomain='" + socketDomain + '\'' +
                '}';
    }

}
