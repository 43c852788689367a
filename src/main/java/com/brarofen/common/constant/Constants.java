package com.brarofen.common.constant;

//常量接口类
public interface Constants {
    //排行榜条数
    int RANKING_LIMIT = 30;
    //男性
    int BOY = 1;
    //女性
    int GIRL = 2;
}
