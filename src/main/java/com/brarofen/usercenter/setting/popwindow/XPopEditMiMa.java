/*
 * A centred popup that takes a four-character entry and, once the fourth character arrives, sends
 * it with the stored status to setYouth. setData supplies the callback and status, and
 * initPopupContent then builds the views, wires the text watcher and sets the hint. Each text
 * change toggles four indicator views to match the typed length. On a zero result code it toasts
 * the server message, reports status to closeSuccess and dismisses; otherwise it toasts, clears
 * the entry and hides the indicators.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.core.CenterPopupView;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XPopEditMiMa extends CenterPopupView implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private EditText et_mima;
    private TextView tv_mima_one, tv_mima_two, tv_mima_three, tv_mima_four, tv_hint;
    private RelativeLayout rl_shenshu;
    private EditMiMaBack setMiMaBack;
    private int status;//0时候关闭密码的功能 1开启密码的功能
    private Context mContext;

    /**
     * Call before the popup content is built: initData reads status once to pick the hint, and the
     * watcher and click handler read setMiMaBack and status later. If it is never called, status
     * stays 0.
     */
    public void setData(FragmentManager manager, EditMiMaBack setMiMaBack, int status) {
        fragmentManager = manager;
        this.setMiMaBack = setMiMaBack;
        this.status = status;
    }

    public XPopEditMiMa(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        // Both layouts must provide et_mima, the four tv_mima views, tv_hint and rl_shenshu, which
        // are used without null checks; only ivClose may be absent.
        if (PlatformUtil.isUseNewWolfUiUMenCode()) {
            return R.layout.uc_wolf_xpop_edit_mima;
        } else {
            return R.layout.uc_xpop_edit_mima;
        }

    }

    @Override
    protected void initPopupContent() {
        // Order matters: initView fills the view fields that initListener and initData
        // dereference.
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        View mIvClose = findViewById(R.id.ivClose);
        // The close icon is optional per layout, so its listener is attached only when it is
        // found.
        if (mIvClose != null) {
            mIvClose.setOnClickListener(v -> dismiss());
        }
        et_mima = findViewById(R.id.et_mima);
        tv_mima_one = findViewById(R.id.tv_mima_one);
        tv_mima_two = findViewById(R.id.tv_mima_two);
        tv_mima_three = findViewById(R.id.tv_mima_three);
        tv_mima_four = findViewById(R.id.tv_mima_four);
        tv_hint = findViewById(R.id.tv_hint);
        rl_shenshu = findViewById(R.id.rl_shenshu);


    }


    private void initListener() {

        rl_shenshu.setOnClickListener(this);
        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each indicator shows once the length passes its position; for example, "12"
                // shows one and two and hides three and four.
                String mimaStr = et_mima.getText().toString();
                tv_mima_one.setVisibility(mimaStr.length() > 0 ? View.VISIBLE : View.GONE);
                tv_mima_two.setVisibility(mimaStr.length() > 1 ? View.VISIBLE : View.GONE);
                tv_mima_three.setVisibility(mimaStr.length() > 2 ? View.VISIBLE : View.GONE);
                tv_mima_four.setVisibility(mimaStr.length() > 3 ? View.VISIBLE : View.GONE);

                // Fires only at exactly four characters, so each time the length returns to four,
                // such as after deleting and retyping a character, a new request is sent.
                if (mimaStr.length() == 4) {
                    //输入密码
                    CommonServiceFactory.getInstance().createService(ApiUserCenterService.class)
                            .setYouth("json", status, mimaStr)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                                @Override
                                public void onNext(BaseResp<RespNoData> t) {
                                    super.onNext(t);
                                    if (t != null && t.getCode() == 0) {
                                        try {
                                            BaseToastUtils.getInstance().showToast(t.getMessage());
                                            // Reports the status that was sent, so one callback
                                            // covers both the 0 and 1 cases.
                                            setMiMaBack.closeSuccess(status);
                                            XPopEditMiMa.this.dismiss();
                                        } catch (Exception e) {

                                        }

                                    } else {
                                        BaseToastUtils.getInstance().showToast(t.getMessage());
                                        // Clearing re-enters afterTextChanged with an empty
                                        // string, which hides all indicators and sends nothing;
                                        // the explicit hiding below leaves the same state.
                                        et_mima.setText("");
                                        tv_mima_one.setVisibility(View.GONE);
                                        tv_mima_two.setVisibility(View.GONE);
                                        tv_mima_three.setVisibility(View.GONE);
                                        tv_mima_four.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                }
                            });
                }

            }
        });

    }


    /**
     * Status 0 selects the text for turning the mode off, and any other value selects the text for
     * turning it on.
     */
    private void initData() {
        //根据状态不同 显示不同的文字信息
        tv_hint.setText(status == 0 ? "关闭青少年模式，请输入开启时的密码" : "开启青少年模式，请输入首次密码");

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only rl_shenshu is registered with this listener, so any other id is ignored.
        if (id == R.id.rl_shenshu) {
            try {
                setMiMaBack.jumpShenShu();
                XPopEditMiMa.this.dismiss();
            } catch (Exception e) {

            }

        }
    }

    /**
     * Implemented by the popup's owner. closeSuccess runs only after a zero result code and
     * jumpShenShu after an rl_shenshu tap, and each is followed by dismissal.
     */
    public interface EditMiMaBack {
        /**
         * 设置密码
         *
         * @param status: 0时候关闭密码的功能 1开启密码的功能
         */
        void closeSuccess(int status);

        /**
         * 跳转申诉页
         */
        void jumpShenShu();
    }
}
