/*
 * Shows a centered popup of daily sign-in rewards and lets the user claim today's reward over the
 * network. The constructor copies the day list, binds the views and the claim button, builds the
 * reward grid, and starts decoding each reward's SVGA URL into a map that onDismiss releases. A
 * tap on the claim button runs gameSign. On a zero response code it hands off to doSignSuccess,
 * which notifies either the callback or EventBus, dismisses this popup and opens
 * GameLeyuanSignSuccessPop with the returned gifts. A non-zero code or a network error only shows
 * a toast.
 */
package com.brarofen.game.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;
import com.brarofen.game.bean.GameSignListBean;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.bean.GameSignSuccessBean;
import com.brarofen.game.utils.GameSignManager;
import com.brarofen.game.views.GameLySignGiftIteamView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 乐园游戏签到弹窗
 */
public class GameLeyuanSignPop extends BasePopupWindow {


    private Context context;

    /**
     * Private copy of the caller's day list; the adapter is built over this same instance, so
     * changes to it show up on the next bind.
     */
    private List<GameSignListBean.DataBean> mListData = new ArrayList<>();

    private CommonAdapter mAdapter;

    private RecyclerView mRecyclerView;

    private TextView tvSign;

    private TextView tvSuccessTital;
    private ViewGroup flGameSignSuccess;

    /**
     * Maps an SVGA URL to its decoded entity; it is filled asynchronously by preLoadSvgaData
     * callbacks and emptied in onDismiss.
     */
    private HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();
    /**
     * May be null; doSignSuccess checks it and falls back to an EventBus message when it is
     * missing.
     */
    private GameSignManager.OnGameSignSuccess signCallBack;

