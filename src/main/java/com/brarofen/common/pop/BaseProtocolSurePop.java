/*
 * Shows a centred agreement dialog whose text holds three fixed clickable agreement titles plus,
 * when the operator code is known, a fourth title for that operator's terms. Each title is a span
 * over an exact character range of one string, and tapping it opens its page through the routed
 * web service if that service exists. Confirm dismisses and then calls the callback; cancel or an
 * outside tap only dismisses.
 */
package com.brarofen.common.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.login.OperatorBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.UrlConfig;

import java.util.Map;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 协议确认弹窗（确定和取消按钮）
 */
public class BaseProtocolSurePop extends BasePopupWindow {

    private TextView tv_content, tv_sure, tvNotSure;
    private String mOperatorType;
    private BaseProtocolSureBack mBaseSureBack;

    /**
     * Maps an operator code to the title and page of its own terms; it is filled in initView, so
     * initData must run afterwards.
     */
    private Map<String, OperatorBean> mapOperator = new ArrayMap<>();

    public BaseProtocolSurePop(Context context, String operatorType, BaseProtocolSureBack baseSureBack) {
        super(context);
        setContentView(onCreateContentView());
        mOperatorType = operatorType;
        mBaseSureBack = baseSureBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // Tapping outside closes the dialog without calling clickSure, the same as the cancel
        // button.
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    public View onCreateContentView() {
        return createPopupById(com.brarofen.common.R.layout.pop_protocol_sure_text);
    }

    private void initView() {
        tv_content = findViewById(com.brarofen.common.R.id.tv_content);
        tv_sure = findViewById(com.brarofen.common.R.id.tv_sure);
        tvNotSure = findViewById(com.brarofen.common.R.id.tvNotSure);

        // Only these three codes get a fourth link; any other code, or null, leaves the text with
        // the three fixed titles.
        mapOperator.put("CMCC", new OperatorBean("中国移动认证服务条款", "http://wap.cmpassport.com/resources/html/contract.html"));
        mapOperator.put("CUCC", new OperatorBean("中国联通认证服务协议", "https://ms.zzx9.cn/html/oauth/protocol2.html"));
        mapOperator.put("CTCC", new OperatorBean("天翼服务及隐私协议", "https://e.189.cn/sdk/agreement/detail.do?isWap=true&hidetop=true&appKey="));

    }

    private void initListener() {
        tv_sure.setOnClickListener(view -> {
            // The dialog is dismissed before the callback runs, so work started by clickSure
            // happens with the dialog already closing.
            dismiss();
            if (mBaseSureBack != null) {
                mBaseSureBack.clickSure();
            }
        });
        tvNotSure.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initData() {
        String phoneText = "";
        // phoneText stays empty for an unknown code, and the fourth span is then skipped below.
        if (mapOperator.containsKey(mOperatorType)) {
            phoneText = "《" + mapOperator.get(mOperatorType).getName() + "》";
        }
        // The span offsets below are fixed counts of the literal titles, so changing any title's
        // text means recounting every range after it.
        SpannableString spanStr = new SpannableString("《用户协议》" + "《隐私协议》" + "《未成年人隐私政策》" + phoneText);
        // Each span covers a whole title including its brackets: the first is 6 characters (0 to
        // 6), the second also 6 (6 to 12) and the third 10 (12 to 22).
        spanStr.setSpan(new UserAgreement(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new PrivacyAgreement(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ChildPrivacyAgreement(), 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(phoneText)) {
            // The operator title starts right after the three fixed ones at index 22; a title
            // named "X" gives phoneText "《X》" of length 3, so the span covers 22 to 25.
            spanStr.setSpan(new PhoneAgreement(), 22, 22 + phoneText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the default colour block from showing on a tapped title.
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setText(spanStr);
    }

    /**
     * Does nothing when the routed service is not present, so a tap with no service is simply
     * ignored.
     */
    class UserAgreement extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (null != ARouterUtil.navigationChatRoomService()) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.UserAgreementUrl, false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Each title is drawn without an underline and in one shared colour, overriding the
            // link style set by the superclass.
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    class PrivacyAgreement extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (null != ARouterUtil.navigationChatRoomService()) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.PrivacyAgreementUrl, false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    class ChildPrivacyAgreement extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (null != ARouterUtil.navigationChatRoomService()) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    class PhoneAgreement extends ClickableSpan {

        @Override
        public void onClick(View view) {
            // The code is checked again at tap time, though the span is only attached when
            // initData found the code in the map.
            if (mapOperator.containsKey(mOperatorType)) {
                OperatorBean bean = mapOperator.get(mOperatorType);
                if (null != ARouterUtil.navigationChatRoomService()) {
                    ARouterUtil.navigationChatRoomService().startWebActivity(bean.getPath(), false);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.bg_6574ff));
        }
    }

    /**
     * 确认按钮点击回调
     */
    public interface BaseProtocolSureBack {
        /**
         * 点击确定
         */
        void clickSure();
    }
}
