/*
 * Holds one page of comments: an average score, total and page counts, the current page number and
 * a list of Data entries, each with a score, description, time, reply and the commenter's avatar
 * and name. Both classes are filled through all-field constructors, with setters for later
 * changes. Data is an inner, not static, class, so each entry is tied to the CommentListBean used
 * to create it, as in outerBean.new Data(...). The outer toString prints each entry through
 * Data.toString.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class CommentListBean implements Serializable {
    /**
     * The only constructor, so every instance starts with all five values given; data is stored as
     * passed, so a null list stays null and getData returns the caller's own list.
     */
    public CommentListBean(float avg, int countNum, int countPage, int page, List<Data> data) {
        this.avg = avg;
        CountNum = countNum;
        CountPage = countPage;
        this.page = page;
        this.data = data;
    }

    public float getAvg() {
        return avg;
    }

    public void setAvg(float avg) {
        this.avg = avg;
    }

    public int getCountNum() {
        return CountNum;
    }

    public void setCountNum(int countNum) {
        CountNum = countNum;
    }

    public int getCountPage() {
        return CountPage;
    }

    public void setCountPage(int countPage) {
        CountPage = countPage;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Float average: for example scores 5, 4 and 4 averaged as a float give about 4.3333335, not
     * an exact decimal.
     */
    private float avg;
    /**
     * Both counts are plain ints with no check against page, so page can exceed CountPage without
     * any error here.
     */
    private int CountNum;
    private int CountPage;
    private int page;
    private List<Data> data;

    @Override
    public String toString() {
        return "CommentListBean{" + "avg=" + avg + ", CountNum=" + CountNum + ", CountPage=" + CountPage + ", page=" + page + ", data=" + data + '}';
    }

    /**
     * Being an inner class, each Data keeps a hidden reference to its enclosing CommentListBean;
     * when a Data is serialized that reference is written too, so the whole outer bean, its data
     * list included, goes along.
     */
    public class Data implements Serializable {
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public int getPlayvip() {
            return playvip;
        }

        public void setPlayvip(int playvip) {
            this.playvip = playvip;
        }

        public int getCommentScore() {
            return CommentScore;
        }

        public void setCommentScore(int commentScore) {
            CommentScore = commentScore;
        }

        public String getCommentDesc() {
            return CommentDesc;
        }

        public void setCommentDesc(String commentDesc) {
            CommentDesc = commentDesc;
        }

        public String getCommentTime() {
            return CommentTime;
        }

        public void setCommentTime(String commentTime) {
            CommentTime = commentTime;
        }

        public int getStudentID() {
            return studentID;
        }

        public void setStudentID(int studentID) {
            this.studentID = studentID;
        }

        public int getComanonymous() {
            return Comanonymous;
        }

        public void setComanonymous(int comanonymous) {
            Comanonymous = comanonymous;
        }

        public String getReplyDesc() {
            return replyDesc;
        }

        public void setReplyDesc(String replyDesc) {
            this.replyDesc = replyDesc;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public int getShowReply() {
            return showReply;
        }

        public void setShowReply(int showReply) {
            this.showReply = showReply;
        }

        public int getLiangcode() {
            return liangcode;
        }

        public void setLiangcode(int liangcode) {
            this.liangcode = liangcode;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        /**
         * Parameters follow the field declaration order. Several neighbors share a type
         * (commentDesc and commentTime, replyDesc and replyTime, avatar and uname are Strings;
         * showReply and liangcode are ints), so swapping two of them still compiles and stores
         * values in the wrong fields.
         */
        public Data(int id, String tradeno, int playvip, int commentScore, String commentDesc, String commentTime, int studentID, int comanonymous, String replyDesc, String replyTime, int showReply, int liangcode, String avatar, String uname, List<String> tags) {
            this.id = id;
            this.tradeno = tradeno;
            this.playvip = playvip;
            CommentScore = commentScore;
            CommentDesc = commentDesc;
            CommentTime = commentTime;
            this.studentID = studentID;
            Comanonymous = comanonymous;
            this.replyDesc = replyDesc;
            this.replyTime = replyTime;
            this.showReply = showReply;
            this.liangcode = liangcode;
            this.avatar = avatar;
            this.uname = uname;
            this.tags = tags;
        }

        private int id;
        private String tradeno;
        private int playvip;
        private int CommentScore;
        private String CommentDesc;
        private String CommentTime;
        private int studentID;
        private int Comanonymous;
        private String replyDesc;
        private String replyTime;
        private int showReply;
        private int liangcode;//靓号
        private String avatar;//打分人的头像
        private String uname;//打分人的昵称
        /**
         * Stored as passed; getTags returns this same list, so the caller and this entry share it.
         */
        private List<String> tags;

        /**
         * Prints all fifteen fields; tags appears in List's own format, such as [fast, kind], or
         * as null when unset.
         */
        @Override
        public String toString() {
            return "Data{" + "id=" + id + ", tradeno='" + tradeno + '\'' + ", playvip=" + playvip + ", CommentScore=" + CommentScore + ", CommentDesc='" + CommentDesc + '\'' + ", CommentTime='" + CommentTime + '\'' + ", studentID=" + studentID + ", Comanonymous=" + Comanonymous + ", replyDesc='" + replyDesc + '\'' + ", replyTime='" + replyTime + '\'' + ", showReply=" + showReply + ", liangcode=" + liangcode + ", avatar='" + avatar + '\'' + ", uname='" + uname + '\'' + ", tags=" + tags + '}';
        }
    }
}
