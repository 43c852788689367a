/*
 * Seat-grid delegate for every position above 1, inflating the plain seat layout with no binding;
 * with the delegates for positions 0 and 1, each non-negative position matches exactly one of the
 * three.
 */
package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

public class OtherMultiItem implements ItemViewDelegate<Integer> {
    private Context mContext;
    public OtherMultiItem(Context context){
        mContext = context;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat;
    }

    @Override
    public void convert(ViewHolder holder, Integer dataBean, int position) {

    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return position > 1 ;
    }
}
