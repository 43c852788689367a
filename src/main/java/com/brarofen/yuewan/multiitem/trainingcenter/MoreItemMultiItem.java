/*
 * Supplies the trailing cell of the training-center teacher list. A null entry selects this fixed
 * layout, and convert binds nothing into it. TeacherItemMultiItem takes every non-null entry, so
 * each item matches exactly one of the two delegates.
 */
package com.brarofen.yuewan.multiitem.trainingcenter;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.TrainingClassesCenterBean;

public class MoreItemMultiItem implements ItemViewDelegate<TrainingClassesCenterBean.TeacherlistBean> {

    private Context mContext;

    public MoreItemMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_training_center_teacher_more;
    }

    @Override
    public boolean isForViewType(TrainingClassesCenterBean.TeacherlistBean item, int position) {
        return item == null;
    }

    @Override
    public void convert(ViewHolder holder, final TrainingClassesCenterBean.TeacherlistBean item, int position) {

    }
}
