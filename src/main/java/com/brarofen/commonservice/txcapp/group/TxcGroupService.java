/*
 * Provider contract, located through ARouter, for navigating to post, user-space, group and
 * publishing screens, and for handing out a post-list fragment. It also declares two upload
 * controls that take no arguments.
 */
package com.brarofen.commonservice.txcapp.group;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TxcGroupService extends IProvider {
    //跳入动态详情
    void startDynamicDetailActivity(int groupId, String postId);

    //跳入用户空间
    void startUserSpaceActivity(int userId);

    void routerToReleaseNews(int groupId, int dynamicsType);

    /**
     * Returns the fragment itself rather than navigating, so the caller must add it to its own
     * layout.
     */
    Fragment obtainPostListFragment(int parameter, int dynamicsType);

    void startGroupDetailActivity(int groupId);

    //跳入指定动态详情
    void startPostDetailActivity(int groupId, String postId, boolean isFocus, int  position);

    /**
     * Takes no arguments, so any upload it acts on has to be state held by the implementation;
     * uploadTrayAgain below works the same way.
     */
    void uploadClose();

    void uploadTrayAgain();
}
