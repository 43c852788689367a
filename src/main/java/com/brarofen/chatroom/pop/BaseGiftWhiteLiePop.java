/*
 * Shows a centred popup where the user picks one of three server-supplied "white lie" questions,
 * or opens a custom-question editor, and then sends a normal or backpack gift with or without the
 * chosen question. The caller must call one overload of setGiftInfoBean before the user sends,
 * because buildMap and sendGif read the gift info, gift type and source it stores. On each send,
 * buildMap turns that state and the current selection into request parameters. sendGif posts them
 * and routes the result either to the room callback or to the IM service, depending on the source.
 * onDismiss clears the room callbacks, so the custom-question path keeps copies and restores them
 * when the editor closes.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.RxUtil;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BaseListBean1;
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
 * 直播间-送小礼物-弹窗
 */
public class BaseGiftWhiteLiePop extends BasePopupWindow {
    /**
     * Context passed to the loading dialog, the editor popup and the IM success call.
     */
    private final Context mContext;
    /**
     * Sends the gift together with the selected question; disabled while a request is in flight.
     */
    private TextView mBtnPublish;  //发布
    private View mIvClose; // 关闭
    /**
     * The three select markers are kept mutually exclusive by onViewClicked, so only one is
     * VISIBLE at a time.
     */
    private View mIvSelectOne; //第一个选中
    private View mIvSelectTwo; // 第二个选中
    private View mIvSelectThree; // 第三个选中
    private View mRlQuestionOne; // 第一个问题
    private View mRlQuestionTwo; // 第二个问题
    private View mRlQuestionThree; // 第三个问题
    /**
     * The three question texts are filled by getWhiteLieQuestion and read at send time through
     * mCurrentTextQuestion.
     */
    private TextView mTvQuestionOne; //第一个问题文案
    private TextView mTvQuestionTwo; //第二个问题文案
    private TextView mTvQuestionThree; //第三个问题文案
    /**
     * Tapping this row toggles mIsOpenChecked through changeCheckOpen; the result is sent as the
     * "open" parameter.
     */
    private View mLlCheckedOpen; //公开问答选中开关
    private View mIvCheckedOpen; //公开问答选中开关图片
    private View mLlFreshQuestion; //换一换
    /**
     * Tapping this row dismisses this popup and opens the custom-question editor.
     */
    private RoundLinearLayout mEtCustomQuestion; //自定义问题
    /**
     * Sends the gift with no question fields; it shares the in-flight disabling with the publish
     * button.
     */
    private View mTvBtnNoPublish; //不发布，直接送礼物
    /**
     * Holds a reference to one of the three question TextViews, not a copy of its text. After a
     * refresh, the selected slot therefore sends its new text.
     */
    private TextView mCurrentTextQuestion; //当前选中问题

    //是否选中公开问答
    private boolean mIsOpenChecked = true;
    /**
     * Receives the success bean when mSource is 1; set to null in onDismiss.
     */
    private ManyGiftInterBack mManyGiftInterBack;
    /**
     * Room-side recharge callback, invoked on error -2; only the first setGiftInfoBean overload
     * sets it.
     */
    private RechargeBackInter rechargeBackInter;
    private SendGiftInfo mSendGiftInfo;
    /**
     * Chooses both the endpoint in sendGif and the parameter names in buildMap; for any value
     * other than 1 or 2, sendGif posts no request.
     */
    private int mGiftType; //礼物类型，1. 小礼物，2. 背包礼物
    /**
     * Selects how success is reported: 1 goes to mManyGiftInterBack, 2 goes to the IM service
     * through ARouterUtil.
     */
    private int mSource; //来源。1 直接 2 IM
    /**
     * Set by the button that was tapped just before sendGif; when true, buildMap leaves out the
     * question, open and question_gift parameters.
     */
    private boolean mIsDirectSendGift = false; //是否直接送礼

    /**
     * Optional listener run after a successful send; it is also handed to the editor popup so a
     * send from there reports the same way.
     */
    private OnGiftSendSuccess mOnGiftSendSuccess;
    /**
     * Kept so a second tap on the custom row does not open a second editor while one is still
     * showing.
     */
    private BaseGiftWhiteLieEditPop mBaseGiftWhiteLieEditPop;
    /**
     * IM-side recharge callback, invoked on error -2; only the second setGiftInfoBean overload
     * sets it.
     */
    private ImRechargeBackInter imRechargeBackInter;


