/*
 * Renders a list of account records where each row shows a signed price colored by the record's
 * mode, plus title, remark and date. The caller's list is kept by reference, so its later changes
 * appear once the caller notifies the adapter.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.Record;

import java.util.List;

public class OrderPagerAdapters extends BaseAdapter {
    private Context context;
    private List<Record.DataBean> list;

    public OrderPagerAdapters(Context context, List<Record.DataBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list throws here, as the constructor does not check it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag instead of looking its four text
        // views up again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_record, null);
            holder.date = (TextView) view.findViewById(R.id.order_record_item_date);
            holder.price = (TextView) view.findViewById(R.id.order_record_item_price);
            holder.remark = (TextView) view.findViewById(R.id.order_record_item_remark);
            holder.title = (TextView) view.findViewById(R.id.order_record_item_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only mode 1 counts as income with "+" in green; any other mode shows "-" in red, e.g.
        // price 20 with mode 2 shows "-20".
        if (list.get(position).getMode() != 1) {
            holder.price.setText("-" + list.get(position).getPrice());
            holder.price.setTextColor(context.getResources().getColor(com.brarofen.common.R.color.bg_ff4949));
        } else {
            holder.price.setText("+" + list.get(position).getPrice());
            holder.price.setTextColor(context.getResources().getColor(com.brarofen.common.R.color.bg_5bd896));
        }
        // Concatenating "" turns a null value into the text "null" instead of throwing.
        holder.title.setText(list.get(position).getTitle() + "");
        holder.remark.setText(list.get(position).getRemark() + "");
        holder.date.setText(list.get(position).getDate() + "");
        return view;
    }

    class ViewHolder {
        TextView price, remark, title, date;
    }
}
