package com.brarofen.common.routerService;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * @describe 约玩模块公用 Service 声明
 */
public interface YueWanCommonService extends IProvider {
    /**
     * @describe 清除用户信息，退出登录
     */
    void clearUserAccountAndToken();

    /**
     * @describe 获取对应群玩的 TGID
     */
    void getTGID();

    /**
     * @describe 获取 首页HomeActivity 的实例
     */
    Activity getHomeActivityInstance();

    /**
     * @describe 设置页--》开启外部定位
     */
    void showLocation();
}
