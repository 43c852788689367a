/*
 * Binds the footer row of a home section, for beans of type 5, as one tap target that opens
 * TypeFilterActivity for that section.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.MapListBean;
import com.brarofen.yuewan.entity.NewHomeBean;
import com.brarofen.yuewan.ui.activity.TypeFilterActivity;

import java.util.List;

public class BottomMultiItem implements ItemViewDelegate<HomeDataBean> {
    private Context mContext;
    private List<NewHomeBean.MenuBean> menuList;
    private int mType;

    public BottomMultiItem(Context context, int type) {
        this.mContext = context;
        mType = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_bottom;
    }

    @Override
    public boolean isForViewType(HomeDataBean itemBean, int position) {
        return itemBean.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataBean item, int position) {
        // A new listener is attached on every bind and captures this bind's item, so a reused
        // holder opens the section it currently shows.
        holder.setOnClickListener(R.id.rl_bottom, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入服务类型列表
                Intent intent = new Intent(mContext, TypeFilterActivity.class);
                intent.putExtra("type", mType);
                // The title and the first entry's dtid are read only at click time; the click
                // needs getLists() to hold at least one entry.
                intent.putExtra("itemTital", item.getData().getTitle());
                intent.putExtra("itemDtid", item.getData().getLists().get(0).getDtid());
                mContext.startActivity(intent);
            }
        });
    }
}
