/*
 * Binds each non-null training-center teacher entry into a card. The card shows the name, area,
 * booking-date text and a center-cropped avatar loaded through GlideTools. Null entries go to
 * MoreItemMultiItem, so the two delegates split the list without overlap.
 */
package com.brarofen.yuewan.multiitem.trainingcenter;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.TrainingClassesCenterBean;

public class TeacherItemMultiItem implements ItemViewDelegate<TrainingClassesCenterBean.TeacherlistBean> {

    private Context mContext;

    public TeacherItemMultiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_training_center_teacher;
    }

    @Override
    public boolean isForViewType(TrainingClassesCenterBean.TeacherlistBean item, int position) {
        // Non-null is the only test, so item is never null inside convert and can be dereferenced
        // without checks.
        return item != null;
    }

    @Override
    public void convert(ViewHolder holder, final TrainingClassesCenterBean.TeacherlistBean item, int position) {
        holder.setText(R.id.tv_item_teacher_name, item.getName());
        holder.setText(R.id.tv_item_teacher_location, item.getArea_place());
        holder.setText(R.id.tv_item_status, item.getBook_date_str());
        GlideTools.loadImageCenterCrop(mContext, item.getLitpic(),
                (RoundImageView) holder.getView(R.id.riv_header), 1, 0);
    }
}
