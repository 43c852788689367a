/*
 * Shows one page of at most eight gifts from a shared gift list, starting at a fixed offset, in an
 * AdapterView. getCount and getItemId derive the page window from startIndex. getView binds each
 * slot to the gift at startIndex plus the slot index, and the selected gift id set from outside
 * decides which cell gets a highlighted background. Item width and height are converted from dp
 * once and cached for callers that size the view.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.PacketGiftBean;

/**
 * 礼物包助手 礼物列表 适配器
 */
public class GiftPacketHelperAdapter extends BaseAdapter {

    private final PacketGiftBean mGiftListBean;

    /**
     * -1 marks a size as not yet computed; getItemHeight and getItemWidth fill it in on their
     * first call.
     */
    int height = -1;
    int width = -1;
    private Context context;
    private int startIndex;
    private Drawable ywbDrawable;
    private int lastSelectGIftId;

    @Override
    public Object getItem(int i) {
        return null;
    }

    public GiftPacketHelperAdapter(Context context, int startIndex, PacketGiftBean giftListBean) {
        this.context = context;
        this.startIndex = startIndex;
        this.mGiftListBean = giftListBean;
        ywbDrawable = ContextCompat.getDrawable(context, R.drawable.daimon_icon2x);
        // setCompoundDrawables uses the drawable's own bounds, so they are fixed here at 28 by 22
        // pixels; without bounds the icon would not be drawn.
        ywbDrawable.setBounds(0, 0, 28, 22);
    }

    @Override
    public int getCount() {
        // The page is the rest of the list capped at eight cells, e.g. 20 gifts with startIndex 16
        // gives 4 cells.
        return mGiftListBean == null ? 0 : Math.min(mGiftListBean.getData().size() - startIndex, 8);
    }

    @Override
    public long getItemId(int i) {
        // Ids are absolute list indexes, so slot 2 of a page starting at 8 reports 10.
        return startIndex + i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_helper, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_item_gift_helper);
        TextView title = (TextView) convertView.findViewById(R.id.tv_item_gift_helper_title);
        TextView price = (TextView) convertView.findViewById(R.id.tv_item_gift_helper_price);
        String url = "";
        PacketGiftBean.DataBean dataBean = mGiftListBean.getData().get(i + startIndex);
        // Type 7 gifts show their price divided by ten with the icon on the right, and other gifts
        // show a count. Both branches set the drawable because convertView is reused across gifts.
        if (dataBean.getType() == 7) {
            price.setCompoundDrawables(null, null, ywbDrawable, null);
            price.setText("" + dataBean.getPrice() / 10);
        } else {
            price.setCompoundDrawables(null, null, null, null);
            price.setText("x" + dataBean.getNum());
        }
        title.setText(dataBean.getTitle());

        // Only the gift whose id matches the selection is highlighted, with -1 meaning no
        // selection; resource 0 clears a background left on a recycled view.
        if (lastSelectGIftId == dataBean.getId() && lastSelectGIftId != -1) {
            convertView.setBackgroundResource(com.brarofen.common.R.drawable.bg_f7f7f7_line0h5_e5e5e5_round5);
        } else {
            convertView.setBackgroundResource(0);
        }

        url = dataBean.getPic();
        Glide.with(context).asBitmap().load(url).into(icon);
        return convertView;
    }

    public int getItemHeight() {
        if (height == -1) {
            height = DimensionUtil.dp2px(92f);
        }
        return height;
    }

    public int getItemWidth() {
        if (width == -1) {
            width = DimensionUtil.dp2px(81f);
        }
        return width;
    }

    public void setLastSelectGIftId(int lastSelectGIftId) {
        this.lastSelectGIftId = lastSelectGIftId;
    }

    public int getLastSelectGIftId() {
        return lastSelectGIftId;
    }
}
