/*
 * Edits either a QQ number or a WeChat ID on one screen, chosen by the ADD_TYPE extra. initViews
 * sets the title, tip and hint for the chosen kind. For WeChat it also adds a 20-character limit
 * and a filter that rejects CJK ideographs. Saving returns the trimmed, non-empty text under
 * EXTRA_BIND_RESULT with RESULT_OK.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.ClearEditText;

public class QQActivity extends BaseAppActivity {


    public static final String EXTRA_BIND_RESULT = "result";
    /**
     * ADD_TYPE holds ADD_TYPE_QQ or ADD_TYPE_WECHAT. Any other value, or none, leaves the layout's
     * own title, tip and hint unchanged.
     */
    public static final String ADD_TYPE = "ADD_TYPE";
    public static final String ADD_TYPE_QQ = "ADD_TYPE_QQ";
    public static final String ADD_TYPE_WECHAT = "ADD_TYPE_WECHAT";

    private View mViewBack;
    private TextView name_bc;
    private ClearEditText qq_nc;

    @Override
    protected int setBarType() {
        return PlatformUtil.isUseNewWolfUiUMenCode() ? TYPE_BAR_TRANSLATION : TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return PlatformUtil.isUseNewWolfUiUMenCode() ? R.layout.uc_activity_qq_wolf : R.layout.uc_activity_qq;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        name_bc = findViewById(R.id.name_bc);
        qq_nc = findViewById(R.id.qq_nc);

        //控制页面信息
        TextView tv_title=findViewById(R.id.tv_title);
        TextView tv_add_tip=findViewById(R.id.tv_add_tip);

        String address_type=getIntent().getStringExtra(ADD_TYPE);

        // equals is called on the constant, so a missing extra (null) falls through both branches
        // without an exception.
        if (ADD_TYPE_QQ.equals(address_type)){
            qq_nc.setHint("请输入修改后的QQ");
            tv_title.setText("修改QQ");
            tv_add_tip.setText("请填写正确的QQ");
        }else if (ADD_TYPE_WECHAT.equals(address_type)){
            tv_title.setText("修改微信");
            tv_add_tip.setText("请填写正确的微信");
            // Filters run in array order: the length filter caps the field at 20 characters, then
            // NoChineseFilter rejects any insertion that contains an ideograph. setFilters
            // replaces any filters the field already had.
            InputFilter[] inputFilter = new InputFilter[2];
            inputFilter[0] = new InputFilter.LengthFilter(20);
            inputFilter[1] = new NoChineseFilter();
            qq_nc.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            qq_nc.setFilters(inputFilter);
            qq_nc.setHint("请输入修改后的微信");
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        name_bc.setOnClickListener(this);
        mViewBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.name_bc) {
            submit();
        }
    }

    private void submit() {
        // validate
        String name = qq_nc.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入修改后的QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_BIND_RESULT, name);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The framework calls filter for each edit, with source[start, end) as the inserted text.
     * Returning null keeps the text as typed; returning "" discards all of it, so pasting "ab中"
     * inserts nothing, not "ab".
     */
    public static class NoChineseFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (isChines(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }

        private boolean isChines(char c) {
            // 0x4E00 to 0x9FFF is the CJK Unified Ideographs block. Characters outside it, such as
            // full-width Chinese punctuation, pass through.
            return c >= 0x4e00 && c <= 0x9fff;
        }
    }
}
