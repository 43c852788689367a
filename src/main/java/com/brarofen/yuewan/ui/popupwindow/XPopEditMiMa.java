/*
 * Centered XPopup that takes a four-character code to set youth mode and submits it to the server
 * as soon as the fourth character is typed. setData should supply the status and EditMiMaBack
 * callback before the code is complete, since the request sends status and success calls the
 * callback. initPopupContent, called by the CenterPopupView base, finds the views and attaches the
 * text watcher and click listener. Each typed character reveals one of four marker views; a
 * success response reports the status back and dismisses, while a failure clears the field for
 * another try. The rl_shenshu area hands off to jumpShenShu and closes.
 */
package com.brarofen.yuewan.ui.popupwindow;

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
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.service.YueWanService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class XPopEditMiMa extends CenterPopupView implements View.OnClickListener {
    private EditText et_mima;
    private TextView tv_mima_one,tv_mima_two,tv_mima_three,tv_mima_four;
    private RelativeLayout rl_shenshu;
    private Context mContext;
    private FragmentManager fragmentManager;
    private EditMiMaBack setMiMaBack;
    /**
     * Sent unchanged as the request's status value and passed back to closeSuccess on success.
     */
    private int status;

    /**
     * Both values are read when the code reaches four characters; until this runs, status is still
     * 0 and the callback is null.
     */
    public void setData(FragmentManager fragmentManager, EditMiMaBack setMiMaBack, int status) {
        this.fragmentManager=fragmentManager;
        this.setMiMaBack=setMiMaBack;
        this.status=status;
    }

    public interface EditMiMaBack{
        void closeSuccess(int type);
        void jumpShenShu();
    }
    public XPopEditMiMa(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_edit_mima;
    }

    @Override
    protected void initPopupContent() {
        // Calls super first so the layout from getImplLayoutId is in place before findViewById
        // runs.
        super.initPopupContent();
        initView();
        initListener();
        initData();
    }
    private void initView() {
        et_mima = findViewById(R.id.et_mima);
        tv_mima_one = findViewById(R.id.tv_mima_one);
        tv_mima_two = findViewById(R.id.tv_mima_two);
        tv_mima_three = findViewById(R.id.tv_mima_three);
        tv_mima_four = findViewById(R.id.tv_mima_four);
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
                // The marker views mirror the text length: "12" shows one and two and hides three
                // and four.
                final String strMiMa = et_mima.getText().toString();
                tv_mima_one.setVisibility(strMiMa.length() > 0?View.VISIBLE: View.GONE);
                tv_mima_two.setVisibility(strMiMa.length() > 1?View.VISIBLE: View.GONE);
                tv_mima_three.setVisibility(strMiMa.length() > 2?View.VISIBLE: View.GONE);
                tv_mima_four.setVisibility(strMiMa.length() > 3?View.VISIBLE: View.GONE);
                // A request is sent on every change that leaves exactly four characters, so
                // deleting one and retyping sends it again; it runs on the io scheduler and its
                // result is handled on the main thread.
                if(strMiMa.length() == 4){
                    // 设置青少年模式，输入满4位后提交
                    CommonServiceFactory.getInstance().createService(YueWanService.class).setYouth("json",status,strMiMa)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorMsgBean>(){
                                @Override
                                public void onNext(ErrorMsgBean errorMsgBean) {
                                    super.onNext(errorMsgBean);
                                    // A null response is ignored; error 0 counts as success and
                                    // any other value as failure.
                                    if(errorMsgBean != null){
                                        if(errorMsgBean.getError() == 0){
                                            // Any exception from the toast, callback or dismiss is
                                            // swallowed, so the remaining steps are silently
                                            // skipped if an earlier one throws.
                                            try {
                                                BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                                                XPopEditMiMa.this.setMiMaBack.closeSuccess(status);
                                                dismiss();
                                            }catch (Exception e){

                                            }
                                        }else{
                                            BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                                            // Clearing the text runs afterTextChanged again with
                                            // length 0, which already hides the markers; the
                                            // explicit hides below repeat that.
                                            et_mima.setText("");
                                            tv_mima_one.setVisibility( View.GONE);
                                            tv_mima_two.setVisibility(View.GONE);
                                            tv_mima_three.setVisibility(View.GONE);
                                            tv_mima_four.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // Errors are left to CommonObserver; the field keeps its four
                                    // characters, so the user must delete one before another
                                    // attempt is sent.
                                    super.onError(e);
                                }
                            });
                }


            }
        });
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
       if(v.getId() == R.id.rl_shenshu){
            // Without a callback the click does nothing and the popup stays open.
            if(setMiMaBack!=null){
                try {
                    setMiMaBack.jumpShenShu();
                    dismiss();
                }catch (Exception e){

                }
            }
        }
    }
}
