/*
 * Presents a bottom sheet with delete, optional set-top and cancel actions for one post in a list.
 * The constructor arguments decide whether the set-top row is shown and how it is labelled. Delete
 * and set-top report the clicked position to a PostDeleteListener and then dismiss, while cancel
 * only dismisses. The popup makes no network call itself.
 */
package com.brarofen.group.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarofen.group.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class BasePostDeleteOrSetTopPop extends BasePopupWindow implements View.OnClickListener{

    private Context mContext;

    private TextView tv_cancel;
    private TextView tv_set_top;

    /**
     * List position handed back unchanged to both listener methods so the caller can locate the
     * item.
     */
    private int clickPosition ; //点击帖子角标
    private int tag; //为0时不显示置顶选项
    /**
     * Only changes the set-top label. Toggling is left to the listener, which receives just the
     * position.
     */
    private int isTop; //是否置顶 1-已置顶
    private FrameLayout fl_settop;
    private FrameLayout fl_delete;

    private PostDeleteListener postDeleteListener;

    /**
     * tag, clickPosition and isTop are stored before initData runs, because initData reads tag and
     * isTop.
     */
    public BasePostDeleteOrSetTopPop(Context context, int tag, int clickPosition, int isTop, PostDeleteListener postDeleteListener) {
        super(context);
        this.clickPosition = clickPosition;
        this.tag = tag;
        this.isTop = isTop;
        this.mContext = context;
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
        return createPopupById(R.layout.layout_pop_base_post_delete_or_settop);
    }

    private void initView() {
        fl_settop = findViewById(R.id.fl_settop);
        fl_delete = findViewById(R.id.fl_delete);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_set_top = (TextView) findViewById(R.id.tv_set_top);
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        fl_settop.setOnClickListener(this);
        fl_delete.setOnClickListener(this);
    }

    private void initData() {
        // tag 0 hides the set-top row and any other value shows it. The row is labelled "取消置顶"
        // when isTop is 1 and "置顶" for every other value.
        fl_settop.setVisibility(tag == 0 ? View.GONE : View.VISIBLE);
        if (tag != 0) {
            tv_set_top.setText(isTop == 1 ? "取消置顶" : "置顶");
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The listener runs before dismiss. A null listener is allowed, and the popup still
        // closes.
        if(i == R.id.fl_delete){
            if(postDeleteListener != null){
                postDeleteListener.onPostDelete(clickPosition);
            }
            dismiss();
        } else if (i == R.id.fl_settop) {
            if(postDeleteListener != null){
                postDeleteListener.onSetTopPosition(clickPosition);
            }
            dismiss();
        } else if (i == R.id.tv_cancel) {
            dismiss();

        }
    }

    public interface PostDeleteListener{
        // 帖子删除
        void onPostDelete(int clickPosition);
        //帖子置顶
        void onSetTopPosition(int clickPosition);
    }
}
