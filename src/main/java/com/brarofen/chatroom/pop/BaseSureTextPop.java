/*
 * Shows a centered confirmation popup with a title, a content line, and cancel and confirm buttons
 * whose texts come from an updataUi overload. Clicking either button dismisses the popup, then
 * calls clickNo or clickSure on the BaseSureBack given at construction. The constructors differ in
 * host (Fragment or Context), background resource, and whether outside taps dismiss. A caller-set
 * tag string can be stored and read back.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brarofen.chatroom.R;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseSureTextPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;

    private TextView tv_hint;
    private TextView tv_quxiao;
    private TextView tv_queding;
    private TextView tv_content;

    private BaseSureBack mBaseSureBack;
    /**
     * Free-form label set through setTag and returned by getTag. The popup itself never reads it.
     */
    private String tag;

    public BaseSureTextPop(Fragment fragment, Context context, BaseSureBack baseSureBacks) {
        super(fragment);
        mContext = context;
        mBaseSureBack = baseSureBacks;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
    }

    public BaseSureTextPop(Context context, BaseSureBack baseSureBacks) {
        // Delegates to the next constructor, using the shared dim color as the background
        // resource.
        this(context, R.color.room_80000000, baseSureBacks);
    }

    public BaseSureTextPop(Context context, int drawableRes, BaseSureBack baseSureBacks) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBacks;
        setPopupGravity(Gravity.CENTER);
        setBackground(drawableRes);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
    }

    /**
     * Only this constructor lets the caller choose outside dismissal. It also skips the
     * setBackPressEnable(false) call that the other constructors make.
     */
    public BaseSureTextPop(Context context, boolean isOutSideDismiss, BaseSureBack baseSureBacks) {
        super(context);
        mContext = context;
        mBaseSureBack = baseSureBacks;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(isOutSideDismiss);
        initView();
        initListener();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_sure_text);
    }

    private void initView() {
        tv_hint = findViewById(R.id.tv_hint);
        tv_quxiao = findViewById(R.id.tv_quxiao);
        tv_queding = findViewById(R.id.tv_queding);
        tv_content = findViewById(R.id.tv_content);
    }


    private void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    /**
     * Sets the content and both button labels but leaves the title as the layout defines it.
     */
    public void updataUi(String content, String conturn, String queding) {
        tv_content.setText(content);
        tv_quxiao.setText(conturn);
        tv_queding.setText(queding);
    }

    public void updataUi(String hint, String content, String conturn, String queding) {
        // An empty or null hint keeps the current title rather than clearing it.
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(conturn);
        tv_queding.setText(queding);
    }

    /**
     * The CharSequence overload lets styled text such as a Spanned reach the content view. A
     * String argument still picks the more specific String overload, which behaves the same.
     */
    public void updataUi(String hint, CharSequence content, String conturn, String queding) {
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        tv_content.setText(content);
        tv_quxiao.setText(conturn);
        tv_queding.setText(queding);
    }

    public interface BaseSureBack {
        void clickNo();

        void clickSure();

    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
