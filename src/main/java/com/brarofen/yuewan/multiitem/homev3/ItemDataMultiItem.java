/*
 * Binds one provider card, for beans of type 4, from the bean's item data. It shows the avatar, an
 * optional grade tag, the nickname cut to eight characters, the price with a trailing ".0"
 * dropped, the order count and a level icon. Every bind rewrites each view it uses, including the
 * tag's visibility, so reused holders carry nothing over.
 */
package com.brarofen.yuewan.multiitem.homev3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.HomeDataBean;
import com.brarofen.yuewan.entity.MapListBean;

public class ItemDataMultiItem implements ItemViewDelegate<HomeDataBean> {

    private Context mContext;
    private final int mType;

    public ItemDataMultiItem(Context context, int type) {
        this.mContext = context;
        mType = type;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_v3_new;
    }

    @Override
    public boolean isForViewType(HomeDataBean itemBean, int position) {
        return itemBean.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, HomeDataBean itemBean, int position) {
        MapListBean.Data item = itemBean.getItemdata();
        //内容图
        ImageView imageView = holder.getView(R.id.riv_item_image);
        GlideTools.loadImageCenterCrop(mContext, item.getAvatar(), imageView, 0, -1);
       //用户等级
        if(!TextUtils.isEmpty(item.getGrading().trim())){
            holder.setText(R.id.riv_item_user_tag, item.getGrading());
            holder.setVisible(R.id.riv_item_user_tag, true);
        }else {
            holder.setVisible(R.id.riv_item_user_tag,false);
        }
        //用户名
        if (item.getNickname().contains("♕")) {
            CharSequence replacedString = PublicUtils.replaceTextToPic(mContext, item.getNickname(), "♕", R.drawable.nianguan);
            // Both paths keep at most the first 8 characters: a 10-character name keeps characters
            // 0 to 7.
            if (replacedString.length() > 8) {
                replacedString = replacedString.subSequence(0, 8);
            }
            TextView tvName = holder.getView(R.id.tv_user_name);
            tvName.setText(replacedString);
        } else {
            String name = item.getNickname();
            if (name.length() > 8) {
                name = name.substring(0, 8);
            }
            holder.setText(R.id.tv_user_name, name);
        }

        //价格
        String price = "" + item.getPrice();
        // The last two characters decide whether a whole number loses its ".0": "25.0" becomes
        // "25", while "12.5" ends in ".5" and stays as is.
        String lastStr = price.substring(price.length()-2, price.length());
        if (price.length() > 2 && lastStr.equals(".0")) {
            price = price.replace(".0", "");
        }
        holder.setText(R.id.tv_order_price, price + "点点币/" + item.getUnit());
        //接单
        holder.setText(R.id.tv_order_num, "接单" + item.getNum());
        //控制等级显示
        ImageView iv_level = holder.getView(R.id.iv_level);
        GlideTools.loadImageCenterCrop(mContext, item.getLevelicon(), iv_level, 0, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white, com.brarofen.android.R.color.base_white);
    }
}
