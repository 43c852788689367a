/*
 * Feeds a RecyclerView an endless, repeating growth ranking built from ChengzhangBean entries,
 * mapping each adapter position onto the list by its remainder. Each row shows a medal image for
 * the top three entries or a place number for the others. It also shows the avatar and game ID,
 * the current and original rank, and the growth value, on alternating background colours.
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

public class AutoRecyclerAdapter2 extends RecyclerView.Adapter<AutoRecyclerAdapter2.MyViewHolder> {
    private List<ShangZhuanBean.ChengzhangBean> mListData;
    private Context mContext;

    public AutoRecyclerAdapter2(List<ShangZhuanBean.ChengzhangBean> mListData, Context mContext) {
        this.mListData = mListData;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, so binding never divides by a size of zero. Any
        // other list reports Integer.MAX_VALUE rows, so scrolling never reaches an end.
        if (mListData == null || mListData.isEmpty()) return 0;
        return Integer.MAX_VALUE;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_two_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(AutoRecyclerAdapter2.MyViewHolder holder, int position) {
        // The entry comes from position modulo size. With 4 entries, position 9 binds entry 1, the
        // second in the list.
        int index = position % mListData.size();
        ShangZhuanBean.ChengzhangBean chengzhangBean = mListData.get(index);
        // The colour depends on the parity of the position rather than of the entry. With 5
        // entries, entry 0 is tinted at position 0 but white at position 5.
        if(position % 2 == 0){
            holder.rl_item_all.setBackgroundColor(ResUtil.getColor(com.brarofen.common.R.color.bg_fef5f6));
        }else{
            holder.rl_item_all.setBackgroundColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
        }

        // Places 1 to 3 use the rank1 to rank3 images, and every other entry shows index + 1 as
        // text, so index 6 reads 7. The image and the text are shown or hidden explicitly in each
        // branch, because a recycled holder may carry the other state.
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
        GlideTools.loadImageCenterCrop(mContext,chengzhangBean.getIcon(),holder.riv_header,1,0);
        holder.tv_user_name.setText(chengzhangBean.getGameID());
        holder.tv_user_level.setText(chengzhangBean.getCurrent_rank());
        // tv_user_level1 shows the original rank next to the current rank, and tv_user_gamename
        // carries the growth value rather than a server name.
        holder.tv_user_level1.setText(chengzhangBean.getOrigin_rank());
        holder.tv_user_gamename.setText(chengzhangBean.getGrowup());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_item_all;
        public ImageView iv_top_three;
        public TextView tv_bellow_three;
        public RoundImageView riv_header;
        public TextView tv_user_name;
        public TextView tv_user_level;
        public TextView tv_user_level1;
        public TextView tv_user_gamename;

        /**
         * Caches the eight row views when the holder is created, so each later bind reuses them.
         */
        public MyViewHolder(View view) {
            super(view);
            rl_item_all = view.findViewById(R.id.rl_item_all);
            iv_top_three = view.findViewById(R.id.iv_top_three);
            tv_bellow_three = view.findViewById(R.id.tv_bellow_three);
            riv_header = view.findViewById(R.id.riv_header);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            tv_user_level = view.findViewById(R.id.tv_user_level);
            tv_user_level1 = view.findViewById(R.id.tv_user_level1);
            tv_user_gamename = view.findViewById(R.id.tv_user_gamename);
        }
    }
}
