/*
 * Shows a centered popup for opening a reward box with a single draw or a ten draw. It lists the
 * possible rewards in a grid, lists their odds in a second list, and shows the ticket, coin and
 * diamond balances. A tap on a draw button sends a request to the server. The winning grid item is
 * then highlighted, a one-shot SVGA box animation plays, and a result overlay pops in and hides
 * itself a short time later. Two fields carry state between the click handler, the network
 * callback and the delayed posts: isOpenBox guards against starting a second draw, and openBoxType
 * is 1 for a single draw and 2 for ten. After a successful draw the balance is fetched again, and
 * socket events arriving through EventBus can load an extra SVGA animation.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.yuewan.R;
import com.brarofen.android.entity.base.BaseBean2;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.entity.globalsocket.GlobalSocketReceiveEvent;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter;
import com.brarofen.common.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.yuewan.adapter.LotteryAdapter;
import com.brarofen.yuewan.entity.WolfCoinBoxData;
import com.brarofen.yuewan.entity.WolfLotteryReward;
import com.brarofen.yuewan.entity.WolfOpenBoxData;
import com.brarofen.yuewan.service.YueWanService;
import com.brarofen.yuewan.view.GameOenBoxIteamView;
import com.brarofen.yuewan.view.WolfBoxRewardView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 福袋弹框
 */
public class BaseWolfIconBoxPop extends BasePopupWindow implements View.OnClickListener {

    private ViewGroup clRoot;
    private View ivClose;
    private View tvTital;
    private ViewGroup clBoxGifts;
    private RecyclerView mRecyclerView;
    private ViewGroup flOpenBoxOne;
    private TextView tvOpenBoxOnePrice;
    private ViewGroup flOpenBoxTen;
    private TextView tvOpenBoxTenPrice;
    private WolfBoxRewardView clGoodDetail;
    private ViewGroup flGiftChance;
    private RecyclerView mRvChance;
    private TextView tvBoxDesc;
    private ImageView ivBoxOpen;
    private SVGAImageView svOpenBox;
    private Context context;
    /**
     * Ticket count from the most recent box data; openBox uses it to choose the pay way, and
     * updateGoldTicket uses it to choose the price labels.
     */
    private int lotteryTicket;
    private LotteryAdapter mAdapter;
    /**
     * Rewards shown in the grid; entries whose index appears in the box data's update list are
     * flagged as new until a draw result is shown.
     */
    private List<WolfLotteryReward> mDatas = new ArrayList<>();
    /**
     * Holds the same rewards as mDatas, plus an empty header entry inserted at index 0 for the
     * odds list.
     */
    private List<WolfLotteryReward> mChanceDatas = new ArrayList<>();
    private ViewGroup flBoxResultBg;
    private ViewGroup flBoxResult;
    private ViewGroup flResultContent;
    private ViewGroup flBoxResultOne;
    private TextView tvItemGiftNameOne;
    private ImageView ivGiftIconOne;
    private FrameLayout flBoxResultTen;
    private SVGAImageView svOpenBoxFragment;
    private WolfCoinBoxData mWolfCoinBoxData;
    /**
     * Set to true by openBox and kept true through the whole animation; it is cleared on failure,
     * on dismissal during the request, on back press, or when the result overlay auto-hides.
     * Delayed callbacks check it before they touch the UI.
     */
    private boolean isOpenBox = false;
    /**
     * 1 means a single draw and 2 means a ten draw; it is set back to 1 whenever the result
     * overlay is cleared.
     */
    private int openBoxType = 1;
    // 礼物格子的间距及尺寸
    private int clBoxGiftsDevideWidth = 0;
    private int clBoxGiftsItemWidth = DimensionUtil.dp2px(70);
    private int clBoxGiftsItemHeight = DimensionUtil.dp2px(91.5f);
    private TextView tvQuickTicket;
    private TextView tvQuickGoldIcon;
    private TextView tvQuickDiamond;
    /**
     * Created lazily in initData or on the first socket event that needs it, then reused for
     * network SVGA loads.
     */
    private SVGAParser parser;


