package com.brarofen.chatroom.views.drawee;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A DraweeTextView that scrolls as a marquee: it reports itself focused so the marquee runs
 * without taking focus.
 */
public class MarqueeDraweeTextView extends DraweeTextView {

    public MarqueeDraweeTextView(Context context) {
        super(context);
    }

    public MarqueeDraweeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeDraweeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
