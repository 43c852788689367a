/*
 * Shows a confirmation dialog with an optional title, a content text and either one confirm button
 * or a cancel and confirm pair, and reports the choice to a BaseSureBack callback. The two
 * updataUi overloads only store strings in fields, and initData later copies those fields into the
 * views found by initView. Each button click dismisses the dialog and then calls the callback. The
 * layout and the dialog width depend on the value PlatformUtil reports.
 */
package com.brarofen.android.widget.dialogfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.PlatformUtil;

public class CommonMutiSureTextDialogFragment extends TWBaseDialogFragment implements
        View.OnClickListener {

    private String title;
    private String content;
    private String cancelTitle;
    private String commitTitle;
    /**
     * Set only in the constructors; it picks which button area initView shows and which texts
     * initData fills.
     */
    private boolean isSingleSure;
    private BaseSureBack mBaseSureBack;
    private TextView tv_queding, tv_quxiao, tv_hint, tv_content, tv_single_queding;
    private LinearLayout ll_bottom;
    /**
     * Returned by both isCancelableOutside and isCancelable, so one flag controls both
     * outside-touch and general cancelling.
     */
    private boolean dismissWhenTouchOutside;

    public CommonMutiSureTextDialogFragment(Context context, boolean isSingleSure,
            BaseSureBack baseSureBack) {
        super(context);
        this.isSingleSure = isSingleSure;
        this.mBaseSureBack = baseSureBack;
        // The three-argument constructor defaults to false, so that dialog can only be closed
        // through its buttons.
        dismissWhenTouchOutside = false;
    }

    public CommonMutiSureTextDialogFragment(Context context, boolean isSingleSure,
            boolean dismissWhenTouchOutside, BaseSureBack baseSureBack) {
        super(context);
        this.isSingleSure = isSingleSure;
        this.mBaseSureBack = baseSureBack;
        this.dismissWhenTouchOutside = dismissWhenTouchOutside;
    }

    @Override
    protected boolean isCancelableOutside() {
        return dismissWhenTouchOutside;
    }

    @Override
    public boolean isCancelable() {
        return dismissWhenTouchOutside;
    }

    @Override
    protected int getLayoutRes() {
        // When the platform value equals "124", a separate layout is used; both layouts must
        // define the same view ids that initView looks up.
        if ("124".equals(PlatformUtil.getPlatform())) {
            return R.layout.dialog_ly_commmon_muti_sure_text;
        }

        return R.layout.dialog_commmon_muti_sure_text;
    }

    @Override
    protected int getDialogWidth() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            // The width is the screen width minus a fixed margin. On a 360dp screen this gives
            // 320dp here, or 280dp in the other case.
            return DimensionUtil.screenWidth() - DimensionUtil.dp2px(40.0F);
        }

        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(80.0F);
    }

    @Override
    protected void initView(View view) {
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        tv_queding = (TextView) view.findViewById(R.id.tv_queding);
        ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        tv_single_queding = (TextView) view.findViewById(R.id.tv_single_queding);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        // Only one button area is visible at a time, so only the matching buttons can ever be
        // clicked.
        if (isSingleSure) {
            tv_single_queding.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            tv_single_queding.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        tv_quxiao.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        tv_single_queding.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (isSingleSure) {
            // An empty or null title leaves tv_hint with the text it already has from the layout.
            if (!TextUtils.isEmpty(title)) {
                tv_hint.setText(title);
            }
            tv_content.setText(content);
            // Single mode shows only commitTitle; cancelTitle is stored but unused.
            tv_single_queding.setText(commitTitle);
        } else {
            if (!TextUtils.isEmpty(title)) {
                tv_hint.setText(title);
            }
            tv_content.setText(content);
            tv_quxiao.setText(cancelTitle);
            tv_queding.setText(commitTitle);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismisses before calling back; mBaseSureBack must be non-null or the click throws.
        if (id == R.id.tv_quxiao) {
            dismiss();
            mBaseSureBack.clickNo();
        } else if (id == R.id.tv_queding) {
            dismiss();
            mBaseSureBack.clickSure();
        } else if (id == R.id.tv_single_queding) {
            // The single button reports the same clickSure as the confirm button in the pair.
            dismiss();
            mBaseSureBack.clickSure();
        }
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Leaves title unchanged, so a title set by an earlier call stays in place.
     */
    public void updataUi(String contentX, String cancelTitleX, String commitTitleX) {
        content = contentX;
        cancelTitle = cancelTitleX;
        commitTitle = commitTitleX;
    }

    public void updataUi(String titleX, String contentX, String cancelTitleX, String commitTitleX) {
        title = titleX;
        content = contentX;
        cancelTitle = cancelTitleX;
        commitTitle = commitTitleX;
    }

    public interface BaseSureBack {
        void clickSure();

        void clickNo();
    }
}
