/*
 * Shows a centered loading popup on a tinted background that closes on an outside tap. The static
 * show() builds a new popup, stores it in a static field and displays it. cancelLoadingPop()
 * dismisses whatever popup that field holds, if it is showing. The dismiss listener clears the
 * field only while it still points to the closing popup, so closing an older popup does not lose a
 * newer one. Both animations have zero duration, so the popup appears and disappears at once.
 */
package com.brarofen.yuewan.view.pop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.brarofen.yuewan.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseFullRoomLoadingPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * Holds the popup from the latest show() call; only show() sets it and only the dismiss
     * listener clears it.
     */
    private static BaseFullRoomLoadingPop baseFullRoomLoadingPop;

    public BaseFullRoomLoadingPop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.bg_1a000000);
        setOutSideDismiss(true);
        // Runs after the base setup above; initListener is the one that registers the dismiss
        // listener.
        initView();
        initListener();
        initData();

    }

    @Override
    public Animator onCreateShowAnimator() {
        // return  设置动画
        AnimatorSet initAnimSet = new AnimatorSet();
        // Each duration is 0, so the scale from 0.1 to 1 and the fade-in jump straight to their
        // end values.
        initAnimSet.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 0.1f, 1f).setDuration(0),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 0.1f, 1f).setDuration(0),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 0, 1f).setDuration(0)
        );
        return initAnimSet;
    }


    @Override
    public Animator onCreateDismissAnimator() {
        // return 设置动画
        AnimatorSet initAnimSet = new AnimatorSet();
        // Same as the show animation in reverse; with zero duration, the content reaches scale 0.1
        // and alpha 0 at once.
        initAnimSet.playTogether(
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleX", 1f, 0.1f).setDuration(0),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "scaleY", 1f, 0.1f).setDuration(0),
                ObjectAnimator.ofFloat(getDisplayAnimateView(), "alpha", 1f, 0).setDuration(0)
        );
        return initAnimSet;
    }


    @Override
    public View onCreateContentView() {

        View view = createPopupById(R.layout.dialog_chat_room_loading);

        return view;

    }

    private void initView() {

    }

    private void initData() {

    }

    private void initListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Example: show() makes A, then a second show() makes B, so the field holds B.
                // When A is dismissed the check fails and the field keeps B, so cancelLoadingPop
                // still reaches B.
                if (baseFullRoomLoadingPop == BaseFullRoomLoadingPop.this) {
                    baseFullRoomLoadingPop = null;
                }
            }
        });
    }

    public static BaseFullRoomLoadingPop show(Context context) {
        // Any earlier popup is not dismissed here; only the stored reference moves to the new one.
        baseFullRoomLoadingPop = new BaseFullRoomLoadingPop(context);
        baseFullRoomLoadingPop.showPopupWindow();
        return baseFullRoomLoadingPop;
    }

    /**
     * 取消弹框
     */
    public static void cancelLoadingPop() {
        try {
            // Calling this before any show(), or twice in a row, does nothing because of the null
            // and isShowing checks; any exception from dismiss is ignored.
            if (baseFullRoomLoadingPop != null&&baseFullRoomLoadingPop.isShowing())
                baseFullRoomLoadingPop.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void onClick(View v) {


    }

}
