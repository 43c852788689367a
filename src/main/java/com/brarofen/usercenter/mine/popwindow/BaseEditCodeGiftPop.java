/*
 * Shows the gifts granted for an invite code in a centered popup whose confirm button closes it.
 * The constructor copies the gift list out of the given InviteCodeBean, then builds the
 * RecyclerView, whose item layout and layout manager depend on the gift count and on whether the
 * platform is "124". An empty gift list ends construction with the popup closed.
 */
package com.brarofen.usercenter.mine.popwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.InviteCodeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseEditCodeGiftPop extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView rv_gift;
    private Context mContext;
    private TextView tv_queding;
    /**
     * Starts as an empty list so size checks never see null; initData copies the bean's entries
     * into it once.
     */
    private List<InviteCodeBean.DataBean> mListData = new ArrayList<>();
    private InviteCodeBean inviteCodeBean;
    private CommonAdapter commonAdapter;

    public BaseEditCodeGiftPop(Context context, InviteCodeBean inviteCodeBean) {
        super(context);
        mContext = context;
        this.inviteCodeBean = inviteCodeBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.uc_color_80000000);

        // initData must run after initView, because building the adapter needs rv_gift.
        initView();
        initListener();

        initData();
    }

    @Override
    public View onCreateContentView() {
        if ("124".equals(PlatformUtil.getPlatform())) {
            return createPopupById(R.layout.uc_pop_ly_edit_code_gift);
        }
        return createPopupById(R.layout.uc_pop_edit_code_gift);
    }

    private void initView() {
        rv_gift = findViewById(R.id.rv_gift);
        tv_queding = findViewById(R.id.tv_queding);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    private void initData() {
        // A null bean, null data or an empty list all leave mListData empty, which leads to the
        // self-dismiss path.
        if (inviteCodeBean != null &&
                inviteCodeBean.getData() != null &&
                inviteCodeBean.getData().size() > 0) {
            mListData.addAll(inviteCodeBean.getData());
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // With no gifts, the popup dismisses itself and sets no adapter. This runs from the
        // constructor, before the popup is shown, so onBeforeShow also refuses to show it.
        if (mListData == null || mListData.size() == 0) {
            dismiss();
            return;
        }
        // Fewer than four gifts use the compact item layout and four or more the regular one;
        // platform "124" replaces both with its own item layout.
        int layoutId = mListData.size() < 4 ? R.layout.uc_item_editcode_gift_low : R.layout.uc_item_editcode_gift;
        if (PlatformUtil.getPlatform().equals("124")) {
            layoutId = R.layout.uc_item_ly_editcode_gift;
        }
        commonAdapter = new CommonAdapter(mContext, layoutId, mListData) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Items are read from mListData by position rather than from the item argument, so
                // adapter positions must index into mListData.
                GlideTools.loadImageCenterFitCenter(mContext, BaseEditCodeGiftPop.this.mListData.get(position).getIcon(), (ImageView) holder.getView(R.id.iv_gift_gift), 0, -1);
                holder.setText(R.id.tv_name, BaseEditCodeGiftPop.this.mListData.get(position).getTitle());
            }
        };
        if (PlatformUtil.getPlatform().equals("124")) {
            // Columns are capped at three: 2 gifts give 2 columns, 5 gifts give 3 columns over two
            // rows. The count is at least 1, since the empty case returned earlier.
            int spanCount = mListData.size() <= 3 ? mListData.size() : 3;
            rv_gift.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        } else {
            // On other platforms, up to three gifts fill one row with one column each, while four
            // or more scroll in a single horizontal row.
            if (mListData.size() < 4) {
                rv_gift.setLayoutManager(new GridLayoutManager(mContext, mListData.size()));
            } else {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_gift.setLayoutManager(layoutManager);
            }
        }
        rv_gift.setItemAnimator(new DefaultItemAnimator());
        rv_gift.setAdapter(commonAdapter);
    }


    @Override
    public boolean onBeforeShow() {
        return mListData.size() > 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_queding) {
            dismiss();
        }
    }
}
