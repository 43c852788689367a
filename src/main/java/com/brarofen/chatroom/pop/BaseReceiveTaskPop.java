/*
 * Center popup that shows one task's gift name and picture over a dimmed background. A tap outside
 * or on the bottom status button closes it. The constructor finds the views, then sets the button
 * listener, then fills in the gift from the CaptainBean entry.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CaptainBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 接单 弹框
 */
public class BaseReceiveTaskPop extends BasePopupWindow implements View.OnClickListener {

    private final Context mContext;
    private TextView tv_task_bottom_status;
    private TextView tv_gift_name;
    private ImageView iv_gift_icon;
    private CaptainBean.DataBean taskDataBean;
    /**
     * Callback handed in by the constructor and kept for the popup's lifetime.
     */
    private ReceiveTaskPopClick mReceiveTaskPopClick;

    public BaseReceiveTaskPop(Context context, ReceiveTaskPopClick receiveTaskPopClick, CaptainBean.DataBean taskDataBean) {
        super(context);
        this.mContext = context;
        mReceiveTaskPopClick = receiveTaskPopClick;
        this.taskDataBean = taskDataBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_receive_task);
    }

    private void initView() {
        tv_task_bottom_status = (TextView) findViewById(R.id.tv_task_bottom_status);
        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        iv_gift_icon = (ImageView) findViewById(R.id.iv_gift_icon);
    }

    private void initListener() {
        tv_task_bottom_status.setOnClickListener(this);
    }

    private void initData() {
        // With a null task, the layout's own default text and image stay in place.
        if (taskDataBean != null) {
            tv_gift_name.setText(taskDataBean.getGiftName());
            // The gift picture is loaded with a rounding value of 8 and the base white color.
            GlideTools.loadImageByRound(mContext, taskDataBean.getGiftPic(), iv_gift_icon, 8, com.brarofen.android.R.color.base_white);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_task_bottom_status) {
            //接受任务
            receiveTask();
        }
    }

    /**
     * Tapping the status button ends here in dismiss(), which closes the popup.
     */
    private void receiveTask() {
        dismiss();
    }

    public interface ReceiveTaskPopClick {
        void clickReceiveTask();
    }
}
