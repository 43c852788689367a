/*
 * Shows a centered confirmation popup that the user can only confirm after ticking an agreement
 * checkbox. The constructor sets position, dimmed background and outside-tap dismissal, then binds
 * views and listeners; tapping the agreement text opens a web page through a routed service, and a
 * checked confirm tap hands control to the caller's BaseSureBack. The updataUi overloads change
 * the texts after construction.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.ARouterUtil;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.TextSingleUIBean;

import razerdp.basepopup.BasePopupWindow;

public class BaseAuthenticationPop extends BasePopupWindow implements View.OnClickListener, DefaultLifecycleObserver {
    private Context mContext;
    private TextView tv_queding;
    private CheckBox cb_checkbox;
    private TextView tv_content;
    private TextView tv_hint;
    private TextView tv_xieyi;
    private BaseSureBack mBaseSureBack;

    public BaseAuthenticationPop(Context context, BaseSureBack baseSureBack) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);
        setOutSideDismiss(true);
        // initView and initListener look views up in the content built by onCreateContentView, so
        // they run after super(context), and initView must come first because initListener uses
        // tv_queding.
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.uc_pop_authentication);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
        cb_checkbox = findViewById(R.id.cb_checkbox);
        tv_xieyi = findViewById(R.id.tv_xieyi);
        // The agreement name is wrapped in an HTML font tag so Html.fromHtml colors it while the
        // leading text keeps the default color.
        String str = "我已阅读并同意<font color='#FF6691'>《队长协议》</font>";
        tv_xieyi.setText(Html.fromHtml(str));
        tv_xieyi.setOnClickListener(v -> {
            // If the service lookup yields null the tap does nothing; the page address carries the
            // current platform as a query parameter.
            if (ARouterUtil.navigationChatRoomService() != null){
                ARouterUtil.navigationChatRoomService().startWebActivity("https://app.example/rules4?platform=" + PlatformUtil.getPlatform(),false);
            }
        });
    }

    private void initListener() {
        try {
            // Registers as a lifecycle observer only when the context is a FragmentActivity; any
            // exception is swallowed so the confirm listener below is still attached.
            if (mContext != null && mContext instanceof FragmentActivity) {
                ((FragmentActivity) mContext).getLifecycle().addObserver(this);
            }
        } catch (Exception exception) {

        }
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_queding) {
            // The popup is not dismissed here; closing it after a confirmed tap is left to
            // clickSingleSure, while an unchecked box only shows a toast asking the user to read
            // the agreement.
            if (cb_checkbox.isChecked()){
                mBaseSureBack.clickSingleSure();
            }else {
                BaseToastUtils.getInstance().showToast("请阅读队长协议");
            }
        }
    }

    public void updataUi(String content, String btn) {
        tv_content.setText(content);
        tv_queding.setText(btn);
    }

    /**
     * data must be non-null. Empty strings leave the current text in place, but the content
     * gravity is always applied.
     */
    public void updataUi(TextSingleUIBean data) {
        if (!TextUtils.isEmpty(data.getHintStr())){
            tv_hint.setText(data.getHintStr());
        }
        if (!TextUtils.isEmpty(data.getContent())){
            tv_content.setText(data.getContent());
        }
        if (!TextUtils.isEmpty(data.getContent2())){
            tv_queding.setText(data.getContent2());
        }
        tv_content.setGravity(data.getContentGravity());
    }

    public interface BaseSureBack {
        void clickSingleSure();
    }
}
