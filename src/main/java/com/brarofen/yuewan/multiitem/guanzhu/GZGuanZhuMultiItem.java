/*
 * List delegate that binds a followed-user card for items of type 1: avatar and tag overlay sized
 * by widthPic, new, verified and online badges, a name cut to 8 characters, sex icon and age, then
 * either up to three icons or a play-together count, and finally a level image. widthPic is
 * supplied by the caller and applied as height on every bind. All binding is skipped when the item
 * is null.
 */
package com.brarofen.yuewan.multiitem.guanzhu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.common.utils.PublicUtils;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListBean;

import java.util.List;

public class GZGuanZhuMultiItem implements ItemViewDelegate<MapListBean.Data> {

    private Context mContext;
    /**
     * Height in pixels given to both the avatar and the tag overlay each time a row is bound.
     */
    private int widthPic;

    public GZGuanZhuMultiItem(Context mContext, int widthPic) {
        this.mContext = mContext;
        this.widthPic = widthPic;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_guanzhu_gz;
    }

    @Override
    public boolean isForViewType(MapListBean.Data item, int position) {
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, MapListBean.Data dataBean, int position) {
        if (dataBean != null) {
            ImageView iv_itme_image = (ImageView) holder.getView(R.id.riv_item_image);
            RelativeLayout rl_tags = (RelativeLayout) holder.getView(R.id.rl_tags);
            // Both views must sit in a RelativeLayout or these casts throw; setting the height on
            // every bind keeps recycled rows sized the same.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_itme_image.getLayoutParams();
            lp.height = widthPic;
            iv_itme_image.setLayoutParams(lp);
            RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) rl_tags.getLayoutParams();
            lp1.height = widthPic;
            rl_tags.setLayoutParams(lp1);

            GlideTools.loadImageCenterCrop(mContext, dataBean.getAvatar(), iv_itme_image, 0, -1);
            // Each flag is compared with 1 and visibility is always set, so a recycled row never
            // keeps a badge from an earlier item.
            holder.setVisible(R.id.tv_item_new, dataBean.getNewteacher() == 1);
            holder.setVisible(R.id.tv_item_zhenren, dataBean.getVideocheck() == 1);
            holder.setVisible(R.id.rl_item_line, dataBean.getPonline() == 1);
            // 最多显示8个字
            if (dataBean.getName().contains("♕")) {
                CharSequence name_reshole = PublicUtils.replaceTextToPic(mContext,
                        dataBean.getName(),
                        "♕",
                        R.drawable.nianguan);
                CharSequence name_show = name_reshole.length() > 8 ? name_reshole.subSequence(0, 8) : name_reshole;
                ((TextView) holder.getView(R.id.tv_user_name)).setText(name_show);
            } else {
                String name_reshole = dataBean.getName();
                // Example: a 10-character name keeps its first 8 characters; a name of 8 or fewer
                // is shown whole.
                String name_show = name_reshole.length() > 8 ? name_reshole.substring(0, 8) : name_reshole;
                holder.setText(R.id.tv_user_name, name_show);
            }

            // Sex value 1 picks the boy icon; every other value, including 0, picks the girl icon.
            holder.setImageDrawable(R.id.iv_item_user_sex, ResUtil.getDrawable(dataBean.getSex() == 1 ? com.brarofen.common.R.drawable.user_boy_white1 :
                    com.brarofen.common.R.drawable.user_girl_white1));
            holder.setText(R.id.tv_item_user_age, dataBean.getAge() + "");
            // A kaihei count of 0 shows the icon list, or the prompt when the list is null or
            // empty; any other count shows the count text instead, for example 3 gives 开黑3次.
            if (dataBean.getKaihei() == 0) {
                List<String> mapList = dataBean.getIconlist();
                if (mapList != null && mapList.size() != 0) {
                    // With the list known non-empty, the first slot is always shown; slots two and
                    // three depend on size, so a list of 2 shows slots one and two and hides
                    // three, and entries past the third are not shown.
                    if (mapList != null && mapList.size() > 0) {
                        holder.setVisible(R.id.iv_icon_one, true);
                        GlideTools.loadImageCenterCrop(mContext, mapList.get(0), holder.getView(R.id.iv_icon_one), 0, -1);
                    } else {
                        holder.setVisible(R.id.iv_icon_one, false);
                    }
                    if (mapList != null && mapList.size() > 1) {
                        holder.setVisible(R.id.iv_icon_two, true);
                        GlideTools.loadImageCenterCrop(mContext, mapList.get(1), holder.getView(R.id.iv_icon_two), 0, -1);
                    } else {
                        holder.setVisible(R.id.iv_icon_two, false);
                    }
                    if (mapList != null && mapList.size() > 2) {
                        holder.setVisible(R.id.iv_icon_three, true);
                        GlideTools.loadImageCenterCrop(mContext, mapList.get(2), holder.getView(R.id.iv_icon_three), 0
                                , -1);
                    } else {
                        holder.setVisible(R.id.iv_icon_three, false);
                    }
                    // Every branch sets both rl_icon and tv_num_kaihei visibility, so a recycled
                    // row shows exactly one of them.
                    holder.setVisible(R.id.rl_icon, true);
                    holder.setVisible(R.id.tv_num_kaihei, false);
                } else {
                    holder.setText(R.id.tv_num_kaihei, "你还没和我开黑过呢～");
                    holder.setVisible(R.id.rl_icon, false);
                    holder.setVisible(R.id.tv_num_kaihei, true);
                }
            } else {
                holder.setText(R.id.tv_num_kaihei, "开黑" + dataBean.getKaihei() + "次");
                holder.setVisible(R.id.rl_icon, false);
                holder.setVisible(R.id.tv_num_kaihei, true);
            }
            // The level image loads for every non-null item, outside the kaihei branches.
            GlideTools.loadImageCenterCrop(mContext, dataBean.getDgrading(), holder.getView(R.id.iv_item_level), 0, -1);
        }
    }

}
