/*
 * Confirms deleting a post or comment from a bottom sheet. The constructors store the item
 * details, set the title and button text from isDelComment and isMyPostOrComment, and wire delete
 * and cancel. When isDelComment is not 1, pressing delete reports straight to PostDeleteListener.
 * When it is 1, delete first sends a removal request through GroupService on an IO thread and
 * reports only after the server answers with code 0.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.group.R;
import com.brarofen.group.bean.ErrorMsgV2Bean;
import com.brarofen.group.service.GroupService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 帖子/评论删除弹框
 */
public class BasePostDeletePop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private TextView tv_cancel;

    /**
     * Any value other than 1 is treated as a post in the labels, the toasts and the click path.
     */
    private int isDelComment; // 0-帖子 1-评论
    private int clickPosition ; //点击帖子角标  数据是哪个position
    /**
     * Chooses the request in delatePostId: 2 calls removeCommentWithGo and any other value calls
     * removePost. It is also handed back to the listener.
     */
    private int tag ; //来源，为2时删除评论走removeCommentWithGo
    private int postCommentId ;   //评论或者帖子id
    private TextView tv_title;
    private TextView tv_detelte;
    /**
     * True shows a bare "删除" button with no title. False shows the confirmation title and a "确定"
     * button.
     */
    private boolean isMyPostOrComment; //是否是我自己的帖子或评论
    private RelativeLayout rl_delete;
    private PostDeleteListener postDeleteListener;

    /**
     * Same body as the other constructor; only the position of isMyPostOrComment in the parameter
     * list differs.
     */
    public BasePostDeletePop(Context context, int isDelComment,int tag, int clickPosition, int postCommentId, boolean isMyPostOrComment, PostDeleteListener postDeleteListener) {
        super(context);
        this.tag = tag;
        this.clickPosition = clickPosition;
        this.mContext = context;
        this.isDelComment = isDelComment;
        this.postCommentId = postCommentId;
        this.isMyPostOrComment = isMyPostOrComment;
        this.postDeleteListener = postDeleteListener;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.group_bg_80000000);
        initView();
        initListener();
        initData();
    }

    /**
     * @param isMyPostOrComment 是否是我自己的帖子或评论
     * @param isDelComment 是否删除评论
     * @param postCommentId 帖子或评论id
     */
    public BasePostDeletePop(Context context,boolean isMyPostOrComment, int isDelComment,int tag, int clickPosition, int postCommentId, PostDeleteListener postDeleteListener){
        super(context);
        this.tag = tag;
        this.clickPosition = clickPosition;
        this.mContext = context;
        this.isDelComment = isDelComment;
        this.postCommentId = postCommentId;
        this.isMyPostOrComment = isMyPostOrComment;
        this.postDeleteListener = postDeleteListener;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.group_bg_80000000);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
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
        return createPopupById(R.layout.pop_base_post_delete);
    }


    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_detelte = (TextView) findViewById(R.id.tv_detelte);
        String atIdeaOrPost = "帖子";
        if (isDelComment == 1) {
            atIdeaOrPost = "评论";
        }
        // The title reads "确定要删除TA人帖子？" unless isDelComment is 1, which swaps in "评论".
        tv_title.setText(String.format("确定要删除TA人%s？", atIdeaOrPost));
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
    }

    private void initData() {
        if(isMyPostOrComment){
            tv_detelte.setText("删除");
            tv_title.setVisibility(View.GONE);
        } else {
            tv_detelte.setText("确定");
            tv_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_delete) {
            // Only the comment path calls the server from here. For posts, the listener alone
            // decides what deletion means, and the popup closes at once.
            if (isDelComment == 1) { //是评论，需要调接口
                delatePostId();
            } else { //不是评论，直接回调
                if (postDeleteListener != null) {
                    postDeleteListener.onPostDelete(tag, postCommentId, clickPosition);
                }
                dismiss();
            }

        } else if (i == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * 删除帖子或者评论
     */
    private void delatePostId() {
        Observable<ErrorMsgV2Bean> observable;
        // Both calls take the "json" argument and the same postCommentId, so tag alone picks the
        // endpoint. For example, tag 2 goes to removeCommentWithGo and tag 0 to removePost.
        if (tag == 2) {
            observable = CommonServiceFactory.getInstance().createService(GroupService.class).removeCommentWithGo("json",postCommentId);
        } else {
            observable = CommonServiceFactory.getInstance().createService(GroupService.class).removePost("json",postCommentId);
        }
        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // listener, dismiss and toasts all run on the UI thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgV2Bean>() {
                    @Override
                    public void onNext(ErrorMsgV2Bean bean) {
                        super.onNext(bean);
                        // Code 0 means success: the listener runs first, then dismiss, then a
                        // success toast. Any other code keeps the popup open and shows the server
                        // message, or a fallback such as "评论删除失败" when the message is null or
                        // empty.
                        if (bean.getCode() == 0) {
                            if(postDeleteListener!=null){
                                postDeleteListener.onPostDelete(tag, postCommentId, clickPosition);
                            }
                            BasePostDeletePop.this.dismiss();
                            BaseToastUtils.getInstance().showToast((isDelComment != 1 ? "帖子" : "评论") + "删除成功");
                        } else {
                            String message = !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : (isDelComment != 1 ? "帖子" : "评论") + "删除失败";
                            BaseToastUtils.getInstance().showToast(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also leaves the popup open, so the user can press
                        // delete again or cancel.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast((isDelComment == 1 ? "评论" : "帖子") + "删除失败");
                    }
                });
    }

    public interface PostDeleteListener{
        void onPostDelete(int tag, int postCommentId, int clickPosition);
    }
}
