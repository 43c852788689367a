/*
 * Shows a row of message actions in a popup anchored to a view, each with an icon or text and its
 * own click callback. Callers add items with addItem, which appends an operation and its listener
 * to two lists, so the same index refers to both. The adapter is told of new items only through
 * notifyDataSetChanged. Clicking an item runs the listener at that position and then dismisses the
 * popup. getContentWidth and getContentHeight report the popup's size even before it has been laid
 * out.
 */
package com.brarofen.nim.uikit.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.nim.R;
import com.brarofen.nim.utils.ModelImUtils;

import java.util.LinkedList;
import java.util.List;

public class CustomMsgPopupWindow extends PopupWindow {

    /**
     * Holds the items in the order they were added; the listener for each item sits at the same
     * index in itemListenerList.
     */
    private List<Operation> itemTextList = new LinkedList<>();
    private List<onSeparateItemClickListener> itemListenerList = new LinkedList<>();
    /**
     * Passed as the color by the two-argument addItem.
     */
    private int defaultColor = R.color.nim_bg_333333;
    private Context mContext;
    private View mRootView;
    private CommonAdapter<Operation> commonAdapter;
    private FrameLayout flRootView;

    public CustomMsgPopupWindow(Activity activity) {
        // The decor view is only the first content view; initView replaces it with the inflated
        // layout.
        super(activity.getWindow().getDecorView(),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Must be set before initView, because initRecyclerView builds the adapter and layout
        // manager from mContext.
        this.mContext = activity;

        initView(activity);
    }

    private void initView(Context context) {
        mRootView = LayoutInflater.from(context)
                .inflate(ModelImUtils.getImEasyAlertDialogWithRecycleView(), null);
        RecyclerView recyclerView = mRootView.findViewById(R.id.recycleView);
        flRootView = mRootView.findViewById(R.id.fl_root_view);
        initRecyclerView(recyclerView);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(layoutParams);
        setContentView(mRootView);
        setOutsideTouchable(true);
        // A click on the root view outside any item closes the popup.
        mRootView.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // When the popup drops directly below the anchor with no vertical offset, flRootView
        // switches to the downward background. With any other offset, the background it already
        // has is kept.
        if (yoff == 0) {
            if (ModelImUtils.isLeYuan()) {
                flRootView.setBackgroundResource(R.drawable.nim_ly_easy_alert_down);
            } else {
                flRootView.setBackgroundResource(R.drawable.nim_easy_alert_down);
            }
        }
    }

    private void initRecyclerView(RecyclerView rvItem) {
        commonAdapter = new CommonAdapter<Operation>(mContext, ModelImUtils.getCustomDialogListItem2(), itemTextList) {
            @Override
            protected void convert(ViewHolder holder, Operation item, int position) {
                if (ModelImUtils.isLeYuan()) {
                    if (item.operation == 1) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_copy);
                    } else if (item.operation == 2) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_delete);
                    } else if (item.operation == 3) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_re_send);
                    } else if (item.operation == 4) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_switch_earpiece);
                    } else if (item.operation == 7) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_switch_phone);
                    } else if (item.operation == 5) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_withdrawn);
                    } else if (item.operation == 6) {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_save);
                    } else {
                        holder.setImageResource(R.id.ivOperation, R.drawable.nim_ly_ic_msg_delete);
                    }
                    holder.setText(R.id.custom_dialog_text_view, item.text);
                } else {
                    holder.setText(R.id.custom_dialog_text_view, item.text);
                    // Hides the divider after the last item only, so with 3 items, position 2 has
                    // no line.
                    holder.setVisible(R.id.view_line, position == itemTextList.size() - 1 ? false : true);
                }
            }

        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Guards against an item that has no matching listener. The popup is dismissed
                // whether or not a listener ran.
                if (position < itemListenerList.size()) {
                    itemListenerList.get(position).onClick();
                }
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Lays the items out side by side in one horizontal row.
        rvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvItem.setItemAnimator(new DefaultItemAnimator());
        rvItem.setNestedScrollingEnabled(false);
        rvItem.setAdapter(commonAdapter);
    }

    public void addItem(Operation item, onSeparateItemClickListener onSeparateItemClickListener) {
        addItem(item, defaultColor, onSeparateItemClickListener);
    }

    /**
     * Appends the item and its listener together, keeping the two lists index-aligned. The adapter
     * is not notified here.
     */
    public void addItem(Operation item, int color, onSeparateItemClickListener onSeparateItemClickListener) {
        itemTextList.add(item);
        itemListenerList.add(onSeparateItemClickListener);
    }

    /**
     * Redraws the items from the current lists. It does nothing if the adapter has not been
     * created.
     */
    public void notifyDataSetChanged() {
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A width of 0 means the view has not been laid out yet, so the root view is measured and the
     * measured width is returned. Once the view is laid out, its real width is returned instead.
     */
    public int getContentWidth() {
        if (mRootView.getWidth() == 0) {
            mRootView.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            return mRootView.getMeasuredWidth();
        } else {
            return mRootView.getWidth();
        }
    }

    /**
     * Follows the same rule as getContentWidth, but for height.
     */
    public int getContentHeight() {
        if (mRootView.getHeight() == 0) {
            mRootView.measure(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            return mRootView.getMeasuredHeight();
        } else {
            return mRootView.getHeight();
        }
    }

    /**
     * The callback run for one item. It takes no arguments, so each item needs its own listener.
     */
    public interface onSeparateItemClickListener {
        void onClick();
    }
}
