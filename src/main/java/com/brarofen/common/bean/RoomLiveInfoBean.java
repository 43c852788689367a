/*
 * Serializable, nested holder for a room's live info: an int error code on top, then a DataBean
 * with a room id, an int state, a timestamp kept as a String, a cid and a stream, and inside that
 * a DataUrlBean of five URL strings. To reach a URL a caller walks getData(), then getStream(),
 * then one URL getter. Each object or string at any level is null until it is set.
 */
package com.brarofen.common.bean;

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
         * RoomID and State are ints, so they read 0 when never set, and 0 cannot be told apart
         * from a missing value here.
         */
        private int RoomID;
        private int State;
        /**
         * Kept as text and not parsed into a number or date anywhere in this class.
         */
        private String TimeStamp;
        private String cid;
        private DataUrlBean stream;

        public int getRoomID() {
            return RoomID;
        }

        public void setRoomID(int RoomID) {
            this.RoomID = RoomID;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public void setTimeStamp(String TimeStamp) {
            this.TimeStamp = TimeStamp;
        }

        public DataUrlBean getStream() {
            return stream;
        }

        public void setStream(DataUrlBean stream) {
            this.stream = stream;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
        }

        /**
         * Five independent URL strings with no fallback between them; each getter returns only its
         * own field, null if unset.
         */
        public static class DataUrlBean implements Serializable {

            private String url_fhd;
            private String url_hd;
            private String url_sd;
            private String url;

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
