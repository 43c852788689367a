/*
 * Seat-grid delegate for adapter position 1 that inflates the leader-seat layout and writes the
 * constructor's role into its role label, falling back to the literal "队长" when that role is null
 * or empty.
 */
package com.brarofen.chatroom.multiltem.type24seatview;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;

public class FirstMultiItem implements ItemViewDelegate<Integer> {
    private Context mContext;
    private String role;
    public FirstMultiItem(Context context, String role){
        mContext = context;
        this.role = role;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.layout_type_single_seat_leader;
    }

    @Override
    public void convert(ViewHolder holder, Integer dataBean, int position) {
        holder.setText(R.id.tv_cap_role,TextUtils.isEmpty(role)?"队长":role);

    }

    @Override
    public boolean isForViewType(Integer item, int position) {
        return position == 1 ;
    }
}
