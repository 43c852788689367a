/*
 * Shows a centered popup with a question from a TypeId33Type48.DataBean and its deadline, where
 * the user types and submits an answer. The constructor stores the bean before initView, which
 * fills in the question and deadline and attaches a live character counter. Clicks on close and
 * submit both go through onViewClicked. commitWhiteLieAns checks the trimmed answer, shows a
 * CommonDialog, posts the answer with the bean's suid and giftuserid, and on the main thread
 * cancels the dialog before either dismissing or showing a toast. Outside taps dismiss the popup
 * only when SystemUtil reports a horizontal screen.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseBean1;
import com.brarofen.chatroom.bean.typebean.TypeId33Type48;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftWhiteLieAnsPop extends BasePopupWindow {

    /**
     * Read by initView for display and by commitWhiteLieAns for the request ids.
     */
    private final TypeId33Type48.DataBean mDataBean;

    private View mIvClose;
    private View mBtnCommitAns;
    private EditText mEtInput;
    private TextView mTvTextCount;

    public BaseGiftWhiteLieAnsPop(Context context, TypeId33Type48.DataBean dataBean) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(SystemUtil.isHorizontalScreen());
        // Must be assigned before initView, which dereferences it.
        mDataBean = dataBean;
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

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie_ans);
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mBtnCommitAns = findViewById(R.id.btn_commit_ans);
        mEtInput = findViewById(R.id.et_input);
        TextView tvQuestion = findViewById(R.id.tv_question);
        TextView tvDeadTime = findViewById(R.id.tv_dead_time);
        mTvTextCount = findViewById(R.id.tv_text_count);
        tvQuestion.setText(mDataBean.content);
        tvDeadTime.setText(new SimpleDateFormat("MM月dd日HH点", Locale.getDefault())
                .format(new Date(mDataBean.deadline * 1000L)));
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String string = s.toString();
                    // Produces text such as "30/24", counting the untrimmed input.
                    StringBuilder psBuilder = new StringBuilder()
                            .append(string.length())
                            .append("/24");
                    // Over 24 characters, the span covers the last two characters, for example
                    // positions 3 to 5 of "30/24", which recolors the "24".
                    if (string.length() > 24) {
                        SpannableString spannableString = new SpannableString(psBuilder.toString());
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F82323")),
                                psBuilder.toString().length() - 2, psBuilder.toString().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvTextCount.setText(spannableString);
                    } else {
                        mTvTextCount.setText(psBuilder.toString());
                    }
                }
            }
        });
    }

    private void initListener() {
        // Both views share one handler, which branches on the view id.
        mIvClose.setOnClickListener(this::onViewClicked);
        mBtnCommitAns.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_commit_ans) {
            commitWhiteLieAns();
        }
    }

    private void commitWhiteLieAns() {
        // Trimmed before both checks, so surrounding spaces count neither toward emptiness nor
        // toward the 24-character limit.
        String ans = mEtInput.getText().toString().trim();
        if (ans.isEmpty()) {
            BaseToastUtils.getInstance().showToast("回答不能为空！");
            return;
        }
        if (ans.length() > 24) {
            BaseToastUtils.getInstance().showToast("问题不能超过24个字！");
            return;
        }
        // Shown before the request; both onNext and onError cancel it, so it does not stay on
        // screen after either outcome.
        CommonDialog.show(getContext(), null, false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .commitWhiteLieAns("json", mDataBean.suid, ans, mDataBean.giftuserid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseBean1>() {
                    @Override
                    public void onNext(BaseBean1 bean1) {
                        super.onNext(bean1);
                        CommonDialog.cancelDialog();
                        // A non-null bean with isOk closes the popup; otherwise the server's
                        // error_msg is shown, and the fallback text is used only when the bean is
                        // null.
                        if (bean1 != null && bean1.isOk()) {
                            BaseToastUtils.getInstance().showToast("回复完成！");
                            dismiss();
                        } else {
                            BaseToastUtils.getInstance().showToast(bean1 != null ? bean1.error_msg : "回复失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                        // The popup stays open after a network failure, so the typed answer can be
                        // sent again.
                        BaseToastUtils.getInstance().showToast("回复失败！");
                    }
                });
    }

    private void initData() {

    }
}
