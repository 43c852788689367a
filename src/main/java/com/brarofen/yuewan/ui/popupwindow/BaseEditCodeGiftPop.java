/*
 * Shows a centered dialog listing the gifts carried in an InviteCodeBean, each with an icon and a
 * title, and closes it when the confirm text is tapped. The constructor finds the views, wires the
 * click and copies the bean's gifts into mListData before building the list, so the content is
 * fixed once it is constructed. Fewer than four gifts are laid out as a single grid row with a
 * compact item layout; four or more scroll sideways in a horizontal list.
 */
package com.brarofen.yuewan.ui.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.R;
import com.brarofen.android.ui.adapter.CommonAdapter;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.yuewan.entity.InviteCodeBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class BaseEditCodeGiftPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private RecyclerView rv_gift;
    private TextView tv_queding;
    private CommonAdapter commonAdapter;
    private List<InviteCodeBean.DataBean> mListData = new ArrayList<>();
    private InviteCodeBean inviteCodeBean;

    public BaseEditCodeGiftPop(Context mContext,InviteCodeBean inviteCodeBean) {
        super(mContext);
        this.mContext = mContext;
        this.inviteCodeBean= inviteCodeBean;
        setPopupGravity(Gravity.CENTER);
        setBackground(R.color.base_50black);
        initView();
        initListener();
        initData();
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_edit_code_gift);
    }

    private void initView() {
        rv_gift = findViewById(com.brarofen.yuewan.R.id.rv_gift);
        tv_queding = findViewById(com.brarofen.yuewan.R.id.tv_queding);
    }

    private void initListener() {
        tv_queding.setOnClickListener(this);
    }

    private void initData() {
        // A null bean or an empty gift list leaves mListData empty. The list then shows nothing,
        // but the dialog still opens.
        if (null!=inviteCodeBean&&null!=inviteCodeBean.getData()&&inviteCodeBean.getData().size()>0){
            mListData.addAll(inviteCodeBean.getData());
        }

        initRecyclerView();
    }

    private void initRecyclerView() {
        // The item layout chosen here and the layout manager below both hinge on the same count of
        // four, so they must change together.
        commonAdapter = new CommonAdapter(mContext, mListData.size()<4?com.brarofen.yuewan.R.layout.item_editcode_gift_low:com.brarofen.yuewan.R.layout.item_editcode_gift, mListData) {
            @Override
            protected void convert(com.brarofen.android.ui.adapter.ViewHolder holder, Object item, int position) {
                // Reads each row by position from mListData instead of the item argument; both
                // come from the same list.
                GlideTools.loadImageCenterFitCenter(mContext, mListData.get(position).getIcon(), (ImageView) holder.getView(com.brarofen.yuewan.R.id.iv_gift_gift), 0, -1);
                holder.setText(com.brarofen.yuewan.R.id.tv_name, mListData.get(position).getTitle());
            }
        };
        if (mListData.size()<4){
            // 少于4个时按个数平分一行，至少一列
            rv_gift.setLayoutManager(new GridLayoutManager(mContext,Math.max(1, mListData.size())));
        }else {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv_gift.setLayoutManager(manager);
        }
        rv_gift.setItemAnimator(new DefaultItemAnimator());
        rv_gift.setAdapter(commonAdapter);
    }

    @Override
    public void onClick(View v) {
        // Confirm only closes the dialog; no result is passed back.
        if (v.getId() == com.brarofen.yuewan.R.id.tv_queding) {
            dismiss();
        }
    }

}
