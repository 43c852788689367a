package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The activities shown as banners: picture, title and a line describing each.
 */
public class ActivityItemBean implements Serializable {
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public static class BannerBean implements Serializable {
        private String pic;
        private String title;
        private String describe;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
