/*
 * Shows a banner of images given as URL strings, one per card. The corner radius from the
 * constructor is applied to each card view when it is created, and each bind then loads only its
 * URL into the card's image view. updateData swaps in a new set of URLs and refreshes all cards.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TeacherCardBannerAdapter extends BannerAdapter<String, TeacherCardHolder> {

    private final Context context;
    /**
     * Corner radius passed to CardView.setRadius, which takes pixels.
     */
    private final int round;

    public TeacherCardBannerAdapter(List<String> mDatas, Context context, int round) {
        super(mDatas);
        this.context = context;
        this.round = round;
    }

    /**
     * Replaces all URLs in place and redraws every card.
     */
    public void updateData(List<String> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder
    @Override
    public TeacherCardHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_teacher_card_banner, parent, false);
        CardView cardView = view.findViewById(R.id.cd_cardview);
        // The radius is set once per created view, and recycled holders keep it, so onBindView
        // does not need to set it again.
        cardView.setRadius(round);
        return new TeacherCardHolder(view);
    }


    @Override
    public void onBindView(TeacherCardHolder holder, String data, int position, int size) {

        GlideTools.loadImageCenterCrop(context, data, holder.ivCardItem, 0, com.brarofen.android.R.color.base_transparent);
    }

}
