/*
 * Bottom sheet offering two choices, picture or video, that slides up from the bottom in 200 ms
 * and back down on dismiss. Each choice calls the matching method of the callback passed to the
 * constructor and then closes the popup, so the caller decides what each choice opens.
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
import razerdp.util.animation.TranslationConfig;

public class BaseNewFaBuPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_go_piclist;
    private TextView tv_go_videolist;
    private ClickItemInter mClickItemInter;

    /**
     * The callback must be non-null, because onClick calls it without checking.
     */
    public BaseNewFaBuPop(Context context, ClickItemInter ClickItemInter) {
        super(context);
        mContext = context;
        mClickItemInter = ClickItemInter;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_fabu_new);
    }

    private void initView() {
        tv_go_piclist = findViewById(com.brarofen.yuewan.R.id.tv_go_piclist);
        tv_go_videolist = findViewById(com.brarofen.yuewan.R.id.tv_go_videolist);
    }

    private void initListener() {
        tv_go_piclist.setOnClickListener(this);
        tv_go_videolist.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs before dismiss, so it fires while the popup is still showing.
        if (id == com.brarofen.yuewan.R.id.tv_go_piclist) {
            mClickItemInter.clickPic();
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.tv_go_videolist) {
            mClickItemInter.clickVideo();
            dismiss();
        }
    }

    /**
     * Implemented by the caller; clickPic and clickVideo each receive one tap on the matching text
     * view.
     */
    public interface ClickItemInter {
        //弹窗点击事件
        void clickPic();

        void clickVideo();
    }

}
