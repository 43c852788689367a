package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class MapListV3Bean implements Serializable {
    private int totalPage;
    private List<MapListBean.Data> data;
    private ChatBean chat;
    private List<BannerBean> banner;
    private FilterBean filter;
    private FilternameBean filtername;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<MapListBean.Data> getData() {
        return data;
    }

    public void setData(List<MapListBean.Data> data) {
        this.data = data;
    }

    public ChatBean getChat() {
        return chat;
    }

    public void setChat(ChatBean chat) {
        this.chat = chat;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public FilternameBean getFiltername() {
        return filtername;
    }

    public void setFiltername(FilternameBean filtername) {
        this.filtername = filtername;
    }

    public static class ChatBean implements Serializable {
        private String channel_name;
        private String icon;
        private int typeid;

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }
    }

    public static class BannerBean implements Serializable {
        private String pic;
        private int typeid;
        private String value;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class FilternameBean implements Serializable {
        private String sex;
        private String grading;
        private String price;

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getGrading() {
            return grading;
        }

        public void setGrading(String grading) {
            this.grading = grading;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class FilterBean implements Serializable {
        private List<SexBean> sex;
        private List<GradingBean> grading;
        private List<PriceBean> price;

        public List<SexBean> getSex() {
            return sex;
        }

        public void setSex(List<SexBean> sex) {
            this.sex = sex;
        }

        public List<GradingBean> getGrading() {
            return grading;
        }

        public void setGrading(List<GradingBean> grading) {
            this.grading = grading;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public void setPrice(List<PriceBean> price) {
            this.price = price;
        }

        public static class SexBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class GradingBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class PriceBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
