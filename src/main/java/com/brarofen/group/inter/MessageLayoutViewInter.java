/*
 * Abstract listener for a message input layout, where each method has a no-op or fixed default so
 * a subclass overrides only the callbacks and queries it needs. By default the four id getters
 * return -1, the audio permission check returns true, and the file format builder returns an empty
 * string. The allow-add-post and post-type getters return 0.
 */
package com.brarofen.group.inter;

import com.brarofen.group.bean.ReleaseFileBean;

/**
 * 信息布局接口
 */
public abstract class MessageLayoutViewInter {

    //点击图标
    public void clickItemIcon(int clickPosition) {

    }

    public void clickItemEmoji() {

    }

    //关闭键盘
    public void closeKeybord() {

    }

    //获取当前圈子ID
    public int getCurrentGroupId() {
        return -1;
    }

    //获取当前一级评论Id
    public int getOneCommentId() {
        return -1;
    }

    //获取当前二级评论Id
    public int getTwoCommentId() {
        return -1;
    }

    //获取当前帖子Id
    public int getCurrentPostId() {
        return -1;
    }

    //记录文件成功回调
    public void recodeSuccessFile(ReleaseFileBean fileBeam) {

    }

    //是否已经获得录音权限   语音使用权限
    public boolean hasAudioRecordPermiss() {
        return true;
    }

    //生成对应文件格式
    public String buildItemFileBack(int fileType) {
        return "";
    }

    //获取是否允许添加帖子
    public int getAllowAddPost() {
        return 0;
    }

    //获取帖子类型
    public int getPostType() {
        return 0;
    }

}