    /**
     * The views must be bound before listeners are attached. The question request is then started
     * straight away, so the list starts loading as soon as the popup is built.
     */
    public BaseGiftWhiteLiePop(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Tapping outside dismisses the popup only when the screen is horizontal.
        setOutSideDismiss(SystemUtil.isHorizontalScreen());
        initView();
        initListener();
        initData();
    }

    /**
     * Overload for the room source: it stores a RechargeBackInter, which getErrorMsg calls when
     * the balance is too low.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack manyGiftInterBack, SendGiftInfo manyGiftBean, RechargeBackInter inter) {
        mGiftType = giftType;
        mSource = source;
        mManyGiftInterBack = manyGiftInterBack;
        mSendGiftInfo = manyGiftBean;
        rechargeBackInter = inter;
    }

    /**
     * Overload for the IM source: identical except that it stores an ImRechargeBackInter instead.
     */
    public void setGiftInfoBean(int giftType, int source, ManyGiftInterBack manyGiftInterBack, SendGiftInfo manyGiftBean, ImRechargeBackInter inter) {
        mGiftType = giftType;
        mSource = source;
        mManyGiftInterBack = manyGiftInterBack;
        mSendGiftInfo = manyGiftBean;
        imRechargeBackInter = inter;
    }

    /**
     * The listener runs on a successful send from this popup or from the editor popup it opens.
     */
    public void setSendGiftSuccess(OnGiftSendSuccess onGiftSendSuccess) {
        mOnGiftSendSuccess = onGiftSendSuccess;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales the content from 10% to full size about its centre over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f).duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Reverses the show animation, shrinking from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_gift_white_lie);
    }

    private void initView() {

        mBtnPublish = findViewById(R.id.tv_btn_publish);
        mIvClose = findViewById(R.id.iv_close);

        mIvSelectOne = findViewById(R.id.iv_select_one);
        mIvSelectTwo = findViewById(R.id.iv_select_two);
        mIvSelectThree = findViewById(R.id.iv_select_three);

        mRlQuestionOne = findViewById(R.id.rl_question_one);
        mRlQuestionTwo = findViewById(R.id.rl_question_two);
        mRlQuestionThree = findViewById(R.id.rl_question_three);

        mTvQuestionOne = findViewById(R.id.tv_question_one);
        mTvQuestionTwo = findViewById(R.id.tv_question_two);
        mTvQuestionThree = findViewById(R.id.tv_question_three);

        mLlCheckedOpen = findViewById(R.id.ll_checked_open);
        mIvCheckedOpen = findViewById(R.id.iv_checked_open);
        mLlFreshQuestion = findViewById(R.id.ll_fresh_question);
        mEtCustomQuestion = findViewById(R.id.rl_custom_question);
        mTvBtnNoPublish = findViewById(R.id.tv_btn_no_publish);

        // The first question is selected by default, matching the marker made visible on the next
        // line.
        mCurrentTextQuestion = mTvQuestionOne;
        mIvSelectOne.setVisibility(View.VISIBLE);

    }

    /**
     * Loads the initial question set; the refresh row calls the same request again later.
     */
    private void initData() {
        getWhiteLieQuestion();
    }


    private void initListener() {
        mBtnPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both send buttons are disabled before the request and re-enabled only on a
                // failure path; a success dismisses the popup instead.
                setButtonClick(false);
                mIsDirectSendGift = false;
                sendGif();
            }
        });
        mIvClose.setOnClickListener(this::onViewClicked);
        mRlQuestionOne.setOnClickListener(this::onViewClicked);
        mRlQuestionTwo.setOnClickListener(this::onViewClicked);
        mRlQuestionThree.setOnClickListener(this::onViewClicked);
        mLlCheckedOpen.setOnClickListener(this::onViewClicked);
        mLlFreshQuestion.setOnClickListener(this::onViewClicked);
        mTvBtnNoPublish.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                setButtonClick(false);
                mIsDirectSendGift = true;
                sendGif();
            }
        });

        mEtCustomQuestion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Copies are taken before dismiss() because onDismiss sets these callbacks to
                // null; the close handler below puts them back when this popup is shown again.
                final ManyGiftInterBack savedGiftBack = mManyGiftInterBack;
                final RechargeBackInter savedRechargeBack = rechargeBackInter;
                dismiss();
                // If an editor is already showing, nothing else happens, so this popup stays
                // dismissed while that editor remains open.
                if (mBaseGiftWhiteLieEditPop != null && mBaseGiftWhiteLieEditPop.isShowing()) {
                    return;
                }

                // The editor starts with the current public-answer state so both popups agree on
                // it.
                mBaseGiftWhiteLieEditPop = new BaseGiftWhiteLieEditPop(mContext, mIsOpenChecked);
                // Forwards whichever recharge callback matches the source; for a source other than
                // 1 or 2, no gift info is passed to the editor.
                if (mSource == 1) {
                    mBaseGiftWhiteLieEditPop.setGiftInfoBean(mGiftType, mSource, mManyGiftInterBack, mSendGiftInfo, rechargeBackInter);
                } else if (mSource == 2) {
                    mBaseGiftWhiteLieEditPop.setGiftInfoBean(mGiftType, mSource, mManyGiftInterBack, mSendGiftInfo, imRechargeBackInter);
                }
                mBaseGiftWhiteLieEditPop.setOnPublishSuccess(mOnGiftSendSuccess);
                mBaseGiftWhiteLieEditPop.setOnClose(new BaseGiftWhiteLieEditPop.OnClickClose() {
                    @Override
                    public void onClickClose(boolean isOpenChecked) {
                        // Restores the saved callbacks before reshowing, so a later send from this
                        // popup can still report success and recharge.
                        mManyGiftInterBack = savedGiftBack;
                        rechargeBackInter = savedRechargeBack;
                        showPopupWindow();

                        // Copies a public-answer choice changed in the editor back into this
                        // popup's switch.
                        if (mIsOpenChecked != isOpenChecked) {
                            changeCheckOpen(isOpenChecked);
                        }
                    }
                });

                mBaseGiftWhiteLieEditPop.showPopupWindow();
            }
        });
    }


    private void getWhiteLieQuestion() {
        // A blocking loading dialog is shown here and closed in doFinally, on success and on error
        // alike.
        CommonDialog.show(mContext, null, false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getWhiteLieQuestionList("json")
                .compose(RxUtil.io_main())
                .doFinally(() -> {
                    CommonDialog.cancelDialog();
                })
                .subscribe(new CommonObserver<BaseListBean1<String>>() {

                    @Override
                    public void onNext(BaseListBean1<String> stringBaseList) {
                        super.onNext(stringBaseList);
                        // The texts are replaced only for a successful response with exactly three
                        // entries; any other response leaves the current questions and selection
                        // unchanged.
                        if (stringBaseList != null && stringBaseList.isOk() && stringBaseList.data != null && stringBaseList.data.size() == 3) {
                            List<String> data = stringBaseList.data;
                            mTvQuestionOne.setText(data.get(0));
                            mTvQuestionTwo.setText(data.get(1));
                            mTvQuestionThree.setText(data.get(2));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Toggles both send buttons together so neither can start a second request while one is
     * pending.
     */
    private void setButtonClick(boolean state) {
        mBtnPublish.setEnabled(state);
        mTvBtnNoPublish.setEnabled(state);
    }


    /**
     * Handles close, question selection, the public toggle and refresh. Each question row points
     * mCurrentTextQuestion at its own TextView and shows only its own marker.
     */
    private void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_close) {
            dismiss();
        } else if (viewId == R.id.rl_question_one) {
            mCurrentTextQuestion = mTvQuestionOne;
            mIvSelectOne.setVisibility(View.VISIBLE);
            mIvSelectTwo.setVisibility(View.INVISIBLE);
            mIvSelectThree.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.rl_question_two) {
            mCurrentTextQuestion = mTvQuestionTwo;
            mIvSelectOne.setVisibility(View.INVISIBLE);
            mIvSelectTwo.setVisibility(View.VISIBLE);
            mIvSelectThree.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.rl_question_three) {
            mCurrentTextQuestion = mTvQuestionThree;
            mIvSelectOne.setVisibility(View.INVISIBLE);
            mIvSelectTwo.setVisibility(View.INVISIBLE);
            mIvSelectThree.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.ll_checked_open) {
            changeCheckOpen(!mIsOpenChecked);
        } else if (viewId == R.id.ll_fresh_question) {
            // Refreshing keeps the selected slot, so the question sent becomes whatever new text
            // lands in that slot.
            getWhiteLieQuestion();
        }
    }

    /**
     * Keeps the check image and mIsOpenChecked in step; the editor's close callback also uses
     * this.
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

    /**
     * 直播间送小礼物
     */
    private void sendGif() {
        // The loading dialog is closed in each onNext and onError below rather than in a
        // doFinally.
        CommonDialog.show(mContext, "", false, null);
        // The map is built before branching, so it reflects the selection and direct-send flag set
        // by the button that was tapped.
        HashMap<String, String> map = buildMap(mGiftType);
        if (mGiftType == 1) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .sendNormalGift(map)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendGiftSuccessBean newSendGiftSuccessBean) {
                            super.onNext(newSendGiftSuccessBean);
                            CommonDialog.cancelDialog();
                            // Error 0 with a giftinfo payload counts as success. Error 0 without
                            // giftinfo shows a generic failure, and any other code goes through
                            // getErrorMsg.
                            if (newSendGiftSuccessBean.getError() == 0) {
                                if (newSendGiftSuccessBean.getGiftinfo() != null) {
                                    NewSendGiftSuccessBean.GiftinfoBean info = newSendGiftSuccessBean.getGiftinfo();
                                    // The recipient string, for example "12,34", becomes [12, 34]
                                    // and is passed to both success paths.
                                    List<Integer> arrayUids = getArrayUidsByStrUid(info.getUids());
                                    if (mSource == 1) {
                                        GiftSuccessBackBean manyGiftBean = new GiftSuccessBackBean(
                                                info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                                info.getPic(), info.getTitle(), info.getGif(),
                                                arrayUids, info.getGiftime(), info.getTips_type(),
                                                info.getIs_show(), info.getVideo_pc_url(), info.getVideo_app_url(),
                                                info.getVideo_sound(), info.getVideo_type());
                                        manyGiftBean.setPrice(info.getDiamond());
                                        manyGiftBean.setVideo_app_md5(info.getVideo_app_md5());
                                        // the callback is cleared in onDismiss and the popup can be shown again
                                        if (mManyGiftInterBack != null) {
                                            mManyGiftInterBack.sendGiftSucces(manyGiftBean);
                                        }
                                    } else if (mSource == 2) {
                                        if (ARouterUtil.navigationImService() != null) {
                                            ARouterUtil.navigationImService().successSendGift(mContext, info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                                    info.getPic(), info.getTitle(), info.getGif(),
                                                    arrayUids, info.getGiftime(), info.getTips_type(),
                                                    info.getVideo_app_url(), info.getVideo_sound(), info.getVideo_type(),
                                                    info.getVideo_app_md5());
                                        }
                                    }

                                    //保存最后一次赠送的uidData
                                    MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, arrayUids.size() == 1 ? arrayUids.get(0) : 0);
                                    // The number stored just above is the single recipient's uid
                                    // when exactly one uid came back, for example [12] gives 12;
                                    // for [12, 34] it stores 0.
                                    BaseToastUtils.getInstance().showToast("发送成功");

                                    if (mOnGiftSendSuccess != null) {
                                        mOnGiftSendSuccess.onSuccess();
                                    }

                                    // Success closes the popup, and onDismiss then clears the room
                                    // callbacks.
                                    dismiss();
                                } else {
                                    BaseToastUtils.getInstance().showToast("礼物赠送失败");
                                    setButtonClick(true);
                                }
                            } else {
                                // getErrorMsg may also trigger a recharge callback and the
                                // recharge report before the message is shown.
                                BaseToastUtils.getInstance().showToast(getErrorMsg(newSendGiftSuccessBean.getError(), newSendGiftSuccessBean.getError_msg()));
                                setButtonClick(true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                            setButtonClick(true);
                        }
                    });
        } else if (mGiftType == 2) {

            // Backpack gift path; its request uses the giftid, teacherid and worth keys from
            // buildMap.
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                    .sendPacketGift(map)
                    .compose(RxUtil.io_main())
                    .subscribe(new CommonObserver<NewSendPacketGiftSuccessBean>() {
                        @Override
                        public void onNext(NewSendPacketGiftSuccessBean newSendPacketGiftSuccess) {
                            super.onNext(newSendPacketGiftSuccess);
                            CommonDialog.cancelDialog();
                            // Unlike the normal-gift path, a non-zero error here shows the server
                            // message or a generic failure and never goes through getErrorMsg, so
                            // no recharge is triggered.
                            if (newSendPacketGiftSuccess != null && newSendPacketGiftSuccess.getError() == 0
                                    && newSendPacketGiftSuccess.getGiftinfo() != null) {
                                NewSendPacketGiftSuccessBean.GiftinfoBean info = newSendPacketGiftSuccess.getGiftinfo();
                                List<Integer> arrayUids = getArrayUidsByStrUid(info.getUids());
                                if (mSource == 1) {
                                    GiftSuccessBackBean manyGiftBean = new GiftSuccessBackBean(
                                            info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                            info.getPic(), info.getTitle(), info.getGif(),
                                            arrayUids, info.getGiftime(), info.getTips_type(),
                                            info.getIs_show(), info.getVideo_pc_url(), info.getVideo_app_url(),
                                            info.getVideo_sound(), info.getVideo_type());
                                    manyGiftBean.setPrice(info.getDiamond());
                                    manyGiftBean.setVideo_app_md5(info.getVideo_app_md5());
                                    if (mManyGiftInterBack != null) {
                                        mManyGiftInterBack.sendGiftSucces(manyGiftBean);
                                    }
                                } else if (mSource == 2) {
                                    if (ARouterUtil.navigationImService() != null) {
                                        ARouterUtil.navigationImService().successSendGift(mContext, info.getId(), info.getNum(), info.getSvga(), info.getShowtype(),
                                                info.getPic(), info.getTitle(), info.getGif(),
                                                arrayUids, info.getGiftime(), info.getTips_type(),
                                                info.getVideo_app_url(), info.getVideo_sound(), info.getVideo_type(),
                                                info.getVideo_app_md5());

                                    }
                                }

                                // Here the success listener runs before the last-recipient value
                                // is stored, the reverse of the normal-gift order.
                                if (mOnGiftSendSuccess != null) {
                                    mOnGiftSendSuccess.onSuccess();
                                }

                                //保存最后一次赠送的uidData
                                MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_ROOM_SENDGIFT_LASTUID, arrayUids.size() == 1 ? arrayUids.get(0) : 0);
                                BaseToastUtils.getInstance().showToast("发送成功");

                                dismiss();
                            } else {
                                // An empty server message falls back to the generic failure text.
                                String errorMsg = TextUtils.isEmpty(newSendPacketGiftSuccess.getError_msg()) ? "礼物赠送失败" : newSendPacketGiftSuccess.getError_msg();
                                BaseToastUtils.getInstance().showToast(errorMsg);
                                setButtonClick(true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            CommonDialog.cancelDialog();
                            BaseToastUtils.getInstance().showToast("礼物赠送失败");
                            setButtonClick(true);
                        }
                    });
        }


    }


    /**
     * uid拼接-》集合
     */
    private List<Integer> getArrayUidsByStrUid(String uids) {
        // Pieces that are empty after splitting, such as the middle one in "12,,34", are skipped.
        // Every other piece is trimmed and parsed with Integer.parseInt, which throws
        // NumberFormatException if the piece is not a number.
        String[] arrayStr = uids.split(",");
        List<Integer> arrayUids = new ArrayList<>();
        for (int i = 0; i < arrayStr.length; i++) {
            String str = arrayStr[i];
            if (TextUtils.isEmpty(str) || ",".equals(str.trim())) continue;
            int id = Integer.parseInt(str.trim());
            arrayUids.add(id);
        }
        return arrayUids;
    }


    /**
     * Nulls the room callbacks on every dismiss, including the one done before opening the editor;
     * imRechargeBackInter is not cleared here.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        mManyGiftInterBack = null;
        rechargeBackInter = null;
    }


    /**
     * Type 1 sends id and uids, and type 2 sends giftid, teacherid and worth. Both fill anonymous,
     * source, actid and tid with fixed values, and cid defaults to "0" when null.
     */
    private HashMap<String, String> buildMap(int giftType) {
        HashMap<String, String> submitMap = new HashMap<>();
        if (giftType == 1) {
            submitMap.put("id", mSendGiftInfo.giftId);
            submitMap.put("num", mSendGiftInfo.sendGiftCount);
            submitMap.put("uids", mSendGiftInfo.receiveGiftUserIds);
            submitMap.put("anonymous", "0");
            submitMap.put("source", "4");
            submitMap.put("actid", "199");
            submitMap.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            submitMap.put("tid", "0");
        } else if (giftType == 2) {
            submitMap.put("giftid", mSendGiftInfo.giftId);
            submitMap.put("num", mSendGiftInfo.sendGiftCount);
            submitMap.put("teacherid", mSendGiftInfo.receiveGiftUserIds);
            submitMap.put("anonymous", "0");
            submitMap.put("source", "4");
            submitMap.put("actid", "199");
            submitMap.put("cid", mSendGiftInfo.cid == null ? "0" : mSendGiftInfo.cid);
            submitMap.put("tid", "0");
            submitMap.put("worth", mSendGiftInfo.giftWorth);
        }
        // Question fields are added only for the publish button: the selected text, trimmed, plus
        // "1"/"0" for public and question_gift "1".
        if (!mIsDirectSendGift) {
            submitMap.put("question", mCurrentTextQuestion.getText().toString().trim());
            submitMap.put("open", mIsOpenChecked ? "1" : "0");
            submitMap.put("question_gift", "1");
        }

        return submitMap;
    }

    /**
     * 赠送小白条落地页，点击充值时-上报事件
     */
    public void addReport() {
        // The report is built and sent only when ReportUtils allows reporting, and any exception
        // while building or sending it is printed rather than thrown.
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                // A null room id is reported as "0".
                map.put("room_id", mSendGiftInfo.cid == null ? "0" : (mSendGiftInfo.cid + ""));
                map.put("recharge_entrance", "white_lie_recharge");
                map.put("action", "recharge");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a normal-gift error code to toast text; a code of -2 also calls any recharge callback
     * that is set and sends the recharge report.
     */
    private String getErrorMsg(int error, String msg) {
        String errorMsg = "";
        switch (error) {
            case -1:
                errorMsg = "未登录";
                break;
            // Here both recharge callbacks are null-checked and called with 0. Only the one set by
            // the matching setGiftInfoBean overload is non-null, unless both overloads were
            // called.
            case -2:
                //充值
                if (rechargeBackInter != null) {
                    rechargeBackInter.clickRecharge(0);
                }

                if (imRechargeBackInter != null) {
                    imRechargeBackInter.imRecharge(0);
                }

                addReport();
                errorMsg = TextUtils.isEmpty(msg) ? "礼物赠送失败" : msg;
                break;
            case 1:
                errorMsg = "参数错误";
                break;
            case 2:
                errorMsg = "礼物不存在";
                break;
            case 3:
                // An empty server message gives the fixed text; a non-empty one leaves errorMsg
                // empty, so the final return uses the server message. For example, (3, "x")
                // returns "x" and (3, "") returns the fixed text.
                errorMsg = TextUtils.isEmpty(msg) ? "不能给自己赠送" : "";
                break;
            case 9:
                errorMsg = "未知错误，请重试";
                break;
            case 10:
                errorMsg = TextUtils.isEmpty(msg) ? "游戏桌无法使用该礼物" : "";
                break;
            default:
                errorMsg = "礼物赠送失败";
                break;
        }

        // A non-empty mapped text wins; otherwise msg is returned, which only cases 3 and 10 can
        // reach.
        return errorMsg.length() > 0 ? errorMsg : msg;
    }

    /**
     * Success hook shared with BaseGiftWhiteLieEditPop through setOnPublishSuccess.
     */
    public interface OnGiftSendSuccess {
        /**
         * 送礼成功
         */
        void onSuccess();
    }
}
