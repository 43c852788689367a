/*
 * Delegate for teacher entries with muteType 2, the exact complement of TeacherMutiItem's test: it
 * supplies a fixed title layout, convert binds nothing and the constructor discards the context,
 * so such rows show the layout as inflated.
 */
package com.brarofen.yuewan.multiitem.roomteacher;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeTeacherListBean;

public class TitalMutiItem
        implements ItemViewDelegate<HomeTeacherListBean.HomeTeacherBean> {

    public TitalMutiItem(Context context) {

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_teacher_list_tital;
    }

    @Override
    public boolean isForViewType(HomeTeacherListBean.HomeTeacherBean item, int position) {
        return item.getMuteType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, HomeTeacherListBean.HomeTeacherBean homeTeacherBean, int position) {

    }
}
