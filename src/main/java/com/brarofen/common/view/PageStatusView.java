/*
 * Overlay shown after a request returns no data or fails for lack of network.
 * noDataOnTheCurrentPage and noNetOnTheCurrentPage each show one message and hide the other, and
 * hideLayout hides all of them. A tap on the overlay hides it and asks the PageStatusInter
 * listener to reload. In the no-network state that happens only once the network is available;
 * otherwise a toast is shown and the overlay stays.
 */
package com.brarofen.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.common.R;

/**
 * @desc :网络请求之后未请求到数据或者请求异常时候使用该view。
 */

public class PageStatusView extends RelativeLayout {
    private View rootView;
    private RelativeLayout rl_all_page_status;
    private LinearLayout ll_no_data;
    private LinearLayout ll_no_net;
    private PageStatusInter mPageStatusInter;


    public PageStatusView(Context context) {
        this(context, null);
    }

    public PageStatusView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageStatusView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = View.inflate(context, R.layout.view_page_status_layout, this);
        rl_all_page_status = (RelativeLayout) rootView.findViewById(R.id.rl_all_page_status);
        ll_no_net = (LinearLayout) rootView.findViewById(R.id.ll_no_net);
        ll_no_data = (LinearLayout) rootView.findViewById(R.id.ll_no_data);
        rl_all_page_status.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both checks read visibility at tap time; after the first branch calls hideLayout
                // the second finds ll_no_net gone, so one tap triggers at most one reload.
                if (mPageStatusInter != null && ll_no_data.getVisibility() == VISIBLE) {
                    hideLayout();
                    mPageStatusInter.regetDataByNoData();
                }
                if (mPageStatusInter != null && ll_no_net.getVisibility() == VISIBLE) {
                    // Without a network the overlay stays up, so a retry happens only through
                    // another tap.
                    if (NetworkUtil.isAvailable(context)) {
                        hideLayout();
                        mPageStatusInter.regetDataByNoNet();
                    } else {
                        BaseToastUtils.getInstance().showToast("暂无网络");
                    }

                }
            }
        });
    }

    /**
     * 描述: 外界传入接口
     *
     * @param onePagIFace
     */
    public void setPageStatusListener(PageStatusInter onePagIFace) {
        // With no listener set, taps on the overlay do nothing.
        this.mPageStatusInter = onePagIFace;
    }

    public void noDataOnTheCurrentPage() {
        ll_no_net.setVisibility(GONE);
        ll_no_data.setVisibility(VISIBLE);
        rl_all_page_status.setVisibility(VISIBLE);
    }

    public void noNetOnTheCurrentPage() {
        ll_no_data.setVisibility(GONE);
        ll_no_net.setVisibility(VISIBLE);
        rl_all_page_status.setVisibility(VISIBLE);
    }

    public void hideLayout() {
        rl_all_page_status.setVisibility(GONE);
        ll_no_data.setVisibility(GONE);
        ll_no_net.setVisibility(GONE);
    }

    public interface PageStatusInter {

        void regetDataByNoData();  //由于某些特殊原因，该页面没有数据

        void regetDataByNoNet();  //由于没有网络，该页面没有数据。

    }
}
