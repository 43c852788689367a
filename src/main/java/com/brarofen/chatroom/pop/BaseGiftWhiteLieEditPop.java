/*
 * Shows a centered popup where the user types a question of up to 24 characters, toggles whether
 * it is open, and sends it with a gift. The publish button checks the trimmed text, then posts a
 * map from buildMap to sendNormalGift (type 1) or sendPacketGift (type 2). On success, mSource
 * picks the target: the ManyGiftInterBack callback (1) or the IM service found through ARouterUtil
 * (2). Callers must call setGiftInfoBean before the user can publish, because buildMap and
 * addReport read mSendGiftInfo. A failure code -2 from the normal-gift endpoint also fires the
 * recharge callbacks and a report event.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.GiftSuccessBackBean;
import com.brarofen.chatroom.bean.NewSendGiftSuccessBean;
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean;
import com.brarofen.chatroom.bean.SendGiftInfo;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.ManyGiftInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonservice.chartroom.callback.ImRechargeBackInter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * desc   : 真心话礼物编辑弹窗
 */
public class BaseGiftWhiteLieEditPop extends BasePopupWindow {
    /**
     * Kept for the loading dialog and for the IM service's successSendGift call, both of which
     * need a Context.
     */
    private final Context                                        mContext;
    private       View                                           mIvClose;
    private       View                                           mBtnCustomPublish;
    private       View                                           mLlCheckedOpen;
    private       View                                           mIvCheckedOpen;
    /**
     * Open-toggle state. It starts from the constructor argument and flips on each tap of
     * ll_checked_open. buildMap sends it as open=1 or 0, and the close callback reports it.
     */
    boolean                                                      mIsOpenChecked;
    private       ManyGiftInterBack                              mManyGiftInterBack;
    /**
     * Must be set through setGiftInfoBean before publishing. buildMap and addReport use its fields
     * directly, with no null check on the object itself.
     */
    private       SendGiftInfo                                   mSendGiftInfo;
    /**
     * 1 sends through sendNormalGift and 2 through sendPacketGift. With any other value, sendGif
     * makes no request.
     */
    private       int                                            mGiftType;
    /**
     * Used only after a successful send: 1 builds a GiftSuccessBackBean for mManyGiftInterBack, 2
     * hands the fields to the IM service, and other values skip both.
     */
    private       int                                            mSource;
    private       RechargeBackInter                              mRechargeBackInter;
    private       ImRechargeBackInter                            mImRechargeBackInter;
    private       OnClickClose                                   mOnClickClose;
    private       TextView mTvTextCount;
    private       EditText mEtInput;
    /**
     * Called after each successful send, before the toast and dismiss. onDismiss does not clear
     * it.
     */
    private       BaseGiftWhiteLiePop.OnGiftSendSuccess mOnGiftSendSuccess;

    /**
     * isOpenChecked sets the first state of the open toggle. The views are bound and their
     * listeners attached at once, so the checkmark shows that state from the start.
     */
    public BaseGiftWhiteLieEditPop(Context context, boolean isOpenChecked) {
        super(context);
        mContext = context;
        mIsOpenChecked = isOpenChecked;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // 点击空白处是否消失
        setOutSideDismiss(SystemUtil.isHorizontalScreen());
        initView();
        initListener();
    }


