/*
 * A centered dialog with one confirm button. Its texts can be replaced after construction through
 * either updataUi overload. The constructor fixes position, dimmed background and outside-tap
 * dismissal, then wires the button. When the context is a FragmentActivity, it also registers the
 * popup as an observer of that activity's lifecycle. Tapping the button does not close the popup
 * itself. It passes the popup to BaseSureBack, so the callback decides whether to dismiss it.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.TextSingleUIBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 单按钮弹窗
 * 设置标题
 * 中间文字
 * 按钮文字
 */
public class BaseTextSinglePop extends BasePopupWindow implements View.OnClickListener, DefaultLifecycleObserver {
    private TextView tv_hint, tv_content, tv_queding, tv_sub_hint;
    private BaseSureBack mBaseSureBack;
    private Context mContext;

    /**
     * Dismisses on an outside tap.
     */
    public BaseTextSinglePop(Context context, BaseSureBack sureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = sureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
    }

    public interface BaseSureBack {
        /**
         * Receives the popup instance so the handler can dismiss it or keep it open.
         */
        void clickSingleSure(BasePopupWindow popupWindow);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_single_text_yuewan);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
        tv_sub_hint = findViewById(R.id.tv_sub_hint);
    }

    private void initListener() {
        try {
            // Only a FragmentActivity context gets the lifecycle observer. No lifecycle callbacks
            // are overridden here, so the interface's default no-op methods apply. Any exception
            // from registering is swallowed, so the button listener below is still set.
            if (mContext != null && mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(this);
            }
        } catch (Exception e) {

        }
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_queding) {
            // The popup stays open unless the callback dismisses it.
            mBaseSureBack.clickSingleSure(this);
        }
    }

    /**
     * Replaces only the content and button texts. The title and sub-hint keep what they had.
     */
    public void updataUi(String text1, String btn_text2) {
        tv_content.setText(text1);
        tv_queding.setText(btn_text2);

    }

    /**
     * A null bean throws on the first getter. Each text changes only when its value is non-empty,
     * so empty fields keep the layout's or earlier text. Content gravity is always applied. The
     * sub-hint becomes visible once it has text, and this method never hides it again.
     */
    public void updataUi(TextSingleUIBean textSingleUIBean) {
        if (!TextUtils.isEmpty(textSingleUIBean.getHintStr())) {
            tv_hint.setText(textSingleUIBean.getHintStr());
        }
        if (!TextUtils.isEmpty(textSingleUIBean.getContent())) {
            tv_content.setText(textSingleUIBean.getContent());
        }
        if (!TextUtils.isEmpty(textSingleUIBean.getContent2())) {
            tv_queding.setText(textSingleUIBean.getContent2());
        }
        tv_content.setGravity(textSingleUIBean.getContentGravity());

        if (!TextUtils.isEmpty(textSingleUIBean.getSubHintStr())) {
            tv_sub_hint.setVisibility(View.VISIBLE);
            tv_sub_hint.setText(textSingleUIBean.getSubHintStr());
        }


    }

}
