/*
 * Shows a centered popup for a gold treasure box. On construction it binds views, starts a looping
 * wobble on the box icon and fetches box progress, which fills the price, remaining count,
 * progress bar and hint. Tapping the open button works only after a successful fetch: it calls the
 * open endpoint, shows a result popup, hands the won gifts to the callbacks and grows the progress
 * bar once that popup closes. An error code of -2 sends the user to recharge instead. The rotation
 * animator and the Handler restart each other in a loop that onDismiss breaks by clearing pending
 * messages and listeners.
 */
package com.brarofen.chatroom.pop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.BoxItemGiftBean;
import com.brarofen.nim.gift.bean.GoldProcessBean;
import com.brarofen.nim.gift.bean.OpenGoldProcessBean;
import com.brarofen.chatroom.inter.OpenBoxInterBack;
import com.brarofen.chatroom.inter.RechargeBackInter;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.utils.TimeUtil;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseOpenGoldBoxPop extends BasePopupWindow {

    private Context context;
    /**
     * Passed to the open request and reported as room_id when a recharge is triggered; stays 0
     * with the short constructor.
     */
    private int cid = 0;
    private int count = 0;
    /**
     * Sent with both the progress and open requests; the short constructor keeps this default of
     * 4, and cid and tid stay 0.
     */
    private int platform = 4;
    private int tid = 0;
    /**
     * Assigned only when a fetch returns error 0 with data, so it doubles as the gate for the open
     * button and the rule link.
     */
    private GoldProcessBean goldProcessBean;
    private RechargeBackInter rechargeBackInter;
    private OpenBoxInterBack openBoxInterBack;

    private ImageView iv_gold_box_rule;
    private ImageView iv_icon_gold_box;
    private CardView cv_progress;
    private RelativeLayout r_progress;
    private TextView tv_price;
    private TextView tv_gold_box_num;
    private TextView tv_bottom_hint;
    private TextView tv_open_box;
    private ImageView iv_critical_strike;

    //动画
    private ObjectAnimator rotationAnimator;
    private Animator.AnimatorListener rotationAnimatorListener;
    private String bottomStr = "集满能量条开启宝箱将必中神秘大礼";
    /**
     * Gift name from the progress response, inserted into the hint text built by
     * upDataCriticalStrike.
     */
    private String giftName = "";
    /**
     * Measured width of the progress track, refreshed on every layout pass; while it is still 0,
     * the bar maths falls back to 123dp.
     */
    private int widthPx = 0;
    /**
     * Target bar width computed after a successful open, but applied only when the result popup is
     * dismissed.
     */
    private int progressPx = 0;

    private SuccessOpenGoldBox successOpenGoldBox;

    //成功开启宝箱或者充值回调
    public interface SuccessOpenGoldBox {

        void successOpenGoldBox();

        void rechargePop();

    }

    /**
     * Views must exist before listeners are attached and data is requested, which is why the three
     * init calls run in this order.
     */
    public BaseOpenGoldBoxPop(Context context, int cid, int platform, int tid, RechargeBackInter rechargeBackInter, OpenBoxInterBack openBoxInterBack, SuccessOpenGoldBox successOpenGoldBox) {
        super(context);
        this.context = context;
        this.cid = cid;
        this.platform = platform;
        this.tid = tid;
        this.successOpenGoldBox = successOpenGoldBox;
        this.rechargeBackInter = rechargeBackInter;
        this.openBoxInterBack = openBoxInterBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initViews();
        initListener();
        initData();
    }

    /**
     * Leaves rechargeBackInter and openBoxInterBack null, so results are not forwarded and an
     * error code of -2 falls back to successOpenGoldBox.rechargePop().
     */
    public BaseOpenGoldBoxPop(Context context, SuccessOpenGoldBox successOpenGoldBox) {
        super(context);
        this.context = context;
        this.successOpenGoldBox = successOpenGoldBox;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initViews();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_open_gold_box);
    }

    private void initViews() {
        iv_gold_box_rule = findViewById(R.id.iv_gold_box_rule);
        iv_icon_gold_box = findViewById(R.id.iv_icon_gold_box);
        cv_progress = findViewById(R.id.cv_progress);
        r_progress = findViewById(R.id.r_progress);
        tv_price = findViewById(R.id.tv_price);
        tv_gold_box_num = findViewById(R.id.tv_gold_box_num);
        tv_bottom_hint = findViewById(R.id.tv_bottom_hint);
        tv_open_box = findViewById(R.id.tv_open_box);
        iv_critical_strike = findViewById(R.id.iv_critical_strike);
        // Kicks off the wobble loop at once; it keeps running until onDismiss breaks it.
        startAnimation();
        initScroolRecyclerView();
    }

    private void initListener() {
        iv_gold_box_rule.setOnClickListener(noDoubleClickListener);
        tv_open_box.setOnClickListener(noDoubleClickListener);
        // The listener is never removed, so widthPx follows any later relayout rather than only
        // the first one.
        r_progress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widthPx = r_progress.getWidth();
            }
        });
    }

    private void initData() {
        getBoxInfo();
    }

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, so the view updates
     * inside onNext are done on the UI thread.
     */
    private void getBoxInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getGoldProcess(platform, tid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<GoldProcessBean>() {
            @Override
            public void onNext(GoldProcessBean goldProcessBean) {
                super.onNext(goldProcessBean);
                if (null != goldProcessBean) {
                    if (goldProcessBean.getError() == 0 && goldProcessBean.getData() != null) {
                        giftName = goldProcessBean.getData().getGift();
                        // Stored before the UI update so the click handler sees the loaded state
                        // as soon as the views show it.
                        BaseOpenGoldBoxPop.this.goldProcessBean = goldProcessBean;
                        upDataUI(goldProcessBean);
                        // Sets the hint from the initial process and total; after each successful
                        // open, the values from the open response refresh it.
                        upDataCriticalStrike(goldProcessBean.getData().getProcess(), goldProcessBean.getData().getTotal());
                    } else {
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(goldProcessBean.getError_msg()) ? goldProcessBean.getError_msg() : "宝箱信息加载失败");
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("宝箱信息加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseToastUtils.getInstance().showToast("宝箱信息加载失败");
            }
        });
    }

    private void openGoldBox() {
        // A blocking dialog covers the request; both onNext and onError cancel it, so it never
        // outlives the call.
        CommonDialog.show(context, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .openGoldBox(cid, platform, tid, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<OpenGoldProcessBean>() {
            @Override
            public void onNext(OpenGoldProcessBean openGoldProcessBean) {
                super.onNext(openGoldProcessBean);
                CommonDialog.cancelDialog();
                if (null != openGoldProcessBean) {
                    if (openGoldProcessBean.getError() == 0 && openGoldProcessBean.getData() != null && openGoldProcessBean.getData().size() > 0) {
                        // Only the first returned gift is shown in the result popup, even when the
                        // response lists several.
                        BaseOpenGoldBoxSuccessPop baseOpenGoldBoxSuccessPop = new BaseOpenGoldBoxSuccessPop(context, openGoldProcessBean.getData().get(0));
                        baseOpenGoldBoxSuccessPop.showPopupWindow();
                        baseOpenGoldBoxSuccessPop.setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Runs after this callback returns, so it reads the progressPx
                                // assigned further down rather than the old value.
                                startZoomAnim(cv_progress, progressPx);
                            }
                        });
                        if (successOpenGoldBox != null) {
                            successOpenGoldBox.successOpenGoldBox();
                        }
                        if (openBoxInterBack != null) {
                            // Each returned gift is wrapped in its own one-element list before
                            // being passed to openMyBoxBack.
                            List<List<BoxItemGiftBean>> mListData = new ArrayList<>();
                            for (int i = 0; i < openGoldProcessBean.getData().size(); i++) {
                                List<BoxItemGiftBean> dataList = new ArrayList<>();
                                int uid = 0;
                                String nickName = "";
                                // With an empty uids list, the gift carries uid 0, an empty
                                // nickname and a count of 1.
                                if (openGoldProcessBean.getData().get(i).getUids().size() > 0) {
                                    uid = openGoldProcessBean.getData().get(i).getUids().get(0).getUid();
                                    nickName = openGoldProcessBean.getData().get(i).getUids().get(0).getNickname() + "";
                                }
                                BoxItemGiftBean agreeData = new BoxItemGiftBean(
                                        openGoldProcessBean.getData().get(i).getId(),
                                        openGoldProcessBean.getData().get(i).getUids().size() > 0 ? openGoldProcessBean.getData().get(i).getUids().get(0).getNum() : 1,
                                        openGoldProcessBean.getData().get(i).getApp_gif(),
                                        openGoldProcessBean.getData().get(i).getShow_type(),
                                        openGoldProcessBean.getData().get(i).getPic(),
                                        openGoldProcessBean.getData().get(i).getTitle(),
                                        openGoldProcessBean.getData().get(i).getGifpic(),
                                        uid + "",
                                        openGoldProcessBean.getData().get(i).getGiftime(),
                                        openGoldProcessBean.getData().get(i).getBox_name(),
                                        openGoldProcessBean.getData().get(i).getBox_num(),
                                        1, nickName,
                                        "",
                                        "",
                                        0,
                                        0
                                );
                                agreeData.setReceiveUid(uid);
                                agreeData.setDiamond(openGoldProcessBean.getData().get(i).getDiamond());
                                dataList.add(agreeData);
                                mListData.add(dataList);
                            }
                            if (mListData.size() > 0 && openBoxInterBack != null) {
                                // The hit flag comes from the first entry only.
                                openBoxInterBack.openMyBoxBack(mListData, TimeUtil.getCurrentData(), openGoldProcessBean.getData() != null && openGoldProcessBean.getData().size() > 0 && openGoldProcessBean.getData().get(0).getHit() == 1);
                            }
                        }

                        // A remaining count of 0 closes the popup right away, skipping the count,
                        // bar and hint updates.
                        if (openGoldProcessBean.getNum() == 0) {
                            //标识当前宝箱已开启完毕
                            dismiss();
                            return;
                        }

                        tv_gold_box_num.setText("还剩" + (openGoldProcessBean.getNum()) + "个");
                        // Divides by total minus one, so the bar is full when process reaches
                        // total-1. For example, total 10, process 3 and width 300px give 300 × 3 /
                        // 9 = 100px. When total is 1 or less, progressPx keeps its previous value.
                        int total = openGoldProcessBean.getTotal() - 1;
                        int process = openGoldProcessBean.getProcess();
                        if (total > 0) {
                            progressPx = (int) ((widthPx == 0 ? DimensionUtil.dp2px(123) : widthPx) * (process * 1.0 / total));
                        }
                        upDataCriticalStrike(openGoldProcessBean.getProcess(), openGoldProcessBean.getTotal());
                    } else if (openGoldProcessBean.getError() == -2) {
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(openGoldProcessBean.getError_msg()) ? openGoldProcessBean.getError_msg() : "开宝箱失败");
                        if (rechargeBackInter != null) {
                            rechargeBackInter.clickRecharge(0f);
                            addReport();
                        } else {
                            successOpenGoldBox.rechargePop();
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(openGoldProcessBean.getError_msg()) ? openGoldProcessBean.getError_msg() : "开宝箱失败");
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("开宝箱失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                CommonDialog.cancelDialog();
                BaseToastUtils.getInstance().showToast("开宝箱失败");
            }
        });
    }

    /**
     * One listener serves both clickable views and branches on the view id; the base class filters
     * rapid repeat taps.
     */
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_gold_box_rule) {
                if (null != goldProcessBean && goldProcessBean.getData() != null && !TextUtils.isEmpty(goldProcessBean.getData().getRule())) {
                    ARouterUtil.startWebActivity(context, goldProcessBean.getData().getRule());
                }
            } else if (id == R.id.tv_open_box) {
                // The button does nothing until a box fetch has succeeded, so the open request
                // never goes out without loaded box data.
                if (null == goldProcessBean || goldProcessBean.getData() == null || goldProcessBean.getError() != 0) {
                    return;
                }
                openGoldBox();
            }
        }
    };

    /**
     * Reads getData() without a null check; the only caller invokes it after confirming the data
     * is present.
     */
    private void upDataUI(GoldProcessBean goldBean) {
        if (null != goldBean) {
            bottomStr = TextUtils.isEmpty(goldBean.getData().getIntro()) ? "" : goldBean.getData().getIntro();
            tv_price.setText(goldBean.getData().getDiamond() + "");
            tv_gold_box_num.setText("还剩" + (goldBean.getData().getNum()) + "个");
            // Same total-minus-one scale as after opening. A total of 1 gives 0 and fills the bar
            // completely, while a total of 0 or less gives a negative value and leaves the bar
            // untouched.
            int total = goldBean.getData().getTotal() - 1;
            int process = goldBean.getData().getProcess();
            if (total > 0) {
                // Here the bar animates immediately, unlike after an open, where it waits for the
                // result popup to close.
                progressPx = (int) ((widthPx == 0 ? DimensionUtil.dp2px(123) : widthPx) * (process * 1.0 / total));
                startZoomAnim(cv_progress, progressPx);
            } else if (total == 0) {
                startZoomAnim(cv_progress, widthPx == 0 ? DimensionUtil.dp2px(123) : widthPx);
            }
        }
    }

    /**
     * Stops the wobble loop from both sides: pending Handler messages are dropped, and the
     * animator loses its listener so it cannot schedule another message. Callback references are
     * also released. Any exception during cleanup is swallowed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        try {
            if (null != iv_icon_gold_box) {
                iv_icon_gold_box.clearAnimation();
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (null != rotationAnimator) {
                rotationAnimator.removeAllListeners();
                rotationAnimatorListener = null;
                rotationAnimator = null;
            }
            rechargeBackInter = null;
            openBoxInterBack = null;
        } catch (Exception e) {

        }
    }

    /**
     * The animator is created once and reused. Each run swings the icon through ±8 degrees over
     * 800ms, then the listener posts a message 2280ms later that calls this method again, giving a
     * cycle of about 3.08s.
     */
    private void startAnimation() {
        if (null == rotationAnimator) {
            rotationAnimator = ObjectAnimator.ofFloat(iv_icon_gold_box, "rotation", 0, 8, -8, 8, -8, 0);
            rotationAnimator.setDuration(800);
            rotationAnimatorListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.sendEmptyMessageDelayed(0, 2280);
                }
            };
            rotationAnimator.addListener(rotationAnimatorListener);
        }
        rotationAnimator.start();
    }

    /**
     * Created without an explicit Looper, so it uses the looper of the thread that constructs the
     * popup. Every message, whatever its contents, restarts the wobble.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            startAnimation();
        }
    };

    /**
     * hasNum is how many more opens reach the guaranteed reward. For example, total 10 with num 9
     * gives 1, which shows the pink critical hint and icon. num 3 gives 7, which shows "再开启7个"
     * with the count and gift name in pink HTML.
     */
    private void upDataCriticalStrike(int num, int total) {
        int hasNum = total - num;
        if (hasNum == 1) {
            tv_bottom_hint.setText("本次暴击有机会获得" + giftName);
            tv_bottom_hint.setTextColor(ResUtil.getColor(R.color.room_ff6691));
            iv_critical_strike.setVisibility(View.VISIBLE);
        } else {
            tv_bottom_hint.setTextColor(ResUtil.getColor(R.color.room_999999));
            tv_bottom_hint.setText(Html.fromHtml("再开启" + "<font color='#ff6691'>" + hasNum + "个</font>" + "有机会获得" + "<font color='#ff6691'>" + giftName + "</font>"));
            iv_critical_strike.setVisibility(View.GONE);
        }
    }

    /**
     * Animates from the view's current measured width to finalProcess over 500ms. On each frame it
     * writes the animated int into the layout params width and reapplies them.
     */
    public <V extends View> void startZoomAnim(V view, int finalProcess) {
        startValAnim(view.getWidth(), finalProcess, animator -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The animated value is an Integer boxed as Object, so it is converted through its
            // string form.
            layoutParams.width = Integer.valueOf(animator.getAnimatedValue().toString());
            view.setLayoutParams(layoutParams);
        }, 500);
    }

    /**
     * A new animator is created on every call and nothing keeps a reference to it, so overlapping
     * calls can run at the same time.
     */
    public void startValAnim(final int value0, final int value1, final ValueAnimator.AnimatorUpdateListener listener, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(value0, value1);
        valueAnimator.setDuration(duration);
        // Deceleration makes the bar move quickly at first and ease into its final width.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(listener);
        valueAnimator.start();
    }

    /**
     * Sends a recharge event tagged with the room id, but only when reporting is allowed. Failures
     * are printed and never reach the caller.
     */
    public void addReport() {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("room_id", cid + "");
                map.put("recharge_entrance", "glod_box_recharge");
                map.put("action", "recharge");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initScroolRecyclerView() {
    }
}
