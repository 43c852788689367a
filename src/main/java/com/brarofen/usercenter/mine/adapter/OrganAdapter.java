/*
 * Adapter for an AdapterView that shows each OrganBean's name inside a rounded outlined box. The
 * outline and text are drawn in one color when the bean's flag is set and in another when it is
 * not. setData copies the beans into the adapter's own list, and getList returns that internal
 * list itself.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.OrganBean;

import java.util.ArrayList;
import java.util.List;

public class OrganAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<OrganBean> list = new ArrayList<>();

    public OrganAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears first, so a null argument throws at addAll after the old rows are gone.
     */
    public void setData(List<OrganBean> organBeans) {
        list.clear();
        list.addAll(organBeans);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params on the item's root element are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.uc_item_bjzl, null);
            holder.tv = (TextView) view.findViewById(R.id.bjzl_grid_text);
            holder.linear = (RoundLinearLayout) view.findViewById(R.id.bjzl_grid_linear);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String text = list.get(i).getName();
        // Unboxed by the if below, so getBoo must not return null.
        Boolean boo = list.get(i).getBoo();
        holder.tv.setText(text);

        holder.linear.getDelegate().setStrokeWidth(1);

        // Both branches set stroke and text color, so a recycled view never keeps the previous
        // item's colors.
        if (boo) {
            holder.linear.getDelegate().setStrokeColor(ResUtil.getColor(R.color.uc_color_ff6691));
            holder.tv.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691));

        } else {
            holder.linear.getDelegate().setStrokeColor(ResUtil.getColor(R.color.uc_color_c2c2c2));
            holder.tv.setTextColor(ResUtil.getColor(R.color.uc_color_c2c2c2));
        }
        return view;
    }

    class ViewHolder {
        TextView tv;
        RoundLinearLayout linear;
    }

    public List<OrganBean> getList() {
        return list;
    }

}
