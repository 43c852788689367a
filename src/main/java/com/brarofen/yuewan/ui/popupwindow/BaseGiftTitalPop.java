/*
 * Shows a centered popup where the user enters text to attach to the first user in listUids, then
 * submits it or gives up. Opening it starts two independent requests, and either one may finish
 * first. The first is a user lookup that stores the full name in nameAfter and shows a shortened
 * form in the title. The second is an info request that stores guanMingInfoBean and shows its day
 * count. Confirming requires guanMingInfoBean to be set, nameAfter to be non-empty and the text
 * field to be non-empty. Giving up sends a removal request when the info has loaded, and closes
 * the popup either way.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.brarofen.android.R;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.common.bean.ErrorBean;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.entity.ChatUserInfo;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.yuewan.entity.GuanMingInfoBean;
import com.brarofen.yuewan.inter.GetUsersInter;
import com.brarofen.yuewan.inter.TimeBackInter;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.utils.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftTitalPop extends BasePopupWindow implements View.OnClickListener {


    private Context mContext;
    private TextView tv_time, tv_fangqi, tv_queding, tv_tital;
    private EditText et_text;
    private RelativeLayout rl_time;
    private GuanMingInfoBean guanMingInfoBean;

    private List<Integer> listUids;
    private TimePickerView pvCustomLunar;
    private TimeBackInter timeBackInter;
    private int giftId, platform, tid;

    public BaseGiftTitalPop(Context mContext, TimeBackInter timeBackInter, List<Integer> listUids,
                            int giftId, int platform, int tid) {
        super(mContext);
        this.mContext = mContext;
        this.timeBackInter = timeBackInter;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);//位置
        setBackground(R.color.base_50black);

        // Outside taps do not close it. It closes through tv_fangqi, a successful submit, an
        // info response with a non-zero error, or a failed info request.
        setOutSideDismiss(false);

        initView();
        initListener();
        // With a null or empty uid list, the views and listeners are still set up, but no requests
        // are made and the popup is dismissed at once.
        if (listUids != null && listUids.size() > 0) {

            initData();
        } else {
            dismiss();
        }
    }


    /**
     * Grows from 10% to full size around the center over 360 ms; the dismiss animation runs the
     * same scale in reverse.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        float startScale = 0.1f;
        float endScale = 1f;
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(startScale, endScale).duration(360))
                .toShow();
    }


    @Override
    protected Animation onCreateDismissAnimation() {
        float startScale = 1f;
        float endScale = 0.1f;
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(startScale, endScale).duration(360))
                .toShow();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_gift_tital_yuewan);
    }

    private void initView() {

        tv_tital = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_tital);
        rl_time = (RelativeLayout) findViewById(com.brarofen.yuewan.R.id.rl_time);
        tv_fangqi = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_fangqi);
        tv_queding = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_queding);
        tv_time = (TextView) findViewById(com.brarofen.yuewan.R.id.tv_time);
        et_text = (EditText) findViewById(com.brarofen.yuewan.R.id.et_text);
    }


    private void initListener() {


        rl_time.setOnClickListener(this);
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);

    }


    private void initData() {

        // Only the first uid is used, here and in every later request.
        UserInfoUtils.getUsersInfo("" + String.valueOf(listUids.get(0)), true, new GetUsersInter() {

            @Override
            public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                super.getUserInfoSuccess(chatUserInfo);

                // nameAfter keeps the full, untruncated name; it is what addGuanMing submits
                // later.
                nameAfter = chatUserInfo.getName();

                String nameText = chatUserInfo.getName();
                // Names longer than four characters keep their first four characters followed by
                // "...". For example, a six-character name becomes four characters plus "...",
                // while a name of four characters or fewer is shown unchanged.
                if (nameText.length() > 4) {

                    StringBuffer stringBuffer = new StringBuffer(nameText);
                    stringBuffer.replace(0, nameText.length(), nameText.substring(0, 4) + "...");
                    nameText = stringBuffer.toString();

                }
                // The name is HTML-escaped before it goes into the markup, so characters such as <
                // or & inside it appear as text instead of being read as tags.
                tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>" + "“" + TextUtils.htmlEncode(nameText) + "”" + "</font>进行冠名"));
            }
        });
        // On success with error 0, tv_time shows the returned day count followed by the day
        // character. A null bean or a non-zero error closes the popup with a toast that points the
        // user to customer service.
        CommonServiceFactory.getInstance().createService(YueWanService.class).getGuanMingInfo(
                "json", listUids.get(0), platform, tid).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GuanMingInfoBean>() {

            @Override
            public void onNext(GuanMingInfoBean bean) {
                super.onNext(bean);
                guanMingInfoBean = bean;

                if (bean != null && bean.getError() == 0) {

                    tv_time.setText(bean.getDay() + "天");

                } else {

                    dismiss();
                    BaseToastUtils.getInstance().showToast("暂无法冠名，请联系客服操作");

                }

            }

            // After a request failure guanMingInfoBean stays null, so the popup is closed in the
            // same way as for a non-zero error.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismiss();
                BaseToastUtils.getInstance().showToast("暂无法冠名，请联系客服操作");

            }
        });


    }

    /**
     * Starts empty, and the confirm branch treats an empty value as "name not loaded yet".
     */
    private String nameAfter = "";

    @Override
    public void onClick(View view) {

        int viewId = view.getId();
        if (viewId == com.brarofen.yuewan.R.id.rl_time) {

        } else if (viewId == com.brarofen.yuewan.R.id.tv_fangqi) {

            // The removal request is sent only when the info has loaded, and its result is not
            // checked. dismiss runs right away in both cases, without waiting for the response.
            if (guanMingInfoBean != null) {
                CommonServiceFactory.getInstance().createService(YueWanService.class).removeBiaoBai(
                        "json", guanMingInfoBean.getTeacherid(),
                        guanMingInfoBean.getId(), platform, tid).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorBean>() {

                    @Override
                    public void onNext(ErrorBean bean) {
                        super.onNext(bean);


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

            }

            dismiss();
        } else if (viewId == com.brarofen.yuewan.R.id.tv_queding) {

            if (guanMingInfoBean != null) {

                // If the name lookup has not filled nameAfter yet, confirming shows a toast and
                // repeats the lookup with the same truncation and title update. The user has to
                // tap confirm again afterwards.
                if (TextUtils.isEmpty(nameAfter)) {


                    //重新获取名字
                    BaseToastUtils.getInstance().showToast("导师昵称获取中，请再次冠名");

                    UserInfoUtils.getUsersInfo("" + String.valueOf(listUids.get(0)), true, new GetUsersInter() {

                        @Override
                        public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                            super.getUserInfoSuccess(chatUserInfo);


                            nameAfter = chatUserInfo.getName();

                            String nameText = chatUserInfo.getName();
                            if (nameText.length() > 4) {

                                StringBuffer stringBuffer = new StringBuffer(nameText);
                                stringBuffer.replace(0, nameText.length(), nameText.substring(0, 4) + "...");
                                nameText = stringBuffer.toString();

                            }
                            tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>" + "“" + TextUtils.htmlEncode(nameText) + "”" + "</font>进行冠名"));
                        }
                    });


                } else {


                    String time_text = et_text.getText().toString();


                    if (TextUtils.isEmpty(time_text)) {

                        BaseToastUtils.getInstance().showToast("请输入冠名");


                    } else {

                        // The submission carries the first uid, the info id, an empty string, the
                        // entered text, the full name, platform and tid.
                        CommonServiceFactory.getInstance().createService(YueWanService.class).
                                addGuanMing("json", listUids.get(0), guanMingInfoBean.getId(),
                                        "", time_text, nameAfter, platform, tid).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgBean>() {

                            @Override
                            public void onNext(ErrorMsgBean bean) {
                                super.onNext(bean);

                                // Only error 0 closes the popup. Any other result shows the
                                // server's error_msg, or a generic failure text when it is absent,
                                // and leaves the popup open so the text can be edited and sent
                                // again.
                                if (bean != null && bean.getError() == 0) {

                                    BaseToastUtils.getInstance().showToast("冠名成功");
                                    dismiss();

                                } else {

                                    BaseToastUtils.getInstance().showToast((bean != null && !TextUtils.isEmpty(
                                            bean.getError_msg())) ? bean.getError_msg() : "冠名失败");


                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }
                        });
                    }
                }

            } else {

                BaseToastUtils.getInstance().showToast("冠名信息正在加载");
            }

        }


    }

    /**
     * Overwrites the day count that the info request placed in tv_time with the string the caller
     * passes in.
     */
    public void selectTime(String time) {


        tv_time.setText(time);
    }

}
