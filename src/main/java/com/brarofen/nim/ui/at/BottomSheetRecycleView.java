/*
 * Every touch event this RecyclerView dispatches first asks the view four levels up its parent
 * chain to stop intercepting touches, so the list keeps scroll gestures that an enclosing bottom
 * sheet would otherwise claim.
 */
package com.brarofen.nim.ui.at;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BottomSheetRecycleView extends RecyclerView {
    public BottomSheetRecycleView(@NonNull Context context) {
        super(context);
    }

    public BottomSheetRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomSheetRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keep the enclosing bottom sheet from stealing the scroll gesture
        getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
