/*
 * Shows a bottom sheet with three video actions (play, replace and delete) and passes the chosen
 * one to the caller's BaseVideoSetBack before closing itself. The popup holds no video state of
 * its own; what each action does is decided entirely by the caller.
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

public class BaseVideoSelectPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    private BaseVideoSetBack baseVideoSetBack;

    private TextView tv_play_video;
    private TextView tv_xiugai;
    private TextView tv_delete;

    /**
     * baseVideoSetBack must be non-null, because every action calls it without a check; initView
     * must come before initListener, which attaches to the views it looks up.
     */
    public BaseVideoSelectPop(Context context, BaseVideoSetBack baseVideoSetBack) {
        super(context);
        mContext = context;
        this.baseVideoSetBack = baseVideoSetBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.base_50black);
        initView();
        initListener();
    }

    /**
     * Slides in from the bottom edge over 200 ms; the dismiss animation slides back down over the
     * same time.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_video_select);
    }

    private void initView() {
        tv_play_video = findViewById(com.brarofen.yuewan.R.id.tv_play_video);
        tv_xiugai = findViewById(com.brarofen.yuewan.R.id.tv_xiugai);
        tv_delete = findViewById(com.brarofen.yuewan.R.id.tv_delete);
    }

    private void initListener() {
        tv_play_video.setOnClickListener(this);
        tv_xiugai.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    /**
     * Each branch calls the callback first and then dismisses, so the caller's handler runs while
     * the sheet is still showing; clicks on any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.brarofen.yuewan.R.id.tv_play_video) {
            baseVideoSetBack.playVideo();
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.tv_xiugai) {
            baseVideoSetBack.replaceVideo();
            dismiss();
        } else if (id == com.brarofen.yuewan.R.id.tv_delete) {
            baseVideoSetBack.deleteVideo();
            dismiss();
        }
    }

    /**
     * One method per action in the sheet; each click calls exactly one of them.
     */
    public interface BaseVideoSetBack {
        void playVideo();
        void replaceVideo();
        void deleteVideo();
    }
}
