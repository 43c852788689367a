/*
 * Contract looked up through ARouter's IProvider for page launches, one fragment factory, order
 * popups and logout. The image viewer takes its pictures packed into one string plus a starting
 * position. Callers pass ids, types and an Activity where one is needed, and the implementation
 * keeps any state.
 */
package com.brarofen.commonservice.leyuan.yuewan;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface YuewanLeYuanService extends IProvider {

    void startBeginnerPrice99Activity();

    void loginOutAccount(Activity activity);

    boolean isHomeFragment(Activity activity);

    /**
     * 打开查看图片大图
     *
     * @param position 当前点击图片位置
     * @param mpics    所有图片
     */
    void startItemImageDetailActivity(int position, String mpics);

    /**
     * 打开视频详情
     *
     * @param mVideoUrl 视频地址
     */
    void startItemVideoDetailActivity(String mVideoUrl);


    /**
     * 跳转到老板服务审核页面
     */
    void startLeaderApproveActivity();

    Fragment obtainWolfRoomCommonListFragment(int type, String certify);

    /**
     * 我的关注列表
     */
    void routerToFllowList();

    /**
     * 我的好友
     */
    void routerToFriendsList();

    void routerToGameRankingActivity();

    void openOrderPop(int orderId, Activity activity, int serverId, int orderType, String orderName, int orderProductID, int pointTime);

    /**
     * Shares its whole parameter list with openOrderPop above, so only the method chosen selects
     * which popup variant runs.
     */
    void openOneOrderPop(int orderId, Activity activity, int serverId, int orderType, String orderName, int orderProductID, int pointTime);

    /**
     * 进入老师信息编辑页面
     */
    void startTeacherMainInfoActivity(int uid);

    void startEditdataActivity(int entrance);
}
