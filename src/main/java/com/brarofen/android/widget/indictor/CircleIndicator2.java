package com.brarofen.android.widget.indictor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Dots for a RecyclerView that pages with a SnapHelper: the snapped item's dot is the current one. */
public class CircleIndicator2 extends BaseCircleIndicator {
    public CircleIndicator2(Context context) {
        super(context);
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(@NonNull RecyclerView recyclerView, @NonNull SnapHelper snapHelper) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        createIndicators(adapter == null ? 0 : adapter.getItemCount(), 0);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                View snap = lm == null ? null : snapHelper.findSnapView(lm);
                if (snap != null) {
                    int pos = lm.getPosition(snap);
                    if (pos != RecyclerView.NO_POSITION && pos != getSelected()) {
                        animatePageSelected(pos);
                    }
                }
            }
        });
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    createIndicators(adapter.getItemCount(), Math.max(0, getSelected()));
                }
            });
        }
    }
}
