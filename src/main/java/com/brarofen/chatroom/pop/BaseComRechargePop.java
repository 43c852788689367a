/*
 * Shows a bottom popup for buying a recharge pack, picked from a server-loaded grid or typed as a
 * custom amount, and pays for it by WeChat, Alipay or an in-app coin balance. Showing the popup
 * loads the list and the balance, then selects the first pack. Each selection updates the shared
 * selectedAmount and the pay button text. Paying sends selectedAmount and typeId down one of three
 * request paths chosen by payMode. A reported success notifies resultBack and plays a coin
 * animation that chains spawn, shrink and fly-to-balance steps over ten offsets, then refreshes
 * the balance from the server.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundConstraintLayout;
import com.flyco.roundview.RoundTextView;
import com.brarofen.android.network.NetResponseInterceptorUtil;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.KeyboardUtils;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.android.widget.pop.BaseCommonSureText2Pop;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.Location;
import com.brarofen.chatroom.bean.RechargeListData;
import com.brarofen.yuewan.entity.AlipayBean;
import com.brarofen.yuewan.entity.AlipayRecharge;
import com.brarofen.chatroom.componentservice.ARouterUtil;
import com.brarofen.chatroom.inter.RechargePayResultBack;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SingleMediaPlayerUtils;
import com.brarofen.chatroom.views.CashierInputFilter;
import com.brarofen.usercenter.widget.CursorChoiceEditText;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.commonnet.model.BaseResp;
import com.brarofen.commonnet.model.RespNoData;
import com.brarofen.pay.IPayCallback;
import com.brarofen.pay.PayManager;
import com.brarofen.pay.WeChatPayData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * Holds the selection state shared by the adapter, the custom input and the pay paths.
 * clickPosition is 1-based into listData, with 0 meaning the custom-amount field. selectedAmount
 * is the price that the current choice resolves to.
 */
public class BaseComRechargePop extends BasePopupWindow {
    /**
     * Same list instance handed to the adapter, so getPopList refills it in place and the grid
     * redraws on the next notifyDataSetChanged.
     */
    public List<RechargeListData.DiamondBean> listData = new ArrayList<>();
    /**
     * Passed unchanged to every pay request together with the amount.
     */
    public int typeId = -1;
    private final Context mContext;
    private CursorChoiceEditText etCustomInput;
    private CommonAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * Price of the current choice in whole currency units. It is written by clickDiamondsTab, by
     * the text watcher, and by the adapter while it binds the selected row. A pack priced 30
     * leaves 30 here.
     */
    private int selectedAmount = 0;
    /**
     * Starts at 1 so the first pack is the default; adapter row n corresponds to clickPosition
     * n+1.
     */
    private int clickPosition = 1;
    private RoundTextView tvPay;
    private Dialog dialog;
    /**
     * 1 is WeChat, 2 Alipay, 3 the coin balance; it picks the branch in clickPayBtn and the
     * wording of the pay button.
     */
    private int payMode = 1;
    /**
     * Money field of the last list response, handed to the pay-mode popup.
     */
    private float dianBalance = 0;
    private RechargePayResultBack resultBack;
    /**
     * Balance before the running animation. tvBalance shows it plus the part already counted, and
     * it only advances when the last coin lands.
     */
    private int showBalance = 0;//紫晶 或 钻石
    private boolean isAnimating = false;//是否正在动画中
    /**
     * selectedAmount*10 spread over the ten offsets, so each landing coin adds one tenth of the
     * total.
     */
    private float balanceAddStep = 0;//余额增量每次多少
    /**
     * Offsets in dp from the popup centre, filled by addAnimView. The list index also serves as
     * the tag suffix of each animated view.
     */
    private ArrayList<Location> locations = new ArrayList<>();
    private int rechargeType; // 1 神秘紫晶 其他钻石

    /**
     * Dialog-hosted variant. The popup attaches to the given dialog and keeps it, so the pay-mode
     * popup opens on the same dialog.
     */
    public BaseComRechargePop(Context context, Dialog dialog, RechargePayResultBack resultBack, int typeId) {
        super(dialog);
        mContext = context;
        this.dialog = dialog;
        this.typeId = typeId;
        this.resultBack = resultBack;
        // Anchors the popup to the bottom over a dim backdrop colour.
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);

