/*
 * Collects an ID card number typed into the edit field and returns it to the calling screen as the
 * EXTRA_ID_CARD extra of the result. The back view closes the screen without a result, and the
 * save view validates the input first.
 */
package com.brarofen.usercenter.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.widget.ClearEditText;

public class IDCardActivity extends BaseAppActivity {


    public static final String EXTRA_ID_CARD = "idcard";

    private View mViewBack;
    private TextView name_bc;
    private ClearEditText qq_nc;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_idcard;
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        name_bc =findViewById(R.id.name_bc);
        qq_nc = findViewById(R.id.qq_nc);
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

    /**
     * The text is trimmed before the empty check, so input of only spaces, for example "   ",
     * counts as empty: it only shows a toast and the screen stays open. Otherwise the method sets
     * RESULT_OK with the trimmed text and finishes.
     */
    private void submit() {
        // validate
        String idCard = qq_nc.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入修改后的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_ID_CARD, idCard);
        setResult(RESULT_OK, data);
        finish();
    }
}
