/*
 * Shows a centered card for an opened gift task, with the name, tip text and icon from the bean
 * and one status button. The constructor binds views, the button listener and the data in that
 * order. Tapping outside closes the card. Tapping the button dismisses the card and then notifies
 * the caller through OpenGiftTaskPopClick.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.OpenTaskBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenGiftTaskPop extends BasePopupWindow implements View.OnClickListener {
    private OpenTaskBean.DataBean dataBean;
    private OpenGiftTaskPopClick mOpenGiftTaskPopClick;
    private TextView tv_task_bottom_status;
    private ImageView iv_gift_icon;
    private TextView tv_gift_name;
    private TextView tv_hint;
    private final Context mContext;

    public BaseOpenGiftTaskPop(OpenTaskBean.DataBean dataBean, Context context, OpenGiftTaskPopClick openGiftTaskPopClick) {
        super(context);
        this.dataBean=dataBean;
        this.mContext=context;
        mOpenGiftTaskPopClick=openGiftTaskPopClick;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_open_gift_task);
    }

    private void initView() {
        tv_task_bottom_status = (TextView) findViewById(R.id.tv_task_bottom_status);
        iv_gift_icon = (ImageView)findViewById(R.id.iv_gift_icon);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);
    }

    private void initData() {
        // initData runs from the constructor and reads dataBean without a check, so the bean must
        // be non-null.
        tv_gift_name.setText(dataBean.getName());
        tv_hint.setText(dataBean.getTips());
        GlideTools.loadImageByRound(mContext, dataBean.getIcon(), iv_gift_icon, 8, com.brarofen.android.R.color.base_white);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_task_bottom_status) {
            receiveTask();
        }

    }

    private void receiveTask() {
        // The card is dismissed before the callback runs, so the callback cannot keep it open.
        dismiss();
        mOpenGiftTaskPopClick.clickOpenGiftTask();

    }

    /**
     * The caller implements this to learn of the tap; it fires once per tap on the status button.
     */
    public interface OpenGiftTaskPopClick {
        void clickOpenGiftTask();
    }

}
