/*
 * Binds plain text post rows, picked for items of type 0, using only the shared base binding with
 * no extra views. The constructors chain down to the three-argument form with defaults.
 */
package com.brarofen.group.multiItem.intation;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.bean.InvitationListBean;
import com.brarofen.group.bean.ReportParamsBean;

public class TextMutiIntationListItem extends BaseIntationListItem implements ItemViewDelegate<InvitationListBean.DataBean.PostInfoBeansBean> {

    public TextMutiIntationListItem(Activity mActivity) {
        // Defaults to an empty colors string. The next constructor then adds -1 as firstLabelId.
        this(mActivity,"");
    }

    public TextMutiIntationListItem(Activity mActivity, String colors) {
        this(mActivity, colors, -1);
    }

    public TextMutiIntationListItem(Activity mActivity, String colors, int firstLabelId) {
        super(mActivity, colors, firstLabelId);
        this.colors = colors;
    }

    public TextMutiIntationListItem(Activity mActivity, String color, ReportParamsBean reportParamsBean) {
        super(mActivity, color, reportParamsBean,null);
        this.colors = colors;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_news_item_text;
    }

    @Override
    public boolean isForViewType(InvitationListBean.DataBean.PostInfoBeansBean item, int i) {
        // Type 0 marks text-only posts. Image posts use type 1 in the picture delegate.
        return item != null && item.getNewsItemType() == 0;
    }

    @Override
    public void convert(ViewHolder viewHolder, InvitationListBean.DataBean.PostInfoBeansBean newsInfoBean, int position) {
        // Everything this row shows is bound by the base class.
        super.convert(viewHolder, newsInfoBean,position );
    }

}
