/*
 * A centred popup with one confirm button. Its message text is set through either updataUi
 * overload. Outside taps are turned off, so only tv_queding closes it. That button dismisses the
 * popup and then notifies the optional BaseSureBack.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义PopUp
 */
public class BaseTextSinglePop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tv_hint;
    private TextView tv_content;
    private TextView tv_queding;
    private BaseSureBack mBaseSureBack;

    public interface BaseSureBack {
        void clickSingleSure();
    }

    public BaseTextSinglePop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);//←设置Popup显示的位置
        setBackground(R.color.base_50black);//←设置Popup背景颜色
        // With this off, the confirm button is the only way the user can close the popup.
        setOutSideDismiss(false);
        initView();
        initListener();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_single_text_yuewan);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.yuewan.R.id.tv_hint);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dismiss comes first. The callback is null-checked, so passing null to the constructor is
        // allowed.
        if (view.getId() == com.brarofen.yuewan.R.id.tv_queding) {
            dismiss();
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSingleSure();
            }
        }
    }

    /**
     * Sets both texts as given, even empty ones, and leaves tv_hint at its layout text.
     */
    public void updataUi(String content, String sure) {
        tv_content.setText(content);
        tv_queding.setText(sure);
    }

    /**
     * A null or empty title, content or sure keeps the text already shown. position always goes to
     * setGravity, e.g. Gravity.CENTER centres the content.
     */
    public void updataUi(String title, String content, int position, String sure) {
        if (!TextUtils.isEmpty(title)) {
            tv_hint.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        tv_content.setGravity(position);

        if (!TextUtils.isEmpty(sure)) {
            tv_queding.setText(sure);
        }


    }
}
