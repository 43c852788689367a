// Stand-in for LoopView (com.weigan.loopview), used because no reachable registry serves it.
// The app only finds views of this type in its layouts and calls nothing on them.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LoopView extends View {
    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
