/*
 * Callbacks a fragment forwards to a delegate attached to its RecyclerView list.
 */
package com.brarofen.commonlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

/**
 * Covers view creation, lifecycle, refresh end and incoming string parameters.
 */
public interface IFragmentDelegate {
    /**
     * 初始化view
     */
    void onViewCreated(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter);

    /**
     * fragment onDestroy
     */
    void onDestroy();

    /**
     * fragment onPause
     */
    void onPause();

    /**
     * fragment onResume
     */
    void onResume();

    /**
     * 刷新结束
     */
    void onFinishRefresh();

    /**
     * 处理传递来的参数
     */
    void setInitData(Map<String, String> params);

    void resetPosition();
}
