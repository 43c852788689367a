/*
 * Shows a centered, modal card recommending a newcomer. The constructor stores the bean and the
 * callback, then looks up the views, wires the two buttons and fills in the avatar, nickname,
 * time, game name and an introduction list from the bean. Ignoring sends a team-invitation reply
 * through RoomUtils and closes the card. Confirming hands the bean and this popup to the callback,
 * which decides when to dismiss it. Outside taps and key events are swallowed, so the buttons are
 * the only ways to close it.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.NewcomerRecommendationBean;
import com.brarofen.chatroom.inter.NewcomerRecommendationClickInter;
import com.brarofen.chatroom.utils.RoomUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseNewcomerRecommendationPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_ignore,tv_sure;
    private RoundImageView rv_header;
    private TextView tv_nikename,tv_time,tv_game_name;
    private RecyclerView rv_bottom;
    /**
     * Backing list for the bottom RecyclerView's adapter. It is filled once in initData before the
     * adapter is created, and convert reads it by position.
     */
    private List<String> mListData = new ArrayList<>();
    private Context context;
    private NewcomerRecommendationBean.DataBean dataBean;
    private NewcomerRecommendationClickInter newcomerRecommendationClickInter;

    public BaseNewcomerRecommendationPop(Context context, NewcomerRecommendationBean.DataBean dataBean, NewcomerRecommendationClickInter newcomerRecommendationClickInter) {
        super(context);
        this.context = context;
        this.dataBean = dataBean;
        this.newcomerRecommendationClickInter = newcomerRecommendationClickInter;

        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_80000000);
        // Outside dismissal is off and onDispatchKeyEvent consumes keys, so the card closes only
        // through its buttons or through the callback.
        setOutSideDismiss(false);
        // Order matters here: initListener and initData use the views that initViews looks up, and
        // would hit null references if run first.
        initViews();
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Grows from 10% to full size around the center over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
                .toShow();

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation, shrinking from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_newcomer_recommendation);
    }

    private void initViews() {
        tv_ignore = (TextView) findViewById(R.id.tv_ignore);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        rv_header = (RoundImageView)findViewById(R.id.rv_header);
        tv_nikename = (TextView) findViewById(R.id.tv_nikename);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        rv_bottom = (RecyclerView) findViewById(R.id.rv_bottom);
    }

    private void initListener() {
        tv_ignore.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    private void initData() {
        // The constructor reaches this line unconditionally, so dataBean must be non-null when the
        // popup is built.
        GlideTools.loadImageCenterCrop(context,dataBean.getAvatar(),rv_header,1,-1);
        tv_nikename.setText(dataBean.getNickname());
        tv_time.setText(dataBean.getTime());
        tv_game_name.setText(dataBean.getGname());
        // Clearing first keeps the list to exactly the bean's introduction lines. A null or empty
        // introduction leaves the bottom list with no rows.
        mListData.clear();
        if (dataBean.getIntroduce()!=null && dataBean.getIntroduce().size()>0){
            mListData.addAll(dataBean.getIntroduce());
        }
        initRecyclerView();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returning true consumes every key event, including Back, so hardware keys cannot close
        // this popup.
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ignore) {
            if (dataBean != null){
                // 2: ignore the team invitation
                RoomUtils.inviteJoinTeam(dataBean.getUid(),dataBean.getInviteid(), 2);
            }
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (dataBean != null){
                // The popup does not dismiss itself on confirm. The callback receives this
                // instance so it can close it after handling the invite.
                newcomerRecommendationClickInter.invitePerson(dataBean,BaseNewcomerRecommendationPop.this);
            }
        }
    }

    private void initRecyclerView() {
        // Rows take their text straight from mListData by position rather than from the item
        // argument, so the list must not change without notifying the adapter.
        CommonAdapter orderListAdapter = new CommonAdapter(context,R.layout.item_newcomer_recommendation_tip, mListData) {
            @Override
            protected void convert(ViewHolder viewHolder, Object o, int position) {
                viewHolder.setText(R.id.tv_item_tip,mListData.get(position));
            }
        };
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(context);
        rv_bottom.setLayoutManager(orderLayoutManager);
        rv_bottom.setItemAnimator(new DefaultItemAnimator());
        rv_bottom.setAdapter(orderListAdapter);
    }
}
