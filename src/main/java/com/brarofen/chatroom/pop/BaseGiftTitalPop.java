/*
 * Shows a centered popup where the user enters a naming text for one or more user ids, then
 * submits or cancels it through ChatRoomService. The constructor stores its arguments, binds views
 * and click handlers, and then either loads data or dismisses at once when the uid list is null or
 * empty. initData sets the heading and calls getNamingInfo, whose response is cached in
 * namingInfoBean. Both action buttons depend on that cached bean's ids: tv_fangqi sends
 * cancelNaming, and tv_queding sends setNaming with the typed text. Requests run on the io
 * scheduler and deliver on the main thread, and the handlers that touch the UI return early once
 * the popup is no longer showing.
 */
package com.brarofen.chatroom.pop;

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
import com.brarofen.android.uitl.StringUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.abs.GetUsersInter;
import com.brarofen.chatroom.bean.ChatUserInfo;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.nim.bean.NamingInfoBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.RoomUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseGiftTitalPop extends BasePopupWindow implements View.OnClickListener {
    private RelativeLayout rl_time;
    private TextView tv_time, tv_tital, tv_fangqi, tv_queding;
    private EditText et_text;
    private Context mContext;
    private int giftId, platform, tid;
    /**
     * Set from the checkNamingInfo response, error responses included; the click handlers treat a
     * null bean or null data as not loaded yet.
     */
    private NamingInfoBean namingInfoBean;
    private List<Integer> listUids;

    public BaseGiftTitalPop(Context context, List<Integer> uids, int giftId, int platform, int tid) {
        super(context);
        this.mContext = context;
        this.listUids = uids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside taps and the back key are both ignored, so the popup closes only through
        // explicit dismiss calls.
        setOutSideDismiss(false);
        setBackPressEnable(false);

        initView();
        initListener();
        // An empty list must not reach initData, which reads listUids.get(0) and joins the list
        // into an ids string.
        if (uids != null && uids.size() > 0) {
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
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_tital);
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

    private void initData() {
        if (listUids.size() == 1) {
            // A single uid is turned into a string by concatenation, for example 1234 becomes
            // "1234"; the heading is filled in later, when the callback arrives.
            RoomUtils.getUsersInfo(listUids.get(0) + "", true, new GetUsersInter() {
                @Override
                public void getUserInfoSuccess(ChatUserInfo chatUserInfo) {
                    super.getUserInfoSuccess(chatUserInfo);
                    String nick = chatUserInfo.getName();
                    // Long nicknames are cut to four characters plus an ellipsis, for example
                    // "abcdefg" becomes "abcd...".
                    if (nick.length() > 4) {
                        nick = nick.substring(0, 4) + "...";
                    }
                    // htmlEncode escapes the nickname, so characters such as < show as text
                    // instead of being parsed by Html.fromHtml.
                    tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“" + TextUtils.htmlEncode(nick) + "”</font>进行冠名"));
                }
            });
        } else {
            tv_tital.setText(Html.fromHtml("对<font color='#FF5790'>“全麦”</font>进行冠名"));
        }
        // Runs for any uid count, so the nickname callback and the naming-info response can arrive
        // in either order.
        getNamingInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fangqi) {
            // A cancel request is sent only when ids are known, but the toast and the dismiss
            // happen right away without waiting for its result.
            if (namingInfoBean != null && namingInfoBean.getData() != null) {
                String ids = namingInfoBean.getData().getIds();
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .cancelNaming("json", ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean bean) {
                                super.onNext(bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
            BaseToastUtils.getInstance().showToast("已放弃冠名");
            dismiss();
        } else if (id == R.id.tv_queding) {
            String trim = et_text.getText().toString();
            if (TextUtils.isEmpty(trim)) {
                BaseToastUtils.getInstance().showToast("请输入冠名内容");
                return;
            }
            if (namingInfoBean != null && namingInfoBean.getData() != null) {
                String ids = namingInfoBean.getData().getIds();
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                        .setNaming("json", ids, trim)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<ErrorMsgBean>() {
                            @Override
                            public void onNext(ErrorMsgBean bean) {
                                super.onNext(bean);
                                // The popup may have been dismissed while the request was in
                                // flight, so the result is dropped in that case.
                                if (!isShowing()) return;
                                // On a null bean or a nonzero error, the server message is shown,
                                // or a fallback if it is empty, and the popup stays open so the
                                // user can retry.
                                if (bean == null || bean.getError() != 0) {
                                    String error_msg;
                                    if (bean != null) {
                                        if (TextUtils.isEmpty(bean.getError_msg())) {
                                            error_msg = "冠名失败";
                                        } else {
                                            error_msg = bean.getError_msg();
                                        }
                                    } else {
                                        error_msg = "冠名失败";
                                    }
                                    BaseToastUtils.getInstance().showToast(error_msg);

                                } else {
                                    BaseToastUtils.getInstance().showToast("冠名成功");
                                    dismiss();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                BaseToastUtils.getInstance().showToast("冠名失败，请检查网络或再次操作");
                            }
                        });
            } else {
                // No ids have arrived yet, so the lookup is repeated and the user is asked to
                // press again; the typed text stays in the field.
                getNamingInfo();
                BaseToastUtils.getInstance().showToast("冠名数据刷新中，请重新冠名");
            }
        }
    }

    private void getNamingInfo() {
        String ids = StringUtils.joinToString(listUids);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .checkNamingInfo("json", ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<NamingInfoBean>() {
                    @Override
                    public void onNext(NamingInfoBean bean) {
                        super.onNext(bean);
                        if (!isShowing()) return;
                        // Assigned before the checks, so an error response still replaces any
                        // earlier value.
                        namingInfoBean = bean;

                        if (bean == null || bean.getError() != 0 || bean.getData() == null) {
                            String error_msg;
                            if (bean != null && !TextUtils.isEmpty(bean.getError_msg())) {
                                error_msg = bean.getError_msg();
                            } else {
                                error_msg = "暂无法冠名，请联系客服操作";
                            }
                            // Any failed lookup closes the popup, because naming cannot proceed
                            // without ids.
                            dismiss();
                            BaseToastUtils.getInstance().showToast(error_msg);
                        } else {
                            // The day count gets a unit suffix, for example 7 is shown as "7天".
                            if (tv_time != null)
                                tv_time.setText(bean.getData().getDay() + "天");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // namingInfoBean is left unchanged here, so on a first load it stays null
                        // and the confirm button takes the refetch path.
                        super.onError(e);
                        BaseToastUtils.getInstance().showToast("冠名信息获取失败，请联系客服操作");
                    }
                });
    }

    /**
     * Writes the given string as is, with no unit added, unlike the text set from the lookup
     * response.
     */
    public void selectTime(String day) {
        tv_time.setText(day);
    }
}