    /**
     * Overload for callers with a RechargeBackInter. It leaves mImRechargeBackInter as it was, so
     * whichever recharge callbacks are set both fire on error -2.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack imReauestRefresh, SendGiftInfo bean, RechargeBackInter rechargeBackInter) {
        this.mGiftType = giftType;
        this.mSource= source;
        this.mManyGiftInterBack = imReauestRefresh;
        mSendGiftInfo = bean;
        mRechargeBackInter = rechargeBackInter;
    }

    /**
     * Overload for the IM side. It stores an ImRechargeBackInter and leaves mRechargeBackInter
     * unchanged.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack imReauestRefresh, SendGiftInfo bean, ImRechargeBackInter rechargeBackInter) {
        this.mGiftType = giftType;
        this.mSource= source;
        this.mManyGiftInterBack = imReauestRefresh;
        mSendGiftInfo = bean;
        mImRechargeBackInter = rechargeBackInter;
    }

    public void setOnClose(OnClickClose onClickClose) {
        mOnClickClose = onClickClose;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks from full size to 10% around the center over 360 ms, the reverse of the show
        // animation.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie_edit);
    }

    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mBtnCustomPublish = findViewById(R.id.btn_custom_publish);
        mEtInput = findViewById(R.id.et_input);
        mLlCheckedOpen = findViewById(R.id.ll_checked_open);
        mIvCheckedOpen = findViewById(R.id.iv_checked_open);
        mTvTextCount = findViewById(R.id.tv_text_count);

        // Brings the checkmark in line with the flag passed to the constructor before any tap
        // happens.
        changeCheckOpen(mIsOpenChecked);

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the raw, untrimmed length, but sendGif checks the trimmed
                // length. So "  abc " shows 6/24 and is sent as a 3-character question.
                if (s != null) {
                    String question = s.toString();
                    StringBuilder sb = new StringBuilder();
                    sb.append(question.length()).append("/24");
                    // The counter is not capped. Typing 30 characters shows "30/24".
                    if (question.length() > 24) {
                        SpannableString spannableString = new SpannableString(sb.toString());
                        // The span covers the last two characters of the label. For "25/24"
                        // (length 5) that is 3..5, the "24" part, shown in the given color.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F82323")), sb.toString().length() - 2, sb.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvTextCount.setText(spannableString);
                    } else {
                        mTvTextCount.setText(sb.toString());
                    }
                }
            }
        });
    }

    /**
     * 事件监听
     */
    private void initListener() {
        // The button is disabled before sending so that a slow request can't be sent twice. Each
        // failure path in sendGif turns it back on, and success dismisses the popup.
        mBtnCustomPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setButtonClick(false);
                sendGif();
            }
        });
        mIvClose.setOnClickListener(this::onViewClicked);
        mLlCheckedOpen.setOnClickListener(this::onViewClicked);
    }


    /**
     * Shared handler for the close icon and the open toggle, told apart by view id.
     */
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
            if (mOnClickClose != null) {
                // The close callback receives the toggle state so the caller can keep it for the
                // next time it opens the popup.
                mOnClickClose.onClickClose(mIsOpenChecked);
            }
        } else if (id == R.id.ll_checked_open) {
            changeCheckOpen(!mIsOpenChecked);
        }
    }

    private void setButtonClick(boolean click) {
        mBtnCustomPublish.setEnabled(click);
    }

    /**
     * Keeps the flag and the checkmark in step. INVISIBLE keeps the icon's space in the layout, so
     * the row does not shift when toggled.
     */
    private void changeCheckOpen(boolean open) {
        if (open) {
            mIvCheckedOpen.setVisibility(View.VISIBLE);
            mIsOpenChecked = true;
        } else {
            mIvCheckedOpen.setVisibility(View.INVISIBLE);
            mIsOpenChecked = false;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Drops the refresh and recharge callbacks when the popup closes, so responses that arrive
        // late will not reach them. The close and success listeners are kept.
        mManyGiftInterBack = null;
        mRechargeBackInter = null;
        mImRechargeBackInter = null;
    }

    /**
     * 发送礼物
     */
    private void sendGif() {
        // Checks the trimmed text: empty or over 24 characters shows a toast, turns the button
        // back on and stops before any request or loading dialog.
        String inputQuestion = mEtInput.getText().toString().trim();
        if (inputQuestion.isEmpty()) {
            setButtonClick(true);
            BaseToastUtils.getInstance().showToast("请输入真心话为空哦！");
            return;
        } else if (inputQuestion.length() > 24) {
            setButtonClick(true);
            BaseToastUtils.getInstance().showToast("问题不能超过24个字！");
            return;
        }
        // The loading dialog opens here, and every onNext and onError path below closes it with
        // cancelDialog.
        CommonDialog.show(mContext, "", false, null);
        // Normal gift: the request map uses id and uids. The response is handled on the main
        // thread through RxUtil.io_main.
        if (mGiftType == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).sendNormalGift(buildMap(mGiftType))
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendGiftSuccessBean bean) {
                            super.onNext(bean);
                            CommonDialog.cancelDialog();
                            // Error 0 with giftinfo passes the result on, toasts, records the last
                            // recipient and dismisses. A non-zero error goes to getErrorMsg for
                            // its text.
                            if (bean.getError() == 0) {
                                if (bean.getGiftinfo() != null) {
                                    NewSendGiftSuccessBean.GiftinfoBean giftinfo = bean.getGiftinfo();
                                    // The server returns recipients as a comma-separated string,
                                    // and this turns it into integer uids for both delivery paths.
                                    List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                    if (mSource == 1) {
                                        GiftSuccessBackBean giftSuccessBackBean = new GiftSuccessBackBean(giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(), giftinfo.getTips_type(), giftinfo.getIs_show(), giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type());
                                        giftSuccessBackBean.setPrice(giftinfo.getDiamond());
                                        giftSuccessBackBean.setVideo_app_md5(giftinfo.getVideo_app_md5());
                                        if (mManyGiftInterBack != null) {
                                            mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean);
                                        }
                                    } else if (mSource == 2) {
                                        if (ARouterUtil.navigationImService() != null) {
                                            ARouterUtil.navigationImService().successSendGift(mContext, giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(), giftinfo.getTips_type(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type(), giftinfo.getVideo_app_md5());
                                        }

                                    }
                                    if (mOnGiftSendSuccess != null) {
                                        mOnGiftSendSuccess.onSuccess();
                                    }
                                    BaseToastUtils.getInstance().showToast("发送成功");
                                    // Stores the recipient uid only when there is exactly one. For
                                    // "12" it writes 12; for "12,34" it writes 0.
                                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);
                                    //关闭弹窗
                                    dismiss();
                                }

                            } else {
                                setButtonClick(true);
                                // getErrorMsg may have side effects here: for code -2 it triggers
                                // the recharge callbacks and a report.
                                BaseToastUtils.getInstance().showToast(getErrorMsg(bean.getError(), bean.getError_msg()));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            CommonDialog.cancelDialog();
                            setButtonClick(true);
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");

                        }
                    });

        }
        // Packet gift: buildMap(2) uses giftid, teacherid and worth in place of id and uids.
        if (mGiftType == 2) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).sendPacketGift(buildMap(mGiftType))
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendPacketGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendPacketGiftSuccessBean bean) {
                            super.onNext(bean);
                            CommonDialog.cancelDialog();
                            // Success needs a non-null bean, error 0 and giftinfo all at once.
                            // Here the last-uid write runs before the success listener and toast,
                            // the reverse of the normal-gift path.
                            if (bean != null && bean.getError() == 0 && bean.getGiftinfo() != null) {
                                NewSendPacketGiftSuccessBean.GiftinfoBean giftinfo = bean.getGiftinfo();
                                List<Integer> uids = getArrayUidsByStrUid(giftinfo.getUids());
                                if (mSource == 1) {
                                    GiftSuccessBackBean giftSuccessBackBean = new GiftSuccessBackBean(giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(), giftinfo.getTips_type(), giftinfo.getIs_show(), giftinfo.getVideo_pc_url(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type());
                                    giftSuccessBackBean.setPrice(giftinfo.getDiamond());
                                    giftSuccessBackBean.setVideo_app_md5(giftinfo.getVideo_app_md5());
                                    if (mManyGiftInterBack != null) {
                                        mManyGiftInterBack.sendGiftSucces(giftSuccessBackBean);
                                    }
                                } else if (mSource == 2) {
                                    if (ARouterUtil.navigationImService() != null) {
                                        ARouterUtil.navigationImService().successSendGift(mContext, giftinfo.getId(), giftinfo.getNum(), giftinfo.getSvga(), giftinfo.getShowtype(), giftinfo.getPic(), giftinfo.getTitle(), giftinfo.getGif(), uids, giftinfo.getGiftime(), giftinfo.getTips_type(), giftinfo.getVideo_app_url(), giftinfo.getVideo_sound(), giftinfo.getVideo_type(), giftinfo.getVideo_app_md5());
                                    }
                                }
                                MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, uids.size() == 1 ? uids.get(0) : 0);


                                if (mOnGiftSendSuccess != null) {
                                    mOnGiftSendSuccess.onSuccess();
                                }
                                BaseToastUtils.getInstance().showToast("发送成功");
                                //关闭弹窗
                                dismiss();
                            } else {
                                // This path shows the server's error_msg or a default text. It
                                // does not use getErrorMsg, so no recharge callback fires here.
                                BaseToastUtils.getInstance().showToast(bean.getError_msg() != null ? bean.getError_msg() : "礼物赠送失败");
                                setButtonClick(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            setButtonClick(true);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                        }
                    });
        }
    }


    /**
     * 错误码返回
     */
    private String getErrorMsg(int code, String msg) {
        // Maps a server error code to toast text. -1, 1, 2 and 9 always use fixed text. For -2, 3
        // and 10 the server message wins when it is not empty. Unknown codes use the default
        // failure text.
        if (code == -1) {
            return "未登录";
        } else if (code == -2) {
            //余额不足
            if (mRechargeBackInter != null) {
                // Code -2 (insufficient balance) asks each set recharge callback to open
                // recharging with argument 0, then reports the event.
                mRechargeBackInter.clickRecharge(0);
            }
            if (mImRechargeBackInter != null) {
                mImRechargeBackInter.imRecharge(0);
            }
            //上报余额不足
            addReport();
            if (TextUtils.isEmpty(msg)) {
                return "礼物赠送失败";
            }
            return msg;
        } else if (code == 1) {
            return "参数错误";
        } else if (code == 2) {
            return "礼物不存在";
        } else if (code == 3) {
            if (TextUtils.isEmpty(msg)) {
                return "不能给自己赠送";
            } else {
                return msg;
            }
        } else if (code == 9) {
            return "未知错误，请重试";
        } else if (code == 10) {

            if (TextUtils.isEmpty(msg)) {
                return "游戏桌无法使用该礼物";
            } else {
                return msg;
            }


        }
        // Default for codes not listed, for example 5.
        return "礼物赠送失败";
    }

    /**
     * 根据字符串UIDS解析
     */
    private List<Integer> getArrayUidsByStrUid(String uids) {
        // Pieces that are empty are skipped. For example, "12,,34" gives [12, 34], and a trailing
        // comma adds nothing.
        String[] split = uids.split(",");
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String str = split[i];
            if (TextUtils.isEmpty(str) || ",".equals(str.trim())) {
                continue;
            }
            // A piece that isn't a number, such as "a", makes Integer.parseInt throw
            // NumberFormatException, and nothing here catches it.
            int uId = Integer.parseInt(str.trim());
            ids.add(uId);
        }
        return ids;
    }


    /**
     * 构建请求
     */
    private HashMap<String, String> buildMap(int type) {
        // Builds the form fields for the endpoint that mGiftType picked. A null cid is sent as
        // "0". The question text and the open flag are added for both types.
        HashMap<String, String> map = new HashMap<>();

        if (type == 1) {
            map.put("id", mSendGiftInfo.giftId);
            map.put("num", mSendGiftInfo.sendGiftCount);
            map.put("uids", mSendGiftInfo.receiveGiftUserIds);
            map.put("anonymous", "0");
            map.put("source", "4");
            map.put("actid", "199");
            map.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            map.put("tid", "0");
        } else if (type == 2) {
            // The packet endpoint names the gift and recipient fields differently and also needs
            // the gift's worth.
            map.put("giftid", mSendGiftInfo.giftId);
            map.put("num", mSendGiftInfo.sendGiftCount);
            map.put("teacherid", mSendGiftInfo.receiveGiftUserIds);
            map.put("anonymous", "0");
            map.put("source", "4");
            map.put("actid", "199");
            map.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            map.put("tid", "0");
            map.put("worth", mSendGiftInfo.giftWorth);
        }
        // The question is read again from the EditText and trimmed the same way, so the value sent
        // is the one sendGif checked.
        map.put("question", mEtInput.getText().toString().trim());
        // question_gift=1 is sent for both types alongside the question and open flag.
        map.put("open", mIsOpenChecked ? "1" : "0");
        map.put("question_gift", "1");
        return map;
    }


    /**
     * Sends a recharge-entrance event tagged white_lie_recharge, only when
     * ReportUtils.isAppCanReport() allows it. Any exception while building or sending is printed
     * and otherwise ignored.
     */
    public void addReport() {
        if (ReportUtils.isAppCanReport()) {
            try {
                //上报参数
                HashMap<String, String> map = new HashMap<>();
                // Same room id rule as buildMap: a null cid becomes "0".
                map.put("room_id", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid + "");
                map.put("recharge_entrance", "white_lie_recharge");
                map.put("action", "recharge");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the listener that the success paths of both gift types call before dismissing.
     */
    public void setOnPublishSuccess(BaseGiftWhiteLiePop.OnGiftSendSuccess onGiftSendSuccess) {
        mOnGiftSendSuccess= onGiftSendSuccess;
    }

    /**
     * Gets the open-toggle state when the user closes the popup with the close icon. Closing in
     * other ways does not call it.
     */
    public interface OnClickClose {
        void onClickClose(boolean isCheckOpen);
    }
}
