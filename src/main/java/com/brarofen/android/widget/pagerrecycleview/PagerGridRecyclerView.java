package com.brarofen.android.widget.pagerrecycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of a paged grid (gift panels): it holds a PagerGridLayoutManager and turns whole
 * pages with a PagerGridSnapHelper.
 */
public class PagerGridRecyclerView extends RecyclerView {
    public PagerGridRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PagerGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerGridRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
