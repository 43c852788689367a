/*
 * Backs a single-choice list of red envelopes in which each row shows the envelope title and a
 * checked or normal icon. The row whose index equals mCurrentPosition gets red text and the
 * checked icon, and every other row gets grey text and the normal icon. setData replaces the
 * entries and the selection together.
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
import com.brarofen.yuewan.entity.RedEnvelopes;

import java.util.ArrayList;
import java.util.List;

public class NewPopCouponAdapter extends BaseAdapter {
    private Context mContext;
    private List<RedEnvelopes.RedEnvelopsData> mListData = new ArrayList<>();
    private int mCurrentPosition;//当前选中项的下标索引
    public NewPopCouponAdapter(Context context) {
        mContext = context;
    }

    /**
     * Does not notify the list, so the caller must call notifyDataSetChanged; a selection outside
     * the entries, e.g. -1, leaves every row unselected.
     */
    public void setData(List<RedEnvelopes.RedEnvelopsData> listData,int currentPosition){
        mListData.clear();
        mListData.addAll(listData);
        mCurrentPosition = currentPosition;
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
        // A recycled row reuses the holder stored in its tag, so the two child views are looked up
        // only once per row view.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cv_pop_service_item,null);
            holder.tvPopServiceName = (TextView)convertView.findViewById(R.id.tv_pop_service_name);
            holder.imgPopServiceType = (ImageView)convertView.findViewById(R.id.img_pop_service_type);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.tvPopServiceName.setText(mListData.get(position).getTitle());



        // Both branches set color and icon, so a recycled row never keeps the previous row's
        // selected look.
        if(position == mCurrentPosition){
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
