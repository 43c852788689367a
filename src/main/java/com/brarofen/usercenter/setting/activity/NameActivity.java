/*
 * Edits the nickname. The field is prefilled from the EXTRA_NICK_NAME intent extra, and saving
 * returns the trimmed, non-empty value under the same key with RESULT_OK. Both the layout and the
 * bar style switch on PlatformUtil.isUseNewWolfUiUMenCode().
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.ClearEditText;

public class NameActivity extends BaseAppActivity {

    /**
     * The same key carries the incoming nickname and the returned one.
     */
    public static final String EXTRA_NICK_NAME = "EXTRA_NICK_NAME";

    private View mViewBack;
    private TextView name_bc;
    private ClearEditText name_nc;

    @Override
    protected int setBarType() {
        // When the wolf UI flag is on, the translucent bar goes with the wolf layout chosen in
        // getContentViewId; otherwise the black bar goes with the plain layout.
        return PlatformUtil.isUseNewWolfUiUMenCode() ? TYPE_BAR_TRANSLATION : TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return PlatformUtil.isUseNewWolfUiUMenCode() ? R.layout.uc_activity_name_wolf : R.layout.uc_activity_name;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        name_bc = findViewById(R.id.name_bc);
        name_nc = findViewById(R.id.name_nc);

        //初始化昵称文本框
        String nickName = getIntent().getStringExtra(EXTRA_NICK_NAME);
        // With no extra, getStringExtra returns null and setText shows an empty field.
        name_nc.setText(nickName);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewBack.setOnClickListener(this);
        name_bc.setOnClickListener(this);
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
        String nickname = name_nc.getText().toString().trim();
        // Input of only whitespace trims to empty, so it only shows a toast and the screen stays
        // open.
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入修改后的昵称", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_NICK_NAME, nickname);
        setResult(RESULT_OK, data);
        finish();
    }
}
