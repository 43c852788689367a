/*
 * Binds a training-team card for list beans of type 1 into item_home_king_course. It sizes the
 * cover the same way as the type-0 card and loads the bean's index image. It then fills in the
 * title, the sign-up count and a label built from the bean's name. It has no countdown and keeps
 * no state beyond the constructor values.
 */
package com.brarofen.yuewan.multiitem.hometraining;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.NewTrainingBean;
import com.brarofen.yuewan.entity.TrainingCampData;

public class ItemTrainingTopMultiItem implements ItemViewDelegate<NewTrainingBean> {

    private Context mContext;
    private int screenWidth;

    public ItemTrainingTopMultiItem(Context context, int screenWidth) {
        this.mContext = context;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_king_course;
    }

    @Override
    public boolean isForViewType(NewTrainingBean data, int position) {
        // Type 1 beans only; type 0 goes to AllTrainingTopMultiItem.
        return data.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, NewTrainingBean itemBean, int position) {
        TrainingCampData.HeronewBean heronewBean = itemBean.getHeronewBean();
        // A bean without hero data is skipped, leaving the reused holder as it was.
        if (heronewBean != null) {
            ImageView imageView = holder.getView(R.id.iv_item_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Same formula as the type-0 card, so both kinds share one cover height: width 720
            // gives (360 - 6) * 0.63 = 223.02, kept as 223.
            layoutParams.height = (int) ((screenWidth / 2 - 6) * 0.63);
            imageView.setLayoutParams(layoutParams);
            GlideTools.glideLoadeTop(mContext, heronewBean.getPc_index_img(), imageView, 6, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white);
            holder.setText(R.id.tv_item_name, heronewBean.getTitle());
            holder.setText(R.id.tv_item_num, heronewBean.getRenshu() + "人报名");
            // Sets this label's text but never its visibility, so the layout's default visibility
            // applies.
            holder.setText(R.id.tv_item_teacher_name, "队长:" + heronewBean.getName());
        }
    }
}
