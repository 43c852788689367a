/*
 * Collects a four-character password twice through one hidden EditText and, when both entries
 * match, sends it to the server through YueWanService.setYouth. Four TextViews act as placeholder
 * dots whose visibility follows the typed length. mimaStr holds the first entry between the two
 * rounds, so it decides whether a completed entry is the first one or the confirmation. XPopup
 * inflates getImplLayoutId and then calls initPopupContent, which finds the views and attaches the
 * watcher. setData supplies the callback that runs once the server accepts the password.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class XPopSetMiMa extends CenterPopupView implements View.OnClickListener {
    private Context mContext;
    private EditText et_mima;
    private TextView tv_mima_one;
    private TextView tv_mima_two;
    private TextView tv_mima_three;
    private TextView tv_mima_four;
    /**
     * First completed entry. Empty means the next four characters are the initial password;
     * non-empty means they are the confirmation. It is never cleared, so after a mismatch the user
     * stays in confirm mode against the same first entry.
     */
    private String mimaStr="";
    private TextView tv_tital;
    private FragmentManager fragmentManager;
    private SetMiMaBack setMiMaBack;
    /**
     * Notified once the server reports error 0 for the new password, just before the popup
     * dismisses.
     */
    public interface SetMiMaBack{
        void setSuccess();
    }
    public XPopSetMiMa(Context context) {
        super(context);
        this.mContext = context;
    }
    public void setData(FragmentManager fm,SetMiMaBack mback){
        fragmentManager=fm;
        setMiMaBack=mback;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_mima;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Runs after the base class has inflated the layout, so findViewById in initView can
        // resolve the ids.
        initView();
        initListener();
        initData();
    }
    private void initView(){
        et_mima=findViewById(R.id.et_mima);
        tv_mima_one=findViewById(R.id.tv_mima_one);
        tv_mima_two=findViewById(R.id.tv_mima_two);
        tv_mima_three=findViewById(R.id.tv_mima_three);
        tv_mima_four=findViewById(R.id.tv_mima_four);
        tv_tital=findViewById(R.id.tv_tital);
    }
    private void initListener(){
        et_mima.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str=et_mima.getText().toString();
                // Each dot shows when the text is longer than that dot's index. For example, "12"
                // shows one and two and hides three and four.
                tv_mima_one.setVisibility(str.length()>0?View.VISIBLE:View.GONE);
                tv_mima_two.setVisibility(str.length()>1?View.VISIBLE:View.GONE);
                tv_mima_three.setVisibility(str.length()>2?View.VISIBLE:View.GONE);
                tv_mima_four.setVisibility(str.length()>3?View.VISIBLE:View.GONE);
                // First round: keep the entry, reset the dots and switch the title to the confirm
                // prompt.
                if(str.length()==4&&TextUtils.isEmpty(mimaStr)){//第一输入密码
                    mimaStr=str;
                    // Clearing the field runs this watcher again with an empty string, which hides
                    // all dots and matches none of the four-character branches.
                    et_mima.setText("");
                    tv_mima_one.setVisibility(View.GONE);
                    tv_mima_two.setVisibility(View.GONE);
                    tv_mima_three.setVisibility(View.GONE);
                    tv_mima_four.setVisibility(View.GONE);
                    tv_tital.setText("确认密码");
                }else if(str.length()==4&&!TextUtils.isEmpty(mimaStr)&&TextUtils.equals(str,mimaStr)){//第二次确认密码
                    CommonServiceFactory.getInstance()
                            .createService(YueWanService.class)
                            .setYouth("json",1,mimaStr)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonObserver<ErrorMsgBean>(){
                                @Override
                                public void onNext(ErrorMsgBean baseBean) {
                                    super.onNext(baseBean);
                                    // Only error 0 counts as success. The server's own message is
                                    // shown, then the caller is notified and the popup closes.
                                    if(baseBean!=null&&baseBean.getError()==0){
                                        try{
                                            BaseToastUtils.getInstance().showToast(baseBean.getError_msg());
                                            setMiMaBack.setSuccess();
                                        dismiss();}catch (Exception e){}

                                    }else{
                                        // A null body or any non-zero error code gets the generic
                                        // failure toast, and the popup stays open.
                                        BaseToastUtils.getInstance().showToast("开启失败");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    BaseToastUtils.getInstance().showToast("开启失败");
                                }
                            });
                }else if(str.length()==4&&!TextUtils.isEmpty(mimaStr)&&!TextUtils.equals(str,mimaStr)){
                    BaseToastUtils.getInstance().showToast("确认密码错误");
                    et_mima.setText("");
                    tv_mima_one.setVisibility(View.GONE);
                    tv_mima_two.setVisibility(View.GONE);
                    tv_mima_three.setVisibility(View.GONE);
                    tv_mima_four.setVisibility(View.GONE);
                    tv_tital.setText("确认密码");
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void initData(){

    }
}
