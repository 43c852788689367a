/*
 * Shows a centered popup for picking one entry from a two-level choice: a horizontal tab row of
 * menu entries above a two-column grid of entries whose typeid matches the chosen tab. The
 * constructor copies the bean's entries into listAllData, builds both adapters, loads the menu,
 * selects the first tab and filters the grid for it. Tapping a tab refilters the grid and resets
 * its selection to the first cell. Tapping a cell moves the grid selection. The start button
 * dismisses the popup and, when the grid is not empty, passes the selected entry to the callback.
 */
package com.brarofen.chatroom.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PCPublishInfoBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseChooseLoLQuFuPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_start_creat;
    private RecyclerView rv_tab_tital;
    private RecyclerView rv_data_list;

    private CommonAdapter mAdapter1;
    private CommonAdapter mAdapter2;

    private BaseChooseLolBack mBaseChooseLolBack;

    /**
     * Both adapters' convert methods read listMenu and listSelectData straight from these fields,
     * so the lists are refilled in place and followed by a notify call. listAllData keeps the
     * entries of every tab at once.
     */
    private List<PCPublishInfoBean.DataBean.MoreAreasBean.MenuBean> listMenu = new ArrayList<>();
    private List<PCPublishInfoBean.DataBean.MoreAreasBean.ListBean> listSelectData = new ArrayList<>();
    private List<PCPublishInfoBean.DataBean.MoreAreasBean.ListBean> listAllData = new ArrayList<>();

    private PCPublishInfoBean.DataBean.MoreAreasBean mMoreAreasBean;

    /**
     * selectMenuPosition and selectItemData are indexes into listMenu and listSelectData. The item
     * index returns to 0 on every refilter, so a new tab always starts with its first cell chosen.
     */
    private int selectMenuPosition = 0;
    private int selectMenuTypeId = 0;
    private int selectItemData = 0;

    public interface BaseChooseLolBack {
        void baseChooseLolBack(PCPublishInfoBean.DataBean.MoreAreasBean.ListBean listBean);
    }

    public BaseChooseLoLQuFuPop(Context context, PCPublishInfoBean.DataBean.MoreAreasBean mMoreAreasBean, BaseChooseLolBack mBaseChooseLolBack) {
        super(context);
        mContext = context;
        this.mMoreAreasBean = mMoreAreasBean;
        this.mBaseChooseLolBack = mBaseChooseLolBack;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.room_transparent);
        setAdjustInputMethod(false);
        setOutSideDismiss(false);
        initView();
        initListener();
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choose_lol_qufu);
    }


    private Context mContext;

    private void initView() {

        tv_start_creat = findViewById(R.id.tv_start_creat);
        rv_tab_tital = findViewById(R.id.rv_tab_tital);
        rv_data_list = findViewById(R.id.rv_data_list);

    }

    private void initListener() {
        tv_start_creat.setOnClickListener(this);
    }

    private void initData() {
        // Returning here skips building both adapters and leaves every list empty. The start
        // button then only dismisses, because selectItemData 0 is not below a size of 0.
        if (mMoreAreasBean.getList() == null) {
            return;
        }
        listAllData.clear();
        if (mMoreAreasBean != null && mMoreAreasBean.getList() != null)
            listAllData.addAll(mMoreAreasBean.getList());
        // Both adapters must exist before the notify and refilter calls below use them.
        initList();
        initMenu();

        if (mMoreAreasBean != null && mMoreAreasBean.getMenu() != null) {
            for (int a = 0; a < mMoreAreasBean.getMenu().size(); a++)
                listMenu.add(mMoreAreasBean.getMenu().get(a));
        }

        // Expects at least one menu entry, because the first tab (position 0) is read here to
        // drive the first filter.
        selectMenuTypeId = listMenu.get(selectMenuPosition).getTypeid();

        mAdapter1.notifyDataSetChanged();

        refulshListByTypeId(listMenu.get(selectMenuPosition).getTypeid());
    }

    /**
     * Makes a linear pass over all entries. For example, typeids [1, 2, 1] with typeId 1 keep the
     * first and third entries, in their original order, as grid positions 0 and 1.
     */
    private void refulshListByTypeId(int typeId) {
        listSelectData.clear();
        for (int a = 0; a < listAllData.size(); a++) {
            if (listAllData.get(a).getTypeid() == typeId) {
                listSelectData.add(listAllData.get(a));
            }
        }

        selectItemData = 0;
        mAdapter2.notifyDataSetChanged();
    }

    private void initList() {

        mAdapter2 = new CommonAdapter(mContext, R.layout.item_pop_choose_lol_qufu_all, listSelectData) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Only the cell at selectItemData shows the check icon and the white text; every
                // other cell uses the dimmed colour.
                holder.setVisible(R.id.iv_select_item, position == selectItemData);
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(position == selectItemData ? com.brarofen.android.R.color.base_white : R.color.room_33ffffff));
                holder.setText(R.id.tv_item_text, listSelectData.get(position).getValue());
            }
        };

        mAdapter2.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rebinding just the old and the new cell is enough, because no other cell's look
                // depends on the selection.
                int oldSelect = selectItemData;
                selectItemData = position;
                mAdapter2.notifyItemChanged(oldSelect);
                mAdapter2.notifyItemChanged(selectItemData);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_data_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_data_list.setItemAnimator(new DefaultItemAnimator());
        rv_data_list.setNestedScrollingEnabled(false);
        rv_data_list.setAdapter(mAdapter2);
    }

    private void initMenu() {
        mAdapter1 = new CommonAdapter(mContext, R.layout.item_pop_choose_lol_qufu, listMenu) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setTextColor(R.id.tv_item_text, ResUtil.getColor(position == selectMenuPosition ? com.brarofen.android.R.color.base_white : R.color.room_33ffffff));
                holder.setText(R.id.tv_item_text, listMenu.get(position).getValue());
            }
        };

        mAdapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                selectMenuPosition = position;
                selectMenuTypeId = listMenu.get(position).getTypeid();
                mAdapter1.notifyDataSetChanged();
                refulshListByTypeId(selectMenuTypeId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Tabs scroll sideways in one row, while the grid above uses two columns per row.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab_tital.setLayoutManager(layoutManager1);
        rv_tab_tital.setItemAnimator(new DefaultItemAnimator());
        rv_tab_tital.setNestedScrollingEnabled(false);
        rv_tab_tital.setAdapter(mAdapter1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_creat) {
            dismiss();
            // The popup closes whether or not a callback follows. An empty filtered list, which
            // happens when no entry has the tab's typeid, ends here with no callback.
            if (listSelectData == null || selectItemData >= listSelectData.size()) {
                return;
            }

            mBaseChooseLolBack.baseChooseLolBack(listSelectData.get(selectItemData));
        }
    }
}
