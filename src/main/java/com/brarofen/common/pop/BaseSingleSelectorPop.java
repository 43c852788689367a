/*
 * A bottom sheet offering one action row plus a cancel row. The popType given to the constructor
 * is passed back through ClickItemInter when the action row is tapped, and the popup then closes.
 * When popType equals IMAGEORPHOTOTYPE, initView sets a fixed label on the action row; updateUI
 * can replace that text later. The constructor sets the content view itself before looking up the
 * views.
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

//只需要传入点击的索引逻辑 ，文本 UI 逻辑
public class BaseSingleSelectorPop extends BasePopupWindow implements View.OnClickListener {



    /**
     * The only popType value that initView gives its own label to; any other value keeps the
     * layout's text.
     */
    public static final int  IMAGEORPHOTOTYPE =1;

    private TextView tv_one_selected, tv_dialog_cancel;
    private Context mContext;


    private ClickItemInter mClickItemInter;
    private int popType;
    /**
     * The content view is set before initView so the findViewById calls there can resolve the two
     * rows.
     */
    public BaseSingleSelectorPop(Context context, int popType, ClickItemInter clickItemInter) {
        super(context);
        setContentView(onCreateContentView());
        mContext = context;
        mClickItemInter = clickItemInter;
        this.popType =popType;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);

        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom and out to the bottom, each over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM
                .duration(200)).
                toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.
                duration(200)).toShow();
    }

    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_single_selector);
    }

    private void initView() {
        tv_one_selected = (TextView) findViewById(com.brarofen.common.R.id.tv_one);
        tv_dialog_cancel = (TextView) findViewById(com.brarofen.common.R.id.tv_dialog_cancel);
        if(popType ==IMAGEORPHOTOTYPE)
        tv_one_selected.setText("保存到相册");
    }

    /**
     * Skips the update when the view has not been found.
     */
    public void updateUI(String oneTxt) {
        if (tv_one_selected != null) {
            tv_one_selected.setText(oneTxt);
        }
    }
    private void initListener() {
        tv_one_selected.setOnClickListener(this);
        tv_dialog_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The action row reports popType before dismissing; cancel only dismisses, without
        // notifying the callback.
        int id = view.getId();
            if (id == com.brarofen.common.R.id.tv_one) {//第一项逻辑
                mClickItemInter.clickOneSelected(popType);
                dismiss();
            } else if (id == com.brarofen.common.R.id.tv_dialog_cancel) {//取消
                dismiss();
            }
        }
    public interface ClickItemInter {
        void clickOneSelected(int popType);
    }
}
