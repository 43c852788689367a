package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's gift wall: the gifts received, each with how many.
 */
public class GiftItemBean implements Serializable {
    private List<GiftItem> data;

    public List<GiftItem> getData() {
        return data;
    }

    public static class GiftItem implements Serializable {
        private String title;
        private String pic;
        private int num;

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public int getNum() {
            return num;
        }
    }
}
