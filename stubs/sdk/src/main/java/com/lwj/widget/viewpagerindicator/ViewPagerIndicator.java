// Stand-in for ViewPagerIndicator (com.lwj.widget.viewpagerindicator), used because no reachable registry serves it.
// The app only finds this view in a layout and calls nothing on it.
package com.lwj.widget.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerIndicator extends View {
    public ViewPagerIndicator(Context context) {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
