package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33, type 124: a CP animation between the seated users in uids.
 */
public class TypeId33Type124 implements Serializable {
    private CpDataBean data;

    public CpDataBean getData() {
        return data;
    }

    public void setData(CpDataBean data) {
        this.data = data;
    }

    public static class CpDataBean implements Serializable {
        private List<Integer> uids;
        private int type;
        private String icon;
        private String svga;

        public List<Integer> getUids() {
            return uids;
        }

        public void setUids(List<Integer> uids) {
            this.uids = uids;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSvga() {
            return svga;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }
    }
}
