/*
 * A relative layout that inflates one overlay with a no-network panel and a no-data panel.
 * noDataOnTheCurrentPage and noNetOnTheCurrentPage each show the overlay with one panel and hide
 * the other, and hideLayout hides all three views. A tap anywhere on the overlay checks which
 * panel is visible and asks the registered PageStatusInter to reload. A tap on the no-network
 * panel reloads only when the network is available and otherwise shows a toast. Taps do nothing
 * until setPageStatusListener has supplied a listener.
 */
package com.brarofen.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarofen.android.uitl.BaseToastUtils;
import com.brarofen.android.uitl.NetworkUtil;
import com.brarofen.group.R;

public class PageStatusView extends RelativeLayout {
	
	//全部
	private RelativeLayout rl_all_page_status;
	
	//没有网络的页面
	private LinearLayout ll_no_net;
	//没有数据的页面
	private LinearLayout ll_no_data;
	
	//根布局
	private View rootView;
	
	private PageStatusInter mPageStatusInter;
	
	public PageStatusView(Context context) {
		super(context);
	}
	
	public PageStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PageStatusView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		rootView = View.inflate(context, R.layout.view_page_status_layout, this);
		rl_all_page_status = rootView.findViewById(R.id.rl_all_page_status);
		ll_no_net = rootView.findViewById(R.id.ll_no_net);
		ll_no_data = rootView.findViewById(R.id.ll_no_data);
		rl_all_page_status.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The no-data panel is checked first, and hideLayout also sets ll_no_net to GONE,
				// so the second check cannot fire on the same tap. The panel is hidden before the
				// callback, so the callback can show a panel again.
				if (null != mPageStatusInter && ll_no_data.getVisibility() == VISIBLE) {
					//隐藏自己
					hideLayout();
					//重新请求数据
					mPageStatusInter.regetDataByNoData();
				}
				if (null != mPageStatusInter && ll_no_net.getVisibility() == VISIBLE) {
					// When the network check fails, the no-network panel stays visible and a toast
					// asks the user to wait, so the next tap tries again.
					if (NetworkUtil.isAvailable(context)) {
						//隐藏自己
						hideLayout();
						//重新请求数据
						mPageStatusInter.regetDataByNoNet();
					} else {
						BaseToastUtils.getInstance().showToast("暂无网络");
					}
				}
				
			}
		});
	}
	
	/**
	 * 设置按钮点击接口
	 */
	public void setPageStatusListener(PageStatusInter pageStatusInter) {
		this.mPageStatusInter = pageStatusInter;
	}

	/**
	 * 设置当前页面无数据
	 */
	public void noDataOnTheCurrentPage() {
		// The other panel is hidden first, so switching between the two states never leaves both
		// visible.
		ll_no_net.setVisibility(GONE);
		ll_no_data.setVisibility(VISIBLE);
		rl_all_page_status.setVisibility(VISIBLE);
	}
	
	/**
	 * 设置当前页面无网络
	 */
	public void noNetOnTheCurrentPage() {
		ll_no_data.setVisibility(GONE);
		ll_no_net.setVisibility(VISIBLE);
		rl_all_page_status.setVisibility(VISIBLE);
	}
	
	/**
	 * 隐藏布局
	 */
	public void hideLayout() {
		rl_all_page_status.setVisibility(GONE);
		ll_no_data.setVisibility(GONE);
		ll_no_net.setVisibility(GONE);
	}
	
	/**
	 * 界面文本的点击事件
	 */
	public interface PageStatusInter {
		
		void regetDataByNoNet();
		
		void regetDataByNoData();
	}
	
}
