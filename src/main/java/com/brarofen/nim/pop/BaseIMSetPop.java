/*
 * Bottom sheet of chat actions: pin or unpin, block or unblock, report, and close. setData stores
 * the current pinned and blocked state and sets the matching labels. Each action dismisses the
 * sheet and sends the opposite of the stored state to BaseRoomSetBack, so setData should run
 * before the sheet is shown.
 */
package com.brarofen.nim.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.nim.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseIMSetPop extends BasePopupWindow implements View.OnClickListener{

    private Context mContext;

    private TextView tv_top;
    private TextView tv_lahei;
    private TextView tv_jubao;
    private TextView tv_close;

    /**
     * Both are false until setData runs; without it, the buttons ask to pin and to block.
     */
    private boolean isTop;
    private boolean isBlack;

    private BaseRoomSetBack mBaseRoomSetBack;

    /**
     * The callback must be non-null, because onClick calls it without a check.
     */
    public BaseIMSetPop(Context context, BaseRoomSetBack baseRoomSetBack){
        super(context);
        mContext = context;
        this.mBaseRoomSetBack = baseRoomSetBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.nim_bg_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_im_room_set);
    }

    private void initView(){
        tv_top = findViewById(R.id.tv_top);
        tv_lahei = findViewById(R.id.tv_lahei);
        tv_jubao = findViewById(R.id.tv_jubao);
        tv_close = findViewById(R.id.tv_close);
    }

    private void initListener(){
        tv_top.setOnClickListener(this);
        tv_lahei.setOnClickListener(this);
        tv_jubao.setOnClickListener(this);
        tv_close.setOnClickListener(this);
    }

    public interface BaseRoomSetBack {
        void setTopOrCancel(boolean top);

        void setLaHei(boolean black);

        void setJuBao();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then passes the toggled value; e.g. with isBlack true it calls
        // setLaHei(false).
        if(v.getId() == R.id.tv_lahei){
            dismiss();
            mBaseRoomSetBack.setLaHei(!isBlack);
        }else if(v.getId() == R.id.tv_top){
            dismiss();
            mBaseRoomSetBack.setTopOrCancel(!isTop);
        }else if(v.getId() == R.id.tv_jubao){
            dismiss();
            mBaseRoomSetBack.setJuBao();
        }else if(v.getId() == R.id.tv_close){
            dismiss();
        }
    }

    public void setData(boolean zhiDing, boolean laHei){
        isTop = zhiDing;
        tv_top.setText(isTop? "取消置顶" : "置顶");
        isBlack = laHei;
        tv_lahei.setText(isBlack? "移除黑名单" : "拉黑");
    }
}
