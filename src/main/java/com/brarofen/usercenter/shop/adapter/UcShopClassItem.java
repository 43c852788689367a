/*
 * Renders a row of type 1 as a set of category entries taken from the row's nav list. Up to four
 * entries fill a fixed layout of four tabs with dividers. More than four entries are shown in a
 * horizontal list, with each cell a quarter of the screen wide. A tap on a tab or cell passes the
 * matching NavHome to ClassItemCallBack.
 */
package com.brarofen.usercenter.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.shop.entity.NavHome;
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData;

import java.util.List;

public class UcShopClassItem implements ItemViewDelegate<UserCenterShopHomeShowData> {
    private Activity mActivity;
    /**
     * May be null; every click path checks for null before calling it.
     */
    private ClassItemCallBack callBack;
    public UcShopClassItem(Activity mActivity, ClassItemCallBack callBack) {
        this.mActivity = mActivity;
        this.callBack = callBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.uc_shop_class_item;
    }

    @Override
    public boolean isForViewType(UserCenterShopHomeShowData item, int position) {
        return item != null && item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final UserCenterShopHomeShowData data, int position) {
        // When the data or its nav list is missing or empty, nothing on the holder changes, so it
        // keeps whatever the layout or an earlier bind set.
        if (data == null) {
            return;
        }
        final RecyclerView mRecyclerView = holder.getView(R.id.recyclerView);
        final List<NavHome> mDataList = data.getNavList();
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        int size = mDataList.size();
        // 不超过4个时用固定布局，否则用横向列表
        holder.setVisible(R.id.clFourLayout, size <= 4);
        // Exactly one of the fixed layout and the list is visible. The boundary is 4: four entries
        // use tabs, five use the list.
        holder.setVisible(R.id.recyclerView, size > 4);
        if (size <= 4) {
            // Tab one has no visibility call and stays shown. Example: size 3 shows dividers one
            // and two and tabs two and three, and hides divider three and tab four.
            holder.setVisible(R.id.ivLineOne, size > 1);
            holder.setVisible(R.id.ivLineTwo, size > 2);
            holder.setVisible(R.id.ivLineThree, size > 3);
            holder.setVisible(R.id.clTabTwo, size > 1);
            holder.setVisible(R.id.clTabThree, size > 2);
            holder.setVisible(R.id.clTabFour, size > 3);
            // Only the first size tabs are filled and shown. Tabs beyond size are hidden.
            for (int index = 0; index < size; index++) {
                // Because size is at most 4 here, the final else is reached only for index 3.
                if (index == 0) {
                    holder.setText(R.id.ivShopClassDesOne, mDataList.get(index).getTitle());
                    GlideTools.loadImageCenterCrop(mActivity, mDataList.get(index).getIcon(), holder.getView(R.id.ivShopClassOne), 0, -1);
                    holder.setOnClickListener(R.id.clTabOne, v -> {
                        if (callBack != null) {
                            // Each lambda uses a fixed index rather than the loop variable and
                            // reads the list when tapped.
                            callBack.onClickCallBack(mDataList.get(0));
                        }
                    });
                } else if (index == 1) {
                    holder.setText(R.id.ivShopClassDesTwo, mDataList.get(index).getTitle());
                    GlideTools.loadImageCenterCrop(mActivity, mDataList.get(index).getIcon(), holder.getView(R.id.ivShopClassTwo), 0, -1);
                    holder.setOnClickListener(R.id.clTabTwo, v -> {
                        if (callBack != null) {
                            callBack.onClickCallBack(mDataList.get(1));
                        }
                    });
                } else if (index == 2) {
                    holder.setText(R.id.ivShopClassDesThree, mDataList.get(index).getTitle());
                    GlideTools.loadImageCenterCrop(mActivity, mDataList.get(index).getIcon(), holder.getView(R.id.ivShopClassThree), 0, -1);
                    holder.setOnClickListener(R.id.clTabThree, v -> {
                        if (callBack != null) {
                            callBack.onClickCallBack(mDataList.get(2));
                        }
                    });
                } else {
                    holder.setText(R.id.ivShopClassDesFour, mDataList.get(index).getTitle());
                    GlideTools.loadImageCenterCrop(mActivity, mDataList.get(index).getIcon(), holder.getView(R.id.ivShopClassFour), 0, -1);
                    holder.setOnClickListener(R.id.clTabFour, v -> {
                        if (callBack != null) {
                            callBack.onClickCallBack(mDataList.get(3));
                        }
                    });
                }
            }
        } else {
            // A new adapter is built on every bind and replaces the previous one at setAdapter.
            CommonAdapter mCommonAdapter = new CommonAdapter<NavHome>(mActivity, R.layout.uc_shop_class_single_item_liner, mDataList) {
                @Override
                protected void convert(ViewHolder holder, NavHome s, int position) {
                    if (s == null) {
                        // INVISIBLE rather than GONE keeps the cell's space in the row.
                        holder.getView(R.id.rlItemRoot).setVisibility(View.INVISIBLE);
                        return;
                    }
                    holder.getView(R.id.rlItemRoot).setVisibility(View.VISIBLE);
                    View llContainer = holder.getView(R.id.rlItemRoot);
                    ViewGroup.LayoutParams params = llContainer.getLayoutParams();
                    // A quarter of the screen width fits four cells on screen, with the rest
                    // reached by scrolling. Example: a 1080 px wide screen gives 270 px cells.
                    params.width = DimensionUtil.screenWidth() / 4;
                    llContainer.setLayoutParams(params);
                    // The entry is read from the captured list by position; this is the same entry
                    // as s.
                    holder.setText(R.id.ivShopClassDes, mDataList.get(position).getTitle());
                    // The divider is hidden only after the last cell. Example: with 6 entries,
                    // cells 0 to 4 show it and cell 5 does not.
                    if (position == mDataList.size() - 1) {
                        holder.setVisible(R.id.ivShopClassLine, false);
                    } else {
                        holder.setVisible(R.id.ivShopClassLine, true);
                    }
                    // The outer class's activity is named explicitly here, inside the anonymous
                    // adapter.
                    GlideTools.loadImageCenterCrop(UcShopClassItem.this.mActivity, mDataList.get(position).getIcon(), holder.getView(R.id.ivShopClass), 0, -1);
                }
            };
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (callBack != null) {
                        // The position comes from the inner adapter, so it indexes the same
                        // mDataList that the cells were built from.
                        callBack.onClickCallBack(mDataList.get(position));
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Scrolls horizontally, not reversed, so the first entry appears at the start.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(mCommonAdapter);
        }
    }

    /**
     * Receives the NavHome behind the tapped tab or list cell.
     */
    public interface ClassItemCallBack{
        void onClickCallBack(NavHome data);
    }
}
