package com.brarofen.android.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A centred notice popup: title, message and one button. The button closes it and then calls the
 * callback, when one is given.
 */
public class BaseCommonSingleTextPop extends BasePopupWindow {
    private final TextView tvHint;
    private final TextView tvContent;
    private final TextView tvSure;
    private final BaseSingleBack mBack;

    public BaseCommonSingleTextPop(Context context, BaseSingleBack back) {
        super(context);
        setContentView(createPopupById(R.layout.base_pop_common_single_text));
        mBack = back;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        tvHint = findViewById(R.id.tv_hint);
        tvContent = findViewById(R.id.tv_content);
        tvSure = findViewById(R.id.tv_queding);
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (mBack != null) {
                mBack.clickSure();
            }
        });
    }

    public TextView getTvContentView() {
        return tvContent;
    }

    public void updataUi(String content, String sure) {
        tvContent.setText(content);
        tvSure.setText(sure);
    }

    public void updataUi(String hint, String content, int gravity, String sure) {
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setText(hint);
        }
        tvContent.setText(content);
        tvContent.setGravity(gravity);
        if (!TextUtils.isEmpty(sure)) {
            tvSure.setText(sure);
        }
    }

    public interface BaseSingleBack {
        void clickSure();
    }
}
