/*
 * Shows a centred dialog with a hint, a body text and a single button over a dimmed background.
 * The constructor inflates pop_single_text, looks up the three text views and wires the button, so
 * either updataUi overload can be called once construction returns. Taps outside are set not to
 * close it. The button click dismisses first and then notifies the optional BaseSureBack.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 只显示一个确定的文字弹窗
 */
public class BaseTextSinglePop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tv_hint;
    private TextView tv_queding;
    private TextView tv_content;
    private BaseSureBack mBaseSureBack;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_single_text);
    }

    public BaseTextSinglePop(Context context, BaseSureBack baseSureBack) {
        super(context);
        this.mContext = context;
        this.mBaseSureBack = baseSureBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside taps do not dismiss, so the button click is the close path this class handles
        // itself.
        setOutSideDismiss(false);

        // initView must run before initListener, because initListener dereferences tv_queding,
        // which initView assigns.
        initView();
        initListener();
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_queding) {
            // The popup is dismissed before the callback runs, so the callback can safely open
            // another popup.
            dismiss();
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSingleSure();
            }
        }
    }

    /**
     * 更新界面数据
     */
    public void updataUi(String content, String tvqueding) {
        // Both texts are set unconditionally, unlike the four-argument overload; a null or empty
        // argument shows blank text.
        tv_content.setText(content);
        tv_queding.setText(tvqueding);
    }

    public void updataUi(String hint, String content, int textGrvity, String tvqueding) {
        // Null or empty strings are skipped so the layout's existing text stays, but the gravity
        // is always applied, for example Gravity.CENTER.
        if (!TextUtils.isEmpty(hint)) tv_hint.setText(hint);
        if (!TextUtils.isEmpty(content)) tv_content.setText(content);
        tv_content.setGravity(textGrvity);
        if (!TextUtils.isEmpty(tvqueding)) tv_queding.setText(tvqueding);
    }

    /**
     * 确认按钮点击回调
     */
    public interface BaseSureBack {
        void clickSingleSure();
    }

}
