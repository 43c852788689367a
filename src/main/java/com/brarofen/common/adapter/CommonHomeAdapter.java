package com.brarofen.common.adapter;

import android.content.Context;

import com.brarofen.android.ui.adapter.CommonAdapter;

import java.util.List;

/**
 * Single-layout list adapter of the home lists: every item uses layoutId and is bound by convert.
 */
public abstract class CommonHomeAdapter<T> extends CommonAdapter<T> {

    public CommonHomeAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
