/*
 * Backs a single-choice list of game services, each row showing title, original price divided by
 * 100 with its unit text and the type flag. A row is marked selected when its dtid equals that of
 * mGameBean, the service passed to setData, which replaces entries and selection together.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.OrderDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class NewPopServiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetailsBean.GameBean> mListData = new ArrayList<>();
    private OrderDetailsBean.GameBean mGameBean;

    public NewPopServiceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify the list; gameBean must be non-null before rows are drawn, since getView
     * reads its dtid for every row.
     */
    public void setData(List<OrderDetailsBean.GameBean> listData,OrderDetailsBean.GameBean gameBean){
        mListData.clear();
        mListData.addAll(listData);
        mGameBean = gameBean;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cv_pop_service_item,null);
            holder.tvPopServiceName = (TextView)convertView.findViewById(R.id.tv_pop_service_name);
            holder.imgPopServiceType = (ImageView)convertView.findViewById(R.id.img_pop_service_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        // The original price is divided by 100 before display, so 1500 shows as 15.
        holder.tvPopServiceName.setText(mListData.get(position).getTitle()+" "+(mListData.get(position).getOriginalPrice()
                / 100)+"点点币/"+mListData.get(position).getTypeflag());

        // Every row whose dtid matches is marked, so duplicate dtids all appear checked.
        if(mListData.get(position).getDtid() == mGameBean.getDtid()){
            holder.tvPopServiceName.setTextColor(Color.rgb(246,70,98));
            holder.imgPopServiceType.setImageResource(R.drawable.orders_selected_checked);
        }else{
            holder.tvPopServiceName.setTextColor(Color.rgb(102,102,102));
            holder.imgPopServiceType.setImageResource(R.drawable.orders_selected_normal);
        }

        return convertView;
    }

    static class ViewHolder{
        TextView tvPopServiceName;
        ImageView imgPopServiceType;
    }
}
