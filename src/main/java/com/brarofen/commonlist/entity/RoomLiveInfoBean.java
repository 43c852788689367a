/*
 * Wraps a response made of an error code and a DataBean. The DataBean holds room state plus a
 * DataUrlBean of stream addresses at several named qualities. All three levels implement
 * Serializable, and every field is an int, a String or one of these types, so a whole instance can
 * pass through Java serialization.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;

public class RoomLiveInfoBean implements Serializable {

    private int error;
    private DataBean data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * These field names start with a capital letter, unlike the rest of the file. setState and
         * setTimeStamp take lowercase parameters and assign to the fields through this.
         */
        private int RoomID;
        private int State;
        private String TimeStamp;
        private DataUrlBean stream;
        private String cid;

        /**
         * Returns null unless the field was written some way other than setCid, because that
         * setter stores nothing.
         */
        public String getCid() {
            return cid;
        }

        // Intentionally ignores the value; cid is only filled during deserialization
        public void setCid(String cid) {
        }

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int RoomID) {
            this.RoomID = RoomID;
        } 

        public int getState() {
            return State;
        }

        public void setState(int state) {
            this.State = state;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.TimeStamp = timeStamp;
        }

        public DataUrlBean getStream() {
            return stream;
        }

        public void setStream(DataUrlBean stream) {
            this.stream = stream;
        }

        /**
         * Each url field is an independent String with no fallback between them. A caller choosing
         * a quality must itself handle any of them being null.
         */
        public static class DataUrlBean implements Serializable{

            private String url;
            private String url_fhd;
            private String url_hd;
            private String url_sd;
            private String url_recommend;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl_fhd() {
                return url_fhd;
            }

            public void setUrl_fhd(String url_fhd) {
                this.url_fhd = url_fhd;
            }

            public String getUrl_hd() {
                return url_hd;
            }

            public void setUrl_hd(String url_hd) {
                this.url_hd = url_hd;
            }

            public String getUrl_sd() {
                return url_sd;
            }

            public void setUrl_sd(String url_sd) {
                this.url_sd = url_sd;
            }

            public String getUrl_recommend() {
                return url_recommend;
            }

            public void setUrl_recommend(String url_recommend) {
                this.url_recommend = url_recommend;
            }
        }
    }
}
