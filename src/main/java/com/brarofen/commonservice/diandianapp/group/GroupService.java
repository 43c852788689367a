/*
 * ARouter IProvider contract for group screens: the release page, post and dynamic details, user
 * space, group detail, and a post list Fragment. Several signatures match CommonGroupService, but
 * the two are unrelated types.
 */
package com.brarofen.commonservice.diandianapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface GroupService extends IProvider {

    /** 路由到发布动态页 */
    void routerToReleaseNews(int groupId, int type);
    /** 查看帖子详情 */
    void startPostDetailActivity(int postId,String objectId,boolean isLoadFirst,int position);
    /** 查看个人中心 */
    void startUserSpaceActivity(int userId);
    /** 动态详情页 */
    void startDynamicDetailActivity(int postId,String objectId);

    void uploadClose();

    void uploadTrayAgain();

    /** 获取帖子列表 */
    Fragment obtainPostListFragment(int type, int targetId);

    /** 跳转 公会详情 */
    void startGroupDetailActivity(int showRecom);
}
