/*
 * A centered popup that shows the prize icons and counts of the first task in a grid. The
 * constructor takes the prizes, finds the views, then picks a column count from the prize count
 * and builds the adapter, layout manager and spacing decoration. Five prizes use a 12-span grid
 * with a custom span lookup, which lays them out as three on one row and two on the next.
 */
package com.brarofen.game.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.views.itemdecoration.BoxMoreItemDecoration;
import com.brarofen.game.bean.Prize;
import com.brarofen.game.bean.Task;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseLYDailyTaskGiftPop extends BasePopupWindow {

    private RelativeLayout rl_content;
    /**
     * Taken from the first Task only; any later tasks in the list are ignored.
     */
    private final List<Prize> listGift;

    /**
     * Serves both as the span count for the five-prize grid and as the marker that switches on the
     * custom span lookup and the decoration's special mode.
     */
    private final int SPECIAL_TYPE = 12;
    private final Context mContext;
    private RecyclerView rv_one;
    private int oneNum = 1;
    private BoxMoreItemDecoration decor;

    public BaseLYDailyTaskGiftPop(Context context, List<Task> listAfterFilPrize) {
        super(context);
        this.mContext = context;
        // Calls get(0), so an empty task list throws IndexOutOfBoundsException here, before any
        // view is built.
        this.listGift = listAfterFilPrize.get(0).getPrizes();
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_transparent);
        setOutSideDismiss(true);
        // Must run before initData, because initRVOne uses rv_one, which is found here.
        initView();
        initListener();
        initData(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_ly_daily_task_gift);
    }

    private void initView() {
        rl_content = findViewById(com.brarofen.chatroom.R.id.rl_content);
        rv_one = findViewById(com.brarofen.chatroom.R.id.rv_one);
    }

    private void initData(boolean isPayOk) {

        // Maps the prize count to columns: 7 or more prizes use 3 columns over several rows, 6
        // gives 3x2, 5 gives the 12-span layout, 4 gives 2x2, and 1 to 3 put every prize in one
        // row.
        if (listGift.size() > 6) {
            oneNum = 3;
        } else if (listGift.size() == 6) {
            oneNum = 3;
        } else if (listGift.size() == 5) {
            // With 12 spans, positions 0 to 2 take 4 spans each (one full row) and positions 3 and
            // 4 take 6 each (the next row).
            oneNum = SPECIAL_TYPE;
        } else if (listGift.size() == 4) {
            oneNum = 2;
        } else {
            // An empty prize list gives 0 here, and GridLayoutManager rejects a span count below 1
            // with IllegalArgumentException.
            oneNum = listGift.size();
        }
        initRVOne(isPayOk);
    }

    private void initRVOne(boolean isPayOk) {
        CommonAdapter commonAdapter = new CommonAdapter(mContext, com.brarofen.chatroom.R.layout.item_pop_ly_daily_task_gift, listGift) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                final FrameLayout flRcyleItem = holder.getView(com.brarofen.chatroom.R.id.flRcyleItem);
                flRcyleItem.setVisibility(View.VISIBLE);
                // Reads the prize by position from listGift rather than from item, so the adapter
                // must be given this same list.
                holder.setText(com.brarofen.chatroom.R.id.tvGIftNum, "x" + listGift.get(position).getCount());
                GlideTools.loadImageCenterCrop(getContext(), listGift.get(position).getIcon(), holder.getView(com.brarofen.chatroom.R.id.iv_image_icon),
                        0, R.color.base_transparent, R.color.base_transparent, R.color.base_transparent);

            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, oneNum, GridLayoutManager.VERTICAL, false);
        // Only the five-prize case needs a custom lookup; every other count keeps the default of
        // one span per item.
        if (oneNum == SPECIAL_TYPE) {
            gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup());
        }
        rv_one.setLayoutManager(gridLayoutManager); // 创建布局管理
        rv_one.setItemAnimator(new DefaultItemAnimator()); // 默认的条目动画

        // Passes the column count, 15dp and 25dp spacing and the five-prize flag, so the spacing
        // follows the grid chosen in initData.
        decor = new BoxMoreItemDecoration(oneNum, DimensionUtil.dp2px(15.0F), DimensionUtil.dp2px(25.0F), false, oneNum == SPECIAL_TYPE);
        // addItemDecoration appends a new decoration on each call, and this runs once from the
        // constructor.
        rv_one.addItemDecoration(decor);
        rv_one.setNestedScrollingEnabled(false);
        rv_one.setAdapter(commonAdapter);

    }

    /**
     * An inner, non-static class, so each instance is tied to a popup instance.
     */
    public class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        //设置每个item占据的位置个数
        @Override
        public int getSpanSize(int position) {
            // Assumes the 12-span grid, where 3 items of 4 fill one row and 2 items of 6 fill the
            // next.
            return position < 3 ? 4 : 6;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    private void initListener() {


    }
}
