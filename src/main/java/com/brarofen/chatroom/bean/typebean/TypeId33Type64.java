/*
 * Carries a message envelope of public typeid, type and cid and a DataBeanX payload. The payload
 * pairs a boss user and a host user (uid, name and avatar for each) with a url, content text, an
 * svga_url with a long svga_time, a dates string, a state and a list of attribute entries. The
 * envelope has getters and setters, while the payload has getters only, and its list is also
 * public.
 */
package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

public class TypeId33Type64 implements Serializable {

    public int typeid;
    public int type;
    public int cid;
    public DataBeanX data;

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable{

        private int boss_uid;
        private String boss_name;
        private String boss_avatar;
        private int host_uid;
        private String host_name;
        private String host_avatar;
        private String url;
        private String content;
        private String svga_url;
        private long svga_time;
        private String dates;
        /**
         * state starts at -1 instead of the int default 0, so getState returns -1 when no state
         * was assigned, and 0 stays a real value.
         */
        private int state = -1;
        /**
         * The list is public and is also returned by getList. Its element type is the AttrBean
         * nested in TypeId33Type5.DataBeanX, and it stays null until assigned.
         */
        public List<TypeId33Type5.DataBeanX.AttrBean> list;

        public int getState() {
            return state;
        }

        public String getUrl() {
            return url;
        }

        public List<TypeId33Type5.DataBeanX.AttrBean> getList() {
            return list;
        }
        public int getBoss_uid() {
            return boss_uid;
        }

        public String getBoss_name() {
            return boss_name;
        }

        public String getBoss_avatar() {
            return boss_avatar;
        }

        public int getHost_uid() {
            return host_uid;
        }

        public String getHost_name() {
            return host_name;
        }

        public String getHost_avatar() {
            return host_avatar;
        }

        public String getContent() {
            return content;
        }

        public String getDates() {
            return dates;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public long getSvga_time() {
            return svga_time;
        }

    }
}
