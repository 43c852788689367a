/*
 * Centered naming dialog that lets the user name the gift recipients in listUids. The constructor
 * puts the recipient in the title (one user's name, or "多人" for several) and asks the service
 * whether naming is possible. That answer is kept in namingInfoBean and supplies the ids used by
 * both buttons. Confirm sends the typed text with those ids and closes only on a zero error code;
 * give-up sends a cancel request and closes at once. Outside taps and the back key are turned off.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.nim.R;
import com.brarofen.nim.bean.ChatUserInfo;
import com.brarofen.yuewan.entity.ErrorMsgBean;
import com.brarofen.nim.bean.NamingInfoBean;
import com.brarofen.nim.service.GetUsersInter;
import com.brarofen.nim.service.BrarofenImService;
import com.brarofen.nim.utils.ConversationUtils;
import com.brarofen.nim.utils.UsersInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * 自定义- pop
 */
public class BaseGiftTitalPop extends BasePopupWindow implements View.OnClickListener {
    private final Context mContext;
    private int platform;
    private int tid;
    private int giftId;
    private String nameAfter = "";
    /**
     * Recipient user ids. They must be non-empty, because the constructor dismisses instead of
     * loading data when the list is null or empty.
     */
    private List<Integer> listUids;
    private TextView tv_tital, tv_time, tv_fangqi, tv_queding;
    private EditText et_text;//冠名内容
    private RelativeLayout rl_time;//时间layout
    /**
     * Holds the latest checkNamingInfo reply received while the dialog was showing. While it is
     * null, confirm requests it again and give-up skips the cancel call.
     */
    private NamingInfoBean namingInfoBean;//冠名信息

    public BaseGiftTitalPop(Context context, List<Integer> uids, int petGiftId, int mPlatform, int mTid) {
        super(context);
        mContext = context;
        listUids = uids;
        giftId = petGiftId;
        platform = mPlatform;
        tid = mTid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        initView();
        initListener();
        // With no recipients nothing is requested, and dismiss is called straight from the
        // constructor.
        if (uids != null && uids.size() > 0) {
            initData();
        } else {
            dismiss();
        }
    }

    /**
     * 弹出动画
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360)).toShow();
    }

    /**
     * 消失动画
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_gift_tital);
    }

    /**
     * views
     */
    private void initView() {
        tv_tital = findViewById(R.id.tv_tital);
        rl_time = findViewById(R.id.rl_time);
        tv_fangqi = findViewById(R.id.tv_fangqi);
        tv_queding = findViewById(R.id.tv_queding);
        tv_time = findViewById(R.id.tv_time);
        et_text = findViewById(R.id.et_text);
    }

    /**
     * listeners
     */
    private void initListener() {
        rl_time.setOnClickListener(this);
        tv_fangqi.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
    }

    /**
     * datas
     */
    private void initData() {
        // A name is looked up only for a single recipient, and the reply fills the title
        // asynchronously.
        if (listUids.size() == 1) {
            UsersInfoUtils.getUsersInfo(getContext(), "" + listUids.get(0), true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo userInfo) {
                    super.getUserInfoSuccess(userInfo);
                    String nameCache = userInfo.getName();
                    // Names longer than four characters are cut to four plus "...", so "Alexander"
                    // becomes "Alex...". The name is HTML-escaped before it goes into the font
                    // markup, so characters such as < show literally.
                    if (nameCache.length() > 4) {
                        nameCache = nameCache.substring(0, 4) + "...";
                    }
                    tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“" + TextUtils.htmlEncode(nameCache) + "”</font>进行冠名"));
                }
            });
        } else {
            tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“多人”</font>进行冠名"));
        }
        // Runs from the constructor. If its reply arrives before the popup is showing, the reply
        // is dropped and namingInfoBean stays null; the confirm button then asks again.
        getNamingInfo();

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_time) {
        } else if (viewId == R.id.tv_fangqi) {
            // Cancel is sent only once naming info has loaded, using the ids from that reply. Its
            // result is not awaited, and the toast and dismiss happen in every case.
            if (namingInfoBean != null && namingInfoBean.getData() != null) {
                String type = "json";
                String ids = namingInfoBean.getData().getIds();
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                        .cancelNaming(type, ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean fangqiData) {
                                super.onNext(fangqiData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
            BaseToastUtils.getInstance().showToast("已放弃冠名");
            dismiss();//放弃 
        } else if (viewId == R.id.tv_queding) {
            String text = et_text.getText().toString();

            // Empty input is rejected before any request; otherwise the text is sent exactly as
            // typed.
            if (TextUtils.isEmpty(text)) {
                BaseToastUtils.getInstance().showToast("请输入冠名内容");
                return;
            }
            if (namingInfoBean != null && namingInfoBean.getData() != null) {
                String ids = namingInfoBean.getData().getIds();
                CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                        .setNaming("json", ids, text)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean errorMsgBean) {
                                super.onNext(errorMsgBean);
                                // The reply is ignored if the dialog was closed meanwhile.
                                // Otherwise error 0 means success and closes the dialog; any other
                                // code keeps it open and shows the server's message, or a fallback
                                // when that message is empty.
                                if (!isShowing()) {
                                    return;
                                }
                                if (errorMsgBean != null && errorMsgBean.getError() == 0) {
                                    BaseToastUtils.getInstance().showToast("冠名成功");
                                    dismiss();
                                } else {
                                    BaseToastUtils.getInstance().showToast(errorMsgBean == null || TextUtils.isEmpty(errorMsgBean.getError_msg()) ? "冠名失败" : errorMsgBean.getError_msg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("冠名失败，请检查网络或再次操作");
                            }
                        });
            } else {
                getNamingInfo();
                BaseToastUtils.getInstance().showToast("冠名数据刷新中，请重新冠名");
            }
        }
    }

    /**
     * 初始化 判定 冠名 信息 ，是否有名称，或者是否可以冠名
     */
    private void getNamingInfo() {
        // The recipient ids are turned into one string with "," as separator for checkNamingInfo.
        String ids = ConversationUtils.listIsolateBy(listUids, ",");
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService.class)
                .checkNamingInfo("json", ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NamingInfoBean>() {
                    @Override
                    public void onNext(NamingInfoBean mBean) {
                        super.onNext(mBean);
                        // Replies that arrive while the popup is not showing are dropped without
                        // being stored.
                        if (!isShowing()) {
                            return;
                        }
                        namingInfoBean = mBean;
                        // A null reply, a nonzero error or missing data closes the dialog and
                        // shows the server message, or a fallback when that message is empty.
                        // Otherwise the day count from the data is shown, for example "30天".
                        if (mBean == null || mBean.getError() != 0 || mBean.getData() == null) {
                            String tmpStr = mBean == null || TextUtils.isEmpty(mBean.getError_msg()) ? "暂无法冠名，请联系客服操作" : mBean.getError_msg();
                            dismiss();
                            BaseToastUtils.getInstance().showToast(tmpStr);
                        } else {
                            if (tv_time != null) {
                                tv_time.setText(mBean.getData().getDay() + "天");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast is shown. The dialog stays open, and
                        // namingInfoBean keeps its previous value, which is null on the first
                        // call.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("冠名信息获取失败，请联系客服操作");
                    }
                });
    }
}
