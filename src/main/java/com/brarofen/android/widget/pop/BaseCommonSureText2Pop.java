package com.brarofen.android.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A centred confirm popup whose confirm button can be hidden: title, message, cancel ("no") and
 * confirm ("sure") buttons. Each button closes it and then calls the callback.
 */
public class BaseCommonSureText2Pop extends BasePopupWindow {
    private final TextView tvHint;
    private final TextView tvContent;
    private final TextView tvNo;
    private final TextView tvSure;
    private final BaseSureBack mBack;

    public BaseCommonSureText2Pop(Context context, BaseSureBack back) {
        super(context);
        setContentView(createPopupById(R.layout.base_pop_common_sure_text2));
        mBack = back;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        tvHint = findViewById(R.id.tv_hint);
        tvContent = findViewById(R.id.tv_content);
        tvNo = findViewById(R.id.tv_quxiao);
        tvSure = findViewById(R.id.tv_queding);
        tvNo.setOnClickListener(v -> {
            dismiss();
            if (mBack != null) {
                mBack.clickNo();
            }
        });
        tvSure.setOnClickListener(v -> {
            dismiss();
            if (mBack != null) {
                mBack.clickSure();
            }
        });
    }

    public void updataUi(String hint, String content, String no, String sure) {
        updataUi(hint, content, no, sure, true);
    }

    /** showSure false (a limit reached) hides the confirm button (the offered recharge), leaving the cancel button. */
    public void updataUi(String hint, String content, String no, String sure, boolean showSure) {
        if (!TextUtils.isEmpty(hint)) {
            tvHint.setText(hint);
        }
        tvContent.setText(content);
        tvNo.setText(no);
        tvSure.setText(sure);
        tvSure.setVisibility(showSure ? View.VISIBLE : View.GONE);
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
