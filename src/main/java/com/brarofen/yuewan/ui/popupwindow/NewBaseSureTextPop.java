/*
 * Confirmation popup in one of two styles: the first constructor shows a single confirm button,
 * the second a cancel and an OK button, and the title is shown only when ifShowTital is true. Both
 * constructors set the same centered, non-outside-dismissable look and then call initView with the
 * style number, initListener and initData, which relies on the views initView found. Any button
 * dismisses the popup first and then notifies the optional PopClickInter, with confirm and OK both
 * mapped to the sure callback. updateContent swaps the message text after creation.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.yuewan.inter.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

/**
 * 确认提示pop
 */
public class NewBaseSureTextPop extends BasePopupWindow implements View.OnClickListener{
    private TextView tv_hint,tv_content,tv_quxiao,tv_queding,tv_confirm;
    /**
     * Default to empty, so the hidden buttons of whichever style was not chosen get an empty
     * label.
     */
    private String  strQuXiao = "",strQueDing = "";
    private String strTital,strContent,strConfirm = "";
    private boolean ifShowTital;
    private PopClickInter popClickInter;
    private Context mContext;


    //单按钮样式
    public NewBaseSureTextPop(Context context, String tital ,String content,String confirm,boolean ifShowTital,PopClickInter popClickInter) {
        super(context);
        mContext = context;
        strTital = tital;
        strContent = content;
        strConfirm = confirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // Outside taps do not close it, so pressing a button is the way to close it here.
        setOutSideDismiss(false);
        initView(1);
        initListener();
        initData();
    }

    //取消/确定双按钮样式
    public NewBaseSureTextPop(Context context, String tital ,String content,String quxiao,String queding,boolean ifShowTital,PopClickInter popClickInter) {
        super(context);
        mContext = context;
        strTital = tital;
        strContent = content;
        strQuXiao = quxiao;
        strQueDing = queding;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(false);
        initView(2);
        initListener();
        initData();
    }

    private void initData() {
        tv_content.setText(strContent);
        tv_quxiao.setText(strQuXiao);
        tv_queding.setText(strQueDing);
        tv_confirm.setText(strConfirm);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.new_pop_sure_text_yuewan);
    }

    private void initView(int style) {
        tv_hint = findViewById(com.brarofen.yuewan.R.id.tv_hint);
        tv_content = findViewById(com.brarofen.yuewan.R.id.tv_content);
        tv_quxiao = findViewById(com.brarofen.yuewan.R.id.tv_quxiao);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
        tv_confirm = findViewById(com.brarofen.yuewan.R.id.tv_confirm);
        // Style 1 shows only tv_confirm; any other value (2 here) shows tv_quxiao and tv_queding
        // and hides tv_confirm.
        tv_quxiao.setVisibility(style == 1?View.GONE:View.VISIBLE);
        tv_queding.setVisibility(style == 1?View.GONE:View.VISIBLE);
        tv_confirm.setVisibility(style == 1?View.VISIBLE:View.GONE);
        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.GONE);
        // The title text is set even when the title view is hidden.
        tv_hint.setText(strTital);

    }


    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses before invoking the listener, and a null listener leaves the click
        // as a plain dismiss.
        if(v.getId() == com.brarofen.yuewan.R.id.tv_quxiao){
            dismiss();
            if(popClickInter != null){
                popClickInter.clickNoByNewBaseSureTextPop();
            }
        }else if(v.getId() == com.brarofen.yuewan.R.id.tv_queding || v.getId() == com.brarofen.yuewan.R.id.tv_confirm){
            dismiss();
            if(popClickInter != null){
                popClickInter.clickSureByNewBaseSureTextPop();
            }
        }
    }
    /**
     * Replaces the listener; passing null makes every button only dismiss.
     */
    public void setPopClickInter(PopClickInter popClickInter){
        this.popClickInter = popClickInter;
    }
    /**
     * content must be non-null because equals is called on it; text equal to the current message
     * is skipped, and different text updates both the stored string and the view.
     */
    public void updateContent(String content){
        if(!content.equals(strContent)){
            strContent = content;
            if(tv_content != null){
                tv_content.setText(content);
            }
        }
    }
}
