/*
 * Shows a popup anchored to the bottom of the screen with two choices and a cancel button, sliding
 * in and out from the bottom over 200 ms. The type passed at construction picks the label pair
 * that initView sets, and the same type is handed back to the ClickItemInter callbacks, so one
 * listener can serve several popup types. Tapping either choice calls the matching callback and
 * then dismisses; cancel only dismisses. updateUI can replace the first label after construction.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BaseDoubleSelectorPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    public static final int IMAGEORPHOTOTYPE = 1;//相册或者拍照
    public static final int USERSEXTYPE = 2;//用户性别
    public static final int ORDERCANCELORTOUSU = 3;//拒绝接单或者投诉
    private int popType;//用于区分弹窗类型
    private TextView tv_one_selected;
    private TextView tv_two_selected;
    private TextView tv_dialog_cancel;
    private ClickItemInter mClickItemInter;

    /**
     * Order matters here: the content view must be set before initView looks up the text views,
     * and popType must be assigned before initView reads it to pick labels. onClick calls
     * clickItemInter with no null check, so it must be non-null for choice taps.
     */
    public BaseDoubleSelectorPop(Context context, int type, ClickItemInter clickItemInter) {
        super(context);
        setContentView(onCreateContentView());
        this.mContext = context;
        this.mClickItemInter = clickItemInter;
        this.popType = type;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss();
    }

    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_double_selector);
    }

    private void initView() {
        tv_one_selected = findViewById(com.brarofen.common.R.id.tv_one);
        tv_two_selected = findViewById(com.brarofen.common.R.id.tv_two);
        tv_dialog_cancel = findViewById(com.brarofen.common.R.id.tv_dialog_cancel);
        // A type other than the three constants leaves the labels as the layout defines them.
        if (popType == IMAGEORPHOTOTYPE) {
            tv_one_selected.setText("相册");
            tv_two_selected.setText("拍照");
        } else if (popType == USERSEXTYPE) {
            tv_one_selected.setText("女生");
            tv_two_selected.setText("男生");
        } else if (popType == ORDERCANCELORTOUSU) {
            tv_one_selected.setText("拒绝");
            tv_two_selected.setText("投诉");
        }
    }

    /**
     * Skips the update when the lookup for the first view returned null; only the first label
     * changes, and the second keeps its text.
     */
    public void updateUI(String one) { // 更新ui选项
        if (tv_one_selected != null) {
            tv_one_selected.setText(one);
        }
    }

    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_two_selected.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Matches on view id. The callback fires before dismiss and receives the type given at
        // construction. For example, tapping the second choice of a USERSEXTYPE popup calls
        // clickTwoSelected(2).
        int i = v.getId();
        if (i == com.brarofen.common.R.id.tv_one) {
            mClickItemInter.clickOneSelected(popType);
            dismiss();
        } else if (i == com.brarofen.common.R.id.tv_two) {
            mClickItemInter.clickTwoSelected(popType);
            dismiss();
        } else if (i == com.brarofen.common.R.id.tv_dialog_cancel) {
            dismiss();
        }
    }

    public interface ClickItemInter {
        void clickOneSelected(int type);

        void clickTwoSelected(int type);
    }
}
