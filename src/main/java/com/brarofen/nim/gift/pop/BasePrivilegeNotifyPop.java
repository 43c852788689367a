/*
 * Shows a centered popup that lists the items of a PrivilegeAttachment in a two-column grid, each
 * cell with a title and a center-cropped image. The constructor finds the views and builds the
 * adapter over an empty list, and updateUi later refills that list and refreshes the grid. The
 * close icon, the confirm text and a tap outside all dismiss it, and so does the outer layout in
 * landscape. On dismissal it posts a BaseEvenTagBean with tag 5043 to the default EventBus.
 */
package com.brarofen.nim.gift.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.entity.bus.BaseEvenTagBean;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.SystemUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.nim.R;
import com.brarofen.nim.custommsg.extension.PrivilegeAttachment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

public class BasePrivilegeNotifyPop extends BasePopupWindow implements View.OnClickListener {


    private Context context;


    private ImageView iv_close_pop;//关闭按钮
    private TextView tv_sure;
    private RecyclerView mRecyclerView;

    private CommonAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so updateUi clears and refills it in place
     * instead of assigning a new list, and the adapter sees the new items.
     */
    private List<PrivilegeAttachment.DataBean> mListData = new ArrayList<>();

    public BasePrivilegeNotifyPop(Context context) {
        super(context);
        this.context = context;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.nim_bg_80000000);
        setOutSideDismiss(true);

        // initViews must run first, because initListener attaches handlers to the views that
        // initViews looks up.
        initViews();
        initListener();

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.nim_pop_privilege_notify);
    }

    private void initViews() {


        iv_close_pop = findViewById(R.id.iv_close_pop);
        tv_sure = findViewById(R.id.tv_sure);
        mRecyclerView = findViewById(R.id.recyclerView);
        // If the screen check or the lookup throws, the exception is swallowed and the outer
        // layout simply gets no dismiss handler.
        try {
            if (SystemUtil.isHorizontalScreen()) {
                View rootView = findViewById(R.id.pop_out_layout);
                if (rootView != null) {
                    rootView.setOnClickListener(v -> {
                        dismiss();
                    });
                }

            }
        } catch (Exception w) {

        }
        initRecyclerView();
    }

    private void initRecyclerView() {


        // convert reads the item from mListData by position instead of using the passed object, so
        // the list and the adapter must stay the same instance.
        mAdapter = new CommonAdapter(context, R.layout.nim_item_privilege_gift, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                PrivilegeAttachment.DataBean dataBean = mListData.get(position);
                holder.setText(R.id.tv_item_tital, dataBean.getTitle());
                ImageView iv_item_pic = (ImageView) holder.getView(R.id.iv_item_pic);
                GlideTools.loadImageCenterCrop(context, dataBean.getImg(), iv_item_pic, 1, 0);


            }

        };


        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the grid does not take part in the parent's scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

    }


    private void initListener() {
        iv_close_pop.setOnClickListener(this);
        tv_sure.setOnClickListener(this);


    }


    /*更新recycler */
    public void updateUi(PrivilegeAttachment privilegeAttachment) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        // privilegeAttachment and its getData() must be non-null, because addAll throws on a null
        // collection; an empty list leaves the grid empty.
        mListData.clear();
        List<PrivilegeAttachment.DataBean> mat_list = privilegeAttachment.getData();
        mListData.addAll(mat_list);

        // The constructor already builds the adapter, so this normally just notifies; the else
        // branch builds it only if it is missing.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        } else {
            initRecyclerView();
        }


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both views only dismiss; the event is posted from onDismiss, not here.
        if (id == R.id.iv_close_pop || id == R.id.tv_sure) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Posted after the base dismissal work, for any dismissal path, including outside taps.
        EventBus.getDefault().post(new BaseEvenTagBean(5043));
    }
}
