/*
 * Shows a centred, self-dismissing popup with the final standings of a team contest. It names the
 * winning team and its total score, lists the ranked users with medal badges and scores, and shows
 * the prizes that apply to the viewer. Everything is read in the constructor from the
 * TypeId33Type93Data's final rank data and its two teams, through initView, initListener and
 * initData in that order. The claim button shows only when the viewer is in the winning team's
 * user list, and pressing it sends a claim request with type 1. A five-second timer closes the
 * popup, and onDismiss cancels that timer.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.typebean.AwardInfo;
import com.brarofen.chatroom.bean.typebean.FinalRankData;
import com.brarofen.chatroom.bean.typebean.Rank;
import com.brarofen.chatroom.bean.typebean.Team;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data;
import com.brarofen.chatroom.bean.typebean.User;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.chatroom.utils.SvgnImageUtils;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseRoomNationalRankPop extends BasePopupWindow {

    private Context context;
    /**
     * Payload that supplies the final rank data, both teams, and the base and game ids for the
     * claim request.
     */
    private final TypeId33Type93Data typeId33Type93Data;
    private CountDownTimer countDownTimer;
    /**
     * Auto-dismiss delay in milliseconds, also used as the tick interval.
     */
    private final int timeCountDown = 5000;
    private RelativeLayout rlBg;
    private TextView tvWinnerTitle;
    private TextView tvGameTitle;
    private TextView btnGet;
    private RecyclerView rvNationalRank;
    private RecyclerView rclRankGift;
    /**
     * Room id, sent first in the claim request.
     */
    private int cid;
    /**
     * Viewer's uid, checked against the winning team's members and against the ranked users.
     */
    private final int currentId;

    /**
     * initView has to come first, because the listener and data setup both use the view fields it
     * fills.
     */
    public BaseRoomNationalRankPop(Context context, int cid, TypeId33Type93Data typeId33Type93Data, int currentId) {
        super(context);
        this.cid = cid;
        this.context = context;
        this.typeId33Type93Data = typeId33Type93Data;
        this.currentId = currentId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales in about the centre from 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Scales out about the centre to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_national_rank);
    }

    private void initView() {
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        tvWinnerTitle = findViewById(com.brarofen.chatroom.R.id.tv_winner_title);
        tvGameTitle = findViewById(com.brarofen.chatroom.R.id.tv_game_title);
        btnGet = findViewById(com.brarofen.chatroom.R.id.btn_get);
        rvNationalRank = findViewById(com.brarofen.chatroom.R.id.rv_national_rank);
        rclRankGift = findViewById(com.brarofen.chatroom.R.id.rclRankGift);
    }

    private void initListener() {
        btnGet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                getAward();
            }
        });
    }

    private void initData() {
        FinalRankData finalRankData = typeId33Type93Data.getFinal_rank_data();
        Team team1 = typeId33Type93Data.getTeam1();
        Team team2 = typeId33Type93Data.getTeam2();
        List<User> user_list = null;
        // A win_team of 1 picks team1 and any other value picks team2. The chosen team supplies
        // the title, the total score, and the member list that later decides whether the claim
        // button shows.
        int win_team = finalRankData.getWin_team();
        if (win_team == 1) {
            tvWinnerTitle.setText(team1.getTeam_name() + "获胜");
            tvGameTitle.setText("总力量值: " + team1.getScore());
            user_list = team1.getUser_list();
        } else {
            tvWinnerTitle.setText(team2.getTeam_name() + "获胜");
            tvGameTitle.setText("总力量值: " + team2.getScore());
            user_list = team2.getUser_list();
        }

        // Only onFinish does work: the popup dismisses itself five seconds after initData unless
        // it is closed sooner.
        countDownTimer = new CountDownTimer(timeCountDown, timeCountDown) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
        // Ranked users in list order; each row's position decides its badge.
        List<Rank> rankList = finalRankData.getRank_list();
        CommonAdapter<Rank> commonAdapter = new CommonAdapter<Rank>(
                context,
                com.brarofen.chatroom.R.layout.room_national_games_rank_item,
                rankList
        ) {

            @Override
            protected void convert(ViewHolder holder, Rank item, int position) {
                // A null rank, or one without user_info, returns early and leaves that row's views
                // unchanged.
                Rank rank = rankList.get(position);
                if (rank == null || rank.getUser_info() == null)
                    return;
                // Position 0 gets the gold badge, position 1 silver, and every later row copper;
                // each branch overwrites the initial value.
                int resId = com.brarofen.chatroom.R.drawable.room_pk_rank_copper;
                if (position == 0) {
                    resId = com.brarofen.chatroom.R.drawable.room_pk_rank_gold;
                } else if (position == 1) {
                    resId = com.brarofen.chatroom.R.drawable.room_pk_rank_silver;
                } else {
                    resId = com.brarofen.chatroom.R.drawable.room_pk_rank_copper;
                }
                holder.setImageResource(com.brarofen.chatroom.R.id.iv_item_num, resId);
                // The avatar is loaded center-cropped, with the same grey color used for all three
                // color arguments.
                GlideTools.loadImageCenterCrop(
                        mContext,
                        rank.getUser_info().getAvatar(),
                        holder.getView(com.brarofen.chatroom.R.id.riv_item_header),
                        1,
                        com.brarofen.chatroom.R.color.room_f2f2f2,
                        com.brarofen.chatroom.R.color.room_f2f2f2,
                        com.brarofen.chatroom.R.color.room_f2f2f2
                );
                holder.setText(com.brarofen.chatroom.R.id.tv_name, rank.getUser_info().getNickname());
                // Score followed by a power label, for example "120 力量".
                holder.setText(com.brarofen.chatroom.R.id.tv_rank_score, rank.getScore() + " 力量");
            }
        };
        rvNationalRank.setLayoutManager(new LinearLayoutManager(context));
        rvNationalRank.setItemAnimator(new DefaultItemAnimator());
        rvNationalRank.setAdapter(commonAdapter);

        // Every member of the winning team is checked, and containMySelf ends true if any member's
        // uid equals currentId.
        boolean containMySelf = false;
        for (User user : user_list) {
            if (user.getUid() == currentId) {
                containMySelf = true;
            }
        }
        if (containMySelf) {
            btnGet.setVisibility(View.VISIBLE);
        } else {
            btnGet.setVisibility(View.GONE);
        }
        boolean finalContainMySelf = containMySelf;
        // Posted through the button so it runs later on the UI thread: the background is 475 dp
        // tall with the claim button and 431 dp without it.
        btnGet.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
                layoutParams.height = DimensionUtil.dp2px(finalContainMySelf ? 475 : 431);
                rlBg.setLayoutParams(layoutParams);
            }
        });


        // Finds the viewer's place in the rank list, skipping null entries and entries without
        // user info. index is read only when a match was found, so it never goes past the list.
        // For example, a viewer at the third entry leaves index 2, and the prize row then shows
        // that rank's own award list; a viewer who is not ranked sees the common award list.
        boolean containOneRank = false;
        int index = 0;
        for (Rank rank : finalRankData.getRank_list()) {
            if (rank != null && rank.getUser_info() != null && rank.getUser_info().getUid() == currentId) {
                containOneRank = true;
                break;
            }
            index++;
        }
        List<AwardInfo> awardList = containOneRank ?
                finalRankData.getRank_list().get(index).getAward_list() :
                finalRankData.getCommon_award_list();
        CommonAdapter<AwardInfo> commonAdapter1 = new CommonAdapter<AwardInfo>(
                context,
                com.brarofen.chatroom.R.layout.room_national_games_rank_gift_item,
                awardList
        ) {

            @Override
            protected void convert(ViewHolder holder, AwardInfo item, int position) {
                // Each award picks the SVGA loader when its pic contains .svga and Glide
                // otherwise. The title and the suffix go to separate text views, whereas the
                // award-step popup joins them into one.
                AwardInfo awardInfo = awardList.get(position);
                if (awardInfo == null)
                    return;
                if (awardInfo.getPic().contains(".svga")) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), holder.getView(com.brarofen.chatroom.R.id.iv_award_img), awardInfo.getPic());
                } else {
                    GlideTools.loadImageCenterFitCenter(mContext, awardInfo.getPic(), holder.getView(com.brarofen.chatroom.R.id.iv_award_img), 0, R.color.base_transparent);
                }
                holder.setText(com.brarofen.chatroom.R.id.tv_award_name, awardInfo.getTitle());
                holder.setText(com.brarofen.chatroom.R.id.tv_award_num, awardInfo.getTitle_suffix());

            }
        };
        // Prizes scroll horizontally from left to right.
        rclRankGift.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rclRankGift.setItemAnimator(new DefaultItemAnimator());
        rclRankGift.setAdapter(commonAdapter1);
    }

    @Override
    public void onDismiss() {
        // Cancelling stops the timer from calling dismiss on a popup that is already closed.
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Same claim call as the award-step popup, but with 1 as the last argument. The request runs
     * on the IO scheduler and the reply is handled on the main thread.
     */
    private void getAward() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getAward(cid, typeId33Type93Data.getBase_id(), typeId33Type93Data.getGame_id(), 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ErrorMsgBean>() {
                    @Override
                    public void onNext(ErrorMsgBean errorMsgBean) {
                        if (errorMsgBean != null) {
                            if (errorMsgBean.getError() == 0) {
                                if (!TextUtils.isEmpty(errorMsgBean.getError_msg())) {
                                    BaseToastUtils.getInstance().showToast(errorMsgBean.getError_msg());
                                }
                            } else {
                                BaseToastUtils.getInstance().showToast("领取成功");
                                BaseRoomNationalRankPop.this.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // The popup stays open after a failure, so the claim can be retried.
                        BaseToastUtils.getInstance().showToast("领取失败,请重试");
                    }
                });
    }
}
