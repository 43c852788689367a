/*
 * Shows a centred two-button confirmation dialog whose title, message and button texts come from
 * the constructor. onCreateView sets up the window (no system insets, transparent status bar and
 * background), inflates the layout, then binds views, texts and listeners in that order. Either
 * button dismisses the dialog first and then notifies the optional PopClickInter.
 */
package com.brarofen.chatroom.pop.popfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.brarofen.android.R;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.abs.PopClickInter;

public class KtvDoubleSureDialogFragment extends DialogFragment implements View.OnClickListener{

	
	private View mView;

	private PopClickInter popClickInter;

	private TextView tv_hint,tv_content,tv_quxiao,tv_queding,tv_confirm;
	private String strTital,strContent,strQuXiao,strQueDing;
	private String strConfirm = "";
	/**
	 * When false the title is only made invisible, not removed, so it keeps its space in the
	 * layout.
	 */
	private boolean ifShowTital;


	/**
	 * Used when the framework recreates the dialog: the texts are then empty and there is no
	 * callback, so either button only dismisses it.
	 */
	public KtvDoubleSureDialogFragment() {
	}

	public KtvDoubleSureDialogFragment(String tital, String strContent, String strQuXiao, String strQueDing, boolean ifShowTital, PopClickInter baseSureBack) {

		this.strTital = tital;
		this.strContent = strContent;
		this.strQuXiao = strQuXiao;
		this.strQueDing = strQueDing;
		this.ifShowTital = ifShowTital;
		this.popClickInter = baseSureBack;
	}


	/**
	 * Any exception during window setup or inflation dismisses the dialog, and mView is returned
	 * as is, null if inflation had not finished.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			Window window = getDialog().getWindow();

			// The listener consumes the system window insets, so the decor view is not padded for
			// the status or navigation bars.
			ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), (v, insets) ->
					insets.consumeSystemWindowInsets());
			//设置状态栏颜色需要此标志
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ResUtil.getColor(R.color.base_transparent));//通知栏所需颜色
			// Zero padding lets the inflated layout fill the window.
			window.getDecorView().setPadding(0, 0, 0, 0);

			/* dialog在手机上的显示位置 */
			WindowManager.LayoutParams lp = window.getAttributes();

			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);

			getDialog().setCanceledOnTouchOutside(true);//点击外部关闭
			getDialog().setCancelable(true);//点击返回键关闭
			mView = inflater.inflate(com.brarofen.chatroom.R.layout.pop_sure_ktv_room_text, container);
			window.setBackgroundDrawable(new ColorDrawable(ResUtil.getColor(com.brarofen.chatroom.R.color.room_transparent)));
			initPopView();
			initData();
			initListener();
		}catch (Exception e){
			dismiss();
		}
		return mView;
	}

	/**
	 * 初始化布局
	 */
	private void initPopView(){
		tv_hint = mView.findViewById(com.brarofen.chatroom.R.id.tv_hint);
		tv_content = mView.findViewById(com.brarofen.chatroom.R.id.tv_content);
		tv_quxiao = mView.findViewById(com.brarofen.chatroom.R.id.tv_quxiao);
		tv_queding = mView.findViewById(com.brarofen.chatroom.R.id.tv_queding);
		tv_confirm = mView.findViewById(com.brarofen.chatroom.R.id.tv_confirm);


			// The single confirm button is always hidden, so only the cancel and confirm pair is
			// shown.
			tv_quxiao.setVisibility(View.VISIBLE);
			tv_queding.setVisibility(View.VISIBLE);
			tv_confirm.setVisibility(View.GONE);

			tv_hint.setVisibility(ifShowTital? View.VISIBLE:View.INVISIBLE);
			tv_hint.setText(strTital);
	}

	private void initData() {
		tv_content.setText(strContent);
		tv_quxiao.setText(strQuXiao);
		tv_queding.setText(strQueDing);
		tv_confirm.setText(strConfirm);
	}


	private void initListener() {
		tv_quxiao.setOnClickListener(this);
		tv_queding.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * dismiss is called before the callback in both branches, so the callback runs after the
	 * dismissal is requested.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.brarofen.chatroom.R.id.tv_quxiao) {
			dismiss();
			if(popClickInter!=null){
				popClickInter.clickNoByNewBaseSureTextPop();
			}

		} else if (id == com.brarofen.chatroom.R.id.tv_queding || id == com.brarofen.chatroom.R.id.tv_confirm) {
			dismiss();
			if(popClickInter!=null){
				popClickInter.clickSureByNewBaseSureTextPop();
			}

		}
	}


	public interface BaseSureBack{
		void clickSure();
		void clickNo();
	}
}
