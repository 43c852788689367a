/*
 * Seat-grid delegate that claims adapter position 0 and inflates the empty-seat layout; convert
 * does nothing, so the layout appears as inflated and the Integer item is ignored.
 */
package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

public class EmptyMultiItem implements ItemViewDelegate<Integer> {
    private Context mContext;
    public EmptyMultiItem(Context context){
        mContext = context;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat_empty;
    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return position == 0 ;
    }

    @Override
    public void convert(ViewHolder holder, Integer dataBean, int position) {

    }
}
