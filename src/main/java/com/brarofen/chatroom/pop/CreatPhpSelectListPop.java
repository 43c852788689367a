/*
 * Shows a selectable list of CurrencyData entries in a popup of a given width, where the entry
 * whose id matches curentId gets the selected icon. The constructor stores its arguments and then
 * builds the views, so all fields are set before initView reads viewWidth and the adapter reads
 * mData and curentId. Tapping a row dismisses the popup and passes that row's adapter position to
 * OnItemSelectListener. The caller maps the position back into the list it supplied.
 */
package com.brarofen.chatroom.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.CurrencyData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CreatPhpSelectListPop extends BasePopupWindow {


    /**
     * Id of the entry to mark as selected; each bound row compares it with getId(), and nothing
     * changes it after construction.
     */
    private int curentId;
    private Activity mActivity;
    private List<CurrencyData> mData;
    private OnItemSelectListener listener;
    /**
     * Pixel width forced onto the RecyclerView, overriding whatever width the layout declares.
     */
    private final int viewWidth;

    public CreatPhpSelectListPop(Activity activity, List<CurrencyData> mData
            , int curentId, int viewWidth, OnItemSelectListener listener) {
        super(activity);
        this.mActivity = activity;
        this.mData = mData;
        this.listener = listener;
        this.curentId = curentId;
        this.viewWidth = viewWidth;
        initView();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_creat_select_list_php);
    }

    private void initView() {
        // findViewById searches the layout returned by onCreateContentView, so that layout must
        // contain a RecyclerView with this id.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = viewWidth;
        recyclerView.setLayoutParams(layoutParams);

        initRecyclerView(recyclerView);
        setTouchable(true);


    }

    //初始化RecyclerView 需要数据适配
    private void initRecyclerView(RecyclerView recyclerView) {
        // A null list becomes an empty one, so the adapter always gets a list and the popup simply
        // shows no rows.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        CommonAdapter<CurrencyData> adapter = new CommonAdapter<CurrencyData>(
                mActivity, R.layout.item_pop_select_list_php, mData) {
            @Override
            protected void convert(ViewHolder holder, CurrencyData itemTypeBean, int position) {
                // Every row sets one of the two icons, so a recycled row never keeps the previous
                // row's icon.
                if (curentId == itemTypeBean.getId()) {
                    holder.setImageResource(R.id.tv_item_img, R.drawable.icon_creatlist_select);
                } else {
                    holder.setImageResource(R.id.tv_item_img, R.drawable.icon_creatlist_unselect);
                }
                holder.getView(R.id.tv_item_text).setBackground(null);
                // A null or empty show name is bound as "" so the text view is always cleared.
                holder.setText(R.id.tv_item_text, (TextUtils.isEmpty(itemTypeBean.getShowName()) ? "" : itemTypeBean.getShowName()));


            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The popup is dismissed before the callback runs. The position indexes mData. The
                // listener must be non-null or this call throws.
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
        // Turning off nested scrolling stops the list from sharing scroll gestures with a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Item的监听
     */
    public interface OnItemSelectListener {


        void setSelectPosition(int position);

    }


}
