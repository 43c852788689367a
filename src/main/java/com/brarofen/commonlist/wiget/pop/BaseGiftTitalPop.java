/*
 * A centered dialog that acts on the first uid in listUids. It loads that user's display name to
 * build the title, and separately loads a GuanMingInfoBean whose day count fills tv_time. The two
 * loads are independent, and the confirm button checks both results: it needs a non-null bean and
 * a non-empty nameAfter before sending the entered text through addGuanMing. The cancel button
 * calls removeBiaoBai with the bean's teacher id and id when the bean is present, and closes the
 * dialog either way. With a null or empty uid list, the constructor closes the dialog without
 * loading anything.
 */
package com.brarofen.commonlist.wiget.pop;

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

public class BaseGiftTitalPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Only element 0 is ever read. The constructor runs initData only when this list is non-empty.
     */
    private List<Integer> listUids;
    private Context mContext;
    private TextView tv_fangqi, tv_queding, tv_tital, tv_time;
    private EditText et_text;
    private RelativeLayout rl_time;
    private TimePickerView pvCustomLunar;
    private GuanMingInfoBean guanMingInfoBean;
    /**
     * These values are passed unchanged to every service call in this class.
     */
    private int platform, tid;


    /**
     * Views and click listeners are set up before the uid check, so they exist even on the path
     * that dismisses at once.
     */
    public BaseGiftTitalPop(Context context, TimeBackInter timeBackInter, List<Integer> listUids, int giftId, int platform, int tid) {
        super(context);
        this.mContext = context;
        this.timeBackInter = timeBackInter;
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.cl_color_80000000);
        setOutSideDismiss(false);//设置点击外部是否外部消失
        initView();
        initListener();
        if (listUids != null && listUids.size() > 0) {
            initData();
        } else {
            dismiss();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.cl_pop_gift_tital);
    }

    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        rl_time = findViewById(R.id.rl_time);
        tv_fangqi = findViewById(R.id.tv_fangqi);
        tv_queding = findViewById(R.id.tv_queding);
        tv_time = findViewById(R.id.tv_time);
        et_text = findViewById(R.id.et_text);


    }

    private void initListener() {
        rl_time.setOnClickListener(this);
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);


    }

    /**
     * Holds the full, untruncated name from the latest user-info callback. It is empty until then,
     * and the confirm branch treats empty as "name not yet loaded".
     */
    private String nameAfter = "";
    private TimeBackInter timeBackInter;
    private int giftId;

    private void initData() {
        UsersInfoUtils.getUsersInfo(getContext(), listUids.get(0) + "", true, new GetUsersInter() {
            @Override
            public void getUserInfoSuccess(ChatUserInfo userInfo) {
                super.getUserInfoSuccess(userInfo);
                // The full name is stored before the displayed copy is shortened. A six-character
                // name shows as its first four characters plus "...", while addGuanMing still
                // receives all six.
                nameAfter = userInfo.getName();
                String name = userInfo.getName();
                if (name.length() > 4) {
                    name = name.substring(0, 4) + "...";
                }
                // The name is HTML-escaped before it goes into markup that Html.fromHtml parses,
                // so characters such as < or & appear literally instead of being read as tags.
                tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“" + TextUtils.htmlEncode(name) + "”</font>进行冠名"));

            }
        });


        // The bean is stored before its error code is checked. A non-zero error or a failed request
        // closes the dialog with a toast.
        CommonServiceFactory.getInstance().createCommonService(CommonListService.class).getGuanMingInfo("json", listUids.get(0), platform, tid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GuanMingInfoBean>() {
            @Override
            public void onNext(GuanMingInfoBean guanMingInfoBean) {
                super.onNext(guanMingInfoBean);
                BaseGiftTitalPop.this.guanMingInfoBean = guanMingInfoBean;
                if (guanMingInfoBean != null && guanMingInfoBean.getError() == 0) {
                    // The day count gets a suffix, so 30 is shown as "30天".
                    tv_time.setText(guanMingInfoBean.getDay() + "天");
                } else {
                    dismiss();
                    BaseToastUtils.getInstance().showToast("暂无法冠名，请联系客服操作");

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismiss();
                BaseToastUtils.getInstance().showToast("暂无法冠名，请联系客服操作");

            }
        });


    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_time) {
        } else if (i == R.id.tv_fangqi) {
            // Without a loaded bean there is no id to send, so only the dismiss below runs.
            if (guanMingInfoBean != null) {
                // The result is ignored in both callbacks. The dialog closes right after the
                // request is started, not after it finishes.
                CommonServiceFactory.getInstance().
                        createCommonService(CommonListService.class).removeBiaoBai("json", guanMingInfoBean.getTeacherid(), guanMingInfoBean.getId(), platform, tid)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgBean>() {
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

            dismiss();

        } else if (i == R.id.tv_queding) {
            if (guanMingInfoBean != null) {
                // If the name has not arrived, the user sees a toast, the name is fetched again,
                // and the method returns. The user has to tap confirm again once the title
                // updates.
                if (TextUtils.isEmpty(nameAfter)) {
                    BaseToastUtils.getInstance().showToast("导师昵称获取中，请再次冠名");
                    UsersInfoUtils.getUsersInfo(getContext(), listUids.get(0) + "", true, new GetUsersInter() {
                        @Override
                        public void getUserInfoSuccess(ChatUserInfo userInfo) {
                            super.getUserInfoSuccess(userInfo);
                            nameAfter = userInfo.getName();
                            String name = userInfo.getName();
                            if (name.length() > 4) {
                                name = name.substring(0, 4) + "...";
                            }
                            tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“" + TextUtils.htmlEncode(name) + "”</font>进行冠名"));

                        }
                    });
                    return;
                }


                String content = et_text.getText().toString();
                // Empty input is rejected with a toast before any request is sent.
                if (TextUtils.isEmpty(content)) {
                    BaseToastUtils.getInstance().showToast("请输入冠名");
                    return;
                }

                // Sends the uid, the bean's id, an empty string, the entered text and the full
                // name, along with platform and tid.
                CommonServiceFactory.getInstance().
                        createCommonService(CommonListService.class).addGuanMing("json", listUids.get(0), guanMingInfoBean.getId(),
                        "", content, nameAfter, platform, tid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        super.onNext(errorMsgBean);
                        // The dialog closes only on error code 0. On failure it stays open so the
                        // user can retry, and the toast shows the server's error_msg when it is
                        // non-empty, otherwise a generic failure text.
                        if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                            BaseToastUtils.getInstance().showToast("冠名成功");


                            dismiss();

                        } else {
                            BaseToastUtils.getInstance().showToast(errorMsgBean != null && !TextUtils.isEmpty(errorMsgBean.getError_msg()) ? errorMsgBean.getError_msg() : "冠名失败");

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            } else {
                // This is reached when the info request has not yet delivered a bean.
                BaseToastUtils.getInstance().showToast("冠名信息正在加载");

            }

        }
    }

    /**
     * Called from outside the class, this replaces whatever initData wrote into tv_time.
     */
    public void selectTime(String text) {
        tv_time.setText(text);
    }
}
