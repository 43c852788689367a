/*
 * Shows a centered dialog for sending a diamond red envelope to a chat room: the user picks a
 * recipient group, enters an amount, a count and a message, then taps send. The constructor looks
 * up the views, attaches listeners and starts a balance request, whose reply fills dimondBalance
 * and sets balanceStatus. Sending is allowed only after that reply has succeeded. On send, the
 * inputs are checked. If the balance is below the amount, the dialog closes and the host callback
 * takes over; otherwise a sendRed request goes out, and isSending blocks repeat taps until it
 * answers.
 */
package com.brarofen.chatroom.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.SendRedBean;
import com.brarofen.yuewan.entity.YuEBean;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

/**
 * Acts as the click listener for the three recipient tabs and the send button, telling them apart
 * by view id in onClick.
 */
public class BaseSendRedPop extends BasePopupWindow implements View.OnClickListener {

    private RelativeLayout rl_all_persons;
    private RelativeLayout rl_teachers_persons;
    private RelativeLayout rl_bosses_persons;
    private TextView tv_all_persons;
    private TextView tv_teachers_persons;
    private TextView tv_bosses_persons;
    private TextView tv_tital_des;
    private TextView tv_send_red;
    private TextView tv_yue;
    private TextView tv_price_tital;
    private EditText et_price;
    private EditText et_num;
    private EditText et_des;

    /**
     * Recipient group sent with the request. The description texts set in onClick show that 0 is
     * all room users, 1 is captains and 2 is bosses. It starts at 0, matching the first tab.
     */
    private int typeid = 0;
    //余额标签 0默认，1有值，2请求失败
    private int balanceStatus = 0;
    // 发送请求进行中
    private boolean isSending = false;

    //页面传值
    private BaseSendRedPopBack mBaseSendRedPopBack;
    // 房间id
    private int cid;

    private Context mContext;