        // Views are bound before listeners are attached because initListener dereferences them.
        initView();
        initListener();
    }

    /**
     * Context-hosted variant. dialog stays null, so the pay-mode popup is built without one.
     */
    public BaseComRechargePop(Context context, RechargePayResultBack resultBack, int typeId) {
        super(context);
        mContext = context;
        this.typeId = typeId;
        this.resultBack = resultBack;
        setPopupGravity(Gravity.BOTTOM);
        setBackground(R.color.room_80000000);

        initView();
        initListener();
    }

    /**
     * Call this before showing. rechargeType picks the request type in getPopList and the unit
     * icon of each row on bind. Here it swaps the three header icons, which the constructor set
     * while rechargeType was still 0.
     */
    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
        if (TYPE_CRYSTAL == rechargeType) {
            ivRechargeIcon.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivDiamond.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivBalanceUnit.setImageResource(R.drawable.room_lucky_magic_amethyst);
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from the bottom over 200 ms, matching the bottom gravity set in the
        // constructors.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_common_recharge);
    }

    private FrameLayout flRootView;
    private LinearLayout llContent;
    private ViewGroup clContent;
    private TextView tvBalance;
    private ImageView ivBalanceUnit;
    private ProgressBar progressBar;
    private LinearLayout llDiamondNeed;
    private TextView tvDiamondNeed;
    private ImageView ivRechargeIcon;
    private ImageView ivDiamond;
    private ImageView ivPayMode;
    private TextView tvInputExchange;
    private ViewGroup llPayMode;
    private TextView tvPayMode;


    private void initView() {
        flRootView = findViewById(R.id.flRootView);
        clContent = findViewById(R.id.clContent);
        llContent = findViewById(R.id.llContent);
        tvBalance = findViewById(R.id.tvBalance);
        ivBalanceUnit = findViewById(R.id.ivBalanceUnit);
        progressBar = findViewById(R.id.progressBar);
        llDiamondNeed = findViewById(R.id.llDiamondNeed);
        tvDiamondNeed = findViewById(R.id.tvDiamondNeed);
        ivRechargeIcon = findViewById(R.id.ivRechargeIcon);
        recyclerView = findViewById(R.id.recyclerView);
        ivDiamond = findViewById(R.id.ivDiamond);
        etCustomInput = findViewById(R.id.etCustomInput);
        tvInputExchange = findViewById(R.id.tvInputExchange);
        llPayMode = findViewById(R.id.llPayMode);
        ivPayMode = findViewById(R.id.ivPayMode);
        tvPayMode = findViewById(R.id.tvPayMode);
        tvPay = findViewById(R.id.tvPay);

        if (TYPE_CRYSTAL == rechargeType) {
            ivRechargeIcon.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivDiamond.setImageResource(R.drawable.room_lucky_magic_amethyst);
            ivBalanceUnit.setImageResource(R.drawable.room_lucky_magic_amethyst);
        }

        // Platform-specific colour scheme; the same check recolours each row in convert.
        if ("164".equals(PlatformUtil.getPlatform())) {
            tvBalance.setTextColor(ColorUtils.parseColor("#2dc1e2"));
            tvPay.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ff932e"));
        }

        initRecycleView();
    }

    private void initRecycleView() {
        // Binds each pack. The selected row is the one where position + 1 equals clickPosition,
        // and binding that row also writes its price into selectedAmount.
        mAdapter = new CommonAdapter<RechargeListData.DiamondBean>(mContext, R.layout.item_pop_common_recharge, listData) {
            @Override
            protected void convert(ViewHolder holder, RechargeListData.DiamondBean item, final int position) {

                if (TYPE_CRYSTAL == rechargeType) {
                    holder.setImageResource(R.id.ivRechargeUnit, R.drawable.icon_purple_small);
                } else {
                    holder.setImageResource(R.id.ivRechargeUnit, R.drawable.room_ic_mine_wallet_small);
                }
                holder.setText(R.id.tvRechargeItem, item.getDiamond() + "");
                holder.setText(R.id.tvRechargePrice, "￥" + item.getMoney());
                RoundTextView tvDesc = (RoundTextView) holder.getView(R.id.tvDesc);

                RoundConstraintLayout clItemContent = (RoundConstraintLayout) holder.getView(R.id.clItemContent);
                if ("164".equals(PlatformUtil.getPlatform())) {
                    tvDesc.getDelegate().setBackgroundColor(ColorUtils.parseColor("#ff932e"));
                    if (position + 1 == clickPosition) {
                        clItemContent.getDelegate().setBackgroundColor(ColorUtils.parseColor("#DBF8FF"));
                        selectedAmount = item.getMoney();
                    } else {
                        clItemContent.getDelegate().setBackgroundColor(ColorUtils.parseColor("#f1f5f9"));
                    }
                } else {
                    if (position + 1 == clickPosition) {
                        clItemContent.getDelegate().setBackgroundColor(ColorUtils.parseColor("#1aff6691"));
                        clItemContent.getDelegate().setStrokeWidth(1);
                        clItemContent.getDelegate().setStrokeColor(ColorUtils.parseColor("#ff6691"));
                        selectedAmount = item.getMoney();
                    } else {
                        clItemContent.getDelegate().setBackgroundColor(ColorUtils.parseColor("#f1f5f9"));
                        clItemContent.getDelegate().setStrokeWidth(0);
                    }
                }

                // All extra-data titles are joined with no separator into the badge. Null or empty
                // extra data hides the badge.
                if (item.getExtraData() != null && !item.getExtraData().isEmpty()) {
                    tvDesc.setVisibility(View.VISIBLE);
                    StringBuilder descBuilder = new StringBuilder();
                    for (int i = 0; i < item.getExtraData().size(); i++) {
                        descBuilder.append(item.getExtraData().get(i).getTitle());
                    }
                    holder.setText(R.id.tvDesc, descBuilder.toString());
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
            }
        };

        // 设置Item点击监听
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row that is already selected does nothing; otherwise adapter
                // position p becomes clickPosition p+1.
                if (position + 1 != clickPosition) {
                    clickDiamondsTab(position + 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Three packs per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        // 点击内容区域收起键盘
        llContent.setOnClickListener(v -> KeyboardUtils.hideSoftInput(etCustomInput));

        // Tapping outside the content dismisses the popup. clContent gets an empty click handler
        // just below, so taps inside it stop there and never reach this one.
        flRootView.setOnClickListener(v -> {
            this.dismiss();
        });

        // 点击事件拦截
        clContent.setOnClickListener(v -> {
        });

        // 点击支付方式
        llPayMode.setOnClickListener(v -> {
            // Opens a pay-mode picker seeded with the coin balance and the current mode, on the
            // same dialog when one was given.
            BaseComPayModePop baseComPayModePop;
            if (dialog != null) {
                baseComPayModePop = new BaseComPayModePop(mContext, dianBalance, payMode, dialog, null);
            } else {
                baseComPayModePop = new BaseComPayModePop(mContext, dianBalance, payMode, null);
            }
            baseComPayModePop.setRechargePayModeBack(payMode -> {
                // Only a real change relabels the row. The clickDiamondsTab call re-renders the
                // pay button so its wording follows the new mode. With the custom field selected,
                // it also resets that field to the bare currency sign and zeroes the amount.
                if (BaseComRechargePop.this.payMode != payMode) {
                    BaseComRechargePop.this.payMode = payMode;
                    int logoResId = R.drawable.room_ic_weichat_pay;
                    String text = "微信";
                    if (2 == payMode) {
                        logoResId = R.drawable.room_ic_alipay_pay;
                        text = "支付宝";
                    } else if (3 == payMode) {
                        logoResId = R.drawable.icon_pay_list_item;
                        text = "点点币";
                    }
                    ivPayMode.setImageResource(logoResId);
                    tvPayMode.setText(text);
                    clickDiamondsTab(clickPosition);
                }
            });
            baseComPayModePop.showPopupWindow();
        });

        // 立即支付
        tvPay.setOnClickListener(v -> {
            clickPayBtn();
        });

        // Focusing the custom field switches to custom mode (clickPosition 0). Losing focus, which
        // clickDiamondsTab also causes when a pack is picked, empties the field and the exchange
        // text.
        etCustomInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                clickDiamondsTab(0);
            } else {
                tvInputExchange.setText("");
                etCustomInput.setText("");
            }
        });

        etCustomInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text normally starts with the currency sign that clickDiamondsTab(0)
                // inserts. The sign is stripped before parsing.
                String inputMoney = s.toString().trim();
                //去掉￥后无内容或金额为0
                if (TextUtils.isEmpty(inputMoney) || inputMoney == "￥"
                        || (inputMoney.length() > 1
                        && (TextUtils.isEmpty(inputMoney.replace("￥", ""))
                        || Integer.parseInt(inputMoney.replace("￥", "")) == 0))) {
                    // Empty input, a lone sign, or an amount of zero clears selectedAmount and
                    // disables the pay button.
                    selectedAmount = 0;
                    tvPay.setText("立即支付");
                    tvPay.setAlpha(0.5f);
                    tvPay.setClickable(false);
                    tvInputExchange.setText("");
                } else {
                    inputMoney = inputMoney.replace("￥", "");
                    if (TextUtils.isEmpty(inputMoney)) {
                        selectedAmount = 0;
                        tvPay.setText("立即支付");
                        tvPay.setAlpha(0.5f);
                        tvPay.setClickable(false);
                        tvInputExchange.setText("");
                    } else {
                        // Typing 15 after the sign gives selectedAmount 15, shows 150 as the
                        // exchange amount, and labels the button with 15.
                        selectedAmount = Integer.parseInt(inputMoney);
                        tvInputExchange.setText(selectedAmount * 10 + "");
                        tvPay.setAlpha(1.0f);
                        tvPay.setClickable(true);
                        tvPay.setText(3 == payMode ? "需支付" + selectedAmount + "点点币" : "需支付￥" + selectedAmount);
                    }
                }
            }
        });

        etCustomInput.setFilters(new InputFilter[]{new CashierInputFilter(etCustomInput)});
    }

    /**
     * Runs on every show. It toggles the needed-diamonds row from rechargeDiamonds, then reloads
     * the list and balance with the spinner.
     */
    private void initData() {
        int showDiamond = 0;
        if (rechargeDiamonds > 0) {
            showDiamond = 1;
            tvDiamondNeed.setText(rechargeDiamonds + "钻石");
        }

        llDiamondNeed.setVisibility(showDiamond == 0 ? View.GONE : View.VISIBLE);

        getPopList(true);
    }

    /**
     * Central selection step. Position 0 means custom input: it seeds the field with the currency
     * sign and keeps paying disabled until the watcher sees a valid amount. Any other position
     * clears and unfocuses the field and takes that pack's price, or 0 when out of range, as
     * before the list loads. It then enables the button.
     */
    private void clickDiamondsTab(int position) {
        clickPosition = position;
        // Redraws first so convert repaints the highlight for the new clickPosition.
        mAdapter.notifyDataSetChanged();

        if (position != 0) {
            etCustomInput.setText("");
            KeyboardUtils.hideSoftInput(etCustomInput);
            etCustomInput.clearFocus();
        }
        if (position > 0 && position <= listData.size()) {
            RechargeListData.DiamondBean data = listData.get(position - 1);
            selectedAmount = data.getMoney();
        } else {
            selectedAmount = 0;
        }

        if (position == 0) {
            etCustomInput.setText("￥");
            tvPay.setText("立即支付");
            tvPay.setAlpha(0.5f);
            tvPay.setClickable(false);
            tvInputExchange.setText("");
        } else {
            tvPay.setAlpha(1.0f);
            tvPay.setClickable(true);
            tvPay.setText(3 == payMode ? "需支付" + selectedAmount + "点点币" : "需支付￥" + selectedAmount);
        }
    }

    private int TYPE_CRYSTAL = 1; // 神秘紫晶
    private int rechargeDiamonds;

    /**
     * Only custom amounts are held to the minimum of 10; packs pay their listed price. Each
     * request path cancels the loading dialog shown here.
     */
    private void clickPayBtn() {
        if (selectedAmount < 10 && clickPosition == 0) {
            BaseToastUtils.getInstance().showToast("单次自定义充值金额最低￥10哦~");
            return;
        }
        CommonDialog.show(mContext, "", false);
        if (1 == payMode) {
            weChatPay(selectedAmount, typeId);
        } else if (2 == payMode) {
            serviceAlipay(selectedAmount, typeId);
        } else if (3 == payMode) {
            payByCoin(selectedAmount, typeId);
        }
    }

    /**
     * Amount shown in the needed row by initData on the next show; 0 or less hides that row.
     */
    public void setCreateWolfNeedDiamond(int rechargeDiamonds) {
        this.rechargeDiamonds = rechargeDiamonds;
    }

    @Override
    public void onShowing() {
        super.onShowing();
        initData();
    }

    /**
     * With isShowLoading true it shows the spinner, replaces listData and reselects the first
     * pack. With false, as used after the coin animation, it only refreshes dianBalance and the
     * shown balance, returning before the list or spinner is touched. The request type is 2 in
     * crystal mode and 1 otherwise.
     */
    public void getPopList(boolean isShowLoading) {
        // 启动加载动画
        if (isShowLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }

        int tempType = 1;
        if (rechargeType == TYPE_CRYSTAL) {
            tempType = 2;
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getDeiamondKtInfo(tempType)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RechargeListData>>() {
                    @Override
                    public void onNext(BaseResp<RechargeListData> resp) {
                        super.onNext(resp);
                        if (resp != null && resp.getCode() == 0 && resp.getData() != null && resp.getData().getList() != null) {
                            dianBalance = resp.getData().getMoney();
                            // Crystal mode shows the number field; other modes show the diamond
                            // field.
                            showBalance = TYPE_CRYSTAL == rechargeType ? resp.getData().getNumber() : resp.getData().getDiamond();
                            tvBalance.setText(showBalance + "");
                            if (!isShowLoading) {
                                return;
                            }
                            listData.clear();
                            listData.addAll(resp.getData().getList());
                            // Reselecting the first pack also redraws the grid and sets
                            // selectedAmount.
                            clickDiamondsTab(1);
                        } else {
                            BaseToastUtils.getInstance().showToast("充值数据请求失败");
                        }
                        // Reached only on the full-load path or a failed response, so a
                        // balance-only refresh leaves the spinner as it was.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        progressBar.setVisibility(View.GONE);
                        BaseToastUtils.getInstance().showToast("充值数据请求失败");
                    }
                });
    }

    /**
     * 微信支付
     */
    private void weChatPay(float rechargeNumber, int typeId) {
        CommonDialog.cancelDialog();
        // The amount goes as the string of a float, so 30 becomes "30.0". Error 0 carries the
        // prepay fields for paywx, and error 7 opens the limit popup. Error 8 hands error_msg and
        // money to the chat-room service's tips popup. Any other error toasts error_msg or a
        // fallback text.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .wxpay1("json", rechargeNumber + "", typeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayRecharge>() {
                    @Override
                    public void onNext(AlipayRecharge data) {
                        super.onNext(data);
                        CommonDialog.cancelDialog();
                        // Stops here when the shared response interceptor consumes the response.
                        if (NetResponseInterceptorUtil.intercept(data)) return;

                        if (data.getError() == 0) {
                            paywx(data.getData());
                        } else if (data.getError() == 7) {
                            boolean showGoto = false;
                            // Without data, error 7 shows no limit popup at all. Crystal mode
                            // reads limited_diamond and other modes read limited_number.
                            if (data.getData() != null) {
                                if (TYPE_CRYSTAL == rechargeType) {
                                    showGoto = data.getData().isLimited_diamond();
                                } else {
                                    showGoto = data.getData().isLimited_number();
                                }
                                showRechargeLimitPop(data.getError_msg(), data.getTips(), showGoto);
                            }
                        } else if (data.getError() == 8) {
                            if (data.getData() == null) {
                                BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(data.getError_msg()) ? data.getError_msg() : "支付失败");
                            } else {
                                if (ARouterUtil.navigationChatRoomService() != null) {
                                    ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), data.getError_msg(), data.getData().getMoney());
                                }
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(!TextUtils.isEmpty(data.getError_msg()) ? data.getError_msg() : "支付失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    private void paywx(AlipayRecharge.DataBean data) {
        // The pay SDK needs a live Activity. Any other context, or a finishing Activity, ends here
        // without a payment or a message.
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        PayManager.payWeChat((Activity) mContext, new WeChatPayData(
                data.getNoncestr(),
                data.getAppid(),
                data.getSign(),
                data.getPartnerid(),
                data.getPrepayid(),
                data.getTimestamp(),
                data.getPackageX()
        ), new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                if (resultBack != null) {
                    resultBack.onRechargeSuccess(payMode);
                    addAnimView();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Each known code gets its own toast; any other code shows none.
                if (errorCode == 9001) {
                    BaseToastUtils.getInstance().showToast("您没有安装微信...");
                } else if (errorCode == 9002) {
                    BaseToastUtils.getInstance().showToast("当前版本不支持支付功能...");
                } else if (errorCode == -2) {
                    BaseToastUtils.getInstance().showToast("支付已取消");
                } else if (errorCode == -1) {
                    BaseToastUtils.getInstance().showToast("支付失败");
                }
            }
        });
    }

    // 支付宝支付
    private void serviceAlipay(float rechargeNumber, int typeId) {
        // Branches like weChatPay, except data is a raw string. On success it is the order info
        // for payV2. For errors 7 and 8 it is parsed as JSON, and a parse failure leaves showGoto
        // false or money empty.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .aliapppay1("json", rechargeNumber + "", typeId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<AlipayBean>() {
                    @Override
                    public void onNext(AlipayBean data) {
                        super.onNext(data);

                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(data)) return;

                        if (data.getError() == 0) {
                            payV2(data.data);
                        } else if (data.error == 7) {
                            boolean showGoto = false;
                            if (!TextUtils.isEmpty(data.data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.data);
                                    if (TYPE_CRYSTAL == rechargeType) {
                                        showGoto = jsonObject.optBoolean("limited_diamond");
                                    } else {
                                        showGoto = jsonObject.optBoolean("limited_number");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            showRechargeLimitPop(data.getError_msg(), data.getTips(), showGoto);
                        } else if (data.getError() == 8) {
                            String money = "";
                            if (!TextUtils.isEmpty(data.data)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.data);
                                    money = jsonObject.optString("money");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                ARouterUtil.navigationChatRoomService().showRechargeTipsPop(getContext(), data.getError_msg(), money);
                            }
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.getError_msg()) ? "支付失败" : data.getError_msg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Hands a server-provided order string to the Alipay SDK. Unlike paywx, the coin animation
     * runs even when resultBack is null.
     */
    public void payV2(final String orderInfo) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) return;
        PayManager.payAli((Activity) mContext, orderInfo, new IPayCallback() {
            @Override
            public void onSuccess() {
                BaseToastUtils.getInstance().showToast("支付成功");
                if (resultBack != null) {
                    resultBack.onRechargeSuccess(payMode);
                }
                addAnimView();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                BaseToastUtils.getInstance().showToast("支付失败");
            }
        });
    }

    // 充值限制提示
    private void showRechargeLimitPop(String msg, String msgTip, boolean limited) {
        // Confirming dismisses this popup and calls resultBack.clickRecharge with a second
        // argument of 0 in crystal mode and 1 otherwise.
        BaseCommonSureText2Pop pop = new BaseCommonSureText2Pop(getContext(), new BaseCommonSureText2Pop.BaseSureBack() {
            @Override
            public void clickSure() {
                BaseComRechargePop.this.dismiss();
                if (resultBack != null) {
                    resultBack.clickRecharge(0, TYPE_CRYSTAL == rechargeType ? 0 : 1);
                }
            }

            @Override
            public void clickNo() {
            }

        });
        // The button labels swap with rechargeType, and the last argument is the inverse of the
        // limited flag.
        pop.updataUi(msg, msgTip, "知道了", TYPE_CRYSTAL == rechargeType ? "充值钻石" : "充值紫晶", !limited);
        pop.showPopupWindow();
    }

    // 点点币支付
    private void payByCoin(float rechargeNumber, int typeId) {
        // Coin payment sends the amount directly as a float. Code 0 counts as success and triggers
        // the same callback and animation as the SDK paths.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .diamondrRecharge(rechargeNumber, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<BaseResp<RespNoData>>() {
                    @Override
                    public void onNext(BaseResp<RespNoData> data) {
                        super.onNext(data);
                        CommonDialog.cancelDialog();
                        if (NetResponseInterceptorUtil.intercept(data)) return;

                        if (data.getCode() == 0) {
                            BaseToastUtils.getInstance().showToast("支付成功");
                            if (resultBack != null) {
                                resultBack.onRechargeSuccess(payMode);
                            }
                            addAnimView();
                        } else {
                            BaseToastUtils.getInstance().showToast(TextUtils.isEmpty(data.getMessage()) ? "支付失败" : data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        CommonDialog.cancelDialog();
                        BaseToastUtils.getInstance().showToast("支付失败");
                    }
                });
    }

    /**
     * Rebuilds the ten dp offsets, computes the per-coin balance step and starts the chain at
     * index 0, together with the success sound.
     */
    public void addAnimView() {
        locations.clear();
        locations.add(new Location(-6.5f, 48.0f));
        locations.add(new Location(66.5f, 37.0f));
        locations.add(new Location(81.5f, -9.0f));
        locations.add(new Location(53.0f, -26.5f));
        locations.add(new Location(20.0f, -56.5f));
        locations.add(new Location(-70.0f, 18.5f));
        locations.add(new Location(-65.0f, 44.5f));
        locations.add(new Location(35.0f, -36.5f));
        locations.add(new Location(38.0f, 44.5f));
        locations.add(new Location(-95.0f, -59.0f));

        // selectedAmount 30 gives 30*10/10 = 30.0 per landing coin, 300 in total.
        balanceAddStep = (selectedAmount * 10f / locations.size());
        startViewAim1(locations.get(0), 0);

        SingleMediaPlayerUtils.getInstance().resetMedia("", true, com.brarofen.android.R.raw.voice_recharge_success);
    }

    /**
     * Adds one 30 dp coin centred in the root, then scales it from 0 to 1.3 while moving it to its
     * offset over 380 ms. fillAfter holds that end state. Each call schedules the next index 100
     * ms later, so coin i starts near 100*i ms.
     */
    private void startViewAim1(Location location, int currIndex) {
        final ImageView imgView = new ImageView(getContext());
        // The tag lets startScaleAnim find this view again by index.
        imgView.setTag("animView" + currIndex);
        imgView.setImageResource(TYPE_CRYSTAL == rechargeType ? R.drawable.room_lucky_magic_amethyst : R.drawable.room_ic_diamond);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DimensionUtil.dp2px(30), DimensionUtil.dp2px(30));
        params.gravity = Gravity.CENTER;
        flRootView.addView(imgView, params);

        long duration = 380;
        AnimationSet set = new AnimationSet(true);
        set.setDuration(duration);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        TranslateAnimation anim = new TranslateAnimation(0, DimensionUtil.dp2px(location.getX()), 0, DimensionUtil.dp2px(location.getY()));
        anim.setDuration(duration);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.3f, 0, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(duration);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(anim);
        // 第5个动画结束后开始依次执行缩放动画
        if (currIndex == 4) {
            // Only the end of coin 4, near 780 ms, starts the shrink pass. The pass reaches index
            // i about 90*i ms later, so coin 9, in place by about 1280 ms, is present before its
            // turn near 1590 ms.
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isShowing()) return;
                    startScaleAnim(0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        imgView.startAnimation(set);

        // 延迟执行其他动画
        imgView.postDelayed(() -> {
            if (!isShowing()) return;
            int nexIndex = currIndex + 1;
            if (nexIndex < locations.size()) {
                startViewAim1(locations.get(nexIndex), nexIndex);
            }
        }, 100);
    }

    // 依次执行缩小动画 每次间隔90毫秒
    private void startScaleAnim(int currIndex) {
        // Shrinks one coin from 1.3 to 1.0 over 160 ms. The translation has equal start and end,
        // so the coin stays at its offset rather than snapping back to the centre when this set
        // replaces the held one. The next coin follows 90 ms later, and each coin flies to the
        // balance when its own shrink ends.
        if (currIndex < locations.size()) {
            String animViewName = "animView" + currIndex;
            Location fromlocation = locations.get(currIndex);
            View imgView = flRootView.findViewWithTag(animViewName);

            long duration = 160;
            AnimationSet set = new AnimationSet(true);
            set.setDuration(duration);
            set.setFillEnabled(true);
            set.setFillAfter(true);

            TranslateAnimation mTranslateAnimation = new TranslateAnimation(DimensionUtil.dp2px(fromlocation.getX()), DimensionUtil.dp2px(fromlocation.getX()),
                    DimensionUtil.dp2px(fromlocation.getY()), DimensionUtil.dp2px(fromlocation.getY()));
            mTranslateAnimation.setDuration(duration);
            mTranslateAnimation.setFillEnabled(true);
            mTranslateAnimation.setFillAfter(true);

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setFillEnabled(true);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isShowing()) return;
                    startViewAim2(imgView, fromlocation, currIndex);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            set.addAnimation(scaleAnimation);
            set.addAnimation(mTranslateAnimation);
            imgView.startAnimation(set);

            imgView.postDelayed(() -> {
                if (!isShowing()) return;
                startScaleAnim(currIndex + 1);
            }, 90);
        }
    }

    /**
     * Flies one coin from its offset to the balance unit icon over 520 ms while scaling it to
     * 0.666.
     */
    private void startViewAim2(View imgView, Location fromlocation, int currIndex) {
        if (imgView != null) {
            int[] location1 = new int[2];
            // Window positions ignore running view animations, so location1 is the coin's centred
            // layout spot. The end delta is measured from there, minus 5 dp on each axis, which
            // matches the origin of the translation.
            imgView.getLocationInWindow(location1);
            int[] location2 = new int[2];
            ivBalanceUnit.getLocationInWindow(location2);

            AnimationSet set = new AnimationSet(true);
            long duration = 520;
            set.setDuration(duration);
            set.setFillEnabled(true);
            set.setFillAfter(true);
            TranslateAnimation anim = new TranslateAnimation(
                    DimensionUtil.dp2px(fromlocation.getX()), location2[0] - location1[0] - DimensionUtil.dp2px(5),
                    DimensionUtil.dp2px(fromlocation.getY()), location2[1] - location1[1] - DimensionUtil.dp2px(5)

            );
            anim.setDuration(duration);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.666f, 1.0f, 0.666f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setFillEnabled(true);
            scaleAnimation.setFillAfter(true);

            set.addAnimation(scaleAnimation);
            set.addAnimation(anim);

            imgView.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isShowing()) return;
                    // Removal is posted rather than done inside the animation-end callback.
                    flRootView.post(() -> flRootView.removeView(imgView));

                    // The balance text grows by one step per landed coin: with a step of 30.0,
                    // coin index 2 shows showBalance + 90.
                    int changeAmount = Math.round(balanceAddStep * (currIndex + 1));
                    tvBalance.setText((showBalance + changeAmount) + "");
                    // The last coin commits the total to showBalance, refreshes only the balance
                    // through getPopList(false), and stops the sound. The first coin starts the
                    // unit icon pulses.
                    if (locations.size() - 1 == currIndex) {
                        showBalance += changeAmount;
                        isAnimating = false;
                        getPopList(false);
                        SingleMediaPlayerUtils.getInstance().stopMedia();
                    } else if (currIndex == 0) {
                        startBalanceUnitViewScaleAnim(0);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    // 执行几次 每次90毫秒
    private void startBalanceUnitViewScaleAnim(int currIndex) {
        // Pulses the unit icon to 1.3 and back over 90 ms without holding the end state. Each
        // pulse's end starts the next for indices 0 through locations.size(), which makes eleven
        // pulses with ten coins.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(90);
        scaleAnimation.setFillEnabled(false);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShowing()) return;
                if (currIndex < locations.size()) {
                    startBalanceUnitViewScaleAnim(currIndex + 1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBalanceUnit.startAnimation(scaleAnimation);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        SingleMediaPlayerUtils.getInstance().stopMedia();
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        onDestroy();
    }
}
