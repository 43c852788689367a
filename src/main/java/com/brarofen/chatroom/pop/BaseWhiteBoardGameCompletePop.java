/*
 * Shows the end-of-game ranking for the draw-and-guess game as a centered popup. The constructor
 * reads the current user's id from MMKV, finds the views, wires the two buttons and then fills the
 * ranking from the AppTypeid53Bean data. That order matters because the later steps use the views
 * and the adapter built first. If the data has at least one user, a countdown of the data's cd
 * seconds closes the popup. The close button, the play-again button and a tap outside also close
 * it, and onDismiss cancels any pending timer.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.android.widget.dialog.CommonDialog;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.OpenTaskBean;
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean;
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey;
import com.brarofen.chatroom.service.ChatRoomService;
import com.brarofen.commonnet.CommonObserver;
import com.brarofen.commonnet.CommonServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 你画我猜游戏结束结算弹窗
 */
public class BaseWhiteBoardGameCompletePop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_again_game;
    private ImageView ivCloseResultPop;
    private RecyclerView recyclerViewRanking;
    /**
     * Rows are bound from this list directly in convert, by position, so it must stay in ranking
     * order and be changed in place.
     */
    private List<AppTypeid53Bean.DataBean.UsersRankingBean> listData = new ArrayList<>();
    private CommonAdapter mAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Optional hook run before dismissing when play-again is tapped; while it is null, the button
     * only closes the popup.
     */
    private View.OnClickListener mOnClickListener;
    private final Context mContext;
    private AppTypeid53Bean appTypeid53Bean;
    /**
     * Read once at construction; rows whose user id equals it get the rl_bg_line highlight.
     */
    private final int mCurrentUid;

    public BaseWhiteBoardGameCompletePop(Context context,
                                         AppTypeid53Bean appTypeid53Bean) {
        super(context);
        mContext = context;
        this.appTypeid53Bean = appTypeid53Bean;
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID);
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        setOutSideDismiss(true);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_base_white_board_game_complete);
    }


    private void initView() {
        tv_again_game = (TextView) findViewById(R.id.tv_again_game);
        ivCloseResultPop = (ImageView) findViewById(R.id.iv_close_complete_pop);
        recyclerViewRanking = (RecyclerView) findViewById(R.id.recyclerView_ranking);
        // Binds each row by position: avatar, name, rank badge, own-row highlight and score.
        mAdapter = new CommonAdapter(getContext(), R.layout.item_pop_white_board_game_complete, listData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                AppTypeid53Bean.DataBean.UsersRankingBean bean = listData.get(position);
                GlideTools.loadImageCenterCrop(mContext, listData.get(position).getUserHeadImg(), (RoundImageView) holder.getView(R.id.riv_item_header), 1, com.brarofen.android.R.color.base_white, R.drawable.icon_jifen_default, R.drawable.icon_jifen_default);
                holder.setText(R.id.tv_user_name, bean.getUserName());
                // The first three places get medal images and hide the number text. From the
                // fourth place on, the text shows position + 1, so position 3 reads "4".
                if (position == 0) {
                    holder.setVisible(R.id.iv_game_rank_num, true);
                    holder.setVisible(R.id.tv_game_rank_num, false);
                    holder.setImageResource(R.id.iv_game_rank_num, R.drawable.game_rank_one_icon);
                } else if (position == 1) {
                    holder.setVisible(R.id.iv_game_rank_num, true);
                    holder.setVisible(R.id.tv_game_rank_num, false);
                    holder.setImageResource(R.id.iv_game_rank_num, R.drawable.game_rank_two_icon);
                } else if (position == 2) {
                    holder.setVisible(R.id.iv_game_rank_num, true);
                    holder.setVisible(R.id.tv_game_rank_num, false);
                    holder.setImageResource(R.id.iv_game_rank_num, R.drawable.game_rank_three_icon);
                } else {
                    holder.setVisible(R.id.iv_game_rank_num, false);
                    holder.setVisible(R.id.tv_game_rank_num, true);
                    holder.setText(R.id.tv_game_rank_num, (position + 1) + "");
                }
                // Both branches set visibility because RecyclerView reuses row views, which would
                // otherwise keep another user's highlight.
                if (mCurrentUid == bean.getUserId()) {
                    holder.setVisible(R.id.rl_bg_line, true);
                } else {
                    holder.setVisible(R.id.rl_bg_line, false);
                }
                holder.setText(R.id.tv_game_score, "得分：" + bean.getTotalScore());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setAutoMeasureEnabled(true);
        recyclerViewRanking.setLayoutManager(manager);
        recyclerViewRanking.setItemAnimator(new DefaultItemAnimator());
        recyclerViewRanking.setNestedScrollingEnabled(false);
        recyclerViewRanking.setAdapter(mAdapter);
    }


    private void initListener() {
        tv_again_game.setOnClickListener(this);
        ivCloseResultPop.setOnClickListener(this);
    }

    private void initData() {
        AppTypeid53Bean.DataBean data = appTypeid53Bean.getData();
        // When data is null or has no users, the list stays empty and no timer starts, so the
        // popup stays open until it is closed by hand.
        if (data != null && data.getUsers().size() > 0) {
            listData.clear();
            listData.addAll(data.getUsers());
            mAdapter.notifyDataSetChanged();
            startCountDownTimer(data.getCd());
        }
    }

    private void startCountDownTimer(int remaining_time) {
        // A cd of zero or less starts no timer.
        if (remaining_time <= 0) return;
        // The length is cd plus half a second, so cd = 5 gives 5500 ms. The ticks do nothing; only
        // onFinish matters, and it closes the popup.
        countDownTimer = new CountDownTimer((long) ((remaining_time + 0.5) * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Play-again first runs the caller's listener with the tapped view, then closes the popup.
        if (id == R.id.tv_again_game) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.iv_close_complete_pop) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cancelling here keeps a pending timer from calling dismiss after the popup has closed.
        // The field is nulled so a later dismiss skips this step.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void receiveTask() {
        CommonDialog.show(mContext, "", false, null);
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService.class).openTask("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<OpenTaskBean>() {
                    @Override
                    public void onNext(OpenTaskBean openTaskBean) {
                        super.onNext(openTaskBean);
                        CommonDialog.cancelDialog();
                        if (openTaskBean != null) {
                            if (openTaskBean.getError() == 0) {
                                dismiss();
                            } else {
                                BaseToastUtils.getInstance().showToast(openTaskBean.getError_msg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommonDialog.cancelDialog();
                    }
                });
    }

    /**
     * Replaces any earlier listener; it must be set before the user taps play-again to take
     * effect.
     */
    public void setOnClickAgainGame(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }


}
