/*
 * A bottom sheet offering three actions on a video: play, replace and delete. The constructor sets
 * the position and dimmed background, then wires the three text buttons to onClick. onClick maps
 * each button to the matching BaseVideoSetBack method and closes the sheet right after. The popup
 * itself holds no video state, so the callback owner must know which video the sheet was opened
 * for.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 选择视频弹窗   播放/修改/删除
 */
public class BaseVideoSelectPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_play_video, tv_xiugai, tv_delete;
    private BaseVideoSetBack baseVideoSetBack;


    public BaseVideoSelectPop(Context context, BaseVideoSetBack videoSetBack) {
        super(context);
        mContext = context;
        baseVideoSetBack = videoSetBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.uc_color_80000000);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from the bottom over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Slides down out of view over 200 ms.
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM
                        .duration(200L)
                ).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_video_select);
    }

    private void initView() {
        tv_play_video = findViewById(R.id.tv_play_video);
        tv_xiugai = findViewById(R.id.tv_xiugai);
        tv_delete = findViewById(R.id.tv_delete);
    }

    private void initListener() {
        tv_play_video.setOnClickListener(this);
        tv_xiugai.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch runs its callback first and then dismisses, so every action also closes the
        // sheet.
        if (id == R.id.tv_play_video) {
            baseVideoSetBack.playVideo();
            dismiss();
        } else if (id == R.id.tv_xiugai) {
            baseVideoSetBack.replaceVideo();
            dismiss();
        } else if (id == R.id.tv_delete) {
            baseVideoSetBack.deleteVideo();
            dismiss();
        }
    }


    /**
     * One method per button. Each is called at most once per tap, just before the sheet closes.
     */
    public interface BaseVideoSetBack {
        void playVideo();

        void replaceVideo();

        void deleteVideo();
    }
}
