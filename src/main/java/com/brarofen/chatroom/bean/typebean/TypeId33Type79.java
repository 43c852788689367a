package com.brarofen.chatroom.bean.typebean;

import java.io.Serializable;
import java.util.List;

/**
 * Room socket message typeid 33, type 79: the wedding room's step changed; the seat view reads it as JSON, the tips popup reads the lips (kisses) list.
 */
public class TypeId33Type79 implements Serializable {
    private int typeid;
    private int type;
    private int cid;
    private DataBeanX data;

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

    public static class DataBeanX implements Serializable {
        private ExtraData extra;

        public ExtraData getExtra() {
            return extra;
        }

        public void setExtra(ExtraData extra) {
            this.extra = extra;
        }

        public static class ExtraData implements Serializable {
            private List<LipsBean> lips;

            public List<LipsBean> getLips() {
                return lips;
            }

            public void setLips(List<LipsBean> lips) {
                this.lips = lips;
            }

            public static class LipsBean implements Serializable {
                private String pic;
                private int status;
                /** the print's number, which the groom's choice sends back */
                private int number;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getNumber() {
                    return number;
                }
            }
        }
    }
}
