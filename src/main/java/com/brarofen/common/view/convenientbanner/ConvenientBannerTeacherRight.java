package com.brarofen.common.view.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.brarofen.android.widget.convenientbanner.ConvenientBanner;

/**
 * The picture banner of a teacher's right-hand tab (cv_tab_right): turns through the teacher's
 * photos like the app's other ConvenientBanner.
 */
public class ConvenientBannerTeacherRight<T> extends ConvenientBanner<T> {

    public ConvenientBannerTeacherRight(Context context) {
        super(context);
    }

    public ConvenientBannerTeacherRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
