/*
 * A centered popup that a touch outside does not close, showing one text view whose text callers
 * replace through upStr.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseUpFilePop extends BasePopupWindow {

    private TextView tv_dec;
    private Context context;

    public BaseUpFilePop(Context context) {
        super(context);
        this.context = context;
        setAllowDismissWhenTouchOutside(false);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.group_bg_0dffffff);
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_up_files);
    }


    private void initListener() {
        // Finds the text view in the pop_up_files layout. upStr skips the update if it was not
        // found.
        tv_dec = findViewById(R.id.tv_dec);
    }


    public void upStr(String dec) {
        if (tv_dec != null) tv_dec.setText(dec);
    }

}
