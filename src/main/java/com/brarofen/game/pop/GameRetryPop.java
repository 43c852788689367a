/*
 * Shows a centered dialog saying the connection is unstable and asking the user to reload, with a
 * cancel button and a confirm button. Each button dismisses the dialog and then calls the matching
 * GameBtBack method. Showing and dismissing both use 360 ms scale animations from the center.
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class GameRetryPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_content;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private GameBtBack gameBtBack;
    private int status;
    public GameRetryPop(Context context,int status,GameBtBack gameBtBack) {
        super(context);
        this.context = context;
        this.gameBtBack = gameBtBack;
        this.status = status;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Taps outside do not close the dialog, so the user has to choose one of the two buttons.
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_game_retry_pop);
    }

    private void initView(){
        tv_content = findViewById(R.id.tvTips);
        tv_quxiao = findViewById(R.id.negativeBtn);
        tv_queding = findViewById(R.id.positiveBtn);
        // PlatformUtil's flag picks which of the two reload messages is shown.
        if (PlatformUtil.isUseNewWolfUiUMenCode()){
            tv_content.setText("网络连接不稳定，请重新加载...");
        }else{
            tv_content.setText("当前网络连接不稳定，请重新加载...");
        }

    }

    private void initListener(){
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The dialog is dismissed before the callback runs; gameBtBack must be non-null or the
        // call throws after the dismiss.
        if (vId == R.id.negativeBtn){
            dismiss();
            gameBtBack.clickNo();
        } else if (vId == R.id.positiveBtn) {
            dismiss();
            gameBtBack.clickSure();
        }
    }

    /**
     * Implemented by the caller: clickNo answers the cancel button and clickSure the confirm
     * button.
     */
    public interface GameBtBack{
        void clickNo();
        void clickSure();
    }
}
