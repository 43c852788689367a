/*
 * Holds the views of one guard banner item, looked up once in the constructor and then filled by
 * GuardBannerAdapter.onBindView.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.R;
import com.brarofen.nim.view.MarqueeText;

public class GuardBannerHolder extends RecyclerView.ViewHolder {

    /**
     * 用户头像
     */
    public ImageView ivUserHeader;

    /**
     * Hidden and shown together with ivUserHeader, depending on whether the slot's uid is 0.
     */
    public ImageView ivUserHeaderCover;
    /**
     * 用户昵称
     */
    public MarqueeText tvUserName;

    /**
     * 背景
     */
    public ImageView ivBgLevel;


    public GuardBannerHolder(View view, Context context) {
        super(view);

        this.ivUserHeaderCover = (ImageView) view.findViewById(R.id.ivUserHeaderCover);
        this.ivUserHeader = (ImageView) view.findViewById(R.id.ivUserHeader);
        this.tvUserName = (MarqueeText) view.findViewById(R.id.tvUserName);
        this.ivBgLevel = (ImageView) view.findViewById(R.id.ivBgLevel);
    }


}
