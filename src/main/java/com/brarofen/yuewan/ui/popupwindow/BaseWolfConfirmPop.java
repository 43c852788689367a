/*
 * Shows a centred confirmation dialog with a settable message. The cancel area only closes it; the
 * confirm area closes it and then notifies the caller. Tapping outside does not close it, so the
 * user has to choose one of the two.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

public class BaseWolfConfirmPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private ViewGroup fl_confirm;
    private ViewGroup fl_cancel;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;
    private BaseSureBack mBaseSureBack;

    /**
     * baseSureBack may be null, in which case confirm only closes the dialog.
     */
    public BaseWolfConfirmPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_wolf_confirm);
    }

    private void initView() {
        fl_confirm = findViewById(com.brarofen.yuewan.R.id.fl_confirm);
        fl_cancel = findViewById(com.brarofen.yuewan.R.id.fl_cancel);
        tv_cancel = findViewById(com.brarofen.yuewan.R.id.tv_cancel);
        tv_confirm = findViewById(com.brarofen.yuewan.R.id.tv_confirm);
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
    }

    private void initListener() {
        fl_cancel.setOnClickListener(view -> {
            dismiss();
        });
        fl_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismisses before calling back, so a callback that opens another popup does so after this
        // one has started closing.
        if (v.getId() == com.brarofen.yuewan.R.id.fl_confirm) {
            dismiss();
            if (mBaseSureBack !=null) {
                mBaseSureBack.clickSingleSure();
            }
        }
    }

    /**
     * Sets the message text; callers may do this before showing, because the views exist once
     * construction has finished.
     */
    public void updataUi(String content) {
        tv_content.setText(content);
    }

    public interface BaseSureBack {
        void clickSingleSure();
    }
}
