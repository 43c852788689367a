/*
 * Centred confirmation dialog that shows a message with cancel and confirm buttons and scales in
 * and out over 360 ms. Outside taps do not close it. Each button dismisses the dialog and then
 * calls the matching GameBtBack method.
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class GameSurePop extends BasePopupWindow implements View.OnClickListener{

    private Context context;
    private String content;
    private TextView tv_content;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private GameBtBack gameBtBack;

    /**
     * Receives the user's choice after the dialog has been dismissed.
     */
    public interface GameBtBack {
        void clickNo();
        void clickSure();
    }

    public GameSurePop(Context context, String content, GameBtBack gameBtBack) {
        super(context);
        this.context = context;
        this.content = content;
        this.gameBtBack = gameBtBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Only the two buttons can close the dialog.
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 0.1 about the centre over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_sure);
    }

    private void initView(){
        tv_content = findViewById(R.id.tv_content);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);

        // The message is fixed at construction; nothing updates it later.
        tv_content.setText(content);
    }

    private void initListener(){
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses first, then calls back; gameBtBack must be non-null.
        if (id == R.id.tv_quxiao) {
            dismiss();
            gameBtBack.clickNo();
        } else if (id == R.id.tv_queding) {
            dismiss();
            gameBtBack.clickSure();
        }
    }

}
