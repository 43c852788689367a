package com.brarofen.group.bean;

import java.util.List;

public class MainMessageTipsBean {

    public int unreadCount;
    /**
     * Not initialized and stays null until assigned, so check it before iterating.
     */
    public List<MessageBean> list;

    public static class MessageBean {

        public long id;//消息id,用于已读状态
        public int userId;//用户id
        public String remindId;//At 独有字段
        public String postId;//帖子id
        public String age;//年龄
        public int sex;//性别
        public String headImg;//头像
        public String nickName;//名字
        public String commentContent;//评论内容
        public int firstCommentId;//首次评论id
        public int secondCommentId;//二级评论id
        public int commentType;//评论type
        public int postType;//帖子type
        public String commentTime;//评论时间
        public long commentTimeUnix;//评论时间戳
        public int businessType;//评论类型 1、评论帖子 2、回复评论 3、回复二级评论 5、聊天室评论等
        public int thirdCommentId;// 三级评论id
        public String postImg;//帖子封面
        public int sourceType;//At来源type 1. 帖子 2. 评论
        public int attention;//客户端使用,用来标记下拉刷新时consts状态 1(高) 0(低)

        /**
         * 消息id是否已读
         */
        private int isRead = 0;

        public boolean messageIsRead() {
            return isRead == 1;
        }

        public void setMessageRead() {
            isRead = 1;
        }

    }
}
