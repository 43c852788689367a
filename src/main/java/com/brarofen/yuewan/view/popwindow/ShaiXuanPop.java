/*
 * Filter popup with up to three single-choice sections: sex, grading and price. Each section
 * appears only when its option list is non-empty and is shown as a three-column grid. The selected
 * index for each section is held in a field, and the item binder reads it to highlight that
 * choice. Confirm turns each selected index into the option's id, or 0 for index 0, and reports
 * the three values through ShaiXuanPopBack. Reset moves every section back to index 0.
 * showAsDropDown sizes the popup to fill the screen below its anchor.
 */
package com.brarofen.yuewan.view.popwindow;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.yuewan.R;
import com.brarofen.yuewan.entity.MapListV3Bean;

public class ShaiXuanPop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View view;
    private ShaiXuanPopBack mShaiXuanPopBack;
    private LinearLayout rl_bootom;
    private TextView tv_sure, tv_reset;
    private View view_bottom;
    private RelativeLayout rl_sex, rl_grading, rl_price;
    private TextView tv_sex, tv_grading, tv_price;
    private RecyclerView rv_sex, rv_grading, rv_price;
    /**
     * Holds the option lists per section; the adapters bind directly from these lists by position.
     */
    private MapListV3Bean.FilterBean mFilterBean;
    /**
     * Holds the heading text for each section; it is read only for sections whose option list is
     * non-empty.
     */
    private MapListV3Bean.FilternameBean mFilternameBean;
    /**
     * Selected index per section, starting at 0; confirm sends 0 for a section left at index 0.
     */
    private int sexPosition = 0, gradingPosition = 0, pricePosition = 0;
    /**
     * An adapter stays null when its section's list is null or empty, which is why reset checks
     * each one before notifying.
     */
    private CommonAdapter mSexAdapter, mGradingAdapter, mPriceAdapter;

    public ShaiXuanPop(Context mContext, MapListV3Bean.FilterBean mFilterBean, MapListV3Bean.FilternameBean mFilternameBean, ShaiXuanPopBack mShaiXuanPopBack) {
        this.mContext = mContext;
        this.mFilterBean = mFilterBean;
        this.mFilternameBean = mFilternameBean;
        this.mShaiXuanPopBack = mShaiXuanPopBack;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_shaixuan, null);
        // initData needs the views found by initView, so this order must hold.
        initView();
        initListener();
        initPop();
        initData();
    }

    private void initPop() {
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(colorDrawable);
    }

    private void initListener() {
        view_bottom.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
    }

    private void initView() {
        view_bottom = view.findViewById(R.id.view_bottom);
        rl_sex = (RelativeLayout) view.findViewById(R.id.rl_sex);
        rl_grading = (RelativeLayout) view.findViewById(R.id.rl_grading);
        rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
        rl_bootom = (LinearLayout) view.findViewById(R.id.rl_bootom);
        tv_sex = (TextView) view.findViewById(R.id.tv_sex);
        tv_grading = (TextView) view.findViewById(R.id.tv_grading);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        rv_sex = (RecyclerView) view.findViewById(R.id.rv_sex);
        rv_grading = (RecyclerView) view.findViewById(R.id.rv_grading);
        rv_price = (RecyclerView) view.findViewById(R.id.rv_price);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_reset = (TextView) view.findViewById(R.id.tv_reset);
    }

    private void initData() {
        // A section is made visible only when its list is non-null and non-empty; otherwise its
        // visibility is left as inflated.
        if (mFilterBean.getSex() != null && mFilterBean.getSex().size() > 0) {
            rl_sex.setVisibility(View.VISIBLE);
            tv_sex.setText(mFilternameBean.getSex());
            initSexRecycler();
        }
        if (mFilterBean.getGrading() != null && mFilterBean.getGrading().size() > 0) {
            rl_grading.setVisibility(View.VISIBLE);
            tv_grading.setText(mFilternameBean.getGrading());
            initGradingRecycler();
        }

        if (mFilterBean.getPrice() != null && mFilterBean.getPrice().size() > 0) {
            rl_price.setVisibility(View.VISIBLE);
            tv_price.setText(mFilternameBean.getPrice());
            initPriceRecycler();
        }
        // The bottom bar with confirm and reset is shown whatever sections exist.
        rl_bootom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.view_bottom) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            // The popup closes before the selection is read; the index fields are not cleared, so
            // reopening this instance keeps the choices.
            dismiss();
            // Each value stays 0 unless its index is above 0 and within its list. For example,
            // price options with ids [7, 3, 9] and pricePosition 2 give pricename 9, while
            // pricePosition 0 gives 0 rather than 7.
            int sexname = 0;
            int gradingname = 0;
            int pricename = 0;
            if (sexPosition > 0 && mFilterBean.getSex() != null && mFilterBean.getSex().size() > sexPosition) {
                sexname = mFilterBean.getSex().get(sexPosition).getId();
            }
            if (gradingPosition > 0 && mFilterBean.getGrading() != null && mFilterBean.getGrading().size() > gradingPosition) {
                gradingname = mFilterBean.getGrading().get(gradingPosition).getId();
            }

            if (pricePosition > 0 && mFilterBean.getPrice() != null && mFilterBean.getPrice().size() > pricePosition) {
                pricename = mFilterBean.getPrice().get(pricePosition).getId();
            }

            mShaiXuanPopBack.clickSure(sexname, gradingname, pricename);
        } else if (id == R.id.tv_reset) {
            // Reset only redraws the grids; it neither dismisses nor calls the callback, so
            // confirm is still needed.
            sexPosition = 0;
            gradingPosition = 0;
            pricePosition = 0;
            if (mSexAdapter != null) {
                mSexAdapter.notifyDataSetChanged();
            }
            if (mGradingAdapter != null) {
                mGradingAdapter.notifyDataSetChanged();
            }
            if (mPriceAdapter != null) {
                mPriceAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initSexRecycler() {
        // The list is passed straight from the filter bean, and the bound name is read from that
        // same list by position.
        mSexAdapter = new CommonAdapter<MapListV3Bean.FilterBean.SexBean>(mContext, R.layout.cv_item_shaixuan_select_v3, mFilterBean.getSex()) {
            @Override
            protected void convert(ViewHolder holder, MapListV3Bean.FilterBean.SexBean s, final int position) {
                // The selected item gets the filled drawable with white text; every other item
                // gets the outlined drawable with dark text.
                if (sexPosition == position) {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff4081_noline_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                } else {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ffffff_line1_d7d7d7_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                }
                holder.setText(R.id.tv_item_level_name, mFilterBean.getSex().get(position).getName());

            }
        };
        mSexAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the already selected item changes nothing, so a section can't be left
                // with no selection. A full redraw clears the old highlight.
                if (sexPosition != position) {
                    sexPosition = position;
                    mSexAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Three options per row.
        rv_sex.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_sex.setItemAnimator(new DefaultItemAnimator());
        rv_sex.setAdapter(mSexAdapter);
    }

    private void initGradingRecycler() {
        // Same binding and selection scheme as the sex section, driven by gradingPosition.
        mGradingAdapter = new CommonAdapter<MapListV3Bean.FilterBean.GradingBean>(mContext, R.layout.cv_item_shaixuan_select_v3, mFilterBean.getGrading()) {
            @Override
            protected void convert(ViewHolder holder, MapListV3Bean.FilterBean.GradingBean s, final int position) {
                if (gradingPosition == position) {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff4081_noline_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                } else {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ffffff_line1_d7d7d7_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                }

                holder.setText(R.id.tv_item_level_name, mFilterBean.getGrading().get(position).getName());

            }
        };
        mGradingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reselecting the current grading item is ignored; otherwise the whole grid
                // redraws to move the highlight.
                if (gradingPosition != position) {
                    gradingPosition = position;
                    mGradingAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_grading.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_grading.setItemAnimator(new DefaultItemAnimator());
        rv_grading.setAdapter(mGradingAdapter);
    }

    private void initPriceRecycler() {
        // Same binding and selection scheme as the sex section, driven by pricePosition.
        mPriceAdapter = new CommonAdapter<MapListV3Bean.FilterBean.PriceBean>(mContext, R.layout.cv_item_shaixuan_select_v3, mFilterBean.getPrice()) {
            @Override
            protected void convert(ViewHolder holder, MapListV3Bean.FilterBean.PriceBean s, final int position) {
                if (pricePosition == position) {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ff4081_noline_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                } else {
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setBackground(ResUtil.getDrawable(com.brarofen.common.R.drawable.bg_ffffff_line1_d7d7d7_round90));
                    ((TextView) holder.getView(R.id.tv_item_level_name)).setTextColor(ResUtil.getColor(com.brarofen.common.R.color.bg_333333));
                }

                holder.setText(R.id.tv_item_level_name, mFilterBean.getPrice().get(position).getName());

            }
        };
        mPriceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Reselecting the current price item is ignored; otherwise the whole grid redraws
                // to move the highlight.
                if (pricePosition != position) {
                    pricePosition = position;
                    mPriceAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_price.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_price.setItemAnimator(new DefaultItemAnimator());
        rv_price.setAdapter(mPriceAdapter);
    }

    @Override
    public void showAsDropDown(View parent) {
        Rect rect = new Rect();
        // rect.bottom is the anchor's visible bottom edge in global coordinates; a partly hidden
        // anchor yields its visible edge.
        parent.getGlobalVisibleRect(rect);
        int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        this.setHeight(h);
        super.showAsDropDown(parent);
    }

    /**
     * Receives the chosen option ids for sex, grading and price, each 0 when that section is
     * unfiltered or absent.
     */
    public interface ShaiXuanPopBack {
        void clickSure(int sexname, int gradingname, int pricename);
    }
}
