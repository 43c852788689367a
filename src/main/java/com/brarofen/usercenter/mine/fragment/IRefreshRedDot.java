package com.brarofen.usercenter.mine.fragment;

/**
 * Implementers redraw only the red dot of the module that the type argument names.
 */
public interface IRefreshRedDot {


    /**
     * 针对模块进行红点刷新
     *
     * @param type 当前刷新类型,是哪个模块
     * */
    void refresh(int type);


}
