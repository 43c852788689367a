/*
 * A centered logout confirmation picks one of three layouts from PlatformUtil.getPlatform() and
 * closes when the user taps outside it. Cancel and close only dismiss. Confirm dismisses and then
 * calls BasePopupBack.sure() when a callback was supplied. Every layout has to contain tv_quxiao,
 * tv_queding and ivClose, because initListener sets a listener on each found view.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.R;

import razerdp.basepopup.BasePopupWindow;

public class LoginOutPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_quxiao;
    private TextView tv_queding;
    private View ivClose;

    private BasePopupBack popClickInter;

    public LoginOutPop(Context context, BasePopupBack popClickInter) {

        super(context);

        this.popClickInter = popClickInter;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.uc_color_80000000);

        setOutSideDismiss(true);

        initView();

        initListener();
    }

    @Override
    public View onCreateContentView() {

        String platform = PlatformUtil.getPlatform();

        // Platforms "104", "144", "154" and "174" share the wolf layout and "164" gets the txc
        // layout. Any other value falls through to pop_login_out; because equals is called on the
        // literals, a null platform does too.
        if ("104".equals(platform)||"144".equals(platform) || "154".equals(platform) || "174".equals(platform)) {

            return createPopupById(R.layout.wolf_pop_login_out);

        }else if ("164".equals(platform)){

            return createPopupById(R.layout.txc_pop_login_out);
        }

        return createPopupById(R.layout.pop_login_out);
    }

    private void initView() {

        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        ivClose = findViewById(R.id.ivClose);
    }

    private void initListener() {

        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();

        if (i == R.id.tv_quxiao) {

            dismiss();

        } else if (i == R.id.tv_queding || i == R.id.tv_confirm) {

            dismiss();

            // The callback may be null; the dialog still dismisses, and nothing else happens.
            if (popClickInter != null) {
                popClickInter.sure();
            }

        } else if (i == R.id.ivClose) {

            dismiss();
        }
    }

    /**
     * sure() is called once per confirm tap, after the popup has already been dismissed.
     */
    public interface BasePopupBack {

        void sure();
    }
}
