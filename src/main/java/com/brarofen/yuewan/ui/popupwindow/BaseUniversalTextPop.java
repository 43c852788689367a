/*
 * A centred text popup built from HomeTipsBean.DataBean. It has a title, content and one button,
 * and tapping outside closes it. initData fills each text from the bean, falling back to fixed
 * labels for empty values. onBeforeShow refuses to show the popup when the bean or its data is
 * null. The button notifies the optional callback with the bean and then dismisses.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.yuewan.entity.HomeTipsBean;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自定义PopUp
 */
public class BaseUniversalTextPop extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    private TextView tv_hint;
    private TextView tv_content;
    private TextView tv_queding;
    private BaseUniversalTextSureBack mBaseSureBack;
    private HomeTipsBean.DataBean dataBean;

    public interface BaseUniversalTextSureBack {
        void clickUniversalTextSure(HomeTipsBean.DataBean data);
    }

    public BaseUniversalTextPop(Context context, HomeTipsBean.DataBean data, BaseUniversalTextSureBack baseSureBack) {
        super(context);
        this.context = context;
        this.dataBean = data;
        this.mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);//←设置Popup显示的位置
        setBackground(R.color.base_30black);//←设置Popup背景颜色
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_universal_text);
    }

    private void initView() {
        tv_hint = findViewById(com.brarofen.yuewan.R.id.tv_hint);
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    private void initData() {
        if (dataBean != null && dataBean.getData() != null) {
            // An empty title falls back to "标题", empty content to "", and an empty button label to
            // "确定".
            tv_hint.setText(TextUtils.isEmpty(dataBean.getData().getTital()) ? "标题" : dataBean.getData().getTital());
            tv_content.setText(TextUtils.isEmpty(dataBean.getData().getContent()) ? "" : dataBean.getData().getContent());
            tv_queding.setText(TextUtils.isEmpty(dataBean.getData().getButton()) ? "确定" : dataBean.getData().getButton());
        } else {
            // Runs during construction; onBeforeShow also blocks any later show call for the same
            // missing data.
            dismiss();
        }
    }

    @Override
    public boolean onBeforeShow() {
        return dataBean != null && dataBean.getData() != null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.brarofen.yuewan.R.id.tv_queding) {
            // The callback may be null; the popup is dismissed either way.
            if (mBaseSureBack != null) {
                mBaseSureBack.clickUniversalTextSure(dataBean);
            }
            dismiss();
        }
    }

}
