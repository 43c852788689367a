/*
 * Centered confirmation popup that lists the agreements a user accepts, with clickable titles that
 * each open a web page. The constructor stores the operator type and callback. It then runs
 * initView, which binds the views and fills the operator map, then initListener, which wires the
 * two buttons, then initData, which builds the spanned text. initData depends on both earlier
 * steps. The three fixed titles always appear, and a fourth, operator-specific title is added only
 * when the operator type is a key of the map. Confirming dismisses the popup and then fires the
 * callback; declining or touching outside only dismisses it.
 */
package com.brarofen.login.pop;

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
 * 描述：不同运营商协议弹框
 */
public class BaseWlProtocolSurePop extends BasePopupWindow {
    private TextView tvNotSure, tv_content, tv_sure;
    /**
     * May be null; the confirm handler checks it before calling it.
     */
    private BaseProtocolSureBack mBaseSureBack;
    /**
     * Key into mapOperator. Any value that is not one of its keys, null included, leaves out the
     * operator title and its link.
     */
    private String mOperatorType;
    /**
     * Filled once in initView, then read by initData and by PhoneAgreement.onClick.
     */
    private Map<String, OperatorBean> mapOperator = new ArrayMap<>();


    /**
     * Called only from the confirm button, after the popup has been dismissed. There is no
     * callback for declining.
     */
    public interface BaseProtocolSureBack {
        void clickSure();
    }

    public BaseWlProtocolSurePop(Context context, String operatorType, BaseProtocolSureBack baseProtocolSureBack) {
        super(context);
        mOperatorType = operatorType;
        mBaseSureBack = baseProtocolSureBack;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        setOutSideDismiss(true);

        initView();

        initListener();

        initData();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Scales the popup from 10% to full size around its center over 360 ms when it is shown.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.login.R.layout.pop_wl_protocol_sure_text);
    }

    private void initView() {
        tv_content = findViewById(com.brarofen.login.R.id.tv_content);
        tv_sure = findViewById(com.brarofen.login.R.id.tv_sure);
        tvNotSure = findViewById(com.brarofen.login.R.id.tvNotSure);

        // Each entry pairs an operator code with the title shown in the text and the page opened
        // when that title is tapped. Only these three keys ever get a fourth link.
        mapOperator.put("CMCC", new OperatorBean("中国移动认证服务条款", "http://wap.cmpassport.com/resources/html/contract.html"));

        mapOperator.put("CUCC", new OperatorBean("中国联通认证服务协议", "https://ms.zzx9.cn/html/oauth/protocol2.html"));

        mapOperator.put("CTCC", new OperatorBean("天翼服务及隐私协议", "https://e.189.cn/sdk/agreement/detail.do?isWap=true&hidetop=true&appKey="));

    }

    private void initListener() {
        // dismiss runs before the callback, so the callback fires while the popup is already
        // closing.
        tv_sure.setOnClickListener(v -> {
            dismiss();
            if (mBaseSureBack != null) mBaseSureBack.clickSure();
        });

        // Declining only closes the popup and never touches mBaseSureBack.
        tvNotSure.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void initData() {
        StringBuilder operatorEnName = new StringBuilder();

        // An unknown type leaves operatorEnName empty, so the text ends after the third title.
        if (mapOperator.containsKey(mOperatorType)) {
            operatorEnName.append("《").append(mapOperator.get(mOperatorType).getName()).append("》");
        }
        // The span offsets below are hard-coded to the lengths of the fixed titles: 6, 6 and 10
        // characters, giving ranges 0–6, 6–12 and 12–22. Any change to that wording needs new
        // offsets. With key CMCC, the suffix is a 10-character name plus two brackets, 12
        // characters in all, so its span is 22–34.
        SpannableString spannableString = new SpannableString("《用户协议》《隐私协议》《未成年人隐私政策》" + operatorEnName.toString());

        //设置多处点击事件
        spannableString.setSpan(new UserAgreement(), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyAgreement(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ChildPrivacyAgreement(), 12, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only the operator span's end is computed, from the suffix length, so it stays correct
        // for every map entry.
        if (!TextUtils.isEmpty(operatorEnName.toString())) {
            spannableString.setSpan(new PhoneAgreement(), 22, 22 + operatorEnName.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 注意，此处要调用此方法才有效果
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置点击后的颜色为透明，否则会一直出现高亮
        tv_content.setHighlightColor(Color.TRANSPARENT);
        tv_content.setText(spannableString);
    }


    /**
     * Opens the user agreement through the chat room service. If the service lookup returns null,
     * the tap does nothing.
     */
    class UserAgreement extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.UserAgreementUrl, false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the base link styling, then removes the underline and sets the color. All four
            // span classes repeat this styling.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//不加下划线
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }
    }

    /**
     * Same pattern as UserAgreement, but opens the privacy agreement page.
     */
    class PrivacyAgreement extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.PrivacyAgreementUrl, false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//不加下划线
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }
    }

    class PhoneAgreement extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            // Rechecks the map at click time and opens the path of the entry for the current
            // operator type.
            if (mapOperator.containsKey(mOperatorType)) {
                OperatorBean operatorBean = mapOperator.get(mOperatorType);
                if (ARouterUtil.navigationChatRoomService() != null)
                    ARouterUtil.navigationChatRoomService().startWebActivity(operatorBean.getPath(), false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//不加下划线
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }
    }

    /**
     * Covers the third fixed title, range 12–22, and opens the child privacy policy page.
     */
    class ChildPrivacyAgreement extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (ARouterUtil.navigationChatRoomService() != null)
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.ChildPrivacyAgreementUrl, false);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);//不加下划线
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }
    }

}
