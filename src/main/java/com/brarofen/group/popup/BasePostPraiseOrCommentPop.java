/*
 * Shows a small popup beside a post with a like/unlike action and a comment action. The like label
 * comes from islike. Each click dismisses the popup and hands the choice to a
 * PostPraiseOrCommentBack callback. The popup slides in from its right and slides back out the
 * same way.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 帖子下方点赞或者评论弹框
 */
public class BasePostPraiseOrCommentPop extends BasePopupWindow implements View.OnClickListener {
    private TextView mTvPraise;
    private TextView mTvComment;
    private final Context mContext;
    /**
     * The popup never changes this value. It sets the label and is passed as-is to
     * addPraiseOrCancel, so the caller decides the new state.
     */
    private int  islike; //0-未点赞 1-已点赞
    private int commentId;
    private final PostPraiseOrCommentBack praiseOrCommentBack;

    /**
     * 点赞或者评论
     * @param commentId 评论id
     * @param islike //0-未点赞 1-已点赞
     */
    public BasePostPraiseOrCommentPop(Context context, int commentId, int islike, PostPraiseOrCommentBack praiseOrCommentBack) {
        super(context);
        this.mContext = context;
        this.commentId = commentId;
        this.islike = islike;
        this.praiseOrCommentBack = praiseOrCommentBack;
        setBackground(R.color.group_transparent);
        setViewPivotRatio(mTvComment,0.5f,0.5f);
        initView();
        initListener();
    }

    /**
     * Posts the pivot change so it runs after the view has been laid out and has a size. For
     * example, 0.5 and 0.5 on a 200 × 80 px view give a pivot at (100, 40). A null view returns
     * without posting anything.
     */
    public static void setViewPivotRatio(final View v, final float pvX, final float pvY) {
        if (v == null) {
            return;
        }
        v.post(new Runnable() {
            @Override
            public void run() {
                v.setPivotX(v.getWidth() * pvX);
                v.setPivotY(v.getHeight() * pvY);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_post_comment_or_praise);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Starts shifted right by its own full width and moves to its resting place over 350 ms,
        // slowing near the end. Dismiss reverses this in 100 ms.
        TranslateAnimation tranAsUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        tranAsUp.setInterpolator(new DecelerateInterpolator());
        tranAsUp.setDuration(350);
        return tranAsUp;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        TranslateAnimation tranAsUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        tranAsUp.setInterpolator(new DecelerateInterpolator());
        tranAsUp.setDuration(100);
        return tranAsUp;
    }

    private void initView() {
        mTvPraise = findViewById(R.id.tv_praise);
        mTvComment = findViewById(R.id.tv_comment);
        // islike 0 shows "点赞"; any other value shows "取消".
        mTvPraise.setText(islike==0?"点赞":"取消");
    }

    private void initListener() {
        mTvPraise.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Praise calls back before dismissing, while comment dismisses before calling back. Either
        // callback is skipped when it is null.
        if(id == R.id.tv_praise){ //点赞或取消回调
            if(praiseOrCommentBack!=null){
                praiseOrCommentBack.addPraiseOrCancel(commentId,islike);
            }
            dismiss();
        }else if(id == R.id.tv_comment){ //评论回调
            dismiss();
            if(praiseOrCommentBack!=null){
                praiseOrCommentBack.addComment();
            }
        }
    }

    public interface PostPraiseOrCommentBack{
        void addPraiseOrCancel(int commentId,int islike);
        void addComment();
    }
}
