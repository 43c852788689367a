package com.brarofen.common.adapter;

import android.content.Context;

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;

import java.util.List;

/**
 * Multi-type list adapter of the home lists: each item is bound by the first item view delegate
 * (addItemViewDelegate) that takes it; taps go to the OnItemClickListener.
 */
public class MultiItemHomeTypeAdapter<T> extends MultiItemTypeAdapter<T> {

    public MultiItemHomeTypeAdapter(Context context, List<T> datas) {
        super(context, datas);
    }
}
