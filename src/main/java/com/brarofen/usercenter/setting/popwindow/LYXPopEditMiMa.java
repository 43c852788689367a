/*
 * A centered popup takes a four-character code in et_mima and sends it through
 * ApiUserCenterService.setYouth together with the status given to setData. Each edit shows one
 * indicator TextView per typed character, up to four. When the length reaches exactly four, the
 * request goes out on an IO thread and its result is handled on the main thread. A zero response
 * code toasts the server message, reports closeSuccess(status) to the callback and dismisses. Any
 * other code toasts the message and clears the input for another try. rl_shenshu hands off to the
 * callback's jumpShenShu, and ivClose only dismisses.
 */
package com.brarofen.usercenter.setting.popwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class LYXPopEditMiMa extends CenterPopupView implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private XPopEditMiMa.EditMiMaBack setMiMaBack;
    /**
     * Sent unchanged as the second setYouth argument and passed back in closeSuccess; it stays 0
     * if setData is never called.
     */
    private int status;
    private Context mContext;

    private EditText et_mima;
    private TextView tv_mima_one, tv_mima_two, tv_mima_three, tv_mima_four;
    private ImageView ivClose;
    private RelativeLayout rl_shenshu;

    /**
     * Call this before the user finishes typing: status is read when the request is built and
     * setMiMaBack when the response arrives.
     */
    public void setData(FragmentManager fragmentManager, XPopEditMiMa.EditMiMaBack setMiMaBack, int status) {
        this.fragmentManager = fragmentManager;
        this.setMiMaBack = setMiMaBack;
        this.status = status;
    }

    public LYXPopEditMiMa(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.uc_ly_xpop_edit_mima;
    }

    /**
     * initView must run before initListener, because the listeners are attached to the fields
     * initView fills; in the other order the setOnClickListener calls would throw
     * NullPointerException.
     */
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
        rl_shenshu = findViewById(R.id.rl_shenshu);
    }

    private void initListener() {

        rl_shenshu.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the whole current text rather than the edited span, so pasted or deleted
                // runs of characters are handled the same way as single keystrokes.
                String mimaStr = et_mima.getText().toString();

                // Indicator n is visible when more than n-1 characters are present: with "12"
                // (length 2) one and two show and three and four are gone, and with an empty
                // string all four are hidden.
                tv_mima_one.setVisibility(mimaStr.length() > 0 ? View.VISIBLE : View.GONE);
                tv_mima_two.setVisibility(mimaStr.length() > 1 ? View.VISIBLE : View.GONE);
                tv_mima_three.setVisibility(mimaStr.length() > 2 ? View.VISIBLE : View.GONE);
                tv_mima_four.setVisibility(mimaStr.length() > 3 ? View.VISIBLE : View.GONE);


                // Fires only at exactly four characters. Text that is already at four and stays
                // there sends nothing more, so a new request needs the length to drop and come
                // back to four.
                if (mimaStr.length() == 4) {

                    // subscribeOn(io) keeps the network call off the UI thread, and
                    // observeOn(mainThread) lets onNext touch toasts and views directly.
                    CommonServiceFactory.getInstance()
                            .createService(ApiUserCenterService.class)
                            .setYouth("json", status, mimaStr)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                                @Override
                                public void onNext(BaseResp<RespNoData> dataBaseResp) {
                                    super.onNext(dataBaseResp);

                                    if (dataBaseResp != null && dataBaseResp.getCode() == 0) {

                                        // Any exception from the callback or dismiss is swallowed.
                                        // If setData was never called, the null callback stops the
                                        // popup from dismissing and the user sees only the toast.
                                        try {
                                            BaseToastUtils.getInstance().showToast(dataBaseResp.getMessage());
                                            setMiMaBack.closeSuccess(status);
                                            dismiss();
                                        } catch (Exception e) {

                                        }

                                    } else {
                                        BaseToastUtils.getInstance().showToast(dataBaseResp.getMessage());
                                        // setText("") re-enters afterTextChanged with length 0,
                                        // which already hides every indicator. The explicit GONE
                                        // calls below repeat that state directly.
                                        et_mima.setText("");
                                        tv_mima_one.setVisibility(View.GONE);
                                        tv_mima_two.setVisibility(View.GONE);
                                        tv_mima_three.setVisibility(View.GONE);
                                        tv_mima_four.setVisibility(View.GONE);
                                    }
                                }

                                // Only delegates to CommonObserver. The four characters stay in
                                // the field, so the user must delete one and retype before another
                                // request is sent.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rl_shenshu) {

            // Swallows exceptions from the callback; in that case dismiss is skipped as well and
            // the popup stays open.
            try {
                setMiMaBack.jumpShenShu();
                dismiss();
            } catch (Exception e) {

            }

        } else if (id == R.id.ivClose) {

            dismiss();
        }
    }


}
