/*
 * Shows a centered popup with a gift image loaded from the given url, which a tap on the bottom
 * status text or outside the popup dismisses. The two constructors set up the same views and
 * listeners. They differ only in whether the popup is built on a plain context or on a
 * DialogFragment.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 个人任务
 *
 */
public class BaseNewPersonTaskPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_task_bottom_status;
    private Context mContext;
    private String url;
    private DialogFragment dialogFragment;
    private ImageView iv_gift_icon;

    public BaseNewPersonTaskPop(Context context, String url) {
        super(context);
        this.url = url;
        this.mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    /**
     * This form passes the DialogFragment to the popup base instead of a context, but keeps the
     * separate context for image loading.
     */
    public BaseNewPersonTaskPop(DialogFragment dialogFragment, Context context, String url) {
        super(dialogFragment);
        this.url = url;
        this.mContext = context;
        this.dialogFragment = dialogFragment;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_new_person_task);
    }

    private void initView() {
        tv_task_bottom_status = (TextView) findViewById(R.id.tv_task_bottom_status);
        iv_gift_icon = (ImageView) findViewById(R.id.iv_gift_icon);
    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);
    }

    private void initData() {
        // The image is loaded with rounding, with 8 and a white colour resource passed to
        // GlideTools; a null or empty url is handled by GlideTools.
        GlideTools.loadImageByRound(mContext,url,iv_gift_icon,8,com.brarofen.android.R.color.base_white);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_task_bottom_status) {
            dismiss();
        }
    }


}
