package com.brarofen.android.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * The "load more" footer of the app's refresh lists: SmartRefreshLayout's classic footer (arrow,
 * progress and state text).
 */
public class NewClassicsFooter extends ClassicsFooter {

    public NewClassicsFooter(Context context) {
        this(context, null);
    }

    public NewClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
