/*
 * Slides a one-action panel up from the bottom; tapping its text dismisses the panel and reports
 * the stored position to UnderWheatPopBack. The position comes from the constructor and can be
 * replaced through setCurrentPosition before or between showings. When showLevelContent is true,
 * initView fixes the label to "离开" and both setCurrentPosition overloads only update the position.
 * Otherwise the label is chosen from the tag.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 下麦弹窗
 * */
public class BaseUnderWheatPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * These are the tag values for setCurrentPosition(int, int). Only TEACHER_TAG is compared, so
     * BOSS_TAG and any other value give the "解散" label.
     */
    public static final int BOSS_TAG = 0;
    public static final int TEACHER_TAG = 1;

    private TextView tv_under_wheat;
    private Context mContext;
    private UnderWheatPopBack mUnderWheatPopBack;
    private int mPosition;
    private boolean showLevelContent;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_under_wheat);
    }

    public BaseUnderWheatPop(Context context, UnderWheatPopBack underWheatPopBack, int position,boolean showLevelContent) {
        super(context);
        this.mContext = context;
        this.mPosition = position;
        this.mUnderWheatPopBack = underWheatPopBack;
        this.showLevelContent = showLevelContent;

        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);

        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The 200 ms slide in from the bottom matches the dismiss animation below.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss();
    }

    private void initListener() {
        tv_under_wheat.setOnClickListener(this);
    }

    private void initView() {
        tv_under_wheat = findViewById(R.id.tv_under_wheat);
        // This overrides the layout's default label only in the showLevelContent mode.
        if(showLevelContent) tv_under_wheat.setText("离开");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_under_wheat) {
            dismiss();
            // The position is read at click time, so the latest setCurrentPosition call wins. The
            // callback is invoked without a null check and must be non-null.
            mUnderWheatPopBack.underWheatPop(mPosition);
        }
    }

    /**
     * 更新当前位置标识
     */
    public void setCurrentPosition(int position) {
        this.mPosition = position;
        // This early return keeps the "离开" label set in initView.
        if(showLevelContent) return;
        tv_under_wheat.setText("下麦");
    }

    /**
     * 更新当前位置标识
     */
    public void setCurrentPosition(int position, int tag) {
        this.mPosition = position;
        if(showLevelContent) return;
        // Tag 1 gives "下麦"; tag 0, or any other value such as 5, gives "解散".
        if (TEACHER_TAG == tag) {
            tv_under_wheat.setText("下麦");
        } else {
            tv_under_wheat.setText("解散");
        }
    }

    /**
     * 下麦按钮点击回调
     */
    public interface UnderWheatPopBack {
        void underWheatPop(int position);
    }
}
