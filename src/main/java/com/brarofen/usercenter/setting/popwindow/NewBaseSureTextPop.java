/*
 * A centered text dialog works in two modes chosen by the constructor: a single confirm button
 * (mode 1) or a cancel and confirm pair (mode 2). Each constructor stores its strings, passes its
 * mode to initView to set button visibility, then attaches listeners and fills the texts through
 * initData. Cancel calls clickNoByNewBaseSureTextPop, and either confirm button calls
 * clickSureByNewBaseSureTextPop; both dismiss first. The callback may be null or replaced later,
 * and updateContent changes the body text after construction.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.usercenter.R;
import com.brarofen.usercenter.setting.iner.PopClickInter;

import razerdp.basepopup.BasePopupWindow;

public class NewBaseSureTextPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;

    private TextView tv_confirm;

    private Context mContext;
    private String strTital;
    private String strContent;
    /**
     * The empty defaults give initData a value for the button labels that the chosen constructor
     * does not set, such as cancel and confirm-pair labels in mode 1.
     */
    private String strQuXiao = "";
    private String strQueDing = "";
    private String strConfirm = "";

    private boolean ifShowTital;
    private PopClickInter popClickInter;

    public NewBaseSureTextPop(Context context, String tital, String content, String confirm, boolean ifShowTital, PopClickInter popClickInter) {

        super(context);

        this.mContext = context;

        this.strTital = tital;
        this.strContent = content;
        this.strConfirm = confirm;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(false);

        // Mode 1 hides tv_quxiao and tv_queding and shows only tv_confirm.
        initView(1);

        initListener();

        initData();
    }

    public NewBaseSureTextPop(Context context, String tital, String content, String quxiao, String queding, boolean ifShowTital, PopClickInter popClickInter) {

        super(context);

        this.mContext = context;

        this.strTital = tital;
        this.strContent = content;
        this.strQuXiao = quxiao;
        this.strQueDing = queding;
        this.ifShowTital = ifShowTital;
        this.popClickInter = popClickInter;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(false);

        // Mode 2 shows the cancel and confirm pair and hides tv_confirm.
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
        return createPopupById(R.layout.uc_new_pop_sure_text_yuewan);
    }


    /**
     * initView reads ifShowTital and strTital, so the constructors assign the fields before
     * calling it.
     */
    private void initView(int status) {

        tv_hint = findViewById(R.id.tv_hint);
        tv_content = findViewById(R.id.tv_content);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_confirm = findViewById(R.id.tv_confirm);

        // Only status 1 selects the single-button layout; any other value, such as the 2 passed
        // above, shows the pair.
        tv_quxiao.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        tv_queding.setVisibility(status == 1 ? View.GONE : View.VISIBLE);

        tv_confirm.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // The title text is set even when it is hidden, so hidden and shown states keep the same
        // text.
        tv_hint.setVisibility(ifShowTital ? View.VISIBLE : View.GONE);
        tv_hint.setText(strTital);
    }


    private void initListener() {

        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);

        tv_confirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_quxiao) {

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

    public void setPopClickInter(PopClickInter popClickInter) {
        this.popClickInter = popClickInter;
    }

    /**
     * content must be non-null because equals is called on it. An unchanged value skips the
     * setText call, and a null tv_content updates only the stored string.
     */
    public void updateContent(String content) {

        if (!content.equals(strContent)) {

            strContent = content;

            if (tv_content != null) {

                tv_content.setText(strContent);
            }
        }
    }
}
