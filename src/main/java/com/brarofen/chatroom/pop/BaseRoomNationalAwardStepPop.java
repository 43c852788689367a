/*
 * Shows a centred, self-dismissing popup that announces the result of one game in a team contest.
 * It reads the award block and both teams from the TypeId33Type93Data passed in, names the winning
 * team and the game, and shows each team's score for that game and the first prize. A claim button
 * appears only for users in the award uid list. The constructor does all the work: it looks up the
 * views, sets the button listener, and then initData fills the views and starts a five-second
 * timer that closes the popup. Pressing the button sends a claim request with type 0, and
 * dismissing the popup in any way cancels the timer.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.bean.ErrorMsgBean;
import com.brarofen.chatroom.bean.WebRoomDetailsBean;
import com.brarofen.chatroom.bean.typebean.AwardInfo;
import com.brarofen.chatroom.bean.typebean.GameAward;
import com.brarofen.chatroom.bean.typebean.Team;
import com.brarofen.chatroom.bean.typebean.TypeId33Type93Data;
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

public class BaseRoomNationalAwardStepPop extends BasePopupWindow {

    private TextView tvWinnerTitle;
    private Context context;
    /**
     * Message payload that supplies the award block, both teams, and the base and game ids sent
     * with the claim request.
     */
    private final TypeId33Type93Data typeId33Type93Data;
    /**
     * Auto-dismiss timer, created and started in initData and cancelled in onDismiss.
     */
    private CountDownTimer countDownTimer;
    /**
     * Total run time of the timer in milliseconds, also passed as its tick interval, so only
     * onFinish does any work.
     */
    private final int timeCountDown = 5000;
    private RelativeLayout rlBg;
    private TextView tvGameTitle;
    private SVGAImageView ivAwardImg;
    private TextView tvAwardDes;
    private TextView btnGet;
    private TextView tvLeftTeamPower;
    private TextView tvRightTeamPower;
    /**
     * Room id, passed as the first argument of the claim request.
     */
    private int cid;
    /**
     * Games of the room, searched by game_id to find the name of the awarded game. When this is
     * null or empty, the game title keeps its layout text.
     */
    private List<WebRoomDetailsBean.Game> mGameList;
    /**
     * Id of the viewing user, matched against the award uid list to decide whether the claim
     * button shows.
     */
    private final int currentId;

    /**
     * initView must run before the other two init calls, because initListener and initData both
     * use the view fields it fills.
     */
    public BaseRoomNationalAwardStepPop(Context context, int cid, TypeId33Type93Data typeId33Type93Data, List<WebRoomDetailsBean.Game> mGameList, int currentId) {
        super(context);
        this.cid = cid;
        this.context = context;
        this.typeId33Type93Data = typeId33Type93Data;
        this.mGameList = mGameList;
        this.currentId = currentId;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initView();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows about the centre from 10% to full size over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Shrinks about the centre from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_national_award_step);
    }

    private void initView() {
        tvWinnerTitle = findViewById(com.brarofen.chatroom.R.id.tv_winner_title);
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        tvGameTitle = findViewById(com.brarofen.chatroom.R.id.tv_game_title);
        ivAwardImg = findViewById(com.brarofen.chatroom.R.id.iv_award_img);
        tvAwardDes = findViewById(com.brarofen.chatroom.R.id.tv_award_des);
        btnGet = findViewById(com.brarofen.chatroom.R.id.btn_get);
        tvLeftTeamPower = findViewById(com.brarofen.chatroom.R.id.tv_left_team_power);
        tvRightTeamPower = findViewById(com.brarofen.chatroom.R.id.tv_right_team_power);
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
        GameAward game_award = typeId33Type93Data.getGame_award();
        Team team1 = typeId33Type93Data.getTeam1();
        Team team2 = typeId33Type93Data.getTeam2();
        int win_team = game_award.getWin_team();
        int award_game_id = game_award.getAward_game_id();
        // Linear search for the awarded game: i stops at the first match, or ends equal to the
        // list size when nothing matches, and in that case the bound check skips the title. For
        // example, game ids [3, 1, 2] with award_game_id 1 leave i = 1, so the title comes from
        // the second game.
        if (mGameList != null && mGameList.size() > 0) {
            int i = 0;
            for (WebRoomDetailsBean.Game game : mGameList) {
                if (game.game_id == award_game_id)
                    break;
                i++;
            }
            if (i < mGameList.size())
                tvGameTitle.setText(mGameList.get(i).game_name + "游戏");
        }
        // A win_team of 1 names team1; any other value names team2.
        if (win_team == 1) {
            tvWinnerTitle.setText(team1.getTeam_name() + "获胜");
        } else {
            tvWinnerTitle.setText(team2.getTeam_name() + "获胜");
        }
        // Only game ids 1 to 4 have score fields, so any other award_game_id shows 0 for both
        // teams.
        int leftNum = 0;
        if (award_game_id == 1) {
            leftNum = team1.getGame1_score();
        } else if (award_game_id == 2) {
            leftNum = team1.getGame2_score();
        } else if (award_game_id == 3) {
            leftNum = team1.getGame3_score();
        } else if (award_game_id == 4) {
            leftNum = team1.getGame4_score();
        }
        tvLeftTeamPower.setText(team1.getTeam_name() + "力量：" + leftNum);

        int rightNum = 0;
        if (award_game_id == 1) {
            rightNum = team2.getGame1_score();
        } else if (award_game_id == 2) {
            rightNum = team2.getGame2_score();
        } else if (award_game_id == 3) {
            rightNum = team2.getGame3_score();
        } else if (award_game_id == 4) {
            rightNum = team2.getGame4_score();
        }
        tvRightTeamPower.setText(team2.getTeam_name() + "力量：" + rightNum);


        List<AwardInfo> award_list = game_award.getAward_list();
        // Only the first award entry is displayed. A pic address containing .svga goes to the SVGA
        // loader and any other address goes to Glide. A null or empty pic leaves the image
        // untouched, but the description is still set.
        if (award_list != null && award_list.size() > 0) {
            String pic = award_list.get(0).getPic();
            if (!TextUtils.isEmpty(pic)) {
                if (pic.contains(".svga")) {
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.Companion.shareParser(), ivAwardImg, pic);
                } else {
                    GlideTools.loadImageCenterFitCenter(context, pic, ivAwardImg, 0, R.color.base_transparent);
                }
            }
            tvAwardDes.setText(award_list.get(0).getTitle() + award_list.get(0).getTitle_suffix());
        }
        List<Integer> award_uid_list = game_award.getAward_uid_list();
        boolean containMySelf = false;
        // The loop does not stop at the first match, so containMySelf ends true if any entry
        // equals currentId. A null or empty list keeps the button hidden.
        if (award_uid_list != null && award_uid_list.size() > 0) {
            for (Integer award_uid : award_uid_list) {
                if (award_uid == currentId)
                    containMySelf = true;
            }
        }
        if (containMySelf) {
            btnGet.setVisibility(View.VISIBLE);
        } else {
            btnGet.setVisibility(View.GONE);
        }
        boolean finalContainMySelf = containMySelf;
        // The background height is set later on the UI thread, posted through the button: 307 dp
        // when the claim button shows and 268 dp when it is gone.
        btnGet.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlBg.getLayoutParams();
                layoutParams.height = DimensionUtil.dp2px(finalContainMySelf ? 307 : 268);
                rlBg.setLayoutParams(layoutParams);
            }
        });
        // Because the interval equals the total, the popup closes itself five seconds after
        // initData unless it is dismissed earlier.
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
    }

    @Override
    public BasePopupWindow setFitSize(boolean enable) {
        return super.setFitSize(enable);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Sends the claim with the room id, base id, game id and a last argument of 0; the rank popup
     * sends 1 in that place. The request runs on the IO scheduler and the reply is handled on the
     * main thread, where the toasts and dismiss touch the UI.
     */
    private void getAward() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class)
                .getAward(cid, typeId33Type93Data.getBase_id(), typeId33Type93Data.getGame_id(), 0)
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
                                BaseRoomNationalAwardStepPop.this.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // After the base handler runs, a retry toast shows and the popup stays
                        // open, so the button can be pressed again.
                        BaseToastUtils.getInstance().showToast("领取失败,请重试");
                    }
                });
    }
}
