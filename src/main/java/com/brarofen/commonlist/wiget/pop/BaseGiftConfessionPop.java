/*
 * Shows a centred popup for composing a confession message to one or more user ids. On
 * construction it fetches the users' names to build the title and fetches the first user's
 * existing entry to fill the start time. The time row hands the entry's start and end dates to
 * TimeBackInter, and selectTime writes a chosen time back into the same field. Confirm validates
 * the text and the time, then posts the entry with addBiaoBai. Abandon removes existing entries
 * for every user through quxiaoBiao. guanMingInfoBean links the first response to later clicks and
 * holds them back until it arrives.
 */
package com.brarofen.commonlist.wiget.pop;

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

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonlist.CommonListService;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.entity.ChatUserInfo;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.commonlist.entity.GetUsersInter;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.commonlist.interbackface.TimeBackInter;
import com.brarofen.commonlist.utils.UsersInfoUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftConfessionPop extends BasePopupWindow implements View.OnClickListener {


    private Context mContext;
    /**
     * Receives the time-row click with the start date, end date and a label.
     */
    private TimeBackInter timeBackInter;


    private TextView tv_tital;

    private RelativeLayout rl_time;
    private TextView tv_time;


    private TextView tv_fangqi;
    private TextView tv_queding;


    private EditText et_text;
    private TextView tv_content_num;
    /**
     * Must be non-empty, since initData reads the element at index 0. It is joined into a
     * comma-separated string for the service calls.
     */
    private List<Integer> listUids;
    private int giftId, platform, tid;

    /**
     * Views, listeners and data are set up in that order. The requests in initData start as soon
     * as the popup is constructed.
     */
    public BaseGiftConfessionPop(Context context, TimeBackInter timeBackInter, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        mContext = context;
        this.timeBackInter = timeBackInter;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;

        setPopupGravity(Gravity.CENTER);

        setBackground(R.color.cl_color_80000000);
        setOutSideDismiss(false);

        initView();
        initListener();
        initData();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cl_pop_gift_confession);
    }

    private void initView() {

        tv_tital = findViewById(R.id.tv_tital);
        rl_time = findViewById(R.id.rl_time);
        tv_time = findViewById(R.id.tv_time);
        tv_fangqi = findViewById(R.id.tv_fangqi);
        tv_queding = findViewById(R.id.tv_queding);
        et_text = findViewById(R.id.et_text);
        tv_content_num = findViewById(R.id.tv_content_num);

    }

    /**
     * Null until the first getBiaoBaiInfo response arrives. It is assigned even when that response
     * carries a non-zero error.
     */
    private GuanMingInfoBean guanMingInfoBean;
    private void initListener() {


        rl_time.setOnClickListener(this);
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);

        et_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // For example, 12 typed characters show "12/40".
                tv_content_num.setText(length + "/40");
            }
        });


    }


    private void initData() {

        // Builds a comma-separated id string: [5, 8] gives "5,8,", and the trailing comma is cut.
        // An empty list leaves "".
        String uids = "";
        for (int i = 0; i < listUids.size(); i++) {
            uids = uids + String.valueOf(listUids.get(i)) + ",";
        }
        if (uids.length() > 0){
            uids = uids.substring(0, uids.length()-1);
        }

        UsersInfoUtils.getUsersInfo(getContext(), uids, false, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(List<ChatUserInfo> listChatUserInfo) {
                super.getUserInfoSuccess(listChatUserInfo);


                // With several users the title names them collectively. With one, the name is cut
                // to 4 characters plus "...", so a 6-character name shows its first 4.
                if (listChatUserInfo.size() > 1){
                    tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“多人”</font>进行表白"));
                }else {
                    String nick = listChatUserInfo.get(0).getName();
                    if (nick.length() > 4){
                        nick = nick.substring(0,4) + "...";
                    }

                    tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“" + nick + "”</font>进行表白"));
                }

            }
        });



        // Only the first uid is queried. Error 0 fills the start time. A non-zero error, a null
        // result or a failure dismisses the popup with a toast.
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class).getBiaoBaiInfo("json", listUids.get(0), platform, tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<GuanMingInfoBean>() {
                    @Override
                    public void onNext(GuanMingInfoBean infoBean) {
                        super.onNext(infoBean);
                        guanMingInfoBean = infoBean;
                        if (infoBean != null && infoBean.getError() == 0) {

                            tv_time.setText(infoBean.getStartDate());
                        } else {
                            BaseGiftConfessionPop.this.dismiss();
                            BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        BaseGiftConfessionPop.this.dismiss();
                        BaseToastUtils.getInstance().showToast("暂无法表白，请联系客服操作");
                    }
                });

    }

    @Override
    public void onClick(View v) {
        int id1 = v.getId();
        // Dismisses before calling out; selectTime is the way back in with a chosen time.
        if (id1 == R.id.rl_time) {
            if (guanMingInfoBean != null){
                dismiss();
                timeBackInter.clickTime(guanMingInfoBean.getStartDate(), guanMingInfoBean.getEndDate(), "表白");
            }else {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }


        } else if (id1 == R.id.tv_fangqi) {
            // Cancellation requests start for every uid, and the popup dismisses without waiting
            // for them.
            quxiaoBiao(listUids, platform, tid);
            dismiss();

        } else if (id1 == R.id.tv_queding) {
            if (guanMingInfoBean != null){

                // startTime comes from tv_time, holding either the fetched start date or the value
                // from selectTime.
                String inputText = et_text.getText().toString();
                String startTime = tv_time.getText().toString();
                // The content is checked before the time; each failure shows a toast and keeps the
                // popup open.
                if (TextUtils.isEmpty(inputText)) {
                    BaseToastUtils.getInstance().showToast("请输入表白内容");
                    return;
                }
                if (TextUtils.isEmpty(startTime)) {
                    BaseToastUtils.getInstance().showToast("请选择表白时间");
                    return;
                }



                String uids = "";
                for (int i = 0; i < listUids.size(); i++) {
                    uids = uids + String.valueOf(listUids.get(i)) + ",";
                }
                if (uids.length() > 0){
                    uids = uids.substring(0, uids.length()-1);
                }

                // On error 0 it toasts and dismisses. Otherwise it logs, shows the error code and
                // stays open for another try.
                CommonServiceFactory.getInstance().createCommonService(CommonListService.class).addBiaoBai("json", uids, startTime, inputText, platform, tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean bean) {
                                super.onNext(bean);
                                if (bean != null && bean.getError() == 0) {

                                    BaseToastUtils.getInstance().showToast("表白成功");
                                    BaseGiftConfessionPop.this.dismiss();

                                } else {
                                    Log.d("error", "表白失败" + (bean != null ? bean.getError() : "") + "");
                                    BaseToastUtils.getInstance().showToast("表白失败" + (bean != null ? bean.getError() : ""));

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });


            }else {
                BaseToastUtils.getInstance().showToast("表白信息正在加载");
            }

        }
    }


    /**
     * For each uid it fetches that user's entry and, on error 0, removes it using the teacher id
     * and entry id from the response. Requests run independently, and no combined result is
     * reported.
     */
    public void quxiaoBiao(List<Integer> listUid, int platform, int tid) {
        for (int i = 0; i < listUid.size(); i++) {
            int uid = listUid.get(i);
            CommonServiceFactory.getInstance().createCommonService(CommonListService.class).getBiaoBaiInfo("json", uid, platform, tid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonObserver<GuanMingInfoBean>() {
                        @Override
                        public void onNext(GuanMingInfoBean bean) {
                            super.onNext(bean);
                            if (bean != null && bean.getError() == 0) {

                                CommonServiceFactory.getInstance().createCommonService(CommonListService.class).removeBiaoBai(
                                        "json", bean.getTeacherid(), bean.getId(), platform, tid
                                ).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                                            @Override
                                            public void onNext(ErrorMsgBean errorMsgBean) {
                                                super.onNext(errorMsgBean);

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                        });


                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    });

        }

    }
    /**
     * Feeds the time row: the value written here is what confirm sends as startTime.
     */
    public void selectTime(String time) {
        tv_time.setText(time);

    }

}
