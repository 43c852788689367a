/*
 * A drop-down popup listing CurrencyData entries, with the entry whose id equals currentId
 * highlighted and its name shown in the header. The constructor stores its arguments and then
 * calls initView, which fills the header, sizes the divider and the list to the given width, and
 * builds the RecyclerView. Tapping an entry closes the popup and passes its position to the
 * listener; tapping the header area only closes it.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 自配乐园选择列表
 */
public class CreatLeyuanSelectListPop extends BasePopupWindow {


    /**
     * Header text showing the name of the current entry.
     */
    private TextView tv_item_text;

    private Activity mActivity;
    private OnItemSelectListener listener;
    private List<CurrencyData> mData;
    /**
     * Compared by id, not position, both when the header is filled and when rows are highlighted.
     */
    private int curentId;
    /**
     * Width in pixels applied to the list; the divider is 18 dp narrower.
     */
    private final int viewWidth;

    /**
     * initView runs at the end, so every field it reads must already be assigned.
     */
    public CreatLeyuanSelectListPop(Activity context, List<CurrencyData> datas, int currentId,int viewWidth, OnItemSelectListener listener) {
        super(context);
        this.mActivity = context;
        this.mData = datas;
        this.listener = listener;
        this.curentId = currentId;
        this.viewWidth = viewWidth;
        setBackground(R.color.room_transparent);
        initView();
    }


    private void initView() {
        View line = findViewById(R.id.line);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ll_game_detaule).setOnClickListener(v -> {
            dismiss();
        });
        tv_item_text = findViewById(R.id.tv_item_text);
        // If no id matches, current stays 0 and the header shows the first entry's name; for ids
        // 3, 7 and 9 with currentId 7 it shows the second entry.
        int current = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (curentId == mData.get(i).getId()) {
                current = i;
                break;
            }
        }
        // Guards against an empty list, where index 0 does not exist and the header stays
        // unchanged.
        if(mData.size()>current){
            tv_item_text.setText(mData.get(current).getShowName());
        }
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // For a 300px width at a density of 2, the divider becomes 300 - 36 = 264px.
        layoutParams.width = viewWidth - DimensionUtil.dp2px(18.0F);
        line.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
        layoutParams1.width = viewWidth;
        recyclerView.setLayoutParams(layoutParams1);

        initRecyclerView(recyclerView);
        setTouchable(true);
    }


    private void initRecyclerView(RecyclerView recyclerView) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        //节点布局设置
        CommonAdapter<CurrencyData> commonAdapter = new CommonAdapter<CurrencyData>(mActivity, R.layout.item_pop_self_leyuan_select_list, mData) {
            @Override
            protected void convert(ViewHolder holder, CurrencyData itemTypeBean, int position) {
                // The matching row gets the darker background and the check image; every other row
                // is reset, since recycled holders keep their old state.
                if (curentId == itemTypeBean.getId()) {
                    holder.setBackgroundColor(R.id.ll_content, ColorUtils.parseColor("#e4e4df"));
                    holder.setVisible(R.id.tv_item_img, true);
                } else {
                    holder.setBackgroundColor(R.id.ll_content, ColorUtils.parseColor("#fbfbf7"));
                    holder.setVisible(R.id.tv_item_img, false);
                }
                // An empty or null name is shown as an empty string.
                holder.setText(R.id.tv_item_text, TextUtils.isEmpty(itemTypeBean.getShowName()) ? "" : itemTypeBean.getShowName());
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup closes before the listener runs; the position indexes the same list
                // given to the constructor.
                dismiss();
                listener.setSelectPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off for the list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commonAdapter);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_creat_self_leyuan_select_list);
    }

    /**
     * Receives the tapped entry's position in the data list, not its id.
     */
    public interface OnItemSelectListener {
        public void setSelectPosition(int pos);
    }
}