    /**
     * Balance from the latest successful getYuE reply. It stays 0 until then and is compared
     * against the entered price on send.
     */
    private double dimondBalance = 0;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_red_envelope);
    }

    /**
     * Grows from 10% to full size around the center over 360 ms.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();
    }

    /**
     * Shrinks from full size to 10% around the center over 360 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    /**
     * Order matters: views must be found before initListener attaches to them, and the balance
     * request starts last so its callback can write into tv_yue. cid is passed on every sendRed
     * request.
     */
    public BaseSendRedPop(Context context, BaseSendRedPopBack baseSendRedPopBack, int cid) {
        super(context);
        mContext = context;
        mBaseSendRedPopBack = baseSendRedPopBack;
        this.cid = cid;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initView();
        initListener();

        // Until this reply succeeds, balanceStatus stays 0 and the send button only shows a retry
        // toast.
        getDiamondBalance();
    }

    private void initView() {
        rl_all_persons = findViewById(R.id.rl_all_persons);
        rl_teachers_persons = findViewById(R.id.rl_teachers_persons);
        rl_bosses_persons = findViewById(R.id.rl_bosses_persons);
        tv_all_persons = findViewById(R.id.tv_all_persons);
        tv_teachers_persons = findViewById(R.id.tv_teachers_persons);
        tv_bosses_persons = findViewById(R.id.tv_bosses_persons);
        tv_tital_des = findViewById(R.id.tv_tital_des);
        tv_price_tital = findViewById(R.id.tv_price_tital);
        tv_send_red = findViewById(R.id.tv_send_red);
        tv_yue = findViewById(R.id.tv_yue);

        et_price = findViewById(R.id.et_price);
        et_num = findViewById(R.id.et_num);
        et_des = findViewById(R.id.et_des);
    }

    private void initListener() {
        tv_send_red.setOnClickListener(this);
        rl_all_persons.setOnClickListener(this);
        rl_teachers_persons.setOnClickListener(this);
        rl_bosses_persons.setOnClickListener(this);
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the price at 990. Typing 1200 replaces the text with "990", moves the caret
                // to the end, sets the title to 990钻 and shows a toast. setText fires this watcher
                // again, but that second pass sees 990 and only updates the title.
                if (!TextUtils.isEmpty(et_price.getText().toString())) {
                    if (Integer.parseInt(et_price.getText().toString()) > 990) {
                        et_price.setText("990");
                        et_price.setSelection(et_price.getText().length());
                        //修改标题数字
                        tv_price_tital.setText(990 + "钻");
                        BaseToastUtils.getInstance().showToast("红包最大为990钻");
                        return;
                    }
                    //修改标题数字
                    tv_price_tital.setText(et_price.getText().toString() + "钻");
                } else {
                    //修改标题数字
                    tv_price_tital.setText("钻");
                }
            }
        });
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the count at 100 the same way. There is no lower bound here; the minimum of
                // 3 is checked only when sending.
                if (!TextUtils.isEmpty(et_num.getText().toString()) && Integer.parseInt(et_num.getText().toString()) > 100) {
                    et_num.setText("100");
                    et_num.setSelection(et_num.getText().length());
                    BaseToastUtils.getInstance().showToast("红包数最大为100个");
                }
            }
        });

        // On gaining focus, the caret is moved to the end of the text. This runs through the
        // handler with a 100 ms delay rather than directly inside the focus callback.
        et_price.setOnFocusChangeListener((view, b) -> {
            if (b) {
                handler.postDelayed(() -> et_price.setSelection(et_price.getText().length()), 100);
            }
        });

        et_num.setOnFocusChangeListener((view, b) -> {
            if (b) {
                handler.postDelayed(() -> et_num.setSelection(et_num.getText().length()), 100);
            }
        });
        et_des.setOnFocusChangeListener((view, b) -> {
            if (b) {
                handler.postDelayed(() -> et_des.setSelection(et_des.getText().length()), 100);
            }
        });
    }

    /**
     * Field initializers run right after super(), so the handler exists before initListener
     * attaches the focus listeners that post to it. The no-argument Handler uses the Looper of the
     * thread that builds the popup.
     */
    private Handler handler = new Handler();

    @Override
    public void onClick(View view) {
        // Each tab branch sets typeid, highlights its own label and background, clears the other
        // two tabs and updates the description line.
        if (view.getId() == R.id.rl_all_persons) {
            typeid = 0;
            tv_all_persons.setTextColor(ResUtil.getColor(R.color.room_fd1b4e));
            tv_teachers_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            tv_bosses_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            rl_all_persons.setBackground(ResUtil.getDrawable(R.drawable.room_ffd727_noline_topround5));
            rl_teachers_persons.setBackground(null);
            rl_bosses_persons.setBackground(null);
            tv_tital_des.setText("发给当前聊天室所有用户");
        } else if (view.getId() == R.id.rl_teachers_persons) {
            typeid = 1;
            tv_teachers_persons.setTextColor(ResUtil.getColor(R.color.room_fd1b4e));
            tv_all_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            tv_bosses_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            rl_teachers_persons.setBackground(ResUtil.getDrawable(R.drawable.room_ffd727_noline_topround5));
            rl_all_persons.setBackground(null);
            rl_bosses_persons.setBackground(null);
            tv_tital_des.setText("发给当前聊天室所有队长");
        } else if (view.getId() == R.id.rl_bosses_persons) {
            typeid = 2;
            tv_bosses_persons.setTextColor(ResUtil.getColor(R.color.room_fd1b4e));
            tv_teachers_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            tv_all_persons.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            rl_bosses_persons.setBackground(ResUtil.getDrawable(R.drawable.room_ffd727_noline_topround5));
            rl_all_persons.setBackground(null);
            rl_teachers_persons.setBackground(null);
            tv_tital_des.setText("发给当前聊天室所有老板");
        } else if (view.getId() == R.id.tv_send_red) {
            // Requires a successful balance load (status 1). Both "not loaded yet" (0) and
            // "failed" (2) show the retry toast and stop.
            if (balanceStatus != 1) {
                BaseToastUtils.getInstance().showToast("稍后尝试");
                return;
            }
            if (TextUtils.isEmpty(et_price.getText().toString())) {
                BaseToastUtils.getInstance().showToast("请输入红包钻石数");
                return;
            }
            if (TextUtils.isEmpty(et_num.getText().toString())) {
                BaseToastUtils.getInstance().showToast("请输入红包个数");
                return;
            }
            // Together with the cap in the count watcher, accepted counts are 3 to 100.
            if (Integer.parseInt(et_num.getText().toString().trim()) < 3) {
                BaseToastUtils.getInstance().showToast("红包数最小为3个");
                return;
            }
            if (TextUtils.isEmpty(et_price.getText().toString())) {
                return;
            }
            // A balance of 40 with 50 entered closes the dialog and passes 40 to jumpToChong. An
            // equal balance, such as 50 for 50, goes on to send.
            if (dimondBalance < Integer.parseInt(et_price.getText().toString())) {
                dismiss();
                mBaseSendRedPopBack.jumpToChong(dimondBalance);
            } else {
                // Drops taps while a request is in flight. The flag is cleared in both onNext and
                // onError, so a failed send can be retried.
                if (isSending) {
                    return;
                }
                isSending = true;
                // The request runs on the io scheduler and its results arrive on the main thread,
                // so the view updates and the isSending reset happen on the UI thread. The type,
                // room id, price, count and description are all sent as strings.
                CommonServiceFactory.getInstance()
                        .createCommonService(ChatRoomService.class)
                        .sendRed("json", typeid + "", cid + "", et_price.getText().toString(),
                                et_num.getText().toString(), et_des.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonObserver<SendRedBean>() {
                            @Override
                            public void onNext(SendRedBean sendRedBean) {
                                super.onNext(sendRedBean);
                                isSending = false;
                                // Error 0 means success and closes the dialog. Any other code
                                // shows the server's error_msg, and a null body shows a generic
                                // failure toast.
                                if (sendRedBean != null && sendRedBean.getError() == 0) {
                                    //发送成功
                                    dismiss();
                                } else if (sendRedBean != null) {
                                    BaseToastUtils.getInstance().showToast(sendRedBean.getError_msg());
                                } else {
                                    BaseToastUtils.getInstance().showToast("发送失败");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                isSending = false;
                                BaseToastUtils.getInstance().showToast("发送失败");
                            }
                        });
            }
        }
    }

    /**
     * 获取用户余额
     */
    @SuppressLint("SetTextI18n")
    private void getDiamondBalance() {
        CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService.class)
                .getYuE("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<YuEBean>() {
                    @Override
                    public void onNext(YuEBean yuEBean) {
                        super.onNext(yuEBean);
                        // Only a reply with error 0 and non-null data sets the balance and status
                        // 1. Any other reply leaves the status as it was, so send keeps showing
                        // the retry toast.
                        if (yuEBean != null && yuEBean.getError() == 0 && yuEBean.getData() != null) {
                            dimondBalance = yuEBean.getData().getDiamond();
                            tv_yue.setText("我的钻石：" + dimondBalance);
                            balanceStatus = 1;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request sets status 2 and shows a zero balance label, which
                        // keeps sending blocked.
                        super.onError(t);
                        tv_yue.setText("我的点点币：0");
                        balanceStatus = 2;
                    }
                });
    }

    /**
     * Implemented by the host. It is called only when the balance is below the entered amount,
     * with the balance boxed as a Double.
     */
    public interface BaseSendRedPopBack {
        void jumpToChong(Double dimondBalance);
    }
}
