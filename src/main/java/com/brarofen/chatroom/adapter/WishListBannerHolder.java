/*
 * Holds the views of one wish-list banner item, looked up once in the constructor and filled by
 * WishListBannerAdapter.onBindView.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;

public class WishListBannerHolder extends RecyclerView.ViewHolder {

    /**
     * Receives a percentage from 0 to 100 computed by the adapter.
     */
    public ProgressBar progress;

    public ImageView ivGift;

    public TextView tvGiftName;

    /**
     * tvCurrProgress shows the finished count, and tvTotalScore shows the total prefixed with "/",
     * so together they read as a fraction.
     */
    public TextView tvCurrProgress;

    public TextView tvTotalScore;


    public WishListBannerHolder(View view, Context context) {
        super(view);

        this.progress = (ProgressBar) view.findViewById(R.id.progress);
        this.ivGift = (ImageView) view.findViewById(R.id.ivGift);
        this.tvGiftName = (TextView) view.findViewById(R.id.tvGiftName);
        this.tvCurrProgress = (TextView) view.findViewById(R.id.tvCurrProgress);
        this.tvTotalScore = (TextView) view.findViewById(R.id.tvTotalScore);
    }
}
