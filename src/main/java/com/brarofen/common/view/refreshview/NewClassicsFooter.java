package com.brarofen.common.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's "load more" footer under the name the common views give it; it is
 * {@link com.brarofen.android.widget.refresh.NewClassicsFooter}.
 */
public class NewClassicsFooter extends com.brarofen.android.widget.refresh.NewClassicsFooter {

    public NewClassicsFooter(Context context) {
        super(context);
    }

    public NewClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
