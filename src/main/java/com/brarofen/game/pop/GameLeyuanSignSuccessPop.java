/*
 * Shows the rewards just claimed for about 1.5 seconds, each as an item view placed by margins
 * inside a FrameLayout grid. The constructor copies the list and builds all item views up front.
 * onShowing reports "open", animates the content and schedules the automatic dismiss, and a tap on
 * the root closes the popup sooner. onDismiss releases any SVGA entities in the map and reports
 * "close".
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ReportUtils;
import com.brarofen.android.uitl.reportlog.ReportEvenUtils;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.utils.AnimationUtils;
import com.brarofen.game.bean.GameSignRewardBean;
import com.brarofen.game.views.GameLySignSuccessIteamView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 签到成功
 */
public class GameLeyuanSignSuccessPop extends BasePopupWindow {

    private Context context;

    /**
     * Private copy of the rewards; a null list from the caller leaves it empty.
     */
    private List<GameSignRewardBean> mListData =new ArrayList<>();
    private HashMap<String, SVGAVideoEntity> gameSignSVGAVideoEntityMap = new HashMap<>();


    public GameLeyuanSignSuccessPop(Context context, List<GameSignRewardBean> mSuccessListData) {
        super(context);
        this.context = context;
        mListData.clear();
        if (mSuccessListData != null) {
            mListData.addAll(mSuccessListData);
        }
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        initViews();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_room_game_ly_sign_success_pop);
    }

    @Override
    public void onShowing() {
        super.onShowing();
        addReport("open");
        AnimationUtils.startLySignPopShowAnim(getContentView(), null);
        //1.5秒后自动关闭
        getContentView().postDelayed(this::dismiss, 1500);
    }

    private void initViews() {
        //展示领取成功SVGA
        showSuccessView();
        // A tap anywhere on the root closes the popup before the timer does.
        findViewById(R.id.root).setOnClickListener(v -> dismiss());
    }


    /**
     * 显示领取成功的SVGA动画
     *
     */
    private void showSuccessView() {
        // With no rewards the popup dismisses at once and adds no views.
        if (mListData == null || mListData.size() == 0) {
            dismiss();
            return;
        }
        FrameLayout flSuccess = findViewById(R.id.fl_success);
        for (int i = 0; i < mListData.size(); i++) {
            int leftMargin = 0;
            // Columns are 90dp apart (75dp item plus 15dp gap). Example: index 4 is column 1, so
            // leftMargin is 90dp; index 5 is column 2, so 180dp.
            if (i % 3 != 0) {
                leftMargin = (i % 3) * DimensionUtil.dp2px(75) + (i % 3) * DimensionUtil.dp2px(15);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            int topMargin = 0;
            // Each row below the first gets a further 110dp top offset (97.5 + 12.5). Indices 0 to
            // 2 sit at the top.
            if (i / 3 >= 1) {
                // Example: index 7 is row 2, so the top margin is about 220dp.
                topMargin = (i / 3) * (DimensionUtil.dp2px(97.5f) + DimensionUtil.dp2px(12.5f));
            }
            layoutParams.setMargins(leftMargin, topMargin, 0, 0);

            GameLySignSuccessIteamView itemView = new GameLySignSuccessIteamView(context);
            //根据url获取缓存的Svga资源
            GameSignRewardBean rewardBean = mListData.get(i);
            // Each item gets the reward count, its SVGA URL, the shared parser and the map's entry
            // for that URL, which is null when no entity is stored.
            itemView.setData(rewardBean.getCount(), rewardBean.get_svga_url(), SVGAParser.Companion.shareParser(), gameSignSVGAVideoEntityMap.get(rewardBean.get_svga_url()));
            flSuccess.addView(itemView, layoutParams);
        }

    }


    public void addReport(String action) {
        if (ReportUtils.isAppCanReport()) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", action);
                // Same reporting rules as the sign-in popup, but under the "sign_in_success" event
                // name.
                ReportEvenUtils.reportEven("sign_in_success", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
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
        // The "close" report is sent on every dismiss, whether it comes from the timer, a tap or
        // an empty list.
        addReport("close");
    }
}
