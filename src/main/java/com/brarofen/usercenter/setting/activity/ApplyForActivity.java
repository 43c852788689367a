package com.brarofen.usercenter.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.ApplyTransData;
import com.brarofen.usercenter.setting.entity.SelectServiceBean;

/**
 * 陪玩服务申请页: opened with the chosen service under "TEACHER_STATUS_BEAN" (ServicesListActivity,
 * AddInformationActivity, UserIDCardFilledActivity). Shows the service and its review state; the
 * apply button asks the server for the service (selectService with its dtid) and, once accepted,
 * shows the reviewing state page.
 */
public class ApplyForActivity extends BaseAppActivity {

    private View mViewBack;
    private ImageView ivGameIcon;
    private TextView tvGameTitle, tvApplyState, tvApplySubmit;
    private ApplyTransData mApplyTransData;

    @Override
    protected int getContentViewId() {
        return R.layout.uc_activity_apply_for;
    }

    @Override
    protected void initExtra() {
        mApplyTransData = (ApplyTransData) getIntent().getSerializableExtra("TEACHER_STATUS_BEAN");
    }

    @Override
    protected void initViews() {
        mViewBack = findViewById(R.id.rl_back);
        ivGameIcon = findViewById(R.id.iv_game_icon);
        tvGameTitle = findViewById(R.id.tv_game_title);
        tvApplyState = findViewById(R.id.tv_apply_state);
        tvApplySubmit = findViewById(R.id.tv_apply_submit);
        if (mApplyTransData == null || mApplyTransData.teacherOneLineData == null) {
            finish();
            return;
        }
        tvGameTitle.setText(mApplyTransData.teacherOneLineData.getTitle());
        GlideTools.loadImageCenterCrop(this, mApplyTransData.teacherOneLineData.getGameicon(), ivGameIcon, 0, 0);
        // 0 待审核 1 审核成功 -1 审核中 -2 审核不通过 (ServicesListActivity.getTutorServiceStatus)
        switch (mApplyTransData.state) {
            case 1:
                tvApplyState.setText("审核成功");
                break;
            case -1:
                tvApplyState.setText("审核中...");
                break;
            case -2:
                tvApplyState.setText("审核不通过");
                break;
            default:
                tvApplyState.setText("未申请");
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewBack.setOnClickListener(this);
        tvApplySubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_apply_submit) {
            submitApply();
        }
    }

    private void submitApply() {
        CommonDialog.show(this, "", false, null);
        CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                .selectService(mApplyTransData.teacherOneLineData.getDtid())
                .compose(RxUtil.io_main())
                .subscribe(new CommonObserver<SelectServiceBean>() {
                    @Override
                    public void onNext(SelectServiceBean bean) {
                        super.onNext(bean);
                        CommonDialog.cancelDialog();
                        if (bean.getError() == 0) {
                            Intent intent = new Intent(ApplyForActivity.this, StateActivity.class);
                            intent.putExtra("states", -1);
                            startActivity(intent);
                            finish();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(bean.getError_msg()) ? "申请失败" : bean.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }
}
