/*
 * Holds an error code, a boolean flag and an IndexDataBean that groups three lists of entries,
 * each keyed by an int dtid and a tag. The flag is not a constructor argument, so it stays false
 * until setPrice99 is called. The three nested classes are inner rather than static, so each
 * instance keeps a hidden reference to an enclosing IndexDtidBean and must be created through one,
 * as in outer.new Data(). Serializing one of them therefore writes that enclosing object too.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class IndexDtidBean implements Serializable{

    private int error;
    private IndexDataBean data;
    private boolean price99;

    public IndexDtidBean(int error, IndexDataBean data) {
        this.error = error;
        this.data = data;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public IndexDataBean getData() {
        return data;
    }

    public void setData(IndexDataBean data) {
        this.data = data;
    }

    public boolean isPrice99() {
        return price99;
    }

    public void setPrice99(boolean price99) {
        this.price99 = price99;
    }

    public class IndexDataBean implements Serializable{

        private List<Data> game;
        private List<Data> play;
        private List<PriceData> price99;

        /**
         * Leaves the price99 list null, so callers of getPrice99 must handle null when this
         * constructor was used.
         */
        public IndexDataBean(List<Data> game, List<Data> play) {
            this.game = game;
            this.play = play;
        }

        /**
         * Keeps the three list references as given, without copying them.
         */
        public IndexDataBean(List<Data> game, List<Data> play, List<PriceData> price99) {
            this.game = game;
            this.play = play;
            this.price99 = price99;
        }

        public List<PriceData> getPrice99() {
            return price99;
        }

        public void setPrice99(List<PriceData> price99) {
            this.price99 = price99;
        }

        public List<Data> getGame() {
            return game;
        }

        public void setGame(List<Data> game) {
            this.game = game;
        }

        public List<Data> getPlay() {
            return play;
        }

        public void setPlay(List<Data> play) {
            this.play = play;
        }

    }

    /**
     * Carries the same dtid and tag as Data but no icon. Its only constructor is the implicit one,
     * which takes the enclosing instance, so values arrive through setters.
     */
    public class PriceData implements Serializable{

        private int dtid;
        private String tag;

        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * Entries for the game and play lists. With only the implicit constructor, dtid starts at 0
     * and tag and icon start null until set.
     */
    public class Data  implements Serializable{

        private int dtid;
        private String tag;
        private String icon;

        public int getDtid() {
            return dtid;
        }

        public void setDtid(int dtid) {
            this.dtid = dtid;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

    }


}
