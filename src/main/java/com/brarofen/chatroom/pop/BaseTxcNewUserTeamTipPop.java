/*
 * Shows a centred tip over a dimmed background that closes on a tap outside or on a tap on
 * rl_content. The constructor configures the window and attaches the only listener; initListener
 * and initData have no body.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 新用户组队提示弹框，点击内容区域关闭
 */
public class BaseTxcNewUserTeamTipPop extends BasePopupWindow {

    private final Context context;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_txc_new_user_team_tip);
    }

    public BaseTxcNewUserTeamTipPop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // The popup is not repositioned for the soft keyboard.
        setAdjustInputMethod(false);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    private void initData(){
    }

    private void initListener(){
    }

    private void initView() {
        // Tapping the content area closes the tip, just as an outside tap does.
        findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
