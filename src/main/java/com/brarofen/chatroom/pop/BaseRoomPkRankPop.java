/*
 * Shows a centred popup that lists PK ranking entries in a vertical RecyclerView. The entries
 * passed to the constructor feed a MultiItemTypeAdapter with two row delegates,
 * PkRankGoldSilverCopperMultiItem and PkRankNormalMultiItem. Those delegates' own code decides
 * which of them renders each entry. The popup scales in and out about its centre, and has no timer
 * and no network request.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;
import com.brarofen.chatroom.views.multiitem.PkRankGoldSilverCopperMultiItem;
import com.brarofen.chatroom.views.multiitem.PkRankNormalMultiItem;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BaseRoomPkRankPop extends BasePopupWindow implements View.OnClickListener{

    private CardView rlBg;
    private RecyclerView rv_pk_rank;
    private Context context;
    private int typeId;
    /**
     * Entries handed to the adapter as the list's data.
     */
    private List<TypeId33Type90.DataBeanXRank> rankList;

    /**
     * initListener must run before initData, because it looks up rv_pk_rank, which initData then
     * configures.
     */
    public BaseRoomPkRankPop(Context context, int typeId, List<TypeId33Type90.DataBeanXRank> rankList) {
        super(context);
        this.typeId = typeId;
        this.context = context;
        this.rankList = rankList;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        initListener();
        initData();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Scales in from 10% to full size over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(0.1f, 1f)
                        .duration(360))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Scales out from full size to 10% over 360 ms.
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER
                        .scale(1f, 0.1f)
                        .duration(360))
                .toShow();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_room_pk_rank);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {

        }
    }

    /**
     * Only looks up the card background and the ranking list; no listener is attached here.
     */
    private void initListener() {
        rlBg = findViewById(com.brarofen.chatroom.R.id.rl_bg);
        rv_pk_rank = findViewById(com.brarofen.chatroom.R.id.rv_pk_rank);
    }

    private void initData() {
        // Both delegates are registered before the adapter is attached, and the list uses a
        // vertical linear layout.
        MultiItemTypeAdapter multiItemTypeAdapter = new MultiItemTypeAdapter(context, rankList);
        PkRankGoldSilverCopperMultiItem pkRankGoldSilverCopperMultiItem = new PkRankGoldSilverCopperMultiItem(context);
        PkRankNormalMultiItem pkRankNormalMultiItem = new PkRankNormalMultiItem(context);
        multiItemTypeAdapter.addItemViewDelegate(pkRankGoldSilverCopperMultiItem);
        multiItemTypeAdapter.addItemViewDelegate(pkRankNormalMultiItem);
        rv_pk_rank.setLayoutManager(new LinearLayoutManager(context));
        rv_pk_rank.setItemAnimator(new DefaultItemAnimator());
        rv_pk_rank.setAdapter(multiItemTypeAdapter);
    }

}