    /**
     * The call order matters: initView must find the views before initListener attaches handlers
     * to them, and before initData binds adapters and balance text.
     */
    public BaseWolfIconBoxPop(Context context, WolfCoinBoxData wolfCoinBoxData) {
        super(context);
        this.context = context;
        mWolfCoinBoxData = wolfCoinBoxData;
        setPopupGravity(Gravity.CENTER);
        setBackground(com.brarofen.android.R.color.base_50black);
        initView();
        initListener();
        initData();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Uses the same pop-in animation resource that startBoxOpenResultAnim plays on the result
        // panel.
        return AnimationUtils.loadAnimation(context, R.anim.wolf_coin_pop_show);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wolf_icon_box_new);
    }

    private void initView() {
        clRoot = (ViewGroup) findViewById(R.id.cl_root);
        ivClose = findViewById(R.id.iv_close);
        tvTital = findViewById(R.id.tv_tital);
        clBoxGifts = (ViewGroup) findViewById(R.id.cl_box_gifts);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        flOpenBoxOne = (ViewGroup) findViewById(R.id.fl_open_box_one);
        tvOpenBoxOnePrice = (TextView) findViewById(R.id.tv_open_box_one_price);
        flOpenBoxTen = (ViewGroup) findViewById(R.id.fl_open_box_ten);
        tvOpenBoxTenPrice = (TextView) findViewById(R.id.tv_open_box_ten_price);
        clGoodDetail = (WolfBoxRewardView) findViewById(R.id.clGoodDetail);
        // Posted so that it runs after layout, when getWidth is non-zero. At density 1, a 350px
        // container gives a width of 350 - 22 = 328, and the gap is (328 - 4*70) / 3 = 16. These
        // sizes go to the detail card so it can line up with the grid.
        clBoxGifts.post(() -> {
            int width = clBoxGifts.getWidth() - DimensionUtil.dp2px(22);
            clBoxGiftsDevideWidth = (width - clBoxGiftsItemWidth * 4) / 3;
            clGoodDetail.setGoodItemSize(clBoxGiftsDevideWidth, clBoxGiftsItemWidth, clBoxGiftsItemHeight, clBoxGifts.getWidth());
        });
        flGiftChance = (ViewGroup) findViewById(R.id.fl_gift_chance);
        mRvChance = (RecyclerView) findViewById(R.id.rv_chance);
        tvBoxDesc = (TextView) findViewById(R.id.tv_box_desc);
        ivBoxOpen = (ImageView) findViewById(R.id.iv_box_open);
        svOpenBox = (SVGAImageView) findViewById(R.id.sv_open_box);
        // Plays once, and clears the frame when it finishes, so the static box image hidden during
        // playback is shown again in onFinished.
        svOpenBox.setLoops(1);
        svOpenBox.setFillMode(SVGAImageView.FillMode.Clear);
        flBoxResultBg = (ViewGroup) findViewById(R.id.fl_box_result_bg);
        flBoxResult = (ViewGroup) findViewById(R.id.fl_box_result);
        flResultContent = (ViewGroup) findViewById(R.id.fl_result_content);
        flBoxResultOne = (ViewGroup) findViewById(R.id.fl_box_result_one);
        tvItemGiftNameOne = (TextView) findViewById(R.id.tv_item_gift_name_one);
        ivGiftIconOne = (ImageView) findViewById(R.id.iv_gift_icon_one);
        flBoxResultTen = (FrameLayout) findViewById(R.id.fl_box_result_ten);
        svOpenBoxFragment = (SVGAImageView) findViewById(R.id.sv_open_box_fragment);
        tvQuickTicket = (TextView) findViewById(R.id.tvQuickTicket);
        tvQuickGoldIcon = (TextView) findViewById(R.id.tvQuickGoldIcon);
        tvQuickDiamond = (TextView) findViewById(R.id.tvQuickDiamond);

        initRecycleView();
    }

    private void initRecycleView() {
        // Four columns, matching the four items per row that the spacing calculation in initView
        // assumes.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        // The odds list is a plain vertical list; nested scrolling is turned off for both lists,
        // as it is for the grid.
        mRvChance.setLayoutManager(new LinearLayoutManager(context));
        mRvChance.setItemAnimator(new DefaultItemAnimator());
        mRvChance.setNestedScrollingEnabled(false);
    }

    /**
     * Only the single-draw result needs its fixed 80dp top offset here; for a ten draw,
     * addOpenBoxResultView sets the margin once the reward count is known.
     */
    private void initResultView() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flResultContent.getLayoutParams();
        if (openBoxType == 1) {
            params.setMargins(0, DimensionUtil.dp2px(80), 0, 0);
        }
    }

    /**
     * Every click goes through onClick. The root view and view_stub have no branch of their own
     * there, so tapping them only reaches onClick's first check, which closes an open detail card.
     */
    private void initListener() {
        clRoot.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvTital.setOnClickListener(this);
        flOpenBoxOne.setOnClickListener(this);
        flOpenBoxTen.setOnClickListener(this);
        flBoxResultBg.setOnClickListener(this);
        findViewById(R.id.view_stub).setOnClickListener(this);
        // A pause clears the draw guard; a finished run brings back the static box image that was
        // hidden when the animation started.
        svOpenBox.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                isOpenBox = false;
            }

            @Override
            public void onFinished(SVGAImageView view) {

                ivBoxOpen.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });

    }

    /**
     * Registers with EventBus only once, because registering the same subscriber twice would
     * throw. If the box data is null, only EventBus and the parser are set up, and neither list
     * gets an adapter.
     */
    private void initData() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (parser == null) {
            parser = new SVGAParser(context);
        }


        if (mWolfCoinBoxData != null) {

            updateGoldTicket(mWolfCoinBoxData);


            if (mWolfCoinBoxData.getLotteryRewards() != null && mWolfCoinBoxData.getLotteryRewards().size() > 0) {
                mDatas.addAll(mWolfCoinBoxData.getLotteryRewards());
                mChanceDatas.addAll(mWolfCoinBoxData.getLotteryRewards());
            }
            // Update entries are indices into the reward list; any index past the end is skipped.
            // For example, indices {0, 5} with four rewards flag only item 0.
            if (mWolfCoinBoxData.getUpdateBoxs() != null) {
                for (int i : mWolfCoinBoxData.getUpdateBoxs()) {
                    if (mDatas.size() > i) {
                        mDatas.get(i).setNew(true);
                    }
                }
            }


            mAdapter = new LotteryAdapter(context, mDatas);
            // For a single draw, the box animation and result view start here. For a ten draw, the
            // win highlight is only reset here, because startBoxOpenAnim starts that animation on
            // its own 1500 ms timer.
            mAdapter.setOnBtnClickListener(new LotteryAdapter.OnItemClickListener() {
                @Override
                public void onWinPrizeItem(Object lottery) {
                    if (openBoxType == 1) {
                        ivBoxOpen.setVisibility(View.INVISIBLE);
                        svOpenBox.startAnimation();
                        showBoxOpenResultView();
                    } else {
                        mAdapter.resetWin();
                    }
                }

                @Override
                public void onItemClick(int position, WolfLotteryReward lottery) {
                    clGoodDetail.setData(position, lottery);
                }
            });
            mRecyclerView.setAdapter(mAdapter);
            // When the description is empty, the layout's own text stays.
            if (!TextUtils.isEmpty(mWolfCoinBoxData.getLotteryDesc())) {
                tvBoxDesc.setText(mWolfCoinBoxData.getLotteryDesc());
            }


            //添加表头数据，数据源需做修改
            mChanceDatas.add(0, new WolfLotteryReward());
            // Odd positions get a tinted background and even positions a transparent one, which
            // stripes the rows starting with the header at 0.
            mRvChance.setAdapter(new CommonExtendAdapter<WolfLotteryReward>(context, R.layout.layout_wolf_box_chance_item, mChanceDatas) {

                @Override
                protected void convert(ViewHolder holder, WolfLotteryReward bean, int position) {
                    if (position % 2 == 1) {
                        holder.setBackgroundColor(R.id.fl_content, ColorUtils.parseColor("#0D5A5638"));
                    } else {
                        holder.setBackgroundColor(R.id.fl_content, ColorUtils.parseColor("#00000000"));
                    }
                    // Row 0 is the empty entry inserted above, so its goods are never read and
                    // fixed column titles are shown instead.
                    if (position == 0) {
                        holder.setText(R.id.tv_gift_title, "名称");
                        holder.setText(R.id.tv_item_gift_chance, "概率");
                    } else {
                        holder.setText(R.id.tv_gift_title, bean.getGoods().getTitle() + " " + bean.getGoods().getNum() + "个");
                        holder.setText(R.id.tv_item_gift_chance, bean.getChanceStr());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // While the detail card is visible, any click only hides it, so the button under the
        // finger needs a second tap.
        if (clGoodDetail.getVisibility() == View.VISIBLE) {
            clGoodDetail.setVisibility(View.GONE);
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_close) {
            //关闭按钮
            if (flGiftChance.getVisibility() == View.VISIBLE) {
                flGiftChance.setVisibility(View.INVISIBLE);
                clBoxGifts.setVisibility(View.VISIBLE);
            } else {
                dismiss();
            }
        } else if (id == R.id.tv_tital) {
            //概率按钮
            flGiftChance.setVisibility(View.VISIBLE);
            clBoxGifts.setVisibility(View.INVISIBLE);
        } else if (id == R.id.fl_open_box_one) {
            openBox(1);
        } else if (id == R.id.fl_open_box_ten) {
            openBox(2);
        } else if (id == R.id.fl_box_result_bg) {
            // The overlay can be tapped away only after the guard is cleared; while the open
            // sequence runs, taps on it are ignored.
            if (flBoxResultBg.getVisibility() == View.VISIBLE && !isOpenBox) {
                flBoxResultBg.setVisibility(View.GONE);
                flBoxResultBg.setClickable(false);
                openBoxType = 1;
            }
        }
    }

    /**
     * Ignored while a draw is already in progress. The draw type is stored before initResultView
     * and the request, because both read openBoxType.
     */
    private void openBox(int type) {
        if (isOpenBox) {
            return;
        }
        isOpenBox = true;
        openBoxType = type;
        addReport("click", type == 1 ? "1" : "10");

        initResultView();

        int payWay;
        // Pay way 1 is sent when the tickets cover the draw, otherwise 0. With 3 tickets, a single
        // draw sends 1 and a ten draw sends 0.
        if (openBoxType == 1) {
            payWay = lotteryTicket > 0 ? 1 : 0;
        } else {
            payWay = lotteryTicket >= 10 ? 1 : 0;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the callbacks below can touch views.
        CommonServiceFactory.getInstance().createService(YueWanService.class).openWolfCoinBoxData(openBoxType, payWay).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseBean2<WolfOpenBoxData>>() {
            @Override
            public void onNext(BaseBean2<WolfOpenBoxData> wolfLotteryBaseBean) {
                super.onNext(wolfLotteryBaseBean);
                // If the popup was closed while waiting, only the guard is cleared and no view is
                // touched.
                if (!isShowing()) {
                    isOpenBox = false;
                    return;
                }
                // Success needs an ok response and at least one reward.
                if (wolfLotteryBaseBean != null && wolfLotteryBaseBean.isOk() && wolfLotteryBaseBean.data != null && wolfLotteryBaseBean.data.getRewards() != null && wolfLotteryBaseBean.data.getRewards().size() > 0) {
                    if (wolfLotteryBaseBean.data.getRewards().size() == 1) {
                        if (mAdapter != null) {
                            // A single reward highlights its own id in the grid and fills the
                            // single-result view with its count and icon.
                            startBoxOpenAnim(wolfLotteryBaseBean.data.getRewards().get(0).getId());
                            tvItemGiftNameOne.setText("x " + wolfLotteryBaseBean.data.getRewards().get(0).getGoods().getNum());
                            GlideTools.loadImageCenterFitCenter(context, wolfLotteryBaseBean.data.getRewards().get(0).getGoods().getMinIcon(), ivGiftIconOne, 0, com.brarofen.android.R.color.base_transparent);
                        }
                    } else {
                        // With several rewards, the result grid is built from them, and the
                        // highlight goes to the first item of the reward grid.
                        addOpenBoxResultView(wolfLotteryBaseBean.data.getRewards());
                        startBoxOpenAnim(mDatas.get(0).getId());
                    }

                    // Asks other screens to refresh balances and shop content, then fetches this
                    // popup's balance again so that the ticket count and prices stay current.
                    EventBus.getDefault().post(new BaseEvenTagBean("gameRefreshBalance"));
                    EventBus.getDefault().post(new BaseEvenTagBean("refreshShoppingPage"));

                    updateGoldParam();
                } else if (wolfLotteryBaseBean != null && wolfLotteryBaseBean.code == -2 && wolfLotteryBaseBean.data != null && wolfLotteryBaseBean.data.getGoodsSet() != null && wolfLotteryBaseBean.data.getGoodsSet().size() > 0) {
                    //金币不足
                    BaseToastUtils.getInstance().showToast(wolfLotteryBaseBean != null && !TextUtils.isEmpty(wolfLotteryBaseBean.message) ? wolfLotteryBaseBean.message : "金币不足");
                    BaseWolfIconBoxPop.this.dismiss();
                    new BaseWolfGoldCoinRechargePop(context, wolfLotteryBaseBean.data).showPopupWindow();
                    isOpenBox = false;
                } else {
                    // Any other failure shows the server message if there is one, otherwise a
                    // default text, and frees the guard so the user can retry.
                    BaseToastUtils.getInstance().showToast(wolfLotteryBaseBean != null && !TextUtils.isEmpty(wolfLotteryBaseBean.message) ? wolfLotteryBaseBean.message : "开福袋失败");
                    isOpenBox = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error also frees the guard so another draw can be started.
                isOpenBox = false;
                BaseToastUtils.getInstance().showToast("开福袋失败");
            }
        });
    }

    /**
     * Resizes the result panel by reward count: fewer than 7 rewards gives 220x280dp, more gives
     * 270x325dp. It then places each reward view in the FrameLayout with left and top margins.
     * Rows are 84dp apart and most columns step 64dp. Counts outside 2 to 10 get no margins, so
     * their views stack at the top-left.
     */
    private void addOpenBoxResultView(List<WolfLotteryReward> rewards) {
        if (rewards != null && rewards.size() > 0) {
            int rewardSize = rewards.size();
            FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) flBoxResult.getLayoutParams();
            FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) flResultContent.getLayoutParams();
            if (rewardSize < 7) {
                params1.width = DimensionUtil.dp2px(220);
                params1.height = DimensionUtil.dp2px(280);
                if (2 == rewardSize) {
                    params2.setMargins(0, DimensionUtil.dp2px(108), 0, 0);
                } else {
                    params2.setMargins(0, DimensionUtil.dp2px(74), 0, 0);
                }
            } else {
                params1.width = DimensionUtil.dp2px(270);
                params1.height = DimensionUtil.dp2px(325);
                if (7 == rewardSize || 8 == rewardSize) {
                    params2.setMargins(0, DimensionUtil.dp2px(96), 0, 0);
                } else {
                    params2.setMargins(0, DimensionUtil.dp2px(67), 0, 0);
                }
            }
            // Clears the views from the previous ten draw before adding the new ones.
            flBoxResultTen.removeAllViews();
            int dp84 = DimensionUtil.dp2px(84);
            int dp86 = DimensionUtil.dp2px(86);
            int dp23 = DimensionUtil.dp2px(23);
            int dp32 = DimensionUtil.dp2px(32);
            int dp29 = DimensionUtil.dp2px(29);
            int dp64 = DimensionUtil.dp2px(64);

            for (int i = 0; i < rewards.size(); i++) {
                GameOenBoxIteamView gameOenBoxIteamView = new GameOenBoxIteamView(this.context);
                gameOenBoxIteamView.setData(rewards.get(i));

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

                // With two rewards, the second sits 86dp to the right of the first on the same
                // row.
                if (rewardSize == 2 && i == 1) {
                    params.leftMargin = dp86;
                } else if (rewardSize == 3) {
                    if (i == 0) {
                        params.setMargins(dp86 / 2, 0, 0, 0);
                    } else {
                        params.setMargins((i / 2) * dp86, dp84, 0, 0);
                    }
                } else if (rewardSize == 4) {
                    if (i == 0) {
                        params.setMargins(0, 0, 0, 0);
                    } else if (i == 1) {
                        params.setMargins(dp64 + dp23, 0, 0, 0);
                    } else if (i == 2) {
                        params.setMargins(0, dp84, 0, 0);
                    } else if (i == 3) {
                        params.setMargins(dp64 + dp23, dp84, 0, 0);
                    }
                } else if (rewardSize == 5) {
                    // With five rewards, the top two start at 32dp and 96dp, and the bottom three
                    // sit at 0, 64 and 128dp.
                    if (i < 2) {
                        params.setMargins((i % 2) * dp64 + dp32, 0, 0, 0);
                    } else if (i < 4) {
                        params.setMargins((i % 2) * dp64, dp84, 0, 0);
                    } else {
                        params.setMargins(dp64 * 2, dp84, 0, 0);
                    }
                } else if (rewardSize == 6) {
                    // With six rewards, they form two rows of three at 0, 64 and 128dp.
                    if (i < 3) {
                        params.setMargins((i % 3) * dp64, 0, 0, 0);
                    } else {
                        params.setMargins((i % 3) * dp64, dp84, 0, 0);
                    }
                } else if (rewardSize == 7) {
                    // With seven rewards, the top three are shifted 29dp to the right, and the
                    // bottom row holds four at 0, 64, 128 and 192dp.
                    if (i < 3) {
                        params.setMargins((i % 3) * dp64 + dp29, 0, 0, 0);
                    } else if (i < 6) {
                        params.setMargins((i % 3) * dp64, dp84, 0, 0);
                    } else {
                        params.setMargins(dp64 * 3, dp84, 0, 0);
                    }
                } else if (rewardSize == 8) {
                    // With eight rewards, they form two full rows of four.
                    if (i < 4) {
                        params.setMargins((i % 4) * dp64, 0, 0, 0);
                    } else {
                        params.setMargins((i % 4) * dp64, dp84, 0, 0);
                    }
                } else if (rewardSize == 9) {
                    // With nine rewards, there are two rows of four, and the ninth sits alone on a
                    // third row at 87dp, 168dp down.
                    if (i < 4) {
                        params.setMargins((i % 4) * dp64, 0, 0, 0);
                    } else if (i < 8) {
                        params.setMargins((i % 4) * dp64, dp84, 0, 0);
                    } else {
                        params.setMargins(dp64 + dp23, dp84 * 2, 0, 0);
                    }
                } else if (rewardSize == 10) {
                    // With ten rewards, there are two rows of four, then i=8 and i=9 on the third
                    // row at 64dp and 128dp, with top (8/4)*84 = 168dp.
                    if (i < 4) {
                        params.setMargins((i % 4) * dp64, 0, 0, 0);
                    } else if (i < 8) {
                        params.setMargins((i % 4) * dp64, (i / 4) * dp84, 0, 0);
                    } else {
                        params.setMargins((i % 4) * dp64 + dp64, (i / 4) * dp84, 0, 0);
                    }
                }
                flBoxResultTen.addView(gameOenBoxIteamView, params);
            }
        }
    }

    /**
     * Clears every new flag and redraws the grid; this runs once the result overlay appears.
     */
    private void updateDataNewState() {
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setNew(false);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 标记中奖礼物，十连时延迟播放开箱动画
     */
    private void startBoxOpenAnim(int lotteryId) {
        // For a single draw, this only marks the win; the animation for that case is started in
        // the listener's onWinPrizeItem.
        mAdapter.setWin(lotteryId);
        if (openBoxType != 1) {
            flOpenBoxTen.postDelayed(() -> {
                // Checked again after the delay, because a back press or an overlay tap in the
                // meantime may have ended the draw or reset the type.
                if (isOpenBox && openBoxType != 1) {
                    ivBoxOpen.setVisibility(View.INVISIBLE);
                    svOpenBox.startAnimation();
                    showBoxOpenResultView();
                }
            }, 1500);
        }
    }

    private void showBoxOpenResultView() {

        // Shows the result container that matches the draw type, then starts the overlay animation
        // 500 ms later.
        if (openBoxType == 1) {
            flBoxResultOne.setVisibility(View.VISIBLE);
            flBoxResultTen.setVisibility(View.GONE);
        } else {
            flBoxResultTen.setVisibility(View.VISIBLE);
            flBoxResultOne.setVisibility(View.GONE);
        }

        flBoxResult.postDelayed(this::startBoxOpenResultAnim, 500);
    }

    private void startBoxOpenResultAnim() {
        // If the guard was cleared during the 500 ms delay, nothing is shown. The guard stays set
        // through the pop-in and the 1500 ms pause after it. This blocks new draws and overlay
        // taps until the overlay hides itself and resets the type to 1.
        if (isOpenBox) {
            updateDataNewState();
            flBoxResultBg.setClickable(true);
            flBoxResultBg.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.wolf_coin_pop_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (flBoxResultBg != null) {
                        flBoxResultBg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isOpenBox = false;
                                if (flBoxResultBg != null) {
                                    flBoxResultBg.setVisibility(View.GONE);
                                    flBoxResultBg.setClickable(false);
                                }
                                openBoxType = 1;
                            }
                        }, 1500);
                    } else {
                        isOpenBox = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            flBoxResult.startAnimation(animation);
            // For a single draw, the win highlight is cleared once the result is visible; for a
            // ten draw it was already reset in onWinPrizeItem.
            if (openBoxType == 1) {
                mAdapter.resetWin();
            }
        }
    }


    /**
     * Builds a three-step scale pop on both axes, from 0.1 to 1.15, then to 0.88, then to 1; the
     * set is returned unstarted.
     */
    private Animator startAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleAnim01 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.1f, 1.15f), PropertyValuesHolder.ofFloat("scaleY", 0.1f, 1.15f));
        scaleAnim01.setDuration(68);
        ObjectAnimator scaleAnim02 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.15f, 0.88f), PropertyValuesHolder.ofFloat("scaleY", 1.15f, 0.88f));
        scaleAnim01.setDuration(88);
        ObjectAnimator scaleAnim03 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.88f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.88f, 1f));
        scaleAnim01.setDuration(88);
        animatorSet.playSequentially(scaleAnim01, scaleAnim02, scaleAnim03);
        return animatorSet;
    }


    /**
     * Runs on the main thread. Only type id 2000 with a JSON type of 1 and a non-empty svga_app
     * value loads that SVGA into the fragment view. Malformed JSON or a missing type key throws
     * from the JSON calls, and the exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventTagBeanMessage(GlobalSocketReceiveEvent event) {
        if (event != null) {
            try {
                Log.i("eventTagBeanMessage", "event:" + event.getMessage() + "____type:" + event.getTypeId());
                if (event.getTypeId() == 2000) {
                    JSONObject jsonObject = new JSONObject(event.getMessage());
                    int type = jsonObject.getInt("type");
                    if (type == 1) {
                        JSONObject info = jsonObject.optJSONObject("data");
                        if (info != null) {
                            String svgaApp = info.optString("svga_app");
                            if (!TextUtils.isEmpty(svgaApp)) {
                                if (parser == null) {
                                    parser = new SVGAParser(context);
                                }
                                SvgnImageUtils.getInstance().loadSvgnNet(parser, svOpenBoxFragment, svgaApp, 1, SVGAImageView.FillMode.Clear);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the result overlay is showing, a back press hides it, clears the guard and resets
        // the type, the same as an overlay tap; otherwise the default back handling runs.
        if (flBoxResultBg.getVisibility() == View.VISIBLE) {
            isOpenBox = false;
            flBoxResultBg.setVisibility(View.GONE);
            flBoxResultBg.setClickable(false);
            openBoxType = 1;
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onShowing() {
        super.onShowing();
        // Reports the open action without a type, so the report has no type key.
        addReport("open", "");
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Pairs with the registration in initData. Both SVGA views are stopped and cleared so they
        // do not keep playing after the popup is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (svOpenBox != null) {
            svOpenBox.stopAnimation(true);
        }
        if (svOpenBoxFragment != null) {
            svOpenBoxFragment.stopAnimation(true);
        }
        addReport("close", "");
    }


    /**
     * Fetches the box data again but updates only the balance and price labels; the reward lists
     * stay as they were.
     */
    private void updateGoldParam() {
        CommonServiceFactory.getInstance().createCommonService(YueWanService.class).getWolfCoinBoxData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<BaseBean2<WolfCoinBoxData>>() {
            @Override
            public void onNext(BaseBean2<WolfCoinBoxData> wolfCoinLibBaseBean) {
                super.onNext(wolfCoinLibBaseBean);
                if (wolfCoinLibBaseBean.isOk() && wolfCoinLibBaseBean.data != null) {
                    updateGoldTicket(wolfCoinLibBaseBean.data);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void updateGoldTicket(WolfCoinBoxData wolfCoinBoxData) {
        // The price labels follow the same thresholds as the pay way in openBox. With 3 tickets,
        // the single draw shows 1 with a ticket icon and the ten draw shows the coin price. With
        // 12 tickets, both show ticket counts, 1 and 10. With 0 tickets, both show coin prices.
        lotteryTicket = wolfCoinBoxData.getLotteryTicket();
        tvQuickTicket.setText("" + lotteryTicket);
        // Empty coin or diamond strings are shown as "0".
        tvQuickGoldIcon.setText(TextUtils.isEmpty(wolfCoinBoxData.getCoins())?"0":wolfCoinBoxData.getCoins());
        tvQuickDiamond.setText(!TextUtils.isEmpty(wolfCoinBoxData.getDiamonds())?wolfCoinBoxData.getDiamonds():"0");
        Drawable goldCoinDrable = ResUtil.getDrawable(R.drawable.ic_wolf_coin_gold);
        Drawable lotteryDrawable = ResUtil.getDrawable(R.drawable.quick_ticket_pill_wolf_small);
        if (lotteryTicket > 0) {
            tvOpenBoxOnePrice.setText("1");
            tvOpenBoxOnePrice.setCompoundDrawablesWithIntrinsicBounds(lotteryDrawable, null, null, null);
            if (lotteryTicket < 10) {
                tvOpenBoxTenPrice.setText("" + wolfCoinBoxData.getLotteryPriceTen());
                tvOpenBoxTenPrice.setCompoundDrawablesWithIntrinsicBounds(goldCoinDrable, null, null, null);
            } else {
                tvOpenBoxTenPrice.setText("10");
                tvOpenBoxTenPrice.setCompoundDrawablesWithIntrinsicBounds(lotteryDrawable, null, null, null);
            }
        } else {
            tvOpenBoxOnePrice.setText("" + wolfCoinBoxData.getLotteryPrice());
            tvOpenBoxTenPrice.setText("" + wolfCoinBoxData.getLotteryPriceTen());
            tvOpenBoxOnePrice.setCompoundDrawablesWithIntrinsicBounds(goldCoinDrable, null, null, null);
            tvOpenBoxTenPrice.setCompoundDrawablesWithIntrinsicBounds(goldCoinDrable, null, null, null);
        }
    }


    /**
     * Reports only when reporting is allowed. The type key is left out when empty, as it is for
     * open and close, and any exception is caught so reporting cannot break the popup.
     */
    private void addReport(String action, String type) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("action", action);
                if (!TextUtils.isEmpty(type)) {
                    map.put("type", type);
                }
                map.put("title", "fortune_bag");
                ReportEvenUtils.reportEven(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
