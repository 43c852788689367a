/*
 * TextView that always reports itself focused and ignores focus-loss callbacks, so a marquee
 * ellipsize, which TextView only scrolls while focused or selected, keeps running without the view
 * holding real focus.
 */
package com.brarofen.nim.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView {

    // 直接的新建一个控件会调用这个方法
    public MarqueeText(Context context) {
        super(context);
    }

    // 在布局文件中使用该控件的时候会调用这个方法
    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 在布局文件中使用该控件时，使用了style属性时会调用这个
    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Losing focus is not passed to TextView, so the marquee is not stopped.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    /**
     * Same for window focus: only gaining it reaches TextView.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * 是否获取焦点
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
