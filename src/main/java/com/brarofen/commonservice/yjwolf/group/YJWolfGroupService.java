package com.brarofen.commonservice.yjwolf.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 圈子相关的服务接口
 */
public interface YJWolfGroupService extends IProvider {

    //跳转圈子详情界面
    void startGroupDetailActivity(int groupId);

    //跳转动态详情界面
    void startDynamicDetailActivity(int dynamicId, String from);



    //获取帖子列表Fragment
    Fragment obtainPostListFragment(int groupId, int postType);

    //跳转帖子详情界面
    void startPostDetailActivity(int groupId, String from, boolean isOpenReplyEdit, int attentionPubId);

    //跳转动态详情界面
    void startNewsDetailActivity(int dynamicId, boolean isFromTieZi);

    //重新上传
    void uploadTrayAgain();

    //关闭上传
    void uploadClose();

    //跳转用户空间界面
    void startUserSpaceActivity(int groupId);

    //跳转发布动态界面
    void routerToReleaseNews(int groupId, int pageId);



}
