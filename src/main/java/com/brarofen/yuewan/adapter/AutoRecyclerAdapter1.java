/*
 * Feeds a RecyclerView an endless, repeating ranking list of DuanweiBean entries. It reports a
 * huge item count and maps every adapter position back onto the list by taking the remainder. Each
 * row shows a medal image for the first three entries or a place number for the rest. The row also
 * shows the avatar, game ID, current rank and server name, on alternating background colours.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.android.widget.RoundImageView;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.ShangZhuanBean;

import java.util.List;

public class AutoRecyclerAdapter1 extends RecyclerView.Adapter<AutoRecyclerAdapter1.MyViewHolder> {
    private List<ShangZhuanBean.DuanweiBean> mListData;
    private Context mContext;

    public AutoRecyclerAdapter1(List<ShangZhuanBean.DuanweiBean> mListData, Context mContext) {
        this.mListData = mListData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows, which also keeps onBindViewHolder from taking a
        // remainder by zero. Otherwise Integer.MAX_VALUE makes the list scroll without end.
        if (mListData == null || mListData.isEmpty()) return 0;
        return Integer.MAX_VALUE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_one_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(AutoRecyclerAdapter1.MyViewHolder holder, int position) {
        // Positions wrap around the list. With 5 entries, position 12 shows entry 2.
        int index = position % mListData.size();
        ShangZhuanBean.DuanweiBean duanweiBean = mListData.get(index);
        // The stripes follow the adapter position, not the entry. With an odd list size, the same
        // entry therefore changes colour between laps: with 3 entries, positions 0 and 3 both show
        // entry 0, but one tinted and one white.
        if(position % 2 == 0){
            holder.rl_item_all.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_fef5f6));
        }else{
            holder.rl_item_all.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        }

        // Entries 0 to 2 get the rank1 to rank3 images, and later entries show their 1-based
        // place, so entry 4 shows 5. Both branches set both visibilities because recycled holders
        // keep the state from their last binding.
        if((position%mListData.size()) < 3){
            if((position%mListData.size())==0){
                holder.iv_top_three.setImageDrawable(ResUtil.getDrawable(R.drawable.rank1));
            }else if((position%mListData.size())==1){
                holder.iv_top_three.setImageDrawable(ResUtil.getDrawable(R.drawable.rank2));
            }else if((position%mListData.size())==2){
                holder.iv_top_three.setImageDrawable(ResUtil.getDrawable(R.drawable.rank3));
            }
            holder.iv_top_three.setVisibility(View.VISIBLE);
            holder.tv_bellow_three.setVisibility(View.GONE);
        }else{
            holder.tv_bellow_three.setText((position%mListData.size()+1)+"");
            holder.iv_top_three.setVisibility(View.GONE);
            holder.tv_bellow_three.setVisibility(View.VISIBLE);
        }
        //加载图片
        GlideTools.loadImageCenterCrop(mContext,duanweiBean.getIcon(),holder.riv_header,1,0);
        holder.tv_user_name.setText(duanweiBean.getGameID());
        holder.tv_user_level.setText(duanweiBean.getCurrent_rank());
        holder.tv_user_gamename.setText(duanweiBean.getServerName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_item_all;
        public ImageView iv_top_three;
        public TextView tv_bellow_three;
        public RoundImageView riv_header;
        public TextView tv_user_name;
        public TextView tv_user_level;
        public TextView tv_user_gamename;

        /**
         * Looks up the row's views once per holder, so binding never has to search the layout
         * again.
         */
        public MyViewHolder(View view) {
            super(view);
            rl_item_all = view.findViewById(R.id.rl_item_all);
            iv_top_three = view.findViewById(R.id.iv_top_three);
            tv_bellow_three = view.findViewById(R.id.tv_bellow_three);
            riv_header = view.findViewById(R.id.riv_header);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_user_level = view.findViewById(R.id.tv_user_level);
            tv_user_gamename = view.findViewById(R.id.tv_user_gamename);
        }
    }
}
