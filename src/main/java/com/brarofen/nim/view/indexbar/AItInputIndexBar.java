package com.brarofen.nim.view.indexbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The index bar of the @ member list: it reports the pressed letter and the touch height to its
 * listener, which places the hint itself. With real index on, only letters that occur are shown.
 */
public class AItInputIndexBar extends IndexBar {

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text, float dy);

        void onMotionEventEnd();
    }

    private onIndexPressedListener listener;

    private boolean needRealIndex;

    public AItInputIndexBar(Context context) {
        super(context);
    }

    public AItInputIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AItInputIndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public void setOnIndexPressedListener(onIndexPressedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onIndexPressed(int index, String text, float y) {
        if (listener != null) {
            listener.onIndexPressed(index, text, y);
        } else {
            super.onIndexPressed(index, text, y);
        }
    }

    @Override
    protected void onMotionEventEnd() {
        if (listener != null) {
            listener.onMotionEventEnd();
        } else {
            super.onMotionEventEnd();
        }
    }
}
