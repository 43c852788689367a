/*
 * Shows a centered, cancelable two-button confirmation dialog whose confirm button does nothing
 * for about five seconds while a countdown is shown on it. onCreateView styles the window and
 * inflates the layout. initPopView then looks up both buttons, and initData wires their clicks and
 * starts the CountDownTimer; this order matters because initData uses the views initPopView finds.
 * The timer's onFinish marks the confirm view selected, and the confirm click handler checks that
 * flag before it dismisses and calls clickSure. onDestroy cancels the timer.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;

public class ClockIntDoubleDialogFragment extends DialogFragment {

    private View mView;
    private TextView tv_quxiao, tv_queding;

    /**
     * Stays null when the no-argument constructor is used, so both click handlers check it before
     * calling back.
     */
    private BaseSureBack baseSureBack;
    private CountDownTimer downTimer;

    public interface BaseSureBack {
        void clickNo();

        void clickSure();
    }

    public ClockIntDoubleDialogFragment() {
    }

    public ClockIntDoubleDialogFragment(BaseSureBack baseSureBack) {
        this.baseSureBack = baseSureBack;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If any step of the window setup throws, the dialog is dismissed, and mView is returned
        // as it stands, which may still be null.
        try {
            Window window = getDialog().getWindow();
            // Consuming the insets, clearing the decor padding and making the status bar
            // transparent let the dialog's content extend under the system bars.
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (view, compat) -> compat.consumeSystemWindowInsets());
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
            mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_clockint_double_check, container);
            window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent)));
            initPopView();
            initData();
        } catch (Exception exception) {
            dismiss();
        }
        return mView;
    }

    private void initPopView() {
        tv_quxiao = mView.findViewById(com.brarofen.chatroom.R.id.tv_quxiao);
        tv_queding = mView.findViewById(com.brarofen.chatroom.R.id.tv_queding);
    }

    private void initData() {
        // Cancel works at any time; it dismisses first and then reports clickNo.
        tv_quxiao.setOnClickListener(view -> {
            dismiss();
            if (baseSureBack != null) {
                baseSureBack.clickNo();
            }
        });
        tv_queding.setOnClickListener(view -> {
            // Only onFinish sets the selected state, so taps during the countdown are ignored.
            if (tv_queding.isSelected()) {
                dismiss();
                if (baseSureBack != null) {
                    baseSureBack.clickSure();
                }
            }
        });

        // The timer runs 5050 ms with a 1000 ms tick. The first tick, at about 5050 ms left,
        // rounds to 5; the next ticks, at about 4050 ms down to 1050 ms, round to 4 through 1. The
        // extra 50 ms keeps each rounded value on a whole second.
        downTimer = new CountDownTimer(5050, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long b = Math.round((double) millisUntilFinished / 1000);
                // When the rounded value reaches 0, the number is dropped and only the bare label
                // is shown.
                String sureTime = (b > 0) ? ("确认(" + b + ")") : "确认";
                tv_queding.setText(sureTime);
            }

            @Override
            public void onFinish() {
                tv_queding.setText("确认");
                tv_queding.setSelected(true);
            }
        };
        downTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from writing to tv_queding after the fragment is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
