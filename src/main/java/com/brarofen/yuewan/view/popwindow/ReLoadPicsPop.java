/*
 * Full-screen dimmed popup with two action buttons that forward to TryFreeBack and a background
 * that dismisses it. The title and message text are supplied after construction through
 * setTextContent.
 */
package com.brarofen.yuewan.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.yuewan.R;

public class ReLoadPicsPop extends PopupWindow implements View.OnClickListener {
    private TextView tv_try, tv_buy;
    private RelativeLayout rl_all;
    private Context mContext;
    private View view;
    /**
     * Receives the try and buy clicks; the popup does not dismiss itself for either.
     */
    private TryFreeBack tryFreeBack;
    private TextView tv_tital, tv_toast;

    public ReLoadPicsPop(Context mContext, TryFreeBack tryFreeBack) {
        this.mContext = mContext;
        this.tryFreeBack = tryFreeBack;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_reload_pics, null);
        initView();
        initListener();
        initPop();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        tv_try = (TextView) view.findViewById(R.id.tv_try);
        tv_buy = (TextView) view.findViewById(R.id.tv_buy);
        rl_all = (RelativeLayout) view.findViewById(R.id.rl_all);
        tv_tital = (TextView) view.findViewById(R.id.tv_tital);
        tv_toast = (TextView) view.findViewById(R.id.tv_toast);
    }

    private void initListener() {
        tv_try.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        rl_all.setOnClickListener(this);
    }

    private void initPop() {
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // ARGB color with alpha 0xB0 (176 of 255) over black, dimming whatever lies behind the
        // popup.
        ColorDrawable colorDrawable = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(colorDrawable);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_try) {
            tryFreeBack.clickTry();
        } else if (id == R.id.tv_buy) {
            tryFreeBack.clickBuy();
        } else if (id == R.id.rl_all) {
            // Only the background tap closes the popup; the two buttons leave closing to the
            // callback.
            dismiss();
        }
    }

    /**
     * The views are found in the constructor, so this may be called any time after construction,
     * before or after showing.
     */
    public void setTextContent(String tital, String toast) {
        tv_tital.setText(tital);
        tv_toast.setText(toast);
    }

    public interface TryFreeBack {
        void clickTry();

        void clickBuy();
    }
}
