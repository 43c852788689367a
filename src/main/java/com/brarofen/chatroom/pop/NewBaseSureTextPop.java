/*
 * Shows a centered, modal confirm dialog with a dimmed backdrop, an optional title and a content
 * text. It has either a cancel/ok pair of buttons or a single confirm button. Each constructor
 * stores its texts, configures the popup, then calls initView, initListener and initData in that
 * order, because the later two use the views initView finds. A click dismisses the dialog and then
 * calls PopClickInter: cancel calls clickNoByNewBaseSureTextPop, and either affirmative button
 * calls clickSureByNewBaseSureTextPop. The callback can be swapped and the content text replaced
 * after the dialog is built.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class NewBaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;
    private PopClickInter popClickInter;
    private TextView tv_hint, tv_content, tv_quxiao, tv_queding,tv_confirm;


    private String strTital;
    private String strContent;
    /**
     * The button texts default to "", so a text the chosen constructor does not set is bound as ""
     * on its hidden button.
     */
    private String strQuXiao = "";
    private String strQueDing = "";
    private String strConfirm = "";
    private boolean ifShowTital;

    public NewBaseSureTextPop(Context context, String strTital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strQuXiao = strQuXiao;
        this.strQueDing = strQueDing;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Taps outside do not close the dialog, so only a button click dismisses it.
        setOutSideDismiss(false);
        // popType 2 shows the cancel and ok pair and hides the single confirm button.
        initView(2);
        initListener();
        initData();
    }

    public NewBaseSureTextPop(Context context, String strTital, String strContent, String strConfirm, boolean ifShowTital, PopClickInter popClickInter) {
        super(context);
        this.mContext = context;
        this.strTital = strTital;
        this.strContent = strContent;
        this.strConfirm = strConfirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        // popType 1 shows only tv_confirm, and strQuXiao and strQueDing keep their "" defaults.
        initView(1);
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
        return createPopupById(R.layout.new_pop_sure_text);
    }

    private void initView(int popType) {
        tv_hint = (TextView) findViewById(R.id.tv_hint);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_quxiao = (TextView) findViewById(R.id.tv_quxiao);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        // Any popType other than 1 takes the two-button layout.
        tv_quxiao.setVisibility(popType == 1?View.GONE:View.VISIBLE);
        tv_queding.setVisibility(popType == 1?View.GONE:View.VISIBLE);
        tv_confirm.setVisibility(popType == 1?View.VISIBLE:View.GONE);

        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.GONE);
        // The title text is set even when ifShowTital hides the view.
        tv_hint.setText(strTital);
    }

    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_quxiao) {
            // Each branch dismisses before the callback, so a callback that shows a new popup runs
            // after this one has closed.
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickNoByNewBaseSureTextPop();
            }
        } else if (id == R.id.tv_queding || id == R.id.tv_confirm) {
            dismiss();
            if (popClickInter != null) {
                popClickInter.clickSureByNewBaseSureTextPop();
            }
        }
    }

    /**
     * 重新设置回调
     *
     * @param popClickInter
     */
    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    /**
     * 更新事件内容
     *
     * @param newStrContent
     */
    public void updateContent(String newStrContent) {
        // newStrContent must be non-null, because equals is called on it. Text equal to the
        // current content is ignored.
        if (!newStrContent.equals(strContent)) {
            this.strContent = newStrContent;
            // The field is set even when no view is bound, so a later initData would show the new
            // text.
            if (tv_content != null) {
                tv_content.setText(newStrContent);
            }
        }
    }
}
