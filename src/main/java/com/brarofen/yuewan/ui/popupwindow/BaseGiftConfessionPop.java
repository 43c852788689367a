/*
 * Runs a confession dialog addressed to one or more users, carrying platform and tid with each
 * request. On creation it asks for the users' names to build the title. In a separate request it
 * asks for confession info, whose start date pre-fills the time field and whose arrival unlocks
 * the time and send buttons. The user writes a message with a live length counter and may pick a
 * time through TimeBackInter; selectTime writes the chosen time into the field. Sending posts all
 * uids with the text and time, and abandoning reports the same uids through NetUtils.quxiaoBiao.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ChatUserInfo;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.inter.GetUsersInter;
import com.brarofen.yuewan.inter.TimeBackInter;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.NetUtils;
import com.brarofen.yuewan.utils.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**  告白pop 赠送礼物
 */
public class BaseGiftConfessionPop extends BasePopupWindow implements View.OnClickListener{
    private Context mContext;
    private TextView tv_tital,tv_time,tv_fangqi,tv_queding,tv_content_num;
    private EditText et_text;
    private RelativeLayout rl_time;
    private TimeBackInter timeBackInter;
    private List<Integer> listUids;
    /**
     * platform and tid go with the info request, the send request and the abandon call alike.
     */
    private int giftId,platform,tid;
    /**
     * Stays null until the info request returns a response and is set even when that response
     * carries an error. While it is null, the time and send buttons show a loading toast instead
     * of acting.
     */
    private GuanMingInfoBean guanMingInfoBean;



    public BaseGiftConfessionPop(Context context, TimeBackInter timeBackInter, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        mContext=context;
        this.timeBackInter =timeBackInter;
        this.listUids =listUids;
        this.giftId =giftId;
        this.platform =platform;
        this.tid =tid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        // Outside taps don't close this dialog; it closes through its buttons or a failed info
        // load.
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_gift_confession_yuewan);
    }

    /**
     * 设置控件
     */
    private void initView() {
        tv_tital= findViewById(com.brarofen.yuewan.R.id.tv_tital);
        rl_time= findViewById(com.brarofen.yuewan.R.id.rl_time);
        tv_time= findViewById(com.brarofen.yuewan.R.id.tv_time);
        tv_fangqi = findViewById(com.brarofen.yuewan.R.id.tv_fangqi);
        tv_queding= findViewById(com.brarofen.yuewan.R.id.tv_queding);
        et_text= findViewById(com.brarofen.yuewan.R.id.et_text);
        tv_content_num= findViewById(com.brarofen.yuewan.R.id.tv_content_num);

    }

    private void initListener() {
       rl_time.setOnClickListener(this);
       tv_fangqi.setOnClickListener(this);
       tv_queding.setOnClickListener(this);
       //设置文本输入
        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length over 40, e.g. 12 characters gives "12/40".
                int length = editable.toString().length();
                tv_content_num.setText(length+"/40");
            }
        });
    }

    private void initData() {

        String useIds = "";
        for (int i = 0; i < listUids.size(); i++) {
            useIds = useIds + listUids.get(i) + ",";
        }
        // Joins the uids with commas and drops the trailing one: [12, 34] builds "12,34," and then
        // "12,34". An empty list stays "".
        useIds = useIds.length() > 0 ? useIds.substring(0, useIds.length() - 1) : useIds;
        //获取用户昵称
        UserInfoUtils.getUsersInfo(useIds, false, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> users) {
                super.getUserInfoSuccess(users);
               // Any result with more than one user gets the generic "多人" title instead of a name.
               if (users.size()>1){
                   tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“多人”</font>进行表白"));
                   return;
               }
                String contentText = users.get(0).getName();
                // Names longer than four characters are cut to their first four followed by "...",
                // e.g. a six-character name shows four characters and then "...".
                if (contentText.length()>4){
                    contentText = contentText.substring(0,4) + "...";
                }
                tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“"+contentText+"”</font>进行表白"));
            }
        });
        //获取表白信息
        CommonServiceFactory.getInstance().createService(YueWanService.class)
                .getBiaoBaiInfo("json",listUids.get(0),platform,tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GuanMingInfoBean>() {
                    // Runs on the main thread because of observeOn, so it can update views
                    // directly. The request above sends only listUids.get(0), so listUids must
                    // hold at least one uid.
                    @Override
                    public void onNext(GuanMingInfoBean bean) {
                        super.onNext(bean);
                        guanMingInfoBean=bean;
                        // A null bean or any non-zero error code closes the dialog with the same
                        // toast that a network failure shows.
                        if (bean!=null&&bean.getError()==0){
                            tv_time.setText(bean.getStartDate());
                        }else {
                            dismiss();
                            BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As for an error response, the popup closes with a toast.
                        super.onError(e);
                        dismiss();
                        BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                    }
                });
    }




    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == com.brarofen.yuewan.R.id.rl_time) {
            //选择日期
            if (guanMingInfoBean!=null){
                // The dialog closes first, then the loaded start and end dates and the label "表白"
                // go to the callback.
                dismiss();
                timeBackInter.clickTime(guanMingInfoBean.getStartDate(),guanMingInfoBean.getEndDate(),"表白");

            }else {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }

        }else if(id == com.brarofen.yuewan.R.id.tv_fangqi){

            // Reports the same uid list, platform and tid before closing.
            NetUtils.quxiaoBiao(listUids,platform,tid);
            dismiss();

        }else if(id == com.brarofen.yuewan.R.id.tv_queding){

            //确定发送
            if (guanMingInfoBean!=null){
                String content=et_text.getText().toString();
                String time=tv_time.getText().toString();
                // Content is checked before time, so an empty message gets its toast first even
                // when the time is also missing.
                if (TextUtils.isEmpty(content)){
                    BaseToastUtils.getInstance().showToast("请输入表白内容");
                    return;
                }
                if (TextUtils.isEmpty(time)){
                    BaseToastUtils.getInstance().showToast("请选择表白时间");
                    return;
                }
                // Uses the same comma join as initData, e.g. [12, 34] becomes "12,34".
                String useIds = "";
                for (int i = 0; i < listUids.size(); i++) {
                    useIds = useIds + listUids.get(i) + ",";
                }
                useIds = useIds.length() > 0 ? useIds.substring(0, useIds.length() - 1) : useIds;
                CommonServiceFactory.getInstance().createService(YueWanService.class)
                        .addBiaoBai("json",useIds,time,content,platform,tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorBean>() {
                            @Override
                            public void onNext(ErrorBean bean) {
                                super.onNext(bean);
                                // On success the dialog closes. A failed response keeps it open
                                // and appends the error code to the toast, e.g. error 5 shows
                                // "表白失败5".
                                if (bean!=null&&bean.getError()==0){
                                    BaseToastUtils.getInstance().showToast("表白成功");
                                    dismiss();
                                }else {
                                    Log.d("error","表白失败"+(bean!=null?bean.getError():"")+"");
                                    BaseToastUtils.getInstance().showToast("表白失败"+(bean!=null?bean.getError():""));
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network failure adds nothing here and leaves the dialog open,
                                // so send can be tapped again.
                                super.onError(e);

                            }
                        });
            }else {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }

        }

    }


    //选择时间的接口 回调
    public void selectTime(String time) {
        // Whatever is written here is what the send step reads back from tv_time.
        tv_time.setText(time);
    }


}
