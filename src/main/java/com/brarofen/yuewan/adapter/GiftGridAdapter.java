/*
 * Supplies cells for a gift grid from a list of gifts and a parallel list of selection flags.
 * setData replaces both lists, while setTypeList swaps only the flags. getView reuses inflated
 * cells through a tagged holder and sizes each cell to a quarter of the width passed to setData.
 * Depending on type, a cell shows either a diamond price or a count.
 */
package com.brarofen.yuewan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.GiftListBean;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    private ArrayList<GiftListBean.DataBean> users;//礼物列表
    private Context mContext;
    /**
     * One selection flag per gift, read at the same position as users, so it needs at least as
     * many entries as users.
     */
    private List<Boolean> list = new ArrayList<Boolean>();
    private int width;
    private int type;//类型 == 1 时显示钻石价格, 否则显示数量
    public GiftGridAdapter(Context context) {
        mContext = context;
        users = new ArrayList<>();
    }

    /**
     * Copies the given lists into the adapter's own, so later changes to the caller's lists do not
     * reach the grid.
     */
    public void setData(List<GiftListBean.DataBean> tempList, List<Boolean> tempPostions,int wid,int type) {
        this.users.clear();
        this.list.clear();
        this.users.addAll(tempList);
        this.list.addAll(tempPostions);
        width = wid;
        this.type = type;
    }

    public void setTypeList(List<Boolean> tempPostions) {
        this.list.clear();
        this.list.addAll(tempPostions);
    }


    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int index) {
        return users.get(index);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // 获得ViewHolder对象
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.cv_gift_dialog_grid_item, null);
            holder.cvLlyGiftDialogItem = (LinearLayout) convertView
                    .findViewById(R.id.cv_lly_gift_dialog_item);
            holder.cvImgGiftDialogItemIcon = (ImageView) convertView
                    .findViewById(R.id.cv_img_gift_dialog_item_icon);
            holder.cvTvGiftDialogItemTitle = (TextView) convertView
                    .findViewById(R.id.cv_tv_gift_dialog_item_title);
            holder.cvTvGiftDialogItemNumber = (TextView) convertView
                    .findViewById(R.id.cv_tv_gift_dialog_item_number);
            // 为view设置标签
            convertView.setTag(holder);
        } else {
            // 取出holder
            holder = (ViewHolder) convertView.getTag();
        }

        // A quarter of the grid width minus 15dp: with a width of 1080 and dp2px(15) returning 45,
        // each cell is 225 wide.
        LinearLayout.LayoutParams warps = new LinearLayout.LayoutParams(width / 4 - DimensionUtil.dp2px(15), LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.cvLlyGiftDialogItem.setLayoutParams(warps);

        GiftListBean.DataBean data = users.get(position);
        // The image view's tag holds the last loaded URL, so a recycled cell showing the same gift
        // skips a new Glide load.
        Object imgHead = holder.cvImgGiftDialogItemIcon.getTag(R.id.cv_img_gift_dialog_item_icon);
        if (!data.pic.equals(imgHead)) {
            Glide.with(mContext).load(users.get(position).pic).into(holder.cvImgGiftDialogItemIcon);
            holder.cvImgGiftDialogItemIcon.setTag(R.id.cv_img_gift_dialog_item_icon, data.pic);
        }
        holder.cvTvGiftDialogItemTitle.setText(users.get(position).title);
        if(type == 1){
            // Price is divided by 10 with integer division, so 1999 shows as 199.
            holder.cvTvGiftDialogItemNumber.setText((users.get(position).price / 10) + "钻");
        }else{
            holder.cvTvGiftDialogItemNumber.setText(users.get(position).num + "个");
        }

        // A true flag draws the selected background; false clears the background so a recycled
        // cell loses an earlier highlight.
        if (list.get(position)) {
            holder.cvLlyGiftDialogItem.setBackgroundResource(com.brarofen.common.R.drawable.bg_fffcf1_line0h5_ffc602_round6);
        } else {
            holder.cvLlyGiftDialogItem.setBackground(null);
        }


        return convertView;
    }


    /**
     * Caches the four views found on inflation and is stored as the cell's tag.
     */
    class ViewHolder {
        LinearLayout cvLlyGiftDialogItem;
        ImageView cvImgGiftDialogItemIcon;
        TextView cvTvGiftDialogItemTitle;
        TextView cvTvGiftDialogItemNumber;

    }
}
