/*
 * Shows a dialog asking the user to read three agreements, each one a clickable link inside a
 * single sentence. initView binds the two text views, initListener wires the confirm button and
 * initData builds the linked sentence, so initView must run before the other two. Confirming sends
 * a confirmNotify request and dismisses right away without waiting for the result. Each link span
 * opens its agreement page through the chat room routing service when that service is available.
 */
package com.brarofen.yuewan.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.common.bean.EmptyBean;
import com.brarofen.common.router.ARouterUtil;
import com.brarofen.common.utils.UrlConfig;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseAddAgreementDialogFragment extends TWBaseDialogFragment {

    private TextView tvContentCenter;
    private TextView tvSure;

    /**
     * The three end strings are prefixes of contentAll, and their lengths mark where each link
     * span stops, so any change to contentAll's wording must be mirrored in start1 and the end
     * strings.
     */
    private String contentAll = "请充分阅读并理解《隐私协议》，《队长协议》，《队长行为规范及处罚》的全部内容。";
    private String start1 = "请充分阅读并理解";
    private String end1 = "请充分阅读并理解《隐私协议》，";
    private String end2 = "请充分阅读并理解《隐私协议》，《队长协议》，";
    private String end3 = "请充分阅读并理解《隐私协议》，《队长协议》，《队长行为规范及处罚》";


    public BaseAddAgreementDialogFragment(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pop_addagreement_dialog;
    }

    @Override
    protected void initView(View view) {
        if (view == null) {
            return;
        }
        tvContentCenter = view.findViewById(R.id.tv_content_center);
        tvSure = view.findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tvSure.setOnClickListener(view -> {
            // The observer overrides nothing, so the reply is left to CommonObserver's default
            // handling, and the dialog has already closed before the request finishes.
            CommonServiceFactory.getInstance().createService(YueWanService.class)
                    .confirmNotify()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<EmptyBean>() {
                    });

            dismiss();
        });
    }

    @Override
    protected void initData() {

        SpannableString string = new SpannableString(contentAll);
        // With the text as written the spans cover [8,15), [15,22) and [22,33): start1 is 8
        // characters, the first two titles each add 7 including their trailing comma, and the last
        // title adds 11. This means the trailing commas are part of the first two links.
        string.setSpan(new MyClickText1(), start1.length(), end1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new MyClickText2(), end1.length(), end2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new MyClickText3(), end2.length(), end3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight color hides the tap highlight.
        tvContentCenter.setMovementMethod(LinkMovementMethod.getInstance());
        tvContentCenter.setHighlightColor(getResources().getColor(com.brarofen.android.R.color.base_transparent));
        tvContentCenter.setText(string);

    }

    @Override
    protected int getDialogWidth() {
        // The dialog is the screen width less 75dp, which leaves a margin on each side.
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75.0F);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public void showDialog(String content) {
        super.showDialog(content);
    }

    @Override
    public void onDismiss(DialogInterface d) {
        super.onDismiss(d);
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCancelableOutside() {
        return false;
    }

    /**
     * The three span classes differ only in the page they open, and each one draws in the fixed
     * accent color without an underline.
     */
    class MyClickText1 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }

        @Override
        public void onClick(View widget) {
            // The routing service is looked up twice, and when it is null the tap does nothing.
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.PrivacyAgreementUrl, false);
            }
        }
    }

    class MyClickText2 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }

        @Override
        public void onClick(View widget) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.CaptainAgreementUrl, false);
            }
        }
    }

    class MyClickText3 extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ResUtil.getColor(com.brarofen.common.R.color.color_d49c48));
        }

        @Override
        public void onClick(View widget) {
            if (ARouterUtil.navigationChatRoomService() != null) {
                ARouterUtil.navigationChatRoomService().startWebActivity(UrlConfig.CaptainBehaviorAgreementUrl, false);
            }
        }
    }
}
