/*
 * Renders the section header rows of a multi-type search list, claiming only rows whose tag is 9.
 * The heading text comes from the row's data title type and its recommend flag, and the flag also
 * decides whether the "more" link shows. Tapping the header posts an event on the default EventBus
 * carrying the title type, so the tap is handled elsewhere and not here.
 */
package com.brarofen.commonlist.search.multi;

import android.content.Context;
import android.view.View;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.commonlist.R;
import com.brarofen.commonlist.search.entity.SearchRvItemType;

import org.greenrobot.eventbus.EventBus;

public class SearchDataTitleItem implements ItemViewDelegate<SearchRvItemType> {

    private Context mContext;

    public SearchDataTitleItem(Context pContext) {
        mContext = pContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.cl_item_search_data_title;
    }

    @Override
    public boolean isForViewType(SearchRvItemType pSearchTypeEntity, int pI) {
        // Only rows whose tag equals 9 are bound by this delegate.
        return pSearchTypeEntity.getTag() == 9;
    }

    @Override
    public void convert(ViewHolder holder, final SearchRvItemType dataBean, int position) {
        // With a title type of zero or less nothing is updated: no visibility, no text and no
        // click listener are set.
        if ((dataBean.getDataTitleType() <= 0)) {
            return;
        }
        // The "more" link is shown only for non-recommended sections.
        holder.setVisible(R.id.tv_show_more, !dataBean.isRecommond());
        // Types 1 to 4 each choose between two headings by the recommend flag, and type 5 always
        // gets one fixed heading. Any other positive type keeps whatever text the view already
        // had.
        if (dataBean.getDataTitleType() == 1) {
            holder.setText(R.id.tv_title_text, dataBean.isRecommond() ? "热搜内容" : "相关内容");
        } else if (dataBean.getDataTitleType() == 4) {
            holder.setText(R.id.tv_title_text, dataBean.isRecommond() ? "热门聊天室" : "相关聊天室");
        } else if (dataBean.getDataTitleType() == 3) {
            holder.setText(R.id.tv_title_text, dataBean.isRecommond() ? "热门用户" : "相关用户");
        } else if (dataBean.getDataTitleType() == 2) {
            holder.setText(R.id.tv_title_text, dataBean.isRecommond() ? "热搜群组" : "相关群组");
        } else if (dataBean.getDataTitleType() == 5) {
            holder.setText(R.id.tv_title_text, "推荐车队");
        }
        holder.setOnClickListener(R.id.ll_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event code is 5030 and the value is the title type, so a tap on a type 4
                // header posts value 4 to the default bus.
                BaseEvenTagBean even = new BaseEvenTagBean(5030);
                even.setValue(dataBean.getDataTitleType());
                EventBus.getDefault().post(even);
            }
        });
    }
}
