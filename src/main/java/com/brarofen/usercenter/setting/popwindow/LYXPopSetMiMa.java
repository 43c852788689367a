/*
 * A centered popup asks for a four-character code twice. The first complete entry is kept in
 * mimaStr, the field is cleared and the title is changed. The second complete entry is compared
 * with the kept one. On a match, setYouth is sent with a fixed status of 1 on an IO thread and its
 * result is observed on the main thread. A zero code toasts the server message, calls
 * setMiMaBack.setSuccess() and dismisses; any other code or an error shows a fixed failure toast.
 * On a mismatch the field is cleared while the first entry is kept, so every later attempt is
 * checked against that same first entry.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.core.CenterPopupView;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.usercenter.ApiUserCenterService;
import com.brarofen.usercenter.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LYXPopSetMiMa extends CenterPopupView implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private XPopSetMiMa.SetMiMaBack setMiMaBack;
    private Context mContext;

    /**
     * Empty means the first entry is still being typed. Only the four-character branch below
     * assigns it, and nothing in this class empties it again.
     */
    private String mimaStr = "";

    private EditText et_mima;
    private TextView tv_mima_one, tv_mima_two, tv_mima_three, tv_mima_four, tv_tital;
    private ImageView ivClose;


    public LYXPopSetMiMa(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Supplies the callback that the success branch uses; fragmentManager is stored but not read
     * in the shown code.
     */
    public void setData(FragmentManager fragmentManager, XPopSetMiMa.SetMiMaBack setMiMaBack) {
        this.fragmentManager = fragmentManager;
        this.setMiMaBack = setMiMaBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.uc_ly_xpop_mima;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }

    private void initData() {


    }

    private void initView() {

        et_mima = findViewById(R.id.et_mima);

        tv_mima_one = findViewById(R.id.tv_mima_one);
        tv_mima_two = findViewById(R.id.tv_mima_two);
        tv_mima_three = findViewById(R.id.tv_mima_three);
        tv_mima_four = findViewById(R.id.tv_mima_four);
        ivClose = findViewById(R.id.ivClose);
        tv_tital = findViewById(R.id.tv_tital);
    }

    private void initListener() {

        // ivClose gets its own lambda, so taps on it never reach this class's onClick.
        ivClose.setOnClickListener(view -> {
            dismiss();
        });

        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Local copy of the live text, kept separate from the mimaStr field that holds the
                // first entry.
                String mimaStr1 = et_mima.getText().toString();

                tv_mima_one.setVisibility(mimaStr1.length() > 0 ? View.VISIBLE : View.GONE);
                tv_mima_two.setVisibility(mimaStr1.length() > 1 ? View.VISIBLE : View.GONE);
                tv_mima_three.setVisibility(mimaStr1.length() > 2 ? View.VISIBLE : View.GONE);
                tv_mima_four.setVisibility(mimaStr1.length() > 3 ? View.VISIBLE : View.GONE);

                // First phase: typing "1234" stores it in mimaStr and clears the field. The nested
                // afterTextChanged from setText("") sees length 0, so neither branch matches and
                // it only hides the indicators.
                if (mimaStr1.length() == 4 && TextUtils.isEmpty(mimaStr)) {

                    mimaStr = mimaStr1;

                    et_mima.setText("");
                    tv_mima_one.setVisibility(View.GONE);
                    tv_mima_two.setVisibility(View.GONE);
                    tv_mima_three.setVisibility(View.GONE);
                    tv_mima_four.setVisibility(View.GONE);

                    // Changes the title so the next four characters are read as the confirmation
                    // of the stored entry.
                    tv_tital.setText("确认密码");

                } else if (mimaStr1.length() == 4 && !TextUtils.isEmpty(mimaStr)) {

                    // With "1234" stored, a second entry of "1234" sends the request and "1243"
                    // takes the mismatch branch.
                    if (TextUtils.equals(mimaStr1, mimaStr)) {

                        // Status is fixed at 1 here, whereas LYXPopEditMiMa passes in the value it
                        // got from setData.
                        CommonServiceFactory.getInstance()
                                .createService(ApiUserCenterService.class)
                                .setYouth("json", 1, mimaStr)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                                    @Override
                                    public void onNext(BaseResp<RespNoData> dataBaseResp) {
                                        super.onNext(dataBaseResp);

                                        if (dataBaseResp != null && dataBaseResp.getCode() == 0) {

                                            // Exceptions from the callback or dismiss are
                                            // swallowed, so a missing callback leaves the popup
                                            // open after the toast.
                                            try {
                                                BaseToastUtils.getInstance().showToast(dataBaseResp.getMessage());
                                                setMiMaBack.setSuccess();
                                                dismiss();
                                            } catch (Exception e) {

                                            }

                                        } else {
                                            // The field is not cleared on a non-zero code: the
                                            // four characters remain, and resending needs the
                                            // length to leave four and return.
                                            BaseToastUtils.getInstance().showToast("开启失败");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // A failure toast is added after CommonObserver's own
                                        // onError handling, and the input again stays as typed.
                                        BaseToastUtils.getInstance().showToast("开启失败");
                                    }
                                });

                    } else if (!TextUtils.equals(mimaStr1, mimaStr)) {

                        BaseToastUtils.getInstance().showToast("确认密码错误");

                        // mimaStr is kept, so the following four-character entry is compared with
                        // the original first entry and not with this wrong one.
                        et_mima.setText("");
                        tv_mima_one.setVisibility(View.GONE);
                        tv_mima_two.setVisibility(View.GONE);
                        tv_mima_three.setVisibility(View.GONE);
                        tv_mima_four.setVisibility(View.GONE);
                        tv_tital.setText("确认密码");

                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }


}
