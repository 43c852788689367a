/*
 * Shows a complaint-and-suggestion form and submits what the user typed. The text is trimmed and,
 * if not empty, sent through YueWanService.complaintsCommit on an IO thread, and the reply is
 * handled on the main thread. A reply with error code 0 shows a thank-you toast and closes the
 * screen; any other reply keeps the screen open with a failure toast. Listener setup uses the
 * views looked up in initViews, so those lookups must run first.
 */
package com.brarofen.yuewan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.android.ui.activity.BaseAppActivity;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 投诉建议类
public class ComplaintsActivity extends BaseAppActivity {
    private TextView tv_tital,tv_complains_commit;
    private RelativeLayout rl_back_room;
    private EditText et_complains;

    @Override
    protected int setBarType() {
        return TYPE_BAR_BLACK_NOALL;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_complaints;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tv_tital= (TextView) findViewById(R.id.tv_tital);
        rl_back_room= (RelativeLayout) findViewById(R.id.rl_back_room);
        et_complains= (EditText) findViewById(R.id.et_complains);
        tv_complains_commit= (TextView) findViewById(R.id.tv_complains_commit);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Tapping the input only turns its cursor on; the text itself is read later, when the
        // submit view is tapped.
        et_complains.setOnClickListener(this);
        tv_complains_commit.setOnClickListener(this);
        rl_back_room.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        tv_tital.setText("投诉建议");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.et_complains) {
            et_complains.setCursorVisible(true);
        } else if (id == R.id.rl_back_room) {
            finish();
        } else if (id == R.id.tv_complains_commit) {
            commitComplaints();
        }
    }


    private void commitComplaints() {
        // Because the text is trimmed, input made only of spaces counts as empty: a toast is shown
        // and no request is made.
        String complains = et_complains.getText().toString().trim();//投诉或建议
        if (TextUtils.isEmpty(complains)) {
            Toast.makeText(ComplaintsActivity.this, "请尽情的吐槽吧",Toast.LENGTH_SHORT).show();
            return;
        }


        // The request is built anew on every submit, and nothing blocks further taps while one is
        // in flight, so each tap sends its own request.
        Observable<ErrorBean> observable = CommonServiceFactory.getInstance().createService(YueWanService.class).complaintsCommit("json",complains);
        // The call runs on the IO scheduler and the result arrives on the main thread, which
        // onNext needs because it shows toasts and calls finish.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorBean>() {
                    @Override
                    public void onNext(ErrorBean bean) {
                        // A null reply is handled like a nonzero error code: the failure toast is
                        // shown and the screen stays open so the same text can be sent again.
                        if(bean != null && bean.getError() == 0){
                            BaseToastUtils.getInstance().showToast("反馈成功，我们会尽快改进！");
                            finish();
                        }else{
                            BaseToastUtils.getInstance().showToast("反馈失败");
                        }
                    }
                });
    }
}
