package com.brarofen.commonservice.yjwolf.home;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 游戏大厅相关的服务类
 */
public interface YJWolfHomeService extends IProvider {

    //跳转游戏大厅的主界面
    void startHomeActivity();

    //获取主界面
    Activity obtainHomeActivity();

    //抖音事件上报
    void reportDouyinEvent(String from);


}
