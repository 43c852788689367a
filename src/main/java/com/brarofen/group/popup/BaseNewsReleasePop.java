/*
 * Offers a bottom sheet for a group with three choices: video release, post release and cancel.
 * Both release choices dismiss the popup and then start ReleaseLolNewsActivity, passing the group
 * id, the origin value and a release type. Cancel only dismisses.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brarofen.group.R;
import com.brarofen.group.activity.ReleaseLolNewsActivity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 发布英雄联盟资讯弹框
 */
public class BaseNewsReleasePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private LinearLayout ll_release_video; //视频发布
    private LinearLayout ll_release_post; //贴子发布
    private FrameLayout fl_release_pop_cancel; //取消弹窗
    /**
     * groupId and from are passed through unchanged as the "group_id" and "release_from" extras.
     */
    private int groupId;
    private int from;

    public BaseNewsReleasePop(Context context,int groupId,int from) {
        super(context);
        mContext = context;
        this.groupId = groupId;
        this.from = from;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.group_bg_0dffffff);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from the bottom over 200 ms. The dismiss animation below slides back down over
        // the same time.
        return AnimationHelper
                .asAnimation()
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
        return createPopupById(R.layout.pop_news_release_select);
    }


    private void initView() {
        ll_release_video = findViewById(R.id.ll_release_video);
        ll_release_post = findViewById(R.id.ll_release_post);
        fl_release_pop_cancel = findViewById(R.id.fl_release_pop_cancel);
    }

    private void initListener() {
        ll_release_video.setOnClickListener(this);
        ll_release_post.setOnClickListener(this);
        fl_release_pop_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Video maps to release type 2 and post maps to type 1. Each choice dismisses the sheet
        // before the new page is started.
        int id = v.getId();
        if (id == R.id.ll_release_video) { // 视频发布
            dismiss();
            startLOlNewsReleasePage(2);
        } else if (id == R.id.ll_release_post) { // 帖子发布
            dismiss();
            startLOlNewsReleasePage(1);
        } else if (id == R.id.fl_release_pop_cancel) { // 取消弹窗
            dismiss();
        }
    }

    private void startLOlNewsReleasePage(int releseType) {
        // Builds an explicit intent. releseType is always 1 (post) or 2 (video), the only values
        // onClick passes.
        Intent intent = new Intent(mContext, ReleaseLolNewsActivity.class);
        intent.putExtra("group_id",groupId);
        intent.putExtra("release_from",from);
        intent.putExtra("lol_news_release_type", releseType); // 1-帖子发布 2-视频发布
        mContext.startActivity(intent);
    }
}
