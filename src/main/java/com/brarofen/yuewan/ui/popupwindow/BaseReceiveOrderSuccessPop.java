/*
 * Shows a centred notice whose message depends on the type given at construction, and closes it
 * when tv_sure is clicked.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseReceiveOrderSuccessPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_toast;
    private TextView tv_sure;
    private Context context;
    private int type ; //入口类型，1是接单，2是评价
    public BaseReceiveOrderSuccessPop(Context context,int type) {
        super(context);
        this.context = context;
        this.type = type;
        setPopupGravity(Gravity.CENTER);
        // Uses the same 70black backdrop and scale animation as the order confirm dialog.
        setBackground(R.color.base_70black);

        initView();
        initListener();
        // initData must come after initView because it writes to tv_toast.
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f,0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_receiver_order_success);
    }

    private void initView(){
        tv_toast = findViewById(com.brarofen.yuewan.R.id.tv_toast);
        tv_sure = findViewById(com.brarofen.yuewan.R.id.tv_sure);
    }

    private void initListener(){
        tv_sure.setOnClickListener(this);
    }

    private void initData(){
        // Types 1 and 2 each set their own message text; any other value leaves whatever text the
        // layout holds.
        if(type == 1){
            tv_toast.setText("接单成功");
        }else if(type == 2){
            tv_toast.setText("评价成功");
        }
    }

    @Override
    public void onClick(View view) {
        // tv_sure is the only view wired to this listener here, and a click on it closes the
        // notice.
        if (view.getId() == com.brarofen.yuewan.R.id.tv_sure) {
            dismiss();
        }
    }
}