    public GameLeyuanSignPop(Context context, List<GameSignListBean.DataBean> signListData, GameSignManager.OnGameSignSuccess onGameSignSuccess) {
        super(context);
        this.context = context;
        this.mListData.clear();
        // A null list leaves mListData empty, which gives an empty grid and a disabled claim
        // button.
        if (signListData != null) {
            this.mListData.addAll(signListData);
        }

        signCallBack = onGameSignSuccess;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initViews();
        //预加载领取成功动画
        preLoadSvgaData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_game_ly_sign);
    }


    @Override
    public void onShowing() {
        super.onShowing();
        // Replays the shared show animation on the content view every time the popup appears.
        AnimationUtils.startLySignPopShowAnim(getContentView(), null);
    }

    private void initViews() {
        View ivClose = findViewById(R.id.iv_close);
        // Closing goes through dismiss, so onDismiss still releases the decoded SVGA entities.
        ivClose.setOnClickListener(v -> dismiss());
        flGameSignSuccess = findViewById(R.id.fl_game_sign_success);
        tvSuccessTital = findViewById(R.id.tv_success_tital);
        tvSign = findViewById(R.id.tv_sign);
        // Each tap accepted by onNoDoubleClick sends one claim request.
        tvSign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                gameSign();
            }
        });
        mRecyclerView = findViewById(R.id.recyclerView);
        // Must run after tvSign is looked up, because the grid setup also sets the button's state.
        initSignGiftRecyclerView();
    }


    /**
     * 预先加载游戏签到SVGA动画
     */
    private void preLoadSvgaData() {
        try {
            // Keyed by URL, so gifts that share one SVGA URL are decoded once; the gift-name
            // values are never read afterwards.
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < mListData.size(); i++) {
                if (mListData.get(i).getGift_list() == null) {
                    continue;
                }
                for (int j = 0; j < mListData.get(i).getGift_list().size(); j++) {
                    hashMap.put(mListData.get(i).getGift_list().get(j).get_svga_url(), mListData.get(i).getGift_list().get(j).getGift_name());
                }
            }
            gameSignSVGAVideoEntityMap.clear();
            Set<String> keySets = hashMap.keySet();
            Iterator<String> iterator = keySets.iterator();
            while (iterator.hasNext()) {
                String sgvaUrl = iterator.next();
                // Only URLs ending exactly in "svga" or "SVGA" are decoded; null URLs and other
                // casings such as "Svga" are skipped.
                if (sgvaUrl != null && (sgvaUrl.endsWith("svga") || sgvaUrl.endsWith("SVGA"))) {
                    // If new URL throws for a malformed string, the outer catch ends the whole
                    // loop, so the remaining URLs are not decoded.
                    SVGAParser.Companion.shareParser().decodeFromURL(new URL(sgvaUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            // The decoded result is dropped when the context is null, the activity
                            // is finishing, or the popup is not showing when the callback runs.
                            if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                                return;
                            }
                            gameSignSVGAVideoEntityMap.put(sgvaUrl, videoItem);
                            Log.d("preLoadSvgaData", sgvaUrl);
                        }

                        // A failed decode leaves no entry for that URL.
                        @Override
                        public void onError() {
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSignGiftRecyclerView() {

        // Becomes true as soon as any day has status 2. Example: statuses 1,1,2,3,3,3,3 enable the
        // button with the claim label; without a 2 the button is disabled and shows the
        // already-claimed text.
        boolean isSigned = false;
        for (int i = 0; i < mListData.size(); i++) {
            if (2 == mListData.get(i).getStatus()) {
                isSigned = true;
                break;
            }
        }
        tvSign.setEnabled(isSigned);
        if (isSigned) {
            tvSign.setText("领 取");
            tvSign.setTextColor(ColorUtils.parseColor("#804A20"));
            tvSign.setBackgroundResource(R.drawable.room_ic_ly_btn_enable);
        } else {
            tvSign.setText("今日已领取");
            tvSign.setTextColor(ColorUtils.parseColor("#797979"));
            tvSign.setBackgroundResource(R.drawable.room_ic_ly_btn_disable);
        }
        mAdapter = new CommonAdapter<GameSignListBean.DataBean>(
                context, R.layout.room_game_item_sign_leyuan, mListData) {
            @Override
            protected void convert(ViewHolder holder, GameSignListBean.DataBean sign, int position) {

                // Days 1 to 6 get their own day label and day 7 gets the seven-consecutive-days
                // label; any other day value sets no text on the recycled holder.
                if (1 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第一天");
                } else if (2 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第二天");
                } else if (3 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第三天");
                } else if (4 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第四天");
                } else if (5 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第五天");
                } else if (6 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "第六天");
                } else if (7 == sign.getDay()) {
                    holder.setText(R.id.tv_item_tital, "连续登录七天");
                }

                TextView tv = (TextView) holder.getView(R.id.tv_item_tital);
                // Status sets the title colour, the card background and the gift alpha. Status 1
                // dims the gifts to 0.3, statuses 2 and 3 keep them opaque, and other values leave
                // the holder's previous styling.
                if (1 == sign.getStatus()) {
                    tv.setTextColor(ColorUtils.parseColor("#807A72"));
                    holder.setBackgroundRes(R.id.flContent, R.drawable.bg_leyuan_game_sign_item1);
                    holder.getView(R.id.ll_sign_gift).setAlpha(0.3f);
                } else if (2 == sign.getStatus()) {
                    tv.setTextColor(ColorUtils.parseColor("#804A20"));
                    holder.setBackgroundRes(R.id.flContent, R.drawable.bg_leyuan_game_sign_item2);
                    holder.getView(R.id.ll_sign_gift).setAlpha(1f);
                } else if (3 == sign.getStatus()) {
                    tv.setTextColor(ColorUtils.parseColor("#66615B"));
                    holder.setBackgroundRes(R.id.flContent, R.drawable.bg_leyuan_game_sign_item3);
                    holder.getView(R.id.ll_sign_gift).setAlpha(1f);
                }

                LinearLayout mLlSignGift = holder.getView(R.id.ll_sign_gift);
                // The iv_game_sign marker is visible only for status 1 days.
                holder.setVisible(R.id.iv_game_sign, 1 == sign.getStatus());
                // Holders are recycled, so earlier gift views are removed first; without this,
                // gifts from a previous binding would pile up.
                mLlSignGift.removeAllViews();
                if (sign.getGift_list() != null && sign.getGift_list().size() != 0) {
                    mLlSignGift.setVisibility(View.VISIBLE);
                    for (GameSignRewardBean rewardBean : sign.getGift_list()) {
                        GameLySignGiftIteamView itemView = new GameLySignGiftIteamView(context);
                        // The last argument is true only when the day carries more than one gift.
                        itemView.setData(rewardBean, sign.getStatus(), (sign.getGift_list().size() > 1));
                        mLlSignGift.addView(itemView);
                    }
                } else {
                    mLlSignGift.setVisibility(View.GONE);
                }
            }
        };
        // Three columns; position 6, the seventh day, spans all three, so days 1 to 6 fill two
        // rows of three and day 7 takes a full-width row below.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 6 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 签到接口
     */
    private void gameSign() {
        final ChatRoomService service = CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class);
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where the views are touched.
        service.gameSigned(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CommonObserver<GameSignSuccessBean>() {
                            @Override
                            public void onNext(GameSignSuccessBean bean) {
                                super.onNext(bean);
                                // Any shared loading dialog is cancelled on both the success and
                                // error paths.
                                CommonDialog.cancelDialog();
                                // A response that arrives after the popup closed or the activity
                                // began finishing is ignored, so no success popup opens over a
                                // gone screen.
                                if (context == null || !isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) {
                                    return;
                                }

                                // Only code 0 counts as success; otherwise the server message is
                                // shown, or the default failure text when it is empty.
                                if (bean != null && bean.getCode() == 0) {
                                    doSignSuccess(bean);
                                } else {
                                    BaseToastUtils.getInstance().showToast(bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage() : "领取失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                CommonDialog.cancelDialog();
                                // Network failures always show the default failure text.
                                BaseToastUtils.getInstance().showToast("领取失败");
                            }
                        });
    }


    /**
     * 签到成功处理
     *
     * @param event
     */
    private void doSignSuccess(GameSignSuccessBean event) {
        // The callback path needs a callback, non-null data and a non-null give_days list. It
        // passes the number of give_days entries and also posts a tag-5080 event; otherwise a
        // tagged "gameSigndSuccess" message is posted instead.
        if (signCallBack != null && event.getData() != null && event.getData().getGive_days() != null) {
            signCallBack.onGameSignSuccess(event.getData().getGive_days().size());
            EventBus.getDefault().post(new BaseEvenTagBean(5080));
        } else {
            BaseEvenTagBean tag = new BaseEvenTagBean();
            tag.setMessageStr("gameSigndSuccess");
            EventBus.getDefault().post(tag);
        }
        // This popup is dismissed before the success popup opens, which also releases its decoded
        // SVGA entities.
        dismiss();
        // Missing data passes a null gift list; the success popup then has nothing to lay out and
        // dismisses itself.
        GameLeyuanSignSuccessPop gameSignSuccessPop = new GameLeyuanSignSuccessPop(context, event.getData() != null ? event.getData().getGift_list() : null);
        gameSignSuccessPop.showPopupWindow();
    }


    /**
     * 签到上报
     *
     * @param action
     */
    public void addReport(String action) {
        // Sends a "sign_in" event with the given action only when reporting is allowed; any
        // exception is printed and swallowed.
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", action);
                ReportEvenUtils.reportEven("sign_in", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears every decoded entity, then empties the map; decode callbacks that arrive later
        // are dropped by the isShowing check.
        if (gameSignSVGAVideoEntityMap != null) {
            Iterator<SVGAVideoEntity> iterator = gameSignSVGAVideoEntityMap.values().iterator();
            while (iterator.hasNext()) {
                SVGAVideoEntity videoEntity = iterator.next();
                if (videoEntity != null) {
                    videoEntity.clear();
                }
            }
            gameSignSVGAVideoEntityMap.clear();
        }
    }
}
