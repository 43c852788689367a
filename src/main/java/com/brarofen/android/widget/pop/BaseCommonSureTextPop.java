package com.brarofen.android.widget.pop;

import android.content.Context;

import com.brarofen.common.pop.BaseSureTextPop;

/**
 * The app's centred confirm popup (title, message, cancel and confirm) under the name the widget
 * package gives it; it is {@link BaseSureTextPop}.
 */
public class BaseCommonSureTextPop extends BaseSureTextPop {

    public BaseCommonSureTextPop(Context context, BaseSureBack baseSureBack) {
        super(context, baseSureBack);
    }

    public interface BaseSureBack extends BaseSureTextPop.BaseSureBack {
    }
}
