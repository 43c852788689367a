/*
 * Full-screen, two-step guide to the swipe gestures. It starts with the left panel, whose hand
 * image slides left in a loop. Tapping that panel hides it, shows the top panel and starts an
 * upward loop on its hand, and tapping the top panel dismisses the dialog. Each animation restarts
 * itself from onAnimationEnd, so it runs until its view is gone or the dialog closes. The fields
 * are filled in onCreateView, which must run before either animation method.
 */
package com.brarofen.yuewan.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.yuewan.R;

/**
 * 功能：首次使用右滑功能说明
 */

public class FirstSlideDialogFragment extends DialogFragment {


    private RelativeLayout relFirstBgLeft;
    private RelativeLayout relFirstBgTop;
    private ImageView imgFirstWire;
    private ImageView imgFirstHand;
    private ImageView imgFirstTopWire;
    private ImageView imgFirstTopHand;

    /**
     * Uses a plain ColorDrawable background, no title bar, and dismissal on outside touch. Width
     * and height of -1 (MATCH_PARENT) make the window cover the screen.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Bottom_First);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cv_first_slide);
        dialog.setCanceledOnTouchOutside(true); //窗体以外自动响应
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -1;
        dialogWindow.setAttributes(lp);
        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cv_first_slide, container);
        relFirstBgLeft = view.findViewById(R.id.rel_first_bg_left);
        relFirstBgTop = view.findViewById(R.id.rel_first_bg_top);
        imgFirstWire = view.findViewById(R.id.img_first_wire);
        imgFirstHand = view.findViewById(R.id.img_first_hand);
        imgFirstTopWire = view.findViewById(R.id.img_first_top_wire);
        imgFirstTopHand = view.findViewById(R.id.img_first_top_hand);
        // The first tap moves to the second step. The left panel is set to GONE, so its
        // still-looping animation is no longer visible.
        relFirstBgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relFirstBgLeft.setVisibility(View.GONE);
                relFirstBgTop.setVisibility(View.VISIBLE);
                showAnimationTop();
            }
        });
        // Tapping the second panel ends the guide.
        relFirstBgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirstSlideDialogFragment.this.dismiss();
            }
        });
        // The left step starts as soon as the view is built, so the dialog opens already
        // animating.
        showAnimationLeft();
        return view;
    }

    /**
     * Slides the hand from 0 to -86dp along X over 1500 ms. It has no repeat count, so the end
     * listener restarts the same animation to make it loop.
     */
    public void showAnimationLeft() {
        int x = DimensionUtil.dp2px(-86);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,x,0, 0);
        translateAnimation.setDuration(1500);
        imgFirstHand.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                imgFirstHand.startAnimation(translateAnimation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void showAnimationTop() {
        int x = DimensionUtil.dp2px(-86);
        // Same motion as the left step, but along Y, so the hand moves 86dp upward.
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,x);
        translateAnimation.setDuration(1500);
        imgFirstTopHand.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same instance from its own end callback keeps the loop going with
                // no extra objects.
                imgFirstTopHand.startAnimation(translateAnimation);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
